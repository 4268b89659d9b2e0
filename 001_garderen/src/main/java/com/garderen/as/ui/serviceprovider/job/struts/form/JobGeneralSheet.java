package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.action.NewJobAction;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * General job property sheet getters and setters class
 */
public class JobGeneralSheet extends BasePropertySheet {
    
    private static Category log = Category.getInstance(JobGeneralSheet.class.getName());
    
    private String jobName = null;

    private String jobDescription = null;

    /**
     * The array of selected object ids from the console.
     */
    private String[] selectedIds = null;

    /**
     * The site id.
     */
    private String siteId = null;

    /**
     * The channel id.
     */
    private String channelId = null;

    /**
     * The type of content.
     */
    private String typeOfContent = null;

    /**
     * The action.
     */
    private String action = null;

    private Site site;

    private List inputMap;

    /**
     * Get the selected ids.
     * 
     * @return The string[] containing the selected ids.
     */
    public String[] getSelectedIds() {
        return selectedIds;
    }

    /**
     * @return Returns the siteId.
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * @param pSiteId
     *            The siteId to set.
     */
    public void setSiteId(String pSiteId) {
        siteId = pSiteId;
    }

    /**
     * @param pTypeOfContent
     *            The typeOfContent to set.
     */
    public void setTypeOfContent(String pTypeOfContent) {
        typeOfContent = pTypeOfContent;
    }

    /**
     * @return Returns the typeOfContent.
     */
    public String getTypeOfContent() {
        return typeOfContent;
    }

    /**
     * @param pAction
     *            The action to set.
     */
    public void setAction(String pAction) {
        action = pAction;
    }

    /**
     * @return Returns the action.
     */
    public String getAction() {
        return action;
    }

    /**
     * @return Returns the jobName.
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * @param pJobName
     *            The jobName to set.
     */
    public void setJobName(String pJobName) {
        jobName = pJobName;
    }

    /**
     * @return Returns the jobDescription.
     */
    public String getJobDescription() {
        return jobDescription;
    }

    /**
     * @param pJobDescription
     *            The jobDescription to set.
     */
    public void setJobDescription(String pJobDescription) {
        jobDescription = pJobDescription;
    }

    /**
     * @return Returns the channelId.
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @param channelId
     *            The channelId to set.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * @return Returns the site.
     */
    public Site getSite() {
        return site;
    }

    /**
     * @param site
     *            The site to set.
     */
    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * @return Returns the inputMap.
     */
    public List getInputMap() {
        return inputMap;
    }

    /**
     * @param inputMap
     *            The inputMap to set.
     */
    public void setInputMap(List inputMap) {
        this.inputMap = inputMap;
    }

    /**
     * Method to initialize the general tab with values.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
        
        super.doInit(mapping, page, request, errors);
        page.setObjectName(ServiceProviderJobMsg.getMsgObject("3").localize(getLocale()));
        
        // Retrieve the selected objects.
        selectedIds = (String[]) page.getAttribute("consolePropertyObjectIds");
        
        // Retrieve the action.
        String pAction = (String) request.getAttribute(NewJobAction.ACTION);
        if (pAction != null) {
            setAction(pAction);
            // The action is also stored on the page, so it stays available from the page and not
            // only from this request.
            page.setAttribute(NewJobAction.ACTION, pAction);
        }
        
        // Retrieve the content type.
        String pContent = (String) request.getAttribute(NewJobAction.TYPE);
        if (pContent != null)
            setTypeOfContent(pContent);
        
        // Retrieve the current channel id.
     
         if(typeOfContent.equals("content")){
            String[] path = (String[]) page.getAttribute("consolePropertyObjectPathTokens");
            // The channel id is the last console path token. For tokens {"x", "y", "z"} it is "z".
            setChannelId(path[path.length - 1]);
         }
        
        // Retrieve the site id.
        siteId = (String) request.getAttribute("SiteId");
        // site is replaced only when the request carries a SiteId; otherwise the site from an
        // earlier init is kept.
        if (siteId != null)
            setSite(PublishUtils.retrieveSite(siteId));

        // Build a default Job name based on the site name if we don't already have a name
        if (getJobName() == null || getJobName().trim().length() == 0) {
            setJobName(PublishUtils.autogenerateJobName(site.getName()));
        }
        
        
        
        //By default, use the site settings.
        AdvancedJobSettingsForm advJobForm= new AdvancedJobSettingsForm();
        // The advanced settings start from the site's own autoprune and unapproved content policy,
        // so site defaults apply unless changed later.
        advJobForm.setAutoPrune(site.isAutoprune());
        advJobForm.setJobUnapprovedContentPolicy(site.getUnapprovedContentPolicy());
        advJobForm.setContentType(pContent);
        
        // Store the form in the session.
        VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
        // The session is requested with creation allowed. If it still comes back null, the init
        // fails with INVALID_SESSION.
        if (vgnSession == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // This key must match the one JobPersistor reads and then removes on commit.
        vgnSession.setAttribute("vgnAdvancedJobSettingsForm", advJobForm);
        
        // inputMap holds the List built from the site, and JobPersistor later passes it to
        // buildWorkflowInputMap.
        List inputList = PublishUtils.buildInputList(site);
        setInputMap(inputList);
    }
    
    
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
        
        ActionErrors errors = super.validateSubmit(mapping, request);
        
        // PROPERTY FIELD : Name
        String jobName = getJobName();
        // A whitespace-only name is rejected like a null one. The error is keyed by
        // ValidationException's class name.
        if (jobName == null || jobName.trim().length() == 0){
            MsgObject tmp = ServiceProviderJobMsg.getMsgObject("24");
            errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
            if (log.isDebugEnabled()) {
                log.debug("Job name failed validation with error: " + tmp.localize());
            }
        } else {
            // Only a valid name marks the sheet dirty. A failed check leaves the dirty flag as it
            // was.
            setDirty(true);
        }
        return errors;
    } 
}
