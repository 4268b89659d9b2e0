package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;

/**
 * Interface for operations on VMP
 *
 * <p>
 * To invoke concrete implementation of operations using
 * the proxy from IAgentContext use following code.
 * <code>
 * 		IVMPOps ops = context.getVMPOps();
 * </code>
 *
 * @see IAgentContext
 */
public interface IVMPOps
{
	/**Class container for Operations on VMP*/
	static final String AGENT_CLASS =
    "com.garderen.config.server.agent.VMPOps";

	/**
	 * Add new class paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be added
	 * @param pathsToAdd paths to add
	 * @throws ConfigException if an error occured
	 */
    void addClassPaths(String vmpName, String[] pathsToAdd) throws ConfigException;

	/**
	 * Add paths to class paths in file.
	 * @param vmpName VMP name for which paths must be added
	 * @param pathsToAdd paths to add
	 * @throws ConfigException if an error occured
	 */
	void addClassPathsToFile(String vmpName, String[] pathsToAdd) throws ConfigException;

	/**
	 * Add new library paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be added
	 * @param pathsToAdd paths to add
	 * @throws ConfigException if an error occured
	 */
    void addLibraryPaths(String vmpName, String[] pathsToAdd) throws ConfigException;

	/**
	 * Delete class paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be deleted
	 * @param pathsToDelete paths to delete
	 * @throws ConfigException if an error occured
	 */
    void deleteClassPaths(String vmpName, String[] pathsToDelete) throws ConfigException;

	/**
	 * Delete library paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be deleted
	 * @param pathsToDelete paths to delete
	 * @throws ConfigException if an error occured
	 */
    void deleteLibraryPaths(String vmpName, String[] pathsToDelete) throws ConfigException;

	/**
	 * Delete class paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be deleted
	 * @param pathsToDelete paths to delete
	 * @throws ConfigException if an error occured
	 */
    void deleteClassPathsFromFile(String vmpName, String[] pathsToDelete) throws ConfigException;

	/**
	 * Modify class paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be modified
	 * @param oldPath already existing path
	 * @param newPath new path
	 * @throws ConfigException if an error occured
	 */
    void modifyClassPaths(String vmpName, String oldPath, String newPath) throws ConfigException;

	/**
	 * Modify class paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be modified
	 * @param oldPath already existing path
	 * @param newPath new path
	 * @throws ConfigException if an error occured
	 */
	void modifyClassPathsInFile(String vmpName, String oldPath, String newPath) throws ConfigException;

	/**
	 * Modify library paths entries in VMP file.
	 * @param vmpName VMP name for which paths must be modified
	 * @param oldPath already existing path
	 * @param newPath new path
	 * @throws ConfigException if an error occured
	 */
    void modifyLibraryPaths(String vmpName, String oldPath, String newPath) throws ConfigException;

	/**
	  * Create vmpname admin script on the server machine.
	  * @param  vmpName VMP Name
	  * @param  scriptDir directory where script should be created
	  * @param  scriptFile the script file name
	  * @param  jvm the java version
	  * @param  options Java options
	  * @throws ConfigException if an error has occurred trying to to so
	  */
	void createAdminScript(String vmpName, String scriptDir, String scriptFile, String jvm, String options) throws ConfigException;

	/**
	  * Replace class path files.
	  * @param  vmpName VMP Name
	  * @param  fullFileName complete path and file name
	  * @param  relativePaths relative paths
	  * @param  templatePaths template paths
	  * @throws ConfigException if an error occurred
	  */
	void replaceClassPathFile(String vmpName, String fullFileName, String[] relativePaths, String[] templatePaths) throws ConfigException;
}
