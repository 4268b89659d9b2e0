package com.garderen.as.client.common.be;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.CustomerMsg;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The VirtualActionResultCode class is an enum-like class that provides
 * the built-in Virtual Action result code values.
 *
 * The four values are: value code
 *          <ul>
 *              <li>none	-1</li>
 *              <li>ok	0</li>
 *              <li>skip	1</li>
 *              <li>fail	2</li>
 *          </ul>
 *
 * Utility functions, method signatures included below, are provided
 * to convert <int> and <String> to objects.
 *
 * public static VirtualActionResultCode getInstance(int val)
 * public static VirtualActionResultCode getInstance(String val)
 * 
 */

public class VirtualActionResultCode extends EnumObject implements ITranslatableConst  {
	
	private static final long serialVersionUID = 5682770001039819130L;

	public static final int NONE_VAL = -1;
    public static final String NONE_STR = "none";
    public static final VirtualActionResultCode NONE = new VirtualActionResultCode(NONE_VAL,NONE_STR);

    public static final int OK_VAL = 0;
    public static final String OK_STR = "ok";
    public static final VirtualActionResultCode OK = new VirtualActionResultCode(OK_VAL,OK_STR);

    public static final int SKIP_VAL = 1;
    public static final String SKIP_STR = "skip";
    public static final VirtualActionResultCode SKIP = new VirtualActionResultCode(SKIP_VAL,SKIP_STR);
    
    public static final int FAIL_VAL = 2;
    public static final String FAIL_STR = "fail";
    public static final VirtualActionResultCode FAIL = new VirtualActionResultCode(FAIL_VAL,FAIL_STR);
    
    /**
     * Must match the number of constants below; it is used only as the initial map capacity.
     */
    private static final int RESULT_CODE_COUNT = 4;

    private static HashMap<Integer,VirtualActionResultCode> valObjMap = new HashMap<Integer,VirtualActionResultCode>(RESULT_CODE_COUNT);
    private static HashMap<String,VirtualActionResultCode> strObjMap = new HashMap<String,VirtualActionResultCode>(RESULT_CODE_COUNT);

    static {
        valObjMap.put(new Integer(NONE_VAL), NONE);
        valObjMap.put(new Integer(OK_VAL), OK);
        valObjMap.put(new Integer(SKIP_VAL), SKIP);
        valObjMap.put(new Integer(FAIL_VAL), FAIL);

        // Keys are stored in lower case, but getInstance(String) does not convert its argument.
        // Only exact lower-case strings such as "ok" match; "OK" resolves to NONE.
        strObjMap.put(NONE_STR.toLowerCase(), NONE);
        strObjMap.put(OK_STR.toLowerCase(), OK);
        strObjMap.put(SKIP_STR.toLowerCase(), SKIP);
        strObjMap.put(FAIL_STR.toLowerCase(), FAIL);
    }

    /**
     * Returns a VirtualActionResultCode for the int argument.
     * @param val
     * @return VirtualActionResultCode The value associated
     *              with the int argument; if the argument value is unknown, then
     *              <code>VirtualActionResultCode.NONE</code> is returned.
     * @exception VgnIllegalArgumentException
     */
    public static VirtualActionResultCode getInstance(int val) throws VgnIllegalArgumentException{
        // Never returns null: any unmapped int, such as 3, yields NONE.
        VirtualActionResultCode returnVal = valObjMap.get(new Integer(val));
        if (returnVal == null) {
            returnVal = valObjMap.get(new Integer(NONE_VAL));
        }

        return returnVal;
    }

    /**
     * Returns a VirtualActionResultCode for the String argument.
     * @param val
     * @return VirtualActionResultCode The value associated
     *              with the String argument; if the argument value is unknown, then
     *              <code>VirtualActionResultCode.NONE</code> is returned.
     * @exception VgnIllegalArgumentException
     */
    public static VirtualActionResultCode getInstance(String val) throws VgnIllegalArgumentException{
        // A null or unknown string also yields NONE, since HashMap.get(null) returns null here.
        VirtualActionResultCode returnVal = strObjMap.get(val);
        if (returnVal == null) {
            returnVal = valObjMap.get(new Integer(NONE_VAL));
        }
        return returnVal;
    }

    /**
     * The constructor for VirtualActionResultCode. The val int parameter
     * initializes the superclass and valString initializes this._valString.
     * This constructor is called only by this class.
     * @param val
     * @param valString
     */
    private VirtualActionResultCode(int val, String valString){
        super(val);
        _valString = valString;
    }

    /**
     * Returns true if equals the VirtualActionResultCode.NONE object.
     * @return boolean
     */
    public boolean isNone()
    {
        return equals(NONE);
    }

    /**
     * Returns true if equals the VirtualActionResultCode.OK object.
     * @return boolean
     */
    public boolean isOk()
    {
        return equals(OK);
    }

    /**
     * Returns true if equals the VirtualActionResultCode.SKIP object.
     * @return boolean
     */
    public boolean isSkip()
    {
        return equals(SKIP);
    }

    /**
     * Returns true if equals the VirtualActionResultCode.FAIL object.
     * @return boolean
     */
    public boolean isFail()
    {
        return equals(FAIL);
    }
    
    
    /**
     * NONE, and any code that is not OK, FAIL or SKIP, falls to the last branch.
     */
    public MsgObject getMsgObject(){
    	if (this.isOk()){
    		return BEMsg.getMsgObject("17");
    	} else if (this.isFail()){
    		return BEMsg.getMsgObject("19");
    	} else if (this.isSkip()){
    		return BEMsg.getMsgObject("18");
    	} else {
    		return CustomerMsg.getMsgObject("");
    	}
//    	Return codes
//		0 = Success
//		1 = Skip this one
//		2 = Fail 
    }
    
    /**
     * Returns the 'text showing value' of this VirtualActionResultCode object. This value was the
     * value that was initialized as the _valString value.
     * @return String The 'text showing value' of this VirtualActionResultCode object.
     */
    public String toString()
    {
        return _valString;
    }

    /**
     * Returns true for equal values.
     * @return boolean true for equal values.
     */
    public boolean equals(Object obj)
    {
        // The cast runs only after super.equals succeeds, because && short-circuits. Equal codes
        // must also share the same string.
        return super.equals(obj)
               && StringUtil.equals(_valString, ((VirtualActionResultCode)obj)._valString)
        ;
    }

    /**
     * Replaces a deserialized copy with the shared constant for its string, so equality checks and
     * the isOk-style tests keep working. A string that is not recognised resolves to NONE.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(toString());
    }

    /**
     * Returns an array of all of the VirtualActionResultCode objects.
     * @return VirtualActionResultCode[] An array of all VirtualActionResultCode values.
     */
    public static VirtualActionResultCode[] values() {
        // The order follows HashMap iteration, not the order in which the constants are declared.
        return valObjMap.values().toArray(new VirtualActionResultCode[valObjMap.size()]);
    }

    private String _valString;


}
