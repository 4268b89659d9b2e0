package com.garderen.as.server.pluggable.segment.portal;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.segment.AbstractSegmentAdmin;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.http.client.HttpClientMsg;
import com.garderen.http.client.VgnPostMethod;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * This is an implementation of Segment Admin API for getting segments from
 * OpenText Portal space.
 * 
 */
public class OpenTextPortalAdmin extends AbstractSegmentAdmin<OpenTextPortalProperties>implements ISegmentAdmin
{

	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextPortalAdmin.class);

	/**
	 * Static, so every admin instance shares one map. Each getAllSegments call replaces it, while
	 * getSegmentName reads this instance's own map, so this one is not looked up here.
	 */
	public static Map<String, String> segmentsMap = new HashMap<String, String>();

	/**
	 * Segments last fetched by this instance, keyed by segment id.
	 */
	private Map<String, String> instanceSegmentsMap = new HashMap<String, String>();

	/**
	 * Creates a new <code>OpenTextPortalAdmin</code> object.
	 * 
	 * @param props
	 *            The properties associated with this admin object
	 */
	public OpenTextPortalAdmin(OpenTextPortalProperties props)
	{
		super(props);
	}

	@Override
	public List<String> getAllSegments() throws AuthorizationException, ValidationException, ApplicationException
	{
		// Stays null if the fetch throws, so callers get null rather than an exception or an empty
		// list.
		List<String> segments = null;
		try
		{
			// If the fetch throws, neither map is replaced and the previous ones stay in place.
			Map<String, String> fetched = RequestUtil.getAllSegments(this.getProperties().getHost(), this.getProperties().getPort());
			segments = new ArrayList<String>(fetched.keySet());
			instanceSegmentsMap = fetched;
			segmentsMap = fetched;
		} catch (Throwable th)
		{
			th.printStackTrace();
		}
		return segments;
	}

	@Override
	public String getSegmentName(String segmentId)
	{
		String segmentName = null;
		// A null id returns null without a lookup. An id not present in the last fetched map also
		// gives null.
		if (segmentId != null)
		{
			segmentName = instanceSegmentsMap.get(segmentId);
		}
		return segmentName;
	}

	/**
	 * Try to invoke method getSegments on the portal.
	 * 
	 * @exception com.garderen.as.client.exception.AuthorizationException
	 *                Thrown when the user is not authenticated.
	 * @exception com.garderen.as.client.exception.ValidationException
	 *                Thrown when any of the input fields are invalid.
	 * @exception com.garderen.as.client.exception.ApplicationException
	 *                Thrown for all other errors.
	 */
	@Override
	public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException
	{
		// Validation is a POST of method=getSegments to the prefix plus /binary/vapInfo. Whatever
		// execute throws propagates unchanged.
		String uri = getUriPrefix() + "/binary/vapInfo";
		OpenTextPostMethod method = new OpenTextPostMethod(uri, "getSegments");
		method.execute();
	}

	/**
	 * Returns a boolean value indicating whether the portal can be reached or not
	 * 
	 * @exception com.garderen.as.client.exception.AuthorizationException
	 *                Thrown when the user is not authenticated.
	 * @exception com.garderen.as.client.exception.ApplicationException
	 *                Thrown for configuration and all other errors.
	 */
	@Override
	public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException
	{
		// Any exception from ping, including ApplicationException, becomes false, so a failed ping
		// never throws from here.
		try
		{
			ping();
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	private void ping() throws ApplicationException
	{
		CloseableHttpResponse httpResponse = null;
		try
		{
			if (log.isDebugEnabled())
				log.debug("ping: " + getUriPrefix());

			// Create a method instance.
			HttpHead headMethod = new HttpHead(getUriPrefix());

			RequestConfig defaultConfig = HttpClientHelper.getDefaultRequestConfig(getHttpClient());
			// Starts from the shared client's default config when there is one, so only the two
			// timeouts change. Otherwise it builds from an empty config.
			RequestConfig.Builder requestConfigBuilder = null == defaultConfig ? RequestConfig.custom() : RequestConfig.copy(defaultConfig);
			RequestConfig requestConfig = requestConfigBuilder.setConnectTimeout(PING_CONNECTION_TIMEOUT).setSocketTimeout(PING_SOCKET_TIMEOUT).build();

			// The timeouts go on a per-request context, so the shared client is not reconfigured
			// for other callers.
			HttpClientContext context = HttpClientContext.create();
			context.setRequestConfig(requestConfig);

			// Execute the method.
			httpResponse = getHttpClient().execute(headMethod, context);

			// Any HTTP status counts as reachable. Only an exception from execute fails the ping.
			if (log.isDebugEnabled())
			{
				StringBuilder sb = new StringBuilder();
				final StatusLine statusLine = httpResponse.getStatusLine();
				sb.append("ping successful with response status code: ").append(statusLine.getStatusCode());
				sb.append(" response status msg: ").append(statusLine.getReasonPhrase());
				log.debug(sb.toString());
			}
		} catch (Exception e)
		{
			// Every failure, including a timeout, is rethrown as ApplicationException naming the
			// prefix.
			MsgObject msg = HttpClientMsg.getMsgObject("7", getUriPrefix());
			throw ApplicationException.getOne(this, msg, e);
		} finally
		{
			// Close failures are ignored so they cannot replace the ping's own result or
			// exception.
			if (httpResponse != null)
			{
				try
				{
					httpResponse.close();
				} catch (Exception ignore)
				{
				}
			}
		}
	}

	/**
	 * Computed once per instance and cached, so later changes to the properties are not picked up.
	 */
	private String uriPrefix = null;

	/**
	 * @return The Uri Prefix to use to invoke methods.
	 */
	public String getUriPrefix()
	{
		if (uriPrefix == null)
		{
			String context = this.getProperties().getContext();
			String protocol = this.getProperties().getProtocol();
			String host = this.getProperties().getHost();
			String port = this.getProperties().getPort();

			if (context != null && context.startsWith("/"))
			{
				context = context.substring(1);
			}
			if (context != null && context.endsWith("/"))
			{
				context = context.substring(0, context.length() - 1);
			}
			uriPrefix = protocol + "://" + host + ":" + port + "/" + context;
		}
		return uriPrefix;
	}

	/**
	 * Returns the shared HttpClient.
	 * 
	 * @return httpClient
	 */
	private CloseableHttpClient getHttpClient()
	{
		return HttpClientHelper.getHttpClient();
	}

	/**
	 * @see com.garderen.http.client.VgnPostMethod
	 */
	public class OpenTextPostMethod extends VgnPostMethod
	{
		/**
		 * @param uri
		 *            uri for post (has query parameters)
		 * @param methodName
		 *            method to call
		 */
		public OpenTextPostMethod(String uri, String methodName)
		{
			this.setUri(uri);
			// A null or empty methodName adds no "method" parameter.
			if (!StringUtil.isEmpty(methodName))
			{
				this.addParameter("method", methodName);
			}
		}

		/**
		 * @see com.garderen.http.client.VgnPostMethod#login()
		 */
		@Override
		public void login()
		{
		}

		/**
		 * @see com.garderen.http.client.VgnPostMethod#reset()
		 */
		@Override
		public void reset()
		{
		}

	}

	/**
	 * Milliseconds, 3 seconds each. Used only by ping.
	 */
	protected static final int PING_CONNECTION_TIMEOUT = 3000;
	protected static final int PING_SOCKET_TIMEOUT = 3000;

}
