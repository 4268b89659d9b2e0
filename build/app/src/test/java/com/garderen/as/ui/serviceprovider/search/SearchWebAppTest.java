package com.garderen.as.ui.serviceprovider.search;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The /searchsp web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class SearchWebAppTest
{
	@Test
	public void aSimpleSearchShowsTheSearchBrowser() throws Exception
	{
		// The simple search shows its results in the search browser of its own context.
		ConsoleWebApp app = ConsoleWebApp.get("/searchsp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/simpleSearch.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/searchsp /secure/common/searchBrowser.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
