package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Collects query terms over JobItemProp; every check method appends exactly one WhereTerm to
 * termList, so repeated calls add terms rather than replace earlier ones.
 */
public class JobItemWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable {

	/**
	 * Only delegates to the superclass; the override adds no behaviour.
	 */
	public void addWhereClause(final WhereClause where) throws ApplicationException {
		super.addWhereClause(where);
	}

	/**
	 * Finds any job item with a job Id in the criteria.
	 */
	public void checkJobId(ObjectQueryOp op, ObjectId val) {
		// A null ObjectId becomes a null term value instead of a NullPointerException; otherwise
		// only the raw id is stored, not the ObjectId itself.
		termList.add(new WhereTerm(JobItemProp.JOB_ID, op, val != null ? val.getId() : null));
	}

	/**
	 * Finds any job item with a job stage Id in the criteria.
	 */
	public void checkJobStageId(ObjectQueryOp op, ObjectId val) {
		termList.add(new WhereTerm(JobItemProp.JOB_STAGE_ID, op, val != null ? val.getId() : null));
	}

	/**
	 * Finds any job item with an item Id in the criteria.
	 */
	public void checkItemId(ObjectQueryOp op, ManagedObjectVCMRef val) {
		// Unlike checkJobId, the reference object is stored as passed, without unwrapping to an
		// id.
		termList.add(new WhereTerm(JobItemProp.ITEM_ID, op, val));
	}

	public void checkItemOrder(NumberQueryOp op, int val) {
		// The primitive is boxed because a term holds its value as an object.
		termList.add(new WhereTerm(JobItemProp.ITEM_ORDER, op, Integer.valueOf(val)));
	}

	/**
	 * Finds any job item with an item name in the criteria.
	 */
	public void checkItemName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.ITEM_NAME, op, val));
	}

	/**
	 * Finds any job item with an item name in the criteria.
	 */
	public void checkItemName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		// Both branches add exactly one term; the case-sensitive path reuses the two-argument
		// overload so the plain StringQueryOp is kept.
		if (caseSensitive) {
			checkItemName(op, val);
		} else {
			// The no-case operator is looked up by the numeric value of op, so op must not be null
			// here, although the case-sensitive branch passes a null op through unchanged.
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.ITEM_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with an item object type id in the
	 * criteria.
	 */
	public void checkItemObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		termList.add(new WhereTerm(JobItemProp.ITEM_OBJECT_TYPE_ID, op, val));
	}
	
	/**
	 * Finds any job item with an item object type xml name in the
	 * criteria.
	 */
	public void checkItemObjectTypeXmlName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.ITEM_OBJECT_TYPE_XML_NAME, op,
				val));
	}

	/**
	 * Finds any job item with an item object type xml name in the
	 * criteria.
	 */
	public void checkItemObjectTypeXmlName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		// Same split as checkItemName: the plain operator when case-sensitive, otherwise the
		// StringNoCaseQueryOp with the same value.
		if (caseSensitive) {
			checkItemObjectTypeXmlName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.ITEM_OBJECT_TYPE_XML_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with an item object type display name in the
	 * criteria.
	 */
	public void checkItemObjectTypeDisplayName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, op,
				val));
	}

	/**
	 * Finds any job item with an item object type display name in the
	 * criteria.
	 */
	public void checkItemObjectTypeDisplayName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkItemObjectTypeDisplayName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with a referrer Id in the criteria.
	 */
	public void checkReferrerId(ObjectQueryOp op, ManagedObjectVCMRef val) {
		termList.add(new WhereTerm(JobItemProp.REFERRER_ID, op, val));
	}

	/**
	 * Finds any job item with a referrer name in the criteria.
	 */
	public void checkReferrerName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.REFERRER_NAME, op, val));
	}

	/**
	 * Finds any job item with a referrer name in the criteria.
	 */
	public void checkReferrerName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkReferrerName(op, val);
		} else {
			// op.getValue() throws NullPointerException on a null op; the value itself may be
			// null.
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.REFERRER_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with a referrer object type id in the
	 * criteria.
	 */
	public void checkReferrerObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		termList.add(new WhereTerm(JobItemProp.REFERRER_OBJECT_TYPE_ID, op,
				val));
	}
	
	/**
	 * Finds any job item with a referrer object type xml name in the
	 * criteria.
	 */
	public void checkReferrerObjectTypeXmlName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(
				JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME, op, val));
	}

	/**
	 * Finds any job item with a referrer object type xml name in the
	 * criteria.
	 */
	public void checkReferrerObjectTypeXmlName(final StringQueryOp op, final String val,
			final boolean caseSensitive) {
		if (caseSensitive) {
			checkReferrerObjectTypeXmlName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.REFERRER_OBJECT_TYPE_XML_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with a referrer object type display name in the
	 * criteria.
	 */
	public void checkReferrerObjectTypeDisplayName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(
				JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, op, val));
	}

	/**
	 * Finds any job item with a referrer object type display name in the
	 * criteria.
	 */
	public void checkReferrerObjectTypeDisplayName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkReferrerObjectTypeDisplayName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, noCaseOp, val));
		}
	}


	
	/**
	 * Finds any job item with a primary Id in the criteria.
	 */
	public void checkPrimaryId(ObjectQueryOp op, ManagedObjectVCMRef val) {
		termList.add(new WhereTerm(JobItemProp.PRIMARY_ID, op, val));
	}
	
	/**
	 * Finds any job item with a primary name in the criteria.
	 */
	public void checkPrimaryName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.PRIMARY_NAME, op, val));
	}

	/**
	 * Finds any job item with a primary name in the criteria.
	 */
	public void checkPrimaryName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkPrimaryName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.PRIMARY_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with a primary object type id in the
	 * criteria.
	 */
	public void checkPrimaryObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		termList.add(new WhereTerm(JobItemProp.PRIMARY_OBJECT_TYPE_ID, op, val));
	}
	
	/**
	 * Finds any job item with a primary object type xml name in the
	 * criteria.
	 */
	public void checkPrimaryObjectTypeXmlName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME, op,
				val));
	}

	/**
	 * Finds any job item with a primary object type xml name in the
	 * criteria.
	 */
	public void checkPrimaryObjectTypeXmlName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkPrimaryObjectTypeXmlName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.PRIMARY_OBJECT_TYPE_XML_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any job item with a primary object type display name in the
	 * criteria.
	 */
	public void checkPrimaryObjectTypeDisplayName(StringQueryOp op, String val) {
		termList.add(new WhereTerm(JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, op,
				val));
	}

	/**
	 * Finds any job item with a primary object type display name in the
	 * criteria.
	 */
	public void checkPrimaryObjectTypeDisplayName(final StringQueryOp op, final String val, final boolean caseSensitive) {
		if (caseSensitive) {
			checkPrimaryObjectTypeDisplayName(op, val);
		} else {
			StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());
			termList.add(new WhereTerm(JobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, noCaseOp, val));
		}
	}

	/**
	 * Finds any item that is a primary.
	 */
	public void checkPrimaries() {
		// Adds a PRIMARY_ID term with neither operator nor value, unlike checkPrimaryId, which
		// supplies both.
		termList.add(new WhereTerm(JobItemProp.PRIMARY_ID, null, null));
	}


}
