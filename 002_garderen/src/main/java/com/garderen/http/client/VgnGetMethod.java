/*
 * Runs a commons-httpclient GET that sends a form-urlencoded UTF-8 Content-Type header and returns
 * the response body as an XmlString. execute runs the request on the client from HttpClientHelper,
 * takes any 3xx as a cue to call login() and retry once, then requires a 2xx status, and releases
 * the connection on every path. Failures go through exception(), which calls reset() and wraps the
 * cause in a VgnRuntimeException; login and reset are empty hooks for subclasses.
 */
package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import org.apache.commons.httpclient.methods.GetMethod;

public class VgnGetMethod extends GetMethod {

    private static final ContextLogger log = LoggingManager.getContextLogger(VgnGetMethod.class);

    private static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";

    private static final String CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded; charset=utf-8";

    public VgnGetMethod(String uri) {
        super(uri);
        setRequestHeader(CONTENT_TYPE_HEADER_NAME, CONTENT_TYPE_HEADER_VALUE);
    }

    public XmlString execute() {
        try {
            if (log.isDebugEnabled()) {
                log.debug("request = " + getURI());
            }

            HttpClientHelper.getHttpClient().executeMethod(this);

            // A redirect is taken as a sign that a login is needed; retry once after logging in.
            if ((300 <= getStatusCode()) && (getStatusCode() <= 399)) {
                // The connection is released before the same method object is executed again.
                // There is only one retry, so a second 3xx fails the check below.
                try { releaseConnection(); } catch (Exception ignore) {}
                login();
                HttpClientHelper.getHttpClient().executeMethod(this);
            }

            // For example 200 or 204 passes, while 404, or a 302 after the retry, throws.
            if ((200 <= getStatusCode()) && (getStatusCode() <= 299))
                ;
            else
                throw exception();

            // The body is decoded with the charset the response declares.
            String xml = HttpClientHelper.getStringFromInputStream(getResponseBodyAsStream(), getResponseCharSet());
            if (log.isDebugEnabled()) {
                log.debug("response = " + xml);
            }

            return new XmlString(xml);
        }
        catch (Exception e) { throw exception(e); }
        finally { try { releaseConnection(); } catch (Exception ignore) {} }
    }

    public String getUri() {
        // getURI can throw; the fallback is the inherited toString.
        try { return getURI().toString(); }
        catch (Exception ignore) { return super.toString(); }
    }

    @Override
    public String toString() { return getUri(); }

    public VgnRuntimeException exception() {
        // A bad status throws from inside the try, and the catch passes it through
        // exception(Throwable), so reset runs twice for it.
        reset();
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg);
    }

    public VgnRuntimeException exception(Throwable e) {
        reset();
        // An existing VgnRuntimeException is returned as is, so it is never wrapped a second time.
        if (e instanceof VgnRuntimeException) return (VgnRuntimeException)e;
        MsgObject msg = HttpClientMsg.getMsgObject("7", getUri());
        return new VgnRuntimeException(HttpClientErrorCode.INVALID_RESPONSE_ERROR, msg, e);
    }

    public void login() {}
    public void reset() {}
}
