/*
 * Client-side project object that forwards persistence, lookup and root-project calls to a project
 * operations object obtained through the inherited getLocalOps on each call. The methods that list
 * managed objects or subprojects first check the PROJECT_READ capability against the ACL held in
 * the local project data. Each then returns a RemotablePagingList built from a server logic class
 * name, a method name, and parallel arrays of argument values and type names. commitObject returns
 * saved data without storing it; ProjectBase.commit calls it and stores the result.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Serializable;

/**
 * 该类定义了处理项目对象的操作。
 * 需要长事务处理的方法要求对项目和项目类型拥有"事务"功能去执行方法。
 */
public class Project extends ProjectBase implements Serializable {
  
  public ProjectData commitObject() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The saved data is returned but not stored here, so calling this directly leaves
    // getProjectData unchanged until the caller sets it.
    ProjectData retValue = getLocalOps().commitObject(getProjectData());
    return retValue;
  }

  public ProjectData commitObject(InheritanceLevelType inheritType) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Same as the no-argument form, with the inheritance level passed to the operations object
    // alongside the data.
    ProjectData retValue = getLocalOps().commitObject(getProjectData(), inheritType);
    return retValue;
  }

  public void delete() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The local project data is not cleared afterwards.
    getLocalOps().delete(getProjectData());
  }

  public StreamOps exportXML(IExportXMLControl exportControl) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // This whole object is passed, not just its data; ProjectBase.exportXML(Writer, ...) then
    // downloads the returned stream into the writer.
    StreamOps retValue = getLocalOps().exportXML(this, exportControl);
    return retValue;
  }

  /**
   * 通过ID查找项目。
   * @param projId - 项目ID
   */
  public static Project findById(ObjectId projId)
    throws ApplicationException
  {
    // Static lookup with no client-side ACL check, unlike the paging methods below.
    Project retValue = getLocalOps().findById(projId);
    return retValue;
  }

  /**
   * 通过ID的集合查找项目。
   */
  public static Project[] findByIds(ObjectId[] projIds)
    throws ApplicationException
  {
    // All ids go out in a single call to the operations object rather than one call per id.
    Project[] retValue = getLocalOps().findByIds(projIds);
    return retValue;
  }

  /**
   * 通过完整路径查找项目（全路径名称）。
   * @param projPath - 路径
   */
  public static Project findProjectByPath(String projPath)
    throws ApplicationException
  {
    Project retValue = getLocalOps().findProjectByPath(projPath);
    return retValue;
  }

  /**
   * 取得该项目下的子项目。
   * @param typeName - 类型名称
   * @return - 某个类型的子项目的数量
   * @throws ApplicationException, ValidationException, AuthorizationException
   */
  public int getChildrenCount(String typeName)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Only the id and type name are sent, so uncommitted local changes to this project cannot
    // affect the count.
    int retValue = getLocalOps().getChildrenCount(getProjectData().getId(),
                     typeName);
    return retValue;
  }

  /**
   * 返回该项目的默认ACL
   */
  public AccessControlList getDefaultACL() 
    throws ApplicationException
  {
    AccessControlList retValue = getLocalOps().getDefaultACL(getProjectData());
    return retValue;
  }

  /**
   * 返回该项目下的所有受管对象。
   * 请参考<code>QueryManager</code> 类和
   * <code>getManagedObjectsByType()</code> 方法
   * 通过给定的类型来过滤对象。
   */
  public IPagingList getManagedObjects(RequestParameters reqParams) 
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // This array and pagingListParams below are parallel: entry i names the type of value i, so
    // adding or reordering an argument means changing both in the same position.
    String[] pagingListParamTypes = 
               new String[] {ProjectData.class.getName(),
                             RequestParameters.class.getName()};

    //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    
    // The check uses the ACL carried in the local project data together with the project id, so it
    // reflects whatever ACL that data object currently holds.
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    // Throwing here means no paging list is built for a caller who lacks the capability.
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      // Message "92" receives the capability as printable text; if the capability above changes,
      // this string must be changed to match.
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           
                         
    Object[]  pagingListParams = 
               new Object[] { getProjectData(),
                              reqParams };
    // The server class and method are named by strings, so renaming either on the server is not
    // caught at compile time.
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getManagedObjects", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  /**
   * 返回该项目下的所有受管对象。
   * 请参考<code>QueryManager</code> 类和
   * <code>getManagedObjectsByType()</code> 方法
   * 通过给定的类型来过滤对象。
   */
  public IPagingList getManagedObjects(RequestParameters reqParams, String sortCriterion, Boolean sortAscending) 
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Four entries: project data, request parameters, then the sort criterion and the ascending
    // flag, in that order.
    String[] pagingListParamTypes = 
               new String[] {ProjectData.class.getName(),
                             RequestParameters.class.getName(),
                             String.class.getName(), 
                             Boolean.class.getName()};

    //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    // This is the same PROJECT_READ check as in the unsorted form.
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           

    // The sort arguments are passed as given, null included; their order must match the type names
    // at the top of the method.
    Object[]  pagingListParams = 
               new Object[] { getProjectData(),
                              reqParams,
                              sortCriterion,
                              sortAscending};
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getManagedObjects", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  /**
   * 返回该项目下的所有指定类型的受管对象。请参考
   * <code>QueryManager</code> 类和 <code>ContentInstanceDBQuery</code> 类取得 更多信息。
   */
  public IPagingList getManagedObjectsByType(RequestParameters reqParams, 
                                             String typeName) 
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // The type name is the third argument, after the project data and the request parameters.
    String[] pagingListParamTypes = 
               new String[] {ProjectData.class.getName(),
                             RequestParameters.class.getName(),
                             String.class.getName()};

    //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           
    
    Object[]  pagingListParams = 
               new Object[] { getProjectData(),
                              reqParams,
                              typeName };
    // This targets the server method getManagedObjectsByType rather than getManagedObjects.
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getManagedObjectsByType", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  /**
   * 返回该项目下的所有指定类型的受管对象。请参考
   * <code>QueryManager</code> 类和 <code>ContentInstanceDBQuery</code> 类取得 更多信息。
   */
  public IPagingList getManagedObjectsByType(RequestParameters reqParams, 
                                             String typeName, 
                                             String sortCriterion,
                                             Boolean sortAscending) 
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Two String entries sit next to each other, so swapping typeName and sortCriterion in the
    // value array would not be caught by this type list.
    String[] pagingListParamTypes = 
               new String[] {ProjectData.class.getName(),
                             RequestParameters.class.getName(),
                             String.class.getName(),
                             String.class.getName(), 
                             Boolean.class.getName()};

    //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           
    
    // Order: data, parameters, type name, sort criterion, ascending flag, matching the five type
    // names above.
    Object[]  pagingListParams = 
               new Object[] { getProjectData(),
                              reqParams,
                              typeName,
                              sortCriterion,
                              sortAscending};
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getManagedObjectsByType", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  /**
   * 返回所有的定级项目（系统不拥有的项目）。
   */
  public static IPagingList getRootProjects() 
    throws ApplicationException, ValidationException
  {
    // Static and done through the operations object, so there is no client-side ACL check.
    IPagingList retValue = getLocalOps().getRootProjects();
    return retValue;
  }

  /**
   * 返回所有的定级项目。
   * @param getSystemProject 如果项目需要被列出，则为true，否则列出业务项目
   */
  public static IPagingList getRootProjects(boolean getSystemProject) 
    throws ApplicationException, ValidationException
  {
    // The flag is passed straight to the operations object, which chooses between system and
    // business projects.
    IPagingList retValue = getLocalOps().getRootProjects(getSystemProject);
    return retValue;
  }

  /**
   * 返回所有的定级项目。
   * @param sortCriterion - 排列的属性值。
   * @param sortAscending - true：升序排列；false：降序排列
   */
  public static IPagingList getRootProjects(String sortCriterion,
                                            Boolean sortAscending) 
    throws ApplicationException, ValidationException
  {
    // Sort arguments go to the operations object unchanged.
    IPagingList retValue = getLocalOps().getRootProjects(sortCriterion,
                                                         sortAscending);
    return retValue;
  }

  /**
   * 返回所有的定级项目。
   * @param sortCriterion - 排列的属性值。
   * @param sortAscending - true：升序排列；false：降序排列
   * @param getSystemProject 如果项目需要被列出，则为true，否则列出业务项目
   */
  public static IPagingList getRootProjects(String sortCriterion, 
                                            Boolean sortAscending,
                                            boolean getSystemProject) 
    throws ApplicationException, ValidationException
  {
    // This combines the sort arguments with the system-project flag in a single call.
    IPagingList retValue = getLocalOps().getRootProjects(sortCriterion,
                                                         sortAscending,
                                                         getSystemProject);
    return retValue;
  }

  /**
   * 取得该项目下所有的子项目。
   */
  public IPagingList getSubprojects() 
    throws ApplicationException, AuthorizationException
  {
    // Subprojects are requested by project id alone, so the single type name is ObjectId.
    String[] pagingListParamTypes = 
               new String[] {ObjectId.class.getName()};
               
    //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    // This is the same PROJECT_READ check as in the managed-object listings.
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           
               
    // Only the id is sent, not the whole project data.
    Object[]  pagingListParams = 
               new Object[] { getProjectData().getId() };
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getSubprojects", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  /**
   * 取得该项目下所有的子项目。
   * @param sortCriterion - 排列的属性值。
   * @param sortAscending - true：升序排列；false：降序排列
   */
  public IPagingList getSubprojects(String sortCriterion,
                                    Boolean sortAscending) 
    throws ApplicationException, AuthorizationException
  {
    String[] pagingListParamTypes = 
               new String[] {ObjectId.class.getName(),
                             String.class.getName(),
                             Boolean.class.getName()};
                             
  //capability
    Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    Capability[] capabilities = { VCM_PROJECT_READ };
    boolean authResult = Authorization.isAuthorized(getProjectData().getAcl(),
      capabilities, getProjectData().getId());
    
    if (!authResult){
      String capabilitiesPrintable = "VCM:PROJECT_READ";
      MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[] {capabilitiesPrintable});
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }           
                         
    // Id first, then the sort criterion and the ascending flag, matching the three type names.
    Object[]  pagingListParams = 
               new Object[] { getProjectData().getId(),
                              sortCriterion,
                              sortAscending};
    IPagingList retValue = 
      new RemotablePagingList("com.garderen.as.server.logic.cms.ProjectOpsLogic",
                              "getSubprojects", pagingListParams, 
                              pagingListParamTypes);
    return retValue;
  }

  public static Project importXML(Reader reader, 
                                  IImportXMLControl importControl) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // This static method hides ProjectBase.importXML and forwards to it unchanged.
    Project retValue = ProjectBase.importXML(reader, importControl);
    return retValue;
  }

  protected Class getLogicInterface()
  {
    // Declares IProjectOps as the operations interface for this object.
    return IProjectOps.class;
  }

  protected Class getDataObjectClass()
  {
    return ProjectData.class;
  }

  private static final ContextLogger log = LoggingManager.getContextLogger(Project.class);
}
