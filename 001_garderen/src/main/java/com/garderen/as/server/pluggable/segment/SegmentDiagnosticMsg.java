package com.garderen.as.server.pluggable.segment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * SegmentDiagnostic messages
 * 
 */
public final class SegmentDiagnosticMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.as.server.pluggable.segment.SegmentDiagnosticMsg";
    /**
     * Each catalogue in this package has its own package id: SegmentMsg 450, SegmentPropertiesMsg
     * 451 and this one 456.
     */
    private static final int PACKAGE_ID = 456;

    /**
     * Message ids are strings looked up in BUNDLE. The ADMIN_READY and QUERY_READY pairs give the
     * display name and description of the two SegmentDiagnostic metrics.
     */
    public static final String ADMIN_READY_DISPLAYNAME = "1";
    public static final String ADMIN_READY_DESCRIPTION = "2";
    public static final String QUERY_READY_DISPLAYNAME = "3";
    public static final String QUERY_READY_DESCRIPTION = "4";

    /**
     * One shared instance, created when the class is first loaded. The private constructor means
     * every lookup goes through the static methods.
     */
    private static SegmentDiagnosticMsg mInst = new SegmentDiagnosticMsg(26, BUNDLE, PACKAGE_ID);

    private SegmentDiagnosticMsg(int siteid, String bundle, int package_id)
    {
        super(siteid, bundle, package_id);
    }

    /**
     * Get the MessageObject for the Segment Diagnostic
     * 
     * @param msgId the message id
     * @param args the message arguments
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object[] args)
    {
        // Resolves through the class loader that loaded this catalogue. The ClassLoader overloads
        // further down let the caller choose one instead.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the Segment Diagnostic
     * 
     * @param msgId the message id
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId)
    {
        // A message without arguments passes null rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
    }

    /**
     * Get the MessageObject for the Segment Diagnostic
     * 
     * @param msgId the message id
     * @param arg1 the message argument
     * @return the message object
     */
    public static MsgObject getMsgObject(String msgId, Object arg1)
    {
        // The fixed-arity forms keep argument order, so arg1 becomes args[0].
        Object[] args =
        {
            arg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
    }

    /**
     * Get the MessageObject for the Segment Diagnostic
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
     * Get the MessageObject for the Segment Diagnostic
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
     * The same lookups as above, but through a caller-supplied class loader.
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
