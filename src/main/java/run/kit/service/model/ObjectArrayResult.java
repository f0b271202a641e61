/*
 * Holds the return code and message of a call, plus an array of objects with an optional declared
 * element type. The typed constructors check each non-null element against that type before
 * storing anything, and throw if one does not fit. Array constructors either copy the given array
 * or, when shareInnerArray is true, keep the caller's own array. List constructors turn a
 * non-empty list into a fresh array and leave the array null for a null or empty list.
 */
package run.kit.service.model;

import java.util.List;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

public class ObjectArrayResult extends ArrayResult {
  /**
   * Starts as Object.class, which turns element checks off. The typed constructors overwrite it
   * with whatever they are given, null included, while set maps null back to Object.class.
   */
  protected Class<?> elementType = Object.class;
  protected Object[] array;

  protected ObjectArrayResult() {
  }

  public ObjectArrayResult(int returnCode, String returnMessage) {
    super(returnCode, returnMessage);
  }

  public ObjectArrayResult(int returnCode, String returnMessage, Object[] array) {
    super(returnCode, returnMessage);

    this.array = ArrayUtils.copyOf(array);
  }

  public ObjectArrayResult(
      int returnCode, String returnMessage, Object[] array, boolean shareInnerArray
  ) {
    super(returnCode, returnMessage);

    // With shareInnerArray true, later writes by the caller to their array show up in this result,
    // because no copy is made.
    this.array = shareInnerArray ? array : ArrayUtils.copyOf(array);
  }

  public ObjectArrayResult(
      int returnCode, String returnMessage, Class<?> elementType, Object[] array
  ) throws UniException {
    super(returnCode, returnMessage);

    // check
    if (elementType != null && Object.class != elementType && array != null) {
      // Null elements are skipped, so {1, null, 2.5} passes for Number.class while {1, "x"} throws
      // args.array.invalid.
      for (Object element : array) {
        if (element != null) {
          Class<?> clazz = element.getClass();
          if (clazz == null || !elementType.isAssignableFrom(clazz)) {
            throw new UniException("args.array.invalid");
          }
        }
      }
    }

    this.elementType = elementType;
    // The checked array is copied, not kept by reference.
    this.array = ArrayUtils.copyOf(array);
  }

  /**
   * Runs the same check as the copying typed constructor, then stores either the caller's array or
   * a copy.
   */
  public ObjectArrayResult(
      int returnCode, String returnMessage,
      Class<?> elementType, Object[] array, boolean shareInnerArray
  ) throws UniException {
    super(returnCode, returnMessage);

    // check
    if (elementType != null && Object.class != elementType && array != null) {
      for (Object element : array) {
        if (element != null) {
          Class<?> clazz = element.getClass();
          if (clazz == null || !elementType.isAssignableFrom(clazz)) {
            throw new UniException("args.array.invalid");
          }
        }
      }
    }

    // 写入数据
    this.elementType = elementType;
    this.array = shareInnerArray ? array : ArrayUtils.copyOf(array);
  }

  public ObjectArrayResult(
      int returnCode, String returnMessage, List<Object> list
  ) {
    super(returnCode, returnMessage);

    // A null or empty list leaves the array null, so length() reports 0 and get throws for any
    // index.
    Object[] array = null;
    if (list != null) {
      int size = list.size();
      if (size > 0) {
        array = new Object[size];
        list.toArray(array);
      }
    }

    this.array = array;
  }

  public ObjectArrayResult(
      int returnCode, String returnMessage, Class<?> elementType, List<Object> list
  ) throws UniException {
    super(returnCode, returnMessage);

    // Same check as the array form, but a mismatch throws args.list.invalid instead.
    if (elementType != null && Object.class != elementType && list != null) {
      for (Object element : list) {
        if (element != null) {
          Class<?> clazz = element.getClass();
          if (clazz == null || !elementType.isAssignableFrom(clazz)) {
            throw new UniException("args.list.invalid");
          }
        }
      }
    }

    Object[] array = null;
    if (list != null) {
      int size = list.size();
      if (size > 0) {
        array = new Object[size];
        list.toArray(array);
      }
    }

    this.elementType = elementType;
    this.array = array;
  }

  @Override
  public int length() {
    return this.array == null ? 0 : this.array.length;
  }

  public Class<?> getElementType() {
    return this.elementType;
  }

  /**
   * Throws args.index.range for a negative index, for a null array and for an index at or past the
   * length, so a result with no array rejects every index.
   */
  public Object get(int index) throws UniException {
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
   * Returns the held array itself, so writes through it change this result.
   */
  public Object[] array() {
    return this.array;
  }

  /**
   * Replaces the type and the array together without checking elements; a null type becomes
   * Object.class.
   */
  protected void set(Class<?> elementType, Object[] array) {
    this.elementType = elementType == null ? Object.class : elementType;
    this.array = array;
  }
}
