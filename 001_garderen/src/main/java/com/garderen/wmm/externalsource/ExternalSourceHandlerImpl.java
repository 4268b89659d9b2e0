/*
 * Fetches content for a URL over HTTP and returns its length, content type and open input stream
 * in a map keyed by the IExternalSourceHandler constants. Spaces in the URL are encoded before
 * connecting, and redirects are followed for this connection. Any status other than 200 closes the
 * connection, logs a message and raises a ValidationException tied to the managed object.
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

/**
 * Default implementation of external source handler. Default behavior is to use the URL (as external
 * source) . Users can implement this for external sources like DAM
 */

public class ExternalSourceHandlerImpl implements IExternalSourceHandler
{
    /**
     * Private log instance.
     */
    private static final ContextLogger logger = ContextLogger.getLogger(ExternalSourceHandlerImpl.class);

    @Override
    public Map<String,Object> getContent(String externalSourceURL, ManagedObject managedObject) throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, ValidationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("External URL in getContent is " + externalSourceURL);
            
        }
        Map<String,Object> contentMap = new HashMap<String,Object>();
        // The static follow-redirects default is captured here so the finally block can put it
        // back, whichever way the method exits.
        boolean originalFollowRedirects = HttpURLConnection.getFollowRedirects();
        try
        {
            // A null or empty URL skips the request, and the method returns an empty map.
            if (!StringUtil.isEmpty(externalSourceURL))
            {
                HttpURLConnection httpUrlconnection = null;
                // Only spaces are encoded; every other character is passed to URL as given.
                URL url = new URL(externalSourceURL.replaceAll(" ", "%20"));
                httpUrlconnection = (HttpURLConnection) url.openConnection();
                httpUrlconnection.setInstanceFollowRedirects(true);
                int httpUrlResponseCode = httpUrlconnection.getResponseCode();
                // Any code other than 200, including other 2xx codes, is treated as failure.
                if (httpUrlResponseCode != HttpURLConnection.HTTP_OK)
                {
                    httpUrlconnection.disconnect();
                    MsgObject mo = WMMMsg.getMsgObject("12");
                    logger.error(mo);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,managedObject,mo);
                }
                // The size comes from the Content-Length header and is -1 when the server sends
                // none. The stream is left open, so whoever receives the map must close it.
                contentMap.put(CONTENT_SIZE, httpUrlconnection.getContentLength());
                contentMap.put(CONTENT_TYPE, httpUrlconnection.getContentType());
                contentMap.put(CONTENT_STREAM, httpUrlconnection.getInputStream());
            }
        }
        finally
        {
            // Restore original "FollowRedirects" value:
            HttpURLConnection.setFollowRedirects(originalFollowRedirects);
        }
        return contentMap;
    }

   
}
