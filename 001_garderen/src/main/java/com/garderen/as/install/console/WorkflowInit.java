/*
 * Prepares workflow support during console install. init runs its steps in a fixed order: it
 * ensures the /System/vgnworkflow project tree exists and creates the WfPWSProgImpl record source
 * if it is absent. It then imports programs.zip and workflows.zip from the imports folder and sets
 * ACLs on the programs and definitions projects and on the definitions under the latter. Finally
 * it registers the default escalation handler and initializes workflow schedules. The ACL step
 * looks the projects up by path, so it depends on createProjects having run first. Any exception
 * stops the sequence and is logged as message 50 and rethrown as ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.as.server.logic.repository.CMSObjectQueryPagingList;
import com.garderen.as.server.logic.repository.CRWfDefinition;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkflowInit extends ImportInit
{
  private static final ContextLogger log = LoggingManager.getContextLogger(WorkflowInit.class);

  /**
   * Evaluated once when the class loads; the JNDI name of the transactional data source becomes
   * the data source of the record source created in createPwsRecordSource.
   */
  private static final String PWS_DSNAME = VgnVcmResources.getTxDataSource().getJNDIName();

  /**
   * Schema text for the WfPWSProgImpl record source; createPwsRecordSource passes the same text to
   * setSchema as a literal.
   */
  private static final String PWS_PROG_SCHEMA = "<?xml version=\"1.0\"?><recordSource name='WfPWSProgImpl' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:noNamespaceSchemaLocation='recordSource.xsd'><primaryTable name=\"vgnWfPWSServiceDef\" delete=\"true\" ><key name=\"xMLId\"/><reference name=\"XMLFile\" ><guid><key name=\"xMLId\" /></guid><policy  promotion=\"never\" demotion=\"never\" snapshot=\"always\" export=\"always\" deletion=\"always\" /></reference></primaryTable><table name=\"vgnWfPWSServiceFiles\" delete=\"true\" ><key name=\"xMLId\"/><relation left=\"vgnWfPWSServiceDef\"><key left=\"xMLId\" right=\"xMLId\"></key><reference name=\"ImplObjects\" ><guid><key name=\"id\" /></guid><policy  promotion=\"always\" demotion=\"always\" snapshot=\"always\" export=\"always\" deletion=\"never\" /></reference></relation></table></recordSource>";

  /**
   * Name of the workflow definition that registerDefaultEscalationHandler looks up; the query
   * there uses the same text as a literal.
   */
  public static final String DEFAULT_ESCALATION_HANDLER_NAME = "vgnWfDefaultEscalationHandler";

  public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp)
    throws ConfigException
  {
    try
    {
      InstallInit.logDebug("enter WorkflowInit:init");
      // Runs first, because setProjectAcl and the definitions query later find these projects by
      // path.
      createProjects(cms);

      createPwsRecordSource(cms);

      String[] filePathArray = getImportFiles();

      for (int i = 0; i < filePathArray.length; i++)
      {
        InstallInit.logDebug("importing package from: " + filePathArray[i]);
        importPackage(filePathArray[i], overwrite);
      }

      // Runs after the import, so definitions imported under /System/vgnworkflow/definitions also
      // receive the extra ACL entry from updateWorkflowAcls.
      setProjectAcl(cms);

      registerDefaultEscalationHandler(cms);

      // Schedules are initialized last, after the escalation handler is registered.
      cms.getWfOps().initializeSchedules();
    }
    catch (Exception e)
    {
      MsgObject mo = InstallMsg.getMsgObject("50");

      InstallInit.logError(mo);
      throw ConfigException.getOne(this, mo, e);
    }

    InstallInit.logDebug("exit WorkflowInit:init");
  }

  protected String[] getImportFiles()
  {
    List importFileList = new ArrayList();

    String importsPath = System.getProperty("com.garderen.installDir") + File.separator + "imports";

    File importsDir = new File(importsPath);

    if (importsDir.exists())
    {
      File[] files = importsDir.listFiles();

      for (int i = 0; i < files.length; i++)
      {
        // Keeps only entries named programs.zip or workflows.zip, ignoring case; they are imported
        // in the order listFiles returns, which java.io.File does not fix.
        if ((!files[i].getName().equalsIgnoreCase("programs.zip")) && 
          (!files[i].getName().equalsIgnoreCase("workflows.zip"))) {
          continue;
        }
        if (files[i].isDirectory()) continue;
        importFileList.add(files[i].getAbsolutePath());
      }

    }
    else
    {
      // A missing imports folder is logged with its path, and an empty array is returned, so init
      // goes on to the ACL and handler steps without importing.
      MsgObject mo = InstallMsg.getMsgObject("51", importsPath);
      InstallInit.logError(mo);
    }

    return (String[])importFileList.toArray(new String[0]);
  }

  /**
   * Builds a one-entry ACL granting the all-users group ADD and sets it on both workflow projects.
   * It adjusts each project's capability mask through CapabilityLogic and then extends the ACLs of
   * the definitions under the definitions project.
   */
  private void setProjectAcl(CMS cms)
    throws ApplicationException, CMSException, RemoteException
  {
    AccessControlList acl = new AccessControlList();
    AccessControlEntry ace = new AccessControlEntry();
    AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);

    ace.setAgent(agent);
    Capability[] granted = { Capabilities.ADD };

    ace.setGrantedCapabilities(granted);

    acl.addEntry(ace);

    String[] paths = { "/System/vgnworkflow/programs", "/System/vgnworkflow/definitions" };

    ObjectId[] projIds = cms.findObjectIdsByProjectPath(paths);
    // Index 1 is the definitions project because it is second in paths; this requires
    // findObjectIdsByProjectPath to return ids in the order of the given paths.
    ObjectId wfDefRootProjId = projIds[1];
    ProjectBundleFlags flags = new ProjectBundleFlags();
    // The capability mask is requested with the bundles, so getCapabilityMask below has a value to
    // pass to configureCapabilityMask.
    flags.setCapabilityMask();
    CMSObjectBundle[] objBundles = cms.getBundles(projIds, flags);
    for (int index = 0; index < objBundles.length; index++)
    {
      ProjectBundle projBundle = (ProjectBundle)objBundles[index];
      projBundle.setAcl(acl);

      projBundle.setCapabilityMask(CapabilityLogic.configureCapabilityMask(projBundle.getCapabilityMask()));
      // projIds[index] is paired with objBundles[index], which requires getBundles to keep the
      // order of the ids passed in.
      cms.setBundle(projIds[index], projBundle);
    }

    updateWorkflowAcls(wfDefRootProjId, cms);
  }

  /**
   * Adds an all-users MANAGE_WF_PROCESS entry to the ACL each definition already has, keeping its
   * existing entries, and writes every bundle back with setBundle. The same entry object is added
   * to every definition's ACL.
   */
  private void updateWorkflowAcls(ObjectId projId, CMS cms) throws ApplicationException, CMSException, RemoteException
  {
    AccessControlEntry ace = new AccessControlEntry();
    AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);

    ace.setAgent(agent);
    Capability[] granted = { Capabilities.MANAGE_WF_PROCESS };

    ace.setGrantedCapabilities(granted);

    List definitions = getWfDefinitions(projId).asList();
    Iterator itr = definitions.iterator();
    while (itr.hasNext()) {
      CMSObjectBundle defBundle = (CMSObjectBundle)itr.next();
      AccessControlList acl = defBundle.getAcl();
      acl.addEntry(ace);
      cms.setBundle(defBundle.getId(), defBundle);
    }
  }

  /**
   * Builds a paging list over definitions whose parent project is the given one and whose process
   * manager id differs from a new, empty WfId. With setMatchAny(false), both conditions must hold
   * rather than either one.
   */
  private CMSObjectQueryPagingList getWfDefinitions(ObjectId projectId)
    throws CMSException
  {
    WfDefinitionWhereClause whereClause = new WfDefinitionWhereClause();
    whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, projectId);

    whereClause.checkProcessMgrId(ObjectQueryOp.NOT_EQUAL, new WfId());
    whereClause.setMatchAny(false);

    WfDefinitionQuery query = new WfDefinitionQuery();
    query.setReturns(CRWfDefinition.BUNDLE_FLAGS);
    query.setWhereClause(whereClause);

    return new CMSObjectQueryPagingList(query);
  }

  /**
   * Checks each of the three paths on its own and creates only the missing ones, parent first:
   * /System/vgnworkflow, then programs, then definitions. On a rerun, existing projects are left
   * as they are.
   */
  private void createProjects(CMS cms)
    throws CMSException, RemoteException
  {
    String vgnWorkflowProjectPath = "/System/vgnworkflow";
    InstallInit.logDebug("WorkflowInit: checking if " + vgnWorkflowProjectPath + " exists.");
    ObjectId vgnWorkflowProjectId = cms.findObjectIdByProjectPath(vgnWorkflowProjectPath);
    if (vgnWorkflowProjectId == null) {
      InstallInit.logDebug("WorkflowInit: " + vgnWorkflowProjectPath + " not found. Creating new project.");
      ProjectBundle bundle = new ProjectBundle();

      bundle.setProjectPath(vgnWorkflowProjectPath);
      cms.createObject(bundle);
    }

    InstallInit.logDebug("WorkflowInit: checking if /System/vgnworkflow/programs exists.");
    ObjectId programProjectId = cms.findObjectIdByProjectPath("/System/vgnworkflow/programs");
    if (programProjectId == null) {
      InstallInit.logDebug("WorkflowInit: /System/vgnworkflow/programs not found. Creating new project.");

      ProjectBundle bundle = new ProjectBundle();

      bundle.setProjectPath("/System/vgnworkflow/programs");
      cms.createObject(bundle);
    }

    InstallInit.logDebug("WorkflowInit: checking if /System/vgnworkflow/definitions exists.");
    ObjectId workflowProjectId = cms.findObjectIdByProjectPath("/System/vgnworkflow/definitions");
    if (workflowProjectId == null) {
      InstallInit.logDebug("WorkflowInit: /System/vgnworkflow/definitions not found. Creating new project.");

      ProjectBundle bundle = new ProjectBundle();

      bundle.setProjectPath("/System/vgnworkflow/definitions");
      cms.createObject(bundle);
    }
  }

  /**
   * Looks the record source up by name and record-source type and creates it only when nothing is
   * found. An existing one is kept unchanged, even if its data source or schema differ from the
   * values below.
   */
  private void createPwsRecordSource(CMS cms)
    throws CMSException, RemoteException
  {
    InstallInit.logDebug("attempting to find pws recordsource");
    ObjectId recordSourceId = cms.findObjectIdByName("WfPWSProgImpl", CMSConstantsBase.RecordSource.TYPE);

    if (recordSourceId == null)
    {
      InstallInit.logDebug("pws recordsource not found. creating it.");

      RecordSourceBundle bundle = new RecordSourceBundle();
      bundle.setName("WfPWSProgImpl");
      bundle.setDataSource(PWS_DSNAME);
      bundle.setSchema("<?xml version=\"1.0\"?><recordSource name='WfPWSProgImpl' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:noNamespaceSchemaLocation='recordSource.xsd'><primaryTable name=\"vgnWfPWSServiceDef\" delete=\"true\" ><key name=\"xMLId\"/><reference name=\"XMLFile\" ><guid><key name=\"xMLId\" /></guid><policy  promotion=\"never\" demotion=\"never\" snapshot=\"always\" export=\"always\" deletion=\"always\" /></reference></primaryTable><table name=\"vgnWfPWSServiceFiles\" delete=\"true\" ><key name=\"xMLId\"/><relation left=\"vgnWfPWSServiceDef\"><key left=\"xMLId\" right=\"xMLId\"></key><reference name=\"ImplObjects\" ><guid><key name=\"id\" /></guid><policy  promotion=\"always\" demotion=\"always\" snapshot=\"always\" export=\"always\" deletion=\"never\" /></reference></relation></table></recordSource>");
      cms.createObject(bundle);
    }
  }

  /**
   * Looks up the definition named vgnWfDefaultEscalationHandler. When exactly one bundle comes
   * back, it adds a default-workflow entry for ESCALATION_OP to that definition. The QueryOps
   * obtained here is released in the finally block on every path.
   */
  private void registerDefaultEscalationHandler(CMS cms)
    throws CMSException, RemoteException
  {
    InstallInit.logDebug("Enter registerDefaultEscalationHandler");

    QueryOps queryOps = null;
    try
    {
      queryOps = cms.getQueryOps();

      WfDefinitionQuery wfQuery = new WfDefinitionQuery();

      WfDefinitionBundleFlags wfFlags = new WfDefinitionBundleFlags();
      // Only the id is requested, because the id alone is used to load the full WfDefinition
      // below.
      wfFlags.setId();

      wfQuery.setReturns(wfFlags);

      WfDefinitionWhereClause wfClause = new WfDefinitionWhereClause();

      wfClause.checkName(StringQueryOp.EQUAL, "vgnWfDefaultEscalationHandler");
      wfQuery.setWhereClause(wfClause);

      CMSObjectBundle[] bundles = queryOps.runObjectQuery(wfQuery, 1);

      // A null result or any count other than one registers nothing and only logs a debug line;
      // init still goes on to initialize schedules.
      if ((bundles != null) && (bundles.length == 1))
      {
        WfDefinition wfDef = (WfDefinition)cms.findObjectById(bundles[0].getId());

        // A rerun finds the default an earlier run registered (one default per operation may
        // exist) and clears it from its handler first, as WorkflowMgmtOpsLogic.setEscalationHandlerId
        // does when it re-points a definition's handler.
        WfDefaultDefinitionBundle registered = cms.getWfOps().getEscalationHandler(wfDef.getId());
        // Clearing needs the registered default's id and its association id; if either is null,
        // nothing is cleared before the new entry is added.
        if ((registered != null) && (registered.getDefaultId() != null) && (registered.getDefaultAssocId() != null))
        {
          ((WfDefinition)cms.findObjectById(registered.getDefaultId())).clearDefaultWorkflow(registered.getDefaultAssocId());
        }
  
        WfDefaultDefinitionBundle defBundle = new WfDefaultDefinitionBundle();
        defBundle.setOpCode(WfDefaultCode.ESCALATION_OP);
        
        // The entry's definition id is an ObjectId made null with makeNull, not the id of wfDef
        // itself.
        ObjectId id = new ObjectId();
        id.makeNull();
        defBundle.setDefId(id);

        wfDef.addDefaultWorkflow(defBundle);

        InstallInit.logDebug("registerEscalationHandler: Default escalation handler registered: vgnWfDefaultEscalationHandler");
      }
      else
      {
        InstallInit.logDebug("registerEscalationHandler: Default escalation handler not found: vgnWfDefaultEscalationHandler");
      }
    }
    finally
    {
      // queryOps stays null when getQueryOps throws, so remove is called only on an instance that
      // was obtained; an exception from remove is dropped, so an exception from the query still
      // propagates unchanged.
      if (queryOps != null)
        try
        {
          queryOps.remove();
        }
        catch (Exception ex)
        {
          // cleanup failure is ignored
        }
    }
  }
}
