/*
 * Supplies localized message objects for the upgrade wizard that deals with the CS agent: its
 * directory, its user account and password, and a missing Windows service. Each constant is a
 * message id, and all getMsgObject overloads delegate to getMO on a single instance created during
 * class initialization. Loose arguments, up to three, are copied into an Object array in call
 * order. Overloads without a ClassLoader pass the loader of this class, and the id-only overloads
 * pass null arguments.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradecsagentMsg extends MsgCat
{
    /**
     * The bundle name matches this class's fully qualified name and, with PACKAGE_ID, is fixed
     * into mInst at construction.
     */
    private static final String BUNDLE = "com.garderen.upgrade.features.core.wizard.UpgradecsagentMsg";
    private static final int PACKAGE_ID = 129;

    /**
     * Ids run as strings from "1" to "15"; for example USER_ACCOUNT_PROMPT selects id "10".
     */
    public static final String WIZARD_TITLE = "1";

    public static final String SELECT_AGENT_PANEL = "2";

    public static final String AGENT_ID_LIST = "3";

    public static final String AGENT_DIRECTORY_LABEL = "4";

    public static final String AGENT_DIRECTORY_FILEBROWSE = "5";

    public static final String CONFIRM_PANEL = "6";

    public static final String CONFIRM_LABEL = "7";

    public static final String USER_ACCOUNT = "8";

    public static final String USER_ACCOUNT_PANEL = "9";

    public static final String USER_ACCOUNT_PROMPT = "10";

    public static final String USER_ACCOUNT_PASSWORD = "11";

    public static final String USER_ACCOUNT_PASSWORD_PANEL = "12";

    public static final String USER_ACCOUNT_PASSWORD_PROMPT = "13";

    public static final String WINDOWS_SERVICE_NOT_FOUND = "14";

    public static final String WINDOWS_SERVICE_NOT_FOUND_PROMPT = "15";

    /**
     * The private constructor means this eagerly built object is the only instance that the static
     * methods use.
     */
    private static UpgradecsagentMsg mInst = new UpgradecsagentMsg(8, BUNDLE,
            PACKAGE_ID);

    private UpgradecsagentMsg(int prodid, String bundle, int pkgid)
    {
        super(prodid, bundle, pkgid);
    }

    public static MsgObject getMsgObject(String id, Object[] params)
    {
        // Uses the loader of this class, so the lookup does not depend on the caller's loader.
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
        // Arguments keep their order in the array, so o1 is element 0 and o2 is element 1.
        Object[] args =
        { o1, o2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    public static MsgObject getMsgObject(String id, Object o1, Object o2,
            Object o3)
    {
        Object[] args =
        { o1, o2, o3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    /**
     * Caller-supplied loader variants; apart from the loader, they behave like the overloads
     * above.
     */
    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object[] params)
    {
        return mInst.getMO(classloader, id, params);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id)
    {
        // No arguments are given, so null is passed rather than an empty array.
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
