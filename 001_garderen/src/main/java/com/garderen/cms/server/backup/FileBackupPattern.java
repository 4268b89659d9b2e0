/*
 * Value object describing files to back up as a start directory plus a pattern within a backup
 * domain. Equality and hashing use all three fields, while ordering compares only the joined text
 * from toString, so the domain does not affect sort order.
 */
package com.garderen.cms.server.backup;

import java.io.Serializable;

public class FileBackupPattern
  implements Comparable<FileBackupPattern>, Serializable
{
  /**
   * The setter replaces null with USER, so the domain stays non-null through this API.
   */
  private FileBackupDomain _backupDomain = FileBackupDomain.USER;

  private String _startPath;
  private String _pattern;

  public void setBackupDomain(FileBackupDomain backupDomain)
  {
    this._backupDomain = (backupDomain == null ? FileBackupDomain.USER : backupDomain);
  }

  public FileBackupDomain getBackupDomain() {
    return this._backupDomain;
  }

  public void setStartPath(String startPath) {
    this._startPath = startPath;
  }

  public String getStartPath() {
    return this._startPath;
  }

  public void setPattern(String pattern) {
    this._pattern = pattern;
  }

  public String getPattern() {
    return this._pattern;
  }

  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof FileBackupPattern)))
    {
      return false;
    }

    FileBackupPattern pattern = (FileBackupPattern)object;

    return ((((getBackupDomain() == null) && (pattern.getBackupDomain() == null)) || ((getBackupDomain() != null) && (getBackupDomain().equals(pattern.getBackupDomain()))))) && (((getStartPath() == null) && (pattern.getStartPath() == null)) || ((getStartPath() != null) && (getStartPath().equals(pattern.getStartPath())))) && (((getPattern() == null) && (pattern.getPattern() == null)) || ((getPattern() != null) && (getPattern().equals(pattern.getPattern()))));
  }

  public String getHashString()
  {
    StringBuffer strBuf = new StringBuffer();

    if (getBackupDomain() != null)
    {
      strBuf.append(getBackupDomain().toString());
    }

    strBuf.append(getStartPath());
    strBuf.append(getPattern());

    return strBuf.toString();
  }

  public int hashCode()
  {
    return getHashString().hashCode();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getStartPath());
    sb.append(getStartPath() == null ? 
      "/" : 
      (getStartPath().endsWith("/")) || (getStartPath().endsWith("\\")) ? 
      "" : 
      "/");
    sb.append(getPattern());

    return sb.toString();
  }

  public int compareTo(FileBackupPattern pattern)
  {
    // A null argument gives -1, placing this pattern before it.
    return pattern == null ? -1 : toString().compareTo(pattern.toString());
  }
}
