/*
 * Maps each FileBackupType to a locator that turns an object id string into the absolute path of
 * the file to back up and decides whether that file must be backed up. Nine locators are built as
 * anonymous classes, from two abstract bases or from the interface directly, and the static block
 * puts them in a shared map keyed by their own type, where getFileBackupLocator finds them. Most
 * path lookups open a CMS Environ on the caller's connection and query stored data, turning SQL
 * and config failures into CMSException with a matching error code.
 */
package com.garderen.cms.server.backup;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.backup.IFileBackupResponder;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsStaticFileRefDao;
import com.garderen.cms.server.dao.AsStaticFileRefRow;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordData;
import com.garderen.cms.server.objdata.StaticFileData;
import com.garderen.cms.server.objdata.WfDefinitionData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FileBackupLocators
{
  /**
   * Private so the class is used only through its static members.
   */
  private FileBackupLocators() {
  }

  /**
   * Shared base for the four static-file-contents locators: each subclass picks one of the two
   * path helpers below in getFilePath and supplies isSnapshot and the responder type that
   * isBackupRequired passes on.
   */
  private static abstract class StaticFileContentsLocator implements FileBackupLocator
  {
    protected String getFileSourceFilePath(EnvironBase env, String id)
      throws CMSException
    {
      // Returns null, meaning no file-source path, when WEM config is available outside the
      // management stage; getDocRootFilePath needs that config instead.
      if ((FileBackupHandler.isWemConfigAvailable()) && (!ConfigUtil.isMgmtStage()))
      {
        return null;
      }
      // A null or empty id yields null rather than an exception.
      if ((id == null) || (id.length() == 0))
      {
        return null;
      }

      try
      {
        Environ cmsEnv = FileBackupLocators.getCmsEnviron(env);
        // Snapshot locators ask for the snapshot copy of the contents, the others for the current
        // contents, both from the same object id.
        return isSnapshot() ? 
          StaticFileData.getContentsSnapshotFilePath(cmsEnv, new ObjectId(id)) :
          StaticFileData.getContentsFilePath(cmsEnv, new ObjectId(id));
      }
      catch (SQLException e)
      {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
          e);
      }
    }

    protected String getDocRootFilePath(EnvironBase env, String id) throws CMSException
    {
      // Unlike the file-source lookup, the docroot path exists only with WEM config, so its
      // absence is reported as an invalid parameter rather than as null.
      if (!FileBackupHandler.isWemConfigAvailable())
      {
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class, 
          SBackupMsg.getMsgObject("7"));
      }

      if ((id == null) || (id.length() == 0))
      {
        return null;
      }

      try
      {
        AsStaticFileRefRow row = new AsStaticFileRefRow();
        // Looks up the static file reference row by id; an id with no row yields null.
        if (!AsStaticFileRefDao.findByPrimaryKey(env, row, new ObjectId(id)))
        {
          return null;
        }
        // Joins the root configured for the row's deployment type with the row's placement path.
        return FileBackupLocators.getStaticFileAbsoluteDeployedPlacementPath(row.getDeploymentType(), 
          row.getPlacementPath());
      }
      catch (ConfigException e)
      {
        // Config failures while resolving the root surface as IO_ERROR.
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, FileBackupHandler.class, 
          e);
      }
      catch (SQLException e)
      {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
          e);
      }
    }

    public boolean isBackupRequired(EnvironBase env, String id) throws CMSException
    {
      try
      {
        // A snapshot id is first replaced by the id of the object it was taken from, so the
        // responder is asked about the owning static file, not the snapshot.
        if (isSnapshot())
        {
          id = ObjectSnapshotSetDao.getObjectForSnapshot(env, new ObjectId(id)).getId();
        }
        IFileBackupResponder fileBackupResponder = 
          PluggableInterfaceFactory.getFileBackupResponder();
        // The decision is delegated to the pluggable responder, which gets the file reference and
        // this locator's contents kind (Primary, Docroot, Version or Snapshot).
        return fileBackupResponder.isFileContentsBackupRequired(
          new StaticFileRef(id), 
          getResponderType());
      }
      catch (SQLException e)
      {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
          e);
      }
      catch (ApplicationException e)
      {
        // Each responder failure gets its own code: application errors become UNKNOWN,
        // authorization errors AUTHN_ERROR and validation errors INVALID_PARAMETER.
        throw CMSException.getOne(CMSErrorCode.UNKNOWN, FileBackupHandler.class, 
          e);
      }
      catch (AuthorizationException e)
      {
        throw CMSException.getOne(CMSErrorCode.AUTHN_ERROR, FileBackupHandler.class, 
          e);
      }
      catch (ValidationException e)
      {
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class, 
          e);
      }
    }

    public abstract boolean isSnapshot();

    public abstract IFileBackupResponder.StaticFileContentsType getResponderType();
  }

  /**
   * Current contents in the file source; the docroot locator below has the same snapshot flag and
   * differs in backup type, responder type and the deployed placement path it returns.
   */
  private static final FileBackupLocator StaticFileContentsLocator = new FileBackupLocators.StaticFileContentsLocator()
  {
    public boolean isSnapshot() {
      return false;
    }

    public FileBackupType getFileBackupType() {
      return FileBackupType.STATIC_FILE_CONTENTS;
    }

    public IFileBackupResponder.StaticFileContentsType getResponderType() {
      return IFileBackupResponder.StaticFileContentsType.Primary;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFileSourceFilePath(env, id);
    }
  };

  private static final FileBackupLocator StaticFileContentsDocRootLocator = new FileBackupLocators.StaticFileContentsLocator()
  {
    public boolean isSnapshot() {
      return false;
    }

    public FileBackupType getFileBackupType() {
      return FileBackupType.STATIC_FILE_CONTENTS_DOCROOT;
    }

    public IFileBackupResponder.StaticFileContentsType getResponderType() {
      return IFileBackupResponder.StaticFileContentsType.Docroot;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getDocRootFilePath(env, id);
    }
  };

  /**
   * The version and deployment-snapshot locators both read the snapshot contents path and map
   * snapshot ids to their owner in isBackupRequired; they differ only in backup type and responder
   * type.
   */
  private static final FileBackupLocator StaticFileContentsVersionLocator = new FileBackupLocators.StaticFileContentsLocator()
  {
    public boolean isSnapshot() {
      return true;
    }

    public FileBackupType getFileBackupType() {
      return FileBackupType.STATIC_FILE_CONTENTS_VERSION;
    }

    public IFileBackupResponder.StaticFileContentsType getResponderType() {
      return IFileBackupResponder.StaticFileContentsType.Version;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFileSourceFilePath(env, id);
    }
  };

  private static final FileBackupLocator StaticFileContentsDeploymentSnapshotLocator = new FileBackupLocators.StaticFileContentsLocator()
  {
    public boolean isSnapshot() {
      return true;
    }

    public FileBackupType getFileBackupType() {
      return FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT;
    }

    public IFileBackupResponder.StaticFileContentsType getResponderType() {
      return IFileBackupResponder.StaticFileContentsType.Snapshot;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFileSourceFilePath(env, id);
    }
  };

  /**
   * Shared base for the three managed-object locators; they resolve record XML paths and never
   * consult the responder.
   */
  private static abstract class ManagedObjectRecordXmlLocator
    implements FileBackupLocator
  {
    /**
     * Takes the snapshot flag as a parameter rather than an abstract method; it only changes which
     * source id is read for records.
     */
    protected String getFilePath(EnvironBase env, String id, boolean isSnapshot)
      throws CMSException
    {
      if ((FileBackupHandler.isWemConfigAvailable()) && (!ConfigUtil.isMgmtStage()))
      {
        return null;
      }
      if ((id == null) || (id.length() == 0))
      {
        return null;
      }
      try
      {
        Environ cmsEnv = FileBackupLocators.getCmsEnviron(env);
        ObjectId oid = new ObjectId(id);

        // Static files and records each have their own record XML path; any other kind of id
        // yields null.
        if (oid.isStaticFileId())
        {
          return StaticFileData.getRecordXmlFilePathAbsolute(cmsEnv, oid);
        }if (oid.isRecordId())
        {
          // A record's XML path depends on its source id, read for the snapshot or the current
          // state as isSnapshot asks.
          return RecordData.getRecordXmlFilePathAbsolute(cmsEnv, oid, 
            RecordData.getRecordSourceId(cmsEnv, oid, isSnapshot));
        }
        return null;
      }
      catch (SQLException e)
      {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
          e);
      }
    }

    /**
     * Every managed-object record XML is backed up, with no responder check.
     */
    public boolean isBackupRequired(EnvironBase env, String id)
      throws CMSException
    {
      return true;
    }
  }

  private static final FileBackupLocator ManagedObjectRecordXmlLocator = new FileBackupLocators.ManagedObjectRecordXmlLocator()
  {
    public FileBackupType getFileBackupType() {
      return FileBackupType.MANAGED_OBJECT_RECORD_XML;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFilePath(env, id, false);
    }
  };

  private static final FileBackupLocator ManagedObjectVersionLocator = new FileBackupLocators.ManagedObjectRecordXmlLocator()
  {
    public FileBackupType getFileBackupType() {
      return FileBackupType.MANAGED_OBJECT_VERSION;
    }

    // Reads the snapshot source id; the deployment-snapshot locator below does the same and
    // differs only in its backup type.
    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFilePath(env, id, true);
    }
  };

  private static final FileBackupLocator ManagedObjectDeploymentSnapshotLocator = new FileBackupLocators.ManagedObjectRecordXmlLocator()
  {
    public FileBackupType getFileBackupType() {
      return FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return getFilePath(env, id, true);
    }
  };

  /**
   * Resolves an id by its kind: workflow definitions and static files map to their contents file,
   * records to their record XML from the current source, and other kinds yield null.
   */
  private static final FileBackupLocator WorkflowObjectLocator = new FileBackupLocator()
  {
    public FileBackupType getFileBackupType() {
      return FileBackupType.WORKFLOW_OBJECT;
    }

    public String getFilePath(EnvironBase env, String id) throws CMSException {
      if ((FileBackupHandler.isWemConfigAvailable()) && (!ConfigUtil.isMgmtStage()))
      {
        return null;
      }
      if ((id == null) || (id.length() == 0))
      {
        return null;
      }

      try
      {
        Environ cmsEnv = FileBackupLocators.getCmsEnviron(env);
        ObjectId oid = new ObjectId(id);
        if (oid.isWfDefinitionId()) {
          return WfDefinitionData.getContentsFilePath(cmsEnv, new ObjectId(id));
        }
        if (oid.isStaticFileId()) {
          return StaticFileData.getContentsFilePath(cmsEnv, new ObjectId(id));
        }
        if (oid.isRecordId()) {
          return RecordData.getRecordXmlFilePathAbsolute(cmsEnv, oid, 
            RecordData.getRecordSourceId(cmsEnv, oid, false));
        }

        return null;
      }
      catch (SQLException e)
      {
        throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
          e);
      }
    }

    public boolean isBackupRequired(EnvironBase env, String id) throws CMSException
    {
      return true;
    }
  };

  private static final FileBackupLocator ExternalFileLocator = new FileBackupLocator()
  {
    public FileBackupType getFileBackupType() {
      return FileBackupType.EXTERNAL_FILE;
    }

    // The id is already a file path and is returned unchanged, so no lookup or connection is used.
    public String getFilePath(EnvironBase env, String id) throws CMSException {
      return id;
    }

    public boolean isBackupRequired(EnvironBase env, String id) throws CMSException {
      return true;
    }
  };
  private static final int NUM_FILE_BACKUP_LOCATORS = 9;
  /**
   * Filled by the static block; registering a locator whose type is already present replaces the
   * earlier one.
   */
  private static Map<FileBackupType, FileBackupLocator> instanceMap;

  /**
   * Each call builds a new CMS Environ set up from the caller's connection, so lookups run on that
   * connection.
   */
  private static Environ getCmsEnviron(EnvironBase env)
    throws CMSException
  {
    try
    {
      Environ cmsEnv = new Environ();
      cmsEnv.initOther(env.getConnection());
      return cmsEnv;
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(CMSErrorCode.DB_ERROR, FileBackupHandler.class, 
        e);
    }
  }

  /**
   * Prefers the root configured for the deployment type, then the general static file root, then
   * an empty root. Example: root "/var/www" and path "img/a.png" give "/var/www/img/a.png"; with
   * no root configured the result is "/img/a.png".
   */
  private static String getStaticFileAbsoluteDeployedPlacementPath(String deploymentType, String placementPath)
    throws ConfigException
  {
    String staticFileRoot = ConfigUtil.getASComponent().getStaticFilePlacementPathForDeploymentType(deploymentType);

    if (staticFileRoot == null) {
      staticFileRoot = ConfigUtil.getASComponent().getStaticFilePlacementPath();
    }
    if (staticFileRoot == null) {
      staticFileRoot = "";
    }
    return formatFullPath(staticFileRoot, placementPath);
  }

  /**
   * Leaves one slash at the seam when either side has one and adds one when neither does. Example:
   * "/docs/" with "/a.txt" drops the path's slash to give "/docs/a.txt"; "/docs" with "a.txt"
   * gives "/docs/a.txt". Only "/" is checked, and path must be non-null.
   */
  private static String formatFullPath(String root, String path)
  {
    String destination = null;

    boolean pathSlash = path.startsWith("/");
    boolean rootSlash = root.endsWith("/");

    if ((pathSlash) && (rootSlash))
    {
      destination = root + path.substring(1);
    }
    else if ((pathSlash) || (rootSlash)) {
      destination = root + path;
    }
    else {
      destination = root + "/" + path;
    }
    return destination;
  }

  /**
   * Ignores null; keyed by the locator's own type, so a later call can also replace a built-in
   * locator.
   */
  public static void registerFileBackupLocator(FileBackupLocator locator)
  {
    if (locator == null) {
      return;
    }
    instanceMap.put(locator.getFileBackupType(), locator);
  }

  /**
   * Returns null for a type with no registered locator.
   */
  public static FileBackupLocator getFileBackupLocator(FileBackupType type)
  {
    return instanceMap.get(type);
  }

  static {
    // The map has to exist before the registrations below, which run after the locator fields
    // above are initialised; the capacity of 9 matches the nine locators registered.
    instanceMap = new HashMap(9);

    registerFileBackupLocator(StaticFileContentsLocator);
    registerFileBackupLocator(StaticFileContentsDocRootLocator);
    registerFileBackupLocator(StaticFileContentsVersionLocator);
    registerFileBackupLocator(StaticFileContentsDeploymentSnapshotLocator);
    registerFileBackupLocator(ManagedObjectRecordXmlLocator);
    registerFileBackupLocator(ManagedObjectVersionLocator);
    registerFileBackupLocator(ManagedObjectDeploymentSnapshotLocator);
    registerFileBackupLocator(WorkflowObjectLocator);
    registerFileBackupLocator(ExternalFileLocator);
  }

  /**
   * Contract for each backup type: getFilePath returns the absolute file to back up, or null when
   * none applies, and isBackupRequired says whether it must be backed up.
   */
  public static abstract interface FileBackupLocator
  {
    public abstract FileBackupType getFileBackupType();

    public abstract String getFilePath(EnvironBase env, String id)
      throws CMSException;

    public abstract boolean isBackupRequired(EnvironBase env, String id)
      throws CMSException;
  }
}
