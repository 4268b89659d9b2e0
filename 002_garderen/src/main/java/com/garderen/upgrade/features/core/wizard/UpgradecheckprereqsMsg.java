/*
 * Supplies localized message objects for the upgrade prerequisite-check wizard. The public string
 * constants are message ids, and every getMsgObject overload ends in getMO on one shared instance
 * that is built when the class loads. Overloads that take one to three loose arguments pack them
 * into an Object array in the order given. The id-only forms pass null for the arguments, and
 * forms without a ClassLoader use the loader that loaded this class.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradecheckprereqsMsg extends MsgCat
{
    /**
     * The bundle name is this class's own fully qualified name; it reaches the MsgCat constructor
     * together with the package id through mInst.
     */
    private static final String BUNDLE = "com.garderen.upgrade.features.core.wizard.UpgradecheckprereqsMsg";
    private static final int PACKAGE_ID = 128;

    /**
     * Ids are numeric strings counting up from "1"; callers pass these constants as the id, so
     * getMsgObject(SEARCH_LABEL) looks up id "9".
     */
    public static final String WIZARD_TITLE = "1";

    public static final String INTRO_PANEL = "2";

    public static final String INTRO_LABEL = "3";

    public static final String CONFIRM_PANEL = "4";

    public static final String CONFIRM_LABEL = "5";

    public static final String EFM_PANEL = "6";

    public static final String EFM_LABEL = "7";

    public static final String SEARCH_PANEL = "8";

    public static final String SEARCH_LABEL = "9";

    public static final String RENDER_LABEL = "10";

    public static final String RENDER_PANEL = "11";

    public static final String CACHE_LABEL = "12";

    public static final String CACHE_IMPL = "13";

    public static final String KEYSTORE_LABEL = "14";

    public static final String KEYSTORE_PATH = "15";

    public static final String EWEB_PANEL = "16";

    public static final String EWEB_LABEL = "17";

    /**
     * Created eagerly during class initialization, so every static lookup finds it ready; because
     * the constructor is private, this is the only instance.
     */
    private static UpgradecheckprereqsMsg mInst = new UpgradecheckprereqsMsg(8,
            BUNDLE, PACKAGE_ID);

    private UpgradecheckprereqsMsg(int prodid, String bundle, int pkgid)
    {
        super(prodid, bundle, pkgid);
    }

    public static MsgObject getMsgObject(String id, Object[] params)
    {
        // Supplies this class's own loader rather than the caller's; the ClassLoader overloads
        // further down let a caller choose the loader instead.
        return mInst
                .getMO(mInst.getClass().getClassLoader(), id, params);
    }

    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }

    public static MsgObject getMsgObject(String id, Object o1)
    {
        // Wraps the single argument in a one-element array so every overload hands getMO the same
        // array shape.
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
        Object[] args =
        { o1, o2, o3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }

    /**
     * The same lookups as above, but resolved through a class loader chosen by the caller instead
     * of the one that loaded this class.
     */
    public static MsgObject getMsgObject(ClassLoader classloader,
            String id, Object[] params)
    {
        return mInst.getMO(classloader, id, params);
    }

    public static MsgObject getMsgObject(ClassLoader classloader,
            String id)
    {
        // With no arguments the array passed is null rather than an empty array.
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
