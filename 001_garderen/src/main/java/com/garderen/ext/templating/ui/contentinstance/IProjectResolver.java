package com.garderen.ext.templating.ui.contentinstance;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

import javax.servlet.http.HttpServletRequest;

/**
 * Picks a default project path for a new content instance from its request and content type.
 */
public interface IProjectResolver {
    
    /**
     * @return the project path that the content instance default to 
     * @throws ApplicationException
     */
    public String getProject(HttpServletRequest request, ContentType contentType)
            throws ApplicationException;

}
