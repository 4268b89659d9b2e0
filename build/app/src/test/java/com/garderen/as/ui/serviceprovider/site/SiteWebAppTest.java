package com.garderen.as.ui.serviceprovider.site;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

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
}
