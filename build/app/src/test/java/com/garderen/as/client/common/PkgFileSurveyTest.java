package com.garderen.as.client.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The survey of a package file lists the references the package needs but does not carry.
 */
public class PkgFileSurveyTest
{
	@Test
	public void missingParentChannelIsListed() throws Exception
	{
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><packageBody><channel>"
			+ "<parentChannelId>missingParentChannel</parentChannelId></channel></packageBody>";
		StringWriter out = new StringWriter();
		new PkgFileSurvey().survey(out, new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)), "package.zip");
		assertTrue(out.toString(), out.toString().contains("missingParentChannel"));
	}
}
