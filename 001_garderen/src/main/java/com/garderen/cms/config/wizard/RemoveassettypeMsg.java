/*
 * Serves the seven message ids of the asset-type removal wizard as MsgObject instances through one
 * MsgCat instance created at class load. Each static getMsgObject overload turns its arguments
 * into a loader, an id and an array (or null) and forwards them to getMO on that instance.
 * Overloads without a loader pass this class's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemoveassettypeMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemoveassettypeMsg";
    /**
     * Repeated as the literal 238 in the static initializer; change both together.
     */
    private static final int PACKAGE_ID = 238;
    public static final String REMOVEASSETTYPEMSG_TITLE = "1";
    /**
     * Ids are only unique within one catalog: RemovecdsMsg also maps PANEL_CONFIRM_2 to "2", so
     * the catalog class decides which message is meant.
     */
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_LABEL_4 = "4";
    public static final String WIDGET_LABEL_5 = "5";
    public static final String WIDGET_LABEL_6 = "6";
    public static final String WIDGET_LABEL_7 = "7";
    
    /**
     * The single catalog instance, set once when the class initializes.
     */
    private static RemoveassettypeMsg mInst;
    
    static
    {
        mInst = new RemoveassettypeMsg(8, "com.garderen.cms.config.wizard.RemoveassettypeMsg", 238);
    }
    
    private RemoveassettypeMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    /**
     * Passes null as the argument array when the message has no placeholders to fill.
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
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object[] args)
    {
        return mInst.getMO(classloader, mid, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader classloader, String mid)
    {
        return mInst.getMO(classloader, mid, null);
    }
    
    /**
     * A single argument is wrapped in a one-element array, even when that argument is null.
     */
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
