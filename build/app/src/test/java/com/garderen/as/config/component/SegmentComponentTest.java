package com.garderen.as.config.component;

import static org.junit.Assert.assertEquals;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A segment provider looked up by name in its Segmentation container, as the embedded preview
 * set-up does (InstallExtModuleActionMgr).
 */
public class SegmentComponentTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aProviderWithoutANameDoesNotStopTheLookupOfTheOthers() throws Exception
	{
		String xml = "<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"Segmentation\" TYPE=\"vcm.segment\">\n"
				+ "    <NODE NAME=\"p1\" TYPE=\"vcm.segment.provider\"/>\n"
				+ "    <NODE NAME=\"p2\" TYPE=\"vcm.segment.provider\">\n"
				+ "      <VAR NAME=\"SEGMENT_PROVIDER_NAME\" VALUE=\"Devices\"/>\n"
				+ "    </NODE>\n"
				+ "  </NODE>\n"
				+ "  <ASSOCIATION FROM=\"/Segmentation\" TO=\"/Segmentation/p1\" TYPE=\"physical_inclusion\"/>\n"
				+ "  <ASSOCIATION FROM=\"/Segmentation\" TO=\"/Segmentation/p2\" TYPE=\"physical_inclusion\"/>\n"
				+ "</CONFIG_CACHEFILE>\n";
		File file = new File(tmp.getRoot(), "config.xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));

		SegmentComponent.SegmentContainerComponent container = new SegmentComponent.SegmentContainerComponent(
				"/Segmentation", new ConfigSpaceLocal(file.getPath()));
		assertEquals("/Segmentation/p2", container.getSegmentComponent("devices").getConfigId());
	}
}
