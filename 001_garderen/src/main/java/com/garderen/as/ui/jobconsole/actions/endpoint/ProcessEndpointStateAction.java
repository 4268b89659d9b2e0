package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Process changes made to various endpoint states.
 * 
 * This class loads the state of the current endpoint in process, then figures out 
 * what to do next (start a state change, continue processing or update the state). 
 */
public class ProcessEndpointStateAction extends JobConsoleAction {

	private final static String FORWARD_URL="/secure/loadEndpointDetail.do";
	protected EndpointBundle mEpBundle;
	protected String mEpPageState;
	protected String mEpOperation;
	protected String mEpInformation;
	protected ObjectId mEpId;
	protected Locale locale;


	/**
	 * This method is called by the super class for Endpoint Request processing. It 
	 * processes the current state and action. It puts the epId in the request, 
	 * then computes the next page state, operation + information based on the current
	 * state or refresh the state by getting information from the Server
	 */
	public synchronized void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException, ServletException {

		locale = VgnLocale.getLocale(request);

		// Get current page state 
		mEpPageState = request.getParameter("pageState");
		mEpInformation = request.getParameter("infoString");
		String epId = request.getParameter("epId");
		// retryNum must be present and numeric, or Integer.parseInt throws NumberFormatException.
		// It counts the refresh rounds already done for the current operation.
		int retryNum = Integer.parseInt(request.getParameter("retryNum"));

		// The id parameter is validated before it is turned into an ObjectId, so a bad epId stops
		// the request before any endpoint call.
		assertValidEndpointIdParameter(epId);
		mEpId = new ObjectId(epId);

		// first time through
		if (mEpPageState == null || mEpPageState.length() == 0) {
			mEpPageState = "";		// we want a check for not equal to "refresh" to return true
		}
		// Retrieve the post param to determine the operation being performed; a refresh round
		// posts back the operation it keeps.
		mEpOperation = request.getParameter("opName");

		// A missing operation becomes "" so the equals checks below never meet null.
		if (mEpOperation == null || mEpOperation.length() == 0) {
			mEpOperation = "";
		}

		// Check to see if we are in process of doing something
		if (mEpPageState.equals("refresh")) {
			// Only a refresh round polls the server. Any other page state starts the requested
			// operation instead.
			if (isInProcess()) {
				// keep trying to get endpoint state
				if (retryNum < 12) {
					// Starting from 0, retryNum reaches 12 after twelve polls. The next poll that
					// still finds the endpoint in process gives up.
					mEpPageState = "refresh";
					retryNum++;
				} else {
					// Giving up clears both values so the next request acts like a first visit.
					// Message 144 reports the limit of 12.
					mEpOperation = "";		// clear any actions
					mEpPageState = "";		// and  page state
					mEpInformation = JobConsoleMsg.getMsgObject("144", 
							String.valueOf( 12 ) ).localize(locale);
				}
			} else {
				mEpOperation = "";
				// The operation has finished. "openerReload" goes to the JSP instead of "refresh",
				// which ends polling.
				mEpPageState = "openerReload";
				mEpInformation = JobConsoleMsg.getMsgObject("145").localize(locale);
			}
		} else {
			// A first visit or any non-refresh state starts the operation and moves the page into
			// refresh mode.
			initiateAction();
		}

		// Place the data into the request to pass back into jsp
		request.setAttribute("epId", epId);
		request.setAttribute("opName",  mEpOperation);
		request.setAttribute("pageState", mEpPageState);
		request.setAttribute("infoString", mEpInformation);
		request.setAttribute("retryNum", String.valueOf(retryNum));

	}

	public ActionForward getActionForward(ActionMapping mapper, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		return new ActionForward(FORWARD_URL);
	}

	protected boolean isInProcess() throws ApplicationException {
		boolean inProcess = false;

		mEpBundle = getEndpointBundle( getEpOps(), mEpId );
		// The bundle is fetched again on every poll, so each round sees the server's current
		// state. bringOnline waits until the endpoint is running, and takeOffline until it is
		// stopped. Any other operation, resetStats included, is never in process, so its first
		// refresh ends polling.
		EndpointState epState = mEpBundle.getEndpointState();
		// take offline is triggered until the endpoint is stopped 		
		if ((mEpOperation.equals("bringOnline") && !epState.isRunning())
			|| (mEpOperation.equals("takeOffline") && !isEndpointStopped(epState))) {
			inProcess = true;
		} 
		return inProcess;
	}

	/**
	 * Request operation changes based on current endpoint state.
	 */
	protected void initiateAction() throws  ApplicationException, RemoteException  {

		try {
			if (mEpOperation.equals("takeOffline")) {
				// Special Case: Stop the endpoint
				mEpInformation = JobConsoleMsg.getMsgObject("148").localize(locale);
				getEpOps().stopEndpoint(mEpId);
			} else if (mEpOperation.equals("bringOnline")) {
				// Special Case: Start the endpoint
				mEpInformation = JobConsoleMsg.getMsgObject("150").localize(locale);
				getEpOps().startEndpoint(mEpId);
			} else if (mEpOperation.equals("resetStats")){
				// Special Case: Reset the Stats
				mEpInformation = JobConsoleMsg.getMsgObject("163").localize(locale);
				getEpOps().resetStatistics( new ObjectId[] {mEpId} );
			}  

			// The wait text from message 149 (with 5) is appended to the message the operation
			// set. With an unknown or empty operation, the incoming infoString is kept instead,
			// and the page still switches to refresh.
			mEpInformation = (new StringBuffer()).append(mEpInformation).
				append(JobConsoleMsg.getMsgObject("149",
					String.valueOf(5) ).localize(locale) 
				).toString();
			mEpPageState = "refresh";
		} catch( CMSException cmse ) {
			// CMSException from the endpoint calls is rethrown as an ApplicationException for the
			// framework.
			throw ApplicationException.getOne( this, cmse );
		}  		
	}

	protected final boolean isEndpointStopped(EndpointState state) {
		// A suspended or standby endpoint does not count as stopped. Only none of the three states
		// means stopped.
		if ((!state.isSuspended()) && (!state.isRunning()) && (!state.isStandby())) {
			return true;
		} else {
			return false;
		}
	}
}
