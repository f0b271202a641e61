/*
 * Declares a one-argument function from V to R, plus a shared identity instance that returns its
 * input.
 */
package run.kit.service.framework;

public interface ResultFunc<V, R> {
    R apply(V value);

    ResultFunc identity = new ResultFunc() {
        @Override
        public Object apply(Object value) {
            return value;
        }
    };
}
