package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.persist.IProjectItemPersistor;

/**
 * Base of the entity beans of objects placed in a project.
 */
public abstract class ProjectItemAuth extends CMSObjectAuth
{
	public boolean hasAncestor(ObjectId ancestorId) throws CMSException
	{
		return call(IProjectItemPersistor.class, p -> p.hasAncestor(ancestorId));
	}
}
