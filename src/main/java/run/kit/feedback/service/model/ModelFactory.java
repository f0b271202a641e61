/*
 * Creates empty FeedbackInfo and TipOffResult objects and fills their protected fields directly,
 * which is allowed because the factory shares their package. The constructor is protected, so only
 * subclasses or code in this package can create a factory.
 */
package run.kit.feedback.service.model;

public class ModelFactory {

    protected ModelFactory() {

        }

    public FeedbackInfo allocFeedbackInfo() {
        return new FeedbackInfo();
        }

    public TipOffResult allocTipOffResult() {
        return new TipOffResult();
        }

    /**
     * Values are stored exactly as given; unlike the public FeedbackInfo constructor, nulls are
     * not replaced with empty strings.
     */
    public void set(FeedbackInfo feedbackInfo, String player, String staff, String contact, String type, String title, String question, String answer, String image, int imageSize) {
        feedbackInfo.player=player;
        feedbackInfo.staff=staff;
        feedbackInfo.contact=contact;
        feedbackInfo.type=type;
        feedbackInfo.title=title;
        feedbackInfo.question=question;
        feedbackInfo.answer=answer;
        feedbackInfo.image=image;
        feedbackInfo.imageSize=imageSize;
        }

    public void set(TipOffResult tipOffResult, TipOffStatus status, String message) {
        tipOffResult.status=status;
        tipOffResult.message=message;
        }



}
