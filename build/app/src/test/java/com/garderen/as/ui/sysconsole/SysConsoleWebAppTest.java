package com.garderen.as.ui.sysconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import javax.servlet.jsp.PageContext;

import org.junit.Test;

/**
 * The /sysConsole web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class SysConsoleWebAppTest
{
	@Test
	public void theOperationsListWithoutTheServerIsShownOnTheConsolesErrorPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/sysConsole");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/omnibus/listOp.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
		assertTrue(ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(PageContext.EXCEPTION) instanceof ApplicationException);
	}

	/** A reload asked for without a referring page (a bookmark, a typed address) goes back to the console's entry page. */
	@Test
	public void aReloadWithoutAReferringPageGoesToTheEntryPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/sysConsole");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/reloadPage.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("redirect /sysConsole/secure/frontDoor.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
