package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * Represents an Item that is submitted to a WorkFlow.
 * 
 */
public class JobItem implements Serializable {
	
	/**
	 * Reference fields start as null and string fields start as "", so the name getters of an
	 * unpopulated item return "" rather than null. The setters store whatever they are given, null
	 * included, without checks.
	 */
	private ObjectId _jobId = null;
	private ManagedObjectVCMRef _itemRef = null;
	/**
	 * Item order defaults to 0, and setItemOrder accepts any int.
	 */
	private int _itemOrder = 0;
	private String _itemName = "";
	private ObjectTypeRef _itemObjectTypeRef = null;
	private String _itemObjectTypeXmlName = "";
	private String _itemObjectTypeDisplayName = "";
	private ManagedObjectVCMRef _referrerRef = null;
	private String _referrerName = "";
	private ObjectTypeRef _referrerObjectTypeRef = null;
	private String _referrerObjectTypeXmlName = "";
	private String _referrerObjectTypeDisplayName = "";
	private ManagedObjectVCMRef _primaryRef = null;
	private String _primaryName = "";
	private ObjectTypeRef _primaryObjectTypeRef = null;
	private String _primaryObjectTypeXmlName = "";
	private String _primaryObjectTypeDisplayName = "";

	/**
	 * Returns the job id for this work order.
	 * @return ObjectId - the job id for this work order.
	 */
	public ObjectId getJobId() {
		return _jobId;
	}
	
	/**
	 * Returns the item id for this work order.
	 * @return ManagedObjectVCMRef - the item id for this work order.
	 */
	public ManagedObjectVCMRef getItemRef() {
		return _itemRef;
	}
	
	/**
	 * Returns the id of the order of this work order relative to the other
	 * work orders for this job.
	 * @return int - the id of the order of this work order relative to the other
	 * work orders for this job.
	 */
	public int getItemOrder() {
		return _itemOrder;
	}
	
	/**
	 * Returns the name of this work order.
	 * @return String - the name of this work order.
	 */
	public String getItemName() {
		return _itemName;
	}
	
	/**
	 * Returns the object type of this work order.
	 * @return ObjectTypeRef - the object type of this work order.
	 */
	public ObjectTypeRef getItemObjectTypeRef() {
		return _itemObjectTypeRef;
	}
	
	/**
	 * Returns the name of the object type file for this work order.
	 * @return String - the name of the object type file id for this work order.
	 */
	public String getItemObjectTypeXmlName() {
		return _itemObjectTypeXmlName;
	}

	/**
	 * Returns the displayName of this work order's object type.
	 * @return String - the displayName of this work order's object type.
	 */
	public String getItemObjectTypeDisplayName() {
		return _itemObjectTypeDisplayName;
	}

	/**
	 * Returns the referrer id of this work order.
	 * @return ManagedObjectVCMRef - the referrer id of this work order.
	 */
	public ManagedObjectVCMRef getReferrerRef() {
		return _referrerRef;
	}
	
	/**
	 * Returns the referrer name of this work order.
	 * @return String - the referrer name of this work order.
	 */
	public String getReferrerName() {
		return _referrerName;
	}
	
	/**
	 * Returns the referrer object type of this work order.
	 * @return ObjectTypeRef - the referrer object type of this work order.
	 */
	public ObjectTypeRef getReferrerObjectTypeRef() {
		return _referrerObjectTypeRef;
	}
	
	/**
	 * Returns the name of the object type file for this work order's referrer.
	 * @return String - the name of the object type file id for this work order's referrer.
	 */
	public String getReferrerObjectTypeXmlName() {
		return _referrerObjectTypeXmlName;
	}

	/**
	 * Returns the displayName of this work order's referrer's object type.
	 * @return String - the displayName of this work order's referrer's object type.
	 */
	public String getReferrerObjectTypeDisplayName() {
		return _referrerObjectTypeDisplayName;
	}

	/**
	 * Returns the primary id of this work order.
	 * @return ManagedObjectVCMRef - the primary id of this work order.
	 */
	public ManagedObjectVCMRef getPrimaryRef() {
		return _primaryRef;
	}
	
	/**
	 * Returns the primary name of this work order.
	 * @return String - the primary name of this work order.
	 */
	public String getPrimaryName() {
		return _primaryName;
	}
	
	/**
	 * Returns the primary object type of this work order.
	 * @return ObjectTypeRef - the primary object type of this work order.
	 */
	public ObjectTypeRef getPrimaryObjectTypeRef() {
		return _primaryObjectTypeRef;
	}
	
	/**
	 * Returns the name of the object type file for this work order's primary.
	 * @return String - the name of the object type file id for this work order's primary.
	 */
	public String getPrimaryObjectTypeXmlName() {
		return _primaryObjectTypeXmlName;
	}

	/**
	 * Returns the displayName of this work order's primary's object type.
	 * @return String - the displayName of this work order's primary's object type.
	 */
	public String getPrimaryObjectTypeDisplayName() {
		return _primaryObjectTypeDisplayName;
	}

	/**
	 * Set the job id to identify the specified job.
	 *
	 * @param jobId - the job to identify.
	 */
	public void setJobId(ObjectId jobId) {
		_jobId = jobId;
	}
	
	/**
	 * Set the item id to identify the specified item.
	 *
	 * @param itemRef - the item id to identify the specified item.
	 */
	public void setItemRef(ManagedObjectVCMRef itemRef) {
		_itemRef = itemRef;
	}
	
	/**
	 * Set the id of the item's order relative to the other items for this job.
	 *
	 * @param itemOrder - the id of the item's order relative to the other items for this job.
	 */
	public void setItemOrder(int itemOrder) {
		_itemOrder = itemOrder;
	}
	
	/**
	 * Set the item's name.
	 *
	 * @param itemName - the item's name.
	 */
	public void setItemName(String itemName) {
		_itemName = itemName;
	}
	
	/**
	 * Set the item's object type.
	 *
	 * @param itemObjectTypeRef - the item's object type.
	 */
	public void setItemObjectTypeRef(ObjectTypeRef itemObjectTypeRef) {
		_itemObjectTypeRef = itemObjectTypeRef;
	}
	
	/**
	 * Set the name of the item's object type file.
	 *
	 * @param itemObjectTypeXmlName - the name of the item's object type file.
	 */
	public void setItemObjectTypeXmlName(String itemObjectTypeXmlName) {
		_itemObjectTypeXmlName = itemObjectTypeXmlName;
	}
	
	/**
	 * Set the displayName of the item's object type.
	 *
	 * @param itemObjectTypeDisplayName - the displayName of the item's object type.
	 */
	public void setItemObjectTypeDisplayName(String itemObjectTypeDisplayName) {
		_itemObjectTypeDisplayName = itemObjectTypeDisplayName;
	}
	
	/**
	 * Set the item's referrer id.
	 *
	 * @param referrerRef - the item's referrer id.
	 */
	public void setReferrerRef(ManagedObjectVCMRef referrerRef) {
		_referrerRef = referrerRef;
	}
	
	/**
	 * Set the item's referrer name.
	 *
	 * @param referrerName - the item's referrer name.
	 */
	public void setReferrerName(String referrerName) {
		_referrerName = referrerName;
	}
	
	/**
	 * Set the item's referrer object type.
	 *
	 * @param referrerObjectTypeRef - the item's referrer object type.
	 */
	public void setReferrerObjectTypeRef(ObjectTypeRef referrerObjectTypeRef) {
		_referrerObjectTypeRef = referrerObjectTypeRef;
	}
	
	/**
	 * Set the name of the item's referrer's object type file.
	 *
	 * @param referrerObjectTypeXmlName - the name of the item's referrer's object type file.
	 */
	public void setReferrerObjectTypeXmlName(String referrerObjectTypeXmlName) {
		_referrerObjectTypeXmlName = referrerObjectTypeXmlName;
	}
	
	/**
	 * Set the displayName of the item's referrer's object type.
	 *
	 * @param referrerObjectTypeDisplayName - the displayName of the item's referrer's object type.
	 */
	public void setReferrerObjectTypeDisplayName(String referrerObjectTypeDisplayName) {
		_referrerObjectTypeDisplayName = referrerObjectTypeDisplayName;
	}
	
	/**
	 * Set the item's primary id.
	 *
	 * @param primaryRef - the item's primary id.
	 */
	public void setPrimaryRef(ManagedObjectVCMRef primaryRef) {
		_primaryRef = primaryRef;
	}
	
	/**
	 * Set the item's primary name.
	 *
	 * @param primaryName - the item's primary name.
	 */
	public void setPrimaryName(String primaryName) {
		_primaryName = primaryName;
	}
	
	/**
	 * Set the item's primary object type.
	 *
	 * @param primaryObjectTypeRef - the item's primary object type.
	 */
	public void setPrimaryObjectTypeRef(ObjectTypeRef primaryObjectTypeRef) {
		_primaryObjectTypeRef = primaryObjectTypeRef;
	}
	
	/**
	 * Set the name of the item's primary's object type file.
	 *
	 * @param primaryObjectTypeXmlName - the name of the item's primary's object type file.
	 */
	public void setPrimaryObjectTypeXmlName(String primaryObjectTypeXmlName) {
		_primaryObjectTypeXmlName = primaryObjectTypeXmlName;
	}
	
	/**
	 * Set the displayName of the item's primary's object type.
	 *
	 * @param primaryObjectTypeDisplayName - the displayName of the item's primary's object type.
	 */
	public void setPrimaryObjectTypeDisplayName(String primaryObjectTypeDisplayName) {
		_primaryObjectTypeDisplayName = primaryObjectTypeDisplayName;
	}
	
	/**
	 * Returns a String representation of this object.
	 * The class name always appears first and how the rest of the state
	 * is represented is dependent on the implementation of the class.
	 * @return the String representation of this object.
	 */
	public String toString() {
		// With no item reference, getItemRef().getId() throws. The catch turns that, or any other
		// exception while building, into Object's default text instead of failing the caller.
		try {
			StringBuilder sb = new StringBuilder("JobItem(");
			sb.append("id=").append(getItemRef().getId()).append(", ");
			sb.append("name=").append(getItemName()).append(", ");
			// The primary is optional and is appended only when a primary reference is set. The
			// item id and name are always written.
			if (getPrimaryRef() != null) {
				sb.append("primary=").append(getPrimaryRef().getId()).append(", ");
			}
			sb.append(")");
			return sb.toString();
		} catch (Exception ignore) {
			return super.toString();
		}
	}
	
	/**
	 * Built on first use and then cached, so a later setItemRef does not change hashCode or equals
	 * for this instance. Set the item reference before the item goes into a hash-based collection.
	 */
	private String hashString;
	private String getHashString() {
		if (hashString == null) {
			// This uses the runtime class's simple name. For a JobItem the string is "JobItem"
			// followed by the item id's string form, and a subclass with the same id starts with
			// its own name instead.
			StringBuilder sb = new StringBuilder(getClass().getSimpleName());
			// An item reference is required here. With none, this throws NullPointerException, and
			// so do hashCode and equals.
			sb.append(getItemRef().getId());
			hashString = sb.toString();
		}
		return hashString;
	}
	
	public int hashCode() {
		return getHashString().hashCode();
	}
	
	// Items are considered equal when their hash strings (class name plus item id) match.
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof JobItem)) {
			return false;
		}
		JobItem that = (JobItem) o;
		// Both sides build their cached hash string here, so both must already have an item
		// reference.
		return this.getHashString().equals(that.getHashString());
	}
}
