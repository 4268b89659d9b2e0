package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * Specifies comparison options to be used for String value queries.
 */
public final class StringQueryOp extends EnumObject implements ITranslatableConst, IQueryOp
{
  /**
   * Compare using the "equal to" operator.
   */
  public static final int EQUAL_VAL = 0;
  /**
   * Codes and texts match StringNoCaseQueryOp one for one; each text has a space on both sides so
   * it can sit directly between two operands.
   */
  public static final String EQUAL_STR = " = ";
  /**
   * Each *_VAL code, *_STR text and shared instance form one operator and must stay paired in
   * getInstance and toString.
   */
  public static final StringQueryOp EQUAL = new StringQueryOp(StringQueryOp.EQUAL_VAL);

  /**
   * Compare using the "not equal to" operator.
   */
  public static final int NOT_EQUAL_VAL = 1;
  public static final String NOT_EQUAL_STR = " != ";
  public static final StringQueryOp NOT_EQUAL = new StringQueryOp(StringQueryOp.NOT_EQUAL_VAL);

  /**
   * For example, can be used to return a value if the text for that value contains some
   * substring. This is implemented using a "LIKE" slq operator.
   */
  public static final int CONTAINS_VAL = 2;
  /**
   * CONTAINS, STARTS_WITH, ENDS_WITH and LIKE share " like ", and their negations share " not like
   * ", so toString alone cannot identify the operator; getValue can.
   */
  public static final String CONTAINS_STR = " like ";
  public static final StringQueryOp CONTAINS = new StringQueryOp(StringQueryOp.CONTAINS_VAL);

  /**
   * This is implemented using a "NOT LIKE" sql operator.
   */
  public static final int DOES_NOT_CONTAIN_VAL = 3;
  public static final String DOES_NOT_CONTAIN_STR = " not like ";
  public static final StringQueryOp DOES_NOT_CONTAIN = new StringQueryOp(StringQueryOp.DOES_NOT_CONTAIN_VAL);

  /**
   * This operator is implemented using a "LIKE" sql operator.
   */
  public static final int STARTS_WITH_VAL = 4;
  public static final String STARTS_WITH_STR = " like ";
  public static final StringQueryOp STARTS_WITH = new StringQueryOp(StringQueryOp.STARTS_WITH_VAL);

  /**
   * This operator is implemented using a "NOT LIKE" sql operator.
   */
  public static final int DOES_NOT_START_WITH_VAL = 5;
  public static final String DOES_NOT_START_WITH_STR = " not like ";
  public static final StringQueryOp DOES_NOT_START_WITH = new StringQueryOp(StringQueryOp.DOES_NOT_START_WITH_VAL);

  /**
   * This operator is implemented using a "LIKE" sql operator.
   */
  public static final int ENDS_WITH_VAL = 6;
  public static final String ENDS_WITH_STR = " like ";
  public static final StringQueryOp ENDS_WITH = new StringQueryOp(StringQueryOp.ENDS_WITH_VAL);

  /**
   * This operator is implemented using a "NOT LIKE" sql operator.
   */
  public static final int DOES_NOT_END_WITH_VAL = 7;
  public static final String DOES_NOT_END_WITH_STR = " not like ";
  public static final StringQueryOp DOES_NOT_END_WITH = new StringQueryOp(StringQueryOp.DOES_NOT_END_WITH_VAL);

  /**
   * A SQL LIKE type query, containing regular expressions enhanced for the SQL LIKE syntax.
   */
  public static final int LIKE_VAL = 8;
  public static final String LIKE_STR = " like ";
  public static final StringQueryOp LIKE = new StringQueryOp(StringQueryOp.LIKE_VAL);

  /**
   * A SQL NOT LIKE type query, which obtains a inverse result set to the LIKE statement.
   */
  public static final int NOT_LIKE_VAL = 9;
  public static final String NOT_LIKE_STR = " not like ";
  public static final StringQueryOp NOT_LIKE = new StringQueryOp(StringQueryOp.NOT_LIKE_VAL);

  /**
   * Compare using the "greater than" operator.
   */
  public static final int GREATER_THAN_VAL = 10;
  public static final String GREATER_THAN_STR = " > ";
  public static final StringQueryOp GREATER_THAN = new StringQueryOp(StringQueryOp.GREATER_THAN_VAL);

  /**
   * Compare using the "greater than or equal to" operator.
   */
  public static final int EQUAL_OR_GREATER_THAN_VAL = 11;
  public static final String EQUAL_OR_GREATER_THAN_STR = " >= ";
  public static final StringQueryOp EQUAL_OR_GREATER_THAN = new StringQueryOp(StringQueryOp.EQUAL_OR_GREATER_THAN_VAL);

  /**
   * Compare using the "less than" operator.
   */
  public static final int LESS_THAN_VAL = 12;
  public static final String LESS_THAN_STR = " < ";
  public static final StringQueryOp LESS_THAN = new StringQueryOp(StringQueryOp.LESS_THAN_VAL);

  /**
   * Compare using the "less than or equal to" operator.
   */
  public static final int EQUAL_OR_LESS_THAN_VAL = 13;
  public static final String EQUAL_OR_LESS_THAN_STR = " <= ";
  public static final StringQueryOp EQUAL_OR_LESS_THAN = new StringQueryOp(StringQueryOp.EQUAL_OR_LESS_THAN_VAL);

  /**
   * Values are contiguous from 0 to 13, so adding an operator means updating MAX_VAL,
   * QUERYOP_COUNT, getInstance and toString together.
   */
  public static final int MIN_VAL = StringQueryOp.EQUAL_VAL;

  public static final int MAX_VAL = StringQueryOp.EQUAL_OR_LESS_THAN_VAL;

  /**
   * Equals MAX_VAL - MIN_VAL + 1, which is 13 - 0 + 1 = 14.
   */
  protected static final int QUERYOP_COUNT = 14;

  /**
   * Return the number of StringQueryOp objects.
   */
  public static int getOpCount()
  {
    return StringQueryOp.QUERYOP_COUNT;
  }

  /**
   * 
   * Constructor that initializes the enum value.
   * 
   * 
   * @param val an initial value for this object, must lie within this enumeration's distinct
   *          value set
   */
  private StringQueryOp(final int val)
  {
    // Only the fields above call this private constructor, so each value has one shared instance
    // apart from deserialized copies.
    super(val);
  }

  /**
   * @see com.garderen.util.EnumObject#readResolve()
   */
  public Object readResolve() throws ObjectStreamException
  {
    // When deserialization calls this, it returns the shared instance for the stored value, so
    // instances can still be compared by identity; an unknown value throws from getInstance.
    return getInstance(super.getValue());
  }

  /**
   * getInstance an object in the enum class using it distrinct value identifier
   * 
   * @param intval .
   * @return StringQueryOp
   */
  public static StringQueryOp getInstance(final int intval) throws VgnIllegalArgumentException
  {

    // The *_VAL fields must stay compile-time constants to be used as case labels here.
    switch (intval)
    {
    case EQUAL_VAL:
      return EQUAL;
    case NOT_EQUAL_VAL:
      return NOT_EQUAL;
    case CONTAINS_VAL:
      return CONTAINS;
    case DOES_NOT_CONTAIN_VAL:
      return DOES_NOT_CONTAIN;
    case STARTS_WITH_VAL:
      return STARTS_WITH;
    case DOES_NOT_START_WITH_VAL:
      return DOES_NOT_START_WITH;
    case ENDS_WITH_VAL:
      return ENDS_WITH;
    case DOES_NOT_END_WITH_VAL:
      return DOES_NOT_END_WITH;
    case LIKE_VAL:
      return LIKE;
    case NOT_LIKE_VAL:
      return NOT_LIKE;
    case GREATER_THAN_VAL:
      return GREATER_THAN;
    case EQUAL_OR_GREATER_THAN_VAL:
      return EQUAL_OR_GREATER_THAN;
    case LESS_THAN_VAL:
      return LESS_THAN;
    case EQUAL_OR_LESS_THAN_VAL:
      return EQUAL_OR_LESS_THAN;
    }

    {
      // Any value outside 0..13 reports message "42" with the rejected value as its argument.
      MsgObject msgObj = VgnUtilMsg.getMsgObject("42", String.valueOf(intval));
      throw new VgnIllegalArgumentException(msgObj);
    }
  }

  /**
   * Method to convert an enum object to a string
   * 
   * @return string .
   */
  public String toString()
  {
    // Returns the SQL operator text, not the constant name.
    switch (getValue())
    {
    case EQUAL_VAL:
      return StringQueryOp.EQUAL_STR;
    case NOT_EQUAL_VAL:
      return StringQueryOp.NOT_EQUAL_STR;
    case CONTAINS_VAL:
      return StringQueryOp.CONTAINS_STR;
    case DOES_NOT_CONTAIN_VAL:
      return StringQueryOp.DOES_NOT_CONTAIN_STR;
    case STARTS_WITH_VAL:
      return StringQueryOp.STARTS_WITH_STR;
    case DOES_NOT_START_WITH_VAL:
      return StringQueryOp.DOES_NOT_START_WITH_STR;
    case ENDS_WITH_VAL:
      return StringQueryOp.ENDS_WITH_STR;
    case DOES_NOT_END_WITH_VAL:
      return StringQueryOp.DOES_NOT_END_WITH_STR;
    case LIKE_VAL:
      return StringQueryOp.LIKE_STR;
    case NOT_LIKE_VAL:
      return StringQueryOp.NOT_LIKE_STR;
    case GREATER_THAN_VAL:
      return StringQueryOp.GREATER_THAN_STR;
    case EQUAL_OR_GREATER_THAN_VAL:
      return StringQueryOp.EQUAL_OR_GREATER_THAN_STR;
    case LESS_THAN_VAL:
      return StringQueryOp.LESS_THAN_STR;
    case EQUAL_OR_LESS_THAN_VAL:
      return StringQueryOp.EQUAL_OR_LESS_THAN_STR;
    }
    // Reached only if the stored value lies outside 0..13, which no constructor call in this class
    // passes.
    MsgObject msgObj = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(msgObj);
  }

} // end Class StringQueryOp
