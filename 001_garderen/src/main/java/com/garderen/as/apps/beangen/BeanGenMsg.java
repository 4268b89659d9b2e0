/*
 * Message catalog for BeanGen. A single shared instance, bound to the named bundle, turns a
 * numeric key plus up to three parameters, or a caller's array, into a MsgObject. Overloads
 * without a ClassLoader resolve through this class's own loader; the others use the loader passed
 * in.
 */
package com.garderen.as.apps.beangen;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class BeanGenMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.apps.beangen.BeanGenMsg";

    private static final int PACKAGE_ID = 425;

    /**
     * BeanGen passes these keys as string literals such as "13" and "19" rather than through the
     * constants. A renumbering here must be matched at those call sites.
     */
    public static final String ERR_MISSING_USER = "1";

    public static final String ERR_MISSING_PASSWORD = "2";

    public static final String ERR_MISSING_HOST_PORT = "3";

    public static final String ERR_MISSING_JAR_DIR = "4";

    public static final String ERR_CONFLICTING_ARGS = "5";

    public static final String ERR_EXISTING_DIRECTORY = "6";

    public static final String ERR_FILE_NOT_WRITABLE = "7";

    public static final String ERR_FILE_NOT_READABLE = "8";

    public static final String ERR_CANNOT_CREATE_DIRECTORY = "9";

    public static final String ERR_DIRECTORY_NOT_WRITABLE = "10";

    public static final String ERR_NOT_DIRECTORY = "11";

    public static final String ERR_UNABLE_TO_CONNECT = "12";

    public static final String ERR_NO_SUCH_CT = "13";

    public static final String ERR_TROUBLE_GENERATING_CLASS = "14";

    public static final String ERR_CANNOT_READ_MANIFEST = "15";

    public static final String INFO_CONNECTING = "16";

    /**
     * BeanGen localizes this key once into a static string, adds a period, and prints it after
     * each verbose step.
     */
    public static final String INFO_DONE = "17";

    public static final String ERR_TROUBLE_WITH_CT = "18";

    public static final String WARN_CT_SKIPPED = "19";

    public static final String WARN_CT_PARTIAL = "20";

    public static final String INFO_USAGE_BRIEF = "21";

    public static final String INFO_USAGE_FULL = "22";

    /**
     * Created eagerly at class load. The constructor is private, so every static lookup goes
     * through this one instance.
     */
    private static BeanGenMsg mInst = new BeanGenMsg(26, BUNDLE, PACKAGE_ID);

    private BeanGenMsg(int productId, String bundleName, int packageId){
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] mList) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, mList);
    }

    public static MsgObject getMsgObject(String key) {
        // With no parameters, null is passed as the parameter list rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object param0) {
        // Single parameters are wrapped in a one-element array. Passing an Object[] selects the
        // array overload instead, because Java prefers the more specific signature.
        Object[] params = { param0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param0, Object param1) {
        Object[] params = { param0, param1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param0, Object param1, Object param2) {
        Object[] params = { param0, param1, param2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * Same lookups, but the bundle is resolved through the given loader instead of this class's.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String key, Object[] mList) {
        return mInst.getMO(classloader, key, mList);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String key) {
        return mInst.getMO(classloader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String key, Object param0) {
        Object[] params = { param0 };
        return mInst.getMO(classloader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String key, Object param0,
            Object param1) {
        Object[] params = { param0, param1 };
        return mInst.getMO(classloader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classloader, String key, Object param0,
            Object param1, Object param2) {
        Object[] params = { param0, param1, param2 };
        return mInst.getMO(classloader, key, params);
    }
}
