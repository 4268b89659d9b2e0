/*
 * Looks up localized message objects for the remote segment property labels. A single private
 * static instance serves every call, created with the same bundle name and package id that BUNDLE
 * and PACKAGE_ID hold. Each getMsgObject overload packs its arguments into an Object array and
 * forwards to getMO. Overloads without a ClassLoader use the loader of this class, and those
 * without arguments pass null as the array.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoteSegmentPropertiesMsg extends MsgCat
{
	 private static final String BUNDLE = "com.garderen.as.server.pluggable.segment.RemoteSegmentPropertiesMsg";
	  private static final int PACKAGE_ID = 501;
	  /**
	   * Keys for the display name and description of each remote property, used by the metadata in
	   * RemoteSegmentProperties.
	   */
	  public static final String HOST_DISPLAYNAME = "1";
	  public static final String HOST_DESCRIPTION = "2";

	  public static final String PORT_DISPLAYNAME = "3";
	  public static final String PORT_DESCRIPTION = "4";

	  public static final String CONTEXT_DISPLAYNAME = "5";
	  public static final String CONTEXT_DESCRIPTION = "6";

	  public static final String PROTOCOL_DISPLAYNAME = "7";
	  public static final String PROTOCOL_DESCRIPTION = "8";

	  /**
	   * The constructor is private, so this is the only instance; 26 is passed as the product id.
	   */
	  private static RemoteSegmentPropertiesMsg mInst = new RemoteSegmentPropertiesMsg(26, "com.garderen.as.server.pluggable.segment.RemoteSegmentPropertiesMsg", 501);

	  private RemoteSegmentPropertiesMsg(int productId, String bundleName, int packageId)
	  {
		  super(productId, bundleName, packageId);
	  }

	  public static MsgObject getMsgObject(String key, Object[] args)
	  {
		  return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	  public static MsgObject getMsgObject(String key)
	  {
		  return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	  }

	  public static MsgObject getMsgObject(String key, Object arg)
	  {
		  Object[] args = { arg };
		  return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	  {
		  Object[] args = { arg1, arg2 };
		  return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	  {
		  Object[] args = { arg1, arg2, arg3 };
		  return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	  }

	  /**
	   * Lets callers supply the ClassLoader that getMO receives in place of this class's own
	   * loader.
	   */
	  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	  {
		  return mInst.getMO(loader, key, args);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String key)
	  {
		  return mInst.getMO(loader, key, null);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	  {
		  Object[] args = { arg };
		  return mInst.getMO(loader, key, args);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	  {
		  Object[] args = { arg1, arg2 };
		  return mInst.getMO(loader, key, args);
	  }

	  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	  {
		  Object[] args = { arg1, arg2, arg3 };
		  return mInst.getMO(loader, key, args);
	 }
}
