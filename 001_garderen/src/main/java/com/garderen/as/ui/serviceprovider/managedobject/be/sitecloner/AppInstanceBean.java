/*
 * Holds one application instance's viewer settings, read from SysUtil configuration, and, for
 * instances whose delivery type is "vap70", the portal sites that instance reports. createInstance
 * is the only way to build one: it sets the name and then runs initialize. initialize fills the
 * fields and, when asked, splits the reported sites into the site matching thisSiteName and a map
 * of the others keyed by DNS name. The remaining methods read that map and render its names sorted
 * as a quoted results string or as HTML option tags.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.XMLUtil;
import com.garderen.util.CustomerMsg;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

public class AppInstanceBean implements Serializable
{
  private PortalSiteBean thisPortalSiteBean = null;
  /**
   * Keyed by DNS name, so adding a second bean with the same name replaces the first.
   */
  private Map<String, PortalSiteBean> portalSiteMap = new HashMap();
  private String name;
  private String displayName;
  private String host;
  private String port;
  private String protocol;
  private String deliveryType;

  private AppInstanceBean(String appInstanceName)
  {
    setName(appInstanceName);
  }

  /**
   * Must run before any getter is useful; portal sites are loaded only when isDPM holds and
   * loadPortalSites is true, otherwise the map stays empty and thisPortalSiteBean null.
   */
  private void initialize(String thisSiteName, boolean loadPortalSites) throws ApplicationException, ValidationException
  {
    String appInstanceName = getName();

    String displayName = SysUtil.getAppInstanceValue(appInstanceName, "viewer.displayname");
    // Without a configured display name the instance name is shown instead.
    if (displayName == null) {
      displayName = appInstanceName;
    }
    setDisplayName(displayName);

    setHost(SysUtil.getAppInstanceValue(appInstanceName, "viewer.host"));
    setPort(SysUtil.getAppInstanceValue(appInstanceName, "viewer.port"));
    setProtocol(SysUtil.getAppInstanceValue(appInstanceName, "viewer.protocol"));
    setDeliveryType(SysUtil.getAppInstanceValue(appInstanceName, "delivery.type"));

    if ((isDPM()) && (loadPortalSites)) {
      boolean thisSiteNameNotFound = true;
      for (String dnsName : getAvailablePortalSites()) {
        PortalSiteBean bean = PortalSiteBean.createInstance(appInstanceName, dnsName);
        // The matching site is kept apart from the map, so it is absent from every name list and
        // option list.
        if (dnsName.equals(thisSiteName)) {
          thisSiteNameNotFound = false;
          setThisPortalSiteBean(bean);
        }
        else {
          addPortalSite(bean);
        }
      }

      // A site that already exists in the content store is filtered out by
      // getAvailablePortalSites, so it is built separately here when named by the caller.
      if ((thisSiteNameNotFound) && (thisSiteName != null)) {
        PortalSiteBean bean = PortalSiteBean.createInstance(appInstanceName, thisSiteName);
        setThisPortalSiteBean(bean);
      }
    }
  }

  public static AppInstanceBean createInstance(String appInstanceName, String thisSiteName, boolean loadPortalSites)
    throws ApplicationException, ValidationException
  {
    AppInstanceBean bean = new AppInstanceBean(appInstanceName);
    bean.initialize(thisSiteName, loadPortalSites);
    return bean;
  }

  public PortalSiteBean getThisPortalSiteBean() {
    return this.thisPortalSiteBean;
  }

  public void setThisPortalSiteBean(PortalSiteBean thisPortalSiteBean) {
    this.thisPortalSiteBean = thisPortalSiteBean;
  }

  public Map<String, PortalSiteBean> getPortalSiteMap() {
    return this.portalSiteMap;
  }

  public void addPortalSite(PortalSiteBean bean) {
    getPortalSiteMap().put(bean.getDnsName(), bean);
  }

  public PortalSiteBean getPortalSiteBean(String dnsName) {
    return getPortalSiteMap().get(dnsName);
  }

  /**
   * Returns an empty TreeMap for an unknown name, including the current site's name, since
   * initialize never puts that site in the map.
   */
  public Map<String, String> getSortedNavigationItems(String dnsName) {
    Map ret = new TreeMap();
    PortalSiteBean bean = getPortalSiteBean(dnsName);
    if (bean != null) {
      ret = bean.getSortedNavigationItems();
    }
    return ret;
  }

  /**
   * A TreeMap keyed by DNS name orders the names ascending: map values beta and alpha come out as
   * alpha, beta.
   */
  public Collection<String> getPortalSiteNames() {
    Map map = new TreeMap();
    for (PortalSiteBean bean : getPortalSiteMap().values()) {
      map.put(bean.getDnsName(), bean.getDnsName());
    }
    return map.values();
  }

  /**
   * Example: names alpha and beta give {'numResults':2, 'results':['alpha','beta']}, using single
   * quotes and no escaping of names.
   */
  public String getJSONPortalSiteNames() {
    Collection<String> portalSiteNames = getPortalSiteNames();
    StringBuffer sb = new StringBuffer("{'numResults':").append(portalSiteNames.size()).append(", 'results':[");
    boolean addComma = false;
    for (String name : portalSiteNames) {
      if (addComma)
        sb.append(",");
      else {
        addComma = true;
      }
      sb.append("'").append(name).append("'");
    }
    sb.append("]}");
    return sb.toString();
  }

  /**
   * Each option uses the DNS name as id, value and label, is marked selected when it equals
   * siteName, and ends with "\n\r".
   */
  public String getPortalSiteOptions(String siteName, Locale locale) {
    Collection<String> dnsNames = getPortalSiteNames();

    StringBuffer sb = new StringBuffer();
    for (String dnsName : dnsNames) {
      String selected = "";
      if (dnsName.equals(siteName)) {
        selected = " selected ";
      }
      sb.append("<option id=\"").append(dnsName).append("\" value=\"").append(dnsName).append("\"").append(selected).append(">");

      sb.append(dnsName);
      sb.append("</option>\n\r");
    }

    return sb.toString();
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getHost() {
    return this.host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getPort() {
    return this.port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getProtocol() {
    return this.protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getDeliveryType() {
    return this.deliveryType;
  }

  public void setDeliveryType(String deliveryType) {
    this.deliveryType = deliveryType;
  }

  /**
   * The "vap70" string is compared as stored, so a null delivery type yields false.
   */
  public boolean isDPM() {
    return "vap70".equals(getDeliveryType());
  }

  /**
   * Returns an empty list when templating is not installed; otherwise it asks this instance for
   * its sites and parses the XML reply.
   */
  protected Collection<String> getAvailablePortalSites() throws ApplicationException, ValidationException {
    List<String> ret = new ArrayList<String>();
    if (BEUtils.isTemplatingInstalled()) {
      List<String> sitesList = new ArrayList<String>();
      StringWriter outputBuffer = new StringWriter();
      try
      {
        RequestUtil.getVAPInfo("getSites", new String[0], outputBuffer, getName());
        Document document = XMLUtil.parseString(outputBuffer.toString(), null, false);
        Element element = document.getDocumentElement();

        NodeList nodeList = element.getElementsByTagName("site");
        for (int i = 0; i < nodeList.getLength(); i++) {
          Node node = nodeList.item(i);
          Element siteElement = (Element)node;
          // Each site element contributes its text content.
          sitesList.add(XMLUtil.getElementText(siteElement));
        }

        // Only sites not yet known to the content store are offered
        for (String siteListElement : sitesList) {
          // Only the first slash-separated token is kept, so "host/path" gives "host", a leading
          // slash is skipped, and an empty entry yields no token and is dropped.
          StringTokenizer st = new StringTokenizer(siteListElement, "/", false);
          if (st.hasMoreTokens()) {
            String dnsName = st.nextToken();
            if (Site.findByName(dnsName) == null)
              ret.add(dnsName);
          }
        }
      }
      catch (ApplicationException e) {
        // Failures are classified by root cause: a refused connection raises message 165 and
        // malformed XML raises message 166, both naming the instance's display name; other
        // application errors are rethrown unchanged.
        Throwable root = e.getRootCause();
        if (ConnectException.class.isInstance(root)) {
          throw ValidationException.getOne(this, BEUIMsg.getMsgObject("165", getDisplayName()), root);
        }
        if (SAXParseException.class.isInstance(root)) {
          throw ValidationException.getOne(this, BEUIMsg.getMsgObject("166", getDisplayName()), root);
        }

        throw e;
      } catch (FileNotFoundException e) {
        // A missing file is rewrapped as an ApplicationException whose message object is built
        // from the exception's own message.
        throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
      }
    }

    return ret;
  }
}
