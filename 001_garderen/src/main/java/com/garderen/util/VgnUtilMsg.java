/*
 * Maps named message keys to short numeric strings and builds message objects for them through one
 * shared instance of the MsgCat subclass. Every static getMsgObject overload forwards to that
 * instance's getMO with a class loader, a key and an argument array, so callers such as
 * VgnSQLDataMgr pass only a key constant and up to three arguments. Overloads without a class
 * loader use the loader that loaded this class, while the others let the caller choose it.
 */
package com.garderen.util;

/**
 * Message catalog for the com.garderen.util package.
 * 
 */

public final class VgnUtilMsg
	extends MsgCat
{
	/**
	 * Equals this class's fully qualified name and is handed unchanged to the superclass as the
	 * bundle, together with PACKAGE_ID.
	 */
	private static final String BUNDLE = "com.garderen.util.VgnUtilMsg";
	private static final int PACKAGE_ID = 1;

	/**
	 * Keys are the decimal strings "1" through "78", each used once; a new constant that reused a
	 * value would be looked up as the same message as the older one.
	 */
	public static final String INSTANCE_INFO_NOT_FOUND = "1";
	public static final String VGNCACHEMANAGER_CONFIGURE = "2";
	public static final String VGNCACHEMANAGER_REGISTER_INSTANCE = "3";
	public static final String VGNCACHEMANAGER_INVALIDATE_INSTANCE = "4";
	public static final String VGNCACHEMANAGER_NOTIFY_SUBSCRIBERS = "5";
	public static final String INFO_BEFORE_JNDI_LOOKUP1 = "6";
	public static final String INFO_AFTER_JNDI_LOOKUP1 = "7";
	public static final String INFO_BEFORE_JNDI_LOOKUP2 = "8";
	public static final String INFO_AFTER_JNDI_LOOKUP2 = "9";
	public static final String INDEX_OUT_OF_BOUNDS = "10";
	public static final String ILLEGAL_ARGUMENT = "11";
	public static final String COUNT_LESS_OR_EQUAL_ZERO = "12";
	public static final String FLAG_OUT_OF_BOUNDS = "13";
	public static final String ILLEGAL_TYPE_CODE_LENGTH = "14";
	public static final String WHITESPACE_NOT_ALLOWED_IN_TYPE_CODE = "15";
	public static final String WHITESPACE_NOT_ALLOWED_IN_ID = "16";
	public static final String ILLEGAL_ID_LENGTH = "17";
	public static final String INVALID_HTTP_VAR = "18";
	public static final String CYCLE_IN_GRAPH = "19";
	public static final String OBJECT_ARRAY_TOO_SHORT = "20";

	public static final String ELEMENT_MISSING_ATTRIBUTE = "21";
	public static final String ELEMENT_MISSING_TAG = "22";
	public static final String MULTIPLE_ELEMENTS_WITH_TAG = "23";
	public static final String ELEMENT_NOT_FOUND = "24";
	public static final String UNABLE_TO_GENERATE_GUID = "25";

	public static final String ERR_LICENSE_SIGNATURE = "26";
	public static final String JSAFE_ERROR = "27";
	public static final String PULLPARSER_ATTRIBUTE_NOT_FOUND = "28";
	public static final String PULLPARSER_EXCEPTION = "29";
	public static final String PULLPARSER_EVENT_UNEXPECTED = "30";
	public static final String PULLPARSER_MISSING_START_TAG = "31";
	public static final String PULLPARSER_MISSING_END_TAG = "32";

	public static final String JDBCVERIFY_DRIVER_FILE_INVALID = "33";
	public static final String JDBCVERIFY_NEED_FULLY_QUALIFIED_CLASS_NAME = "34";
	public static final String JDBCVERIFY_DRIVER_NOT_FOUND = "35";
	public static final String JDBCVERIFY_NO_CLASS_IN_DRIVER_FILE = "36";
	public static final String JDBCVERIFY_UNRECOGNIZED_DATABASE = "37";
	public static final String JDBCVERIFY_DRIVER_NOT_FOUND_IN_CLASSPATH = "38";
	public static final String JDBCVERIFY_CONNECTION_FAILED = "39";
	public static final String JDBCVERIFY_CLOSE_CONNECTION_FAILED = "40";
	public static final String PROP_NOT_SET = "41";
	public static final String INVALID_VALUE = "42";
	
	public static final String ERR_DIGEST_LENGTH = "43";
	public static final String VGN_EXCEPTION_MSG_FORMAT = "44";
	public static final String URLDEC_MALFORMED_ENCODED_BYTES = "45";
	public static final String URLDEC_UNSUPPORTED_ENCODING = "46";
	public static final String ILLEGAL_WRITE_ARGUMENTS = "47";
	public static final String INVALID_ACTION_FOR_STATE = "48";
	public static final String INVALID_TAG_NAME = "49";
	public static final String NO_CURRENT_TAG = "50";
	public static final String INVALID_ATTRIBUTE_NAME = "51";
	public static final String SAXPARSER_EXCEPTION = "52";
	public static final String INCORRECT_STORAGE_FOR_ATTRIBUTES = "53";
	public static final String INCORRECT_STORAGE_FOR_REPEATABLE_ELEMENT = "54";
	public static final String INCORRECT_STORAGE_FOR_NESTED_ELEMENT = "55";
	public static final String ELEMENT_REPEATABLE = "56";
	public static final String ELEMENT_NOT_REPEATABLE = "57";
	public static final String ELEMENT_NOT_VALUE = "58";
	public static final String FACTORY_CONFIGURATION_ERROR = "59";
	public static final String PARSER_CONFIGURATION_EXCEPTION = "60";
	/**
	 * VgnSQLDataMgr uses these three: MISSING_REQUIRED_ATTRIBUTE with the name of the absent
	 * configure() argument, ERROR_DURING_NOTIFICATION with no arguments when notify()'s update
	 * touches no row, and ERROR_DURING_INITIALIZATION when insertRow() reports zero inserted rows.
	 */
	public static final String VGNSQLDATAMGR_MISSING_REQUIRED_ATTRIBUTE = "61";
	public static final String VGNSQLDATAMGR_ERROR_DURING_NOTIFICATION = "62";
	public static final String VGNSQLDATAMGR_ERROR_DURING_INITIALIZATION = "63";
	public static final String ERROR_DEL_FILE_DIR = "64";
	public static final String FILE_DELETE_FAILED = "65";
	public static final String PATH_CREATE_FAILED = "66";
	public static final String PATH_NOT_FOUND = "67";
	public static final String ERR_IO_FILE_WRITER_CLOSE = "68";
	public static final String ERR_IO_FILE_READER_CLOSE = "69";
	public static final String ERR_IO_INPUT_STREAM_CLOSE = "70";
	public static final String ERR_IO_INPUT_STREAM_READER_CLOSE = "71";
	public static final String INVALID_XML_CHARACTER = "72";
	public static final String FILE_COPY_FAILED = "73";
	
	public static final String XML_PARSE_EXCEPTION = "74";

	public static final String XML_ELEMENT_NOT_FOUND = "75";

	public static final String XML_ELEMENT_AMBIGUOUS = "76";

	public static final String XML_XPATH_EXCEPTION = "77";

	public static final String XML_XPATH_INVALID = "78";

	/**
	 * Singleton instance of this class
	 */
	private static VgnUtilMsg mInst =
		new VgnUtilMsg(1,
			BUNDLE,
			PACKAGE_ID);
	/**
	 * Constructs a Error Category with a product id, bundle and package id.
	 * 
	 */
	private VgnUtilMsg(int productId, String bundle, int packageId)
	{
		// The constructor is private, so mInst is the only instance; BUNDLE and PACKAGE_ID are
		// compile-time constants, so they already hold their values when mInst is built during
		// class initialization.
		super(productId, bundle, packageId);
	}

	public static MsgObject getMsgObject(String key, Object args[])
	{
		// The caller's array is passed straight through; a String[] argument picks this overload
		// over the single-Object one, so its elements become separate arguments rather than one
		// array argument.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key)
	{
		// Passes null as the argument array, unlike the one-argument overload below, which given a
		// null argument passes a one-element array holding null.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	public static MsgObject getMsgObject(String key, Object arg)
	{
		// Wraps the single argument; VgnSQLDataMgr.configure() reaches this overload when it
		// passes CACHE_NAME or the connection key string.
		Object args[] = { arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		Object args[] = { arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		Object args[] = { arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Same forwarding as the overloads above, but with the caller's class loader in place of the
	 * one that loaded VgnUtilMsg.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object args[])
	{
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key)
	{
		return mInst.getMO(classLoader, key, null);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg)
	{
		Object args[] = { arg };
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader, String key, Object arg1, Object arg2)
	{
		Object args[] = { arg1, arg2 };
		return mInst.getMO(classLoader, key, args);
	}

	public static MsgObject getMsgObject(ClassLoader classLoader,
		String key,
		Object arg1,
		Object arg2,
		Object arg3)
	{
		// Like the three-argument overload without a loader, this builds a three-element array, so
		// the message sees arg1, arg2 and arg3 at indexes 0, 1 and 2.
		Object args[] = { arg1, arg2, arg3 };
		return mInst.getMO(classLoader, key, args);
	}

}
