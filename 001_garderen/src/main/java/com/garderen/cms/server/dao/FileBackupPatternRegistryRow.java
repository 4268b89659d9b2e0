package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupDomain;

/**
 * com/garderen/cms/server/dao/FileBackupPatternRegistryRow.java
 *
 * Table name:  vgnFileBackupPatternRegistry
 * Primary keys:backupDomain startPath pattern
 */

public class FileBackupPatternRegistryRow
{
    // Member Fields
    // Logical Name: backupDomain
    // Logical Type: FileBackupDomain

    private FileBackupDomain mBackupDomain;
    /**
     * Flags start false, so a new row reports unmodified until a setter runs. Each setter raises
     * its flag even when the value is unchanged.
     */
    private boolean mModBackupDomain = false;
    public void setBackupDomain(FileBackupDomain x)
    {
        mBackupDomain = x;
        mModBackupDomain = true;
    }
    public boolean modBackupDomain() { return mModBackupDomain; }
    public FileBackupDomain getBackupDomain() { return mBackupDomain; }

    // Logical Name: startPath
    // Logical Type: String

    private String mStartPath;
    private boolean mModStartPath = false;
    public void setStartPath(String x)
    {
        mStartPath = x;
        mModStartPath = true;
    }
    public boolean modStartPath() { return mModStartPath; }
    public String getStartPath() { return mStartPath; }
    public static void validateStartPath(String x)
    {
        String255Validator.validate(x, false);
    }

    // Logical Name: pattern
    // Logical Type: String

    private String mPattern;
    private boolean mModPattern = false;
    public void setPattern(String x)
    {
        mPattern = x;
        mModPattern = true;
    }
    public boolean modPattern() { return mModPattern; }
    public String getPattern() { return mPattern; }
    /**
     * The validators are static and separate from the setters, which store any value, including
     * null, unchecked.
     */
    public static void validatePattern(String x)
    {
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
        // One raised flag among the three is enough for the whole row to count as modified.
        if (mModBackupDomain || mModStartPath || mModPattern) result = true;
        return result;
    }

    /** Resets all the modified flags. */
    public void clean()
    {
        mModBackupDomain = false;
        mModStartPath = false;
        mModPattern = false;
    }

    /** Dumps all the values of the row in a comma-separated
     * string.
     *
     * @return a string representation of the row.
     */
    @Override
    public String toString()
    {
        // A null domain with start path "/a" and pattern "*.x" prints "null,/a,*.x".
        return "" + mBackupDomain + "," + mStartPath + "," + mPattern;
    }
}
