package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Representation of the Payload directory in the Activity tab
 */

public class WfProcessPayloadContainer extends ServiceProviderContainerAssetBase {

    /**
     * Debug and trace text is only built when that level is enabled.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(WfProcessPayloadContainer.class.getName());

    /**
     * The same fixed id is returned for every process.
     */
    public String getId() throws SPFException {
        return "WorkflowProcessPayload";
    }

    /**
     * Starts read-only; the constructor sets it from the request, and isAuthorized denies every
     * action while it is true.
     */
    private boolean isReadOnlyPayload = true;
    /**
     * Localized once with the constructor's request locale; isAuthorized finds the add-item button
     * by comparing its text label with this string.
     */
    private String addItemLabel = null;
    /**
     * Only set when the PROCESS_STATE filter value parses; otherwise it keeps its previous value.
     */
    private WfState processState = null;

    public static final String PROCESS_STATE = "PROCESS_STATE";
    public static final String PROCESS_ID = "PROCESS_ID";

	public WfProcessPayloadContainer(IHierarchicalObject parent, RequestParameters requestParameters) {
		super(parent);
    	addItemLabel = ServiceProviderTaskMsg.getMsgObject("21").localize(requestParameters.getLocale());
		isReadOnlyPayload = getCurrentReadOnlyPayload(requestParameters);
		
	}

	/**
	 * Helper method. It recursively calls itself, to collect all the activities for a process.
	 * If it encounters a nested process, it will "expand" the nested process into its activity children for the overall list of activities
	 * returned.
	 */
	private ArrayList getAllActivitiesForProcess(WfId wfid) 
		throws CMSException, ConfigException, RemoteException {

        if (log.isTraceEnabled()) {
            log.trace("Entered method getAllActivitiesForProcess() with wfid : " + wfid);
        }

		// Nested processes are flattened depth-first, so the list holds only plain activities, in
		// child order.
		ArrayList activitiesList = new ArrayList();
		WfOps wfops = ConfigUtil.getWfOps();
		//first get the process itself
		WfProcess wfprocess = wfops.getProcess(wfid);
		//if it is an activity, return an empty activity list
		if ( wfprocess.isActivity()  ) {

            if (log.isDebugEnabled()) {
                log.debug(" wfprocess" + wfprocess.getId() + " is an activity");
            }
			// An id that resolves to an activity yields an empty list, not the activity itself.
			return activitiesList ;
		}
		
		//get the immediate children's ids
		WfId[] wfids = wfprocess.getActivityIds();
		WfActivity wfa = null;
		for(int i = 0; i < wfids.length; i++) {
			wfa = wfops.getActivity(wfids[i]);
			if( wfa.isProcess())
				//recurse on it
				activitiesList.addAll( getAllActivitiesForProcess( wfids[i] ) ) ;
			else
				activitiesList.add(wfa);
		}

        if (log.isDebugEnabled()) {
            log.debug("Process with WfId " + wfid.getId() + " currently has " + 
                activitiesList.size() + " activitie(s)");
        }

        if (log.isTraceEnabled()) {
            log.trace("Exit method getAllActivitiesForProcess() with activitiesList : " + activitiesList);
        }
		return ( activitiesList );
	}	

	/**
	 * Determines whether the payload is read-only.
	 * It reads the request parameters and looks for properties, such as PROCESS_STATE and PROCESS_ID.
	 * Returns false if the process state, the current user or the process id is missing,
	 * or if the process is not OPEN_RUNNING.
	 * Returns false if any activity in the process is running, assigned to this user, and allows payload updates.
	 * Otherwise returns true.
	 */
	private boolean getCurrentReadOnlyPayload(RequestParameters rp) {
        if (log.isTraceEnabled()) {
            log.trace("Entered method getCurrentReadOnlyPayload() with rp : " + rp);
        }

		boolean returnValue = true;
		FilterCriterion fc = rp.getFilter().getFilterCriterion(PROCESS_STATE);
		WfState wfpstate = null;
		if (fc != null) {
			String[] vals = fc.getValues();
			if (vals != null && vals.length > 0) {		
				try {
					// Only the first filter value is used. A non-numeric value is logged and
					// leaves the state null, which makes the method return false.
					wfpstate = WfState.getInstance(Integer.parseInt(vals[0]));
					processState = wfpstate;
				}
				catch (NumberFormatException ignore) {
					if (log.isWarnEnabled()) {
						log.warn(ServiceProviderTaskMsg.getMsgObject("123", vals[0]), ignore);
					}
				}
			}
		}
			
		String currentLoginName = null;
		try {
			// Any failure here leaves the name null, which also makes the method return false.
			currentLoginName = ConfigUtil.getAuthzOps().getCurrentUser();
		} catch (Exception ignore){
			if (log.isWarnEnabled()) {
				log.warn(ServiceProviderTaskMsg.getMsgObject("124"), ignore);
			}
		}

		// if no process state, return false
		if (wfpstate == null) {

            if (log.isDebugEnabled()) {
                log.debug("wfpstate is null, returning false");
            }
			return false;
		}

		// if no user context, return false
		if (currentLoginName == null) {

            if (log.isDebugEnabled()) {
                log.debug("currentLoginName is null, returning false");
            }
			return false;
		}

		//helper function to determine if wf process is in running state
		if ( ! wfpstate.isOpenRunning() ) {

            if (log.isDebugEnabled()) {
                log.debug("wfpstate : " + wfpstate + " is not running, returning false");
            }

            return false;
		}
						
		fc = rp.getFilter().getFilterCriterion(PROCESS_ID);
		if (fc == null) {

            if (log.isDebugEnabled()) {
                log.debug("Filter criteria by process id is null, returning false");
            }
			return false;
		}

		String[] vals = fc.getValues();
		if (vals == null || vals.length == 0) {
			return false;
		}

		// Only the first PROCESS_ID value is used.
		WfId wfid = new WfId(vals[0]);
		//recursively get all the activities for this process
		ArrayList wfas = new ArrayList(0);
		try{
			// If loading fails, the list stays empty, no activity can match, and the method
			// returns true.
			wfas = getAllActivitiesForProcess(wfid);
		}
		catch (Exception ce) {
			if (log.isWarnEnabled()) {
				log.warn(ServiceProviderTaskMsg.getMsgObject("125", wfid.getId()), ce);
			}
		}

		//create a bundle to specify what fields we want in the activities
		WfActivityBundleFlags flags = new WfActivityBundleFlags();
		flags.setName();
		flags.setState();
		flags.setAssigneeName();
		flags.setPayloadReadOnly();
				
		//iterate over the list, looking for a running activity assigned to this user with non-RO payload
		int len = wfas.size();
		for (int i=0;i<len;i++) {
			WfActivity wfa = (WfActivity) wfas.get(i);
			WfActivityBundle wfab = null;
			try {
				wfab = wfa.getBundle(flags);
			}
			catch (Exception ce) {
				if (log.isWarnEnabled()) {
					log.warn(ServiceProviderTaskMsg.getMsgObject("126"), ce);
				}
			}
			// An activity whose bundle cannot be loaded is skipped, not treated as a match.
			if (wfab == null)
				continue;
			String wfaname = wfab.hasName() ? wfab.getName() : null;
			// Missing fields default to values that cannot match: UNDEFINED state, null assignee,
			// read-only payload.
			WfState wfastate = wfab.hasState() ? wfab.getState() : WfState.UNDEFINED;
			String wfaassignee = wfab.hasAssigneeName() ? wfab.getAssigneeName() : null;
			boolean wfaro = wfab.hasPayloadReadOnly() ? wfab.getPayloadReadOnly() : true;

			// The first running activity assigned to the current user with a writable payload is
			// enough to make the payload writable.
			if (wfastate.isOpenRunning() && wfaassignee != null && currentLoginName.equals(wfaassignee) && !wfaro ) {
				returnValue = false;
                if (log.isDebugEnabled()) {
                    log.debug("Found activity " + wfaname +
                        " assigned to " + wfaassignee + " with non-RO payload");
                }
				break;
			}
		}
		
        if (log.isDebugEnabled()) {
            log.debug("Payload is " + (returnValue ? "read-only" : "read-write") + 
                " for " + (wfpstate == null ? "new" : "existing") + " process");
        }

        if (log.isTraceEnabled()) {
            log.trace("Exit method getCurrentReadOnlyPayload() with returnValue : " + returnValue);
        }
		return (returnValue);
	}
	/**
	 * Non-container children are not supported.
	 */
	public IPagingList getNonContainerChildren(RequestParameters rp) throws SPFException {
		// Callers must use container children only.
		throw new UnsupportedOperationException("No Supported");
	}
		
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
		return super.getContainerButtons(requestParameters);
    }

    public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
        try {
            // The result is parallel to actions: entry i answers for actions[i].
            boolean[] authz = new boolean[actions.length];
            for (int i = 0; i < actions.length; i++) {
                URLAction evaluateAction = actions[i];
                if (isReadOnlyPayload) {
                    authz[i] = false;
                } else {
					String buttonLabel = evaluateAction.getTextLabel();
					// The add-item button is the only one needing the payload-modify check; all
					// others are allowed once the payload is writable.
					if (buttonLabel.equals(addItemLabel)) {
						authz[i] = TaskLogic.isCurrentUserAuthorizedToModifyPayload();
					}
					else {
						authz[i] = true;
					}
                }
            }
            return authz;
        } catch (Exception e) {
             // Any exception, including one from an action with no text label, is rethrown as an
             // authorization SPFException.
             throw SPFException.getOne(
                SPFErrorCode.AUTHORIZATION_ERROR,
                this,
                ServiceProviderTaskMsg.getMsgObject("32"),
                e);
        }
    }

    protected void setPayloadReadOnly(boolean readOnly) {
        isReadOnlyPayload = readOnly;
    }

    protected boolean getPayloadReadOnly() {
        return isReadOnlyPayload;
    }

    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
            throws SPFException {
        // One toolbar template, looked up by its localized name.
        return new ViewTemplateSpecification[] {
            ViewTemplateManager.getInstance().getTemplate(
                SpfMsg.getMsgObject("46").localize(requestParameters.getLocale()), requestParameters.getLocale())
        };
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }
}
