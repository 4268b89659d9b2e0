/*
 * Remote home for workflow definition beans: create a definition from a WfDefinitionBundle,
 * optionally with a flag named replace, or locate one by ObjectId or project path, all over RMI.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfDefinitionHome extends EJBHome
{

    WfDefinition create(WfDefinitionBundle bundle) throws CreateException, CMSException, RemoteException;

    WfDefinition create(WfDefinitionBundle bundle, boolean replace)
            throws CreateException, CMSException, RemoteException;

    /**
     * Keyed by ObjectId, whereas the activity and assignment homes key by WfId.
     */
    WfDefinition findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException;

    /**
     * Searches the repository for a workflow DEFINITION matching the given path. Only exact matches
     * will succeed
     */
    WfDefinition findByProjectPath(String path) throws FinderException, CMSException, RemoteException;
}
