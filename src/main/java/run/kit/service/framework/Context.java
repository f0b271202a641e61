package run.kit.service.framework;

/**
 * Call context: the invoker of the current call and its result.
 *
 * @param <T> service type
 */
public interface Context<T> {

    Invoker<T> getInvoker();

    Result getResult();
}
