package com.garderen.cms.server.backup;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.FileBackupPathRegistryDao;
import com.garderen.cms.server.dao.FileBackupPathRegistryRow;
import com.garderen.cms.server.dao.FileBackupPatternRegistryDao;
import com.garderen.cms.server.dao.FileBackupPatternRegistryRow;
import com.garderen.dbms.EnvironBase;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines registrar capabilities for the "registered" external files that should be backed up,
 * organized into <a href="FileBackupGroup > groups</a>.
 * <p>
 * A desired file backup group can be <a href="#registerFileBackupPath">registered</a>/<a
 * href="#registerFileBackupPattern"> registered</a> by registering the desired individual file
 * backup <a href="FileBackupPath > paths</a> and/or file backup <a
 * href="FileBackupPattern > patterns</a> that comprise the group. Alternatively, a registered
 * file backup group can be <a href="#registerFileBackupGroupsFromXml">registered from an XML file</a>
 * that contains the desired structure of registered file backup groups.
 * <p>
 * Methods that do not take an environ create their own environ and close its connection when done.
 *
 * @see ExternalFileBackupSpecification
 * @see FileBackupGroup
 * @see FileBackupDomain
 * @see FileBackupPath
 * @see FileBackupPattern
 * @see FilePathPlaceholderProcessor
 * @see FileFinder
 */
public class ExternalFileBackupRegistrar
{

  /**
   * Adds the <a href="FileBackupPath > file path</a> to the list of <a
   * href="FileBackupPath > file paths</a> that comprise the specified <a
   * href="FileBackupDomain > backup domain</a> if the file path has not already been added.
   * If the supplied file path already resides in the list of <a
   * href="FileBackupPath > file paths</a> for the specified <a
   * href="FileBackupDomain > backup domain</a>, then this method does nothing (no exception is
   * thrown). Paths such as: <i>${application_server_root}/modules</i> or
   * <i>C:/Vignette/apps/tracking</i> would be allowed.
   * <p>
   * <b>Note</b>: Although placeholders are allowed to exist in the supplied file path,
   * placeholders are only replaced when the registered paths are listed or resolved.
   *
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> where the present <a
   *                       href="FileBackupPath > file path</a> is contained.
   * @param filePath       the file path to add to the specified <a
   *                       href="FileBackupDomain > backup domain</a>. This file path can contain
   *                       placeholders.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       path(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupPath(FileBackupDomain backupDomain, String filePath)
  throws CMSException
  {
    // This overload owns its environ. It is created here, and its connection is closed in the
    // finally block whether the inner call returns or throws.
    Environ env = getEnviron();

    try
    {
      registerFileBackupPath(env, backupDomain, filePath);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        // A failure while closing is swallowed, so it cannot replace the result or the exception
        // of the inner call.
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, adds the <a href="FileBackupPath > file path</a> to the list of
   * <a href="FileBackupPath > file paths</a> that comprise the specified <a
   * href="FileBackupDomain > backup domain</a> if the file path has not already been added.
   * If the supplied file path already resides in the list of <a
   * href="FileBackupPath > file paths</a> for the specified <a
   * href="FileBackupDomain > backup domain</a>, then this method does nothing (no exception is
   * thrown). Paths such as: <i>${application_server_root}/modules</i> or
   * <i>C:/Vignette/apps/tracking</i> would be allowed.
   * <p>
   * <b>Note</b>: Although placeholders are allowed to exist in the supplied file path,
   * placeholders are only replaced when the registered paths are listed or resolved.
   *
   * @param env            the environ to use when registering the file backup path.
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> where the present <a
   *                       href="FileBackupPath > file path</a> should be contained.
   * @param filePath       the file path to add to the specified <a
   *                       href="FileBackupDomain > backup domain</a>. This file path can contain
   *                       placeholders.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       path(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupPath(EnvironBase env, FileBackupDomain backupDomain, String filePath)
  throws CMSException
  {
    // All validation happens before any database access, so rejected input never reaches env.
    if (backupDomain == null)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("22"));
    }

    // The trim is used only to reject blank input. The stored value is the untrimmed string, so "
    // a" and "a" are separate registrations.
    if (filePath == null || filePath.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("23"));
    }

    try
    {
      // Skip file paths that are already registered
      if (FileBackupPathRegistryDao.existsByPrimaryKey(env, backupDomain, filePath))
      {
        // Registering the same domain and path string again is a no-op. Matching is on the raw
        // stored text, so "${x}/a" and the path it expands to are separate entries.
        return;
      }

      FileBackupPathRegistryRow row = new FileBackupPathRegistryRow();
      row.setBackupDomain(backupDomain);
      row.setFilePath(filePath);

      // The path is stored with its placeholders unreplaced; they are resolved only when listing
      // with replacement or when resolving effective files.
      FileBackupPathRegistryDao.insert(env, row);
    }
    catch (SQLException e)
    {
      // Database failures surface as DB_ERROR, with the SQLException as the cause.
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }
  }


  /**
   * Adds the supplied file "pattern" to the list of <a href="FileBackupPattern > file
   * patterns</a> that will ultimately be translated into individual file paths for the
   * specified <a href="FileBackupDomain > backup domain</a>. See the documentation for <a
   * href="FileBackupPattern"><tt>FileBackupPattern</tt></a> for a discussion about the supported
   * patterns.
   *
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> that the present <a
   *                       href="FileBackupPattern > file pattern</a> should be associated with.
   * @param startPath      the path where a search is started for file paths that match the supplied
   *                       file pattern.
   * @param pattern        the file pattern to use when searching for file paths that match the
   *                       supplied file pattern.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       pattern(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupPattern(FileBackupDomain backupDomain, String startPath, String pattern)
  throws CMSException
  {
    // Same environ ownership as the other overloads without an environ: created here and its
    // connection closed afterwards.
    Environ env = getEnviron();

    try
    {
      registerFileBackupPattern(env, backupDomain, startPath, pattern);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the supplied environ, adds the supplied file "pattern" to the list of <a
   * href="FileBackupPattern > file patterns</a> that will ultimately be translated into
   * individual file paths for the specified <a
   * href="FileBackupDomain > backup domain</a>. If the pattern is already registered, this
   * method does nothing. See the documentation for <a
   * href="FileBackupPattern"><tt>FileBackupPattern</tt></a> for a discussion about the supported
   * patterns.
   *
   * @param env            the environ to use when registering the file backup pattern.
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> that the present <a
   *                       href="FileBackupPattern > file pattern</a> should be associated with.
   * @param startPath      the path where a search is started for file paths that match the supplied
   *                       file pattern.
   * @param pattern        the file pattern to use when searching for file paths that match the
   *                       supplied file pattern.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       pattern(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupPattern(EnvironBase env, FileBackupDomain backupDomain, String startPath,
                                               String pattern)
  throws CMSException
  {
    if (backupDomain == null)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("22"));
    }

    if (startPath == null || startPath.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("24"));
    }

    if (pattern == null || pattern.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("25"));
    }

    try
    {
      // Skip file patterns that are already registered
      if (FileBackupPatternRegistryDao.existsByPrimaryKey(env, backupDomain, startPath, pattern))
      {
        // The key is the triple of domain, start path and pattern. The same pattern under a
        // different start path is therefore a separate registration.
        return;
      }

      FileBackupPatternRegistryRow row = new FileBackupPatternRegistryRow();
      row.setBackupDomain(backupDomain);
      row.setStartPath(startPath);
      row.setPattern(pattern);

      // Start path and pattern are stored with their placeholders unreplaced; these are resolved
      // only when listing with replacement or when matching.
      FileBackupPatternRegistryDao.insert(env, row);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }
  }


  /**
   * Given an input XML file that describes <a href="FileBackupGroup > file backup groups</a>,
   * this method registers the paths and patterns defined by the file backup group(s).
   *
   * @param xmlReader      the XML input stream portraying a description of the <a
   *                       href="ExternalFileBackupSpecification">file backup
   *                       specification</a> to use when registering file paths and file patterns.
   * @param fileGroups     the names of the desired <a href="FileBackupGroup > file backup groups</a>
   *                       to register from the specified XML file. If <tt>null</tt> or empty all
   *                       file backup groups will be registered.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       backup groups.
   * @see ExternalFileBackupSpecification
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupGroupsFromXml(Reader xmlReader, Set<String> fileGroups)
  throws CMSException
  {
    // The environ opened here is shared by every path and pattern registered from the XML, and is
    // closed once at the end.
    Environ env = getEnviron();

    try
    {
      registerFileBackupGroupsFromXml(env, xmlReader, fileGroups);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, given an input XML file that describes <a
   * href="FileBackupGroup > file backup groups</a>, this method registers the paths and
   * patterns defined by the file backup group(s).
   *
   * @param env            the environ to use when registering the file backup groups.
   * @param xmlReader      the XML input stream portraying a description of the <a
   *                       href="ExternalFileBackupSpecification">file backup
   *                       specification</a> to use when registering file paths and file patterns.
   * @param fileGroupNames the names of the desired <a href="FileBackupGroup > file backup groups</a>
   *                       to register from the specified XML file. If <tt>null</tt> or empty all
   *                       file backup groups will be registered.
   * @throws CMSException  thrown when a problem has occurred trying to register the specified file
   *                       backup groups, or when a named group is not in the XML file.
   * @see ExternalFileBackupSpecification
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void registerFileBackupGroupsFromXml(EnvironBase env, Reader xmlReader, Set<String> fileGroupNames)
  throws CMSException
  {
    // Load up the XML specification from whence it came
    ExternalFileBackupSpecification efbs = ExternalFileBackupSpecificationXmlHandler.parseFromXml(xmlReader);

    // A null or empty selection means every group in the parsed specification. In that case the
    // loop iterates the specification's own key-set view.
    if (fileGroupNames == null || fileGroupNames.isEmpty())
    {
      fileGroupNames = efbs.getFileBackupGroupNames();
    }

    // Groups are handled in the iteration order of the given set.
    for (String fileGroupName : fileGroupNames)
    {
      FileBackupGroup fbs = efbs.getFileBackupGroup(fileGroupName);
      if (fbs == null)
      {
        // An unknown name stops the loop with INVALID_PARAMETER. Paths and patterns of groups
        // handled earlier in the loop have already been inserted through env by then.
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("28", fileGroupName));
      }

      List<FileBackupPath> paths = fbs.getFileBackupPaths();
      for (FileBackupPath path : paths)
      {
        // Each entry carries its own domain and goes through the single-entry method. A missing
        // domain or blank path in the XML therefore fails here with INVALID_PARAMETER, and entries
        // already registered are skipped.
        registerFileBackupPath(env, path.getBackupDomain(), path.getFilePath());
      }
      List<FileBackupPattern> patterns = fbs.getFileBackupPatterns();
      for (FileBackupPattern pattern: patterns)
      {
        // Within a group, patterns are registered after all of its paths.
        registerFileBackupPattern(env, pattern.getBackupDomain(), pattern.getStartPath(), pattern.getPattern());
      }
    }
  }


  /**
   * Returns the <a href="FileBackupPath > file paths</a> contained within the specified <a
   * href="FileBackupDomain > backup domain</a>. Paths containing placeholders will be returned
   * as defined. If you want to instead have potential placeholder values <a
   * href="FilePathPlaceholderProcessor#replacePlaceholders">replaced</a> from the specified input
   * file path then supply <tt>true</tt> for <tt>replacePlaceholders</tt>.
   *
   * @param backupDomain        the desired backup domain to return all registered file paths for.
   *                            If <tt>null</tt> all registered file paths to all backup domains
   *                            will be returned.
   * @param replacePlaceholders whether to <a href="FilePathPlaceholderProcessor#replacePlaceholders">replace</a>
   *                            the found backup paths <a href="FilePathPlaceholderProcessor">placeholder</a>
   *                            values with their associated real values.
   * @return a <tt>List&lt;FileBackupPath&gt;</tt> object containing all registered <a
   *         href="FileBackupPath > file paths</a> for the specified <a
   *         href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the file backup paths.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPath> listRegisteredFileBackupPaths(FileBackupDomain backupDomain, boolean replacePlaceholders)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      return listRegisteredFileBackupPaths(env, backupDomain, replacePlaceholders);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, returns the <a href="FileBackupPath > file
   * paths</a> contained within the specified <a href="FileBackupDomain > backup domain</a>.
   * Paths containing placeholders will be returned as defined. If you want
   * to instead have potential placeholder values <a
   * href="FilePathPlaceholderProcessor#replacePlaceholders">replaced</a> from the specified input
   * file path then supply <tt>true</tt> for <tt>replacePlaceholders</tt>.
   *
   * @param env                 the environ to use when listing the registered file backup paths.
   * @param backupDomain        the desired backup domain to return all registered file paths for.
   *                            If <tt>null</tt> all registered file paths to all backup domains
   *                            will be returned.
   * @param replacePlaceholders whether to <a href="FilePathPlaceholderProcessor#replacePlaceholders">replace</a>
   *                            the found backup paths <a href="FilePathPlaceholderProcessor">placeholder</a>
   *                            values with their associated real values.
   * @return a <tt>List&lt;FileBackupPath&gt;</tt> object containing all registered <a
   *         href="FileBackupPath > file paths</a> for the specified <a
   *         href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the file backup paths.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPath> listRegisteredFileBackupPaths(EnvironBase env, FileBackupDomain backupDomain,
                                                                   boolean replacePlaceholders)
  throws CMSException
  {
    FileBackupPathRegistryRow[] rows = null;

    try
    {
      // A null domain selects every registered path across all domains.
      rows = (backupDomain == null) ? FileBackupPathRegistryDao.findAll(env)
                                    : FileBackupPathRegistryDao.findByBackupDomain(env, backupDomain);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }

    // rows is always assigned at this point, because a failed query has already thrown.
    List<FileBackupPath> filePaths = new ArrayList<FileBackupPath>(rows.length);

    for (FileBackupPathRegistryRow row : rows)
    {
      FileBackupPath fbp = new FileBackupPath();
      fbp.setBackupDomain(row.getBackupDomain());
      // Only the path is resolved. The domain is copied from the row unchanged.
      fbp.setFilePath((replacePlaceholders) ? replacePlaceholders(row.getFilePath()) : row.getFilePath());
      filePaths.add(fbp);
    }

    return filePaths;
  }


  /**
   * Returns the <a href="FileBackupPattern > file patterns</a> contained within the specified
   * <a href="FileBackupDomain > backup domain</a>. Patterns containing placeholders will be
   * returned as defined. If you want to instead have potential placeholder values <a
   * href="FilePathPlaceholderProcessor#replacePlaceholders">replaced</a> from the specified input
   * file pattern then supply <tt>true</tt> for <tt>replacePlaceholders</tt>.
   *
   * @param backupDomain        the desired backup domain to return all registered file patterns
   *                            for. If <tt>null</tt> all registered file patterns to all backup
   *                            domains will be returned.
   * @param replacePlaceholders whether to <a href="FilePathPlaceholderProcessor#replacePlaceholders">replace</a>
   *                            the found backup patterns <a href="FilePathPlaceholderProcessor">placeholder</a>
   *                            values with their associated real values.
   * @return a <tt>List&lt;FileBackupPattern&gt;</tt> object containing all registered <a
   *         href="FileBackupPattern > file patterns</a> for the specified <a
   *         href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the file backup
   *                       patterns.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPattern> listRegisteredFileBackupPatterns(FileBackupDomain backupDomain,
                                                                         boolean replacePlaceholders)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      return listRegisteredFileBackupPatterns(env, backupDomain, replacePlaceholders);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, returns the <a href="FileBackupPattern > file
   * patterns</a> contained within the specified <a href="FileBackupDomain > backup
   * domain</a>. Patterns containing placeholders will be returned as defined. If you want to
   * instead have potential placeholder values <a
   * href="FilePathPlaceholderProcessor#replacePlaceholders">replaced</a> from the specified input
   * file pattern then supply <tt>true</tt> for <tt>replacePlaceholders</tt>.
   *
   * @param env                 the environ to use when listing the registered file backup patterns.
   * @param backupDomain        the desired backup domain to return all registered file patterns
   *                            for. If <tt>null</tt> all registered file patterns to all backup
   *                            domains will be returned.
   * @param replacePlaceholders whether to <a href="FilePathPlaceholderProcessor#replacePlaceholders">replace</a>
   *                            the found backup patterns <a href="FilePathPlaceholderProcessor">placeholder</a>
   *                            values with their associated real values.
   * @return a <tt>List&lt;FileBackupPattern&gt;</tt> object containing all registered <a
   *         href="FileBackupPattern > file patterns</a> for the specified <a
   *         href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the file backup
   *                       patterns.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPattern> listRegisteredFileBackupPatterns(EnvironBase env, FileBackupDomain backupDomain,
                                                                         boolean replacePlaceholders)
  throws CMSException
  {
    FileBackupPatternRegistryRow[] rows = null;

    try
    {
      rows = (backupDomain == null) ? FileBackupPatternRegistryDao.findAll(env)
                                    : FileBackupPatternRegistryDao.findByBackupDomain(env, backupDomain);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }

    List<FileBackupPattern> filePatterns = new ArrayList<FileBackupPattern>(rows.length);

    for (FileBackupPatternRegistryRow row : rows)
    {
      FileBackupPattern fbp = new FileBackupPattern();
      fbp.setBackupDomain(row.getBackupDomain());
      // Start path and pattern are resolved separately, each with its own placeholders.
      fbp.setStartPath((replacePlaceholders) ? replacePlaceholders(row.getStartPath()) : row.getStartPath());
      fbp.setPattern((replacePlaceholders) ? replacePlaceholders(row.getPattern()) : row.getPattern());
      filePatterns.add(fbp);
    }

    return filePatterns;
  }


  /**
   * Returns a <tt>java.util.Map</tt> object where the key value is the registered file
   * pattern and the value is the <tt>List&lt;FileBackupPath&gt;</tt> object containing all matching
   * files for that file pattern. The matches are evaluated from the file system.
   *
   * @param backupDomain        the desired backup domain to return all the registered file patterns
   *                            and their matching file paths. If <tt>null</tt> all registered file
   *                            patterns to all backup domains will be returned.
   * @param replacePlaceholders whether the returned patterns have their placeholder values replaced.
   * @return a <tt>Map&lt;FileBackupPattern, List&lt;FileBackupPath&gt;&gt;</tt> object where the key
   *         value is the registered file pattern and the value is the
   *         <tt>List&lt;FileBackupPath&gt;</tt> object containing all matching files for that file
   *         pattern.
   * @throws CMSException  thrown when a problem has occurred trying to list the found file backup
   *                       pattern matches.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static Map<FileBackupPattern, List<FileBackupPath>> listRegisteredFileBackupPatternMatches(FileBackupDomain backupDomain,
                                                                                                    boolean replacePlaceholders)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      return listRegisteredFileBackupPatternMatches(env, backupDomain, replacePlaceholders);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, returns a
   * <tt>java.util.Map</tt> object where the key value is the registered file pattern and the
   * value is the <tt>List&lt;FileBackupPath&gt;</tt> object containing all matching files for that file
   * pattern. The matches are evaluated from the file system.
   *
   * @param env                 the environ to use when returning all the registered file
   *                            patterns and their matching file paths.
   * @param backupDomain        the desired backup domain to return all the registered file patterns
   *                            and their matching file paths. If <tt>null</tt> all registered file
   *                            patterns to all backup domains will be returned.
   * @param replacePlaceholders whether the returned patterns have their placeholder values replaced.
   * @return a <tt>Map&lt;FileBackupPattern, List&lt;FileBackupPath&gt;&gt;</tt> object where the key
   *         value is the registered file pattern and the value is the
   *         <tt>List&lt;FileBackupPath&gt;</tt> object containing all matching files for that file
   *         pattern.
   * @throws CMSException  thrown when a problem has occurred trying to list the found file backup
   *                       pattern matches.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static Map<FileBackupPattern, List<FileBackupPath>> listRegisteredFileBackupPatternMatches(EnvironBase env,
                                                                                                    FileBackupDomain backupDomain,
                                                                                                    boolean replacePlaceholders)
  throws CMSException
  {
    // The flag only shapes the map keys. listFilePatternMatches replaces placeholders again before
    // searching, so the searched start path and pattern are always resolved, whatever the flag
    // says.
    List<FileBackupPattern> filePatterns = listRegisteredFileBackupPatterns(env, backupDomain, replacePlaceholders);
    Map<FileBackupPattern, List<FileBackupPath>> filePatternMatches = new HashMap<FileBackupPattern, List<FileBackupPath>>(filePatterns.size());

    // Resolve each file pattern to its matching file paths
    for (FileBackupPattern filePattern : filePatterns)
    {
      // Each registered pattern triggers its own file system walk, so the cost grows with the
      // number of patterns.
      List<String> matchPaths = listFilePatternMatches(filePattern.getStartPath(), filePattern.getPattern());
      List<FileBackupPath> filePaths = new ArrayList<FileBackupPath>(matchPaths.size());

      // Convert all resolved file paths into FileBackupPath objects
      for (String matchPath : matchPaths)
      {
        FileBackupPath fbp = new FileBackupPath();
        fbp.setBackupDomain(filePattern.getBackupDomain());
        fbp.setFilePath(matchPath);
        filePaths.add(fbp);
      }

      // Keys rely on FileBackupPattern equality, so a pattern equal to an earlier key replaces
      // that entry's list. A pattern with no matching files still gets an entry with an empty
      // list.
      filePatternMatches.put(filePattern, filePaths);
    }

    return filePatternMatches;
  }


  /**
   * Returns the effective list of registered <a href="FileBackupPath > file paths</a> which
   * includes the resolved file paths from any registered <a
   * href="FileBackupPattern > file patterns</a>. Placeholders are replaced.
   *
   * @param backupDomain   the desired backup domain to return all effective registered file paths
   *                       for. If <tt>null</tt> all registered file paths to all backup domains
   *                       will be used.
   * @return a <tt>List&lt;FileBackupPath&gt;</tt> object containing the effective list of
   *         registered <a href="FileBackupPath > file paths</a> which includes the resolved file
   *         paths from any registered <a href="FileBackupPattern > file patterns</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the "effective" file
   *                       backup paths.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPath> listEffectiveRegisteredFiles(FileBackupDomain backupDomain)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      return listEffectiveRegisteredFiles(env, backupDomain);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, returns the effective list of registered <a
   * href="FileBackupPath > file paths</a> which includes the resolved file paths from any
   * registered <a href="FileBackupPattern > file patterns</a>. Placeholders are replaced.
   *
   * @param env            the environ to use when listing the effective file backup
   *                       paths.
   * @param backupDomain   the desired backup domain to return all effective registered file paths
   *                       for. If <tt>null</tt> all registered file paths to all backup domains
   *                       will be used.
   * @return a <tt>List&lt;FileBackupPath&gt;</tt> object containing the effective list of
   *         registered <a href="FileBackupPath > file paths</a> which includes the resolved file
   *         paths from any registered <a href="FileBackupPattern > file patterns</a>.
   * @throws CMSException  thrown when a problem has occurred trying to list the "effective" file
   *                       backup paths.
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static List<FileBackupPath> listEffectiveRegisteredFiles(EnvironBase env, FileBackupDomain backupDomain)
  throws CMSException
  {
    // This is a new ArrayList built by listRegisteredFileBackupPaths, so appending pattern matches
    // to it changes nothing that is stored.
    List<FileBackupPath> effectiveFiles = listRegisteredFileBackupPaths(env, backupDomain, true);
    // Placeholders are replaced in both the direct paths and the pattern matches, so both parts of
    // the result hold resolved paths.
    Map<FileBackupPattern, List<FileBackupPath>> filePatternMatches = listRegisteredFileBackupPatternMatches(env, backupDomain, true);
    Collection<List<FileBackupPath>> matchLists = filePatternMatches.values();

    // Flatten all matching file pattern file paths into a single list
    for (List<FileBackupPath> matchList : matchLists)
    {
      // No duplicates are removed: a file registered directly and also matched by a pattern
      // appears twice. Directly registered paths come first, followed by pattern matches in the
      // map's unspecified iteration order.
      effectiveFiles.addAll(matchList);
    }

    return effectiveFiles;
  }


  /**
   * Removes the <a href="FileBackupPath > file path</a> from the list of <a
   * href="FileBackupPath > file paths</a> that comprise the specified <a
   * href="FileBackupDomain > backup domain</a> if the file path has already been added.
   *
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> for which the present
   *                       <a href="FileBackupPath > file path</a> is contained.
   * @param filePath       the file path to remove from the specified <a
   *                       href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when there is an error trying to unregister the specified file
   *                       path(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void unregisterFileBackupPath(FileBackupDomain backupDomain, String filePath)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      unregisterFileBackupPath(env, backupDomain, filePath);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, removes the <a href="FileBackupPath > file
   * path</a> from the list of <a href="FileBackupPath > file paths</a> that comprise the
   * specified <a href="FileBackupDomain > backup domain</a> if the file path has already been
   * added.
   *
   * @param env            the environ to use when unregistering the file backup path.
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> for which the present
   *                       <a href="FileBackupPath > file path</a> is contained.
   * @param filePath       the file path to remove from the specified <a
   *                       href="FileBackupDomain > backup domain</a>.
   * @throws CMSException  thrown when there is an error trying to unregister the specified file
   *                       path(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void unregisterFileBackupPath(EnvironBase env, FileBackupDomain backupDomain, String filePath)
  throws CMSException
  {
    // Validation matches registration. An entry is removed only by the exact domain and untrimmed
    // path text it was stored under, placeholders included.
    if (backupDomain == null)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("22"));
    }

    if (filePath == null || filePath.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("23"));
    }

    try
    {
      FileBackupPathRegistryDao.removeByPrimaryKey(env, backupDomain, filePath);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }
  }


  /**
   * Removes the supplied file "pattern" from the list of <a
   * href="FileBackupPattern > file patterns</a> registered for the specified <a
   * href="FileBackupDomain > backup domain</a>.
   *
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> that the present <a
   *                       href="FileBackupPattern > file pattern</a> should be associated with.
   * @param startPath      the path where a search is started for file paths that match the supplied
   *                       file pattern.
   * @param pattern        the file pattern to use when searching for file paths that match the
   *                       supplied file pattern.
   * @throws CMSException  thrown when there is an error trying to unregister the specified file
   *                       pattern(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void unregisterFileBackupPattern(FileBackupDomain backupDomain, String startPath, String pattern)
  throws CMSException
  {
    Environ env = getEnviron();

    try
    {
      unregisterFileBackupPattern(env, backupDomain, startPath, pattern);
    }
    finally
    {
      // close the environ to ensure that no resources are leaked.
      try {
        if(env != null) env.getConnection().close();
      }
      catch (Exception e) { }
    }
  }


  /**
   * Using the specified environ, removes the supplied file "pattern" from the list of
   * <a href="FileBackupPattern > file patterns</a> registered for the specified <a
   * href="FileBackupDomain > backup domain</a>.
   *
   * @param env            the environ to use when unregistering the file backup
   *                       pattern.
   * @param backupDomain   the <a href="FileBackupDomain > backup domain</a> that the present <a
   *                       href="FileBackupPattern > file pattern</a> should be associated with.
   * @param startPath      the path where a search is started for file paths that match the supplied
   *                       file pattern.
   * @param pattern        the file pattern to use when searching for file paths that match the
   *                       supplied file pattern.
   * @throws CMSException  thrown when there is an error trying to unregister the specified file
   *                       pattern(s).
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   * @see FilePathPlaceholderProcessor
   */
  public static void unregisterFileBackupPattern(EnvironBase env, FileBackupDomain backupDomain, String startPath,
                                                 String pattern)
  throws CMSException
  {
    // Removal needs the exact domain, start path and pattern text that was registered,
    // placeholders included.
    if (backupDomain == null)
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("22"));
    }

    if (startPath == null || startPath.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("24"));
    }

    if (pattern == null || pattern.trim().isEmpty())
    {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ExternalFileBackupRegistrar.class, SBackupMsg.getMsgObject("25"));
    }

    try
    {
      FileBackupPatternRegistryDao.removeByPrimaryKey(env, backupDomain, startPath, pattern);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }
  }


  /**
   * This is a convenience method that takes a file or path that potentially contains
   * placeholder substrings and replaces them with their real values, using
   * <tt>FilePathPlaceholderProcessor</tt>.
   *
   * @param filePath          the file path that potentially contains placeholder substrings.
   * @return                  the file path with its placeholder substrings replaced.
   * @throws CMSException     thrown when there is an error replacing placeholders in the specified 
   *                          file path.
   */
  public static String replacePlaceholders(String filePath)
  throws CMSException
  {
    // Every placeholder resolution in this class goes through this method, so listing and matching
    // use the same substitution.
    return FilePathPlaceholderProcessor.replacePlaceholders(filePath);
  }


  /**
   * Finds all files directly contained within the specified starting path whose names match the
   * supplied <a href="FileBackupPattern > file pattern</a>. Placeholder substrings in the start
   * path and pattern are replaced with their corresponding real values first. Subdirectories are
   * neither searched nor returned.
   * <p>
   * <b>Note</b>: The matching is done using the glob pattern matching capabilities of the JDK.
   * <p>
   * Example: If target directory C:/Program/Vignette/apps/tracking/resources
   * contains the following subdirectories and files:
   * <ul>
   * <li>V.xml
   * <li>properties/tracking.properties
   * <li>backup/backup.xml
   * <li>logFiatLux.fl
   * <li>config/web.xml
   * </ul>
   * <p>
   * the file pattern <i>*.xml</i> would find only <i>C:/Program/Vignette/apps/tracking/resources/V.xml</i>.
   *
   * @param  startPath     the path where a search is started for file paths that match the supplied
   *                       file pattern. This path can contain placeholder substrings.
   * @param  pattern       the file pattern to use when searching for file paths that match the
   *                       supplied file pattern. This file pattern can contain placeholder
   *                       substrings.
   * @return               a <tt>List&lt;String&gt;</tt> object containing Strings that represent
   *                       the actual file paths where files matching the supplied file pattern can
   *                       be located.
   * @throws CMSException  thrown when a problem happens with searching for matching file patterns.
   * @see FilePathPlaceholderProcessor
   * @see FileBackupGroup
   * @see FileBackupPath
   * @see FileBackupPattern
   */
  public static List<String> listFilePatternMatches(String startPath, String pattern)
  throws CMSException
  {
    // Placeholders are replaced here regardless of the caller, so stored values that still hold
    // placeholders can be passed in directly.
    startPath = replacePlaceholders(startPath);
    pattern = replacePlaceholders(pattern);
    List<Path> matchingPaths = null;

    try
    {
      // This is a non-recursive search for files only. Just the non-directory entries directly
      // under startPath whose names match are returned, as the contract above describes.
      matchingPaths = FileFinder.findFiles(startPath, pattern, false, false);
    }
    catch (IOException e)
    {
      // Only I/O failures from the walk itself are wrapped as IO_ERROR. Entries that could not be
      // read were already skipped by the finder.
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, ExternalFileBackupRegistrar.class, e);
    }

    // Each match is startPath resolved with the entry name, so a relative startPath yields
    // relative match paths.
    List<String> matches = new ArrayList<String>(matchingPaths.size());

    for (Path matchingPath : matchingPaths)
    {
      matches.add(matchingPath.toString());
    }

    return matches;
  }


  /**
   * Returns an environ upon which the CMS database tables can be queried.
   *
   * @return               the CMS environ to query upon the CMS database tables.
   * @throws CMSException  thrown when a problem getting the CMS environ has occurred.
   * @see com.garderen.as.server.env.Environ
   */
  private static Environ getEnviron()
  throws CMSException
  {
    try
    {
      // Each call creates a new environ. The overloads without an environ parameter close its
      // connection themselves.
      return DaoUtil.createASEnviron();
    }
    catch (ApplicationException e)
    {
      // Failure to obtain an environ is reported as DB_ERROR.
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, ExternalFileBackupRegistrar.class, e);
    }
  }


  /**
   * Internal class that implements the file finding using the <tt>java.nio.file.PathMatcher</tt>
   * API to locate all files that match a shell glob pattern.
   *
   * @see java.nio.file.SimpleFileVisitor
   */
  private static class FileFinder
  extends SimpleFileVisitor<Path>
  {
    /**
     * findFiles creates a new finder for every search, so matches from separate searches never
     * mix. includeDirs decides whether directory entries may be matched at all.
     */
    private boolean includeDirs;
    private List<Path> matches;
    private final PathMatcher matcher;


    /**
     * Finds the list of files residing the specified path and matching the supplied pattern.
     * <code>startPath</code> should contain a starting path typically like
     * <code>/myapp/mydirectory</code>. <code>pattern</code> should be something like like
     * <code>"*.{java,class,htm}"</code> which looks for all files having an extension of
     * <code>.java, .class</code> or <code>.htm</code>.
     * @param startPath      the starting file search directory.
     * @param pattern        the file search pattern (ex: <code>"*.{java,class,htm}"</code>).
     * @param recurseDirs    whether to recursively look through directories for file path
     *                       matches.
     * @param includeDirs    whether to include directory path matches in the list of matching
     *                       file paths.
     * @return               the list of matching file paths.
     * @throws IOException   if an I/O error occurs.
     */
    private static List<Path> findFiles(String startPath, String pattern, boolean recurseDirs, boolean includeDirs)
    throws IOException
    {
      // A string that is not a valid path raises the unchecked InvalidPathException here, which
      // the IOException handler in listFilePatternMatches does not catch.
      Path startingDir = Paths.get(startPath);

      // Building the finder compiles the glob. A malformed pattern throws PatternSyntaxException
      // here, which is unchecked and so is not turned into a CMSException by
      // listFilePatternMatches.
      FileFinder finder = new FileFinder(pattern, includeDirs);

      // The depth argument sets the search scope. A depth of 1 visits only the entries directly
      // inside startingDir, while Integer.MAX_VALUE puts no practical limit on depth. At the depth
      // limit, a subdirectory is handed to visitFile rather than preVisitDirectory, which is why
      // visitFile has to filter directories. The empty option set means symbolic links are not
      // followed, so each link is seen with its own attributes.
      Files.walkFileTree(startingDir, EnumSet.noneOf(FileVisitOption.class), (recurseDirs) ? Integer.MAX_VALUE : 1, finder);

      // The caller receives the finder's own list, filled in the order the file system returns
      // entries.
      return finder.getMatches();
    }


    /**
     * Constructs a new <code>FileFinder</code> that will search for files matching a pattern.
     * The search pattern will also include directories.
     * @param pattern  the file search pattern (ex: <code>"*.{java,class,htm}"</code>).
     */
    private FileFinder(String pattern)
    {
      // This form includes directory matches. findFiles always passes includeDirs explicitly
      // instead.
      this(pattern, true);
    }


    /**
     * Constructs a new <code>FileFinder</code> that will search for files matching a pattern.
     * @param pattern        the file search pattern (ex: <code>"*.{java,class,htm}"</code>).
     * @param includeDirs    whether to include directory path matches in the list of matching
     *                       file paths.
     */
    private FileFinder(String pattern, boolean includeDirs)
    {
      // Using glob syntax to match files.
      matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
      matches = new ArrayList<Path>();
      this.includeDirs = includeDirs;
    }


    /**
     * Returns the list of files that match the search pattern.
     * @return  the list of matching file paths.
     */
    private List<Path> getMatches()
    {
      // The list is the live one the visit callbacks fill, not a copy.
      return matches;
    }


    /**
     * Applies the glob pattern to each file encountered and adds the match to the list.
     * Directories are only added when directory matches are included.
     */
    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
    {
      // With a depth of 1, a subdirectory such as config under the start path reaches this method
      // with isDirectory() true. It is kept only when includeDirs is set and its name matches. A
      // symbolic link to a directory reports isDirectory() false here because links are not
      // followed, so it is treated as a file. If startPath names a regular file, that file itself
      // arrives here and is matched by its own name.
      if ((!attrs.isDirectory() || includeDirs) && pathMatches(file))
      {
        matches.add(file);
      }

      return FileVisitResult.CONTINUE;
    }


    /**
     * Continues into each directory encountered without matching it.
     */
    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs)
    {
      // Directories are neither matched nor pruned here. With a depth of 1, only the start
      // directory itself comes through this method.
      return FileVisitResult.CONTINUE;
    }


    /**
     * Ignores files that could not be visited and continues the walk.
     */
    @Override
    public FileVisitResult visitFileFailed(Path file, IOException exc)
    {
      // Returning CONTINUE turns unreadable entries into silent omissions instead of an
      // IOException. This also covers a start path that does not exist: the walk reports it here,
      // and findFiles returns an empty list.
      return FileVisitResult.CONTINUE;
    }


    /**
     * Returns whether the file name of the supplied path matches the registered glob pattern.
     * @param  file the known file path to match.
     * @return      true if the file matches; false otherwise.
     */
    private boolean pathMatches(Path file)
    {
      // The glob is matched against the last name element only. For example, "*.xml" matches
      // "/a/b/V.xml" through its name "V.xml", whatever the parent directories are.
      Path name = file.getFileName();

      // getFileName() returns null for a root path such as "/", so a root path never matches.
      return name != null && matcher.matches(name);
    }
  }

}
