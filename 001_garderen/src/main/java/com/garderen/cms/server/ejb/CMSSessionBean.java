package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.ejb.SessionContext;
import javax.jms.Queue;

/**
 * Base of the content engine's session beans. Each business method runs its work on an Environ
 * bound to the bean's SessionContext and marked TX_REQUIRED (the beans run in the container's
 * transaction), and closes the Environ's connection when the work ends, as the MDBs and
 * AsynchronousEvent do. A failure other than a CMSException reaches the caller wrapped in one.
 * Each bean's java:comp/env holds the scheduled operations' queue and the workflow events' queue, which
 * the engine's scheduled operations name by their ENC names (MDBMonitor and its system, search,
 * archive and segment monitors, WfDefinitionBm) and SchedOpData looks up.
 */
@Resources({
	@Resource(name = "vignette.jms.queue.cms.SchedOps", type = Queue.class, mappedName = "vignette.jms.queue.cms.SchedOps"),
	@Resource(name = "vignette.jms.queue.cms.WfEvent", type = Queue.class, mappedName = "vignette.jms.queue.cms.WfEvent")
})
public abstract class CMSSessionBean
{
	/**
	 * The user role that the annotated ops beans allow (see as/server/logic/cm/ObjectTypeOpsBean).
	 */
	public static final String USER_ROLE = "VignetteUser";

	/**
	 * The identity the engine's message-driven beans run as (see 002 cms/server/ejb/mdb/ejb20).
	 */
	public static final String MDB_ROLE = "VCMMDBUser";

	@Resource
	protected SessionContext mCtx;

	/**
	 * The work of one business method, run on the call's Environ.
	 */
	protected interface Work<T>
	{
		T run(Environ env) throws Exception;
	}

	/**
	 * Work that returns nothing.
	 */
	protected interface VoidWork
	{
		void run(Environ env) throws Exception;
	}

	/**
	 * A fresh Environ for one call, bound to this bean's context.
	 */
	protected Environ newEnviron()
	{
		Environ env = new Environ(mCtx);
		env.setTransactionRequired();
		return env;
	}

	protected <T> T call(Work<T> work) throws CMSException
	{
		return call(newEnviron(), this, work);
	}

	/**
	 * Runs one call's work on env and closes env's connection when it ends; a checked failure other
	 * than a CMSException reaches the caller wrapped in one, with src as its source. The entity beans
	 * (CMSObjectAuth) run their calls through it too.
	 */
	static <T> T call(Environ env, Object src, Work<T> work) throws CMSException
	{
		try
		{
			return work.run(env);
		}
		catch (CMSException ex)
		{
			throw ex;
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(src, ex);
		}
		finally
		{
			env.closeConnection();
		}
	}

	protected void run(final VoidWork work) throws CMSException
	{
		call(new Work<Object>()
		{
			public Object run(Environ env) throws Exception
			{
				work.run(env);
				return null;
			}
		});
	}
}
