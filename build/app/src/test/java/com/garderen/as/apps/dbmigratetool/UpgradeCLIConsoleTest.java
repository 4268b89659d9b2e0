package com.garderen.as.apps.dbmigratetool;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

/**
 * UpgradeCLIConsole's command line: the properties file named by -f gives the working folder the
 * tool then runs in. Its import ends without failing when no database can be reached.
 */
public class UpgradeCLIConsoleTest
{
	private static final String WORKING_DIR = "com.garderen.workingDir";

	@Test
	public void propertiesFileGivesWorkingFolder() throws Exception
	{
		File dir = Files.createTempDirectory("dbmigrate").toFile();
		File props = new File(dir, "upgrade.properties");
		try (Writer w = new FileWriter(props))
		{
			w.write(WORKING_DIR + "=" + dir.getPath().replace('\\', '/') + "\ninstanceName=main\n");
		}
		String saved = System.getProperty(WORKING_DIR);
		try
		{
			new UpgradeCLIConsole(new String[] {"-v", "-f", props.getPath()});
			assertEquals(dir.getPath().replace('\\', '/'), System.getProperty(WORKING_DIR));
		}
		finally
		{
			if (saved == null)
				System.clearProperty(WORKING_DIR);
			else
				System.setProperty(WORKING_DIR, saved);
		}
	}

	@Test
	public void anImportThatReachesNoDatabaseEndsWithoutFailing() throws Exception
	{
		File props = File.createTempFile("upgrade", ".properties");
		props.deleteOnExit();
		// no configuration here, so no database connection is made
		new ImportManager("s1", Collections.singletonMap("s1", "stage1"), "cds1", props.getPath()).go();
	}
}
