/*
 * Supplies localized system-health console messages through a single MsgCat instance built with
 * this bundle name and package id. Callers pass one of the key constants to a static getMsgObject
 * overload, which packs any arguments into an array and hands it to the inherited getMO. The first
 * five overloads use the class loader that loaded this class, and the other five take a
 * caller-supplied loader.
 */
package com.garderen.as.ui.console.systemhealth;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SystemHealthMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.console.systemhealth.SystemHealthMsg";
	private static final int PACKAGE_ID = 206;


	/**
	 * Each constant is the key passed as msgKey, not the message text itself; keys run from "1" to
	 * "12" and must stay unique within this catalog.
	 */
	public static final String TXT_LBL_SYSTEM_HEALTH_TITLE = "1";

	public static final String ERR_RENDER_SYSTEM_HEALTH = "2";

	public static final String TXT_LBL_NO_ALARMS = "3";

	public static final String TXT_LBL_LAST_REFRESHED = "4";

	public static final String TXT_ALARM_MSG_OK = "5";

	public static final String TXT_ALARM_MSG_WARNINGS = "6";

	public static final String TXT_ALARM_MSG_ERRORS = "7";

	public static final String IMG_ALARM_OK_URL = "8";

	public static final String IMG_ALARM_WARNINGS_URL = "9";

	public static final String IMG_ALARM_ERRORS_URL = "10";

	public static final String TXT_ALARM_MSG_ADVISORIES = "11";

	public static final String IMG_ALARM_ADVISORIES_URL = "12";


	// Singleton
	private static SystemHealthMsg mInst = new SystemHealthMsg
			(26, BUNDLE, PACKAGE_ID);

	/**
	 * Private, so the eagerly created mInst is the only instance and every static lookup shares
	 * it.
	 */
	private SystemHealthMsg(int productId, String bundle, int packageId) {
		super(productId, bundle, packageId);
	}

	/**
	 * Passes the given array unchanged, so a null args behaves like the no-argument overload
	 * below.
	 */
	public static MsgObject getMsgObject(String msgKey, Object[] args)  {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
	}

    /**
     * Sends null as the argument array, for messages with no substitutions.
     */
    public static MsgObject getMsgObject(String msgKey)  {
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
    }

    /**
     * For example, getMsgObject(TXT_LBL_LAST_REFRESHED, time) passes the one-element array {time}.
     */
    public static MsgObject getMsgObject(String msgKey, Object arg0)  {
        Object[] args = { arg0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    public static MsgObject getMsgObject(String msgKey, Object arg0, Object arg1)  {
        Object[] args = { arg0, arg1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    public static MsgObject getMsgObject(String msgKey, Object arg0, Object arg1, Object arg2)  {
        Object[] args = { arg0, arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
    }

    /**
     * Lets the caller choose which class loader getMO uses, instead of this class's own loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object[] args) {
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey) {
        return mInst.getMO(loader, msgKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0) {
        Object[] args = { arg0 };
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0, Object arg1) {
        Object[] args = { arg0, arg1 };
        return mInst.getMO(loader, msgKey, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String msgKey, Object arg0, Object arg1, Object arg2) {
        Object[] args = { arg0, arg1, arg2 };
        return mInst.getMO(loader, msgKey, args);
    }
}
