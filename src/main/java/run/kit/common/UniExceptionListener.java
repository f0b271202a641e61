/*
 * Callback shaped like UniExceptionObserver, which is the only type setObserver accepts.
 */
package run.kit.common;

public interface UniExceptionListener {
  
  public void threw(UniException xp);

}
