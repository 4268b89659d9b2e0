/*
 * Supplies message objects for this package's log messages through one shared catalog instance,
 * created once when the class loads with the bundle name and package id below. Each static
 * getMsgObject overload packs its zero to three arguments into an array and calls getMO on that
 * instance. Unless the caller supplies a class loader, the class loader of this class is used.
 */
package com.garderen.http.server;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class HttpMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.http.server.HttpMsg";
    private static final int PACKAGE_ID = 1;

    public static final String ERR_ACCEPTING_CONNECTION = "1";
    public static final String HTTP_INFO                = "2";
    
    /**
     * HttpConnectionHandler.sendError reads ERR_REQUEST_EXCEPTION with four arguments: exception
     * class name, message, line separator and stack trace. It reads ERR_LAST_CHANCE with no
     * arguments when reporting that error itself fails.
     */
    public static final String ERR_REQUEST_EXCEPTION    = "3";
    public static final String ERR_LAST_CHANCE          = "4";

    /**
     * Built during class initialization, so the private constructor runs only here, with a product
     * id of 1 and PACKAGE_ID as the package id.
     */
    private static HttpMsg mInst = new HttpMsg(1, BUNDLE, PACKAGE_ID);

    private HttpMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // Forms without arguments pass null as the argument list, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        Object args[] =
            { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object args[] =
            { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] =
            { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Overloads that take a ClassLoader use it for the getMO call in place of this class's own
     * loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object args[] =
            { arg };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object args[] =
            { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] =
            { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }

}
