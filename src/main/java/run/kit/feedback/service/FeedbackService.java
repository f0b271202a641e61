/*
 * Declares the feedback operations: paging through feedback, fetching the unsolved item, creating
 * one, resolving it and filing a tip-off. The proxy and the wrapper in this package route these
 * operations by method name, and each of them can raise UniException.
 */
package run.kit.feedback.service;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.data.DataPaging;
import run.kit.data.Paging;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.user.service.model.UserAuthId;

public interface FeedbackService {

    DataPaging<FeedbackInfo> pageFeedbacks(Paging paging)
        throws UniException;

    FeedbackInfo getUnsolvedFeedback()
        throws UniException;

    FeedbackInfo createFeedback(String title, String type, String question, String image)
        throws UniException;

    void resolveFeedback()
        throws UniException;

    /**
     * The order of these parameters sets the order of the tipOff$ name array, the proxy's argument
     * array and the wrapper's casts, so all four must change together.
     */
    TipOffResult tipOff(UserAuthId authId, VerId verId, RegionLang regionLang, String informant, String suspect, String type, String content, long timestamp, String sign)
        throws UniException;

}
