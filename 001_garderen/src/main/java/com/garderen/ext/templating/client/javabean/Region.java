package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.ext.templating.util.ContentUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A region of a page or template: its layout and the content components shown in it, in order.
 */
public class Region extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtRegion";
  public static final String ATTR_ID = "Id";
  public static final String ATTR_REGION_NAME = "RegionName";
  public static final String ATTR_SELECTED_LAYOUT = "selectedLayout";
  public static final String RELATION_REGION_COMPONENTS = "RegionComponents";
  public static final String ATTR_CONTENT_COMPONENT_ID = "ContentComponentId";
  public static final String ATTR_SEQUENCE_ID = "sequenceId";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  public String getId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_ID);
  }

  /** The layout chosen for the region, or null. */
  public RegionLayout getSelectedLayout() throws ApplicationException
  {
    String layoutId = (String) getAttributeValue(ATTR_SELECTED_LAYOUT);
    return layoutId == null ? null : (RegionLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(layoutId));
  }

  /** The ids of the content components of the region, by sequence. */
  public List<String> getContentComponents() throws ApplicationException
  {
    AttributedObject[] relations = getRelations(RELATION_REGION_COMPONENTS);
    TreeMap<Integer, List<String>> bySequence = new TreeMap<Integer, List<String>>();
    for (int i = 0; relations != null && i < relations.length; i++)
    {
      Object sequence = relations[i].getAttributeValue(ATTR_SEQUENCE_ID);
      Integer key = sequence == null ? 0 : Integer.valueOf(sequence.toString());
      if (!bySequence.containsKey(key))
      {
        bySequence.put(key, new ArrayList<String>());
      }
      bySequence.get(key).add((String) relations[i].getAttributeValue(ATTR_CONTENT_COMPONENT_ID));
    }
    List<String> ids = new ArrayList<String>();
    for (List<String> sameSequence : bySequence.values())
    {
      ids.addAll(sameSequence);
    }
    return ids;
  }
}
