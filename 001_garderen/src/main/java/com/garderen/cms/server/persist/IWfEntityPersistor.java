package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;

/**
 * All workflow entities have a persistor of this type.
 *
 */
public interface IWfEntityPersistor
{
	/**
	 * Stores a workflow entity.
	 *
	 * @exception CMSException if the storage cannot be performed for any reason whatsoever.
	 */
	public abstract void store() throws CMSException;

	/**
	 * Physically removes a workflow entity.
	 *
	 * @exception CMSException if the physical removal cannot be performed for any reason whatsoever.
	 */
	public abstract void physicalRemove() throws CMSException;

	/**
	 * Get the workflow entity bundle corresponding to this persistor.
	 *
	 * @param bundleFlags an instance of <code>WfEntityBundleFlags</code> that control how this bundle is to be constructed for the caller.
	 *
	 * @return the workflow entity bundle corresponding to this persistor
	 *
	 * @exception CMSException if the bundle retrieval cannot be performed for any reason whatsoever.
	 */
	public abstract WfEntityBundle getBundle(WfEntityBundleFlags bundleFlags) throws CMSException;

	/**
	 * Get the workflow entity id corresponding to this persistor
	 *
	 * @return the workflow entity id corresponding to this persistor
	 *
	 * @exception CMSException if the entity id retrieval cannot be performed for any reason whatsoever.
	 */
	public abstract WfEntityId getId() throws CMSException;
}
