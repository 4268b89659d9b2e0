package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * CMSObjectGroupHome is the home interface for CMSObjectGroup.
 */

public interface CMSObjectGroupHome extends EJBHome {
	/**
	 * Add a CMSObjectGroup to the CMS system.
	 * 
	 * @param og
	 *            The cmsObjectGroup to be added.
	 * 
	 * @return The proxy for the added object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception CreateException
	 *                The wrapper for all declared exceptions except
	 *                RemoteException.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public CMSObjectGroup create(CMSObjectGroupBundle og)
			throws CMSException, CreateException, RemoteException;

	/**
	 * Add a CMSObjectGroup to the CMS system.
	 * 
	 * @param og
	 *            The cmsObjectGroup to be added.
	 * 
	 * @param addToPgs
	 *            Should the associated pgs be created
	 * 
	 * @return The proxy for the added object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception CreateException
	 *                The wrapper for all declared exceptions except
	 *                RemoteException.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public CMSObjectGroup create(CMSObjectGroupBundle og,
			boolean addToPgs) throws CMSException, CreateException,
			RemoteException;

	/**
	 * Find the object group by its primary key.
	 * 
	 * @param id
	 *            The unique id representing the corresponding resource.
	 * 
	 * @return The corresponding resource object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception FinderException
	 *                The interface for all checked exceptions thrown by the
	 *                finder methods in the enterprise bean's home interface.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public CMSObjectGroup findByPrimaryKey(ObjectId id)
			throws CMSException, FinderException, RemoteException;

	/**
	 * Find the resource by examining the <EM>name</EM> of the underlying
	 * resource.
	 * 
	 * @param name
	 *            The resource name.
	 * 
	 * @return The corresponding resource object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception FinderException
	 *                The interface for all checked exceptions thrown by the
	 *                finder methods in the enterprise bean's home interface.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public CMSObjectGroup findByName(String name)
			throws CMSException, FinderException, RemoteException;
}
