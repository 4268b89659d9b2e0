/*
 * Turns message keys for one catalog, named by BUNDLE with PACKAGE_ID 247, into message objects by
 * delegating to the inherited getMO on one shared instance. Callers pick an overload by how they
 * hold their inserts and by whether they want this class's loader or their own. No overload checks
 * the key or inserts before forwarding.
 */
package com.garderen.cms.config.wizard;

public final class RemovehandlerMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovehandlerMsg";
    private static final int PACKAGE_ID = 247;

    public static final String REMOVEHANDLERMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Eager instance built with product id 8, BUNDLE and PACKAGE_ID; there is no setter, and the
     * private constructor blocks others, so it stays the one instance.
     */
    private static RemovehandlerMsg mInst = new RemovehandlerMsg(8, BUNDLE, PACKAGE_ID);

    private RemovehandlerMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // An array argument, even a String[], resolves here rather than to the single-Object form,
        // since a String[] is an Object[] by array covariance.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert)
    {
        Object[] inserts = { insert };
        // Wraps the insert even when it is null, giving {null} rather than the no-insert form's
        // null array.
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
        return mInst.getMO(vloader, messageID, inserts);
    }

    /**
     * A bare null as vloader makes a two-argument call ambiguous with getMsgObject(String,
     * Object); cast it to ClassLoader.
     */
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
        // The fixed-arity forms stop at three inserts; for more, build an array and call the
        // Object[] variant.
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(vloader, messageID, inserts);
    }
}
