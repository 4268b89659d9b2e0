package com.garderen.as.config.mgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;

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
		final ConfigSpaceLocal cs = NewTypeSpecificationActionMgrTest.registryHoldingGardenNotes(tmp.getRoot(), "vmc.custvtr", "vmc.vt");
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
