/*
 * Declares the business methods the container-facing bean must provide, extending
 * WLEnterpriseBean. It has the same query operations as the remote interface but throws only
 * CMSException, and it adds getUser.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface TaxonomyOps_e8b5xs_Intf
	 extends WLEnterpriseBean
{
	public abstract void closeAssocQuery() throws CMSException;
	public abstract void closeCategoryQuery() throws CMSException;
	/**
	 * getUser has no entry in the skeleton's index table, so remote callers cannot reach it
	 * through that dispatch.
	 */
	public abstract java.lang.String getUser() throws CMSException;
	public abstract void remove() throws CMSException;
	public abstract int getAssocCount(AssocQuery q) throws CMSException;
	public abstract int getCategoryCount(TaxonomyCategoryQuery q) throws CMSException;
	public abstract TaxonomyCategory[] getCategoryQueryResults(int maxResults) throws CMSException;
	public abstract void runCategoryQuery(TaxonomyCategoryQuery q) throws CMSException;
	public abstract TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery q, int maxResults) throws CMSException;
	public abstract Association[] runAssocQuery(AssocQuery q, int maxResults) throws CMSException;
	public abstract Association[] getAssocQueryResults(int maxResults) throws CMSException;
	public abstract void runAssocQuery(AssocQuery q) throws CMSException;
}
