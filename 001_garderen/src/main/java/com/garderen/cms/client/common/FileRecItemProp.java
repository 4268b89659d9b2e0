/*
 * Defines the fixed set of file record item properties as singleton constants, each paired with an
 * int value from 0 to 36 and a string name. getInstance turns an int back into its constant,
 * toString turns a constant into its name, and readResolve routes deserialized copies through
 * getInstance so each value keeps exactly one instance. Because of this, constants can be compared
 * with ==. The query and where-clause classes below refer to the placement path, file source id,
 * file mod time and file size constants (values 33 to 36) when building sort orders and filter
 * terms.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class FileRecItemProp
    extends EnumObject
    implements ITranslatableConst, IObjectProp
{

    /**
     * Each property is a triple of int value, string name and singleton built from that same int.
     * Adding one means adding the triple, a case in both getInstance and toString, and raising
     * MAX_VAL and PROP_COUNT.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    /**
     * Built once during class initialization through the private constructor, so callers share
     * this one instance.
     */
    public static final FileRecItemProp CREATION_TIME = new FileRecItemProp(0);
    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final FileRecItemProp CREATOR = new FileRecItemProp(1);
    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final FileRecItemProp LAST_MOD_COMMENT = new FileRecItemProp(2);
    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final FileRecItemProp HISTORY_LIST = new FileRecItemProp(3);
    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final FileRecItemProp LAST_MODIFIER = new FileRecItemProp(4);
    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final FileRecItemProp LAST_MOD_TIME = new FileRecItemProp(5);
    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final FileRecItemProp LOCK_COUNT = new FileRecItemProp(6);
    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final FileRecItemProp LOCK_OWNER = new FileRecItemProp(7);
    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final FileRecItemProp LOCK_TIME = new FileRecItemProp(8);
    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final FileRecItemProp MOD_COUNT = new FileRecItemProp(9);
    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final FileRecItemProp PUB_MOD_COUNT1 = new FileRecItemProp(10);
    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final FileRecItemProp PUB_MOD_COUNT2 = new FileRecItemProp(11);
    public static final int PUB_MOD_TIME_VAL = 12;
    public static final String PUB_MOD_TIME_STR = "pubModTime";
    public static final FileRecItemProp PUB_MOD_TIME = new FileRecItemProp(12);
    public static final int NAME_VAL = 13;
    public static final String NAME_STR = "name";
    public static final FileRecItemProp NAME = new FileRecItemProp(13);
    public static final int NOTE_LIST_VAL = 14;
    public static final String NOTE_LIST_STR = "noteList";
    public static final FileRecItemProp NOTE_LIST = new FileRecItemProp(14);
    public static final int ID_VAL = 15;
    public static final String ID_STR = "id";
    public static final FileRecItemProp ID = new FileRecItemProp(15);
    public static final int OBJECT_TYPE_VAL = 16;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final FileRecItemProp OBJECT_TYPE = new FileRecItemProp(16);
    public static final int DEPLOYMENT_TYPE_VAL = 17;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final FileRecItemProp DEPLOYMENT_TYPE = new FileRecItemProp(17);
    public static final int SNAPSHOT_LIST_VAL = 18;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final FileRecItemProp SNAPSHOT_LIST = new FileRecItemProp(18);
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public static final FileRecItemProp DEPLOYMENT_GROUP_LIST = new FileRecItemProp(19);
    public static final int ACL_VAL = 20;
    public static final String ACL_STR = "acl";
    public static final FileRecItemProp ACL = new FileRecItemProp(20);
    public static final int ASSOCIATION_LIST_VAL = 21;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final FileRecItemProp ASSOCIATION_LIST = new FileRecItemProp(21);
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public static final FileRecItemProp AUTO_CHANGE_HISTORY_TRACKING = new FileRecItemProp(22);
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final FileRecItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new FileRecItemProp(23);
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public static final FileRecItemProp COMPUTED_REFERENCE_LIST = new FileRecItemProp(24);
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public static final FileRecItemProp ADHOC_REFERENCE_LIST = new FileRecItemProp(25);
    public static final int LOCALE_ID_VAL = 26;
    public static final String LOCALE_ID_STR = "localeId";
    public static final FileRecItemProp LOCALE_ID = new FileRecItemProp(26);
    public static final int TRANSLATION_GROUP_ID_VAL = 27;
    public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
    public static final FileRecItemProp TRANSLATION_GROUP_ID = new FileRecItemProp(27);
    public static final int PARENT_PROJECT_ID_VAL = 28;
    public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
    public static final FileRecItemProp PARENT_PROJECT_ID = new FileRecItemProp(28);
    public static final int PROJECT_PATH_VAL = 29;
    public static final String PROJECT_PATH_STR = "projectPath";
    public static final FileRecItemProp PROJECT_PATH = new FileRecItemProp(29);
    public static final int KEY_VAL = 30;
    public static final String KEY_STR = "key";
    public static final FileRecItemProp KEY = new FileRecItemProp(30);
    public static final int RECORD_SOURCE_ID_VAL = 31;
    public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
    public static final FileRecItemProp RECORD_SOURCE_ID = new FileRecItemProp(31);
    public static final int XML_FILE_ID_VAL = 32;
    public static final String XML_FILE_ID_STR = "xmlFileId";
    public static final FileRecItemProp XML_FILE_ID = new FileRecItemProp(32);
    public static final int PLACEMENT_PATH_VAL = 33;
    public static final String PLACEMENT_PATH_STR = "placementPath";
    public static final FileRecItemProp PLACEMENT_PATH = new FileRecItemProp(33);
    public static final int FILE_SOURCE_ID_VAL = 34;
    public static final String FILE_SOURCE_ID_STR = "fileSourceId";
    public static final FileRecItemProp FILE_SOURCE_ID = new FileRecItemProp(34);
    public static final int FILE_MOD_TIME_VAL = 35;
    public static final String FILE_MOD_TIME_STR = "fileModTime";
    public static final FileRecItemProp FILE_MOD_TIME = new FileRecItemProp(35);
    public static final int FILE_SIZE_VAL = 36;
    public static final String FILE_SIZE_STR = "fileSize";
    public static final FileRecItemProp FILE_SIZE = new FileRecItemProp(36);
    /**
     * The values form the contiguous inclusive range MIN_VAL to MAX_VAL with no gaps, so every int
     * in it has a constant in getInstance.
     */
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 36;
    /**
     * Equals MAX_VAL - MIN_VAL + 1, that is 36 - 0 + 1 = 37, and must be updated together with
     * MAX_VAL.
     */
    protected static final int PROP_COUNT = 37;

    /**
     * Static, so it reports this class's count and cannot be overridden.
     */
    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    /**
     * Private, so outside code cannot create new instances; the declared constants are the only
     * ones made in this class.
     */
    private FileRecItemProp(int val)
    {
        super(val);
    }

    /**
     * Serialization calls this after reading an instance. It swaps the fresh copy for the matching
     * constant so identity comparisons still hold. A stream value outside 0 to 36 makes
     * getInstance throw instead.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Maps an int to its constant, for example 36 to FILE_SIZE. A value such as -1 or 37 matches
     * no case and reaches the throw below.
     */
    public static FileRecItemProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        // The cases use literal numbers rather than the _VAL constants, so they must be kept in
        // step with those constants by hand.
        switch(val)
        {
        case 0:
            return CREATION_TIME;

        case 1:
            return CREATOR;

        case 2:
            return LAST_MOD_COMMENT;

        case 3:
            return HISTORY_LIST;

        case 4:
            return LAST_MODIFIER;

        case 5:
            return LAST_MOD_TIME;

        case 6:
            return LOCK_COUNT;

        case 7:
            return LOCK_OWNER;

        case 8:
            return LOCK_TIME;

        case 9:
            return MOD_COUNT;

        case 10:
            return PUB_MOD_COUNT1;

        case 11:
            return PUB_MOD_COUNT2;

        case 12:
            return PUB_MOD_TIME;

        case 13:
            return NAME;

        case 14:
            return NOTE_LIST;

        case 15:
            return ID;

        case 16:
            return OBJECT_TYPE;

        case 17:
            return DEPLOYMENT_TYPE;

        case 18:
            return SNAPSHOT_LIST;

        case 19:
            return DEPLOYMENT_GROUP_LIST;

        case 20:
            return ACL;

        case 21:
            return ASSOCIATION_LIST;

        case 22:
            return AUTO_CHANGE_HISTORY_TRACKING;

        case 23:
            return HIDDEN_COMPUTED_REFERENCE_LIST;

        case 24:
            return COMPUTED_REFERENCE_LIST;

        case 25:
            return ADHOC_REFERENCE_LIST;

        case 26:
            return LOCALE_ID;

        case 27:
            return TRANSLATION_GROUP_ID;

        case 28:
            return PARENT_PROJECT_ID;

        case 29:
            return PROJECT_PATH;

        case 30:
            return KEY;

        case 31:
            return RECORD_SOURCE_ID;

        case 32:
            return XML_FILE_ID;

        case 33:
            return PLACEMENT_PATH;

        case 34:
            return FILE_SOURCE_ID;

        case 35:
            return FILE_MOD_TIME;

        case 36:
            return FILE_SIZE;
        }
        // Reached only when no case matched. It builds a message carrying the rejected value as
        // text and throws, so this method never returns null.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Returns the same text as the matching _STR constant, for example value 33 gives
     * "placementPath".
     */
    public String toString()
    {
        // These literals repeat the _STR constants, so renaming a property means changing both
        // places.
        switch(getValue())
        {
        case 0:
            return "creationTime";

        case 1:
            return "creator";

        case 2:
            return "lastModComment";

        case 3:
            return "historyList";

        case 4:
            return "lastModifier";

        case 5:
            return "lastModTime";

        case 6:
            return "lockCount";

        case 7:
            return "lockOwner";

        case 8:
            return "lockTime";

        case 9:
            return "modCount";

        case 10:
            return "pubModCount1";

        case 11:
            return "pubModCount2";

        case 12:
            return "pubModTime";

        case 13:
            return "name";

        case 14:
            return "noteList";

        case 15:
            return "id";

        case 16:
            return "objectType";

        case 17:
            return "deploymentType";

        case 18:
            return "snapshotList";

        case 19:
            return "deploymentGroupList";

        case 20:
            return "acl";

        case 21:
            return "associationList";

        case 22:
            return "autoChangeHistoryTracking";

        case 23:
            return "hiddenComputedReferenceList";

        case 24:
            return "computedReferenceList";

        case 25:
            return "adhocReferenceList";

        case 26:
            return "localeId";

        case 27:
            return "translationGroupId";

        case 28:
            return "parentProjectId";

        case 29:
            return "projectPath";

        case 30:
            return "key";

        case 31:
            return "recordSourceId";

        case 32:
            return "xmlFileId";

        case 33:
            return "placementPath";

        case 34:
            return "fileSourceId";

        case 35:
            return "fileModTime";

        case 36:
            return "fileSize";
        }
        // Reached only if this instance holds a value outside 0 to 36. Printing it then throws
        // rather than returning a placeholder name.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
