/*
 * Collects localized site entries from XML into a list. The outer handler treats each
 * localizedData child as a nested object and appends the SiteLocalizedData that child produces to
 * an ArrayList. The nested handler reads locale, name, furlName and descriptor as values, types
 * active, required and default as booleans, and turns an empty locale into null. SiteHandler takes
 * the finished list and applies it to the site after clearing the old entries.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SiteLocalizedDataEntriesHandler extends AsObjectXmlHandler {

  public SiteLocalizedDataEntriesHandler(IImportXMLControl cntrl) {
    super(cntrl);
  }

  @Override
  protected void populateNestedElementNames(HashSet nestedElementNames)
      throws VgnException {
    super.populateNestedElementNames(nestedElementNames);
    nestedElementNames.add("localizedData");
  }

  @Override
  protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
      throws VgnException {
    if ("localizedData".equals(elementName)) {
      return new SiteLocalizedDataHandler(getImportControl());
    }
    return super.getNestedElementHandler(elementName);
  }

  @Override
  public Object newInstance() throws VgnException {
    // The instance is a plain ArrayList, and populateInstance rejects anything else, so the two
    // methods must agree on the type.
    return new ArrayList();
  }

  @Override
  public void populateInstance(Object obj) throws VgnException {
    if (!(obj instanceof ArrayList)) {
      throw new IllegalArgumentException("Object is not an ArrayList");
    }
    super.populateInstance(obj);

    List localizedDataList = (ArrayList) obj;
    // Entries are appended in handler order. With no localizedData children the list stays empty,
    // and SiteHandler still applies that empty list after clearing, leaving the site with no
    // localized entries.
    if (hasElementValue("localizedData")) {
      SiteLocalizedDataHandler[] hdlrs = (SiteLocalizedDataHandler[]) getElementValue("localizedData");
      int len = hdlrs.length;
      for (int i = 0; i < len; i++) {
        localizedDataList
            .add((SiteLocalizedData) hdlrs[i].getInstance());
      }
    }
  }

  /**
   * Each instance handles one localizedData element and yields one SiteLocalizedData.
   */
  protected static class SiteLocalizedDataHandler extends
      AsObjectXmlHandler {
    public SiteLocalizedDataHandler(IImportXMLControl cntrl) {
      super(cntrl);
    }

    @Override
    public boolean isAttributed() throws VgnException {
      return true;
    }

    @Override
    protected void populateValueElementNames(HashSet valueElementNames)
        throws VgnException {
      super.populateValueElementNames(valueElementNames);
      valueElementNames.add("locale");
      valueElementNames.add("active");
      valueElementNames.add("required");
      valueElementNames.add("default");
      valueElementNames.add("name");
      valueElementNames.add("furlName");
      valueElementNames.add("descriptor");
    }

    @Override
    public Object getValueElementType(String elementName) throws VgnException {
      // These three names are typed BOOLEAN so that the casts in populateInstance succeed. Other
      // names fall back to the parent's type.
      if (elementName.equals("active") || elementName.equals("required") || elementName.equals("default")) {
        return DataType.BOOLEAN;
      }
      return super.getValueElementType(elementName);
    }

    @Override
    public Object newInstance() throws VgnException {
      return new SiteLocalizedData();
    }

    @Override
    public void populateInstance(Object obj) throws VgnException {
      // Guards against the framework passing an instance that newInstance did not create.
      if (!(obj instanceof SiteLocalizedData)) {
        throw new IllegalArgumentException(
            "Object is not a SiteLocalizedData");
      }
      super.populateInstance(obj);

      SiteLocalizedData sld = (SiteLocalizedData) obj;

      if (hasElementValue("locale")) {
        String localeId = (String) getElementValue("locale");
        // A null or empty locale id clears the locale instead of building an AsLocaleRef from an
        // empty id.
        if (localeId != null && localeId.length() > 0) {
          sld.setLocale(new AsLocaleRef(localeId));
        } else {
          sld.setLocale(null);
        }
      }
      if (hasElementValue("active")) {
        // The Boolean objects are passed through as they are, relying on the BOOLEAN typing above.
        sld.setActive((Boolean) getElementValue("active"));
      }
      if (hasElementValue("required")) {
        sld.setRequired((Boolean) getElementValue("required"));
      }
      if (hasElementValue("default")) {
        sld.setDefault((Boolean) getElementValue("default"));
      }
      if (hasElementValue("name")) {
        sld.setName((String) getElementValue("name"));
      }
      if (hasElementValue("furlName")) {
        sld.setFurlName((String) getElementValue("furlName"));
      }
      if (hasElementValue("descriptor")) {
        sld.setDescriptorXml((String)getElementValue("descriptor"));
      }
    }
  }

}
