/*
 * Checks that a remote segment provider is reachable by sending an HTTP HEAD request to a ping
 * image under a base URI built from the provider's protocol, host, port and context properties.
 * validateInstance lets a ping failure propagate as an ApplicationException, while isAdminReady
 * turns it into false, which AbstractSegmentAdmin.getDiagnostic then reports. When any of the four
 * properties is empty there is no base URI, the ping is skipped, and the instance counts as valid
 * and ready.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.http.client.HttpClientMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;

import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * An AbstractSegmentAdmin base class that is used by all remote segment providers.
 *
 */
public abstract class RemoteSegmentAdmin<T extends RemoteSegmentProperties> extends AbstractSegmentAdmin<T> implements ISegmentAdmin 
{
	private static final ContextLogger log = LoggingManager.getContextLogger(RemoteSegmentAdmin.class);
	
	private static final String pingUriSuffix = "images/ping.png";

	/**
	 * Cached once built; it stays null while a needed property is empty, so the URI is rebuilt on
	 * each call until all four are set.
	 */
	private String uriPrefix = null;

	/**
	 * Used as the connect and socket timeouts of the ping, in milliseconds.
	 */
	protected static final int PING_CONNECTION_TIMEOUT = 3000;
	protected static final int PING_SOCKET_TIMEOUT = 3000;

	public RemoteSegmentAdmin(T properties)
	{
		super(properties);
	}

	public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException
	{
		ping();
	}
	
	public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException
	{
		try
		{
			ping();
			return true;
		}
		catch (Exception e) { }
		return false;
		
	}

	private void ping() throws ApplicationException
	{
		if (getUriPrefix() != null)
		{
			String uri = getUriPrefix() + "/" + pingUriSuffix;
			CloseableHttpResponse httpResponse = null;
			try
			{
				if (log.isDebugEnabled())
					log.debug("ping: " + uri);
				
				/* use head method to avoid loading anything but a header */
				HttpHead headMethod = new HttpHead(uri);
				
				RequestConfig defaultConfig =  com.garderen.util.HttpClientHelper.getDefaultRequestConfig(getHttpClient());
				// Starting from a copy of the client's default config keeps its other settings and
				// overrides only the two timeouts for this request.
				RequestConfig.Builder requestConfigBuilder = defaultConfig == null ? RequestConfig.custom() : RequestConfig.copy(defaultConfig);
				RequestConfig requestConfig = requestConfigBuilder.setConnectTimeout(PING_CONNECTION_TIMEOUT).setSocketTimeout(PING_SOCKET_TIMEOUT).build();
				
				HttpClientContext context = HttpClientContext.create();
				context.setRequestConfig(requestConfig);
				
				// Any returned response counts as success whatever its status code; only an
				// exception fails the ping.
				httpResponse = getHttpClient().execute(headMethod, context);

				if (log.isDebugEnabled())
				{
					StringBuilder sb = new StringBuilder();
					StatusLine statusLine = httpResponse.getStatusLine();
					sb.append("ping successful with response status code: ")
					          .append(statusLine.getStatusCode());
					sb.append(" response status msg: ").append(statusLine.getReasonPhrase());
					log.debug(sb.toString());
				}
			}
			catch (Exception e)
			{
				// Every failure, timeouts included, is wrapped into an ApplicationException that
				// carries the ping URI.
				MsgObject msg = HttpClientMsg.getMsgObject("7", uri);
				throw ApplicationException.getOne(this, msg, e);
			}
			finally
			{
				if (httpResponse != null)
					try{ httpResponse.close(); }catch(Exception ex){}
			}
		}
	}

	public String getUriPrefix()
	{
		if (uriPrefix == null)
		{
			String context = getProperties().getContext();
			String protocol = getProperties().getProtocol();
			String host = getProperties().getHost();
			String port = getProperties().getPort();

			if ((StringUtil.isEmpty(protocol)) || (StringUtil.isEmpty(host)) || (StringUtil.isEmpty(port)) || (StringUtil.isEmpty(context)))
			{
				return null;
			}
			if ((context != null) && (context.startsWith("/")))
			{
				context = context.substring(1);
			}
			if ((context != null) && (context.endsWith("/")))
			{
				context = context.substring(0, context.length() - 1);
			}
			uriPrefix = protocol + "://" + host + ":" + port + "/" + context;
		}
		return uriPrefix;
	}

	private CloseableHttpClient getHttpClient() {
		return HttpClientHelper.getHttpClient();
	}

}
