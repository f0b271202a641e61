/*
 * Stateless length and format checks for feedback text and image types, driven by the limits in
 * FeedbackServiceConstants.
 */
package run.kit.feedback.service;

public class FeedbackServiceUtils {



    /**
     * Gives null false, while any length from 0 to 64 is true: an empty name passes, and a
     * 65-character name fails.
     */
    public static boolean validPlayer(String player) {
        if (player==null) return false;
        int len=player.length();
        if (len<FeedbackServiceConstants.PLAYER_MIN_LENGTH) return false;
        if (len>FeedbackServiceConstants.PLAYER_MAX_LENGTH) return false;
        return true;
    }

    public static boolean validContact(String contact) {
        if (contact==null) return false;
        int len=contact.length();
        if (len<FeedbackServiceConstants.CONTACT_MIN_LENGTH) return false;
        if (len>FeedbackServiceConstants.CONTACT_MAX_LENGTH) return false;
        return true;
    }

    public static boolean validTitle(String title) {
        if (title==null) return false;
        int len=title.length();
        if (len<FeedbackServiceConstants.TITLE_MIN_LENGTH) return false;
        if (len>FeedbackServiceConstants.TITLE_MAX_LENGTH) return false;
        return true;
    }

    /**
     * Gives null or empty false; a question of 1 to 64 characters is true.
     */
    public static boolean validQuestion(String question) {
        if (question==null) return false;
        int len=question.length();
        if (len<FeedbackServiceConstants.QUESTION_MIN_LENGTH) return false;
        if (len>FeedbackServiceConstants.QUESTION_MAX_LENGTH) return false;
        return true;
    }

    /**
     * Answers may run to 256 characters, four times the question limit.
     */
    public static boolean validAnswer(String answer) {
        if (answer==null) return false;
        int len=answer.length();
        if (len<FeedbackServiceConstants.ANSWER_MIN_LENGTH) return false;
        if (len>FeedbackServiceConstants.ANSWER_MAX_LENGTH) return false;
        return true;
    }

    /**
     * Accepts only the exact strings "png" and "jpg"; the switch is case-sensitive, so "PNG" or
     * "jpeg" gives false.
     */
    public static boolean validImageType(String type) {
        if (type==null) return false;
        switch (type) {
            case FeedbackServiceConstants.IMAGE_PNG:
            case FeedbackServiceConstants.IMAGE_JPG:
            return true;
            }
        return false;
    }

}
