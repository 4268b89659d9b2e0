package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * Use this class to build a list of constraints (aka <em>where terms</em>) to be applied to an 
 * {@link com.garderen.as.client.common.ExcludedJobItemDBQuery ExcludedJobItemDBQuery}.  
 */
public class ExcludedJobItemWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable
{
    /**
     * Default constructor
     */
    public ExcludedJobItemWhereClause() {
 	}

    /**
     * Method that adds a previously created where clause to the current one. By doing this, the
     * current terms list will be augmented (and possibly superseeded by) with the elements
     * contained in the where clause passed in parameter.
     * @param wc The ExcludedJobItemWhereClause to add.
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public void addWhereClause(WhereClause wc) throws ApplicationException {
        // The superclass merges the terms of wc into this clause; this override adds no behaviour
        // of its own.
        super.addWhereClause(wc);
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getJobId() getJobId()}
    * are equal to those in the query parameter.
    *
    * @param  jobId value(s) to check
    */
    public void checkJobId(ObjectQueryOp operator, ObjectId jobId) {
        // A null jobId becomes a null-valued term. Otherwise only the raw id from ObjectId is
        // stored, unlike the reference parameters, which are stored as given.
        termList.add(new WhereTerm(ExcludedJobItemProp.JOB_ID, operator, jobId != null ? jobId.getId() : null));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemId() getItemId()}
    * are equal to those in the query parameter.
    *
    * @param  itemId value(s) to check
    */
    public void checkItemId(ObjectQueryOp operator, ManagedObjectVCMRef itemId) {
        // The reference is stored unchanged, so a null itemId reaches the term as null.
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_ID, operator, itemId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemName() getItemName()}
    * are equal to those in the query parameter.
    *
    * @param  itemName value(s) to check
    */
    public void checkItemName(StringQueryOp operator, String itemName) {
        // The name is stored as given; the StringQueryOp operator decides how it is compared.
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_NAME, operator, itemName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemObjectTypeId() getItemObjectTypeId()}
    * are equal to those in the query parameter.
    *
    * @param  itemObjectTypeId value(s) to check
    */
    public void checkItemObjectTypeId(ObjectQueryOp operator, ObjectTypeRef itemObjectTypeId) {
        // The type reference is stored unchanged, so a null value stays null in the term.
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID, operator, itemObjectTypeId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemObjectTypeDisplayName() getItemObjectTypeDisplayName()}
    * are equal to those in the query parameter.
    *
    * @param  itemObjectTypeDisplayName value(s) to check
    */
    public void checkItemObjectTypeDisplayName(StringQueryOp operator, String itemObjectTypeDisplayName) {
        // The display name is stored as given, null included.
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME, operator, itemObjectTypeDisplayName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getReferrerId() getReferrerId()}
    * are equal to those in the query parameter.
    *
    * @param  referrerId value(s) to check
    */
    public void checkReferrerId(ObjectQueryOp operator, ManagedObjectVCMRef referrerId) {
        // The referrer reference is stored unchanged; a null value reaches the term as null.
        termList.add(new WhereTerm(ExcludedJobItemProp.REFERRER_ID, operator, referrerId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getReferrerName() getReferrerName()}
    * are equal to those in the query parameter.
    *
    * @param  referrerName value(s) to check
    */
    public void checkReferrerName(StringQueryOp operator, String referrerName) {
        termList.add(new WhereTerm(ExcludedJobItemProp.REFERRER_NAME, operator, referrerName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getReferrerObjectTypeId() getReferrerObjectTypeId()}
    * are equal to those in the query parameter.
    *
    * @param  referrerObjectTypeId value(s) to check
    */
    public void checkReferrerObjectTypeId(ObjectQueryOp operator, ObjectTypeRef referrerObjectTypeId) {
        // The type reference is stored as given, like the item and primary type checks.
        termList.add(new WhereTerm(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID, operator, referrerObjectTypeId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getReferrerObjectTypeDisplayName() getReferrerObjectTypeDisplayName()}
    * are equal to those in the query parameter.
    *
    * @param  referrerObjectTypeDisplayName value(s) to check
    */
    public void checkReferrerObjectTypeDisplayName(StringQueryOp operator, String referrerObjectTypeDisplayName) {
        termList.add(new WhereTerm(ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME, operator, referrerObjectTypeDisplayName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getPrimaryId() getPrimaryId()}
    * are equal to those in the query parameter.
    *
    * @param  primaryId value(s) to check
    */
    public void checkPrimaryId(ObjectQueryOp operator, ManagedObjectVCMRef primaryId) {
        // The primary reference is stored unchanged; a null value reaches the term as null.
        termList.add(new WhereTerm(ExcludedJobItemProp.PRIMARY_ID, operator, primaryId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getPrimaryName() getPrimaryName()}
    * are equal to those in the query parameter.
    *
    * @param  primaryName value(s) to check
    */
    public void checkPrimaryName(StringQueryOp operator, String primaryName) {
        termList.add(new WhereTerm(ExcludedJobItemProp.PRIMARY_NAME, operator, primaryName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getPrimaryObjectTypeId() getPrimaryObjectTypeId()}
    * are equal to those in the query parameter.
    *
    * @param  primaryObjectTypeId value(s) to check
    */
    public void checkPrimaryObjectTypeId(ObjectQueryOp operator, ObjectTypeRef primaryObjectTypeId) {
        termList.add(new WhereTerm(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID, operator, primaryObjectTypeId));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getPrimaryObjectTypeDisplayName() getPrimaryObjectTypeDisplayName()}
    * are equal to those in the query parameter.
    *
    * @param  primaryObjectTypeDisplayName value(s) to check
    */
    public void checkPrimaryObjectTypeDisplayName(StringQueryOp operator, String primaryObjectTypeDisplayName) {
        termList.add(new WhereTerm(ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME, operator, primaryObjectTypeDisplayName));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemApprovalStatus() getItemApprovalStatus()}
    * are equal to those in the query parameter.
    *
    * @param  itemApprovalStatus value(s) to check
    */
    public void checkItemApprovalStatus(StringQueryOp operator, String itemApprovalStatus) {
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_APPROVAL_STATUS, operator, itemApprovalStatus));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getItemJobStatus() getItemJobStatus()}
    * are equal to those in the query parameter.
    *
    * @param  itemJobStatus value(s) to check
    */
    public void checkItemJobStatus(ObjectQueryOp operator, JobItemStatus itemJobStatus) {
        // The status is stored in its string form, not as the JobItemStatus object. A null status
        // becomes a null-valued term.
        termList.add(new WhereTerm(ExcludedJobItemProp.ITEM_JOB_STATUS, operator, itemJobStatus != null ? itemJobStatus.toString() : null));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getFatal() getFatal()}
    * are equal to those in the query parameter.
    *
    * @param  fatal value(s) to check.  If fatal is null, boolean value returned is assumed false.
    */
    public void checkFatal(ObjectQueryOp operator, Boolean fatal) {
        // A null Boolean is treated as false. A null argument therefore adds a term matching false
        // rather than a null-valued term.
        checkFatal(operator, fatal != null ? fatal.booleanValue() : false);
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getFatal() getFatal()}
    * are equal to those in the query parameter.
    *
    * @param  fatal value(s) to check
    */
    public void checkFatal(ObjectQueryOp operator, boolean fatal) {
        // The value is boxed with Boolean.valueOf, because the term holds an object.
        termList.add(new WhereTerm(ExcludedJobItemProp.FATAL, operator, Boolean.valueOf(fatal)));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getReferrerRelation() getReferrerRelation()}
    * are equal to those in the query parameter.
    *
    * @param  referrerRelation value(s) to check
    */
    public void checkReferrerRelation(StringQueryOp operator, String referrerRelation) {
        termList.add(new WhereTerm(ExcludedJobItemProp.REFERRER_RELATION, operator, referrerRelation));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ExcludedJobItem#getLastModifier() getLastModifier()}
    * are equal to those in the query parameter.
    *
    * @param  lastModifier value(s) to check
    */
    public void checkLastModifier(StringQueryOp operator, String lastModifier) {
        // This term uses the ManagedObjectProp property set, not ExcludedJobItemProp, unlike the
        // checks above.
        termList.add(new WhereTerm(ManagedObjectProp.LAST_MODIFIER, operator, lastModifier));
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ManagedObjectData#getPublishDate() getPublishDate()}
    * are equal to those in the query parameter.
    *
    * @param  publishDate value(s) to check
    */
    public void checkPublishDate(DateQueryOp operator, Date publishDate) {
        // The shared date helper receives this clause as the target for the term, so date handling
        // matches ManagedObjectWhereClause.
        ManagedObjectWhereClause.checkDate (this, ManagedObjectProp.PUBLISH_DATE, operator, publishDate);
    }

   /**
    * Adds a <em>where term</em> that checks that the return values of the call to 
    * {@link com.garderen.as.client.common.ManagedObjectData#getUnpublishDate() getUnpublishDate()}
    * are equal to those in the query parameter.
    *
    * @param  unpublishDate value(s) to check
    */
    public void checkUnpublishDate(DateQueryOp operator, Date unpublishDate) {
        // This uses the same shared helper as checkPublishDate, keyed on UNPUBLISH_DATE.
        ManagedObjectWhereClause.checkDate (this, ManagedObjectProp.UNPUBLISH_DATE, operator, unpublishDate);
    }


}
