package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.PostActivate;
import javax.ejb.SessionContext;

/**
 * The part every session bean of the content engine shares: the Environ that the bean hands to its
 * business manager, tied to the bean's session context, and the way one business call runs in it.
 * Each call first declares the REQUIRED transaction attribute on the Environ (the container default
 * for these beans, and the first call every message-driven bean of the engine makes on its
 * Environ), and releases the Environ's connection when it returns, as the message-driven beans do.
 * A checked exception other than CMSException reaches the caller as a CMSException, the way the
 * business managers wrap theirs.
 */
public abstract class CMSSessionBean
{
	/**
	 * The role allowed to call the ops beans (the annotated ops beans of the as tier name it).
	 */
	public static final String USER_ROLE = "VignetteUser";

	/**
	 * The identity the engine's message-driven beans run as.
	 */
	public static final String MDB_ROLE = "VCMMDBUser";

	@Resource
	protected SessionContext mCtx;

	/**
	 * Recreated after passivation; the connection it holds lives only for one call.
	 */
	protected transient Environ mEnv;

	@PostConstruct
	@PostActivate
	protected void initEnviron()
	{
		mEnv = new Environ(mCtx);
	}

	/**
	 * One business call that returns a value.
	 */
	protected interface Work<T>
	{
		T run(Environ env) throws Exception;
	}

	/**
	 * One business call that returns nothing.
	 */
	protected interface VoidWork
	{
		void run(Environ env) throws Exception;
	}

	protected <T> T call(Work<T> work) throws CMSException
	{
		//must be first call in any session EJB method
		mEnv.setTransactionRequired();
		try
		{
			return work.run(mEnv);
		}
		catch (CMSException | RuntimeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
		finally
		{
			mEnv.closeConnection();
			mEnv.setTransactionUnknown();
		}
	}

	protected void run(VoidWork work) throws CMSException
	{
		call(env -> {
			work.run(env);
			return null;
		});
	}
}
