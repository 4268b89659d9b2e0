package com.garderen.cms.server.dao;

import com.garderen.cms.server.backup.FileBackupType;

import java.io.InputStream;
import java.util.Date;

/**
 * com/garderen/cms/server/dao/FileBackupRow.java
 *
 * Row holder for a file backup entry.
 */

public class FileBackupRow
{
    // Member Fields
    // Logical Name: id
    // Logical Type: String

    private String mId;
    /**
     * Every field has a paired flag that its setter raises and only clean() lowers. modified() is
     * true while any of the nine flags is raised.
     */
    private boolean mModId = false;
    /** Sets the id of the backup.
     * @param x the id.
     */
    public void setId(String x)
    {
        mId = x;
        mModId = true;
    }
    public boolean modId() { return mModId; }
    /** Gets the id of the backup.
     * @return the id.
     */
    public String getId() { return mId; }
    /** Validates the id of the backup.
     * @param x the id.
     */
    public static void validateId(String x)
    {
        String255Validator.validate(x, false);
    }

    // Logical Name: type
    // Logical Type: FileBackupType

    private FileBackupType mType;
    private boolean mModType = false;
    /** Sets the type of the backup.
     * @param x the type.
     */
    public void setType(FileBackupType x)
    {
        mType = x;
        mModType = true;
    }
    public boolean modType() { return mModType; }
    /** Gets the type of the backup.
     * @return the type.
     */
    public FileBackupType getType() { return mType; }

    // Logical Name: fileModTime
    // Logical Type: long

    private long mFileModTime;
    /**
     * The long and Date forms of each time are separate fields with separate flags, and nothing
     * here keeps them in step. An unset long reads as 0 and an unset Date reads as null.
     */
    private boolean mModFileModTime = false;
    /** Sets the modification time of the backed up file.
     * @param x the time.
     */
    public void setFileModTime(long x)
    {
        mFileModTime = x;
        mModFileModTime = true;
    }
    public boolean modFileModTime() { return mModFileModTime; }
    /** Gets the modification time of the backed up file.
     * @return the time.
     */
    public long getFileModTime() { return mFileModTime; }

    // Logical Name: fileModDate
    // Logical Type: Date

    private Date mFileModDate;
    private boolean mModFileModDate = false;
    /** Sets the modification date of the backed up file.
     * @param x the date.
     */
    public void setFileModDate(Date x)
    {
        mFileModDate = x;
        mModFileModDate = true;
    }
    public boolean modFileModDate() { return mModFileModDate; }
    /** Gets the modification date of the backed up file.
     * @return the date.
     */
    public Date getFileModDate() { return mFileModDate; }

    // Logical Name: backupTime
    // Logical Type: long

    private long mBackupTime;
    private boolean mModBackupTime = false;
    /** Sets the backup time.
     * @param x the time.
     */
    public void setBackupTime(long x)
    {
        mBackupTime = x;
        mModBackupTime = true;
    }
    public boolean modBackupTime() { return mModBackupTime; }
    /** Gets the backup time.
     * @return the time.
     */
    public long getBackupTime() { return mBackupTime; }

    // Logical Name: backupDate
    // Logical Type: Date

    private Date mBackupDate;
    private boolean mModBackupDate = false;
    /** Sets the backup date.
     * @param x the date.
     */
    public void setBackupDate(Date x)
    {
        mBackupDate = x;
        mModBackupDate = true;
    }
    public boolean modBackupDate() { return mModBackupDate; }
    /** Gets the backup date.
     * @return the date.
     */
    public Date getBackupDate() { return mBackupDate; }

    // Logical Name: contents
    // Logical Type: InputStream

    private InputStream mContents;
    private boolean mModContents = false;
    /** Sets the contents of the backup.
     * @param x the contents stream.
     */
    public void setContents(InputStream x)
    {
        // The row holds the caller's stream itself and never reads or closes it, so whoever
        // consumes the contents is responsible for closing the stream.
        mContents = x;
        mModContents = true;
    }
    public boolean modContents() { return mModContents; }
    /** Gets the contents of the backup.
     * @return the contents stream.
     */
    public InputStream getContents() { return mContents; }

    // Logical Name: verifyTime
    // Logical Type: long

    private long mVerifyTime;
    private boolean mModVerifyTime = false;
    /** Sets the verify time.
     * @param x the time.
     */
    public void setVerifyTime(long x)
    {
        mVerifyTime = x;
        mModVerifyTime = true;
    }
    public boolean modVerifyTime() { return mModVerifyTime; }
    /** Gets the verify time.
     * @return the time.
     */
    public long getVerifyTime() { return mVerifyTime; }

    // Logical Name: verifyDate
    // Logical Type: Date

    private Date mVerifyDate;
    private boolean mModVerifyDate = false;
    /** Sets the verify date.
     * @param x the date.
     */
    public void setVerifyDate(Date x)
    {
        mVerifyDate = x;
        mModVerifyDate = true;
    }
    public boolean modVerifyDate() { return mModVerifyDate; }
    /** Gets the verify date.
     * @return the date.
     */
    public Date getVerifyDate() { return mVerifyDate; }

    /** Returns true if any setter has been called since the
     * last clean(). The result will be cleared when clean()
     * is called.
     *
     * @return true if the row has been modified.
     */
    public boolean modified()
    {
        boolean result = false;
        // The contents flag counts too, so setting only the stream still makes the row modified.
        if (mModId || mModType || mModFileModTime || mModFileModDate || mModBackupTime || mModBackupDate || mModContents || mModVerifyTime || mModVerifyDate) result = true;
        return result;
    }

    /** Resets all the modified flags. */
    public void clean()
    {
        mModId = false;
        mModType = false;
        mModFileModTime = false;
        mModFileModDate = false;
        mModBackupTime = false;
        mModBackupDate = false;
        mModContents = false;
        mModVerifyTime = false;
        mModVerifyDate = false;
    }

    /** Dumps the values of the row, except the contents, in a
     * comma-separated string.
     *
     * @return a string representation of the row.
     */
    @Override
    public String toString()
    {
        // The contents stream is left out. A row with only id "x" set prints
        // "x,null,0,null,0,null,0,null".
        return "" + mId + "," + mType + "," + mFileModTime + "," + mFileModDate + "," + mBackupTime + "," + mBackupDate + "," + mVerifyTime + "," + mVerifyDate;
    }
}
