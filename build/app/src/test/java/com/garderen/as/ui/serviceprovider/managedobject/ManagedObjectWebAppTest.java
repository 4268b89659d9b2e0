package com.garderen.as.ui.serviceprovider.managedobject;

import static org.junit.Assert.assertEquals;

import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.NavigationItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileSubmitForm;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;
import org.junit.Test;

/**
 * The /managedobject web application as the container joins it: the Struts servlet of its web.xml reads its
 * struts-config.xml and runs its first action.
 */
public class ManagedObjectWebAppTest
{
	@Test
	public void aFailedDeleteIsShownOnTheConsolesErrorPage() throws Exception
	{
		// Without a server the delete fails; the failure is shown by the console's error page in /AppConsole.
		ConsoleWebApp app = ConsoleWebApp.get("/managedobject");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/managedObjectDelete.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void anUploadWithoutAFileShowsItsFormWithTheFormsMessages() throws Exception
	{
		// The project's upload button posts the list view's form: the action's form refuses it (no placement path,
		// no target project, no file) and its form page is shown, where the file is chosen.
		ConsoleWebApp app = ConsoleWebApp.get("/managedobject");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/staticFileSubmit.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/managedobject /secure/form.jsp"), ConsoleWebApp.DISPATCHED);
		ActionErrors errors = (ActionErrors) ConsoleWebApp.LAST_REQUEST_ATTRIBUTES.get(Action.ERROR_KEY);
		assertEquals(3, errors.size());
	}

	@Test
	public void anUploadWithAFileButNoPlaceShowsTheTwoMissingFieldsMessages() throws Exception
	{
		// Struts resets the form before it fills it: here only the file comes with the request.
		StaticFileSubmitForm form = new StaticFileSubmitForm();
		form.reset(null, null);
		form.setStaticFile((FormFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { FormFile.class },
			(p, m, a) -> "getFileName".equals(m.getName()) ? "a.gif" : "getFileSize".equals(m.getName()) ? 1 : null));
		assertEquals(2, form.validate(null, null).size());
	}

	@Test
	public void aClonedSitesNumberedMenuItemMapsToTheTargetsItemWithTheSameStem() throws Exception
	{
		// Names that differ only in their trailing number match by the rest of the name.
		assertEquals(Collections.singletonMap("s1", "t1"), NavigationItemBean.getNavigationItemsMapping(
			Collections.singletonList(new NavigationItemBean("s1", "News1")),
			Collections.singletonList(new NavigationItemBean("t1", "News2"))));
	}
}
