/*
 * Fetches the content behind an external URL over HTTP or HTTPS and returns its length, type and
 * body stream in a map. A null or empty URL returns an empty map. A response other than 200
 * disconnects, logs the catalog message and throws a ValidationException tied to the given managed
 * object. Whatever the outcome, the finally block writes back the global follow-redirects flag
 * read on entry.
 */
package com.garderen.wmm.externalsource;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.wmm.WMMMsg;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import sun.net.www.protocol.https.Handler;

/**
 * Implementation of the IExternalSourceHandler interface.
 */
public class ExternalSourceHandlerImpl implements IExternalSourceHandler
{
    private static final ContextLogger logger = ContextLogger.getLogger(ExternalSourceHandlerImpl.class);

    /**
     * Provides a way to access external source contents in any type of the Video.
     * <p>
     * 
     * @param externalSourceURL the URL for the file
     * @param managedObject the managedObject in whose context this operation is being done.
     * @return the Map containing keys 'contenttype', 'contentsize', and 'contentstream'
     */
    public Map<String, Object> getContent(String externalSourceURL, ManagedObject managedObject) throws IOException, ClassNotFoundException,
                IllegalAccessException, InstantiationException, ValidationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("External URL in getContent is " + externalSourceURL);
        }
        Map<String, Object> contentMap = new HashMap<String, Object>();
        // Read before any connection is made, so that the finally block can restore it.
        boolean originalFollowRedirects = HttpURLConnection.getFollowRedirects();
        try
        {
            if (!StringUtil.isEmpty(externalSourceURL))
            {
                HttpURLConnection httpUrlconnection = null;
                URL url = new URL(externalSourceURL.replaceAll(" ", "%20"));
                // For https, the URL is rebuilt with an explicit protocol handler and a null
                // context, applying the same space encoding.
                if ("https".equalsIgnoreCase(url.getProtocol()))
                {
                    httpUrlconnection = (HttpURLConnection)new URL(null, externalSourceURL.replaceAll(" ", "%20"), new Handler()).openConnection();
                }
                else
                {
                    httpUrlconnection = (HttpURLConnection)url.openConnection();
                }
                // Sets redirect following for this connection only, not the global default.
                httpUrlconnection.setInstanceFollowRedirects(true);
                // Sends the request. Any redirects are followed first, so this is the final
                // response's code.
                int httpUrlResponseCode = httpUrlconnection.getResponseCode();
                if(httpUrlResponseCode != HttpURLConnection.HTTP_OK)
                {
                    // The connection is closed here because on this path no stream is handed back
                    // to the caller.
                    httpUrlconnection.disconnect();
                    MsgObject mo = WMMMsg.getMsgObject(WMMMsg.ERROR_GETTING_EXTERNAL_CONTENT);
                    logger.error(mo);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, managedObject, mo);                    
                }
                // Stored as a boxed Integer. The value is -1 when the server sends no length.
                contentMap.put("contentsize", httpUrlconnection.getContentLength());
                contentMap.put("contenttype", httpUrlconnection.getContentType());
                // The stream is returned open and the connection is not disconnected, so the
                // caller must read and close it.
                contentMap.put("contentstream", httpUrlconnection.getInputStream());
            }
        }
        finally
        {
            HttpURLConnection.setFollowRedirects(originalFollowRedirects);
        }
        return contentMap;
    }
}
