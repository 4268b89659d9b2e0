/*
 * Loads the navigation items of one portal site by requesting getMenuItemsBySite from
 * RequestUtil.getVAPInfo for an instance, then parses the returned HTML option elements into
 * NavigationItemBeans keyed by id. createInstance is the only way to build one, and it runs that
 * load straight away, so construction and loading happen together. The items are then rendered
 * sorted by name, either as single-quoted pseudo-JSON or as HTML option elements.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.util.CustomerMsg;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalSiteBean implements Serializable {
	private Map<String, NavigationItemBean> navigationItemMap = new HashMap<String, NavigationItemBean>();
	/**
	 * Dot-all and lazy matching make each find stop at the nearest closing option tag, capturing
	 * the value attribute as group 1 and the text as group 2. For example, <option value="7"
	 * selected>News</option> gives id 7 and name News. The value attribute must come first and be
	 * double-quoted to match.
	 */
	private static Pattern pattern = Pattern.compile("(?s)<option value=\"(.*?)\".*?>(.*?)</option>.*?", Pattern.CASE_INSENSITIVE);
	private String appInstanceName = null;
	private String dnsName = null;
	
	private PortalSiteBean(String appInstanceName, String dnsName) {
		setAppInstanceName(appInstanceName);
		setDnsName(dnsName);
	}

	private void initialize() throws ApplicationException {
		StringWriter outputBuffer=new StringWriter();
		// The site's DNS name is passed as the second request argument.
		String args[]={"", getDnsName()};
		
		try {
			RequestUtil.getVAPInfo("getMenuItemsBySite", args, outputBuffer, getAppInstanceName());	
			String result=outputBuffer.toString();			
		        
	        // the menu items come back as HTML option elements: value is the id, text is the name
	        Matcher matcher = pattern.matcher(result);
	        
	        // An item with an id already seen replaces the earlier one in addNavigationItem.
	        // Option text may span lines here, and NavigationItemBean then keeps the whole name as
	        // its prefix.
	        while (matcher.find()) {
	        	String id = matcher.group(1);
	        	String name = matcher.group(2);
	        	
	        	addNavigationItem(new NavigationItemBean(id, name));
	        }
		} catch (FileNotFoundException e) {
			// Only FileNotFoundException is wrapped here, with a customer message built from its
			// text; the original exception is kept as the cause.
			throw ApplicationException.getOne(SiteCloneUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        } 
	}
	
	public static PortalSiteBean createInstance(String appInstanceName, String dnsName) throws ApplicationException {
		
		PortalSiteBean bean = new PortalSiteBean(appInstanceName, dnsName);
		bean.initialize();
		
		return bean;
	}
	
	public String getAppInstanceName() {
		return appInstanceName;
	}

	public void setAppInstanceName(String appInstanceName) {
		this.appInstanceName = appInstanceName;
	}

	public String getDnsName() {
		return dnsName;
	}

	public void setDnsName(String dnsName) {
		this.dnsName = dnsName;
	}

	public Map<String, NavigationItemBean> getNavigationItemMap() {
		return navigationItemMap;
	}

	public void setNavigationItemMap(Map<String, NavigationItemBean> navigationItemMap) {
		this.navigationItemMap = navigationItemMap;
	}
	
	public void addNavigationItem(NavigationItemBean bean) {
		getNavigationItemMap().put(bean.getId(), bean);
	}

	public Collection<NavigationItemBean> getNavigationItems() {
		return getNavigationItemMap().values();
	}

	/**
	 * Keys are names in String natural order, which is case-sensitive, so Home sorts before about.
	 * Items that share a name collapse to the last one read.
	 */
	public Map<String, String> getSortedNavigationItems() {
		Map<String, String> ret = new TreeMap<String, String>();		
		Collection<NavigationItemBean> navigationItemBeans = getNavigationItemMap().values();
		
		for (NavigationItemBean navigationItemBean : navigationItemBeans) {
			ret.put(navigationItemBean.getName(), navigationItemBean.getId());
		}
		
		return ret;
	}

	/**
	 * Produces, for example, {'numResults':2,
	 * 'results':[{'id':'1','name':'Home'},{'id':'2','name':'News'}]}. numResults counts names
	 * after collapsing, not the stored items.
	 */
	public String getJSONSortedNavigationItems() {
		Map<String, String> sortedNavigationItems = getSortedNavigationItems();
		
		StringBuffer sb = new StringBuffer("{'numResults':").append(sortedNavigationItems.size()).append(", 'results':[");
		
		Collection<String> names = sortedNavigationItems.keySet();
		
		boolean addComma = false;
		
		for (String name : names) {
			if (addComma){
				sb.append(",");
			} else {
				addComma = true;
			}

			sb.append("{'id':'").append(escapeJS(sortedNavigationItems.get(name))).append("',");
			sb.append("'name':'").append(escapeJS(name)).append("'}");
		}

		sb.append("]}");
		
		return sb.toString();
	}

	/**
	 * Starts with a placeholder option that has an empty value, then adds one option per name in
	 * sorted order. The option whose id equals navItemId gets the selected attribute, and ids and
	 * names are HTML-escaped.
	 */
	public String getNavigationItemOptions(String navItemId, Locale locale) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("<option value=\"\">").append("Select a Navigation Item...").append("</option>\n\r");
		
		Map<String, String> sortedNavigationItems = getSortedNavigationItems(); 
		
		for (String name : sortedNavigationItems.keySet()) {
			String id = sortedNavigationItems.get(name);
			
			sb.append("<option value=\"").append(escapeHTML(id)).append("\"");

			if (navItemId != null && navItemId.equals(id))
				sb.append(" selected");
			
			sb.append(">").append(escapeHTML(name)).append("</option>\n\r");
		}
		
		return sb.toString();
	}

	/**
	 * Escapes the five characters that are significant in HTML text and attribute values; null
	 * stays null.
	 */
	private static String escapeHTML(String value) {
		if (value == null)
			return null;
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Applies the same escaping as CPSBean.escapeJS, for strings placed inside quoted JavaScript
	 * literals.
	 */
	private static String escapeJS(String value) {
		if (value == null)
			return null;
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\'"); break;
				case '"': out.append("\\\""); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '<': out.append("\\u003C"); break;
				case '>': out.append("\\u003E"); break;
				case '&': out.append("\\u0026"); break;
				default:
					if (c < 0x20 || c == '\u2028' || c == '\u2029')
						out.append(String.format("\\u%04X", (int) c));
					else
						out.append(c);
			}
		}
		return out.toString();
	}
}
