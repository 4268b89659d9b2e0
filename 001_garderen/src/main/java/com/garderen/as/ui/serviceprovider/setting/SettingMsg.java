/*
 * Message catalog for setting screens, built on MsgCat as a single shared instance created when
 * the class loads. The string constants are the lookup keys. Each static getMsgObject overload
 * packs its zero to three arguments into an array and hands them to the inherited getMO along with
 * a class loader. The overloads without a loader use the one that loaded SettingMsg; the others
 * take a loader from the caller.
 */
package com.garderen.as.ui.serviceprovider.setting;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SettingMsg extends MsgCat {
	/**
	 * Sole instance, assigned in the static initializer; every getMsgObject overload dereferences
	 * it.
	 */
	private static SettingMsg mInst;
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.setting.SettingMsg";
	/**
	 * Keys are decimal strings from "1" to "24"; for example getMsgObject(ERR_NAME_REQUIRED) looks
	 * up key "17".
	 */
	public static final String SETTING_EXCEPTION = "1";
	public static final String URL_CONTEXT_SETTINGSP = "2";
	public static final String URL_SHEET_SETTING_GENERAL = "3";
	public static final String TXT_CLS_SETTING_SHEET_TYPE = "4";
	public static final String TXT_CLS_SETTING_PERSISTOR_TYPE = "5";
	public static final String TXT_WINDOW_NAME_SETTING_CREATE = "6";
	public static final String URL_ACTION_SETTING_CREATE = "7";
	public static final String URL_ACTION_SETTING_DELETE = "8";
	public static final String TXT_LBL_VERSION = "9";
	public static final String TXT_LBL_SETTING_CONTAINER = "10";
	public static final String TXT_LBL_NEW_SETTING = "11";
	public static final String TXT_LBL_BTN_SETTING_CREATE = "12";
	public static final String TXT_LBL_NAME = "13";
	public static final String TXT_LBL_DESCRIPTION = "14";
	public static final String TXT_LBL_CLASSNAME = "15";
	public static final String TXT_LBL_VALUE = "16";
	public static final String ERR_NAME_REQUIRED = "17";
	public static final String ERR_CLASSNAME_REQUIRED = "18";
	public static final String ERR_VALUE_REQUIRED = "19";
	public static final String ERR_MAX_NAME_EXCEEDED = "20";
	public static final String ERR_MAX_DESCRIPTION_EXCEEDED = "21";
	public static final String ERR_MAX_CLASSNAME_EXCEEDED = "22";
	public static final String ERR_NO_OBJECTID = "23";
	public static final String TXT_LBL_TITLE_SETTINGS = "24";
	private static final int PACKAGE_ID = 284;

	/**
	 * Runs when the class is initialised, which the JVM completes before any static method body
	 * executes, so mInst is set before the first lookup.
	 */
	static
	{
		mInst = new SettingMsg();
	}

	/**
	 * Private so no other instance can exist; passes the same bundle name as BUNDLE, plus
	 * PACKAGE_ID, to MsgCat.
	 */
	private SettingMsg() {
		super(26, "com.garderen.as.ui.serviceprovider.setting.SettingMsg", PACKAGE_ID);
	}

	/**
	 * Overloads without a loader resolve through the class loader of SettingMsg itself.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Passes null rather than an empty array when the message takes no arguments.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the single value in a one-element array, so getMsgObject(key, "x") passes {"x"}.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Loader-taking overloads let the caller choose which class loader resolves the bundle.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
