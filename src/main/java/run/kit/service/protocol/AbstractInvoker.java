/*
 * Base for protocol-specific invokers. It checks its inputs when built, and invoke prepares each
 * call before handing it to the subclass's doInvoke. Preparation stamps this invoker on the
 * invocation, merges the invoker's attachments and then the thread's ServiceContext attachments,
 * sets the invoke mode from the location, and adds an invocation id for async calls. doInvoke must
 * return an AsyncResult, whose response future is then published on the ServiceContext. destroy
 * works once and marks the invoker unavailable.
 */
package run.kit.service.protocol;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;
import run.kit.service.framework.AsyncResult;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.InvokeMode;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Result;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ServiceContext;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.protocol.kit.FutureAdapter;
import run.kit.service.threadpool.ThreadlessExecutor;
import run.kit.service.threadpool.manager.ExecutorRepository;
import run.kit.utils.ArrayUtils;

public abstract class AbstractInvoker<T> implements Invoker<T> {
  protected AbstractProtocol protocol;
  protected Class<T> serviceType;
  protected Location location;
  /**
   * A read-only view over the caller's map, or null when none is given. Being a view, later
   * changes to the caller's map still show through.
   */
  protected final Map<String, Object> attachments;
  /**
   * Flips from false to true at most once, through destroy.
   */
  private final AtomicBoolean destroyed;
  private volatile boolean available;

  protected AbstractInvoker(
      AbstractProtocol protocol, Class<T> serviceType, Location location, Map<String, Object> attachments
  ) throws UniException {
    if (protocol == null) {
      throw new UniException("args.protocol.null");
    }

    if (serviceType == null) {
      throw new UniException("args.serviceType.null");
    }

    if (location == null) {
      throw new UniException("args.location.null");
    }

    // transfer params
    Map<String, Object> finalAttachments = null;
    if (attachments != null) {
      // Wrapping stops attachments from being changed through this invoker.
      finalAttachments = Collections.unmodifiableMap(attachments);
    }

    this.protocol = protocol;
    this.serviceType = serviceType;
    this.location = location;
    this.attachments = finalAttachments;
    this.destroyed = new AtomicBoolean(false);
    this.available = true;
  }

  @Override
  public String toString() {
    // serviceType cannot be null here because the constructor rejects null, so only the location
    // is checked.
    Class<T> serviceType = this.serviceType;
    Location location = this.location;

    StringBuilder builder = new StringBuilder();
    builder.append(serviceType.toString());
    builder.append(" -> ");
    if (location != null) {
      builder.append(location.toString());
    }

    return builder.toString();
  }

  @Override
  public Location getLocation() {
    return this.location;
  }

  @Override
  public boolean isAvailable() {
    return this.available;
  }

  public void destroy() throws UniException {
    // compareAndSet lets only the first caller through, so concurrent or repeated destroys mark
    // the invoker unavailable just once.
    if (!this.destroyed.compareAndSet(false, true)) {
      return;
    }

    setAvailable(false);
  }

  public AbstractProtocol getProtocol() {
    return this.protocol;
  }

  @Override
  public Class<T> getServiceType() {
    return this.serviceType;
  }

  @Override
  public Result invoke(Invocation invocation) throws UniException {
    // A destroyed invoker only logs a warning, and the call still goes ahead.
    if (this.destroyed.get()) {
      Logger.warning("destroyed");
    }

    // The cast requires callers to pass a BaseInvocation.
    BaseInvocation inv = (BaseInvocation) invocation;
    inv.setInvoker(this);  // 重要

    Map<String, Object> attachments = this.attachments;
    // The invoker's own attachments are added before the thread context's attachments.
    if (ArrayUtils.isNotEmpty(attachments)) {
      inv.addAttachmentsIfAbsent(attachments);
    }

    ServiceContext context = ServiceContext.getContext();
    Map<String, Object> contextAttachments = context.getAttachments();
    if (ArrayUtils.isNotEmpty(contextAttachments)) {
      // add context attachments
      inv.addAttachmentsIfAbsent(contextAttachments);
    }

    Location location = this.location;
    // The mode is stored on the invocation before doInvoke, because AsyncToSyncInvoker reads it
    // after this method returns to decide whether to wait.
    InvokeMode invokeMode = ServiceUtils.getInvokeMode(location, invocation);
    inv.setInvokeMode(invokeMode);

    ServiceUtils.attachInvocationIdIfAsync(location, invocation);

    Result result;
    try {
      result = doInvoke(invocation);
    } catch (UniException e) {
      throw e;
    }

    // The cast requires doInvoke to return an AsyncResult. Its future is wrapped in a
    // FutureAdapter and stored on the thread's ServiceContext.
    AsyncResult asyncResult = (AsyncResult) result;
    ResultFuture future = asyncResult.getResponseFuture();
    context.setFuture(new FutureAdapter(future));

    return asyncResult;
  }

  protected abstract Result doInvoke(Invocation invocation) throws UniException;

  public boolean isDestroyed() {
    return this.destroyed.get();
  }

  protected void setAvailable(boolean available) {
    this.available = available;
  }

  /**
   * Takes the default ExecutorRepository's executor for the location. For SYNC calls that executor
   * is wrapped in a ThreadlessExecutor, while other modes get the shared executor directly.
   */
  protected ExecutorService getCallbackExecutor(Location location, Invocation inv) throws UniException {
    ExecutorRepository rep = Extensions.getExtensions(ExecutorRepository.class).getDefaultExtension();
    ExecutorService executor = rep.getExecutor(location);
    if (ServiceUtils.getInvokeMode(location, inv) == InvokeMode.SYNC) {
      executor = new ThreadlessExecutor(executor);
    }

    return executor;
  }
}
