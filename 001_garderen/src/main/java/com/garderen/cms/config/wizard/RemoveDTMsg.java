/*
 * Supplies the message ids "1" to "7" for a removal wizard through one catalog instance created at
 * class initialization. Each static getMsgObject overload forwards to getMO on that instance. The
 * fixed-arity overloads first wrap their one to three arguments in a new array, and the
 * no-argument ones pass null. The overloads with no loader use this class's own loader, while the
 * rest pass the caller's loader on as given.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoveDTMsg extends MsgCat
{
    /**
     * Keep this in step with the literal bundle name in the static initializer.
     */
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemoveDTMsg";
    private static final int PACKAGE_ID = 260;
    public static final String WIZARD_TITLE = "1";
    public static final String REMOVEDT_OBJECT_TYPE_PANEL_TITLE = "2";
    /**
     * The _1 and _2 suffixes count labels within one panel; the ids themselves are "3" and "4" and
     * continue the sequence across the whole file.
     */
    public static final String REMOVEDT_OBJECT_TYPE_WIDGET_LABEL_1 = "3";
    public static final String REMOVEDT_OBJECT_TYPE_WIDGET_LABEL_2 = "4";
    public static final String REMOVEDT_DEPLOYMENT_TYPE_PANEL_TITLE = "5";
    public static final String REMOVEDT_DEPLOYMENT_TYPE_WIDGET_LABEL_1 = "6";
    public static final String REMOVEDT_DEPLOYMENT_TYPE_WIDGET_LABEL_2 = "7";
    
    /**
     * Holds the only instance, which is assigned once in the static initializer.
     */
    private static RemoveDTMsg mInst;
    
    static
    {
        // The literals here repeat BUNDLE and PACKAGE_ID (260).
        mInst = new RemoveDTMsg(8, "com.garderen.cms.config.wizard.RemoveDTMsg", 260);
    }
    
    private RemoveDTMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    public static MsgObject getMsgObject(String mid)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, null);
    }
    
    /**
     * A null arg0 still yields a one-element array holding null, not a null array, so getMO sees
     * one argument.
     */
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
     * The array goes to getMO as given; callers needing more than three arguments use this form.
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
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(classloader, mid, args);
    }
}
