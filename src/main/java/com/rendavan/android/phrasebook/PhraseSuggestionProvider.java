/*
 * Supplies search suggestions to the Android search framework by matching typed text against a
 * phrase list kept in resources. A static UriMatcher accepts the suggest-query path with or
 * without a trailing segment. query lowercases the last path segment and scans query_phrases,
 * pairing each hit with the translation at the same index. Insert, update and delete all throw.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider {
    private static final String PROVIDER_NAME = "com.rendavan.android.phrasebook.ru.md.search_suggestion_provider";
    public static final Uri contentUri = Uri.parse("content://" + 
        PROVIDER_NAME + "/search");
    /**
     * Row layout built in query: row id, phrase as main text, translation as second line, then the
     * index as intent data.
     */
    private static final String[] columnNames = {
            "_id", 
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // Both patterns map to code 1, so getType and query handle a bare suggest path and one
        // carrying a typed term alike.
        uriMatcher.addURI(PROVIDER_NAME, 
                SearchManager.SUGGEST_URI_PATH_QUERY, 1);
        uriMatcher.addURI(PROVIDER_NAME, 
                SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        // Search for the keyword given by the user.
        if (uriMatcher.match(uri) == 1) {
            // The capacity of 1 is only an initial size; the cursor grows as rows are added.
            MatrixCursor matrixCursor = new MatrixCursor(columnNames, 1);
            // Both sides are lowercased with Locale.US, so matching is a case-insensitive
            // substring test, e.g. "HEL" finds "Say hello".
            String query = uri.getLastPathSegment().toLowerCase(Locale.US);

            // Gather all query-phrases containing the query.
            // Note: make sure lists in strings.xml are sorted the same way
            for (int i = 0; i < getContext().getResources().getStringArray(R.array.query_phrases).length; i++) {
                String query_phrase = getContext().getResources().getStringArray(R.array.query_phrases)[i];
                // The translation comes from the same index i, so translations needs at least as
                // many entries as query_phrases.
                String translation = getContext().getResources().getStringArray(R.array.translations)[i];

                if (query_phrase.toLowerCase(Locale.US).contains(query)) {
                    // The index i serves as both the row id and the suggestion's intent data.
                    matrixCursor.addRow(new String[] {
                            Integer.toString(i),
                            query_phrase,
                            translation,
                            Integer.toString(i) });
                }
            }


            // Holds no rows when nothing matched.
            return matrixCursor;
        }

        throw new IllegalArgumentException("Unknown Uri: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
