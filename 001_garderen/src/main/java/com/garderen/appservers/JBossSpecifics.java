/*
 * Supplies JBoss-specific values and lookups for the shared app-server interface. Transaction
 * calls go through a transaction manager looked up from JNDI and cached in the static field
 * inherited from the base class. Each server coordinate getter first calls getServerCoordinates,
 * which reads HTTP connector attributes from an MBean server once and then reports the cached
 * fields. Protocols, auth type, context factory name, timeout and classpath entries are fixed
 * values.
 */
package com.garderen.appservers;

import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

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
    public boolean isWithinTransaction()
    {
        // Returns false both when no transaction is active and when the transaction manager cannot
        // be found or fails.
        return getTransaction() != null;
    }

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
        catch (SystemException ex)
        {
            return null;
        }
    }

    public TransactionManager getTransactionManager()
    {
        // The manager is cached in a static field shared with the other subclasses. A failed
        // lookup returns null without caching anything, so the lookup is tried again on the next
        // call.
        if (s_txManager == null)
        {
            try
            {
                InitialContext ic = new InitialContext();
                // JBOSS stores transaction manager in InitialContext
                // with the name: java:/TransactionManager
                s_txManager = (TransactionManager) ic.lookup("java:/TransactionManager");
            }
            catch (NamingException ex)
            {
                return null;
            }
        }
        return s_txManager;
    }

    public int getTransactionTimeout()
        throws VgnException
    {
        return 300;
    }
    public String getDefaultProtocol()
    {
        return "jnp";
    }

    public String getSecureProtocol()
    {
        return "https";
    }
    
    public String getDefaultAuthType()
    {
        return "com.garderen.authn.method.jboss";
    }
    
    public String getInitialContextFactoryName()
    {
        return "org.jboss.security.jndi.LoginInitialContextFactory";
    }
    
    public void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver)
   throws VgnException
   {
      // The delay is stored as a long property on the message itself, and any Throwable raised is
      // wrapped in a VgnException.
      try
      {
         // JBoss specific property carrying the redelivery delay.
         msg.setLongProperty("JMS_JBOSS_REDELIVERY_DELAY", timeToDeliver);
      }
      catch (Throwable t)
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
        // A new array is built on every call, so callers, including
        // getConfigAgentClasspathEntries, may modify it without affecting later results.
        String[] entries = new String[4] ;
        entries[0] = "/rtsvcs/lib/dom4j.jar" ;
        entries[1] = "/rtsvcs/client/jboss-client.jar" ;        
        entries[2] = "/rtsvcs/client/jboss-j2ee.jar";
        entries[3] = "/rtsvcs/client/jbossall-client.jar";

        return entries;
    }
    
    public String[] getConfigAgentClasspathEntries()
    {
        return getDeploymentAgentClasspathEntries();
    }
    
    public String getJNDILookupHost()
      throws VgnException
    {
      getServerCoordinates();
      return mJNDIHost;
    }

    public int getJNDILookupPort()
      throws VgnException
    {
      getServerCoordinates();
      return mJNDIPort;
    }

    public int getJNDILookupSSLPort()
      throws VgnException
    {
      getServerCoordinates();
      return mJNDISSLPort;
    }

    public String getServletEngineHost()
      throws VgnException
    {
      getServerCoordinates();
      return mServletEngineHost;
    }

    public int getServletEnginePort()
      throws VgnException
    {
      getServerCoordinates();
      return mServletEnginePort;
    }

    public int getServletEngineSSLPort()
      throws VgnException
    {
      getServerCoordinates();
      return mServletEngineSSLPort;
    }

    public String getClusterAddress()
      throws VgnException
    {
      getServerCoordinates();
      // When no HTTP connector has been found yet, this gives the defaults, "localhost:8080".
      return mServletEngineHost + ":" + mServletEnginePort;
    }

    private String mServletEngineHost = "localhost";
    private int mServletEnginePort = 8080;
    /**
     * This value and the JNDI values below are never changed by getServerCoordinates; only the
     * HTTP host and port are read from the server.
     */
    private int mServletEngineSSLPort = -1;
    private String mJNDIHost = "localhost";
    private int mJNDIPort = 1099;
    private int mJNDISSLPort = 1099;
    /**
     * Starts false, so the first getter runs the connector query; until a connector is found the
     * getters report the defaults above.
     */
    private boolean mServerCoordinatesFinalized = false;

    private void getServerCoordinates()
      throws VgnException
    {
      // Once an HTTP connector has been read, later getters skip the MBean query.
      if (mServerCoordinatesFinalized)
      {
         return;
      }

      try
      {
         // Uses the first registered MBean server. If none exists, the resulting exception is
         // caught below and rethrown as a VgnException.
         MBeanServer server = MBeanServerFactory.findMBeanServer(null).get(0);
         ObjectName name = new ObjectName("jboss.web:type=Connector,*");
         Set set = server.queryMBeans(name, null);
         Iterator it = set.iterator();
         while (it.hasNext())
         {
            ObjectInstance objectInstance = (ObjectInstance) it.next();
            ObjectName connectorName = objectInstance.getObjectName();
            String protocol = (String) server.getAttribute(connectorName, "protocol");
            protocol = protocol.toUpperCase();
            // The protocol is compared upper-cased, so "HTTP/1.1" matches and "AJP/1.3" is
            // skipped. The first match in the set's iteration order wins.
            if (protocol.startsWith("HTTP"))
            {
               Integer port = (Integer) server.getAttribute(connectorName, "port");
               mServletEnginePort = port.intValue();
               mServletEngineHost = (String) server.getAttribute(connectorName, "address");
               // Coordinates are finalized only here. If no connector matches, the loop ends
               // without setting the flag and the query runs again on the next getter call.
               mServerCoordinatesFinalized = true;
               return;
            }
         }
      }
      catch (Throwable t)
      {
         throw new VgnException(t);
      }
    }
    
    // Gets the current user
    public String getCurrentUser()
    {
	// Every call throws a VgnRuntimeException.
	throw new VgnRuntimeException("Not implemented");
    }
}
