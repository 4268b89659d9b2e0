/*
 * Serves as the message catalog for site logic: one instance, built once in the static block,
 * resolves the string keys below through the MsgCat base class. A caller passes a key constant
 * plus up to three arguments, or an explicit array, to a getMsgObject overload. Each overload
 * packs its arguments into an Object array and calls the base getMO with a class loader. The
 * overloads without a ClassLoader parameter use the loader that loaded this class.
 */
package com.garderen.as.server.logic.site;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicSiteMsg extends MsgCat
{
	/**
	 * Fully qualified name of this class, passed to the base constructor as the bundle name in the
	 * static block.
	 */
	private static final String s_strMsgName = "com.garderen.as.server.logic.site.ServerLogicSiteMsg";

	/**
	 * Package ID of this catalog, the same value the static block passes to the constructor.
	 */
	private static final int s_iPkgID = 136;

	/**
	 * Singleton that every getMsgObject overload reads. Static initializers run in textual order,
	 * so this explicit null is applied before the static block at the end of the class assigns the
	 * instance. Moving that block above this declaration would reset the field to null, and every
	 * lookup would then throw a NullPointerException.
	 */
	private static ServerLogicSiteMsg mInst = null;

	/**
	 * Keys are numeric strings. TXT_LBL_ keys name labels and ERR_ keys name error texts, and both
	 * prefixes draw on one shared number sequence. Each constant has its own value and "11" is not
	 * assigned, so a new key must take a string that no other constant uses.
	 */
	public static final String TXT_LBL_HOME = "1";

	public static final String TXT_LBL_UNASSIGNED_CONTENT = "2";

	public static final String TXT_LBL_ARCHIVED_CONTENT = "3";

	public static final String TXT_LBL_APPLICATION_ASSETS = "4";

	public static final String ERR_COMMIT_SITE_PERSIST_FAILED = "5";

	public static final String ERR_CREATE_CHANNEL_FAILED = "6";

	public static final String ERR_REMOVE_SITE = "7";

	public static final String ERR_REMOVE_CHANNEL = "8";

	public static final String ERR_DUPLICATE_SITE_ADD = "9";

	public static final String ERR_INVALID_PARAMETER = "10";

	public static final String ERR_DUPLICATE_SITE_BUSINESS = "12";

	public static final String ERR_COMMIT_SITE_CONTENT_TYPE = "13";

	public static final String ERR_REMOVE_SITE_CONTENT_TYPE = "14";

	public static final String ERR_DUPLICATE_SITE_CONTENT_TYPE = "15";

	public static final String ERR_COMMIT_SITE_BUSINESS = "16";

	public static final String ERR_REMOVE_SITE_BUSINESS = "17";

	public static final String ERR_FIND_CONTENT_TYPES = "18";

	public static final String ERR_DUPLICATE_SITE_URL_ADD = "19";

	/**
	 * A label key sitting among the error keys; its number follows the shared sequence, not the
	 * prefix.
	 */
	public static final String TXT_LBL_SITE_SUPPORT_CONTENT_TYPES = "20";

	public static final String ERR_SITE_DELETION_OF_PUBLISHED_SITE_PROHIBITED = "21";

	public static final String ERR_SITE_DELETION_OF_PUBLISHED_BUSINESS_OBJECT_PROHIBITED = "22";

	public static final String ERR_SITE_NAME_HAS_WHITESPACE = "23";

	public static final String ERR_SITE_URL_HAS_WHITESPACE = "24";

	public static final String ERR_SITE_NAME_LENGTH = "25";

	public static final String ERR_SITE_URL_LENGTH = "26";

	public static final String ERR_SITE_DESCRIPTION_LENGTH = "27";

	public static final String ERR_DUPLICATE_SITE_FIND = "28";

	public static final String ERR_DUPLICATE_SITE_URL_FIND = "29";

	public static final String ERR_EXISTING_SITE_CONTENT_TYPE = "30";

	public static final String ERR_SITE_NAME_HAS_RESTRICTED_CHARACTERS = "31";

	public static final String ERR_SITE_URL_IS_MALFORMED = "32";

	public static final String ERR_EXISTING_STAGE_ASSOC_NAME = "33";

	public static final String ERR_GET_JOBIDS = "34";

	public static final String ERR_EJB_REMOTE_EXCEPTION = "35";

	public static final String ERR_FIND_ACTIVE_JOBS = "36";

	public static final String ERR_REMOVE_BO = "37";

	public static final String ERR_GET_DEPPOLICY = "38";

	public static final String ERR_SITE_URL_HAS_PROTOCOL = "39";

	public static final String ERR_SITE_URL_HAS_NON_USASCII_CHARACTERS = "40";

	public static final String ERR_RETRIEVING_SITE_ATTRIBUTE = "41";

	public static final String ERR_DEPLOYMENT_GROUPS_DEPRECATED = "42";

	public static final String ERR_DELETE_SITE_WITH_JOBS = "43";

	public static final String ERR_DUPLICATE_DELIVERY_SITE_NAME_FIND = "44";

	public static final String ERR_DELIVERY_SITE_LENGTH = "45";

	public static final String ERR_DELIVERY_SYSTEM_TYPE_NAME_LENGTH = "46";

	public static final String ERR_INTERVAL_SIZE = "47";

	public static final String ERR_INTERVAL_TYPE = "48";

	public static final String ERR_BUFFER_SIZE = "49";

	public static final String ERR_BUFFER_TYPE = "50";

	public static final String ERR_STARTTIME_VALUE = "51";

	public static final String ERR_STARTTIME_SCHEDULED_VALUE_DEFINED = "52";

	public static final String ERR_BUFFER_CANNOT_BE_SET = "53";

	public static final String ERR_STARTTIME_CANNOT_BE_SET = "54";

	public static final String ERR_FINDING_SCHEDULED_OPERATION = "55";

	public static final String ERR_COMMITTING_SCHEDULED_OPERATION = "56";

	public static final String ERR_EXISTING_FORMAT = "57";

	public static final String ERR_MISSING_FORMAT = "58";

	public static final String ERR_MISSING_TEMPLATE = "59";

	public static final String ERR_SITE_DELIVERY_SITE_NOT_UNIQUE = "60";

	public static final String ERR_DELIVERY_SITE_URI_HAS_NON_USASCII_CHARACTERS = "61";

	public static final String ERR_DELIVERY_SYSTEM_DOES_NOT_MATCH = "62";

	public static final String ERR_INVALID_TEMPLATE_TYPE = "63";

	public static final String ERR_REMOTE_EXCEPTION = "64";

	public static final String ERR_TEMPLATE_ASSOCIATIONS_EXIST = "65";

	public static final String ERR_SITE_APPINSTANCENAME_LENGTH = "66";

	public static final String ERR_SITE_APPINSTANCENAME_HAS_NON_USASCII_CHARACTERS =
		"67";

	public static final String ERR_RETRIEVING_APPINSTANCEVALUE = "68";

	/**
	 * Private, so the only instance is the one the static block builds; the arguments go straight
	 * to MsgCat.
	 */
	private ServerLogicSiteMsg(
		int iProductID,
		String strBundleName,
		int iPkgID)
	{
		super(iProductID, strBundleName, iPkgID);
	}

	/**
	 * The caller's array reaches getMO as the same reference, and the loader is this class's own.
	 */
	public static MsgObject getMsgObject(String strKey, Object[] args)
	{
		return mInst.getMO(
			mInst.getClass().getClassLoader(),
			strKey,
			args);
	}

	/**
	 * Passes null rather than an empty array for the arguments; what that means is left to getMO.
	 */
	public static MsgObject getMsgObject(String strKey)
	{
		return mInst.getMO(
			mInst.getClass().getClassLoader(),
			strKey,
			null);
	}

	/**
	 * Wraps one argument in a one-element array. A null arg1 still gives an array of length 1
	 * holding null, which differs from the key-only overload, where the array itself is null.
	 */
	public static MsgObject getMsgObject(String strKey, Object arg1)
	{
		Object[] args = new Object[1];
		args[0] = arg1;

		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * The two arguments become args[0] and args[1] in the order given.
	 */
	public static MsgObject getMsgObject(
		String strKey,
		Object arg1,
		Object arg2)
	{
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;

		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * Like the two-argument form, with the third argument in args[2].
	 */
	public static MsgObject getMsgObject(
		String strKey,
		Object arg1,
		Object arg2,
		Object arg3)
	{
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;

		return mInst.getMO(mInst.getClass().getClassLoader(), strKey, args);
	}

	/**
	 * Uses the caller's class loader in place of this class's own, for callers that need lookups
	 * through a different loader.
	 */
	public static MsgObject getMsgObject(
		ClassLoader classloader,
		String strKey,
		Object[] args)
	{
		return mInst.getMO(classloader, strKey, args);
	}

	/**
	 * Loader-taking counterpart of the key-only overload; it also passes null arguments.
	 */
	public static MsgObject getMsgObject(ClassLoader classloader, String strKey)
	{
		return mInst.getMO(classloader, strKey, null);
	}

	/**
	 * Same one-element wrapping as the loader-less single-argument form.
	 */
	public static MsgObject getMsgObject(
		ClassLoader classloader,
		String strKey,
		Object arg1)
	{
		Object[] args = new Object[1];
		args[0] = arg1;

		return mInst.getMO(classloader, strKey, args);
	}

	/**
	 * Two arguments in order, with the caller's class loader.
	 */
	public static MsgObject getMsgObject(
		ClassLoader classloader,
		String strKey,
		Object arg1,
		Object arg2)
	{
		Object[] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;

		return mInst.getMO(classloader, strKey, args);
	}

	/**
	 * Three arguments in order, with the caller's class loader.
	 */
	public static MsgObject getMsgObject(
		ClassLoader classloader,
		String strKey,
		Object arg1,
		Object arg2,
		Object arg3)
	{
		Object[] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return mInst.getMO(classloader, strKey, args);
	}

	/**
	 * Runs once when the class is initialized, after mInst's null initializer has run. It creates
	 * the singleton with product ID 26, the bundle name in s_strMsgName, and package ID 136.
	 */
	static
	{
		mInst =
			new ServerLogicSiteMsg(26, s_strMsgName, 136);
	}
}
