/*
 * Home that makes StaticFileRec beans from a bundle and finds existing ones by ObjectId key, by
 * project path or by placement path. Each finder returns a single bean, so a key or path with no
 * match ends in FinderException rather than null.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface StaticFileRecHome extends EJBHome {
   public abstract StaticFileRec create(StaticFileRecBundle bundle) throws CMSException, CreateException, RemoteException;

   /**
    * Adds the suppressWf flag; the one-argument create leaves that choice to the bean.
    */
   public abstract StaticFileRec create(StaticFileRecBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException;

   public abstract StaticFileRec findByPrimaryKey(ObjectId id) throws CMSException, FinderException, RemoteException;

   public abstract StaticFileRec findByProjectPath(String path) throws CMSException, FinderException, RemoteException;

   public abstract StaticFileRec findByPlacementPath(String path) throws CMSException, FinderException, RemoteException;
}
