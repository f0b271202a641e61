/*
 * Field-name keys for the feedback record and tip-off message, matching the names of the
 * FeedbackInfo fields and TipOffResult's message.
 */
package run.kit.feedback.service.model;

public interface ModelConstants {

    public static final String PARAM_STATUS="status";
    public static final String PARAM_PLAYER="player";
    public static final String PARAM_STAFF="staff";
    public static final String PARAM_CONTACT="contact";
    public static final String PARAM_TYPE="type";
    public static final String PARAM_TITLE="title";
    public static final String PARAM_QUESTION="question";
    public static final String PARAM_ANSWER="answer";
    public static final String PARAM_IMAGE="image";
    public static final String PARAM_IMAGE_SIZE="imageSize";
    public static final String PARAM_MESSAGE="message";

}
