/*
 * Lists the payload items of one workflow process as PayloadAsset children and decides whether
 * they may be edited. getNonContainerChildren reads the selected payload form from the request's
 * PropertyPage. It then computes the read-only flag with getCurrentReadOnlyPayload, which flattens
 * every activity of the process and its subprocesses, and builds one asset per payload entry. That
 * call also stores the flag in isReadOnlyPayload and the parsed process state in processState, so
 * isAuthorized and later assets see what the latest listing computed on this instance. The add
 * button from getContainerButtons is recognised in isAuthorized only by its localized label.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.PayloadAsset;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class WfProcessPayloadContainer extends ServiceProviderContainerAssetBase
{
	@Override
	public String getId() throws SPFException
	{
		// Fixed identifier of this container, the same for every instance and request.
		return "WorkflowProcessPayload";
	}

	private static ContextLogger log = LoggingManager
			.getContextLogger(WfProcessPayloadContainer.class.getName());

	/**
	 * Starts as true, so every action is denied until getNonContainerChildren or
	 * setPayloadReadOnly changes it.
	 */
	private boolean isReadOnlyPayload = true;
	/**
	 * Localized once, with the locale of the constructing request; it is both the add button's
	 * label and the key isAuthorized matches on, so the two must stay equal.
	 */
	private String addItemLabel = null;
	/**
	 * Names of the request filter criteria read by getCurrentReadOnlyPayload: the process state as
	 * an integer string, and the process WfId.
	 */
	public static final String PROCESS_STATE = "PROCESS_STATE";
	public static final String PROCESS_ID = "PROCESS_ID";
	
	/**
	 * Written only when a PROCESS_STATE value parses, so an unparsable value leaves the state from
	 * an earlier call on this instance; it is handed to every PayloadAsset.
	 */
	private WfState processState = null;

	public WfProcessPayloadContainer(IHierarchicalObject parent,
			RequestParameters requestParameters)
	{
		super(parent);
		addItemLabel = ServiceProviderTaskMsg.getMsgObject("21").localize(
				requestParameters.getLocale());

	}

	/***
	 * Returns the list of activities in this process
	 * 
	 * @param wfid
	 *            The workflowId of the Process/Activity whose children
	 *            activities need to be retrieved
	 * 
	 * @return Entire list of activities in this entire tree
	 */
	private ArrayList getAllActivitiesForProcess(WfId wfid) throws CMSException,
			ConfigException, RemoteException
	{
		if (log.isTraceEnabled())
		{
			log.trace("Entered method getAllActivitiesForProcess() with wfid : "
					+ wfid);
		}
		// Collects only leaf activities; subprocess entries are replaced by their own activities.
		ArrayList activitiesList = new ArrayList();
		WfOps wfops = ConfigUtil.getWfOps();
		WfProcess wfprocess = wfops.getProcess(wfid);

		// When the id names an activity rather than a process, the result is an empty list rather
		// than an error.
		if (wfprocess.isActivity()) // normally should not happen,paranoia check
		{
			if (log.isDebugEnabled())
			{
				log.debug(" wfprocess" + wfprocess.getId()
						+ " is an activity");
			}
			return activitiesList;
		}

		WfId[] wfids = wfprocess.getActivityIds();
		WfActivity wfa = null;

		// Depth-first in the order of getActivityIds; for a process with A, subprocess S holding B
		// and C, then D, the list is [A, B, C, D].
		for (int i = 0; i < wfids.length; i++)
		{
			wfa = wfops.getActivity(wfids[i]);
			if (wfa.isProcess()) // subprocess, dig more
			{
				activitiesList.addAll(getAllActivitiesForProcess(wfids[i]));
			}
			else
			{
				activitiesList.add(wfa);
			}
		}

		if (log.isDebugEnabled())
		{
			log
					.debug("Process with WfId " + wfid.getId()
							+ " currently has " + activitiesList.size()
							+ " activitie(s)");
		}
		if (log.isTraceEnabled())
		{
			log
					.trace("Exit method getAllActivitiesForProcess() with activitiesList : "
							+ activitiesList);
		}
		return activitiesList;

	}

	/**
	 * Determines whether the payload is read-only for the current user. It is
	 * read-write only when a running activity assigned to the current user
	 * has a payload that is not read-only.
	 * 
	 * The input RequestParameters contains a filter that states the WfProcessId
	 * and WfState of the process from the process browser page
	 * 
	 * @param rp
	 */
	private boolean getCurrentReadOnlyPayload(RequestParameters rp)
	{
		if (log.isTraceEnabled())
		{
			log.trace("Entered method getCurrentReadOnlyPayload() with rp : "
					+ rp);
		}
		// Only the activity scan below can leave this true or turn it false; every earlier exit
		// returns false, meaning read-write.
		boolean returnValue = true;

		// Assumes the request carries a non-null filter; a missing PROCESS_STATE criterion simply
		// leaves the state null.
		FilterCriterion fc = rp.getFilter().getFilterCriterion(PROCESS_STATE);

		WfState wfpstate = null;

		if (fc != null)
		{
			String[] vals = fc.getValues();
			if (vals != null && vals.length > 0)
			{
				try
				{
					// Only the first value is used; a non-numeric value is logged and leaves
					// wfpstate null, which then returns false.
					wfpstate = WfState.getInstance(Integer.parseInt(vals[0]));
					processState = wfpstate;
				}
				catch (NumberFormatException ignore)
				{
					if (log.isWarnEnabled())
					{
						log.warn(ServiceProviderTaskMsg
								.getMsgObject("Error while getting the process state for "
										+ vals[0], ignore));
					}
				}

			}
		}

		// Get the current user
		String currentLoginName = null;
		// Any failure while looking up the user is logged and leaves the name null, which also
		// returns false below.
		try
		{
			currentLoginName = ConfigUtil.getAuthzOps().getCurrentUser();
		}
		catch (Exception ignore)
		{

			if (log.isWarnEnabled())
			{
				log.warn(ServiceProviderTaskMsg
						.getMsgObject("Error while getting the current user",
						ignore));
			}

		}

		if (wfpstate == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("wfpstate is null, returning false");
			}

			return false;
		}

		if (currentLoginName == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("currentLoginName is null, returning false");
			}

			return false;
		}

		// A process that is not open and running is treated as read-write without inspecting its
		// activities.
		if (wfpstate.isOpenRunning() == false)
		{
			if (log.isDebugEnabled())
			{
				log.debug("wfpstate : " + wfpstate
						+ " is not running, returning false");
			}

			return false;
		}

		// Get the process ID
		fc = rp.getFilter().getFilterCriterion(PROCESS_ID);
		if (fc == null)
		{
			if (log.isDebugEnabled())
			{
				log
						.debug("Filter criteria by process id is null, returning false");
			}

			return false;
		}
		String[] vals = fc.getValues();
		if (vals == null || vals.length == 0)
		{
			return false;
		}

		// get the workflowId
		WfId wfid = new WfId(vals[0]);

		ArrayList wfas = new ArrayList(0);

		// Get all activities for this workflow process
		try
		{
			// If the activities cannot be fetched the list stays empty, so no activity matches and
			// the payload stays read-only.
			wfas = getAllActivitiesForProcess(wfid);
		}
		catch (Exception ce)
		{
			if (log.isWarnEnabled())
			{
				log.warn(new StringMsgObject("Could not get activities for process "
						+ wfid.getId()), ce);

			}
		}

		// Asks for just the four bundle fields read in the loop below.
		WfActivityBundleFlags flags = new WfActivityBundleFlags();
		flags.setName();
		flags.setState();
		flags.setAssigneeName();
		flags.setPayloadReadOnly();

		int len = wfas.size();
		// check that the user who owns the activity has only RO bundle
		WfActivity wfa = null;
		for (int i = 0; i < len; i++)
		{
			wfa = (WfActivity) wfas.get(i);
			WfActivityBundle wfab = null;
			try
			{
				wfab = (WfActivityBundle) wfa.getBundle(flags);
			}
			catch (Exception ce)
			{
				if (log.isWarnEnabled())
				{
					log.warn(new StringMsgObject(
							"Could not get bundle for activity"), ce);
				}
			}
			// An activity whose bundle could not be fetched is skipped and cannot grant write
			// access.
			if (wfab != null)
			{
				String wfaname = wfab.hasName() ? wfab.getName() : null;
				WfState wfastate = (wfab.hasState()) ? wfab.getState()
						: WfState.UNDEFINED;
				String wfaassignee = (wfab.hasAssigneeName()) ? wfab
						.getAssigneeName() : null;
				// Absent fields default to the restrictive side: state UNDEFINED, assignee null,
				// payload read-only, so a partial bundle never matches.
				boolean wfaro = (wfab.hasPayloadReadOnly()) ? wfab
						.getPayloadReadOnly() : true;

				// if this activity is running and belongs to the curent user
				// and payload is not RO, then we must load the payload as R/W
				if (wfastate.isOpenRunning() == true && wfaassignee != null
						&& currentLoginName.equals(wfaassignee) == true
						&& wfaro == false)
				{
					returnValue = false;
					if (log.isDebugEnabled())
					{
						log.debug("Found activity " + wfaname
								+ " assigned to " + wfaassignee
								+ " with non-RO payload");
					}
					break;
				}
			}
		}

		if (log.isDebugEnabled())
		{
			log
					.debug("Payload is "
							+ (returnValue ? "read-only" : "read-write")
							+ " for "
							+ ((wfpstate == null) ? "new" : "existing")
							+ " process");
		}
		if (log.isTraceEnabled())
		{
			log
					.trace("Exit method getCurrentReadOnlyPayload() with returnValue : "
							+ returnValue);
		}
		return returnValue;
	}

	@Override
	public IPagingList getNonContainerChildren(
			RequestParameters requestParameters) throws SPFException
	{
		// Requires the request's user object to be a PropertyPage whose selected sheet is a
		// PayloadFormBase; anything else fails with a ClassCastException.
		PropertyPage page = (PropertyPage) requestParameters.getUserObject();
		PayloadFormBase pForm = (PayloadFormBase) page.getSelectedSheet();
		// Must run before the loop so each asset receives the freshly computed flag and
		// processState.
		setPayloadReadOnly(getCurrentReadOnlyPayload(requestParameters));
		ArrayList payloadContents = pForm.getDisplayPayloadContents();
		// One asset per displayed payload entry, in the form's order; an empty list yields an
		// empty paging list.
		PayloadAsset[] payloadAssets = new PayloadAsset[payloadContents.size()];
		for (int i = 0; i < payloadContents.size(); i++)
		{
			payloadAssets[i] = new PayloadAsset(this,
					(PayloadContent) payloadContents.get(i),
					getPayloadReadOnly(), requestParameters, processState);
		}
		return new ArrayPagingList(payloadAssets);
	}

	@Override
	public ButtonURLAction[] getContainerButtons(
			RequestParameters requestParameters) throws SPFException
	{
		// Exactly one toolbar button, the add-item button.
		ButtonURLAction[] button = new ButtonURLAction[1];
		AuthzButtonURLAction addBut = new AuthzButtonURLAction(
				"/common/images/toolbar/add.gif",
				addItemLabel,
				"javascript:launchHierarchialBrowserWindow();",
				null,
				new String[]
				{ "WORKFLOW_SUPERVISOR" }, null);
		addBut.setDisabledImageURL("/common/images/toolbar/add_disabled.gif");
		addBut.setRolloverImageURL("/common/images/toolbar/add_on.gif");
		addBut.setLocation(ServiceProviderTaskMsg.getMsgObject("38").localize());
		addBut.setRefreshMainWindow(true);
		// Zero required selections keeps the button usable without any rows selected.
		addBut.setMinSelectionRequired(0);
		addBut.setShowConfirmation(false);
		button[0] = addBut;
		return button;
	}

	@Override
	public boolean[] isAuthorized(URLAction[] actions) throws SPFException
	{

		try
		{
			boolean[] authz = new boolean[actions.length];
			for (int i = 0; i < actions.length; i++)
			{
				URLAction evaluateAction = actions[i];
				// While the payload is read-only every action is denied, whatever the user's role.
				if (isReadOnlyPayload == true)
					authz[i] = false;
				else
				{
					String buttonLabel = evaluateAction.getTextLabel();
					// The add button is recognised only by its label; it needs the payload-modify
					// permission, and every other action is allowed.
					if (buttonLabel.equals(addItemLabel))
					{
						authz[i] = TaskLogic.isCurrentUserAuthorizedToModifyPayload();
					}
					else
						authz[i] = true;
				}

			}
			return authz;
		}
		catch (Exception e)
		{
			// Any failure, including a null label or the permission check throwing, is rethrown as
			// an authorization error.
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
					ServiceProviderTaskMsg.getMsgObject("32"), e);

		}

	}

	/**
	 * Shared with isAuthorized; overriding subclasses change both the assets' mode and action
	 * authorization.
	 */
	protected void setPayloadReadOnly(boolean readOnly)
	{
		this.isReadOnlyPayload = readOnly;
	}

	protected boolean getPayloadReadOnly()
	{
		return this.isReadOnlyPayload;
	}

	@Override
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
			RequestParameters requestParameters) throws SPFException
	{
		// A single toolbar template whose name is a localized message for the request's locale.
		return new ViewTemplateSpecification[]
		{ ViewTemplateManager.getInstance().getTemplate(
				SpfMsg.getMsgObject("46"
						).localize(
						requestParameters
								.getLocale()),
				requestParameters.getLocale()) };

	}

}
