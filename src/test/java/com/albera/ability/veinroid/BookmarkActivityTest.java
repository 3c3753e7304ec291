/*
 * Robolectric tests that drive the bookmark screen, which is the app's launcher activity. Each
 * test stores bookmarks through DataBaseHandler and then launches the screen. It clicks views,
 * idling the main looper after each click, and checks the counter and question text, the option
 * backgrounds, toasts, dialogs and started intents. The static navigation fields are reset before
 * every test because they persist across activity instances.
 */
package com.albera.ability.veinroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /**
     * Kept after open so that tests can check the stored bookmarks after a UI action has changed
     * them.
     */
    private DataBaseHandler db;
    private Activity screen;

    /** The navigation fields are static and outlive each test's activity. */
    @Before
    public void resetNavigation() {
        BookmarkActivity.que_no = 1;
        BookmarkActivity.getsetID = 1;
    }

    /** Bookmarks the given (question id, category) pairs, then opens the screen. */
    private void open(int... bookmarks) throws Exception {
        db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        // Arguments come in (question id, category) pairs, so open(1, 1, 2, 2, 1, 10) inserts
        // three bookmarks; an odd count would fail with an array index error on bookmarks[i + 1].
        for (int i = 0; i < bookmarks.length; i += 2) {
            db.InsertBookMarks(bookmarks[i], bookmarks[i + 1]);
        }
        // The screen is launched only after the inserts, so the new bookmarks are already stored
        // when it first loads.
        screen = StartBookmarks.launch();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Idling runs the work the click posted, such as toasts and redraws, before the test
        // asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int mark(int id) {
        Drawable background = screen.findViewById(id).getBackground();
        // Returns the drawable resource that the background was built from, or 0 when there is no
        // background, so a result of 0 means the mark was cleared.
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    @Test
    public void opensOnTheBookmarkedQuestion() throws Exception {
        // With a single bookmark (question 2 in category 10) the counter reads 1/1 and Next is
        // disabled because there is nothing after it.
        open(2, 10);
        assertEquals("1/1", text(R.id.ques_no));
        assertEquals("Pen : Write :: Knife : ?", text(R.id.Question));
        assertEquals("Cut", text(R.id.option_1));
        assertEquals("Draw", text(R.id.option_4));
        assertFalse(screen.findViewById(R.id.Next).isEnabled());
    }

    @Test
    public void nextAndPreviousStepThroughTheBookmarks() throws Exception {
        // Bookmarks appear in the order they were inserted: the synonym question 1, then antonym
        // question 2, then question 1 of category 10.
        open(1, 1, 2, 2, 1, 10);
        tap(R.id.Next);
        assertEquals("2/3", text(R.id.ques_no));
        assertEquals("Choose the word opposite in meaning to EXPAND.", text(R.id.Question));
        assertEquals("Shrink", text(R.id.option_4));
        tap(R.id.Next);
        assertEquals("3/3", text(R.id.ques_no));
        assertEquals("Bird : Fly :: Fish : ?", text(R.id.Question));
        assertFalse(screen.findViewById(R.id.Next).isEnabled());
        tap(R.id.Previous);
        tap(R.id.Previous);
        assertEquals("1/3", text(R.id.ques_no));
        assertEquals("Choose the word closest in meaning to ABANDON.", text(R.id.Question));
        assertTrue(screen.findViewById(R.id.Next).isEnabled());
        // Previous on the first bookmark only shows a toast and leaves the counter at 1/3.
        tap(R.id.Previous);
        assertEquals("This is a First Question", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", text(R.id.ques_no));
    }

    @Test
    public void aTappedOptionIsMarkedAndTheRightOneTurnsGreen() throws Exception {
        // The first bookmark is synonym question 1, whose answer is B, so tapping option_1 is a
        // wrong choice.
        open(1, 1, 1, 10);
        // The tapped option_N is the clickable view, while optionN carries the mark: the wrong
        // choice turns red at once, and the right one is not yet green until the delayed step runs
        // within 500 ms.
        tap(R.id.option_1);
        assertEquals(R.drawable.ic_btn_red, mark(R.id.option1));
        assertFalse(mark(R.id.option2) == R.drawable.ic_btn_green);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.drawable.ic_btn_green, mark(R.id.option2));
        // Once an answer is given, the other options stop accepting taps.
        assertFalse(screen.findViewById(R.id.option_3).isClickable());

        // Next clears both marks back to 0 and makes the options tappable again for the new
        // question.
        tap(R.id.Next);
        assertEquals(0, mark(R.id.option1));
        assertEquals(0, mark(R.id.option2));
        assertTrue(screen.findViewById(R.id.option_3).isClickable());
        // Here option_4 is the right answer, so it turns green within 100 ms instead of red, and
        // the options are locked again.
        tap(R.id.option_4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_btn_green, mark(R.id.option4));
        assertFalse(screen.findViewById(R.id.option_1).isClickable());
    }

    @Test
    public void theBookmarkIconRemovesTheShownBookmark() throws Exception {
        // getCount(12) counts bookmarks; removing the first of three leaves two, and the next
        // bookmark moves into position 1/2.
        open(1, 1, 2, 2, 1, 10);
        tap(R.id.bookmark);
        assertEquals("Bookmark Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.getCount(12));
        assertEquals("1/2", text(R.id.ques_no));
        assertEquals("Choose the word opposite in meaning to EXPAND.", text(R.id.Question));
        tap(R.id.Next);
        assertEquals("2/2", text(R.id.ques_no));
        assertEquals("Bird : Fly :: Fish : ?", text(R.id.Question));
        assertFalse(screen.findViewById(R.id.Next).isEnabled());

        // Removing the bookmark at the last position steps back to the one that remains, the
        // category 2 question.
        tap(R.id.bookmark);
        assertEquals("1/1", text(R.id.ques_no));
        assertEquals("2", db.getBookMarkQue(1).get(0).getTopic());
        assertTrue(screen.findViewById(R.id.bookmark).isEnabled());
        // Once the last bookmark is removed, none are left and the bookmark button is disabled.
        tap(R.id.bookmark);
        assertEquals(0, db.getCount(12));
        assertFalse(screen.findViewById(R.id.bookmark).isEnabled());
    }

    @Test
    public void shareSendsTheQuestionWithOrWithoutTheAnswer() throws Exception {
        // A single bookmark (antonym question 2, answer D) is shared twice: the positive button
        // adds the answer line and the negative button leaves it out.
        open(2, 2);
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            tap(R.id.share);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Share Question With Ans ?", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", send.getType());
            String shared = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(shared.contains("Choose the word opposite in meaning to EXPAND."));
            assertTrue(shared.contains("A.\u00a0Grow") && shared.contains("D.\u00a0Shrink"));
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, shared.contains("Answer :\u00a0\u00a0D"));
        }
    }

    @Test
    public void homeFinishesAndTheNextOpeningStartsAtTheFirstBookmark() throws Exception {
        // No reset runs between the two launches, so returning to 1/3 after Next and home shows
        // that the screen itself restores the first position.
        open(1, 1, 2, 2, 1, 10);
        tap(R.id.Next);
        tap(R.id.home);
        assertTrue(screen.isFinishing());

        screen = StartBookmarks.launch();
        assertEquals("1/3", text(R.id.ques_no));
        assertEquals("Choose the word closest in meaning to ABANDON.", text(R.id.Question));
    }
}
