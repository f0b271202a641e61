package run.kit.android.platform.tasks;

import run.kit.user.service.model.UnbindResult;

/**
 * Callback that receives the result of a mobile unbind request.
 */
public interface UnbindMobileObserver
{
    public abstract void onUnbindMobile(UnbindResult result);
}
