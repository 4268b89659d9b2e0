/*
 * Defines the ten keys of a SchedOpBundle as fixed instances of a closed enumeration. Each key has
 * an int value from 0 to 9, a name string and a shared instance. Bundle and flag code use the int
 * to pick a field or bit, getInstance maps an int back to its instance, and toString gives the
 * name that toNames prints. A new key must be added to the constants, MAX_VAL, getInstance,
 * toString and the bundle's switches together.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

public final class SchedOpProp extends EnumObject implements ITranslatableConst, IObjectProp {
   /**
    * Each key comes as a triple of int value, name string and instance. The _VAL int is declared
    * before the instance built from it, and the switch cases elsewhere rely on these ints staying
    * compile-time constants.
    */
   public static final int OP_ID_VAL = 0;
   public static final String OP_ID_STR = "opId";
   public static final SchedOpProp OP_ID = new SchedOpProp(OP_ID_VAL);
   public static final int OP_TYPE_VAL = 1;
   public static final String OP_TYPE_STR = "opType";
   public static final SchedOpProp OP_TYPE = new SchedOpProp(OP_TYPE_VAL);
   public static final int OP_NAME_VAL = 2;
   public static final String OP_NAME_STR = "opName";
   public static final SchedOpProp OP_NAME = new SchedOpProp(OP_NAME_VAL);
   public static final int JMS_DESTINATION_VAL = 3;
   public static final String JMS_DESTINATION_STR = "JMSDestination";
   public static final SchedOpProp JMS_DESTINATION = new SchedOpProp(JMS_DESTINATION_VAL);
   public static final int IS_TOPIC_VAL = 4;
   public static final String IS_TOPIC_STR = "isTopic";
   public static final SchedOpProp IS_TOPIC = new SchedOpProp(IS_TOPIC_VAL);
   public static final int START_TIME_VAL = 5;
   public static final String START_TIME_STR = "startTime";
   public static final SchedOpProp START_TIME = new SchedOpProp(START_TIME_VAL);
   public static final int END_TIME_VAL = 6;
   public static final String END_TIME_STR = "endTime";
   public static final SchedOpProp END_TIME = new SchedOpProp(END_TIME_VAL);
   public static final int INTERVAL_VAL = 7;
   public static final String INTERVAL_STR = "interval";
   public static final SchedOpProp INTERVAL = new SchedOpProp(INTERVAL_VAL);
   public static final int INTERVAL_TYPE_VAL = 8;
   public static final String INTERVAL_TYPE_STR = "intervalType";
   public static final SchedOpProp INTERVAL_TYPE = new SchedOpProp(INTERVAL_TYPE_VAL);
   public static final int REF_ID_VAL = 9;
   public static final String REF_ID_STR = "refId";
   public static final SchedOpProp REF_ID = new SchedOpProp(REF_ID_VAL);

   /**
    * The values run without gaps from MIN_VAL to MAX_VAL, which lets PROP_COUNT and the toNames
    * loop treat them as a dense range.
    */
   public static final int MIN_VAL = 0;
   public static final int MAX_VAL = 9;

   /**
    * (9 - 0) + 1 = 10, the number of flag bits a SchedOpBundleFlags is created with.
    */
   protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

   public static int getPropCount() {
      return PROP_COUNT;
   }

   private SchedOpProp(int val) {
      super(val);
   }

   /**
    * Replaces a deserialized copy with the shared instance for its value, so identity checks such
    * as prop == SchedOpProp.REF_ID still work after deserialization.
    */
   public Object readResolve() throws java.io.ObjectStreamException {
      return getInstance(getValue());
   }

   /**
    * Returns the shared instance for 0..9, for example 4 gives IS_TOPIC. Any other value, negative
    * or above 9, throws VgnIllegalArgumentException with the value in its message.
    */
   public static SchedOpProp getInstance(int val)
      throws VgnIllegalArgumentException
   {
      switch (val) {
         case OP_ID_VAL:
            return OP_ID;
         case OP_TYPE_VAL:
            return OP_TYPE;
         case OP_NAME_VAL:
            return OP_NAME;
         case JMS_DESTINATION_VAL:
            return JMS_DESTINATION;
         case IS_TOPIC_VAL:
            return IS_TOPIC;
         case START_TIME_VAL:
            return START_TIME;
         case END_TIME_VAL:
            return END_TIME;
         case INTERVAL_VAL:
            return INTERVAL;
         case INTERVAL_TYPE_VAL:
            return INTERVAL_TYPE;
         case REF_ID_VAL:
            return REF_ID;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Reached from toNames and from any string conversion of a key. For value 3 it returns
    * "JMSDestination", the spelling used elsewhere to name that property. Because the constructor
    * is private and only the ten values exist, the default branch is reached only if a new
    * constant is added without a case here.
    */
   public String toString() {
      switch (getValue()) {
         case OP_ID_VAL:
            return OP_ID_STR;
         case OP_TYPE_VAL:
            return OP_TYPE_STR;
         case OP_NAME_VAL:
            return OP_NAME_STR;
         case JMS_DESTINATION_VAL:
            return JMS_DESTINATION_STR;
         case IS_TOPIC_VAL:
            return IS_TOPIC_STR;
         case START_TIME_VAL:
            return START_TIME_STR;
         case END_TIME_VAL:
            return END_TIME_STR;
         case INTERVAL_VAL:
            return INTERVAL_STR;
         case INTERVAL_TYPE_VAL:
            return INTERVAL_TYPE_STR;
         case REF_ID_VAL:
            return REF_ID_STR;
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }
}
