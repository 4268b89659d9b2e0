/*
 * Declares the remote operations for taxonomy category queries and association queries that the
 * skeleton's index table dispatches to. Each method throws both CMSException and RemoteException,
 * so callers must handle application failures as well as transport failures.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf 
	 extends Remote
{
	public abstract int getAssocCount(AssocQuery q) throws CMSException, RemoteException;
	public abstract int getCategoryCount(TaxonomyCategoryQuery q) throws CMSException, RemoteException;
	/**
	 * maxResults travels as a raw int and reaches the implementation without any range check in
	 * the skeleton.
	 */
	public abstract TaxonomyCategory[] getCategoryQueryResults(int maxResults) throws CMSException, RemoteException;
	public abstract void remove() throws CMSException, RemoteException;
	public abstract void closeCategoryQuery() throws CMSException, RemoteException;
	public abstract void runCategoryQuery(TaxonomyCategoryQuery q) throws CMSException, RemoteException;
	/**
	 * This overload takes a limit and returns an array, while the one-argument form above returns
	 * nothing; the skeleton maps them to indices 11 and 10.
	 */
	public abstract TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery q, int maxResults) throws CMSException, RemoteException;
	public abstract Association[] runAssocQuery(AssocQuery q, int maxResults) throws CMSException, RemoteException;
	public abstract void closeAssocQuery() throws CMSException, RemoteException;
	public abstract Association[] getAssocQueryResults(int maxResults) throws CMSException, RemoteException;
	public abstract void runAssocQuery(AssocQuery q) throws CMSException, RemoteException;
}
