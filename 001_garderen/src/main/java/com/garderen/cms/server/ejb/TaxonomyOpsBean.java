package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.ejb.ITaxonomyOps;
import com.garderen.cms.client.ejb.ITaxonomyOpsLocal;
import com.garderen.cms.client.ejb.ITaxonomyOpsRemote;
import com.garderen.cms.server.bm.TaxonomyOpsBm;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * Category and association queries, paged: TaxonomyOpsBm keeps the open queries for the life of
 * this bean. A category query runs on its own connection, not in the call's transaction
 * (useContainerTX false), since it stays open across calls.
 */
@Stateful(name = ITaxonomyOps.MAPPED_NAME)
@Remote(ITaxonomyOpsRemote.class)
@Local(ITaxonomyOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class TaxonomyOpsBean extends CMSSessionBean implements ITaxonomyOps, ITaxonomyOpsLocal, ITaxonomyOpsRemote
{
	private final TaxonomyOpsBm mBm = TaxonomyOpsBm.getInstance();

	public TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int count) throws CMSException
	{
		return call(env -> mBm.runCategoryQuery(env, query, count, false));
	}

	public void runCategoryQuery(TaxonomyCategoryQuery query) throws CMSException
	{
		run(env -> mBm.runCategoryQuery(env, query, false));
	}

	public int getCategoryCount(TaxonomyCategoryQuery query) throws CMSException
	{
		return call(env -> mBm.getCategoryCount(env, query));
	}

	public TaxonomyCategory[] getCategoryQueryResults(int count) throws CMSException
	{
		return call(env -> mBm.getCategoryQueryResults(env, count));
	}

	public void closeCategoryQuery() throws CMSException
	{
		run(env -> mBm.closeCategoryQuery(env));
	}

	public Association[] runAssocQuery(AssocQuery query, int count) throws CMSException
	{
		return call(env -> mBm.runAssocQuery(env, query, count));
	}

	public void runAssocQuery(AssocQuery query) throws CMSException
	{
		run(env -> mBm.runAssocQuery(env, query));
	}

	public int getAssocCount(AssocQuery query) throws CMSException
	{
		return call(env -> mBm.getAssocCount(env, query));
	}

	public Association[] getAssocQueryResults(int count) throws CMSException
	{
		return call(env -> mBm.getAssocQueryResults(env, count));
	}

	public void closeAssocQuery() throws CMSException
	{
		run(env -> mBm.closeAssocQuery(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		closeCategoryQuery();
		closeAssocQuery();
	}

	@PreDestroy
	void discard()
	{
		try
		{
			remove();
		}
		catch (CMSException ignore)
		{
			// the queries' connections are closed already
		}
	}
}
