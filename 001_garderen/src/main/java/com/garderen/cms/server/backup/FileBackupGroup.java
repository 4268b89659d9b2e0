package com.garderen.cms.server.backup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class represents a group of file paths and file backup patterns that are handled together
 * for the purpose of File Backups.
 * This is designed to be a hold for a configuration XML parsed with the ExternalFileBackupSpecification
 * XML schema. 
 */
public class FileBackupGroup implements Serializable {

  /** The name of the FileBackupGroup. */
  private String _name;

  /** The list of FileBackupPaths that are members of this group. */
  private List<FileBackupPath> _fileBackupPaths = new ArrayList<FileBackupPath>();

  /** The list of FileBackupPatterns that are members of this group. */
  private List<FileBackupPattern> _fileBackupPatterns = new ArrayList<FileBackupPattern>();

  /**
   * This constructor creates an empty FileBackupGroup.
   */
  public FileBackupGroup() {}

  /**
   * Sets the name of this FileBackupGroup.
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * Gets the name of this FileBackupGroup.
   */
  public String getName() {
    return _name;
  }

  /**
   * Adds a FileBackupPath object to this group.
   */
  public void addFileBackupPath(FileBackupPath fileBackupPath) {
    _fileBackupPaths.add(fileBackupPath);
  }

  /**
   * Returns the List of the FileBackupPaths in this group.
   */
  public List<FileBackupPath> getFileBackupPaths() {
    // Returns the live list, so adding to it changes this group, its equality and its hash code.
    return _fileBackupPaths;
  }

  /**
   * Adds a FileBackupPattern object to this group.
   */
  public void addFileBackupPattern(FileBackupPattern fileBackupPattern) {
    _fileBackupPatterns.add(fileBackupPattern);
  }

  /**
   * Returns the List of the FileBackupPatterns in this group.
   */
  public List<FileBackupPattern> getFileBackupPatterns() {
    // Also the live list, with the same effect on equality and hash code as getFileBackupPaths.
    return _fileBackupPatterns;
  }

  /**
   * Tests for object functionally equivalency.
   */
  public boolean equals(Object object) {
    if (object == null || !(object instanceof FileBackupGroup)) {
      return false;
    }
    FileBackupGroup group = (FileBackupGroup) object;
    // Names are compared null-safely. Paths and patterns are compared as sets in both directions,
    // so order and repeats are ignored: [a, a, b] equals [b, a].
    return (   (getName() == null && group.getName() == null)
            || (getName() != null && getName().equals(group.getName())))
        && getFileBackupPaths().containsAll(group.getFileBackupPaths())
        && group.getFileBackupPaths().containsAll(getFileBackupPaths())
        && getFileBackupPatterns().containsAll(group.getFileBackupPatterns())
        && group.getFileBackupPatterns().containsAll(getFileBackupPatterns());
  }

  /**
   * Returns a functionally representative string for this object.
   */
  public String getHashString() {
    StringBuffer strBuf = new StringBuffer();
    // A null name is appended as the text "null".
    strBuf.append(getName());
    for (FileBackupPath fileBackupPath : _fileBackupPaths) {
      strBuf.append(fileBackupPath.getHashString());
    }
    for (FileBackupPattern fileBackupPattern : _fileBackupPatterns) {
      strBuf.append(fileBackupPattern.getHashString());
    }
    return strBuf.toString();
  }

  /**
   * Returns a hash code for this object based on the name and its members' own hash codes,
   * ignoring their order and repeats.
   */
  public int hashCode() {
    // Changing the name or lists after placing the group in a hash-based collection changes this
    // value.
    int hash = getName() == null ? 0 : getName().hashCode();
    hash = 31 * hash + new HashSet<FileBackupPath>(_fileBackupPaths).hashCode();
    return 31 * hash + new HashSet<FileBackupPattern>(_fileBackupPatterns).hashCode();
  }
}
