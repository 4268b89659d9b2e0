/*
 * Defines a closed set of thirty-four file item property identifiers, numbered 0 through 33, as
 * singleton instances of an int-backed enumeration type. Each property has three parallel
 * constants: an int value, a camel-case name string and the singleton itself. The switches in
 * getInstance and toString must stay in step with those constants. getInstance turns a stored
 * number back into its singleton, and toString turns a singleton into its name. readResolve routes
 * deserialization through getInstance, so comparing properties by reference keeps working after a
 * round trip, and numbers outside the range fail with VgnIllegalArgumentException in both
 * directions.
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
 * Final with a private constructor, so the static fields declared below are the only instances
 * that can exist; together with readResolve this lets callers compare properties with == instead
 * of equals.
 */
public final class FileItemProp extends EnumObject
    implements ITranslatableConst, IObjectProp
{

        /**
         * Stores the number in EnumObject, where getValue reads it back; only the static
         * initializers below call this, each with its own distinct number.
         */
        private FileItemProp(int val)
        {
            super(val);
        }

        /**
         * Deserialization builds a fresh object, and returning the canonical singleton for its
         * number discards that copy, so a check such as prop == FileItemProp.NAME still holds
         * after a round trip. A stream carrying a number outside 0 to 33 makes this throw
         * VgnIllegalArgumentException rather than yield a stray instance.
         */
        public Object readResolve()
            throws ObjectStreamException
        {
            return getInstance(getValue());
        }

        /**
         * Maps a stored number back to its shared instance, for example 13 to NAME and 33 to
         * FILE_SIZE; each case label equals the number passed to that constant's constructor
         * further down.
         */
        public static FileItemProp getInstance(int val)
            throws VgnIllegalArgumentException
        {
            switch(val)
            {

        // Case labels follow the declaration order of the constants below, so the two lists can be
        // checked against each other entry by entry when a property is added.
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
                    return PLACEMENT_PATH;

        case 31:
                    return FILE_SOURCE_ID;

        case 32:
                    return FILE_MOD_TIME;

        case 33:
                    return FILE_SIZE;
            }
            // Reached for any number without a case, including negatives and anything from 34
            // upward; the rejected number is turned into text and carried in the error message.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }

        /**
         * Returns the same camel-case name that the matching _STR constant holds, for example
         * "fileModTime" for value 32; the switch does not read those constants, so a renamed
         * property must be changed in both places.
         */
        public String toString()
        {
            switch(getValue())
            {

        // The order of these cases mirrors getInstance, one name per number from 0 to 33.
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
                    return "placementPath";

        case 31:
                    return "fileSourceId";

        case 32:
                    return "fileModTime";

        case 33:
                    return "fileSize";
            }
            // Only a value outside 0 to 33 can get here, and every declared instance lies inside
            // that range.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }

        /**
         * Returns the same count as PROP_COUNT, which is MAX_VAL plus one, so callers can size
         * arrays or loops indexed by property value 0 through 33.
         */
        public static int getPropCount()
        {
            return 34;
        }

        /**
         * Each property is declared as a triple: the _VAL int usable in switch labels, the _STR
         * name that toString returns, and the singleton built with that same number. Adding a
         * property means adding a triple with the next number, a case in both switches, and
         * raising MAX_VAL, PROP_COUNT and getPropCount together.
         */
        public static final int CREATION_TIME_VAL = 0;
        public static final String CREATION_TIME_STR = "creationTime";
        public static final FileItemProp CREATION_TIME = new FileItemProp(0);
        public static final int CREATOR_VAL = 1;
        public static final String CREATOR_STR = "creator";
        public static final FileItemProp CREATOR = new FileItemProp(1);
        public static final int LAST_MOD_COMMENT_VAL = 2;
        public static final String LAST_MOD_COMMENT_STR = "lastModComment";
        public static final FileItemProp LAST_MOD_COMMENT = new FileItemProp(2);
        public static final int HISTORY_LIST_VAL = 3;
        public static final String HISTORY_LIST_STR = "historyList";
        public static final FileItemProp HISTORY_LIST = new FileItemProp(3);
        public static final int LAST_MODIFIER_VAL = 4;
        public static final String LAST_MODIFIER_STR = "lastModifier";
        public static final FileItemProp LAST_MODIFIER = new FileItemProp(4);
        public static final int LAST_MOD_TIME_VAL = 5;
        public static final String LAST_MOD_TIME_STR = "lastModTime";
        public static final FileItemProp LAST_MOD_TIME = new FileItemProp(5);
        public static final int LOCK_COUNT_VAL = 6;
        public static final String LOCK_COUNT_STR = "lockCount";
        public static final FileItemProp LOCK_COUNT = new FileItemProp(6);
        public static final int LOCK_OWNER_VAL = 7;
        public static final String LOCK_OWNER_STR = "lockOwner";
        public static final FileItemProp LOCK_OWNER = new FileItemProp(7);
        public static final int LOCK_TIME_VAL = 8;
        public static final String LOCK_TIME_STR = "lockTime";
        public static final FileItemProp LOCK_TIME = new FileItemProp(8);
        public static final int MOD_COUNT_VAL = 9;
        public static final String MOD_COUNT_STR = "modCount";
        public static final FileItemProp MOD_COUNT = new FileItemProp(9);
        public static final int PUB_MOD_COUNT1_VAL = 10;
        public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
        public static final FileItemProp PUB_MOD_COUNT1 = new FileItemProp(10);
        public static final int PUB_MOD_COUNT2_VAL = 11;
        public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
        public static final FileItemProp PUB_MOD_COUNT2 = new FileItemProp(11);
        public static final int PUB_MOD_TIME_VAL = 12;
        public static final String PUB_MOD_TIME_STR = "pubModTime";
        public static final FileItemProp PUB_MOD_TIME = new FileItemProp(12);
        public static final int NAME_VAL = 13;
        public static final String NAME_STR = "name";
        public static final FileItemProp NAME = new FileItemProp(13);
        public static final int NOTE_LIST_VAL = 14;
        public static final String NOTE_LIST_STR = "noteList";
        public static final FileItemProp NOTE_LIST = new FileItemProp(14);
        public static final int ID_VAL = 15;
        public static final String ID_STR = "id";
        public static final FileItemProp ID = new FileItemProp(15);
        public static final int OBJECT_TYPE_VAL = 16;
        public static final String OBJECT_TYPE_STR = "objectType";
        public static final FileItemProp OBJECT_TYPE = new FileItemProp(16);
        public static final int DEPLOYMENT_TYPE_VAL = 17;
        public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
        public static final FileItemProp DEPLOYMENT_TYPE = new FileItemProp(17);
        public static final int SNAPSHOT_LIST_VAL = 18;
        public static final String SNAPSHOT_LIST_STR = "snapshotList";
        public static final FileItemProp SNAPSHOT_LIST = new FileItemProp(18);
        public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
        public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
        public static final FileItemProp DEPLOYMENT_GROUP_LIST = new FileItemProp(19);
        public static final int ACL_VAL = 20;
        public static final String ACL_STR = "acl";
        public static final FileItemProp ACL = new FileItemProp(20);
        public static final int ASSOCIATION_LIST_VAL = 21;
        public static final String ASSOCIATION_LIST_STR = "associationList";
        public static final FileItemProp ASSOCIATION_LIST = new FileItemProp(21);
        public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
        public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
        public static final FileItemProp AUTO_CHANGE_HISTORY_TRACKING = new FileItemProp(22);
        public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
        public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
        public static final FileItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new FileItemProp(23);
        public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
        public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
        public static final FileItemProp COMPUTED_REFERENCE_LIST = new FileItemProp(24);
        public static final int ADHOC_REFERENCE_LIST_VAL = 25;
        public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
        public static final FileItemProp ADHOC_REFERENCE_LIST = new FileItemProp(25);
        public static final int LOCALE_ID_VAL = 26;
        public static final String LOCALE_ID_STR = "localeId";
        public static final FileItemProp LOCALE_ID = new FileItemProp(26);
        public static final int TRANSLATION_GROUP_ID_VAL = 27;
        public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
        public static final FileItemProp TRANSLATION_GROUP_ID = new FileItemProp(27);
        public static final int PARENT_PROJECT_ID_VAL = 28;
        public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
        public static final FileItemProp PARENT_PROJECT_ID = new FileItemProp(28);
        public static final int PROJECT_PATH_VAL = 29;
        public static final String PROJECT_PATH_STR = "projectPath";
        public static final FileItemProp PROJECT_PATH = new FileItemProp(29);
        public static final int PLACEMENT_PATH_VAL = 30;
        public static final String PLACEMENT_PATH_STR = "placementPath";
        public static final FileItemProp PLACEMENT_PATH = new FileItemProp(30);
        public static final int FILE_SOURCE_ID_VAL = 31;
        public static final String FILE_SOURCE_ID_STR = "fileSourceId";
        public static final FileItemProp FILE_SOURCE_ID = new FileItemProp(31);
        public static final int FILE_MOD_TIME_VAL = 32;
        public static final String FILE_MOD_TIME_STR = "fileModTime";
        public static final FileItemProp FILE_MOD_TIME = new FileItemProp(32);
        public static final int FILE_SIZE_VAL = 33;
        public static final String FILE_SIZE_STR = "fileSize";
        public static final FileItemProp FILE_SIZE = new FileItemProp(33);
        /**
         * Inclusive bounds of the valid numbers; getInstance accepts exactly MIN_VAL through
         * MAX_VAL and throws for anything else.
         */
        public static final int MIN_VAL = 0;
        public static final int MAX_VAL = 33;
        /**
         * Holds the same value getPropCount returns; being protected in a final class, it is
         * visible only within this package.
         */
        protected static final int PROP_COUNT = 34;

}
