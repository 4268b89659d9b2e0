/*
 * Defines a closed set of four activity categories as singleton objects, each pairing an int value
 * with a display string. Lookups by int or by string map back to the same four constants and throw
 * VgnIllegalArgumentException for anything else, so callers can compare categories with ==.
 * readResolve keeps that identity across serialization. toString gives the same string form that
 * getInstance(String) accepts.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfActivityCategory extends EnumObject implements ITranslatableConst {
   public static final int SYSTEM_VAL = 0;
   public static final String SYSTEM_STR = "System";
   public static final WfActivityCategory SYSTEM = new WfActivityCategory(SYSTEM_VAL);
   public static final int MANUAL_VAL = 1;
   public static final String MANUAL_STR = "Manual";
   public static final WfActivityCategory MANUAL = new WfActivityCategory(MANUAL_VAL);
   public static final int AUTOMATED_VAL = 2;
   public static final String AUTOMATED_STR = "Automated";
   public static final WfActivityCategory AUTOMATED = new WfActivityCategory(AUTOMATED_VAL);
   public static final int SUBPROCESS_VAL = 3;
   public static final String SUBPROCESS_STR = "Subprocess";
   public static final WfActivityCategory SUBPROCESS = new WfActivityCategory(SUBPROCESS_VAL);
   
   /**
    * MIN_VAL, MAX_VAL and VALUE_COUNT must move together with the constants: 3 - 0 + 1 = 4 values.
    */
   public static final int MIN_VAL = 0;
   public static final int MAX_VAL = 3;
      
   protected static final int VALUE_COUNT = 4;
   
   public static int getValueCount()
   {
      return VALUE_COUNT;
   }
   
   /**
    * Private, so code outside this class cannot build instances beyond the four constants.
    */
   private WfActivityCategory(int i)
   {
      super(i);
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.EnumObject#readResolve()
    */
   public Object readResolve()throws ObjectStreamException
   {
      // Replaces a freshly deserialized copy with the matching constant. If the stored value is
      // unknown, getInstance throws instead.
      return getInstance(getValue());
   }
   
   public static WfActivityCategory getInstance(int i) throws VgnIllegalArgumentException
   {
      switch (i) {
         case SYSTEM_VAL: return WfActivityCategory.SYSTEM;
         case MANUAL_VAL: return WfActivityCategory.MANUAL;
         case AUTOMATED_VAL: return WfActivityCategory.AUTOMATED;
         case SUBPROCESS_VAL: return WfActivityCategory.SUBPROCESS;
         default: 
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(i));
            throw new VgnIllegalArgumentException(mo);
      }
   }
   
   /**
    * Matching is exact and case-sensitive, so "manual" is rejected. A null argument matches
    * nothing and reaches the exception, where it is reported as "null".
    */
   public static WfActivityCategory getInstance(String s) throws VgnIllegalArgumentException
   { 
      if (SYSTEM_STR.equals(s)) return WfActivityCategory.SYSTEM;
      if (MANUAL_STR.equals(s)) return WfActivityCategory.MANUAL;
      if (AUTOMATED_STR.equals(s)) return WfActivityCategory.AUTOMATED;
      if (SUBPROCESS_STR.equals(s)) return WfActivityCategory.SUBPROCESS;
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(s));
      throw new VgnIllegalArgumentException(mo);
   }
   
   public boolean isSystem() { return getValue() == SYSTEM_VAL; }
   public boolean isManual() { return getValue() == MANUAL_VAL; }
   public boolean isAutomated() { return getValue() == AUTOMATED_VAL; }
   public boolean isSubprocess() { return getValue() == SUBPROCESS_VAL; }
   
   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString()
   { 
      switch (getValue()) {
         case SYSTEM_VAL: return SYSTEM_STR;
         case MANUAL_VAL: return MANUAL_STR;
         case AUTOMATED_VAL: return AUTOMATED_STR;
         case SUBPROCESS_VAL: return SUBPROCESS_STR;
         // Guards against an instance holding a value outside 0 to 3, using the same message code
         // as the lookups.
         default: 
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }
}
