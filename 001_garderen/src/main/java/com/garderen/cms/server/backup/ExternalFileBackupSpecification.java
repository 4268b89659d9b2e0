package com.garderen.cms.server.backup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores named <a href="FileBackupGroup > file backup groups</a>, each made of individual <a
 * href="FileBackupPath > file backup paths</a> and/or <a
 * href="FileBackupPattern > file backup patterns</a> of external files that should be backed up.
 * A specification can be read from XML using <tt>ExternalFileBackupSpecificationXmlHandler</tt>
 * and registered using <tt>ExternalFileBackupRegistrar.registerFileBackupGroupsFromXml</tt>.
 *
 * @see ExternalFileBackupRegistrar
 * @see ExternalFileBackupSpecificationXmlHandler
 * @see FileBackupGroup
 * @see FileBackupDomain
 * @see FileBackupPath
 * @see FileBackupPattern
 */
public class ExternalFileBackupSpecification implements Serializable
{

  private Map<String, FileBackupGroup> _fileBackupGroups;


  /**
   * Default constructor.
   */
  public ExternalFileBackupSpecification()
  {
    _fileBackupGroups = new HashMap<String, FileBackupGroup>();
  }


  /**
   * Adds the specified <a href="FileBackupGroup > file backup group</a> to the specification,
   * keyed by its name.
   *
   * @param fileBackupGroup  the <a href="FileBackupGroup > file backup group</a> being added to
   *                         the specification.
   * @see FileBackupGroup
   */
  public void addFileBackupGroup(FileBackupGroup fileBackupGroup)
  {
    // A group whose name is already present replaces the earlier one. The group must not be null,
    // because its name is read first.
    _fileBackupGroups.put(fileBackupGroup.getName(), fileBackupGroup);
  }


  /**
   * Returns the names of the <a href="FileBackupGroup > file backup groups</a> that reside in
   * the specification.
   *
   * @return the names of the <a href="FileBackupGroup > file backup groups</a> that reside in
   *         the specification.
   * @see FileBackupDomain
   */
  public Set<String> getFileBackupGroupNames()
  {
    // This is the map's key-set view, not a copy. Groups added later show through, and removing a
    // name from the set removes its group.
    return _fileBackupGroups.keySet();
  }


  /**
   * Returns the <a href="FileBackupGroup > file backup group</a> given the name of the desired
   * file backup group.
   *
   * @param name  name of the <a href="FileBackupGroup > file backup group</a> to retrieve from
   *              the specification.
   * @return the file backup group object associated with the specified name.
   * @see FileBackupDomain
   */
  public FileBackupGroup getFileBackupGroup(String name)
  {
    return _fileBackupGroups.get(name);
  }


  /**
   * Returns the <a href="FileBackupGroup > file backup groups</a> given the names of the desired
   * file backup groups.
   *
   * @param names          the names of the set of desired <a href="FileBackupGroup > file
   *                       backup groups</a> to retrieve from the specification.
   * @return               the effective list of <a href="FileBackupGroup > file backup
   *                       groups</a> found in the specification.
   * @see FileBackupDomain
   */
  public List<FileBackupGroup> getFileBackupGroups(Set<String> names)
  {
    // Names with no matching group are skipped silently, and null names yield an empty list. The
    // registrar instead throws for an unknown name.
    List<FileBackupGroup> groups = new ArrayList<FileBackupGroup>((names == null) ? 0 : names.size());

    if (names == null)
    {
      return groups;
    }

    for (String name : names)
    {
      FileBackupGroup group = _fileBackupGroups.get(name);
      if (group != null)
      {
        groups.add(group);
      }
    }

    return groups;
  }


  /**
   * Returns the list of <a href="FileBackupGroup > file backup groups</a> that reside in the
   * specification.
   *
   * @return the effective list of <a href="FileBackupGroup > file backup groups</a> found in
   *         the specification.
   * @see FileBackupDomain
   */
  public List<FileBackupGroup> getFileBackupGroups()
  {
    // A new list is built on each call, so callers can reorder or change it without touching the
    // specification.
    return new ArrayList<FileBackupGroup>(_fileBackupGroups.values());
  }


  /**
   * Compares the two <tt>ExternalFileBackupSpecification</tt> objects for semantically equality.
   * Specifically to compare the <i>fileBackupGroups</i> contained in the backup specification. The
   * ordering of the resources in the lists will not be considered in determining if two
   * <tt>ExternalFileBackupSpecification</tt> objects are equal or not.
   *
   * @param object  the external backup specification object to compare.
   * @return        true if both <tt>ExternalFileBackupSpecification</tt> objects are
   *                semantically equal; false otherwise.
   */
  @Override
  public boolean equals(Object object)
  {
    if (object != null && object instanceof ExternalFileBackupSpecification)
    {
      ExternalFileBackupSpecification specification = (ExternalFileBackupSpecification) object;
      // Two-way containsAll makes the name sets equal and the group collections equal as sets, so
      // order and repeated elements are ignored. Group comparison relies on
      // FileBackupGroup.equals.
      return getFileBackupGroupNames().containsAll(specification.getFileBackupGroupNames()) &&
             specification.getFileBackupGroupNames().containsAll(getFileBackupGroupNames()) &&
             getFileBackupGroups().containsAll(specification.getFileBackupGroups()) &&
             specification.getFileBackupGroups().containsAll(getFileBackupGroups());
    }

    return false;
  }


  /**
   * Returns a hash string that approximately represents this object based on its file backup group
   * hash strings.
   *
   * @return  the hash string approximating a unique value representing the present backup
   *             specification.
   */
  public String getHashString()
  {
    StringBuffer strBuf = new StringBuffer();
    Set<String> fileBackupGroupNames = _fileBackupGroups.keySet();

    // Group hash strings are concatenated in the map's iteration order.
    for (String fileBackupGroupName : fileBackupGroupNames)
    {
      FileBackupGroup fileBackupGroup = _fileBackupGroups.get(fileBackupGroupName);

      if (fileBackupGroup != null)
      {
        strBuf.append(fileBackupGroup.getHashString());
      }
    }

    return strBuf.toString();
  }


  /**
   * Returns a hash code derived from the hash codes of the file backup groups of this
   * specification.
   *
   * @return  the hash code of this file backup specification.
   */
  @Override
  public int hashCode()
  {
    // The groups' own hash codes, taken as a set, ignore the order of the groups and of their
    // members, as equals does.
    return new HashSet<FileBackupGroup>(_fileBackupGroups.values()).hashCode();
  }

}
