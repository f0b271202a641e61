/*
 * Bit flags for one int status word; CLOSED and REMOVED use the two highest bits.
 */
package run.kit.data;

public interface StatusConstants {
    int ENABLED = 0x0001;
    int READONLY = 0x0002;
    int STOPPED = 0x0004;
    int TESTING = 0x0008;

    
    
    int CLOSED = 0x40000000;

    int REMOVED = 0x80000000;
}
