/*
 * Drives the suggestion content provider through Robolectric's application ContentResolver,
 * building each query URI from the suggestion base URI plus the typed text. The tests check
 * case-insensitive substring matches, an empty result for unknown text, and the MIME type reported
 * for suggestion URIs.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {
    /**
     * The query text is appended as the last path segment after SearchManager's suggestion path.
     */
    private static final Uri suggestUri = Uri.parse("content://"
            + "com.rendavan.android.phrasebook.ru.md.search_suggestion_provider/"
            + SearchManager.SUGGEST_URI_PATH_QUERY);
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Cursor query(String text) {
        // All other query arguments are null, so the provider alone decides the columns and the
        // order of rows.
        return resolver.query(Uri.withAppendedPath(suggestUri, text), null, null, null, null);
    }

    @Test
    public void suggestsEveryPhraseContainingTheTextIgnoringCase() {
        // The uppercase "ДОБР" must still match the mixed-case "Добр…" phrases.
        Cursor cursor = query("ДОБР");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("1", cursor.getString(0));
        assertEquals("Доброе утро", cursor.getString(1));
        assertEquals("Bună dimineața", cursor.getString(2));
        assertEquals("1", cursor.getString(3));
        cursor.moveToNext();
        assertEquals("Добрый вечер", cursor.getString(1));
        assertEquals("Bună seara", cursor.getString(2));
    }

    @Test
    public void suggestsNothingForUnknownText() {
        assertEquals(0, query("xyz").getCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsUnknownPath() {
        // contentUri is expected to fall outside the paths the provider answers queries for.
        resolver.query(PhraseSuggestionProvider.contentUri, null, null, null, null);
    }

    @Test
    public void typesSuggestionUris() {
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(Uri.withAppendedPath(suggestUri, "да")));
    }
}
