/*
 * Base class that holds a project's data object and builds the save, delete, export and import
 * flows on top of hook methods. commit calls commitObject and stores the result as the new data,
 * remove calls delete, and exportXML(Writer) downloads the stream returned by exportXML(control).
 * The base hooks return null or do nothing, so a subclass must override them for these flows to
 * work. importXML uploads the reader into a StreamOps before handing it to the operations object.
 * The thumbnail GUID is cached on first use.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.IThumbnailWrapper;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

/**
 * 该类是项目对象的基类。
 * 它处理项目对象的持久性。
 */
public abstract class ProjectBase implements Serializable, IPersistable, IThumbnailWrapper {
  
  /**
   * 构造函数
   */
  public ProjectBase()
  {
    // Starting from an empty data object means getProjectData returns non-null data before
    // anything is loaded.
    mProjData = new ProjectData();
  }

  /**
   * 构造函数。
   * @param projData - 项目数据对象
   */
  public ProjectBase(ProjectData projData)
  {
    // The reference is stored as given, so later changes made through the caller's object are
    // visible here.
    mProjData = projData;
  }

  /**
   * 返回项目持久对象/数据。
   */
  public ProjectData getProjectData()
  {
    return mProjData;
  }

  /**
   * 设置项目持久对象/数据。
   */
  public void setProjectData(ProjectData projData)
  {
    mProjData = projData;
  }

  public String toString()
  {
    return getProjectData().toString();
  }

  /**
   * 持久化项目，包括子对象继承的项目。
   * 如果持久化成功，该项目属性都将刷新到后台的保存值。
   * 当方法在事务处理调用时，将使用<code>(@commitObject())</code>
   * 方法而不是该方法。具体请参考<code>TransactionManager</code>
   * 类。
   */
  public void commit() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The data is replaced only after commitObject returns; if it throws, the current data stays
    // as it was.
    ProjectData projData = commitObject();
    setProjectData(projData);
  }

  /**
   * 持久化项目，包括子对象继承的项目。
   * 如果持久化成功，该项目属性都将刷新到后台的保存值。
   * 当方法在事务处理调用时，将使用<code>(@commitObject(com.garderen.as.client.sdo.InheritanceLevelType))</code>
   * 方法而不是该方法。具体请参考<code>TransactionManager</code>
   * 类。
   */
  public void commit(com.garderen.as.client.sdo.InheritanceLevelType inheritType) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ProjectData projData = commitObject(inheritType);
    setProjectData(projData);
  }

  /**
   * 持久化项目，包括子对象继承的项目。
   */
  public ProjectData commitObject() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Returns null in the base class; commit stores this value, so a subclass must override it.
    return null;
  }

  /**
   * 持久化项目。
   */ 
  public ProjectData commitObject(com.garderen.as.client.sdo.InheritanceLevelType inheritType) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return null;
  }

  /**
   * 从持久层删除该项目。
   */
  public void remove() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Removal goes only through delete, which does nothing in this class.
    delete();
  }

  /**
   * 从持久层删除该项目。
   */
  public void delete() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  /**
   * 把该项目导出成XML数据并且从服务端上载下来。
   */
  public void exportXML(Writer writer, 
                        IExportXMLControl exportControl) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StreamOps streamOps = exportXML(exportControl);
    // Calls downloadWriter on whatever exportXML(control) returns, so an override must return a
    // stream.
    streamOps.downloadWriter(writer);
  }

  /**
   * 把该项目导出成XML数据。
   */
  protected StreamOps exportXML(IExportXMLControl exportControl) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return null;
  }

  public static Project importXML(Reader reader, 
                                  IImportXMLControl importControl) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StreamOps streamOps = new StreamOps();
    // The reader's content is uploaded into the stream before the operations call, which receives
    // the stream rather than the reader.
    streamOps.uploadReader(reader);
    return getLocalOps().importXML(streamOps, importControl);
  }

  /**
   * This is shared with subclasses and is replaced by commit and setProjectData.
   */
  protected ProjectData mProjData;
  public static final String ALL_CONTENT_INSTANCES = "VGN_ALL_CONTENT_INSTANCES";
  public static final String ALL_PROJECTS = "VGN_ALL_PROJECTS";

  protected static IProjectOps getLocalOps()
    throws ApplicationException 
  {
    try 
    {                    
      return (IProjectOps)OpsFactory.create(IProjectOps.class);
    } catch (ApplicationException e) {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      // The failure is reported with message code "10" and Project as its source, even though this
      // code lives in ProjectBase.
      throw ApplicationException.getOne(Project.class, mo, e);
    }
  }

public WrappedFile getWrappedThumbnail() throws ValidationException, ApplicationException, AuthorizationException {
      return FileWrapperManager.getInstance().getThumbnail(this);   
   }

   public ThumbnailManager.Uri getThumbnailUri(ThumbnailSize size, ThumbnailFormat format) throws AuthorizationException, ValidationException, ApplicationException {
      // The GUID is computed once from the wrapped thumbnail's source id and then reused, even if
      // the project data is later replaced.
      if (thumbnailGuid == null)
         thumbnailGuid = new GUID(getWrappedThumbnail().getSourceId());
      return ThumbnailManager.Uri.get(thumbnailGuid, size, format);
   }

   private GUID thumbnailGuid = null;
}
