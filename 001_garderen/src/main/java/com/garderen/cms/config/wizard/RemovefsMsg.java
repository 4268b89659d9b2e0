/*
 * Resolves message keys from one catalog, set by BUNDLE and PACKAGE_ID 246, into message objects
 * via a single instance built at class initialization. Ten getMsgObject overloads split into two
 * sets of five: one set supplies the loader that defined this class, the other takes a caller's
 * loader. Within each set the forms differ only in how many inserts reach getMO.
 */
package com.garderen.cms.config.wizard;

public final class RemovefsMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovefsMsg";
    private static final int PACKAGE_ID = 246;

    public static final String REMOVEFSMSG_TITLE = "1";
    public static final String PANEL_FSLIST_2 = "2";
    public static final String WIDGET_F_S_ID_3 = "3";
    public static final String PANEL_CONFIRM_4 = "4";
    public static final String WIDGET_F_S_ID_5 = "5";
    /**
     * Its value is "6"; the trailing 1 in the name is not the key, so go by the value.
     */
    public static final String WIDGET_LABEL_1 = "6";
    /**
     * Key "7" breaks the numeric-suffix pattern of the names above.
     */
    public static final String REMOVEFS_WARNING_MSG = "7";

    /**
     * The private constructor plus this eager field keep exactly one instance, shared by every
     * static overload.
     */
    private static RemovefsMsg mInst = new RemovefsMsg(8, BUNDLE, PACKAGE_ID);

    private RemovefsMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        // Passes a null array, not an empty one, when there are no inserts.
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
        // Inserts keep their argument order in the array, so insert1 is element 0 and insert2
        // element 1.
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
        // The caller's loader replaces this class's own; the inserts array is forwarded as given,
        // null included.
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
        // Same packing as the loader-free three-insert form; only the loader source differs.
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(vloader, messageID, inserts);
    }
}
