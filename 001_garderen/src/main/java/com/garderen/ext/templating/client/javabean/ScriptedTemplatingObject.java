package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What themes and layouts share: a renderer given by a path, a managed script file or inline
 * JavaScript (scriptType 1 = JSP path, 2 = script file, 3 = JavaScript), rendering parameters,
 * and a list of files (style sheets, scripts) each known by a friendly id.
 */
public abstract class ScriptedTemplatingObject extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String ATTR_PATH = "path";
  public static final String ATTR_SCRIPT = "script";
  public static final String ATTR_JAVASCRIPT = "javascript";
  public static final String ATTR_SCRIPT_TYPE = "scriptType";
  public static final String REL_PARAMETERS = "parameters";
  public static final String ATTR_PARAMETER_NAME = "name";
  public static final String ATTR_PARAMETER_VALUE = "value";
  public static final String ATTR_FRIENDLY_ID = "FriendlyId";
  public static final String ATTR_FILE_ID = "FileId";
  /** object type attribute naming the renderer used when an object has none */
  public static final String OT_ATTR_DEFAULT_RENDERER = "vign-viewer-xslt";

  /** the relation holding the files of this object */
  protected abstract String getFilesRelationName();

  public String getPath() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_PATH);
  }

  /** The managed script file, or null when none is set or it no longer exists. */
  public StaticFile getScript() throws ApplicationException
  {
    return findFile((String) getAttributeValue(ATTR_SCRIPT));
  }

  public String getJavaScript() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_JAVASCRIPT);
  }

  /**
   * The stored script type; when unset, as the templating listener sets it on create: 1 for a
   * path, else 2 for a script file, else 3.
   */
  public int getScriptTypeSelection() throws ApplicationException
  {
    Object type = getAttributeValue(ATTR_SCRIPT_TYPE);
    if (type != null)
      return Integer.parseInt(type.toString());
    if (!StringUtil.isEmpty(getPath()))
      return 1;
    return getScript() != null ? 2 : 3;
  }

  /** The rendering parameters, by name. */
  public Map<String, String> getParameters() throws ApplicationException
  {
    Map<String, String> params = new HashMap<String, String>();
    AttributedObject[] rows = getRelations(REL_PARAMETERS);
    if (rows != null)
    {
      for (AttributedObject row : rows)
        params.put((String) row.getAttributeValue(ATTR_PARAMETER_NAME), (String) row.getAttributeValue(ATTR_PARAMETER_VALUE));
    }
    return params;
  }

  /** The ids of the files of this object, in their order. */
  public Collection<ManagedObjectVCMRef> getAllFileVCMRefs() throws ApplicationException
  {
    List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>();
    AttributedObject[] rows = getFilesRelationName() == null ? null : getRelations(getFilesRelationName());
    if (rows != null)
    {
      for (AttributedObject row : rows)
      {
        String id = (String) row.getAttributeValue(ATTR_FILE_ID);
        if (!StringUtil.isEmpty(id))
          refs.add(new ManagedObjectVCMRef(id));
      }
    }
    return refs;
  }

  /** The paths of the files of this object for the request, by friendly id, in their order. */
  protected Map<String, String> getFilePathMap(RequestContext rc) throws ApplicationException
  {
    Map<String, String> paths = new LinkedHashMap<String, String>();
    AttributedObject[] rows = getFilesRelationName() == null ? null : getRelations(getFilesRelationName());
    if (rows != null)
    {
      for (AttributedObject row : rows)
      {
        StaticFile file = findFile((String) row.getAttributeValue(ATTR_FILE_ID));
        if (file != null)
          paths.put((String) row.getAttributeValue(ATTR_FRIENDLY_ID), PageUtil.getStaticFilePath(file, rc));
      }
    }
    return paths;
  }

  /**
   * The bindings the JavaScript renderer gives the script: the rendering parameters and the
   * request context.
   */
  public Map<String, Object> prepareJavaScriptBindings(RequestContext rc) throws ApplicationException
  {
    HashMap<String, Object> bindings = new HashMap<String, Object>(getParameters());
    bindings.put("requestContext", rc);
    Map<String, Object> model = new HashMap<String, Object>();
    model.put("script_bindings", bindings);
    return model;
  }

  static StaticFile findFile(String id) throws ApplicationException
  {
    if (StringUtil.isEmpty(id))
      return null;
    try
    {
      return StaticFile.findByContentManagementId(new ManagedObjectVCMRef(id));
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ScriptedTemplatingObject.class, e);
    }
  }

  protected static ContentTypeRef contentTypeRef(String contentTypeName) throws ApplicationException
  {
    try
    {
      return new ContentTypeRef(ContentType.findByName(contentTypeName));
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ScriptedTemplatingObject.class, e);
    }
  }

  protected static IPagingList findAll(String contentTypeName) throws ApplicationException
  {
    try
    {
      return QueryManager.execute(new ContentInstanceDBQuery(contentTypeRef(contentTypeName)));
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ScriptedTemplatingObject.class, e);
    }
  }

  /** The renderer the content type names for objects that have none, or null. */
  static String getDefaultPath(String contentTypeName) throws ApplicationException
  {
    try
    {
      return (String) ContentType.findByName(contentTypeName).getAttributeValue(OT_ATTR_DEFAULT_RENDERER);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ScriptedTemplatingObject.class, e);
    }
  }

  /**
   * A static file being deleted is dropped from the objects of the type that use it: as their
   * script, or from their files.
   */
  static void handleStaticFilePreDelete(String contentTypeName, AsPrePersistenceEvent ppe)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    ManagedObject file = ppe.getManagedObject();
    // a type that is not installed has no objects that use the file
    if (file == null || file.getContentManagementId() == null || ContentType.findByName(contentTypeName) == null)
      return;
    String fileId = file.getContentManagementId().getId();
    for (Object o : findAll(contentTypeName).asList())
    {
      ScriptedTemplatingObject sto = (ScriptedTemplatingObject) o;
      boolean changed = false;
      if (fileId.equals(sto.getAttributeValue(ATTR_SCRIPT)))
      {
        sto.setAttributeValue(ATTR_SCRIPT, null);
        changed = true;
      }
      AttributedObject[] rows = sto.getRelations(sto.getFilesRelationName());
      if (rows != null)
      {
        List<AttributedObject> kept = new ArrayList<AttributedObject>();
        for (AttributedObject row : rows)
        {
          if (!fileId.equals(row.getAttributeValue(ATTR_FILE_ID)))
            kept.add(row);
        }
        if (kept.size() != rows.length)
        {
          sto.setRelations(sto.getFilesRelationName(), kept.toArray(new AttributedObject[kept.size()]));
          changed = true;
        }
      }
      if (changed)
        sto.commit();
    }
  }
}
