package com.garderen.as.server.pluggable.segment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * segment properties messages
 * 
 */
public final class SegmentPropertiesMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.server.pluggable.segment.SegmentPropertiesMsg";

    /**
     * Package id of this catalogue, distinct from the 450 and 456 used by the other segment
     * catalogues.
     */
    private static final int PACKAGE_ID = 451;

    // property messages
    public static final String SEGMENT_PROVIDER_NAME_DISPLAYNAME = "1";
    /**
     * Ids come in display-name and description pairs, used by the PropertyMetadata definitions in
     * SegmentProperties.
     */
    public static final String SEGMENT_PROVIDER_NAME_DESCRIPTION = "2";

    public static final String PLUGGABLE_CLASS_DISPLAYNAME = "3";
    public static final String PLUGGABLE_CLASS_DESCRIPTION = "4";

    public static final String DEFINITION_TYPE_DISPLAYNAME = "5";
    public static final String DEFINITION_TYPE_DESCRIPTION = "6";
    
    public static final String RESOLUTION_TYPE_DISPLAYNAME = "7";
    public static final String RESOLUTION_TYPE_DESCRIPTION = "8";

    /**
     * One shared instance, created at class load and reached only through the static methods.
     */
    private static SegmentPropertiesMsg mInst = new SegmentPropertiesMsg(26, BUNDLE, PACKAGE_ID);

    private SegmentPropertiesMsg(int siteid, String bundle, int package_id)
    {
        super(siteid, bundle, package_id);
    }

    /**
     * Get the MessageObject for the segment properties
     * 
     * @param msgId the message id
     * @param args the message arguments
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object[] args)
    {
        // Resolves through this catalogue's own class loader.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the segment properties
     * 
     * @param msgId the message id
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId)
    {
        // Passes null, not an empty array, when there are no arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /**
     * Get the MessageObject for the segment properties
     * 
     * @param msgId the message id
     * @param arg1 the message argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1)
    {
        // Arguments are wrapped in the order given, starting at args[0].
        Object[] args =
        {
            arg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the segment properties
     * 
     * @param msgId the message id
     * @param arg1 the message argument
     * @param arg2 the message argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2)
    {
        Object[] args =
        {
            arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the segment properties
     * 
     * @param msgId the message id
     * @param arg1 the message argument
     * @param arg2 the message argument
     * @param arg3 the message argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] args =
        {
            arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Same lookups through a caller-supplied class loader.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object[] args)
    {
        return mInst.getMO(classLoader, msgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId)
    {
        return mInst.getMO(classLoader, msgId, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1)
    {
        Object[] args =
        {
            arg1
        };
        return mInst.getMO(classLoader, msgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2)
    {
        Object[] args =
        {
            arg1, arg2
        };
        return mInst.getMO(classLoader, msgId, args);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String msgId, Object arg1, Object arg2, Object arg3)
    {
        Object[] args =
        {
            arg1, arg2, arg3
        };
        return mInst.getMO(classLoader, msgId, args);
    }

}
