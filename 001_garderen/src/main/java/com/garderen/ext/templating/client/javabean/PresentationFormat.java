package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * A presentation format (content type VgnExtFormat): a name such as "default" that sites,
 * channels and pages map to templates, and the name shown for it.
 */
public class PresentationFormat extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtFormat";
  public static final String ATTR_NAME = "Name";
  public static final String ATTR_DISPLAY_NAME = "DisplayName";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  public static IPagingList findAll() throws ApplicationException, ValidationException
  {
    return ScriptedTemplatingObject.findAll(CONTENT_TYPE_NAME);
  }

  /** The formats with exactly that name. */
  public static IPagingList findByName(String name) throws ApplicationException, ValidationException
  {
    return findByAttribute(getContentTypeRef(), ATTR_NAME, name);
  }

  /** The formats whose name equals the given one, ignoring case. */
  public static IPagingList findByNameIgnoreCase(String name) throws ApplicationException, ValidationException
  {
    List<Object> found = new ArrayList<Object>();
    for (Object o : findAll().asList())
    {
      if (((PresentationFormat) o).getName().equalsIgnoreCase(name))
        found.add(o);
    }
    return new ArrayPagingList(found.toArray(new PresentationFormat[found.size()]));
  }

  /** The name of the format with that content management id, or null when there is none. */
  public static String getFormatNameFromId(String formatId) throws ApplicationException, ValidationException
  {
    if (StringUtil.isEmpty(formatId))
      return null;
    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(formatId));
    return (mo instanceof PresentationFormat) ? ((PresentationFormat) mo).getName() : null;
  }

  public String getName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_NAME);
  }

  public String getDisplayName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_DISPLAY_NAME);
  }
}
