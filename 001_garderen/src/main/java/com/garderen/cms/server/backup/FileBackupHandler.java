package com.garderen.cms.server.backup;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.FileBackupDao;
import com.garderen.cms.server.dao.FileBackupRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;

/**
 * This class provides support for backups of server-side files based on file-backup-type.
 * Backups are stored in the database and can be saved as new backups, restored, or deleted.
 */
public class FileBackupHandler {

  /** Informational logger. */
  private static final ContextLogger logger = 
                                       LoggingManager.getContextLogger(FileBackupHandler.class);

  /**
   * Utility method used by inner classes to determine whether a wem.config is available.
   * @return true if a wem.config object is present.
   */
  public static boolean isWemConfigAvailable() {
    // In external mode there is no server configuration. Settings left at Default keep their
    // initial values: backups enabled and no size limit.
    return !ConfigUtil.StandaloneMode.isExternalMode();
  }

  /**
   * Defaults:
   * <ul>
   * <li>fileSystemBackupsEnabled: same logic as get:fileSystemBackupsEnabled</li>
   * <li>maximumFileBackupSize: same logic as get:maximumFileBackupSize</li>
   * </ul>
   */
  public static class FileBackupConfiguration {

    /**
     * Default means not yet read; Config means read from the server and never read again;
     * Overridden means set explicitly, so the server setting is ignored.
     */
    private enum VariableState {
      Default,
      Config,
      Overridden
    }

    private boolean _fileSystemBackupsEnabled = true;
    private FileBackupConfiguration.VariableState _fileSystemBackupsEnabledState = VariableState.Default;

    private long _maximumFileBackupSize = -1L;
    private FileBackupConfiguration.VariableState _maximumFileBackupSizeState = VariableState.Default;

    public FileBackupConfiguration() {
    }

    /**
     * All four fields are copied, including the state. A copy of a configuration that already read
     * the server value will not read it again.
     */
    public FileBackupConfiguration(FileBackupConfiguration config) {
      _fileSystemBackupsEnabled = config._fileSystemBackupsEnabled;
      _fileSystemBackupsEnabledState = config._fileSystemBackupsEnabledState;
      _maximumFileBackupSize = config._maximumFileBackupSize;
      _maximumFileBackupSizeState = config._maximumFileBackupSizeState;
    }

    /**
     * Enable or disable file-system backups regardless of server configuration.
     * @param fileSystemBackupsEnabled backups enabled if true
     */
    public void setFileSystemBackupsEnabled(boolean fileSystemBackupsEnabled) {
      _fileSystemBackupsEnabled = fileSystemBackupsEnabled;
      _fileSystemBackupsEnabledState = VariableState.Overridden;
    }

    /**
     * Returns true if file-system backups are enabled. The default behavior is to follow the
     * disaster recovery setting of the server configuration.
     * @return true if file backups are enabled
     */
    public boolean isFileSystemBackupsEnabled() {
      // The server value is read once and cached. If reading fails the state stays Default, so the
      // next call retries; until then the result is true.
      if (_fileSystemBackupsEnabledState == VariableState.Default && isWemConfigAvailable()) {
        try {
          _fileSystemBackupsEnabled = ConfigUtil.getASComponent().isDisasterRecoveryEnabled();
          _fileSystemBackupsEnabledState = VariableState.Config;
        }
        catch (ConfigException e) {
          // keep the current value
        }
      }
      return _fileSystemBackupsEnabled;
    }

    /**
     * Override the maximum size of files that will be backed up. The default behavior is to
     * follow the settings in the current GlobalAppSvcsConfigurationBean. Files larger than
     * this value will be skipped.
     * @param maximumFileBackupSize maximum size of files to be backed up in bytes, a value of
     * less than 0 indicates no limit
     */
    public void setMaximumFileBackupSize(long maximumFileBackupSize) {
      _maximumFileBackupSize = maximumFileBackupSize;
      _maximumFileBackupSizeState = VariableState.Overridden;
    }

    /**
     * Determine the maximum size of files that will be backed up. The default behavior is to
     * follow the settings in the current GlobalAppSvcsConfigurationBean. Files larger than
     * this value will be skipped.
     * @return maximum size of files to be backed up in bytes, a value of
     * less than 0 indicates no limit
     */
    public long getMaximumFileBackupSize() {
      // Cached the same way. Until read, the value is -1, which means no limit.
      if (_maximumFileBackupSizeState == VariableState.Default && isWemConfigAvailable()) {
        try {
          _maximumFileBackupSize = ConfigUtil.getASComponent().getCMSGlobalComponent()
                                         .getGlobalAppSvcsComponent()
                                         .getMaximumFileBackupSize();
          _maximumFileBackupSizeState = VariableState.Config;
        }
        catch (ConfigException e) {
          // keep the current value
        }
      }
      return _maximumFileBackupSize;
    }
  }

  //-------------------------------------------------------------------------
  // public methods
  //-------------------------------------------------------------------------

  /** Singleton for static methods that use default behavior. */
  private static FileBackupHandler _defaultHandler = new FileBackupHandler();

  /** Get singleton default behavior handler. */
  public static FileBackupHandler getDefaultHandler() {
    return _defaultHandler;
  }

  /**
   * Get a new file backup handler that uses default behavior;
   */
  private FileBackupHandler() {
    _config = new FileBackupConfiguration();
  }

  /**
   * Get a new file backup handler configured using a file backup configuration object. This
   * is useful for controlling which file backups are performed or the maximum size of backups.
   * @param config the configuration to be used in this handler, the configuration is copied
   */
  public FileBackupHandler(FileBackupConfiguration config) {
    // The configuration is copied, so later changes to the caller's object do not affect this
    // handler. Null gives default behaviour.
    _config = (config == null) ? new FileBackupConfiguration() : new FileBackupConfiguration(config);
  }

  /**
   * Return the configuration used for this file backup handler.
   * @return the configuration used for this file backup handler
   */
  private FileBackupConfiguration getConfig() {
    return _config;
  }

  /**
   * Insert a new backup into the database for the specified file-backup-type and id.
   *
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   * @return true if backup is created
   */
  public boolean backupFile(FileBackupType type, String id) throws CMSException {
    // This overload owns the Environ and closes its connection afterwards. Close failures are
    // ignored so they do not replace the result or the exception being thrown.
    Environ env = getEnviron();
    try {
      return backupFile(env, type, id);
    }
    finally {
      try {
        if (env != null) {
          env.getConnection().close();
        }
      }
      catch (Exception e) {
        // do nothing
      }
    }
  }

  /**
   * Insert a new backup into the database for the specified file-backup-type and id.
   *
   * @param env The environment
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   * @return true if backup is created
   */
  public boolean backupFile(EnvironBase env, FileBackupType type, String id)
      throws CMSException {
    // With backups disabled, nothing is read, removed or written.
    if (!getConfig().isFileSystemBackupsEnabled()) {
      return false;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("FileBackupHandler.backupFile(" + type.toString() + ", " + id + ")");
    }

    // lookup locator
    FileBackupLocators.FileBackupLocator locator = FileBackupLocators.getFileBackupLocator(type);
    if (locator == null) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                SBackupMsg.getMsgObject("1", type));
    }

    // get the path to the file contents
    String filePath = locator.getFilePath(env, id);
    if (filePath == null || filePath.length() == 0) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                       SBackupMsg.getMsgObject("2", type, id));
    }

    // create file object and validate return value
    File file = new File(filePath);
    if (!file.exists()) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                SBackupMsg.getMsgObject("3", filePath));
    }
    if (!file.isFile()) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                SBackupMsg.getMsgObject("4", filePath));
    }

    // delete any previous backup first
    try {
      // The old backup is removed before the size and isBackupRequired checks. When either check
      // returns false, the id is left with no backup at all.
      FileBackupDao.removeByPrimaryKey(env, id, type);
    }
    catch (SQLException e) {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
    }

    // backup file if under maximum file size
    long maximumFileBackupSize = getConfig().getMaximumFileBackupSize();
    // A negative limit means no limit, and zero allows only empty files. Example: with a limit of
    // 1048576 bytes, a 1500000-byte file is skipped.
    boolean maxFileSizeExceeded = maximumFileBackupSize >= 0L && file.length() > maximumFileBackupSize;
    if (maxFileSizeExceeded) {
      // log reason for not backing up file
      if (logger.isInfoEnabled()) {
        StringBuilder sb = new StringBuilder();
        sb.append("File '").append(filePath).append("' was not backed up");
        sb.append(" due to configured file backup size limit.");
        sb.append(" The limit is set to ").append(maximumFileBackupSize).append(" bytes");
        sb.append(" and the file size is ").append(file.length()).append(" bytes.");
        logger.info(sb.toString());
      }
      return false;
    }

    // check with locator to see if backup is required
    if (!locator.isBackupRequired(env, id)) {
      // log reason for not backing up file
      if (logger.isInfoEnabled()) {
        StringBuilder sb = new StringBuilder();
        sb.append("File '").append(filePath).append("' was not backed up");
        sb.append(" due to a configured indication that a backup was not required.");
        logger.info(sb.toString());
      }
      return false;
    }

    // prepare backup row
    FileBackupRow row = new FileBackupRow();
    row.setId(id);
    row.setType(type);
    // The file's modification time is stored both as milliseconds and as a Date.
    long fileModTime = file.lastModified();
    row.setFileModTime(fileModTime);
    row.setFileModDate(new Date(fileModTime));
    // One timestamp serves as both backup and verify time, so a new row shows them equal.
    Date backupDate = new Date();
    row.setBackupTime(backupDate.getTime());
    row.setBackupDate(backupDate);
    row.setVerifyTime(backupDate.getTime());
    row.setVerifyDate(backupDate);
    try {
      // The row takes the open stream as its contents; this method does not close it.
      row.setContents(new FileInputStream(file));
    }
    catch (FileNotFoundException e) {
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, FileBackupHandler.class, e);
    }

    // insert backup row in database
    try {
      FileBackupDao.insert(env, row);
      return true;
      }
      catch (SQLException e) {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
      }
  }

  /**
   * Restore a backup into the file-system for the specified file-backup-type and id.
   * If existing file exists on filesystem it will be overwritten.
   *
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   * @return true if backup is restored
   */
  public boolean restoreFile(FileBackupType type, String id) throws CMSException {
    // Owns the Environ and closes its connection, ignoring close failures, as in backupFile.
    Environ env = getEnviron();
    try {
      return restoreFile(env, type, id);
    }
    finally {
      try {
        if (env != null) {
          env.getConnection().close();
        }
      }
      catch (Exception e) {
        // do nothing
      }
    }
  }

  /**
   * Restore a backup into the file-system for the specified file-backup-type and id.
   * If existing file exists on filesystem it will be overwritten.
   *
   * @param env The environment
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   * @return true if backup is restored
   */
  public boolean restoreFile(EnvironBase env, FileBackupType type, String id)
        throws CMSException {
    if (!getConfig().isFileSystemBackupsEnabled()) {
      return false;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("FileBackupHandler.restoreFile(" + type.toString() + ", " + id + ")");
    }

    // lookup locator
    FileBackupLocators.FileBackupLocator locator = FileBackupLocators.getFileBackupLocator(type);
    if (locator == null) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                SBackupMsg.getMsgObject("1", type));
    }

    // lookup backup row
    FileBackupRow row = new FileBackupRow();
    try {
      // The row is looked up before the file is touched. A missing backup returns false and leaves
      // any existing file as it is.
      boolean rowFound = FileBackupDao.findByPrimaryKey(env, row, id, type);
      if (!rowFound) {
        if (logger.isInfoEnabled()) {
          logger.info("FileBackupHandler.restoreFile - no file backup found for id: " + id);
        }
        return false;
      }
    }
    catch (SQLException e) {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
    }

    // get the path to the file contents
    String filePath = locator.getFilePath(env, id);
    if (filePath == null || filePath.length() == 0) {
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                    SBackupMsg.getMsgObject("2", type, id));
    }

    // make sure existing file (if found) can be restored
    File file = new File(filePath);
    // An existing directory at the path throws instead of being removed. An existing file is
    // deleted first, and if deletion fails, nothing is written.
    if (file.exists()) {
      if (logger.isDebugEnabled()) {
        logger.debug("FileBackupHandler.restoreFile - existing file found, attempting to remove before restoring");
      }
      if (!file.isFile()) {
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                  SBackupMsg.getMsgObject("4", filePath));
      }
      boolean deleted = file.delete();
      if (!deleted) {
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, FileBackupHandler.class,
                                  SBackupMsg.getMsgObject("6", filePath));
      }
    }

    // make sure parent path exists
    boolean created = FileIOUtil.buildDirectoryTree(file);
    // A false result stops the restore before the output file is opened.
    if (!created) {
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, FileBackupHandler.class,
                                SBackupMsg.getMsgObject("8", filePath));
    }

    // write file
    InputStream is = null;
    OutputStream os = null;
    try {
      is = row.getContents();
      os = new FileOutputStream(filePath);

      // If the row has no contents, the file has already been opened and is left empty.
      if (is != null) {
        int next;
        byte[] buf = new byte[8192];
        // Only the `next` bytes actually read are written, since a read may fill the buffer only
        // partly.
        while ((next = is.read(buf, 0, buf.length)) != -1) {
          os.write(buf, 0, next);
        }
      }
    }
    catch (IOException e) {
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, FileBackupHandler.class, e);
    }
    finally {
      // Each stream is closed in its own try, so a failure closing one still lets the other close.
      try {
        if (is != null) {
          is.close();
        }
      }
      catch (Exception e) {
        // do nothing
      }
      try {
        if (os != null) {
          os.close();
        }
      }
      catch (Exception e) {
        // do nothing
      }
    }

    // update backup row with restoration time
    try {
      // Only the verify time and date are set, recording the restoration. The backup time and date
      // are not set here.
      row.clean();
      Date verifyDate = new Date();
      row.setVerifyTime(verifyDate.getTime());
      row.setVerifyDate(verifyDate);
      FileBackupDao.updateByPrimaryKey(env, row);
      return true;
    }
    catch (SQLException e) {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
    }
  }

  /**
   * Removes a backup from the database for the specified file-backup-type and id.
   *
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   */
  public boolean removeBackup(FileBackupType type, String id)
    throws CMSException {
    // Owns the Environ and closes its connection, ignoring close failures, as in backupFile.
    Environ env = getEnviron();
    try {
      return removeBackup(env, type, id);
    }
    finally {
      try {
        if (env != null) {
          env.getConnection().close();
        }
      }
      catch (Exception e) {
        // do nothing
      }
    }
  }
  
/**
   * Removes a backup from the database for the specified file-backup-type and id.
   *
   * @param env environment
   * @param type  The FileBackupType used to identify filepath and file contents
   * @param id The id used to identify backup row
   */
  public boolean removeBackup(EnvironBase env, FileBackupType type, String id) throws CMSException {
    // With backups disabled, nothing is removed and false is returned.
    if (!getConfig().isFileSystemBackupsEnabled()) {
      return false;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("FileBackupHandler.removeBackup(" + type.toString() + ", " + id + ")");
    }

    try {
      FileBackupDao.removeByPrimaryKey(env, id, type);
      // True means the delete ran without an SQL error, not that a row existed.
      return true;
    }
    catch (SQLException e) {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
    }
  }

  /**
   * Helper method to create an environ
   *
   * @return The Environ
   */
  private static Environ getEnviron() throws CMSException {
    try {
      return DaoUtil.createASEnviron();
    }
    catch (ApplicationException e) {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, e);
    }
  }

  /** Specific configuration for this instance. */
  private final FileBackupConfiguration _config;
}
