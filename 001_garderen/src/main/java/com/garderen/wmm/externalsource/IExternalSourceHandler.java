package com.garderen.wmm.externalsource;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.IOException;
import java.util.Map;

/**
 * Interface to handle external sources like a remote DAM The implementer returns the stream, whose
 * content will get saved to the FileVault Default implementation is to just use the URL as a source
 */

public interface IExternalSourceHandler
{
    /**
     * Key to load handlers from Context.
     */
    public String EXTERNALSOURCE_CONTENT_HANDLERS = "externalsource.content.handlers";

    /**
     * Key to get Content size from the map
     */
    String CONTENT_SIZE = "contentsize";
    
    /**
     * Key to get Content Type from the map
     */
    String CONTENT_TYPE = "contenttype";
    
    /**
     * Key to get InputStream from the map
     */
    String CONTENT_STREAM = "contentstream";

    /**
     * Gets an inputStream from external sources like a remote DAM
     * 
     * @param externalSourceURL
     * @param managedObject
     * @return a map holding the content size, type and stream
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ValidationException
     */
    Map<String,Object> getContent(String externalSourceURL, ManagedObject managedObject) throws IOException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, ValidationException;
    

}
