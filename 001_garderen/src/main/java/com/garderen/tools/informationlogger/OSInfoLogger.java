/*
 * Gathers operating-system details by running native commands read from a properties resource
 * chosen for the current platform. The static initializer picks the Windows, Solaris or AIX
 * command file using OSInfo checks and loads it once into COMMANDPROPS; on any other platform,
 * class initialization fails. getOperatingSystemInformation passes those commands to
 * SortedNativeProcessExecutor and wraps the transcript with a heading and a dashed rule. On the
 * isW2K branch, a temporary file path is passed as the commands' first argument, and the file is
 * deleted afterwards.
 */
package com.garderen.tools.informationlogger;

import com.garderen.util.OSInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class OSInfoLogger {

    /**
     * Queried once at class load, and reused for both the resource choice and the per-call branch.
     */
    private static final OSInfo OSINFO = OSInfo.getOSInfo();

    /**
     * Filled only by the static initializer and only read afterwards.
     */
    private static final Properties COMMANDPROPS = new Properties();

    /**
     * Constant <code>WINDOWSCOMMANDS="OSInfoCommand-win.properties"</code>
     */
    private static final String WINDOWSCOMMANDS = "OSInfoCommand-win.properties";

    /**
     * Constant <code>SOLARISCOMMANDS="OSInfoCommand-solaris.properties"</code>
     */
    private static final String SOLARISCOMMANDS = "OSInfoCommand-solaris.properties";

    /**
     * Constant <code>AIXCOMMANDS="OSInfoCommand-aix.properties"</code>
     */
    private static final String AIXCOMMANDS = "OSInfoCommand-aix.properties";

    static {
        final String resourcePath;
        // The checks run in order and the first match wins.
        if (OSINFO.isW2K()) {
            resourcePath = WINDOWSCOMMANDS;
        } else if (OSINFO.isSolaris()) {
            resourcePath = SOLARISCOMMANDS;
        } else if (OSINFO.isAIX()) {
            resourcePath = AIXCOMMANDS;
        } else {
            // An exception thrown in a static initializer surfaces as ExceptionInInitializerError
            // on first use, and the class stays unusable afterwards.
            throw new UnsupportedOperationException(InformationLoggerMsg
                    .getMsgObject("41", OSINFO.toString()).localize());
        }

        // With no leading slash, the resource name is resolved relative to this class's package.
        final InputStream inpCommands = OSInfoLogger.class
                .getResourceAsStream(resourcePath);

        try {
            COMMANDPROPS.load(inpCommands);
        } catch (final IOException e) {
            e.printStackTrace();
            e.fillInStackTrace();

            // A read failure is rethrown unchecked, carrying the stream and the IO message, and so
            // aborts class initialization.
            throw new IllegalArgumentException(InformationLoggerMsg
                    .getMsgObject("42", inpCommands, Constants.SEPERATOR,
                            e.getLocalizedMessage()).localize());
        } finally {
            if (inpCommands != null) {
                try {
                    inpCommands.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private OSInfoLogger() {
    }

    /**
     * <p>
     * getOperatingSystemInformation.
     * </p>
     * 
     * @return a {@link java.lang.String}.
     */
    public final static String getOperatingSystemInformation() {
        final StringBuilder retVal = new StringBuilder();

        retVal.append(InformationLoggerMsg.getMsgObject("43",
                Constants.SEPERATOR, Constants.SEPERATOR).localize());

        final SortedNativeProcessExecutor executor = new SortedNativeProcessExecutor(
                COMMANDPROPS);

        File commandOutput = null;

        if (OSINFO.isW2K()) {
            try {
                // The temp file name is a fixed prefix with the current millisecond time and
                // ".txt" as suffix, created in the default temp directory.
                commandOutput = File.createTempFile("VgnInfLogger", String
                        .valueOf(System.currentTimeMillis())
                        + ".txt");
                final String[] arguments = new String[] { commandOutput
                        .getAbsolutePath(), };

                retVal.append(executor.execute(arguments));
            } catch (final IOException e) {
                e.printStackTrace();
                e.fillInStackTrace();

                retVal.append(InformationLoggerMsg.getMsgObject("44",
                        e.getLocalizedMessage()).localize());
            } finally {
                // The file is deleted in finally whether or not the commands succeeded; only their
                // printed output remains in the report.
                if (commandOutput != null) {
                    commandOutput.delete();
                }
            }
        } else {
            // With null arguments, MessageFormat leaves placeholders such as {0} as literal text
            // in the command.
            retVal.append(executor.execute(null));
        }

        retVal
                .append("--------------------------------------------------" + Constants.SEPERATOR); //$NON-NLS-1$

        return retVal.toString();
    }
}
