package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Workflow and activity names become lowercase parts of message bundle keys.
 */
public class WfDataLocalizerTest
{
	@Test
	public void nameWithCapitalIGivesTheSameKeyUnderATurkishLocale()
	{
		Locale saved = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try
		{
			assertEquals("approvecontentitem", WfDataLocalizer.normalizeName("Approve Content Item"));
		}
		finally
		{
			Locale.setDefault(saved);
		}
	}
}
