/*
 * Defines a fixed set of tracked-property constants, each a shared instance of this class built
 * around an int from 1 to 37 that is paired with a name string. Three static HashMaps link names
 * to instances, ints to instances and ints to names. They are filled once by static initializers,
 * so callers can go from either form to the shared constant and back to its name. getInstance
 * resolves a name or an int to the constant, and toString turns a constant back into its name.
 * readResolve swaps a deserialized copy for the shared constant, so identity comparison keeps
 * working across serialization.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * ManagedObject Tracked Properties (TrackedProps)
 */
public class ManagedObjectTrackedProp extends EnumObject implements ITrackedProp
{
    /**
     * Tracked Prop attribute identifiers
     */
    public static final String VCM_ID_STR = "VcmId";
    /**
     * Each *_STR name pairs with the *_VAL number and the constant of the same stem. That pairing
     * exists only through the three maps below, so a new name needs an entry in each of them as
     * well as its constants.
     */
    public static final String OBJECT_TYPE_STR = "ObjectType";
    public static final String MAP_DATA_STR = "MapData";
    public static final String META_DATA_STR = "MetaData";
    public static final String ATTRIBUTE_STR = "Attribute";

    /**
     * Names are matched by exact, case-sensitive String equality in getInstance(String). For
     * example, "KeyInt1" resolves to KEY_INT_1, but "keyint1" returns null.
     */
    public static final String KEY_INT_1_STR = "KeyInt1";
    public static final String KEY_INT_2_STR = "KeyInt2";
    public static final String KEY_STRING_1_STR = "KeyString1";
    public static final String KEY_STRING_2_STR = "KeyString2";

    public static final String ATTRIBUTE_DEFINITION_1_STR = "AttributeDefinition1";
    public static final String ATTRIBUTE_DEFINITION_2_STR = "AttributeDefinition2";

    public static final String NAME_STR = "Name";
    public static final String APPROVAL_STATUS_STR = "ApprovalStatus";
    public static final String PUBLISH_STATUS_STR = "PublishStatus";
    public static final String LOGICAL_PATH_STR = "LogicalPath";
    public static final String PROJECT_PATH_STR = "ProjectPath";
    public static final String APPSVCS_MOD_COUNT_STR = "AppsvcsModCount";
    public static final String CREATOR_STR = "Creator";
    public static final String CREATION_TIME_STR = "CreationTime";
    public static final String LAST_MODIFIER_STR = "LastModifier";
    public static final String LAST_MOD_TIME_STR = "LastModTime";
    public static final String DESCRIPTION_STR = "Description";
    public static final String LOCK_COUNT_STR = "LockCount";
    public static final String LOCK_OWNER_STR = "LockOwner";
    public static final String LOCK_TIME_STR = "LockTime";
    public static final String ACL_STR = "Acl";
    public static final String AUTHORIZED_GROUPS_STR = "AuthorizedGroups";
    public static final String PUBLISH_DATE_STR = "PublishDate";
    public static final String UNPUBLISH_DATE_STR = "UnpublishDate";
    public static final String TASK_ID_STR = "TaskId";
    public static final String TAXONOMY_ASSOCIATIONS_STR = "TaxonomyAssociations";
    public static final String OUT_OF_BOX_VALUE_STR = "OutOfBoxValue";
    public static final String INHERITANCE_LEVEL_STR = "InheritanceLevel";
    public static final String EXTERNAL_DATA_STR = "ExternalData";
    public static final String LAST_PUBLISH_DATE_STR = "LastPublishDate";
    public static final String LAST_UNPUBLISH_DATE_STR = "LastUnpublishDate";
    public static final String ADHOC_REFERENCES_STR = "AdhocReferences";

    /**
     * The numbers run from 1 to 37 with no gaps or repeats. A repeated number would make the later
     * put in valObjMap and valStrMap overwrite the earlier one, so one constant could no longer be
     * found by value or print its own name.
     */
    public static final int VCM_ID_VAL = 1;
    public static final int OBJECT_TYPE_VAL = 2;
    public static final int MAP_DATA_VAL = 3;
    public static final int META_DATA_VAL = 4;
    public static final int ATTRIBUTE_VAL = 5;

    public static final int KEY_INT_1_VAL = 6;
    public static final int KEY_INT_2_VAL = 7;
    public static final int KEY_STRING_1_VAL = 8;
    public static final int KEY_STRING_2_VAL = 9;

    public static final int ATTRIBUTE_DEFINITION_1_VAL = 10;
    public static final int ATTRIBUTE_DEFINITION_2_VAL = 11;

    public static final int NAME_VAL = 12;
    public static final int APPROVAL_STATUS_VAL = 13;
    public static final int PUBLISH_STATUS_VAL = 14;
    public static final int LOGICAL_PATH_VAL = 15;
    public static final int PROJECT_PATH_VAL = 16;
    public static final int APPSVCS_MOD_COUNT_VAL = 17;
    public static final int CREATOR_VAL = 18;
    public static final int CREATION_TIME_VAL = 19;
    public static final int LAST_MODIFIER_VAL = 20;
    public static final int LAST_MOD_TIME_VAL = 21;
    public static final int DESCRIPTION_VAL = 22;
    public static final int LOCK_COUNT_VAL = 23;
    public static final int LOCK_OWNER_VAL = 24;
    public static final int LOCK_TIME_VAL = 25;
    public static final int ACL_VAL = 26;
    public static final int AUTHORIZED_GROUPS_VAL = 27;
    public static final int PUBLISH_DATE_VAL = 28;
    public static final int UNPUBLISH_DATE_VAL = 29;
    public static final int TASK_ID_VAL = 30;
    public static final int TAXONOMY_ASSOCIATIONS_VAL = 31;
    public static final int OUT_OF_BOX_VALUE_VAL = 32;
    public static final int INHERITANCE_LEVEL_VAL = 33;
    public static final int EXTERNAL_DATA_VAL = 34;
    public static final int LAST_PUBLISH_DATE_VAL = 35;
    public static final int LAST_UNPUBLISH_DATE_VAL = 36;
    public static final int ADHOC_REFERENCES_VAL = 37;

    /**
     * Programmatic accessible TrackedProps
     */
    public static final ManagedObjectTrackedProp VCM_ID = new ManagedObjectTrackedProp(VCM_ID_VAL);
    /**
     * These constants are created in textual order, before the map fields further down are
     * assigned. That is harmless because this class's constructor only passes the number to
     * EnumObject and touches none of the maps.
     */
    public static final ManagedObjectTrackedProp OBJECT_TYPE = new ManagedObjectTrackedProp(OBJECT_TYPE_VAL);
    public static final ManagedObjectTrackedProp MAP_DATA = new ManagedObjectTrackedProp(MAP_DATA_VAL);
    public static final ManagedObjectTrackedProp META_DATA = new ManagedObjectTrackedProp(META_DATA_VAL);
    public static final ManagedObjectTrackedProp ATTRIBUTE = new ManagedObjectTrackedProp(ATTRIBUTE_VAL);

    public static final ManagedObjectTrackedProp KEY_INT_1 = new ManagedObjectTrackedProp(KEY_INT_1_VAL);
    public static final ManagedObjectTrackedProp KEY_INT_2 = new ManagedObjectTrackedProp(KEY_INT_2_VAL);
    public static final ManagedObjectTrackedProp KEY_STRING_1 = new ManagedObjectTrackedProp(KEY_STRING_1_VAL);
    public static final ManagedObjectTrackedProp KEY_STRING_2 = new ManagedObjectTrackedProp(KEY_STRING_2_VAL);

    public static final ManagedObjectTrackedProp ATTRIBUTE_DEFINITION_1 = new ManagedObjectTrackedProp(ATTRIBUTE_DEFINITION_1_VAL);
    public static final ManagedObjectTrackedProp ATTRIBUTE_DEFINITION_2 = new ManagedObjectTrackedProp(ATTRIBUTE_DEFINITION_2_VAL);

    public static final ManagedObjectTrackedProp NAME = new ManagedObjectTrackedProp(NAME_VAL);
    public static final ManagedObjectTrackedProp APPROVAL_STATUS = new ManagedObjectTrackedProp(APPROVAL_STATUS_VAL);
    public static final ManagedObjectTrackedProp PUBLISH_STATUS = new ManagedObjectTrackedProp(PUBLISH_STATUS_VAL);
    public static final ManagedObjectTrackedProp LOGICAL_PATH = new ManagedObjectTrackedProp(LOGICAL_PATH_VAL);
    public static final ManagedObjectTrackedProp PROJECT_PATH = new ManagedObjectTrackedProp(PROJECT_PATH_VAL);
    public static final ManagedObjectTrackedProp APPSVCS_MOD_COUNT = new ManagedObjectTrackedProp(APPSVCS_MOD_COUNT_VAL);
    public static final ManagedObjectTrackedProp CREATOR = new ManagedObjectTrackedProp(CREATOR_VAL);
    public static final ManagedObjectTrackedProp CREATION_TIME = new ManagedObjectTrackedProp(CREATION_TIME_VAL);
    public static final ManagedObjectTrackedProp LAST_MODIFIER = new ManagedObjectTrackedProp(LAST_MODIFIER_VAL);
    public static final ManagedObjectTrackedProp LAST_MOD_TIME = new ManagedObjectTrackedProp(LAST_MOD_TIME_VAL);
    public static final ManagedObjectTrackedProp DESCRIPTION = new ManagedObjectTrackedProp(DESCRIPTION_VAL);
    public static final ManagedObjectTrackedProp LOCK_COUNT = new ManagedObjectTrackedProp(LOCK_COUNT_VAL);
    public static final ManagedObjectTrackedProp LOCK_OWNER = new ManagedObjectTrackedProp(LOCK_OWNER_VAL);
    public static final ManagedObjectTrackedProp LOCK_TIME = new ManagedObjectTrackedProp(LOCK_TIME_VAL);
    public static final ManagedObjectTrackedProp ACL = new ManagedObjectTrackedProp(ACL_VAL);
    public static final ManagedObjectTrackedProp AUTHORIZED_GROUPS = new ManagedObjectTrackedProp(AUTHORIZED_GROUPS_VAL);
    public static final ManagedObjectTrackedProp PUBLISH_DATE = new ManagedObjectTrackedProp(PUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp UNPUBLISH_DATE = new ManagedObjectTrackedProp(UNPUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp TASK_ID = new ManagedObjectTrackedProp(TASK_ID_VAL);
    public static final ManagedObjectTrackedProp TAXONOMY_ASSOCIATIONS = new ManagedObjectTrackedProp(TAXONOMY_ASSOCIATIONS_VAL);
    public static final ManagedObjectTrackedProp OUT_OF_BOX_VALUE = new ManagedObjectTrackedProp(OUT_OF_BOX_VALUE_VAL);
    public static final ManagedObjectTrackedProp INHERITANCE_LEVEL = new ManagedObjectTrackedProp(INHERITANCE_LEVEL_VAL);
    public static final ManagedObjectTrackedProp EXTERNAL_DATA = new ManagedObjectTrackedProp(EXTERNAL_DATA_VAL);
    /**
     * Built like every other constant and registered in all three maps below under number 35; only
     * the line is wrapped.
     */
    public static final ManagedObjectTrackedProp LAST_PUBLISH_DATE =
        new ManagedObjectTrackedProp(LAST_PUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp LAST_UNPUBLISH_DATE =
        new ManagedObjectTrackedProp(LAST_UNPUBLISH_DATE_VAL);
    public static final ManagedObjectTrackedProp ADHOC_REFERENCES = new ManagedObjectTrackedProp(ADHOC_REFERENCES_VAL);

    /**
     * Sets only the initial capacity of the three maps and matches the 37 numbers above. HashMap
     * rounds 37 up to a 64-slot table whose resize threshold, at the default 0.75 load factor, is
     * 48, so all 37 entries fit without rehashing. More entries would simply make the maps grow.
     */
    protected static final int PROP_COUNT = 37;

    /**
     * Name to constant, read by getInstance(String). All three maps are raw, so each read casts
     * the returned Object. They are written only in the static blocks below, which the JVM runs
     * once during class initialization, and the methods shown afterwards only read them.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    /**
     * Boxed number to constant, read by getInstance(int) and, through it, by readResolve.
     */
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    /**
     * Boxed number to name string, read by toString.
     */
    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    /**
     * Add all ManagedObjectTrackedProp to this map for retrieval by name
     */
    static
    {
        // Static initializers run in textual order, so this block runs after both the constants
        // and the map fields above exist. Moving it above the constants would store null values,
        // and moving it above the map fields would throw NullPointerException.
        strObjMap.put(VCM_ID_STR, VCM_ID);
        strObjMap.put(OBJECT_TYPE_STR, OBJECT_TYPE);
        strObjMap.put(MAP_DATA_STR, MAP_DATA);
        strObjMap.put(META_DATA_STR, META_DATA);
        strObjMap.put(ATTRIBUTE_STR, ATTRIBUTE);

        strObjMap.put(KEY_INT_1_STR, KEY_INT_1);
        strObjMap.put(KEY_INT_2_STR, KEY_INT_2);
        strObjMap.put(KEY_STRING_1_STR, KEY_STRING_1);
        strObjMap.put(KEY_STRING_2_STR, KEY_STRING_2);

        strObjMap.put(ATTRIBUTE_DEFINITION_1_STR, ATTRIBUTE_DEFINITION_1);
        strObjMap.put(ATTRIBUTE_DEFINITION_2_STR, ATTRIBUTE_DEFINITION_2);

        strObjMap.put(NAME_STR, NAME);
        strObjMap.put(APPROVAL_STATUS_STR, APPROVAL_STATUS);
        strObjMap.put(PUBLISH_STATUS_STR, PUBLISH_STATUS);
        strObjMap.put(LOGICAL_PATH_STR, LOGICAL_PATH);
        strObjMap.put(PROJECT_PATH_STR, PROJECT_PATH);
        strObjMap.put(APPSVCS_MOD_COUNT_STR, APPSVCS_MOD_COUNT);
        strObjMap.put(CREATOR_STR, CREATOR);
        strObjMap.put(CREATION_TIME_STR, CREATION_TIME);
        strObjMap.put(LAST_MODIFIER_STR, LAST_MODIFIER);
        strObjMap.put(LAST_MOD_TIME_STR, LAST_MOD_TIME);
        strObjMap.put(DESCRIPTION_STR, DESCRIPTION);
        strObjMap.put(LOCK_COUNT_STR, LOCK_COUNT);
        strObjMap.put(LOCK_OWNER_STR, LOCK_OWNER);
        strObjMap.put(LOCK_TIME_STR, LOCK_TIME);
        strObjMap.put(ACL_STR, ACL);
        strObjMap.put(AUTHORIZED_GROUPS_STR, AUTHORIZED_GROUPS);
        strObjMap.put(PUBLISH_DATE_STR, PUBLISH_DATE);
        strObjMap.put(UNPUBLISH_DATE_STR, UNPUBLISH_DATE);
        strObjMap.put(TASK_ID_STR, TASK_ID);
        strObjMap.put(TAXONOMY_ASSOCIATIONS_STR, TAXONOMY_ASSOCIATIONS);
        strObjMap.put(OUT_OF_BOX_VALUE_STR, OUT_OF_BOX_VALUE);
        strObjMap.put(INHERITANCE_LEVEL_STR, INHERITANCE_LEVEL);
        strObjMap.put(EXTERNAL_DATA_STR, EXTERNAL_DATA);
        strObjMap.put(LAST_PUBLISH_DATE_STR, LAST_PUBLISH_DATE);
        strObjMap.put(LAST_UNPUBLISH_DATE_STR, LAST_UNPUBLISH_DATE);
        strObjMap.put(ADHOC_REFERENCES_STR, ADHOC_REFERENCES);
    }

    /**
     * Add all ManagedObjectTrackedProp to this map for retrieval by value
     */
    static
    {
        // Keys are fresh Integer objects, but HashMap compares keys with equals and hashCode. A
        // later lookup with another Integer of the same number, as getInstance(int) builds,
        // therefore still finds the entry.
        valObjMap.put(new Integer(VCM_ID_VAL), VCM_ID);
        valObjMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE);
        valObjMap.put(new Integer(MAP_DATA_VAL), MAP_DATA);
        valObjMap.put(new Integer(META_DATA_VAL), META_DATA);
        valObjMap.put(new Integer(ATTRIBUTE_VAL), ATTRIBUTE);

        valObjMap.put(new Integer(KEY_INT_1_VAL), KEY_INT_1);
        valObjMap.put(new Integer(KEY_INT_2_VAL), KEY_INT_2);
        valObjMap.put(new Integer(KEY_STRING_1_VAL), KEY_STRING_1);
        valObjMap.put(new Integer(KEY_STRING_2_VAL), KEY_STRING_2);

        valObjMap.put(new Integer(ATTRIBUTE_DEFINITION_1_VAL), ATTRIBUTE_DEFINITION_1);
        valObjMap.put(new Integer(ATTRIBUTE_DEFINITION_2_VAL), ATTRIBUTE_DEFINITION_2);

        valObjMap.put(new Integer(NAME_VAL), NAME);
        valObjMap.put(new Integer(APPROVAL_STATUS_VAL), APPROVAL_STATUS);
        valObjMap.put(new Integer(PUBLISH_STATUS_VAL), PUBLISH_STATUS);
        valObjMap.put(new Integer(LOGICAL_PATH_VAL), LOGICAL_PATH);
        valObjMap.put(new Integer(PROJECT_PATH_VAL), PROJECT_PATH);
        valObjMap.put(new Integer(APPSVCS_MOD_COUNT_VAL), APPSVCS_MOD_COUNT);
        valObjMap.put(new Integer(CREATOR_VAL), CREATOR);
        valObjMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME);
        valObjMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER);
        valObjMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME);
        valObjMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION);
        valObjMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT);
        valObjMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER);
        valObjMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME);
        valObjMap.put(new Integer(ACL_VAL), ACL);
        valObjMap.put(new Integer(AUTHORIZED_GROUPS_VAL), AUTHORIZED_GROUPS);
        valObjMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE);
        valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE);
        valObjMap.put(new Integer(TASK_ID_VAL), TASK_ID);
        valObjMap.put(new Integer(TAXONOMY_ASSOCIATIONS_VAL), TAXONOMY_ASSOCIATIONS);
        valObjMap.put(new Integer(OUT_OF_BOX_VALUE_VAL), OUT_OF_BOX_VALUE);
        valObjMap.put(new Integer(INHERITANCE_LEVEL_VAL), INHERITANCE_LEVEL);
        valObjMap.put(new Integer(EXTERNAL_DATA_VAL), EXTERNAL_DATA);
        valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE);
        valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE);
        valObjMap.put(new Integer(ADHOC_REFERENCES_VAL), ADHOC_REFERENCES);
    }

    /**
     * Add all ManagedObjectTrackedProp names to this map for retrieval by value
     */
    static
    {
        // Kept in step with the name block above. A number registered in valObjMap but missing
        // here would make that constant's toString return null.
        valStrMap.put(new Integer(VCM_ID_VAL), VCM_ID_STR);
        valStrMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE_STR);
        valStrMap.put(new Integer(MAP_DATA_VAL), MAP_DATA_STR);
        valStrMap.put(new Integer(META_DATA_VAL), META_DATA_STR);
        valStrMap.put(new Integer(ATTRIBUTE_VAL), ATTRIBUTE_STR);

        valStrMap.put(new Integer(KEY_INT_1_VAL), KEY_INT_1_STR);
        valStrMap.put(new Integer(KEY_INT_2_VAL), KEY_INT_2_STR);
        valStrMap.put(new Integer(KEY_STRING_1_VAL), KEY_STRING_1_STR);
        valStrMap.put(new Integer(KEY_STRING_2_VAL), KEY_STRING_2_STR);

        valStrMap.put(new Integer(ATTRIBUTE_DEFINITION_1_VAL), ATTRIBUTE_DEFINITION_1_STR);
        valStrMap.put(new Integer(ATTRIBUTE_DEFINITION_2_VAL), ATTRIBUTE_DEFINITION_2_STR);

        valStrMap.put(new Integer(NAME_VAL), NAME_STR);
        valStrMap.put(new Integer(APPROVAL_STATUS_VAL), APPROVAL_STATUS_STR);
        valStrMap.put(new Integer(PUBLISH_STATUS_VAL), PUBLISH_STATUS_STR);
        valStrMap.put(new Integer(LOGICAL_PATH_VAL), LOGICAL_PATH_STR);
        valStrMap.put(new Integer(PROJECT_PATH_VAL), PROJECT_PATH_STR);
        valStrMap.put(new Integer(APPSVCS_MOD_COUNT_VAL), APPSVCS_MOD_COUNT_STR);
        valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
        valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
        valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
        valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
        valStrMap.put(new Integer(DESCRIPTION_VAL), DESCRIPTION_STR);
        valStrMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT_STR);
        valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
        valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
        valStrMap.put(new Integer(ACL_VAL), ACL_STR);
        valStrMap.put(new Integer(AUTHORIZED_GROUPS_VAL), AUTHORIZED_GROUPS_STR);
        valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
        valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(TASK_ID_VAL), TASK_ID_STR);
        valStrMap.put(new Integer(TAXONOMY_ASSOCIATIONS_VAL), TAXONOMY_ASSOCIATIONS_STR);
        valStrMap.put(new Integer(OUT_OF_BOX_VALUE_VAL), OUT_OF_BOX_VALUE_STR);
        valStrMap.put(new Integer(INHERITANCE_LEVEL_VAL), INHERITANCE_LEVEL_STR);
        valStrMap.put(new Integer(EXTERNAL_DATA_VAL), EXTERNAL_DATA_STR);
        valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE_STR);
        valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE_STR);
        valStrMap.put(new Integer(ADHOC_REFERENCES_VAL), ADHOC_REFERENCES_STR);
    }

    /**
     * Constructor need only be protected (not private)
     *
     * @param iProp Prop value
     */
    protected ManagedObjectTrackedProp(int iProp)
    {
        // The constructor is protected, so subclasses can create further instances. An instance
        // made that way is in none of the maps, so getInstance never returns it, and its toString
        // finds a name only if its number already has one here.
        super(iProp);
    }

    /**
     * Get value of EnumObject
     *
     * @return int The Prop value
     */
    @Override
    public int getValue()
    {
        // Delegates to EnumObject. toString and readResolve both use this number as their map key,
        // so it must stay equal to the *_VAL passed at construction for those lookups to hit.
        return super.getValue();
    }

    /**
     * Get ManagedObjectTrackedProp by value
     *
     * @param iVal Prop value
     * @return managedObj TrackedProp
     */
    public static ManagedObjectTrackedProp getInstance(int iVal)
    {
        // Boxes the number for the lookup; getInstance(21), for example, returns LAST_MOD_TIME. A
        // number with no constant, such as 0 or 38, returns null rather than throwing, so callers
        // must check the result.
        ManagedObjectTrackedProp returnVal = (ManagedObjectTrackedProp) valObjMap.get(new Integer(iVal));
        return returnVal;
    }

    /**
     * Get ManagedObjectTrackedProp by name
     *
     * @param propName - Alias ID such as "LastModTime"
     * @return managedObj TrackedProp
     */
    public static ManagedObjectTrackedProp getInstance(String propName)
    {
        // Looks up by exact name; "LastModTime", for example, gives LAST_MOD_TIME. An unknown name
        // returns null, and so does a null name, since HashMap accepts a null key and none is
        // stored.
        ManagedObjectTrackedProp returnVal = (ManagedObjectTrackedProp) strObjMap.get(propName);
        return returnVal;
    }

    /**
     * Return string representation of ManagedObjectTrackedProp
     *
     * @return String managedObject name
     */
    @Override
    public String toString()
    {
        // Maps the constant's number back to its name, so LAST_MOD_TIME, number 21, prints as
        // "LastModTime". For a number without a stored name the result is null, not an inherited
        // default text.
        String returnVal = (String) valStrMap.get(new Integer(getValue()));
        return returnVal;
    }

    /**
     * Resolves to the shared instance for this value after deserialization.
     */
    @Override
    public Object readResolve() throws ObjectStreamException
    {
        // Java serialization calls readResolve on the freshly read object and hands back its
        // result instead. The copy is therefore replaced by the constant with the same number, and
        // == comparisons against VCM_ID, NAME and the rest still hold after a round trip. A number
        // with no registered constant resolves to null.
        return ManagedObjectTrackedProp.getInstance(getValue());
    }
}
