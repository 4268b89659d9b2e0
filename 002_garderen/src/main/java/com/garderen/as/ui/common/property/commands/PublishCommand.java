package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Initiates the publish wizard
 */
public class PublishCommand extends RefreshCommand implements PopupCommand {

	/**
	 * Returns the context root
	 * @param page source PPF
	 * @param hbId the HBID identifying an object to publish
	 * @return a context relative path
	 */
	public String getForwardingContext(PropertyPage page, String hbId) {
		// The same context is returned for every page and id.
		return "/jobsp";
	}
	
	/**
	 * Returns the context relative URL that will
	 * initiate this wizard. This takes the published object's type into
	 * consideration and forwards the URL to correct mask
	 * @param page source PPF
	 * @param hbId the HBID identifying an object to publish
	 * @return a context relative path
	 */
	public String getForwardingPath(PropertyPage page, String hbId) {
	  // The default mask is replaced only when the notifier's current mask starts with "00000".
	  // page must not be null.
	  String mask = "000101^doPublish";
		ISubmitEventNotifier notifier = page.getSubmitEventNotifier();
		if(notifier != null) {
			String currMask = notifier.getMask();
			if(currMask != null && currMask.startsWith("00000"))
			   mask = "000100^doPublish";
		}
		return "/secure/selectedSiteJobDispatcher.do?publishAction=publish&spfMask=" + mask;
	}
	
	/**
   * New objects cannot be published
   * @param page the source PPF
   * @param hbId the HBID
   * @return false always
   */
	public boolean isAllowedOnNewObject(PropertyPage page, String hbId) {
		// Always false here; subclasses override it to permit publishing new objects.
		return false;
	}
	
	/**
	 * Returns the not-allowed-on-new-object message for this command.
	 * Note that this message might not be appropriate if an override of {@link #isAllowedOnNewObject(PropertyPage, String)}
	 * returns true.
	 * @return MsgObject
	 */
	public MsgObject getNotAllowedOnNewObjectMsg(Locale locale) {
		// Message "6" takes the type name, then the command name. Subclasses change only the type
		// name, through getTypeName.
		return PropertyCommandMsg.getMsgObject("6", getTypeName(locale), getCommandName(locale));
	}
	
	/**
   * Dirty objects cannot be published
   * @param page the source PPF
   * @param commandId the command identifier
   * @return false always
   */
	public boolean isAllowedOnDirtyObject(PropertyPage page, String commandId) {
		// Always false here; listen calls it with null arguments, so an override must accept a
		// null page and id.
		return false;
	}
	
	/**
	 * Returns the not-allowed-on-dirty-object message for this command.
	 * Note that this message might not be appropriate if an override of {@link #isAllowedOnDirtyObject(PropertyPage, String)}
	 * returns true.
	 * @return MsgObject
	 */
	public MsgObject getNotAllowedOnDirtyObjectMsg(Locale locale) {
		// Message "7" uses the same argument order as "6".
		return PropertyCommandMsg.getMsgObject("7", getTypeName(locale), getCommandName(locale));
	}
		
  /**
	 * Here we modify the enabled state as required by the different types of
	 * content objects for which the user may enable/disable the publish
	 * functionality. The command is only enabled on existing, non-dirty,
	 * approved objects; content items also need channel associations.
	 * 
	 * @param event
	 *            the ButtonCommandEvent to be processed
	 * @throws ValidationException
	 *             form field validation failure
	 * @throws ApplicationException
	 *             Vignette application service exception
	 * @throws AuthorizationException
	 *             failure due to insufficient privilege
	 * @see com.garderen.as.ui.common.property.commands.ExtensibleCommand#listen(com.garderen.as.ui.common.property.events.ButtonCommandEvent)
	 */
	public void listen(ButtonCommandEvent event) throws ValidationException,
			ApplicationException, AuthorizationException {
		
		// event must not be null, and getThisButton must return a button; neither is checked.
		PropertyPageButton thisButton = event.getThisButton();
    String sourceCommandId = event.getSourceCommandId();
    
		if ("doPreInit".equals(sourceCommandId)) {
			// Called with null page and id because no page-specific answer is used for the dirty
			// flag.
			if (isAllowedOnDirtyObject(null, null))
				thisButton.setEnabledOnDirty(true);
			else
				thisButton.setEnabledOnDirty(false);
		}
    
    // The enabled state is recomputed on every event, not only on "doPreInit".
    String objectId = event.getObjectId();
		if (objectId != null && !event.isNewObject()) {
			if (event.isDirtyObject()) {
				thisButton.setEnabled(false);
			} else {
				// Looked up on each event. If no object is found, isApproved stays false and the
				// button is disabled.
				ManagedObject mo = ManagedObject.findByContentManagementId(
						new ManagedObjectVCMRef(objectId), new RequestParameters(
								false));
				boolean isApproved = false;
				boolean hasChannelAssocs = false;
				if (mo != null) {
					isApproved = mo.getManagedObjectStatus().isApproved();
					if (isApproved) {
						// Content items also need at least one channel association; other managed
						// objects need only approval.
						if (mo instanceof ContentItem) {
							ContentItem x = (ContentItem) mo;
							ChannelRef[] channelRefs = x
									.getChannelAssociations();
							if (channelRefs != null && channelRefs.length > 0)
								hasChannelAssocs = true;
						} else {
							hasChannelAssocs = true;
						}
					}
				}
				if (isApproved && hasChannelAssocs) {
					thisButton.setEnabled(true);
				} else {
					thisButton.setEnabled(false);
				}
			}
		} else {
			// A missing object id or a new object always disables the button.
			thisButton.setEnabled(false);
		}
	}

	/**
	 * Returns the localized display name of the object type this command publishes.
	 * @return String
	 */
	protected String getTypeName(Locale locale) {
	    return PropertyCommandMsg.getMsgObject("8").localize(locale);
	}
	
	/**
	 * Returns the localized display name for the command this object encapsulates.
	 * @return String
	 */
	protected String getCommandName(Locale locale) {
		// The command name is the same for every publish subclass.
		return SpfMsg.getMsgObject("67").localize(locale);
	}
}
