/*
 * Keeps one shared message catalog instance for this package, built from the bundle name and the
 * package id. Its static getMsgObject overloads pack zero to three arguments into an array and
 * forward them with a key to getMO. One set of overloads uses this class's own class loader, and
 * the other set takes the loader from the caller.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Wrapper class around MsgCat for internationalized messages from
 * this package.  All clients should use the convenience methods
 * defined here to retrieve instances of their messages.
 */
public final class ServerPersistXmlMsg extends MsgCat
{
    /**
     * Base name of the resource bundle that getMO resolves the message keys against.
     */
    private static final String BUNDLE      = "com.garderen.as.server.persist.xml.ServerPersistXmlMsg";
    private static final int PACKAGE_ID     = 152;

    /**
     * Each public key is a string that identifies a message in the bundle; callers pass these
     * constants rather than literal strings.
     */
    public static final String ERR_PARSE_ERROR                                 = "1";
    public static final String ERR_PARSE_ERROR_STR                             = "2";
    public static final String ERR_IO_ERROR_READING_VCM_SNAPSHOT_XML           = "3";
    public static final String ERR_TRANSFORMING_VCM_SNAPSHOT_XML               = "4";
    public static final String ERR_ROOT_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML     = "5";
    public static final String ERR_TABLE_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML    = "6";
    public static final String ERR_COLUMNS_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML  = "7";
    public static final String ERR_COLUMN_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML   = "8";
    public static final String ERR_ROW_OR_LOBS_ELEMENT_EXPECTED_NEXT_IN_VCM_SNAPSHOT_XML  = "9";
    public static final String ERR_INVALID_AGENT_TYPE                                     = "10";
    public static final String ERR_PARSE_ERROR_INPUTSOURCE                                 ="11";


    /**
     * Created once when the class loads; every static method forwards to this instance.
     */
    private static ServerPersistXmlMsg mInst = new ServerPersistXmlMsg (26, BUNDLE, PACKAGE_ID);
    
    
    /**
     * The constructor is private, so mInst is the only instance.
     */
    private ServerPersistXmlMsg(final int productId, final String bundleName, final int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(final String key, final Object[] args)
    {
        // Without an explicit loader, the loader of this class is used to find the bundle.
        return mInst.getMO(mInst.getClass().getClassLoader( ), key, args);
    }

    public static MsgObject getMsgObject(final String key)
    {
        // The no-argument form passes null as the argument array instead of an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader( ), key, null);
    }

    public static MsgObject getMsgObject(final String key, final Object arg)
    {
        // A single argument is wrapped in a one-element array, even when the argument itself is
        // null.
        final Object[] args = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader( ), key, args);
    }

    public static MsgObject getMsgObject(final String key, final Object arg1, final Object arg2)
    {
        final Object[] args = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader( ), key, args);
    }

    public static MsgObject getMsgObject(final String key, final Object arg1, final Object arg2, final Object arg3)
    {
        final Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader( ), key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String key, final Object[] args)
    {
        // These overloads let the caller choose the class loader that resolves the bundle;
        // otherwise they match the forms above.
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String key, final Object arg)
    {
        final Object[] args = {arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String key, final Object arg1, final Object arg2)
    {
        final Object[] args = {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader, final String key, final Object arg1, final Object arg2, final Object arg3)
    {
        final Object[] args = {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
