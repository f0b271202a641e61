/*
 * Exposes an int status word whose bits StatusUtils tests for flags.
 */
package run.kit.data;

public interface StatusData {
    
    int getStatus();

}
