/*
 * Defines a one-member property enumeration for assignments whose only constant, ID, has value 0
 * and name "id". It follows the same pattern as the other property classes: a private constructor,
 * getInstance to map an int to the shared instance, toString to map the instance to its name, and
 * readResolve to keep deserialized copies on that instance.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final
class WfAssignmentProp
  extends EnumObject
  implements ITranslatableConst,
             IObjectProp
{
  public static final int ID_VAL = 0;
  public static final String ID_STR = "id";
  public static final WfAssignmentProp ID =
    new WfAssignmentProp(ID_VAL);

  public static final int MIN_VAL = ID_VAL;
  /**
   * With one property, MIN_VAL and MAX_VAL are both 0, so PROP_COUNT is (0 - 0) + 1 = 1.
   */
  public static final int MAX_VAL = ID_VAL;

  protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

  public static int getPropCount()
  {
    return PROP_COUNT;
  }

  private
  WfAssignmentProp(int val)
  {
    super(val);
  }

  public Object readResolve()
    throws ObjectStreamException
  {
    return WfAssignmentProp.getInstance(getValue());
  }

  public static WfAssignmentProp getInstance(int val)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    switch (val)
    {
      case ID_VAL:
        return ID;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  public String toString()
  {
    switch (getValue())
    {
      case ID_VAL:
        return ID_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }

}
