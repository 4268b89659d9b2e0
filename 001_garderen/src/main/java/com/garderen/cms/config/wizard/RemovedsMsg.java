/*
 * Hands out message objects from one catalog, fixed by BUNDLE and PACKAGE_ID, through one shared
 * instance built at class initialization. Each getMsgObject overload gathers zero to three
 * inserts, or takes a ready array, and passes them with a message key to the inherited getMO. The
 * loader it passes is either this class's own or one the caller gives.
 */
package com.garderen.cms.config.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class RemovedsMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovedsMsg";
    private static final int PACKAGE_ID = 243;

    /**
     * Eleven distinct keys, "1" to "11"; the names ending in 3 and 10, and in 6 and 11, differ
     * only in suffix but map to separate keys, not aliases.
     */
    public static final String REMOVEDSMSG_TITLE = "1";
    public static final String PANEL_SELECT_DATASOURCE_2 = "2";
    public static final String WIDGET_DATA_SOURCE_NAME_3 = "3";
    public static final String PANEL_REMOVE_CONNECTION_POOL_4 = "4";
    public static final String WIDGET_LABEL_5 = "5";
    public static final String WIDGET_REMOVE_POOL_6 = "6";
    public static final String ITEM_YES_7 = "7";
    public static final String ITEM_NO_8 = "8";
    public static final String PANEL_CONFIRM_9 = "9";
    public static final String WIDGET_DATA_SOURCE_NAME_10 = "10";
    public static final String WIDGET_REMOVE_POOL_11 = "11";

    /**
     * Built once when the class initializes; with a private constructor this is the only instance,
     * and every overload reads it.
     */
    private static RemovedsMsg mInst = new RemovedsMsg(8, BUNDLE, PACKAGE_ID);

    private RemovedsMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static MsgObject getMsgObject(String messageID, Object[] inserts) {
        // The class is final, so getClass() is always RemovedsMsg and the loader is the one that
        // defined it.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static MsgObject getMsgObject(String messageID) {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    public static MsgObject getMsgObject(String messageID, Object insert) {
        // A null insert still gives a one-element array holding null, unlike the null array passed
        // by the one-argument form.
        Object[] inserts = { insert };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static MsgObject getMsgObject(String messageID, Object insert1,
            Object insert2) {
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static MsgObject getMsgObject(String messageID, Object insert1,
            Object insert2, Object insert3) {
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static MsgObject getMsgObject( ClassLoader vloader, String messageID,
            Object[] inserts) {
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static MsgObject getMsgObject( ClassLoader vloader, String messageID ) {
        return mInst.getMO(vloader, messageID, null);
    }

    public static MsgObject getMsgObject(ClassLoader vloader, String messageID, Object insert) {
        Object[] inserts = { insert };
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static MsgObject getMsgObject(ClassLoader vloader, String messageID,
            Object insert1,
            Object insert2) {
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static MsgObject getMsgObject(ClassLoader vloader, String messageID,
            Object insert1,
            Object insert2,
            Object insert3) {
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(vloader, messageID, inserts);
    }
}
