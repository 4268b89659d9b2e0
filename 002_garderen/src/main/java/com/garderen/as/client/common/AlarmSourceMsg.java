package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Defines the message keys for the alarm source message bundle.
 */
public final class AlarmSourceMsg extends MsgCat {

    // --------------------------------------------------------------------------
    // private final static
    // --------------------------------------------------------------------------

    /**
     *  Class name for message bundle.
     */
    private final static String BUNDLE      = "com.garderen.as.client.common.AlarmSourceMsg";

    /**
     *  Package identifier within the MsgCat, associated with the
     *  message bundle.
     */
    private final static int PACKAGE_ID   = 419;

    /**
     * The resource key that is used to obtain the
     * message for a SYSTEM alarm source
     */

    public static final String SYSTEM                   = "1";

    /**
     * The resource key that is used to obtain the
     * message for a APPLICATION alarm source
     */

    public static final String APPLICATION              = "2";

    /**
     * The resource key that is used to obtain the
     * message for a PUBLISH alarm source
     */

    public static final String PUBLISH                  = "3";

    /**
     * The resource key that is used to obtain the
     * message for a ENDPOINT alarm source
     */

    public static final String ENDPOINT                 = "4";

    /**
     * The resource key that is used to obtain the
     * message for a RESOURCE alarm source
     */

    public static final String RESOURCE                 = "5";

    /**
     * The resource key that is used to obtain the
     * message for a AUTOPUBLISH alarm source
     */

    public static final String AUTOPUBLISH              = "6";

    /**
     * The resource key that is used to obtain the
     * message for a JOB alarm source
     */

    public static final String JOB                      = "7";

    /**
     * The resource key that is used to obtain the
     * message for a SEARCH alarm source
     */

    public static final String SEARCH                   = "8";

    /**
     * The resource key that is used to obtain the
     * message for a THUMBNAIL alarm source
     */

    public static final String THUMBNAIL                = "9";

    /**
     * The resource key that is used to obtain the
     * message for a ARCHIVE alarm source
     */

    public static final String ARCHIVE                  = "10";

    /**
     * Defines the singleton instance of this class.
     */
    private static AlarmSourceMsg   mInst = new AlarmSourceMsg(26, BUNDLE,PACKAGE_ID);

    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------

    /**
     *  Creates an instance of the class.
     */
    private AlarmSourceMsg(int productId, String bundleName, int packageId) {
        // Call the parent class constructor
        super(productId, bundleName, packageId);
    }

    // --------------------------------------------------------------------------
    // public static methods
    //---------------------------------------------------------------------------

    static public MsgObject getMsgObject(String key, Object[] args) {
        // AlarmSource.toMsgObject builds the key with Integer.toString(getValue()). Each source
        // value therefore needs a key here with the same digits, for example ARCHIVE and 10.
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key) {
        // Passes null for the arguments, since source names take no placeholders.
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,null));
    }

    static public MsgObject getMsgObject(String key, Object arg){
        // Wraps one value as the only argument.
        Object[] args = { arg };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        // Null values keep their positions.
        Object[] args = { arg1, arg2 };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    static public MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        // Three arguments is the most any overload takes.
        Object[] args = { arg1, arg2, arg3 };
        return(mInst.getMO(mInst.getClass().getClassLoader(),key,args));
    }

    /**
     * The loader overloads find the bundle through the given loader and otherwise behave like the
     * forms above.
     */
    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object[] args) {
        return(mInst.getMO(loader,key,args));
    }

    static public MsgObject getMsgObject(ClassLoader loader, String  key) {
        // Same as the no-argument form, using the given loader.
        return(mInst.getMO(loader,key,null));
    }

    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg) {
        // Wraps one value, using the given loader.
        Object[] args = { arg };
        return(mInst.getMO(loader,key,args));
    }

    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg1, Object arg2) {
        // Two values, using the given loader.
        Object[] args = { arg1, arg2 };
        return(mInst.getMO(loader,key,args));
    }

    static public MsgObject getMsgObject(ClassLoader loader, String  key, Object arg1, Object arg2, Object arg3) {
        // Three values, using the given loader.
        Object[] args = { arg1, arg2, arg3 };
        return(mInst.getMO(loader,key,args));
    }

}
