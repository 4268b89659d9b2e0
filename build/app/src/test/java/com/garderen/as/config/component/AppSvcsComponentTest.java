package com.garderen.as.config.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The preview instances the delivery side lists (ServiceProviderUtil, SysUtilImpl): the instance
 * nodes below the application services' Preview node, by instance name and display name.
 */
public class AppSvcsComponentTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void anInstanceWithoutADisplayNameIsLeftOutOfThePreviewListing() throws Exception
	{
		String xml = "<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"as\" TYPE=\"as\">\n"
				+ "    <NODE NAME=\"Preview\" TYPE=\"as.preview\">\n"
				+ "      <NODE NAME=\"p1\" TYPE=\"as.preview.instance\">\n"
				+ "        <VAR NAME=\"PREVIEW_INSTANCE_NAME\" VALUE=\"p1\"/>\n"
				+ "      </NODE>\n"
				+ "      <NODE NAME=\"p2\" TYPE=\"as.preview.instance\">\n"
				+ "        <VAR NAME=\"PREVIEW_INSTANCE_NAME\" VALUE=\"p2\"/>\n"
				+ "        <VAR NAME=\"PREVIEW_DISPLAY_NAME\" VALUE=\"Second\"/>\n"
				+ "      </NODE>\n"
				+ "    </NODE>\n"
				+ "  </NODE>\n"
				+ "  <ASSOCIATION FROM=\"/as\" TO=\"/as/Preview\" TYPE=\"physical_inclusion\"/>\n"
				+ "  <ASSOCIATION FROM=\"/as/Preview\" TO=\"/as/Preview/p1\" TYPE=\"physical_inclusion\"/>\n"
				+ "  <ASSOCIATION FROM=\"/as/Preview\" TO=\"/as/Preview/p2\" TYPE=\"physical_inclusion\"/>\n"
				+ "</CONFIG_CACHEFILE>\n";
		File file = new File(tmp.getRoot(), "config.xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));

		AppSvcsComponent as = new AppSvcsComponent("/as", new ConfigSpaceLocal(file.getPath()));
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("default", "default");
		expected.put("p2", "Second");
		assertEquals(expected, as.getPreviewInstances());
	}

	@Test
	public void aMissingPartIsReportedAsNotFound() throws Exception
	{
		File file = new File(tmp.getRoot(), "config.xml");
		Files.write(file.toPath(), ("<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"as\" TYPE=\"as\"/>\n"
				+ "</CONFIG_CACHEFILE>\n").getBytes(StandardCharsets.UTF_8));

		try {
			new AppSvcsComponent("/as", new ConfigSpaceLocal(file.getPath())).getCastorComponent();
			fail();
		} catch (ConfigException e) {
			assertEquals(ConfigErrorCode.NOT_FOUND, e.getErrorCode());
		}
	}
}
