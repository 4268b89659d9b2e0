package com.garderen.as.ui.common.util;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for this package. Each constant is a string key into the UtilMsg bundle, and
 * callers pass it to getMsgObject.
 */
public final class UtilMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.ui.common.util.UtilMsg";

    private static final int PACKAGE_ID = 374;

    // MsgObject ids that map to key values in the UtilMsg message bundle
    public static final String ERR_OVERWRITE_OF_REQUEST_OBJECT = "1";
    public static final String ERR_BEAN_NOT_OF_RIGHT_TYPE = "2";
    public static final String ERR_CANNOT_FIND_MULTPPART_CLASS = "3";
    public static final String INSTANTIATION_EXCEPTION_WHEN_INSTANTIATE_MULTIPART_CLASS = "4";
    public static final String ILLEGALACCESS_EXCEPTION_WHEN_INSTANTIATE_MULTPPART_CLASS = "5";
    public static final String ERR_TRANSFORMER = "6";
    public static final String ERR_GET_CONTENT_INSTANCE = "7";
    public static final String ERR_EJB_REMOTE_EXCEPTION = "8";
    public static final String ERR_AT_MOST_ONE_NUM_SEPARATOR_SYMBOL = "9";
    public static final String ERR_INVALID_NUMBER_SYMBOL = "10";
    public static final String ERR_PARSING_STR_TO_NUMBER = "11";
    public static final String ERR_INVALID_INT_SYMBOL = "12";
    public static final String ERR_ILLEGAL_NUM_SYMBOL_POSITION = "13";

    public static final String ERR_FINDING_MESSAGE_BUNDLE = "14";
    public static final String ERR_FINDING_MESSAGE_FIELD = "15";
    public static final String ERR_FINDING_MESSAGE_METHOD = "16";
    public static final String ERR_RETRIEVING_MESSAGE = "17";
    public static final String ERR_UNEXPECTED_NULL_VALUE_FOR_KEY = "18";
    
    /**
     * A single shared instance, created when the class loads. The constructor is private, so this
     * is the only instance.
     */
    private static UtilMsg mInst = new UtilMsg(26, BUNDLE, PACKAGE_ID);

    private UtilMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    // Helper method for error message catalog
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // These overloads load the bundle through the class loader that loaded UtilMsg.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Helper methods for no arg message
    public static MsgObject getMsgObject(String key)
    {
        // No-argument messages pass null for the args array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }
    
    // Helper methods for one arg message
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // The one-, two- and three-argument forms only wrap their arguments in an array, in order,
        // for substitution.
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Helper methods for two args message
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Helper methods for three args message
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The following calls are the same as those above but take the class loader
     * used to load the message bundle.
     */
    // Helper method for error message catalog
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        // These overloads use the caller's class loader, for when the bundle must be found from
        // another loader.
        return mInst.getMO(loader, key, args);
    }
    
    // Helper methods for no arg message
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }
    
    // Helper methods for one arg message
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }
    
    // Helper methods for two args message
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }
    
    // Helper methods for three args message
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }

}
