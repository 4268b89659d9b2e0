/*
 * Defines a closed set of 32 property constants, each pairing an int code from 0 to 31 with a
 * string name and a shared instance. getInstance maps a code to its instance, and toString maps an
 * instance back to its name. Both do this through switches that must list the same codes, and both
 * throw VgnIllegalArgumentException for a code without a case. The private constructor means the
 * static fields are the only instances this class creates. readResolve routes deserialized copies
 * through getInstance, so identity checks still hold after serialization.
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
 * The ChangeHistoryProp class contains constants for the properties
 * defined on ChangeHistory.
 */
public final class ChangeHistoryProp extends EnumObject implements 
    IObjectProp, ITranslatableConst
{
    /**
     * Each constant is a triple: the _VAL code used in switch labels and by callers such as
     * ChangeHistoryQuery.isMultiValued, the _STR name returned by toString, and the instance built
     * from the code. Because the codes are compile-time constants they can serve as case labels,
     * and two equal codes would fail to compile as duplicate cases in getInstance.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    public static final ChangeHistoryProp CREATION_TIME =
        new ChangeHistoryProp(CREATION_TIME_VAL);

    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final ChangeHistoryProp CREATOR =
        new ChangeHistoryProp(CREATOR_VAL);

    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final ChangeHistoryProp LAST_MOD_COMMENT =
        new ChangeHistoryProp(LAST_MOD_COMMENT_VAL);

    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final ChangeHistoryProp HISTORY_LIST =
        new ChangeHistoryProp(HISTORY_LIST_VAL);

    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final ChangeHistoryProp LAST_MODIFIER =
        new ChangeHistoryProp(LAST_MODIFIER_VAL);

    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final ChangeHistoryProp LAST_MOD_TIME =
        new ChangeHistoryProp(LAST_MOD_TIME_VAL);

    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final ChangeHistoryProp LOCK_COUNT =
        new ChangeHistoryProp(LOCK_COUNT_VAL);

    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final ChangeHistoryProp LOCK_OWNER =
        new ChangeHistoryProp(LOCK_OWNER_VAL);

    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final ChangeHistoryProp LOCK_TIME =
        new ChangeHistoryProp(LOCK_TIME_VAL);

    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final ChangeHistoryProp MOD_COUNT =
        new ChangeHistoryProp(MOD_COUNT_VAL);

    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final ChangeHistoryProp PUB_MOD_COUNT1 =
        new ChangeHistoryProp(PUB_MOD_COUNT1_VAL);

    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final ChangeHistoryProp PUB_MOD_COUNT2 =
        new ChangeHistoryProp(PUB_MOD_COUNT2_VAL);

    public static final int NAME_VAL = 12;
    public static final String NAME_STR = "name";
    public static final ChangeHistoryProp NAME =
        new ChangeHistoryProp(NAME_VAL);

    public static final int NOTE_LIST_VAL = 13;
    public static final String NOTE_LIST_STR = "noteList";
    public static final ChangeHistoryProp NOTE_LIST =
        new ChangeHistoryProp(NOTE_LIST_VAL);

    public static final int ID_VAL = 14;
    public static final String ID_STR = "id";
    public static final ChangeHistoryProp ID =
        new ChangeHistoryProp(ID_VAL);

    public static final int OBJECT_TYPE_VAL = 15;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final ChangeHistoryProp OBJECT_TYPE =
        new ChangeHistoryProp(OBJECT_TYPE_VAL);

    public static final int DEPLOYMENT_TYPE_VAL = 16;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final ChangeHistoryProp DEPLOYMENT_TYPE =
        new ChangeHistoryProp(DEPLOYMENT_TYPE_VAL);

    public static final int SNAPSHOT_LIST_VAL = 17;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final ChangeHistoryProp SNAPSHOT_LIST =
        new ChangeHistoryProp(SNAPSHOT_LIST_VAL);

    public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
    public static final String DEPLOYMENT_GROUP_LIST_STR =
        "deploymentGroupList";
    public static final ChangeHistoryProp DEPLOYMENT_GROUP_LIST =
        new ChangeHistoryProp(DEPLOYMENT_GROUP_LIST_VAL);

    public static final int ACL_VAL = 19;
    public static final String ACL_STR = "acl";
    public static final ChangeHistoryProp ACL =
        new ChangeHistoryProp(ACL_VAL);

    public static final int ASSOCIATION_LIST_VAL = 20;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final ChangeHistoryProp ASSOCIATION_LIST =
        new ChangeHistoryProp(ASSOCIATION_LIST_VAL);

    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR =
        "autoChangeHistoryTracking";
    public static final ChangeHistoryProp AUTO_CHANGE_HISTORY_TRACKING =
        new ChangeHistoryProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

    public static final int DEPLOYMENT_DATA_VAL = 22;
    public static final String DEPLOYMENT_DATA_STR = "deploymentData";
    public static final ChangeHistoryProp DEPLOYMENT_DATA =
        new ChangeHistoryProp(DEPLOYMENT_DATA_VAL);

    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR =
        "hiddenComputedReferenceList";
    public static final ChangeHistoryProp HIDDEN_COMPUTED_REFERENCE_LIST =
        new ChangeHistoryProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR =
        "computedReferenceList";
    public static final ChangeHistoryProp COMPUTED_REFERENCE_LIST =
        new ChangeHistoryProp(COMPUTED_REFERENCE_LIST_VAL);

    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR =
        "adhocReferenceList";
    public static final ChangeHistoryProp ADHOC_REFERENCE_LIST =
        new ChangeHistoryProp(ADHOC_REFERENCE_LIST_VAL);

    /**
     * Codes 26 through 31 (OBJECT_ID to MOD_COMMENT) are the ones ChangeHistoryQuery.isMultiValued
     * reports as single-valued, and its addOrderBy helpers use only these six; other codes are
     * left to the superclass there.
     */
    public static final int OBJECT_ID_VAL = 26;
    public static final String OBJECT_ID_STR = "objectId";
    public static final ChangeHistoryProp OBJECT_ID =
        new ChangeHistoryProp(OBJECT_ID_VAL);

    public static final int SNAPSHOT_ID_VAL = 27;
    public static final String SNAPSHOT_ID_STR = "snapshotId";
    public static final ChangeHistoryProp SNAPSHOT_ID =
        new ChangeHistoryProp(SNAPSHOT_ID_VAL);

    public static final int USER_ID_VAL = 28;
    public static final String USER_ID_STR = "userId";
    public static final ChangeHistoryProp USER_ID =
        new ChangeHistoryProp(USER_ID_VAL);

    public static final int OPERATION_VAL = 29;
    public static final String OPERATION_STR = "operation";
    public static final ChangeHistoryProp OPERATION =
        new ChangeHistoryProp(OPERATION_VAL);

    public static final int MOD_TIME_VAL = 30;
    public static final String MOD_TIME_STR = "modTime";
    public static final ChangeHistoryProp MOD_TIME =
        new ChangeHistoryProp(MOD_TIME_VAL);

    /**
     * MOD_COMMENT carries the highest code, 31, which MAX_VAL takes below. A constant added after
     * it needs code 32, MAX_VAL moved to it, and a case in both switches, or PROP_COUNT and
     * getInstance fall out of step.
     */
    public static final int MOD_COMMENT_VAL = 31;
    public static final String MOD_COMMENT_STR = "modComment";
    public static final ChangeHistoryProp MOD_COMMENT =
        new ChangeHistoryProp(MOD_COMMENT_VAL);
    

    /**
     * The codes have no gaps, so a value v is a valid code exactly when MIN_VAL <= v <= MAX_VAL,
     * and getInstance accepts exactly that range.
     */
    public static final int MIN_VAL = CREATION_TIME_VAL;
    public static final int MAX_VAL = MOD_COMMENT_VAL;

    // the number of constants
    protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

    /**
     * Returns the number of constants in the ChangeHistoryProp class
     *
     * @return     the number of constants in the ChangeHistoryProp class
     */
    public static int getPropCount()
    {
        // PROP_COUNT is MAX_VAL - MIN_VAL + 1 = 31 - 0 + 1 = 32. It matches the number of
        // constants only because the codes are contiguous, and since MIN_VAL is 0, code c fits
        // slot c of an array of that size.
        return PROP_COUNT;
    }

    // -----------------------------------------------
    // PRIVATE CONSTRUCTOR
    // -----------------------------------------------

    private ChangeHistoryProp(int val)
    {
        // The constructor is private, so the static fields above are the only instances built
        // here; the code goes to the superclass, and readResolve and toString read it back through
        // getValue.
        super(val);
    }


    // -----------------------------------------------
    // PUBLIC INTERFACE
    // -----------------------------------------------

    /**
     * Serialization helper.
     * @return The constant instance that corresponds to this serialized
     * instance.
     * @throws ObjectStreamException if there is a problem with the deserialized
     * instance.
     */
    @Override
    public Object readResolve() throws ObjectStreamException
    {
        // Java serialization calls readResolve after reading an instance and uses the returned
        // object in place of the fresh copy. Looking the code up through getInstance therefore
        // swaps in the matching static constant, so a deserialized CREATOR is the same object as
        // ChangeHistoryProp.CREATOR and == comparisons keep working. A stream carrying a code
        // outside 0 to 31 makes getInstance throw at this point.
        return getInstance(getValue());
    }

    /**
     * Returns the constant that is represented by the integer value passed
     * in. Only works for integers that represent static constants on the
     * ChangeHistoryProp class.
     *
     * @param val Integer value of the constant being requested
     * @return The constant representing the integer value passed in
     * @throws VgnIllegalArgumentException Thrown if a constant doesn't exist
     * for the value passed in
     */
    public static ChangeHistoryProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        // Each case returns the preallocated constant, so getInstance(5) yields LAST_MOD_TIME and
        // getInstance(31) yields MOD_COMMENT. Negative values and values above 31 reach the
        // default branch. Case order does not matter, but each code from MIN_VAL to MAX_VAL needs
        // a case here.
        switch (val)
        {
            case CREATION_TIME_VAL:
                return CREATION_TIME;
            case CREATOR_VAL:
                return CREATOR;
            case LAST_MOD_COMMENT_VAL:
                return LAST_MOD_COMMENT;
            case HISTORY_LIST_VAL:
                return HISTORY_LIST;
            case LAST_MODIFIER_VAL:
                return LAST_MODIFIER;
            case LAST_MOD_TIME_VAL:
                return LAST_MOD_TIME;
            case LOCK_COUNT_VAL:
                return LOCK_COUNT;
            case LOCK_OWNER_VAL:
                return LOCK_OWNER;
            case LOCK_TIME_VAL:
                return LOCK_TIME;
            case MOD_COUNT_VAL:
                return MOD_COUNT;
            case PUB_MOD_COUNT1_VAL:
                return PUB_MOD_COUNT1;
            case PUB_MOD_COUNT2_VAL:
                return PUB_MOD_COUNT2;
            case NAME_VAL:
                return NAME;
            case NOTE_LIST_VAL:
                return NOTE_LIST;
            case ID_VAL:
                return ID;
            case OBJECT_TYPE_VAL:
                return OBJECT_TYPE;
            case DEPLOYMENT_TYPE_VAL:
                return DEPLOYMENT_TYPE;
            case SNAPSHOT_LIST_VAL:
                return SNAPSHOT_LIST;
            case DEPLOYMENT_GROUP_LIST_VAL:
                return DEPLOYMENT_GROUP_LIST;
            case ACL_VAL:
                return ACL;
            case ASSOCIATION_LIST_VAL:
                return ASSOCIATION_LIST;
            case AUTO_CHANGE_HISTORY_TRACKING_VAL:
                return AUTO_CHANGE_HISTORY_TRACKING;
            case DEPLOYMENT_DATA_VAL:
                return DEPLOYMENT_DATA;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
                return HIDDEN_COMPUTED_REFERENCE_LIST;
            case COMPUTED_REFERENCE_LIST_VAL:
                return COMPUTED_REFERENCE_LIST;
            case ADHOC_REFERENCE_LIST_VAL:
                return ADHOC_REFERENCE_LIST;
            case OBJECT_ID_VAL:
                return OBJECT_ID;
            case SNAPSHOT_ID_VAL:
                return SNAPSHOT_ID;
            case USER_ID_VAL:
                return USER_ID;
            case OPERATION_VAL:
                return OPERATION;
            case MOD_TIME_VAL:
                return MOD_TIME;
            case MOD_COMMENT_VAL:
                return MOD_COMMENT;
            default:
                // A code without a case, such as -1 or 32, ends here. Its decimal text goes into a
                // message object from VgnUtilMsg, which is thrown as VgnIllegalArgumentException
                // instead of returning null.
                MsgObject mo =
                     VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Works in the opposite direction from getInstance, returning the _STR name for this
     * instance's code; LAST_MOD_TIME.toString() gives "lastModTime", and callers needing names for
     * display or lookup depend on these strings staying fixed.
     */
    @Override
    public String toString()
    {
        switch (getValue())
        {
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
            case DEPLOYMENT_DATA_VAL:
                return DEPLOYMENT_DATA_STR;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
                return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
            case COMPUTED_REFERENCE_LIST_VAL:
                return COMPUTED_REFERENCE_LIST_STR;
            case ADHOC_REFERENCE_LIST_VAL:
                return ADHOC_REFERENCE_LIST_STR;
            case OBJECT_ID_VAL:
                return OBJECT_ID_STR;
            case SNAPSHOT_ID_VAL:
                return SNAPSHOT_ID_STR;
            case USER_ID_VAL:
                return USER_ID_STR;
            case OPERATION_VAL:
                return OPERATION_STR;
            case MOD_TIME_VAL:
                return MOD_TIME_STR;
            case MOD_COMMENT_VAL:
                return MOD_COMMENT_STR;
            default:
                // Reached when this instance's code has no case above, for example a code given a
                // case in getInstance but not here. It throws the same kind of exception as
                // getInstance rather than returning a name.
                MsgObject mo =
                     VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }

}
