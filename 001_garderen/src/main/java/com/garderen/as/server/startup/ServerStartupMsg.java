/*
 * Defines the message ids for startup errors and turns an id plus optional arguments into a
 * MsgObject through one shared catalog instance. Each static overload either takes a ready array
 * or packs zero to three arguments, then delegates to getMO. The overloads without a loader pass
 * this class's own class loader, while the loader overloads hand the caller's loader to getMO.
 */
package com.garderen.as.server.startup;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerStartupMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.server.startup.ServerStartupMsg";
    private final static int PACKAGE_ID = 180;
    /**
     * Ids are strings, not ints; a caller passes one of these constants as the id argument of
     * getMsgObject, and each value is distinct.
     */
    public static final String ERR_STARTUP_INSTANTIATION         = "1";
    public static final String ERR_STARTUP_CLASS_NOT_FOUND                = "2";
    public static final String ERR_STARTUP_ILLEGAL_ACCESS                     = "3";
    /**
     * Created during class initialization, so it exists before any static getMsgObject call runs;
     * the private constructor means this is the only instance the class makes.
     */
    private static ServerStartupMsg mInst = new ServerStartupMsg(26, BUNDLE, 180);
    
    private ServerStartupMsg(int pid, String bundle, int mpid)
    {
        super(pid, bundle, mpid);
    }
    
    public static MsgObject getMsgObject(String id, Object args[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * With no arguments, null is passed as the args array rather than an empty array.
     */
    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }
    
    /**
     * For example, getMsgObject(ERR_STARTUP_CLASS_NOT_FOUND, name) builds the array {name} and
     * calls getMO with id "2".
     */
    public static MsgObject getMsgObject(String id, Object o1)
    {
        Object args[] = {
            o1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    public static MsgObject getMsgObject(String id, Object o1, Object o2)
    {
        Object args[] = {
            o1, o2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    public static MsgObject getMsgObject(String id, Object o1, Object o2, Object o3)
    {
        Object args[] = {
            o1, o2, o3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * The loader forms mirror the ones above, but they pass the given loader where the others use
     * this class's own loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object args[])
    {
        return mInst.getMO(loader, id, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
        return mInst.getMO(loader, id, null);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1)
    {
        Object args[] = {
            o1
        };
        return mInst.getMO(loader, id, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1, Object o2)
    {
        Object args[] = {
            o1, o2
        };
        return mInst.getMO(loader, id, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1, Object o2, Object o3)
    {
        Object args[] = {
            o1, o2, o3
        };
        return mInst.getMO(loader, id, args);
    }

}
