/*
 * Builds a form-urlencoded POST whose parameters live only in its UTF-8 request entity, sends it
 * through the shared client from HttpClientHelper and returns a 2xx body as a Result. Parameters
 * are added one at a time or from an "a=1&b=2" string. Each addition parses the current entity
 * back into pairs, appends the new pair and replaces the entity, so the entity is the only store
 * of parameters. A 3xx reply triggers the login hook and one retry. Other replies and failures
 * become VgnRuntimeException with catalog message "7" and a URI rebuilt from the parameters, and
 * Result routes its own XML errors back through the same path.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class VgnPostMethod extends HttpPost {
    private static final ContextLogger log = LoggingManager.getContextLogger(VgnPostMethod.class);

    public static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
    public static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded; charset=utf-8";
    public static final String MIME_TYPE = "application/x-www-form-urlencoded";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Every constructor goes through here, so the form Content-Type header is always present
     * before the URI is set.
     */
    public VgnPostMethod() {
        addHeader(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE);
    }

    public VgnPostMethod(String uri) {
        this();
        setUri(uri);
    }

    public VgnPostMethod(String uri, HttpVersion httpVersion) {
        this();
        setUri(uri);
        setHttpVersion(httpVersion);
    }

    /**
     * A malformed string, such as one containing a space, fails in the URI constructor and is
     * rethrown unchecked with the URISyntaxException as cause.
     */
    public void setUri(String uri) {
        try {
            super.setURI(new URI(uri));
        } catch (URISyntaxException e) {
            throw new VgnRuntimeException(e);
        }
    }

    public void setHttpVersion(HttpVersion httpVersion) {
        this.setProtocolVersion(httpVersion);
    }

    public String getUri() {
        try {
            StringBuilder sb = new StringBuilder(this.getURI().toString());
            List<NameValuePair> parameters = getParameters();
            if (parameters.size() > 0) {
                sb.append("?");
            }
            for (NameValuePair param : parameters) {
                sb.append(param.getName()).append("=").append(param.getValue()).append("&");
            }
            if (parameters.size() > 0) {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            MsgObject msg = HttpClientMsg.getMsgObject("1", e);
            throw new VgnRuntimeException(HttpClientErrorCode.UNKNOWN, msg, e);
        }
    }

    public void addParameters(String parameters) {
        StringTokenizer pairs = new StringTokenizer(parameters, "&");
        while (pairs.hasMoreTokens()) {
            // The limit of 2 keeps any later "=" in the value, so "q=a=b" gives name "q" and value
            // "a=b". Each pair must contain "=", and the tokenizer skips the empty pairs produced
            // by "&&".
            String[] params = pairs.nextToken().split("=", 2);
            addParameter(params[0], params[1]);
        }
    }

    public void addParameter(String name, String value) {
        try {
            // Parsing and re-encoding the whole list on each call keeps earlier pairs in order and
            // allows duplicate names; the work grows with the number of parameters already
            // present.
            List<NameValuePair> params = getParameters();
            params.add(new BasicNameValuePair(name, value));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, CHARSET_UTF8);
            setEntity(entity);
        } catch (IOException e) {
            MsgObject msg = HttpClientMsg.getMsgObject("1", e);
            throw new VgnRuntimeException(HttpClientErrorCode.IO_ERROR, msg, e);
        }
    }

    /**
     * Returns a new modifiable list each time, empty when no entity is set, so callers can add to
     * it without changing the request until setEntity runs.
     */
    public List<NameValuePair> getParameters() throws IOException {
        List<NameValuePair> parameters = null;
        HttpEntity httpEntity = getEntity();
        if (httpEntity != null) {
            parameters = new ArrayList<NameValuePair>(URLEncodedUtils.parse(httpEntity));
        }
        return parameters == null ? new ArrayList<NameValuePair>() : parameters;
    }

    public Result execute() {
        CloseableHttpResponse response = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("request = " + this.toString());
            }

            response = HttpClientHelper.getHttpClient().execute(this);
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();

            // Only one retry happens: a second 3xx is treated as an error below.
            if ((300 <= statusCode && statusCode <= 399)) {
                // on a redirect, log in and retry the request
                EntityUtils.consumeQuietly(entity);
                try {
                    response.close();
                } catch (Exception ignore) {
                }
                login();
                response = HttpClientHelper.getHttpClient().execute(this);
                statusCode = response.getStatusLine().getStatusCode();
                entity = response.getEntity();
            }

            if (200 <= statusCode && statusCode <= 299) {
                // The body is decoded as UTF-8 when the response names no charset.
                String s = EntityUtils.toString(entity, CHARSET_UTF8);
                if (log.isDebugEnabled()) {
                    log.debug("response = " + s);
                }
                EntityUtils.consumeQuietly(entity);
                return new Result(s);
            } else {
                // The entity of a non-2xx reply is left for the close in the finally block.
                throw exception();
            }
        } catch (Exception e) {
            // Unlike the GET method's version, exception(Throwable) here wraps every throwable, so
            // the exception thrown just above arrives inside a second one that carries it as
            // cause.
            throw exception(e);
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Empty hook called before the single retry after a 3xx; a subclass can override it to act
     * before the request is resent.
     */
    public void login() {
    }

    /**
     * Empty hook run at the start of both exception builders.
     */
    public void reset() {
    }

    public VgnRuntimeException exception() {
        reset();
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg);
    }

    public VgnRuntimeException exception(Throwable e) {
        reset();
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg, e);
    }

    /**
     * Gives the inner Result a route to exception(Throwable), so a subclass override of exception
     * also governs errors raised while reading the result.
     */
    protected VgnRuntimeException _exception(Throwable e) {
        return exception(e);
    }

    /**
     * As a non-static inner class, each Result is bound to the request that produced it.
     */
    public class Result extends XmlString {
        public Result(String xml) {
            super(xml);
        }

        @Override
        public VgnRuntimeException exception(MsgObject msg) {
            // The error XmlString builds for a bad result is passed through the enclosing request,
            // which runs reset and rewraps it with the request URI.
            return VgnPostMethod.this._exception(super.exception(msg));
        }
    }

    @Override
    public String toString() {
        // getUri can throw VgnRuntimeException while parsing the entity, so toString falls back to
        // the default request string; the debug log in execute relies on this.
        try {
            return getUri();
        } catch (Throwable t) {
            return super.toString();
        }
    }
}
