package com.garderen.as.ui.serviceprovider.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.serviceprovider.task.struts.form.SelectUserForm;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

import org.junit.Test;

/**
 * The /task web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action; the task editor URI goes through the dispatcher web.xml maps on
 * /editor/*.
 */
public class TaskWebAppTest
{
	@Test
	public void reassigningATaskOpensTheUserSelectionForItsPropertyPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/task");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("taskPropertyPageId", "page-7");
		app.perform("/secure/launchSelectUser.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/task /secure/selectUser.jsp"), ConsoleWebApp.DISPATCHED);
		SelectUserForm form = (SelectUserForm) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get("selectUserForm");
		assertEquals("page-7", form.getTaskPropertyPageId());
	}

	@Test
	public void theTaskEditorRefusesARequestWithoutTaskId() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/task");
		for (String path : new String[] { "/secure/default.do", "/secure/finishTask.do", "/secure/loadAddNote.do" }) {
			ConsoleWebApp.DISPATCHED.clear();
			app.perform(path, new HashMap<String, String>(), ConsoleWebApp.newSession());
			assertEquals(path, Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
			assertTrue(path, ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(PageContext.EXCEPTION) instanceof ValidationException);
		}
	}

	@Test
	public void theTaskEditorUriReachesTheDefaultEditorAndStaysInTheSecurePart() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/task");
		ConsoleWebApp.DISPATCHED.clear();
		app.performMapped("/editor", "/default", new HashMap<String, String>(), ConsoleWebApp.newSession());
		app.performMapped("/editor", "/secure/addNote.jsp", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Arrays.asList("/task /secure/default.do", "/task /secure/addNote.jsp"), ConsoleWebApp.DISPATCHED);
		try {
			app.performMapped("/editor", "/../WEB-INF/web.xml", new HashMap<String, String>(), ConsoleWebApp.newSession());
			fail("left the secure part");
		}
		catch (ServletException expected) {
			// TaskEditorDispatcher refuses a path outside /secure
		}
	}

	@Test
	public void theAssignedUserMayChangeAPayloadListedWithoutTaskState() throws Exception
	{
		RequestParameters rp = new RequestParameters();
		rp.getFilter().addFilterCriterion(new FilterCriterion(
				TaskPayloadContainerAsset.TASK_PAYLOAD_FILTER_CRIT_CURRENT_USER_ASSIGNED, new String[] { "true" }));
		TaskPayloadContainerAsset payload = new TaskPayloadContainerAsset(null, rp);
		assertArrayEquals(new boolean[] { true }, payload.isAuthorized(new URLAction[] { new ButtonURLAction() }));
	}
}
