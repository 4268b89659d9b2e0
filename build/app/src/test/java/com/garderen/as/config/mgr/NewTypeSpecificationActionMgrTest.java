package com.garderen.as.config.mgr;

import static org.junit.Assert.assertTrue;

import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The customer type specifications' create action (CREATE_TYPE_SPEC) refuses a display name that is
 * taken.
 */
public class NewTypeSpecificationActionMgrTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aTakenDisplayNameIsRefused() throws Exception
	{
		final ConfigSpaceLocal cs = registryHoldingGardenNotes(tmp.getRoot(), "vmc.custtsr", "vmc.ts");
		NewTypeSpecificationActionMgr mgr = new NewTypeSpecificationActionMgr()
		{
			public IConfigSpaceCS getIConfigSpace() { return cs; }
			public ConfigComponent getConfigComponent()
			{
				return new TypeSpecificationRegistryComponent.CustTSRContainerComponent("/cust", cs);
			}
		};
		mgr.setPropertyValue(TypeSpecActionMgrBase.TS_DISPLAY_NAME, "Garden Notes");
		assertTrue(mgr.verifyName().isError());
	}

	/** A configuration space whose registry /cust, of registryType, holds one entry of entryType displayed as "Garden Notes". */
	static ConfigSpaceLocal registryHoldingGardenNotes(File dir, String registryType, String entryType) throws Exception
	{
		File file = new File(dir, "config.xml");
		Files.write(file.toPath(), ("<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"cust\" TYPE=\"" + registryType + "\">\n"
				+ "    <NODE NAME=\"entry-1\" TYPE=\"" + entryType + "\">\n"
				+ "      <VAR NAME=\"DISPLAY_NAME\" VALUE=\"Garden Notes\"/>\n"
				+ "    </NODE>\n"
				+ "  </NODE>\n"
				+ "  <ASSOCIATION FROM=\"/cust\" TO=\"/cust/entry-1\" TYPE=\"physical_inclusion\"/>\n"
				+ "</CONFIG_CACHEFILE>\n").getBytes(StandardCharsets.UTF_8));
		return new ConfigSpaceLocal(file.getPath());
	}
}
