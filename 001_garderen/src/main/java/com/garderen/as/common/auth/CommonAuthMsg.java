/*
 * Builds message objects for the authorization checks. The static overloads pack zero to three
 * arguments into an Object array and pass them through the ClassLoader-and-array overload to the
 * one shared instance's getMO. The overloads without a loader use the loader that loaded this
 * class. CapabilityDefinition calls the array overload with the ERR_ keys when it rejects an
 * action, an object type, an application scope or a capability name.
 */
package com.garderen.as.common.auth;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonAuthMsg extends MsgCat {
    /**
     * The bundle name is this class's fully qualified name, so renaming or moving the class
     * changes which bundle is named.
     */
    final static private String BUNDLE = CommonAuthMsg.class.getName();

    final static private int PACKAGE_ID = 0x17;
    
    /**
     * Each key is paired with the arguments its caller builds: 1 with the rejected action, 2 with
     * the object type's name or null, 3 with the application name, and 4 with the capability name
     * and the action.
     */
    final public static String ERR_INVALID_CT_ACTION = "1";
    final public static String ERR_INVALID_OBJECT_TYPE = "2";
    final public static String ERR_INVALID_APPLICATION_SCOPE = "3";
    final public static String ERR_INVALID_ACTION_CAPABILITY_NAME = "4";
    
    /**
     * Created during class initialization, so it exists before any static overload can run and
     * dereference it.
     */
    private static CommonAuthMsg mInst = new CommonAuthMsg(26, CommonAuthMsg.BUNDLE, PACKAGE_ID);

    private CommonAuthMsg(int productId, String bundle, int pkgId) {
      super(productId, bundle, pkgId);
    }

    public static MsgObject getMsgObject(String key, Object[] params) {
      return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key) {
      // Passes null rather than an empty array when there are no parameters.
      return getMsgObject(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
      Object[] params = { p0 };
      return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1) {
      Object[] params = { p0, p1 };
      return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1, Object p2) {
      Object[] params = { p0, p1, p2 };
      return getMsgObject(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Every other overload ends here, and this is the only one that calls the inherited getMO.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object[] params) {
      return mInst.getMO(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
      return getMsgObject(classLoader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0) {
      Object[] params = { p0 };
      return getMsgObject(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0, Object p1) {
      Object[] params = { p0, p1 };
      return getMsgObject(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object p0, Object p1, Object p2) {
      Object[] params = { p0, p1, p2 };
      return getMsgObject(classLoader, key, params);
    }
}
