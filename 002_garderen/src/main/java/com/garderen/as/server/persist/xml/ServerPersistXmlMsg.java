/*
 * Message catalog for this package's XML persistence errors, held as one instance created when the
 * class loads. The ERR_ constants are message keys. Each getMsgObject overload packs zero to three
 * arguments into an array and passes them with the key to the inherited getMO, using either this
 * class's class loader or one the caller supplies.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPersistXmlMsg extends MsgCat {
	/**
	 * Keys are decimal strings looked up in the bundle named by BUNDLE.
	 */
	public static final String ERR_PARSE_ERROR = "1";
	public static final String ERR_PARSE_ERROR_STR = "2";
	public static final String ERR_IO_ERROR_READING_VCM_SNAPSHOT_XML = "3";
	public static final String ERR_TRANSFORMING_VCM_SNAPSHOT_XML = "4";
	public static final String ERR_ROOT_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML = "5";
	public static final String ERR_TABLE_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML = "6";
	public static final String ERR_COLUMNS_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML = "7";
	public static final String ERR_COLUMN_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML = "8";
	public static final String ERR_ROW_OR_LOBS_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML = "9";
	public static final String ERR_INVALID_AGENT_TYPE = "10";

	private static final int PACKAGE_ID = 152;
	private static final String BUNDLE = "com.garderen.as.server.persist.xml.ServerPersistXmlMsg";
	/**
	 * Sole instance; the constructor is private, so every lookup goes through the static
	 * getMsgObject methods.
	 */
	private static ServerPersistXmlMsg mInst = new ServerPersistXmlMsg(26, BUNDLE, 152);

	private ServerPersistXmlMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Resolves the bundle through the class loader that loaded this class.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}
	
	public static MsgObject getMsgObject(String key) {
		// Passes null as the argument array when the message takes no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}
	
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
	 * These overloads let the caller choose which loader resolves the bundle; otherwise they pack
	 * arguments like the ones above.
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
