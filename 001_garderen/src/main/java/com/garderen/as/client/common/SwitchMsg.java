package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Switch message object.
 */
public final class SwitchMsg
        extends MsgCat
{
    /**
     * Constants
     */
    private static final String BUNDLE      	= "com.garderen.as.client.common.SwitchMsg";
    private static final int    PACKAGE_ID		= 417;

    public static final String ENABLED			= "1";
    public static final String DISABLED			= "2";
    public static final String ON				= "3";
    public static final String OFF				= "4";
    public static final String TRUE				= "5";
    public static final String FALSE			= "6";
    public static final String ACTIVE			= "7";
    public static final String INACTIVE			= "8";
    public static final String ERR_INSTANTIATE_CLASS	= "9";
    public static final String ERR_INVALID_STATE		= "10";
    public static final String JOB_CREATION_SWITCH_DESC	= "11";
    public static final String AUTOJOB_CREATION_SWITCH_DESC	= "12";
    public static final String SYSTEM_STATE_SWITCH_DESC	= "13";
    public static final String STARTING			= "14";
    public static final String READY			= "15";
    public static final String RUNNING			= "16";
    public static final String PENDING_UPDATE		= "17";
    public static final String ERROR			= "18";
    public static final String UPDATE_FAILED            = "19";
    public static final String UPDATE_STATE_SWITCH_DESC	= "20";

    /**
     * The singleton SwitchMsg instance.
     */
    private static SwitchMsg mInst = new SwitchMsg(26, BUNDLE, PACKAGE_ID);
    
    /**
     * Private constructor.
     * 
     * @param productId   the software product id
     * @param bundleName  the resource bundle name
     * @param packageId   the unique package id
     */
    private SwitchMsg(int productId, String bundleName, int packageId)
    {
    	super (productId, bundleName, packageId);
    }
    
    /**
     * Returns the message object.
     * 
     * @param key  the message key
     * 
     * @return MsgObject     the message object
     * 
     * @see MsgObject        the message object class
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
    	// Every static method delegates to the single mInst; this form passes the class loader
    	// that loaded SwitchMsg, while the ClassLoader overloads let a caller supply another.
    	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    
    /**
     * Returns the message object.
     * 
     * @param key  the message key
     * 
     * @return MsgObject     the message object
     * 
     * @see MsgObject        the message object class
     */
    public static MsgObject getMsgObject(String key)
    {
    	// Passes null rather than an empty array when there are no arguments.
    	return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }


    /**
     * Same as getMsgObject(String) above, but with one argument.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // Reached only for a non-array argument: an array, including a String[], or a bare null
        // binds to the Object[] overload and is spread as separate arguments.
        Object[] args = new Object[1];
        args[0] = arg;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }


    /**
     * Same as getMsgObject(String) above, but with two arguments.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }


    /**
     * Same as getMsgObject(String) above, but with three arguments.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    
    /**
     * Returns the message object.
     * 
     * @param loader  the class loader
     * @param key     the message key
     * @param args    the message arguments
     * 
     * @return MsgObject     the message object
     * 
     * @see MsgObject        the message object class
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
    	return mInst.getMO(loader, key, args);
    }
    
    
    /**
     * Same as getMsgObject(ClassLoader, String, Object[]) above, but without arguments.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
    	return mInst.getMO(loader, key, null);
    }


    /**
     * Same as getMsgObject(ClassLoader, String) above, but with one argument.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        // Same overload rule as above: an array or a bare null selects the Object[] form.
        Object[] args = new Object[1];
        args[0] = arg;
        return mInst.getMO(loader, key, args);
    }


    /**
     * Same as getMsgObject(ClassLoader, String) above, but with two arguments.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(loader, key, args);
    }


    /**
     * Same as getMsgObject(ClassLoader, String) above, but with three arguments.
     * 
     * @see MsgObject
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(loader, key, args);
    }
}
