/*
 * Supplies MsgObject messages from one message bundle through a single shared instance;
 * CapabilityLogic uses its two codes when it builds an AuthorizationException. Every overload
 * packs its zero to three arguments into an Object array and passes it, with a class loader, to
 * the inherited getMO.
 */
package com.garderen.as.ui.common.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalogue for: package = com/garderen/as/ui/common/logic/ bundleName =
 * CapabilityLogicMsg productId = 26 lastMsgCode = 2
 * 
 */

public final class CapabilityLogicMsg extends MsgCat {

    /**
     * Resource bundle name given to the MsgCat constructor together with the package id below.
     */
    private final static String BUNDLE = "com.garderen.as.ui.common.logic.CapabilityLogicMsg";

    private final static int PACKAGE_ID = 353;

    /**
     * Message code CapabilityLogic uses when its constructor receives a null asset object.
     */
    public static final String ERR_INVALID_PARAMETERS = "1";

    /**
     * Message code CapabilityLogic attaches when the capability check fails or the asset lookup
     * throws SPFException.
     */
    public static final String ERR_INVALID_CAPABILITIES = "2";

    /**
     * Built once at class initialisation; the private constructor makes this the only instance, so
     * all static lookups share it.
     */
    private static CapabilityLogicMsg mInst = new CapabilityLogicMsg(26, BUNDLE,
            PACKAGE_ID);

    private CapabilityLogicMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String mesgId, Object[] messageArgs) {
        return mInst.getMO(mInst.getClass().getClassLoader(), mesgId,
                messageArgs);
    }

    /**
     * Passes null as the argument array, so the message gets no substituted values.
     */
    public static MsgObject getMsgObject(String mesgId) {
        return mInst.getMO(mInst.getClass().getClassLoader(), mesgId, null);
    }

    /**
     * Wraps the single argument in a one-element array; the two- and three-argument overloads do
     * the same with larger arrays.
     */
    public static MsgObject getMsgObject(String mesgId, Object messageArg0) {
        Object[] messageArgs = { messageArg0
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), mesgId,
                messageArgs);
    }

    public static MsgObject getMsgObject(String mesgId, Object messageArg0,
            Object messageArg1) {
        Object[] messageArgs = { messageArg0, messageArg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), mesgId,
                messageArgs);
    }

    public static MsgObject getMsgObject(String mesgId, Object messageArg0,
            Object messageArg1, Object messageArg2) {
        Object[] messageArgs = { messageArg0, messageArg1, messageArg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), mesgId,
                messageArgs);
    }

    /**
     * The overloads above use the loader that loaded this class; these take the class loader from
     * the caller instead.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String mesgId,
            Object[] messageArgs) {
        return mInst.getMO(loader, mesgId, messageArgs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String mesgId) {
        return mInst.getMO(loader, mesgId, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String mesgId,
            Object messageArg0) {
        Object[] messageArgs = { messageArg0
        };
        return mInst.getMO(loader, mesgId, messageArgs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String mesgId,
            Object messageArg0, Object messageArg1) {
        Object[] messageArgs = { messageArg0, messageArg1
        };
        return mInst.getMO(loader, mesgId, messageArgs);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String mesgId,
            Object messageArg0, Object messageArg1, Object messageArg2) {
        Object[] messageArgs = { messageArg0, messageArg1, messageArg2
        };
        return mInst.getMO(loader, mesgId, messageArgs);
    }

}
