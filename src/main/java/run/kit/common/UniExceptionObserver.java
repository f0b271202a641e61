/*
 * Callback that UniException constructors invoke once it is set through setObserver.
 */
package run.kit.common;

public interface UniExceptionObserver {
  
  public void threw(UniException xp);

}
