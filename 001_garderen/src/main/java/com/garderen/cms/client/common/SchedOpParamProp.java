/*
 * Defines the three keys of a SchedOpParamBundle as fixed instances of a closed enumeration. Each
 * key has an int value, a name string and a shared instance. getInstance maps an int to its
 * instance, toString maps an instance to its name, and both reject values outside 0..2. Adding a
 * key means updating the constants, MAX_VAL, getInstance and toString together.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

public final class SchedOpParamProp extends EnumObject implements ITranslatableConst, IObjectProp {
   public static final int PARAM_NAME_VAL = 0;
   public static final String PARAM_NAME_STR = "paramName";
   public static final SchedOpParamProp PARAM_NAME = new SchedOpParamProp(PARAM_NAME_VAL);
   public static final int PARAM_TYPE_VAL = 1;
   public static final String PARAM_TYPE_STR = "paramType";
   public static final SchedOpParamProp PARAM_TYPE = new SchedOpParamProp(PARAM_TYPE_VAL);
   public static final int PARAM_VALUE_VAL = 2;
   public static final String PARAM_VALUE_STR = "paramValue";
   public static final SchedOpParamProp PARAM_VALUE = new SchedOpParamProp(PARAM_VALUE_VAL);

   public static final int MIN_VAL = 0;
   public static final int MAX_VAL = 2;

   /**
    * (2 - 0) + 1 = 3; both the flags size and the toNames range depend on MAX_VAL matching the
    * highest constant.
    */
   protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

   public static int getPropCount() {
      return PROP_COUNT;
   }

   private SchedOpParamProp(int val) {
      super(val);
   }

   /**
    * Swaps a deserialized copy for the matching static instance, so == comparisons against
    * PARAM_NAME and the others still hold after deserialization. An unknown value throws from
    * getInstance.
    */
   public Object readResolve() throws java.io.ObjectStreamException {
      return getInstance(getValue());
   }

   /**
    * The single way to turn an int into a key: it always returns the shared instance, so keys can
    * be compared with ==, and any value other than 0, 1 or 2 throws VgnIllegalArgumentException.
    */
   public static SchedOpParamProp getInstance(int val)
      throws VgnIllegalArgumentException
   {
      switch (val) {
         case PARAM_NAME_VAL:
            return PARAM_NAME;
         case PARAM_TYPE_VAL:
            return PARAM_TYPE;
         case PARAM_VALUE_VAL:
            return PARAM_VALUE;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * The returned names are the same strings the bundle getters put into their
    * VgnIllegalStateException messages.
    */
   public String toString() {
      switch (getValue()) {
         case PARAM_NAME_VAL:
            return PARAM_NAME_STR;
         case PARAM_TYPE_VAL:
            return PARAM_TYPE_STR;
         case PARAM_VALUE_VAL:
            return PARAM_VALUE_STR;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }
}
