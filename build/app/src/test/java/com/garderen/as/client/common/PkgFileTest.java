package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.garderen.as.client.exception.ValidationException;

/**
 * The import side of a package round trip: a package as the export writes it (its statistics and a
 * package body naming the 16700 schema) is validated against that schema from the class path and
 * taken; a body the schema does not know is refused.
 */
public class PkgFileTest
{
	private static final String BODY_START = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String BODY_ATTRS = " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
		+ " xmlns=\"http://www.garderen.com/xmlschemas/importexport\""
		+ " xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/importexport 16700/packageBody.xsd\"";

	@Test
	public void exportedPackageIsTakenAndUnknownBodyRefused() throws Exception
	{
		File pkg = write("<packageBody" + BODY_ATTRS + "></packageBody>");
		PkgFile file = new PkgFile(pkg, true);
		assertTrue(file.isExported());
		assertEquals(0, file.importsCount());
		assertEquals(1, file.getExportStats().importsCount());

		try
		{
			new PkgFile(write("<packageHead" + BODY_ATTRS + "></packageHead>"), true);
			fail();
		}
		catch (ValidationException e)
		{
			assertEquals(ClientCommonMsg.getMsgObject("83", "packageBody.xml").localize(),
				e.getMsgObject().localize());
		}
	}

	private static File write(String body) throws Exception
	{
		File pkg = Files.createTempFile("package", ".zip").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg)))
		{
			zip.putNextEntry(new ZipEntry("exportStats.xml"));
			zip.write((BODY_START + "<exportStats creationTime=\"1\" imports=\"1\" deletes=\"0\">"
				+ "<exportPkgControl resultsLevel=\"INFO\" errorPolicy=\"STOP\"/></exportStats>")
				.getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("packageBody.xml"));
			zip.write((BODY_START + body).getBytes(StandardCharsets.UTF_8));
		}
		return pkg;
	}
}
