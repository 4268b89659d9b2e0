/*
 * Prepares workflow support in the repository during install. init ensures the /System/vgnworkflow
 * project and its programs and definitions children exist, creates the WfPWSProgImpl record source
 * when absent, and imports every archive in the install imports directory except a fixed set
 * handled elsewhere. It then grants all users ADD on both child projects and MANAGE_WF_PROCESS on
 * the definitions found under the definitions root. Next it registers the definition named by
 * DEFAULT_ESCALATION_HANDLER_NAME as the default escalation workflow, and finally initializes
 * workflow schedules. Later steps look up projects and definitions that earlier steps create or
 * import, so the order matters.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.as.server.logic.repository.CMSObjectQueryPagingList;
import com.garderen.as.server.logic.repository.CRWfDefinition;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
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
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * creates projects into which workflow can be installed.
 * imports the packages found in the imports directory.
 */
public class WorkflowInit extends ImportInit
{

	private static final ContextLogger log = LoggingManager.getContextLogger(WorkflowInit.class);
	
	/**
	 * Data source name that createPwsRecordSource binds the new record source to.
	 */
	private static final String PWS_DSNAME = "vignette.jdbc.VgnTxDataSource";

	/**
	 * Schema for the WfPWSProgImpl record source: a primary table keyed on xMLId and a second
	 * table joined to it on xMLId, each carrying a reference with its own promotion, demotion,
	 * snapshot, export and deletion policy.
	 */
	private static final String PWS_PROG_SCHEMA = "<?xml version=\"1.0\"?>" +
            "<recordSource name='WfPWSProgImpl' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' " +
            "xsi:noNamespaceSchemaLocation='recordSource.xsd'>" + 
            "<primaryTable name=\"vgnWfPWSServiceDef\" delete=\"true\" >" + 
            "<key name=\"xMLId\"/>" + 
            "<reference name=\"XMLFile\" >" + 
            "<guid>" + 
            "<key name=\"xMLId\" />" + 
            "</guid>" + 
            "<policy " + 
            " promotion=\"never\" " + 
            "demotion=\"never\" " + 
            "snapshot=\"always\" " + 
            "export=\"always\" " + 
            "deletion=\"always\" />" + 
            "</reference>" + 
            "</primaryTable>" + 
            "<table name=\"vgnWfPWSServiceFiles\" delete=\"true\" >" + 
            "<key name=\"xMLId\"/>" + 
            "<relation left=\"vgnWfPWSServiceDef\">" + 
            "<key left=\"xMLId\" right=\"xMLId\"></key>" + 
            "<reference name=\"ImplObjects\" >" + 
            "<guid>" + 
            "<key name=\"id\" />" + 
            "</guid>" + 
            "<policy " + 
            " promotion=\"always\" " + 
            "demotion=\"always\" " + 
            "snapshot=\"always\" " + 
            "export=\"always\" " + 
            "deletion=\"never\" />" + 
            "</reference>" + 
            "</relation></table></recordSource>";

	/**
	 * Exact definition name that registerDefaultEscalationHandler queries for; a definition must
	 * carry this name to be registered as the escalation default.
	 */
	public static final String DEFAULT_ESCALATION_HANDLER_NAME = "vgnWfDefaultEscalationHandler";
	
	/**
	 * Method that initializes the base content items for Workflow.
	 */
	public void init (CMS cms, boolean overwrite, AppSvcsComponent asComp)
	throws ConfigException
	{
		// Every step sits inside one try, so a failure in any step skips all the steps after it.
		// For example, a failed import leaves the project ACLs and the escalation default unset.
		try
		{
			InstallInit.logDebug ("enter WorkflowInit:init");
			//
			// check for the top level projects
			// if they don't exist--> create it
			// 
			createProjects(cms);

                        //
                        // create the PWS recordSource
                        // if doesn't exist --> create it
                        //
                        createPwsRecordSource(cms);
			//
			// get list of packages.
			//
			String[] filePathArray = getImportFiles();

			// Imports run after the projects exist and before setProjectAcl, so any definitions
			// they place under the definitions root are included in its ACL pass.
			for (int i=0; i < filePathArray.length; i++)
			{
				InstallInit.logDebug ("importing package from: " + filePathArray[i]);
				// The overwrite flag is passed unchanged to every import.
				importPackage (filePathArray[i], overwrite);
			}
			//
			// set the acl of the two top level
			// workflow projects (definitions and programs)
			//
			setProjectAcl(cms);
			
			//
			// register the default escalation handler
			//
			registerDefaultEscalationHandler(cms);

			//
			// initializes the workflow schedules
			//
			cms.getWfOps().initializeSchedules();
		}
		catch (Exception e) 
		{
			// Message "50" is logged, and the original exception is kept as the cause of the
			// thrown ConfigException.
			MsgObject mo = InstallMsg.getMsgObject ("50");
			InstallInit.logError (mo);
			throw ConfigException.getOne (this, mo, e);
		}

		InstallInit.logDebug ("exit WorkflowInit:init");
	}

	/** 
	 * Gets import file names for each package to be imported by this service.
	 */
	protected String[] getImportFiles ()
	{
		List importFileList = new ArrayList ();
		// If the install-dir property is unset, the path begins with the literal text null and
		// will normally not exist.
		String importsPath = System.getProperty ("com.garderen.installDir") + File.separator + "imports";
		File importsDir = new File (importsPath);

		if (importsDir.exists()) {
			File[] files = importsDir.listFiles();
			for (int i = 0; i < files.length; i++)
			{
			    // Names are compared case-insensitively, and the five listed archives and all
			    // subdirectories are skipped. For example, "thumbnails.ZIP" stays out here and is
			    // picked up by ThumbnailsInit instead, while "other.zip" is imported.
			    if (!files[i].getName ().equalsIgnoreCase ("vgn-ext-templating.zip") &&
			    	!files[i].getName ().equalsIgnoreCase ("vgnExtSampleSiteExport.zip") &&
			    	!files[i].getName ().equalsIgnoreCase ("ContentTypes.zip") && 
					!files [i].getName ().equalsIgnoreCase ("vgn-ext-wmm-contents.zip") && 
					!files[i].getName().equalsIgnoreCase("Thumbnails.zip") && 
			    	!files[i].isDirectory ())
			    importFileList.add (files[i].getAbsolutePath ());
			}
		}
		else {
			// A missing directory only logs message "51" with the path and yields an empty array,
			// so init imports nothing and carries on with the remaining steps.
			MsgObject mo = InstallMsg.getMsgObject ("51", importsPath);
			InstallInit.logError (mo);
		}

		return (String[]) (String[]) importFileList.toArray (new String [0]);
	}

	/**
	 * Set the acl on the programs and definitions root directories.
	 * 
	 * @param cms
	 * @throws ApplicationException
	 * @throws CMSException
	 * @throws RemoteException
	 */
	private void setProjectAcl(CMS cms) throws ApplicationException, CMSException, RemoteException
	{
		// The one all-users entry grants ADD, and the same list is set on both child projects,
		// replacing the ACL each bundle came back with.
		AccessControlList  acl = new AccessControlList();
		AccessControlEntry ace = new AccessControlEntry();
		AuthzAgent         agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
		
		ace.setAgent(agent);

		Capability[] granted = { CMSCapabilities.ADD };
		
		ace.setGrantedCapabilities(granted);

		acl.addEntry(ace);

		//
		// change the acl on the delivered program and workflow definitions
		//				
		ObjectId[] projIds = cms.findObjectIdsByProjectPath(new String[] {"/System/vgnworkflow/programs", "/System/vgnworkflow/definitions"});
		
		//
		//  Save the Id of the workflow definition root directory for later.
		//
		ObjectId  wfDefRootProjId = projIds[1];
		
		// setCapabilityMask has getBundles return each bundle with its capability mask, which the
		// loop then reconfigures.
		ProjectBundleFlags flags = new ProjectBundleFlags();
		
		flags.setCapabilityMask();
		
		CMSObjectBundle[] objBundles = cms.getBundles(projIds, flags);
		
		// Bundles are paired with ids by index, so objBundles must come back in the same order as
		// projIds. Index 1 is likewise taken as the definitions root. Both projects must exist,
		// which createProjects ensures earlier in init.
		for (int index = 0; index < objBundles.length ; index ++)
		{
			ProjectBundle projBundle = (ProjectBundle) objBundles[index];
			projBundle.setAcl(acl);
			// The current mask is passed through CapabilityLogic.configureCapabilityMask, and the
			// result is stored back before the bundle is saved.
			projBundle.setCapabilityMask(CapabilityLogic.configureCapabilityMask(projBundle.getCapabilityMask()));
			cms.setBundle(projIds[index], projBundle); 
		}
		
		//
		// change the acl on the delivered workflow definitions 
		//
		updateWorkflowAcls(wfDefRootProjId, cms);
	}
	
	
	/**
	 * Upddate the acls on all the shipped workflow definitions by granting manage_wf_process to everyone
	 *  
	 * @param projId
	 * @param cms
	 * @throws ApplicationException
	 * @throws CMSException
	 * @throws RemoteException
	 */
	private void updateWorkflowAcls(ObjectId projId, CMS cms) throws ApplicationException, CMSException, RemoteException
	{
		// One entry object granting MANAGE_WF_PROCESS to all users is appended to every
		// definition's existing ACL, leaving earlier entries in place.
		AccessControlEntry ace = new AccessControlEntry();
	    AuthzAgent         agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
	    ace.setAgent(agent);    
	    Capability[]       granted = { CMSCapabilities.MANAGE_WF_PROCESS };
	    ace.setGrantedCapabilities(granted); 
		        
		// An empty result leaves the loop with nothing to save.
		List definitions = getWfDefinitions(projId).asList();
		
		for (Iterator itr = definitions.iterator() ; itr.hasNext() ;)
		{
			CMSObjectBundle defBundle = (CMSObjectBundle) itr.next();
			        
			AccessControlList  acl = defBundle.getAcl();
			acl.addEntry(ace);
	                        
			// Each bundle is saved under its own id after its ACL has been extended in place.
			cms.setBundle(defBundle.getId(), defBundle);
		}
	}
	
	    
	/**
	 * Get all the workflow definitions under the projectId
	 * 
	 * @param projectId
	 * @return CMSObjectQueryPagingList  a list of workflow definition objects
	 * @throws CMSException
	 */
	private CMSObjectQueryPagingList getWfDefinitions(ObjectId projectId) throws CMSException
	{
		WfDefinitionWhereClause  whereClause = new WfDefinitionWhereClause();
		    
	    // Because match-any is off, both conditions must hold: the parent project equals projectId
	    // and the process manager id differs from an empty WfId.
	    whereClause.checkParentProjectId ( ObjectQueryOp.EQUAL, projectId );
	    whereClause.checkProcessMgrId(ObjectQueryOp.NOT_EQUAL,new WfId());
	    whereClause.setMatchAny ( false );
		        
	    WfDefinitionQuery        query = new WfDefinitionQuery();
	    
	    query.setReturns (CRWfDefinition.BUNDLE_FLAGS);
	    query.setWhereClause (whereClause);
		        
	    // The query is wrapped in a paging list, and updateWorkflowAcls reads the bundles through
	    // its asList call.
	    return new CMSObjectQueryPagingList(query);
	}
	    

	private void createProjects(CMS cms) throws CMSException, RemoteException
	{
		// workflow
		final String vgnWorkflowProjectPath = "/System/vgnworkflow";
		// The parent project is checked first, so the two children are created under an existing
		// /System/vgnworkflow. Each path is created only when its lookup returns null, so a rerun
		// leaves existing projects alone.
		InstallInit.logDebug("WorkflowInit: checking if " + vgnWorkflowProjectPath + " exists.");
		ObjectId vgnWorkflowProjectId = cms.findObjectIdByProjectPath(vgnWorkflowProjectPath);
		if (vgnWorkflowProjectId == null)
		{
			InstallInit.logDebug("WorkflowInit: " + vgnWorkflowProjectPath + " not found. Creating new project.");
			ProjectBundle bundle = new ProjectBundle();
			bundle.setProjectPath(vgnWorkflowProjectPath);
			cms.createObject(bundle);
		}
		
		// programs
		InstallInit.logDebug("WorkflowInit: checking if /System/vgnworkflow/programs exists.");
		ObjectId programProjectId = cms.findObjectIdByProjectPath("/System/vgnworkflow/programs");
		if (programProjectId == null)
		{
			InstallInit.logDebug("WorkflowInit: /System/vgnworkflow/programs not found. Creating new project.");
			ProjectBundle bundle = new ProjectBundle();
			bundle.setProjectPath("/System/vgnworkflow/programs");
			cms.createObject(bundle);
		}
					
		// definitions
		InstallInit.logDebug("WorkflowInit: checking if /System/vgnworkflow/definitions exists.");
		ObjectId workflowProjectId = cms.findObjectIdByProjectPath("/System/vgnworkflow/definitions");
		if (workflowProjectId == null)
		{
			InstallInit.logDebug("WorkflowInit: /System/vgnworkflow/definitions not found. Creating new project.");
			ProjectBundle bundle = new ProjectBundle();
			bundle.setProjectPath("/System/vgnworkflow/definitions");
			cms.createObject(bundle);
		}
	}

    private void createPwsRecordSource(CMS cms) throws CMSException, RemoteException {
    	InstallInit.logDebug("attempting to find pws recordsource");
		// The record source is found by name and type. When it already exists nothing is changed,
		// so a rerun does not replace its data source or schema.
		ObjectId recordSourceId = cms.findObjectIdByName("WfPWSProgImpl", 
								 CMSConstants.RecordSource.TYPE);
		if (recordSourceId == null) {
		    InstallInit.logDebug("pws recordsource not found. creating it.");
		    RecordSourceBundle bundle = new RecordSourceBundle();
			bundle.setName("WfPWSProgImpl");
			bundle.setDataSource(PWS_DSNAME);
			bundle.setSchema(PWS_PROG_SCHEMA);
			cms.createObject(bundle);		    
		}    	
    }

    private void registerDefaultEscalationHandler(CMS cms) throws CMSException, RemoteException {
		InstallInit.logDebug("Enter registerDefaultEscalationHandler");
		// queryOps starts as null so the finally block can tell whether getQueryOps succeeded
		// before calling remove.
		QueryOps queryOps = null;
		try {
				//query ops reference
				queryOps = cms.getQueryOps();
				//query object
				WfDefinitionQuery wfQuery = new WfDefinitionQuery();
				//return type set to id
				WfDefinitionBundleFlags wfFlags = new WfDefinitionBundleFlags();
				wfFlags.setId();
				//set the return value for the query
				wfQuery.setReturns(wfFlags);
				//create the where clause
				WfDefinitionWhereClause wfClause = new WfDefinitionWhereClause();
				wfClause.checkName(StringQueryOp.EQUAL,DEFAULT_ESCALATION_HANDLER_NAME);
				wfQuery.setWhereClause(wfClause);
		
				//now run the query
				CMSObjectBundle[] bundles = queryOps.runObjectQuery(wfQuery, 1);
				
				// Only a result of exactly one bundle is registered. A null or empty result just
				// logs that the handler was not found and changes nothing.
				if (bundles != null && bundles.length == 1){
					//now lookup the wfDefinition
					WfDefinition wfDef = (WfDefinition)cms.findObjectById(bundles[0].getId());
					//now add to defaults
					//default flow
					WfDefaultDefinitionBundle defBundle = new WfDefaultDefinitionBundle();
					defBundle.setOpCode(WfDefaultCode.ESCALATION_OP);
					
					// The default entry carries the ESCALATION_OP code with a null definition id
					// and is attached through the found definition's addDefaultWorkflow.
					ObjectId id = new ObjectId();
					// use a null definition id
					id.makeNull();
					
					defBundle.setDefId(id);
					wfDef.addDefaultWorkflow(defBundle);
					InstallInit.logDebug("registerEscalationHandler: Default escalation handler registered: "+ DEFAULT_ESCALATION_HANDLER_NAME);
				}else{
					InstallInit.logDebug("registerEscalationHandler: Default escalation handler not found: "+ DEFAULT_ESCALATION_HANDLER_NAME);
				}
			}finally{
				if (queryOps != null){
					try {
						// Failures from remove are swallowed, so cleanup never replaces an
						// exception already thrown by the query steps.
						queryOps.remove();
					}catch (Exception ex){
						//do nothing
					}
				}
			}
	}
}
