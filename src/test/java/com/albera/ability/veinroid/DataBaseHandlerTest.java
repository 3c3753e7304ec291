/*
 * Robolectric tests of DataBaseHandler against the bundled database. Constructing a handler leaves
 * a copy at the app's database path, and reopening, reconstructing or upgrading keeps the existing
 * data. Positions 1 to 10 choose the question tables in DbConstant order, and other positions fall
 * back to synonyms. getCount(12) counts the bookmarks. Bookmarks are inserted as (question id,
 * category), read by 1-based position, and deleted as (category, question id).
 */
package com.albera.ability.veinroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    private Context context;
    private DataBaseHandler db;

    @Before
    public void openHandler() {
        // Every test builds a fresh handler, and that construction is what puts the database file
        // in place.
        context = RuntimeEnvironment.getApplication();
        db = new DataBaseHandler(context);
    }

    @Test
    public void firstUseCopiesTheBundledDatabaseAndLaterUsesKeepIt() {
        File copy = context.getDatabasePath(DbConstant.DATABASE_NAME);
        assertTrue(copy.isFile());
        // Opening and closing explicitly does not stop later calls from working, as the following
        // insert shows.
        db.openDataBase();
        db.close();

        db.InsertBookMarks(2, 3);
        // A second handler still sees the bookmark, so constructing one again does not replace the
        // existing copy.
        assertEquals(1, new DataBaseHandler(context).getCount(12));

        // After an upgrade to a higher version, the synonyms table still holds its two rows.
        db.onUpgrade(db.getWritableDatabase(), DbConstant.DB_VERSION, DbConstant.DB_VERSION + 1);
        assertEquals(2, db.getCount(1));
    }

    @Test
    public void positionsOneToTenPickTheTablesInDbConstantOrder() {
        String[] tables = {DbConstant.Synonyms_TABLE, DbConstant.Antonyms_TABLE,
                DbConstant.OneWordSubstitutes_TABLE, DbConstant.Fillintheblanks_TABLE,
                DbConstant.IdiomsPhrases_TABLE, DbConstant.OrderingofSentences_TABLE,
                DbConstant.SentenceCorrection_TABLE, DbConstant.SpottingErrors_TABLE,
                DbConstant.SpellCheck_TABLE, DbConstant.VerbalAnalogies_TABLE};
        // Expected values are read straight from the copied file in read-only mode, so they do not
        // depend on the handler's own queries.
        SQLiteDatabase bundled = SQLiteDatabase.openDatabase(
                context.getDatabasePath(DbConstant.DATABASE_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        for (int position = 1; position <= tables.length; position++) {
            Cursor row = bundled.rawQuery("select Question, Answer from " + tables[position - 1]
                    + " where Ques_Id = ?", new String[] {"2"});
            row.moveToFirst();
            // Both lookups must return the bundled row for Ques_Id 2; the table name is used as
            // the assertion message so a failure shows which position broke.
            for (List<Bean> found : List.of(db.getAllSmsPosition(2, position), db.getAllSMS(2, position))) {
                assertEquals(tables[position - 1], row.getString(0), found.get(0).getQuestion());
                assertEquals(row.getString(1), found.get(0).getAnswer());
            }
            row.close();
            // Each of the ten question tables holds two rows.
            assertEquals(2, db.getCount(position));
        }
        bundled.close();
    }

    @Test
    public void otherPositionsFallBackToSynonymsAndMissingIdsGiveNothing() {
        // Position 11 and position 0 both read the synonyms table.
        Bean synonym = db.getAllSmsPosition(1, 11).get(0);
        assertEquals("Choose the word closest in meaning to ABANDON.", synonym.getQuestion());
        assertEquals("Desert", synonym.getOption_2());
        assertEquals("B", db.getAllSMS(1, 0).get(0).getAnswer());
        // A question id that is not in the table gives an empty list rather than an error.
        assertTrue(db.getAllSmsPosition(3, 1).isEmpty());
        assertTrue(db.getAllSMS(3, 1).isEmpty());
        // Each test starts with no bookmarks, even though another test stores one.
        assertEquals(0, db.getCount(12));
    }

    @Test
    public void bookmarksAreAddedSteppedThroughReadAndDeleted() {
        db.InsertBookMarks(1, 3);
        db.InsertBookMarks(2, 5);
        db.InsertBookMarks(1, 10);
        assertEquals(3, db.getCount(12));
        // getBookMarkQue and getAllCategories read the nth bookmark by 1-based position, in
        // insertion order.
        Bean first = db.getBookMarkQue(1).get(0);
        assertEquals("3", first.getTopic());
        assertEquals("1", first.getTopic_Ques_Id());
        assertEquals("5", db.getBookMarkQue(2).get(0).getTopic());
        assertEquals("10", db.getAllCategories(3).get(0).getTopic());

        // deleteRecord takes the category first, so (3, 1) removes the bookmark for question 1 in
        // category 3, and the remaining bookmarks each move up one position.
        db.deleteRecord(3, 1);
        assertEquals(2, db.getCount(12));
        assertEquals("5", db.getBookMarkQue(1).get(0).getTopic());
        assertEquals("10", db.getBookMarkQue(2).get(0).getTopic());
        assertTrue(db.getBookMarkQue(3).isEmpty());

        db.deleteAllRecord();
        assertEquals(0, db.getCount(12));
        // After every bookmark is deleted, ResetID lets the next insert be read back at position
        // 1.
        db.ResetID();
        db.InsertBookMarks(2, 7);
        assertEquals("7", db.getAllCategories(1).get(0).getTopic());
    }
}
