/*
 * File, directory, property-file, port and jar-archive operations run on the agent's host.
 * RemoteAgentContext wraps this interface in an AgentProxy with the same class name as
 * AGENT_CLASS, so each call travels as a request holding the method name and its arguments.
 * Results use boxed types such as Boolean and Integer, so a null object from the agent is returned
 * as null rather than failing on unboxing.
 */
package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.OSInfo;

import java.util.Properties;

public interface IFileOps
{
   /**
    * A literal string, unlike the class literal in the search and archive interfaces, so this side
    * needs no compile-time link to the server class.
    */
   public final String AGENT_CLASS = "com.garderen.config.server.agent.FileOps";       // class name

   public abstract void createFile( String file_path, byte[] data ) throws ConfigException;
   public abstract void createDirectory( String dir_name ) throws ConfigException;
   public abstract void createDirectories( String[] dir_names ) throws ConfigException;
   /**
    * The two copyFile overloads, like the copyFiles pair, share one method name; the request
    * AgentProxy builds carries the name and the argument array but no parameter types, so only the
    * number and values of the arguments tell them apart.
    */
   public abstract void copyFile( String src_file, String dest_file, Boolean overwrite ) throws ConfigException;
   public abstract void copyFile( String src_file, String dest_file, Boolean overwrite, Boolean copy_creation_time ) throws ConfigException;
   public abstract void removeFile( String file_path ) throws ConfigException;
   public abstract void removeDirectory( String dir_name ) throws ConfigException;
   public abstract Boolean isDirectory( String dir_name ) throws ConfigException;
   public abstract Boolean mkdirs( String dir_name ) throws ConfigException;
   public abstract Boolean isAbsolute( String file_path ) throws ConfigException;
   public abstract Boolean verifyIfExists( String file_path ) throws ConfigException;
   /**
    * Returns a status instead of void, while an error status on the agent's response still
    * surfaces as ConfigException from the proxy.
    */
   public abstract ConfigStatus makeFileExecutable( String file_path ) throws ConfigException;
   public abstract Integer getFreePort( String start_port ) throws ConfigException;
   public abstract Boolean verifyFreePort( Integer port ) throws ConfigException;
   public abstract Boolean hasWritePermission( String file_path ) throws ConfigException;
   public abstract Properties getProperties( String properties_file ) throws ConfigException;
   public abstract void addProperties( String properties_file, Properties props ) throws ConfigException;
   public abstract void deleteProperties( String properties_file, Properties props ) throws ConfigException;
   /**
    * RemoteAgentContext calls this and getOSInfo below to fill its own caches.
    */
   public abstract Properties getSystemProperties() throws ConfigException;
   public abstract OSInfo getOSInfo() throws ConfigException;
   public abstract void copyFiles( String src_dir, String dest_dir ) throws ConfigException;
   public abstract void copyFiles( String src_dir, String dest_dir, Boolean overwrite ) throws ConfigException;
   public abstract Boolean hasReadPermissions( String file_path ) throws ConfigException;
   public abstract Boolean isFile( String file_path ) throws ConfigException;
   public abstract Boolean verifyFile( String file_path ) throws ConfigException;
   public abstract String getFileContents( String file_path ) throws ConfigException;
   public abstract String[] getFileRoots() throws ConfigException;
   public abstract String[] getFilesForDirectory( String dir_name ) throws ConfigException;
   public abstract String[] getSubDirectories( String dir_name ) throws ConfigException;
   public abstract String getSystemProperty( String property_name );
   public abstract String getCanonicalPath( String file_path ) throws ConfigException;
   public abstract String getShellExtension();
   public abstract String cleanUpPath( String path );
   public abstract Boolean renameFile( String old_name, String new_name ) throws ConfigException;
   public abstract String getResourceFromArchive( String jar_file, String resource ) throws ConfigException;
   public abstract void expandResourceFromArchive( String file_path, String resource, String dest_dir, Boolean overwrite_existing ) throws ConfigException;
   public abstract void expandArchive( String jarFile, String destination, Boolean overwrite_existing ) throws ConfigException;
   public abstract String getPortalVersion( String install_dir ) throws ConfigException;
}
