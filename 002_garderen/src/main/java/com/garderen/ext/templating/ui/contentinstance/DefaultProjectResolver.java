/*
 * Uses the content type's default logical path as the project, ignoring the request.
 */
package com.garderen.ext.templating.ui.contentinstance;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

import javax.servlet.http.HttpServletRequest;

public class DefaultProjectResolver implements IProjectResolver
{

  public String getProject (HttpServletRequest request, ContentType contentType) throws ApplicationException{
    return contentType.getData().getDefaultLogicalPath();
  }

}
