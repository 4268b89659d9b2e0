/*
 * A message catalog whose single instance is bound to this class's resource bundle and
 * identifiers, turning keys into MsgObject messages for the diagnostic metrics. Every getMsgObject
 * overload packs its zero to three arguments into an array, or passes null for none, and looks the
 * key up either with this class's own class loader or with the loader the caller supplies.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class OpenTextDiagnosticMsg extends MsgCat
{
    private static final java.lang.String BUNDLE = "com.garderen.as.server.pluggable.archive.opentext.OpenTextDiagnosticMsg";
    private static final int PACKAGE_ID = 176;
    
    /**
     * Keys into the bundle, four per metric: display name, description, then warning and error
     * thresholds, whose text OpenTextDiagnostic turns into numbers.
     */
    public static final String ARCHIVE_BACKLOG_DISPLAYNAME = "1";
    public static final String ARCHIVE_BACKLOG_DESCRIPTION = "2";
    public static final String ARCHIVE_BACKLOG_WARNING_THRESHOLD = "3";
    public static final String ARCHIVE_BACKLOG_ERROR_THRESHOLD = "4";
    public static final String ARCHIVE_ERRORS_DISPLAYNAME = "5";
    public static final String ARCHIVE_ERRORS_DESCRIPTION = "6";
    public static final String ARCHIVE_ERRORS_WARNING_THRESHOLD = "7";
    public static final String ARCHIVE_ERRORS_ERROR_THRESHOLD = "8";
    
    /**
     * Created when the class loads; every lookup goes through this one instance.
     */
    private static OpenTextDiagnosticMsg mInst = new OpenTextDiagnosticMsg(26, BUNDLE, PACKAGE_ID);
    
    private OpenTextDiagnosticMsg(int productId, java.lang.String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Uses the class loader that loaded this catalog, so the bundle is resolved beside this class.
     */
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject(java.lang.String key)
    {
        // The cast selects the array form of getMO, so the key is looked up with no arguments.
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
     * These variants let the caller choose the class loader for the bundle lookup; otherwise they
     * mirror the overloads above.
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
