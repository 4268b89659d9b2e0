package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Implments the message catalog for the com.garderen.as.ui.cm.ctm.struts.commands package.
 */
public final class CtmCommandsMsg extends MsgCat
{
    /** Catalog implementation file */
    private static final String BUNDLE =
        "com.garderen.as.ui.cm.ctm.struts.commands.CtmCommandsMsg";

    /** Package offset to use for messages */
    private static final int PACKAGE_ID = 350;

    /**
     * Each key is looked up in BUNDLE under this catalog's PACKAGE_ID. Values must stay unique
     * within the catalog, and new keys continue the sequence.
     */
    public static final String ERR_NO_SHEET_IN_SESSION = "1";
    public static final String ERR_UNKNOWN_DELETE_TARGET = "2";
    public static final String ERR_NO_FORM_OBJECT = "3";
    public static final String ERR_NO_TARGET_SET = "4";
    public static final String TXT_EXTENSIBLE_ATTR_DEFAULT_NAME = "5";
    public static final String ERR_NO_CONTENT_TYPE = "6";
    public static final String ERR_NO_CONTENT_TYPE_DATA = "7";
    public static final String ERR_NO_SELECTION_TO_MOVE = "8";
    public static final String ERR_NO_ATTRDEF = "9";
        public static final String ERR_NO_FIELD_TARGET_SET = "10";
        public static final String ERR_UNKNOWN_DELETE_FIELD_TARGET = "11";
        public static final String ERR_NO_COPY_RELATORS = "12";
    
    /*
     * Singleton instance of this MsgCat subclass
     */
    private static CtmCommandsMsg mInst = new CtmCommandsMsg(
        26,
        BUNDLE,
        PACKAGE_ID);

    /**
     * Constructs an instance of CtmCommandsMsg.
     * 
     * @see              com.garderen.util.MsgCat
     * @param productId   Vignette product id
     * @param bundleName   the name of the resource bundle
     * @param packageId   package ID offset to use for the messages
     */
    private CtmCommandsMsg(final int productId, final String bundleName,
        final int packageId)
    {
        // Only the singleton below uses this constructor, so all lookups share one catalog
        // instance.
        super(productId, bundleName, packageId);
    }

    /**
     * Gets a message object specified by the given key from the singleton instance.
     * 
     * @param key the key to the message specified in the message catalog
     * @param replacementVals substitution strings for placeholders in message text
     */
    public static MsgObject getMsgObject(final String key, final Object[] replacementVals)
    {
        // Uses this class's own class loader, so the bundle is resolved from where this class was
        // loaded.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, replacementVals);
    }
    
    /**
     * See {@link #getMsgObject(String key, Object[] replacementVals)}
     */
    public static MsgObject getMsgObject(final String key)
    {
        // A null replacement array means the message is used without substitutions.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * See {@link #getMsgObject(String key, Object[] replacementVals)}
     */
    public static MsgObject getMsgObject(final String key, final Object arg)
    {
        // A single argument is always wrapped, so a null arg becomes a one-element array holding
        // null rather than a null array.
        final Object arguments[] = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }

    /**
     * See {@link #getMsgObject(String key, Object[] replacementVals)}
     */
    public static MsgObject getMsgObject(final String key, final Object arg1, final Object arg2)
    {
        final Object arguments[] = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }

    /**
     * See {@link #getMsgObject(String key, Object[] replacementVals)}
     */
    public static MsgObject getMsgObject(
        final String key,
        final Object arg1,
        final Object arg2,
        final Object arg3)
    {
        final Object arguments[] = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }
    
    /**
     * Gets a message object specified by the given key.
     * 
     * @param classLoader the classloader to use to load the resource
     * @param key the key to the message specified in the message catalog
     * @param replacementVals substitution strings for placeholders in message text
     */
    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String key,
        final Object[] replacementVals)
    {
        // The caller's class loader is used instead of this class's own, for bundles visible only
        // to that loader.
        return mInst.getMO(classLoader, key, replacementVals);
    }

    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String key)
    {
        // Same as the key-only variant above, but with the caller's class loader.
        return mInst.getMO(classLoader, key, null);
    }
    
    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String key,
        final Object arg)
    {
        final Object arguments[] = {arg};
        return mInst.getMO(classLoader, key, arguments);
    }

    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String key,
        final Object arg1,
        final Object arg2)
    {
        final Object arguments[] = {arg1, arg2};
        return mInst.getMO(classLoader, key, arguments);
    }

    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String key,
        final Object arg1,
        final Object arg2,
        final Object arg3)
    {
        final Object arguments[] = {arg1, arg2, arg3};
        return mInst.getMO(classLoader, key, arguments);
    }
}
