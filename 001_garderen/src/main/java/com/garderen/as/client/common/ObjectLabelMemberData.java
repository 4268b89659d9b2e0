package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;

/**
 * Represents object label member attribute set for the attachment of an object label
 * to one or more objects to provide categorization and/or classification.
 * 
 * @see ObjectLabelMemberAspect, ObjectLabelDomain
 *
 */
public class ObjectLabelMemberData extends DataObject 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty constructor
	 */
	public ObjectLabelMemberData()
	{
		// Tracking is enabled from construction with USER as the default context, so any member
		// change after construction is recorded.
		setChangeTracking(true);
		setDefaultChangeContext(ChangeContext.USER);		
	}	

	/**
	 * Returns reference to the associated object label.
	 */
	public ObjectLabelRef getObjectLabelRef()
	{
		return objectLabelRef;
	}

	/**
	 * Sets reference to the associated object label.
	 */
	public void setObjectLabelRef(ObjectLabelRef objectLabelRef)
	{
		// Changes to the label reference are not tracked; only the member ID is.
		this.objectLabelRef = objectLabelRef;
	}

	/**
	 * Returns the member id of the managed object to which this object label is attached
	 */
	public ManagedObjectVCMRef getMemberId()
	{
		return memberId;
	}

	/**
	 * Sets the member id of the managed object to which this object label is attached
	 */
	public void setMemberId(ManagedObjectVCMRef memberId)
	{
		// The comparison handles null: a change is recorded for null to reference, reference to
		// null, or between unequal references. Setting an equal reference records nothing.
		if ((this.memberId == null && memberId != null) || (this.memberId != null && !this.memberId.equals(memberId)))
		{
			trackChange(ObjectLabelTrackedProp.MEMBER_DATA_MEMBER_ID);
		}
		this.memberId = memberId;
	}

	/**
	 * Reference to the associated object label
	 */
	private ObjectLabelRef objectLabelRef = null;
	
	/**
	 * Reference to the managed object to which this object label is attached
	 */
	private ManagedObjectVCMRef memberId = null;

}
