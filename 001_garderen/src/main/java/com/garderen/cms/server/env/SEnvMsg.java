/*
 * A message catalog for the env package. Its string IDs identify messages in the named bundle. A
 * single instance is created when the class loads. Every getMsgObject overload packs zero to three
 * arguments into an array, or passes null when there are none, and forwards to getMO. One set of
 * overloads uses this class's own class loader; the other set uses a loader that the caller
 * supplies.
 */
package com.garderen.cms.server.env;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * <B>Definition:</B><br>
 *
 * <br>
 * Message catalog for this package. IDs begin at one, with a number
 * assigned to each message, adding one for each addition.
 */
public final class SEnvMsg extends MsgCat
{

/*/ Package Constants =======================================================*/

    /**
     * Bundle name for this package.
     */
    private static final String BUNDLE = "com.garderen.cms.server.env.SEnvMsg";

    /**
     * The package ID within the product.
     */
    private static final int PACKAGE_ID = 5;

/*/ Product-unique Constants ================================================*/

    public static final String ERR_CLOSE_CONNECTION             ="1";
    public static final String ERR_CLOSE_RESULTS                ="2";
    public static final String ERR_CONFIG                       ="3";
    public static final String INFO_BEFORE_JNDI_LOOKUP          ="4";
    public static final String INFO_AFTER_JNDI_LOOKUP           ="5";
    public static final String ERR_CONNECTION_POOL              ="6";
    public static final String ERR_CONNECTION_POOL_EXHAUSTED    ="7";

    /**
     * Used by Environ.lookupInInitialContext when a name is bound to null, with the name as
     * argument.
     */
    public static final String WARN_NULL_LOOKUP_RESULT         ="8";
    public static final String ERR_BACKGROUND_CREATE_CONNECTION ="9";
    public static final String ERR_BACKGROUND_CREATE_THREAD     ="10";
    public static final String ERRONEOUS_CONNECTION_SETTING     ="11";
    /**
     * Used with a method description such as getUser() as its single argument.
     */
    public static final String EXCEPTION                        ="12";
    /**
     * Used by LazyEnviron when opening its connection fails.
     */
    public static final String ERR_OPEN_CONNECTION              ="13";

/*/ Singleton ===============================================================*/

    private static SEnvMsg mInst =
        new SEnvMsg(7, BUNDLE, PACKAGE_ID);

/*/ Constructor =============================================================*/

    private SEnvMsg(int productId, String bundleName, int packageId) {
        // The product ID, bundle name and package ID are passed unchanged to MsgCat.
        super(productId, bundleName, packageId);
    }

/*/ Accessors ===============================================================*/

    public static MsgObject getMsgObject(String id, Object args[]) {
        // Resolves with the catalog class's own loader, unlike the ClassLoader overloads below
        // that take the caller's.
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id) {
        // Passes null rather than an empty array when the message takes no arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }

    public static MsgObject getMsgObject(String id, Object arg1) {
        // If arg1 has the static type Object[], Java picks the getMsgObject(String, Object[])
        // overload instead, so the array's elements become the arguments.
        Object args[] = { arg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object arg1, Object arg2) {
        Object args[] = { arg1, arg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object arg1, Object arg2, Object arg3) {
        Object args[] = { arg1, arg2, arg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    /**
     * The loader given by the caller is used in place of the catalog class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object args[]) {
        return mInst.getMO(loader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id) {
        return mInst.getMO(loader, id, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg1) {
        Object args[] = { arg1 };

        return mInst.getMO(loader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg1, Object arg2) {
        Object args[] = { arg1, arg2 };

        return mInst.getMO(loader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object arg1, Object arg2, Object arg3) {
        Object args[] = { arg1, arg2, arg3 };

        return mInst.getMO(loader, id, args);
    }
}
