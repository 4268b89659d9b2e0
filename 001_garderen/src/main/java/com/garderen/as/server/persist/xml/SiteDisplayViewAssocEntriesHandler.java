/*
 * Reads a displayViewAssocEntries element back into an ArrayList of SiteDisplayViewAssocData, the
 * reverse of the display-view part of SiteContentTypeSerializer. The outer handler registers
 * displayViewAssoc as a nested element and hands each occurrence to a fresh
 * DisplayViewAssocDataHandler. Its populateInstance then collects those handlers' instances in
 * document order. The inner handler declares the five child elements as values, types multiItem as
 * boolean and leaves the rest to the base class, and it turns the mgmtId attribute and the view id
 * strings into id objects.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;

public class SiteDisplayViewAssocEntriesHandler extends AsObjectXmlHandler {

  public SiteDisplayViewAssocEntriesHandler(IImportXMLControl control) {
    super(control);
  }

  /**
   * Adds displayViewAssoc to the nested names gathered by the base class; getNestedElementHandler
   * supplies the handler for that same name.
   */
  protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
    super.populateNestedElementNames(elementNames);
    elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT);
  }

  protected VgnObjectXmlHandler getNestedElementHandler(String name) throws VgnException {
    // Each call builds a new handler that shares this handler's import control.
    if (SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT.equals(name)) { return new DisplayViewAssocDataHandler(
                                                                                                                                 getImportControl()); }
    return super.getNestedElementHandler(name);
  }

  public Object newInstance() throws VgnException {
    return new ArrayList();
  }

  /**
   * Rejects anything but an ArrayList with IllegalArgumentException before the base class
   * populates it. With no displayViewAssoc child the list is left unchanged, so an empty wrapper
   * yields an empty list. Three children add three entries, in the order of the handlers array.
   */
  public void populateInstance(Object instance) throws VgnException {
    if (!(instance instanceof ArrayList)) throw new IllegalArgumentException("Object is not an ArrayList");
    super.populateInstance(instance);

    ArrayList datas = (ArrayList) instance;
    if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT)) {
      DisplayViewAssocDataHandler[] dhs = (DisplayViewAssocDataHandler[]) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT);
      int len = dhs.length;
      for (int i = 0; i < len; i++)
        datas.add((SiteDisplayViewAssocData) dhs[i].getInstance());
    }
  }

  protected static class DisplayViewAssocDataHandler extends AsObjectXmlHandler {

    public DisplayViewAssocDataHandler(IImportXMLControl control) {
      super(control);
    }

    /**
     * Returns true so that attributes are handled for this element; populateInstance reads mgmtId
     * from them.
     */
    public boolean isAttributed() throws VgnException {
      return true;
    }

    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
      super.populateValueElementNames(elementNames);
      elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERNAME_ELEMENT);
      elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERCONTENTTYPE_ELEMENT);
      elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT);
      elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_SINGLEITEMDISPLAYVIEWID_ELEMENT);
      elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEMDISPLAYVIEWID_ELEMENT);
    }

    public Object getValueElementType(String name) throws VgnException {
      // Only multiItem is typed DataType.BOOLEAN, so its value arrives as a Boolean and is unboxed
      // below. The other names fall through to the base class and are cast to String in
      // populateInstance.
      if (name.equals(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT)) return DataType.BOOLEAN;
      return super.getValueElementType(name);
    }

    public Object newInstance() throws VgnException {
      return new SiteDisplayViewAssocData();
    }

    public void populateInstance(Object instance) throws VgnException {
      if (!(instance instanceof SiteDisplayViewAssocData)) throw new IllegalArgumentException("Object is not a SiteDisplayViewAssocData");
      super.populateInstance(instance);

      SiteDisplayViewAssocData data = (SiteDisplayViewAssocData) instance;

      // An absent attribute leaves the id as newInstance created it. A present but null or empty
      // value sets the id to null; any other string is wrapped in an AppObjectId.
      if (hasAttributeValue("mgmtId")) {
        String idStr = (String) getAttributeValue("mgmtId");
        if ((idStr == null) || (idStr.length() <= 0)) {
          data.setId(null);
        } else {
          data.setId(new AppObjectId(idStr));
        }
      }

      // Each value is copied only if its element was present, so a missing element keeps the
      // SiteDisplayViewAssocData default.
      if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERNAME_ELEMENT)) {
        data.setProviderName((String) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERNAME_ELEMENT));
      }

      if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERCONTENTTYPE_ELEMENT)) {
        data.setProviderContentType((String) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERCONTENTTYPE_ELEMENT));
      }

      if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT)) {
        data.setMultiItem(((Boolean) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT)).booleanValue());
      }

      // Both view ids follow the same rule: a null or empty string clears the reference, and any
      // other string becomes a ManagedObjectVCMRef.
      if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_SINGLEITEMDISPLAYVIEWID_ELEMENT)) {
        String singleItemDisplayViewIdStr = (String) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_SINGLEITEMDISPLAYVIEWID_ELEMENT);
        if ((singleItemDisplayViewIdStr == null) || (singleItemDisplayViewIdStr.length() <= 0)) {
          data.setSingleItemDisplayViewId(null);
        } else {
          data.setSingleItemDisplayViewId(new ManagedObjectVCMRef(singleItemDisplayViewIdStr));
        }
      }

      if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEMDISPLAYVIEWID_ELEMENT)) {
        String multiItemDisplayViewIdStr = (String) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEMDISPLAYVIEWID_ELEMENT);
        if ((multiItemDisplayViewIdStr == null) || (multiItemDisplayViewIdStr.length() <= 0)) {
          data.setMultiItemDisplayViewId(null);
        } else {
          data.setMultiItemDisplayViewId(new ManagedObjectVCMRef(multiItemDisplayViewIdStr));
        }
      }
    }
  }
}
