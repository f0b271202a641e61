/*
 * Allocates empty Attachable and BaseInvocation objects and fills them in a second step. A caller
 * takes an object from an alloc method and then calls the matching set overload, which hands every
 * argument unchanged to the object's own set.
 */
package run.kit.service.framework;

import java.util.Map;

import run.kit.common.UniException;

/**
 * Factory for creating and filling DTO instances.
 */
public class ModelFactory {

    /**
     * The protected constructor limits creation to subclasses and this package.
     */
    protected ModelFactory() {}

    /**
     * Attachable DTO creation
     */
    public Attachable allocAttachable() {
        return new Attachable();
    }

    /**
     * Invocation DTO creation
     */
    public BaseInvocation allocInvocation() {
        return new BaseInvocation();
    }

    /**
     * Attachable set
     */
    public void set(Attachable a, Map<String, Object> attachments) {
        a.set(attachments);
    }

    /**
     * Invocation set
     */
    public void set(BaseInvocation i, String serviceName, String methodName, Class<?>[] parameterTypes,
                    String[] parameterTypeNames, Object[] arguments) throws UniException {
        i.set(serviceName, methodName, parameterTypes, parameterTypeNames, arguments);
    }
}
