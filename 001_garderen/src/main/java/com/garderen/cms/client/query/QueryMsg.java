/*
 * Builds localized query messages, turning a string key and up to three arguments into a MsgObject
 * through one shared instance. That instance is created once, in a static block, for the QueryMsg
 * bundle and package id 28. The key constants are what callers pass: PublishStatus passes
 * INVALID_PUBLISH_STATUS, and QueryUtil passes NULL_PARAMETER with the parameter name. One group
 * of overloads uses the class loader that loaded QueryMsg, and the other uses a loader the caller
 * supplies.
 */
package com.garderen.cms.client.query;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class QueryMsg extends MsgCat
{
	private static final String BUNDLE = "com.garderen.cms.client.query.QueryMsg";
	private static final int PACKAGE_ID = 28;



    /** @pdfhidden */
    public final static java.lang.String INVALID_PUBLISH_STATUS = "1";
    /** @pdfhidden */
    public final static java.lang.String NULL_DEPLOYMENT_GROUP_NAME = "2";
    /** @pdfhidden */
    public final static java.lang.String NO_DEPLOYMENT_GROUP_NAMES_SPECIFIED = "3";
    /** @pdfhidden */
    public final static java.lang.String UNKNOWN_DEPLOYMENT_GROUP_NAME = "4";
    /** @pdfhidden */
    public final static java.lang.String NO_OBJECT_ID_SPECIFIED = "5";
    /** @pdfhidden */
    public final static java.lang.String NO_OBJECT_IDS_SPECIFIED = "6";
    /** @pdfhidden */
    public final static java.lang.String INVALID_OBJECT_STATE_QUERY = "7";
    /** @pdfhidden */
    public final static java.lang.String QUERY_ERROR = "8";
    /** @pdfhidden */
    public final static java.lang.String NULL_PARAMETER = "9";


	/**
	 * Set in the static initializer before any static method can run; the private constructor
	 * keeps other instances from being made.
	 */
	private static QueryMsg mInst;
    static {
        mInst = new QueryMsg(7, BUNDLE, PACKAGE_ID);
    }
    private QueryMsg(int productId, java.lang.String bundleName, int packageId) {
        super (productId, bundleName, packageId);
    }


	/**
	 * The argument array is handed to getMO as given, including null.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
    	return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
    }

    /**
     * Passes null as the argument array.
     */
    public static MsgObject getMsgObject(String key) {
    	return mInst.getMO(mInst.getClass().getClassLoader(),key,null);
    }

    /**
     * Wraps the single argument in a one-element array; for example, getMsgObject(NULL_PARAMETER,
     * "rId") sends {"rId"}.
     */
    public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
    	return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
    }

    /**
     * Arguments keep their call order in the array: arg1 at index 0 and arg2 at index 1.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
                args[1] = arg2;
    	return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
                args[1] = arg2;
                args[2] = arg3;
    	return mInst.getMO(mInst.getClass().getClassLoader(),key,args);
    }
        
    /**
     * These overloads pass the caller's loader to getMO in place of QueryMsg's own loader, and
     * otherwise build the arguments the same way as the overloads above.
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, String key, java.lang.Object[] args) {
    	return mInst.getMO(loader,key,args);
    }

    public static MsgObject getMsgObject(java.lang.ClassLoader loader, String key) {
    	return mInst.getMO(loader,key,null);
    }

    public static MsgObject getMsgObject(java.lang.ClassLoader loader, String key, java.lang.Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
    	return mInst.getMO(loader,key,args);
    }

    public static MsgObject getMsgObject(java.lang.ClassLoader loader, String key, java.lang.Object arg1, java.lang.Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
                args[1] = arg2;
    	return mInst.getMO(loader,key,args);
    }

    public static MsgObject getMsgObject(java.lang.ClassLoader loader, String key, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
                args[1] = arg2;
                args[2] = arg3;
    	return mInst.getMO(loader,key,args);
    }
        
}
