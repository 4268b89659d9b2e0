/*
 * Turns the public string ids below into MsgObject instances through one shared catalog instance,
 * a MsgCat subclass, that is built when the class is initialized. A caller picks an id, adds zero
 * to three arguments or a ready array, and calls a static getMsgObject overload. Each overload
 * passes the call on to getMO on that shared instance. The overloads without a ClassLoader hand
 * getMO the loader that loaded this class; the others pass on whatever loader the caller supplies.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ReghandlerMsg extends MsgCat
{
    /**
     * This is the same bundle name the static initializer passes as a literal, so a rename has to
     * change both places.
     */
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ReghandlerMsg";
    private static final int PACKAGE_ID = 235;
    /**
     * Ids are decimal strings from "1" to "21" in declaration order, and the number at the end of
     * each name repeats its id.
     */
    public static final String REGHANDLERMSG_TITLE = "1";
    public static final String PANEL_HANDLER_ID_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_RESOURCE_TYPE_NAME_4 = "4";
    public static final String WIDGET_LABEL_5 = "5";
    public static final String WIDGET_CONTENT_TYPE_NAME_6 = "6";
    public static final String PANEL_HANDLER_TYPE_7 = "7";
    public static final String WIDGET_LABEL_8 = "8";
    public static final String WIDGET_HANDLER_TYPE_9 = "9";
    public static final String ITEM_P_10 = "10";
    public static final String ITEM_NP_11 = "11";
    public static final String PANEL_HANDLER_CLASSNAME_12 = "12";
    public static final String WIDGET_LABEL_13 = "13";
    public static final String WIDGET_HANDLER_TYPE_DESC_14 = "14";
    public static final String WIDGET_HANDLER_CLASSNAME_15 = "15";
    public static final String PANEL_HANDLER_PROPERTIES_16 = "16";
    public static final String WIDGET_HANDLER_ARGS_17 = "17";
    public static final String WIDGET_HANDLER_CFG_CLASSNAME_18 = "18";
    public static final String PANEL_CONFIRM_PANEL_19 = "19";
    public static final String WIDGET_LABEL_20 = "20";
    public static final String WIDGET_LABEL_21 = "21";
    
    /**
     * Set once in the static initializer and never reassigned here. Class initialization finishes
     * before any static method can run, so every getMsgObject call reaches this same non-null
     * catalog.
     */
    private static ReghandlerMsg mInst;
    
    static
    {
        // 235 matches PACKAGE_ID. The other wizard catalogs beside this one pass the same first
        // argument, 8.
        mInst = new ReghandlerMsg(8, "com.garderen.cms.config.wizard.ReghandlerMsg", 235);
    }
    
    /**
     * Private, so the static initializer is the only place that can create an instance.
     */
    private ReghandlerMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    public static MsgObject getMsgObject(String mid, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), mid, args);
    }
    
    /**
     * Hands getMO null, not an empty array, when the message takes no arguments.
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
     * Use the overloads that take a loader when getMO should get a loader other than the one that
     * loaded this class.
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
