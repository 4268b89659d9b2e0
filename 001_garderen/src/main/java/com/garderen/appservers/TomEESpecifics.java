/*
 * Supplies the TomEE, OpenEJB and ActiveMQ answers to the app-server questions of the base class.
 * Transactions come from the JNDI transaction manager, the transaction timeout from an OpenEJB
 * management MBean, and host and ports from Catalina MBeans on the platform MBean server. Every
 * host and port getter goes through getServerCoordinates, which fills the instance fields and
 * stops querying again once host, HTTP port and HTTPS port are all known. JMS uses an ActiveMQ
 * factory limited to the trusted package list, and connected users are gathered from every
 * Catalina session manager, keyed by session id.
 */
package com.garderen.appservers;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.lang.management.ManagementFactory;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.TopicConnectionFactory;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.net.ssl.SSLContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ScheduledMessage;
import org.apache.catalina.Session;
import org.apache.openejb.util.Duration;
import org.apache.tomee.catalina.TomcatSecurityService;

public class TomEESpecifics extends BaseAppServerSpecifics
{
	private static final ContextLogger     log                               = LoggingManager.getContextLogger(TomEESpecifics.class);

	/**
	 * Built from the com.garderen.jvmid system property; if that property is unset, string
	 * concatenation yields "nullBroker".
	 */
	private static final String            JMS_SERVER_BROKER_NAME            = System.getProperty("com.garderen.jvmid") + "Broker";

	/**
	 * Given to ActiveMQ as its trusted packages, which limits the classes it will deserialize from
	 * object messages to these four package prefixes; getJmsServerTrustedPackages returns this
	 * same list instance.
	 */
	private static final List<String>      JMS_SERVER_TRUSTED_PACKAGES       = new ArrayList<String>(Arrays.asList("java.lang,java.util,org.apache.activemq,com.garderen".split(",")));

	private static final String[]          DEPLOYMENT_AGENT_CLASSPATH_ENTRIES = new String[0];

	private static final String[]          CONFIG_AGENT_CLASSPATH_ENTRIES     = new String[] { "/lib/vgnclient/vgn-client-classpath.jar" };

	public String getJmsServerBrokerName()
	{
		return JMS_SERVER_BROKER_NAME;
	}

	public List<String> getJmsServerTrustedPackages()
	{
		return JMS_SERVER_TRUSTED_PACKAGES;
	}

	/**
	 * A null transaction manager or a SystemException leaves the status at STATUS_NO_TRANSACTION,
	 * so both report false; any other status, such as marked-rollback or committing, reports true.
	 */
	@Override
	public boolean isWithinTransaction()
	{
		// Assume that any status except for NoTransaction is enough
		int status = Status.STATUS_NO_TRANSACTION;
		try
		{
			TransactionManager txMgr = getTransactionManager();
			if (txMgr != null)
			{
				status = txMgr.getStatus();
			}

		}
		catch (SystemException e)
		{
			log.warn(e.getMessage(), e);
		}
		return status != Status.STATUS_NO_TRANSACTION;
	}

	/**
	 * Returns null both when no transaction manager can be looked up and when it throws; the
	 * latter is also logged at warn level.
	 */
	@Override
	public Transaction getTransaction()
	{
		try
		{
			TransactionManager txMgr = getTransactionManager();
			if (txMgr == null)
			{
				return null;
			}
			return txMgr.getTransaction();
		}
		catch (SystemException e)
		{
			log.warn(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Looks up java:comp/TransactionManager once and caches it in the inherited static
	 * s_txManager; a NamingException returns null without caching, so a later call tries the
	 * lookup again.
	 */
	@Override
	public TransactionManager getTransactionManager()
	{
		if (s_txManager == null)
		{
			try
			{
				InitialContext ic = new InitialContext();
				s_txManager = (TransactionManager) ic.lookup("java:comp/TransactionManager");
			}
			catch (NamingException ex)
			{
				return null;
			}
		}
		return s_txManager;
	}

	/**
	 * Reads the defaultTransactionTimeout attribute of the OpenEJB TransactionManager MBean as
	 * text, parses it as an OpenEJB Duration and converts it to whole seconds, so a duration of 2
	 * minutes gives 120. Any failure, such as a missing MBean or unparsable text, is logged at
	 * error level and the 300-second default is returned instead of an exception.
	 */
	@Override
	public int getTransactionTimeout() throws VgnException
	{
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		int defaultTransactionTimeoutSeconds = 300;
		try
		{
			ObjectName name = new ObjectName("openejb.management", "j2eeType", "TransactionManager");
			String defaultTransactionTimeoutStr = (String) mbs.getAttribute(name, "defaultTransactionTimeout");
			Duration defaultTransactionTimeout = new Duration(defaultTransactionTimeoutStr);
			defaultTransactionTimeoutSeconds = (int) TimeUnit.SECONDS.convert(defaultTransactionTimeout.getTime(), defaultTransactionTimeout.getUnit());
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
		}
		return defaultTransactionTimeoutSeconds;
	}

	@Override
	public String getDefaultProtocol()
	{
		return "http";
	}

	@Override
	public String getSecureProtocol()
	{
		return "https";
	}

	@Override
	public String getDefaultAuthType()
	{
		return "com.garderen.authn.method.tomee";
	}

	@Override
	public String getInitialContextFactoryName()
	{
		return "org.apache.openejb.client.RemoteInitialContextFactory";
	}

	@Override
	public String getLocalInitialContextFactoryName()
	{
		return "org.apache.openejb.client.LocalInitialContextFactory";
	}

	@Override
	public String getJmsServerUrl() throws VgnException
	{
		return _getJmsServerUrl();
	}

	@Override
	public String getJmsServerLocalUrl() throws VgnException
	{
		return _getJmsServerUrl();
	}

	/**
	 * Both the remote and the local JMS URL come from the activemq.jms.url system property, so
	 * they are always equal, and null when the property is unset.
	 */
	private String _getJmsServerUrl()
	{
		return System.getProperty("activemq.jms.url");
	}

	@Override
	public void enableRemoteJNDIAccessToJMSResources(String jmsServerUrl) throws VgnException
	{
		// noop
	}

	/**
	 * The SSL context is registered through NIOSSLContextTransportFactory before the factory is
	 * created; a failure there is wrapped in a VgnException and no factory is returned.
	 */
	@Override
	public TopicConnectionFactory getJmsTopicConnectionFactory(String jmsServerUrl, SSLContext sslContext) throws VgnException
	{
		// ActiveMQ specific
		try
		{
			NIOSSLContextTransportFactory.register(sslContext);
		}
		catch (Exception e)
		{
			throw new VgnException(e);
		}
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(jmsServerUrl);
		factory.setTrustedPackages(getJmsServerTrustedPackages());
		return factory;
	}

	/**
	 * ActiveMQ reads AMQ_SCHEDULED_DELAY as a delay in milliseconds from send time, so the delay
	 * travels as a property on the message itself; any failure is wrapped in a VgnException.
	 */
	@Override
	public void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver) throws VgnException
	{
		// ActiveMQ Specific
		try
		{
			msg.setLongProperty(ScheduledMessage.AMQ_SCHEDULED_DELAY, timeToDeliver);
		}
		catch (Throwable t)
		{
			throw new VgnException(t);
		}
	}

	@Override
	public String getAppserverTypeString()
	{
		return "TOMEE";
	}

	@Override
	public String[] getDeploymentAgentClasspathEntries()
	{
		return DEPLOYMENT_AGENT_CLASSPATH_ENTRIES;
	}

	@Override
	public String[] getConfigAgentClasspathEntries()
	{
		return CONFIG_AGENT_CLASSPATH_ENTRIES;
	}

	/**
	 * Each host and port getter first runs getServerCoordinates, which can throw VgnException and
	 * queries the MBean server again on every call until all coordinates have been found.
	 */
	@Override
	public String getJNDILookupHost() throws VgnException
	{
		getServerCoordinates();
		return mJNDIHost;
	}

	@Override
	public int getJNDILookupPort() throws VgnException
	{
		getServerCoordinates();
		return mJNDIPort;
	}

	@Override
	public int getJNDILookupSSLPort() throws VgnException
	{
		getServerCoordinates();
		return mJNDISSLPort;
	}

	@Override
	public String getJNDILookupContextPath()
	{
		return "/tomee/ejb";
	}

	@Override
	public String getServletEngineHost() throws VgnException
	{
		getServerCoordinates();
		return mServletEngineHost;
	}

	@Override
	public int getServletEnginePort() throws VgnException
	{
		getServerCoordinates();
		return mServletEnginePort;
	}

	@Override
	public int getServletEngineSSLPort() throws VgnException
	{
		getServerCoordinates();
		return mServletEngineSSLPort;
	}

	/**
	 * Joins the resolved host and HTTP port, giving for example app1:8080; before anything is
	 * resolved it yields the defaults, localhost:-1.
	 */
	@Override
	public String getClusterAddress() throws VgnException
	{
		getServerCoordinates();
		return mServletEngineHost + ":" + mServletEnginePort;
	}

	/**
	 * Defaults returned when the MBean lookups find no host or port; -1 marks an unknown port.
	 */
	private String  mServletEngineHost     = "localhost";

	private int     mServletEnginePort     = -1;

	private int     mServletEngineSSLPort  = -1;

	private String  mJNDIHost              = "localhost";

	private int     mJNDIPort              = -1;

	private int     mJNDISSLPort           = -1;

	/**
	 * Set only when host, HTTP port and HTTPS port were all found; until then each call to
	 * getServerCoordinates queries again and overwrites whatever values it finds.
	 */
	private boolean mServerCoordinatesFinalized = false;

	private void getServerCoordinates() throws VgnException
	{
		if (mServerCoordinatesFinalized)
			return;

		try
		{
			MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
			String hostName = null;
			// The first web-app class loader MBean with a non-null hostName wins; when several
			// exist, the set's iteration order decides which.
			Set<ObjectName> clzLoaders = mbs.queryNames(new ObjectName("Catalina:type=TomEEWebappClassLoader,*"), null);
			for(ObjectName o : clzLoaders)
			{
				Object hostNameObj = mbs.getAttribute(o, "hostName");
				if (hostNameObj != null)
				{
					hostName = String.valueOf(hostNameObj);
					break;
				}
			}

			// Falls back to the host attribute of the cluster MBeans only when no class loader
			// reported a host name.
			if (hostName == null)
			{
				Set<ObjectName> clusterLoaders = mbs.queryNames(new ObjectName("Catalina:type=Cluster,*"), null);
				for(Iterator<ObjectName> clusterIterator = clusterLoaders.iterator(); clusterIterator.hasNext();)
				{
					ObjectName o = clusterIterator.next();
					Object hostNameObj = mbs.getAttribute(o, "host");
					if (hostNameObj != null)
					{
						hostName = String.valueOf(hostNameObj);
						break;
					}
				}
			}

			// When neither source has a host, the previous value stays, initially localhost.
			if (hostName != null)
			{
				mJNDIHost = hostName;
				mServletEngineHost = hostName;
			}

			Integer port = null;
			Integer sslPort = null;

			// Connector names are normalized by turning quotes into spaces, trimming and
			// lowercasing, so "http-nio-8080" in quotes becomes http-nio-8080. An https- name
			// never matches the http- test, because its fifth character is s.
			Set<ObjectName> protocolHandlers = mbs.queryNames(new ObjectName("Catalina:type=ProtocolHandler,*"), null);
			for(ObjectName o : protocolHandlers)
			{
				String oName = String.valueOf(mbs.getAttribute(o, "name")).replace('"', ' ').trim().toLowerCase();
				if (port == null && oName.startsWith("http-"))
				{
					port = Integer.valueOf(String.valueOf(mbs.getAttribute(o, "port")));
				}
				else if (sslPort == null && oName.startsWith("https-"))
				{
					sslPort = Integer.valueOf(String.valueOf(mbs.getAttribute(o, "port")));
				}

				if (port != null && sslPort != null) break;
			}

			// When a port is still missing, ThreadPool MBeans are scanned and the port is parsed
			// from the text after the last hyphen: http-nio-8080 gives 8080. A suffix that is not
			// a number throws NumberFormatException, which the outer catch wraps.
			if (port == null || sslPort == null)
			{
				Set<ObjectName > threadPoolHandlers = mbs.queryNames(new ObjectName("Catalina:type=ThreadPool,*"), null);
				for(Iterator<ObjectName> threadPoolIterator = threadPoolHandlers.iterator(); threadPoolIterator.hasNext();)
				{
					ObjectName o = threadPoolIterator.next();
					String oName = String.valueOf(mbs.getAttribute(o, "name")).replace('"', ' ').trim().toLowerCase();
					if (port == null && oName.startsWith("http-"))
					{
						port = Integer.valueOf(String.valueOf(oName.substring(oName.lastIndexOf('-') + 1)));
					}
					else if (sslPort == null && oName.startsWith("https-"))
					{
						sslPort = Integer.valueOf(String.valueOf(oName.substring(oName.lastIndexOf('-') + 1)));
					}

					if (port != null && sslPort != null) break;
				}

			}

			if (port != null)
			{
				// The servlet engine and JNDI share one port pair.
				mServletEnginePort = mJNDIPort = port;
			}

			if (sslPort != null)
			{
				mServletEngineSSLPort = mJNDISSLPort = sslPort;
			}

			mServerCoordinatesFinalized = (hostName != null && port != null && sslPort != null);
		}
		catch (Exception e)
		{
			// Any JMX failure, including a malformed object name or a missing attribute, is
			// wrapped with message key 1 and the original exception.
			MsgObject msg = AppServerSpecificsMsg.getMsgObject("1", e.getMessage());
			throw new VgnException(msg, e);
		}

	}

	@Override
	public String getCurrentUser()
	{
		return getCallerPrincipal().getName();
	}

	@Override
	public Principal getCallerPrincipal()
	{
		TomcatSecurityService service = new TomcatSecurityService();
		return service.getCallerPrincipal();
	}

	/**
	 * Scans every Catalina Manager MBean and merges sessions by session id, so the same id seen
	 * under two managers yields one ConnectedUser that is updated twice. A manager that fails is
	 * skipped with a debug log; only a failure of the MBean query itself becomes a VgnException.
	 */
	@Override
	public List<ConnectedUser> getConnectedUsers() throws VgnException
	{
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		Map<String, ConnectedUser> connectedUserMap = new HashMap<>();
		try
		{
			Set<ObjectName> contextObjectNames = mbs.queryNames(new ObjectName("Catalina:type=Manager,*"), null);
			for (ObjectName contextObjectName : contextObjectNames)
			{
				try
				{
					int activeSessions = (Integer)mbs.getAttribute(contextObjectName, "activeSessions");
					// Managers with no active sessions are skipped without calling findSessions.
					if ( activeSessions > 0 )
					{
						Session[] sessions = (Session[])mbs.invoke(contextObjectName, "findSessions", null , null);
						if ((sessions != null) && (sessions.length > 0))
						{
							for (Session session : sessions)
							{
								String id = session.getId();
								if ( !connectedUserMap.containsKey(id))
								{
									ConnectedUser connectedUser = new ConnectedUser();
									connectedUserMap.put(id, connectedUser);
								}
								populateConnectedUser(connectedUserMap.get(id), session);
							}
						}
					}
				}
				catch (Exception e)
				{
					if (log.isDebugEnabled()) {
						log.debug("Exception in finding active sessions for contextObjectName: " + contextObjectName, e);
					}
				}
			}
		}
		catch (Exception e)
		{
			MsgObject msg = AppServerSpecificsMsg.getMsgObject("1", e.getMessage());
			throw new VgnException(msg, e);
		}
		// Entries whose sessions carried no principal have no username and are dropped here, so
		// only authenticated sessions are returned, and the list is empty when there are none.
		List<ConnectedUser> connectedUserList = new ArrayList<>(connectedUserMap.values());
		Iterator<ConnectedUser> itr = connectedUserList.iterator();
		while (itr.hasNext())
		{
			ConnectedUser connectedUser = itr.next();
			// remove non-authenticated users
			if (StringUtil.isEmpty(connectedUser.getUsername()))
			{
				itr.remove();
			}
		}
		return connectedUserList;
	}

	/**
	 * Username and login time are set only when the session has a principal; the login time is the
	 * HTTP session's creation time.
	 */
	private void populateConnectedUser(ConnectedUser connectedUser, Session session)
	{
		connectedUser.setSessionId(session.getId());
		HttpSession httpSession = session.getSession();
		Principal principal = session.getPrincipal();
		if (principal != null)
		{
			connectedUser.setUsername(principal.getName());
			//set user login time, for now using the session creation time
			long creationTime = httpSession.getCreationTime();
			connectedUser.setLoginTime(new Date(creationTime));
		}
		long lastAccessedTime 	= httpSession.getLastAccessedTime();
		// -1 stands for no recorded access, so the first session always sets the last access; a
		// later session replaces it only when strictly newer, so 1000 followed by 900 keeps 1000
		// and its context path.
		long userLastAccessedTime = (connectedUser.getLastAccessedTime() != null) ?  connectedUser.getLastAccessedTime().getTime() : -1;
		if (lastAccessedTime  > userLastAccessedTime){

			ServletContext servletContext 	= httpSession.getServletContext();
			String contextPath 				= servletContext.getContextPath();

			connectedUser.setLastAccessedTime(new Date(lastAccessedTime ));
			connectedUser.setLastAccessedContext(contextPath);
		}
	}
}
