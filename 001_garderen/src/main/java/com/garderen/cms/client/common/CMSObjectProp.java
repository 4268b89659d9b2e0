/*
 * Defines a closed set of 28 CMS object property constants, numbered 0 to 27 with no gaps. Each
 * property has three parts: a compile-time int value, a string name, and one shared instance built
 * through the private constructor. getInstance turns an int into its shared instance, and toString
 * turns an instance's value into its name. Both use parallel switches and throw
 * VgnIllegalArgumentException for a value that no case covers. readResolve sends deserialized
 * copies through getInstance, so code that compares constants with == still works after
 * serialization.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * The class is final and its only constructor is private, so no other code can make instances. The
 * static constants below are the only objects getInstance can return, and deserialization is
 * routed back to them through readResolve.
 */
public final class CMSObjectProp extends EnumObject implements ITranslatableConst,
                                                               IObjectProp {
    /** Value of CMSObjectProp 'CREATION_TIME'. */
    public static final int    CREATION_TIME_VAL                        = 0;

    /** String representation of CMSObjectProp 'CREATION_TIME'. */
    public static final String CREATION_TIME_STR                        = "creationTime";

    /**
     * Each property follows the same pattern: a VAL int, a STR string, and an instance that holds
     * only the int. The VAL fields are compile-time constants, which is why getInstance, toString
     * and CMSObjectQuery.isMultiValued can use them as case labels. Adding a property means a new
     * triplet, a new case in getInstance, toString and isMultiValued, and updates to MAX_VAL and
     * PROP_COUNT. Without the getInstance case, readResolve and lookups fail for the new value.
     */
    public static final CMSObjectProp CREATION_TIME                         = new CMSObjectProp(
                                                                                    CREATION_TIME_VAL);

    /** Value of CMSObjectProp 'CREATOR'. */
    public static final int    CREATOR_VAL                              = 1;

    /** String representation of CMSObjectProp 'CREATOR'. */
    public static final String CREATOR_STR                              = "creator";

    public static final CMSObjectProp CREATOR                               = new CMSObjectProp(
                                                                                    CREATOR_VAL);

    /** Value of CMSObjectProp 'LAST_MOD_COMMENT'. */
    public static final int    LAST_MOD_COMMENT_VAL                     = 2;

    /** String representation of CMSObjectProp 'LAST_MOD_COMMENT'. */
    public static final String LAST_MOD_COMMENT_STR                     = "lastModComment";

    public static final CMSObjectProp LAST_MOD_COMMENT                      = new CMSObjectProp(
                                                                                    LAST_MOD_COMMENT_VAL);

    /** Value of CMSObjectProp 'HISTORY_LIST'. */
    public static final int    HISTORY_LIST_VAL                         = 3;

    /** String representation of CMSObjectProp 'HISTORY_LIST'. */
    public static final String HISTORY_LIST_STR                         = "historyList";

    /**
     * HISTORY_LIST (3) is the first of the list-style properties. CMSObjectQuery.isMultiValued
     * reports it as multi-valued, while every value before it is single-valued.
     */
    public static final CMSObjectProp HISTORY_LIST                          = new CMSObjectProp(
                                                                                    HISTORY_LIST_VAL);

    /** Value of CMSObjectProp 'LAST_MODIFIER'. */
    public static final int    LAST_MODIFIER_VAL                        = 4;

    /** String representation of CMSObjectProp 'LAST_MODIFIER'. */
    public static final String LAST_MODIFIER_STR                        = "lastModifier";

    public static final CMSObjectProp LAST_MODIFIER                         = new CMSObjectProp(
                                                                                    LAST_MODIFIER_VAL);

    /** Value of CMSObjectProp 'LAST_MOD_TIME'. */
    public static final int    LAST_MOD_TIME_VAL                        = 5;

    /** String representation of CMSObjectProp 'LAST_MOD_TIME'. */
    public static final String LAST_MOD_TIME_STR                        = "lastModTime";

    public static final CMSObjectProp LAST_MOD_TIME                         = new CMSObjectProp(
                                                                                    LAST_MOD_TIME_VAL);

    /** Value of CMSObjectProp 'LOCK_COUNT'. */
    public static final int    LOCK_COUNT_VAL                           = 6;

    /** String representation of CMSObjectProp 'LOCK_COUNT'. */
    public static final String LOCK_COUNT_STR                           = "lockCount";

    public static final CMSObjectProp LOCK_COUNT                            = new CMSObjectProp(
                                                                                    LOCK_COUNT_VAL);

    /** Value of CMSObjectProp 'LOCK_OWNER'. */
    public static final int    LOCK_OWNER_VAL                           = 7;

    /** String representation of CMSObjectProp 'LOCK_OWNER'. */
    public static final String LOCK_OWNER_STR                           = "lockOwner";

    public static final CMSObjectProp LOCK_OWNER                            = new CMSObjectProp(
                                                                                    LOCK_OWNER_VAL);

    /** Value of CMSObjectProp 'LOCK_TIME'. */
    public static final int    LOCK_TIME_VAL                            = 8;

    /** String representation of CMSObjectProp 'LOCK_TIME'. */
    public static final String LOCK_TIME_STR                            = "lockTime";

    public static final CMSObjectProp LOCK_TIME                             = new CMSObjectProp(
                                                                                    LOCK_TIME_VAL);

    /** Value of CMSObjectProp 'MOD_COUNT'. */
    public static final int    MOD_COUNT_VAL                            = 9;

    /** String representation of CMSObjectProp 'MOD_COUNT'. */
    public static final String MOD_COUNT_STR                            = "modCount";

    public static final CMSObjectProp MOD_COUNT                             = new CMSObjectProp(
                                                                                    MOD_COUNT_VAL);

    /** Value of CMSObjectProp 'PUB_MOD_COUNT1'. */
    public static final int    PUB_MOD_COUNT1_VAL                       = 10;

    /** String representation of CMSObjectProp 'PUB_MOD_COUNT1'. */
    public static final String PUB_MOD_COUNT1_STR                       = "pubModCount1";

    /**
     * PUB_MOD_COUNT1 (10) and PUB_MOD_COUNT2 (11) are separate constants with separate names,
     * "pubModCount1" and "pubModCount2". Code that matches on names must not merge them.
     */
    public static final CMSObjectProp PUB_MOD_COUNT1                        = new CMSObjectProp(
                                                                                    PUB_MOD_COUNT1_VAL);

    /** Value of CMSObjectProp 'PUB_MOD_COUNT2'. */
    public static final int    PUB_MOD_COUNT2_VAL                       = 11;

    /** String representation of CMSObjectProp 'PUB_MOD_COUNT2'. */
    public static final String PUB_MOD_COUNT2_STR                       = "pubModCount2";

    public static final CMSObjectProp PUB_MOD_COUNT2                        = new CMSObjectProp(
                                                                                    PUB_MOD_COUNT2_VAL);

    /** Value of CMSObjectProp 'PUB_MOD_TIME'. */
    public static final int    PUB_MOD_TIME_VAL                         = 12;

    /** String representation of CMSObjectProp 'PUB_MOD_TIME'. */
    public static final String PUB_MOD_TIME_STR                         = "pubModTime";

    public static final CMSObjectProp PUB_MOD_TIME                          = new CMSObjectProp(
                                                                                    PUB_MOD_TIME_VAL);

    /** Value of CMSObjectProp 'NAME'. */
    public static final int    NAME_VAL                                 = 13;

    /** String representation of CMSObjectProp 'NAME'. */
    public static final String NAME_STR                                 = "name";

    public static final CMSObjectProp NAME                                  = new CMSObjectProp(
                                                                                    NAME_VAL);

    /** Value of CMSObjectProp 'NOTE_LIST'. */
    public static final int    NOTE_LIST_VAL                            = 14;

    /** String representation of CMSObjectProp 'NOTE_LIST'. */
    public static final String NOTE_LIST_STR                            = "noteList";

    public static final CMSObjectProp NOTE_LIST                             = new CMSObjectProp(
                                                                                    NOTE_LIST_VAL);

    /** Value of CMSObjectProp 'ID'. */
    public static final int    ID_VAL                                   = 15;

    /** String representation of CMSObjectProp 'ID'. */
    public static final String ID_STR                                   = "id";

    public static final CMSObjectProp ID                                    = new CMSObjectProp(
                                                                                    ID_VAL);

    /** Value of CMSObjectProp 'OBJECT_TYPE'. */
    public static final int    OBJECT_TYPE_VAL                          = 16;

    /** String representation of CMSObjectProp 'OBJECT_TYPE'. */
    public static final String OBJECT_TYPE_STR                          = "objectType";

    public static final CMSObjectProp OBJECT_TYPE                           = new CMSObjectProp(
                                                                                    OBJECT_TYPE_VAL);

    /** Value of CMSObjectProp 'DEPLOYMENT_TYPE'. */
    public static final int    DEPLOYMENT_TYPE_VAL                      = 17;

    /** String representation of CMSObjectProp 'DEPLOYMENT_TYPE'. */
    public static final String DEPLOYMENT_TYPE_STR                      = "deploymentType";

    public static final CMSObjectProp DEPLOYMENT_TYPE                       = new CMSObjectProp(
                                                                                    DEPLOYMENT_TYPE_VAL);

    /** Value of CMSObjectProp 'SNAPSHOT_LIST'. */
    public static final int    SNAPSHOT_LIST_VAL                        = 18;

    /** String representation of CMSObjectProp 'SNAPSHOT_LIST'. */
    public static final String SNAPSHOT_LIST_STR                        = "snapshotList";

    public static final CMSObjectProp SNAPSHOT_LIST                         = new CMSObjectProp(
                                                                                    SNAPSHOT_LIST_VAL);

    /** Value of CMSObjectProp 'DEPLOYMENT_GROUP_LIST'. */
    public static final int    DEPLOYMENT_GROUP_LIST_VAL                = 19;

    /** String representation of CMSObjectProp 'DEPLOYMENT_GROUP_LIST'. */
    public static final String DEPLOYMENT_GROUP_LIST_STR                = "deploymentGroupList";

    public static final CMSObjectProp DEPLOYMENT_GROUP_LIST                 = new CMSObjectProp(
                                                                                    DEPLOYMENT_GROUP_LIST_VAL);

    /** Value of CMSObjectProp 'ACL'. */
    public static final int    ACL_VAL                                  = 20;

    /** String representation of CMSObjectProp 'ACL'. */
    public static final String ACL_STR                                  = "acl";

    /**
     * ACL (20) sits among list-style neighbours but is single-valued. CMSObjectQuery.isMultiValued
     * returns false for it.
     */
    public static final CMSObjectProp ACL                                   = new CMSObjectProp(
                                                                                    ACL_VAL);

    /** Value of CMSObjectProp 'ASSOCIATION_LIST'. */
    public static final int    ASSOCIATION_LIST_VAL                     = 21;

    /** String representation of CMSObjectProp 'ASSOCIATION_LIST'. */
    public static final String ASSOCIATION_LIST_STR                     = "associationList";

    public static final CMSObjectProp ASSOCIATION_LIST                      = new CMSObjectProp(
                                                                                    ASSOCIATION_LIST_VAL);

    /** Value of CMSObjectProp 'AUTO_CHANGE_HISTORY_TRACKING'. */
    public static final int    AUTO_CHANGE_HISTORY_TRACKING_VAL         = 22;

    /** String representation of CMSObjectProp 'AUTO_CHANGE_HISTORY_TRACKING'. */
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR         =
            "autoChangeHistoryTracking";

    public static final CMSObjectProp AUTO_CHANGE_HISTORY_TRACKING          =
        new CMSObjectProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

    /** Value of CMSObjectProp 'HIDDEN_COMPUTED_REFERENCE_LIST'. */
    public static final int    HIDDEN_COMPUTED_REFERENCE_LIST_VAL       = 23;

    /** String representation of CMSObjectProp 'HIDDEN_COMPUTED_REFERENCE_LIST'. */
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR       =
            "hiddenComputedReferenceList";

    /**
     * The hidden computed, computed and ad hoc reference lists (23, 24, 25) are three distinct
     * properties. All three are multi-valued in CMSObjectQuery.
     */
    public static final CMSObjectProp HIDDEN_COMPUTED_REFERENCE_LIST        =
        new CMSObjectProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

    /** Value of CMSObjectProp 'COMPUTED_REFERENCE_LIST'. */
    public static final int    COMPUTED_REFERENCE_LIST_VAL              = 24;

    /** String representation of CMSObjectProp 'COMPUTED_REFERENCE_LIST'. */
    public static final String COMPUTED_REFERENCE_LIST_STR              = "computedReferenceList";

    public static final CMSObjectProp COMPUTED_REFERENCE_LIST               = new CMSObjectProp(
                                                                                    COMPUTED_REFERENCE_LIST_VAL);

    /** Value of CMSObjectProp 'ADHOC_REFERENCE_LIST'. */
    public static final int    ADHOC_REFERENCE_LIST_VAL                 = 25;

    /** String representation of CMSObjectProp 'ADHOC_REFERENCE_LIST'. */
    public static final String ADHOC_REFERENCE_LIST_STR                 = "adhocReferenceList";

    public static final CMSObjectProp ADHOC_REFERENCE_LIST                  = new CMSObjectProp(
                                                                                    ADHOC_REFERENCE_LIST_VAL);

    /** Value of CMSObjectProp 'LOCALE_ID'. */
    public static final int    LOCALE_ID_VAL                            = 26;

    /** String representation of CMSObjectProp 'LOCALE_ID'. */
    public static final String LOCALE_ID_STR                            = "localeId";

    public static final CMSObjectProp LOCALE_ID                             = new CMSObjectProp(
                                                                                    LOCALE_ID_VAL);

    /** Value of CMSObjectProp 'TRANSLATION_GROUP_ID'. */
    public static final int    TRANSLATION_GROUP_ID_VAL                 = 27;

    /** String representation of CMSObjectProp 'TRANSLATION_GROUP_ID'. */
    public static final String TRANSLATION_GROUP_ID_STR                 = "translationGroupId";

    /**
     * TRANSLATION_GROUP_ID carries the highest value, 27, which must equal MAX_VAL. PROP_COUNT,
     * 28, must equal MAX_VAL - MIN_VAL + 1, that is 27 - 0 + 1.
     */
    public static final CMSObjectProp TRANSLATION_GROUP_ID                  = new CMSObjectProp(
                                                                                    TRANSLATION_GROUP_ID_VAL);

    /** Minimum value of CMSObjectProp. */
    public static final int    MIN_VAL                                  = 0;

    /** Maximum value of CMSObjectProp. */
    public static final int    MAX_VAL                                  = 27;

    /** Count of CMSObjectProp. */
    protected static final int PROP_COUNT                               = 28;

    /**
     * Returns the fixed PROP_COUNT of 28. The count is not derived from the declared constants, so
     * it has to be edited by hand whenever a property is added or removed.
     */
    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * The int is passed to the EnumObject superclass. The switches in toString and readResolve key
     * on the inherited getValue(), so each constant's name and identity depend on getValue()
     * returning the int given here.
     */
    private CMSObjectProp(int val) {
        super(val);
    }

    /**
     * Resolves a deserialized instance to the shared constant with the same value.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        // A stream holding a value outside 0..27 makes getInstance throw. Deserialization then
        // fails instead of producing a new, unshared instance that == comparisons would not match.
        return getInstance(getValue());
    }

    /**
     * Returns one of the shared static instances, never a new object, so repeated calls with the
     * same int give the identical reference. For example, getInstance(13) returns NAME and
     * getInstance(27) returns TRANSLATION_GROUP_ID, while getInstance(28) or getInstance(-1) falls
     * through to the default branch.
     */
    public static CMSObjectProp getInstance(int val)
        throws VgnIllegalArgumentException {
        switch (val) {
        case CREATION_TIME_VAL:
            return CMSObjectProp.CREATION_TIME;
        case CREATOR_VAL:
            return CMSObjectProp.CREATOR;
        case LAST_MOD_COMMENT_VAL:
            return CMSObjectProp.LAST_MOD_COMMENT;
        case HISTORY_LIST_VAL:
            return CMSObjectProp.HISTORY_LIST;
        case LAST_MODIFIER_VAL:
            return CMSObjectProp.LAST_MODIFIER;
        case LAST_MOD_TIME_VAL:
            return CMSObjectProp.LAST_MOD_TIME;
        case LOCK_COUNT_VAL:
            return CMSObjectProp.LOCK_COUNT;
        case LOCK_OWNER_VAL:
            return CMSObjectProp.LOCK_OWNER;
        case LOCK_TIME_VAL:
            return CMSObjectProp.LOCK_TIME;
        case MOD_COUNT_VAL:
            return CMSObjectProp.MOD_COUNT;
        case PUB_MOD_COUNT1_VAL:
            return CMSObjectProp.PUB_MOD_COUNT1;
        case PUB_MOD_COUNT2_VAL:
            return CMSObjectProp.PUB_MOD_COUNT2;
        case PUB_MOD_TIME_VAL:
            return CMSObjectProp.PUB_MOD_TIME;
        case NAME_VAL:
            return CMSObjectProp.NAME;
        case NOTE_LIST_VAL:
            return CMSObjectProp.NOTE_LIST;
        case ID_VAL:
            return CMSObjectProp.ID;
        case OBJECT_TYPE_VAL:
            return CMSObjectProp.OBJECT_TYPE;
        case DEPLOYMENT_TYPE_VAL:
            return CMSObjectProp.DEPLOYMENT_TYPE;
        case SNAPSHOT_LIST_VAL:
            return CMSObjectProp.SNAPSHOT_LIST;
        case DEPLOYMENT_GROUP_LIST_VAL:
            return CMSObjectProp.DEPLOYMENT_GROUP_LIST;
        case ACL_VAL:
            return CMSObjectProp.ACL;
        case ASSOCIATION_LIST_VAL:
            return CMSObjectProp.ASSOCIATION_LIST;
        case AUTO_CHANGE_HISTORY_TRACKING_VAL:
            return CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING;
        case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
            return CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST;
        case COMPUTED_REFERENCE_LIST_VAL:
            return CMSObjectProp.COMPUTED_REFERENCE_LIST;
        case ADHOC_REFERENCE_LIST_VAL:
            return CMSObjectProp.ADHOC_REFERENCE_LIST;
        case LOCALE_ID_VAL:
            return CMSObjectProp.LOCALE_ID;
        case TRANSLATION_GROUP_ID_VAL:
            return CMSObjectProp.TRANSLATION_GROUP_ID;
        default:
            // Builds the error from utility message key "42" with the rejected int as text.
            // toString's default branch uses the same key, so both failures report the same way.
            final MsgObject mo =
                VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    @Override
    public String toString() {
        // Maps the stored value back to its STR constant. For example, NAME (value 13) yields
        // "name" and LOCK_OWNER (value 7) yields "lockOwner". None of the declared constants
        // reaches the default branch; it runs only for a value that no case covers.
        switch (getValue()) {
        case CREATION_TIME_VAL:
            return CREATION_TIME_STR;
        case CREATOR_VAL:
            return CREATOR_STR;
        case LAST_MOD_COMMENT_VAL:
            return LAST_MOD_COMMENT_STR;
        case HISTORY_LIST_VAL:
            return HISTORY_LIST_STR;
        case LAST_MODIFIER_VAL:
            return LAST_MODIFIER_STR;
        case LAST_MOD_TIME_VAL:
            return LAST_MOD_TIME_STR;
        case LOCK_COUNT_VAL:
            return LOCK_COUNT_STR;
        case LOCK_OWNER_VAL:
            return LOCK_OWNER_STR;
        case LOCK_TIME_VAL:
            return LOCK_TIME_STR;
        case MOD_COUNT_VAL:
            return MOD_COUNT_STR;
        case PUB_MOD_COUNT1_VAL:
            return PUB_MOD_COUNT1_STR;
        case PUB_MOD_COUNT2_VAL:
            return PUB_MOD_COUNT2_STR;
        case PUB_MOD_TIME_VAL:
            return PUB_MOD_TIME_STR;
        case NAME_VAL:
            return NAME_STR;
        case NOTE_LIST_VAL:
            return NOTE_LIST_STR;
        case ID_VAL:
            return ID_STR;
        case OBJECT_TYPE_VAL:
            return OBJECT_TYPE_STR;
        case DEPLOYMENT_TYPE_VAL:
            return DEPLOYMENT_TYPE_STR;
        case SNAPSHOT_LIST_VAL:
            return SNAPSHOT_LIST_STR;
        case DEPLOYMENT_GROUP_LIST_VAL:
            return DEPLOYMENT_GROUP_LIST_STR;
        case ACL_VAL:
            return ACL_STR;
        case ASSOCIATION_LIST_VAL:
            return ASSOCIATION_LIST_STR;
        case AUTO_CHANGE_HISTORY_TRACKING_VAL:
            return AUTO_CHANGE_HISTORY_TRACKING_STR;
        case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
            return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
        case COMPUTED_REFERENCE_LIST_VAL:
            return COMPUTED_REFERENCE_LIST_STR;
        case ADHOC_REFERENCE_LIST_VAL:
            return ADHOC_REFERENCE_LIST_STR;
        case LOCALE_ID_VAL:
            return LOCALE_ID_STR;
        case TRANSLATION_GROUP_ID_VAL:
            return TRANSLATION_GROUP_ID_STR;
        default:
            // Same message key and exception type as getInstance, carrying the offending value.
            final MsgObject mo =
                VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
