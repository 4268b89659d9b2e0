package com.garderen.as.ui.serviceprovider.workflow;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.junit.Test;

/**
 * The /workflow web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class WorkflowWebAppTest
{
	@Test
	public void startingAWorkflowWithoutADefinitionGoesToTheDefinitionChooser() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/workflow");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/startProcessRouter.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/workflow /secure/startWfProcess.do"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void anImportWithoutTargetProjectOrFileIsRefusedByItsForm() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/workflow");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("targetProject", " ");
		app.perform("/secure/importDefinition.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/workflow /secure/importDefinition.jsp"), ConsoleWebApp.DISPATCHED);
		assertEquals(2, ((ActionErrors) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(Action.ERROR_KEY)).size());
	}
}
