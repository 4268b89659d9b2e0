package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
  * Used for scheduled operations to describe the type (currently only JMS messaging).
  */
@SuppressWarnings("serial")
public final class SchedOpTypeCode extends EnumObject implements ITranslatableConst
{
  /**
   * The value, token and instance of each code must agree: getInstance(int), getInstance(String)
   * and toString map them back and forth, and readResolve depends on that mapping.
   */
  public static final int                   JMS_MESSAGE_VAL = 0;
  public static final String                JMS_MESSAGE_STR = "JMSMessage";
  public static final SchedOpTypeCode       JMS_MESSAGE     = new SchedOpTypeCode(JMS_MESSAGE_VAL);

  public static final int                   MIN_VAL         = JMS_MESSAGE_VAL;
  public static final int                   MAX_VAL         = JMS_MESSAGE_VAL;
  /**
   * With a single code, MIN_VAL and MAX_VAL are both 0, so VALUE_COUNT is 0 - 0 + 1 = 1. Adding a
   * code means raising MAX_VAL and adding a case to each switch.
   */
  protected static final int                VALUE_COUNT     = MAX_VAL - MIN_VAL + 1;

  public static int getValueCount()
  {
    return VALUE_COUNT;
  }

  private SchedOpTypeCode(int val)
  {
    super(val);
  }

  /**
   * Deserialization would otherwise create a second object with the same value. This returns the
   * shared constant so that == comparisons keep working. An unknown stored value fails here
   * instead of producing an instance.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return SchedOpTypeCode.getInstance(getValue());
  }

  /**
   * Gets the <code>SchedOpTypeCode</code> corresponding to the specified integer value.
   * @param val The integer value
   * @return The <code>SchedOpTypeCode</code> corresponding to the specified
   * integer value
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * correspond to an instance of this class
   */
  public static SchedOpTypeCode getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val)
    {
      case JMS_MESSAGE_VAL: return JMS_MESSAGE;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Gets the <code>SchedOpTypeCode</code> corresponding to the specified token.
   * @param val The token
   * @return The <code>SchedOpTypeCode</code> corresponding to the specified
   * token
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * represent an instance of this class
   */
  public static SchedOpTypeCode getInstance(String val)
    throws VgnIllegalArgumentException
  {
    // The match is exact and case-sensitive, so "jmsmessage" is rejected. A null token also fails
    // and is reported as the text "null".
    if (SchedOpTypeCode.JMS_MESSAGE_STR.equals(val))   return JMS_MESSAGE;
    MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns true if this <code>SchedOpTypeCode</code> is "JMS_MESSAGE".
   * @return true if this <code>SchedOpTypeCode</code> is "JMS_MESSAGE"
   */
  public boolean isJMSMessage()
  {
    return (getValue() == JMS_MESSAGE_VAL);
  }

  /**
   * Returns a description of the <code>SchedOpTypeCode</code> which is
   * internal and not NLS'ized.
   * @return A description of the <code>SchedOpTypeCode</code>
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * represent a valid instance of this class, there being no message catalog
   * for internal messages enabled -- NEVER SHOULD HAPPEN
   */
  public String toString()
  {
    // Only the private constructor creates instances, and it is called only with JMS_MESSAGE_VAL,
    // so the default branch is not reached through the shown code.
    switch (getValue())
    {
      case JMS_MESSAGE_VAL: return JMS_MESSAGE_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }
}
