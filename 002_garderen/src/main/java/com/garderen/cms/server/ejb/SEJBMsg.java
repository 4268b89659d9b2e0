/*
 * Builds message objects for this package's errors and info notices through one shared catalog
 * instance. A single SEJBMsg is created when the class loads, from this class's name, product id 7
 * and package id 4. Every static getMsgObject overload forwards to the inherited getMO with a
 * class loader, a message id and an argument array. The overloads differ only in whether the
 * caller supplies the class loader and in packing zero to three loose arguments into that array.
 */
package com.garderen.cms.server.ejb;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *	Message catalog for the server EJB package.
 */
public final class SEJBMsg extends MsgCat
{
	/**
	 * Fully qualified name of this class, handed to the inherited MsgCat constructor as its bundle
	 * name.
	 */
	private static final String BUNDLE = "com.garderen.cms.server.ejb.SEJBMsg";
	/**
	 * Passed to the catalog along with the bundle name and the product id 7 used in mInst.
	 */
	private static final int PACKAGE_ID = 4;

	/**
	 * Private, so the only instance is mInst and callers reach the catalog through the static
	 * methods.
	 */
	private SEJBMsg( int prodid, String bundCat, int packId )
	{
		super( prodid, bundCat, packId );
	}

	/**
	 * Ids are numeric strings that callers pass as msgid; the numbering has gaps, with no constant
	 * for 20, 21 or 70.
	 */
	public static final String ERR_EJB_LOAD = "1";
	public static final String ERR_EJB_REMOVE = "2";
	public static final String ERR_EJB_FIND_BY_PROJ_PATH = "3";
	public static final String ERR_FIND_DG_BY_NAME = "4";
	public static final String ERR_FIND_BY_PLACEMENT_PATH = "5";
	public static final String ERR_CLOSING_FILE = "6";
	public static final String ERR_OPENING_FILE = "7";
	public static final String ERR_UPDATING_CONFIG = "8";
	public static final String ERR_ADD_PLACEMENT_PATH = "9";
	public static final String ERR_HAS_PLACEMENT_PATH = "10";
	public static final String ERR_REM_PLACEMENT_PATH = "11";
	public static final String ERR_OBJECT_NOT_FOUND = "12";
	public static final String ERR_SCHEDOPS_TIMERNOTDEF = "13";
	public static final String ERR_SCHEDOPS_INIT = "14";
	public static final String ERR_UPLOAD = "15";
	public static final String ERR_DOWNLOAD = "16";
	public static final String ERR_FIND_FS_BY_NAME = "17";
	public static final String ERR_FIND_RS_BY_NAME = "18";
	public static final String ERR_FIND_OBJECT_GROUP_BY_NAME = "19";
	public static final String ERR_FIND_PKG_BY_NAME = "22";
	public static final String ERR_PKG_EXPORT = "23";
	public static final String ERR_PKG_NOT_EXPORTED	= "24";
	public static final String ERR_EXTRACTING_PKG_IMP_HANDLER = "25";
	public static final String ERR_DUPLICATE_PKG_NAME = "26";
	public static final String ERR_PKG_IMPORT = "27";
	public static final String ERR_NULL_PAYLOAD = "28";
	public static final String ERR_FILE_ITEM_UPDATED = "29";
	public static final String ERR_CLOSING_ASSOC_QUERY = "30";
	public static final String ERR_CLOSING_CAT_QUERY = "31";
	public static final String ERR_LOADING_DATA_OBJECT = "32";
	public static final String ERR_NULL_BUNDLE = "33";
	public static final String ERR_NULL_BUNDLE_AT = "34";
	public static final String ERR_NULL_NAME = "35";
	public static final String ERR_NULL_TYPE = "36";
	public static final String ERR_NULL_NAMEARRAY = "37";
	public static final String ERR_NULL_TYPEARRAY = "38";
	public static final String ERR_UNEQUAL_LENGTH = "39";
	public static final String ERR_RESTORING_OBJECT = "40";
	public static final String ERR_SET_NULL_OBJECT_ID = "41";
	public static final String ERR_OBJECT_NOT_IN_PKG = "42";
	public static final String ERR_NULL_ID = "43";
	public static final String ERR_NULL_REC_ID = "44";
	public static final String ERR_NOT_REC_TYPE = "45";
	public static final String ERR_DELETED_OBJECT_TYPE = "46";
	public static final String ERR_GET_NULL_OBJECT_ID = "47";
	public static final String ERR_CHECKING_FOR_LOCK = "48";
	public static final String ERR_INVALID_FUNCTION_CALL = "49";
	public static final String ERR_CMS_OBJECT_ID_NOT_FOUND = "50";
	public static final String ERR_NOT_IN_EXPORT_STATE = "51";
	public static final String ERR_NOT_IN_DONE_STATE = "52";
	public static final String ERR_NOT_IN_DOWNLOADED_STATE = "53";
	public static final String ERR_ENTITY_WITH_ID_NOT_FOUND = "54";
	public static final String ERR_INVALID_FUNCTION_REQUEST = "55";
	public static final String ERR_INVALID_FILE_NAME = "56";
	public static final String ERR_NOT_DG_TYPE = "57";
	public static final String ERR_NOT_PROJECT_TYPE = "58";
	public static final String ERR_NOT_TAXONOMY_TYPE = "59";
	public static final String ERR_NOT_PACKAGE_TYPE = "60";
	public static final String ERR_NOT_FILE_SOURCE_TYPE = "61";
	public static final String ERR_NOT_PROJECT_ITEM_TYPE = "62";
	public static final String ERR_NOT_WFDEF_TYPE = "63";
	public static final String ERR_NOT_WFPAYLOAD_TYPE = "64";
	public static final String ERR_NOT_GROUP_TYPE = "65";
	public static final String ERR_NOT_REC_SRC_TYPE = "66";
	public static final String ERR_NULL_PARAMETER = "67";
	/**
	 * The two INFO_ ids share one numbering with the ERR_ ids; only the prefix tells them apart in
	 * this class.
	 */
	public static final String INFO_BEFORE_JNDI_LOOKUP = "68";
	public static final String INFO_AFTER_JNDI_LOOKUP = "69";
	public static final String ERR_NOT_CONTENT_SOURCE_TYPE = "71";
	public static final String ERR_NOT_PACKAGE_MANIFEST_TYPE = "72";
	public static final String ERR_NOT_PACKAGE_FILE_TYPE = "73";

	/**
	 * Created once during class initialization, before any static method can run, so every
	 * getMsgObject call finds it set.
	 */
	private static SEJBMsg mInst = new SEJBMsg( 7, BUNDLE, PACKAGE_ID );
	/**
	 * Passes args through unchanged; a call with an Object[] or String[] binds here rather than to
	 * the single-Object overload because the array type is more specific, so the array is not
	 * wrapped a second time.
	 */
	public static MsgObject getMsgObject( String msgid, Object args[] )
	{
		// Without an explicit loader, the loader that loaded SEJBMsg is used.
		return mInst.getMO( mInst.getClass().getClassLoader(), msgid, args );
	}
	public static MsgObject getMsgObject( String msgid )
	{
		// Passes null, not an empty array, as the arguments.
		return mInst.getMO( mInst.getClass().getClassLoader(), msgid, null );
	}
	public static MsgObject getMsgObject( String msgid, Object args )
	{
		// Wraps one argument in a one-element array; for example, getMsgObject(ERR_NULL_NAME, "x")
		// reaches getMO(loader, "35", {"x"}).
		Object arg[] = { args };
		return mInst.getMO( mInst.getClass().getClassLoader(), msgid, arg );
	}

	public static MsgObject getMsgObject( String msgid, Object args1, Object args2 )
	{
		// Loose arguments keep their order as array positions 0 and 1.
		Object args[] = { args1, args2 };
		return mInst.getMO( mInst.getClass().getClassLoader(), msgid, args );
	}

	public static MsgObject getMsgObject( String msgid, Object args1, Object args2, Object args3 )
	{
		// Positions 0, 1 and 2 follow the argument order.
		Object args[] = { args1, args2, args3 };
		return mInst.getMO( mInst.getClass().getClassLoader(), msgid, args );
	}

	/**
	 * Loader-taking overloads mirror the ones above but use the caller's loader instead of the one
	 * that loaded SEJBMsg.
	 */
	public static MsgObject getMsgObject( ClassLoader cl, String msgid, Object args[] )
	{
		return mInst.getMO( cl, msgid, args );
	}
	public static MsgObject getMsgObject( ClassLoader cl, String msgid )
	{
		// As in the loader-less form, no arguments means a null array.
		return mInst.getMO( cl, msgid, null );
	}
	public static MsgObject getMsgObject( ClassLoader cl, String msgid, Object args )
	{
		Object arg[] = { args };
		// One argument becomes a one-element array, as in the loader-less form.
		return mInst.getMO( cl, msgid, arg );
	}

	public static MsgObject getMsgObject( ClassLoader cl, String msgid, Object args1, Object args2 )
	{
		Object args[] = { args1, args2 };
		return mInst.getMO( cl, msgid, args );
	}

	public static MsgObject getMsgObject( ClassLoader cl, String msgid, Object args1, Object args2, Object args3 )
	{
		Object args[] = { args1, args2, args3 };
		return mInst.getMO( cl, msgid, args );
	}
}
