package com.garderen.as.server.pluggable.segment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Segment messages
 * 
 */
public final class SegmentMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.server.pluggable.segment.SegmentMsg";
    private static final int PACKAGE_ID = 450;

    /**
     * Ids are strings looked up in BUNDLE and numbered from "1" within this catalogue.
     */
    public static final String UNSUPPORTED_CLASS = "1";
    public static final String SEGMENT_NOT_CONFIGURED = "2";
    public static final String SEGMENT_CONFIG_VALIDATION = "3";

    /**
     * One shared instance, created at class load. The constructor is private, so lookups go only
     * through the static methods.
     */
    private static SegmentMsg mInst = new SegmentMsg(26, BUNDLE, PACKAGE_ID);

    private SegmentMsg(int siteid, String bundle, int package_id)
    {
        super(siteid, bundle, package_id);
    }

    /**
     * Get the MessageObject for the Segment
     * 
     * @param msgId the message id
     * @param args the message arguments
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object[] args)
    {
        // Uses the class loader of this catalogue class.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the Segment
     * 
     * @param msgId the message id
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId)
    {
        // No-argument messages pass null for the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /**
     * Get the MessageObject for the Segment
     * 
     * @param msgId the message id
     * @param arg1 the message argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1)
    {
        // arg1 becomes args[0]; the two- and three-argument forms keep their order the same way.
        Object[] args =
        {
            arg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the Segment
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
     * Get the MessageObject for the Segment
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
     * Variants that look messages up through the class loader the caller passes.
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
