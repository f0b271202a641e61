package run.kit.utils;

/**
 * Read-only list of argument strings, usually in the form "key=value", e.g. "capacity=500".
 * Parsing each entry is left to the reader.
 */
public class Args {

    private final String[] args;

    /**
     * The array is copied, so later changes to it do not show here. Null gives an empty list.
     */
    public Args(String... args) {
        this.args = (null == args) ? Constants.EMPTY_STRING_ARRAY : args.clone();
    }

    /**
     * Number of entries.
     */
    public int count() {
        return args.length;
    }

    /**
     * The entry at index, which may itself be null.
     *
     * @throws IndexOutOfBoundsException If index is not in [0, count()).
     */
    public String get(int index) {
        return args[index];
    }
}
