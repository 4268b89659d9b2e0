/*
 * Finds the JSSE SSL settings for whichever runtime the code runs in and turns them into an
 * SSLContext. The settings are looked up once and cached in a static field. hasSSLContext reports
 * whether any settings were found. Besides building the context, getSSLContext registers an https
 * protocol for Commons HttpClient that uses the same settings on port 443.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.util.SSLConfigInfo;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.config.ISSLConfigInfo;
import com.garderen.ssl.socketfactory.CommonsSecureProtocolSocketFactory;
import com.garderen.ssl.util.SSLSocketFactoryUtil;
import com.garderen.util.VgnRuntimeException;

import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

public class SSLContextFactoryUtil
{
	
	//***************************************************************************
	// Member Variables
	//***************************************************************************
	
	private static final ContextLogger log = LoggingManager.getContextLogger(SSLContextFactoryUtil.class);
	
	/**
	 * Null until a lookup finds settings; a lookup that finds none leaves it null, so each later
	 * call searches again.
	 */
	private static SSLConfigInfo sslConfig = null;
	
	//***************************************************************************
	// Constants
	//***************************************************************************
	
	private static final String HTTPS = "https";
	private static final int DEFAULT_SSL_PORT = 443;
	
	//***************************************************************************
	// Public Methods
	//***************************************************************************
	public static boolean hasSSLContext()
	{
		try
		{
			return getSSLConfigInfo() != null;
		}
		catch (Exception e)
		{  
			// Lookup failures are logged and reported as no SSL support, never thrown.
			log.error("hasSSLContext exception", e);
			return false;
		} 
	}

	//***************************************************************************
	/**
	 * Constructs and returns an SSLContext, or null if it's not supported.
	 */
	public static SSLContext getSSLContext()
	{
		// Checked first so that a missing configuration yields null instead of an exception.
		if (!hasSSLContext())
			return null;
		
		try
		{
			// Protocol.registerProtocol replaces the static https entry of Commons HttpClient, so
			// every call registers it again and affects all HttpClient users of https, not only
			// this context.
			setSSLConfig();
			return SSLSocketFactoryUtil.getSSLContext(getSSLConfigInfo());
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
	}
	
	//***************************************************************************
	// Private Methods
	//***************************************************************************
	private static boolean isRunningInCfgAgent()
	{
		try
		{
			// Treat any failure to reach the agent as not running in it
			return (ConfigAgent.getConfigAgent() != null);
		}
		catch (Throwable t)
		{
			// Catching Throwable covers errors, such as a missing agent class, as well as
			// exceptions.
			return false;
		}
	}
	//***************************************************************************
	
	private static void setSSLConfig() throws Exception
	{
		ProtocolSocketFactory factory = new CommonsSecureProtocolSocketFactory(getSSLConfigInfo());
		Protocol.registerProtocol(HTTPS, new Protocol(HTTPS, factory, DEFAULT_SSL_PORT));
	}

	//***************************************************************************
	private static ISSLConfigInfo getSSLConfigInfo() throws Exception
	{
		
		if (sslConfig == null)
			sslConfig = getSslConfigFromJSSEComp();
		
		return sslConfig;
	}
	          
	//***************************************************************************
	private static SSLConfigInfo getSslConfigFromJSSEComp() throws Exception
	{
		// Environments are tried in a fixed order and the first that applies decides the source.
		// In the first two branches the config id is the component node followed by /jsse/.
		if (ConfigUtil.isInsideVCMEAR())
		{				
			String aJSSEConfigId = CSComponent.COMPONENT_NODE + "/" + "jsse" + "/";
			IConfigSpaceCS mCfgSpace = null;
			// The SSLConfigInfo is built inside the try, before the finally removes the config
			// space. If create itself throws, mCfgSpace is still null, the failure in remove is
			// swallowed, and the original exception propagates.
			try {
				mCfgSpace = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class);
				JSSEComponent jsseComponent = new JSSEComponent(aJSSEConfigId, mCfgSpace);
				return new SSLConfigInfo(jsseComponent);
			} finally {
				try {
					mCfgSpace.remove();
				}catch (Exception ignore) {}
			}
		} 
		else if (ConfigUtil.isEmbeddedPreview())
		{		
			String aJSSEConfigId = CSComponent.COMPONENT_NODE + "/" + "jsse" + "/";
			// Uses the application server component's own config space, which is left open here.
			JSSEComponent jsseComponent = new JSSEComponent(aJSSEConfigId, ConfigUtil.getASComponent().getIConfigSpace() );
			return new SSLConfigInfo(jsseComponent);	
		}
		else if (isRunningInCfgAgent())
		{		
			CSAgentComponent component = ConfigAgent.getAgentComponent();
			JSSEComponent jsseComponent = component.getHTTPComponent().getJSSEComponent();
			return new SSLConfigInfo(jsseComponent);
		} 
		else
		{
			// A null result makes hasSSLContext false and getSSLContext return null.
			return null;
		}
	}
}
