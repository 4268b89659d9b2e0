package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * This class represents an item excluded from a job, together with the
 * items that refer to it.
 *
 */
public class ExcludedJobItem implements Serializable
{
    /**
     * Every setter stores its argument as given, null included, with no checks. Nothing ties the
     * item, referrer and primary fields together, so callers must fill each group themselves.
     * Serializing an instance writes every field, so each field type must itself be serializable.
     * equals() is not overridden, so two instances holding the same values are still unequal.
     */
    private ObjectId _jobId = null;
    private ManagedObjectVCMRef _itemRef = null;
    /**
     * Name and display-name strings start as "" while the refs and job id start as null. Before
     * any setter runs, the getters therefore return empty text but null references.
     */
    private String _itemName = "";
    private ObjectTypeRef _itemObjectTypeRef = null;
    private String _itemObjectTypeDisplayName = "";
    /**
     * The referrer group describes the immediate referrer of the excluded item. The primary group
     * describes the most senior immediate referrer.
     */
    private ManagedObjectVCMRef _referrerRef = null;
    private String _referrerName = "";
    private ObjectTypeRef _referrerObjectTypeRef = null;
    private String _referrerObjectTypeDisplayName = "";
    private ManagedObjectVCMRef _primaryRef = null;
    private String _primaryName = "";
    private ObjectTypeRef _primaryObjectTypeRef = null;
    private String _primaryObjectTypeDisplayName = "";
    /**
     * Approval status is free text, unlike the job status below, which is a JobItemStatus and
     * starts as null.
     */
    private String _itemApprovalStatus = "";
    private JobItemStatus _itemJobStatus = null;
    /**
     * Defaults to false, so an item counts as non-fatal to the job unless setFatal(true) is
     * called.
     */
    private boolean _fatal = false;
    /**
     * Starts as "". The getter's comment lists relation keys such as "Link", "Ancestor" and
     * "Component", but any string, null included, is accepted.
     */
    private String _referrerRelation = "";

    /** The ObjectId of the job */
    public ObjectId getJobId() {return _jobId; }

    /** ManagedObjectVCMRef of Excluded item */
    public ManagedObjectVCMRef getItemRef() {return _itemRef; }

    /** The Excluded item name */
    public String getItemName() {return _itemName; }

    /** ObjectTypeRef of the Excluded item */
    public ObjectTypeRef getItemObjectTypeRef() {return _itemObjectTypeRef; };

    /** Display name of ObjectType of the Excluded item */
    public String getItemObjectTypeDisplayName() {return _itemObjectTypeDisplayName; }

    /** ManagedObjectVCMRef of the immediate referrer to the Excluded item */
    public ManagedObjectVCMRef getReferrerRef() {return _referrerRef; }

    /** The name of the immediate referrer to the Excluded item  */
    public String getReferrerName() {return _referrerName; }

    /** ObjectTypeRef of the immediate referrer */
    public ObjectTypeRef getReferrerObjectTypeRef() {return _referrerObjectTypeRef; }

    /** Display name of the ObjectType of the immediate referrer */
    public String getReferrerObjectTypeDisplayName() {return _referrerObjectTypeDisplayName; }

    /** The ManagedObjectVCM Ref of most senior immediate referrer to the Excluded item */
    public ManagedObjectVCMRef getPrimaryRef() {return _primaryRef; }

    /** The name of the most senior immediate referrer to the Excluded item  */
    public String getPrimaryName() {return _primaryName; }

    /** ObjectTypeRef of the most senior immediate referrer */
    public ObjectTypeRef getPrimaryObjectTypeRef() {return _primaryObjectTypeRef; }

    /** Display name of the ObjectType of the most senior immediate referrer */
    public String getPrimaryObjectTypeDisplayName() {return _primaryObjectTypeDisplayName; }

    /** Approval status of the Excluded item */
    public String getItemApprovalStatus() {return _itemApprovalStatus; }

    /** Job status of the Excluded item */
    public JobItemStatus getItemJobStatus() {return _itemJobStatus; }

    /** True if the failure to act on the item is considered fatal to the job, false if not */
    public boolean getFatal() {return _fatal; }

    /** Some key to identify the class of referrer "Link", "Ancestor", "Component", etc. */
    public String getReferrerRelation() {return _referrerRelation; }

    /** Set the ObjectId of the job */
    public void setJobId(com.garderen.cms.client.common.ObjectId jobId)
          {_jobId = jobId; }

    /** Set ManagedObjectVCMRef of Excluded item */
    public void setItemRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef itemRef)
          {_itemRef = itemRef; }

    /** Set Excluded item name */
    public void setItemName(String itemName)
          {_itemName = itemName; }

    /** Set the ObjectTypeRef of the Excluded item */
    public void setItemObjectTypeRef(com.garderen.as.client.common.ref.ObjectTypeRef itemObjectTypeRef)
          {_itemObjectTypeRef = itemObjectTypeRef; }

    /** Set the display name of Excluded item's ObjectType */
    public void setItemObjectTypeDisplayName(String itemObjectTypeDisplayName)
          {_itemObjectTypeDisplayName = itemObjectTypeDisplayName; }

    /** Set the ManagedObjectVCMRef of the immediate referrer to the Excluded item */
    public void setReferrerRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef referrerRef)
          {_referrerRef = referrerRef; }

    /** Set the name of the immediate referrer to the Excluded item */
    public void setReferrerName(String referrerName)
          {_referrerName = referrerName; }

    /** Set the ObjectTypeRef of the immediate referrer */
    public void setReferrerObjectTypeRef(com.garderen.as.client.common.ref.ObjectTypeRef referrerObjectTypeRef)
          {_referrerObjectTypeRef = referrerObjectTypeRef; }

    /** Set the display name of the immediate referrer's ObjectType*/
    public void setReferrerObjectTypeDisplayName(String referrerObjectTypeDisplayName)
          {_referrerObjectTypeDisplayName = referrerObjectTypeDisplayName; }

    /** Set the ManagedObjectVCMRef of the most senior immediate referrer */
    public void setPrimaryRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef primaryRef)
          {_primaryRef = primaryRef; }

    /** Set the name of the most senior immediate referrer to the Excluded item */
    public void setPrimaryName(String primaryName)
          {_primaryName = primaryName; }

    /** Set the ObjectTypeRef of the most senior immediate referrer */
    public void setPrimaryObjectTypeRef(com.garderen.as.client.common.ref.ObjectTypeRef primaryObjectTypeRef)
          {_primaryObjectTypeRef = primaryObjectTypeRef; }

    /** Set the display name of the most senior immediate referrer's ObjectType*/
    public void setPrimaryObjectTypeDisplayName(String primaryObjectTypeDisplayName)
          {_primaryObjectTypeDisplayName = primaryObjectTypeDisplayName; }

    /** Set the Excluded item approval status */
    public void setItemApprovalStatus(String itemApprovalStatus)
          {_itemApprovalStatus = itemApprovalStatus; }

    /** Set the Job status of the Excluded item */
    public void setItemJobStatus(com.garderen.as.client.common.JobItemStatus itemJobStatus)
          {_itemJobStatus = itemJobStatus; }

    /** Set whether the failure to act on the Excluded item is fatal to the job */
    public void setFatal(boolean fatal)
          {_fatal = fatal; }

    /** Set the nature of the relation to the immediate referrer */
    public void setReferrerRelation(String referrerRelation)
          {_referrerRelation = referrerRelation; }
 }
