package com.garderen.as.config.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The template tool run through its main: an include tag is replaced in place by the named file's
 * text, and in a template other than a properties file a '#' of that text is escaped.
 */
public class TemplateUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void includeTagIsReplacedByFileText() throws Exception
	{
		File part = tmp.newFile("part.txt");
		Files.write(part.toPath(), "one #1\n".getBytes(StandardCharsets.UTF_8));
		File template = tmp.newFile("template.cfg");
		Files.write(template.toPath(), ("a\n%INCLUDE_FILE=" + part.getPath() + "%\nb\n").getBytes(StandardCharsets.UTF_8));

		TemplateUtil.main(new String[] {template.getPath()});

		assertEquals("a\none \\#1\n\nb\n", new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8));
	}
}
