/*
 * Supplies message objects from one four-key catalog, named by BUNDLE with PACKAGE_ID 252, through
 * a shared instance built during class initialization. A call flows from a static getMsgObject
 * overload, which fixes the loader and packs the inserts, straight into the inherited getMO. This
 * class changes no state of its own between calls.
 */
package com.garderen.cms.config.wizard;

public final class ResumevctdMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ResumevctdMsg";
    private static final int PACKAGE_ID = 252;

    /**
     * Four keys, "1" to "4"; the names ending in 3 and 4 both refer to label widgets yet are
     * distinct keys.
     */
    public static final String RESUMEVCTDMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_LABEL_4 = "4";

    /**
     * This is the only instance, since the constructor is private; the static overloads reach
     * getMO through it.
     */
    private static ResumevctdMsg mInst = new ResumevctdMsg(8, BUNDLE, PACKAGE_ID);

    private ResumevctdMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // Array arguments, String[] included, bind here rather than to the single-Object overload,
        // so they are forwarded without extra wrapping.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert)
    {
        Object[] inserts = { insert };
        // A null insert becomes {null}, a one-element array, not the null array of the no-insert
        // form.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert1,
            Object insert2)
    {
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert1,
                                                           Object insert2, Object insert3)
    {
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject( ClassLoader vloader,
     														String messageID,
                                                            Object[] inserts)
    {
        // Same as the loader-free array form except that the caller's loader is sent.
        return mInst.getMO(vloader, messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject( ClassLoader vloader,
     														String messageID) {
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

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader vloader,
                                                           String messageID,
                                                           Object insert1,
                                                           Object insert2,
                                                           Object insert3)
    {
        Object[] inserts = { insert1, insert2, insert3 };
        // Four or more inserts have no fixed-arity form and go through the array overload instead.
        return mInst.getMO(vloader, messageID, inserts);
    }
}
