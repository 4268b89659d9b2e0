/*
 * Answers the same app-server questions for WebLogic through WebLogic APIs: transactions via
 * TransactionHelper, timeout and server coordinates via the local MBeanHome found in JNDI, and the
 * current user via the security Subject. The transaction timeout is read once and kept in a static
 * shared by all instances. Server host, ports and cluster address are cached per instance after
 * the first complete lookup that passes validation. All host, port and cluster getters go through
 * getServerCoordinates and fail with a VgnException when a required value is missing.
 */
package com.garderen.appservers;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.security.Principal;
import java.util.Set;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.Subject;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import weblogic.jms.extensions.WLMessageProducer;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.JTAMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.security.Security;
import weblogic.security.principal.WLSUserImpl;
import weblogic.transaction.TransactionHelper;

public class WeblogicSpecifics extends BaseAppServerSpecifics
{

    private static final ContextLogger log = LoggingManager.getContextLogger(WeblogicSpecifics.class);

    public WeblogicSpecifics()
    {
    }

    /**
     * Caches the manager from TransactionHelper in the inherited static s_txManager on first use.
     */
    public TransactionManager getTransactionManager()
    {
        if (s_txManager == null)
        {
            s_txManager = TransactionHelper.getTransactionHelper().getTransactionManager();
        }
        return s_txManager;
    }

    public Transaction getTransaction()
    {
        return TransactionHelper.getTransactionHelper().getTransaction();        
    }

	/**
	 * Volatile so that the double-checked locking in getTransactionTimeout shows the value read
	 * under the class lock to other threads; null means not read yet.
	 */
	private static volatile Integer jta = null;

	/**
	 * Only the first caller that finds jta null under the lock queries the JTA MBean. Any failure
	 * is wrapped and leaves jta null, so the next call tries again, and the JNDI context is closed
	 * even when the lookup fails.
	 */
	public int getTransactionTimeout() throws VgnException
	{
		if ( null == jta )
		{
			synchronized( WeblogicSpecifics.class )
			{
				if ( null == jta )
				{
					try
					{
						Context ctx = new InitialContext();
						try
						{
							MBeanHome home = (MBeanHome) ctx.lookup( "weblogic.management.home.localhome" );
							DomainMBean domain = home.getActiveDomain();
							JTAMBean jtaMBean = domain.getJTA();
							jta = jtaMBean.getTimeoutSeconds();
						}
						finally
						{
							ctx.close();
						}
					}
					catch ( Throwable t )
					{
						throw new VgnException( t );
					}
				}
			}
		}
		return jta;
	}

    /**
     * Counts as within a transaction only when one exists and lacks the LOCAL_ENTITY_TX property;
     * a transaction carrying that property reports false, the same as no transaction.
     */
    public boolean isWithinTransaction()
    {
        weblogic.transaction.Transaction txn = (weblogic.transaction.Transaction) getTransaction();
        if (txn != null && txn.getProperty("LOCAL_ENTITY_TX") == null)
        {
            return true;
        }
        return false;
    }

    public String getDefaultProtocol()
    {
        return "t3";
    }

    public String getSecureProtocol()
    {
        return "t3s";
    }

    public String getDefaultAuthType()
    {
        return "com.garderen.authn.method.weblogic";
    }

	public String getInitialContextFactoryName()
	{
		return "weblogic.jndi.WLInitialContextFactory";
	}

    /**
     * The producer is cast to WebLogic's WLMessageProducer; a ClassCastException or a JMS error is
     * wrapped in a VgnException.
     */
    public void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver) throws VgnException
    {
    	try
    	{
    		((WLMessageProducer)mp).setTimeToDeliver(timeToDeliver);
    	}
    	catch (Throwable t)
    	{
    		throw new VgnException(t);
    	}
    }

    public String getAppserverTypeString()
    {
        return "WEBLOGIC";
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later
     * results.
     */
    public String[] getDeploymentAgentClasspathEntries()
    {
        String[] entries = new String[]{"/rtsvcs/server/lib/wlfullclient.jar"};
        return entries;
    }

    public String[] getConfigAgentClasspathEntries()
    {
        String[] entries = new String[]{};
        return entries;
    }

	public String getJNDILookupHost() throws VgnException
	{
		getServerCoordinates();
		return mServerHost;
	}

	public int getJNDILookupPort() throws VgnException
	{
		getServerCoordinates();
		return mServerPort;
	}

	public int getJNDILookupSSLPort() throws VgnException
	{
		getServerCoordinates();
		return mServerSSLPort;
	}

	public String getServletEngineHost() throws VgnException
	{
		getServerCoordinates();
		return mServerHost;
	}

	public int getServletEnginePort() throws VgnException
	{
		getServerCoordinates();
		return mServerPort;
	}

	public int getServletEngineSSLPort() throws VgnException
	{
		getServerCoordinates();
		return mServerSSLPort;
	}

	public String getClusterAddress() throws VgnException
	{
		getServerCoordinates();
		return mClusterAddress;
	}

	/**
	 * Filled by getServerCoordinates; the servlet engine getters and the JNDI getters return the
	 * same host and ports.
	 */
	private String mServerHost = null;
	private int mServerPort = -1;
	private int mServerSSLPort = -1;
	private String mClusterAddress = null;
	private boolean mServerCoordinatesFinalized = false;

	/**
	 * Reads this server's listen address, port and SSL port from its ServerRuntime MBean, and the
	 * cluster address from its configuration MBean. Once every check passes the flag is set and
	 * later calls return at once; a failed check leaves the flag false, so the next call queries
	 * again.
	 */
	private void getServerCoordinates() throws VgnException
	{
		if (mServerCoordinatesFinalized)
			return;

		try
		{
			Context ctx = new InitialContext();
			try
			{
				MBeanHome home = (MBeanHome) ctx.lookup( "weblogic.management.home.localhome" );
				String thisServerName = home.getMBeanServer().getServerName();
				ServerRuntimeMBean mbean = (ServerRuntimeMBean) home.getRuntimeMBean( thisServerName, "ServerRuntime" );
				mServerHost = mbean.getListenAddress();
				mServerPort = mbean.getListenPort();
				mServerSSLPort = mbean.getSSLListenPort();

				ServerMBean serverMBean = (ServerMBean) home.getConfigurationMBean( thisServerName, "ServerConfig" );
				ClusterMBean clusterMBean = serverMBean.getCluster();
				mClusterAddress = ( clusterMBean == null ) ? null : clusterMBean.getClusterAddress();
			}
			finally
			{
				ctx.close();
			}

			// A missing host, a listen port of -1 or a missing cluster address each throw message
			// key 2 with the attribute name and its value. A server outside a cluster has no
			// ClusterMBean and so always fails here; the SSL port is not checked.
			if ( mServerHost == null || mServerHost.trim().length() == 0 )
			{
				Object[] args = { "ListenAddress", mServerHost };
				MsgObject msg = AppServerSpecificsMsg.getMsgObject("2", args);
				throw new VgnException( msg );
			}

			if ( mServerPort == -1 )
			{
				Object[] args = { "ListenPort", new Integer(mServerPort) };
				MsgObject msg = AppServerSpecificsMsg.getMsgObject("2", args);
				throw new VgnException( msg );
			}

			if ( mClusterAddress == null || mClusterAddress.trim().length() == 0 )
			{
				Object[] args = { "ClusterAddress", mClusterAddress };
				MsgObject msg = AppServerSpecificsMsg.getMsgObject("2", args);
				throw new VgnException( msg );
			}

			// The listen address may have the form host/ip; keep the host name,
			// or the ip if the host name part is empty
			int slashPos = mServerHost.indexOf( '/' );
			if ( slashPos != -1 )
			{
				String hostname = mServerHost.substring( 0, slashPos );
				String ip = mServerHost.substring( slashPos+1, mServerHost.length() );
				if ( hostname.length() > 0 )
					mServerHost = hostname;
				else
					mServerHost = ip;
			}

			mServerCoordinatesFinalized = true;
		}
		catch ( VgnException e )
		{
				// Rethrown unchanged so that the validation messages above are not wrapped again
				// by the general handler below.
				throw e;
		}
		catch ( Exception e )
		{
			// Other failures, such as a failed JNDI lookup or a cast error, are wrapped with
			// message key 1.
			MsgObject msg = AppServerSpecificsMsg.getMsgObject("1",e.getMessage());
			throw new VgnException( msg, e );
		}
	}

	/**
	 * Returns the name of the first WLSUserImpl principal of the current Subject, where the set's
	 * iteration order decides which comes first; when there are several, all their names are
	 * logged as an error. Returns null, with an error log, when there is no subject or no such
	 * principal.
	 */
	public String getCurrentUser()
	{
		String currentUser = null;
		Subject currentSubject = Security.getCurrentSubject();
		if ( currentSubject != null )
		{   // the subject may hold zero, one or more WLS user principals
			Class wlsUserImplClass = WLSUserImpl.class;
			Set<Principal> principals = currentSubject.getPrincipals(wlsUserImplClass);
			if ( principals != null )
			{
				int principalsCount = principals.size();
				if ( principalsCount > 0 )
				{
					Principal[] principalsArray = principals.toArray(new Principal[principalsCount]);
					if (log.isErrorEnabled() && principalsCount>1)
					{
						log.error("principalsCount > 1 : " + getPrincipalsAsString(principals, ", "));
					}
					currentUser = principalsArray[0].getName();
				}
				else
				{
					log.debug("principalsCount is 0" );
				}
			}
			else
			{
				log.debug("principals is null" );
			}
		}
		else
		{
			log.debug("currentSubject is null" );
		}
		if ( currentUser == null )
		{
			log.error("currentUser is NULL!!!" );
		}
		else 
		{
			if ( log.isDebugEnabled() )
			{
				log.debug("currentUser: " + currentUser );
			}
		}
		return currentUser;
	}
	
	/**
	 * Joins the principal names with the separator only between names, giving u1, u2 for two
	 * principals and an empty builder for none.
	 */
	private static StringBuilder getPrincipalsAsString(final Set<Principal> principals, String separator)
	{
		final StringBuilder logBuf = new StringBuilder();
		final Principal[] principalsArray = principals.toArray(new Principal[principals.size()]);
		for (final Principal principal : principalsArray)
		{
			if (logBuf.length() > 0)
				logBuf.append(separator);
			logBuf.append(principal.getName());
		}
		return logBuf;
	}
}
