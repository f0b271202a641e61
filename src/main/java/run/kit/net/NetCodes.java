/*
 * Pairs each result constant with a fixed int, from -6 up to 1, which intValue returns.
 */
package run.kit.net;

/**
 * Extended error codes.
 */
public enum NetCodes {
    ClientError(-6),
    ServerError(-5),
    DataError(-4),
    NetError(-3),
    Timeout(-2),
    ArgsError(-1),
    Unknown(0),
    OK(1);

    private int code;

    NetCodes(int code) {
        this.code = code;
    }

    public int intValue() {
        return code;
    }

}
