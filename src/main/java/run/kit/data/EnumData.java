/*
 * Combines IntData and StringData, so implementers give intValue and stringValue.
 */
package run.kit.data;

public interface EnumData extends IntData, StringData {
    
}
