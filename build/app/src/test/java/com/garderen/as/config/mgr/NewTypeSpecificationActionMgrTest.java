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
		File file = new File(tmp.getRoot(), "config.xml");
		Files.write(file.toPath(), ("<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"cust\" TYPE=\"vmc.custtsr\">\n"
				+ "    <NODE NAME=\"ts-1\" TYPE=\"vmc.ts\">\n"
				+ "      <VAR NAME=\"DISPLAY_NAME\" VALUE=\"Garden Notes\"/>\n"
				+ "    </NODE>\n"
				+ "  </NODE>\n"
				+ "  <ASSOCIATION FROM=\"/cust\" TO=\"/cust/ts-1\" TYPE=\"physical_inclusion\"/>\n"
				+ "</CONFIG_CACHEFILE>\n").getBytes(StandardCharsets.UTF_8));
		final ConfigSpaceLocal cs = new ConfigSpaceLocal(file.getPath());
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
}
