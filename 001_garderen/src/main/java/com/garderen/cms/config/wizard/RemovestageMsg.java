/*
 * Looks up message objects in one catalog, set by BUNDLE and PACKAGE_ID 250, using a single shared
 * instance made at class initialization. Every getMsgObject overload ends in one getMO call. They
 * differ only in where the loader comes from and in whether the inserts arrive as an array, as up
 * to three separate arguments, or not at all.
 */
package com.garderen.cms.config.wizard;

public final class RemovestageMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovestageMsg";
    private static final int PACKAGE_ID = 250;

    /**
     * Three keys, "1" to "3"; no code in this class uses them.
     */
    public static final String REMOVESTAGEMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";

    /**
     * The product id 8 and PACKAGE_ID are fixed at construction, so every lookup through this
     * instance uses the same catalog settings.
     */
    private static RemovestageMsg mInst = new RemovestageMsg(8, BUNDLE, PACKAGE_ID);

    private RemovestageMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // If a caller passes Object[] or a subtype such as String[], Java picks this overload over
        // the single-Object one, so the array is not wrapped again.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert)
    {
        Object[] inserts = { insert };
        // Example: getMsgObject("2", name) sends {name}; with name null it still sends a
        // one-element array.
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
        // The given loader goes to getMO in place of the one that defined this class.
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

    /**
     * With a literal null loader, a four-argument call also fits getMsgObject(String, Object,
     * Object, Object) and will not compile without a ClassLoader cast.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader vloader,
                                                           String messageID,
                                                           Object insert1,
                                                           Object insert2)
    {
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(vloader, messageID, inserts);
    }

    /**
     * This is the only form taking both a caller's loader and three separate inserts; for more,
     * use the array overload above.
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
