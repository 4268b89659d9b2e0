/*
 * Provides the three message ids of the content-data-source removal wizard, a title, a
 * confirmation panel and one label. Every static getMsgObject overload forwards to getMO on one
 * catalog instance created in the static initializer. The overloads differ only in whether they
 * use this class's loader or the caller's, and in how they build the argument array.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemovecdsMsg extends MsgCat
{
    /**
     * Must equal the literal bundle name passed in the static initializer.
     */
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovecdsMsg";
    private static final int PACKAGE_ID = 239;
    public static final String REMOVECDSMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    
    /**
     * Created once at class initialization, so no lookup sees it unset.
     */
    private static RemovecdsMsg mInst;
    
    static
    {
        // 239 repeats PACKAGE_ID; the first argument is 8, as in the other wizard catalogs here.
        mInst = new RemovecdsMsg(8, "com.garderen.cms.config.wizard.RemovecdsMsg", 239);
    }
    
    private RemovecdsMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    /**
     * No arguments means getMO gets null, not an empty array.
     */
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
     * Forwards the caller's loader and array unchanged.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object[] args)
    {
        return mInst.getMO(classloader, mid, args);
    }
    
    /**
     * Same as the no-argument form, but with the caller's loader.
     */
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
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(classloader, mid, args);
    }
}
