/*
 * Holds one row's columns as plain strings that are filled through the setters and read back
 * through the getters, with no checks or conversion, so ids and category numbers arrive as text
 * such as "3".
 */
package com.albera.ability.veinroid;

/**
 * One row read by DataBaseHandler: a bookmark (Topic, Topic_Ques_Id) or a question (Ques_Id to
 * Answer).
 */
public class Bean {
    /**
     * Topic and Topic_Ques_Id carry a bookmark's category and question id; in the tests a bookmark
     * inserted as question 1 in category 3 reads back Topic "3" and Topic_Ques_Id "1".
     */
    private String Topic, Topic_Ques_Id, Ques_Id, Question;
    /**
     * The four options hold the choices and Answer the letter of the right one, so a question
     * whose second option "Desert" is correct has Answer "B".
     */
    private String Option_1, Option_2, Option_3, Option_4, Answer;

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getTopic_Ques_Id() {
        return Topic_Ques_Id;
    }

    public void setTopic_Ques_Id(String topic_Ques_Id) {
        Topic_Ques_Id = topic_Ques_Id;
    }

    public void setQues_Id(String ques_Id) {
        Ques_Id = ques_Id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOption_1() {
        return Option_1;
    }

    public void setOption_1(String option_1) {
        Option_1 = option_1;
    }

    public String getOption_2() {
        return Option_2;
    }

    public void setOption_2(String option_2) {
        Option_2 = option_2;
    }

    public String getOption_3() {
        return Option_3;
    }

    public void setOption_3(String option_3) {
        Option_3 = option_3;
    }

    public String getOption_4() {
        return Option_4;
    }

    public void setOption_4(String option_4) {
        Option_4 = option_4;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
