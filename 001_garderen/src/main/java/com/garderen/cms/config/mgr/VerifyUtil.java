/*
 * Static checks and file operations used during configuration. Each path method rejects a null or
 * empty argument with a ConfigException before delegating to the agent context's file operations,
 * so the agent is only called with non-empty strings. The Boolean results come straight from those
 * operations. verifyIdentifier instead delegates to ConfigUtil.validateComponentName.
 */
package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigUtil;

public class VerifyUtil
{
    /**
     * Returns true only once validateComponentName has returned; it never returns false, so
     * callers detect failure through the exception.
     */
    public static boolean verifyIdentifier(String idname)
        throws ConfigException
    {
        if (idname == null)
            throw new ConfigException("Instance name cannot be null");
        if (idname.length() == 0)
            throw new ConfigException("Instance name must be valid");
        ConfigUtil.validateComponentName(idname);
        return true;
    }

    /**
     * Null and empty paths get distinct messages; a whitespace-only path such as " " passes both
     * checks and goes to the agent.
     */
    public static Boolean verifyDirectory(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("Path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("Path must be valid");
        }
        return context.getFileOps().verifyIfExists(path);
    }

    public static void createDirectory(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("Path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("Path must be valid");
        }
        context.getFileOps().createDirectory(path);
    }

    public static void removeDirectory(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("Path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("Path must be valid");
        }
        context.getFileOps().removeDirectory(path);
    }

    public static void removeFile(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("File path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("File path must be valid");
        }
        context.getFileOps().removeFile(path);
    }

    public static Boolean canRead(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("File path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("File path must be valid");
        }
        return context.getFileOps().hasReadPermissions(path);
    }

    public static Boolean canWrite(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("File path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("File path must be valid");
        }
        return context.getFileOps().hasWritePermission(path);
    }

    /**
     * Checks the source before the destination, so when both are empty only the source message is
     * reported.
     */
    public static void copyFiles(IAgentContext context, String src, String dest)
        throws ConfigException
    {
        if (src == null) {
            throw new ConfigException("Source directory path cannot be null");
        }
        if (src.length() == 0) {
            throw new ConfigException("Source directory path must be valid");
        }
        if (dest == null) {
            throw new ConfigException("Destination directory path cannot be null");
        }
        if (dest.length() == 0) {
            throw new ConfigException("Destination directory path must be valid");
        }
        context.getFileOps().copyFiles(src, dest);
    }

    /**
     * Unlike copyFiles, this passes a third argument, Boolean.FALSE, to the agent's copyFile.
     */
    public static void copyFile(IAgentContext context, String src, String dest)
        throws ConfigException
    {
        if (src == null) {
            throw new ConfigException("Source file path cannot be null");
        }
        if (src.length() == 0) {
            throw new ConfigException("Source file path must be valid");
        }
        if (dest == null) {
            throw new ConfigException("Destination file path cannot be null");
        }
        if (dest.length() == 0) {
            throw new ConfigException("Destination file path must be valid");
        }
        context.getFileOps().copyFile(src, dest, Boolean.FALSE);
    }

    /**
     * Guards with "Path" messages like verifyDirectory, and returns the agent's isFile answer
     * unchanged.
     */
    public static Boolean isFile(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("Path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("Path must be valid");
        }
        return context.getFileOps().isFile(path);
    }

    /**
     * Uses "File path" messages like canRead and canWrite, then delegates to the agent's
     * verifyFile, a separate call from isFile.
     */
    public static Boolean verifyFile(IAgentContext context, String path)
        throws ConfigException
    {
        if (path == null) {
            throw new ConfigException("File path cannot be null");
        }
        if (path.length() == 0) {
            throw new ConfigException("File path must be valid");
        }
        return context.getFileOps().verifyFile(path);
    }
}
