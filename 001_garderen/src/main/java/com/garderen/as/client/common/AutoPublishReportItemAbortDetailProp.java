/*
 * Enumerates the five report-item abort-detail properties as shared constants and offers three
 * ways to reach them: by name, by integer value, and from value back to name. The static block
 * fills three maps that getInstance(String), getInstance(int) and toString use. readResolve swaps
 * a deserialized copy for the matching constant. For example, getInstance("EndpointId") gives
 * ENDPOINT_ID, whose value is 4, and toString on it turns 4 back into "EndpointId".
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Enumeration of the properties of the
 * <code>AutoPublishReportItemAbortDetail</code> object that are
 * specific to it.
 */
public class AutoPublishReportItemAbortDetailProp extends EnumObject
        implements IObjectProp, ITranslatableConst {

    /**
     * These names are the exact keys for getInstance(String) and the text toString returns, so
     * renaming one changes both.
     */
    public final static String ITEM_ABORT_DATE_STR = "ItemAbortDate";

    public final static String ITEM_ABORT_REASON_STR = "ItemAbortReason";

    public final static String ITEM_ABORT_DETAILS_STR = "ItemAbortDetails";

    public final static String ENDPOINT_ID_STR = "EndpointId";

    public final static String ENDPOINT_NAME_STR = "EndpointName";

    /**
     * Values 1 to 5 are the keys of valObjMap and valStrMap; each must stay distinct, or a later
     * put replaces an earlier constant.
     */
    public final static int ITEM_ABORT_DATE_VAL = 1;

    public final static int ITEM_ABORT_REASON_VAL = 2;

    public final static int ITEM_ABORT_DETAILS_VAL = 3;

    public final static int ENDPOINT_ID_VAL = 4;

    public final static int ENDPOINT_NAME_VAL = 5;

    /**
     * Used only as the initial capacity of the three lookup maps.
     */
    private static final int PROP_COUNT = 5;

    public final static AutoPublishReportItemAbortDetailProp ITEM_ABORT_DATE = new AutoPublishReportItemAbortDetailProp(ITEM_ABORT_DATE_VAL);

    public final static AutoPublishReportItemAbortDetailProp ITEM_ABORT_REASON = new AutoPublishReportItemAbortDetailProp(ITEM_ABORT_REASON_VAL);

    public final static AutoPublishReportItemAbortDetailProp ITEM_ABORT_DETAILS = new AutoPublishReportItemAbortDetailProp(ITEM_ABORT_DETAILS_VAL);

    public final static AutoPublishReportItemAbortDetailProp ENDPOINT_ID = new AutoPublishReportItemAbortDetailProp(ENDPOINT_ID_VAL);

    public final static AutoPublishReportItemAbortDetailProp ENDPOINT_NAME = new AutoPublishReportItemAbortDetailProp(ENDPOINT_NAME_VAL);

    /**
     * Static initializers run in textual order, so these maps are created before the static block
     * below fills them.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    static {
        strObjMap.put(ITEM_ABORT_DATE_STR, ITEM_ABORT_DATE);
        strObjMap.put(ITEM_ABORT_REASON_STR, ITEM_ABORT_REASON);
        strObjMap.put(ITEM_ABORT_DETAILS_STR, ITEM_ABORT_DETAILS);
        strObjMap.put(ENDPOINT_ID_STR, ENDPOINT_ID);
        strObjMap.put(ENDPOINT_NAME_STR, ENDPOINT_NAME);

        valObjMap.put(new Integer(ITEM_ABORT_DATE_VAL), ITEM_ABORT_DATE);
        valObjMap.put(new Integer(ITEM_ABORT_REASON_VAL), ITEM_ABORT_REASON);
        valObjMap.put(new Integer(ITEM_ABORT_DETAILS_VAL), ITEM_ABORT_DETAILS);
        valObjMap.put(new Integer(ENDPOINT_ID_VAL), ENDPOINT_ID);
        valObjMap.put(new Integer(ENDPOINT_NAME_VAL), ENDPOINT_NAME);

        valStrMap.put(new Integer(ITEM_ABORT_DATE_VAL), ITEM_ABORT_DATE_STR);
        valStrMap.put(new Integer(ITEM_ABORT_REASON_VAL), ITEM_ABORT_REASON_STR);
        valStrMap.put(new Integer(ITEM_ABORT_DETAILS_VAL), ITEM_ABORT_DETAILS_STR);
        valStrMap.put(new Integer(ENDPOINT_ID_VAL), ENDPOINT_ID_STR);
        valStrMap.put(new Integer(ENDPOINT_NAME_VAL), ENDPOINT_NAME_STR);

    }

    /**
     * The constructor only calls super and never touches the maps, so the constants above can be
     * built before the maps exist.
     */
    private AutoPublishReportItemAbortDetailProp(int value) {
        super(value);
    }

    /**
     * Exposes the integer that getInstance(int), toString and readResolve all use as their map
     * key.
     */
    public int getValue() {
        return super.getValue();
    }

    /**
     * Returns null for a value with no constant, for example 6 or 0, instead of throwing as
     * AutoPublishItemStatus.getInstance does.
     */
    public static AutoPublishReportItemAbortDetailProp getInstance(int value) {
        return (AutoPublishReportItemAbortDetailProp) valObjMap.get(new Integer(value));
    }

    /**
     * The lookup is exact and case-sensitive: "itemAbortDate" returns null, unlike
     * AutoPublishItemStatus, which upper-cases its key. A null name also returns null, since no
     * null key is stored.
     */
    public static AutoPublishReportItemAbortDetailProp getInstance(String name) {
        return (AutoPublishReportItemAbortDetailProp) strObjMap.get(name);
    }

    /**
     * Goes through valStrMap by value, so ITEM_ABORT_REASON (value 2) gives "ItemAbortReason", and
     * passing that back to getInstance(String) returns the same constant.
     */
    public String toString() {
        return (String) valStrMap.get(new Integer(getValue()));
    }

    /**
     * Replaces a deserialized copy with the shared constant of the same value, so identity
     * comparisons and map lookups keyed by these constants still match after deserialization.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

}
