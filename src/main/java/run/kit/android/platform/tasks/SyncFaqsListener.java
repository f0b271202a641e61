/*
 * Callback interface that receives a SyncResult through syncFaqs.
 */
package run.kit.android.platform.tasks;

import run.kit.faq.service.model.SyncResult;

public interface SyncFaqsListener
{
    public abstract void syncFaqs(SyncResult result);
}
