package com.garderen.as.ui.cm.ctm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.common.action.VgnActionForward;

import java.util.Collections;
import java.util.HashMap;

import org.apache.struts.action.ActionForward;
import org.junit.Test;

/**
 * The /ctm web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class ContentTypeWebAppTest
{
	@Test
	public void aNewContentTypeWithoutItsTypeSpecificationEndsOnTheErrorPage() throws Exception
	{
		// Without a configuration space no type specification is found for the new content type; the console's error page shows it.
		ConsoleWebApp app = ConsoleWebApp.get("/ctm");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/ctmNewInstance.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void theNewContentTypesPropertiesForwardCrossesIntoTheConsole() throws Exception
	{
		// NewObjectAction hands its page descriptor to the console's property page action in /AppConsole;
		// ContextUtils reads the context of forwards declared as VgnActionForward.
		ActionForward properties = ConsoleWebApp.get("/ctm").getServlet().findMapping("/secure/ctmNewInstance").findForward("properties");
		assertTrue(properties instanceof VgnActionForward);
		assertEquals("/AppConsole", ((VgnActionForward) properties).getContext());
		assertEquals("/secure/properties.do", properties.getPath());
	}
}
