/*
 * Holds the fixed image extensions, the parameter names used to label remote call arguments, and
 * the length limits that FeedbackServiceUtils checks text against.
 */
package run.kit.feedback.service;

public interface FeedbackServiceConstants {
    public static final String IMAGE_JPG="jpg";
    public static final String IMAGE_PNG="png";

    /**
     * FeedbackServiceReflect builds its per-method name arrays from these keys, so renaming one
     * changes how that argument is labelled in every call.
     */
    public static final String PARAM_AUTH_ID="authId";
    public static final String PARAM_REGION_LANG="regionLang";
    public static final String PARAM_REGION="region";
    public static final String PARAM_LANG="lang";
    public static final String PARAM_VER_ID="verId";
    public static final String PARAM_VER_CODE="verCode";
    public static final String PARAM_VER_NAME="verName";
    public static final String PARAM_SERVER_ID="server_id";
    public static final String PARAM_PLAYER_ID="player_id";
    public static final String PARAM_PLAYER_NICK="player_nick";
    public static final String PARAM_SIGN="sign";
    public static final String PARAM_TIMESTAMP="timestamp";
    public static final String PARAM_TYPE="type";
    public static final String PARAM_INFORMANT="informant";
    public static final String PARAM_SUSPECT="suspect";
    public static final String PARAM_CONTENT="content";

    public static final String PARAM_PAGING="paging";
    public static final String PARAM_TITLE="title";
    public static final String PARAM_QUESTION="question";
    public static final String PARAM_IMAGE="image";

    /**
     * A minimum of 0 lets an empty string pass the player, contact and title checks, since a
     * string length is never below zero; only null fails the lower bound.
     */
    public static final int PLAYER_MIN_LENGTH=0;
    public static final int PLAYER_MAX_LENGTH=64;
    public static final int CONTACT_MIN_LENGTH=0;
    public static final int CONTACT_MAX_LENGTH=64;
    public static final int TITLE_MIN_LENGTH=0;
    public static final int TITLE_MAX_LENGTH=64;
    /**
     * Questions and answers need at least one character, so an empty question is rejected even
     * though an empty title is accepted.
     */
    public static final int QUESTION_MIN_LENGTH=1;
    public static final int QUESTION_MAX_LENGTH=64;
    public static final int ANSWER_MIN_LENGTH=1;
    public static final int ANSWER_MAX_LENGTH=256;
    /**
     * Evaluates to 2,097,152.
     */
    public static final int IMAGE_MAX_SIZE=2*1024*1024; // 2M

}
