package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The <code>ServiceProviderMOStrutsLogicMsg</code> class provides public access
 * to localized messages.
 * <p>
 * To use this class to generate a message object for use in an exception, use the
 * following code:
 * <p>
 * <code>
 * rMessageObject = ServiceProviderMOStrutsLogicMsg.getMsgObject("1");
 * </code>
 */
public final class ServiceProviderMOStrutsLogicMsg extends MsgCat {

    /**
     * BUNDLE - name of this message catalog
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ServiceProviderMOStrutsLogicMsg";

    /**
     * PACKAGE_ID - identifier of this package's message catalog.
     */
    private static final int PACKAGE_ID = 262;

    // List all constants representing error names
    public static final String ERR_ASSET_ID_PATH = "1";

    // Create instance of message catalog class
    private static ServiceProviderMOStrutsLogicMsg mInst = new ServiceProviderMOStrutsLogicMsg(26, BUNDLE,
            PACKAGE_ID);

    /**
     * Constructor, passes the catalog identification to MsgCat.
     **/
    private ServiceProviderMOStrutsLogicMsg(int productId, String bundleName, int packageId) {
        // The private constructor keeps mInst as the only instance; the catalog identity is passed
        // through unchanged.
        super(productId, bundleName, packageId);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param  key     error code string
     * @param  args    message object arguments
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        // Looks the bundle up through the loader that loaded this class; args are passed through
        // as given, null included.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Creates a message object for the error at key without parameters.
     * @param  key     error code string
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(String key) {
        // Equivalent to the Object[] overload with null args.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Creates a message object for the error at key with a single parameter arg.
     * @param  key     error code string
     * @param  arg  message object argument
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(String key, Object arg) {
        // A null arg still yields the one-element array {null}, unlike the no-argument overload,
        // which passes a null array.
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param  key     error code string
     * @param  arg1    message object argument 1
     * @param  arg2    message object argument 2
     * @return MsgObject mapped to given error code.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Arguments keep their given order in the array.
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param  key     error code string
     * @param  arg1    message object argument 1
     * @param  arg2    message object argument 2
     * @param  arg3    message object argument 3
     * @return MsgObject mapped to given error code.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        // Arguments keep their given order in the array.
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param loader The class loader to use.
     * @param  key     error code string
     * @param  args    message object arguments
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        // The caller's loader replaces this class's own; use it when the bundle must be resolved
        // through another loader.
        return mInst.getMO(loader, key, args);
    }

    /**
     * Creates a message object for the error at key without parameters.
     * @param loader The class loader to use.
     * @param  key     error code string
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        // Equivalent to the loader overload with null args.
        return mInst.getMO(loader, key, null);
    }

    /**
     * Creates a message object for the error at key with a single parameter arg.
     * @param loader The class loader to use.
     * @param  key     error code string
     * @param  arg  message object argument
     * @return MsgObject mapped to given error code
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        // A null arg still yields {null}, not a null array.
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param loader The class loader to use.
     * @param  key     error code string
     * @param  arg1    message object argument 1
     * @param  arg2    message object argument 2
     * @return MsgObject mapped to given error code.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    /**
     * Creates a message object for the error at key with parameters args.
     * @param loader The class loader to use.
     * @param  key     error code string
     * @param  arg1    message object argument 1
     * @param  arg2    message object argument 2
     * @param  arg3    message object argument 3
     * @return MsgObject mapped to given error code.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
