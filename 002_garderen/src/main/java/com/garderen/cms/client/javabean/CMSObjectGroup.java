package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * <p>Extends the CMSObject Bean to include methods that add, check, and remove managed objects from a group.
 * To use the methods in this class, exercise the following import statement prior to your implementation:</p>
 * <B>import com.garderen.cms.client.javabean.CMSObjectGroup</B>
 */
public class CMSObjectGroup 
	extends com.garderen.cms.client.javabean.CMSObject
	implements java.io.Serializable {
	
	public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup";
	public static final String TYPE_CODE = "OBGR";
	public static CMSObjectType TYPE = CMSConstants.CMSObjectGroup.TYPE;
	/**
	 * <p>Casts the wrapped session to the CMS session type.</p>
	 */
	protected com.garderen.cms.client.javabean.CMS getCMSObjectGroupSession()
	throws java.rmi.RemoteException {
		// Same cast as getCMSObjectSession: the session must be a javabean CMS, or this throws
		// ClassCastException.
		return (com.garderen.cms.client.javabean.CMS)getSession();
	}

	/**
	 * <p>Adds a managed object to this CMSObjectGroup. </p>
	 * 
	 * @param managedObject ObjectId of the managed object to add to the group.
	 */
	public void addObject(com.garderen.cms.client.common.ObjectId managedObject)
	throws CMSException, java.rmi.RemoteException {
		// The group is identified by this object's id. The server does all membership work, and
		// nothing is tracked on the client.
		getCMSObjectGroupSession().addObjectToGroup(getId(), managedObject);
	}

	/**
	 * <p>Adds the objects in a managed object array to this CMSObjectGroup. </p>
	 * 
	 * @param managedObjects ObjectId[] of the objects to add to the group.
	 */
	public void addObjects(com.garderen.cms.client.common.ObjectId[] managedObjects)
	throws CMSException, java.rmi.RemoteException {
		// The whole array is sent in one session call, not one call per id.
		getCMSObjectGroupSession().addObjectsToGroup(getId(),managedObjects);
	}

	/**
	 * <p>Removes a managed object from this CMSObjectGroup instance. </p>
	 * 
	 * @param managedObject ObjectId of the object to remove.
	 */
	public void removeObject(com.garderen.cms.client.common.ObjectId managedObject)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectGroupSession().removeObjectFromGroup(getId(),managedObject);

	}

	/**
	 * <p>Removes objects from an array of ObjectIds from this CMSObjectGroup. </p>
	 * 
	 * @param managedObjects ObjectIds of the objects to remove.
	 */
	public void removeObjects(com.garderen.cms.client.common.ObjectId[] managedObjects)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectGroupSession().removeObjectsFromGroup(getId(), managedObjects);
	}

	/**
	 * <p>Determines whether this CMSObjectGroup instance includes a designated object. </p>
	 * 
	 * @param managedObject ObjectId of the object to find.
	 * @return boolean true if the CMSObjectGroup includes the object; otherwise, false.
	 */
	public boolean hasObject(com.garderen.cms.client.common.ObjectId managedObject)
	throws CMSException, java.rmi.RemoteException {
		// Membership is asked of the server on every call. No result is kept, so it reflects the
		// state at call time.
		return getCMSObjectGroupSession().groupHasObject(getId(), managedObject);
	}

	/**
	 * <p>Removes all managed objects from this CMSObjectGroup instance. </p>
	 */
	public void removeAllObjects()
	throws CMSException, java.rmi.RemoteException {
		// Empties the group in one call. The group object itself remains.
		getCMSObjectGroupSession().removeAllObjectsFromGroup(getId());
	}
}
