/*
 * Form for starting a new workflow process from a workflow definition. doInit finds the definition
 * id in the form, then in the page attributes, then in the request attributes, and loads data from
 * that definition's process manager. It marks the form as a new, unchanged process, fills in
 * default priority choices and puts the history-task request parameters on the request. Submit
 * validation uses the same date check as switching sheets, which rejects a timeout before today
 * and moves a timeout of today to the end of that day.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class StartProcess extends WfProcessPropertyBase {
  
  public StartProcess() {
    super( true);
  } 

	/**
	 * Key under which the definition id is looked up in page and request attributes.
	 */
	public static final String WF_START_DEFINITION = "WF_START_DEFINITION";

	public static final String WF_START_PAYLOAD = "WF_START_PAYLOAD";

	public void doInit(ActionMapping mapping, PropertyPage page,
	                   HttpServletRequest request, ActionErrors errors) throws
	    ApplicationException, AuthorizationException, ValidationException {
	  // The locale is set before the parent's initialisation and before the labels below are
	  // localized with getLocale().
	  super.setLocale( VgnLocale.getLocale( request)); 
	  super.doInit( mapping, page, request, errors); 
	
	  page.setObjectName(ServiceProviderWorkflowMsg.getMsgObject("59").localize(getLocale()));
	
	  try {
	    WfDefinition def;
	
	    // The definition is loaded only when no id is known yet, so initialising again on the same
	    // form keeps the loaded and edited values.
	    if (definitionId == null) {
	      //First check in PropertyPage attribute map
	      definitionId = (String) page.getAttribute(WF_START_DEFINITION);
	
	      if (definitionId == null) {
	        //Then Request attribute map
	        definitionId = (String) request.getAttribute(WF_START_DEFINITION);
	
	        // The request's value is copied onto the page so later look-ups find it there; a null
	        // value is stored too.
	        page.setAttribute(WF_START_DEFINITION, definitionId);
	      }
	
	      // This ValidationException matches none of the catch clauses below, so it reaches the
	      // caller unwrapped.
	      if (definitionId == null || definitionId.length() == 0) {
	        MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("144",
	            definitionId);

	        throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
	      }
	
	      def = (WfDefinition) getCMS().findObjectById(new ObjectId(definitionId));
	
	      loadDefinitionData(def.getProcessMgr());
	
	      // Marks the form as a process that does not exist yet, and setDirty(false) then records
	      // the just-loaded values as unchanged.
	      setProcessId("NEW_PROCESS");
	
	      setDirty(false);
	
	      // Priority values 1, 0 and -1 match by position with the three labels added below; both
	      // lists are filled only while empty, so initialising again adds no duplicates.
	      if (priorityOptions.isEmpty()) {
	        priorityOptions.add(Integer.toString(1));
	        priorityOptions.add(Integer.toString(0));
	        priorityOptions.add(Integer.toString(-1));
	      }
	
	      if (priorityOptionsLabels.isEmpty()) {
	        priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("127").
	                                  localize(getLocale()) );
	
	        priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("128").localize(getLocale()));
	
	        priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("129").localize(getLocale()));
	      }
	    }
	
	    Object o = this.getRequestParametersForHistoryTasks();
	    
	    request.setAttribute("HISTORY_TASKS_REQ_PARMS", o);
	  } catch (RemoteException re) {
	    MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
	    throw ApplicationException.getOne(this, mo, re);
	  } catch (CMSException cmsE) {
	    throw ApplicationException.getOne(this, cmsE);
	  } catch (ConfigException ce) {
	    throw ApplicationException.getOne(this, ce);
	  } catch (SPFException spfE) {
	    throw ApplicationException.getOne(this, spfE);
	  }
	}

	public ActionErrors validateSubmit(ActionMapping mapping,
	                                   HttpServletRequest request) {

		// Submitting applies the same timeout check as switching sheets.
		return validateSwitch(mapping, request);

	}

	public ActionErrors validateSwitch(ActionMapping mapping,
	                                   HttpServletRequest request) {

    ActionErrors errors = new ActionErrors();

    // If the timeout is null we do not need to validate
    if (timeout == null) {
      return errors;
    }

    // Formatting and then parsing both dates cuts them down to the fields the format shows, so the
    // comparison works at that precision; with a day-only format, a 14:30 timeout becomes midnight
    // of its day.
    DateFormat df = DateSelectorUtil.getDateFormat(com.garderen.util.VgnLocale
        .getLocale(request));
    String now = df.format(new java.util.Date());
    String timeoutString = df.format(this.timeout);
    Date timeoutVal = null;
    Date today = null;

    try {
      timeoutVal = df.parse(timeoutString);
      today = df.parse(now);
    } catch (java.text.ParseException e) {
      VgnActionError error = new VgnActionError(ServiceProviderWorkflowMsg
                                                .getMsgObject("93"));
      errors.add(ValidationException.class.getName(), error);
      return errors;
    }

    Calendar todaysDate = Calendar.getInstance(VgnLocale.getLocale(request));
    Calendar timeoutDate = Calendar
        .getInstance(VgnLocale.getLocale(request));

    todaysDate.setTime(today);
    timeoutDate.setTime(timeoutVal);

    // Only the truncated copies are compared; a timeout on a later day keeps its original value
    // unchanged.
    if (timeoutDate.before(todaysDate)) {
      VgnActionError error = new VgnActionError(ServiceProviderWorkflowMsg
                                                .getMsgObject("92"));
      errors.add(ValidationException.class.getName(), error);
    } else {
      if (timeoutDate.equals(todaysDate)) {

        // A timeout on the current day is moved to the end of that day; for example, midnight
        // becomes 23:59:59, and the result is written back to the form's timeout.
        timeoutDate.add(Calendar.HOUR, 23);
        timeoutDate.add(Calendar.MINUTE, 59);
        timeoutDate.add(Calendar.SECOND, 59);
        
              this.timeout = timeoutDate.getTime();
      }
    }

    return errors;
  }
}
