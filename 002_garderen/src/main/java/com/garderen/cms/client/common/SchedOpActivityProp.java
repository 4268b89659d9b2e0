/*
 * Defines five SchedOp activity property keys with codes 0 to 4, each paired with a name and a
 * single shared instance. getInstance turns a code into its instance and toString turns an
 * instance into its name, and both throw VgnIllegalArgumentException for codes they do not list.
 * readResolve sends deserialized copies back through getInstance, so the shared constants remain
 * the objects in use.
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
 *  This class represents the different SchedOp activity properties that can be
 *  set or retrieved.
 */
public final class SchedOpActivityProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int OP_ID_VAL = 0;
    public static final String OP_ID_STR = "opId";
    public final static SchedOpActivityProp OP_ID = new SchedOpActivityProp(OP_ID_VAL);
    
    public static final int START_TIME_VAL = 1;
    public static final String START_TIME_STR = "startTime";
    public final static SchedOpActivityProp START_TIME = new SchedOpActivityProp(START_TIME_VAL);
   
    public static final int END_TIME_VAL = 2;
    public static final String END_TIME_STR = "endTime";    
    public final static SchedOpActivityProp END_TIME = new SchedOpActivityProp(END_TIME_VAL);
        
    public static final int ITERATION_NUM_VAL = 3;
    public static final String ITERATION_NUM_STR = "iterationNum";  
    public final static SchedOpActivityProp ITERATION_NUM = new SchedOpActivityProp(ITERATION_NUM_VAL);
        
    public static final int SERVER_ID_VAL = 4;
    public static final String SERVER_ID_STR = "serverId";  
    public final static SchedOpActivityProp SERVER_ID = new SchedOpActivityProp(SERVER_ID_VAL);
    
    
    /**
     * MIN_VAL and MAX_VAL refer to the first and last codes, so PROP_COUNT is 4 - 0 + 1 = 5. A new
     * property must take code 5, become MAX_VAL, and get a case in both switches.
     */
    public static final int MIN_VAL = OP_ID_VAL;
    public static final int MAX_VAL = SERVER_ID_VAL;    
    protected static final int PROP_COUNT = MAX_VAL-MIN_VAL+1;
    public static int getPropCount() {
        return PROP_COUNT;
    }
    private SchedOpActivityProp(int val) {
        super(val);
    }
    /**
     * Java serialization substitutes the returned object for the one it read, so a deserialized
     * key becomes the constant with the same code.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        return SchedOpActivityProp.getInstance(getValue());
    }
    /**
     * Matching is by value, so getInstance(2) returns END_TIME. A value such as 5 or -1 reaches
     * the default branch and throws, with the value's text as the message argument.
     */
    public static SchedOpActivityProp getInstance(int val) throws VgnIllegalArgumentException
    {
        switch(val)
        {
            case OP_ID_VAL:
                return OP_ID;
            case START_TIME_VAL:
                return START_TIME;
            case END_TIME_VAL:
                return END_TIME;
            case ITERATION_NUM_VAL:
                return ITERATION_NUM;
            case SERVER_ID_VAL:
                return SERVER_ID;
            default:
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(val));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }
    
    /**
     * Mirrors getInstance case for case, so ITERATION_NUM gives "iterationNum". The default branch
     * is reached only if getValue() holds a code that neither switch lists.
     */
    @Override
    public String toString()
    {
        switch(getValue())
        {
            case OP_ID_VAL:
                return OP_ID_STR;
            case START_TIME_VAL:
                return START_TIME_STR;
            case END_TIME_VAL:
                return END_TIME_STR;
            case ITERATION_NUM_VAL:
                return ITERATION_NUM_STR;
            case SERVER_ID_VAL:
                return SERVER_ID_STR;
            default:
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }    
}
