/*
 * Appends one message plus CRLF to a named file in the warning-message directory, creating the
 * directory if it is missing. Write and close failures are logged as warnings and never thrown to
 * the caller.
 */
package com.garderen.upgrade.features.core;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class UpgradeMessageLogger
{
	private static ContextLogger LOGGER =
	LoggingManager.getContextLogger(UpgradeMessageLogger.class.getName());

	public static void logWarningMessage(String fileName, String message)
	{
		File warnMsgDir = new File(UpgradeConstants.WARN_MSG_DIR_PATH);

		if (!warnMsgDir.exists())
		{
			// mkdir creates only the last path level and its result is not checked; if that fails,
			// opening the writer fails and the error is logged below.
			warnMsgDir.mkdir();
		}

		File warnMsgFile = new File(warnMsgDir,fileName);

		Writer writer = null;
		try
		{
			// Append mode keeps messages from earlier calls in the same file.
			writer = new BufferedWriter(new FileWriter(warnMsgFile,true));

			writer.write(message);
			
			writer.write(UpgradeConstants.CRLF);
		}
		catch(IOException ioe)
		{
			LOGGER.warn("Error while writing warning message :", ioe);
		}
		finally
		{
			// The writer stays null when opening the file threw.
			if(writer != null)
			{
				try
				{
					writer.close();
				}
				catch(IOException ioe)
				{
					LOGGER.warn("Error while closing the file :", ioe);
				}
			}
		}
	}
}
