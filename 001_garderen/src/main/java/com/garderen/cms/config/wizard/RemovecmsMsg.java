/*
 * Resolves the 31 message ids of the removal wizard that deals with data source, connection pool,
 * JMS and classpath settings into MsgObject instances. All ids are served by one catalog instance
 * created when the class initializes. Each static getMsgObject overload forwards to getMO with a
 * loader, an id and an argument array. The array is built from up to three values, is null when
 * there are none, or is taken from the caller as given. Overloads without a loader use this
 * class's loader.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemovecmsMsg extends MsgCat
{
    /**
     * The static initializer repeats this name as a literal, so the two must be kept equal.
     */
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovecmsMsg";
    private static final int PACKAGE_ID = 240;
    public static final String REMOVECMSMSG_TITLE = "1";
    public static final String PANEL_REMOVE_DATASOURCE_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_REMOVE_DATA_SOURCE_4 = "4";
    /**
     * Each removal panel declares its own yes/no pair (5/6, 10/11, 15/16, 20/21, 29/30), so use
     * the pair that belongs to the panel shown.
     */
    public static final String ITEM_YES_5 = "5";
    public static final String ITEM_NO_6 = "6";
    public static final String PANEL_REMOVE_CONNECTION_POOL_7 = "7";
    public static final String WIDGET_LABEL_8 = "8";
    public static final String WIDGET_REMOVE_POOL_9 = "9";
    public static final String ITEM_YES_10 = "10";
    public static final String ITEM_NO_11 = "11";
    public static final String PANEL_REMOVE_JMS_12 = "12";
    public static final String WIDGET_LABEL_13 = "13";
    public static final String WIDGET_REMOVE_J_M_S_14 = "14";
    public static final String ITEM_YES_15 = "15";
    public static final String ITEM_NO_16 = "16";
    public static final String PANEL_REMOVE_CP_17 = "17";
    public static final String WIDGET_LABEL_18 = "18";
    public static final String WIDGET_REMOVE_CLASSPATH_19 = "19";
    public static final String ITEM_YES_20 = "20";
    public static final String ITEM_NO_21 = "21";
    public static final String PANEL_CONFIRM_22 = "22";
    public static final String WIDGET_LABEL_23 = "23";
    /**
     * The confirmation panel reuses the widget names of the earlier panels under new ids 24 to 27;
     * WIDGET_REMOVE_POOL_25 is not interchangeable with WIDGET_REMOVE_POOL_9.
     */
    public static final String WIDGET_REMOVE_DATA_SOURCE_24 = "24";
    public static final String WIDGET_REMOVE_POOL_25 = "25";
    public static final String WIDGET_REMOVE_J_M_S_26 = "26";
    public static final String WIDGET_REMOVE_CLASSPATH_27 = "27";
    /**
     * This panel's ids run panel 28, items 29 and 30, then widget 31, which is a different order
     * from the earlier panels, where the widget comes before its items.
     */
    public static final String PANEL_REMOVE_ONLY_CONFIG_SETTINGS_28 = "28";
    public static final String ITEM_YES_29 = "29";
    public static final String ITEM_NO_30 = "30";
    public static final String WIDGET_REMOVE_ONLY_CONFIG_SETTINGS_31 = "31";
    
    /**
     * Assigned once in the static initializer and shared by every lookup.
     */
    private static RemovecmsMsg mInst;
    
    static
    {
        // 240 must stay equal to PACKAGE_ID.
        mInst = new RemovecmsMsg(8, "com.garderen.cms.config.wizard.RemovecmsMsg", 240);
    }
    
    private RemovecmsMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    
    /**
     * Uses the loader of this class; the caller's array, possibly null, is passed through.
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
     * Passes the caller's loader to getMO instead of this class's own.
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
     * Arguments keep their order, so arg0 becomes element 0 of the new array.
     */
    public static MsgObject getMsgObject(ClassLoader classloader, String mid, Object arg0, Object arg1, Object arg2)
    {
        Object args[] = { arg0, arg1, arg2 };
        return mInst.getMO(classloader, mid, args);
    }
}
