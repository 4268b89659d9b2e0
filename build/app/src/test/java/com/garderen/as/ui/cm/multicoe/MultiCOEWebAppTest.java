package com.garderen.as.ui.cm.multicoe;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The /multicoe web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class MultiCOEWebAppTest
{
	@Test
	public void withNoRelationTheDispatcherClosesItsWindow() throws Exception
	{
		// With no relation to open, the dispatcher closes its window through the console's window-close page.
		ConsoleWebApp app = ConsoleWebApp.get("/multicoe");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/dispatchMultiCOERelation.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/windowClose.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
