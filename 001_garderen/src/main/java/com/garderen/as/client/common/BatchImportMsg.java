package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for batch import. All lookups go through the single private instance below.
 */
public final class BatchImportMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.client.common.BatchImportMsg";
    private static final int PACKAGE_ID = 423;
    /**
     * Keys are decimal strings passed unchanged to getMO. Each one must stay unique, because
     * renumbering a key changes which message its callers get.
     */
    public static final String BATCH_IMPORT_USAGE_ERROR_INVALD_ARGS = "1";
    public static final String BATCH_IMPORT_EXECUTION_ERROR = "2";
    public static final String BATCH_IMPORT_VCM_HOST_UNKNOWN = "3";
    public static final String BATCH_IMPORT_ADDITIONAL_ARGS = "4";
    public static final String BATCH_IMPORT_INVALID_HOST_PORT_FORMAT = "5";
    public static final String BATCH_IMPORT_ARGS_MISSING = "6";
    public static final String BATCH_IMPORT_QUERY_OPTION_MISSING = "7";
    public static final String BATCH_IMPORT_VCM_LOGIN_SUCCESS = "8";
    public static final String BATCH_IMPORT_PROCESS_START = "9";
    public static final String BATCH_IMPORT_USER_OPTION_MISSING = "10";
    public static final String BATCH_IMPORT_PASSWORD_OPTION_MISSING = "11";
    public static final String BATCH_IMPORT_HOST_OPTION_MISSING = "12";
    public static final String BATCH_IMPORT_USERNAME_EMPTY = "13";
    public static final String BATCH_IMPORT_PASSWORD_EMPTY = "14";
    public static final String BATCH_IMPORT_HOST_EMPTY = "15";
    public static final String BATCH_IMPORT_PROTOCOL_NOT_SUPPORTED = "16";
    public static final String BATCH_IMPORT_MISSING_SSL_PROPS = "17";
    public static final String BATCH_IMPORT_MISSING_SSL_PROPS_FILE = "18";
    /**
     * The constructor arguments repeat the literals of BUNDLE and PACKAGE_ID, so editing those
     * constants does not change this instance. It is created once, when the class is loaded.
     */
    private static BatchImportMsg mInst = new BatchImportMsg(26, "com.garderen.as.client.common.BatchImportMsg", 423);
    
    /**
	 * Constructor.
	 */
	private BatchImportMsg(final int productId, final String bundleName, final int packageId)
    {
        // The constructor is private, so mInst is the only instance there is.
        super(productId, bundleName, packageId);
    }
    
    /**
	 * <p>
	 * This method returns a message object for the given Key. Since no classloader was given, we will use
	 * a classloader connected to the msgcat class by default.
	 * </p>
	 * 
	 * @param key
	 *    The key that maps to the message id.
	 * @param args
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final String key, final Object[] args)
	{
		// The class is final, so mInst.getClass() is always BatchImportMsg, and this is the loader
		// of this class.
		return mInst.getMO(mInst.getClass().getClassLoader(), key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key. Since no classloader was given, we will use
	 * a classloader connected to the msgcat class by default.
	 * </p>
	 * 
	 * @param key
	 *    The key that maps to the message id.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final String key)
	{
		// Passes null arguments, for messages with no placeholders.
		return mInst.getMO(mInst.getClass().getClassLoader(), key , null);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key. Since no classloader was given, we will use
	 * a classloader connected to the msgcat class by default.
	 * </p>
	 * 
	 * @param key
	 *    The key that maps to the message id.
	 * @param o
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final String key, final Object o)
	{
		// An Object[] argument binds to the Object[] overload instead, so its elements fill
		// separate placeholders. To pass an array as a single argument, cast it to Object.
		final Object[] args = {o};
		
		return mInst.getMO(mInst.getClass().getClassLoader(), key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key. Since no classloader was given, we will use
	 * a classloader connected to the msgcat class by default.
	 * </p>
	 * 
	 * @param key
	 *    The key that maps to the message id.
	 * @param o1, o2
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final String key, final Object o1, final Object o2)
	{
		// Arguments fill the placeholders in this order.
		final Object[] args = {o1, o2};
		
		return mInst.getMO(mInst.getClass().getClassLoader(), key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key. Since no classloader was given, we will use
	 * a classloader connected to the msgcat class by default.
	 * </p>
	 * 
	 * @param key
	 *    The key that maps to the message id.
	 * @param o1, o2, o3
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final String key, final Object o1, final Object o2, final Object o3)
	{
		final Object[] args = {o1, o2, o3};
		
		return mInst.getMO(mInst.getClass().getClassLoader(), key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key, loaded with the given classloader.
	 * </p>
	 * 
	 * @param classLoader
	 *    The class loader to use when loading the message object.
	 * @param key
	 *    The key that maps to the message id.
	 * @param args
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final ClassLoader classLoader,
                                         final String key, final Object[] args)
	{
		// The given loader is passed through unchanged. The overloads without a loader use the
		// loader of this class.
		return mInst.getMO(classLoader, key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key, loaded with the given classloader.
	 * </p>
	 * 
	 * @param classLoader
	 *    The class loader to use when loading the message object.
	 * @param key
	 *    The key that maps to the message id.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final ClassLoader classLoader, final String key)
	{
		// Passes null arguments, for messages with no placeholders.
		return mInst.getMO(classLoader, key , null);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key, loaded with the given classloader.
	 * </p>
	 * 
	 * @param classLoader
	 *    The class loader to use when loading the message object.
	 * @param key
	 *    The key that maps to the message id.
	 * @param o
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final ClassLoader classLoader, final String key, final Object o)
	{
		// An Object[] argument binds to the Object[] overload instead, unless it is cast to
		// Object.
		final Object[] args = {o};
		
		return mInst.getMO(classLoader, key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key, loaded with the given classloader.
	 * </p>
	 * 
	 * @param classLoader
	 *    The class loader to use when loading the message object.
	 * @param key
	 *    The key that maps to the message id.
	 * @param o1, o2
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final ClassLoader classLoader,
                                         final String key,
                                         final Object o1, final Object o2)
	{
		final Object[] args = {o1, o2};
		
		return mInst.getMO(classLoader, key , args);
	}
	
	/**
	 * <p>
	 * This method returns a message object for the given Key, loaded with the given classloader.
	 * </p>
	 * 
	 * @param classLoader
	 *    The class loader to use when loading the message object.
	 * @param key
	 *    The key that maps to the message id.
	 * @param o1, o2, o3
	 *    The arguments to use for the placeholders in the message.
	 * @return The MsgObject for the required key. 
	 */
	public static MsgObject getMsgObject(final ClassLoader classLoader,
                                         final String key,
                                         final Object o1, final Object o2, final Object o3)
	{
		final Object[] args = {o1, o2, o3};
		
		return mInst.getMO(classLoader, key , args);
	}
}
