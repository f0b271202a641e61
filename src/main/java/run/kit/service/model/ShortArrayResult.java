/*
 * Holds the return code and message of a call plus a short array. The given array is copied when
 * the result is built, and indexed reads are bounds-checked.
 */
package run.kit.service.model;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

public class ShortArrayResult extends ArrayResult {
  protected short[] array;

  protected ShortArrayResult() {
  }

  public ShortArrayResult(
      int returnCode, String returnMessage
  ) {
    super(returnCode, returnMessage);
  }

  public ShortArrayResult(
      int returnCode, String returnMessage,
      short[] array
  ) {
    super(returnCode, returnMessage);

    this.array = ArrayUtils.copyOf(array);
  }

  @Override
  public int length() {
    return this.array == null ? 0 : this.array.length;
  }

  /**
   * Throws args.index.range for a negative index, a null array or an index at or past the length.
   * A result built without an array therefore rejects every index.
   */
  public short get(int index) throws UniException {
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

  /**
   * Hands out the held array itself, so writes through it change this result.
   */
  public short[] array() {
    return this.array;
  }
}
