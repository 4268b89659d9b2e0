package com.garderen.as.server.pluggable.segment.portal;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
*	Message category class for module OpenTextPortalPropertiesMsg.
*/
public final class OpenTextPortalPropertiesMsg extends MsgCat{
	/**
	 * Must match the resource bundle's full name. Message keys are the string constants declared
	 * below.
	 */
	private static final String BUNDLE = "com.garderen.as.server.pluggable.segment.portal.OpenTextPortalPropertiesMsg";
	private static final int PACKAGE_ID = 455;
	/**
	*	Display name of the HOST property.
	*/
	public static final String HOST_DISPLAYNAME = "1";
	/**
	*	Description of the HOST property.
	*/
	public static final String HOST_DESCRIPTION = "2";
	/**
	*	Display name of the PORT property.
	*/
	public static final String PORT_DISPLAYNAME = "3";
	/**
	*	Description of the PORT property.
	*/
	public static final String PORT_DESCRIPTION = "4";
	/**
	*	Display name of the CONTEXT property.
	*/
	public static final String CONTEXT_DISPLAYNAME = "5";
	/**
	*	Description of the CONTEXT property.
	*/
	public static final String CONTEXT_DESCRIPTION = "6";
	/**
	*	Display name of the PROTOCOL property.
	*/
	public static final String PROTOCOL_DISPLAYNAME = "7";
	/**
	*	Description of the PROTOCOL property.
	*/
	public static final String PROTOCOL_DESCRIPTION = "8";
	private static OpenTextPortalPropertiesMsg mInst;
	static {
		// Created once when the class loads. Every getMsgObject overload delegates to this single
		// instance.
		mInst = new OpenTextPortalPropertiesMsg(26,BUNDLE,PACKAGE_ID);
	}
	private OpenTextPortalPropertiesMsg(int siteId,String bundleName, int packageId){
		super(siteId, bundleName, packageId);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments are passed as an array of Object
	*/
	public static MsgObject getMsgObject(String msgKey, Object[] args) 
	{
		// Overloads without a ClassLoader resolve the bundle through this class's own loader. The
		// ClassLoader overloads let the caller choose the loader.
		return mInst.getMO(mInst.getClass().getClassLoader(),msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key
	*/
	public static MsgObject getMsgObject(String msgKey )
	{	
		// Passes null as args when the message takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(),msgKey,null);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* argument.
	*/
	public static MsgObject getMsgObject(String msgKey, Object arg1)
	{
		// Arguments are positional: they fill the message placeholders in the order given.
		Object[] args = {arg1};
		return mInst.getMO(mInst.getClass().getClassLoader(),msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments.
	*/
	public static MsgObject getMsgObject(String msgKey, Object arg1, Object arg2)
	{
		Object[] args = {arg1, arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(),msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments.
	*/
	public static MsgObject getMsgObject(String msgKey, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(),msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments are passed as an array of Object
	*/
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object[] args) 
	{
		// Uses the given loader as is, with no fallback to this class's loader.
		return mInst.getMO(cl,msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key
	*/
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey )
	{	
		return mInst.getMO(cl,msgKey,null);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* argument.
	*/
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object arg1)
	{
		Object[] args = {arg1};
		return mInst.getMO(cl,msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments.
	*/
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object arg1, Object arg2)
	{
		Object[] args = {arg1, arg2};
		return mInst.getMO(cl,msgKey,args);
	}
	/**
	* OpenTextPortalPropertiesMsg.getMsgObject
	* Returns a MsgObject for the message specified by the message key and the supporting
	* arguments.
	*/
	public static MsgObject getMsgObject(ClassLoader cl, String msgKey, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(cl,msgKey,args);
	}
}
