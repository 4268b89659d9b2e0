package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.action.WfDefinitionBrowserBase;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for a site's deployment settings: workflow process, publish policy, taxonomy
 * status and the ordered stage list with one AutoPublisher per stage. Stage edits live in
 * stageItems between requests, so the initialized and changedAssocs flags decide whether they come
 * from the site, the request or the last addStage/removeStage.
 */
public class SiteDeploymentForm extends BasePropertySheet implements Serializable {

    // Logger
    private static Category log = Category.getInstance(SiteDeploymentForm.class.getName());
    private String workflowProcess;
    private String workflowProcessName = "";
    private String workflowProcessStringId;
    private String taxStaleAlert;
    private String taxLastModTime;
    private VCMGUID workflowProcessId;
    private String id;
    private String vcmId = "";
    private SiteStageForm[] stageItems;
    private boolean taxStale;
    private String currentTab;
    private boolean initialized = false;
    private boolean changedAssocs;

    // By default it's manual
    private String policy = PublishPolicy.MANUAL_STR;

    // The policy the site had when the form was initialized.
    private String originalPolicy = PublishPolicy.MANUAL_STR;

    private boolean customPolicyEnabled = false;

    /**
     * Flag determines if we submit all available content before committing it.
     */
    private String submitContentOnCommit = "";

    /**
     * Holds the information related to the scheduled policy notification.
     */
    private String scheduledPolicyNotification = "";

    /**
     * Holds the information related to the automatic policy notification.
     */
    private String automaticPolicyNotification = "";

    /**
     * Stays null for a new site, because doInit fills it only when the site is not new.
     */
    private DeploymentClient.PublishedCtInfo publishedCtInfo;

    // Constants
    public static final String SUFFIX_STAGE_NAME = "_stageName";
    /**
     * Like SUFFIX_STAGE_NAME above, each suffix is appended to a stage id taken from
     * REQUEST_PARAM_STAGES to name one request parameter, e.g. id "abc" reads
     * "abc_harvestInterval".
     */
    public static final String SUFFIX_STAGE_ORDER = "_stageOrder";
    public static final String SUFFIX_ENABLED = "_harvestEnabled";
    public static final String SUFFIX_EXPANDED = "_isHarvesterExpanded";
    public static final String SUFFIX_INTERVAL = "_harvestInterval";
    public static final String SUFFIX_MAX_ITEMS = "_harvestMaxItems";
    public static final String SUFFIX_MAX_JOBS = "_harvestMaxJobs";
    public static final String SUFFIX_FAILED_ITEMS_WARNING = "_harvestFailedItemsWarning";
    public static final String SUFFIX_FAILED_ITEMS_ERROR = "_harvestFailedItemsError";
    public static final String SUFFIX_FAILED_JOBS_WARNING = "_harvestFailedJobsWarning";
    public static final String SUFFIX_FAILED_JOBS_ERROR = "_harvestFailedJobsError";
    public static final String SUFFIX_UNPUBLISH_NOTIFICATION = "_harvestUnpublishNotification";
    /**
     * Comma-separated list of stage ids; its order sets the order of the stage items built from
     * the request.
     */
    public static final String REQUEST_PARAM_STAGES = "vgnStages";
    /**
     * Combined with the page by PropertyUtils.getUniqueSessionKey so each page gets its own filter
     * key.
     */
    private static final String FILTER_KEY = "_filterKey_";
    private String pageFilterKey = "";
    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doLoad(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Loading Site Deployment Form");
        }
        super.doLoad(mapping, page, request, errors);
        // Registered after super.doLoad so the client-side check runs on every submit of this
        // sheet.
        addEventHandler(EventHandlerType.ONSUBMIT, "validateAutopublisherData(cmdStr)");
    } /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException {
        super.doInit(mapping, page, request, errors);
        // Runs before the site check so the filter key and session parameters exist even for a new
        // site; throws if there is no session.
        initializeSessionVariables(page, request);
        SiteData siteData = null;
        // Get the site object
        Site site = (Site) page.getAttribute("VgnSite");

        if (site != null) {
            // Loads from the site only once, so values the user changed on other tabs are not
            // overwritten on later passes.
            if (!initialized) {
                siteData = site.getData();
                // A workflow already chosen in the form is kept; only an empty form takes the
                // site's workflow and policy.
                if (siteData != null && getWorkflowProcessId() == null) {
                    // populate fields
                    VCMGUID wfGUID = siteData.getWfDeployId();
                    if (wfGUID != null) {
                        setWorkflowProcessStringId(wfGUID.toString());
                    }

                    PublishPolicy policy = siteData.getPublishPolicy();
                    if (policy != null) {
                        String policyStr = siteData.getPublishPolicy().toString();
                        setPolicy(policyStr);
                        // Keeps the policy as loaded so it can later be told apart from what the
                        // user selects.
                        setOriginalPolicy(policyStr);
                        // Set if the user has access to custom policy
                        try {
                            // If the config lookup fails, the error is logged and custom policy
                            // stays disabled.
                            setCustomPolicyEnabled(ConfigUtil.isCustomPolicyEnabled());
                        } catch (ConfigException ce) {
                            MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
                            log.error(msg, ce);
                        }
                    }
                }
                // We need to initialize stage information only on initial entry.
                setStageItems(initializeSiteStageItems(site));
                // Set initialized flag
                initialized = true;
            } // Note: we are setting vcmId field every time to show the updated VCMId if any
            // Refreshed on every pass, outside the initialized guard, so a newly assigned id shows
            // up.
            if (site.getContentManagementId() != null) {
                vcmId = site.getContentManagementId().getId();
            }
            // Taxonomy status and published content types are only read for sites that already exist.
            if (!site.isNew()) {
                try {
                    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

                    Date taxModTime = taxOps.getLastModTime();
                    String taxModTimeStr = taxModTime == null ? null : taxModTime.toString();

                    Locale locale = VgnLocale.getLocale(request);
                    if (taxModTimeStr == null || taxModTimeStr.length() == 0) {
                        taxModTimeStr = ServiceProviderSiteMsg.getMsgObject("145").localize(
                            locale);
                    }
                    setTaxLastModTime(taxModTimeStr);

                    setTaxStale(taxOps.isTaxonomyStale(site));
                    // Picks the alert text by whether the taxonomy is stale for this site.
                    String stalekey = isTaxStale() ? "15" : "13";
                    String stalemsg = ServiceProviderSiteMsg.getMsgObject(stalekey).localize(locale);
                    setTaxStaleAlert(stalemsg);

                    DeploymentClient dc = new DeploymentClient(new SiteRef(site));
                    publishedCtInfo = dc.getPublishedContentTypeInfo();
                } catch (Exception ex) {
                    MsgObject mo = ServiceProviderSiteMsg.getMsgObject("48", ex
                        .getMessage());
                    // Any failure while reading taxonomy state or the published content types,
                    // including runtime errors, becomes an ApplicationException.
                    throw ApplicationException.getOne(this, mo, ex);
                }
            }
        } else {
            // With no site, only an empty stage list is supplied, so the page never sees null
            // stage items.
            if (getStageItems() == null) {
                setStageItems(new SiteStageForm[0]);
            }
            initialized = true;
        }
    } /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException {
        super.doPopulate(page, request, errors);
        SiteDeploymentForm sdf = (SiteDeploymentForm) page.getSheet(SiteDeploymentForm.class);

        // Unless the stage associations were just changed through addStage/removeStage,
        // rebuild the stage items from the request parameters.
        if (!isChangedAssocs()) {
            SiteStageForm[] siteStages = populateStageDataFromForm(page, request);
            // A request without stage ids yields null; the current items are kept.
            if (siteStages != null) { // never over-write the stage items with a null
                sdf.setStageItems(siteStages);
            } else if (getStageItems() == null) { // neither has been initialized
                // With nothing stored and nothing posted, clearing the flag lets the next doInit
                // load the stages from the site.
                initialized = false;
            }
        } else {
            setChangedAssocs(false); // Resets to "false".
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#getRequiredCapabilities()
     */
    public Capability[] getRequiredCapabilities() {
        return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
    } /**
     * @return Returns the workflowProcess.
     */
    public String getWorkflowProcess() {
        return workflowProcess;
    } /**
     * @param process
     *            The workflowProcess to set.
     */
    private void setWorkflowProcess(String process) {
        workflowProcess = process;
    } /**
     * @param n
     *            The workflowProcessName to set.
     */
    private void setWorkflowProcessName(String n) {
        workflowProcessName = n;
    } /**
     * @return Returns the workflowProcessName.
     */
    public String getWorkflowProcessName() {
        return workflowProcessName;
    } /**
     * @return Returns the workflowProcessStringId.
     */
    public String getWorkflowProcessStringId() {
        return workflowProcessStringId;
    } /**
     * @return Returns the workflowProcessId.
     */
    public VCMGUID getWorkflowProcessId() {
        return workflowProcessId;
    } /**
     * @param workflowProcessId
     *            The workflowProcessId to set.
     */
    public void setWorkflowProcessId(VCMGUID workflowProcessId) {
        this.workflowProcessId = workflowProcessId;
    } /**
     * @param wfProcessStringId
     *            The workflowProcessStringId to set.
     */
    public void setWorkflowProcessStringId(String wfProcessStringId) {
        workflowProcessStringId = wfProcessStringId;
        // Looks up the display name and project path before the id is parsed.
        setQualifiedObjectNameById(workflowProcessStringId);
        // A null or empty id leaves the previous workflowProcessId in place.
        if (wfProcessStringId != null && wfProcessStringId.length() > 0) {
            setWorkflowProcessId(new VCMGUID(wfProcessStringId));
        }
    } /**
     * Looks up the workflow process name and project path for the given id.
     * 
     * @param Id
     *            The workflow process id.
     */
    protected void setQualifiedObjectNameById(String Id) {
        if (Id != null && Id.length() > 0) {
            // Lookup failures are only logged; name and path keep their previous values.
            try {
                ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
                flags.setProjectPath();
                flags.setName();

                ProjectItemBundle bundle = (ProjectItemBundle) ConfigUtil.getCMS().getBundle(new ObjectId(Id), flags);
                setWorkflowProcessName(bundle.getName());
                setWorkflowProcess(bundle.getProjectPath());

            } catch (CMSException e) {
                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
                log.error(msg, e);
            } catch (RemoteException e) {
                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
                log.error(msg, e);
            } catch (ConfigException e) {
                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
                log.error(msg, e);
            }
        }
    } /**
     * @return Returns the taxStaleAlert.
     */
    public String getTaxStaleAlert() {
        return taxStaleAlert;
    } /**
     * @param taxStaleAlert
     *            The taxStaleAlert to set.
     */
    public void setTaxStaleAlert(String taxStaleAlert) {
        this.taxStaleAlert = taxStaleAlert;
    } /**
     * @return Returns the taxLastModTime.
     */
    public String getTaxLastModTime() {
        return taxLastModTime;
    } /**
     * @param taxLastModTime
     *            The taxLastModTime to set.
     */
    public void setTaxLastModTime(String taxLastModTime) {
        this.taxLastModTime = taxLastModTime;
    } /**
     * @return Returns the id.
     */
    public String getId() {
        return id;
    } /**
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    } /**
     * @return Returns the vcmId.
     */
    public String getVcmId() {
        return vcmId;
    } /**
     * @param vcmId
     *            The vcmId to set.
     */
    public void setVcmId(String vcmId) {
        this.vcmId = vcmId;
    }

    /**
     * Method getPolicy.
     * 
     * @return String
     */
    public String getPolicy() {
        return policy;
    }

    /**
     * Method setPolicy.
     * 
     * @param policy
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    /**
     * Method getOriginalPolicy.
     * 
     * @return String
     */
    public String getOriginalPolicy() {
        return this.originalPolicy;
    }

    /**
     * Method setOriginalPolicy.
     * 
     * @param originalPolicy
     */
    public void setOriginalPolicy(String originalPolicy) {
        this.originalPolicy = originalPolicy;
    }

    /**
     * Method isCustomPolicyEnabled.
     * 
     * @return boolean
     */
    public boolean isCustomPolicyEnabled() {
        return customPolicyEnabled;
    }

    /**
     * Method setCustomPolicyEnabled.
     * 
     * @param enabled
     */
    public void setCustomPolicyEnabled(boolean enabled) {
        customPolicyEnabled = enabled;
    }

    /**
     * @return Returns the stageItems.
     */
    public SiteStageForm[] getStageItems() {
        return stageItems;
    }

    public String getScheduledPolicyNotification() {
        return scheduledPolicyNotification;
    }

    /**
     * Method setScheduledPolicyNotification.
     * 
     * @param scheduledPolicyNotification
     */
    public void setScheduledPolicyNotification(String scheduledPolicyNotification) {
        this.scheduledPolicyNotification = scheduledPolicyNotification;
    }

    /**
     * Method getAutomaticPolicyNotification.
     * 
     * @return String
     */
    public String getAutomaticPolicyNotification() {
        return automaticPolicyNotification;
    }

    /**
     * Method setAutomaticPolicyNotification.
     * 
     * @param automaticPolicyNotification
     */
    public void setAutomaticPolicyNotification(String automaticPolicyNotification) {
        this.automaticPolicyNotification = automaticPolicyNotification;
    }

    /**
     * Method setSubmitContentOnCommit.
     * 
     * @param submitContentOnCommit
     */
    public void setSubmitContentOnCommit(String submitContentOnCommit) {
        this.submitContentOnCommit = submitContentOnCommit;
    }

    /**
     * Method getSubmitContentOnCommit.
     * 
     * @return String
     */
    public String getSubmitContentOnCommit() {
        return submitContentOnCommit;
    }

    /**
     * @param siteStages
     *            The stages to set.
     */
    public void setStageItems(SiteStageForm[] siteStages) {
        stageItems = siteStages;
    }

    /**
     * @return Returns the taxStale.
     */
    public boolean isTaxStale() {
        return taxStale;
    } /**
     * @param taxStale
     *            The taxStale to set.
     */
    public void setTaxStale(boolean taxStale) {
        this.taxStale = taxStale;
    } /**
     * @return Returns the currentTab.
     */
    public String getCurrentTab() {
        return currentTab;
    } /**
     * @param currentTab
     *            The currentTab to set.
     */
    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    } /**
     * @return Returns the changedAssocs.
     */
    public boolean isChangedAssocs() {
        return changedAssocs;
    } /**
     * @param changedAssocs
     *            The changedAssocs to set.
     */
    public void setChangedAssocs(boolean changedAssocs) {
        this.changedAssocs = changedAssocs;
    } /**
     * @return Returns the initialized.
     */
    public boolean isInitialized() {
        return initialized;
    } /**
     * @param initialized
     *            The initialized to set.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    } /**
     * @param page
     * @param request
     * @throws ValidationException
     */
    private void initializeSessionVariables(PropertyPage page, HttpServletRequest request) throws ValidationException {
        // Initialize the session variable related to the PageFilterKey
        pageFilterKey = PropertyUtils.getUniqueSessionKey(page, FILTER_KEY);
        // Stores the workflow definition parameters in the session and keeps their session key as
        // a page attribute.
        String filterKey = getFilterName(request, pageFilterKey);
        page.setAttribute(pageFilterKey, filterKey);
    } /**
     * Stores the workflow definition request parameters in the session.
     * 
     * @param request
     * @param key
     * @return the session key under which the parameters are stored
     * @throws ValidationException
     */
    private String getFilterName(HttpServletRequest request, String key) throws ValidationException {
        RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters(request, null);
        // Session key is the page key plus "requestParams", e.g. "K" gives "KrequestParams".
        String uniqueKey = new StringBuffer().append(key).append("requestParams").toString();
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // A missing session is reported as a validation error instead of failing on the null.
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        session.setAttribute(uniqueKey, reqParams);
        return uniqueKey;
    }

    /**
     * @return Returns the pageFilterKey.
     */
    public String getPageFilterKey() {
        return pageFilterKey;
    } /**
     * If the site already exists, get the site stage associations and return the site stage items. Otherwise return
     * an empty list of stages.
     * 
     * @param site
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    private SiteStageForm[] initializeSiteStageItems(Site site) throws ApplicationException, AuthorizationException,
        ValidationException {
        SiteData siteData = site.getData();
        SiteStageForm[] stageItems = null;
        // Stages are sorted by their ordering value before any form item is built.
        SiteStageAssocData[] stages = orderStages(siteData.getStageAssocs());

        // If it is a non-new site, get stage data from site stage association
        if (stages != null && site.getContentManagementId() != null) {
            // Publishers are looked up through the site's first SiteRef only.
            AutoPublisher[] apArray = AutoPublisher.findBySite(site.getSiteRefs()[0]);
            stageItems = new SiteStageForm[stages.length];
            HashMap harvesterMap = null;
            if (apArray != null && apArray.length > 0) {
                harvesterMap = new HashMap(apArray.length);
                for (int i = 0; i < apArray.length; i++) {
                    // Publishers are keyed by stage name; if two share a stage name, the later one
                    // wins.
                    harvesterMap.put(apArray[i].getStage(), apArray[i]);
                }
            }
            for (int i = 0; i < stages.length; i++) {
                stageItems[i] = new SiteStageForm();
                stageItems[i].setId(stages[i].getId());
                stageItems[i].setName(stages[i].getStageName());
                stageItems[i].setOrder(String.valueOf(stages[i].getOrdering()));
                if (harvesterMap != null && harvesterMap.containsKey(stages[i].getStageName())) {
                    AutoPublisher ap = (AutoPublisher) harvesterMap.get(stages[i].getStageName());
                    stageItems[i].setAutoPublisher(ap);
                } else {
                    // A stage without a stored publisher gets a fresh one for this site and stage,
                    // with its enabled flag left as the constructor sets it.
                    stageItems[i].setAutoPublisher(new AutoPublisher(site.getSiteRefs()[0], stages[i].getStageName()));
                }
            }
        }
        // Else it is a new site, we initialize with an empty set of stages.
        else {
            stageItems = new SiteStageForm[0];
        }
        return stageItems;
    }

    /**
     * We add a stage to the current members of the site.
     * 
     * @param stage
     * @throws ValidationException
     * @throws ApplicationException
     */
    public void addStage(SiteStageAssocData stage) throws ValidationException, ApplicationException {
        // Get current stage items
        SiteStageForm[] currentSiteStages = getStageItems();
        SiteStageForm[] siteStageForms = new SiteStageForm[currentSiteStages.length + 1];

        // Create a new array of stages
        if (currentSiteStages != null) {
            for (int i = 0; i < currentSiteStages.length; i++) {
                String name = currentSiteStages[i].getName();
                // Check if the stage is already present
                if (name != null && name.equals(stage.getStageName())) {
                    // DO NOT ADD DUPLICATE STAGES
                    return;
                }
                siteStageForms[i] = currentSiteStages[i];
            }
        }

        // Create a new object and add to list
        SiteStageForm ssf = new SiteStageForm();
        ssf.setId(stage.getId());
        ssf.setName(stage.getStageName());
        // create a new auto publisher
        AutoPublisher ap = new AutoPublisher(id == null ? null : new SiteRef(id), ssf.getName());
        ap.setEnabled(true); // automatically mark harvesting as enabled for the newly added stages
        ssf.setAutoPublisher(ap);
        // The new stage always goes last, after the existing ones.
        siteStageForms[currentSiteStages.length] = ssf;
        setStageItems(siteStageForms);
        // Tells the next doPopulate not to rebuild the stages from the request.
        this.changedAssocs = true;
    }

    /**
     * Removes a stage item from the siteStageForms
     * 
     * @param stageId
     * @throws ValidationException
     * @throws ApplicationException
     */
    public void removeStage(String stageId) throws ValidationException, ApplicationException {
        // Get current stage items
        SiteStageForm[] currentSiteStages = getStageItems();
        // Create a new array of stages
        SiteStageForm[] siteStageForms = new SiteStageForm[Math.max(0, currentSiteStages.length - 1)];
        boolean isFound = false;

        if (currentSiteStages != null && currentSiteStages.length > 0) {
            int siteStageCounter = 0;
            for (int i = 0; i < currentSiteStages.length; i++) {
                // Stages are matched by id string, not by name.
                String currentId = currentSiteStages[i].getId().toString();

                if (currentId != null && currentId.equals(stageId)) {
                    isFound = true;
                } else if (siteStageCounter < siteStageForms.length) {
                    // Add if no match found.
                    siteStageForms[siteStageCounter] = currentSiteStages[i];
                    siteStageCounter++;
                }
            }
        }
        if (isFound) {
            // The stage list is only replaced when a stage with that id was found.
            setStageItems(siteStageForms);
        }
        // Set even when no stage matched, so the next doPopulate still skips the request.
        this.changedAssocs = true;
    }

    /**
     * Builds the stage items from the request parameters.
     * 
     * @param page
     * @param request
     * @return the stage items, or null if the request carries no stages
     * @throws ApplicationException
     * @throws ValidationException
     */
    public SiteStageForm[] populateStageDataFromForm(PropertyPage page, HttpServletRequest request)
        throws ApplicationException, ValidationException {
        Site site = (Site) page.getAttribute("VgnSite");
        SiteStageForm[] stageItems = null;
        String stages = request.getParameter(REQUEST_PARAM_STAGES);
        if (stages != null && stages.length() != 0) {
            // StringTokenizer skips empty tokens, so "a,,b" gives two stages and countTokens sizes
            // the array exactly.
            StringTokenizer st = new StringTokenizer(stages, ",");
            stageItems = new SiteStageForm[st.countTokens()];

            int i = 0;
            while (st.hasMoreElements()) {
                stageItems[i] = new SiteStageForm();
                String id = st.nextToken();
                // set all properties of the site stage assoc from the request
                boolean isEnabled = new Boolean(request.getParameter(id + SUFFIX_ENABLED)).booleanValue();
                boolean isExpanded = new Boolean(request.getParameter(id + SUFFIX_EXPANDED)).booleanValue();
                stageItems[i].setId(new AppObjectId(id));
                stageItems[i].setName(request.getParameter(id + SUFFIX_STAGE_NAME));
                stageItems[i].setOrder(request.getParameter(id + SUFFIX_STAGE_ORDER));
                stageItems[i].setNodeExpanded(isExpanded); // The harvester info to be captured below
                // A site without a content management id gives a publisher with a null SiteRef.
                AutoPublisher ap = new AutoPublisher((site == null || site.getContentManagementId() == null) ? null
                    : site.getSiteRefs()[0], stageItems[i].getName());
                ap.setEnabled(isEnabled);
                try {
                    // Integer.parseInt throws NumberFormatException for a missing (null) or
                    // non-numeric value, so each harvester field falls back to its fixed default
                    // below.
                    ap.setInterval(Integer.parseInt(request.getParameter(id + SUFFIX_INTERVAL)));
                } catch (NumberFormatException nfe) {
                    ap.setInterval(60);
                }
                try {
                    ap.setMaxItems(Integer.parseInt(request.getParameter(id + SUFFIX_MAX_ITEMS)));
                } catch (NumberFormatException nfe) {
                    ap.setMaxItems(100);
                }
                try {
                    ap.setMaxJobs(Integer.parseInt(request.getParameter(id + SUFFIX_MAX_JOBS)));
                } catch (NumberFormatException nfe) {
                    ap.setMaxJobs(10);
                }
                try {
                    ap.setFailedItemsWarning(Integer.parseInt(request.getParameter(id + SUFFIX_FAILED_ITEMS_WARNING)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedItemsWarning(10);
                }
                try {
                    ap.setFailedItemsError(Integer.parseInt(request.getParameter(id + SUFFIX_FAILED_ITEMS_ERROR)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedItemsError(100);
                }

                try {
                    ap.setFailedJobsWarning(Integer.parseInt(request.getParameter(id + SUFFIX_FAILED_JOBS_WARNING)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedJobsWarning(3);
                }

                try {
                    ap.setFailedJobsError(Integer.parseInt(request.getParameter(id + SUFFIX_FAILED_JOBS_ERROR)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedJobsError(10);
                }
                try {
                    ap.setUnpublishNotifyLimit(Integer.parseInt(request.getParameter(id
                        + SUFFIX_UNPUBLISH_NOTIFICATION)));
                } catch (NumberFormatException nfe) {
                    ap.setUnpublishNotifyLimit(14);
                }
                stageItems[i].setAutoPublisher(ap);
                i++;
            }
        }
        // Null when the request has no stage ids or an empty list; callers use that to keep their
        // current items.
        return stageItems;
    }

    /**
     * Orders the site-stage associations based on the ordering value
     * 
     * @param stages
     * @return the ordered stage associations, or null if stages is null
     */
    private static SiteStageAssocData[] orderStages(SiteStageAssocData[] stages) {
        if (stages == null) {
            return null;
        }

        // TreeMap keeps the associations sorted by ascending ordering value.
        TreeMap orderedMap = new TreeMap();
        for (int i = 0; i < stages.length; i++) {
            SiteStageAssocData stage = stages[i];
            // Two associations with the same ordering value share a key, so only the later one is
            // kept.
            orderedMap.put(new Integer(stage.getOrdering()), stage);
        }

        return (SiteStageAssocData[]) orderedMap.values().toArray(new SiteStageAssocData[orderedMap.size()]);
    }

    public void syncPubCTs(String stageName) throws ApplicationException, ValidationException {
        log.debug("syncPubCTs(" + stageName + ")");
        // Only usable after doInit has loaded the info for an existing site.
        publishedCtInfo.synchronize(stageName);
    }
}
