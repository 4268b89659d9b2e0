package com.garderen.as.ui.serviceprovider.site;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteCachingForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.ext.templating.cache.CachingDetail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/**
 * The /sitesp web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class SiteWebAppTest
{
	@Test
	public void previewChannelLandsOnItsPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/sitesp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/previewChannel.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/sitesp /secure/previewChannel.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * A site's sheet with no stored application instance offers "default" where the templating resource exists
	 * (the server's configuration space), the name VgnExtTemplatingObjectListener gives a site without one.
	 */
	@Test
	public void aSiteWithoutAnApplicationInstanceIsOfferedTheDefault() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		try {
			HttpSession session = ConsoleWebApp.newSession();
		String[] key = new String[1];
			HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
				: "getAttribute".equals(m.getName()) && VgnSessionMgr.VGN_SESSION_KEY.equals(a[0]) ? key[0]
					: "getLocale".equals(m.getName()) ? Locale.US : "getContextPath".equals(m.getName()) ? "/sitesp"
					: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
			key[0] = VgnSessionMgr.createSession(request, false).getSessionKey();
			PropertyPage page = new PropertyPage();
			page.setIsNewObject(true);
			SiteForm sheet = new SiteForm();
			sheet.doInit(new ActionMapping(), page, request, new ActionErrors());
			assertEquals("default", sheet.getAppInstanceName());
		} finally {
			ConfigUtil.reset();
		}
	}

	/**
	 * A site's caching sheet shows the stored TTL (5 units of a minute) with its units, so a save that
	 * changes only the stale page setting keeps the TTL at five minutes.
	 */
	@Test
	public void aSitesCachingSheetKeepsItsTtl() throws Exception
	{
		HttpSession session = ConsoleWebApp.newSession();
		String[] key = new String[1];
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getSession".equals(m.getName()) ? session
			: "getAttribute".equals(m.getName()) && VgnSessionMgr.VGN_SESSION_KEY.equals(a[0]) ? key[0]
				: "getLocale".equals(m.getName()) ? Locale.US : "getContextPath".equals(m.getName()) ? "/sitesp"
				: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		key[0] = VgnSessionMgr.createSession(request, false).getSessionKey();
		Site site = new Site();
		site.getData().setTtl(new CachingDetail.TTL("5", 60000).toXML());
		site.getData().setStalePagePolicy("1");
		PropertyPage page = new PropertyPage();
		page.setAttribute("VgnSite", site);
		SiteCachingForm sheet = new SiteCachingForm();
		page.addSheet(sheet);
		sheet.doInit(new ActionMapping(), page, request, new ActionErrors());
		assertEquals("300000", new CachingDetail.TTL(sheet.getTtl(), Integer.parseInt(sheet.getTtlUnits())).toMillis());
		sheet.setStalePageValue("0");
		SiteCachingForm.setCachingData(site, page);
		assertEquals(Long.valueOf(300000L), site.getData().getCachingDetail().getTtlMilliSecs());
		assertEquals("0", site.getData().getStalePagePolicy());
	}
}
