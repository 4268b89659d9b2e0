package com.garderen.as.ui.common.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.ContentItemCreatorProjectBrowserAction;
import com.garderen.as.ui.console.taglib.EnhancedMenuBarCache;
import com.garderen.as.ui.console.taglib.MenuBarCache;
import com.garderen.as.ui.spf.ServiceProviderAuthn;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The /AppConsole web application as the container joins it: the Struts servlet of its web.xml reads
 * its struts-config.xml and runs its actions.
 */
public class AppConsoleWebAppTest
{
	@Test
	public void windowCloseForwardsToTheConsolesWindowClosePage() throws Exception
	{
		ConsoleWebApp app = ConsoleWebApp.get("/AppConsole");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("spfMask", "1");
		app.perform("/secure/windowClose.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/windowClose.jsp"), ConsoleWebApp.DISPATCHED);
	}

	@Test
	public void aFailingActionEndsOnTheConsolesErrorPage() throws Exception
	{
		// Without a configuration space the console redirector cannot find its service providers.
		ConsoleWebApp app = ConsoleWebApp.get("/AppConsole");
		ConsoleWebApp.DISPATCHED.clear();
		Map<String, String> params = new HashMap<String, String>();
		params.put("path", "/");
		app.perform("/secure/consoleRedirector.do", params, ConsoleWebApp.newSession());
		assertEquals(Collections.singletonList("/AppConsole /secure/common/errorpage.jsp"), ConsoleWebApp.DISPATCHED);
	}

	/**
	 * One action instance serves every request: the memory flag that one user's request sets is not
	 * the flag that another request, in its own thread, reads.
	 */
	@Test
	public void theProjectBrowsersMemoryFlagBelongsToItsRequest() throws Exception
	{
		class ProjectBrowser extends ContentItemCreatorProjectBrowserAction
		{
			boolean useMemory() { return isUseMemory(); }
			void useMemory(boolean useMemory) { setUseMemory(useMemory); }
		}
		ProjectBrowser action = new ProjectBrowser();
		Thread other = new Thread(() -> action.useMemory(false));
		other.start();
		other.join();
		assertTrue(action.useMemory());
	}

	/** The menu bar's requests for one user, made at once, all get the one cache the first of them made. */
	@Test
	public void oneUsersMenuBarRequestsShareOneCache() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		ExecutorService pool = Executors.newFixedThreadPool(8);
		try {
			for (int user = 0; user < 500; user++) {
				ServiceProviderAuthn authn = new ServiceProviderAuthn("menuBarUser" + user);
				CyclicBarrier start = new CyclicBarrier(8);
				Future<?>[] caches = new Future<?>[8];
				for (int i = 0; i < caches.length; i++) {
					boolean enhanced = i % 2 == 0;
					caches[i] = pool.submit((Callable<Object>) () -> {
						start.await();
						return enhanced ? EnhancedMenuBarCache.create(authn) : MenuBarCache.create(authn);
					});
				}
				for (int i = 2; i < caches.length; i++)
					assertSame(caches[i % 2].get(), caches[i].get());
			}
		} finally {
			pool.shutdownNow();
			ConfigUtil.reset();
		}
	}
}
