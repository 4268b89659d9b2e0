package com.garderen.as.config.mgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The archive wizard hands validation and configuration to the engine of the type the user chose
 * (getArchiveEngine).
 */
public class ConfigureArchiveActionMgrTest
{
	@Test
	public void choosingCustomGivesTheBaseEngine() throws Exception
	{
		ConfigureArchiveActionMgr mgr = new ConfigureArchiveActionMgr();
		mgr.setParentId("/as");
		mgr.setPropertyValue(ConfigureArchiveActionMgr.ARCHIVE_ENGINE_TYPE,
				ConfigureArchiveActionMgr.ARCHIVE_ENGINE_OPENTEXT);
		assertEquals(OpenTextArchiveEngine.class, mgr.getArchiveEngine().getClass());

		mgr.setPropertyValue(ConfigureArchiveActionMgr.ARCHIVE_ENGINE_TYPE,
				ConfigureArchiveActionMgr.ARCHIVE_ENGINE_CUSTOM);
		assertEquals(ConfigurableArchiveEngine.class, mgr.getArchiveEngine().getClass());
	}
}
