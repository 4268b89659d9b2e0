package com.garderen.as.ui.serviceprovider.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;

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

	@Test
	public void theAdvancedSearchScreenPostsToTheSearchThatListsWhatItFinds() throws Exception
	{
		// The console's advanced search opens the screen the process action prepares; its form goes to the search,
		// which lists in the search browser what its criteria (here the keyword) find.
		ConsoleWebApp app = ConsoleWebApp.get("/searchsp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/advancedSearchProcess.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/searchsp /secure/advancedSearch.jsp"), ConsoleWebApp.DISPATCHED);
		HashMap<String, String> keyword = new HashMap<String, String>();
		keyword.put("sysKeyParam", "keyword");
		keyword.put("sysValueParam1", "apple");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/advancedSearch.do", keyword, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/searchsp /secure/common/searchBrowser.jsp"), ConsoleWebApp.DISPATCHED);
		FilterCriterion fc = (FilterCriterion) ((RequestParameters) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get("requestParameters"))
			.getFilter().getFilterCriteria().iterator().next();
		assertEquals("keyword", fc.getName());
		assertArrayEquals(new String[] { "apple" }, fc.getValues());
	}
}
