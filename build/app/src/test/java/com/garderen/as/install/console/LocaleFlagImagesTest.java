package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.PkgFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * The package AsLocaleInit imports, zipped as build/server zips it: the importer's package check (the
 * package body against its schema, every contents entry present) passes and counts the project and
 * the 18 flag images.
 */
public class LocaleFlagImagesTest
{
	private static final File PACKAGE = new File("../../001_garderen/src/main/imports/LocaleFlagImages");

	@Test
	public void thePackageIsOneTheImporterAccepts() throws Exception
	{
		File zip = Files.createTempFile("LocaleFlagImages", ".zip").toFile();
		try
		{
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
			{
				add(out, PACKAGE, "");
			}
			assertEquals(19, new PkgFile(zip, true).importsCount());
		}
		finally
		{
			zip.delete();
		}
	}

	private static void add(ZipOutputStream out, File dir, String prefix) throws Exception
	{
		for (File f : dir.listFiles())
		{
			if (f.isDirectory())
			{
				add(out, f, prefix + f.getName() + "/");
				continue;
			}
			out.putNextEntry(new ZipEntry(prefix + f.getName()));
			Files.copy(f.toPath(), out);
			out.closeEntry();
		}
	}
}
