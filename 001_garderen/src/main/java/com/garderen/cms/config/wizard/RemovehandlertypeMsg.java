/*
 * Provides message objects for a six-key catalog, identified by BUNDLE and PACKAGE_ID 248, through
 * one instance created when the class initializes. The static getMsgObject overloads are thin
 * adapters. Each turns its insert arguments into an array, or null, and calls the inherited getMO
 * with either the class's defining loader or a supplied one.
 */
package com.garderen.cms.config.wizard;

public final class RemovehandlertypeMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovehandlertypeMsg";
    private static final int PACKAGE_ID = 248;

    /**
     * Keys run "1" to "6"; the names ending in 3 and 6 both name a label widget but are distinct
     * keys.
     */
    public static final String REMOVEHANDLERTYPEMSG_TITLE = "1";
    public static final String PANEL_HANDLER_TYPE_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_REG_HANDLER_I_D_4 = "4";
    public static final String PANEL_CONFIRMPANEL_5 = "5";
    public static final String WIDGET_LABEL_6 = "6";

    /**
     * Static initialization builds this before any static method of the class runs from outside,
     * and nothing in this class reassigns it afterwards.
     */
    private static RemovehandlertypeMsg mInst = new RemovehandlertypeMsg(8, BUNDLE, PACKAGE_ID);

    private RemovehandlertypeMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // mInst.getClass() is RemovehandlertypeMsg itself since the class is final, so this is the
        // loader that defined it.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert)
    {
        Object[] inserts = { insert };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert1,
            Object insert2)
    {
        // Builds a fresh two-element array on each call, insert1 first.
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert1,
                                                           Object insert2, Object insert3)
    {
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    /**
     * Use this form to pass inserts already held in an array, or more than three of them.
     */
    public static com.garderen.util.MsgObject getMsgObject( ClassLoader vloader,
    														String messageID,
                                                            Object[] inserts)
    {
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject( ClassLoader vloader,
    														String messageID) {
        // Forwards null for the inserts, the same as the loader-free one-argument form.
        return mInst.getMO(vloader, messageID, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader vloader,
    													   String messageID,
                                                           Object insert)
    {
        Object[] inserts = { insert };
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader vloader,
                                                           String messageID,
                                                           Object insert1,
                                                           Object insert2)
    {
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(vloader, messageID, inserts);
    }

    /**
     * Example: getMsgObject(loader, "4", a, b, c) forwards {a, b, c} with key "4" and the given
     * loader.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader vloader,
                                                           String messageID,
                                                           Object insert1,
                                                           Object insert2,
                                                           Object insert3)
    {
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(vloader, messageID, inserts);
    }
}
