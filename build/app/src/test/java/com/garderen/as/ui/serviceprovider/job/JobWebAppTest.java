package com.garderen.as.ui.serviceprovider.job;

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
 * The /jobsp web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class JobWebAppTest
{
	@Test
	public void aNewJobWithoutItsContentTypeIsRefusedOnTheConsolesErrorPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/jobsp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/newJobInstance.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
		assertTrue(ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(PageContext.EXCEPTION) instanceof ApplicationException);
	}

	@Test
	public void theJobWindowCloseForwardIsTheConsolesAsCreateJobActionCastsIt() throws Exception
	{
		ActionForward close = ConsoleWebApp.get("/jobsp").getServlet().findMapping("/secure/createJob").findForward("windowClose");
		assertTrue(close instanceof VgnActionForward);
		assertEquals("/AppConsole", ((VgnActionForward) close).getContext());
	}

	@Test
	public void aChannelJobForAnUnknownIdGoesToTheConsolesErrorPageWithItsOwnMask() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/jobsp");
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("spfAId", "unknown");
		parameters.put("spfMask", "a");
		app.perform("/secure/jobChannelDispatcher.do", parameters, ConsoleWebApp.newSession());
		parameters.put("spfMask", "b");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/jobChannelDispatcher.do", parameters, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("redirect http://localhost:80/AppConsole/secure/common/errorpage.jsp?spfMask=b"), ConsoleWebApp.DISPATCHED);
	}
}
