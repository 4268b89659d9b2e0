/*
 * Message catalog for this package: one instance, created when the class is initialized, serves
 * every static getMsgObject overload. The overloads taking one to three arguments pack them into
 * an Object array in the order given, so arg1 lands in slot 0; the forms without arguments pass
 * null. Forms without a ClassLoader resolve the message through this class's own loader, while the
 * others let the caller choose the loader handed to getMO.
 */
package com.garderen.as.server.pluggable.delivery;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DeliveryPluggableMsg extends MsgCat{
    private static final String BUNDLE = "com.garderen.as.server.pluggable.delivery.DeliveryPluggableMsg";
	private static final int    PACKAGE_ID = 160;

	/**
	 * Keys that AuthzImplFalse passes to getMsgObject when it reports a failed role capability
	 * check (1) or a failed ACL check on objects (2).
	 */
	public static final String ROLE_CAPABILITY_CHECK_DEFAULT_TO_FAIL = "1";
	public static final String ACL_CAPABILITY_CHECK_DEFAULT_TO_FAIL = "2";
	
    /**
     * The constructor is private, so this field holds the only instance the shown code creates.
     */
    private static DeliveryPluggableMsg mInst = 
        new DeliveryPluggableMsg(26, BUNDLE, PACKAGE_ID);

    private DeliveryPluggableMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args) {
        return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }
	
	public static MsgObject getMsgObject(String key) {
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, null));
	}
	
	public static MsgObject getMsgObject(String key, Object arg) {
		Object args[] = new Object[1];
		args[0] = arg;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object args[] = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}	

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object args[] = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}	

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return (mInst.getMO(loader, key, args));
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return (mInst.getMO(loader, key, null));
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object args[] = new Object[1];
		args[0] = arg;
		return (mInst.getMO(loader, key, args));
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object args[] = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return (mInst.getMO(loader, key, args));
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object args[] = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return (mInst.getMO(loader, key, args));
	}
}
