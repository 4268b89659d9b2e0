package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.client.common.StaticFileTrackedProp;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IStaticFileOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.util.MsgObject;

import java.io.InputStream;
import java.util.Date;

/**
 * A file managed as content. It is placed under its placement path (directory and file name)
 * on the stages it is deployed to; its contents are uploaded to stream storage when set and
 * saved with the file on commit.
 */
public class StaticFile extends ContentItem
{
  private String description;

  private String fileSourceName;

  private String mimeType;

  private long fileSize;

  private Date fileModificationTime;

  /** Contents set since the last commit, held in stream storage. */
  private StreamOps fileContents;

  private boolean attaching;

  private boolean detaching;

  public StaticFile()
  {
    super(new StaticFileData());
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.STATICFILE_ID);
  }

  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref != null ? ref : getTypeObjectTypeRef();
  }

  public static StaticFile findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return (StaticFile) ManagedObject.findByContentManagementId(cmid);
  }

  public static StaticFile findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (StaticFile) ManagedObject.findByContentManagementId(cmid, rp);
  }

  public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return ManagedObject.findByContentManagementIds(ids, rp);
  }

  /**
   * The files placed under the given placement paths.
   */
  public static IPagingList findByPlacementPath(String[] placementPaths, RequestParameters rp) throws ApplicationException
  {
    return getLocalOps().findByPlacementPath(placementPaths, rp);
  }

  /**
   * The file placed under the placement path, or null.
   */
  public static StaticFile findByPlacementPath(String placementPath) throws ApplicationException
  {
    try
    {
      IPagingList list = findByPlacementPath(new String[] { placementPath }, null);
      return list.size() == 0 ? null : (StaticFile) list.get(0);
    }
    catch (ApplicationException e)
    {
      // the ops fail a path that has no file with FINDER_ERROR
      if (!ASErrorCode.FINDER_ERROR.equals(e.getErrorCode())) throw e;
      return null;
    }
  }

  /**
   * Creates a file from its XML form and the stream of its contents.
   */
  public static StaticFile importXML(ObjectTypeRef type, StreamOps xml, StreamOps contents, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().importXML(type, xml, contents, control);
  }

  /**
   * Creates a file from its XML form and its contents, read in this JVM (local view only).
   */
  public static StaticFile importXML(ObjectTypeRef type, java.io.Reader xml, InputStream contents, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return getLocalOps().importXMLLocal(type, xml, contents, control);
  }

  /**
   * A single key holding the file's id (its content management id), the key of its static-file
   * record, as its XML representation is keyed; none while it has no id.
   */
  public AttributeData[] getPrimaryKeys() throws ApplicationException
  {
    ManagedObjectVCMRef id = getContentManagementId();
    return id == null ? new AttributeData[0]
        : new AttributeData[] { new AttributeData((AppObjectId) null, id.getId(), getObjectTypeRef()) };
  }

  public StaticFileData getStaticFileData()
  {
    return (StaticFileData) getBaseData();
  }

  // ---------------------------------------------------------------- placement

  public String getPlacementPath()
  {
    return getStaticFileData().getPlacementPath();
  }

  public void setPlacementPath(String placementPath)
  {
    trackChange(StaticFileTrackedProp.PLACEMENT_PATH);
    getStaticFileData().setPlacementPath(placementPath);
  }

  /**
   * The directory part of the placement path ("" for a file at the top).
   */
  public String getDirectory()
  {
    String path = getPlacementPath();
    int slash = path == null ? -1 : path.lastIndexOf('/');
    return slash < 0 ? "" : path.substring(0, slash);
  }

  /**
   * The file name part of the placement path.
   */
  public String getFileName()
  {
    String path = getPlacementPath();
    return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
  }

  /**
   * The file name without its extension.
   */
  public String getFileNameBase()
  {
    String name = getFileName();
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  /**
   * The extension of the file name, without the dot; "" if it has none.
   */
  public String getFileNameExtension()
  {
    String name = getFileName();
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  /**
   * Renames the file in its directory, keeping its extension.
   */
  public void setFileNameBase(String base)
  {
    String ext = getFileNameExtension();
    String dir = getDirectory();
    String name = ext.length() == 0 ? base : base + '.' + ext;
    setPlacementPath(dir.length() == 0 ? name : dir + '/' + name);
  }

  public String getDeploymentType()
  {
    return getStaticFileData().getDeploymentType();
  }

  public void setDeploymentType(String deploymentType)
  {
    trackChange(StaticFileTrackedProp.DEPLOYMENT_TYPE);
    getStaticFileData().setDeploymentType(deploymentType);
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    trackChange(StaticFileTrackedProp.DESCRIPTION);
    this.description = description;
  }

  public String getFileSourceName()
  {
    return fileSourceName;
  }

  /**
   * The URL path that serves this file on the management stage when it is kept in a file source
   * other than the default one (which the default URL path prefix does not reach): the console's
   * ViewStaticFile page for the object and file name. Null otherwise, when the file is reached at
   * the URL path prefix followed by its placement path.
   */
  public String getMgmtStageURLPath()
  {
    if (ConfigUtil.isMgmtStage() && fileSourceName != null && fileSourceName.length() > 0
        && !"VCM Default File Source".equals(fileSourceName))
    {
      return "/AppConsole/secure/ViewStaticFile?moId=" + getContentManagementId().getId()
          + "&fileName=" + encodeQueryValue(getFileName());
    }
    return null;
  }

  private static String encodeQueryValue(String value)
  {
    if (value == null)
    {
      return null;
    }
    try
    {
      return java.net.URLEncoder.encode(value, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The absolute path of the file on the management stage: the mount path of its file source (the
   * default one when none is named) followed by its placement path; null when no such file source.
   */
  public String getMgmtStageMountPath() throws ApplicationException
  {
    String fsName = (fileSourceName == null || fileSourceName.length() == 0) ? "VCM Default File Source" : fileSourceName;
    com.garderen.cms.server.env.Environ env = null;
    try
    {
      env = com.garderen.cms.server.env.Environ.getASInstance();
      String mountPath = com.garderen.cms.server.dao.FileSourceDao.findMountPathByName(env, fsName);
      return mountPath == null ? null : mountPath + getPlacementPath();
    }
    catch (java.sql.SQLException e)
    {
      throw ApplicationException.getOne(this, e);
    }
    finally
    {
      if (env != null)
      {
        env.closeConnection();
      }
    }
  }

  public void setFileSourceName(String fileSourceName)
  {
    trackChange(StaticFileTrackedProp.FILE_SOURCE_NAME);
    this.fileSourceName = fileSourceName;
  }

  public String getMimeType()
  {
    return mimeType;
  }

  public long getFileSize()
  {
    return fileSize;
  }

  public void setFileSize(long fileSize)
  {
    this.fileSize = fileSize;
  }

  public Date getFileModificationTime()
  {
    return fileModificationTime;
  }

  public void setFileModificationTime(Date time)
  {
    fileModificationTime = time;
  }

  // ---------------------------------------------------------------- contents

  /**
   * Uploads the stream (read to its end, not closed) as the new contents of the file.
   */
  public void setFileContents(InputStream in) throws ApplicationException, ValidationException
  {
    StreamOps so = new StreamOps();
    so.uploadStream(in);
    trackChange(StaticFileTrackedProp.FILE_CONTENTS);
    fileContents = so;
  }

  /**
   * The contents set since the last commit, else the saved contents of the file.
   */
  public InputStream getFileContents() throws ApplicationException, ValidationException
  {
    if (fileContents != null)
    {
      return new StreamOpsInputStream(fileContents);
    }
    try
    {
      return isNew() ? null : getLocalOps().getFileContentsLocal(this);
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(StaticFile.class, e);
    }
  }

  /**
   * The saved contents of the file.
   */
  public static InputStream getFileContents(StaticFileRef ref) throws ApplicationException, ValidationException
  {
    try
    {
      return getLocalOps().getFileContentsLocal(new ManagedObjectVCMRef(ref.getId()));
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(StaticFile.class, e);
    }
  }

  /**
   * Replaces the contents of the saved file and commits it.
   */
  public static void setFileContents(StaticFileRef ref, InputStream in)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StaticFile sf = findByContentManagementId(new ManagedObjectVCMRef(ref.getId()));
    sf.setFileContents(in);
    sf.commit();
  }

  /**
   * The server's stream storage logic, whose getStreamPath(key) gives the file that holds uploaded
   * contents; loaded by name since it exists only on the server side.
   */
  private static final String STREAM_OPS_LOGIC = "com.garderen.as.server.logic.cms.StreamOpsLogic";

  /**
   * The path of the file on the server that holds the contents set since the last commit; null
   * when none were set.
   */
  public String getTempUploadPath() throws ApplicationException
  {
    if (fileContents == null || fileContents.getKey() == null)
    {
      return null;
    }
    try
    {
      return (String) Class.forName(STREAM_OPS_LOGIC).getMethod("getStreamPath", String.class)
          .invoke(null, fileContents.getKey());
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      if (e.getTargetException() instanceof ApplicationException)
      {
        throw (ApplicationException) e.getTargetException();
      }
      throw ApplicationException.getOne(this, e.getTargetException());
    }
    catch (Exception e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_OPSFACTORY_CREATE, STREAM_OPS_LOGIC);
      throw ApplicationException.getOne(com.garderen.as.client.exception.ASErrorCode.CLASS_NOT_FOUND_ERROR, this, mo, e);
    }
  }

  /**
   * The stream storage holding the contents set since the last commit, or null.
   */
  public StreamOps getFileContentsStreamOps()
  {
    return fileContents;
  }

  /**
   * Brings the file that the file source holds under the placement path under content
   * management when committed.
   */
  public void attach(String fileSourceName, String placementPath)
  {
    setFileSourceName(fileSourceName);
    setPlacementPath(placementPath);
    attaching = true;
  }

  /**
   * Removes the file from content management but leaves it in its file source.
   */
  public void detach() throws ApplicationException, AuthorizationException, ValidationException
  {
    detaching = true;
    remove();
  }

  public boolean isAttaching()
  {
    return attaching;
  }

  public boolean isDetaching()
  {
    return detaching;
  }

  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.refresh(saved);
    if (saved instanceof StaticFile)
    {
      StaticFile sf = (StaticFile) saved;
      description = sf.description;
      fileSourceName = sf.fileSourceName;
      mimeType = sf.mimeType;
      fileSize = sf.fileSize;
      fileModificationTime = sf.fileModificationTime;
    }
    fileContents = null;
    attaching = false;
    detaching = false;
  }

  protected Class getLogicInterface()
  {
    return IStaticFileOps.class;
  }

  private static IStaticFileOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IStaticFileOps) OpsFactory.create(IStaticFileOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(StaticFile.class, mo, e);
    }
  }
}
