package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action extends the AutoPublishReportLoadAction to create a list 
 * view bean that is configured with the AutoPublishReportAdminServiceProvider 
 * instead of the AutoPublishReportServiceProvider.
 */
public class AutoPublishReportLoadAdminAction extends AutoPublishReportLoadAction
{
	/**
     * Gets the action forward to the new page
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @return The action forward
     */
    public ActionForward getActionForward (ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
		// Forwards to the admin report page instead of the one used by the parent class.
		return mapping.findForward("autoPublishReportAdmin");
    }

    
    /**
     * Creates the list view bean for this provider.
     * 
     * @param request Current http servlet request
     * @return A list view bean suitable for displaying jobs in this service provider.
     */
    protected ListViewBean createListViewBean(HttpServletRequest request)
    {
    	// This override replaces the parent's createListViewBean rather than calling it. Any
    	// setting added to the parent must be repeated here if the admin view needs it.
    	ListViewBean lvb = PublishUtils.createBaseListViewBean(request, 0);
    	lvb .setName("vgnPublishForm"); 
    	// This is the only provider difference from the parent bean.
    	lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.AutoPublishReportAdminServiceProvider");
    	lvb.setLogicalPath("/AutoPublish Admin Report");   			
    	// Toolbar and selector visibility are left as the base bean sets them.
    	return lvb;
    }
}
