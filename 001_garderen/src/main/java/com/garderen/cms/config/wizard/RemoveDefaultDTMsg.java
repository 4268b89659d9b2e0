/*
 * Maps the nine message ids of the default-mapping removal wizard to MsgObject instances through
 * one catalog instance created when the class loads. Callers choose a constant id and call a
 * static getMsgObject overload. That overload builds an argument array, or passes null or the
 * caller's array, and forwards to getMO on the shared instance. Overloads without a loader pass
 * the loader of this class; the others pass the caller's loader instead.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoveDefaultDTMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemoveDefaultDTMsg";
    /**
     * The static initializer repeats 262 as a literal, so the two must match.
     */
    private static final int PACKAGE_ID = 262;
    public static final String WIZARD_TITLE = "1";
    public static final String REMOVEDEFAULTDT_OBJECT_TYPE_PANEL_TITLE = "2";
    public static final String REMOVEDEFAULTDT_OBJECT_TYPE_WIDGET_LABEL_1 = "3";
    public static final String REMOVEDEFAULTDT_OBJECT_TYPE_WIDGET_LABEL_2 = "4";
    /**
     * Ids "5" to "9" make up one panel, a title followed by four labels whose suffixes run from 1
     * to 4; for example, LABEL_4 carries id "9".
     */
    public static final String REMOVEDEFAULTDT_MAPPING_INFO_PANEL_TITLE = "5";
    public static final String REMOVEDEFAULTDT_MAPPING_INFO_WIDGET_LABEL_1 = "6";
    public static final String REMOVEDEFAULTDT_MAPPING_INFO_WIDGET_LABEL_2 = "7";
    public static final String REMOVEDEFAULTDT_MAPPING_INFO_WIDGET_LABEL_3 = "8";
    public static final String REMOVEDEFAULTDT_MAPPING_INFO_WIDGET_LABEL_4 = "9";
    
    /**
     * Assigned only in the static initializer, so it is set before any getMsgObject call runs.
     */
    private static RemoveDefaultDTMsg mInst;
    
    static
    {
        mInst = new RemoveDefaultDTMsg(8, "com.garderen.cms.config.wizard.RemoveDefaultDTMsg", 262);
    }
    
    private RemoveDefaultDTMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Passes the caller's array straight through, including null or an array longer than three.
     */
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    public static MsgObject getMsgObject(String mid)
    {
        // With no arguments, getMO receives null rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, null);
    }
    
    public static MsgObject getMsgObject(String mid, Object arg0)
    {
        Object args[] = { arg0 };
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    public static MsgObject getMsgObject(String mid, Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    public static MsgObject getMsgObject(String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    /**
     * Same lookup as the array form above, except that getMO receives the caller's loader in place
     * of this class's loader.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object[] args)
    {
        return mInst.getMO(classloader, mid, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid)
    {
        return mInst.getMO(classloader, mid, null);
    }
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0)
    {
        Object args[] = { arg0 };
        return mInst.getMO(classloader, mid, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1)
    {
        Object args[] = { arg0, arg1 };
        return mInst.getMO(classloader, mid, args);
    }
    
    /**
     * Packs the three values in order, so arg0 is element 0 and arg2 is element 2.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(classloader, mid, args);
    }
}
