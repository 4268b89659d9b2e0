/*
 * Sends an HTTP GET through the shared client from HttpClientHelper and returns a 2xx body as an
 * XmlString. Every other outcome becomes a VgnRuntimeException built from catalog message "7" and
 * the request URI. A 3xx reply triggers one call to the login hook and a single retry of the same
 * request. The login and reset hooks are public and empty here, so a subclass can supply them.
 * Callers construct the request with a URI string and call execute, which closes the response on
 * every path.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class VgnGetMethod extends HttpGet {
    private static final ContextLogger log = LoggingManager.getContextLogger(VgnGetMethod.class);

    private static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
    private static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded; charset=utf-8";

    public VgnGetMethod(String uri) {
        super(uri);
        // Every request carries a form-urlencoded UTF-8 Content-Type header, even though a GET
        // sends no body.
        addHeader(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE);
    }

    public XmlString execute() {
        CloseableHttpResponse response = null;
        try {
            if (log.isDebugEnabled())
                log.debug("request = " + this.getURI());
            response = HttpClientHelper.getHttpClient().execute(this);
            HttpEntity entity = response.getEntity();
            int statusCode = response.getStatusLine().getStatusCode();

            // Only one retry happens: if the retried request also returns 3xx, it falls to the
            // non-2xx branch and fails.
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
                // Without a charset argument, EntityUtils.toString uses the charset named in the
                // response Content-Type and falls back to ISO-8859-1 when none is given.
                String s = EntityUtils.toString(entity);
                EntityUtils.consumeQuietly(entity);
                if (log.isDebugEnabled())
                    log.debug("response = " + s);
                return new XmlString(s);
            } else {
                EntityUtils.consumeQuietly(entity);
                // The exception thrown here is caught just below and passed to
                // exception(Throwable), which returns it unchanged because it is already a
                // VgnRuntimeException.
                throw exception();
            }
        } catch (Exception e) {
            // Any failure, whether an IOException from the client or a bad status, leaves through
            // here as a VgnRuntimeException.
            throw exception(e);
        } finally {
            // The variable is reassigned on retry, so this finally block closes whichever response
            // is current; close errors are ignored so they do not replace the result or the
            // original exception.
            try {
                if (response != null) {
                    response.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public String getUri() {
        // Falls back to the default request string if getURI fails, so building log and error text
        // does not throw from here.
        try {
            return getURI().toString();
        } catch (Exception ignore) {
            return super.toString();
        }
    }

    @Override
    public String toString() {
        return getUri();
    }

    public void login() {
    }

    public void reset() {
    }

    /**
     * Builds the exception for a non-2xx reply but does not throw it; reset runs first.
     */
    public VgnRuntimeException exception() {
        reset();
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg);
    }

    public VgnRuntimeException exception(Throwable e) {
        reset();
        // An exception already of this type is returned as is and keeps its own error code and
        // message.
        if (e instanceof VgnRuntimeException) {
            return (VgnRuntimeException) e;
        }
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg, e);
    }
}
