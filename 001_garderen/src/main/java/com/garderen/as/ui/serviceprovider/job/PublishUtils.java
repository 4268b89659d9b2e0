package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishUtils {
	
	private static ContextLogger log = LoggingManager.getContextLogger(PublishUtils.class.getName());
	
	/**
	 * API to autogenerate the name for a job
	 * The name is the site name followed by the current timestamp
	 *
	 */
	public static String autogenerateJobName(String siteName) {
		
		// The timestamp is 14 digits on a 24-hour clock in the default time zone, separated from
		// the site name by one space.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String jobName = formatter.format(new Date());
		return siteName + " " + jobName;
	}
	
	/**
	 * Retrives a particular site, given the site vcm id
	 * 
	 * @throws ApplicationException
	 */
	public static Site retrieveSite(String siteId) throws ApplicationException, ValidationException {
		
		Site site = null;
		
		try {
			ManagedObjectVCMRef sitemoVCMRef = new ManagedObjectVCMRef( siteId );
			SiteRef sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());
			site = sr.getSite();		
		}
		catch (RemoteException re) {
			// Remote failures are rethrown as REMOTE_ERROR application exceptions.
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
					null, null, re);
		}			
		return site;
	}	
		
	/**
	 * returns a list of inputs for this site, excluding the system deployment inputs.
	 */	
	public static List buildInputList(Site site)  throws ApplicationException, ValidationException {
		ArrayList inputList = new ArrayList();
		
		String[] systemDeploymentInputs = DeploymentUtil.getSystemDeploymentWfInputNames();
		
		DeploymentClient dc = new DeploymentClient(new SiteRef(site));
		
		IProcessDataInfo inputs = dc.getSiteWorkflowDefinitionInputs();
		try
		{
			String inputNames[] = inputs.getNames();
		
			for ( int i = 0; i < inputNames.length; i++ ) {
				String name = inputNames[i];	
				boolean isSystem = false;			
				
				// System deployment inputs are left out by exact, case-sensitive name match.
				for (int j = 0; j < systemDeploymentInputs.length; j ++ ) {
					if ( name.equals(systemDeploymentInputs[j])) {
						isSystem = true;
						break;
					}
				}
				
				if ( !isSystem ) {
					WorkflowInputOutputData wIOData = null;
					WfDataType type = inputs.getType(name);
					Object defaultValue = null;

					// Datetime defaults keep their original object so they can be shown as a date;
					// every other default is passed on as a string.
					if ( inputs.getDefault(inputNames[i]) != null) {
						if (type.isDatetimeType())
							defaultValue = inputs.getDefault(inputNames[i]);
						else
							defaultValue = inputs.getDefault(inputNames[i]).toString();
					}

					wIOData = new WorkflowInputOutputData(
							inputNames[i],
							defaultValue,
							inputs.getDescription(name),
							type, 
							false,
							inputs.isRequired(name));

					inputList.add(wIOData);

				}
	   }
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(
			        null,
			        e);
		}
		finally
		{
			// The process data info is removed whether or not reading it failed. A failure to
			// remove is only logged at debug level, so it cannot replace the result or the
			// original exception.
			if (inputs != null)
			{
				try
				{
					inputs.remove();
				}
				catch (Exception ex)
				{
					if (log.isDebugEnabled())
					{
						log.debug("Error removing ProcessDataInfo", ex);
					}
				}
			}
		}
		return inputList;
	}
	
	/*
	 * returns the site id given a unique path.
	 */
	public static String getSiteIdFromPath(String path[]) {
		// The site id sits at index 1 of the path, so {"root", "abc"} gives "abc". A null path or
		// one with fewer than two elements gives null.
		if (path == null) return null;
		if (path.length < 2) return null;
		return path[1];
	}
	
	public static HashMap buildWorkflowInputMap(List inputList, HttpServletRequest request) throws ApplicationException {
		HashMap h = new HashMap();
		if (inputList != null) {
			for (int i = 0; i < inputList.size(); i++) {
				WorkflowInputOutputData processInputData = (WorkflowInputOutputData)inputList.get(i);
		
				String strParameterName = processInputData.getInputControlName();
		
				// Inputs without a control name are skipped and never appear in the map.
				if (strParameterName != null)
				{
					String strOutputValue = null;
		
					if (processInputData.getType().isDatetimeType())
					{
						// this one is a date/time type, two parameters must be put togather
						String dateStr = request.getParameter("DATE_" + strParameterName);
						String timeStr = request.getParameter("TIME_" + strParameterName);
						try
						{
							processInputData.setDateValue(dateStr, timeStr);
						}
						catch (ParseException pe)
						{
							Object[] args = { dateStr, timeStr };
							MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("117", args);
		
							throw ApplicationException.getOne(
									null,
									msg,
									pe);
						}
					}
					else
					{
						strOutputValue = request.getParameter(strParameterName);
		
						// A boolean input with no request parameter is treated as false.
						if (strOutputValue == null && processInputData.getType().isBooleanType())
						{
							strOutputValue = Boolean.FALSE.toString();
						}
		
						// A missing or empty value leaves the input's current value, such as its
						// default, in place.
						if (strOutputValue != null && strOutputValue.length() > 0)
						{
							processInputData.setValue(strOutputValue);
						}
					}
					// The map is keyed by input name, not by control name.
					h.put(processInputData.getName(), processInputData.getValue());
				}
			}
		}
		return h;
	}
	
	/**
	 * Invalidates and releases the given job, ignoring any failure
	 * @param jobId the id of the job to clean up
	 */
	public static void cleanupJob(ObjectId jobId)
	{
		try
		{
			DeploymentClient dc = new DeploymentClient(jobId);
			try
			{
				// A failed invalidation is ignored so that the release is still attempted.
				dc.invalidateJob(jobId);
			}
			catch (Exception e)
			{
			}
			dc.releaseJob(jobId);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Stores a map of objectIds to jobs in a specified session
	 * @param session the session in which the map is stored
	 * @param mapKey the key that identifies the map in session
	 * @param jobId the objectId inside the map
	 * @param value the value to be put in the map
	 * @throws ApplicationException if the session is null
	 */
	public static void addToSessionMap(VgnSession session, String mapKey, ObjectId jobId, Object value) throws ApplicationException
	{
		if (session == null)
		{
			MsgObject msg = ServiceProviderJobMsg.getMsgObject("66");
			throw ApplicationException.getOne(null, (Object)null, msg);			
		}
		
		// The map is created on first use and stored back every time. A repeated job id replaces
		// the earlier value.
		HashMap map = (HashMap)session.getAttribute(mapKey);
		if (map == null)
		{
			map = new HashMap();
		}
		map.put(jobId, value);
		session.setAttribute(mapKey, map);
	}
	
	/**
	 * Returns the session in a specified HTTPRequest. If no session exists, one is created.
	 * @param request HTTPRequest in which to grab sessio
	 * @return the session in the specified HTTPRequest, or a new session if one does not exist
	 */
	public static VgnSession getOrCreateSession(HttpServletRequest request) {
		// An existing session is looked up without creating one, and a new session is created only
		// when none is found.
		VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
		if (vgnSession == null) {
			vgnSession = VgnSessionMgr.createSession (request, true);
		}
		return vgnSession;
	}
	
	
	public static String getStageName ( ObjectId stageId )
	throws ApplicationException, RemoteException {
		IDeploymentOps ops = getDeploymentOps();
		String stage = ops.getStageName(stageId);
		return stage;
	} 

	public static ObjectId getStageId ( String stageName)
	throws ApplicationException, RemoteException {
		IDeploymentOps ops = getDeploymentOps();
		ObjectId stageId = ops.getStageId( stageName );
		return stageId;
	} 

	private static IDeploymentOps _deploymentOps = null;
	/**
	 * The deployment ops instance is created on first use and then shared by every caller of this
	 * class.
	 */
	private static IDeploymentOps getDeploymentOps() throws ApplicationException {
		if ( _deploymentOps == null ) {
			_deploymentOps = (IDeploymentOps) OpsFactory.create(IDeploymentOps.class);
		}
		return _deploymentOps;
	}
	
	/**
	 * Builds the editor URL for the given managed object
	 * @throws ApplicationException
	 * @throws RemoteException
	 */
	public static String getEditorUrl(ManagedObject mo) throws ApplicationException, RemoteException {
		String CMAVIEWER_LOCATION = "/AppConsole/secure/cmaViewer.do";
		StringBuffer url = new StringBuffer();
		if (mo != null) {
			String id = mo.getContentManagementId().getId();
			// Channels, sites and content items get a content editor link, and every other managed
			// object gets a cmaViewer link keyed by spfAId. A null object yields an empty string.
			if ((mo instanceof Channel) || (mo instanceof Site) || (mo instanceof ContentItem)) {	                // build the link depending on whether we have a content assembly editor object or not
				url.append("/content/editor/");
				//Determine the object type name and id
				String objectTypeName = "";
				String objectTypeId = "";
				String objectType = "";
				// A content instance takes its name and id from its content type, and its editor
				// type is this fixed string rather than the type name.
				if(mo instanceof ContentInstance){
					ContentInstance ci = (ContentInstance)mo;
					ContentTypeRef ctRef = (ContentTypeRef)ci.getObjectTypeRef();
					objectTypeName = ctRef.getContentType().getData().getName();
					objectType = "000000000000000000000000000000000000____";
					objectTypeId = ctRef.getId();
				}else{
					ObjectTypeRef objectTypeRef = mo.getObjectTypeRef();
					objectTypeName =  objectTypeRef.getObjectType().getData().getName();
					objectType = objectTypeName;
					objectTypeId = objectTypeRef.getId();
				}
				url.append(objectTypeName);
	            url.append("/");
	            url.append(id);
	            try {
         		   JSONObject jsonObject = new JSONObject();
         		   jsonObject.put(".vui.editor.id", id);
         		   jsonObject.put(".vui.editor.type", objectType);
         		   jsonObject.put(".vui.editor.type.id", objectTypeId);
         		   jsonObject.put(".vui.editor.type.xml.name", objectTypeName);
         		   url.append("?request.content=");
         		   String jsonObjString = jsonObject.toString();
         		   // Only the braces are percent-encoded, while quotes, colons and commas stay
         		   // literal, so {"a":"b"} is appended as %7B"a":"b"%7D.
         		   jsonObjString = jsonObjString.replace("{", "%7B");
         		   jsonObjString = jsonObjString.replace("}", "%7D");
         		   url.append(jsonObjString); 
                } catch (JSONException ex) {
                	log.error("Error creating json object for editor", ex);
                }			

			} else {
	    		url.append(CMAVIEWER_LOCATION);
	    		url.append("?");
	    		url.append("spfAId");
	    		url.append("=");
	    		url.append(id);
			}
		}
		return url.toString();
	}



} // end of class
