/*
 * Supplies WebLogic-specific answers. Transactions come from WebLogic's TransactionHelper, and the
 * timeout comes from the domain's JTA configuration. Host, ports and cluster address come from the
 * local server's runtime and configuration MBeans. Every coordinate getter calls
 * getServerCoordinates, which queries the MBeans, validates and normalizes the results, and caches
 * them after the first success; the JNDI getters and the servlet engine getters share the same
 * host and ports.
 */
package com.garderen.appservers;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import weblogic.jms.extensions.WLMessageProducer;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.JTAMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.transaction.TransactionHelper;

public class WeblogicSpecifics extends BaseAppServerSpecifics
{

  private static final ContextLogger log = LoggingManager
      .getContextLogger(WeblogicSpecifics.class);

  /**
   * Caches into the base class's static field, which every subclass instance shares.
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
    // Not cached: each call asks TransactionHelper again.
    return TransactionHelper.getTransactionHelper().getTransaction();
  }

  public int getTransactionTimeout() throws VgnException
  {
    Context ctx = null;
    try
    {
      // A new context is opened on each call and closed in finally, so the timeout is read fresh
      // every time.
      ctx = new InitialContext();
      MBeanHome home = (MBeanHome) ctx.lookup("weblogic.management.home.localhome");
      DomainMBean domain = home.getActiveDomain();
      JTAMBean jtaMBean = domain.getJTA();
      int jtaSeconds = jtaMBean.getTimeoutSeconds();

      return jtaSeconds;
    } catch (Throwable t)
    {
      // Any failure, including a failed lookup or a null MBean along the chain, is wrapped in
      // VgnException.
      throw new VgnException(t);
    } finally
    {
      if (ctx != null)
      {
        try
        {
          // A close failure is swallowed, so it cannot hide the returned value or an exception
          // that is already being thrown.
          ctx.close();
        } catch (Exception e)
        {
          // ignore close failures
        }
      }
    }
  }

  public boolean isWithinTransaction()
  {
    // The cast assumes the WebLogic transaction type. A transaction carrying the LOCAL_ENTITY_TX
    // property is not counted as being within a transaction.
    weblogic.transaction.Transaction txn = (weblogic.transaction.Transaction) getTransaction();

    if ((txn != null) && (txn.getProperty("LOCAL_ENTITY_TX") == null)) { return true; }

    return false;
  }

  public String getDefaultProtocol()
  {
    return "t3";
  }

  public String getDefaultAuthType()
  {
    return "com.garderen.authn.method.weblogic";
  }

  public String getInitialContextFactoryName()
  {
    String ctxFactoryName = "weblogic.jndi.WLInitialContextFactory";

    return ctxFactoryName;
  }

  public void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver)
      throws VgnException
  {
    // msg is not used. mp must be a WLMessageProducer, and a failed cast is wrapped in
    // VgnException like any other failure.
    try
    {
      ((WLMessageProducer) mp).setTimeToDeliver(timeToDeliver);
    } catch (Throwable t)
    {
      throw new VgnException(t);
    }
  }

  public String getAppserverTypeString()
  {
    return "WEBLOGIC";
  }

  public String[] getDeploymentAgentClasspathEntries()
  {
    // A new one-element array is built on each call.
    String entries[] = new String[1];
    entries[0] = "/rtsvcs/server/lib/weblogic.jar";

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

  private String mServerHost = null;

  private int mServerPort = -1;

  /**
   * Unlike the plain port, this is never checked against -1, so whatever getSSLListenPort returns
   * is kept.
   */
  private int mServerSSLPort = -1;

  /**
   * Must be non-blank for getServerCoordinates to succeed, so a server outside any cluster never
   * finalizes its coordinates.
   */
  private String mClusterAddress = null;

  /**
   * Set only after validation and host normalization succeed. After any failure it stays false,
   * and the next getter call queries the MBeans again.
   */
  private boolean mServerCoordinatesFinalized = false;

  /**
   * Work out the local server coordinates: host, port and ssl port and cluster address. This is
   * only done once.
   * 
   * @throws VgnException if we were unable to determine the correct coordinates.
   */
  private void getServerCoordinates() throws VgnException
  {
    // already finalized?
    if (mServerCoordinatesFinalized) { return; }

    try
    {
      Context ctx = new InitialContext();
      MBeanHome home = (MBeanHome) ctx.lookup("weblogic.management.home.localhome");

      // The local server's name selects both its runtime MBean and its configuration MBean.
      String thisServerName = home.getMBeanServer().getServerName();
      ServerRuntimeMBean mbean = (ServerRuntimeMBean) home.getRuntimeMBean(thisServerName,
          "ServerRuntime");
      mServerHost = mbean.getListenAddress();
      mServerPort = mbean.getListenPort();
      mServerSSLPort = mbean.getSSLListenPort();

      ServerMBean serverMBean = (ServerMBean) home.getConfigurationMBean(thisServerName,
          "ServerConfig");
      // A server outside any cluster has no cluster MBean; its missing cluster address is reported
      // by the check below.
      ClusterMBean clusterMBean = serverMBean.getCluster();
      mClusterAddress = (clusterMBean == null) ? null : clusterMBean.getClusterAddress();

      // check for null
      if ((mServerHost == null) || (mServerHost.trim().length() == 0))
      {
        // The checks run in order: host, port, then cluster address. The first one that fails
        // decides which property the message names, here ListenAddress with its value, and a blank
        // host such as "  " counts as missing.
        Object args[] = { "ListenAddress", mServerHost };
        MsgObject msg = AppServerSpecificsMsg.getMsgObject(
            AppServerSpecificsMsg.INVALID_MBEAN_PROPERTY, args);
        throw new VgnException(msg);
      } else if (mServerPort == -1)
      {
        Object args[] = { "ListenPort", new Integer(mServerPort) };
        MsgObject msg = AppServerSpecificsMsg.getMsgObject(
            AppServerSpecificsMsg.INVALID_MBEAN_PROPERTY, args);
        throw new VgnException(msg);
      } else if ((mClusterAddress == null) || (mClusterAddress.trim().length() == 0))
      {
        Object args[] = { "ClusterAddress", mClusterAddress };
        MsgObject msg = AppServerSpecificsMsg.getMsgObject(
            AppServerSpecificsMsg.INVALID_MBEAN_PROPERTY, args);
        throw new VgnException(msg);
      }

      // the listen address may come as "hostname/ip"; reduce it to a single host value
      int slashPos = mServerHost.indexOf('/');
      if (slashPos != -1)
      {
        String hostname = mServerHost.substring(0, slashPos);
        String ip = mServerHost.substring(slashPos + 1, mServerHost.length());

        // use hostname if not empty, or the ip if hostname is empty
        if (hostname.length() > 0)
          mServerHost = hostname;
        else
          mServerHost = ip;
      }

      mServerCoordinatesFinalized = true;
      return;
    } catch (VgnException e)
    {
      // Rethrown unchanged, so validation errors are not wrapped again by the generic handler
      // below.
      throw e;
    } catch (Exception e)
    {
      // Other failures, such as a failed JNDI lookup or a class cast, are reported under the
      // EXCEPTION key with the original message and kept as the cause.
      MsgObject msg = AppServerSpecificsMsg
          .getMsgObject(AppServerSpecificsMsg.EXCEPTION, e.getMessage());
      throw new VgnException(msg, e);
    }
  }
}
