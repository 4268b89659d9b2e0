/*
 * Defines a closed set of two query operators, equal and not-equal, as shared constant instances
 * keyed by the consecutive int values 0 and 1. getInstance maps an int back to its constant, and
 * toString maps a constant to its operator text padded with spaces. Both throw
 * VgnIllegalArgumentException for any other value.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * Represents the allowable query/search operators.
 * 
 */

public final class ObjectQueryOp extends EnumObject implements ITranslatableConst, IQueryOp
{
  public static final int EQUAL_VAL = 0;
  public static final String EQUAL_STR = " = ";
  public static final ObjectQueryOp EQUAL = new ObjectQueryOp(EQUAL_VAL);

  public static final int NOT_EQUAL_VAL = EQUAL_VAL + 1;
  public static final String NOT_EQUAL_STR = " != ";
  public static final ObjectQueryOp NOT_EQUAL = new ObjectQueryOp(NOT_EQUAL_VAL);

  public static final int MIN_VAL = EQUAL_VAL;
  public static final int MAX_VAL = NOT_EQUAL_VAL;

  /**
   * Derived from MAX_VAL, so with values 0 and 1 the count is 2; this only holds while values
   * start at 0 and have no gaps.
   */
  protected static final int QUERYOP_COUNT = (MAX_VAL + 1);

  /**
   * @return number of enum values.
   */
  public static int getOpCount()
  {
    return QUERYOP_COUNT;
  }

  // -----------------------------------------------------------------------
  private ObjectQueryOp(int val)
  {
    super(val);
  }

  // -----------------------------------------------------------------------
  @Override
  public Object readResolve() throws ObjectStreamException
  {
    // On deserialization the copy that was read is swapped for the shared constant with the same
    // value. This keeps identity comparisons against EQUAL and NOT_EQUAL working.
    return getInstance(getValue());
  }

  /**
   * Return ``this'' enum instance that corresponds to the given int value.
   * 
   * @exception VgnIllegalArgumentException
   *              if the given value is out-of-range.
   */
  public static ObjectQueryOp getInstance(int val) throws VgnIllegalArgumentException
  {
    switch (val)
    {
      case EQUAL_VAL:
        return EQUAL;
      case NOT_EQUAL_VAL:
        return NOT_EQUAL;
      default:
        // Any value outside 0..1, for example 2, ends here and throws instead of returning null.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  // -----------------------------------------------------------------------
  @Override
  public String toString()
  {
    switch (getValue())
    {
      case EQUAL_VAL:
        return EQUAL_STR;
      case NOT_EQUAL_VAL:
        return NOT_EQUAL_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }
}
