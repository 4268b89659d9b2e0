/*
 * Home that makes WfDefinition beans from a bundle and finds them by ObjectId key or project path.
 * Unlike the workflow runtime homes, its key is an ObjectId, not a WfId.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface WfDefinitionHome extends EJBHome {
   public abstract WfDefinition create(WfDefinitionBundle bundle) throws CMSException, CreateException, RemoteException;

   /**
    * Adds the suppressWf flag to the one-argument create.
    */
   public abstract WfDefinition create(WfDefinitionBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException;

   public abstract WfDefinition findByPrimaryKey(ObjectId id) throws CMSException, FinderException, RemoteException;

   public abstract WfDefinition findByProjectPath(String path) throws CMSException, FinderException, RemoteException;
}
