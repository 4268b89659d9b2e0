package com.garderen.ext.templating.cache;

import java.sql.Timestamp;

/**
 * @mobility.internal
 *
 * Class that represents a invalidated object.
 */
public class Invalidation {
	/**
	 * The fields are plain holders; the identity used by equals and hashCode is jobId,
	 * managedObjectId and isDeleteOp.
	 */
	private String managedObjectId;
	private String jobId;
	private boolean isDeleteOp;
	private Timestamp timeStamp;
	private boolean isInvalidationRule;	
	

	/**
	 * Returns the managedObjectId.
	 * 
	 * @return String
	 */
	public String getManagedObjectId() {
		return managedObjectId;
	}

	/**
	 * Sets the managedObjectId.
	 * 
	 * @param managedObjectId
	 *            The managedObjectId to set
	 */
	public void setManagedObjectId(String managedObjectId) {
		this.managedObjectId = managedObjectId;
	}

	/**
	 * Returns the jobId.
	 * 
	 * @return String
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * Sets the jobId.
	 * 
	 * @param jobId
	 *            The jobId to set
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * @return Returns the isDeleteOp.
	 */
	public boolean isDeleteOp() {
		return isDeleteOp;
	}

	/**
	 * @param isDeleteOp
	 *            The isDeleteOp to set.
	 */
	public void setDeleteOp(boolean isDeleteOp) {
		this.isDeleteOp = isDeleteOp;
	}

	/**
	 * @param isInvalidationRule
	 *            The isInvalidationRule to set.
	 */
	public void setIsInvalidationRule(boolean isInvalidationRule) {
		this.isInvalidationRule = isInvalidationRule;
	}
	
	/**
	 * @return Returns the isInvalidationRule.
	 */
	public boolean isInvalidationRule() {
		return isInvalidationRule;
	}
	
	
	public Timestamp getTimestamp()
	{
		return timeStamp;
	}
	
	public void setTimestamp(Timestamp timestamp)
	{
		this.timeStamp = timestamp;
	}

	/**
	 * @param managedObjectId
	 * @param jobId
	 * @param isDeleteOp
	 * @param invalidationRule
	 * @param timeStamp
	 */
	public Invalidation(String managedObjectId, String jobId, boolean isDeleteOp, boolean invalidationRule, Timestamp timeStamp) {
		this.managedObjectId = managedObjectId;
		this.jobId = jobId;
		this.isDeleteOp = isDeleteOp;
		this.isInvalidationRule=invalidationRule;
		this.timeStamp = timeStamp;
	}

	/**
	 * Leaves both ids null. Set them before the entry is compared with equals, which dereferences
	 * the argument's ids.
	 */
	public Invalidation() {
		super();
	}

	/**
	 * Hashes the joined ids, so jobId "J1" with id "M2" hashes as "J1M2". Entries that differ only
	 * in isDeleteOp share a hash, which equals permits.
	 */
	public int hashCode() {
		return (this.jobId + this.managedObjectId).hashCode();
	}

	/**
	 * Check if two objects are referencing the same underline managed object.
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj) {
		// Only jobId, managedObjectId and isDeleteOp are compared; isInvalidationRule and the
		// timestamp are ignored, so a re-read entry still matches.
		if (!(obj instanceof Invalidation)) {
			return false;
		}
		Invalidation eventObj = (Invalidation) obj;

		if (eventObj == null) {
			return false;
		}
		// match the invalidated objects based on the jobId, moid and operation
		if (eventObj.jobId.equals(this.jobId) && eventObj.managedObjectId.equals(this.managedObjectId)
				&& eventObj.isDeleteOp() == this.isDeleteOp()) {
			return true;
		}
		return false;
	}

	public String toString() {
		return " managedObjectId = " + managedObjectId + " jobId = " + jobId + " isDeleteOp = " + isDeleteOp+ " " 
				+ " invalidation rule : "+isInvalidationRule()
				+ " timeStamp = "+ timeStamp;
	}
}
