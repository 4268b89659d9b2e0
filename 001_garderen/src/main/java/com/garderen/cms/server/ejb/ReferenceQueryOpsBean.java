package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.ejb.IReferenceQueryOps;
import com.garderen.cms.client.ejb.IReferenceQueryOpsLocal;
import com.garderen.cms.client.ejb.IReferenceQueryOpsRemote;
import com.garderen.cms.server.bm.ReferenceQueryOpsBm;

import javax.annotation.PreDestroy;
import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.Stateful;

/**
 * Reference queries, paged: ReferenceQueryOpsBm keeps the open query (on its own
 * non-transactional connection) for the life of this bean.
 */
@Stateful(name = IReferenceQueryOps.MAPPED_NAME)
@Remote(IReferenceQueryOpsRemote.class)
@Local(IReferenceQueryOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class ReferenceQueryOpsBean extends CMSSessionBean
	implements IReferenceQueryOps, IReferenceQueryOpsLocal, IReferenceQueryOpsRemote
{
	private final ReferenceQueryOpsBm mBm = new ReferenceQueryOpsBm();

	public CMSReferenceBundle[] runQuery(CMSReferenceQuery query, int count) throws CMSException
	{
		return call(env -> mBm.runQuery(env, query, count));
	}

	public void runQuery(CMSReferenceQuery query) throws CMSException
	{
		run(env -> mBm.runQuery(env, query));
	}

	public int getCount(CMSReferenceQuery query) throws CMSException
	{
		return call(env -> mBm.getCount(env, query));
	}

	public CMSReferenceBundle[] getQueryResults(int count) throws CMSException
	{
		return call(env -> mBm.getQueryResults(env, count));
	}

	public void closeQuery() throws CMSException
	{
		run(env -> mBm.closeQuery(env));
	}

	@Remove
	public void remove() throws CMSException
	{
		closeQuery();
	}

	@PreDestroy
	void discard()
	{
		try
		{
			closeQuery();
		}
		catch (CMSException ignore)
		{
			// the query's connection is closed already
		}
	}
}
