package com.garderen.config.agent;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.util.StringMsgObject;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.Httpd;
import com.garderen.http.server.action.ActionOutputStream;
import com.garderen.http.server.action.HttpAction;
import com.garderen.http.server.action.HttpActionRequest;
import com.garderen.http.server.action.HttpActionResponse;
import com.garderen.http.server.action.builtin.axis.AxisWrapper;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.framework.VgnAdaptor;

import org.apache.log4j.Level;

/**
 * This class is the entry point to the embedded HTTP server needed for the web service used to process
 * SOAP calls.
 *
 */
public class AgentHttpServer
    extends Httpd
{
  static AgentHttpServer theServer;
  /** The config space, loaded lazily from the config file */
  private ConfigSpaceLocal mConfigSpace = null;
  /** The agent component, created lazily */
  private CSAgentComponent mAgent = null;
  /** The config file */
  private String mConfigFile;
  /** This agent's config id */
  private String mConfigId;
  // Logging
  static ContextLogger cat = ContextLogger.getLogger(AgentHttpServer.class.getName());

  /**
   * Returns the HTTPServer instance
   *
   * @return the instance
   */
  public static AgentHttpServer getHttpServer()
  {
    if (theServer == null) {
      theServer = new AgentHttpServer();
    }
    return theServer;

  }
  /**
   * Sets the config id of the agent.
   *
   * @param cfgId the config id
   */
  public void setConfigId(String cfgId)
  {
    this.mConfigId = cfgId;
  }
  /**
   * Returns the config space from the config file
   *
   * @return the ConfigSpaceLocal instance
   *
   * @exception ConfigException
   */
  private ConfigSpaceLocal getConfigSpace()
      throws ConfigException
  {
    if (mConfigSpace == null) {
      mConfigSpace = new ConfigSpaceLocal(mConfigFile);
    }
    return mConfigSpace;
  }
  /**
   * Returns the CSAgentComponent instance used by this agent.
   *
   * @return the CSAgentComponent instance
   *
   * @exception ConfigException
   */
  public CSAgentComponent getAgentComponent()
      throws ConfigException
  {
    if (mAgent == null) {
      mAgent = new CSAgentComponent(mConfigId, getConfigSpace());
    }
    return mAgent;
  }
  /**
   * Creates the HTTP server instance and initailizes it.
   *
   * @param configFile the config file
   * @param agentId the config id
   *
   * @see com.garderen.http.server.Httpd
   */
  public boolean startHttpServer(String configFile, String agentId)
  {
    mConfigFile = configFile;
    mConfigId = agentId;
    try {
      CSAgentComponent agentComp = getAgentComponent();
      HTTPComponent httpComp = agentComp.getHTTPComponent();
      AxisWrapper axisWrapper = new AxisWrapper();
      axisWrapper.setAttachmentsDir(agentComp.getWorkingDirectory());
      axisWrapper.setWSDDFile("com/garderen/config/agent/ConfigAgentWSDD.properties");
      initialize(httpComp);
      mapContextToAction("/echo", new HttpEcho());
      mapContextToAction("/redirect", new RedirectHandler());
      mapContextToAction("/shutdown", new ShutdownHttp());
      mapContextToAction("/vgnstatus", new VgnAdaptor());
      mapContextToAction("/vmpstart", new VMPStart());
      mapContextToAction("/vmpstop", new VMPStop());
      mapContextToAction("/execute", axisWrapper);
      start();
    }
    catch (Exception e) {
      if (cat.isEnabledFor(Level.ERROR)) {
        cat.error(new StringMsgObject("Error"), e);
      }
      return false;
    }
    return true;
  }
  /**
   * Shuts down the HTTP server and waits for completion.
   */
  public static void stopHttpServer()
  {
    AgentHttpServer.getHttpServer().shutdown();
    AgentHttpServer.getHttpServer().waitForCompletion();
  }
  /**
   * Encodes text for inclusion in an HTML response.
   *
   * @param s the text
   * @return the encoded text
   */
  private static String escapeHtml(String s)
  {
    if (s == null) {
      return String.valueOf(s);
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  class VMPStart
      extends HttpAction
  {

    public void doGet(HttpActionRequest req, HttpActionResponse res)
    {
      ActionOutputStream out = null;
      try {
        String outbuffer = new String();
        String query = req.getQueryString();
        try {
          if (!ConfigAgent.getConfigAgent().startVMPProcess(query))
            outbuffer = outbuffer + "Invalid VMP ConfigId";
          else
            outbuffer = outbuffer + "Started vmp process:" + escapeHtml(query);
        }
        catch (Exception ex) {
          ex.printStackTrace();
          outbuffer = outbuffer + "Error starting vmp process:" + escapeHtml(query);
        }
        out = res.getOutputStream();
        res.addHeader("Content-Type",
                      "text/html; charset=utf-8");
        byte b[] = outbuffer.getBytes("UTF-8");
        res.addHeader("content-length",
                      Integer.toString(b.length));
        out.write(b);
        out.flush();
      }
      catch (Exception e) {
        e.printStackTrace();
        try {
          if (out != null) {
            out.flush();
          }
        }
        catch (Exception e1) {
        }

      }
    }
  }

  class VMPStop
      extends HttpAction
  {

    public void doGet(HttpActionRequest req, HttpActionResponse res)
    {
      ActionOutputStream out = null;
      try {
        String outbuffer = new String();
        String query = req.getQueryString();
        try {
          if (!ConfigAgent.getConfigAgent().stopVMPProcess(query))
            outbuffer = outbuffer + "Invalid VMP ConfigId";
          else
            outbuffer = outbuffer + "Stopped vmp process:" + escapeHtml(query);
        }
        catch (Exception ex) {
          ex.printStackTrace();
          outbuffer = outbuffer + "Error stopping vmp process:" + escapeHtml(query);
        }
        out = res.getOutputStream();
        res.addHeader("Content-Type",
                      "text/html; charset=utf-8");
        byte b[] = outbuffer.getBytes("UTF-8");
        res.addHeader("content-length",
                      Integer.toString(b.length));
        out.write(b);
        out.flush();
      }
      catch (Exception e) {
        e.printStackTrace();
        try {
          if (out != null) {
            out.flush();
          }
        }
        catch (Exception e1) {
        }

      }
    }
  }
}
