package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisherReport;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads abort details for the first selected AutoPublishItem into request attributes for the abort
 * detail page.
 */
public class AutoPublishReportAbortDetailLoadAction extends JobReportAction
{
  /**
   * These are request attribute names shared with the detail page. Changing one means changing
   * what the page reads.
   */
  public static final String REQ_ATTR_ABORT_DETAIL_LIST = "vgnAbortDetailList";
  public static final String REQ_ATTR_ABORT_DETAIL_MO = "vgnAbortDetailManagedObject";
  public static final String REQ_ATTR_ABORT_DETAIL_ITEM = "vgnAbortDetailItem";
  
  /**
   * Forward to autoPublishReportAbortDetail
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    return mapping.findForward("autoPublishReportAbortDetail");
  }
  
  /**
   * Only selectedIds[0] is used; any further selections are ignored.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
    AuthorizationException, IOException, ServletException
  {
    // Get the AutoPublishItem id
    String[] selectedIds = ButtonURLAction.getSelectedIdsFromRequest(request);
   
    // Get a handle on the AutoPublisherReport bean
    AutoPublisherReport apr = AutoPublisherReport.getReport();
    
    // An absent or empty selection is raised as OBJECT_NOT_FOUND_ERROR, not as a validation error.
    // The report bean has already been fetched by this point.
    if (selectedIds == null || selectedIds.length == 0)
    {
      MsgObject mo = ServiceProviderJobMsg.getMsgObject("151");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo, null);
    }            
    
    // Get the AutoPublishItem corresponding to the selected id.  It will be
    // useful for displaying on the status page.
    ObjectId objId = new ObjectId(selectedIds[0]);
    AutoPublishItem ari = AutoPublishItem.findById(objId);
    if (ari == null)
    {
      MsgObject notFound = ServiceProviderJobMsg.getMsgObject("180");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, notFound, null);
    }
    // The item is stored before the ManagedObject lookup, so the page receives it even if that
    // lookup adds nothing.
    request.setAttribute(REQ_ATTR_ABORT_DETAIL_ITEM, ari);
    
    // Get the ManagedObject corresponding to the AutoPublishItem's ManagedObject reference.
    // This may be useful for displaying something on the status page.
    ManagedObject mo = ManagedObject.findByContentManagementId(ari.getItem());
    request.setAttribute(REQ_ATTR_ABORT_DETAIL_MO, mo);
    
    // get the list of the detailed abort information corresponding to the given
    // AutoPublishItem id.  The AutoPublishReport object is just there to get the list
    IPagingList list = apr.getFailedEnlistmentAbortDetails(new ObjectId(selectedIds[0]));
    // The page receives a plain List rather than the IPagingList.
    List abortDetailList = list.asList(); 
    
    // put the collection into the request so the JSP page can get to it
    request.setAttribute(REQ_ATTR_ABORT_DETAIL_LIST, abortDetailList);    
  }
}
