package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

/**
 * Utility class which implements some commonly used functionality for most
 * CMS object wrappers. This includes caching the object primary keys and
 * implementing equals().
 */

class ObjectIdWrapper extends ObjectWrapper
{
	/**
	 * Wrappers are built through Class.newInstance, so this no-argument constructor must stay
	 * reachable within the package.
	 */
	protected ObjectIdWrapper()
	{
	}

	/**
	 * Returns the object ID for the wrapped CMS object. This method will
	 * be called by getId() for any CMS object wrappers which derive from
	 * ObjectIdWrapper.
	 */
	public ObjectId getId()
	{
		return super.getWrappedId();
	}

	/**
	 * Set the ObjectId. Protected to prevent using it on getId()-derived
	 * classes.
	 */
	protected void setId (ObjectId id)
	{
		super.setWrappedId(id);
	}

	/**
	 * Answers true if both objects have equal, non-null ids.
	 */
	public boolean equals (Object obj)
	{
		// A plain ObjectWrapper never equals an ObjectIdWrapper here, even if both wrap the same
		// id.
		if (!(obj instanceof ObjectIdWrapper)) return false;
		ObjectIdWrapper that = (ObjectIdWrapper)obj;
		ObjectId thisId = getId();
		ObjectId thatId = that.getId();

		// A wrapper with a null id equals nothing, not even itself.
		return (thisId != null) && (thisId.equals(thatId));
	}

	/**
	 * Identical uses the id to compare.
	 */
	public boolean isIdentical(ObjectWrapper that) throws RemoteException {
		// This compares ids through equals(), so the EJBObject comparison in ObjectWrapper is not
		// used.
		return this.equals(that);
	}

}
