/*
 * Holds the message ids of this package's catalog and offers static getMsgObject overloads that
 * turn an id plus optional arguments into a MsgObject through one shared instance. The overloads
 * differ in two ways only: whether the caller supplies the class loader, and how the arguments are
 * given. Each one forwards to getMO on the shared instance.
 */
package com.garderen.as.server.logic.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicCommonMsg extends MsgCat
{
	/**
	 * Bundle name handed to the MsgCat constructor together with the package id.
	 */
	private static final String BUNDLE = "com.garderen.as.server.logic.common.ServerLogicCommonMsg";
	private static final int PACKAGE_ID = 133;

	/**
	 * Ids are strings, not numbers, and each one is the key passed as msgId to getMsgObject. Their
	 * values run from "1" to "39", and each value appears once in this class.
	 */
	public static final String ERR_SERVERLOGICCOMMON_DOTHIS = "1";
	public static final String ERR_SERVERLOGICCOMMON_GETPERSISTOR = "2";
	public static final String ERR_NOT_IMPLEMENTED = "3";
	public static final String ERR_CAN_NOT_REMOVE_NEW_OBJECT = "4";
	public static final String ERR_CAN_NOT_GENERATE_XML_FOR_NEW_OBJECT = "5";
	public static final String ERR_PRE_PERSIST_VETO_ON_COMMIT = "6";
	public static final String ERR_PRE_PERSIST_VETO_ON_REMOVE = "7";

	public static final String ERR_SERVERLOGICCOMMON_REMOTABLEPAGINGLIST_DISPATCHER = "8";
        
	// Error message while moving the catalog under root node
	public static final String ERR_MO_CANNOT_BE_MOVED_TO_ROOT= "9";
	
	// Error message while touching new object
	public static final String ERR_CAN_NOT_TOUCH_NEW_OBJECT = "10";

	// Error message while object is locked
	public static final String ERR_OBJECT_LOCKED_BY_OTHERS = "11";
	
	public static final String ERR_RETRIEVING_PLUGGABLE_COMP = "12";
	public static final String ERR_OBJECT_SNAPSHOT_OUTDATED = "13";
	public static final String ERR_OBJECT_PREVIOUSLY_REMOVED = "14";
	
	public static final String ERR_EJB_REMOTE_EXCEPTION = "15";
	public static final String ERR_WRITING_TO_WRITER = "16";
	public static final String ERR_IMPORTING_XML = "17";
	public static final String ERR_CREATING_XML_HANDLER = "18";
	public static final String ERR_CLEARING_CACHE = "19";
	public static final String ERR_OBJECT_NOT_INSTANCEOF_CORRECT_CLASS = "20";
	public static final String ERR_NAME_REQUIRED = "21";
	public static final String ERR_NAME_EXCEEDS_MAXIMUM_LENGTH = "22";
	public static final String ERR_DESCRIPTION_EXCEEDS_MAXIMUM_LENGTH = "23";
	public static final String ERR_NAME_HAS_RESTRICTED_CHARACTERS = "24";
	public static final String ERR_NAME_HAS_WHITESPACE = "25";
    public static final String ERR_NULL_PARAMETER = "26";
	public static final String ERR_INVALID_PARAMETER = "27";
	public static final String ERR_STRING_PARAM_INVALID_SIZE = "28";
	public static final String ERR_FINDING_REF_CHANGE_PENDING = "29";
	public static final String ERR_FINDING_REF_CHANGE_PENDING_OT = "30";
	public static final String ERR_MO_DATA_READ = "31";
	
	// Error message when the translation workflow definition is missing
	public static final String ERR_MISSING_TRANSLATE_WF_DEFINITION = "32";
	
	// Error message for problems with the translation program task
	public static final String ERR_TRANSLATION_PROGRAM_TASK_FAILED = "33";
	
	// Error messages for DB initialization
	public static final String ERR_INITIALIZING_DBCONNECTION = "34";
	public static final String ERR_INVALID_STAGE = "35";
	
        //Error while updating publish status of a mo
	public static final String ERR_WHILE_UPDATING_PUBLISH_STATUS = "36";
	public static final String ERR_WHILE_RETRIEVING_PUBLISH_STATUS = "37";
        
        // attempt to use primitive persistence when it is not configured for
        // the mo type. 
        public static final String ERR_MO_NOT_CFG_FOR_PRIMITIVE_PERSISTENCE = "38";

	// error when we attempt to use primitive persistence on management
	public static final String ERR_PRIMITIVE_PERSISTENCE_ON_MGMT = "39";

	/**
	 * This single instance is created eagerly when the class is loaded. The private constructor
	 * keeps other code from making another, and every static method below reads this field.
	 */
	private static ServerLogicCommonMsg mInst =
			new ServerLogicCommonMsg(26, BUNDLE, PACKAGE_ID);

	private ServerLogicCommonMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * Overloads without a ClassLoader pass the loader of this catalog's own class. The args array
	 * is forwarded as given, so a null array reaches getMO as null.
	 */
	public static MsgObject getMsgObject(String msgId, Object[] args)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	public static MsgObject getMsgObject(String msgId)
	{
		// The id-only form passes null as args, not an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
	}

	public static MsgObject getMsgObject(String msgId, Object param)
	{
		// Separate arguments are wrapped into an array in call order, so getMsgObject(id, a, b)
		// hands getMO the array {a, b}. A null argument still occupies its slot.
		Object[] args = { param };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	public static MsgObject getMsgObject(String msgId, Object param1, Object param2)
	{
		Object[] args = { param1, param2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	public static MsgObject getMsgObject(String msgId, Object param1, Object param2, Object param3)
	{
		Object[] args = { param1, param2, param3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	/**
	 * These overloads let the caller choose the class loader for the lookup. Apart from that, they
	 * build the args array exactly like the forms above.
	 */
	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object[] args)
	{
		return mInst.getMO(cl, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId)
	{
		return mInst.getMO(cl, msgId, null);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object param)
	{
		Object[] args = { param };
		return mInst.getMO(cl, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object param1, Object param2)
	{
		Object[] args = { param1, param2 };
		return mInst.getMO(cl, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object param1, Object param2, Object param3)
	{
		Object[] args = { param1, param2, param3 };
		return mInst.getMO(cl, msgId, args);
	}
}
