package com.garderen.rms.config.util;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.rms.config.message.ExceptionMsg;

import java.util.Properties;

/**
 * This helper contains many methods that simplify file operations necessary
 * for the configuration of the RMS product.
 */
public class FileHelper {
	/**
	 * Retrieves the list of file names within a directory.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path the directory to list files
	 * @return the array of file names
	 * @throws ConfigException if any parameter is null
	 */
	public static String[] getFilesForDirectory(
		IAgentContext agentContext,
		String path)
		throws ConfigException {
		//verify the agent context is valid
		if (agentContext == null) {
			// Unlike the DatabaseHelper methods, these helpers throw ConfigException rather than
			// returning a status, and exceptions from getFileOps propagate unchanged.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is valid
		if (path == null) {
			// Only null is rejected here. An empty path, refused by every other method in this
			// class, is passed through.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}

		//do the operation
		return agentContext.getFileOps().getFilesForDirectory(path);
	}

	/**
	 * Create a new file from a series of byte values.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path the path of the file to create.
	 * @param fileBytes the bytes that represent the file.
	 * @throws ConfigException
	 */
	public static void createFile(
		IAgentContext agentContext,
		String path,
		byte[] fileBytes)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			// The methods below check agentContext first, then each path for null before length(),
			// so length() never sees null.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		// fileBytes is not checked, so a null or empty array goes to createFile unchanged.
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}

		//do the operation
		agentContext.getFileOps().createFile(path, fileBytes);
	}

	/**
	 * Creates a Java properties file given a path
	 * and a list of properties that should be
	 * stored in the file.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path path of the file to write
	 * @param props the properties to write to the file
	 * @throws ConfigException
	 */
	public static void createPropertiesFile(
		IAgentContext agentContext,
		String path,
		Properties props)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		// props is passed to addProperties without a null check.
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		agentContext.getFileOps().addProperties(path, props);
	}

	/**
	 * Creates a directory
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path path of the directory to create
	 * @throws ConfigException
	 */
	public static void createDirectory(
		IAgentContext agentContext,
		String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		agentContext.getFileOps().createDirectory(path);
	}

	/**
	 * Copies a single file.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param fromPath the path of the file to copy
	 * @param toPath the path to copy the file to
	 * @param overwrite whether to force the copy
	 *
	 * @ throws ConfigException
	 */
	public static void copyFile(
		IAgentContext agentContext,
		String fromPath,
		String toPath,
		boolean overwrite)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the fromPath is not null or zero length
		if (fromPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"FromPath"));
		}
		// The from-path checks run before the to-path checks; the first failure decides which name
		// the message carries.
		if (fromPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"FromPath"));
		}

		//verify the toPath is not null or zero length
		if (toPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ToPath"));
		}
		if (toPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ToPath"));
		}
		//do the operation
		agentContext.getFileOps().copyFile(
			fromPath,
			toPath,
			new Boolean(overwrite));
	}

	/**
	 * Copies files and directories.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param fromPath the files and directories
	 *        that need to be copied to <code>toPath</code>
	 * @param toPath the base directory to copy the files and directories
	 *        <code>fromPath</code> to.
	 *
	 * @ throws ConfigException
	 */
	public static void copyFiles(
		IAgentContext agentContext,
		String fromPath,
		String toPath)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			// This method has no overwrite flag, unlike copyFile.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the fromPath is not null or zero length
		if (fromPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"FromPath"));
		}
		if (fromPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"FromPath"));
		}

		//verify the toPath is not null or zero length
		if (toPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ToPath"));
		}
		if (toPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ToPath"));
		}
		//do the operation
		agentContext.getFileOps().copyFiles(fromPath, toPath);
	}

	/**
	 * This method deletes a file.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path the path of a single file to delete.
	 * @ throws ConfigException
	 */
	public static void removeFile(IAgentContext agentContext, String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		agentContext.getFileOps().removeFile(path);
	}

	/**
	 * This method deletes a directory.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path the path of a single directory to delete.
	 * @ throws ConfigException
	 */
	public static void removeDirectory(IAgentContext agentContext, String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		agentContext.getFileOps().removeDirectory(path);
	}

	/**
	 * Verify if a given path exists or not
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path the path of a single file to verify
	 *        whether it exists or not.
	 * @ throws ConfigException
	 */
	public static boolean verifyIfExists(IAgentContext agentContext,
	                                        String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		// An empty path throws instead of returning false.
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		return agentContext.getFileOps().verifyIfExists(path);
	}

	/**
	 * Checks whether the given path is writable by the current user.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path path to check for write permissions
	 * @return true if the current user has write permissions, false otherwise.
	 * @ throws ConfigException
	 */
	public static boolean hasWritePermission(IAgentContext agentContext,
	                                                String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		return agentContext.getFileOps().hasWritePermission(path);
	}

	/**
	 * Checks whether the given path is readable by the current user.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path path to check for read permissions
	 * @return true if the current user has read permissions, false otherwise.
	 * @ throws ConfigException
	 */
	public static boolean hasReadPermission(IAgentContext agentContext,
	                                               String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		return agentContext.getFileOps().hasReadPermissions(path);
	}

	/**
	 * Checks whether the given path is a file.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param path path to check
	 * @return true if the path is a file, false otherwise
	 * @ throws ConfigException
	 */
	public static boolean isFile(IAgentContext agentContext, String path)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}

		//verify the path is not null or zero length
		if (path == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Path"));
		}
		if (path.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"Path"));
		}
		//do the operation
		return agentContext.getFileOps().isFile(path);
	}

	/**
	 * This method retrieves a resource within an archive.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param resourcePath the path of the resource inside the archive
	 * @param archivePath the full path of the archive
	 * @return the resource as a String
	 * @ throws ConfigException
	 */
	public static String getResourceFromArchive(IAgentContext agentContext,
	                                   String resourcePath,
	                                   String archivePath)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}
		// resourcePath is fully checked before archivePath, so when both are bad the message names
		// ResourcePath.
		if (resourcePath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ResourcePath"));
		}
		//verify the resourcePath is not zero length
		if (resourcePath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ResourcePath"));
		}
		if (archivePath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ArchivePath"));
		}
		//verify the archivePath is not zero length
		if (archivePath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ArchivePath"));
		}
		//do the operation
		return agentContext.getFileOps().getResourceFromArchive(resourcePath, archivePath);
	}

	/**
	 * This method extracts the content
	 * from the archive into the specified directory without overwriting.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param directoryPath the directory to be used to extract the archive
	 *               contents
	 * @param archivePath the full path of the archive
	 * @ throws ConfigException
	 */
	public static void expandArchive(IAgentContext agentContext,
	                                   String directoryPath,
	                                   String archivePath)
		throws ConfigException {
		// This form defaults overwrite to false and leaves all validation to the four-argument
		// overload.
		expandArchive(agentContext, directoryPath, archivePath, new Boolean(false));
	}

	/**
	 * This method extracts the content
	 * from the archive into the specified directory.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param directoryPath the directory to be used to extract the archive
	 *               contents
	 * @param archivePath the full path of the archive
	 * @param overwrite a flag turning on and off file and directory overwrites
	 * @ throws ConfigException
	 */
	public static void expandArchive(IAgentContext agentContext,
	                                   String directoryPath,
	                                   String archivePath,
	                                   Boolean overwrite)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}
		// The messages name this parameter "ExpandDir", not directoryPath.
		if (directoryPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ExpandDir"));
		}
		//verify the directoryPath is not zero length
		if (directoryPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ExpandDir"));
		}
		if (archivePath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ArchivePath"));
		}
		//verify the archivePath is not zero length
		if (archivePath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ArchivePath"));
		}
		// overwrite is a Boolean object, so null is rejected instead of being read as false.
		// Callers wanting the default should use the three-argument overload.
		if (overwrite == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Overwrite"));
		}
		//do the operation
		agentContext.getFileOps().expandArchive(directoryPath, archivePath, overwrite);
	}

	/**
	 * This method extracts a resource within an archive into the specified
	 * directory.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @param directoryPath the directory to extract the resource into
	 * @param resourcePath the path of the resource inside the archive
	 * @param archivePath the full path of the archive
	 * @param overwrite a flag turning on and off file and directory overwrites
	 * @ throws ConfigException
	 */
	public static void expandResourceFromArchive(IAgentContext agentContext,
	                                   String directoryPath,
	                                   String resourcePath,
	                                   String archivePath,
	                                   Boolean overwrite)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}
		if (directoryPath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ExpandDir"));
		}
		//verify the directoryPath is not zero length
		if (directoryPath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ExpandDir"));
		}

		// The check order is the same as in getResourceFromArchive, with directoryPath first and
		// overwrite last.
		if (resourcePath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ResourcePath"));
		}
		//verify the resourcePath is not zero length
		if (resourcePath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ResourcePath"));
		}
		if (archivePath == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"ArchivePath"));
		}
		//verify the archivePath is not zero length
		if (archivePath.length() == 0) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"6",
					"ArchivePath"));
		}
		// As in expandArchive, a null overwrite is an error rather than false.
		if (overwrite == null) {
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"Overwrite"));
		}
		//do the operation
		agentContext.getFileOps().expandResourceFromArchive(directoryPath, resourcePath, archivePath, overwrite);
	}
	/**
	 * Retrieves a free port on the server on which the agent is running.
	 *
	 * @param agentContext the IAgentContext to use for communication.
	 * @return the port number represented as a String.
	 * @throws ConfigException
	 */
	public static String getFreePort(IAgentContext agentContext)
		throws ConfigException {
		//verify the agent context
		if (agentContext == null) {
			// Only agentContext is validated. The port comes back as an object and is converted
			// with toString; a null result would raise NullPointerException here rather than
			// ConfigException.
			throw new ConfigException(
				ExceptionMsg.getMsgObject(
					"5",
					"IAgentContext"));
		}
		//do the operation
		return agentContext.getFileOps().getFreePort("").toString();
	}
}
