/*
 * Reads a list of siteFormatAssocData elements into an ArrayList of SiteFormatAssocData. The outer
 * handler treats each siteFormatAssocData child as nested, gives it a fresh
 * SiteFormatAssocDataHandler, and gathers the resulting instances in document order. The inner
 * handler copies formatId, active and default, with the two flags typed as booleans. The format id
 * is remapped on import: its format name is looked up, and when a format with that name exists
 * (ignoring case), that format's content management id replaces the imported one.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;

public class SiteFormatAssociationsHandler extends AsObjectXmlHandler {

  public SiteFormatAssociationsHandler(IImportXMLControl control) {
    super(control);
  }

  protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
    super.populateNestedElementNames(elementNames);
    elementNames.add("siteFormatAssocData");
  }

  protected VgnObjectXmlHandler getNestedElementHandler(String name) throws VgnException {
    if ("siteFormatAssocData".equals(name)) { return new SiteFormatAssocDataHandler(getImportControl()); }
    return super.getNestedElementHandler(name);
  }

  public Object newInstance() throws VgnException {
    return new ArrayList();
  }

  /**
   * Throws IllegalArgumentException for anything but an ArrayList; with no siteFormatAssocData
   * children the list is left unchanged.
   */
  public void populateInstance(Object instance) throws VgnException {
    if (!(instance instanceof ArrayList)) throw new IllegalArgumentException("Object is not an ArrayList");
    super.populateInstance(instance);

    ArrayList datas = (ArrayList) instance;
    if (hasElementValue("siteFormatAssocData")) {
      SiteFormatAssocDataHandler[] dhs = (SiteFormatAssocDataHandler[]) getElementValue("siteFormatAssocData");
      int len = dhs.length;
      for (int i = 0; i < len; i++)
        datas.add((SiteFormatAssocData) dhs[i].getInstance());
    }
  }

  protected static class SiteFormatAssocDataHandler extends AsObjectXmlHandler {

    public SiteFormatAssocDataHandler(IImportXMLControl control) {
      super(control);
    }

    public boolean isAttributed() throws VgnException {
      return true;
    }

    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
      super.populateValueElementNames(elementNames);
      elementNames.add("formatId");
      elementNames.add("active");
      elementNames.add("default");
    }

    /**
     * Only active and default are read as Boolean; formatId falls through to the base class and is
     * cast to String below.
     */
    public Object getValueElementType(String name) throws VgnException {
      if (("active".equals(name)) || ("default".equals(name))) {
        return DataType.BOOLEAN;
      }
      return super.getValueElementType(name);
    }

    public Object newInstance() throws VgnException {
      return new SiteFormatAssocData();
    }

    public void populateInstance(Object instance) throws VgnException {
      if (!(instance instanceof SiteFormatAssocData)) throw new IllegalArgumentException("Object is not a SiteFormatAssocData");
      super.populateInstance(instance);

      SiteFormatAssocData data = (SiteFormatAssocData) instance;
      if (hasElementValue("formatId")) {
        // If findByNameIgnoreCase returns several formats, only the first one's id is used. If the
        // name lookup returns null or no format matches, the imported id is kept as it is.
        String formatId = (String) getElementValue("formatId");
        // Check if there exist a format with the same name in the target system
        String formatName = PresentationFormat.getFormatNameFromId(formatId);
        if (formatName != null) {
          IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
          if (plist.size() > 0) {
            PresentationFormat existingFormat = (PresentationFormat) plist.get(0);
            // Change the VCM ID
            formatId = existingFormat.getContentManagementId().getId();
          }
        }
        // No empty-string check is made here; whichever id results is wrapped in a
        // ManagedObjectVCMRef.
        data.setFormatId(new ManagedObjectVCMRef(formatId));
      }

      // Each flag is set only when its element is present; otherwise the SiteFormatAssocData
      // default stays.
      if (hasElementValue("active")) {
        data.setActive(((Boolean) getElementValue("active")).booleanValue());
      }

      if (hasElementValue("default")) {
        data.setDefault(((Boolean) getElementValue("default")).booleanValue());
      }
    }
  }
}
