package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * An event is printed as a fixed-width line for the audit log.
 */
public class EventRecordTest
{
	@Test
	public void eventWithShortDataPrintsInAnOffsetTimeZone()
	{
		TimeZone saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
		try
		{
			Date time = new Date(0L);
			EventRecord event = new EventRecord("1", "Security.Logout", "User", "admin", null, null, time, "{}");
			String line = event.toFormattedString();
			assertEquals(time.toString().substring(0, 29), line.substring(173, 202));
			assertEquals("{}", line.substring(202, 204));
		}
		finally
		{
			TimeZone.setDefault(saved);
		}
	}
}
