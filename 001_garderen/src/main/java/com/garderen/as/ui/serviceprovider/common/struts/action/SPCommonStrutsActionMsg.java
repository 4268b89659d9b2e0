package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * List of the possible msg keys that can be used by SPCommonStrutsActionMsg
 * package.
 *
 */
public final class SPCommonStrutsActionMsg extends MsgCat {

    /**
     * Kept equal to this class's fully qualified name. If the class is moved or renamed, this
     * string does not change with it.
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg";

    private static final int PACKAGE_ID = 241;

    /**
     * Message keys are strings, not numbers, and are passed as messageId to getMsgObject. Each key
     * must exist in the bundle above.
     */
    public static final String ERR_INVALID_PARENT_PROJECT_ID = "1";

    public static final String ERR_PROJECT_PATH_FATAL_ERROR = "2";

    /**
     * One shared instance is created when the class loads, and every static getMsgObject overload
     * delegates to it. The first argument is the product id.
     */
    private static SPCommonStrutsActionMsg mInst = new SPCommonStrutsActionMsg(
            26, BUNDLE,
            PACKAGE_ID);

    /**
     * Creates a new <code>SPCommonStrutsActionMsg</code> instance.
     *
     * @param productId  numeric constant that identifies the product.
     * @param bundleName  name of the file (with fully qualified path from
     *  package) that contains NLS strings.
     * @param packageId  numeric id of the package.
     */
    private SPCommonStrutsActionMsg(int productId, String bundleName,
            int packageId) {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Get the MsgObject.
     * 
     * @param messageId
     *            Identifies the message to be formatted.
     * @param arguments
     *            Arguments to be substituted into the message.
     * @return A Message Object.
     */
    public static MsgObject getMsgObject(String messageId, Object[] arguments) {

        // Looks the bundle up through the class loader that loaded this class. Use the ClassLoader
        // overloads when the bundle lives somewhere else.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId,
                arguments);
    }
    
    /**
     * Get the MsgObject.
     * 
     * @param messageId
     *            Identifies the message to be formatted.
     * @return A message object.
     */
    public static MsgObject getMsgObject(String messageId) {

        // With no arguments, null is passed instead of an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId, null);
    }

    /**
     * Get the MsgObject.
     * 
     * @param messageId
     *            Identifies the message to be formatted.
     * @param obj
     *            Argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(String messageId, Object obj) {

        // Wraps the single argument in a one-element array. A null obj still gives an array of
        // length one, not a null argument list.
        Object[] arguments = { obj };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageId,
                arguments);
    }

    /**
     * Get the MsgObject.
     * 
     * @param message
     *            Identifies the message to be formatted.
     * @param obj1
     *            First argument to be substituted into the message.
     * @param obj2
     *            Second argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(String message, Object obj1,
            Object obj2) {

        // Argument order is kept: obj1 is substituted first and obj2 second.
        Object[] arguments = { obj1, obj2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), message,
                arguments);
    }

    /**
     * Get the MsgObject.
     * 
     * @param message
     *            Identifies the message to be formatted.
     * @param obj1
     *            First argument to be substituted into the message.
     * @param obj2
     *            Second argument to be substituted into the message.
     * @param obj3
     *            Third argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(String message, Object obj1,
            Object obj2, Object obj3) {

        // Same as above, with obj3 substituted third.
        Object[] arguments = { obj1, obj2, obj3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), message,
                arguments);
    }
    
    /**
     * Get the MsgObject.
     * 
     * @param classLoader
     *            The class loader that contains the message bundle.
     * @param messageId
     *            Identifies the message to be formatted.
     * @param arguments
     *            Arguments to be substituted into the message.
     * @return A Message Object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
            String messageId, Object[] arguments) {

        // Same as the overload without a loader, except the bundle is resolved through the
        // caller's class loader.
        return mInst.getMO(classLoader, messageId, arguments);
    }

    /**
     * Get the MsgObject.
     * 
     * @param classLoader
     *            The class loader that contains the message bundle.
     * @param messageId
     *            Identifies the message to be formatted.
     * @return A message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
            String messageId) {

        // No arguments, so null is passed rather than an empty array.
        return mInst.getMO(classLoader, messageId, null);
    }

    /**
     * Get the MsgObject.
     * 
     * @param classLoader
     *            The class loader that contains the message bundle.
     * @param messageId
     *            Identifies the message to be formatted.
     * @param obj
     *            Argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
            String messageId, Object obj) {

        // A null obj still gives a one-element array.
        Object[] arguments = { obj };
        return mInst.getMO(classLoader, messageId, arguments);
    }

    /**
     * Get the MsgObject.
     * 
     * @param classLoader
     *            The class loader that contains the message bundle.
     * @param message
     *            Identifies the message to be formatted.
     * @param obj1
     *            First argument to be substituted into the message.
     * @param obj2
     *            Second argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
            String message, Object obj1, Object obj2) {

        Object[] arguments = { obj1, obj2 };
        return mInst.getMO(classLoader, message, arguments);
    }

    /**
     * Get the MsgObject.
     * 
     * @param classLoader
     *            The class loader that contains the message bundle.
     * @param message
     *            Identifies the message to be formatted.
     * @param obj1
     *            First argument to be substituted into the message.
     * @param obj2
     *            Second argument to be substituted into the message.
     * @param obj3
     *            Third argument to be substituted into the message.
     * @return A message object.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
            String message, Object obj1, Object obj2, Object obj3) {

        Object[] arguments = { obj1, obj2, obj3 };
        return mInst.getMO(classLoader, message, arguments);
    }

}
