package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * Sets or clears a site's under-construction flag after checking SITE_WRITE on the site's ACL.
 */
public class CAUpdateSiteUnderConstruction extends ConcreteUpdateAction {

	private static final ContextLogger log = LoggingManager.getContextLogger(CAUpdateSiteUnderConstruction.class);

	boolean underConstructionFlag = false;

	/**
	 * This constructor leaves the flag false, so executing it clears under-construction.
	 */
	public CAUpdateSiteUnderConstruction(ManagedObjectVCMRef moVCMRef) {
		super(moVCMRef.getId());
	}
	
	public CAUpdateSiteUnderConstruction(ManagedObjectVCMRef moVCMRef, boolean underConstruction) {
		super(moVCMRef.getId());
		this.underConstructionFlag = underConstruction;
	}

	public void defineParamTypes() {
		return;
	}

	/**
	 * This method contains the implementation logic that all derived action
	 * classes will need to define.
	 * 
	 * @param user
	 *            The id of the user that is executing this action.
	 * @param inputParams
	 *            A Map instance containing the values for the parameters
	 *            defined by the action.
	 * @return boolean True if the results identified by this action have been
	 *         executed, False otherwise.
	 * @exception ApplicationException,
	 *                ValidationException, AuthorizationException
	 */
	protected boolean execute(String user, Map<String, Object> inputParams)
		throws ApplicationException, ValidationException,
		AuthorizationException {

		ManagedObjectVCMRef moVCMRef =
			new ManagedObjectVCMRef(getSourceObjectId());
		 Site site =
			 (Site) ManagedObject.findByContentManagementId(moVCMRef);
		// True by default; only a missing site makes the result false.
		boolean ret = true;
		if (site != null) {
			Capability[] capabilities =
				new Capability[] { new Capability("VCM", "SITE_WRITE")};
			// Authorization precedes the change, so an unauthorized user leaves the site
			// unmodified.
			checkAuthorization(
				user,
				ContentManagementOps.getAcl(moVCMRef),
				capabilities,
				site.getName());
			site.getData().setUnderConstruction(underConstructionFlag);
			site.commit();
		} else {
			// Same message as a missing object in the remove action, with the raw id as its
			// argument.
			setMsgObject(BEMsg.getMsgObject("174"));
			addToMsgArgs(getSourceObjectId());
			ret = false;
		}

		return ret;
	}

	/**
	 * Gets the display name that will be associated with this action in system
	 * messages.
	 * 
	 * @return MsgObject The display name for this action.
	 */
	public MsgObject getDisplayName() {
		return BEMsg.getMsgObject("61");
	}

}
