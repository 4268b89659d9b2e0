package com.garderen.cms.server.thumbnail;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Localization utility class for the thumbnail package, extending
 * com.garderen.util.MsgCat. Use the static getMsgObject methods to obtain
 * a MsgObject for a message key.
 */
public final class ThumbnailMsg extends MsgCat {
    /**
     * defining the source bundle name
     */
    private static final String BUNDLE = "com.garderen.cms.server.thumbnail.ThumbnailMsg";
    /**
     * Passed to MsgCat together with the product id given to mInst.
     */
    private static final int PACKAGE_ID = 35;


    /**
     * defining the constants used for accessing the msg bundle
     */
    // General exceptions	    
	public static final String EXCEPTION = "1";
	/**
	 * Each value is a key in the BUNDLE resource. Renumbering a constant without the bundle breaks
	 * its lookup, and two constants must never share a value.
	 */
	public static final String PROPERTY_UNDEFINED = "2"; 
	public static final String FILE_SYSTEM_EXCEPTION = "3";
	public static final String DENY = "4";	    // access denied
	public static final String UNAUTHENTICATED = "5";	    // not authenticated
	public static final String UNAUTHORIZED = "6";	    // not authorized
	/**
	 * Takes one argument, the user name, which is null when there is no principal.
	 */
	public static final String ACCESSED_DENIED = "7";

	public static final String IMAGE_READER_EXCEPTION = "8";
	public static final String ERR_MO_NOT_FOUND = "9";
	public static final String ERR_SRC_IMAGE_URL_ISNULL = "10";
	public static final String ERR_RETRIEVING_SRC_IMAGE_URL = "11";
	
	public static final String CONFIG_EXCEPTION = "12";
    public static final String ERROR_CANNOT_FIND_STATIC_FILE = "13";
    public static final String ERROR_READING_SOURCE_IMAGE = "14";
	/**
	 * Takes one argument, the request's servlet path.
	 */
	public static final String INVALID_URI = "15";
	public static final String INVALID_FILENAME = "16";
	public static final String REFRESH = "17";
	public static final String CLEAR = "18";
	/**
	 * Takes two arguments: the 1-based attempt number and the accumulated delay in milliseconds.
	 */
	public static final String RETRY = "19";
	public static final String ERROR_IMAGE_TOO_LARGE = "20";
	
	   // Sys Prop
    public static final String ERR_FORMATTING_SYSPROP_IMG_SIZE = "21";
    
    //External items
    public static final String EXTERNAL_PROVIDER_NOT_FOUND = "22";
    public static final String EXTERNAL_ITEM_NOT_FOUND = "23";
    public static final String EXTERNAL_ITEM_NOT_THUMBNAILABLE = "24";
    public static final String EXTERNAL_ITEM_UNABLE_TO_RETRIEVE_THUMBNAIL = "25";

	/**
	 * The single shared catalogue instance, created when the class loads. Every static getter
	 * delegates to it.
	 */
	private static ThumbnailMsg mInst = new ThumbnailMsg(7, BUNDLE, PACKAGE_ID);

    /**
     * Creates a new ThumbnailMsg object
     */
    private ThumbnailMsg(final int productId, final String bundleName, final int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param args
     *            the message arguments
     */
    public static MsgObject getMsgObject(final String errorCode, final Object[] args) {
        // Resolves the bundle through this class's own loader, so the result does not depend on
        // the caller's loader.
        return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     */
    public static MsgObject getMsgObject(final String errorCode) {
        // Passing null args yields the message without arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, null);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final String errorCode, final Object arg) {
        // A null arg still becomes a one-element array holding null, not an empty argument list.
        final Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), errorCode, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param code
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg1
     *            is an object that is passed to the MsgObject
     * @param arg2
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final String code, final Object arg1, final Object arg2) {
        // Arguments are passed in the order given, arg1 before arg2.
        final Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), code, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param code
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg1
     *            is an object that is passed to the MsgObject
     * @param arg2
     *            is an object that is passed to the MsgObject
     * @param arg3
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final String code, final Object arg1, final Object arg2, final Object arg3) {
        final Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), code, args);
    }    
    
    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param classLoader
     *  	The classloader to use.
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param args
     *            the message arguments
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String errorCode, final Object[] args) {
        // These overloads let the caller choose which loader resolves the bundle.
        return mInst.getMO(classLoader, errorCode, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param classLoader
     *  	The classloader to use.	 
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String errorCode) {
        return mInst.getMO(classLoader, errorCode, null);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param classLoader
     *  	The classloader to use.	    
     * @param errorCode
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String errorCode, final Object arg) {
        final Object[] args = { arg };
        return mInst.getMO(classLoader, errorCode, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param classLoader
     *  	The classloader to use.	    
     * @param code
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg1
     *            is an object that is passed to the MsgObject
     * @param arg2
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String code, 
    		final Object arg1, final Object arg2) {
        final Object[] args = { arg1, arg2 };
        return mInst.getMO(classLoader, code, args);
    }

    /**
     * A static function so you don't have to keep initializing it
     * 
     * @param classLoader
     *  	The classloader to use.
     * @param code
     *            is a string that defines the unique error identifier. you can
     *            use the constants defined for this class
     * @param arg1
     *            is an object that is passed to the MsgObject
     * @param arg2
     *            is an object that is passed to the MsgObject
     * @param arg3
     *            is an object that is passed to the MsgObject
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String code, 
    		final Object arg1, final Object arg2, final Object arg3) {
        final Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(classLoader, code, args);
    }        
    
}
