/*
 * Wraps one catalog, fixed by BUNDLE and PACKAGE_ID 251, behind static getMsgObject calls that
 * need no instance from the caller. A single private instance, created when the class initializes,
 * does the work. Each overload builds the inserts array its arguments describe, or passes null,
 * and returns whatever the inherited getMO gives back for that key, loader and array.
 */
package com.garderen.cms.config.wizard;

public final class RemovevctdMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemovevctdMsg";
    private static final int PACKAGE_ID = 251;

    public static final String REMOVEVCTDMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Eager creation means any exception from the MsgCat constructor surfaces during class
     * initialization, on the first use of the class.
     */
    private static RemovevctdMsg mInst = new RemovevctdMsg(8, BUNDLE, PACKAGE_ID);

    private RemovevctdMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // Because the class is final, getClass() is exactly RemovevctdMsg, so this uses the loader
        // that defined it, not the caller's.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID)
    {
        // With no inserts, null goes to getMO, unlike the single-insert form, which always sends
        // an array.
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
        // Arguments keep their order: insert1 becomes element 0 and insert2 element 1.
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
     * getMsgObject(null, "2") does not compile, since null also fits the (String, Object)
     * overload; cast the loader.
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

    /**
     * Example: getMsgObject(cl, "3", x, y, z) sends {x, y, z} with key "3" and loader cl.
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
