package com.garderen.as.server.logic.objectlabel;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message Constants used to create common error message strings from a
 * resource bundle.
 */
public final class ServerLogicObjectLabelMsg extends MsgCat
{
    /**
     * Storage for string constants identifying the resource bundle.
     */
    private static final String BUNDLE = "com.garderen.as.server.logic.objectlabel.ServerLogicObjectLabelMsg";

    /**
     * Storage for integer constants identifying the resource bundle.
     */
    private static final int PACKAGE_ID = 460;
    
    /**
     * Message ID constants.
     */    
    public static final String ERR_NAME_NOT_UNIQUE = "1";
    /**
     * These ids are keys into the resource bundle and must match its entries. Changing a value
     * changes which message is shown. Each primary-name error has a matching localized-name id.
     */
    public static final String ERR_LOCALIZED_NAME_NOT_UNIQUE = "2";
    public static final String ERR_NAME_LENGTH= "3";
    public static final String ERR_LOCALIZED_NAME_LENGTH = "4";
    public static final String ERR_NAME_HAS_RESTRICTED_CHARACTERS = "5";
    public static final String ERR_LOCALIZED_NAME_HAS_RESTRICTED_CHARACTERS = "6";
    public static final String ERR_NAME_HAS_WHITESPACE = "7";
    public static final String ERR_LOCALIZED_NAME_HAS_WHITESPACE = "8";
    
    /**
     * New ids continue the sequence after the highest one in use, so existing bundle keys keep
     * their meaning.
     */
    public static final String ERR_PARENT_LABEL_DOES_NOT_EXIST = "9";
    public static final String ERR_LABEL_TO_DOMAIN_CONVERSION = "10";
    public static final String ERR_DOMAIN_TO_LABEL_CONVERSION = "11";
    public static final String ERR_DOMAIN_COULD_NOT_BE_DETERMINED = "12";
    public static final String ERR_LABEL_DOMAIN_CHANGED = "13";
    public static final String ERR_LABEL_NOT_FOUND = "14";
    public static final String ERR_LABEL_MEMBER_NOT_FOUND = "15";
    public static final String ERR_PROTECTED_LABEL_SPECIFIED_INCORRECTLY = "16";
    public static final String ERR_UNPROTECTED_LABEL_SPECIFIED_INCORRECTLY = "17"; 
    public static final String ERR_MULTI_USER_LABEL_SPECIFIED_INCORRECTLY = "18"; 
    public static final String ERR_SINGLE_USER_LABEL_SPECIFIED_INCORRECTLY = "19";
    public static final String ERR_SINGLE_USER_LABEL_HAS_WRONG_OWNER = "20";   
    public static final String ERR_DOMAIN_LABEL_COULD_NOT_BE_FOUND = "21";
    public static final String ERR_DOMAIN_MISSING_REQUIRED_ASPECT = "22";
    public static final String ERR_LABEL_MISSING_REQUIRED_ASPECT = "23";
    public static final String ERR_REMOVE_PARENT_LABEL = "24";
    public static final String ERR_DOMAIN_LABEL_MEMBERS = "25";
    public static final String ERR_LABEL_PARENTAGE_CYCLE = "26";
 
    /**
     * Used for constructing the message object.
     */
    private static ServerLogicObjectLabelMsg mInst = new ServerLogicObjectLabelMsg(
            26,
            BUNDLE,
            PACKAGE_ID);
    
    /**
     * Private ServerLogicObjectLabelMsg class constructor. Calls the super class
     * constructor.
     *
     * @param   productId  - the product id
     * @param   bundleName - the messages bundle name
     * @param   packageId  - the package id
     */
    private ServerLogicObjectLabelMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Return a MsgObject to construct an exceptions's message.
     *
     * @param   msgId  - the message Id
     * @param   args   - arguments substituted into the resources messages
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(String msgId, Object[] args)
    {
        // Loads the bundle through this class's class loader, so the bundle must be visible to it.
        // A caller that passes a String[] reaches this overload rather than the single-Object one,
        // so its elements become separate arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exceptions's message.
     *
     * @param   msgId - the message Id
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(String msgId)
    {
        // Sends a null argument array, which differs from getMsgObject(id, (Object) null).
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   msgId  - the message Id
     * @param   arg    - the message argument
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg)
    {
        Object[] args = {arg};
        // A null arg still gives a one-element array {null}, not a null array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   msgId  - the message Id
     * @param   arg1   - the message arg1
     * @param   arg2   - the message arg2
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   msgId  - the message Id
     * @param   arg1   - the message arg1
     * @param   arg2   - the message arg2
     * @param   arg3   - the message arg3
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exceptions's message.
     *
     * @param   loader - A class loader to load the localized messages.
     * @param   msgId  - the message Id
     * @param   args   - arguments substituted into the resources messages
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] args)
    {
        // The caller picks the loader, for bundles that this class's own loader cannot see.
        return mInst.getMO(loader, msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exceptions's message.
     *
     * @param   loader - A class loader to load the localized messages.
     * @param   msgId  - the message Id
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId)
    {
        return mInst.getMO(loader, msgId, null);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   loader - A class loader to load the localized messages.
     * @param   msgId  - the message Id
     * @param   arg    - the message argument
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg)
    {
        Object[] args = {arg};
        return mInst.getMO(loader, msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   loader - A class loader to load the localized messages.
     * @param   msgId  - the message Id
     * @param   arg1   - the message arg1
     * @param   arg2   - the message arg2
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1, Object arg2)
    {
        Object[] args = {arg1, arg2};
        return mInst.getMO(loader, msgId, args);
    }
    
    /**
     * Return a MsgObject to construct an exception's message.
     *
     * @param   loader - A class loader to load the localized messages.
     * @param   msgId  - the message Id
     * @param   arg1   - the message arg1
     * @param   arg2   - the message arg2
     * @param   arg3   - the message arg3
     * @return  MsgObject - the message object
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, msgId, args);
    }
}
