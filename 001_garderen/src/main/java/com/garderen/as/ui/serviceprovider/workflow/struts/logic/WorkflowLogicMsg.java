/*
 * Message lookup for this package's workflow logic, with two error keys. A single private instance
 * is built when the class loads, using catalog 26, this bundle name and package id 305, and each
 * static getMsgObject overload forwards to its inherited getMO. The overloads differ only in the
 * class loader used (this class's own or one the caller supplies) and in how arguments arrive: one
 * to three loose values are wrapped in an array, none gives null, and an Object[] passes straight
 * through.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WorkflowLogicMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowLogicMsg";
	private static final int PACKAGE_ID = 305;
	/**
	 * Message keys are strings passed as the key argument, here "1" and "2".
	 */
	public static final String ERR_FAILED_TO_CONNECT_TO_REMOTE_SERVER = "1";
	public static final String ERR_INVALID_STRUTS_FORM = "2";

	/**
	 * The constructor repeats the bundle and package id as literals, so keep them in step with the
	 * constants above.
	 */
	private static WorkflowLogicMsg mInst = new WorkflowLogicMsg(26,
			"com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowLogicMsg", 305);

	private WorkflowLogicMsg(int catalog, String bundle, int pkgId) {
		super(catalog, bundle, pkgId);
	}

	/**
	 * Uses the loader of this class for the bundle lookup.
	 */
	public static MsgObject getMsgObject(String key, Object[] parms) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
	}

	public static MsgObject getMsgObject(String key) {
		// Passes null, not an empty array, when the message takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object parm1) {
		Object[] parms = { parm1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
	}

	public static MsgObject getMsgObject(String key, Object parm1, Object parm2) {
		Object[] parms = { parm1, parm2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
	}

	public static MsgObject getMsgObject(String key, Object parm1, Object parm2, Object parm3) {
		Object[] parms = { parm1, parm2, parm3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
	}

	/**
	 * Caller-chosen loader variants, for when the bundle must be found through a loader other than
	 * this class's.
	 */
	public static MsgObject getMsgObject(ClassLoader classloader, String key, Object[] parms) {
		return mInst.getMO(classloader, key, parms);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String key) {
		return mInst.getMO(classloader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String key, Object parm1) {
		Object[] parms = { parm1 };
		return mInst.getMO(classloader, key, parms);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String key, Object parm1, Object parm2) {
		Object[] parms = { parm1, parm2 };
		return mInst.getMO(classloader, key, parms);
	}

	public static MsgObject getMsgObject(ClassLoader classloader, String key, Object parm1, Object parm2, Object parm3) {
		Object[] parms = { parm1, parm2, parm3 };
		return mInst.getMO(classloader, key, parms);
	}
}
