package com.garderen.as.ui.accesscontrol;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The /accesscontrol web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class AccessControlWebAppTest
{
	@Test
	public void addingUsersToAnAclOpensTheUserSelection() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/accesscontrol");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/user/select.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/accesscontrol /secure/user/select.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
