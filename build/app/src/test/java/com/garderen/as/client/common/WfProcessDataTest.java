package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * Workflow inputs travel as one encoded string and are decoded back on the other side.
 */
public class WfProcessDataTest
{
	@Test
	public void encodedEmptyValueDecodesBack() throws Exception
	{
		Map<String, String> inputs = Collections.singletonMap("comment", "");
		assertEquals(inputs, WfProcessData.decode(WfProcessData.encode(inputs, null, null), null, null));
	}
}
