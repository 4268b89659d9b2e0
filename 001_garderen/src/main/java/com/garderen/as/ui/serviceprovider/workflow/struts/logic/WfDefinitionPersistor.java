/*
 * Saves a workflow definition's property page through the ProjectItemPersistor base, which
 * receives a WfDefinitionBundle from createBundle. Before the base commit runs, and only when the
 * page has the general sheet, the chosen escalation handler is re-pointed. Any existing
 * default-escalation association is cleared on the previous handler definition. The new handler
 * definition then records this definition as its default for the escalation operation. A missing
 * handler id stops the commit with a validation error.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemPersistor;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfDefinitionGeneralSheet;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class WfDefinitionPersistor extends ProjectItemPersistor {
	/**
	 * A single logger is shared by all instances.
	 */
	private static Category log = Category.getInstance(
			WfDefinitionPersistor.class);

	/* ************* ProjectItemPeristor Overrides *************** */
	protected ProjectItemBundle createBundle() {
		// The base persistor fills this bundle, so definitions are saved with the
		// workflow-definition bundle type.
		return new WfDefinitionBundle();
	}

	/* ************* PeristorSheetPersistor Overrides *************** */

	public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
			HttpServletRequest request, PersistorResult result)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		if (log.isDebugEnabled())
			log.debug("enter doCommit.");

		// getSheet looks the sheet up by class; a page without the general sheet skips the
		// escalation step entirely.
		WfDefinitionGeneralSheet sheet = (WfDefinitionGeneralSheet) page
				.getSheet(WfDefinitionGeneralSheet.class);

		if (sheet != null) {
			ProjectItemBean projectItemBean = PropertySheetUtils
					.getProjectItemBeanFromPage(page);
			// A missing project item is recorded as a page error rather than thrown, and the base
			// commit still runs.
			if (projectItemBean == null) {
				errors
						.add(
								"com.garderen.as.client.exception.ApplicationException",
								new VgnActionError(
										ServiceProviderManagedObjectMsg
												.getMsgObject("36")));
			} else {
				String definitionId = projectItemBean.getId();
				String handlerId = sheet.getEscalationHandlerId();
				// A null or empty handler id throws INVALID_PARAMETER with message "147", so
				// super.doCommit is not reached.
				if (handlerId == null || handlerId.length() == 0) {
					MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("147");
					throw ValidationException.getOne(
							ASErrorCode.INVALID_PARAMETER, this, mo);
				}
				// The handler is changed before the base commit, so a later failure in
				// super.doCommit leaves this change in place.
				setEscalationHandlerId(definitionId, handlerId);
			}
		}

		if (log.isDebugEnabled())
			log.debug("exit doCommit.");

		return super.doCommit(page, errors, request, result);
	}

	private void setEscalationHandlerId(String definitionId, String handlerId)
			throws ApplicationException {
		if (log.isDebugEnabled())
			log.debug("setEscalationHandlerId(definitionId=" + definitionId
					+ ", handlerId=" + handlerId + ")");

		try {
			// Both the CMS and WfOps are needed: WfOps reads the current association and the CMS
			// loads the definitions that change.
			CMS cms = ConfigUtil.getCMS();

			WfOps wfOps = ConfigUtil.getWfOps();

			WfDefaultDefinitionBundle handlerBundle = wfOps
					.getDefaultEscalationHandler(new ObjectId(definitionId));
			// The previous association is cleared only when the bundle exists and carries both the
			// handler id and the association id.
			if (handlerBundle != null && handlerBundle.hasDefaultId()
					&& handlerBundle.hasDefaultAssocId()) {
				WfDefinition oldHandler = (WfDefinition) cms
						.findObjectById(new ObjectId(handlerBundle
								.getDefaultId()));
				// The association id from the bundle identifies which default entry to drop on the
				// old handler.
				oldHandler.clearDefaultWorkflow(handlerBundle
						.getDefaultAssocId());
			}

			WfDefinition newHandler = (WfDefinition) cms
					.findObjectById(new ObjectId(handlerId));
			// The new association marks this definition as the escalation-operation default on the
			// chosen handler.
			WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
			bundle.setOpCode(WfDefaultCode.ESCALATION_OP);
			bundle.setDefId(new ObjectId(definitionId));
			newHandler.addDefaultWorkflow(bundle);
		} catch (ConfigException ce) {
			// Configuration and CMS failures are wrapped with their cause.
			throw ApplicationException.getOne(this, ce);
		} catch (CMSException cmse) {
			throw ApplicationException.getOne(this, cmse);
		} catch (RemoteException e) {
			// Remote failures are reported with the REMOTE_ERROR code and message "137".
			MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
			throw ApplicationException.getOne(
					ASErrorCode.REMOTE_ERROR, this, mo);
		}

		if (log.isDebugEnabled())
			log.debug("exit setEscalationHandlerId");
	}
}
