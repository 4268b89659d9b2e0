/*
 * Commits the general job property sheet as a publishing job and launches it. It reads the sheet's
 * site and resolves it to a SiteRef for a DeploymentClient. It takes the advanced settings that
 * JobGeneralSheet.doInit stored in the session, or uses a blank AdvancedJobSettingsForm if none
 * are there. It then builds the job definition from a NewJobForm copy of the sheet, creates and
 * launches the job, and records the job id in the result. Failures are added to actionErrors under
 * JOB_COMMIT_ERROR instead of being thrown, and the same result object is returned in every case.
 */
package com.garderen.as.ui.serviceprovider.job.struts.logic;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.InvalidJobItem;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.JobGeneralSheet;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Creates and launches a publishing job from the general job property sheet.
 */
public class JobPersistor implements PropertySheetPersistor {

    private static final Category logger = Category.getInstance(JobPersistor.class.getName());
    
    /**
     * Every error this persistor reports is added to ActionErrors under this property key.
     */
    public static final String JOB_COMMIT_ERROR = "jobCommit";
    
    
    /**
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(com.garderen.as.ui.common.property.PropertyPage,
     *      org.apache.struts.action.ActionErrors,
     *      javax.servlet.http.HttpServletRequest,
     *      com.garderen.as.ui.common.property.PersistorResult)
     */
    public PersistorResult doCommit(PropertyPage propertyPage, ActionErrors actionErrors, HttpServletRequest httpServletRequest, PersistorResult result) throws AuthorizationException, ApplicationException, ValidationException {

        JobGeneralSheet jsSheet = (JobGeneralSheet) propertyPage.getSheet(JobGeneralSheet.class);
        jsSheet.getAction();
        jsSheet.getTypeOfContent();
        Site site = jsSheet.getSite();
        AdvancedJobSettingsForm advJobForm= new AdvancedJobSettingsForm();

        // Without a site there is nothing to deploy to, so message "34" is reported and the result
        // is returned with no object id set.
        if (site == null) {
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
            handleErrors(ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this,  mo), actionErrors, "34");
            return result;
        }

        ManagedObjectVCMRef sitemoVCMRef = null;
        SiteRef sr = null;
        // The DeploymentClient is bound to the site's managed object, reached through its content
        // management id. A RemoteException here is reported with the same key "34" as a missing
        // site.
        try {
            sitemoVCMRef = site.getContentManagementId();
            sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());
        } catch (RemoteException re) {
            
            handleErrors(re, actionErrors, "34");
            return result;
        } 
        
        //See if the advanced job settings has any value from the Default advanced Job settings
        VgnSession vgnSession = VgnSessionMgr.getSession(httpServletRequest, false);
        
        if (vgnSession != null && vgnSession.getAttribute("vgnAdvancedJobSettingsForm")!=null){
        	advJobForm=(AdvancedJobSettingsForm)vgnSession.getAttribute("vgnAdvancedJobSettingsForm");
        	vgnSession.removeAttribute("vgnAdvancedJobSettingsForm");
        }
        
        // The sheet is copied into a NewJobForm because that is the form type createJobDefinition
        // takes.
        DeploymentJobDefinition jobDef = PublishUtils.createJobDefinition(convertSheetToJobForm(jsSheet),advJobForm);
        DeploymentClient dc = new DeploymentClient(sr);
        
        try {
            // The object id is set on the result only if both createJob and launchJob return
            // normally. The launch inputs come from the sheet's input list combined with the
            // request.
            ObjectId jobId = dc.createJob(jobDef);
            dc.launchJob(jobId, PublishUtils.buildWorkflowInputMap(jsSheet.getInputMap(), httpServletRequest));
            result.setObjectId(jobId.toString());
          
            
        } catch (ValidationException e) {
            
            MsgObject msgObject;
            // Get the invalid job report from the DC.
            InvalidJobReport report = dc.getInvalidJobReport();

            // Fatal items take precedence, and non-fatal items are listed only when there are no
            // fatal ones.
            if (report != null) {

                // Get the list of items in the invalid item result.
                InvalidJobItem[] ijArray = report.getFatalItems();
                if (ijArray.length == 0)
                    ijArray = report.getNonFatalItems();
                int numInvalidItems = ijArray.length;
                StringBuffer errMsgBuf = null;
                
                // If we have invalid item, let's build nice string and pass it
                // as an error.
                if (numInvalidItems > 0) {
                    
                    // At most 12 items are listed. For example, 15 invalid items give 12 "name,
                    // item" lines followed by "...and 3 more."
                    int numItemsToReport = numInvalidItems > 12 ? 12 : numInvalidItems;
                    String separator = System.getProperty("line.separator");
                    
                    // The buffer starts with one separator, and each item adds another before its
                    // line. The list therefore begins with a blank line, setting it apart from the
                    // message text.
                    errMsgBuf = new StringBuffer(separator);
                    for (int i = 0; i < numItemsToReport; i++) {

                        
                        InvalidJobItem ijItem = ijArray[i];
                        errMsgBuf.append(separator);
                        errMsgBuf.append(ijItem.getName());
                        errMsgBuf.append(", ");
                        errMsgBuf.append(ijItem.getItem().toString());

                    }
                    
                    // Create the last error message line.
                    int numItemsNotReported = numInvalidItems - numItemsToReport;
                    if (numItemsNotReported > 0) {
                        errMsgBuf.append(separator);
                        errMsgBuf.append("...and " + numItemsNotReported + " more.");
                       
                    }
                }

                // If both item arrays are empty, errMsgBuf is still null when it is passed as the
                // message argument.
                Object[] msgArgs = { errMsgBuf };
                msgObject = ServiceProviderJobMsg.getMsgObject("22", msgArgs);
                actionErrors.add(JOB_COMMIT_ERROR, new VgnActionError(msgObject));
             
            } else {
                // With no report, the exception's class and localized message are shown under
                // generic message "7".
                handleErrors(e, actionErrors, "7");
            }
            
        }catch (Exception e) {
            // Every other exception from creating or launching the job is reported the same way as
            // a ValidationException without a report.
            handleErrors(e, actionErrors, "7");
        } 
        
        return result;
    }

    /**
     * Looks up the message for the given key, adding the exception's class and localized message
     * as arguments when there is an exception. It logs the message, with the stack trace in that
     * case, and adds it under JOB_COMMIT_ERROR.
     */
    private void handleErrors(Exception e, ActionErrors actionErrors, String error) {
        String mkey = error;
        MsgObject msg = null;

        if (e == null) {
            msg = ServiceProviderJobMsg.getMsgObject(mkey);
            logger.error(msg);
        } else {
            msg = ServiceProviderJobMsg.getMsgObject(mkey, e.getClass().toString(), e.getLocalizedMessage());
            logger.error(msg, e);
        }

        actionErrors.add(JOB_COMMIT_ERROR, new VgnActionError(msg));
    }

    /**
     * Copies nine sheet fields by reference: the form's selectedIds array, inputMap list and Site
     * are the sheet's own objects, since the NewJobForm setters assign directly.
     */
    private NewJobForm convertSheetToJobForm(JobGeneralSheet js) {

        NewJobForm jf = new NewJobForm();
        jf.setAction(js.getAction());
        jf.setChannelId(js.getChannelId());
        jf.setContentType(js.getTypeOfContent());
        jf.setInputMap(js.getInputMap());
        jf.setJobDescription(js.getJobDescription());
        jf.setJobName(js.getJobName());
        jf.setSelectedIds(js.getSelectedIds());
        jf.setSite(js.getSite());
        jf.setSiteId(js.getSiteId());
        return jf;
    }
       
}
