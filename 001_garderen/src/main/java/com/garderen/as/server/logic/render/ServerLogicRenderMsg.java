/*
 * Supplies the message keys for the render logic and static lookups that turn a key plus optional
 * arguments into a MsgObject. One instance, built once in the static initializer from the bundle
 * name and package number, serves every call. The overloads differ only in which class loader
 * reaches getMO and how the arguments are packed into an array before delegating.
 */
package com.garderen.as.server.logic.render;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerLogicRenderMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.as.server.logic.render.ServerLogicRenderMsg";
    private static final int PACKAGE_ID = 190;
    /**
     * Each key is a distinct decimal string, and that string is what gets passed as the key
     * argument of getMsgObject.
     */
    public static final String ERR_CONSUMING_EVENT = "1";
    public static final String ERR_NULL_JOB_ID = "2";
    public static final String ERR_CONFIG_EXCEPTION_DA_DOCROOT = "3";
    public static final String ERR_CREATE_RENDITION_FILE = "4";
    public static final String ERR_DELETE_RENDITION_FILE = "5";
    public static final String FILE_DELETE_FAILED = "6";
    public static final String PATH_CREATE_FAILED = "7";
    public static final String PATH_NOT_FOUND = "8";
    public static final String ERR_IO_FILE_WRITER_CLOSE = "9";
    public static final String ERR_IO_FILE_READER_CLOSE = "10";
    public static final String ERR_IO_INPUT_STREAM_CLOSE = "11";
    public static final String ERR_IO_INPUT_STREAM_READER_CLOSE = "12";
    public static final String INVALID_XML_CHARACTER = "13";
    public static final String FILE_COPY_FAILED = "14";
    public static final String ERR_MANAGED_OBJECT_NULL = "15";
    public static final String ERR_JOB_ID_NULL = "16";
    public static final String ERR_CONSUME_EVENT = "17";
    public static final String PAGE_NOT_FOUND = "18";
    public static final String ERR_HOST_PORT_NOT_FOUND = "19";
    public static final String ERR_EXECUTING_GET = "20";
    public static final String CHANNEL_NOT_FOUND = "21";
    public static final String ERR_BUILDING_URL = "22";
    public static final String ERR_INVALID_NAME_DATATYPE = "23";
    public static final String ERR_FIND_PARENT_SITE = "24";
    public static final String ERR_INSTANTIATING_LINK_PRINTER = "25";

    static 
    {
        // Runs when the class is first initialized, so mInst is set before any static getMsgObject
        // call can reach it.
        mInst = new ServerLogicRenderMsg(26, "com.garderen.as.server.logic.render.ServerLogicRenderMsg", 190);
    }

    private ServerLogicRenderMsg(int i, String bundle, int package_id)
    {
        super(i, bundle, package_id);
    }

    /**
     * Static initializers and field initializers run in textual order. This declaration comes
     * after the static block and has no initializer, so it leaves the instance set there intact;
     * adding an initializer such as "= null" here would run after the block and wipe the instance.
     */
    private static ServerLogicRenderMsg mInst;

    public static MsgObject getMsgObject(String key, Object args[])
    {
        // Uses the loader that loaded this class; the overloads that take a ClassLoader pass the
        // caller's loader instead.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // Passes null as the argument array, while the one-argument overload wraps even a null p1
        // into a one-element array, so the two calls reach getMO differently.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p1)
    {
        Object args[] = new Object[1];
        args[0] = p1;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2)
    {
        Object args[] = new Object[2];
        args[0] = p1;
        args[1] = p2;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p1, Object p2, Object p3)
    {
        // p1, p2 and p3 go into positions 0, 1 and 2, which is the order getMO receives them in.
        Object args[] = new Object[3];
        args[0] = p1;
        args[1] = p2;
        args[2] = p3;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object args[])
    {
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key)
    {
        return mInst.getMO(cl, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1)
    {
        Object args[] = new Object[1];
        args[0] = p1;
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2)
    {
        Object args[] = new Object[2];
        args[0] = p1;
        args[1] = p2;
        return mInst.getMO(cl, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader cl, String key, Object p1, Object p2, Object p3)
    {
        Object args[] = new Object[3];
        args[0] = p1;
        args[1] = p2;
        args[2] = p3;
        return mInst.getMO(cl, key, args);
    }


}
