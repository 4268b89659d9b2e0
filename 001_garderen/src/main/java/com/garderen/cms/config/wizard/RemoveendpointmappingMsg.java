/*
 * Serves message objects from a three-key catalog named by BUNDLE, with PACKAGE_ID 245 and the
 * same product id 8 as the other catalogs here. One eagerly built instance carries that
 * configuration. The static getMsgObject overloads only wrap their inserts in an array, or pass
 * null when there are none, and forward to the inherited getMO with a class loader.
 */
package com.garderen.cms.config.wizard;

public final class RemoveendpointmappingMsg extends com.garderen.util.MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.config.wizard.RemoveendpointmappingMsg";
    private static final int PACKAGE_ID = 245;

    /**
     * Keys "1" to "3" as plain strings; the class never reads them, and no overload checks a key
     * before it reaches getMO.
     */
    public static final String REMOVEENDPOINTMAPPINGMSG_TITLE = "1";
    public static final String PANEL_CONFIRM_2 = "2";
    public static final String WIDGET_LABEL_3 = "3";

    /**
     * Created during class initialization, which completes before an outside call to a static
     * getMsgObject proceeds.
     */
    private static RemoveendpointmappingMsg mInst = new RemoveendpointmappingMsg(8, BUNDLE, PACKAGE_ID);

    private RemoveendpointmappingMsg(int productId, String bundleName, int packageID ) {
        super(productId, bundleName, packageID );
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object[] inserts)
    {
        // An Object[] argument lands here, not in the single-Object form, because the array type
        // is the more specific match; the array, even null, is forwarded unchanged.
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
        Object[] inserts = { insert1, insert2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), messageID, inserts);
    }

    public static com.garderen.util.MsgObject getMsgObject(String messageID, Object insert1,
                                                           Object insert2, Object insert3)
    {
        // Three inserts is the most the fixed-arity forms take; four or more must go through the
        // Object[] overload.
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
     * getMsgObject(null, "1") fails to compile: a bare null fits both this and the (String,
     * Object) form, so the loader must be typed or cast.
     */
    public static com.garderen.util.MsgObject getMsgObject( ClassLoader vloader,
    						                                String messageID ) {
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
        return mInst.getMO(vloader, messageID, inserts);
    }
}
