/*
 * Builds localized message objects for the presentation server logic. One eagerly created instance
 * of this MsgCat subclass answers every static getMsgObject call; it is constructed with a product
 * id, this bundle name and package id 135. Callers pass one of the string keys declared here plus
 * optional arguments. Each overload forwards to getMO, using either this class's own class loader
 * or one the caller supplies.
 */
package com.garderen.as.server.logic.presentation;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicPresentationMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.server.logic.presentation.ServerLogicPresentationMsg";
    private static final int PACKAGE_ID = 135;

    /**
     * Message keys are short numeric strings, and callers pass these keys rather than message text
     * to getMsgObject, so changing a value changes which bundle entry a caller receives.
     */
    public static final String ERR_SERVER_LOGIC_PRESENTATION_DOTHIS = "1";

    public static final String ERR_REMOVE_LAYOUT = "2";

    public static final String ERR_LAYOUT_CREATE_PAGE = "3";

    public static final String ERR_REMOVE_PAGE = "4";

    public static final String ERR_COMMIT_PAGE = "5";

    public static final String ERR_COMMIT_REGION = "6";

    public static final String ERR_REMOVE_REGION = "7";

    public static final String ERR_LIST_MANIPULATION = "8";

    public static final String ERR_REMOVE_SECTION_FOR_REGION = "9";

    /**
     * Created during class initialization, so every static accessor below can use it without a
     * null check.
     */
    private static ServerLogicPresentationMsg mInst = new ServerLogicPresentationMsg(26, "com.garderen.as.server.logic.presentation.ServerLogicPresentationMsg", 135);

    private ServerLogicPresentationMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Forwards the caller's argument array unchanged and resolves the key against the loader that
     * loaded this class.
     */
    public static MsgObject getMsgObject(String key, Object[] msgArgs)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
    }

    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * The one-, two- and three-argument forms only wrap their arguments, in order, in a new array
     * before making the same getMO call.
     */
    public static MsgObject getMsgObject(String key, Object p1)
    {
        Object[] msgArgs = { p1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2)
    {
        Object[] msgArgs = { p1, p2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2, Object p3)
    {
        Object[] msgArgs = { p1, p2, p3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
    }

    /**
     * Works like the forms above, except that the lookup uses the supplied class loader instead of
     * this class's own.
     */
    public static MsgObject getMsgObject(ClassLoader cl, String key, Object[] msgArgs)
    {
        return mInst.getMO(cl, key, msgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key)
    {
        return mInst.getMO(cl, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1)
    {
        Object[] msgArgs = { p1 };

        return mInst.getMO(cl, key, msgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2)
    {
        Object[] msgArgs = { p1, p2 };

        return mInst.getMO(cl, key, msgArgs);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2, Object p3)
    {
        Object[] msgArgs = { p1, p2, p3 };

        return mInst.getMO(cl, key, msgArgs);
    }
}
