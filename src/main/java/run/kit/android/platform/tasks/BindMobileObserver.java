/*
 * Callback interface that receives the BindResult of a mobile binding.
 */
package run.kit.android.platform.tasks;

import run.kit.user.service.model.BindResult;

public interface BindMobileObserver
{
    public abstract void onBindMobile(BindResult result);
}
