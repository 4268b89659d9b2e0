package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupDomain;

/**
 * com/garderen/cms/server/dao/FileBackupPathRegistryRow.java
 *
 * Row holder for a backup domain and file path.
 */

public class FileBackupPathRegistryRow
{
    // Member Fields
    // Logical Name: backupDomain
    // Logical Type: FileBackupDomain

    private FileBackupDomain mBackupDomain;
    /**
     * Each setter raises its own flag, and only clean() lowers it. Setting a field to the value it
     * already holds still marks the row modified.
     */
    private boolean mModBackupDomain = false;
    public void setBackupDomain(FileBackupDomain x)
    {
        mBackupDomain = x;
        mModBackupDomain = true;
    }
    public boolean modBackupDomain() { return mModBackupDomain; }
    public FileBackupDomain getBackupDomain() { return mBackupDomain; }

    // Logical Name: filePath
    // Logical Type: String

    private String mFilePath;
    private boolean mModFilePath = false;
    public void setFilePath(String x)
    {
        mFilePath = x;
        mModFilePath = true;
    }
    public boolean modFilePath() { return mModFilePath; }
    public String getFilePath() { return mFilePath; }
    public static void validateFilePath(String x)
    {
        // This check is separate from setFilePath, which stores any value, null included, without
        // calling it.
        String255Validator.validate(x, false);
    }

    /** Returns true if any setter has been called since the
     * last clean(). The result will be cleared when clean()
     * is called.
     *
     * @return true if the row has been modified.
     */
    public boolean modified()
    {
        boolean result = false;
        if (mModBackupDomain || mModFilePath) result = true;
        return result;
    }

    /** Resets all the modified flags. */
    public void clean()
    {
        mModBackupDomain = false;
        mModFilePath = false;
    }

    /** Dumps all the values of the row in a comma-separated
     * string.
     *
     * @return a string representation of the row.
     */
    @Override
    public String toString()
    {
        // The leading empty string forces string concatenation, so null fields print as "null".
        // For example, a null domain with path "a" gives "null,a".
        return "" + mBackupDomain + "," + mFilePath;
    }
}
