package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * An administrative object wrapping the CMS system bean.
 */
public class CMSSystem extends com.garderen.cms.client.javabean.ObjectWrapper implements Serializable {

	/**
	 * Constructor for CMSSystem.
	 */
	public CMSSystem() {
		// The wrapped EJB-side object is created here, so a CMSSystem can be used right after
		// construction without a separate setWrappedObject call.
		super();
		try {
			setWrappedObject(new com.garderen.cms.client.ejb.CMSSystem());
		} catch (RemoteException ex) {
			// Creating the remote object can throw RemoteException. It is rethrown unchecked
			// through CMSRuntimeException.getOne, so this no-argument constructor declares no
			// checked exceptions.
			throw CMSRuntimeException.getOne(this, ex);
		}
	}

	/**
	 * The cast holds for the object set in the constructor. If a different wrapped object is set
	 * later, every method below fails here with ClassCastException.
	 */
	public com.garderen.cms.client.ejb.CMSSystem getWrappedCMSSystem() throws RemoteException {
		return (com.garderen.cms.client.ejb.CMSSystem) this.getWrappedObject();
	}

	/**
	 * Marks a file source, specified by the file source ID, for deletion.
	 *
	 * @param fileSourceId the ID of the file source to be marked for deletion.
	 */
	public void markFileSourceForDelete(ObjectId fileSourceId) throws CMSException, RemoteException {
		this.getWrappedCMSSystem().markFileSourceForDelete(fileSourceId);
	}

	/**
	 * Creates a new type with the given type code and returns an instance of the
	 * <code>CMSObjectType</code> object for the newly created type.
	 *
	 * @param typeCode the type code of a deployment type.
	 * @param contentJNDIName the JNDI name of a deployment type.
	 * @param itemJNDIName the Item JNDI name of a deployment type.
	 * @param typeInfoName the name of the type info for the new type.
	 * @return a <code>CMSObjectType</code> object for the newly created type.
	 */
	public CMSObjectType createType(
		String typeCode,
		String contentJNDIName,
		String itemJNDIName,
		String typeInfoName)
		throws CMSException, RemoteException {
		// Arguments go to the wrapped object unchanged, with no null or format checks here. Any
		// CMSException or RemoteException reaches the caller as thrown.
		return this.getWrappedCMSSystem().createType(
			typeCode,
			contentJNDIName,
			itemJNDIName,
			typeInfoName);
	}

	/**
	 * Removes the given type.
	 *
	 * @param type the type that you want to remove.
	 */
	public void removeType(CMSObjectType type) throws CMSException, RemoteException {
		this.getWrappedCMSSystem().removeType(type);
	}

	/**
	 * Returns the deployment type definitions for a given object type.
	 *
	 * @param aDTypeFamilyInfo an object of the <code>CMSObjectType</code>
	 *		class.
	 * @return an array of <code>DeploymentTypeInfo</code> objects.
	 */
	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType aDTypeFamilyInfo)
		throws CMSException, RemoteException {
		return this.getWrappedCMSSystem().getDeploymentTypeInfo(aDTypeFamilyInfo);
	}

	/**
	 * Returns the <code>DeploymentTypeInfo</code> object with the given name
	 * for a given object type.
	 *
	 * @param aDTypeFamilyInfo an object of the <code>CMSObjectType</code> class.
	 * @param typeInfoName the name of the deployment type for which you are
	 *		trying to retrieve type information.
	 * @return an object of the <code>DeploymentTypeInfo</code> class.
	 */
	public DeploymentTypeInfo getDeploymentTypeInfoByName(
		CMSObjectType aDTypeFamilyInfo,
		String typeInfoName)
		throws CMSException, RemoteException {
		return this.getWrappedCMSSystem().getDeploymentTypeInfoByName(aDTypeFamilyInfo, typeInfoName);
	}

	/**
	 * Checks to see if the given deployment type exists.
	 *
	 * @param aDTypeFamilyInfo an object of type <code>CMSObjectType</code>.
	 * @param aDTypeInfo an object of type <code>DeploymentTypeInfo</code>.
	 * @return true if the deployment type exists, otherwise false
	 */
	public boolean deploymentTypeExists(
		CMSObjectType aDTypeFamilyInfo,
		DeploymentTypeInfo aDTypeInfo)
		throws CMSException, RemoteException {
		return this.getWrappedCMSSystem().deploymentTypeExists(aDTypeFamilyInfo, aDTypeInfo);
	}

	/**
	 * Removes entries from the scheduled operations system.
	 */
	public void purgeSchedOp(int theStartOffset, int theExpiryOffset)
		throws CMSException, RemoteException {
		// Both offsets are forwarded as given, including zero or negative values; no range check
		// is made here.
		this.getWrappedCMSSystem().purgeSchedOp(theStartOffset, theExpiryOffset);
	}

	/**
	 * Reads the file contents.
	 *
	 * @param anOwnerItem the id of the item whose file contents are being retrieved.
	 * @return the file contents.
	 */
	public String getFileContents(com.garderen.cms.client.common.ObjectId anOwnerItem) throws CMSException, RemoteException {
		return this.getWrappedCMSSystem().getFileContents(anOwnerItem);
	}

}
