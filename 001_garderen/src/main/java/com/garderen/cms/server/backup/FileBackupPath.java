/*
 * Value object pairing a backup domain with a file path, usable as a hash key and sortable.
 * Equality and hashing use both fields, while ordering uses only the path, so equal paths in
 * different domains compare as 0 yet are not equal.
 */
package com.garderen.cms.server.backup;

import java.io.Serializable;

public class FileBackupPath
  implements Comparable<FileBackupPath>, Serializable
{
  /**
   * Defaults to USER and the setter maps null back to USER, so these setters never leave the
   * domain null.
   */
  private FileBackupDomain _backupDomain = FileBackupDomain.USER;

  private String _filePath;

  public void setBackupDomain(FileBackupDomain backupDomain)
  {
    this._backupDomain = (backupDomain == null ? FileBackupDomain.USER : backupDomain);
  }

  public FileBackupDomain getBackupDomain() {
    return this._backupDomain;
  }

  public void setFilePath(String filePath) {
    this._filePath = filePath;
  }

  public String getFilePath() {
    return this._filePath;
  }

  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof FileBackupPath)))
    {
      return false;
    }

    FileBackupPath path = (FileBackupPath)object;

    return (((getBackupDomain() == null) && (path.getBackupDomain() == null)) || ((getBackupDomain() != null) && (getBackupDomain().equals(path.getBackupDomain())))) && (((getFilePath() == null) && (path.getFilePath() == null)) || ((getFilePath() != null) && (getFilePath().equals(path.getFilePath()))));
  }

  public String getHashString()
  {
    StringBuffer strBuf = new StringBuffer();

    if (getBackupDomain() != null)
    {
      strBuf.append(getBackupDomain().toString());
    }

    // A null path appends "null", which still gives equal objects equal hash strings.
    strBuf.append(getFilePath());

    return strBuf.toString();
  }

  public int hashCode()
  {
    return getHashString().hashCode();
  }

  public String toString()
  {
    return getFilePath() == null ? "" : getFilePath();
  }

  public int compareTo(FileBackupPath path)
  {
    // A null path sorts as the empty string; a null argument gives -1, placing this path before
    // it.
    return path == null ? -1 : toString().compareTo(path.toString());
  }
}
