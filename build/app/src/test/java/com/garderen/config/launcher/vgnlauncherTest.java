package com.garderen.config.launcher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class vgnlauncherTest {

    @Test
    public void classPathFileIsReadInNumericOrderWithPlaceholdersReplaced() throws Exception {
        File cpFile = File.createTempFile("cfa", ".classpath");
        cpFile.deleteOnExit();
        FileOutputStream out = new FileOutputStream(cpFile);
        out.write(("CLASSPATH.10=#WORKING_DIR#/extra\n"
                 + "CLASSPATH.2=#INSTALL_DIR#/jdbc\n"
                 + "CLASSPATH.1=#INSTALL_DIR#/lib\n"
                 + "CLASSPATH.x=ignored\n"
                 + "OTHER=ignored\n").getBytes("ISO-8859-1"));
        out.close();
        String oldInstall = System.setProperty("com.garderen.installDir", "/opt/inst");
        String oldWorking = System.setProperty("com.garderen.workingDir", "/opt/work");
        try {
            assertEquals(Arrays.asList("/opt/inst/lib", "/opt/inst/jdbc", "/opt/work/extra"),
                         vgnlauncher.readClassPath(cpFile.getPath()));
        } finally {
            restore("com.garderen.installDir", oldInstall);
            restore("com.garderen.workingDir", oldWorking);
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
