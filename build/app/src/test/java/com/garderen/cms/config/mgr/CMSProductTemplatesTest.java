package com.garderen.cms.config.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.template.CfgTemplateProcessor;

import org.junit.Test;

/**
 * NewCMSProductActionMgr's three templates, processed as its doConfigSpaceOperations processes them, give the
 * nodes and values the product's components read.
 */
public class CMSProductTemplatesTest
{
	/** The manager, with its working folder (which it reads from its agent) given. */
	public static class Manager extends NewCMSProductActionMgr
	{
		@Override
		public String getTempDirectory()
		{
			return "/tmp/vcm-main/temp";
		}
	}

	@Test
	public void theTemplatesGiveTheProductItsServicesItsCMSComponentAndTheGlobalNode() throws Exception
	{
		ConfigSpaceLocal cs = new ConfigSpaceLocal();
		Manager mgr = new Manager();
		mgr.setPropertyValue(NewCMSProductActionMgr.INSTANCE_NAME, "main");
		mgr.setPropertyValue(NewCMSProductActionMgr.APPSERVER_ADMINNAME, "admin");
		mgr.setPropertyValue(NewCMSProductActionMgr.APPSERVER_ADMINPASSWORD, "admin-pw");
		mgr.setPropertyValue(NewCMSProductActionMgr.MONITOR_DP_ENDPOINT_HEARTRATE, "120");
		CfgTemplateProcessor processor = new CfgTemplateProcessor(getClass().getClassLoader(), cs);
		for (String template : mgr.getTemplateNames())
			assertTrue(template, processor.processTemplate(template, mgr).getConfigStatus().isOK());

		CMSProduct product = new CMSProduct("/vcm-main", cs);
		assertEquals("main", product.getName());
		assertEquals("/vcm-main/cdsvcs", product.getCDServices().getConfigId());
		CMSComponent cms = product.getCMSComponent();
		assertEquals(mgr.getCMSConfigId(), cms.getConfigId());
		assertEquals("admin", cms.getSystemUser());
		assertEquals("admin-pw", cms.getAppserverAdminPassword());
		assertEquals("/tmp/vcm-main/temp", cms.getVariableValue(CMSComponent.TEMP_DIR));
		assertEquals(CMSProduct.getWfEngineAdapterClassname(), cms.getVariableValue(CMSComponent.WF_ADAPTER_CLASSNAME));
		assertEquals(120, cms.getMonitorDpEndpointHeartrate());
		assertEquals(60, cms.getMonitorSystemInterval());

		CMSGlobalComponent global = CSComponent.getCSComponent(cs).getCMSGlobalComponent();
		assertEquals(CMSGlobalComponent.CONTENT_BEAN_PACKAGE_VALUE, global.getContentBeanComponent().getContentBeanPackage());
		assertEquals(1000000000L, global.getGlobalAppSvcsComponent().getMaximumFileBackupSize());
	}

	@Test
	public void aRegisteredHandlerWithoutANameIsLeftOutOfTheHandlerList() throws Exception
	{
		final ConfigSpaceLocal cs = new ConfigSpaceLocal();
		ConfigVariable name = new ConfigVariable();
		name.setNodePath("/reg/h1");
		name.setName("NAME");
		name.setConfigValue("Named handler");
		cs.setVariable(name);
		ModifyDTAllHandlerConfig mgr = new ModifyDTAllHandlerConfig()
		{
			@Override
			public IConfigSpaceCS getIConfigSpace()
			{
				return cs;
			}

			@Override
			public RegContentTypeComponent getRegContentTypeComponent()
			{
				return new RegContentTypeComponent("/reg", cs)
				{
					@Override
					public String[] getHandlerCfgIds(String type)
					{
						return new String[] { "/reg/h1", "/reg/h2" };
					}
				};
			}
		};
		ListItem[] items = mgr.getHandlerListValues();
		assertEquals(1, items.length);
		assertEquals("Named handler", items[0].getLabel());
	}

	@Test
	public void aScanRateAboveTheFilesPerTaskStillGivesAScanPeriod() throws Exception
	{
		NewFileSrcScanActionMgr mgr = new NewFileSrcScanActionMgr();
		mgr.setPropertyValue(NewFileSrcScanActionMgr.MAX_SCAN_FILES, "10000");
		mgr.setPropertyValue(NewFileSrcScanActionMgr.FILES_PER_SCAN, "100");
		mgr.setPropertyValue(NewFileSrcScanActionMgr.SCAN_RATE, "200");
		mgr.setPropertyValue(NewFileSrcScanActionMgr.DELAY_SCAN, "500");
		assertTrue(mgr.computeScanPeriod().isOK());
		assertEquals("100", mgr.getPropertyValue(NewFileSrcScanActionMgr.SCAN_TIME));
	}
}
