/*
 * Hands out message objects for the SOAP server's error keys through one static catalog instance.
 * Each getMsgObject overload either takes a parameter array as given or packs one to three loose
 * arguments into a new Object array, then passes it with the key to getMO. The overloads without a
 * ClassLoader pass the loader of this class, while the others let the caller choose the loader
 * used for the lookup.
 */
package com.garderen.soap.server;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SVgnSOAPMsg extends MsgCat
{
	private final static String BUNDLE =
		"com.garderen.soap.server.SVgnSOAPMsg";

	private final static int PACKAGE_ID = 2;

	/**
	 * Keys are strings rather than ints and are passed as the key argument of getMsgObject;
	 * VgnHttpProvider uses ERR_METHOD_NOT_ON_SERVICE and ERR_INVALID_SERVICE_TYPE with method,
	 * service or class names as parameters.
	 */
	public static final String ERR_REMOTE_EXCEPTION="1";
	public static final String ERR_OBJECT_NOTFOUND="2";
	public static final String ERR_OBJECT_IN_ARRAY_NOTFOUND="3";
	public static final String ERR_OBJECT_IN_LIST_NOTFOUND="4";
	public static final String ERR_METHOD_NOT_ON_SERVICE="5";
	public static final String ERR_INVALID_SERVICE_TYPE="6";

	/**
	 * Built once when the class loads; since the constructor is private, every lookup goes through
	 * this single instance.
	 */
	private static SVgnSOAPMsg mInst =
														new SVgnSOAPMsg( 6,BUNDLE,PACKAGE_ID );
	private SVgnSOAPMsg(int id,String path,int pkg)
	{
		super( id,path,pkg );
	}

	public static MsgObject getMsgObject(String key,Object[] params)
	{return mInst.getMO( mInst.getClass().getClassLoader(),key,params );}
	/**
	 * The explicit cast to Object[] makes the null resolve to the array-taking getMO.
	 */
	public static MsgObject getMsgObject(java.lang.String key)
	{return mInst.getMO( mInst.getClass().getClassLoader(),key,(java.lang.Object[])null );}
	public static MsgObject getMsgObject(java.lang.String key,java.lang.Object param1)
	{
		// Loose parameters become array elements in argument order, so param1 is always element 0.
		java.lang.Object params[] = new java.lang.Object[1];
		params[0] = param1;
		return mInst.getMO( mInst.getClass().getClassLoader(),key,params );
	}
	public static MsgObject getMsgObject(java.lang.String key,java.lang.Object param1,java.lang.Object param2)
	{
		java.lang.Object params[] = new java.lang.Object[2];
		params[0] = param1;
		params[1] = param2;
		return mInst.getMO( mInst.getClass().getClassLoader(),key,params );
	}
	public static MsgObject getMsgObject(java.lang.String key,java.lang.Object param1,java.lang.Object param2,java.lang.Object param3)
	{
		java.lang.Object params[] = new java.lang.Object[3];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		return mInst.getMO( mInst.getClass().getClassLoader(),key,params );
	}
	/**
	 * These forms pass the caller's loader to getMO in place of this class's own loader.
	 */
	public static MsgObject getMsgObject(java.lang.ClassLoader classLoader, java.lang.String key,java.lang.Object[] params)
	{return mInst.getMO( classLoader,key,params );}
	public static MsgObject getMsgObject(java.lang.ClassLoader classLoader, java.lang.String key)
	{return mInst.getMO( classLoader,key,(java.lang.Object[])null );}
	public static MsgObject getMsgObject(java.lang.ClassLoader classLoader, java.lang.String key, java.lang.Object param1)
	{
		java.lang.Object params[] = new java.lang.Object[1];
		params[0] = param1;
		return mInst.getMO( classLoader, key,params );
	}
	public static MsgObject getMsgObject(java.lang.ClassLoader classLoader, java.lang.String key, java.lang.Object param1, java.lang.Object param2)
	{
		java.lang.Object params[] = new java.lang.Object[2];
		params[0] = param1;
		params[1] = param2;
		return mInst.getMO( classLoader, key,params );
	}
	public static MsgObject getMsgObject(java.lang.ClassLoader classLoader, java.lang.String key, java.lang.Object param1, java.lang.Object param2, java.lang.Object param3)
	{
		java.lang.Object params[] = new java.lang.Object[3];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		return mInst.getMO( classLoader, key,params );
	}
}
