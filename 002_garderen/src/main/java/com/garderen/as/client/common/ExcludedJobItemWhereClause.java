package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Represents the "where clause" for the query of a job's excluded items.
 * <p/>
 * To define the where clause, use the methods in this class.
 * 
 * @see ExcludedJobItemProp
 * @see ObjectId
 */
public class ExcludedJobItemWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable {

	/**
	 * Adds the specified where clause to this where clause object.
	 * 
	 * @param whereClause a where clause to add to this object.
	 * @exception ApplicationException if an exception occurs.
	 */
	public void addWhereClause(WhereClause whereClause) throws ApplicationException {
		// This passes straight through. No check is made here that whereClause is an
		// ExcludedJobItemWhereClause.
		super.addWhereClause(whereClause);
	}

	/**
	 * This method determines if the current job item's job id satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's job id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current job id.
	 * @see ObjectQueryOp
	 * @see ObjectId
	 */
	public void checkJobId(ObjectQueryOp op, ObjectId val) {
		// Only the id taken from the ObjectId goes into the term. A null val becomes a null term
		// value instead of raising a NullPointerException.
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.JOB_ID, op, val != null ? val.getId() : null);
		// Every check method appends one more term to the inherited termList. Calling the same
		// check twice adds two terms for the same prop.
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's id satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param ref the value to compare to the current item id.
	 * @see ObjectQueryOp
	 * @see ManagedObjectVCMRef
	 */
	public void checkItemId(ObjectQueryOp op, ManagedObjectVCMRef ref) {
		// Unlike checkJobId, this stores the reference object itself rather than an id taken from
		// it, and a null ref is passed on as is.
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_ID, op, ref);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's name satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's name vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current job item name.
	 * @see StringQueryOp
	 * 
	 */
	public void checkItemName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's object type id satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's object type id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current object type id.
	 * @see ObjectQueryOp
	 */
	public void checkItemObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		// The ObjectTypeRef is stored whole, as in checkItemId, with no id extracted.
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's object type display name satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's object type display name vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current object type display name.
	 * @see StringQueryOp
	 */
	public void checkItemObjectTypeDisplayName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's referrer id satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's referrer id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param ref the value to compare to the current referrer id.
	 * @see ObjectQueryOp
	 */
	public void checkReferrerId(ObjectQueryOp op, ManagedObjectVCMRef ref) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.REFERRER_ID, op, ref);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's referrer name satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's referrer name vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current referrer name.
	 * @see StringQueryOp
	 */
	public void checkReferrerName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.REFERRER_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's referrer object type id satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's referrer object type id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current referrer object type id.
	 * @see ObjectQueryOp
	 */
	public void checkReferrerObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's referrer object type display name satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's referrer object type display name
	 * vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current referrer object type display name.
	 * @see StringQueryOp
	 */
	public void checkReferrerObjectTypeDisplayName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's primary id satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's primary id vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param ref the value to compare to the current primary id.
	 * @see ObjectQueryOp
	 */
	public void checkPrimaryId(ObjectQueryOp op, ManagedObjectVCMRef ref) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.PRIMARY_ID, op, ref);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's primary name satisfies the specified query operation and value.
	 *
	 * @param op the query operator to be applied to the current job item's primary name vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current primary name.
	 * @see StringQueryOp
	 */
	public void checkPrimaryName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.PRIMARY_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's primary object type id satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's primary object type id
	 * vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current primary object type id.
	 * @see ObjectQueryOp
	 */
	public void checkPrimaryObjectTypeId(ObjectQueryOp op, ObjectTypeRef val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's primary object type display name satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's primary object type display name
	 * vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current primary object type display name.
	 * @see StringQueryOp
	 */
	public void checkPrimaryObjectTypeDisplayName(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current item's approval status satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current item's approval status
	 * vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current item's approval status.
	 * @see StringQueryOp
	 */
	public void checkItemApprovalStatus(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_APPROVAL_STATUS, op, val);
		termList.add(t);
	}

	/**
	 * This method determines if the current item's job status satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current item's job status
	 * vs. the submitted value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current item's job status.
	 * @see ObjectQueryOp
	 */
	public void checkItemJobStatus(ObjectQueryOp op, JobItemStatus val) {
		// val must not be null, because toString is called on it here; a null throws
		// NullPointerException before any term is added. The term holds the status's string form,
		// not the JobItemStatus object.
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.ITEM_JOB_STATUS, op, val.toString());
		termList.add(t);
	}

	/**
	 * This method determines if the current job item's fatal status satisfies the specified query
	 * operation
	 * and value. A <i>null</i> value is treated as <i>false</i>.
	 *
	 * @param op the query operator to be applied to the current job item's fatal status vs. the submitted
	 * value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current job item's fatal status.
	 * @see ObjectQueryOp
	 */
    public void checkFatal(ObjectQueryOp op, Boolean val) {
        // Null and Boolean.FALSE both become the term value 0, so a null val matches the same rows
        // as false.
        checkFatal(op, val != null && val.booleanValue());
    }

	/**
	 * This method determines if the current job item's fatal status satisfies the specified query
	 * operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current job item's fatal status vs. the submitted
	 * value.
	 * The values supported are described in <i>ObjectQueryOp</i>.
	 * @param val the value to compare to the current job item's fatal status.
	 * @see ObjectQueryOp
	 */
	public void checkFatal(ObjectQueryOp op, boolean val) {
		// The flag is stored as the integer 1 for true and 0 for false.
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.FATAL, op, new Integer(val ? 1 : 0));
		termList.add(t);
	}

	/**
	 * This method determines if the current referrer's relation satisfies the specified query operation
	 * and value.
	 *
	 * @param op the query operator to be applied to the current referrer's relation
	 * vs. the submitted value.
	 * The values supported are described in <i>StringQueryOp</i>.
	 * @param val the value to compare to the current referrer's relation.
	 * @see StringQueryOp
	 *
	 */
	public void checkReferrerRelation(StringQueryOp op, String val) {
		WhereTerm t = new WhereTerm(ExcludedJobItemProp.REFERRER_RELATION, op, val);
		termList.add(t);
	}


    /**
     * This method adds a restriction on the LastModifier property.
     *
     * @param op the query operator to be applied to the last modifier vs. the submitted value.
     * @param val the value to compare to the last modifier.
     * @see StringQueryOp
     */
    public void checkLastModifier( StringQueryOp op, String val )
	{
		WhereTerm t = new WhereTerm( ManagedObjectProp.LAST_MODIFIER, op, val );
		termList.add(t);
	}    
    
}
