package run.kit.service.framework;

/**
 * Param
 */
public interface Param {

    /**
     * Name
     */
    String getName();


    /**
     * Class
     */
    Class<?> getType();

    /**
     * Modifiers
     */
    int getModifiers();
}
