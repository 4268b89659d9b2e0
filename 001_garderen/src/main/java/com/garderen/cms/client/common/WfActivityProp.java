/*
 * Enumerates the sixteen properties an activity bundle can carry, each a singleton holding an int
 * value from 0 to 15 and a camelCase name. getInstance(int) maps a value back to its constant, and
 * toString maps a constant to its name; both switches throw VgnIllegalArgumentException for values
 * outside the range. PROP_COUNT sizes the flag set in WfActivityBundleFlags. That class's toNames
 * walks MIN_VAL to MAX_VAL, calling getInstance and toString here. So the constants, range bounds,
 * count and both switches must change together. readResolve keeps deserialized values identical to
 * the constants.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfActivityProp extends EnumObject implements ITranslatableConst, IObjectProp {
   
   /**
    * Values run from 0 with no gaps, so each value doubles as a flag-bit index. This is why the
    * range loop in WfActivityBundleFlags.toNames meets no holes.
    */
   public static final int ID_VAL = 0;
   public static final String ID_STR = "id";
   public static final WfActivityProp ID = new WfActivityProp(ID_VAL);

   public static final int NAME_VAL = 1;
   public static final String NAME_STR = "name";
   public static final WfActivityProp NAME = new WfActivityProp(NAME_VAL);

   public static final int DESCRIPTION_VAL = 2;
   public static final String DESCRIPTION_STR = "description";
   public static final WfActivityProp DESCRIPTION = new WfActivityProp(DESCRIPTION_VAL);

   public static final int STATE_VAL = 3;
   public static final String STATE_STR = "state";
   public static final WfActivityProp STATE = new WfActivityProp(STATE_VAL);

   public static final int PRIORITY_VAL = 4;
   public static final String PRIORITY_STR = "priority";
   public static final WfActivityProp PRIORITY = new WfActivityProp(PRIORITY_VAL);

   public static final int LAST_STATE_TIME_VAL = 5;
   public static final String LAST_STATE_TIME_STR = "lastStateTime";
   public static final WfActivityProp LAST_STATE_TIME = new WfActivityProp(LAST_STATE_TIME_VAL);

   public static final int START_TIME_VAL = 6;
   public static final String START_TIME_STR = "startTime";
   public static final WfActivityProp START_TIME = new WfActivityProp(START_TIME_VAL);

   public static final int END_TIME_VAL = 7;
   public static final String END_TIME_STR = "endTime";
   public static final WfActivityProp END_TIME = new WfActivityProp(END_TIME_VAL);

   public static final int TIMEOUT_TIME_VAL = 8;
   public static final String TIMEOUT_TIME_STR = "timeoutTime";
   public static final WfActivityProp TIMEOUT_TIME = new WfActivityProp(TIMEOUT_TIME_VAL);

   public static final int EFFECTIVE_TIMEOUT_TIME_VAL = 9;
   public static final String EFFECTIVE_TIMEOUT_TIME_STR = "effectiveTimeoutTime";
   public static final WfActivityProp EFFECTIVE_TIMEOUT_TIME = new WfActivityProp(EFFECTIVE_TIMEOUT_TIME_VAL);

   /**
    * WfActivityBundleFlags gives named has/set/clear methods only to CATEGORY through
    * ASSIGNEE_NAME, which are values 10 to 15.
    */
   public static final int CATEGORY_VAL = 10;
   public static final String CATEGORY_STR = "category";
   public static final WfActivityProp CATEGORY = new WfActivityProp(CATEGORY_VAL);

   public static final int PROCESS_ID_VAL = 11;
   public static final String PROCESS_ID_STR = "processId";
   public static final WfActivityProp PROCESS_ID = new WfActivityProp(PROCESS_ID_VAL);

   public static final int PROCESS_NAME_VAL = 12;
   public static final String PROCESS_NAME_STR = "processName";
   public static final WfActivityProp PROCESS_NAME = new WfActivityProp(PROCESS_NAME_VAL);

   public static final int HTTP_URL_VAL = 13;
   public static final String HTTP_URL_STR = "httpUrl";
   public static final WfActivityProp HTTP_URL = new WfActivityProp(HTTP_URL_VAL);

   public static final int PAYLOAD_READ_ONLY_VAL = 14;
   public static final String PAYLOAD_READ_ONLY_STR = "payloadReadOnly";
   public static final WfActivityProp PAYLOAD_READ_ONLY = new WfActivityProp(PAYLOAD_READ_ONLY_VAL);

   public static final int ASSIGNEE_NAME_VAL = 15;
   public static final String ASSIGNEE_NAME_STR = "assigneeName";
   public static final WfActivityProp ASSIGNEE_NAME = new WfActivityProp(ASSIGNEE_NAME_VAL);

   
   /**
    * The bounds are inclusive, so PROP_COUNT is MAX_VAL - MIN_VAL + 1 = 16. Adding a property
    * means raising both MAX_VAL and PROP_COUNT by one.
    */
   public static final int MIN_VAL = 0;
   public static final int MAX_VAL = 15;
      
   protected static final int PROP_COUNT = 16;
   
   /**
    * Every public WfActivityBundleFlags constructor reads this as its property count.
    */
   public static int getPropCount()
   {
      return PROP_COUNT;
   }
   
   /**
    * Private, so the sixteen constants stay the only instances apart from deserialized copies,
    * which readResolve swaps out.
    */
   private WfActivityProp(int i)
   {
      super(i);
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.EnumObject#readResolve()
    */
   public Object readResolve()throws ObjectStreamException
   {
      // Returns the canonical constant for the stored value, which keeps == comparisons valid
      // after deserialization. A stored value outside 0 to 15 makes this throw.
      return getInstance(getValue());
   }

   /**
    * Example: getInstance(13) returns HTTP_URL, whose toString is "httpUrl". getInstance(16) and
    * getInstance(-1) both throw.
    */
   public static WfActivityProp getInstance(int i) throws VgnIllegalArgumentException
   {
      switch (i) {
         case ID_VAL: return WfActivityProp.ID;
         case NAME_VAL: return WfActivityProp.NAME;
         case DESCRIPTION_VAL: return WfActivityProp.DESCRIPTION;
         case STATE_VAL: return WfActivityProp.STATE;
         case PRIORITY_VAL: return WfActivityProp.PRIORITY;
         case LAST_STATE_TIME_VAL: return WfActivityProp.LAST_STATE_TIME;
         case START_TIME_VAL: return WfActivityProp.START_TIME;
         case END_TIME_VAL: return WfActivityProp.END_TIME;
         case TIMEOUT_TIME_VAL: return WfActivityProp.TIMEOUT_TIME;
         case EFFECTIVE_TIMEOUT_TIME_VAL: return WfActivityProp.EFFECTIVE_TIMEOUT_TIME;
         case CATEGORY_VAL: return WfActivityProp.CATEGORY;
         case PROCESS_ID_VAL: return WfActivityProp.PROCESS_ID;
         case PROCESS_NAME_VAL: return WfActivityProp.PROCESS_NAME;
         case HTTP_URL_VAL: return WfActivityProp.HTTP_URL;
         case PAYLOAD_READ_ONLY_VAL: return WfActivityProp.PAYLOAD_READ_ONLY;
         case ASSIGNEE_NAME_VAL: return WfActivityProp.ASSIGNEE_NAME;
         // The message code and the offending value, as a string, go into the MsgObject that the
         // exception carries.
         default: 
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(i));
            throw new VgnIllegalArgumentException(mo);
      }
   }
      
   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString()
   { 
      // Mirrors getInstance case by case. A constant present there but missing here would make
      // toString throw, and toNames would then throw for that bit.
      switch (getValue()) {
         case ID_VAL: return ID_STR;
         case NAME_VAL: return NAME_STR;
         case DESCRIPTION_VAL: return DESCRIPTION_STR;
         case STATE_VAL: return STATE_STR;
         case PRIORITY_VAL: return PRIORITY_STR;
         case LAST_STATE_TIME_VAL: return LAST_STATE_TIME_STR;
         case START_TIME_VAL: return START_TIME_STR;
         case END_TIME_VAL: return END_TIME_STR;
         case TIMEOUT_TIME_VAL: return TIMEOUT_TIME_STR;
         case EFFECTIVE_TIMEOUT_TIME_VAL: return EFFECTIVE_TIMEOUT_TIME_STR;
         case CATEGORY_VAL: return CATEGORY_STR;
         case PROCESS_ID_VAL: return PROCESS_ID_STR;
         case PROCESS_NAME_VAL: return PROCESS_NAME_STR;
         case HTTP_URL_VAL: return HTTP_URL_STR;
         case PAYLOAD_READ_ONLY_VAL: return PAYLOAD_READ_ONLY_STR;
         case ASSIGNEE_NAME_VAL: return ASSIGNEE_NAME_STR;
         default: 
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }

}
