package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.RequestContext;
import java.util.Map;

/**
 * A region layout of the templating system: its renderer, parameters and files.
 */
public class RegionLayout extends ScriptedTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtRegionLayout";
  public static final String REL_FILES = "RegionLayoutFiles";

  protected String getFilesRelationName()
  {
    return REL_FILES;
  }

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return contentTypeRef(CONTENT_TYPE_NAME);
  }

  /** The paths of the files for the request, by friendly id. */
  public Map<String, String> getRegionLayoutFilePathMap(RequestContext rc) throws ApplicationException
  {
    return getFilePathMap(rc);
  }

  public static void handleStaticFilePreDelete(AsPrePersistenceEvent ppe)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    handleStaticFilePreDelete(CONTENT_TYPE_NAME, ppe);
  }

  /** The renderer used when there is no region layout, or null. */
  public static String getDefaultPath() throws ApplicationException
  {
    return getDefaultPath(CONTENT_TYPE_NAME);
  }

  public static com.garderen.as.client.javabean.IPagingList getAllRegionLayouts()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return findAll(CONTENT_TYPE_NAME);
  }
}
