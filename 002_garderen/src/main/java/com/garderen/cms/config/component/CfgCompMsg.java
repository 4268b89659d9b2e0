/*
 * Builds localized message objects for configuration components through one private instance,
 * created once with a fixed product id, this bundle name and the package id. Every static
 * getMsgObject overload forwards to the inherited getMO. The overloads without a loader resolve
 * through the class loader of CfgCompMsg itself, while the others use the caller's loader.
 * Fixed-arity overloads pack their arguments into an array in call order, and the forms without
 * arguments pass null instead of an array.
 */
package com.garderen.cms.config.component;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Contains message ids and accessors depicting messages for Config components.
 */
public final class CfgCompMsg extends MsgCat {
	/**
	 * aux information used by MSGCat - see its documentation
	 */
	private static final String BUNDLE = "com.garderen.cms.config.component.CfgCompMsg";
	private static final int PACKAGE_ID = 22;

	/** Message Constants */
	public static final String V7_PRODUCT_LABEL = "1";
	/**
	 * Ids run as consecutive numeric strings starting at "1", so a new message should take the
	 * next unused value to keep every id distinct.
	 */
	public static final String CONTENT_MGMT_SVCS_LABEL = "2";
	public static final String CONTENT_DEP_SVCS_LABEL = "3";
	public static final String CMS_COMPONENT_LABEL = "4";
	public static final String STAGE_GROUP_LABEL = "5";
	public static final String STAGE_INSTANCE_LABEL = "6";
	public static final String DA_GROUP_LABEL = "7";
	public static final String DA_INSTANCE_LABEL = "8";
	public static final String VIGNETTE_RT_SVCS_LABEL = "9";
	public static final String SERVER_COORDINATES_LABEL = "10";
	public static final String ERR_CACHING_SERVICES_NA_TO_MGMTSTAGE = "11";
	public static final String CACHE_LABEL = "12";
	public static final String CACHE_SERVICES_LABEL = "13";
	public static final String TEMPLATING_LABEL = "14";
	public static final String LINK_MANAGEMENT_LABEL = "15";
	public static final String ERR_NO_LINK_MANAGEMENT_COMPONENT = "16";
	public static final String ERR_NO_TAS_COMPONENT = "17";
	public static final String TAS_LABEL = "18";
	public static final String RENDER_LABEL = "19";
	public static final String ERR_RENDITION_SYSTEM_COMPONENT_NOT_FOUND = "20";
	public static final String GLOBAL_COMPONENT_LABEL = "21";
	public static final String CONTENT_BEAN_COMPONENT_LABEL = "22";
	public static final String GLOBAL_SEARCH_COMPONENT_LABEL = "23";
	public static final String SEARCH_PROPERTIES_COMPONENT_LABEL = "24";
	public static final String GLOBAL_ARCHIVE_COMPONENT_LABEL = "25";
	public static final String ARCHIVE_PROPERTIES_COMPONENT_LABEL = "26";
	
	/**
	 * Created during class initialization, so every static accessor can use it without a null
	 * check; the private constructor keeps it the only instance.
	 */
	private static CfgCompMsg mInst = new CfgCompMsg(7, BUNDLE, PACKAGE_ID);

	private CfgCompMsg(int productId, String bundleName, int packageId) {
		// prevents instantiation from external
		super(productId, bundleName, packageId);
	}

	// accessors available via the static instance (mInst)!
	public static MsgObject getMsgObject(String msgId, Object[] args) {
		// Uses the loader that loaded CfgCompMsg, not the caller's; callers whose messages live
		// under another loader need the ClassLoader overloads below.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}
	
	public static MsgObject getMsgObject(String msgId) {
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
	}

	public static MsgObject getMsgObject(String msgId, Object arg) {
		// Even a null arg becomes a one-element array here; a literal null written as the second
		// argument instead binds to the Object[] overload, which passes null itself.
		Object[] args = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	public static MsgObject getMsgObject(
		String msgId,
		Object arg1,
		Object arg2,
		Object arg3) {
		// Arguments keep their call order, so arg1 is always element 0 of the array handed to
		// getMO.
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
	}

	/**
	 * Same lookups as above, but resolved through the loader the caller supplies.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] args) {
		return mInst.getMO(loader, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgId) {
		return mInst.getMO(loader, msgId, null);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg) {
		Object[] args = { arg };
		return mInst.getMO(loader, msgId, args);
	}

	public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1, Object arg2) {
		Object[] args = { arg1, arg2 };
		return mInst.getMO(loader, msgId, args);
	}

	public static MsgObject getMsgObject(
		ClassLoader loader,
		String msgId,
		Object arg1,
		Object arg2,
		Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, msgId, args);
	}
	
}
