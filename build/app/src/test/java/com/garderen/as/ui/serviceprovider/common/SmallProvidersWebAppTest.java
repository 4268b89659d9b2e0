package com.garderen.as.ui.serviceprovider.common;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The small providers' web applications (/version, /taxonomy; /setting and /programtask are built
 * alike) as the container joins them: their Struts servlets run their first actions.
 */
public class SmallProvidersWebAppTest
{
	@Test
	public void aNewVersionWithoutItsItemClosesItsWindow() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/version");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/newVersion.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/windowClose.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void theVersionSheetsNewVersionPostOpensTheVersionForm() throws Exception
	{
		// the version sheet's page posts the item's id and versionSubCmd=open with the property page's form
		ConsoleWebApp app = ConsoleWebApp.get("/version");
		ConsoleWebApp.DISPATCHED.clear();
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("versionSubCmd", "open");
		post.put("vcmId", "f6c8f28bd6a442c59f49fad5c116c244133eRCRD");
		app.perform("/secure/newVersion.do", post, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/version /secure/form.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void aFailedCategoryDeleteIsShownOnTheConsolesErrorPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/taxonomy");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/categoryDelete.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
