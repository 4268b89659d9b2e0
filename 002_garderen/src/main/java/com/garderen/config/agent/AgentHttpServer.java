/*
 * Runs the config agent's embedded HTTP server on the port and settings of the agent's
 * HTTPComponent. It maps fixed paths to handlers, with SOAP calls on /execute going through
 * AxisWrapper. The config space and agent component are built lazily from mConfigFile and
 * mConfigId, so startHttpServer sets both fields before it touches them. The inner VMPStart and
 * VMPStop handlers take the whole query string as a VMP config id, ask ConfigAgent to start or
 * stop that process, and reply with a short UTF-8 text body.
 */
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

public class AgentHttpServer extends Httpd
{

	/**
	 * Set only by getHttpServer; instances created with new, as in Agent.main, are not stored
	 * here.
	 */
	static AgentHttpServer theServer;
	
	public  static AgentHttpServer getHttpServer() {

		if (theServer == null)
			theServer = new AgentHttpServer();
		return theServer;
	}

	private ConfigSpaceLocal mConfigSpace  = null; 
	private CSAgentComponent mAgent = null; 
  	private String mConfigFile;
  	private String mConfigId;

	static ContextLogger cat = ContextLogger.getLogger(AgentHttpServer.class.getName());
	
	public void setConfigId(String cfgId)
	{
		// Replaces the ConfigId for this http server.
		mConfigId = cfgId;
	}

	/**
	 * Built once on first use from mConfigFile, which must already be set.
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
	 * Cached after the first call, so a later setConfigId does not affect an existing component.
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
	 * Starts http server using the agent's HTTP comp.  The HTTP component contains
	 * port information, listen address, etc...
	 */
	public boolean startHttpServer(String configFile, String agentId )
	{
		// Becomes false on any exception during setup or start, after the error is logged.
		boolean rc = true;
		mConfigFile = configFile;
		mConfigId = agentId;

		try {	
			CSAgentComponent agentComp = getAgentComponent();
			HTTPComponent httpComp = agentComp.getHTTPComponent();

			AxisWrapper axisWrapper = new AxisWrapper();

			axisWrapper.setAttachmentsDir(agentComp.getWorkingDirectory());
			axisWrapper.setWSDDFile("/com/garderen/config/agent/ConfigAgentWSDD.properties");

			// Initialization with the HTTP component comes before mapping and start, and every
			// path is mapped before start() begins serving.
			initialize(httpComp);

			mapContextToAction("/echo",	new HttpEcho());
			mapContextToAction("/redirect",	new RedirectHandler());
			mapContextToAction("/shutdown", new ShutdownHttp());
			mapContextToAction("/vgnstatus", new VgnAdaptor());
			mapContextToAction("/vmpstart", new VMPStart());
			mapContextToAction("/vmpstop", new VMPStop());
			mapContextToAction("/execute", axisWrapper);

			start();

		} catch(Exception e)
		{
			if (cat.isEnabledFor(Level.ERROR))
				cat.error(new StringMsgObject("Error"),e);
			rc = false;
		}

		return rc;
	}

	/**
	 * Acts on the getHttpServer instance, creating one if none exists, and waits for it to finish
	 * after requesting shutdown.
	 */
	public static void stopHttpServer() 
	{
		getHttpServer().shutdown();

		getHttpServer().waitForCompletion();
	}

	/**
	 * Escapes the five HTML-special characters, e.g. "a<b&c" becomes "a&lt;b&amp;c"; null returns
	 * null, which string concatenation then prints as "null".
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	class VMPStart extends HttpAction{
		
		  @Override
		  public void doGet(HttpActionRequest req, HttpActionResponse res)
		  {

				ActionOutputStream out = null;

			  	try {
				
					String outbuffer = new String();
			   		String query = req.getQueryString();				

			   		try {
				
				    		// For "/vmpstart?vmp1" the query is "vmp1"; a false result is reported
				    		// in the body rather than as an error.
				    		if(ConfigAgent.getConfigAgent().startVMPProcess(query) == false)
				        		outbuffer += "Invalid VMP ConfigId";
			    			else
				            	outbuffer += "Started vmp process:" + escapeHtml(query);
			   	     } catch(Exception ex) {
				  		ex.printStackTrace();
				  		// A failure is written into the reply body, so the caller still gets a
				  		// response.
				  		outbuffer += "Error starting vmp process:" + escapeHtml(query);
			   	    }

				    
					out = res.getOutputStream();
		 			res.addHeader("Content-Type", "text/html; charset=utf-8");
		 
					// Content-length counts encoded bytes, not characters, so "é" counts as 2.
					byte[] b = outbuffer.getBytes("UTF-8");
					res.addHeader("content-length", Integer.toString(b.length));
					out.write(b);

		 
					out.flush();

				}  catch (Exception e) {
			
					// On a write failure the stream is only flushed, and any further error is
					// ignored.
					e.printStackTrace();
					try {
						if (out != null)
							out.flush();
					} catch (Exception e2) {}
				}

		  }
	}

	/**
	 * Mirrors VMPStart, but calls stopVMPProcess and uses stop wording.
	 */
	class VMPStop extends HttpAction{
		
		  @Override
		  public void doGet(HttpActionRequest req, HttpActionResponse res)
		  {

				ActionOutputStream out = null;

			  	try {
				
					String outbuffer = new String();

				  	String query = req.getQueryString();				

				    try {
				
				    	if(ConfigAgent.getConfigAgent().stopVMPProcess(query) == false)
				        	outbuffer += "Invalid VMP ConfigId";
				    	else
				            outbuffer += "Stopped vmp process:" + escapeHtml(query);
			   		} catch(Exception ex) {
				  		ex.printStackTrace();
				  		outbuffer +=  "Error stopping vmp process:" + escapeHtml(query);
			    	}

				    
					out = res.getOutputStream();
		 			res.addHeader("Content-Type", "text/html; charset=utf-8");
		 
					byte[] b = outbuffer.getBytes("UTF-8");
					res.addHeader("content-length", Integer.toString(b.length));
					out.write(b);

		 
					out.flush();

				}  catch (Exception e) {
			
					e.printStackTrace();
					try {
						if (out != null)
							out.flush();
					} catch (Exception e2) {}
				}

		  }
	}


}
