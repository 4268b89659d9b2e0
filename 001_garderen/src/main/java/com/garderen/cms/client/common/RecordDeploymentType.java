package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Record Deployment Type object.  Record deployment type indicators are used to describe how a record is deployed.
 * <p>
 * <b>Value summary:</b>
 * <ul>
 * <li><code>CMS_NATIVE</code>:
 * <ul>
 *   <li>value = 0
 *   <li>string representation = "CMSNative"
 * </ul>
 * </ul>
 */
public final class RecordDeploymentType extends EnumObject implements ITranslatableConst
{
   /**
    * The integer representation of CMS_NATIVE.
    */
   public static final int CMS_NATIVE_VAL = 0;

   /**
    * The string representation of CMS_NATIVE.
    */
   public static final String CMS_NATIVE_STR = "CMSNative";

   /**
    * The Record Deployment Type object CMS_NATIVE.
    */
   public static final RecordDeploymentType CMS_NATIVE = new RecordDeploymentType(CMS_NATIVE_VAL);

   /**
    * The minimum value of the RecordDeploymentType flag.
    */
   public static final int MIN_VAL = CMS_NATIVE_VAL;

   /**
    * The maximum value of the RecordDeploymentType flag.
    */
   public static final int MAX_VAL = CMS_NATIVE_VAL;

   /**
    * The number of Record Deployment Type constants.
    */
   protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;

   /**
    * Always 1 while CMS_NATIVE is the only value, since VALUE_COUNT is MAX_VAL - MIN_VAL + 1 = 0 -
    * 0 + 1.
    */
   public static int getValueCount()
   {
      return VALUE_COUNT;
   }

   /**
    * Private so that CMS_NATIVE is the only instance built in code, which is what lets callers
    * compare values with ==.
    */
   private RecordDeploymentType(int val)
   {
      super(val);
   }

   /**
    * Gets the singleton instance of RecordDeploymentType when it is deserialized.
    *
    * @return The singleton value of RecordDeploymentType.
    * @see java.io.Serializable
    */
   public Object readResolve() throws ObjectStreamException
   {
      // Deserialization builds a fresh object, and swapping it for the matching constant keeps ==
      // comparisons true. A stream carrying any value other than 0 fails here with
      // VgnIllegalArgumentException.
      return getInstance(getValue());
   }

   /**
    * Returns a value of <code>RecordDeploymentType</code> based on the int. This is to ensure that each
    * <code>RecordDeploymentType</code> value is a singleton which can then be compared
    * using the == operator.
    *
    * @param val the int value
    * @return a RecordDeploymentType object for that value
    * @exception IllegalArgumentException if the value is not a valid <code>RecordDeploymentType</code> value
    */
   public static RecordDeploymentType getInstance(int val) throws VgnIllegalArgumentException
   {
      switch(val)
      {
         // Case labels need compile-time constants, so CMS_NATIVE_VAL must stay a constant
         // expression.
         case CMS_NATIVE_VAL:
            return CMS_NATIVE;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Returns an instance of RecordDeploymentType based on the given String value. This is to ensure that
    * each RecordDeploymentType value is a singleton which can then be compared
    * using the == operator.
    *
    * @param val the String value
    * @return the RecordDeploymentType object for that value
    * @exception IllegalArgumentException if the value is not a valid RecordDeploymentType value
    */
   public static RecordDeploymentType getInstance(String val) throws VgnIllegalArgumentException
   {
      // Calling equals on the constant keeps a null argument from throwing NullPointerException. A
      // null argument falls to the error branch with "null" in the message. The match is
      // case-sensitive, so "cmsnative" is rejected.
      if(CMS_NATIVE_STR.equals(val))
      {
         return CMS_NATIVE;
      }
      else
      {
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Returns a boolean value indicating if this is <code>CMS_NATIVE</code>.
    * @return a boolean value indicating if this is <code>CMS_NATIVE</code>.
    */
   public boolean isCMSNative()
   {
      return getValue() == CMS_NATIVE_VAL;
   }

   /**
    * Returns the string representation of this deployment type.
    *
    * @return the string representation of this deployment type.
    */
   public String toString()
   {
      switch(getValue())
      {
         // Only value 0 is ever constructed in this class, so the default branch is reached only
         // by an instance holding some other value.
         case CMS_NATIVE_VAL:
            return CMS_NATIVE_STR;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }
}
