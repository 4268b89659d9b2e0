/*
 * Home that makes StaticFile beans from a bundle and finds existing ones by ObjectId key, by
 * project path or by placement path. Each finder returns a single bean, so a key or path with no
 * match ends in FinderException rather than null.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface StaticFileHome extends EJBHome {
   public abstract StaticFile create(StaticFileBundle bundle) throws CMSException, CreateException, RemoteException;

   /**
    * Adds the suppressWf flag; the one-argument create leaves that choice to the bean.
    */
   public abstract StaticFile create(StaticFileBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException;

   public abstract StaticFile findByPrimaryKey(ObjectId id) throws CMSException, FinderException, RemoteException;

   public abstract StaticFile findByProjectPath(String path) throws CMSException, FinderException, RemoteException;

   public abstract StaticFile findByPlacementPath(String path) throws CMSException, FinderException, RemoteException;
}
