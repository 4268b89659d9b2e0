/*
 * Home that makes Taxonomy beans from a bundle and finds existing ones by ObjectId key or by
 * project path. A key or path with no match ends in FinderException rather than a null return.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface TaxonomyHome extends EJBHome {
   public abstract Taxonomy create(TaxonomyBundle bundle) throws CMSException, CreateException, RemoteException;

   /**
    * Adds the suppressWf flag to the one-argument create.
    */
   public abstract Taxonomy create(TaxonomyBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException;

   public abstract Taxonomy findByPrimaryKey(ObjectId id) throws CMSException, FinderException, RemoteException;

   public abstract Taxonomy findByProjectPath(String path) throws CMSException, FinderException, RemoteException;
}
