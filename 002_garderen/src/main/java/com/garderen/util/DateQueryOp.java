/*
 * Defines a closed set of six date comparison operators as singleton constants. Each constant
 * pairs an int value from 0 to 5 with a padded operator string such as " >= ". getInstance maps an
 * int back to its constant, and readResolve routes deserialized objects through it so they resolve
 * to the shared constants and identity comparison keeps working. toString maps the value to its
 * operator string. Both getInstance and toString throw VgnIllegalArgumentException with message
 * "42" for a value outside 0 to 5.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

public final class DateQueryOp extends EnumObject
  implements IQueryOp, ITranslatableConst
{
  public static final int EQUAL_VAL = 0;
  public static final String EQUAL_STR = " = ";
  public static final DateQueryOp EQUAL = new DateQueryOp(0);

  public static final int NOT_EQUAL_VAL = 1;
  public static final String NOT_EQUAL_STR = " != ";
  public static final DateQueryOp NOT_EQUAL = new DateQueryOp(1);

  public static final int AFTER_VAL = 2;
  public static final String AFTER_STR = " > ";
  public static final DateQueryOp AFTER = new DateQueryOp(2);

  public static final int EQUAL_OR_AFTER_VAL = 3;
  public static final String EQUAL_OR_AFTER_STR = " >= ";
  public static final DateQueryOp EQUAL_OR_AFTER = new DateQueryOp(3);

  public static final int BEFORE_VAL = 4;
  public static final String BEFORE_STR = " < ";
  public static final DateQueryOp BEFORE = new DateQueryOp(4);

  public static final int EQUAL_OR_BEFORE_VAL = 5;
  public static final String EQUAL_OR_BEFORE_STR = " <= ";
  public static final DateQueryOp EQUAL_OR_BEFORE = new DateQueryOp(5);
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 5;
  protected static final int QUERYOP_COUNT = 6;

  /**
   * Returns the literal 6, which must stay equal to QUERYOP_COUNT and to MAX_VAL - MIN_VAL + 1.
   */
  public static int getOpCount()
  {
    return 6;
  }

  private DateQueryOp(int val)
  {
    super(val);
  }

  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  public static DateQueryOp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch(val) {
    case 0:
      return EQUAL;
    case 1:
      return NOT_EQUAL;
    case 2:
      return AFTER;
    case 3:
      return EQUAL_OR_AFTER;
    case 4:
      return BEFORE;
    case 5:
      return EQUAL_OR_BEFORE;
    }
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));

    throw new VgnIllegalArgumentException(mo);
  }

  public String toString()
  {
    // The returned strings repeat the *_STR constants literally, so a change to one must be copied
    // to the other.
    switch (getValue()) { case 0:
      return " = ";
    case 1:
      return " != ";
    case 2:
      return " > ";
    case 3:
      return " >= ";
    case 4:
      return " < ";
    case 5:
      return " <= ";
    }

    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));

    throw new VgnIllegalArgumentException(mo);
  }
}
