/*
 * Holds the configuration of one named app instance and, when its delivery type matches the DPM
 * value, the portal sites that instance exposes. createInstance is the only way to build one. It
 * sets the name, then initialize reads the display name, host, port, protocol and delivery type
 * from SysUtil app-instance values and, if asked, queries the instance for site names and builds a
 * PortalSiteBean for each. The bean matching the caller's site name is kept apart as
 * thisPortalSiteBean; the others go into a map keyed by DNS name. Helpers render the map's names,
 * sorted, as a JSON-like string or as HTML option tags.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppInstanceBean implements Serializable {
	
	/**
	 * initialize never puts this bean into portalSiteMap, so getPortalSiteBean and the name
	 * listings below do not include it.
	 */
	private PortalSiteBean thisPortalSiteBean = null;
    private Map<String, PortalSiteBean> portalSiteMap = new HashMap<String, PortalSiteBean>();
    
    private String name;
    private String displayName;
    private String host;
    private String port;
    private String protocol;
    private String deliveryType;

    
	private AppInstanceBean(String appInstanceName) {
		setName(appInstanceName);
	}
	
	private void initialize(String thisSiteName, boolean loadPortalSites) throws ApplicationException, ValidationException {
		
		String appInstanceName = getName();
	    // populate appInstance-level metadata
        String displayName = SysUtil.getAppInstanceValue(appInstanceName,
                "viewer.displayname");
        // With no configured display name, the app instance name is shown instead.
        if (displayName == null) {
            displayName = appInstanceName;
        }
        setDisplayName(displayName);
        setHost(SysUtil.getAppInstanceValue(appInstanceName, "viewer.host"));
        setPort(SysUtil.getAppInstanceValue(appInstanceName, "viewer.port"));
        setProtocol(SysUtil.getAppInstanceValue(appInstanceName, "viewer.protocol"));
        setDeliveryType(SysUtil.getAppInstanceValue(appInstanceName, "delivery.type"));	
        
        // Portal sites load only when the instance is DPM and the caller asks for them; otherwise
        // the map stays empty and thisPortalSiteBean stays null.
        if (isDPM() && loadPortalSites) {

        	boolean thisSiteNameNotFound = true;
        	// Load a PortalSiteBean for each portal site available in this appInstance
        	for(String dnsName : getAvailablePortalSites())  {
        		PortalSiteBean bean = PortalSiteBean.createInstance(appInstanceName, dnsName);
        		if(dnsName.equals(thisSiteName)) {
        			
        			thisSiteNameNotFound = false;
        			setThisPortalSiteBean(bean);
        		} else {
        			addPortalSite(bean);
        		}
        		
        	}
        	
        	// If the thisSiteName value doesn't match one of the available portal sites,
        	// we create one anyway
        	if(thisSiteNameNotFound && thisSiteName != null) {
        		PortalSiteBean bean = PortalSiteBean.createInstance(appInstanceName, thisSiteName);
        		setThisPortalSiteBean(bean);
        	}
        } 
	}
	
	public static AppInstanceBean createInstance(String appInstanceName, String thisSiteName, boolean loadPortalSites) throws ApplicationException, ValidationException {
		AppInstanceBean bean = new AppInstanceBean(appInstanceName);
		bean.initialize(thisSiteName, loadPortalSites);
		return bean;
	}
	
	public PortalSiteBean getThisPortalSiteBean() {
		return thisPortalSiteBean;
	}

	public void setThisPortalSiteBean(PortalSiteBean thisPortalSiteBean) {
		this.thisPortalSiteBean = thisPortalSiteBean;
	}

	public Map<String, PortalSiteBean> getPortalSiteMap() {
		return portalSiteMap;
	}

	public void addPortalSite(PortalSiteBean bean) {
		// Keyed by DNS name, so adding a second bean with the same DNS name replaces the first.
		getPortalSiteMap().put(bean.getDnsName(), bean);
	}
	
	public PortalSiteBean getPortalSiteBean(String dnsName) {
		return getPortalSiteMap().get(dnsName);
	}
	
    public Map<String, String> getSortedNavigationItems(String dnsName) {
    	// An unknown dnsName yields this empty TreeMap rather than null.
    	Map<String,String> ret = new TreeMap();
    	PortalSiteBean bean = getPortalSiteBean(dnsName);
    	if(bean!=null) {
    		ret = bean.getSortedNavigationItems();
    	}
    	return ret;
    }
    
    public Collection<String> getPortalSiteNames() {
    	// Each name is used as both key and value in a TreeMap, so values() returns the names in
    	// ascending order with duplicates collapsed.
    	Map<String,String> map = new TreeMap();
    	for(PortalSiteBean bean : getPortalSiteMap().values()) {
    		map.put(bean.getDnsName(), bean.getDnsName());
    	}
    	return map.values();
    }
    
    public String getJSONPortalSiteNames() {

		Collection<String> portalSiteNames = getPortalSiteNames();
		StringBuffer sb = new StringBuffer();

		// Quotes are single, e.g. sites "a" and "b" give {'numResults':2, 'results':['a','b']}.
		sb.append("{'numResults':").append(portalSiteNames.size()).append(", 'results':[");

		// The flag puts a comma before every name except the first.
		boolean addComma = false;
		for(String name : portalSiteNames) {
			if(addComma) {
				sb.append(",");
			} else {
				addComma = true;
			}
			sb.append("'").append(name).append("'");
		}

		sb.append("]}");

		return sb.toString();
    }
    
    public String getPortalSiteOptions(String siteName, Locale locale) {

		Collection<String> dnsNames = getPortalSiteNames();
		StringBuffer sb = new StringBuffer();

		for(String dnsName : dnsNames) {
			String selected = "";
			// Only the option whose name equals siteName carries the selected attribute; a null
			// siteName selects none.
			if(dnsName.equals(siteName)) {
				selected = " selected ";
			}
			sb.append("<option id=\"").append(dnsName).append("\" value=\"")
			  .append(dnsName).append("\"").append(selected).append(">");
			sb.append(dnsName);
			sb.append("</option>\n\r");
		}
		return sb.toString();
    }

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public boolean isDPM() {
		// True only for an exact match of "vap70"; a null delivery type gives false.
		return "vap70".equals(getDeliveryType());
	}

    protected Collection<String> getAvailablePortalSites() throws ApplicationException, ValidationException {
        List<String> ret = new ArrayList<String>();
        // Without templating installed, an empty list is returned and the instance is not
        // contacted.
        if (BEUtils.isTemplatingInstalled()) {
            List sitesList = new ArrayList();
            StringWriter outputBuffer = new StringWriter();
			try {
				// The instance's reply to "getSites" is written into the buffer as XML, and the
				// text of each <site> element is collected.
				RequestUtil.getVAPInfo("getSites", new String[0],
				        outputBuffer, getName());
		    	Document document = XMLUtil.parseString(outputBuffer.toString(), null, false);
		    	Element element = document.getDocumentElement();
		    	NodeList nodeList = element.getElementsByTagName("site");
		    	for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					Element siteElement = (Element)node;
					sitesList.add(XMLUtil.getElementText(siteElement));
		    	}
		    	// Keep only the site names that do not already exist as sites
		    	for (Iterator iSiteList = sitesList.iterator(); iSiteList.hasNext(); ) {
					String siteListElement = (String)iSiteList.next();
					// Only the first "/"-separated token is kept as the DNS name, e.g. "host/path"
					// yields "host"; an entry with no tokens is skipped.
					java.util.StringTokenizer st = new java.util.StringTokenizer(siteListElement, "/", false);
					if (st.hasMoreTokens()) {
						String dnsName = st.nextToken();
						// Names that already exist as a Site are left out of the result.
						Site dockingSite = Site.findByName(dnsName);
						if (dockingSite == null) {
						    ret.add(dnsName);
						}
					}
				}
			} catch (ApplicationException e) {
                // A connection failure at the root cause becomes a ValidationException whose
                // message names this instance's display name; any other ApplicationException is
                // rethrown unchanged.
                Throwable root = e.getRootCause();
                if( (root!=null) && (root instanceof ConnectException) ) {
                    throw ValidationException.getOne(SiteCloneUtils.class, BEUIMsg.getMsgObject("165",getDisplayName()) , root);
                }
                throw e;
			} catch (FileNotFoundException e) {
			    // A FileNotFoundException is rethrown as an ApplicationException carrying its
			    // message text.
			    throw ApplicationException.getOne(SiteCloneUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
			}
        }        
        return ret;
    }

}
