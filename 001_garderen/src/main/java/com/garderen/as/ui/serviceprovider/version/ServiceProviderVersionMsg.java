/*
 * Maps symbolic names for the version service provider's toolbar, list columns, buttons, image and
 * action URLs, property-sheet titles and errors to string message ids. It turns an id into a
 * MsgObject through a single MsgCat instance set up with this class's bundle name and package id.
 * Each static getMsgObject overload takes an array or packs zero to three loose arguments into
 * one, then forwards them to getMO. The first five overloads pass this class's own class loader to
 * getMO; the last five pass a loader the caller supplies.
 */
package com.garderen.as.ui.serviceprovider.version;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final, with a private constructor, so the only catalog object is the static instance built when
 * the class is initialised.
 */
public final class ServiceProviderVersionMsg extends MsgCat
{

	// constants
	private static final String BUNDLE  = "com.garderen.as.ui.serviceprovider.version.ServiceProviderVersionMsg";
	/**
	 * Passed to the MsgCat constructor together with the bundle name; the workflow catalog uses
	 * 305 here.
	 */
	private static final int PACKAGE_ID = 300;

	// toolbar
	public static final String TXT_LBL_TOOLBAR_VERSION                = "1";


	// service provider
	public static final String TXT_LBL_COL_USER                       = "2";
	public static final String TXT_LBL_VERSION_LABEL                  = "3";
	public static final String TXT_LBL_COL_VERSION_TYPE               = "4";
	public static final String TXT_LBL_VERSION_DATE                   = "5";
	public static final String TXT_LBL_COL_COMMENTS_FOR_VERSION       = "6";
	public static final String TXT_LBL_TAB_TITLE_VERSION_LIST         = "7";

	/**
	 * Ids in this class run from 1 to 47 with no gaps and no repeats, so the next unused id is 48.
	 */
	public static final String TXT_LBL_BTN_NEW_VERSION                = "8";
	public static final String TXT_LBL_BTN_ADD_LABEL                  = "9";
	public static final String TXT_LBL_BTN_RESTORE_VERSION            = "10";
	public static final String TXT_LBL_VERSION_NUMBER                 = "11";
	/**
	 * The workflow catalog has a constant with the same name but id 121; an id is resolved against
	 * the bundle of the class whose getMsgObject receives it, so pair each constant with its own
	 * class.
	 */
	public static final String TXT_LBL_BTN_CANCEL                     = "12";
	public static final String TXT_LBL_VERSION_COMMENT                = "13";
	public static final String TXT_LBL_VERSION_CONTAINER              = "14";



	/**
	 * URL_ entries are plain message ids like the TXT_ ones and go through the same getMsgObject
	 * calls; the class treats every prefix alike.
	 */
	public static final String URL_IMG_BTN_VERSION                    = "15";
	public static final String URL_CONTEXT_VERSION_SP                 = "16";
	public static final String URL_IMG_BTN_NEW                        = "17";
	public static final String URL_IMG_BTN_NEW_ON                     = "18";
	public static final String URL_IMG_BTN_NEW_DISABLED               = "19";
	public static final String URL_IMG_BTN_RESTORE                    = "20";
	public static final String URL_IMG_BTN_RESTORE_ON                 = "21";
	public static final String URL_IMG_BTN_RESTORE_DISABLED           = "22";
	public static final String URL_ACTION_NEW_VERSION                 = "23";
	public static final String URL_ACTION_RESTORE_VERSION             = "24";

	public static final String URL_IMG_BTN_PROP                       = "25";
	public static final String URL_IMG_BTN_PROP_ON                    = "26";
	public static final String URL_IMG_BTN_PROP_DISABLED              = "27";

	public static final String URL_ACTION_PROP_VERSION                = "28";
	public static final String TXT_LBL_BTN_PROP                       = "29";
	public static final String TXT_LBL_GENERAL                        = "30";
	public static final String TXT_LBL_PROPERTY_SHEET_TITLE_VERSION   = "31";

	/**
	 * Error ids are interleaved with label ids in one numbering sequence rather than kept in a
	 * separate range.
	 */
	public static final String ERR_VCM_ID                             = "32";
	public static final String ERR_NO_BEAN                            = "33";
	public static final String ERR_NO_VERSION_AE                      = "34";
	public static final String ERR_NO_VERSION_VE                      = "35";
	public static final String TXT_LBL_VERS_LABEL                     = "36";
	public static final String TXT_LBL_VERS_COMMENT                   = "37";
	public static final String TXT_LBL_VERS_NEW_PROP_TITLE            = "38";
	public static final String TXT_LBL_VERS_PROP_TITLE                = "39";
	public static final String TXT_LBL_NEW_VERS_TITLE                 = "40";
	public static final String TXT_LBL_VERS_TITLE                     = "41";
	public static final String ERR_BUILDING_BUTTONS                   = "42";
	public static final String ERR_CAPABILITIES                   = "43";
	public static final String TXT_LBL_NEW_VERS_ERR_TITLE            = "44";
	public static final String TXT_LBL_BTN_OK                        = "45";
	public static final String TXT_LBL_NEW_VERSION                   = "46";
	public static final String TXT_LBL_BTN_APPLY                     = "47";

	// private members
	private static ServiceProviderVersionMsg mInst = new ServiceProviderVersionMsg(26,BUNDLE,PACKAGE_ID);

	/**
	 * Hands the product value, bundle name and package id straight to MsgCat; it is only called
	 * once, when the static instance is created.
	 */
	private ServiceProviderVersionMsg(int prod, String bundle, int pack)
	{
		super(prod,bundle,pack);
	}

	public static MsgObject getMsgObject(String msgId, Object args[])
	{
		// Uses the class loader that loaded this catalog class, so callers need not supply one.
		return mInst.getMO(mInst.getClass().getClassLoader(),msgId,args);
	}

	public static MsgObject getMsgObject(String msgId)
	{
		// A null argument array tells getMO that the message takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(),msgId,null);
	}

	public static MsgObject getMsgObject(String msgId, Object arg2)
	{
		// Wraps the single argument in a one-element array, so arg2 becomes args[0].
		Object args[] =
			{arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(),msgId,args);
	}

	public static MsgObject getMsgObject(String msgId, Object arg2, Object arg3)
	{
		Object args[] =
			{arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(),msgId,args);
	}

	public static MsgObject getMsgObject(String msgId, Object arg2, Object arg3, Object arg4)
	{
		Object args[] =
			{arg2, arg3, arg4 };
		return mInst.getMO(mInst.getClass().getClassLoader(),msgId,args);
	}

	// pass in ClassLoader methods

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object args[])
	{
		// Same lookup as the loader-less form, but getMO receives the caller's loader instead of
		// this class's own.
		return mInst.getMO(cl,msgId,args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId)
	{
		// Null arguments, as in the overload without a loader.
		return mInst.getMO(cl,msgId,null);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg2)
	{
		Object args[] =
			{arg2 };
		// One-element array built the same way as in the loader-less single-argument form.
		return mInst.getMO(cl,msgId,args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg2, Object arg3)
	{
		Object args[] =
			{arg2, arg3 };
		// Arguments keep their order: arg2 at index 0, arg3 at index 1.
		return mInst.getMO(cl,msgId,args);
	}

	public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg2, Object arg3, Object arg4)
	{
		Object args[] =
			{arg2, arg3, arg4 };
		// Three arguments in order arg2, arg3, arg4, which is the most any loose-argument overload
		// accepts; use the array form for more.
		return mInst.getMO(cl,msgId,args);
	}
}
