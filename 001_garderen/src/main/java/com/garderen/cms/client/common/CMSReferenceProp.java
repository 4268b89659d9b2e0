package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * The properties of a reference between CMS objects (a row of the reference map), with one shared instance per value.
 */
public final class CMSReferenceProp extends EnumObject implements ITranslatableConst, IObjectProp {

    public static final int REFERRER_ID_VAL = 0;
    public static final String REFERRER_ID_STR = "referrerId";
    public static final CMSReferenceProp REFERRER_ID = new CMSReferenceProp(REFERRER_ID_VAL);

    public static final int REFERENT_ID_VAL = 1;
    public static final String REFERENT_ID_STR = "referentId";
    public static final CMSReferenceProp REFERENT_ID = new CMSReferenceProp(REFERENT_ID_VAL);

    public static final int RECORD_SOURCE_ID_VAL = 2;
    public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
    public static final CMSReferenceProp RECORD_SOURCE_ID = new CMSReferenceProp(RECORD_SOURCE_ID_VAL);

    public static final int REFERENT_RECORD_SOURCE_ID_VAL = 3;
    public static final String REFERENT_RECORD_SOURCE_ID_STR = "referentRecordSourceId";
    public static final CMSReferenceProp REFERENT_RECORD_SOURCE_ID = new CMSReferenceProp(REFERENT_RECORD_SOURCE_ID_VAL);

    public static final int REFERENCE_NAME_VAL = 4;
    public static final String REFERENCE_NAME_STR = "referenceName";
    public static final CMSReferenceProp REFERENCE_NAME = new CMSReferenceProp(REFERENCE_NAME_VAL);

    public static final int TYPE_VAL = 5;
    public static final String TYPE_STR = "type";
    public static final CMSReferenceProp TYPE = new CMSReferenceProp(TYPE_VAL);

    public static final int PUBLISH_POLICY_VAL = 6;
    public static final String PUBLISH_POLICY_STR = "publishPolicy";
    public static final CMSReferenceProp PUBLISH_POLICY = new CMSReferenceProp(PUBLISH_POLICY_VAL);

    public static final int UNPUBLISH_POLICY_VAL = 7;
    public static final String UNPUBLISH_POLICY_STR = "unpublishPolicy";
    public static final CMSReferenceProp UNPUBLISH_POLICY = new CMSReferenceProp(UNPUBLISH_POLICY_VAL);

    public static final int METADATA_VAL = 8;
    public static final String METADATA_STR = "metadata";
    public static final CMSReferenceProp METADATA = new CMSReferenceProp(METADATA_VAL);

    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 8;
    protected static final int PROP_COUNT = 9;

    public static int getPropCount() {
        return PROP_COUNT;
    }

    private CMSReferenceProp(int val) {
        super(val);
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    public static CMSReferenceProp getInstance(int val) throws VgnIllegalArgumentException {
        switch (val) {
        case REFERRER_ID_VAL:
            return REFERRER_ID;
        case REFERENT_ID_VAL:
            return REFERENT_ID;
        case RECORD_SOURCE_ID_VAL:
            return RECORD_SOURCE_ID;
        case REFERENT_RECORD_SOURCE_ID_VAL:
            return REFERENT_RECORD_SOURCE_ID;
        case REFERENCE_NAME_VAL:
            return REFERENCE_NAME;
        case TYPE_VAL:
            return TYPE;
        case PUBLISH_POLICY_VAL:
            return PUBLISH_POLICY;
        case UNPUBLISH_POLICY_VAL:
            return UNPUBLISH_POLICY;
        case METADATA_VAL:
            return METADATA;
        default:
            final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    public String toString() {
        switch (getValue()) {
        case REFERRER_ID_VAL:
            return REFERRER_ID_STR;
        case REFERENT_ID_VAL:
            return REFERENT_ID_STR;
        case RECORD_SOURCE_ID_VAL:
            return RECORD_SOURCE_ID_STR;
        case REFERENT_RECORD_SOURCE_ID_VAL:
            return REFERENT_RECORD_SOURCE_ID_STR;
        case REFERENCE_NAME_VAL:
            return REFERENCE_NAME_STR;
        case TYPE_VAL:
            return TYPE_STR;
        case PUBLISH_POLICY_VAL:
            return PUBLISH_POLICY_STR;
        case UNPUBLISH_POLICY_VAL:
            return UNPUBLISH_POLICY_STR;
        case METADATA_VAL:
            return METADATA_STR;
        default:
            return String.valueOf(getValue());
        }
    }
}
