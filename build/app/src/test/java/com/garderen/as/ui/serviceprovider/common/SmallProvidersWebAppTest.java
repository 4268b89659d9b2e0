package com.garderen.as.ui.serviceprovider.common;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.action.ConsoleWebApp;
import com.garderen.as.ui.serviceprovider.version.VersionAsset;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The small providers' web applications (/version, /taxonomy; /setting and /programtask are built
 * alike) as the container joins them: their Struts servlets run their first actions.
 */
public class SmallProvidersWebAppTest
{
	@Test
	public void aNewVersionWithoutItsItemClosesItsWindow() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/version");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/newVersion.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/windowClose.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void theVersionSheetsNewVersionPostOpensTheVersionForm() throws Exception
	{
		// the version sheet's page posts the item's id and versionSubCmd=open with the property page's form
		ConsoleWebApp app = ConsoleWebApp.get("/version");
		ConsoleWebApp.DISPATCHED.clear();
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("versionSubCmd", "open");
		post.put("vcmId", "f6c8f28bd6a442c59f49fad5c116c244133eRCRD");
		app.perform("/secure/newVersion.do", post, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/version /secure/form.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void aVersionRowsPropertiesButtonOpensThatVersion() throws Exception
	{
		// the row's button posts the page's form (versionSubCmd=open) to its action, with the action's query
		StaticFile file = new StaticFile();
		ObjectOpener.getMap(file).getMetaData().setContentManagementId(new ManagedObjectVCMRef("4b81abeb168e4005862455aa59681905af16STFL"));
		VersionData version = new VersionData();
		version.setVersionNumber(2);
		String[] action = new VersionAsset(null, version, file).getButtons(null)[1].getAction().split("\\?");
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("versionSubCmd", "open");
		for (String p : action.length > 1 ? action[1].split("&") : new String[0]) {
			post.put(p.split("=")[0], URLDecoder.decode(p.split("=")[1], "UTF-8"));
		}
		ConsoleWebApp.DISPATCHED.clear();
		ConsoleWebApp.get("/version").perform(action[0], post, ConsoleWebApp.newSession());
		// the version is looked up (no server here: the error page); a post without it closes the window
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void aVersionRowOfAnItemWithoutAContentManagementIdHasItsPropertiesButton() throws Exception
	{
		VersionData version = new VersionData();
		version.setVersionNumber(2);
		String action = new VersionAsset(null, version, new StaticFile()).getButtons(null)[1].getAction();
		assertEquals(-1, action.indexOf("verId"));
	}

	@Test
	public void aFailedCategoryDeleteIsShownOnTheConsolesErrorPage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/taxonomy");
		ConsoleWebApp.DISPATCHED.clear();
		app.perform("/secure/categoryDelete.do", new HashMap<String, String>(), ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}
}
