package com.garderen.as.install.console;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * ConsoleInit's package imports go on when the install has no imports folder: the step imports nothing
 * (the packages wait for the import/export job).
 */
public class ImportInitTest
{
	@Test
	public void withoutItsPackageTheWmmStepImportsNothing() throws Exception
	{
		File installDir = Files.createTempDirectory("install").toFile();
		String before = System.getProperty("com.garderen.installDir");
		System.setProperty("com.garderen.installDir", installDir.getPath());
		try
		{
			assertEquals(0, new VgnWMMInit().getImportFiles().length);
		}
		finally
		{
			if (before == null)
				System.clearProperty("com.garderen.installDir");
			else
				System.setProperty("com.garderen.installDir", before);
			installDir.delete();
		}
	}
}
