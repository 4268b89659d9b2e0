package com.garderen.pws.config.component;

import static org.junit.Assert.assertEquals;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.pws.client.processengine.IConfigPWS;

import java.io.File;

import org.junit.Test;

/**
 * The workflow settings as PWS.getProcessEngine hands them to the engine: the CMS component of the
 * server's configuration space (install/config/mgmt.cfg), its pws node, read by setting name.
 */
public class PWSComponentTest
{
	@Test
	public void theEngineReadsThePwsNodesSettingsByName() throws Exception
	{
		File cfg = new File("../../001_garderen/src/main/install/config/mgmt.cfg");
		CMSComponent cms = new CMSComponent("/vcm-main/cmsvcs/cms", new ConfigSpaceLocal(cfg.getPath()));
		IConfigPWS pws = cms.getPWSComponent().getConfigPWS();
		assertEquals("/vcm-main/cmsvcs/cms/pws", pws.getConfigId());
		assertEquals("com.garderen.cms.server.wf.pws.PWSAssignmentNotifier", pws.getValue("WorkflowTaskNotifierImplClass"));
		assertEquals("com.garderen.cms.server.wf.pws.PWSEventHandler", pws.getPWSValues().getProperty("NotificationAuditDefaultHandler"));
	}
}
