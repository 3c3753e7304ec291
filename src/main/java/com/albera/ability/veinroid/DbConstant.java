/*
 * Holds names shared by the database code: the bundled file name, one table per question category
 * plus the bookmarks table, and the question column names. DB_PATH is the only value that is not
 * final; DataBaseHandler's constructor fills it in at run time, and it stays empty until then.
 */
package com.albera.ability.veinroid;

public class DbConstant {
    public static final String DATABASE_NAME = "Verbal_Ability.db";
    public static final String Synonyms_TABLE = "Synonyms";
    public static final String Antonyms_TABLE = "Antonyms";
    public static final String OneWordSubstitutes_TABLE = "OneWordSubstitutes";
    public static final String Fillintheblanks_TABLE = "Fillintheblanks";
    public static final String IdiomsPhrases_TABLE = "IdiomsPhrases";
    public static final String OrderingofSentences_TABLE = "OrderingofSentences";
    public static final String SentenceCorrection_TABLE = "SentenceCorrection";
    public static final String SpottingErrors_TABLE = "SpottingErrors";
    public static final String SpellCheck_TABLE = "SpellCheck";
    public static final String VerbalAnalogies_TABLE = "VerbalAnalogies";
    public static final String Bookmarks_TABLE = "Bookmarks";
    public static final String DATABASE_NAME_USER = "User_Data.db";

    public static final String Ques_Id = "Ques_Id";
    public static final String Question = "Question";
    public static final String Option_1 = "Option_1";
    public static final String Option_2 = "Option_2";
    public static final String Option_3 = "Option_3";
    public static final String Option_4 = "Option_4";
    public static final String Answer = "Answer";
    public static final String Solution = "Solution";
    /**
     * Passed to SQLiteOpenHelper; raising it makes existing installs run onUpgrade.
     */
    public static final int DB_VERSION = 1;
    /**
     * Ends with a slash, so file names are appended directly.
     */
    public static String DB_PATH = "";

}
