/*
 * Supplies localized message objects for the archive properties package through one shared
 * instance that is created when the class loads. Each getMsgObject overload packs zero to three
 * positional arguments into an array, or passes null when there are none, and hands them with a
 * class loader to the inherited getMO. The overloads without a ClassLoader use the loader that
 * loaded this class; the others use the one the caller supplies.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ArchivePropertiesMsg extends MsgCat {
	private static final String BUNDLE = "com.garderen.as.server.pluggable.archive.ArchivePropertiesMsg";
	private static final int PACKAGE_ID = 172;

	/**
	 * Message keys are numeral strings. Each DISPLAYNAME key is odd and is followed by its
	 * DESCRIPTION key, so 1/2 through 7/8 form pairs, and 9 stands alone.
	 */
	public static final String ARCHIVE_NAME_DISPLAYNAME = "1";
	public static final String ARCHIVE_NAME_DESCRIPTION = "2";
	public static final String PLUGGABLE_CLASS_DISPLAYNAME = "3";
	public static final String PLUGGABLE_CLASS_DESCRIPTION = "4";
	public static final String CONFIGURATION_DISPLAYNAME = "5";
	public static final String CONFIGURATION_DESCRIPTION = "6";
	public static final String SYSTEM_FOLDER_NAME_DISPLAYNAME = "7";
	public static final String SYSTEM_FOLDER_NAME_DESCRIPTION = "8";
	public static final String IGNORE_PROPERTY_OVERRIDING = "9";

	/**
	 * Built eagerly during class initialization, so every static lookup uses this one instance.
	 * The bundle literal equals BUNDLE and the package id is PACKAGE_ID.
	 */
	private static ArchivePropertiesMsg mInst = new ArchivePropertiesMsg(
			26, "com.garderen.as.server.pluggable.archive.ArchivePropertiesMsg",
			PACKAGE_ID);

	/**
	 * Private so that mInst stays the only instance.
	 */
	private ArchivePropertiesMsg(final int productId, final String bundleName,
			final int packageId) {
		super(productId, bundleName, packageId);

	}

	/**
	 * The caller's array is passed through unchanged; a null args array reaches getMO the same way
	 * as in the no-argument overload.
	 */
	public static MsgObject getMsgObject(final String key, final Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(final String msgName) {
		// Passes null rather than an empty array when the message has no arguments.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgName, null);
	}

	public static MsgObject getMsgObject(final String msgName, final Object arg0) {
		final Object args[] = { arg0 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgName, args);
	}

	public static MsgObject getMsgObject(final String msgName, final Object arg0,
			final Object arg1) {
		final Object args[] = { arg0, arg1 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgName, args);
	}

	public static MsgObject getMsgObject(final String msgName, final Object arg0,
			final Object arg1, final Object arg2) {
		final Object args[] = { arg0, arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgName, args);
	}

	/**
	 * The alt variants resolve the bundle through the given class loader instead of the loader
	 * that loaded this class.
	 */
	public static MsgObject getMsgObject(final ClassLoader alt, final String key,
			final Object[] args) {
		return mInst.getMO(alt, key, args);
	}

	public static MsgObject getMsgObject(final ClassLoader alt, final String msgName) {
		return mInst.getMO(alt, msgName, null);
	}

	public static MsgObject getMsgObject(final ClassLoader alt, final String msgName,
			final Object arg0) {
		final Object args[] = { arg0 };
		return mInst.getMO(alt, msgName, args);
	}

	public static MsgObject getMsgObject(final ClassLoader alt, final String msgName,
			final Object arg0, final Object arg1) {
		final Object args[] = { arg0, arg1 };
		return mInst.getMO(alt, msgName, args);
	}

	public static MsgObject getMsgObject(final ClassLoader alt, final String msgName,
			final Object arg0, final Object arg1, final Object arg2) {
		final Object args[] = { arg0, arg1, arg2 };
		return mInst.getMO(alt, msgName, args);
	}
}
