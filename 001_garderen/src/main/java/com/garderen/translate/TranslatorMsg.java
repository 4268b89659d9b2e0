/*
 * Message catalog for translator errors, built on MsgCat. One instance is created when the class
 * initializes, with product id 5, this class's own name as bundle name, and package id 1. The
 * static getMsgObject overloads pack zero to three arguments, or take a ready array, and hand them
 * with a key to getMO. Overloads without a ClassLoader pass the loader that loaded this class; the
 * others pass the one the caller gives.
 */
package com.garderen.translate;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/*
    ------------------------------------------------------------------------------
    File Name: TranslatorMsg.java
    Contains: MsgCat class for TranslatorMsg translator.
    ------------------------------------------------------------------------------
*/


public final class TranslatorMsg extends MsgCat
{

    /**
     * Bundle base name equal to this class's full name.
     */
    private static final String BUNDLE = "com.garderen.translate.TranslatorMsg";
    private static final int PACKAGE_ID = 1;

    // Resource bundle key string of the MessageObject to be instantiated with a particular message string.
    public static final String ERR_BASE64 = "1";
    /**
     * XMLDataTranslator uses keys 2 to 18, one per fromXMLString method, each time with two
     * parameters: the XML text and the caught exception's toString.
     */
    public static final String ERR_PARSE_OBJECT = "2";  
    public static final String ERR_PARSE_BOOLEAN = "3"; 
    public static final String ERR_PARSE_BOOLEANARRAY = "4";    
    public static final String ERR_PARSE_INT = "5"; 
    public static final String ERR_PARSE_INTARRAY = "6";    
    public static final String ERR_PARSE_FLOAT = "7";   
    public static final String ERR_PARSE_FLOATARRAY = "8";  
    public static final String ERR_PARSE_DOUBLE = "9";  
    public static final String ERR_PARSE_DOUBLEARRAY = "10";    
    public static final String ERR_PARSE_LONG = "11";   
    public static final String ERR_PARSE_LONGARRAY = "12";  
    public static final String ERR_PARSE_BYTEARRAY = "13";  
    public static final String ERR_PARSE_STRING = "14";  
    public static final String ERR_PARSE_STRINGARRAY = "15";
    public static final String ERR_PARSE_DATE = "16";
    public static final String ERR_PARSE_EXCEPTION = "17";
    public static final String ERR_PARSE_INTEGER= "18";
    public static final String ERR_CREATE_ENV = "19";
    public static final String ERR_UNKNOWN_TRANSLATOR = "20"; 
    public static final String ERR_EXCEPTION_TRANSLATION = "21";

    /**
     * Built during class initialization, so every static accessor finds it set. BUNDLE and
     * PACKAGE_ID are constants and already hold their values at this point.
     */
    private static TranslatorMsg mInst = new TranslatorMsg( 5,
            BUNDLE, PACKAGE_ID );

    private TranslatorMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /******************************************************
     *
     * Static methods which map to (non-static) methods
     * of the MsgCat class.
     *
     ******************************************************/

    public static MsgObject getMsgObject(String key, Object[] parms)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
    }

    public static MsgObject getMsgObject(String key)
    {
        // With no parameters, null is handed on as the array rather than an empty one.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object parm)
    {
        // Wraps the single argument in a one-element array; a null argument becomes a null
        // element, not a null array.
        Object parms[] = new Object[1];
        parms[0] = parm;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
    }

    public static MsgObject getMsgObject(String key, Object parm1, Object parm2)
    {
        // Two arguments go in order as elements 0 and 1; XMLDataTranslator relies on this to pass
        // the XML text first and the exception text second.
        Object parms[] = new Object[2];
        parms[0] = parm1;
        parms[1] = parm2;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
    }

    public static MsgObject getMsgObject(String key, Object parm1, Object parm2, Object parm3)
    {
        Object parms[] = new Object[3];
        parms[0] = parm1;
        parms[1] = parm2;
        parms[2] = parm3;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
    }

    public static MsgObject getMsgObject(ClassLoader caller, String key, Object[] parms)
    {
        // Passes the given loader to getMO instead of this class's own loader.
        return mInst.getMO(caller, key, parms);
    }

    public static MsgObject getMsgObject(ClassLoader caller, String key)
    {
        return mInst.getMO(caller, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader caller, String key, Object parm)
    {
        Object parms[] = new Object[1];
        parms[0] = parm;
        return mInst.getMO(caller, key, parms);
    }

    public static MsgObject getMsgObject(ClassLoader caller, String key, Object parm1, Object parm2)
    {
        Object parms[] = new Object[2];
        parms[0] = parm1;
        parms[1] = parm2;
        return mInst.getMO(caller, key, parms);
    }

    public static MsgObject getMsgObject(ClassLoader caller, String key, Object parm1, Object parm2, Object parm3)
    {
        Object parms[] = new Object[3];
        parms[0] = parm1;
        parms[1] = parm2;
        parms[2] = parm3;
        return mInst.getMO(caller, key, parms);
    }
}
