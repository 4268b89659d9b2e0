package com.garderen.as.ui.webapp;

import static com.garderen.as.ui.webapp.ConsoleWebAppDriver.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.task.struts.form.SelectUserForm;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.junit.Test;

/**
 * The second part of the console's web applications, each driven through its own Struts servlet as its web.xml
 * and struts-config.xml join it: the first action of each area runs and lands on the page its mapping names
 * (the program's own forward, or its error page when a required value is missing).
 */
public class ConsolePart2WebAppsTest {

	private static void assertPageExists(String context, String path) {
		assertTrue(context + path, new java.io.File(ConsoleWebAppDriver.WEBAPPS, context + path).isFile());
	}

	@Test
	public void rolesFindUserOpensTheSearchForm() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("rolesp");
		app.request("/secure/find/user.do", params());
		assertEquals("/secure/find/user.jsp", app.forwardedTo);
		assertPageExists("rolesp", app.forwardedTo);
	}

	@Test
	public void jobWithoutContentTypeIsRefusedWithTheProgramsError() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("jobsp");
		app.request("/secure/newJobInstance.do", params());
		assertEquals("/secure/common/errorpage.jsp", app.forwardedTo);
		assertTrue(app.requestAttrs.get(PageContext.EXCEPTION) instanceof ApplicationException);
	}

	@Test
	public void taskReassignOpensTheUserSelectionForTheTaskPropertyPage() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("task");
		app.request("/secure/launchSelectUser.do", params("taskPropertyPageId", "page-7"));
		assertEquals("/secure/selectUser.jsp", app.forwardedTo);
		assertPageExists("task", app.forwardedTo);
		SelectUserForm form = (SelectUserForm) app.requestAttrs.get("selectUserForm");
		assertEquals("page-7", form.getTaskPropertyPageId());
	}

	@Test
	public void accessControlAddUsersOpensTheUserSelection() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("accesscontrol");
		app.request("/secure/user/select.do", params());
		assertEquals("/secure/user/select.jsp", app.forwardedTo);
		assertPageExists("accesscontrol", app.forwardedTo);
	}

	@Test
	public void sitePreviewChannelLandsOnItsPage() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("sitesp");
		app.request("/secure/previewChannel.do", params());
		assertEquals("/secure/previewChannel.jsp", app.forwardedTo);
		assertPageExists("sitesp", app.forwardedTo);
	}

	@Test
	public void workflowStartWithoutDefinitionGoesToTheDefinitionChooser() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("workflow");
		app.request("/secure/startProcessRouter.do", params());
		assertEquals("/secure/startWfProcess.do", app.forwardedTo);
	}

	@Test
	public void consolesWithoutTheServerShowTheProgramsError() throws Exception {
		for (String[] area : new String[][] {{"sysConsole", "/secure/omnibus/listOp.do"}, {"jobConsole", "/secure/loadAlarms.do"}}) {
			ConsoleWebAppDriver app = new ConsoleWebAppDriver(area[0]);
			app.request(area[1], params());
			assertEquals(area[0], "/secure/common/errorpage.jsp", app.forwardedTo);
			assertTrue(area[0], app.requestAttrs.get(PageContext.EXCEPTION) instanceof ApplicationException);
			assertPageExists(area[0], "/secure/frontDoor.jsp");
		}
	}

	@Test
	public void taskEditorActionsRefuseARequestWithoutTaskId() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("task");
		for (String path : new String[] {"/secure/default.do", "/secure/finishTask.do", "/secure/loadAddNote.do"}) {
			app.request(path, params());
			assertEquals(path, "/secure/common/errorpage.jsp", app.forwardedTo);
			assertTrue(path, app.requestAttrs.get(PageContext.EXCEPTION) instanceof ValidationException);
		}
	}

	@Test
	public void workflowImportWithoutTargetProjectOrFileIsRefusedByItsForm() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("workflow");
		app.request("/secure/importDefinition.do", params("targetProject", " "));
		assertEquals("/secure/importDefinition.jsp", app.forwardedTo);
		assertPageExists("workflow", app.forwardedTo);
		ActionErrors errors = (ActionErrors) app.requestAttrs.get(Action.ERROR_KEY);
		assertEquals(2, errors.size());
	}

	@Test
	public void taskEditorUriReachesTheDefaultEditorAndStaysInTheSecurePart() throws Exception {
		ConsoleWebAppDriver app = new ConsoleWebAppDriver("task");
		app.requestMapped("/editor", "/default", params());
		assertEquals("/secure/default.do", app.forwardedTo);
		app.requestMapped("/editor", "/secure/addNote.jsp", params());
		assertEquals("/secure/addNote.jsp", app.forwardedTo);
		try {
			app.requestMapped("/editor", "/../WEB-INF/web.xml", params());
			fail("left the secure part");
		} catch (ServletException expected) {
			// TaskEditorDispatcher refuses a path outside /secure
		}
	}
}
