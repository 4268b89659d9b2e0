/*
 * Defines three SchedOp parameter property keys with codes 0 to 2, each with a name and one shared
 * instance. getInstance maps a code to its instance and toString maps an instance to its name, and
 * each throws VgnIllegalArgumentException for any other code. readResolve routes deserialized
 * copies back to the shared constants.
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
 *  This class represents the different SchedOp parameter properties that can be
 *  set or retrieved.
 */
public final class SchedOpParamProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int PARAM_NAME_VAL = 0;
    public static final String PARAM_NAME_STR = "paramName";
    public final static SchedOpParamProp PARAM_NAME = new SchedOpParamProp(PARAM_NAME_VAL);
    
    public static final int PARAM_TYPE_VAL = 1;
    public static final String PARAM_TYPE_STR = "paramType";
    public final static SchedOpParamProp PARAM_TYPE = new SchedOpParamProp(PARAM_TYPE_VAL);
   
    public static final int PARAM_VALUE_VAL = 2;
    public static final String PARAM_VALUE_STR = "paramValue";    
    public final static SchedOpParamProp PARAM_VALUE = new SchedOpParamProp(PARAM_VALUE_VAL);
        
    /**
     * PROP_COUNT works out to 2 - 0 + 1 = 3. Adding a key means giving it code 3, moving MAX_VAL
     * to it, and adding cases in both switches.
     */
    public static final int MIN_VAL = PARAM_NAME_VAL;
    public static final int MAX_VAL = PARAM_VALUE_VAL;    
    protected static final int PROP_COUNT = MAX_VAL-MIN_VAL+1;
    public static int getPropCount() {
        return PROP_COUNT;
    }
    private SchedOpParamProp(int val) {
        super(val);
    }
    /**
     * The object returned here replaces the one produced by Java deserialization, so callers keep
     * getting the shared constant for each code.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        return SchedOpParamProp.getInstance(getValue());
    }
    /**
     * For example, getInstance(1) returns PARAM_TYPE, while 3 or any negative value falls to the
     * default branch and throws.
     */
    public static SchedOpParamProp getInstance(int val) throws VgnIllegalArgumentException
    {
        switch(val)
        {
            case PARAM_NAME_VAL:
                return PARAM_NAME;
            case PARAM_TYPE_VAL:
                return PARAM_TYPE;
            case PARAM_VALUE_VAL:
                return PARAM_VALUE;
            default:
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(val));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }
    
    /**
     * PARAM_VALUE gives "paramValue". The default branch is reached only for a code missing from
     * this switch, and it throws in the same way as getInstance.
     */
    @Override
    public String toString()
    {
        switch(getValue())
        {
            case PARAM_NAME_VAL:
                return PARAM_NAME_STR;
            case PARAM_TYPE_VAL:
                return PARAM_TYPE_STR;
            case PARAM_VALUE_VAL:
                return PARAM_VALUE_STR;
            default:
                MsgObject mo=VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));        
                throw new VgnIllegalArgumentException(mo);       
        }
    }    
}
