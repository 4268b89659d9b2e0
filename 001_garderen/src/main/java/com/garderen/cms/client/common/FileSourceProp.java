/*
 * Closed set of 34 object properties for file sources, each a shared singleton with an int value
 * from 0 to 33 and a name string. The int value is also the bit position read by
 * FileSourceBundleFlags.toNames and the propVal that FileSourceQuery.isMultiValued switches on,
 * and toString supplies the names that toNames joins. getInstance(int) and toString are the two
 * mappings between numbers, constants and names. Any number outside 0 to 33 makes them throw
 * VgnIllegalArgumentException. readResolve maps deserialized copies back to the same singletons.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class FileSourceProp extends EnumObject
        implements ITranslatableConst, IObjectProp
{
    /**
     * Values run from 0 to 33 with no gaps. Each VAL, STR and instance triple must agree with its
     * case in getInstance and in toString. Changing a number changes which flag bit toNames reads
     * for that property and which case FileSourceQuery.isMultiValued applies to it.
     */
    public static final int CREATION_TIME_VAL = 0;
    public static final String CREATION_TIME_STR = "creationTime";
    public static final FileSourceProp CREATION_TIME = new FileSourceProp(0);

    public static final int CREATOR_VAL = 1;
    public static final String CREATOR_STR = "creator";
    public static final FileSourceProp CREATOR = new FileSourceProp(1);

    public static final int LAST_MOD_COMMENT_VAL = 2;
    public static final String LAST_MOD_COMMENT_STR = "lastModComment";
    public static final FileSourceProp LAST_MOD_COMMENT = new FileSourceProp(2);

    public static final int HISTORY_LIST_VAL = 3;
    public static final String HISTORY_LIST_STR = "historyList";
    public static final FileSourceProp HISTORY_LIST = new FileSourceProp(3);

    public static final int LAST_MODIFIER_VAL = 4;
    public static final String LAST_MODIFIER_STR = "lastModifier";
    public static final FileSourceProp LAST_MODIFIER = new FileSourceProp(4);

    public static final int LAST_MOD_TIME_VAL = 5;
    public static final String LAST_MOD_TIME_STR = "lastModTime";
    public static final FileSourceProp LAST_MOD_TIME = new FileSourceProp(5);

    public static final int LOCK_COUNT_VAL = 6;
    public static final String LOCK_COUNT_STR = "lockCount";
    public static final FileSourceProp LOCK_COUNT = new FileSourceProp(6);

    public static final int LOCK_OWNER_VAL = 7;
    public static final String LOCK_OWNER_STR = "lockOwner";
    public static final FileSourceProp LOCK_OWNER = new FileSourceProp(7);

    public static final int LOCK_TIME_VAL = 8;
    public static final String LOCK_TIME_STR = "lockTime";
    public static final FileSourceProp LOCK_TIME = new FileSourceProp(8);

    public static final int MOD_COUNT_VAL = 9;
    public static final String MOD_COUNT_STR = "modCount";
    public static final FileSourceProp MOD_COUNT = new FileSourceProp(9);

    public static final int PUB_MOD_COUNT1_VAL = 10;
    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
    public static final FileSourceProp PUB_MOD_COUNT1 = new FileSourceProp(10);

    public static final int PUB_MOD_COUNT2_VAL = 11;
    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
    public static final FileSourceProp PUB_MOD_COUNT2 = new FileSourceProp(11);

    public static final int PUB_MOD_TIME_VAL = 12;
    public static final String PUB_MOD_TIME_STR = "pubModTime";
    public static final FileSourceProp PUB_MOD_TIME = new FileSourceProp(12);

    public static final int NAME_VAL = 13;
    public static final String NAME_STR = "name";
    public static final FileSourceProp NAME = new FileSourceProp(13);

    public static final int NOTE_LIST_VAL = 14;
    public static final String NOTE_LIST_STR = "noteList";
    public static final FileSourceProp NOTE_LIST = new FileSourceProp(14);

    /**
     * Values 0 through 27 have no named accessors in FileSourceBundleFlags, no order-by helpers in
     * FileSourceQuery and no check methods in FileSourceWhereClause, and
     * FileSourceQuery.isMultiValued passes them on to its superclass.
     */
    public static final int ID_VAL = 15;
    public static final String ID_STR = "id";
    public static final FileSourceProp ID = new FileSourceProp(15);

    public static final int OBJECT_TYPE_VAL = 16;
    public static final String OBJECT_TYPE_STR = "objectType";
    public static final FileSourceProp OBJECT_TYPE = new FileSourceProp(16);

    public static final int DEPLOYMENT_TYPE_VAL = 17;
    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
    public static final FileSourceProp DEPLOYMENT_TYPE = new FileSourceProp(17);

    public static final int SNAPSHOT_LIST_VAL = 18;
    public static final String SNAPSHOT_LIST_STR = "snapshotList";
    public static final FileSourceProp SNAPSHOT_LIST = new FileSourceProp(18);

    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
    public static final FileSourceProp DEPLOYMENT_GROUP_LIST = new FileSourceProp(19);

    public static final int ACL_VAL = 20;
    public static final String ACL_STR = "acl";
    public static final FileSourceProp ACL = new FileSourceProp(20);

    public static final int ASSOCIATION_LIST_VAL = 21;
    public static final String ASSOCIATION_LIST_STR = "associationList";
    public static final FileSourceProp ASSOCIATION_LIST = new FileSourceProp(21);

    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
    public static final FileSourceProp AUTO_CHANGE_HISTORY_TRACKING = new FileSourceProp(22);

    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
    public static final FileSourceProp HIDDEN_COMPUTED_REFERENCE_LIST = new FileSourceProp(23);

    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
    public static final FileSourceProp COMPUTED_REFERENCE_LIST = new FileSourceProp(24);

    public static final int ADHOC_REFERENCE_LIST_VAL = 25;
    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
    public static final FileSourceProp ADHOC_REFERENCE_LIST = new FileSourceProp(25);

    public static final int LOCALE_ID_VAL = 26;
    public static final String LOCALE_ID_STR = "localeId";
    public static final FileSourceProp LOCALE_ID = new FileSourceProp(26);

    public static final int TRANSLATION_GROUP_ID_VAL = 27;
    public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
    public static final FileSourceProp TRANSLATION_GROUP_ID = new FileSourceProp(27);

    /**
     * Values 28 to 33 are the ones that get has, set and clear methods in FileSourceBundleFlags
     * and that FileSourceQuery.isMultiValued decides itself. This STR begins with capitals, unlike
     * the others, and toString returns it exactly as written.
     */
    public static final int CMS_WRITABLE_VAL = 28;
    public static final String CMS_WRITABLE_STR = "CMSWritable";
    public static final FileSourceProp CMS_WRITABLE = new FileSourceProp(28);

    /**
     * FileSourceWhereClause compares this property and MOUNT_PATH_ABSOLUTE with a caller-chosen
     * StringQueryOp against a String. FileSourceQuery can order by either one, with or without an
     * explicit direction.
     */
    public static final int MOUNT_PATH_VAL = 29;
    public static final String MOUNT_PATH_STR = "mountPath";
    public static final FileSourceProp MOUNT_PATH = new FileSourceProp(29);

    public static final int MOUNT_PATH_ABSOLUTE_VAL = 30;
    public static final String MOUNT_PATH_ABSOLUTE_STR = "mountPathAbsolute";
    public static final FileSourceProp MOUNT_PATH_ABSOLUTE = new FileSourceProp(30);

    /**
     * Like CMS_WRITABLE, this property is tested in FileSourceWhereClause only by equality with a
     * Boolean.
     */
    public static final int DELETE_PENDING_VAL = 31;
    public static final String DELETE_PENDING_STR = "deletePending";
    public static final FileSourceProp DELETE_PENDING = new FileSourceProp(31);

    /**
     * Compared in FileSourceWhereClause against an ObjectId with a caller-chosen ObjectQueryOp,
     * and sortable through FileSourceQuery.addOrderByScanId.
     */
    public static final int SCAN_ID_VAL = 32;
    public static final String SCAN_ID_STR = "scanId";
    public static final FileSourceProp SCAN_ID = new FileSourceProp(32);

    /**
     * The only property that FileSourceQuery.isMultiValued reports as multi-valued; it has no
     * check method in FileSourceWhereClause and no order-by helper.
     */
    public static final int DEFAULT_DEPLOYMENT_TYPE_LIST_VAL = 33;
    public static final String DEFAULT_DEPLOYMENT_TYPE_LIST_STR = "defaultDeploymentTypeList";
    public static final FileSourceProp DEFAULT_DEPLOYMENT_TYPE_LIST = new FileSourceProp(33);

    /**
     * MIN_VAL and MAX_VAL bound the range that getInstance accepts and that
     * FileSourceBundleFlags.toNames iterates, so MAX_VAL must be raised when a property is added.
     */
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 33;

    /**
     * Gives 34 for the values 0 to 33, and FileSourceBundleFlags passes it to its superclass as
     * the flag count.
     */
    protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

    /**
     * Returns the literal 34, the same as PROP_COUNT, so it has to be updated separately from it.
     */
    public static int getPropCount() {
        return 34;
    }

    /**
     * Private, so the 34 constants above are the only instances.
     */
    private FileSourceProp(int i) {
        super(i);
    }

    /**
     * Java serialization calls this after reading an instance; looking the value up again returns
     * the shared constant, so code comparing with == against, for example, MOUNT_PATH still
     * matches.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * For example, getInstance(29) returns MOUNT_PATH, which FileSourceBundleFlags.toNames then
     * renders as "mountPath". Unlike FileSourceOp, this class has no lookup by name.
     */
    public static FileSourceProp getInstance(int value)
            throws VgnIllegalArgumentException
    {
        switch (value) {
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
                return CMS_WRITABLE;
            case 29:
                return MOUNT_PATH;
            case 30:
                return MOUNT_PATH_ABSOLUTE;
            case 31:
                return DELETE_PENDING;
            case 32:
                return SCAN_ID;
            case 33:
                return DEFAULT_DEPLOYMENT_TYPE_LIST;
        }
        // Reached for any int outside 0 to 33, such as -1 or 34; the number goes into the message
        // as text.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(value));

        throw new VgnIllegalArgumentException(mo);
    }

    public String toString()
    {
        // Each case returns the same literal as the matching STR constant, so for every constant
        // X, X.toString() equals X_STR, and these are the names toNames joins with commas.
        switch (getValue()) {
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
                return "CMSWritable";
            case 29:
                return "mountPath";
            case 30:
                return "mountPathAbsolute";
            case 31:
                return "deletePending";
            case 32:
                return "scanId";
            case 33:
                return "defaultDeploymentTypeList";
        }

        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                String.valueOf(getValue()));

        throw new VgnIllegalArgumentException(mo);
    }
}
