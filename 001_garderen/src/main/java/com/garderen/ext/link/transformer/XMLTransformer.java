/*
 * Converts XML content strings into property maps of content instances and back. Parsing takes the
 * root tag name as the content type name and imports the XML into a ContentInstance. Serializing
 * builds XML from nested maps and then removes the prologue. The class also collects managed
 * objects that linking attributes reference, by walking an instance's relations recursively. It
 * can rewrite those references through an update map and serialize the result again. No instance
 * state is kept between calls.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.StringUtil;
import com.garderen.util.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XMLTransformer implements ITransformer
{
  private static final long serialVersionUID = -7405576596250819804L;

  public XMLTransformer()
  {
  }

  public Map<String, Object> toPropertyMap(String xmlName, String contentString)
    throws ApplicationException, ValidationException
  {
    StringBuffer xmlString = new StringBuffer();
    // Empty content with a type name becomes an empty root element, e.g. "Article" gives "<?xml
    // version="1.0"?><Article/>"; with no name either, an empty map is returned.
    if (StringUtil.isEmpty(contentString)) {
      contentString = "";

      if (StringUtil.isEmpty(xmlName)) {
        return new HashMap<String, Object>();
      }
      xmlString.append("<?xml version=\"1.0\"?>");
      xmlString.append("<").append(xmlName).append("/>");
    }
    else if (!contentString.startsWith("<?"))
    {
      xmlString.append("<?xml version=\"1.0\"?>");
    }
    xmlString.append(contentString);

    ContentInstance ci = getContentInstance(xmlString.toString());
    return AsObjectMappingConstants.convertToPropertyMap(ci);
  }

  /**
   * Expects "objectTypeXmlName" to name the root element and "userData" to hold its attribute map;
   * without a name the result is "".
   */
  public String toContentString(Map<String, Object> propertyMap)
    throws ApplicationException, ValidationException
  {
    String ret = "";
    String ctName = (String)propertyMap.get("objectTypeXmlName");
    Map<String,Object> attributeMap = (Map)propertyMap.get("userData");
    if (!StringUtil.isEmpty(ctName))
    {
      ret = getContentInstanceXml(ctName, attributeMap);
      if (ret != null) 
      {
        // Drops the prologue by cutting at the first '<' after "<?", e.g. "<?xml
        // version="1.0"?><Article>..." becomes "<Article>...".
        int xmlStart = ret.indexOf("<?");
        ret = ret.substring(ret.indexOf("<", xmlStart+1));
      }
      else
      {
        ret = "";
      }
    }
    return ret;
  }

  /**
   * The whole content string is treated as a single element.
   */
  public List<String> getAllElements(String contentString)
    throws ApplicationException, ValidationException
  {
    List<String> ret = new ArrayList<String>();
    ret.add(contentString);
    return ret;
  }

  public String getFirstElement(String contentString)
    throws ApplicationException, ValidationException
  {
    return contentString;
  }

  /**
   * Null or empty input is returned unchanged; any other input without "<?" at the start gets a
   * prologue added.
   */
  public String toXml(String objectTypeName, String xmlString)
    throws ApplicationException, ValidationException
  {
    String ret = xmlString;
    if (!StringUtil.isEmpty(ret) && !ret.startsWith("<?"))
      ret = "<?xml version=\"1.0\"?>" + ret;
    return ret;
  }

  /**
   * Gives an empty list when xmlName is null or names no content type. Duplicates are removed
   * through a HashSet, so list order follows set iteration.
   */
  public List<ManagedObjectVCMRef> getLinkedManagedObjects(String xmlName, String contentString)
    throws ApplicationException, ValidationException
  {
    List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
    Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();

    if (xmlName != null) {
      ContentType ct = ContentType.findByName(xmlName);
      if (ct != null) {
        ContentInstance ci = getContentInstance(toXml(xmlName, contentString));
        walk(ci, ci, set);
      }
    }
    ret.addAll(set);
    return ret;
  }

  /**
   * Recursive. mo stays the same at every level and only acts as a null guard, while iao moves
   * down through related objects. For each attribute whose definition yields a linker, the
   * references it finds are added to set.
   */
  private void walk(ManagedObject mo, IAttributedObject iao, Set<ManagedObjectVCMRef> set)
    throws ApplicationException, ValidationException
  {
    if (mo != null) {
      AttributeData[] adArray = iao.getAttributes();
      if (adArray != null) {
        for (AttributeData ad : adArray) {
          AttributeDefinitionData add = ad.getAttributeDefinition();
          AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker.createInstance(add);
          if (mol != null) {
            set.addAll(mol.getReferencedManagedObjects(ad.getValue()));
          }
        }
      }

      // Assumes every attributed object here also implements IRelatedAttribute, and recurses into
      // each object of each named relation.
      String[] relationNames = ((IRelatedAttribute)iao).getRelationNames();
      for (String relationName : relationNames) {
        AttributedObject[] aoArray = ((IRelatedAttribute)iao).getRelations(relationName);
        if (aoArray != null)
          for (AttributedObject ao : aoArray)
            walk(mo, ao, set);
      }
    }
  }

  /**
   * Does nothing and returns contentString unless the name, the content and a non-empty updateMap
   * are all present and the name resolves to a content type.
   */
  public String updateLinkedObjects(String xmlName, String contentString, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap)
    throws ApplicationException, ValidationException
  {
    String ret = contentString;
    if ((!StringUtil.isEmpty(xmlName)) && (!StringUtil.isEmpty(contentString)) && (updateMap != null) && (!updateMap.isEmpty())) {
      ContentType ctForm = ContentType.findByName(xmlName);
      if (ctForm != null) {
        String xml = toXml(xmlName, contentString);
        try {
          ContentInstance ci = (ContentInstance)ManagedObject.importXML((ObjectTypeRef)ctForm.getManagedObjectRef(), xml, false);
          ObjectType ot = ci.getObjectType();
          // Rewrites links in place, using the linking widgets of the instance's own object type.
          AttributeDefinitionDataLinker.updateManagedObject(ci, AttributeDefinitionDataLinker.getLinkingWidgetMap(ot), updateMap);
          Map<String,Object> propertyMap = AsObjectMappingConstants.convertToPropertyMap(ci);
          // The type name is put back in so that toContentString can name the root element; its
          // output carries no prologue.
          propertyMap.put("objectTypeXmlName", ci.getObjectType().getData().getName());
          ret = toContentString(propertyMap);
        }
        catch (AuthorizationException e) {
          throw ApplicationException.getOne(this, e);
        }
      }
    }
    return ret;
  }

  public List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName, String contentString)
    throws ApplicationException, ValidationException
  {
    return getLinkedManagedObjects(xmlName, contentString);
  }

  /**
   * Returns the name of the first tag after any prologue; returns null if
   * the string is empty or no tag end is found.
   */
  public String getFirstTagName(String xmlString)
  {
    // Returns the name in the first tag after any prologue, up to whitespace, '/' or '>'. For
    // example, "<?xml version=\"1.0\"?><Article>..." yields "Article". Without a prologue, the
    // string is assumed to start with '<'.
    String ret = null;
    if (!StringUtil.isEmpty(xmlString)) {
      int start = 0;
      // check for prologue
      int endPrologue = xmlString.indexOf("?>");
      if (endPrologue > -1) {
        start = xmlString.indexOf("<",endPrologue);
      }
      int end = xmlString.indexOf(">",start);
      if (end > start)
        ret = xmlString.substring(start+1,end).split("[\\s/]", 2)[0];
    }
    return ret;
  }
  
  public ContentInstance getContentInstance(String xmlString)
    throws ApplicationException
  {
    ContentInstance ret = null;
    // The first tag names the content type. When no tag can be found, null is returned and nothing
    // is imported.
    String ctName = getFirstTagName(xmlString);
    if (ctName != null) {
      try {
        ContentType ct = ContentType.findByName(ctName);
        // Validation and authorization errors both surface as ApplicationException.
        ret = (ContentInstance)ContentInstance.importXML(new ContentTypeRef(ct), xmlString, false);
      }
      catch (ValidationException e) {
        throw ApplicationException.getOne(this, e);
      }
      catch (AuthorizationException e) {
        throw ApplicationException.getOne(this, e);
      }
    }
    return ret;
  }

  /**
   * Returns the instance's "userData" map, or an empty map when there is no instance or no user
   * data.
   */
  public Map<String, Object> getAttributeMap(String xmlString)
    throws ApplicationException, ValidationException
  {
    Map<String,Object> attributeMap = new HashMap<String, Object>();
    ContentInstance ci = getContentInstance(xmlString);
    if (ci != null) {
      Map<String, Object> ciMap = AsObjectMappingConstants.convertToPropertyMap(ci);
      Object userData = ciMap.get("userData");
      if (userData != null)
        attributeMap = (Map)userData;
    }
    return attributeMap;
  }

  /**
   * Output always starts with a prologue; callers that need the bare element strip it, as
   * toContentString does.
   */
  public String getContentInstanceXml(String ctName, Map<String,Object> ciMap)
  {
    StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>");
    getContentInstanceXml(sb, ctName, ciMap);
    return sb.toString();
  }

  @SuppressWarnings("unchecked")
  private void getContentInstanceXml(StringBuffer sb, String parentNode, Map<String,Object> ciMap)
  {
    sb.append("<").append(parentNode).append(">");
    for (String key : ciMap.keySet()) {
      Object value = ciMap.get(key);
      if (value != null) {
        if (value instanceof List) {
          List list = (List)value;
          for (Object element : list) {
            if (Map.class.isInstance(element)) {
              Map<String, Object> relationMap = (Map)element;
              getContentInstanceXml(sb, key, relationMap);
            }
            else if (element != null) {
              sb.append("<").append(key).append(">");
              String valueString = element.toString();
              // Text that already starts as a CDATA section is written as it is; all other text
              // goes through XmlUtil.xmlEscape.
              valueString = valueString.startsWith("<![CDATA[") ? valueString : XmlUtil.xmlEscape(element.toString());
              sb.append(valueString);
              sb.append("</").append(key).append(">");
            }
          }
        } else {
          sb.append("<").append(key).append(">");
          String valueString = value.toString();
          valueString = valueString.startsWith("<![CDATA[") ? valueString : XmlUtil.xmlEscape(value.toString());
          sb.append(valueString);
          sb.append("</").append(key).append(">");
        }
      } else {
        sb.append("<").append(key).append("/>");
      }
    }
    sb.append("</").append(parentNode).append(">");
  }

  /**
   * Returns the part of the source before the last occurrence of the placement path, e.g. source
   * "/static/img/a.png" with placement "/img/a.png" gives "/static". Returns null when the file,
   * placement path or source is null or empty.
   */
  protected String getStaticFileUrlPathPrefix(WrappedFile wf)
  {
    String urlPathPrefix = null;

    if (wf != null) {
      String placementPath = wf.getPlacementPath();

      if ((placementPath != null) && (!(placementPath.isEmpty()))) {
        String src = wf.getSource();

        if ((src != null) && (!(src.isEmpty()))) {
          urlPathPrefix = src.substring(0, src.lastIndexOf(placementPath));
        }
      }
    }

    return urlPathPrefix;
  }

  /**
   * Removes the manager's default URL path prefix when the source starts with it. Returns null for
   * a null source or for a source that matches neither that prefix nor "/NDFS_".
   */
  protected String getPlacementPathFromSource(String source)
  {
    String placementPath = null;

    if (source != null) {
      String defaultUrlPathPrefix = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();

      if (source.startsWith(defaultUrlPathPrefix)) {
        placementPath = source.substring(defaultUrlPathPrefix.length());
      } else if (source.startsWith("/NDFS_"))
      {
        // Searches from index 1, after the leading character. When nothing is found, the placement
        // path is "" rather than null.
        int placementStart = source.indexOf(47, 1);
        if (placementStart != -1) {
          placementPath = source.substring(placementStart);
        } else {
          placementPath = "";
        }
      }
    }

    return placementPath;
  }
}
