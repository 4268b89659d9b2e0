package com.garderen.as.ui.serviceprovider.role;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The /rolesp web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class RoleWebAppTest
{
	@Test
	public void findUsersOpensTheUserSearchPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/rolesp");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/find/user.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/rolesp /secure/find/user.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
