/*
 * Message catalog for the scheduled-operation MDB code. One shared instance is built when the
 * class loads, and the string constants are the labels callers pass to the static getMsgObject
 * overloads. Every overload forwards to the inherited getMO with a class loader, the label and an
 * argument array. One group of overloads uses the loader that loaded this class, and the other
 * uses a loader the caller supplies. The one-, two- and three-argument forms pack their values
 * into a new array in order, and the label-only forms pass null as the array.
 */
package com.garderen.cms.server.ejb.mdb;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final and built only through a private constructor, so every lookup goes through mInst.
 */
public final class SMDBMsg extends MsgCat {
	// Path to the message bundle for the component
	private static final String BUNDLE = "com.garderen.cms.server.ejb.mdb.SMDBMsg";
	/**
	 * Passed to the superclass constructor together with BUNDLE and the product id given on the
	 * next line.
	 */
	private static final int PACKAGE_ID = 9;

	// Access to the internal constructor, so we only have one instance
	private static SMDBMsg mInst = new SMDBMsg(7, BUNDLE, PACKAGE_ID);

	/**
	 * Labels are handed to getMO as msgLabel, so each value has to stay unique; two constants with
	 * the same string would select the same message.
	 */
	public static final String ERR_SCHEDOPS_INIT = "1";
	public static final String ERR_MSG_GETPARAM = "2";
	public static final String INFO_SCHEDOPS_NOTEXIST = "3";
	public static final String ERR_SCHEDOPS_DBERROR = "4";
	public static final String ERR_SCHEDOPS_PREOPDBERROR = "5";
	public static final String ERR_MSGTYPE_ERROR = "6";
	public static final String ERR_BAD_MSGTYPE = "7";
	public static final String ERR_SCHEDOPS_POSTOPDBERROR = "8";
	public static final String ERR_TIMER_CREATE = "9";
	public static final String ERR_SCAN_FAILURE = "10";
	public static final String ERR_SCHEDOPS_TIMERNOTDEF = "11";
	public static final String ERR_SCHEDOPS_FAILURE = "12";
	public static final String INFO_BEFORE_JNDI_LOOKUP = "13";
	public static final String INFO_AFTER_JNDI_LOOKUP = "14";
	public static final String ERR_JOBPLANNER_NEXTJOB_EVENT = "15";
	public static final String ERR_JOBPLANNER_DONEPN_EVENT = "16";
	public static final String ERR_JOBPLANNER_FAILEDPN_EVENT = "17";
	public static final String ERR_JOBPLANNER_ABANDON_EVENT = "18";
	public static final String ERR_JOBDISPATCHER_DOPN_EVENT = "19";
	public static final String ERR_JOBPLANNER_TAKEOFFLINE_EVENT = "20";
	public static final String ERR_JOBPLANNER_CHECK_JOBCOMPLETE_EVENT = "21";
	public static final String ERR_JOBENGINE_ROLLBACK = "22";
	public static final String ERR_JOBPLANNER_RESYNC_EVENT = "23";
	public static final String ERR_SCHEDPUB_HARVESTER_FAILURE = "24";
	public static final String INFO_JOBENGINE_NOT_READY = "25";
	public static final String INFO_JOBENGINE_MSG_RESENT = "26";
	public static final String WARN_JOBENGINE_MSG_DECAYED = "27";
	public static final String WARN_DECAYED_MSG_HEADERS = "28";
	/**
	 * Unlike its neighbours this label carries no ERR_, INFO_ or WARN_ prefix, but it is used in
	 * the same way.
	 */
	public static final String ONMESSAGE_EXCEPTION = "29";
	public static final String ERR_JOBPLANNER_DROPPEDENDPOINT_EVENT = "30";
	public static final String ERR_JOBPLANNER_DROPPEDSTAGE_EVENT = "31";
	public static final String ERR_JOBPLANNER_REINIT_EPSUCCCOUNTS_EVENT = "32";
	public static final String INFO_EARLY_JMS_MESSAGE = "33";
	public static final String INFO_EARLY_JMS_MESSAGE_RESENT = "34";
	public static final String ERR_OMNIBUS_ROLLBACK = "35";
	/**
	* Do not instantiate.
	*/
	private SMDBMsg(int productId, String bundleName, int packageId) {
		// Only mInst is ever built, so productId, bundleName and packageId always reach MsgCat
		// with the values set on the static field.
		super(productId, bundleName, packageId);
	}

	////////////////////////////////////////////////////////////////////////
	//
	//			MsgObject generators using the default classloader
	//
	////////////////////////////////////////////////////////////////////////

	public static MsgObject getMsgObject(String msgLabel, Object[] args) {
		// Uses the class loader that loaded SMDBMsg, which may differ from the caller's loader in
		// a container.
		MsgObject mo = mInst.getMO(mInst.getClass().getClassLoader(), msgLabel, args);
		return mo;
	}

	public static MsgObject getMsgObject(String msgLabel) {
		// A label with no arguments passes null, not an empty array.
		MsgObject mo = mInst.getMO(mInst.getClass().getClassLoader(), msgLabel, null);
		return mo;
	}

	public static MsgObject getMsgObject(String msgLabel, Object arg) {
		// Wraps a single argument so it becomes element 0, matching the first placeholder
		// position.
		Object[] args = new Object[1];
		args[0] = arg;
		MsgObject mo = mInst.getMO(mInst.getClass().getClassLoader(), msgLabel, args);
		return mo;
	}

	public static MsgObject getMsgObject(String msgLabel, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		MsgObject mo = mInst.getMO(mInst.getClass().getClassLoader(), msgLabel, args);
		return mo;
	}

	public static MsgObject getMsgObject(String msgLabel, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		MsgObject mo = mInst.getMO(mInst.getClass().getClassLoader(), msgLabel, args);
		return mo;
	}

	////////////////////////////////////////////////////////////////////////
	//
	//					 MsgObject generators with ClassLoader
	//
	////////////////////////////////////////////////////////////////////////

	public static MsgObject getMsgObject(ClassLoader cl, String msgLabel, Object[] args) {
		// Lets the caller choose which loader resolves the bundle, for example a component's own
		// loader.
		MsgObject mo = mInst.getMO(cl, msgLabel, args);
		return mo;
	}
	
	public static MsgObject getMsgObject(ClassLoader cl, String msgLabel) {
		// Same null-argument convention as the loader-less label-only form.
		MsgObject mo = mInst.getMO(cl, msgLabel, null);
		return mo;
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgLabel, Object arg) {
		Object[] args = new Object[1];
		args[0] = arg;
		MsgObject mo = mInst.getMO(cl, msgLabel, args);
		return mo;
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgLabel, Object arg1, Object arg2) {
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		MsgObject mo = mInst.getMO(cl, msgLabel, args);
		return mo;
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgLabel, Object arg1, Object arg2, Object arg3) {
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		MsgObject mo = mInst.getMO(cl, msgLabel, args);
		return mo;
	}
}
