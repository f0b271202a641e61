package run.kit.feedback.service;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.data.DataPaging;
import run.kit.data.Paging;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;
import run.kit.user.service.model.UserAuthId;

@SuppressWarnings({"unchecked","rawtypes"})
public class FeedbackServiceProxy extends ServiceProxy<FeedbackService>
    implements FeedbackService {

    protected FeedbackServiceProxy(ProxyHandler<FeedbackService> handler)
        throws UniException
        {
        super(handler);
        }

    @Override
    public DataPaging<FeedbackInfo> pageFeedbacks(Paging paging)
        throws UniException
        {
        // The single element lines up with the one entry in pageFeedbacks$.
        Object[] args = {paging};
        return (DataPaging<FeedbackInfo>)handler.invoke(this,FeedbackServiceReflect.pageFeedbacks,FeedbackServiceReflect.pageFeedbacks$,args);
        }

    @Override
    public FeedbackInfo getUnsolvedFeedback()
        throws UniException
        {
        // A method with no arguments sends null both for the argument array and for the name
        // array.
        Object[] args = null;
        return (FeedbackInfo)handler.invoke(this,FeedbackServiceReflect.getUnsolvedFeedback,null,args);
        }

    @Override
    public FeedbackInfo createFeedback(String title, String type, String question, String image)
        throws UniException
        {
        Object[] args = {title,type,question,image};
        return (FeedbackInfo)handler.invoke(this,FeedbackServiceReflect.createFeedback,FeedbackServiceReflect.createFeedback$,args);
        }

    @Override
    public void resolveFeedback()
        throws UniException
        {
        Object[] args = null;
        // The handler's return value is discarded because resolveFeedback returns void.
        handler.invoke(this,FeedbackServiceReflect.resolveFeedback,null,args);
        }

    @Override
    public TipOffResult tipOff(UserAuthId authId, VerId verId, RegionLang regionLang, String informant, String suspect, String type, String content, long timestamp, String sign)
        throws UniException
        {
        // The primitive timestamp is autoboxed to a Long here, and the wrapper casts element 7
        // back to Long before unboxing it.
        Object[] args = {authId,verId,regionLang,informant,suspect,type,content,timestamp,sign};
        return (TipOffResult)handler.invoke(this,FeedbackServiceReflect.tipOff,FeedbackServiceReflect.tipOff$,args);
        }

}
