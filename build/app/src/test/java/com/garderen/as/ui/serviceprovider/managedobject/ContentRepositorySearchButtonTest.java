package com.garderen.as.ui.serviceprovider.managedobject;

import static org.junit.Assert.assertEquals;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SpfMsg;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The content repository's list in the console frame (console.jsp) carries the advanced-search toolbar: its toolbar
 * has the advanced-search button, which calls the frame's invokeAdvancedSearch(), besides its new-project button
 * (the type specifications of the server's configuration space, mgmt.cfg).
 */
public class ContentRepositorySearchButtonTest
{
	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
	}

	@AfterClass
	public static void forgetIt()
	{
		ConfigUtil.reset();
	}

	private static HashSet<String> actions(ButtonURLAction[] buttons)
	{
		HashSet<String> actions = new HashSet<String>();
		for (ButtonURLAction b : buttons) {
			actions.add(b.getAction());
		}
		return actions;
	}

	@Test
	public void theListCarryingTheAdvancedSearchToolbarHasItsButton() throws Exception
	{
		ContentRepositoryContainerAsset root = new ContentRepositoryContainerAsset(null);
		RequestParameters frame = new RequestParameters();
		frame.setToolbarTemplateNames(new String[] { SpfMsg.getMsgObject(SpfMsg.TXT_TOKEN_CONTENT_REPOSITORY_HIERARCHIAL_BROWSER_TEMPLATE).localize() });
		assertEquals(new HashSet<String>(Arrays.asList("/secure/newSPATSBackedObject.do?spfOT=CRSPProject", "javascript:invokeAdvancedSearch();")),
			actions(root.getContainerButtons(frame)));
		// a list without that toolbar (the other pages' lists of the repository) has the new-project button alone
		assertEquals(new HashSet<String>(Arrays.asList("/secure/newSPATSBackedObject.do?spfOT=CRSPProject")),
			actions(root.getContainerButtons(new RequestParameters())));
	}
}
