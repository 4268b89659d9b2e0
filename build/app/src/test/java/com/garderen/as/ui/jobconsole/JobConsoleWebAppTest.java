package com.garderen.as.ui.jobconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.action.VgnActionForward;

import java.util.Collections;
import java.util.HashMap;

import javax.servlet.jsp.PageContext;

import org.apache.struts.action.ActionForward;
import org.junit.Test;

/**
 * The /jobConsole web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class JobConsoleWebAppTest
{
	@Test
	public void theAlarmsWithoutTheServerAreShownOnTheConsolesErrorPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/jobConsole");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/loadAlarms.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
		assertTrue(ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(PageContext.EXCEPTION) instanceof ApplicationException);
	}

	@Test
	public void theResubmitConfirmationIsTheVgnActionForwardResubmitSiteContentActionCastsIt() throws Exception
	{
		ActionForward confirm = ConsoleWebApp.get("/jobConsole").getServlet().findMapping("/secure/resubmitSiteContent").findForward("resubmitConfirmation");
		assertTrue(confirm instanceof VgnActionForward);
		assertEquals("/jobConsole", ((VgnActionForward) confirm).getContext());
	}
}
