/*
 * Shows the items of one exclusion status of a job report. Unlike JobReportAction, doPerform
 * fetches no report and works only from the posted JobReportForm. It localizes the status name and
 * description into the form, stores a ListViewBean under JOB_REPORT_DETAIL_KEY, and copies the
 * dirty flag from the request. The list view receives its job and status through a
 * RequestParameters object whose user object maps JobReportAction's job id and status keys.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobReportForm;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that shows the items of one exclusion status of a job report
 */
public class JobReportDetailAction
    extends JobReportAction
{
  public static final String JOB_REPORT_DETAIL_KEY = "vgnJobReportDetail";

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
  {
    // set page
    return mapping.findForward(MAPPING_JOB_REPORT_DETAIL_JSP);
  }

  public void doPerform(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response,
      ActionErrors newErrors) throws ApplicationException, ValidationException,
        AuthorizationException, IOException, ServletException
  {
  	JobReportForm jrf = (JobReportForm) form;
    // An unknown status string yields null; it is then shown raw as the summary and the detail is
    // left as posted.
    JobItemStatus jis = JobItemStatus.getInstance(jrf.getExclusionStatus());


    if (jis != null)
    {
    	jrf.setSummary(jis.toMsgObject().localize(request.getLocale()));
    	jrf.setDetail(jis.getDescription().localize(request.getLocale()));
    }
    else
    {
    	jrf.setSummary(jrf.getExclusionStatus());
    }
    request.setAttribute(JOB_REPORT_DETAIL_KEY, createListViewBean(request, (JobReportForm) form));

  	// The dirty parameter arrives on the forward path written by JobReportApproveAction; only the
  	// exact string "true" marks the form dirty, and anything else, including absence, resets it to
  	// "false".
  	String dirtyAttr = request.getParameter(REQ_PARAM_DIRTY_FORM);

  	if (dirtyAttr != null && dirtyAttr.equals(Boolean.TRUE.toString()))
  	{
  		jrf.setDirty(Boolean.TRUE.toString());
  	}
  	else
  	{
  		jrf.setDirty(Boolean.FALSE.toString());
  	}

  }

  private ListViewBean createListViewBean(HttpServletRequest request, JobReportForm jrf)
  {
  	RequestParameters rp = new RequestParameters();
  	HashMap rpInfo = new HashMap();
  	// The job id goes in as an ObjectId built from the form's string, under the same key
  	// JobReportAction reads as a request parameter.
  	rpInfo.put(JobReportAction.REQ_PARAM_JOB_ID, new ObjectId(jrf.getJobId()));
  	rpInfo.put(JobReportAction.REQ_PARAM_JOB_STATUS, jrf.getExclusionStatus());
  	rp.setUserObject(rpInfo);

  	// set request param object for a job report
  	request.setAttribute("vgnJobReportDetailRequestParamaterObject", rp);

  	// Base bean from PublishUtils; the setters below name it after the form attribute and bind it
  	// to the job report service provider.
  	ListViewBean lvb = PublishUtils.createBaseListViewBean(request,
				260);

  	// set properties of list view bean
  	lvb.setName(getFormName());
  	lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.JobReportServiceProvider");
  	lvb.setLogicalPath( "/Job Report");

  	return lvb;
  }

  /**
   * Returns the same attribute name as JobReportAction; it also names the list view bean built
   * above.
   */
  protected String getFormName() {
	return REQ_ATTR_JOB_FORM;
}
}
