package com.garderen.as.client.common;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A copied request compares by its own settings.
 */
public class SystemRequestTest
{
	@Test
	public void copyWithOtherPublishModeIsNotEqual()
	{
		AsObjectRequestParameters original = new AsObjectRequestParameters();
		AsObjectRequestParameters copy = (AsObjectRequestParameters) original.clone();
		copy.construct().carryPublishStatus(SystemRequest.PublishStatusMode.SITE);
		assertFalse(original.equals(copy));
	}
}
