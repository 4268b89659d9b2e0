/*
 * Resolves the seven message ids of the asset-subtype removal wizard into MsgObject instances. One
 * catalog instance, built in the static initializer, serves every static getMsgObject overload.
 * Each overload forwards to getMO with a loader, an id and an argument array, which is null when
 * there are no arguments. Callers either rely on this class's own loader or supply one.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoveassetsubMsg extends MsgCat
{
    /**
     * The static initializer passes this bundle name again as a literal; both must stay equal.
     */
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemoveassetsubMsg";
    private static final int PACKAGE_ID = 237;
    public static final String REMOVEASSETSUBMSG_TITLE = "1";
    public static final String PANEL_SUBSLIST_2 = "2";
    public static final String WIDGET_ASSET_SUBTYPE_3 = "3";
    public static final String WIDGET_LABEL_4 = "4";
    /**
     * This constant carries id "5"; the 15 in its name is not its id.
     */
    public static final String WIDGET_LABEL_15 = "5";
    public static final String WIDGET_LABEL_6 = "6";
    public static final String WIDGET_LABEL_7 = "7";
    
    /**
     * Assigned once during class initialization and shared by all lookups.
     */
    private static RemoveassetsubMsg mInst;
    
    static
    {
        // 237 matches PACKAGE_ID; the leading 8 is the same value the sibling wizard catalogs
        // pass.
        mInst = new RemoveassetsubMsg(8, "com.garderen.cms.config.wizard.RemoveassetsubMsg", 237);
    }
    
    private RemoveassetsubMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Uses this class's loader; the caller's array, possibly null, goes to getMO as given.
     */
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    public static MsgObject getMsgObject(String mid)
    {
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
     * Like the array form above, but getMO receives the loader the caller supplies.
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
     * Builds a new three-element array on each call from the three arguments, in order.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(classloader, mid, args);
    }
}
