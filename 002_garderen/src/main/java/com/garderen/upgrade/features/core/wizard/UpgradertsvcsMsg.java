/*
 * Supplies localized message objects for the upgrade wizard covering the node manager's listen
 * address and port, the service user account and password, and a missing Windows service. The
 * constants are message ids, and every getMsgObject overload forwards to getMO on one shared
 * instance made when the class loads. One to three loose arguments are placed into an Object array
 * in the order given. The id-only overloads pass null, and overloads lacking a ClassLoader use
 * this class's own loader.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradertsvcsMsg extends MsgCat
{
    /**
     * The bundle name equals this class's fully qualified name and is given to MsgCat together
     * with PACKAGE_ID when mInst is built.
     */
    private static final String BUNDLE = "com.garderen.upgrade.features.core.wizard.UpgradertsvcsMsg";
    private static final int PACKAGE_ID = 128;

    /**
     * Ids are strings from "1" to "17"; for example NM_LISTEN_PORT_PANEL selects id "15" and
     * WINDOWS_SERVICE_NOT_FOUND selects id "16".
     */
    public static final String WIZARD_TITLE = "1";

    public static final String CONFIRM_PANEL = "2";

    public static final String CONFIRM_LABEL = "3";

    public static final String NM_LISTEN_ADDR_PANEL = "4";

    public static final String NM_LISTEN_ADDR_PROMPT = "5";

    public static final String NM_LISTEN_ADDRESS = "6";

    public static final String USER_ACCOUNT = "7";

    public static final String USER_ACCOUNT_PANEL = "8";

    public static final String USER_ACCOUNT_PROMPT = "9";

    public static final String USER_ACCOUNT_PASSWORD = "10";

    public static final String USER_ACCOUNT_PASSWORD_PANEL = "11";

    public static final String USER_ACCOUNT_PASSWORD_PROMPT = "12";

    public static final String NM_LISTEN_PORT = "13";

    public static final String NM_LISTEN_PORT_PROMPT = "14";

    public static final String NM_LISTEN_PORT_PANEL = "15";

    public static final String WINDOWS_SERVICE_NOT_FOUND = "16";

    public static final String WINDOWS_SERVICE_NOT_FOUND_PROMPT = "17";

    /**
     * Built eagerly at class initialization; the private constructor keeps it the sole instance.
     */
    private static UpgradertsvcsMsg mInst = new UpgradertsvcsMsg(8, BUNDLE,
            PACKAGE_ID);

    private UpgradertsvcsMsg(int prodid, String bundle, int pkgid)
    {
        super(prodid, bundle, pkgid);
    }

    public static MsgObject getMsgObject(String id, Object[] params)
    {
        // Passes this class's loader so the result does not depend on which loader the caller was
        // loaded by.
        return mInst
                .getMO(mInst.getClass().getClassLoader(), id, params);
    }

    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }

    public static MsgObject getMsgObject(String id, Object o1)
    {
        Object[] args =
        { o1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object o1, Object o2)
    {
        Object[] args =
        { o1, o2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object o1, Object o2,
            Object o3)
    {
        // Three loose arguments become a three-element array, with o1 first and o3 last.
        Object[] args =
        { o1, o2, o3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    /**
     * These overloads take an explicit class loader but otherwise match the ones above.
     */
    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object[] params)
    {
        return mInst.getMO(classloader, id, params);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id)
    {
        // The id-only lookup passes null for the arguments, not an empty array.
        return mInst.getMO(classloader, id, null);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object o1)
    {
        Object[] args =
        { o1 };
        return mInst.getMO(classloader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object o1, Object o2)
    {
        Object[] args =
        { o1, o2 };
        return mInst.getMO(classloader, id, args);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object o1, Object o2, Object o3)
    {
        Object[] args =
        { o1, o2, o3 };
        return mInst.getMO(classloader, id, args);
    }
}
