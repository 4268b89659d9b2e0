/*
 * Writes a SiteContentType object as a siteContentType XML element. generateBeginXML opens the
 * element and writes its attributes. generateBodyXML then writes child elements for the site id
 * and the four descriptor references, one contentTypeAssociation per content type association, and
 * finally a displayViewAssocEntries wrapper via generateSiteDisplayViewAssocEntriesXML. The public
 * element-name constants are also what the import handlers match on, so renaming a constant
 * changes both the written XML and what is read back.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class SiteContentTypeSerializer extends ExtensibleApplicationObjectSerializer {

  /**
   * Element names for the serialized form. SiteDisplayViewAssocEntriesHandler reads the
   * display-view names back through these same constants, so the write and read sides change
   * together.
   */
  public static final String SITECONTENTTYPE_ELEMENT = "siteContentType";
  public static final String SITECONTENTTYPE_SITEID_ELEMENT = "siteId";
  public static final String SITECONTENTTYPE_SITEDESCRIPTOR_ELEMENT = "siteDescriptorId";
  public static final String SITECONTENTTYPE_SITELOCALEDESCRIPTOR_ELEMENT = "siteLocaleDescriptorId";
  public static final String SITECONTENTTYPE_CHANNELDESCRIPTOR_ELEMENT = "channelDescriptorId";
  public static final String SITECONTENTTYPE_CHANNELLOCALEDESCRIPTOR_ELEMENT = "channelLocaleDescriptorId";
  public static final String SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT = "contentTypeAssociation";
  public static final String SITECONTENTTYPE_CONTENTTYPEASSOCIATION_CONTENTTYPEID_ELEMENT = "contentTypeId";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_ENTRIES_ELEMENT = "displayViewAssocEntries";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT = "displayViewAssoc";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERNAME_ELEMENT = "providerName";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERCONTENTTYPE_ELEMENT = "providerContentType";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT = "multiItem";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEMDISPLAYVIEWID_ELEMENT = "multiItemDisplayViewId";
  public static final String SITECONTENTTYPE_DISPLAYVIEWASSOC_SINGLEITEMDISPLAYVIEWID_ELEMENT = "singleItemDisplayViewId";

  /**
   * Casts the argument to ExtensibleApplicationObject, so any object passed here must be one;
   * generateBodyXML narrows it further to SiteContentType.
   */
  protected void generateBeginXML(Object siteContentType, XMLFilterWriter out, IExportXMLControl control)
    throws ApplicationException, ValidationException, IOException {
    out.startElement(SITECONTENTTYPE_ELEMENT);
    // The common object attributes and the VCM attributes go out between startElement and
    // startElementContent, the same order every element in this file uses for its attributes.
    generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) siteContentType, out);
    generateVCMAttributes((ExtensibleApplicationObject) siteContentType, out);
    out.startElementContent();
  }

  protected void generateBodyXML(Object siteContentType, XMLFilterWriter out, IExportXMLControl control)
    throws ApplicationException, ValidationException, IOException {
    SiteContentType sct = (SiteContentType) siteContentType;
    SiteContentTypeData sctd = sct.getData();

    createElement(SITECONTENTTYPE_SITEID_ELEMENT, sctd.getSiteId().getId(), false, out);

    // Each descriptor reference may be null; a null reference is passed to createElement as a null
    // id, with the same false flag used throughout.
    ContentTypeRef siteDescriptorId = sctd.getSiteDescriptorId();
    createElement(SITECONTENTTYPE_SITEDESCRIPTOR_ELEMENT, siteDescriptorId == null ? null : siteDescriptorId.getId(),
                  false, out);

    ContentTypeRef siteLocaleDescriptorId = sctd.getSiteLocaleDescriptorId();
    createElement(SITECONTENTTYPE_SITELOCALEDESCRIPTOR_ELEMENT, siteLocaleDescriptorId == null ? null
      : siteLocaleDescriptorId.getId(), false, out);

    ContentTypeRef channelDescriptorId = sctd.getChannelDescriptorId();
    createElement(SITECONTENTTYPE_CHANNELDESCRIPTOR_ELEMENT,
                  channelDescriptorId == null ? null : channelDescriptorId.getId(), false, out);

    ContentTypeRef channelLocaleDescriptorId = sctd.getChannelLocaleDescriptorId();
    createElement(SITECONTENTTYPE_CHANNELLOCALEDESCRIPTOR_ELEMENT,
                  channelLocaleDescriptorId == null ? null : channelLocaleDescriptorId.getId(), false, out);

    // Each association becomes its own contentTypeAssociation element, with an optional mgmtId
    // attribute written before startElementContent and the content type id as its single child.
    // For two associations, two sibling elements are written in array order.
    SiteContentTypeAssocData[] sctads = sctd.getContentTypeAssocs();
    for (int i = 0; i < sctads.length; i++) {
      out.startElement(SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT);
      AppObjectId ctaId = sctads[i].getId();
      if (ctaId != null) out.writeAttribute("mgmtId", ctaId.getId());
      out.startElementContent();
      createElement(SITECONTENTTYPE_CONTENTTYPEASSOCIATION_CONTENTTYPEID_ELEMENT, sctads[i].getContentTypeId().getId(),
                    false, out);
      out.endElement();
    }

    // The display-view entries are written last, after all content type associations.
    generateSiteDisplayViewAssocEntriesXML(sctd, out);
  }

  /**
   * Always writes the displayViewAssocEntries wrapper: if the array is null or empty, the wrapper
   * is opened and closed with nothing inside. Each entry becomes a displayViewAssoc element whose
   * mgmtId attribute and five children match what DisplayViewAssocDataHandler reads back.
   */
  private void generateSiteDisplayViewAssocEntriesXML(SiteContentTypeData sctd, XMLFilterWriter out)
    throws IOException {
    out.startElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_ENTRIES_ELEMENT);
    out.startElementContent();
    SiteDisplayViewAssocData[] displayViewAssocDatas = sctd.getDisplayViewAssocs();
    if (displayViewAssocDatas != null) {
      for (SiteDisplayViewAssocData data : displayViewAssocDatas) {
        String providerName = data.getProviderName();
        String providerContentType = data.getProviderContentType();
        boolean multiItem = data.getMultiItem();
        ManagedObjectVCMRef singleItemDisplayViewId = data.getSingleItemDisplayViewId();
        ManagedObjectVCMRef multiItemDisplayViewId = data.getMultiItemDisplayViewId();

        out.startElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_ELEMENT);
        AppObjectId dvadId = data.getId();
        if (dvadId != null) out.writeAttribute("mgmtId", dvadId.getId());
        out.startElementContent();
        createElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERNAME_ELEMENT, providerName, false, out);
        createElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_PROVIDERCONTENTTYPE_ELEMENT, providerContentType, false, out);
        // multiItem goes through the boolean overload of createElement, and the import side reads
        // this element as DataType.BOOLEAN.
        createElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEM_ELEMENT, multiItem, out);
        // A missing view reference is passed on as a null id, in the same way as the descriptor
        // references in generateBodyXML.
        createElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_SINGLEITEMDISPLAYVIEWID_ELEMENT,
                      singleItemDisplayViewId == null ? null : singleItemDisplayViewId.getId(), false, out);
        createElement(SITECONTENTTYPE_DISPLAYVIEWASSOC_MULTIITEMDISPLAYVIEWID_ELEMENT,
                      multiItemDisplayViewId == null ? null : multiItemDisplayViewId.getId(), false, out);

        out.endElement();
      }
    }
    // Closes the wrapper opened at the top, after all entries.
    out.endElement();
  }
}
