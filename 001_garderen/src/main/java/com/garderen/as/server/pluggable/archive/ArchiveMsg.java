/*
 * Message catalog for the archive package. A single instance, built from product id 26, this
 * package's bundle name and package id 171, answers every static lookup. Each overload packs zero
 * to three arguments into an array, passing null when there are none, and calls getMO. Overloads
 * without a ClassLoader pass the loader that loaded ArchiveMsg.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ArchiveMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.server.pluggable.archive.ArchiveMsg";

	private static final int PACKAGE_ID = 171;

	/**
	 * Message keys for getMsgObject, looked up with this catalog's bundle.
	 */
	public static final String UNSUPPORTED_CLASS = "1";

	public static final String ARCHIVE_NOT_CONFIGURED = "2";

	public static final String ERR_ELS_DATA_COLLECTION_TARGET_NOT_FOUND = "3";

	public static final String ARCHIVE_CONFIG_VALIDATION = "4";

	public static final String ARCHIVE_ERROR = "5";

	public static final String ERR_RENDITION_DUP_MIME_TYPE = "6";

	/**
	 * Created during class initialization, so it exists before any static lookup runs.
	 */
	private static ArchiveMsg mInst =
		new ArchiveMsg(26, BUNDLE, PACKAGE_ID);

	private ArchiveMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	// The following methods are simple wrapper for super's getMO() methods.
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key) {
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
	 * Lets the caller choose the class loader passed to getMO in place of ArchiveMsg's own.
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

	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2,
	        Object arg3) {
		Object[] args = { arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
