/*
 * Wraps a commons-httpclient POST that sends a UTF-8 form-encoded body and returns the response
 * body as an XML-backed Result. Callers set the target with setUri, add form parameters, then call
 * execute. It picks a client by HTTP version, sends the request once more after a 3xx reply via
 * the login hook, rejects non-2xx codes and releases the connection in a finally block. Failures
 * surface as VgnRuntimeException carrying the request rendered by getUri. The login and reset
 * hooks are empty here, so subclasses supply any behaviour.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import java.util.StringTokenizer;

import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PostMethod;

public class VgnPostMethod extends PostMethod
{

	private static final ContextLogger log = LoggingManager.getContextLogger(VgnPostMethod.class);

	public static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
	public static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded; charset=utf-8";
	public static final String CHARSET_UTF8 = "UTF-8";

	/**
	 * Defaults to HTTP/1.1; execute asks HttpClientHelper for a version-specific client only when
	 * this value differs.
	 */
	private HttpVersion mHttpVersion = HttpVersion.HTTP_1_1;

	public VgnPostMethod()
	{
		setRequestHeader(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE);
	}

	public VgnPostMethod(final String query)
	{
		this();
		setUri(query);
	}

	public VgnPostMethod(final String query, final HttpVersion httpVersion)
	{
		this();
		setUri(query);
		setHttpVersion(httpVersion);
	}

	public void setUri(final String query)
	{
		try
		{
			// The false flag tells commons-httpclient the string is not already escaped, so it
			// escapes it; a malformed string becomes an unchecked VgnRuntimeException.
			super.setURI(new URI(query, false));
		}
		catch (URIException e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	public void setHttpVersion(HttpVersion httpVersion)
	{
		this.mHttpVersion = httpVersion;
	}

	public String getUri()
	{
		try
		{
			StringBuilder sb = new StringBuilder(getURI().toString());
			NameValuePair[] params = getParameters();
			if (params.length > 0)
			{
				sb.append("?");
			}
			for (int i = 0; i < params.length; i++)
			{
				sb.append(params[i].getName()).append("=").append(params[i].getValue()).append("&");
			}
			if (params.length > 0)
			{
				// Drops the trailing "&" left by the loop; the guard keeps a parameter-less URI
				// intact.
				sb.setLength(sb.length() - 1);
			}
			return sb.toString();
		}
		catch (URIException e)
		{
			MsgObject msg = HttpClientMsg.getMsgObject("1", e);
			throw new VgnRuntimeException(HttpClientErrorCode.UNKNOWN, msg, e);
		}
	}

	public void addParameters(final String query)
	{
		StringTokenizer tokens = new StringTokenizer(query, "&");
		while (tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			// The limit of 2 keeps any later "=" in the value, so "k=a=b" adds k with value "a=b";
			// each token must contain "=", or parts[1] throws ArrayIndexOutOfBoundsException.
			String[] parts = token.split("=", 2);
			addParameter(parts[0], parts[1]);
		}
	}

	public Result execute()
	{
		try
		{
			if (log.isDebugEnabled())
			{
				log.debug("request = " + this.toString());
			}
			if (this.mHttpVersion != HttpVersion.HTTP_1_1)
			{
				HttpClientHelper.getHttpClient(mHttpVersion).executeMethod(this);
			}
			else
			{
				HttpClientHelper.getHttpClient().executeMethod(this);
			}
			// A redirect status frees the connection, runs the login hook and sends the same
			// request once more; the new status is then checked by the test below.
			if (300 <= getStatusCode() && getStatusCode() <= 399)
			{
				try
				{
					releaseConnection();
				}
				catch (Exception ignore)
				{
				}
				login();
				HttpClientHelper.getHttpClient().executeMethod(this);
			}
			if (200 > getStatusCode() || getStatusCode() > 299)
			{
				throw exception();
			}
			// The body is read here, before the finally block releases the connection.
			String xml = HttpClientHelper.getStringFromInputStream(getResponseBodyAsStream(), CHARSET_UTF8);
			if (log.isDebugEnabled())
			{
				log.debug("response = " + xml);
			}
			return new Result(xml);
		}
		catch (Exception e)
		{
			// Exceptions thrown above go through exception(cause), so the reset hook runs and the
			// message names the request URI.
			throw exception(e);
		}
		finally
		{
			try
			{
				releaseConnection();
			}
			catch (Exception ignore)
			{
			}
		}
	}

	public VgnRuntimeException exception()
	{
		// The reset hook runs before the message is built, so an override acts before getUri
		// renders the request.
		reset();
		MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
		return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg);
	}

	public VgnRuntimeException exception(Throwable cause)
	{
		reset();
		MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
		return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg, cause);
	}

	protected VgnRuntimeException _exception(Throwable cause)
	{
		return exception(cause);
	}

	public void login()
	{
	}

	public void reset()
	{
	}

	public String toString()
	{
		try
		{
			// Falls back to the default Object form if rendering the URI throws.
			return this.getUri();
		}
		catch (Throwable localThrowable)
		{
		}
		return super.toString();
	}

	// Result 클래스는 VgnPostMethod의 멤버 클래스다. 이 클래스는 VgnPostMethod 클래스의 서브 클래스가 아니다
	public class Result extends XmlString
	{

		public Result(final String xml)
		{
			super(xml);
		}

		public VgnRuntimeException exception(final MsgObject msg)
		{
			// Passes the exception XmlString builds for msg through the enclosing request, so it
			// is wrapped with the request URI and the reset hook runs.
			return VgnPostMethod.this._exception(super.exception(msg));
		}

	}

}
