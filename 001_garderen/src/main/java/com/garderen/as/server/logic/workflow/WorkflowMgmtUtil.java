package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.pluggable.ManagedObjectMR;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.client.javabean.WfRequester;
import com.garderen.cms.server.common.WfProcessStart;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class description:  This class is related to workflow process management.
 *
 * @see com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic
 */
public class WorkflowMgmtUtil extends WorkflowMgmtOpsLogic
{
  /* init of loggers */
  private static final ContextLogger log = LoggingManager.getContextLogger(WorkflowMgmtUtil.class);

  /**
   * Creates and starts the process in this thread and returns its id, with no requester set.
   */
  public static String startDefaultProcess(
  	Environ environ,
  	WfProcessMgr wpm,
  	ManagedObject mo)
  	throws Exception
	{
		// the payload holds the management id of the content, not its content id
  	WfProcessData wfpd = getWfProcessData(wpm, mo);
  	return instantiateProcess(environ, wpm, wfpd);
  }

  public static void startDefaultProcessAsynchronously(
  	WfProcessMgr wpm,
  	ManagedObject mo)
  	throws Exception
	{
		// the payload holds the management id of the content, not its content id
  	WfProcessData wfpd = getWfProcessData(wpm, mo);
  	// Hands the start to WfProcessStart; the caller gets no process id.
  	WfProcessStart.issue(wpm, wfpd);  	
  }

	/**
	 * Start a workflow process with the specified workflow process data.
	 * 
	 * @param wfProcessData the with the workflow process data (definition id,
	 * payload ids and other arguments)
	 * @throws ValidationException a definition is not found for the definition id or a process manager is
	 * not found for the definition
	 */
	public static void startProcessAsynchronously(WfProcessData wfProcessData) throws Exception 
	{
		WfDefinition wfDefinition = getDefinition(wfProcessData.getDefId());
		if (null == wfDefinition) 
		{
		  MsgObject msgObj = ServerPluggableMsg.getMsgObject(
			  "37", wfProcessData
				  .getDefId());
		  throw ValidationException.getOne(
			  ASErrorCode.WF_DEF_ERROR,
			  ManagedObjectMR.class, msgObj);
		}

		WfProcessMgr wfProcessMgr = wfDefinition.getProcessMgr();
		if (null == wfProcessMgr) 
		{
		  MsgObject msgObj = ServerPluggableMsg.getMsgObject(
			  "38", wfProcessData
				  .getDefId());
		  throw ValidationException.getOne(
			  ASErrorCode.WF_DEF_ERROR,
			  ManagedObjectMR.class, msgObj);
		}

		WfProcessStart.issue(wfProcessMgr, wfProcessData);  

	}
	
	  /**
	   *  
	   *  Build default wf processData for CMS atomic objects.
	   */
		private static WfProcessData getWfProcessData(WfProcessMgr wpm, ManagedObject mo)
			throws Exception
		{
			WfProcessData wfpd = new WfProcessData(true); 
		
			wfpd.setDefinitionId(wpm.getDefinitionId().getId());
			String mgmtId  = mo.getContentManagementId().toString();
			 
			wfpd.setPayload(Arrays.asList(new String[] { mgmtId }));
			
			//  now for the input
			IProcessDataInfo pdi = null;
			String groupdataname = null;
			try {
				pdi = wpm.getInputProcessDataInfo();
				String[] names = pdi.getNames();
				// Only the first input whose type is a group type receives the group; later
				// group-type inputs stay unset.
				for(int i=0;i<names.length;++i) {
					WfDataType wdt = pdi.getType(names[i]);
					if(wdt.isGroupType()) {
						groupdataname = names[i];
						break;
					}
				}
				if(groupdataname != null) {
					// With no authorized groups no inputs are set.
					String[] groups = ObjectOpener.getAuthorizedGroups(mo);
					if(groups != null && groups.length > 0) {
						/**
						 * We can only pass in one input value. We'll pick the first
						 * group in alphabetical order.
						 */
						TreeSet ts = new TreeSet(java.util.Arrays.asList(groups));
						// TreeSet orders strings by natural String order, which is case-sensitive
						// and drops duplicates. For {"editors", "Authors"} the input gets
						// "Authors", because upper-case letters sort before lower-case ones.
						String groupname = (String)ts.first();
						
						Map input = new HashMap();
						input.put(groupdataname,groupname);
						wfpd.setInputs(input);
					}
				}
		
			} finally {
				// Runs even if reading the input info throws. A failure in remove is swallowed so
				// it cannot replace the original exception.
				if(pdi != null) try{pdi.remove();} catch(Exception ignore){/*no op*/}
			}
			
			wfpd.setProcessName(mo.getName());
			// The ACL later receives every authorized group, while the group input above holds
			// only one of them.
			wfpd.setAuthorizedGroups(ObjectOpener.getAuthorizedGroups(mo));
			
			return wfpd;
			
		}

		/**
		 * create a workflow process and start the process - this is a utility 
		 * methods that unpacks WfProcessData and creates/updates the process.
		 * 
		 * @param environ - the environment
		 * @param wfProcessMgr - the manager for the definition
		 * @param wfpd -  the WfProcessData object that contains all the data needed
		 * to create the workflow
		 * 
		 * @return String - the workflow process id
		 */
		public static String instantiateProcess(
			Environ environ,
			WfProcessMgr wfProcessMgr,
			WfProcessData wfpd)
					throws Exception
		{
			return WorkflowMgmtUtil.instantiateProcess(environ, wfProcessMgr, wfpd, null);			
		}
		
		/**
		 * create a workflow process and start the process - this is a utility 
		 * methods that unpacks WfProcessData and creates/updates the process.
		 * 
		 * @param environ - the environment
		 * @param wfProcessMgr - the manager for the definition
		 * @param wfpd -  the WfProcessData object that contains all the data needed
		 * to create the workflow
		 * @param requesterName - the requester name for the process
		 * 
		 * @return String - the workflow process id
		 */
		public static String instantiateProcess(
			Environ environ,
			WfProcessMgr wfProcessMgr,
			WfProcessData wfpd,
			String requesterName)
			throws Exception
		{
		
			HashMap data = buildProcessData(wfpd.getInputs());
			
			WfProcess process =wfProcessMgr.createProcess(null,data,null);
			
			// without a requester name the process is started anonymously
			WfRequester requester = requesterName!=null? getCMS().getWfOps().createRequester(requesterName):null;
			
			if (requester != null)
			{
			    process.setRequester(requester);
			}
			
			addItemsToPayload(environ, process, wfpd.getPayload());
			
			//set priority
			if (wfpd.hasPriority())
			{
				process.setPriority(WfPriority.getInstance(wfpd.getPriority()));
			}
			//setName
			if (wfpd.hasProcessName() && wfpd.getProcessName() != null)
			{
				process.setName(wfpd.getProcessName());
			}
			//setTimeout
			if (wfpd.hasTimeout() && wfpd.getTimeout() != null)
			{
				process.setTimeout(wfpd.getTimeout());
			}
			//setAcl
			if (wfpd.hasAuthorizedGroups())
			{
				WfProcessBundleFlags wfProcessBundleFlags = new WfProcessBundleFlags();
				wfProcessBundleFlags.setAcl();
				// The bundle must be requested with the ACL flag for getAcl to have data; the list
				// is edited and then written back with setAcl.
				WfProcessBundle wfPcssBundle = process.getBundle(wfProcessBundleFlags);
				AccessControlList acl = wfPcssBundle.getAcl();
          
				DelegateToRoleUtil.setAuthorizedGroups(acl, wfpd.getAuthorizedGroups());
          
				process.setAcl(acl);
			}
			
			// Start comes last so that requester, payload, priority, name, timeout and ACL are all
			// in place before the process runs. If any earlier step throws, the created process is
			// left unstarted.
			process.start();
			
			return process.getId().toString();
		}
		
		private static void addItemsToPayload(
			Environ environ,
			WfProcess proc,
			List items)
			throws ApplicationException
		{
			try
			{
				if(items != null && proc != null) {
					CMS cms = getCMS();
					WfPayloadId payloadId = WfPayloadId.getOne(proc.getPayload().getId());
					for (Iterator it = items.iterator(); it.hasNext(); )
					{
						// items are added in list order
						String myItem  = it.next().toString();

					cms.addPayloadContent(payloadId, new ObjectId(myItem) );
					}
				}
			}
			catch (Exception e)
			{
				// Any failure is wrapped here, including an item string that ObjectId rejects.
				// Items added before it remain in the payload.
				MsgObject mo = ServerLogicWorkflowMsg.getMsgObject(ServerLogicWorkflowMsg.ERR_ADD_TO_PAYLOAD);
				throw ApplicationException.getOne(
				WorkflowMgmtOpsLogic.class,
				mo, e);
			}
			
		}
		
		private static HashMap buildProcessData(Map args)
		{
			HashMap processData = new HashMap();
			if(args!=null && args.size() > 0) {
				Iterator it = args.keySet().iterator();
				while(it.hasNext()) {
					Object key = it.next();
					// Entries with a null key or null value are dropped. Keys are turned into
					// strings, so keys with the same string form collide: Integer 1 and "1" both
					// become "1", and the later one in iteration order wins.
					if(key!=null && args.get(key)!=null) {
						processData.put(key.toString(),args.get(key));
					}
				}
			}
			return processData;
		}


}
