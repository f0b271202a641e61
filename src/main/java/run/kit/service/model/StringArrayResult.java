/*
 * Holds the return code and message of a call plus a String array. The array is copied unless
 * shareInnerArray asks to keep the caller's own array, and indexed reads are bounds-checked.
 */
package run.kit.service.model;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

public class StringArrayResult extends ArrayResult {
  protected String[] array;

  protected StringArrayResult() {
  }

  public StringArrayResult(
      int returnCode, String returnMessage
  ) {
    super(returnCode, returnMessage);
  }

  public StringArrayResult(
      int returnCode, String returnMessage,
      String[] array
  ) {
    super(returnCode, returnMessage);

    this.array = ArrayUtils.copyOf(array);
  }

  public StringArrayResult(
      int returnCode, String returnMessage,
      String[] array, boolean shareInnerArray
  ) {
    super(returnCode, returnMessage);

    // With shareInnerArray true, the caller and this result share one array, so writes by either
    // side are seen by both.
    this.array = shareInnerArray ? array : ArrayUtils.copyOf(array);
  }

  @Override
  public int length() {
    return this.array == null ? 0 : this.array.length;
  }

  /**
   * Throws args.index.range for a negative index, a null array or an index at or past the length.
   * An element stored as null is returned as null.
   */
  public String get(int index) throws UniException {
    if (index < 0) {
      throw new UniException("args.index.range");
    }

    if (this.array == null) {
      throw new UniException("args.index.range");
    }

    if (index >= this.array.length) {
      throw new UniException("args.index.range");
    }

    return this.array[index];
  }

  public String[] array() {
    return this.array;
  }
}
