package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Represents the properties of an excluded job item record in the content management system database.
 *You can use properties of this type to build a query for an excluded job item.
 * 
 * @see WhereTerm
 * @see ExcludedJobItemWhereClause
 * @see ExcludedJobItemDBQuery
 */
public class ExcludedJobItemProp extends EnumObject implements IObjectProp, ITranslatableConst {

	/**
	 * Represents the String value for Job ID.
	 * 
	 * @see ObjectId
	 */
	public static final String JOB_ID_STR = "JobId";

	/**
	 * Represents the String value for Job Item ID.
	 */
	public static final String ITEM_ID_STR = "ItemId";

	/**
	 * Represents the String value for Job Item Name.
	 */
	public static final String ITEM_NAME_STR = "ItemName";

	/**
	 * Represents the String value for Job Item Object Type ID.
	 */
	public static final String ITEM_OBJECT_TYPE_ID_STR = "ItemObjectTypeId";

	/**
	 * Represents the String value for Job Item Object Type Display Name.
	 */
	public static final String ITEM_OBJECT_TYPE_DISPLAY_NAME_STR = "ItemObjectTypeDisplayName";

	/**
	 * Represents the String value for Referrer ID.
	 */
	public static final String REFERRER_ID_STR = "ReferrerId";

	/**
	 * Represents the String value for Referrer Name.
	 */
	public static final String REFERRER_NAME_STR = "ReferrerName";

	/**
	 * Represents the String value for Referrer Object Type ID.
	 */
	public static final String REFERRER_OBJECT_TYPE_ID_STR = "ReferrerObjectTypeId";

	/**
	 * Represents the String value for Referrer Object Type Display Name.
	 */
	public static final String REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR = "ReferrerObjectTypeDisplayName";

	/**
	 * Represents the String value for Primary ID.
	 */
	public static final String PRIMARY_ID_STR = "PrimaryId";

	/**
	 * Represents the String value for Primary Name.
	 */
	public static final String PRIMARY_NAME_STR = "PrimaryName";

	/**
	 * Represents the String value for Primary Object Type ID.
	 */
	public static final String PRIMARY_OBJECT_TYPE_ID_STR = "PrimaryObjectTypeId";

	/**
	 * Represents the String value for Primary Object Type Display Name.
	 */
	public static final String PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR = "PrimaryObjectTypeDisplayName";

	/**
	 * Represents the String value for Job Item Approval Status.
	 */
	public static final String ITEM_APPROVAL_STATUS_STR = "ItemApprovalStatus";

	/**
	 * Represents the String value for Job Item Job Status.
	 */
	public static final String ITEM_JOB_STATUS_STR = "ItemJobStatus";

	/**
	 * Represents the String value that indicates whether the exclusion is
	 * fatal to the job or not.
	 */
	public static final String FATAL_STR = "Fatal";

	/**
	 * Represents the String value for Referrer Relation.
	 */
	public static final String REFERRER_RELATION_STR = "ReferrerRelation";

	/**
	 * Represents the integer value for Job ID.
	 * 
	 * @see ObjectId
	 */
	public static final int JOB_ID_VAL = 1;

	/**
	 * Represents the integer value for Job Item ID.
	 */
	public static final int ITEM_ID_VAL = 2;

	/**
	 * Represents the integer value for Job Item Name.
	 */
	public static final int ITEM_NAME_VAL = 3;

	/**
	 * Represents the integer value for Job Item Object Type ID.
	 */
	public static final int ITEM_OBJECT_TYPE_ID_VAL = 4;

	/**
	 * Represents the integer value for Job Item Object Type Display Name.
	 */
	public static final int ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL = 5;

	/**
	 * Represents the integer value for Referrer ID.
	 */
	public static final int REFERRER_ID_VAL = 6;

	/**
	 * Represents the integer value for Referrer Name.
	 */
	public static final int REFERRER_NAME_VAL = 7;

	/**
	 * Represents the integer value for Referrer Object Type ID.
	 */
	public static final int REFERRER_OBJECT_TYPE_ID_VAL = 8;

	/**
	 * Represents the integer value for Referrer Object Type Display Name.
	 */
	public static final int REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL = 9;

	/**
	 * Represents the integer value for Primary ID.
	 */
	public static final int PRIMARY_ID_VAL = 10;

	/**
	 * Represents the integer value for Primary Name.
	 */
	public static final int PRIMARY_NAME_VAL = 11;

	/**
	 * Represents the integer value for Primary Object Type ID.
	 */
	public static final int PRIMARY_OBJECT_TYPE_ID_VAL = 12;

	/**
	 * Represents the integer value for Primary Object Type Display Name.
	 */
	public static final int PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL = 13;

	/**
	 * Represents the integer value for Job Item Approval Status.
	 */
	public static final int ITEM_APPROVAL_STATUS_VAL = 14;

	/**
	 * Represents the integer value for Job Item Job Status.
	 */
	public static final int ITEM_JOB_STATUS_VAL = 15;

	/**
	 * Represents the integer value that indicates whether the exclusion
	 * is fatal to the job or not.
	 */
	public static final int FATAL_VAL = 16;

	/**
	 * Represents the integer value for Referrer Relation.
	 */
	public static final int REFERRER_RELATION_VAL = 17;

	/**
	 * This is used only as the initial capacity of the three lookup maps. HashMap rounds 17 up to
	 * a table of 32 slots, and the 0.75 load factor gives a resize threshold of 24, so all 17
	 * entries fit without rehashing. Raise it if the props grow past that.
	 */
	private static final int PROP_COUNT = 17;

	/**
	 * Represents job id.
	 * 
	 * @see ObjectId
	 */
	public static final ExcludedJobItemProp JOB_ID = new ExcludedJobItemProp(JOB_ID_VAL);

	/**
	 * Represents job item id.
	 */
	public static final ExcludedJobItemProp ITEM_ID = new ExcludedJobItemProp(ITEM_ID_VAL);

	/**
	 * Represents job item name.
	 */
	public static final ExcludedJobItemProp ITEM_NAME = new ExcludedJobItemProp(ITEM_NAME_VAL);

	/**
	 * Represents job item object type id.
	 */
	public static final ExcludedJobItemProp ITEM_OBJECT_TYPE_ID = new ExcludedJobItemProp(ITEM_OBJECT_TYPE_ID_VAL);

	/**
	 * Represents job item object type display name.
	 */
	public static final ExcludedJobItemProp ITEM_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(
			ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL);

	/**
	 * Represents referrer id.
	 */
	public static final ExcludedJobItemProp REFERRER_ID = new ExcludedJobItemProp(REFERRER_ID_VAL);

	/**
	 * Represents referrer name.
	 */
	public static final ExcludedJobItemProp REFERRER_NAME = new ExcludedJobItemProp(REFERRER_NAME_VAL);

	/**
	 * Represents referrer object type id.
	 */
	public static final ExcludedJobItemProp REFERRER_OBJECT_TYPE_ID = new ExcludedJobItemProp(
			REFERRER_OBJECT_TYPE_ID_VAL);

	/**
	 * Represents referrer object type display name.
	 */
	public static final ExcludedJobItemProp REFERRER_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(
			REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL);

	/**
	 * Represents primary id.
	 */
	public static final ExcludedJobItemProp PRIMARY_ID = new ExcludedJobItemProp(PRIMARY_ID_VAL);

	/**
	 * Represents primary name.
	 */
	public static final ExcludedJobItemProp PRIMARY_NAME = new ExcludedJobItemProp(PRIMARY_NAME_VAL);

	/**
	 * Represents primary object type id.
	 */
	public static final ExcludedJobItemProp PRIMARY_OBJECT_TYPE_ID = new ExcludedJobItemProp(PRIMARY_OBJECT_TYPE_ID_VAL);

	/**
	 * Represents primary object type display name.
	 */
	public static final ExcludedJobItemProp PRIMARY_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(
			PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL);

	/**
	 * Represents job item approval status.
	 */
	public static final ExcludedJobItemProp ITEM_APPROVAL_STATUS = new ExcludedJobItemProp(ITEM_APPROVAL_STATUS_VAL);

	/**
	 * Represents job item job status.
	 */
	public static final ExcludedJobItemProp ITEM_JOB_STATUS = new ExcludedJobItemProp(ITEM_JOB_STATUS_VAL);

	/**
	 * Represents whether the exclusion is fatal to the job or not.
	 */
	public static final ExcludedJobItemProp FATAL = new ExcludedJobItemProp(FATAL_VAL);

	/**
	 * Represents referrer relation.
	 */
	public static final ExcludedJobItemProp REFERRER_RELATION = new ExcludedJobItemProp(REFERRER_RELATION_VAL);

	/**
	 * These maps must stay declared after the seventeen constants. Static initializers run in text
	 * order, so when the static block below fills the maps every constant is already non-null.
	 * Moving the maps and the block above the constants would store nulls.
	 */
	private static HashMap strObjMap = new HashMap(PROP_COUNT);
	/**
	 * The keys are boxed Integers. Lookups build a new Integer each time and still match, because
	 * Integer equality and hash code depend only on the int value.
	 */
	private static HashMap valObjMap = new HashMap(PROP_COUNT);
	/**
	 * This map backs toString. A prop left out of it makes toString return null.
	 */
	private static HashMap valStrMap = new HashMap(PROP_COUNT);

	static {
		// The maps are written only in this block, during class initialization, which makes them
		// visible to every thread that later uses the class. Every new prop must be put into all
		// three maps. The string keys are exact and case-sensitive: "JobId" finds JOB_ID, but
		// "jobid" finds nothing.
		strObjMap.put(JOB_ID_STR, JOB_ID);
		strObjMap.put(ITEM_ID_STR, ITEM_ID);
		strObjMap.put(ITEM_NAME_STR, ITEM_NAME);
		strObjMap.put(ITEM_OBJECT_TYPE_ID_STR, ITEM_OBJECT_TYPE_ID);
		strObjMap.put(ITEM_OBJECT_TYPE_DISPLAY_NAME_STR, ITEM_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(REFERRER_ID_STR, REFERRER_ID);
		strObjMap.put(REFERRER_NAME_STR, REFERRER_NAME);
		strObjMap.put(REFERRER_OBJECT_TYPE_ID_STR, REFERRER_OBJECT_TYPE_ID);
		strObjMap.put(REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR, REFERRER_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(PRIMARY_ID_STR, PRIMARY_ID);
		strObjMap.put(PRIMARY_NAME_STR, PRIMARY_NAME);
		strObjMap.put(PRIMARY_OBJECT_TYPE_ID_STR, PRIMARY_OBJECT_TYPE_ID);
		strObjMap.put(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR, PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(ITEM_APPROVAL_STATUS_STR, ITEM_APPROVAL_STATUS);
		strObjMap.put(ITEM_JOB_STATUS_STR, ITEM_JOB_STATUS);
		strObjMap.put(FATAL_STR, FATAL);
		strObjMap.put(REFERRER_RELATION_STR, REFERRER_RELATION);

		// The int values must stay unique. A second put with the same key would replace the
		// earlier prop, and getInstance and readResolve would then return the wrong constant.
		valObjMap.put(new Integer(JOB_ID_VAL), JOB_ID);
		valObjMap.put(new Integer(ITEM_ID_VAL), ITEM_ID);
		valObjMap.put(new Integer(ITEM_NAME_VAL), ITEM_NAME);
		valObjMap.put(new Integer(ITEM_OBJECT_TYPE_ID_VAL), ITEM_OBJECT_TYPE_ID);
		valObjMap.put(new Integer(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL), ITEM_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(new Integer(REFERRER_ID_VAL), REFERRER_ID);
		valObjMap.put(new Integer(REFERRER_NAME_VAL), REFERRER_NAME);
		valObjMap.put(new Integer(REFERRER_OBJECT_TYPE_ID_VAL), REFERRER_OBJECT_TYPE_ID);
		valObjMap.put(new Integer(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL), REFERRER_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(new Integer(PRIMARY_ID_VAL), PRIMARY_ID);
		valObjMap.put(new Integer(PRIMARY_NAME_VAL), PRIMARY_NAME);
		valObjMap.put(new Integer(PRIMARY_OBJECT_TYPE_ID_VAL), PRIMARY_OBJECT_TYPE_ID);
		valObjMap.put(new Integer(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL), PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(new Integer(ITEM_APPROVAL_STATUS_VAL), ITEM_APPROVAL_STATUS);
		valObjMap.put(new Integer(ITEM_JOB_STATUS_VAL), ITEM_JOB_STATUS);
		valObjMap.put(new Integer(FATAL_VAL), FATAL);
		valObjMap.put(new Integer(REFERRER_RELATION_VAL), REFERRER_RELATION);

		// This maps 1 to "JobId" and so on up to 17 to "ReferrerRelation". These are the names
		// toString returns.
		valStrMap.put(new Integer(JOB_ID_VAL), JOB_ID_STR);
		valStrMap.put(new Integer(ITEM_ID_VAL), ITEM_ID_STR);
		valStrMap.put(new Integer(ITEM_NAME_VAL), ITEM_NAME_STR);
		valStrMap.put(new Integer(ITEM_OBJECT_TYPE_ID_VAL), ITEM_OBJECT_TYPE_ID_STR);
		valStrMap.put(new Integer(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL), ITEM_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(new Integer(REFERRER_ID_VAL), REFERRER_ID_STR);
		valStrMap.put(new Integer(REFERRER_NAME_VAL), REFERRER_NAME_STR);
		valStrMap.put(new Integer(REFERRER_OBJECT_TYPE_ID_VAL), REFERRER_OBJECT_TYPE_ID_STR);
		valStrMap.put(new Integer(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL), REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(new Integer(PRIMARY_ID_VAL), PRIMARY_ID_STR);
		valStrMap.put(new Integer(PRIMARY_NAME_VAL), PRIMARY_NAME_STR);
		valStrMap.put(new Integer(PRIMARY_OBJECT_TYPE_ID_VAL), PRIMARY_OBJECT_TYPE_ID_STR);
		valStrMap.put(new Integer(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL), PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(new Integer(ITEM_APPROVAL_STATUS_VAL), ITEM_APPROVAL_STATUS_STR);
		valStrMap.put(new Integer(ITEM_JOB_STATUS_VAL), ITEM_JOB_STATUS_STR);
		valStrMap.put(new Integer(FATAL_VAL), FATAL_STR);
		valStrMap.put(new Integer(REFERRER_RELATION_VAL), REFERRER_RELATION_STR);
	}

	/**
	 * Assigns the specified integer value to the property.
	 * 
	 * @param val integer value. <i>This value does not equal the value of any
	 * of the other <b>ExcludedJobItemProp</b> members.</i>
	 */
	private ExcludedJobItemProp(int val) {
		// The constructor is private, so the constants below are the only instances created here.
		// Reference equality between props relies on this and on readResolve.
		super(val);
	}

	/**
	 * Obtains the integer value for the current property.
	 * 
	 * @return the integer value for the current property.
	 */
	public int getValue() {
		return super.getValue();
	}

	/**
	 * Returns the property for a specified integer value.
	 * 
	 * @param val an integer value.
	 * @return the property for a specified integer value.
	 */
	public static ExcludedJobItemProp getInstance(int val) {
		// This returns null for any value outside 1 to 17, such as 0 or 18.
		return (ExcludedJobItemProp) valObjMap.get(new Integer(val));
	}

	/**
	 * Returns the property for a specified String value.
	 * 
	 * @param str a String value.
	 * @return the property for a specified String value.
	 */
	public static ExcludedJobItemProp getInstance(String str) {
		// This returns null for an unknown name and for a null name. HashMap.get accepts a null
		// key.
		return (ExcludedJobItemProp) strObjMap.get(str);
	}

	/**
	 * Returns the string value for the property.
	 * 
	 * @return the string value for the property.
	 */
	public String toString() {
		// For example, ITEM_JOB_STATUS has value 15 and prints as "ItemJobStatus".
		return (String) valStrMap.get(new Integer(getValue()));
	}

	/**
	 * This method ensures that when an instance of the class is de-serialized,
	 * the instance used is the single object.
	 * 
	 * @return the instance of the class.
	 * @throws ObjectStreamException if an exception occurs.
	 */
	public Object readResolve() throws java.io.ObjectStreamException {
		// Deserializing would otherwise produce a separate object. Returning the shared constant
		// keeps == comparisons against JOB_ID and the rest working. The int value read from the
		// stream must be one of 1 to 17, or this returns null.
		return getInstance(getValue());
	}

}
