/*
 * Supplies JBoss-specific answers. The transaction manager comes from a JNDI lookup, and the
 * protocol, authentication and factory names and the timeout are constants. The servlet engine
 * host and port are read lazily from the first HTTP connector MBean. Each coordinate getter calls
 * getServerCoordinates first; that method keeps retrying until a connector is found and otherwise
 * leaves the field defaults in place.
 */
package com.garderen.appservers;

import com.garderen.util.VgnException;

import java.util.Iterator;
import java.util.Set;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class JBossSpecifics extends BaseAppServerSpecifics
{

  public JBossSpecifics()
  {
  }

  public boolean isWithinTransaction()
  {
    // A null result counts as no transaction; this includes a failed lookup or a SystemException
    // in getTransaction.
    return (getTransaction() != null);
  }

  public Transaction getTransaction()
  {
    try
    {
      TransactionManager txMgr = this.getTransactionManager();
      if (txMgr == null)
        return null;
      return txMgr.getTransaction();
    } catch (SystemException ex)
    {
      return null;
    }
  }

  public TransactionManager getTransactionManager()
  {
    // The cached manager is the base class's static field. A failed lookup returns null without
    // caching, so the next call tries again.
    if (s_txManager == null)
    {
      try
      {
        InitialContext ic = new InitialContext();
        s_txManager = (TransactionManager) ic.lookup("java:/TransactionManager");
      } catch (NamingException ex)
      {
        return null;
      }
    }

    return s_txManager;
  }

  public int getTransactionTimeout() throws VgnException
  {
    // This is a fixed value and is not read from the server.
    return 300;
  }

  public String getDefaultProtocol()
  {
    return "jnp";
  }

  public String getDefaultAuthType()
  {
    return "com.garderen.authn.method.jboss";
  }

  public String getInitialContextFactoryName()
  {
    String ctxFactoryName = "org.jboss.security.jndi.LoginInitialContextFactory";

    return ctxFactoryName;
  }

  public void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver)
      throws VgnException
  {
    try
    {
      // The delay is stored as a message property, so mp is not used; any failure from
      // setLongProperty is wrapped in VgnException.
      msg.setLongProperty("JMS_JBOSS_REDELIVERY_DELAY", timeToDeliver);
    } catch (Throwable t)
    {
      throw new VgnException(t);
    }
  }

  public String getAppserverTypeString()
  {
    return "JBOSS";
  }

  public String[] getDeploymentAgentClasspathEntries()
  {
    // A fresh array is built on each call, so callers can change it without affecting later
    // results.
    String entries[] = new String[4];
    entries[0] = "/rtsvcs/lib/dom4j.jar";
    entries[1] = "/rtsvcs/client/jboss-client.jar";
    entries[2] = "/rtsvcs/client/jboss-j2ee.jar";
    entries[3] = "/rtsvcs/client/jbossall-client.jar";

    return entries;
  }

  public String getJNDILookupHost() throws VgnException
  {
    // getServerCoordinates never assigns the JNDI fields, so the JNDI host and ports keep their
    // defaults: localhost, and 1099 for both the plain and the SSL port.
    getServerCoordinates();
    return mJNDIHost;
  }

  public int getJNDILookupPort() throws VgnException
  {
    getServerCoordinates();
    return mJNDIPort;
  }

  public int getJNDILookupSSLPort() throws VgnException
  {
    getServerCoordinates();
    return mJNDISSLPort;
  }

  public String getServletEngineHost() throws VgnException
  {
    getServerCoordinates();
    return mServletEngineHost;
  }

  public int getServletEnginePort() throws VgnException
  {
    getServerCoordinates();
    return mServletEnginePort;
  }

  public int getServletEngineSSLPort() throws VgnException
  {
    getServerCoordinates();
    return mServletEngineSSLPort;
  }

  public String getClusterAddress() throws VgnException
  {
    getServerCoordinates();
    // When no HTTP connector is found, this yields the defaults, "localhost:8080".
    return mServletEngineHost + ":" + mServletEnginePort;
  }

  private String mServletEngineHost = "localhost";
  private int mServletEnginePort = 8080;
  /**
   * getServerCoordinates never assigns this field, so getServletEngineSSLPort always returns -1.
   */
  private int mServletEngineSSLPort = -1;
  private String mJNDIHost = "localhost";
  private int mJNDIPort = 1099;
  private int mJNDISSLPort = 1099;
  /**
   * Set only once an HTTP connector has been read; while it is false, every getter repeats the
   * MBean query.
   */
  private boolean mServerCoordinatesFinalized = false;

  private void getServerCoordinates() throws VgnException
  {
    // already finalized?
    if (mServerCoordinatesFinalized) { return; }

    // An empty server list makes get(0) throw, and the catch below turns that into a VgnException.
    try
    {
      // passing null returns all registered MBean servers; take the first one
      MBeanServer server = (MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);

      // queryMBeans needs an object name pattern
      ObjectName name = new ObjectName("jboss.web:type=Connector,*");
      // The iteration order of the returned set decides which HTTP connector wins when several
      // exist.
      Set set = server.queryMBeans(name, null);

      for (Iterator it = set.iterator(); it.hasNext();)
      {
        ObjectInstance objectInstance = (ObjectInstance) it.next();
        ObjectName connectorName = objectInstance.getObjectName();

        // use the first connector whose protocol is HTTP*
        String protocol = (String) server.getAttribute(connectorName, "protocol");
        // A null protocol throws here and is wrapped like any other failure. The comparison
        // ignores case, so "HTTP/1.1" and "http" both match.
        String proto = protocol.toUpperCase();
        if (proto.startsWith("HTTP"))
        {
          // get port and address
          Integer port = (Integer) server.getAttribute(connectorName, "port");
          mServletEnginePort = port.intValue();
          mServletEngineHost = (String) server.getAttribute(connectorName, "address");
          mServerCoordinatesFinalized = true;
          return;
        }
      }
    } catch (Throwable t)
    {
      throw new VgnException(t);
    }
  }

}
