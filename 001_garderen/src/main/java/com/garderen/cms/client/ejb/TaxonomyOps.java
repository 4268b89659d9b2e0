/*
 * Remote interface for taxonomy category and association queries. Each kind comes in two styles: a
 * one-shot run that is capped by maxResults and returns an array, or a run that returns nothing,
 * followed by counted result fetches and a close call.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface TaxonomyOps extends EJBObject {
   public static final String JNDI_NAME = "vignette.ejb.cms.TaxonomyOps";

   public abstract TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int maxResults) throws CMSException, RemoteException;

   public abstract void runCategoryQuery(TaxonomyCategoryQuery query) throws CMSException, RemoteException;

   public abstract int getCategoryCount(TaxonomyCategoryQuery query) throws CMSException, RemoteException;

   /**
    * Takes a count but no query, so what it returns cannot depend on its argument. It relies on
    * state that an earlier call left on this same bean reference.
    */
   public abstract TaxonomyCategory[] getCategoryQueryResults(int count) throws CMSException, RemoteException;

   public abstract void closeCategoryQuery() throws CMSException, RemoteException;

   public abstract Association[] runAssocQuery(AssocQuery query, int maxResults) throws CMSException, RemoteException;

   public abstract void runAssocQuery(AssocQuery query) throws CMSException, RemoteException;

   public abstract int getAssocCount(AssocQuery query) throws CMSException, RemoteException;

   /**
    * Works like getCategoryQueryResults: only a count is passed, and the association query it
    * draws from comes from an earlier runAssocQuery on this reference.
    */
   public abstract Association[] getAssocQueryResults(int count) throws CMSException, RemoteException;

   public abstract void closeAssocQuery() throws CMSException, RemoteException;
}
