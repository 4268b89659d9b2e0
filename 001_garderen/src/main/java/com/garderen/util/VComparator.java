package com.garderen.util;

/**
 * Ordering contract over plain Objects, separate from java.util.Comparator.
 */
public interface VComparator {

  /**
   * Compare a and b for order.
   * @param a the first object
   * @param b the second object
   * @return if a is less than b, return -1
   *         if a is equal to b, return 0
   *         if a is greater than b, return 1
   */
  public int compare (Object a, Object b);
}
