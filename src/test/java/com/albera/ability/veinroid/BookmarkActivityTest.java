package com.albera.ability.veinroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    private Activity screen;

    @Before
    public void resetNavigation() {
        BookmarkActivity.que_no = 1;
        BookmarkActivity.getsetID = 1;
    }

    /** Bookmarks the given (question id, category) pairs, then opens the screen. */
    private void open(int... bookmarks) throws Exception {
        DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        for (int i = 0; i < bookmarks.length; i += 2) {
            db.InsertBookMarks(bookmarks[i], bookmarks[i + 1]);
        }
        screen = StartBookmarks.launch();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheBookmarkedQuestion() throws Exception {
        open(2, 10);
        assertEquals("1/1", text(R.id.ques_no));
        assertEquals("Pen : Write :: Knife : ?", text(R.id.Question));
        assertEquals("Cut", text(R.id.option_1));
        assertEquals("Draw", text(R.id.option_4));
        assertFalse(screen.findViewById(R.id.Next).isEnabled());
    }
}
