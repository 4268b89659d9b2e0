package com.garderen.as.config.mgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The segment provider wizard hands validation and configuration to the provider of the type the
 * user chose (getSegmentProvider).
 */
public class ConfigureSegmentActionMgrTest
{
	@Test
	public void switchingFromABuiltInTypeToCustomGivesTheBaseProvider() throws Exception
	{
		ConfigureSegmentActionMgr mgr = new ConfigureSegmentActionMgr();
		mgr.setParentId("/as");
		mgr.setPropertyValue(ConfigureSegmentActionMgr.SEGMENT_PROVIDER_TYPE,
				ConfigureSegmentActionMgr.SEGMENT_PROVIDER_OPENTEXT);
		assertEquals(OpenTextDeviceSegmentProvider.class, mgr.getSegmentProvider().getClass());

		mgr.setPropertyValue(ConfigureSegmentActionMgr.SEGMENT_PROVIDER_TYPE,
				ConfigureSegmentActionMgr.SEGMENT_PROVIDER_CUSTOM);
		assertEquals(ConfigurableSegmentProvider.class, mgr.getSegmentProvider().getClass());
	}
}
