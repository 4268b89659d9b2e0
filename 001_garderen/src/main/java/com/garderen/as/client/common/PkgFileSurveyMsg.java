/*
 * Exposes a fixed set of string message keys and one shared, eagerly created instance of this
 * MsgCat subclass. Every static getMsgObject overload forwards to that instance's getMO with a
 * key, a class loader and an optional argument array. Overloads without a loader use the loader of
 * this class. Overloads taking one to three single arguments pack them into an array in the order
 * given, so callers never build the array themselves.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class PkgFileSurveyMsg extends MsgCat
{
    /**
     * Handed to the superclass constructor as bundleName; its value is this class's own fully
     * qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.client.common.PkgFileSurveyMsg";           
    /**
     * Passed to the superclass as packageId when the single instance below is created.
     */
    private static final int PACKAGE_ID = 16;                             

    //
    // Externalized Constants:
    //
    public static final String MAIN_HEADER                               = "1";
    /**
     * Along with MAIN_HEADER above, each key is a decimal string numbered in declaration order and
     * passed unchanged as messageKey to getMsgObject. Two constants with the same value would
     * fetch the same message.
     */
    public static final String GENERIC_PCDATA_ENTRY                      = "2";
    public static final String GENERIC_FOOTER                            = "3";
    public static final String DSL_HEADER                                = "4";
    public static final String CT_REL_ATTRD_WIDGET_HEADER                = "5";
    public static final String JAVCL_HEADER                              = "6";
    public static final String CAT_PATH_HEADER                           = "7";
    public static final String ACL_ENTRY_HEADER                          = "8";
    public static final String ACL_ENTRY_ENTRY                           = "9";
    public static final String CAP_HEADER                                = "10";
    public static final String CAP_ENTRY                                 = "11";
    public static final String DLP_HEADER                                = "12";
    public static final String PROJ_PP_HEADER                            = "13";
    public static final String WF_PP_HEADER                              = "14";
    public static final String ICON_HEADER                               = "15";
    public static final String CT_FXSD_HEADER                            = "16";
    public static final String CHAN_PCID_HEADER                          = "17";
    public static final String CHAN_CHASS_REFID_HEADER                   = "18";
    public static final String CI_CHASS_REFID_HEADER                     = "19";
    public static final String SF_CHASS_REFID_HEADER                     = "20";
    public static final String CI_CTID_HEADER                            = "21";
    public static final String WFCR_HEADER                               = "22";
    public static final String WFDP_HEADER                               = "23";
    public static final String WFED_HEADER                               = "24";
    public static final String GETID_HEADER                              = "25";
    public static final String GETID_ENTRY                               = "26";
    public static final String VCM_LOGICAL_PATH_HEADER                   = "27";
    public static final String VCM_LOGICAL_PATH_ENTRY                    = "28";
    public static final String STAGE_HEADER                              = "29";
    public static final String FOOTNOTE_REF_OPEN                         = "30";
    public static final String FOOTNOTE_REF_ITEM                         = "31";
    public static final String FOOTNOTE_REF_NEXT_ITEM                    = "32";
    public static final String FOOTNOTE_REF_CLOSE                        = "33";
    public static final String FOOTNOTE_MARKER                           = "34";
    /**
     * Last key in the sequence, so a new key added after it would take "36".
     */
    public static final String OBSOLETE_CT_CAP_FOOTNOTE                  = "35";
    
    /**
     * Created once during class initialization, so it exists before any static access method runs;
     * all of them go through it. The 26 is passed through as productId.
     */
    private static PkgFileSurveyMsg mInst = new PkgFileSurveyMsg(26, BUNDLE, PACKAGE_ID);
                                                                          
    /**
     * Private, so the instance above is the only one; the arguments go straight to the superclass
     * in the same order.
     */
    private PkgFileSurveyMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }
    //
    // Access methods
    //
    public static MsgObject getMsgObject(String messageKey, Object args[])
    {
        // Without an explicit loader, the loader that loaded this class is used rather than the
        // caller's.
        ClassLoader classLoader = mInst.getClass().getClassLoader();
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(String messageKey)
    {
        ClassLoader classLoader = mInst.getClass().getClassLoader();
        // A key with no arguments passes a null array rather than an empty one.
        return mInst.getMO(classLoader, messageKey, null);
    }
    public static MsgObject getMsgObject(String messageKey, Object a1)
    {
        // Single arguments are wrapped in order: a1 becomes element 0, and in the overloads below
        // a2 becomes element 1 and a3 element 2.
        Object[] args = {a1};
        ClassLoader classLoader = mInst.getClass().getClassLoader();
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(String messageKey, Object a1, Object a2)
    {
        Object[] args = {a1, a2};
        ClassLoader classLoader = mInst.getClass().getClassLoader();
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(String messageKey, Object a1, Object a2, Object a3)
    {
        Object[] args = {a1, a2, a3};
        ClassLoader classLoader = mInst.getClass().getClassLoader();
        return mInst.getMO(classLoader, messageKey, args);
    }
    /**
     * Overloads taking a ClassLoader pass it through unchanged, so a caller can resolve the bundle
     * through a loader other than this class's own.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String messageKey, Object args[])
    {
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(ClassLoader classLoader, String messageKey)
    {
        return mInst.getMO(classLoader, messageKey, null);
    }
    public static MsgObject getMsgObject(ClassLoader classLoader, String messageKey, Object a1)
    {
        Object[] args = {a1};
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(ClassLoader classLoader, String messageKey, Object a1, Object a2)
    {
        Object[] args = {a1, a2};
        return mInst.getMO(classLoader, messageKey, args);
    }
    public static MsgObject getMsgObject(ClassLoader classLoader, String messageKey, Object a1, Object a2, Object a3)
    {
        Object[] args = {a1, a2, a3};
        return mInst.getMO(classLoader, messageKey, args);
    }
}
