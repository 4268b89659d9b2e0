package com.garderen.as.server.pluggable.archive;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the archive diagnostic texts. Callers pick an entry by its sub-id string.
 */
public final class ArchiveDiagnosticMsg extends MsgCat
{
    private static final java.lang.String BUNDLE = "com.garderen.as.server.pluggable.archive.ArchiveDiagnosticMsg";
    private static final int PACKAGE_ID = 175;
    
    /**
     * One shared instance serves every lookup.
     */
    private static ArchiveDiagnosticMsg mInst = new ArchiveDiagnosticMsg(26, BUNDLE, PACKAGE_ID);
    
    private ArchiveDiagnosticMsg(int productId, java.lang.String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Overloads without a loader use this class's own class loader. The one- to three-argument
     * forms only wrap their arguments in an array in the order given.
     */
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, (Object[]) null);
    }
    
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg)
    {
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg1, java.lang.Object arg2)
    {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    /**
     * Overloads with a loader resolve the bundle through the given loader instead of this class's.
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, java.lang.String key, java.lang.Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, java.lang.String key)
    {
        return mInst.getMO(loader, key, (Object[]) null);
    }
    
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, java.lang.String key, java.lang.Object arg)
    {
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, java.lang.String key, java.lang.Object arg1, java.lang.Object arg2)
    {
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.ClassLoader loader, java.lang.String key, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
