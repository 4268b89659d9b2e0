package com.garderen.as.ui.cm.coe;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The /coe web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class ContentEditingWebAppTest
{
	@Test
	public void aNewContentItemWithoutItsTypeSpecificationEndsOnTheErrorPage() throws Exception
	{
		// Without a configuration space no type specification is found for the new content item; the console's error page shows it.
		ConsoleWebApp app = ConsoleWebApp.get("/coe");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/coeNewInstance.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
