/*
 * Keeps per-thread call state: the invoker, the invoke mode, the invocation, the result and a map
 * of named attachments. getContext hands each thread its own instance, stored in the static
 * ThreadLocal declared at the bottom and created the first time that thread asks. clear resets the
 * thread's instance for reuse rather than dropping it.
 */
package run.kit.service.protocol;

import java.util.HashMap;

import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Context;
import run.kit.service.framework.InvokeMode;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Result;

public class AbstractContext<T> implements Context<T> {
  protected AbstractInvoker<T> invoker;
  protected InvokeMode invokeMode;
  protected BaseInvocation invocation;
  protected Result result;

  private HashMap<String, Object> attachments = new HashMap<>();

  protected AbstractContext() {
  }

  /**
   * The first call on a thread creates and stores a fresh context. Later calls on that thread
   * return the same object until the ThreadLocal is reset.
   */
  public static AbstractContext getContext() {
    AbstractContext context;
    ThreadLocal<AbstractContext> local = locals;
    context = local.get();
    if (context == null) {
      context = new AbstractContext();
      local.set(context);
    }

    return context;
  }

  @Override
  public Invoker<T> getInvoker() {
    return this.invoker;
  }

  public BaseInvocation getInvocation() {
    return this.invocation;
  }

  @Override
  public Result getResult() {
    return this.result;
  }

  public boolean hasResult() {
    return this.result != null;
  }

  /**
   * A null key is folded into the empty-string key, so null and "" refer to the same entry in all
   * four attachment methods.
   */
  public Object setAttachment(String key, Object value) {
    if (key == null)
      key = "";

    return this.attachments.put(key, value);
  }

  public Object getAttachment(String key) {
    if (key == null)
      key = "";

    return this.attachments.get(key);
  }

  public boolean hasAttachment(String key) {
    if (key == null)
      key = "";

    return this.attachments.containsKey(key);
  }

  public Object removeAttachment(String key) {
    if (key == null)
      key = "";

    return this.attachments.remove(key);
  }

  public void clearAttachments() {
    this.attachments.clear();
  }

  /**
   * The mode returns to SYNC rather than null, and the attachment map is emptied but kept, so the
   * thread's context object can be reused as it is.
   */
  public void clear() {
    this.invoker = null;
    this.invokeMode = InvokeMode.SYNC;
    this.invocation = null;
    this.result = null;

    this.attachments.clear();
  }

  /**
   * One slot per thread. The context lives until the slot is overwritten, even after clear.
   */
  private static final ThreadLocal<AbstractContext> locals = new ThreadLocal<>();
}
