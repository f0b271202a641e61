/*
 * Tests flag bits of a status word against the StatusConstants masks, either read from a
 * StatusData or passed as a raw int. Each StatusData overload returns false for a null argument,
 * so callers need no null check.
 */
package run.kit.data;

public class StatusUtils {
    
    public static boolean isEnabled(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.ENABLED & status.getStatus())) ); 
    }

    public static boolean isReadonly(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.READONLY & status.getStatus())) ); 
    }

    public static boolean isStopped(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.STOPPED & status.getStatus())) ); 
    }

    public static boolean isTesting(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.TESTING & status.getStatus())) ); 
    }

    /**
     * REMOVED is the sign bit, so any negative status counts as removed; the test compares with 0
     * and does not need a positive result.
     */
    public static boolean isRemoved(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.REMOVED & status.getStatus())) ); 
    }

    public static boolean isClosed(StatusData status) {
        return ( (null != status) && 
            (0 != (StatusConstants.CLOSED & status.getStatus())) ); 
    }

    /**
     * True only when every bit of status is set. With a status word of 0x0001, asking for
     * ENABLED|READONLY (0x0003) gives 0x0001 ≠ 0x0003, so false. A mask of 0 is true for any
     * non-null v.
     */
    public static boolean is(StatusData v, int status) {
        return ( (null != v) && (status == (status & v.getStatus())) ); 
    }

    /**
     * Tests bit n counted from 0. Java uses only the low five bits of the shift distance, so n =
     * 32 tests bit 0 again.
     */
    public static boolean test(StatusData v, int n) {
        return ((null != v) && (0 != ((1 << n) & v.getStatus()))); 
    }

    public static boolean isClosed(int status) {
        return (0 != (StatusConstants.CLOSED & status)); 
    }

    public static boolean isEnabled(int status) {
        return (0 != (StatusConstants.ENABLED & status)); 
    }

    public static boolean isReadonly(int status) {
        return (0 != (StatusConstants.READONLY & status)); 
    }

    public static boolean isRemoved(int status) {
        return (0 != (StatusConstants.REMOVED & status)); 
    }

    public static boolean isStopped(int status) {
        return (0 != (StatusConstants.STOPPED & status)); 
    }

    public static boolean isTesting(int status) {
        return (0 != (StatusConstants.TESTING & status)); 
    }

    public static boolean test(int v, int n) {
        return (0 != ((1 << n) & v)); 
    }
}
