/*
 * Looks up localized message objects in one resource bundle through a single MsgCat instance
 * created when the class loads. Each getMsgObject overload packs up to three arguments into an
 * array, or passes null when there are none, and delegates to getMO with either this class's own
 * class loader or one the caller supplies. The string constants are the keys callers pass in.
 */
package com.garderen.as.server.monitor;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerMonitorMsg extends MsgCat
{
    /**
     * The same bundle name and package id are written again as literals in the singleton
     * construction below, so a change to one must be made to both.
     */
    private static final String BUNDLE = "com.garderen.as.server.monitor.ServerMonitorMsg";
    private static final int PACKAGE_ID = 170;
    /**
     * Message keys for monitor labels, resolved within this bundle.
     */
    public static final String TXT_LBL_FAILURES = "1";     
    public static final String TXT_LBL_DURATION = "2";     
    public static final String TXT_LBL_FAILURE_COUNT = "3";     
    public static final String TXT_LBL_NUMBER_OF_FAILED_CALLS = "4";     
    public static final String TXT_LBL_DURATION_NAME = "5";     
    public static final String TXT_LBL_DURATION_DESC = "6";
    
    /**
     * The private constructor makes this the only instance; every static lookup goes through it.
     */
    private static ServerMonitorMsg mInst = new ServerMonitorMsg(26, "com.garderen.as.server.monitor.ServerMonitorMsg", 170);

    private ServerMonitorMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // Resolves through the loader that loaded this class, so the bundle is looked up alongside
        // it.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        // Arguments keep their order: the first goes to index 0, the second to index 1, and so on.
        Object[] args = new Object[1];

        args[0] = arg;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[2];

        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[3];

        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    //Use this version of getMsgObject to look up messages through the
    //given class loader.
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        // Passes null as the argument array, like the no-argument overload above.
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = new Object[1];

        args[0] = arg;
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[2];

        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[3];

        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(loader, key, args);
    }
}
