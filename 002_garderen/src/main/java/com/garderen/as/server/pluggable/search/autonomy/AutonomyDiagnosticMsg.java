/*
 * Message catalog for the Autonomy diagnostic metrics. A single static instance, bound to the
 * resource bundle named by BUNDLE, resolves string keys into MsgObject values. The key constants
 * pair a display name with a description, and the two backlogs and compaction also have threshold
 * keys. The getMsgObject overloads differ only in how parameters are packed into an array and in
 * which class loader finds the bundle.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AutonomyDiagnosticMsg extends MsgCat {
    /**
     * The bundle base name equals this class's fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.server.pluggable.search.autonomy.AutonomyDiagnosticMsg";
    private static final int PACKAGE_ID = 169;

    /**
     * The keys are strings, not ints. AutonomyDiagnostic passes the literals rather than these
     * constants, so the two must be kept in step by hand.
     */
    public static final String PRODUCT_DISPLAYNAME = "1";
    public static final String PRODUCT_DESCRIPTION = "2";

    public static final String VERSION_DISPLAYNAME = "3";
    public static final String VERSION_DESCRIPTION = "4";

    public static final String BUILD_DISPLAYNAME = "5";
    public static final String BUILD_DESCRIPTION = "6";

    public static final String INDEX_BACKLOG_DISPLAYNAME = "7";
    public static final String INDEX_BACKLOG_DESCRIPTION = "8";
    public static final String INDEX_BACKLOG_WARNING_THRESHOLD = "9";
    public static final String INDEX_BACKLOG_ERROR_THRESHOLD = "10";

    public static final String REFERENCES_BACKLOG_DISPLAYNAME = "11";
    public static final String REFERENCES_BACKLOG_DESCRIPTION = "12";
    public static final String REFERENCES_BACKLOG_WARNING_THRESHOLD = "13";
    public static final String REFERENCES_BACKLOG_ERROR_THRESHOLD = "14";

    public static final String DOCUMENT_SECTIONS_DISPLAYNAME = "15";
    public static final String DOCUMENT_SECTIONS_DESCRIPTION = "16";

    public static final String COMMITTED_DOCUMENTS_DISPLAYNAME = "17";
    public static final String COMMITTED_DOCUMENTS_DESCRIPTION = "18";

    public static final String INDEX_COMPACTION_DISPLAYNAME = "19";
    public static final String INDEX_COMPACTION_DESCRIPTION = "20";
    public static final String INDEX_COMPACTION_WARNING_THRESHOLD = "21";

    /**
     * Created eagerly when the class loads; the private constructor means every lookup goes
     * through the static methods below.
     */
    private static AutonomyDiagnosticMsg mInst = new AutonomyDiagnosticMsg(26,
            BUNDLE, PACKAGE_ID);

    private AutonomyDiagnosticMsg(int productId, String bundleName,
            int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The overloads without a ClassLoader resolve the bundle with the loader that loaded this
     * class.
     */
    public static MsgObject getMsgObject(String key, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object param) {
        // A null param becomes a one-element array holding null, not a null array.
        Object[] params = new Object[1];
        params[0] = param;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param1,
            Object param2) {
        Object[] params = new Object[2];
        params[0] = param1;
        params[1] = param2;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static MsgObject getMsgObject(String key, Object param1,
            Object param2, Object param3) {
        Object[] params = new Object[3];
        params[0] = param1;
        params[1] = param2;
        params[2] = param3;
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * These overloads let the caller choose which loader finds the bundle, for example when the
     * bundle is visible only to the caller's loader.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String key,
            Object[] params) {
        return mInst.getMO(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key) {
        return mInst.getMO(classLoader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key,
            Object param) {
        Object[] params = new Object[1];
        params[0] = param;
        return mInst.getMO(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key,
            Object param1, Object param2) {
        Object[] params = new Object[2];
        params[0] = param1;
        params[1] = param2;
        return mInst.getMO(classLoader, key, params);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String key,
            Object param1, Object param2, Object param3) {
        Object[] params = new Object[3];
        params[0] = param1;
        params[1] = param2;
        params[2] = param3;
        return mInst.getMO(classLoader, key, params);
    }
}
