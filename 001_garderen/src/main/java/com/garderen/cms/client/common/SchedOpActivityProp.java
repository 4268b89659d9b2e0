package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/** Identifier for a property of
  * {@link SchedOpActivityBundle}. Each instance
  * represents a specific property of the bundle. */

public final class  SchedOpActivityProp 
        extends EnumObject
        implements ITranslatableConst, IObjectProp {

    /** Integer value for <codeph>opId</codeph>. */
    public static final int OP_ID_VAL             = 0;

    /** The string representation for <codeph>opId</codeph>. */
    public static final String OP_ID_STR = "opId";

    /** Identifies the operationId property of the bundle. */
    public static final SchedOpActivityProp OP_ID = new SchedOpActivityProp(OP_ID_VAL);

    /** Integer value for <codeph>startTime</codeph>. */
    public static final int START_TIME_VAL             = 1;

    /** The string representation for <codeph>startTime</codeph>. */
    public static final String START_TIME_STR = "startTime";

    /** Identifies the startTime property of the bundle. */
    public static final SchedOpActivityProp START_TIME = new SchedOpActivityProp(START_TIME_VAL);

    /** Integer value for <codeph>endTime</codeph>. */
    public static final int END_TIME_VAL             = 2;

    /** The string representation for <codeph>endTime</codeph>. */
    public static final String END_TIME_STR = "endTime";

    /** Identifies the endTime property of the bundle. */
    public static final SchedOpActivityProp END_TIME = new SchedOpActivityProp(END_TIME_VAL);

    /** Integer value for <codeph>iterationNum</codeph>. */
    public static final int ITERATION_NUM_VAL             = 3;

    /** The string representation for <codeph>iterationNum</codeph>. */
    public static final String ITERATION_NUM_STR = "iterationNum";

    /** Identifies the iterationNum property of the bundle. */
    public static final SchedOpActivityProp ITERATION_NUM = new SchedOpActivityProp(ITERATION_NUM_VAL);

    /** Integer value for <codeph>serverId</codeph>. */
    public static final int SERVER_ID_VAL             = 4;

    /** The string representation for <codeph>serverId</codeph>. */
    public static final String SERVER_ID_STR = "serverId";

    /** Identifies the serverId property of the bundle. */
    public static final SchedOpActivityProp SERVER_ID = new SchedOpActivityProp(SERVER_ID_VAL);


    /** The minimum legal value of a SchedOpActivityProp instance. */
    public static final int MIN_VAL = OP_ID_VAL;

    /** The maximum legal value of a SchedOpActivityProp instance. */
    public static final int MAX_VAL = SERVER_ID_VAL;

    /** The number of elements in the SchedOpActivityProp instances. */
    protected static final int PROP_COUNT = MAX_VAL + 1;

    /**
     * PROP_COUNT is MAX_VAL + 1 = 5, which holds only because values run from 0 to 4 without gaps.
     * A new property needs a new VAL, an updated MAX_VAL, and cases in getInstance and toString.
     */
    public static int getPropCount() {
           return PROP_COUNT;
    }

    /** Constructor for members of this class. */
    private SchedOpActivityProp(int val) {
           // The constructor is private, so only the five constants exist and callers use
           // getInstance.
           super(val);
    }

    //-------------------------------------------------------
    // SchedOpActivityProp:: serialization
    //-------------------------------------------------------

    public Object readResolve() throws ObjectStreamException {
           // Returns the shared constant instead of the deserialized copy, so identity comparison
           // keeps working after serialization.
           return getInstance(getValue());
    }

    /**
     * Maps 0 to 4 onto the constants. Any other value throws, so a null result is never returned.
     */
    public static SchedOpActivityProp getInstance(int val) 
            throws VgnIllegalArgumentException {
           SchedOpActivityProp result = null;
           switch (val) {
           case OP_ID_VAL:
                  result = OP_ID;
                  break;
           case START_TIME_VAL:
                  result = START_TIME;
                  break;
           case END_TIME_VAL:
                  result = END_TIME;
                  break;
           case ITERATION_NUM_VAL:
                  result = ITERATION_NUM;
                  break;
           case SERVER_ID_VAL:
                  result = SERVER_ID;
                  break;
           default:
                  MsgObject mo = VgnUtilMsg.getMsgObject("42",
                      String.valueOf(val));
                  throw new VgnIllegalArgumentException(mo);
           }
           return result;
    }

    //-------------------------------------------------------------
    // overrides:: public class methods
    //-------------------------------------------------------------

    /** Returns the string form of enumerated values. */
    public String toString() {
           // Gives the property's name string; for example, value 3 gives "iterationNum". None of
           // the five constants reaches the default branch.
           String result = null;
           switch (getValue()) {
           case OP_ID_VAL:
                  result = OP_ID_STR;
                  break;
           case START_TIME_VAL:
                  result = START_TIME_STR;
                  break;
           case END_TIME_VAL:
                  result = END_TIME_STR;
                  break;
           case ITERATION_NUM_VAL:
                  result = ITERATION_NUM_STR;
                  break;
           case SERVER_ID_VAL:
                  result = SERVER_ID_STR;
                  break;
           default:
                  MsgObject mo = VgnUtilMsg.getMsgObject("42",
                      String.valueOf(getValue()));
                  throw new VgnIllegalArgumentException(mo);
           }
           return result;
    }

}
