package com.garderen.util;

/**
 * @see VComparator
 */
public class StringComparator implements VComparator
{
  /**
   * @see VComparator#compare(Object, Object)
   */
  public int compare(Object first, Object second)
  {
    // Nulls sort after all strings, and two nulls compare equal.
    if (first == null)
    {
      return (second == null) ? 0 : 1;
    }
    else if (second == null)
    {
      return -1;
    }
    else
    {
      String firstString = (String) first;
      String secondString = (String) second;

      return firstString.compareTo(secondString);
    }
  } // end Method compare

} // end Class StringComparator
