package com.garderen.ext.templating.client.javabean.displayview;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.ScriptedTemplatingObject;

/**
 * A display view: a renderer (path, script file or JavaScript) with parameters that content
 * components and content items may be shown with.
 */
public class DisplayView extends ScriptedTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtDisplayView";

  /** A display view has no file list of its own. */
  protected String getFilesRelationName()
  {
    return null;
  }

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return contentTypeRef(CONTENT_TYPE_NAME);
  }
}
