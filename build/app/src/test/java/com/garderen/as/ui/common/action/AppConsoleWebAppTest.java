package com.garderen.as.ui.common.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.ui.console.ContentItemCreatorProjectBrowserAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The /AppConsole web application as the container joins it: the Struts servlet of its web.xml reads
 * its struts-config.xml and runs its actions.
 */
public class AppConsoleWebAppTest
{
	@Test
	public void windowCloseForwardsToTheConsolesWindowClosePage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/AppConsole");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("spfMask", "1");
		app.perform("/secure/windowClose.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/windowClose.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void aFailingActionEndsOnTheConsolesErrorPage() throws Exception
	{
		// Without a configuration space the console redirector cannot find its service providers.
		ConsoleWebApp app = ConsoleWebApp.get("/AppConsole");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("path", "/");
		app.perform("/secure/consoleRedirector.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * One action instance serves every request: the memory flag that one user's request sets is not
	 * the flag that another request, in its own thread, reads.
	 */
	@Test
	public void theProjectBrowsersMemoryFlagBelongsToItsRequest() throws Exception
	{
		class ProjectBrowser extends ContentItemCreatorProjectBrowserAction
		{
			boolean useMemory() { return isUseMemory(); }
			void useMemory(boolean useMemory) { setUseMemory(useMemory); }
		}
		ProjectBrowser action = new ProjectBrowser();
		Thread other = new Thread(() -> action.useMemory(false));
		other.start();
		other.join();
		assertTrue(action.useMemory());
	}
}
