/*
 * Ties an export to one non-null invoker and makes unexport a one-time step. unexport destroys
 * that invoker, and toString shows the invoker's description.
 */
package run.kit.service.protocol;

import run.kit.common.UniException;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;

public abstract class AbstractExporter<T> implements Exporter<T> {
  private volatile boolean unexported;
  private Invoker<T> invoker;

  protected AbstractExporter(Invoker<T> invoker) throws UniException {
    if (invoker == null) {
      throw new UniException("args.invoker.null");
    }

    this.invoker = invoker;
    this.unexported = false;
  }

  @Override
  public String toString() {
    return this.invoker.toString();
  }

  @Override
  public Invoker<T> getInvoker() {
    return this.invoker;
  }

  /**
   * The flag is set before destroy runs, so a second call returns early even if the first call's
   * destroy threw.
   */
  public void unexport() throws UniException {
    if (this.unexported) {
      return;
    }

    this.unexported = true;

    this.invoker.destroy();
  }
}
