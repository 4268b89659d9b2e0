/*
 * Presents one workflow process, held as a WfProcessBundle, as a UI asset: getExtendedAttributes
 * turns the bundle's fields into localized label/value pairs whose set depends on the process
 * state, and getButtons offers a cancel button only while the process is running. The cancel
 * button is built once per asset and cached in a field, while the image URLs, action context and
 * capability list are static and shared by every instance. getProcessBundleFlags lazily builds one
 * shared flags object naming id, name, state, start, end, timeout and priority, which are the
 * bundle fields this class reads.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;

import java.util.Date;

/**
 * <p>Workflow process asset controller.
 */
public class WfProcessAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
    /*
     * Field contants
     */
    private static WfProcessBundleFlags FLAGS = null;

    /*
     * Property fields
     */
    private WfProcessBundle bundle;

    //button
    AuthzButtonURLAction cancelButton = null;
    
    /**
     * Capability names handed to the cancel button's authorization check, held as strings because
     * AuthzButtonURLAction takes a String array.
     */
    private static final String[] cancelReqCapString =
        {Capabilities.WORKFLOW_SUPERVISOR.toString(), Capabilities.CANCEL_WF_PROCESS.toString()};

    /*
     * URL Fields
     */
    private static String IMAGE_URL_CANCEL_BUTTON = ServiceProviderWorkflowMsg.getMsgObject("11").localize();
    /**
     * These image URLs are localized once, when the class loads, without a request locale, so
     * every later request reuses the same text.
     */
    private static String IMAGE_URL_CANCEL_BUTTON_OVER = ServiceProviderWorkflowMsg.getMsgObject("43").localize();
    private static String IMAGE_URL_CANCEL_BUTTON_DISABLED = ServiceProviderWorkflowMsg.getMsgObject("44").localize();
    
    /**
     * Set as the cancel button's location, the context its action path is resolved under.
     */
    private static String ACTION_CONTEXT = "/workflow";
    /**
     * Stays null here and is passed as the cancel button's target window.
     */
    private static TargetWindow TARGET_WINDOW_CANCEL = null;

    
    /*
     * Constructors
     */
    public WfProcessAsset(IHierarchicalObject parent, WfProcessBundle bundle) {
        super(parent);
        // Every attribute, the id and the state checks read from this bundle, so it must carry the
        // fields the code asks for.
        this.bundle = bundle;
    }

    /*
     * SPF Object String Constants
     */
    public static final String OBJECT_TYPE_NAME = "WfProcess";

    /*
     * SPF Object Get Methods
     */
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) throws SPFException {
        // Uses the same localized label that getLabelAttribute later looks up.
        ExtendedAttribute nameEA =
            new ExtendedAttribute(
                ServiceProviderWorkflowMsg.getMsgObject("22").localize(requestParameters.getLocale()),bundle.getName());
        WfPriority wfPriority = bundle.getPriority();
        // Stays empty when the priority is null or is none of low, medium or high.
        String workFlowPriority = "";
        if (wfPriority != null) {
            if (wfPriority.isLow()) {
                workFlowPriority = 
                    ServiceProviderWorkflowMsg.getMsgObject("129").localize(requestParameters.getLocale());
            }
            else if (wfPriority.isMedium()) {
                workFlowPriority = 
                    ServiceProviderWorkflowMsg.getMsgObject("128").localize(requestParameters.getLocale());
            }
            else if (wfPriority.isHigh()) {
                workFlowPriority =
                    ServiceProviderWorkflowMsg.getMsgObject("127").localize(requestParameters.getLocale());
            }
        }
        ExtendedAttribute priorityEA =
            new ExtendedAttribute(
                ServiceProviderWorkflowMsg.getMsgObject("23").localize(requestParameters.getLocale()),workFlowPriority);
        // Only some attributes are marked sortable; the name attribute is made sortable in
        // getLabelAttribute instead.
        priorityEA.setSortable(true);
        ExtendedAttribute startedEA =
            new ExtendedAttribute(
                ServiceProviderWorkflowMsg.getMsgObject("25").localize(requestParameters.getLocale()),
                DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getStartTime()));
        startedEA.setSortable(true);
        ExtendedAttribute overdueEA = null;
        ExtendedAttribute dueDateEA = null;
        // It is possible for a process to have no timeout time deadline definition.
        if (bundle.getTimeoutTime() == null) {
            // With no timeout the process is shown with the same overdue text as one whose
            // deadline has not yet passed, and with an empty due date.
            overdueEA =  new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("26").localize(requestParameters.getLocale()),ServiceProviderWorkflowMsg.getMsgObject("28").localize(requestParameters.getLocale()));
            dueDateEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("31").localize(requestParameters.getLocale()), "");
        } else {
            // Milliseconds left until the deadline; a timeout 5000 ms in the past gives x = -5000,
            // which picks the overdue text, while x = 0 or more picks the other text.
            long x = bundle.getTimeoutTime().getTime() - new Date().getTime();
            overdueEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("26").localize(requestParameters.getLocale()),
                x < 0 ? ServiceProviderWorkflowMsg.getMsgObject("27").localize(requestParameters.getLocale()) : 
                        ServiceProviderWorkflowMsg.getMsgObject("28").localize(requestParameters.getLocale()));
            dueDateEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("31").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getTimeoutTime()));
        }
        overdueEA.setSortable(true);
        dueDateEA.setSortable(true);
        ExtendedAttribute completedEA = null;
        // The completion value is blank unless the bundle reports an end time and that time is not
        // null.
        if (bundle.hasEndTime()) {
            // It is possible for a process to have no end time deadline definition.
            if (bundle.getEndTime() != null) {
                completedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("32").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
            } else {
                completedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("32").localize(requestParameters.getLocale()), "");
            }
        } else {
            completedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("32").localize(requestParameters.getLocale()), "");
        }
        completedEA.setSortable(true);
        // The numeric state value picks which attributes are shown and in what order.
        int myState = bundle.getState().getValue();
        ExtendedAttribute[] EA = null;

        switch (myState) {
            case WfState.OPEN_RUNNING_VAL :
                // A running process shows overdue status and due date but no completion time.
                EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, overdueEA, dueDateEA };
                break;
            case WfState.CLOSED_COMPLETED_VAL :
                // A completed process drops the overdue flag and shows its completion time
                // instead.
                EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, dueDateEA, completedEA };
                break;
            case WfState.CLOSED_TERMINATED_VAL :
                // Terminated and cancelled processes show their end time under their own label and
                // leave out due date and overdue status.
                ExtendedAttribute terminatedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("34").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
                EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, terminatedEA };
                break;
            case WfState.CLOSED_ABORTED_VAL :
                ExtendedAttribute cancelledEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("33").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
                EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, cancelledEA };
                break;
            default :
                // Any other state falls back to the same attributes as a running process.
                EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, overdueEA, dueDateEA };
                break;
        }
        return EA;
    }

    public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException     { 
        /*
           Buttons & THEIR STATUS:
            Cancel:     Enabled/Disabled for Running Only.
        */
        int myState = bundle.getState().getValue();
        // The button is built even when it will not be returned, so the cached instance exists for
        // closed processes too.
        ButtonURLAction cx = buildCancelButton(requestParameters);        
        ButtonURLAction[] ba = null;

        // Only a running process gets the cancel button; every other state gets an empty array
        // rather than null.
        if (myState == WfState.OPEN_RUNNING_VAL) {
            ba = new ButtonURLAction[] { cx };
        }
        else {
            ba = new ButtonURLAction[] { };
        }
                    
        return ba;
    }

    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        return OBJECT_TYPE_NAME;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        // Fetches the name attribute by its localized label and marks it sortable before returning
        // it.
        ExtendedAttribute nameAttr = getExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("22").localize(requestParameters.getLocale()), requestParameters);
        nameAttr.setSortable(true);
        return nameAttr;
    }

    public String getId() {
        // The asset id is the workflow id's string form.
        return bundle.getId().toString();
    }

    /*
     * Private Methods
     */
    private ButtonURLAction buildCancelButton(RequestParameters requestParameters) {
        // Built on first use and then reused; its label and confirmation text use the locale of
        // the first request, and later requests in other locales get that same text.
        if (cancelButton == null) {
            
            String action = "/secure/cancelWfProcess.do";
            cancelButton = new AuthzButtonURLAction(
                        IMAGE_URL_CANCEL_BUTTON, ServiceProviderWorkflowMsg.getMsgObject("12").localize(requestParameters.getLocale()), action, TARGET_WINDOW_CANCEL,
                        cancelReqCapString, null);
            cancelButton.setLocation(ACTION_CONTEXT);
            cancelButton.setRolloverImageURL(IMAGE_URL_CANCEL_BUTTON_OVER);
            cancelButton.setDisabledImageURL(IMAGE_URL_CANCEL_BUTTON_DISABLED);
            // A confirmation prompt is shown before the cancel action runs.
            cancelButton.setShowConfirmation(true);
            cancelButton.setConfirmationMessage(
                ServiceProviderWorkflowMsg.getMsgObject("60").localize(requestParameters.getLocale()));
        }
        return cancelButton;
    }


    /*
     * ===================================================================
     * Public Methods
     * ===================================================================
     */    
    public static synchronized WfProcessBundleFlags getProcessBundleFlags() {
        // The method is synchronized so that concurrent first callers create only one flags
        // object; all callers then share and receive that same instance.
        if (FLAGS == null) {
            FLAGS = new WfProcessBundleFlags();

            FLAGS.setId();
            FLAGS.setName();
            FLAGS.setState();
            FLAGS.setStartTime();
            FLAGS.setEndTime();
            FLAGS.setTimeoutTime();
            FLAGS.setPriority();
        }
        
        return FLAGS;
    }

}
