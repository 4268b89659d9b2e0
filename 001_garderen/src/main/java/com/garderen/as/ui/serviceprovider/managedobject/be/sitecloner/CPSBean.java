/*
 * Collects the templating application instances, one AppInstanceBean per name that SysUtil
 * reports, and marks which one is current. A factory builds the object and runs initialize to fill
 * the map only when templating is installed; otherwise the map stays empty and no current instance
 * is set. The query methods read that map to produce sorted name lists, DPM filters, and
 * JavaScript source or single-quoted pseudo-JSON for the page, passing every embedded string
 * through escapeJS. getJSONMappingNavigationItems pairs the navigation items of the current
 * instance's current portal site with those of a chosen target site through NavigationItemBean.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CPSBean implements Serializable {
	private static ContextLogger logger = LoggingManager.getContextLogger(CPSBean.class);
	/**
	 * Keyed by instance name; addAppInstanceBean replaces any bean already stored under the same
	 * name.
	 */
	private Map<String, AppInstanceBean> appInstanceMap = new HashMap<String, AppInstanceBean>();
	/**
	 * initialize sets it when a listed name equals the requested one; it stays null if that name
	 * is not listed or templating is not installed, unless setThisAppInstanceBean is called.
	 */
	private AppInstanceBean thisAppInstanceBean = null;
	
	/**
	 * Private, so outside code can obtain instances only through the createInstance factories.
	 */
	private CPSBean() {
	}

	/**
	 * The current instance is loaded outside the try block, so any failure loading it aborts
	 * construction. For other instances, a ConnectException root cause is logged and the instance
	 * is left out. Any other root cause is rethrown. A ValidationException with no root cause is
	 * rethrown as well.
	 */
	private void initialize (String thisAppInstanceName, String thisSiteName, boolean loadPortalSites) throws ApplicationException, ValidationException {
		// A null array leaves the map empty. Every listed instance is built with the same site
		// name and the same loadPortalSites flag.
		String[] appInstanceNames = SysUtil.getAppInstanceNames();
		if (appInstanceNames != null) {
			for (int i=0;i<appInstanceNames.length;i++) {
				if (appInstanceNames[i].equals(thisAppInstanceName)) {
					AppInstanceBean bean = AppInstanceBean.createInstance(appInstanceNames[i], thisSiteName, loadPortalSites);
					addAppInstanceBean(bean);
					// The current bean is both stored in the map and referenced here, so a lookup
					// by its name returns this same object.
					setThisAppInstanceBean(bean);
				} else {
					try {
						AppInstanceBean bean = AppInstanceBean.createInstance(appInstanceNames[i], thisSiteName, loadPortalSites);
						addAppInstanceBean(bean);
					} catch (ValidationException e) {
						Throwable root = e.getRootCause();
						if (root != null) {
							MsgObject msg = CustomerMsg.getMsgObject(root.getMessage());
							
							// unreachable app instances are only logged, other failures are rethrown
							if (root instanceof ConnectException) {
								logger.error(msg);
							} else {
								throw e;
							}
						} else {
							throw e;
						}
					}
				}
			}
		}
	}
	
	public static CPSBean createInstance(Site site, boolean loadPortalSites) throws ApplicationException, ValidationException {
		CPSBean cpsBean = new CPSBean();
		
		if (BEUtils.isTemplatingInstalled()) {
			// The instance name is resolved from the site through SysUtil, and the site's data
			// name is passed to initialize as thisSiteName.
			String thisAppInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
			cpsBean.initialize(thisAppInstanceName, site.getData().getName(), loadPortalSites);
		}

		return cpsBean;
	}
	
	/**
	 * Works like the Site overload but has no site name, so initialize receives null for
	 * thisSiteName.
	 */
	public static CPSBean createInstance(String thisAppInstanceName, boolean loadPortalSites) throws ApplicationException, ValidationException {
		CPSBean cpsBean = new CPSBean();
		
		if (BEUtils.isTemplatingInstalled()) {
			cpsBean.initialize(thisAppInstanceName, null, loadPortalSites);
		}

		return cpsBean;
	}
	
	/**
	 * Builds JavaScript source, not JSON, for a function that maps an instance name to its
	 * delivery type; unknown names fall through to return ''. For an instance named A with
	 * delivery type 2, the loop adds case 'A': followed by return '2';. Case order follows HashMap
	 * iteration and is not fixed.
	 */
	public String getAppInstanceDeliveryTypeJSFunction() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("function getAppInstanceDeliveryType(appInstanceName){\n");
		sb.append("switch(appInstanceName){\n");
		
		for (AppInstanceBean bean : getAppInstanceMap().values()) {
			sb.append("case '").append(escapeJS(bean.getName())).append("':\n");
			// String.valueOf turns the delivery type into text before escaping, so the generated
			// function returns a string in every case.
			sb.append("return '").append(escapeJS(String.valueOf(bean.getDeliveryType()))).append("';\n");
		}
		
		sb.append("}\n");
		sb.append("return '';\n}");
		
		return sb.toString();
	}

	/**
	 * Emits a switch from portal site DNS name to the name of the owning instance, covering every
	 * portal site of every loaded instance; unmatched names return ''.
	 */
	public String getAppInstanceNameJSFunction() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("function getAppInstanceName(siteName){\n");
		sb.append("switch(siteName){\n");
		
		for (AppInstanceBean bean : getAppInstanceMap().values()) {
			Collection<PortalSiteBean> portalSiteBeans = bean.getPortalSiteMap().values();
			
			for (PortalSiteBean psBean : portalSiteBeans) {
				sb.append("case '").append(escapeJS(psBean.getDnsName())).append("':\n");
				sb.append("return '").append(escapeJS(bean.getName())).append("';\n");
			}
		}
		
		sb.append("}\n");
		sb.append("return '';\n}");
		
		return sb.toString();
	}

	/**
	 * Returns single-quoted pseudo-JSON of the form {'numResults':N,
	 * 'results':[{'sourceId':..,'targetId':..},...], 'sortedNavigationItems' : {...}}. The source
	 * is the current instance's current portal site, and the target is the site named
	 * targetDnsSiteName inside instance targetAppInstanceName. The current instance bean must be
	 * set, because it is dereferenced before any check.
	 */
	public String getJSONMappingNavigationItems(String targetAppInstanceName, String targetDnsSiteName) {
		// This fallback is returned on every early exit: zero results, with one empty object in
		// each results array.
		String ret = "{'numResults':0, 'results':[{}], 'sortedNavigationItems' : {'numResults':0, 'results':[{}]}}";
		
		AppInstanceBean appInstanceBean;
		
		PortalSiteBean portalSiteBean = getThisAppInstanceBean().getThisPortalSiteBean();
		
		// If there is no current portal site, the fallback is returned unchanged.
		if (portalSiteBean != null) {
			Collection<NavigationItemBean> sourceNavigationItems = portalSiteBean.getNavigationItems();
		
			if (sourceNavigationItems == null)
				return ret;
			
			// A null or unknown target instance name leads to a null map lookup and then the
			// fallback.
			if (getThisAppInstanceBean().getName().equals(targetAppInstanceName))
				appInstanceBean = this.getThisAppInstanceBean();
			else
				appInstanceBean = getAppInstanceBean(targetAppInstanceName);
				
			if (appInstanceBean == null)
				return ret;

			PortalSiteBean targetPortalSiteBean = appInstanceBean.getPortalSiteBean(targetDnsSiteName);
			
			if (targetPortalSiteBean == null) 
				return ret;
				
			Collection<NavigationItemBean> targetNavigationItems = targetPortalSiteBean.getNavigationItems();
			
			if (targetNavigationItems == null)
				return ret;

			// Source ids without a matching target carry an empty targetId, so numResults counts
			// every distinct non-null source id, whether matched or not.
			Map<String, String> mapping = NavigationItemBean.getNavigationItemsMapping(sourceNavigationItems, targetNavigationItems);
			
			if (mapping == null)
				return ret;
				
			Collection<String> sourceIds = mapping.keySet();
			
			StringBuffer sb = new StringBuffer("{'numResults':").append(sourceIds.size()).append(", 'results':[");
			
			boolean addComma = false;
			
			for (String sourceId : sourceIds) {
				// A comma goes before each entry except the first, so a single mapping produces no
				// stray comma.
				if (addComma){
					sb.append(",");
				} else {
					addComma = true;
				}

				sb.append("{'sourceId':'").append(escapeJS(sourceId)).append("',");
				sb.append("'targetId':'").append(escapeJS(mapping.get(sourceId))).append("'}");
			}
	
			sb.append("]");
			// The target site's items follow, sorted by name as built by
			// PortalSiteBean.getJSONSortedNavigationItems.
			sb.append(", 'sortedNavigationItems' : ").append(targetPortalSiteBean.getJSONSortedNavigationItems()).append("}");
			
			ret = sb.toString();
		}
		
		
		return ret;
	}

	/**
	 * An unknown instance name gives an empty list rather than null.
	 */
	public List<String> getAvailablePortalSites(String appInstanceName) {

		List<String> ret = new ArrayList<String>();
		
		AppInstanceBean bean = getAppInstanceBean(appInstanceName);
		
		if (bean != null) {
			Collection<PortalSiteBean> portalSiteBeans = bean.getPortalSiteMap().values();
			
			for (PortalSiteBean portalSiteBean : portalSiteBeans) {
				ret.add(portalSiteBean.getDnsName());				
			}
		}

		return ret;
	}

	/**
	 * TreeMap keys are display names, so the result is sorted by display name; instances that
	 * share a display name keep only the one put last.
	 */
	public Map<String, String> getAppInstances() {
		Map<String, String> ret = new TreeMap<String, String>();
		Collection<AppInstanceBean> beans = getAppInstanceMap().values();
		
		for (AppInstanceBean bean : beans) {
			ret.put(bean.getDisplayName(), bean.getName());
		}
		
		return ret;
	}

	/**
	 * With the flag set, the current instance's display name gets a trailing * before sorting. For
	 * example, Prod becomes Prod*, which also keeps it apart from another instance displayed as
	 * Prod.
	 */
	public Map<String, String> getAppInstances(boolean markCurrentAppInstance) {
		if (markCurrentAppInstance) {
			Map<String, String> ret = new TreeMap<String, String>();
			Collection<AppInstanceBean> beans = getAppInstanceMap().values();
			
			for (AppInstanceBean bean : beans) {
				if (thisAppInstanceBean != null && thisAppInstanceBean.getName().equals(bean.getName()))
					ret.put(bean.getDisplayName() + "*", bean.getName());
				else
					ret.put(bean.getDisplayName(), bean.getName());
			}
			
			return ret;
		} else
			return getAppInstances();
	}

	public AppInstanceBean getThisAppInstanceBean() {
		return thisAppInstanceBean;
	}

	public void setThisAppInstanceBean(AppInstanceBean thisAppInstanceBean) {
		this.thisAppInstanceBean = thisAppInstanceBean;
	}

	public Map<String, AppInstanceBean> getAppInstanceMap() {
		return appInstanceMap;
	}
	
	public AppInstanceBean getAppInstanceBean(String appInstanceName){
		return getAppInstanceMap().get(appInstanceName);
	}

	/**
	 * bean must not be null, because its name is read to form the key.
	 */
	public void addAppInstanceBean(AppInstanceBean bean){
		getAppInstanceMap().put(bean.getName(), bean);
	}
	
	/**
	 * An unknown name counts as not DPM.
	 */
	public boolean isDPMAppInstance(String appInstanceName){
		boolean ret = false;
		
		AppInstanceBean bean = getAppInstanceBean(appInstanceName);
		
		if (bean != null)
			ret = bean.isDPM();
		
		return ret;
	}
	
	public List<AppInstanceBean> getDPMAppInstanceBeans() {
		List<AppInstanceBean> ret = new ArrayList<AppInstanceBean>();
		
		for (AppInstanceBean bean : getAppInstanceMap().values()) {
			if (bean.isDPM())
				ret.add(bean);
		}
		
		return ret;
	}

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
