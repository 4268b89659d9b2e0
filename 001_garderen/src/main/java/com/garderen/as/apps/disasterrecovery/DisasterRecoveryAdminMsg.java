/*
 * Looks up localized messages for the disaster recovery tool by string key, from a resource bundle
 * named after this class. One shared instance, built when the class is first used, does every
 * lookup through the inherited getMO. The static getMsgObject overloads differ in two ways: how
 * they gather substitution arguments (none, a ready array, or one to three single values packed
 * into an array), and whether the caller or this class supplies the class loader. The key
 * constants run from "1" to "59" without repeats, and each one has to match an entry in the
 * bundle.
 */
package com.garderen.as.apps.disasterrecovery;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The class is final and its constructor private, so mInst below is the only instance and callers
 * use the static methods alone.
 */
public final class DisasterRecoveryAdminMsg extends MsgCat {

	/**
	 * Name of the properties file
	 * the message strings are contained in.
	 */
	private static final String BUNDLE =
		"com.garderen.as.apps.disasterrecovery.DisasterRecoveryAdminMsg";

	/** 
	 * The id of the package that contains the error messages and strings.
	 */
	private static final int PACKAGE_ID = 503;

	/** Message Constant */
	public static final String USAGE = "1";
	/** Message Constant */
	public static final String USAGE_EXTRA = "2";
	/** Message Constant */
	public static final String INVALID_COMMANDLINE = "3";
	/** Message Constant */
	public static final String ERR_BAD_ACTION = "4";
	/** Message Constant */
	public static final String ERR_BAD_TYPE = "5";
	/** Message Constant */
	public static final String ERR_NO_OPTION_ARG = "6";
	/** Message Constant */
	public static final String ERR_INTERNAL = "7";
	/** Message Constant */
	public static final String DISASTER_RECOVERY_NOT_ENABLED = "8";
	/** Message Constant */
	public static final String INF_TOTALS = "9";
	/** Message Constant */
	public static final String PROCESSING_BACKUP_TYPE = "10";
	/** Message Constant */
	public static final String PROCESSING_REMOVE_TYPE = "11";
	/** Message Constant */
	public static final String PROCESSING_RESTORE_TYPE = "12";
	/** Message Constant */
	public static final String PROCESSED_BACKUPS_UPDATE = "13";
	/** Message Constant */
	public static final String TOTAL = "14";
	/** Message Constant */
	public static final String OPERATION_SUCCESS = "15";
	/** Message Constant */
	public static final String ERR_DUPLICATE_OPTION = "16";
	/** Message Constant */
	public static final String ERR_DUPLICATE_CTRL_KEY = "17";
	/** Message Constant */
	public static final String ERR_NO_CTRL_KEY = "18";
	/** Message Constant */
	public static final String ERR_NO_CTRL_KEY_VALUE = "19";
	/** Message Constant */
	public static final String ERR_INVALID_CTRL_KEY = "20";
	/** Message Constant */
	public static final String ERR_INVALID_CTRL_KEY_VALUE = "21";
	/** Message Constant */
	public static final String ERR_NO_WORKING_DIR = "22";
	/** Message Constant */
	public static final String ERR_NO_ACTION = "23";
	/** Message Constant */
	public static final String ERR_NO_ACTION_FILE_PATH_OR_PATTERN_FOR_ACTION = "24";
	/** Message Constant */
	public static final String ERR_FILE_PATH_OR_PATTERN_SET_WITH_TYPE = "25";
	/** Message Constant */
	public static final String ERR_TYPE_REQUIRED_FOR_ACTION = "26";
	/** Message Constant */
	public static final String ERR_UNSUPPORTED_TYPE_FOR_ACTION = "27";
	/** Message Constant */
	public static final String ERR_TYPE_SET_FOR_ACTION = "28";
	/** Message Constant */
	public static final String ERR_FILE_PATH_UNSUPPORTED_FOR_ACTION = "29";
	/** Message Constant */
	public static final String ERR_START_PATH_UNSUPPORTED_FOR_ACTION = "30";
	/** Message Constant */
	public static final String ERR_FILE_PATTERN_UNSUPPORTED_FOR_ACTION = "31";
	/** Message Constant */
	public static final String ERR_NO_FILE_PATH_OR_PATTERN_FOR_ACTION = "32";
	/** Message Constant */
	public static final String ERR_FILE_PATH_AND_START_PATH_SET = "33";
	/** Message Constant */
	public static final String ERR_FILE_PATH_AND_PATTERN_SET = "34";
	/** Message Constant */
	public static final String ERR_NO_START_PATH_FOR_FILE_PATTERN = "35";
	/** Message Constant */
	public static final String ERR_NO_FILE_PATTERN_FOR_START_PATH = "36";
	/** Message Constant */
	public static final String ERR_CONTROL_NOT_SUPPORTED_WITH_ACTION = "37";
	/** Message Constant */
	public static final String ERR_CONTROL_NOT_SUPPORTED_WITH_TYPE = "38";
	/** Message Constant */
	public static final String ERR_DATES_NOT_SUPPORTED_WITH_FILE_PATH_OR_PATTERN_FOR_ACTION = "39";
	/** Message Constant */
	public static final String ERR_BEFORE_DATE_BEFORE_AFTER_DATE = "40";
	/** Message Constant */
	public static final String NO_FILE_BACKUP_PATH_MATCH = "41";
	/** Message Constant */
	public static final String FILE_BACKUP_PATH_MATCH = "42";
	/** Message Constant */
	public static final String NO_FILE_BACKUP_PATTERN_MATCHES = "43";
	/** Message Constant */
	public static final String FILE_BACKUP_PATTERN_MATCHES_SINGLE = "44";
	/** Message Constant */
	public static final String FILE_BACKUP_PATTERN_MATCHES_MULTIPLE = "45";
	/** Message Constant */
	public static final String ALL_DOMAINS_NO_FILE_PATHS = "46";
	/** Message Constant */
	public static final String SINGLE_DOMAIN_NO_FILE_PATHS = "47";
	/** Message Constant */
	public static final String ALL_DOMAINS_FILE_PATH_LIST_HEADING = "48";
	/** Message Constant */
	public static final String SINGLE_DOMAIN_FILE_PATH_LIST_HEADING = "49";
	/** Message Constant */
	public static final String ALL_DOMAINS_NO_FILE_PATTERNS = "50";
	/** Message Constant */
	public static final String SINGLE_DOMAIN_NO_FILE_PATTERNS = "51";
	/** Message Constant */
	public static final String ALL_DOMAINS_FILE_PATTERN_LIST_HEADING = "52";
	/** Message Constant */
	public static final String SINGLE_DOMAIN_FILE_PATTERN_LIST_HEADING = "53";
	/** Message Constant */
	public static final String ALL_DOMAINS_FILE_PATTERN_MATCH_LIST_HEADING = "54";
	/** Message Constant */
	public static final String SINGLE_DOMAIN_FILE_PATTERN_MATCH_LIST_HEADING = "55";
	/** Message Constant */
	public static final String NO_EXISTING_EXTERNAL_FILE_BACKUPS = "56";
	/** Message Constant */
	public static final String EXISTING_EXTERNAL_FILE_BACKUPS_HEADING = "57";

	/** Message Constant */
	public static final String VERIFIED_AFTER_FILTERING_NOTIFICATION = "58";
	/** Message Constant */
	public static final String VERIFIED_BEFORE_FILTERING_NOTIFICATION = "59";

	/**
	 * BUNDLE and PACKAGE_ID are compile-time constants, so their values are in place even though
	 * this field is initialized from them during class loading; the product id is passed to MsgCat
	 * as it stands.
	 */
	private static DisasterRecoveryAdminMsg mInst = new DisasterRecoveryAdminMsg(26, BUNDLE, PACKAGE_ID);

	/**
	 * Constructor.
	 */
	private DisasterRecoveryAdminMsg(int productId,
					 String bundleName,
					 int packageId) {
		// All three values go to MsgCat unchanged; this class adds no state of its own besides
		// mInst.
		super (productId, bundleName, packageId);
	}

	public static MsgObject getMsgObject(String key, Object[] args) {
		// The loader that loaded this class is used, so the bundle is looked up where this class
		// itself was found. args is passed on as given, null or of any length, which is how the
		// driver hands four date strings to USAGE_EXTRA.
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}

	public static MsgObject getMsgObject(String key) {
		// A null argument array means the message is used without substitution values, as the
		// driver does for USAGE.
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, null));
	}

	public static MsgObject getMsgObject(String key, Object arg) {
		// Even a null arg is wrapped in a one-element array, so this overload differs from the
		// key-only one, which passes no array at all.
		Object [] args = new Object[1];
		args[0] = arg;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}

	public static MsgObject
		getMsgObject(String key, Object arg1, Object arg2) {
		Object [] args = new Object[2];
		// Argument order is kept: arg1 goes to index 0 and arg2 to index 1.
		args[0] = arg1;
		args[1] = arg2;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}


	public static MsgObject
		getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		// Three values is the most a single-value overload takes; more than three need the array
		// form.
		Object [] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return (mInst.getMO(mInst.getClass().getClassLoader(), key, args));
	}


	/**
	 * The loader variants let the caller choose which class loader finds the bundle, instead of
	 * this class's own loader.
	 */
	public static MsgObject getMsgObject(ClassLoader loader,
					     String key,
					     Object[] args) {
		return (mInst.getMO(loader, key, args));
	}

	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		// Same as the key-only lookup above, but done through the given loader.
		return (mInst.getMO(loader, key, null));
	}

	public static MsgObject getMsgObject(ClassLoader loader, 
					     String key, Object arg) {
		// Wraps the single value the same way getMsgObject(String, Object) does, then looks it up
		// with the caller's loader.
		Object [] args = new Object[1];
		args[0] = arg;
		return (mInst.getMO(loader, key, args));
	}

	public static MsgObject
		getMsgObject(ClassLoader loader, String key,
			     Object arg1, Object arg2) {
		// Two values in order, index 0 then index 1, looked up through the given loader.
		Object [] args = new Object[2];
		args[0] = arg1;
		args[1] = arg2;
		return (mInst.getMO(loader, key, args));
	}


	public static MsgObject
		getMsgObject(ClassLoader loader, String key, 
			     Object arg1, Object arg2, Object arg3) {
		// Same packing as the three-value form without a loader, with the lookup done through the
		// caller's loader.
		Object [] args = new Object[3];
		args[0] = arg1;
		args[1] = arg2;
		args[2] = arg3;
		return (mInst.getMO(loader, key, args));
	}
}
