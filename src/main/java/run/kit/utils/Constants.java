package run.kit.utils;

/**
 * Shared constants of the kit utilities.
 */
public final class Constants {

    /** A zero-length String array, shared because it can never change. */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    private Constants() {
    }
}
