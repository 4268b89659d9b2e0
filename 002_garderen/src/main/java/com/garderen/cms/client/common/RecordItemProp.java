/*
 * Type-safe enumeration of the 31 record-item properties, values 0 to 30. Each property has an int
 * constant usable in switch statements, a matching name string and one shared instance.
 * getInstance maps an int back to that instance, and toString maps an instance to its name.
 * Bundles, flag sets and queries key their switches and bit positions on these int values, and
 * readResolve keeps deserialized copies identical to the shared instances.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class RecordItemProp
    extends EnumObject
    implements IObjectProp, ITranslatableConst
{

    /**
     * Each property is declared as a triple: the _VAL int used in switch cases and as flag bit
     * index, the _STR name that toString returns, and the shared instance built from the same int.
     * The three must agree, and the instance constructors repeat the literal rather than
     * referencing _VAL.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    public static final RecordItemProp CREATION_TIME = new RecordItemProp(0);
    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final RecordItemProp CREATOR = new RecordItemProp(1);
    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final RecordItemProp LAST_MOD_COMMENT = new RecordItemProp(2);
    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final RecordItemProp HISTORY_LIST = new RecordItemProp(3);
    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final RecordItemProp LAST_MODIFIER = new RecordItemProp(4);
    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final RecordItemProp LAST_MOD_TIME = new RecordItemProp(5);
    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final RecordItemProp LOCK_COUNT = new RecordItemProp(6);
    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final RecordItemProp LOCK_OWNER = new RecordItemProp(7);
    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final RecordItemProp LOCK_TIME = new RecordItemProp(8);
    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final RecordItemProp MOD_COUNT = new RecordItemProp(9);
    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final RecordItemProp PUB_MOD_COUNT1 = new RecordItemProp(10);
    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final RecordItemProp PUB_MOD_COUNT2 = new RecordItemProp(11);
    public static final int NAME_VAL = 12;
    public static final String NAME_STR = "name";
    public static final RecordItemProp NAME = new RecordItemProp(12);
    public static final int NOTE_LIST_VAL = 13;
    public static final String NOTE_LIST_STR = "noteList";
    public static final RecordItemProp NOTE_LIST = new RecordItemProp(13);
    public static final int ID_VAL = 14;
    public static final String ID_STR = "id";
    public static final RecordItemProp ID = new RecordItemProp(14);
    public static final int OBJECT_TYPE_VAL = 15;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final RecordItemProp OBJECT_TYPE = new RecordItemProp(15);
    public static final int DEPLOYMENT_TYPE_VAL = 16;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final RecordItemProp DEPLOYMENT_TYPE = new RecordItemProp(16);
    public static final int SNAPSHOT_LIST_VAL = 17;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final RecordItemProp SNAPSHOT_LIST = new RecordItemProp(17);
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public static final RecordItemProp DEPLOYMENT_GROUP_LIST = new RecordItemProp(18);
    public static final int ACL_VAL = 19;
    public static final String ACL_STR = "acl";
    public static final RecordItemProp ACL = new RecordItemProp(19);
    public static final int ASSOCIATION_LIST_VAL = 20;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final RecordItemProp ASSOCIATION_LIST = new RecordItemProp(20);
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public static final RecordItemProp AUTO_CHANGE_HISTORY_TRACKING = new RecordItemProp(21);
    public static final int DEPLOYMENT_DATA_VAL = 22;
    public static final String DEPLOYMENT_DATA_STR = "deploymentData";
    public static final RecordItemProp DEPLOYMENT_DATA = new RecordItemProp(22);
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final RecordItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new RecordItemProp(23);
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public static final RecordItemProp COMPUTED_REFERENCE_LIST = new RecordItemProp(24);
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public static final RecordItemProp ADHOC_REFERENCE_LIST = new RecordItemProp(25);
    public static final int PARENT_PROJECT_ID_VAL = 26;
    public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
    public static final RecordItemProp PARENT_PROJECT_ID = new RecordItemProp(26);
    public static final int PROJECT_PATH_VAL = 27;
    public static final String PROJECT_PATH_STR = "projectPath";
    public static final RecordItemProp PROJECT_PATH = new RecordItemProp(27);
    /**
     * Values 28 to 30 are the ones RecordItemBundle stores in its own fields; get, set and remove
     * there send every lower value to ProjectItemBundle.
     */
    public static final int KEY_VAL = 28;
    public static final String KEY_STR = "key";
    /**
     * RecordItemQuery.isMultiValued tests the literal 28 instead of KEY_VAL, so renumbering this
     * property must be mirrored there.
     */
    public static final RecordItemProp KEY = new RecordItemProp(28);
    public static final int RECORD_SOURCE_ID_VAL = 29;
    public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
    public static final RecordItemProp RECORD_SOURCE_ID = new RecordItemProp(29);
    public static final int XML_FILE_ID_VAL = 30;
    public static final String XML_FILE_ID_STR = "xmlFileId";
    public static final RecordItemProp XML_FILE_ID = new RecordItemProp(30);
    /**
     * Bounds of the contiguous value range. MAX_VAL limits the loop in
     * RecordItemBundleFlags.toNames, so it must move when a property is appended.
     */
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 30;
    /**
     * Equals MAX_VAL - MIN_VAL + 1 = 30 - 0 + 1 = 31, the bit width that the flag classes pass to
     * their superclass as a literal.
     */
    protected static final int PROP_COUNT = 31;

    /**
     * Static accessor for the count, letting callers outside the package read the protected
     * constant.
     */
    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    /**
     * Private, so the 31 constants are the only instances this class creates; super(i) hands the
     * value to EnumObject, whose getValue the switches read.
     */
    private RecordItemProp(int i)
    {
        super(i);
    }

    /**
     * Java serialization calls this after reading an instance. Returning the shared constant for
     * the read value replaces the fresh copy, so identity comparisons such as == against KEY keep
     * working after a round trip. A stream holding a value outside 0 to 30 makes getInstance
     * throw.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Maps an int to its shared instance: getInstance(28) returns KEY, while getInstance(31) or
     * getInstance(-1) falls to the default branch.
     */
    public static RecordItemProp getInstance(int i)
        throws VgnIllegalArgumentException
    {
        
        // Each case must match a declared triple. A property added without a case here cannot be
        // looked up, and RecordItemBundleFlags.toNames would throw when its bit is set.
        switch(i)
        {
        // Cases are listed in value order from 0; the order does not affect the result but makes
        // gaps easy to spot.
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

        case PARENT_PROJECT_ID_VAL:
            return PARENT_PROJECT_ID;

        case PROJECT_PATH_VAL:
            return PROJECT_PATH;

        case KEY_VAL:
            return KEY;

        case RECORD_SOURCE_ID_VAL:
            return RECORD_SOURCE_ID;

        case XML_FILE_ID_VAL:
            // XML_FILE_ID is the last case, matching MAX_VAL.
            return XML_FILE_ID;

        default:
        {
            // The message carries the rejected value as text, for example "31" for
            // getInstance(31), and is thrown as VgnIllegalArgumentException.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(i));
            throw new VgnIllegalArgumentException(mo);
        }
       }
    }

    /**
     * Returns the same text as the matching _STR constant, for example "key" for KEY. The flag
     * classes' toNames methods join these strings, so changing one changes their output.
     */
    public String toString()
    {
        // For the 31 shared instances, one of the cases below always matches.
        switch(getValue())
        {
        // The literal strings are repeated here rather than returning the _STR fields, so a
        // renamed property needs both edits.
        case CREATION_TIME_VAL:
            return "creationTime";

        case CREATOR_VAL:
            return "creator";

        case LAST_MOD_COMMENT_VAL:
            return "lastModComment";

        case HISTORY_LIST_VAL:
            return "historyList";

        case LAST_MODIFIER_VAL:
            return "lastModifier";

        case LAST_MOD_TIME_VAL:
            return "lastModTime";

        case LOCK_COUNT_VAL:
            return "lockCount";

        case LOCK_OWNER_VAL:
            return "lockOwner";

        case LOCK_TIME_VAL:
            return "lockTime";

        case MOD_COUNT_VAL:
            return "modCount";

        case PUB_MOD_COUNT1_VAL:
            return "pubModCount1";

        case PUB_MOD_COUNT2_VAL:
            return "pubModCount2";

        case NAME_VAL:
            return "name";

        case NOTE_LIST_VAL:
            return "noteList";

        case ID_VAL:
            return "id";

        case OBJECT_TYPE_VAL:
            return "objectType";

        case DEPLOYMENT_TYPE_VAL:
            return "deploymentType";

        case SNAPSHOT_LIST_VAL:
            return "snapshotList";

        case DEPLOYMENT_GROUP_LIST_VAL:
            return "deploymentGroupList";

        case ACL_VAL:
            return "acl";

        case ASSOCIATION_LIST_VAL:
            return "associationList";

        case AUTO_CHANGE_HISTORY_TRACKING_VAL:
            return "autoChangeHistoryTracking";

        case DEPLOYMENT_DATA_VAL:
            return "deploymentData";

        case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
            return "hiddenComputedReferenceList";

        case COMPUTED_REFERENCE_LIST_VAL:
            return "computedReferenceList";

        case ADHOC_REFERENCE_LIST_VAL:
            return "adhocReferenceList";

        case PARENT_PROJECT_ID_VAL:
            return "parentProjectId";

        case PROJECT_PATH_VAL:
            return "projectPath";

        // KEY renders as "key", the same name RecordItemBundle passes in its missing-value
        // message.
        case KEY_VAL:
            return "key";

        case RECORD_SOURCE_ID_VAL:
            return "recordSourceId";

        case XML_FILE_ID_VAL:
            return "xmlFileId";

        // Reached only by an instance whose value lies outside 0 to 30; it raises the same
        // exception as getInstance.
        default:
        {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }

        }
    }

}
