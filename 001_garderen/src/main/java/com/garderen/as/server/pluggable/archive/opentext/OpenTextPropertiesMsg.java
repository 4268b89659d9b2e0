package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * MsgCat for the OpenText Archive properties.
 */
public final class OpenTextPropertiesMsg extends MsgCat 
{
    /** Bundle name for MsgCat. */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.archive.opentext.OpenTextPropertiesMsg";
    /** Package ID. */
    private static final int PACKAGE_ID = 174;
    /** The Strings which must be i18n. */
    
    public static final String ENGINE_NAME = "1";
    /**
     * These keys are what OpenTextProperties passes when it builds each PropertyMetadata.
     * Renumbering one changes the text shown for that property, and a key with no entry in the
     * bundle fails to resolve when that class is initialized.
     */
    public static final String PROTOCOL_DISPLAYNAME = "2";
	public static final String PROTOCOL_DESCRIPTION = "3";
	public static final String HOST_DISPLAYNAME = "4";
	public static final String HOST_DESCRIPTION = "5";
	public static final String PORT_DISPLAYNAME = "6";
	public static final String PORT_DESCRIPTION = "7";
	public static final String USER_DISPLAYNAME = "8";
	public static final String USER_DESCRIPTION = "9";
	public static final String USER_PASSWORD_DISPLAYNAME = "10";
	public static final String USER_PASSWORD_DESCRIPTION = "11";
	/**
	 * Keys "12" and "13" sit between the user-password and archive-password keys. The numbering of
	 * later keys depends on them keeping their place.
	 */
	public static final String ARCHIVE_NAME_DISPLAYNAME = "12";
	public static final String ARCHIVE_NAME_DESCRIPTION = "13";
	public static final String ARCHIVE_PASSWORD_DISPLAYNAME = "14";
	public static final String ARCHIVE_PASSWORD_DESCRIPTION = "15";
	public static final String ARCHIVE_DIRECTORY_DISPLAYNAME = "16";
	public static final String ARCHIVE_DIRECTORY_DESCRIPTION = "17";
	public static final String ARCHIVE_INTERVAL_DISPLAYNAME = "18";
	public static final String ARCHIVE_INTERVAL_DESCRIPTION = "19";
	public static final String ARCHIVE_REVALIDATION_INTERVAL_DISPLAYNAME = "20";
	public static final String ARCHIVE_REVALIDATION_INTERVAL_DESCRIPTION = "21";
	public static final String SEARCH_CONTEXT_DISPLAYNAME = "22";
	public static final String SEARCH_CONTEXT_DESCRIPTION = "23";
	
	/**
	 * Display names and descriptions for the authentication endpoint. Those getters fall back to
	 * protocol, host and port, but their labels come from these keys.
	 */
	public static final String AUTHENTICATION_PROTOCOL_DISPLAYNAME = "24";
	public static final String AUTHENTICATION_PROTOCOL_DESCRIPTION = "25";
	public static final String AUTHENTICATION_HOST_DISPLAYNAME = "26";
	public static final String AUTHENTICATION_HOST_DESCRIPTION = "27";
	public static final String AUTHENTICATION_PORT_DISPLAYNAME = "28";
	public static final String AUTHENTICATION_PORT_DESCRIPTION = "29";
	public static final String ELPARTITION_ID_DISPLAYNAME = "30";
	public static final String ELPARTITION_ID_DESCRIPTION = "31";
	public static final String OBJECT_LABELS_IN_RENDITIONS_DISPLAYNAME = "32";
	public static final String OBJECT_LABELS_IN_RENDITIONS_DESCRIPTION = "33";
	public static final String FULL_EXPORT_XML_RENDITION_DISPLAYNAME = "34";
	public static final String FULL_EXPORT_XML_RENDITION_DESCRIPTION = "35";
    
    /** Instance of the msgCat. */
    private static OpenTextPropertiesMsg mInst = new OpenTextPropertiesMsg(26, BUNDLE, PACKAGE_ID);
    
    /**
     * Constructor.
     * 
     * @param productId product id.
     * @param bundleName bundlename associated with the msgCat.
     * @param packageId unique ID for this msgCat.
     */
    private OpenTextPropertiesMsg(int productId, String bundleName, int packageId)
    {
        // Product id 26 matches OpenTextMsg, while package id 174 keeps these keys from colliding
        // with its keys "1" and "2".
        super(productId, bundleName, packageId);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param params message parameters
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object[] params) 
    {
        // Looks up through the class loader that loaded this class. OpenTextProperties calls
        // getMsgObject(String) during its own static initialization, so the bundle must be
        // reachable from this loader at that point.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @return message object
     */
    public static MsgObject getMsgObject(String key) 
    {
        // Passes null params. This is the overload every property definition in OpenTextProperties
        // uses.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1) 
    {
        Object[] params = new Object[] { arg1 };
        // A single argument is wrapped into a one-element array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) 
    {
        Object[] params = new Object[] { arg1, arg2 };
        // Arguments keep their order: arg1 fills the first placeholder, arg2 the second.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog. Uses the class
     * loader associated with this class.
     * 
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @param arg3 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) 
    {
        Object[] params = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param params message parameters
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] params) 
    {
        // The caller supplies the loader used to locate BUNDLE.
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key) 
    {
        // Passes null params with the caller's loader.
        return mInst.getMO(loader, key, null);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1) 
    {
        Object[] params = new Object[] { arg1 };
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) 
    {
        Object[] params = new Object[] { arg1, arg2 };
        return mInst.getMO(loader, key, params);
    }
    
    /**
     * Retrieves a msgObject from message catalog using the given
     * class loader.
     * 
     * @param loader classLoader for this msgObject
     * @param key message catalog key
     * @param arg1 message arg
     * @param arg2 message arg
     * @param arg3 message arg
     * @return message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) 
    {
        Object[] params = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, params);
    }
}
