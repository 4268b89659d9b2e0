/*
 * Defines ten SchedOp property keys with codes 0 to 9, each paired with a name and one shared
 * instance. getInstance converts a code to its instance and toString converts an instance to its
 * name, and both switch over the same codes and throw VgnIllegalArgumentException for any code
 * they do not list. readResolve passes deserialized copies through getInstance so that only the
 * shared constants circulate. Any new key needs a matching code, name, instance and case in both
 * switches, and MAX_VAL must be moved to it.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 *  This class represents the different SchedOp properties that can be
 *  set or retrieved.
 */
public final class SchedOpProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int OP_ID_VAL = 0;
    public static final String OP_ID_STR = "opId";
    public final static SchedOpProp OP_ID = new SchedOpProp(OP_ID_VAL);
    
    public static final int OP_TYPE_VAL = 1;
    public static final String OP_TYPE_STR = "opType";
    public final static SchedOpProp OP_TYPE = new SchedOpProp(OP_TYPE_VAL);
   
    public static final int OP_NAME_VAL = 2;
    public static final String OP_NAME_STR = "opName";    
    public final static SchedOpProp OP_NAME = new SchedOpProp(OP_NAME_VAL);
        
    /**
     * Unlike the other names, "JMSDestination" starts with capitals, and toString returns it
     * exactly as written, so any comparison against names must use the same case.
     */
    public static final int JMS_DESTINATION_VAL = 3;
    public static final String JMS_DESTINATION_STR = "JMSDestination";  
    public final static SchedOpProp JMS_DESTINATION = new SchedOpProp(JMS_DESTINATION_VAL);
        
    public static final int IS_TOPIC_VAL = 4;
    public static final String IS_TOPIC_STR = "isTopic";  
    public final static SchedOpProp IS_TOPIC = new SchedOpProp(IS_TOPIC_VAL);
    
    public static final int START_TIME_VAL = 5;
    public static final String START_TIME_STR = "startTime";  
    public final static SchedOpProp START_TIME = new SchedOpProp(START_TIME_VAL);
    
    public static final int END_TIME_VAL = 6;
    public static final String END_TIME_STR = "endTime";  
    public final static SchedOpProp END_TIME = new SchedOpProp(END_TIME_VAL);
    
    public static final int INTERVAL_VAL = 7;
    public static final String INTERVAL_STR = "interval";  
    public final static SchedOpProp INTERVAL = new SchedOpProp(INTERVAL_VAL);
    
    public static final int INTERVAL_TYPE_VAL = 8;
    public static final String INTERVAL_TYPE_STR = "intervalType";  
    public final static SchedOpProp INTERVAL_TYPE = new SchedOpProp(INTERVAL_TYPE_VAL);
    
    public static final int REF_ID_VAL = 9;
    public static final String REF_ID_STR = "refId";  
    public final static SchedOpProp REF_ID = new SchedOpProp(REF_ID_VAL);
    
    /**
     * With codes running from 0 to 9 and no gaps, PROP_COUNT is 9 - 0 + 1 = 10, which matches the
     * ten constants above.
     */
    public static final int MIN_VAL = OP_ID_VAL;
    public static final int MAX_VAL = REF_ID_VAL;    
    protected static final int PROP_COUNT = MAX_VAL-MIN_VAL+1;
    /**
     * Returns the number of codes, which is also the length of an array indexed from MIN_VAL to
     * MAX_VAL.
     */
    public static int getPropCount() {
        return PROP_COUNT;
    }
    private SchedOpProp(int val) {
        super(val);
    }
    /**
     * Java serialization uses this return value instead of the object it has read, so a
     * deserialized key is replaced by the constant with the same code. An unlisted code makes
     * deserialization fail through getInstance.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        return SchedOpProp.getInstance(getValue());
    }
    /**
     * Matching is by value, so getInstance(7) returns INTERVAL and getInstance(9) returns REF_ID.
     * A value such as 10 or -1 reaches the default branch and throws with its text as the message
     * argument.
     */
    public static SchedOpProp getInstance(int val) throws VgnIllegalArgumentException
    {
        switch(val)
        {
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
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(val));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }
    
    /**
     * Mirrors getInstance case for case, so INTERVAL_TYPE gives "intervalType" and IS_TOPIC gives
     * "isTopic". The default branch is reached only if getValue() holds a code that has no case
     * here.
     */
    @Override
    public String toString()
    {
        switch(getValue())
        {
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
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }    
}
