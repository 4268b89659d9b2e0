/*
 * Supplies localized message objects for the program task logic through one eagerly built MsgCat
 * instance with package id 326. Its three keys mark errors raised by ProgramTaskMgmtOpsLogic.
 * Every static getMsgObject overload forwards to getMO, using this class's loader unless the
 * caller passes one.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicProgramTaskMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.server.logic.programtask.ServerLogicProgramTaskMsg";
    private static final int PACKAGE_ID = 326;

    /**
     * Key "1" is raised when the caller's bundle has no project path.
     */
    public static final String ERR_INVALID_NAME="1";

    /**
     * Key "2" is raised when the XML definition is null or empty.
     */
    public static final String ERR_EMPTY_XML="2";

    /**
     * Key "3" is raised when replaceBetweenTokens cannot find a token; the missing token is the
     * single message argument.
     */
    public static final String ERR_CANNOT_FIND_ELEMENT = "3";

    /**
     * Built during class initialization, so the static methods always have an instance to call.
     */
    private static ServerLogicProgramTaskMsg mInst = new ServerLogicProgramTaskMsg(26, "com.garderen.as.server.logic.programtask.ServerLogicProgramTaskMsg", 326);

    private ServerLogicProgramTaskMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Overloads without a ClassLoader resolve against the loader of this class; the fixed-arity
     * forms wrap up to three arguments, in order, into a new array.
     */
    public static MsgObject getMsgObject(String key, Object[] msgArgs)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
    }

    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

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
     * These overloads do the same lookup but through the loader the caller passes.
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
