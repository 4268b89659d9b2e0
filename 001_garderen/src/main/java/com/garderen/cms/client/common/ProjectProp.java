/*
 * Defines the fixed set of property identifiers for a project as a type-safe enumeration. Each
 * property has an int code, a camel-case name string and one shared ProjectProp instance built
 * from that code when the class is initialized. getInstance maps a code back to its shared
 * instance, and toString maps an instance to its name; both use switches over the same codes and
 * both throw VgnIllegalArgumentException for a code outside the list. The constructor is private
 * and readResolve routes deserialized objects through getInstance, so each code has exactly one
 * instance and instances can be compared with ==. MIN_VAL, MAX_VAL and PROP_COUNT describe the
 * range of codes: 0 through 30, 31 in all.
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
 * This is the type-safe enumeration used to refer to the individual property
 * fields on a Project.
 */
public final class ProjectProp extends EnumObject implements
        ITranslatableConst, IObjectProp {
    /**
     * The CREATION_TIME property.
     */
    public static final int CREATION_TIME_VAL = 0;
    /**
     * Each property is declared as the same three constants: the int code used as a switch label
     * and passed to getInstance, the name string that toString returns for it, and the singleton
     * instance. Codes start at 0 and have no gaps, and MIN_VAL, MAX_VAL and PROP_COUNT depend on
     * that.
     */
    public static final String CREATION_TIME_STR = "creationTime";
    /**
     * This instance is built during class initialization, in declaration order. getInstance
     * returns this same object for code 0 and does not create a new one.
     */
    public static final ProjectProp CREATION_TIME = new ProjectProp(CREATION_TIME_VAL);
    /**
     * The CREATOR property.
     */
    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final ProjectProp CREATOR = new ProjectProp(CREATOR_VAL);
    /**
     * The LAST_MOD_COMMENT property.
     */
    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final ProjectProp LAST_MOD_COMMENT = new ProjectProp(LAST_MOD_COMMENT_VAL);
    /**
     * The HISTORY_LIST property.
     */
    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final ProjectProp HISTORY_LIST = new ProjectProp(HISTORY_LIST_VAL);
    /**
     * The LAST_MODIFIER property.
     */
    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final ProjectProp LAST_MODIFIER = new ProjectProp(LAST_MODIFIER_VAL);
    /**
     * The LAST_MOD_TIME property.
     */
    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final ProjectProp LAST_MOD_TIME = new ProjectProp(LAST_MOD_TIME_VAL);
    /**
     * The LOCK_COUNT property.
     */
    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final ProjectProp LOCK_COUNT = new ProjectProp(LOCK_COUNT_VAL);
    /**
     * The LOCK_OWNER property.
     */
    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final ProjectProp LOCK_OWNER = new ProjectProp(LOCK_OWNER_VAL);
    /**
     * The LOCK_TIME property.
     */
    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final ProjectProp LOCK_TIME = new ProjectProp(LOCK_TIME_VAL);
    /**
     * The MOD_COUNT property.
     */
    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final ProjectProp MOD_COUNT = new ProjectProp(MOD_COUNT_VAL);
    /**
     * The PUB_MOD_COUNT1 property.
     */
    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final ProjectProp PUB_MOD_COUNT1 = new ProjectProp(PUB_MOD_COUNT1_VAL);
    /**
     * The PUB_MOD_COUNT2 property.
     */
    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final ProjectProp PUB_MOD_COUNT2 = new ProjectProp(PUB_MOD_COUNT2_VAL);
    /**
     * The PUB_MOD_TIME property.
     */
    public static final int PUB_MOD_TIME_VAL = 12;
    public static final String PUB_MOD_TIME_STR = "pubModTime";
    public static final ProjectProp PUB_MOD_TIME = new ProjectProp(PUB_MOD_TIME_VAL);
    /**
     * The NAME property.
     */
    public static final int NAME_VAL = 13;
    public static final String NAME_STR = "name";
    /**
     * For example, getInstance(13) returns this object, and its toString gives "name".
     */
    public static final ProjectProp NAME = new ProjectProp(NAME_VAL);
    /**
     * The NOTE_LIST property.
     */
    public static final int NOTE_LIST_VAL = 14;
    public static final String NOTE_LIST_STR = "noteList";
    public static final ProjectProp NOTE_LIST = new ProjectProp(NOTE_LIST_VAL);
    /**
     * The ID property.
     */
    public static final int ID_VAL = 15;
    public static final String ID_STR = "id";
    public static final ProjectProp ID = new ProjectProp(ID_VAL);
    /**
     * The OBJECT_TYPE property.
     */
    public static final int OBJECT_TYPE_VAL = 16;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final ProjectProp OBJECT_TYPE = new ProjectProp(OBJECT_TYPE_VAL);
    /**
     * The DEPLOYMENT_TYPE property.
     */
    public static final int DEPLOYMENT_TYPE_VAL = 17;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final ProjectProp DEPLOYMENT_TYPE = new ProjectProp(DEPLOYMENT_TYPE_VAL);
    /**
     * The SNAPSHOT_LIST property.
     */
    public static final int SNAPSHOT_LIST_VAL = 18;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final ProjectProp SNAPSHOT_LIST = new ProjectProp(SNAPSHOT_LIST_VAL);
    /**
     * The DEPLOYMENT_GROUP_LIST property.
     */
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public static final ProjectProp DEPLOYMENT_GROUP_LIST = new ProjectProp(DEPLOYMENT_GROUP_LIST_VAL);
    /**
     * The ACL property.
     */
    public static final int ACL_VAL = 20;
    public static final String ACL_STR = "acl";
    public static final ProjectProp ACL = new ProjectProp(ACL_VAL);
    /**
     * The ASSOCIATION_LIST property.
     */
    public static final int ASSOCIATION_LIST_VAL = 21;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final ProjectProp ASSOCIATION_LIST = new ProjectProp(ASSOCIATION_LIST_VAL);
    /**
     * The AUTO_CHANGE_HISTORY_TRACKING property.
     */
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public static final ProjectProp AUTO_CHANGE_HISTORY_TRACKING = new ProjectProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
    /**
     * The HIDDEN_COMPUTED_REFERENCE_LIST property.
     */
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final ProjectProp HIDDEN_COMPUTED_REFERENCE_LIST = new ProjectProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
    /**
     * The COMPUTED_REFERENCE_LIST property.
     */
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public static final ProjectProp COMPUTED_REFERENCE_LIST = new ProjectProp(COMPUTED_REFERENCE_LIST_VAL);
    /**
     * The ADHOC_REFERENCE_LIST property.
     */
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public static final ProjectProp ADHOC_REFERENCE_LIST = new ProjectProp(ADHOC_REFERENCE_LIST_VAL);
    /**
     * The LOCALE_ID property.
     */
    public static final int LOCALE_ID_VAL = 26;
    public static final String LOCALE_ID_STR = "localeId";
    public static final ProjectProp LOCALE_ID = new ProjectProp(LOCALE_ID_VAL);
    /**
     * The TRANSLATION_GROUP_ID property.
     */
    public static final int TRANSLATION_GROUP_ID_VAL = 27;
    public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
    public static final ProjectProp TRANSLATION_GROUP_ID = new ProjectProp(TRANSLATION_GROUP_ID_VAL);
    /**
     * The PARENT_PROJECT_ID property.
     */
    public static final int PARENT_PROJECT_ID_VAL = 28;
    public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
    public static final ProjectProp PARENT_PROJECT_ID = new ProjectProp(PARENT_PROJECT_ID_VAL);
    /**
     * The PROJECT_PATH property.
     */
    public static final int PROJECT_PATH_VAL = 29;
    public static final String PROJECT_PATH_STR = "projectPath";
    public static final ProjectProp PROJECT_PATH = new ProjectProp(PROJECT_PATH_VAL);
    /**
     * The CAPABILITY_MASK property.
     */
    public static final int CAPABILITY_MASK_VAL = 30;
    public static final String CAPABILITY_MASK_STR = "capabilityMask";
    /**
     * CAPABILITY_MASK has the highest code, so MAX_VAL below equals its code. ProjectQuery reports
     * it as single-valued, and ProjectWhereClause.checkCapabilityMask builds where terms against
     * it.
     */
    public static final ProjectProp CAPABILITY_MASK = new ProjectProp(CAPABILITY_MASK_VAL);
    /**
     * This is the lowest code and equals CREATION_TIME_VAL.
     */
    public static final int MIN_VAL = 0;
    /**
     * This is the highest code. A new property appended with code 31 needs this value raised, plus
     * a case in both getInstance and toString; without those cases, getInstance(31) and toString
     * on the new instance will throw.
     */
    public static final int MAX_VAL = 30;
    /**
     * This is the number of codes, MAX_VAL - MIN_VAL + 1 = 30 - 0 + 1 = 31. That holds only
     * because the codes have no gaps, and the value is kept by hand, not computed.
     */
    protected static final int PROP_COUNT = 31;

    /**
     * The total number of properties in the ProjectProp class.
     */
    public static int getPropCount() { return PROP_COUNT; }

    /**
     * Constructs a ProjectProp with a specific value.  This constructor is
     * intentionally marked as private, since ProjectProp uses the Typesafe Enum pattern.
     * The public interface for this class is to only use public predefined constants
     * and cannot construct new instances.
     * @param val The property value (for example, LOCK_COUNT).
     */
    private ProjectProp(int val) {
        // The code is handed to the superclass, and the methods below read an instance's code
        // through getValue().
        super(val);
    }

    /**
     * Resolves a deserialized instance to the predefined property constant.
     */
    public Object readResolve() throws ObjectStreamException {
        // Java serialization calls readResolve after reading an object and uses its return value
        // in place of that object. A deserialized copy is therefore replaced by the shared
        // constant with the same code. If the stream holds a code with no case, the exception from
        // getInstance propagates out of deserialization.
        return getInstance(getValue());
    }

    /**
     * Method which translates an integer value to a ProjectProp
     * object.
     * @param val A integer property value (for example, LOCK_COUNT_VAL).
     * @throws VgnIllegalArgumentException If the value is not recognized.
     * @return The ProjectProp object that corresponds to the value.
     */
    public static ProjectProp getInstance(int val) throws VgnIllegalArgumentException {
        // Each case returns the existing static instance, so repeated calls with the same code
        // give the identical object; for example, 7 returns LOCK_OWNER.
        switch (val) {
            // The case labels are the compile-time _VAL constants, so two properties given the
            // same code would fail to compile here as duplicate labels.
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
            case PUB_MOD_TIME_VAL:
                return PUB_MOD_TIME;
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
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
                return HIDDEN_COMPUTED_REFERENCE_LIST;
            case COMPUTED_REFERENCE_LIST_VAL:
                return COMPUTED_REFERENCE_LIST;
            case ADHOC_REFERENCE_LIST_VAL:
                return ADHOC_REFERENCE_LIST;
            case LOCALE_ID_VAL:
                return LOCALE_ID;
            case TRANSLATION_GROUP_ID_VAL:
                return TRANSLATION_GROUP_ID;
            case PARENT_PROJECT_ID_VAL:
                return PARENT_PROJECT_ID;
            case PROJECT_PATH_VAL:
                return PROJECT_PATH;
            case CAPABILITY_MASK_VAL:
                return CAPABILITY_MASK;
        }
        // This is reached for any code with no case, such as -1 or 31. The code is turned into a
        // string and passed with message key "42" to build the exception's message.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * This returns the camel-case property name, not text from the superclass; for example,
     * LOCK_COUNT gives "lockCount".
     */
    @Override
    public String toString() {
        // This switch uses the same codes as getInstance, in the same order. A case added to one
        // switch needs a matching case in the other.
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
            case PARENT_PROJECT_ID_VAL:
                return PARENT_PROJECT_ID_STR;
            case PROJECT_PATH_VAL:
                return PROJECT_PATH_STR;
            case CAPABILITY_MASK_VAL:
                return CAPABILITY_MASK_STR;
        }
        // This is reached only if an instance holds a code with no case. It fails the same way as
        // getInstance, with the offending code in the message.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
