/*
 * Message lookup for this package's workflow actions. One private instance is built when the class
 * loads, with catalog 26, this bundle name and package id 363, and every static getMsgObject
 * overload hands its request to that instance's inherited getMO. Each overload either uses the
 * class loader that loaded this class or a loader the caller passes. Loose arguments, from one to
 * three, are packed into an array, the no-argument forms pass null, and Object[] forms pass the
 * caller's array unchanged.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WorkflowActionMsg extends MsgCat {
	/**
	 * The constructor call below repeats this bundle name and the package id as literals rather
	 * than reading these constants, so a change to either must be made in both places.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.workflow.struts.action.WorkflowActionMsg";
	private static final int PACKAGE_ID = 363;
	/**
	 * Key "1", passed as the key argument of getMsgObject to pick this message from the bundle.
	 */
	public static final String ERR_BUILDING_ROOT_PATH = "1";

	/**
	 * Created eagerly, and the private constructor prevents any other instance, so all lookups
	 * share this catalog.
	 */
	private static WorkflowActionMsg mInst = new WorkflowActionMsg(26,
			"com.garderen.as.ui.serviceprovider.workflow.struts.action.WorkflowActionMsg", 363);

	private WorkflowActionMsg(int catalog, String bundle, int pkgId) {
		super(catalog, bundle, pkgId);
	}

	/**
	 * The bundle is looked up through the loader of this class, not the caller's loader.
	 */
	public static MsgObject getMsgObject(String key, Object[] parms) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, parms);
	}

	public static MsgObject getMsgObject(String key) {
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
	 * These forms let the caller choose which class loader the bundle lookup goes through.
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
