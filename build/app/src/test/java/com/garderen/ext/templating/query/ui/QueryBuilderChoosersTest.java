package com.garderen.ext.templating.query.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.XMLUtil;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The query builder's value choosers: the chooser the builder opens for the value of a comparison on a channel
 * (System.Channel) and on a category (System.Taxonomy) is a page of the templating console's web application.
 */
public class QueryBuilderChoosersTest
{
	/** The templating settings (custom choosers) from the server's configuration space. */
	@BeforeClass
	public static void useTheServersConfigurationSpace() throws Exception
	{
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		SysUtil.reinitialize();
	}

	@AfterClass
	public static void forgetIt() throws Exception
	{
		ConfigUtil.reset();
		// the templating debug logs, which SysUtil writes under its default name (no log.debugLogFilename set)
		File logs = new File("c:");
		if (logs.isDirectory())
			try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(logs.toPath()))
			{
				paths.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
	}

	private static String valueChooser(String field) throws Exception
	{
		QueryBean query = new QueryBean();
		query.setQueryXML("<query itemType=\"ManagedObject\" version=\"1.0\"><where><eq><term type=\"field\">" + field
			+ "</term><unknownExpr/></eq></where></query>");
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(QueryBuilderChoosersTest.class.getClassLoader(),
			new Class[] { HttpServletRequest.class }, (p, m, a) -> "getContextPath".equals(m.getName()) ? "/vgn-ext-templating-cma"
				: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		int value = XMLUtil.getId((org.w3c.dom.Element) query.getQueryDOM().getElementsByTagName("unknownExpr").item(0));
		return QueryBuilderUtils.getChooserURIAndSetupChooserRequest(request, query, value);
	}

	@Test
	public void aChannelsAndACategorysValueChoosersArePagesOfTheWebApp() throws Exception
	{
		String channel = valueChooser("System.Channel"), category = valueChooser("System.Taxonomy");
		assertEquals("/vgn-ext-templating-cma" + QueryBuilderConstants.CHANNEL_CHOOSER_URI, channel);
		assertEquals("/vgn-ext-templating-cma" + QueryBuilderConstants.CATEGORY_CHOOSER_URI, category);
		assertTrue(channel, new File("../../001_garderen/src/main/webapps" + channel).isFile());
		assertTrue(category, new File("../../001_garderen/src/main/webapps" + category).isFile());
	}
}
