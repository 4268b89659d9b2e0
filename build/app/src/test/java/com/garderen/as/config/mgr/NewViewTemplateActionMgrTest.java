package com.garderen.as.config.mgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.component.ViewTemplateRegistryComponent;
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
 * The customer view templates' create action refuses a display name that is taken.
 */
public class NewViewTemplateActionMgrTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aTakenDisplayNameIsRefused() throws Exception
	{
		File file = new File(tmp.getRoot(), "config.xml");
		Files.write(file.toPath(), ("<CONFIG_CACHEFILE NAME=\"/\">\n"
				+ "  <NODE NAME=\"cust\" TYPE=\"vmc.custvtr\">\n"
				+ "    <NODE NAME=\"vt-1\" TYPE=\"vmc.vt\">\n"
				+ "      <VAR NAME=\"DISPLAY_NAME\" VALUE=\"Garden Notes\"/>\n"
				+ "    </NODE>\n"
				+ "  </NODE>\n"
				+ "  <ASSOCIATION FROM=\"/cust\" TO=\"/cust/vt-1\" TYPE=\"physical_inclusion\"/>\n"
				+ "</CONFIG_CACHEFILE>\n").getBytes(StandardCharsets.UTF_8));
		final ConfigSpaceLocal cs = new ConfigSpaceLocal(file.getPath());
		NewViewTemplateActionMgr mgr = new NewViewTemplateActionMgr()
		{
			public IConfigSpaceCS getIConfigSpace() { return cs; }
			public ConfigComponent getConfigComponent()
			{
				return new ViewTemplateRegistryComponent.CustVTRContainerComponent("/cust", cs);
			}
		};
		mgr.setPropertyValue(ViewTemplateActionMgrBase.VT_DISPLAY_NAME, "Garden Plans");
		assertFalse(mgr.verifyName().isError());
		mgr.setPropertyValue(ViewTemplateActionMgrBase.VT_DISPLAY_NAME, "Garden Notes");
		assertTrue(mgr.verifyName().isError());
	}
}
