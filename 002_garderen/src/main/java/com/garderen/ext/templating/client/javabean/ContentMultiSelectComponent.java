/*
 * Models a component that links to several content items through a named relation, where each
 * relation row holds the linked item's id and an optional ordering index. getReferencedItemsVcmId
 * puts those ids in order, and getReferencedItems resolves them to managed objects. getResults and
 * toXML both build on that array. toXML takes the superclass XML and replaces each linked-id
 * element with the XML of the matching resolved item, so output order follows the sorted id order.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class ContentMultiSelectComponent extends ContentComponent
  implements IReferencedItems
{
  private static ContextLogger log = LoggingManager.getContextLogger(ContentSelectComponent.class);

  /**
   * getCtName returns the same literal instead of this constant, and getRelationName,
   * getRelationAttrName, getOrderingAttrName and getReferencedItemAttrName do the same for the
   * constants below, so each pair must stay equal when either one changes.
   */
  public static final String CT_NAME = "VgnExtMultiSelect";

  public static final String REL_LINKED_ASSETS = "TEMPLATING-VGNEXTMULTISELECTCOMP";

  public static final String ATTR_RELATION = "linkedAssetsParentId";

  public static final String ATTR_ORDERING = "linkedAssetsIndex";

  public static final String ATTR_LINKED_ASSET = "linkedAssetsLinkedId";

  public ContentMultiSelectComponent()
  {
    if (log.isDebugEnabled())
      log.debug("ContentSelectComponent constructor called...");
  }

  public String getCtName()
  {
    return "VgnExtMultiSelect";
  }

  /**
   * Rows with a distinct index come first, in ascending index order. Rows whose index is missing
   * or repeats an earlier one follow in relation order. Example: indices 2, 0, none, 2 on ids A,
   * B, C, D give {0:B, 2:A} and then [C, D], so the result is [B, A, C, D]. The array length
   * always equals the number of relation rows, and no relations gives an empty array.
   */
  public String[] getReferencedItemsVcmId() throws ApplicationException {
    TreeMap treeMap = new TreeMap();
    ArrayList unorderedItems = new ArrayList();
    String[] idArray;
    AttributedObject[] aoArray = getRelations(getRelationName());
    if (aoArray != null) {
      idArray = new String[aoArray.length];
      for (int i = 0; i < aoArray.length; i++) {
        // The cast assumes the ordering attribute is stored as an Integer; any other type throws
        // ClassCastException.
        Integer indexValue = (Integer)aoArray[i].getAttributeValue(getOrderingAttrName());
        if ((indexValue == null) || (treeMap.containsKey(indexValue)))
          unorderedItems.add(aoArray[i].getAttributeValue(getReferencedItemAttrName()));
        else {
          treeMap.put(indexValue, aoArray[i].getAttributeValue(getReferencedItemAttrName()));
        }
      }
      // TreeMap values iterate in ascending key order, and that is what sorts the indexed ids.
      Collection sortedItems = treeMap.values();

      Iterator sortedIter = sortedItems.iterator();
      int index = 0;
      while (sortedIter.hasNext()) {
        idArray[index] = ((String)sortedIter.next());
        index++;
      }

      Iterator unorderedIter = unorderedItems.iterator();
      while (unorderedIter.hasNext()) {
        idArray[index] = ((String)unorderedIter.next());
        index++;
      }
    }
    else
    {
      idArray = new String[0];
    }
    return idArray;
  }

  /**
   * Slots for null or empty ids stay null, so each result index lines up with the same index from
   * getReferencedItemsVcmId.
   */
  public ManagedObject[] getReferencedItems() throws ApplicationException {
    String[] idArray = getReferencedItemsVcmId();
    ManagedObject[] moArray = new ManagedObject[idArray.length];
    for (int i = 0; i < idArray.length; i++) {
      String id = idArray[i];
      if ((id == null) || (id.length() <= 0)) {
        moArray[i] = null;
      } else {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
        moArray[i] = ContentUtil.getManagedObject(vcmRef);
      }
    }
    return moArray;
  }

  @ContentBeanMethod(convert=true)
  public List<ManagedObject> getResults() throws ApplicationException {
    ManagedObject[] mos = getReferencedItems();
    // Arrays.asList returns a fixed-size view backed by the array, so callers cannot add or remove
    // elements.
    return Arrays.asList(mos);
  }

  public String getReferencedItemAttrName() {
    return "linkedAssetsLinkedId";
  }

  public String getRelationName() {
    return "TEMPLATING-VGNEXTMULTISELECTCOMP";
  }

  public String getRelationAttrName() {
    return "linkedAssetsParentId";
  }

  public String getOrderingAttrName() {
    return "linkedAssetsIndex";
  }

  public String toXML(RequestContext requestContext) throws ApplicationException {
    StringBuffer xml = new StringBuffer();
    String componentXml = super.toXML();

    // The \S+ part only matches elements holding at least one non-whitespace character, so empty
    // linked-id elements stay inside the fragments untouched.
    String regex = "<" + getReferencedItemAttrName() + ">\\S+</" + getReferencedItemAttrName() + ">";
    String[] xmlFragment = componentXml.split(regex);

    int len = xmlFragment.length;

    // n matched elements yield n+1 fragments. The i-th gap between fragments is filled with the
    // i-th entry of getReferencedItems(), which is recomputed on every pass of the loop.
    if (len >= 2) {
      for (int i = 0; i < len - 1; i++) {
        xml.append(xmlFragment[i]);

        ManagedObject mo = getReferencedItems()[i];

        if (mo != null) {
          String wrappedXml = wrapContentItemToXML(mo);
          xml.append("<contentType>").append(mo.getObjectType().getData().getName()).append("</contentType>");
          xml.append(wrappedXml);
        }
        else {
          // An empty element stands in for an unresolved item, so the XML still has one entry per
          // gap.
          xml.append("<" + getReferencedItemAttrName() + "></" + getReferencedItemAttrName() + ">");
        }
      }

      xml.append(xmlFragment[(len - 1)]);
    }
    else {
      log.warn(SysUtil.getMessage(Locale.getDefault(), "CONTENT_ITEM_COMPONENT_UNEXPECTED_XML"));
      xml.append(componentXml);
    }

    return xml.toString();
  }
}
