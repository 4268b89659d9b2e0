/*
 * Resolves the default project for a new content instance by returning the default logical path
 * stored in the content type's data. The request argument is not read.
 */
package com.garderen.ext.templating.ui.contentinstance;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

import javax.servlet.http.HttpServletRequest;

public class DefaultProjectResolver implements IProjectResolver {


    public DefaultProjectResolver() {}

    /* (non-Javadoc)
     * @see com.garderen.ext.templating.ui.contentinstance.IProjectResolver#getProject(javax.servlet.http.HttpServletRequest, com.garderen.as.client.javabean.ContentType)
     */
    @Override
    public String getProject(HttpServletRequest request, ContentType contentType) throws ApplicationException {
        // A null contentType, or null data, raises NullPointerException here. The path is returned
        // as stored, including null.
        String defaultProjectPath = contentType.getData().getDefaultLogicalPath();
        return defaultProjectPath;
    }

}
