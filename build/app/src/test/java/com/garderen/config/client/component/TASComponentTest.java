package com.garderen.config.client.component;

import static org.junit.Assert.assertEquals;

import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;

import java.io.File;

import org.junit.Test;

/**
 * Delivery's in-context editing asks whether the management server is live from the trusted
 * authentication service's node of the server's configuration space (install/config/mgmt.cfg), as
 * RemoteDataConfig reads it: CSComponent.getTASComponent and its SSL node.
 */
public class TASComponentTest
{
	@Test
	public void theTasNodeNamesTheManagementServerAsTheJndiNodeDoes() throws Exception
	{
		File cfg = new File("../../001_garderen/src/main/install/config/mgmt.cfg");
		CSComponent cs = CSComponent.getCSComponent(new ConfigSpaceLocal(cfg.getPath()));
		TASComponent tas = cs.getTASComponent();
		assertEquals("/cs/cfs/tas", tas.getConfigId());
		assertEquals(cs.getJNDIComponent().getHost(), tas.getHost());
		assertEquals(cs.getJNDIComponent().getPort(), tas.getPort());
		assertEquals("/cs/cfs/tas/jsse", tas.getJSSEComponent().getConfigId());
	}

}
