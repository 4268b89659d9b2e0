/*
 * Returns message objects for one catalog, named by BUNDLE and PACKAGE_ID 253, via one instance
 * created at class initialization and reached only through static methods. The ten getMsgObject
 * overloads mirror each other in two sets of five, with and without a caller-supplied loader. All
 * of them end in a single call to the inherited getMO.
 */
package com.garderen.cms.config.wizard;

public final class ResyncvctdMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.ResyncvctdMsg";
    private static final int PACKAGE_ID = 253;

    /**
     * Keys "1" to "4" as strings; no overload here checks that a key is one of them.
     */
    public static final String RESYNCVCTDMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";
    public static final String WIDGET_LABEL_4 = "4";

    /**
     * Product id 8, BUNDLE and PACKAGE_ID are bound here once, and every call below uses these
     * settings.
     */
    private static ResyncvctdMsg mInst = new ResyncvctdMsg(8, BUNDLE, PACKAGE_ID);

    private ResyncvctdMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // getClass() on this final class always gives ResyncvctdMsg, so lookups use the loader
        // that defined it.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        // Sends null for the inserts rather than an empty array.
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
        // A caller holding inserts in an array, or having more than three, uses this form with its
        // own loader.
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
     * A literal null loader here is ambiguous with getMsgObject(String, Object, Object, Object);
     * type or cast it.
     */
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
        // Example: getMsgObject(cl, "2", p, q, r) sends key "2", loader cl and {p, q, r}.
        Object[] inserts = { insert1, insert2, insert3 };
        return mInst.getMO(vloader, messageID, inserts);
    }
}
