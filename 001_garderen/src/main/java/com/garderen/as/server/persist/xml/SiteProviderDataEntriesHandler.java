/*
 * Collects site provider entries from XML into a list. Each siteProviderData child is parsed by
 * the nested handler into a SiteProviderData carrying an id and a provider name. The outer handler
 * appends these to an ArrayList in handler order. SiteHandler then passes the list to the site's
 * providers after clearing the old ones.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SiteProviderDataEntriesHandler extends AsObjectXmlHandler {

  public SiteProviderDataEntriesHandler(IImportXMLControl cntrl) {
    super(cntrl);
  }

  @Override
  protected void populateNestedElementNames(HashSet nestedElementNames)
      throws VgnException {
    super.populateNestedElementNames(nestedElementNames);
    nestedElementNames.add("siteProviderData");
  }

  @Override
  protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
      throws VgnException {
    if ("siteProviderData".equals(elementName)) {
      return new SiteProviderDataEntriesDataHandler(getImportControl());
    }
    return super.getNestedElementHandler(elementName);
  }

  @Override
  public Object newInstance() throws VgnException {
    // Returns an ArrayList because populateInstance accepts only that type.
    return new ArrayList();
  }

  @Override
  public void populateInstance(Object obj) throws VgnException {
    if (!(obj instanceof ArrayList)) {
      throw new IllegalArgumentException("Object is not an ArrayList");
    }
    super.populateInstance(obj);

    List siteProviderDataList = (ArrayList) obj;
    // With no siteProviderData children the list stays empty, which leaves the site with no
    // providers once SiteHandler applies it.
    if (hasElementValue("siteProviderData")) {
      SiteProviderDataEntriesDataHandler[] hdlrs = (SiteProviderDataEntriesDataHandler[]) getElementValue("siteProviderData");
      int len = hdlrs.length;
      for (int i = 0; i < len; i++) {
        siteProviderDataList
            .add((SiteProviderData) hdlrs[i].getInstance());
      }
    }
  }

  /**
   * Each instance handles one siteProviderData element and yields one SiteProviderData.
   */
  protected static class SiteProviderDataEntriesDataHandler extends
      AsObjectXmlHandler {
    public SiteProviderDataEntriesDataHandler(IImportXMLControl cntrl) {
      super(cntrl);
    }

    @Override
    protected void populateValueElementNames(HashSet valueElementNames)
        throws VgnException {
      super.populateValueElementNames(valueElementNames);
      valueElementNames.add("id");
      valueElementNames.add("providerName");
    }

    @Override
    public Object newInstance() throws VgnException {
      return new SiteProviderData();
    }

    @Override
    public void populateInstance(Object obj) throws VgnException {
      if (!(obj instanceof SiteProviderData)) {
        throw new IllegalArgumentException(
            "Object is not a SiteProviderData");
      }
      super.populateInstance(obj);

      SiteProviderData spd = (SiteProviderData) obj;

      if (hasElementValue("id")) {
        // The id string is wrapped in an AppObjectId. When the element is absent, the id is left
        // unset.
        spd.setId(new AppObjectId((String) getElementValue("id")));
      }

      // providerName is stored as the plain string.
      if (hasElementValue("providerName")) {
        spd.setProviderName((String) getElementValue("providerName"));
      }
    }
  }

}
