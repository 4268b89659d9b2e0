/*
 * Defines a closed set of 35 property constants for a workflow definition. Each constant has an
 * int value from 0 to 34, a camel-case name string and one shared WfDefinitionProp instance built
 * through the private constructor. getInstance maps an int back to its shared instance, and
 * toString maps an instance to its name; both use parallel switches over the same _VAL constants.
 * Adding a property therefore means a new constant triple, a case in each switch, and updates to
 * MAX_VAL and PROP_COUNT. WfDefinitionQuery reads these constants to mark single-valued properties
 * and to sort by EDITOR_STYLE.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/** Property object for WfDefinition **/
public final class WfDefinitionProp extends EnumObject
    implements IObjectProp, ITranslatableConst
{
    /**
     * Private, so instances come only from the 35 static fields below, one per value from 0 to 34.
     */
    private WfDefinitionProp(int val)
    {
        super(val);
    }

    /**
     * Java serialization calls this after an instance is read. Returning getInstance(getValue())
     * swaps the fresh copy for the static constant with the same value, so identity comparisons
     * between props still see one object per value. A stream carrying a value outside 0 to 34
     * makes getInstance throw VgnIllegalArgumentException here.
     */
    public Object readResolve()  throws ObjectStreamException
    {
        return WfDefinitionProp.getInstance(getValue());
    }

    /**
     * Maps an int property value back to its shared constant: getInstance(12) returns NAME and
     * getInstance(34) returns EDITOR_STYLE. The cases must list exactly the same values as
     * toString, because a value added to the constants but not here cannot be looked up.
     */
    public static WfDefinitionProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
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

            case PARENT_PROJECT_ID_VAL:
                return PARENT_PROJECT_ID;

            case PROJECT_PATH_VAL:
                return PROJECT_PATH;

            case PLACEMENT_PATH_VAL:
                return PLACEMENT_PATH;

            case FILE_SOURCE_ID_VAL:
                return FILE_SOURCE_ID;

            case FILE_MOD_TIME_VAL:
                return FILE_MOD_TIME;

            case FILE_SIZE_VAL:
                return FILE_SIZE;

            case MARKED_FOR_DELETE_VAL:
                return MARKED_FOR_DELETE;

            case PROCESS_MGR_ID_VAL:
                return PROCESS_MGR_ID;

            case EDITOR_STYLE_VAL:
                return EDITOR_STYLE;

            // Any value outside 0 to 34, such as -1 or 35, reaches this branch. The number is
            // turned into text and passed with this class's message code to VgnUtilMsg, and the
            // resulting message is thrown as VgnIllegalArgumentException instead of returning
            // null.
            default:
                MsgObject msg = VgnUtilMsg.getMsgObject(VGN_UTIL_MSG_CODE,
                	String.valueOf(val));
                throw new VgnIllegalArgumentException(msg);
        }
    }

    /**
     * Returns the fixed count 35, which equals MAX_VAL - MIN_VAL + 1 = 34 - 0 + 1 because the
     * values run without gaps.
     */
    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    /**
     * Returns the camel-case property name; for example, LAST_MOD_TIME (value 5) yields
     * "lastModTime". The name comes from the _STR constant paired with the instance's value, not
     * from the Java field name.
     */
    public String toString()
    {
        // Switches on the int value rather than comparing against the shared instances, so any
        // instance carrying a known value gets its name, whether or not it is the canonical
        // object.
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

            case PARENT_PROJECT_ID_VAL:
                return PARENT_PROJECT_ID_STR;

            case PROJECT_PATH_VAL:
                return PROJECT_PATH_STR;

            case PLACEMENT_PATH_VAL:
                return PLACEMENT_PATH_STR;

            case FILE_SOURCE_ID_VAL:
                return FILE_SOURCE_ID_STR;

            case FILE_MOD_TIME_VAL:
                return FILE_MOD_TIME_STR;

            case FILE_SIZE_VAL:
                return FILE_SIZE_STR;

            case MARKED_FOR_DELETE_VAL:
                return MARKED_FOR_DELETE_STR;

            case PROCESS_MGR_ID_VAL:
                return PROCESS_MGR_ID_STR;

            case EDITOR_STYLE_VAL:
                return EDITOR_STYLE_STR;

            // Reached only by an instance whose value has no case; it is reported the same way as
            // an unknown value in getInstance, with the same message code.
            default:
                MsgObject msg = VgnUtilMsg.getMsgObject(VGN_UTIL_MSG_CODE,
                    String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(msg);
        }

    }

    /**
     * Each property is three fields in a fixed pattern: the _VAL int used in switch cases, the
     * _STR name returned by toString, and the shared instance built from the _VAL. The _VAL fields
     * are compile-time constants, which lets them serve as case labels here and in
     * WfDefinitionQuery.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    /**
     * CREATION_TIME has value 0, which MIN_VAL below also takes, so renumbering it shifts the
     * lower bound of the range.
     */
    public static final WfDefinitionProp CREATION_TIME = new WfDefinitionProp(CREATION_TIME_VAL);
    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final WfDefinitionProp CREATOR = new WfDefinitionProp(CREATOR_VAL);
    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final WfDefinitionProp LAST_MOD_COMMENT = new WfDefinitionProp(LAST_MOD_COMMENT_VAL);
    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final WfDefinitionProp HISTORY_LIST = new WfDefinitionProp(HISTORY_LIST_VAL);
    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final WfDefinitionProp LAST_MODIFIER = new WfDefinitionProp(LAST_MODIFIER_VAL);
    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final WfDefinitionProp LAST_MOD_TIME = new WfDefinitionProp(LAST_MOD_TIME_VAL);
    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final WfDefinitionProp LOCK_COUNT = new WfDefinitionProp(LOCK_COUNT_VAL);
    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final WfDefinitionProp LOCK_OWNER = new WfDefinitionProp(LOCK_OWNER_VAL);
    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final WfDefinitionProp LOCK_TIME = new WfDefinitionProp(LOCK_TIME_VAL);
    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final WfDefinitionProp MOD_COUNT = new WfDefinitionProp(MOD_COUNT_VAL);
    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final WfDefinitionProp PUB_MOD_COUNT1 = new WfDefinitionProp(PUB_MOD_COUNT1_VAL);
    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final WfDefinitionProp PUB_MOD_COUNT2 = new WfDefinitionProp(PUB_MOD_COUNT2_VAL);
    public static final int NAME_VAL = 12;
    public static final String NAME_STR = "name";
    public static final WfDefinitionProp NAME = new WfDefinitionProp(NAME_VAL);
    public static final int NOTE_LIST_VAL = 13;
    public static final String NOTE_LIST_STR = "noteList";
    public static final WfDefinitionProp NOTE_LIST = new WfDefinitionProp(NOTE_LIST_VAL);
    public static final int ID_VAL = 14;
    public static final String ID_STR = "id";
    /**
     * ID uses the name "id" just as WfEntityProp.ID_STR does, but the two classes number it
     * differently (14 here, 0 there). An int value is only meaningful together with its prop
     * class.
     */
    public static final WfDefinitionProp ID = new WfDefinitionProp(ID_VAL);
    public static final int OBJECT_TYPE_VAL = 15;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final WfDefinitionProp OBJECT_TYPE = new WfDefinitionProp(OBJECT_TYPE_VAL);
    public static final int DEPLOYMENT_TYPE_VAL = 16;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final WfDefinitionProp DEPLOYMENT_TYPE = new WfDefinitionProp(DEPLOYMENT_TYPE_VAL);
    public static final int SNAPSHOT_LIST_VAL = 17;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final WfDefinitionProp SNAPSHOT_LIST = new WfDefinitionProp(SNAPSHOT_LIST_VAL);
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public static final WfDefinitionProp DEPLOYMENT_GROUP_LIST = new WfDefinitionProp(DEPLOYMENT_GROUP_LIST_VAL);
    public static final int ACL_VAL = 19;
    public static final String ACL_STR = "acl";
    public static final WfDefinitionProp ACL = new WfDefinitionProp(ACL_VAL);
    public static final int ASSOCIATION_LIST_VAL = 20;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final WfDefinitionProp ASSOCIATION_LIST = new WfDefinitionProp(ASSOCIATION_LIST_VAL);
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public static final WfDefinitionProp AUTO_CHANGE_HISTORY_TRACKING = new WfDefinitionProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
    public static final int DEPLOYMENT_DATA_VAL = 22;
    public static final String DEPLOYMENT_DATA_STR = "deploymentData";
    public static final WfDefinitionProp DEPLOYMENT_DATA = new WfDefinitionProp(DEPLOYMENT_DATA_VAL);
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final WfDefinitionProp HIDDEN_COMPUTED_REFERENCE_LIST = new WfDefinitionProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public static final WfDefinitionProp COMPUTED_REFERENCE_LIST = new WfDefinitionProp(COMPUTED_REFERENCE_LIST_VAL);
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public static final WfDefinitionProp ADHOC_REFERENCE_LIST = new WfDefinitionProp(ADHOC_REFERENCE_LIST_VAL);
    public static final int PARENT_PROJECT_ID_VAL = 26;
    public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
    public static final WfDefinitionProp PARENT_PROJECT_ID = new WfDefinitionProp(PARENT_PROJECT_ID_VAL);
    public static final int PROJECT_PATH_VAL = 27;
    public static final String PROJECT_PATH_STR = "projectPath";
    public static final WfDefinitionProp PROJECT_PATH = new WfDefinitionProp(PROJECT_PATH_VAL);
    public static final int PLACEMENT_PATH_VAL = 28;
    public static final String PLACEMENT_PATH_STR = "placementPath";
    public static final WfDefinitionProp PLACEMENT_PATH = new WfDefinitionProp(PLACEMENT_PATH_VAL);
    public static final int FILE_SOURCE_ID_VAL = 29;
    public static final String FILE_SOURCE_ID_STR = "fileSourceId";
    public static final WfDefinitionProp FILE_SOURCE_ID = new WfDefinitionProp(FILE_SOURCE_ID_VAL);
    public static final int FILE_MOD_TIME_VAL = 30;
    public static final String FILE_MOD_TIME_STR = "fileModTime";
    public static final WfDefinitionProp FILE_MOD_TIME = new WfDefinitionProp(FILE_MOD_TIME_VAL);
    public static final int FILE_SIZE_VAL = 31;
    public static final String FILE_SIZE_STR = "fileSize";
    public static final WfDefinitionProp FILE_SIZE = new WfDefinitionProp(FILE_SIZE_VAL);
    /**
     * MARKED_FOR_DELETE, PROCESS_MGR_ID and EDITOR_STYLE (values 32 to 34) are the values that
     * WfDefinitionQuery.isMultiValued reports as single-valued before deferring the rest to its
     * superclass.
     */
    public static final int MARKED_FOR_DELETE_VAL = 32;
    public static final String MARKED_FOR_DELETE_STR = "markedForDelete";
    public static final WfDefinitionProp MARKED_FOR_DELETE = new WfDefinitionProp(MARKED_FOR_DELETE_VAL);
    public static final int PROCESS_MGR_ID_VAL = 33;
    public static final String PROCESS_MGR_ID_STR = "processMgrId";
    public static final WfDefinitionProp PROCESS_MGR_ID = new WfDefinitionProp(PROCESS_MGR_ID_VAL);
    /**
     * EDITOR_STYLE is the highest value and is referenced by MAX_VAL and by WfDefinitionQuery's
     * addOrderByEditorStyle methods. A property added after it must also move MAX_VAL and
     * PROP_COUNT.
     */
    public static final int EDITOR_STYLE_VAL = 34;
    public static final String EDITOR_STYLE_STR = "editorStyle";
    public static final WfDefinitionProp EDITOR_STYLE = new WfDefinitionProp(EDITOR_STYLE_VAL);
    /**
     * MIN_VAL and MAX_VAL give the inclusive value range 0..34 as aliases of the first and last
     * property rather than literals, so they follow those constants if either is renumbered.
     */
    public static final int MIN_VAL = CREATION_TIME_VAL;
    public static final int MAX_VAL = EDITOR_STYLE_VAL;
    /**
     * Kept in step with the constants by hand: 35 properties with values 0 to 34. It is not
     * derived from MAX_VAL, so adding a property without raising it makes getPropCount disagree
     * with the range.
     */
    protected static final int PROP_COUNT = 35;
    /**
     * Message code passed to VgnUtilMsg.getMsgObject when an int or instance value has no matching
     * property; WfEntityProp uses the same code for the same failure.
     */
    private static final String VGN_UTIL_MSG_CODE = "42";
}
