/*
 * Represents one workflow process bundle as a list-view asset. getExtendedAttributes builds
 * localized columns for name, priority, start, overdue, due date and end times, and picks the
 * column set by the bundle's state value. getButtons offers a cancel button only for state value
 * 2. The static getProcessBundleFlags supplies the field selection that containers use when they
 * fetch bundles, so every field read here has been requested. The cancel button is built lazily
 * per instance and then reused.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;

import java.util.Date;

public class WfProcessAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
	
	/**
	 * Creates an WfProcessAsset from a bundle.
	 * 
	 * @param parent the Parent of the created asset
	 * @param bundle the bundle
	 */
	public WfProcessAsset(IHierarchicalObject parent, WfProcessBundle bundle) {
		// The bundle is kept as given and is the only source for every attribute, button decision
		// and id.
		super(parent);
		this.bundle = bundle;
	}
	
	/**
	 * Returns all appropriate extended attributes
	 * @return appropriate extended attributes
	 */
	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
			throws SPFException {

		// The column title comes from message "22", the same key that getLabelAttribute uses to
		// find this attribute again.
		ExtendedAttribute nameEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("22").localize(requestParameters.getLocale()), bundle.getName());
		WfPriority wfPriority = bundle.getPriority();
		// The priority text stays empty when the bundle has no priority or when the priority is
		// none of low, medium or high.
		String workFlowPriority ="";
		if (wfPriority != null) {
			if(wfPriority.isLow()){
				workFlowPriority = ServiceProviderWorkflowMsg.getMsgObject("129").localize(requestParameters.getLocale());
			}else if (wfPriority.isMedium()){
				workFlowPriority = ServiceProviderWorkflowMsg.getMsgObject("128").localize(requestParameters.getLocale());
			}else if (wfPriority.isHigh()){
				workFlowPriority = ServiceProviderWorkflowMsg.getMsgObject("127").localize(requestParameters.getLocale());
			}
		}
		ExtendedAttribute priorityEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("23").localize(requestParameters.getLocale()),  workFlowPriority);
		priorityEA.setSortable(true);
		// The start time is formatted with the date-time format of the request locale.
		ExtendedAttribute startedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("25").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getStartTime()));
		startedEA.setSortable(true);
		ExtendedAttribute overdueEA = null;
		ExtendedAttribute dueDateEA = null;
		// With no timeout, the overdue column shows message "28" and the due date is empty.
		if (bundle.getTimeoutTime() == null) {
			overdueEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("26").localize(requestParameters.getLocale()), ServiceProviderWorkflowMsg.getMsgObject("28").localize(requestParameters.getLocale()));
			dueDateEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("31").localize(requestParameters.getLocale()), "");
		} else {
			// x is the timeout minus the current time in milliseconds. For example, a timeout 1000
			// ms in the past gives x = -1000, which shows message "27"; a timeout in the future,
			// or exactly now (x = 0), shows "28".
			long x = bundle.getTimeoutTime().getTime() - new Date().getTime();
			overdueEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("26").localize(requestParameters.getLocale()),
					(x<0) ? ServiceProviderWorkflowMsg.getMsgObject("27").localize(requestParameters.getLocale()) : ServiceProviderWorkflowMsg.getMsgObject("28").localize(requestParameters.getLocale()));
			dueDateEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("31").localize(requestParameters.getLocale()),DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getTimeoutTime()));
		}
		overdueEA.setSortable(true);
		dueDateEA.setSortable(true);
		
		ExtendedAttribute completedEA = null;
  		
	    // A completion date is shown only when the bundle reports an end time and that end time is
	    // not null; otherwise the column is empty.
	    if (bundle.hasEndTime() && bundle.getEndTime() != null) {
	    	completedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("32").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
	    } else {
	    	completedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("32").localize(requestParameters.getLocale()), "");
	    }
	    completedEA.setSortable(true);

		// The state value decides the columns. Values 2 and any unlisted value give name,
		// priority, start, overdue and due date; 7 swaps overdue for completed; 8 and 9 add a
		// terminated or cancelled date.
		int myState = bundle.getState().getValue();
		ExtendedAttribute [] EA = null;
		
		// attribute set depends on the process state value
		switch (myState) {
			case 2: {
				EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, overdueEA, dueDateEA };
				break;
			}
			case 7: {
					EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, dueDateEA, completedEA };
					break;
				}
			case 8: {
				// The terminated date is formatted directly from the bundle's end time, without
				// the hasEndTime check used for the completed column.
				ExtendedAttribute terminatedEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("34").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
				EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA,terminatedEA };
				break;
			}
			case 9: {
				ExtendedAttribute cancelledEA = new ExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("33").localize(requestParameters.getLocale()), DateSelectorUtil.getDateTimeFormat(requestParameters.getLocale()).format(bundle.getEndTime()));
				EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA,cancelledEA };
				break;
			}
			default: {
				// The default case repeats the case 2 column set, so unlisted state values look
				// the same.
				EA = new ExtendedAttribute[] { nameEA, priorityEA, startedEA, overdueEA, dueDateEA };
				break;
			}
		}
		return EA;
	}
	
	/**
	 * Returns all the appropriate menu actions.
	 * @param requestParameters the RequestParameters used to make the request.
	 * 
	 * @return appropriate menu actions
	 */
	public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException { 
		 int myState = bundle.getState().getValue();
		 // The cancel button is built or fetched from the cache before the state check, so the
		 // first call creates it even when it is not shown.
		 ButtonURLAction cx = buildCancelButton(requestParameters);
		 ButtonURLAction[] ba = null;
		 // Only state value 2 gets the cancel button; every other state gets an empty array.
		 if(myState == 2){
			 ba =  new ButtonURLAction[]{cx};
		 }else{
			 ba =  new ButtonURLAction[0] ;
		 }
		 return ba;
	}
	/**
	 * Returns an un-localized name for the asset type. (The localized display
	 * name is retrieved by resource bundle.)
	 * 
	 * @return an unlocalized name for the asset type
	 * @throws SPFException
	 */
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException {
		return OBJECT_TYPE_NAME;
	}
	
	/**
	 * Returns the label for this asset type.
	 * 
	 * @return the label for this asset type
	 * @throws SPFException
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
			throws SPFException {
			// The label is looked up by its localized title, so it matches the name attribute
			// built with message "22" in the same locale.
			ExtendedAttribute nameAttr = getExtendedAttribute(ServiceProviderWorkflowMsg.getMsgObject("22").localize(requestParameters.getLocale()), requestParameters);
	
			nameAttr.setSortable(true);
			return nameAttr;
	}

	/**
	 * Returns the id
	 */
	public String getId() {
		return bundle.getId().toString();
	}

	/**
	 * Builds a Cancel Flow button and returns it.
	 * 
	 * @return a Cancel Flow button AuthzButtonURLAction
	 */
	private ButtonURLAction buildCancelButton(RequestParameters requestParameters) {
		// The button is cached per asset, so its label and confirmation text keep the locale of
		// the first request that built it.
		if (cancelButton == null) {
			
			String action = "/secure/cancelWfProcess.do";
			// The required capabilities are the workflow supervisor and cancel-workflow
			// capabilities. The target window passed in is the static TARGET_WINDOW_CANCEL.
			cancelButton = new AuthzButtonURLAction(IMAGE_URL_CANCEL_BUTTON, 
					ServiceProviderWorkflowMsg.getMsgObject("12").localize(requestParameters.getLocale()), action, TARGET_WINDOW_CANCEL, cancelReqCapString, null);
			cancelButton.setLocation(ACTION_CONTEXT);
			cancelButton.setRolloverImageURL(IMAGE_URL_CANCEL_BUTTON_OVER);
			cancelButton.setDisabledImageURL(IMAGE_URL_CANCEL_BUTTON_DISABLED);

			// A confirmation prompt, message "60", is shown before the cancel action is posted.
			cancelButton.setShowConfirmation(true);
			cancelButton.setConfirmationMessage(ServiceProviderWorkflowMsg.getMsgObject("60").localize(requestParameters.getLocale()));
		}
		return (ButtonURLAction)cancelButton;
	}

	/**
	 * Builds the flag set once and stores it in FLAGS. Two first calls at the same time can each
	 * build one, and the last write is kept; both have the same flags set.
	 */
	public static WfProcessBundleFlags getProcessBundleFlags() {
		WfProcessBundleFlags flags = FLAGS;
		if (flags == null) {
			flags = new WfProcessBundleFlags();
			flags.setId();
			flags.setName();
			flags.setState();
			flags.setStartTime();
			flags.setEndTime();
			flags.setTimeoutTime();
			flags.setPriority();
			FLAGS = flags;
		}
		return flags;
	}

	/* object type name */
	public static final String OBJECT_TYPE_NAME = "WfProcess";

	/* the WfProcessBundle */
	private WfProcessBundle bundle;
	
	/**
	 * Volatile, so a flag set stored by one thread is seen whole by others that read it later.
	 */
	private static volatile WfProcessBundleFlags FLAGS = null;
	
	/* Cancel Flow button*/
	AuthzButtonURLAction cancelButton =  null;
	//Statics for the cancel button
    private static final String[] cancelReqCapString = {CapabilityLogic.VCM_WORKFLOW_SUPERVISOR_CAPABILITY.toString(),CapabilityLogic.VCM_CANCEL_WORKFLOW_CAPABILITY.toString()};
    /**
     * The image URLs are resolved from messages once, when the class loads, using localize()
     * without a request locale.
     */
    private static String IMAGE_URL_CANCEL_BUTTON = ServiceProviderWorkflowMsg
    	.getMsgObject("11").localize();
    
    private static String IMAGE_URL_CANCEL_BUTTON_OVER = ServiceProviderWorkflowMsg
		.getMsgObject("43").localize();

    private static String IMAGE_URL_CANCEL_BUTTON_DISABLED = ServiceProviderWorkflowMsg
		.getMsgObject("44").localize();
    
    private static String ACTION_CONTEXT = "/workflow";
	private static TargetWindow TARGET_WINDOW_CANCEL = null;
	

}
