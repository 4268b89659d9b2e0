/*
 * Declares file-system, properties-file and port operations to be carried out on the agent node,
 * with AGENT_CLASS naming the implementing class. Through AgentProxy.getProxy such an interface
 * becomes a proxy whose every call is packed into an AgentRequest holding a class name, the method
 * name and the argument array, then passed to IAgentContext.getResponse. An error status comes
 * back as a ConfigException. Flags, ports and answers use boxed Boolean and Integer rather than
 * primitives.
 */
package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.util.Properties;

public interface IFileOps {
  /**
   * A string rather than a class literal, so the implementing class is neither loaded nor checked
   * when this interface is compiled or initialised.
   */
  String AGENT_CLASS = "com.garderen.config.server.agent.FileOps";

  /**
   * The whole file content travels as a single byte array argument.
   */
  public void createFile(final String path, final byte[] contents)
      throws ConfigException;

  public void createDirectory(final String directory) throws ConfigException;

  public void createDirectories(final String[] directories)
      throws ConfigException;

  public void copyFile(final String srcDir, final String dstDir,
      final Boolean overwrite) throws ConfigException;

  /**
   * Overload of copyFile above; a request built by AgentProxy carries the method name and argument
   * array but no parameter types, so in such a request the two forms differ only by argument
   * count.
   */
  public void copyFile(final String srcDir, final String dstDir,
      final Boolean allowAuth, final Boolean overwrite) throws ConfigException;

  public void removeFile(final String path) throws ConfigException;

  public void removeDirectory(final String path) throws ConfigException;

  /**
   * Boolean answers here are boxed; unboxing a null one in a condition throws
   * NullPointerException.
   */
  public Boolean isDirectory(final String path) throws ConfigException;

  public Boolean mkdirs(final String fileName) throws ConfigException;

  public Boolean isAbsolute(String directory) throws ConfigException;

  public Boolean verifyIfExists(String directory) throws ConfigException;

  public ConfigStatus makeFileExecutable(String path) throws ConfigException;

  public Integer getFreePort(String hostname) throws ConfigException;

  public Boolean verifyFreePort(Integer port) throws ConfigException;

  public Boolean hasWritePermission(String directory) throws ConfigException;

  public Properties getProperties(String fileName) throws ConfigException;

  public void addProperties(String fileName, Properties props)
      throws ConfigException;

  public void deleteProperties(String fileName, Properties props)
      throws ConfigException;

  /**
   * Returns the System.properties
   */
  public Properties getSystemProperties() throws ConfigException;

  /**
   * Returns the OS information about the Agent node.
   */
  public OSInfo getOSInfo() throws ConfigException;

  /**
   * copyFiles has four forms sharing one name; the two three-argument forms differ only in whether
   * the third argument is a Boolean or a String, e.g. (src, dst, Boolean.TRUE) versus (src, dst,
   * "*.xml").
   */
  public void copyFiles(String srcDir, String dstDir) throws ConfigException;

  public void copyFiles(String srcDir, String dstDir, Boolean overwrite)
      throws ConfigException;

  public void copyFiles(String srcDir, String dstDir, String filePattern)
      throws ConfigException;

  public void copyFiles(String srcDir, String dstDir, String filePattern,
      Boolean overwrite) throws ConfigException;

  public Boolean hasReadPermissions(String file) throws ConfigException;

  /**
   * Returns whether the fileName specified points to a file.
   */
  public Boolean isFile(final String fileName) throws ConfigException;

  /**
   * Verifies the file specified.
   */
  public Boolean verifyFile(String fileName) throws ConfigException;

  public String getFileContents(String fileName) throws ConfigException;

  public String[] getFileRoots() throws ConfigException;

  public String[] getFilesForDirectory(String directory) throws ConfigException;

  public String[] getSubDirectories(String directory) throws ConfigException;

  /**
   * Returns the system property for the key.
   */
  public String getSystemProperty(String key);

  /**
   * Returns the canonical version of the pathname.
   */
  String getCanonicalPath(String file) throws ConfigException;

  /**
   * renames the file.
   */
  Boolean renameFile(final String fileName, final String newFileNameSuffix)
      throws ConfigException;

  /**
   * Returns the shell script extension.
   */
  String getShellExtension();

  /**
   * Unlike most methods here, declares no ConfigException, as is also the case for
   * getSystemProperty and getShellExtension.
   */
  String cleanUpPath(String fileName);

  /**
   * Gets the named resource from the archive file specified.
   */
  String getResourceFromArchive(final String archiveFileName,
      final String resourceName) throws ConfigException;

  /**
   * Expands the entire archive to a directory
   */
  public void expandArchive(final String filePath, final String destination,
      final Boolean overwrite) throws ConfigException;

  /**
   * Extract the specified resource from the archive specified.
   */
  public void expandResourceFromArchive(final String zipFile,
      final String resourceName, final String destDirectory, 
      final Boolean onlyCopyChangedFile) throws ConfigException;

  /**
   * Gets the portal version from the installation directory specified.
   */
  public String getPortalVersion(final String installationDirectory) 
    throws ConfigException;
}
