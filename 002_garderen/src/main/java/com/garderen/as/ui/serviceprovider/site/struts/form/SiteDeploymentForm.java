package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedCtItem;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the site deployment page.
 */
public class SiteDeploymentForm extends BasePropertySheet implements Serializable {
    /** The log instance. */
    private static ContextLogger log = LoggingManager
            .getContextLogger(SiteDeploymentForm.class.getName());

    /** The workflow process. */
    private String workflowProcess;

    /** The workflow process name. */
    private String workflowProcessName = "";

    /** The workflow process id represented as String. */
    private String workflowProcessStringId;

    /** Alert for stale taxonomy. */
    private String taxStaleAlert;

    /** The last modified date for the taxonomy. */
    private String taxLastModTime;

    /** The workflow process id represented as VCMGUID. */
    private VCMGUID workflowProcessId;

    /** Site identifier. */
    private String id;

    /** The VCM content identifier. */
    private String vcmId = "";

    /** The stages in the edit form. */
    private SiteStageForm[] stageItems;

    /** Whether the taxonomy is stale for the site. */
    private boolean taxStale;

    /** Indicates the current tab for the portlet. */
    private String currentTab;

    /** A flag indicating whether the form has been populated. */
    private boolean initialized = false;

    /** Indicates whether data has been modified for this screen session. */
    private boolean changedAssocs;

    /** The publish policy for this site. */
    private String policy = PublishPolicy.MANUAL_STR;

    /** The original publish policy for this site */
    private String originalPolicy = PublishPolicy.MANUAL_STR;

    /** Indicates whether custom policy is enabled or not. */
    private boolean customPolicyEnabled = false;

    /** Indicates whether submit content on commit is enabled or not. */
    private String submitContentOnCommit = "";

    /** The scheduled publish policy notification. */
    private String scheduledPolicyNotification = "";

    /** The automatic publish policy notification. */
    private String automaticPolicyNotification = "";

    /**
     * Stays null for a new site, because doInit fills it only when the site is not new. The
     * published content type methods below depend on it.
     */
    private DeploymentClient.PublishedCtInfo publishedCtInfo;
    private String currentPubCtStage;

    /**
     * Per-stage request parameters are named by appending one of these suffixes to the stage id.
     * For a stage id "s1", the interval field is "s1_harvestInterval".
     */
    public static final String SUFFIX_STAGE_NAME = "_stageName";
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
    public static final String SUFFIX_ENLISTER_CLASS = "_harvestEnlisterClass";

    // reusable list of stages
    public static final String REQUEST_PARAM_STAGES = "vgnStages";

    // use filterkey to store filter state between requests
    private static final String FILTER_KEY = "_filterKey_";
    /**
     * Empty until doInit calls initializeSessionVariables. After that it holds the page-scoped key
     * under which the session key of the saved request parameters is stored.
     */
    private String pageFilterKey = "";

    /**
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doLoad(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
            ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Loading Site Deployment Form");
        }

        super.doLoad(mapping, page, request, errors);

        // Add an onSubmit() event handler for the page.
        addEventHandler(EventHandlerType.ONSUBMIT, "validateAutopublisherData(cmdStr)");

    }

    /**
     * Initializes the form from the site on the page.
     * 
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit(org.apache.struts.action.ActionMapping,
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
            ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException {
        super.doInit(mapping, page, request, errors);

        // retrieve request parameters to process on save in doPopulate
        initializeSessionVariables(page, request);

        // Get the bean.
        SiteData siteData = null;
        // Without a "VgnSite" attribute the form takes the else branch: an empty stage list and no
        // taxonomy or published content type data.
        Site site = (Site) page.getAttribute("VgnSite");

        if (site != null) {
            // The site is copied into the form fields only once. Later requests skip this block so
            // values the user has edited are not overwritten. doPopulate clears the flag when
            // neither the request nor the form has stages, which forces a reload from the site.
            if (!initialized) {
                // Populate the data.
                siteData = site.getData();
                // Only re-populate the form fields if the form is blank.
                if (siteData != null && getWorkflowProcessId() == null) {
                    // Only reached while no workflow process id is set. A form that already holds
                    // one keeps its workflow and policy values.
                    VCMGUID wfGUID = siteData.getWfDeployId();
                    if (wfGUID != null) {
                        this.setWorkflowProcessStringId(wfGUID.toString());
                    }
                    // set the policy from object and also then track with
                    // Original Policy
                    PublishPolicy policy = siteData.getPublishPolicy();
                    // Policy and original policy get the same value here. A later difference
                    // between them means the user changed the policy on this screen. A null policy
                    // leaves both at the MANUAL default.
                    if (policy != null) {
                        String policyStr = siteData.getPublishPolicy().toString();
                        setPolicy(policyStr);
                        setOriginalPolicy(policyStr);
                    }
                }

                // populate the site stages into the stage list
                setStageItems(initializeSiteStageItems(site));

                // Is custom policy enabled?
                try {
                    // If the configuration cannot be read, the error is logged and the flag keeps
                    // its previous value, false unless set earlier. Page load continues.
                    setCustomPolicyEnabled(ConfigUtil.isCustomPolicyEnabled());
                } catch (ConfigException ce) {
                    MsgObject msg = ServiceProviderSiteMsg
                            .getMsgObject("29");
                    log.error(msg, ce);
                }

                // Set even when custom policy lookup failed, so this block never runs again for
                // this form unless something resets the flag.
                this.initialized = true;
            }

            // The VCM ID is important for saving content.
            if (site.getContentManagementId() != null) {
                // Refreshed on every doInit, not only the first. A site without a content
                // management id leaves the previous value, initially "".
                this.vcmId = site.getContentManagementId().getId();
            }

            /* The following lines are only for Editing sites */
            if (!site.isNew()) {
                // Taxonomy state and published content type info exist only for sites that are
                // already saved. Any exception here, checked or not, is wrapped in an
                // ApplicationException with message "48" and stops initialization.
                try {
                    TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
                    Date taxModTime = taxOps.getLastModTime();

                    String taxModTimeStr = taxModTime.toString();
                    Locale locale = VgnLocale.getLocale(request);

                    if (taxModTimeStr == null || taxModTimeStr.length() == 0) {
                        taxModTimeStr = ServiceProviderSiteMsg.getMsgObject(
                                "145").localize(locale);
                    }
                    this.setTaxLastModTime(taxModTime.toString());
                    this.setTaxStale(taxOps.isTaxonomyStale(site));
                    // Chooses the alert text from the stale flag just computed, so setTaxStale
                    // must run before this line.
                    String stalekey = this.isTaxStale() ? "15"
                            : "13";
                    String stalemsg = ServiceProviderSiteMsg.getMsgObject(stalekey).localize(locale);
                    this.setTaxStaleAlert(stalemsg);

                    // Loaded on every doInit for an existing site, so the published content type
                    // view reflects the server at each request.
                    DeploymentClient dc = new DeploymentClient(new SiteRef(site));
                    this.publishedCtInfo = dc.getPublishedContentTypeInfo();
                } catch (Exception ex) {
                    MsgObject mo = ServiceProviderSiteMsg.getMsgObject(
                            "48", ex.getMessage());
                    throw ApplicationException.getOne(this, mo, ex);
                }
            }
        } else {
            // No site: start with an empty stage list unless one is already set.
            if (getStageItems() == null) {
                // An existing stage list is kept, so stages added before the site is created
                // survive repeated doInit calls.
                this.setStageItems(new SiteStageForm[0]);
            }

            // Is custom policy enabled?
            try {
                setCustomPolicyEnabled(ConfigUtil.isCustomPolicyEnabled());
            } catch (ConfigException ce) {
                MsgObject msg = ServiceProviderSiteMsg
                        .getMsgObject("29");
                log.error(msg, ce);
            }

            // A page without a site counts as initialized after one pass, the same as the site
            // branch.
            this.initialized = true;
        }
    }

    /**
     * Translates Form data to bean data;
     * 
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage,
     *      javax.servlet.http.HttpServletRequest,
     *      org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException, ValidationException {
        super.doPopulate(page, request, errors);

        SiteDeploymentForm sdf = (SiteDeploymentForm) page
                .getSheet(SiteDeploymentForm.class);

        /*
         * if the assocs have been modified, then don't regenerate them but reset the changed flag
         */
        if (isChangedAssocs() == false) {
            // When addStage or removeStage ran in this round, the request still carries the old
            // stage list. Rebuilding from it would undo that change, so the rebuild is skipped
            // once and the flag is cleared. The next submit rebuilds from the request again.
            SiteStageForm[] siteStages = populateStageDataFromForm(page, request);
            if (siteStages != null) {
                sdf.setStageItems(siteStages);
            } else if (getStageItems() == null) {
                // Neither the request nor the form has any stages. Clearing the flag makes the
                // next doInit rebuild the stages from the site.
                this.initialized = false;
            }
        } else {
            this.setChangedAssocs(false);
        }
    }

    /**
     * Returns the required capabilities for this page.
     * 
     * <p>
     * 
     * @return An array of the required capabilities.
     * @see com.garderen.as.ui.common.property.BasePropertySheet#getRequiredCapabilities()
     */
    public Capability[] getRequiredCapabilities() {
        return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
    }

    /**
     * @return Returns the Workflow process.
     */
    public String getWorkflowProcess() {
        return this.workflowProcess;
    }

    /**
     * @param workflowProcess
     *            The workflow process to set.
     */
    private void setWorkflowProcess(String workflowProcess) {
        this.workflowProcess = workflowProcess;
    }

    /**
     * Sets the workflow process name
     * 
     * @param name
     *            The process name.
     */
    private void setWorkflowProcessName(String name) {
        workflowProcessName = name;
    }

    /**
     * Gets the workflow process name.
     * 
     * @return The process name.
     */
    public String getWorkflowProcessName() {
        return workflowProcessName;
    }

    /**
     * @return Returns the workflowProcessStringId.
     */
    public String getWorkflowProcessStringId() {
        return this.workflowProcessStringId;
    }

    /**
     * Return the guid object.
     * 
     * @return VCMGUID
     */
    public VCMGUID getWorkflowProcessId() {
        return this.workflowProcessId;
    }

    /**
     * Set the Guid.
     * 
     * @param workflowProcessId
     *            The watched workflowProcessId to set
     */
    public void setWorkflowProcessId(VCMGUID workflowProcessId) {
        this.workflowProcessId = workflowProcessId;
    }

    /**
     * Calls all methods that take and set their dependents
     * 
     * 
     * @param workflowProcessStringId
     *            The WorkflowProcess string id to get bundle.
     */
    public void setWorkflowProcessStringId(String workflowProcessStringId) {
        this.workflowProcessStringId = workflowProcessStringId;
        // Runs before the null check, so a null or empty id reaches the lookup, which then does
        // nothing. The workflow process id also keeps its earlier value instead of being cleared.
        this.setQualifiedObjectNameById(workflowProcessStringId);
        if (workflowProcessStringId != null && workflowProcessStringId.length() > 0) {
            this.setWorkflowProcessId(new VCMGUID(workflowProcessStringId));
        }
    }

    /**
     * Sets the fully qualified object name based on the WorkFlow Process Id.
     * 
     * <p>
     * 
     * @param Id
     *            The workflow process id.
     */
    protected void setQualifiedObjectNameById(String Id) {
        // Null or empty ids leave the workflow process name and path unchanged.
        if (Id != null && Id.length() > 0) {
            try {
                ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
                flags.setProjectPath();
                flags.setName();

                ProjectItemBundle bundle = (ProjectItemBundle) ConfigUtil.getCMS().getBundle(
                        new ObjectId(Id), flags);

                // The bundle is fetched with only the project path and name flags set, so only
                // these two fields are read from it.
                setWorkflowProcessName(bundle.getName());
                setWorkflowProcess(bundle.getProjectPath());
            } catch (CMSException e) {
                // Lookup failures are logged and not rethrown. The name and path keep their
                // earlier values and the page still renders.
                MsgObject msg = ServiceProviderSiteMsg
                        .getMsgObject("29");
                log.error(msg, e);
            } catch (RemoteException e) {
                MsgObject msg = ServiceProviderSiteMsg
                        .getMsgObject("29");
                log.error(msg, e);
            } catch (ConfigException e) {
                MsgObject msg = ServiceProviderSiteMsg
                        .getMsgObject("29");
                log.error(msg, e);
            }
        }
    }

    /**
     * @return Returns the taxStaleAlert.
     */
    public String getTaxStaleAlert() {
        return this.taxStaleAlert;
    }

    /**
     * @param taxStaleAlert
     *            The taxStaleAlert to set.
     */
    public void setTaxStaleAlert(String taxStaleAlert) {
        this.taxStaleAlert = taxStaleAlert;
    }

    /**
     * @return Returns the taxLastModTime.
     */
    public String getTaxLastModTime() {
        return this.taxLastModTime;
    }

    /**
     * @param taxLastModTime
     *            The taxLastModTime to set.
     */
    public void setTaxLastModTime(String taxLastModTime) {
        this.taxLastModTime = taxLastModTime;
    }

    /**
     * Gets the id property.
     * 
     * @return Returns the id.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Sets the id property.
     * 
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the vcmId property.
     * 
     * @return Returns the vcmId.
     */
    public String getVcmId() {
        return this.vcmId;
    }

    /**
     * Sets the vcmId property.
     * 
     * @param vcmId
     *            The vcmId to set.
     */
    public void setVcmId(String vcmId) {
        this.vcmId = vcmId;
    }

    /**
     * Gets the publish policy radio button selection
     * 
     * @return the publish policy.
     */
    public String getPolicy() {
        return policy;
    }

    /**
     * Returns whether the radio button selection for the specified policy is currently selected.
     * 
     * @param policy
     *            the policy to check
     * @return true if this policy is currently selected, false otherwise.
     */
    public boolean isPolicy(PublishPolicy policy) {
        return (policy != null) && (policy.toString().equals(getPolicy()));
    }

    /**
     * Sets the publish policy radio button selection
     * 
     * @param policy
     *            The policy to set.
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    /**
     * Gets the original publish policy.
     * 
     * @return String the originalPolicy
     */
    public String getOriginalPolicy() {
        return originalPolicy;
    }

    /**
     * Sets the original publish policy.
     * 
     * @param originalPolicy
     *            the originalPolicy to set
     */
    public void setOriginalPolicy(String originalPolicy) {
        this.originalPolicy = originalPolicy;
    }

    /**
     * Returns whether the custom policy is enabled.
     * 
     * <p>
     * 
     * @return true if the custom policy is enabled, false otherwise
     */
    public boolean isCustomPolicyEnabled() {
        return customPolicyEnabled;
    }

    /**
     * Sets whether the custom policy is enabled.
     * 
     * <p>
     * 
     * @param enabled
     *            true if custom policy is enabled, false otherwise
     */
    public void setCustomPolicyEnabled(boolean enabled) {
        this.customPolicyEnabled = enabled;
    }

    /**
     * @return Returns the stage child objects.
     */
    public SiteStageForm[] getStageItems() {
        return this.stageItems;
    }

    /**
     * @return Returns the scheduledPolicyNotification.
     */
    public String getScheduledPolicyNotification() {
        return this.scheduledPolicyNotification;
    }

    /**
     * @param scheduledPolicyNotification
     *            The scheduledPolicyNotification to set.
     */
    public void setScheduledPolicyNotification(String scheduledPolicyNotification) {
        this.scheduledPolicyNotification = scheduledPolicyNotification;
    }

    /**
     * @return Returns the automaticPolicyNotification.
     */
    public String getAutomaticPolicyNotification() {
        return this.automaticPolicyNotification;
    }

    /**
     * @param automaticPolicyNotification
     *            The automaticPolicyNotification to set.
     */
    public void setAutomaticPolicyNotification(String automaticPolicyNotification) {
        this.automaticPolicyNotification = automaticPolicyNotification;
    }

    /**
     * Sets whether submit content on commit is enabled.
     * 
     * @param submitContentOnCommit
     *            the enabled flag to set.
     */
    public void setSubmitContentOnCommit(String submitContentOnCommit) {
        this.submitContentOnCommit = submitContentOnCommit;
    }

    /**
     * Gets whether submit content on commit is enabled.
     * 
     * @return true if submit content on commit is enabled.
     */
    public String getSubmitContentOnCommit() {
        return this.submitContentOnCommit;
    }

    /**
     * @param stages
     *            The stage items to set.
     */
    public void setStageItems(SiteStageForm[] stages) {
        this.stageItems = stages;
    }

    /**
     * Gets whether the taxonomy is stale for this site.
     * 
     * @return Returns the taxStale.
     */
    public boolean isTaxStale() {
        return taxStale;
    }

    /**
     * Sets whether the taxonomy is stale for this site.
     * 
     * @param aTaxStale
     *            The taxStale to set.
     */
    public void setTaxStale(boolean aTaxStale) {
        this.taxStale = aTaxStale;
    }

    /**
     * @return Returns the currentTab.
     */
    public String getCurrentTab() {
        return this.currentTab;
    }

    /**
     * @param currentTab
     *            The currentTab to set.
     */
    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Has this ever been modified by the user? This applies for the current screen session only.
     * 
     * @return Returns the changedAssocs.
     */
    public boolean isChangedAssocs() {
        return changedAssocs;
    }

    /**
     * Sets whether this form has been modified?
     * 
     * @param aChangedAssocs
     *            The changedAssocs to set.
     */
    public void setChangedAssocs(boolean aChangedAssocs) {
        this.changedAssocs = aChangedAssocs;
    }

    /**
     * @return Returns whether this page is initialized for this entry.
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * @param aInitialized
     *            The initialized to set.
     */
    public void setInitialized(boolean aInitialized) {
        this.initialized = aInitialized;
    }

    /**
     * Creates session variables for this object page.
     * 
     * <p>
     * 
     * @param page
     *            the page to process
     * @param request
     *            the current request
     * @throws ValidationException
     */
    private void initializeSessionVariables(PropertyPage page, HttpServletRequest request)
            throws ValidationException {
        // after retrieving the request parameters that we need to initialize
        // the object properties,
        // add the request parameters object to the session, so that we can
        // retrieve
        // them later in the doPopulate process.
        this.pageFilterKey = PropertyUtils.getUniqueSessionKey(page, FILTER_KEY);
        // The returned value is a session attribute key, not a filter name: the page filter key
        // plus "requestParams".
        String filterKey = getFilterName(request, pageFilterKey);
        // The page attribute maps the page-scoped key to the session key, so doPopulate can find
        // the saved request parameters on a later request.
        page.setAttribute(pageFilterKey, filterKey);

    }

    /**
     * Gets filter name for given request.
     * 
     * <p>
     * 
     * @param request
     *            The servlet request to use
     * @param key
     *            the current key to process
     * @return String the filter name
     * @throw ValidationException if the current session is invalid for adding an attribute
     */
    private String getFilterName(HttpServletRequest request, String key)
            throws ValidationException {
        // get the request parameters object
        RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters(
                request, null);

        // add the request parameters object to the session, so that we can
        // retrieve
        // them later in the doPopulate process.
        String uniqueKey = key + "requestParams";
        // Passing false means no session is created here. A request without a session gets a
        // ValidationException instead of an empty new session.
        VgnSession session = VgnSessionMgr
                .getSession(request, false);

        // the session should never be null
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }

        // Overwrites any parameters stored earlier under the same key, so only the latest
        // request's parameters are kept.
        session.setAttribute(uniqueKey, reqParams);
        return uniqueKey;
    }

    /**
     * Returns the unique filter key for the current page.
     * 
     * @return String the page filter key
     */
    public String getPageFilterKey() {
        return pageFilterKey;
    }

    /**
     * Builds the stage forms from the stages associated with the site, pairing each stage with
     * its existing harvester or a new default one.
     * 
     * @param site
     *            the <code>Site</code> to convert to <code>SiteStageForm</code> array
     * @return array of site stage forms
     * @throws ValidationException
     */
    private SiteStageForm[] initializeSiteStageItems(Site site)
            throws ApplicationException, AuthorizationException, ValidationException {
        // Stages come back sorted by their ordering value. See orderStages for how equal ordering
        // values are handled.
        SiteData siteData = site.getData();
        SiteStageForm[] stageItems = null;

        // get the StageAssocData
        SiteStageAssocData[] stages = orderStages(siteData.getStageAssocs());
        // A site without a content management id, or without stage associations, yields an empty
        // array rather than null. Callers can therefore always iterate the result.
        if (stages != null && site.getContentManagementId() != null) {
            // get harvesters associated with this site
            AutoPublisher[] apArray = AutoPublisher.findBySite(site.getSiteRefs()[0]);

            // Harvesters are looked up only for the first site ref. The array has exactly one
            // entry per ordered stage.
            stageItems = new SiteStageForm[stages.length];

            // convert harvester array to hash map for easy lookup
            HashMap harvesterMap = null;
            if (apArray != null && apArray.length > 0) {
                harvesterMap = new HashMap(apArray.length);
                for (int i = 0; i < apArray.length; i++) {
                    // Harvesters are keyed by stage name. If two share a stage name, the later one
                    // in the array wins.
                    harvesterMap.put(apArray[i].getStage(), apArray[i]);
                }
            }

            // Each stage gets either its stored harvester or a fresh default one for the first
            // site ref. The default is not explicitly enabled, unlike the one made in addStage.
            for (int i = 0; i < stages.length; i++) {
                stageItems[i] = new SiteStageForm();

                // set the stage fields
                stageItems[i].setId(stages[i].getId());
                stageItems[i].setName(stages[i].getStageName());

                // create harvester if one doesn't exist
                if (harvesterMap != null && harvesterMap.containsKey(stages[i].getStageName())) {
                    // set the harvester fields
                    AutoPublisher ap = (AutoPublisher) harvesterMap.get(stages[i].getStageName());
                    stageItems[i].setAutoPublisher(ap);
                } else {
                    // create a default harvester for this stage
                    stageItems[i].setAutoPublisher(new AutoPublisher(site.getSiteRefs()[0], stages[i]
                            .getStageName()));
                }
            }
        } else {
            // create an empty site stage form
            stageItems = new SiteStageForm[0];
        }

        return stageItems;
    }

    /**
     * Populate this page with the specified stage.
     * 
     * <p>
     * 
     * @param stage
     *            the stage to be added to this page
     */
    public void addStage(SiteStageAssocData stage) throws ValidationException, ApplicationException {
        // Grab the current SiteStage forms, check the added stage name against
        // the
        // existing stages and determine if it's a duplicate.
        SiteStageForm[] currentSiteStages = getStageItems();
        // A null stage list is treated as empty, so the first added stage lands at index 0.
        int currentLength = currentSiteStages == null ? 0 : currentSiteStages.length;

        // Create a new array for the SiteStages.
        // The length will be 1 greater than the current list. If we
        // find a duplicate, we will just return.
        SiteStageForm[] siteStageForms = new SiteStageForm[currentLength + 1];
        // The new array is allocated before the duplicate check. On a duplicate it is simply
        // discarded.
        if (currentSiteStages != null) {
            for (int i = 0; i < currentSiteStages.length; i++) {
                String name = currentSiteStages[i].getName();
                // Duplicates are detected by stage name, not id. Adding an existing name is a
                // no-op and does not set changedAssocs.
                if (name != null && name.equals(stage.getStageName())) {
                    return;
                }
                siteStageForms[i] = currentSiteStages[i];
            }
        }

        // Create new SiteStage.
        SiteStageForm ssf = new SiteStageForm();

        // Set SiteStage fields.
        ssf.setId(stage.getId());
        ssf.setName(stage.getStageName());

        // Create a new AutoPublisher, set it to enabled and add it
        // to the new SiteStage object
        AutoPublisher ap = new AutoPublisher(id == null ? null : new SiteRef(id), ssf.getName());
        // Stages added on this screen start with an enabled harvester. Its site ref is null while
        // the form has no id, for example for a new site.
        ap.setEnabled(true);

        // Associate the autopublisher variable to the new stage.
        ssf.setAutoPublisher(ap);

        // Add the new SiteStage to the end of the array.
        siteStageForms[currentLength] = ssf;

        // Associate the new array with the site content.
        setStageItems(siteStageForms);

        // indicate object has been modified
        changedAssocs = true;
    }

    /**
     * Remove the specified stage from this page form.
     * 
     * <p>
     * 
     * @param stageId
     *            the id of the stage to be removed
     * @throws ValidationException
     */
    public void removeStage(String stageId) throws ValidationException, ApplicationException {
        // Grab the current SiteStage forms, and traverse the array looking
        // for the stage to remove. If found the length will be 1 less than the
        // current list.
        SiteStageForm[] currentSiteStages = getStageItems();
        SiteStageForm[] siteStageForms = null;

        boolean isFound = false;
        if (currentSiteStages != null) {
            if (currentSiteStages.length > 0) {
                // Sized for exactly one removal. The counter check below keeps indexes in range
                // when no id matches. With 3 stages and no match, only the first 2 are copied and
                // the array is discarded because isFound stays false.
                siteStageForms = new SiteStageForm[currentSiteStages.length - 1];
                int siteStageCounter = 0;
                for (int i = 0; i < currentSiteStages.length; i++) {
                    String currentId = currentSiteStages[i].getId().toString();
                    if (currentId != null && currentId.equals(stageId)) {
                        isFound = true;
                    } else if (siteStageCounter < siteStageForms.length) {
                        siteStageForms[siteStageCounter] = currentSiteStages[i];
                        siteStageCounter++;
                    }
                }
            }
        }

        // An unknown id leaves the stage list untouched.
        if (isFound) {
            // Set whether or not a stage matched. The next doPopulate therefore keeps the current
            // list instead of rebuilding it from the request.
            setStageItems(siteStageForms);
        }

        // indicate object has been modified
        changedAssocs = true;
    }

    /**
     * Gets the stages data from this page's form and populate into an array of SiteStageForm.
     * 
     * @param page
     *            The property page
     * @param request
     *            The request
     * @return <code>SiteStageForm</code> the array of site stage forms, or null if the request
     *         lists no stages
     * @throws ApplicationException
     * @throws ValidationException
     */
    public SiteStageForm[] populateStageDataFromForm(PropertyPage page, HttpServletRequest request)
            throws ApplicationException, ValidationException {
        Site site = (Site) page.getAttribute("VgnSite");

        String stages = request.getParameter(REQUEST_PARAM_STAGES);

        // A missing or empty stage list returns null, not an empty array. doPopulate relies on
        // null to tell "no stages submitted" apart from a real list.
        if (stages != null && stages.length() != 0) {
            // StringTokenizer skips empty tokens, so "a,,b" gives two stages. The count below
            // sizes the array to match.
            StringTokenizer st = new StringTokenizer(stages, ",");
            SiteStageForm[] stageItems = new SiteStageForm[st.countTokens()];
            int i = 0;
            while (st.hasMoreElements()) {
                stageItems[i] = new SiteStageForm();

                String id = st.nextToken();
                // Parses as true only for "true", ignoring case. A missing parameter gives false,
                // so unchecked boxes read as disabled and collapsed.
                boolean isEnabled = new Boolean(request.getParameter(id
                        + SiteDeploymentForm.SUFFIX_ENABLED)).booleanValue();
                boolean isExpanded = new Boolean(request.getParameter(id
                        + SiteDeploymentForm.SUFFIX_EXPANDED)).booleanValue();

                // set stage
                stageItems[i].setId(new AppObjectId(id));
                // Name and order are taken as submitted and may be null when the matching field is
                // absent.
                stageItems[i].setName(request.getParameter(id
                        + SiteDeploymentForm.SUFFIX_STAGE_NAME));
                stageItems[i].setOrder(request.getParameter(id
                        + SiteDeploymentForm.SUFFIX_STAGE_ORDER));
                stageItems[i].setNodeExpanded(isExpanded);

                // The harvester gets a null site ref when there is no site, or when the site has
                // no content management id yet. Otherwise it uses the first site ref.
                AutoPublisher ap = new AutoPublisher((site == null) ? null
                        : site.getContentManagementId() == null ? null : site.getSiteRefs()[0],
                        stageItems[i].getName());

                ap.setEnabled(isEnabled);

                // fall back to defaults when a value is missing or not a number
                try {
                    // Integer.parseInt throws NumberFormatException for null as well as for
                    // non-numeric text. A missing field therefore also takes the default: 60 here,
                    // then 100, 10, 10, 100, 3, 10 and 14 for the fields below.
                    ap.setInterval(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_INTERVAL)));
                } catch (NumberFormatException nfe) {
                    ap.setInterval(60);
                }

                try {
                    ap.setMaxItems(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_MAX_ITEMS)));
                } catch (NumberFormatException nfe) {
                    ap.setMaxItems(100);
                }

                try {
                    ap.setMaxJobs(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_MAX_JOBS)));
                } catch (NumberFormatException nfe) {
                    ap.setMaxJobs(10);
                }

                try {
                    ap.setFailedItemsWarning(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_FAILED_ITEMS_WARNING)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedItemsWarning(10);
                }

                try {
                    ap.setFailedItemsError(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_FAILED_ITEMS_ERROR)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedItemsError(100);
                }

                try {
                    ap.setFailedJobsWarning(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_FAILED_JOBS_WARNING)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedJobsWarning(3);
                }

                try {
                    ap.setFailedJobsError(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_FAILED_JOBS_ERROR)));
                } catch (NumberFormatException nfe) {
                    ap.setFailedJobsError(10);
                }
                try {
                    ap.setUnpublishNotifyLimit(Integer.parseInt(request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_UNPUBLISH_NOTIFICATION)));
                } catch (NumberFormatException nfe) {
                    ap.setUnpublishNotifyLimit(14);
                }

                // save enlister class only for custom policy
                if (isPolicy(PublishPolicy.CUSTOM)) {
                    // The enlister class is read only while the custom policy is selected. Under
                    // any other policy the new harvester keeps whatever enlister class its
                    // constructor gives it.
                    String enlisterClass = request.getParameter(id
                            + SiteDeploymentForm.SUFFIX_ENLISTER_CLASS);
                    // The page can send the literal text "null" for an unset class. It is turned
                    // into a real null, case-insensitively.
                    if ("null".equalsIgnoreCase(enlisterClass)) {
                        enlisterClass = null;
                    }
                    ap.setEnlisterClass(enlisterClass);
                }

                stageItems[i].setAutoPublisher(ap);

                // advance the counter
                i++;
            }

            return stageItems;
        } else {
            return null;
        }
    }

    /**
     * Re-order stages (ascending).
     * 
     * <p>
     * 
     * @param stages
     *            <code>SiteStageAssocData[]</code> the stages to re-order
     * @return the stages sorted by their ordering value
     */
    private static SiteStageAssocData[] orderStages(SiteStageAssocData[] stages) {
        if (stages == null) {
            return null;
        }

        // TreeMap sorts by ordering ascending. Stages with the same ordering value collapse to the
        // last one seen, so the result can be shorter than the input. Orderings 3, 1, 2 come back
        // as 1, 2, 3.
        TreeMap orderedMap = new TreeMap();
        for (int i = 0; i < stages.length; i++) {
            SiteStageAssocData stage = stages[i];
            orderedMap.put(new Integer(stage.getOrdering()), stage);
        }

        return (SiteStageAssocData[]) orderedMap.values().toArray(
                new SiteStageAssocData[orderedMap.size()]);
    }

    public List getPubCtStageNames() {
        // An empty list, never null, for new sites or before doInit has loaded the info.
        if (this.getPublishedCtInfo() == null) {
            return new ArrayList();
        }

        String[] name = this.getPublishedCtInfo().getStageNames();
        ArrayList list = new ArrayList();
        for (int i = 0; i < name.length; i++) {
            list.add(name[i]);
        }
        return list;
    }

    public PublishedCtItem[] getPubCtItems(String stageName) throws ApplicationException,
            ValidationException {
        // Requires publishedCtInfo, which doInit sets only for sites that are not new.
        return this.getPublishedCtInfo().getCtItems(stageName);
    }

    public void syncPubCTs(String stageName) throws ApplicationException, ValidationException {
        log.debug("syncPubCTs(" + stageName + ")");
        // Same precondition as getPubCtItems: only usable after doInit has loaded info for an
        // existing site.
        this.getPublishedCtInfo().synchronize(stageName);
    }

    public String getCurrentPubCtStage() {
        return this.currentPubCtStage;
    }

    public void setCurrentPubCtStage(String curPubCtStage) {
        this.currentPubCtStage = curPubCtStage;
    }

    public boolean bHasPublishedCTs() {
        if (this.getPublishedCtInfo() == null) {
            return false;
        }
        // False both when no info was loaded and when the server reports no stages with published
        // content types.
        return this.getPublishedCtInfo().getStageNames().length > 0;
    }

    private DeploymentClient.PublishedCtInfo getPublishedCtInfo() {
        return this.publishedCtInfo;
    }
}
