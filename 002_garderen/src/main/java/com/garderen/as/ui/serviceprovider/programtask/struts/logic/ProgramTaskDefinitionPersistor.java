package com.garderen.as.ui.serviceprovider.programtask.struts.logic;

import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemPersistor;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg;
import com.garderen.as.ui.serviceprovider.programtask.struts.form.ProgramTaskDefinitionBean;
import com.garderen.as.ui.serviceprovider.programtask.struts.form.ProgramTaskDefinitionGeneralSheet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.VgnLoggedException;

import java.rmi.RemoteException;

import javax.ejb.EJB;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/** Class that manages the persistence of program task definitions. */
public class ProgramTaskDefinitionPersistor extends ProjectItemPersistor {

	/**
	 * This may be left null where injection is not available. doCommit then falls back to
	 * OpsFactory.
	 */
	@EJB
	private IProgramTaskMgmtOpsLocal programTaskMgmtOpsLocal;

	/**
	 * Create a new ProjectItemBundle.
	 * 
	 * @return A new ProjectItemBundle.
	 */
	protected ProjectItemBundle createBundle() {
		// A RecordBundle is returned where a ProjectItemBundle is declared.
		return new RecordBundle();
	}

	/**
	 * Called when the page is committed.
	 * Persists the ProgramTaskDefinitionGeneralSheet.
	 * 
	 * @param p_Page	The PropertyPage to persist
	 * @param p_Errors	Any errors that occur during the persistence.
	 * @param p_Request	The HttpServletRequest that calls the persistor.
	 * @param p_Result	The result of the persistence that this method returns.
	 * 
	 * @return A PersistorResult describing the results of the persistence.
	 * 
	 * @throws AuthorizationException	If there was an authorization problem.
	 * @throws ApplicationException 	if an application error was generated when persisting the properties in the page.
	 * 
	 */
	public PersistorResult doCommit(final PropertyPage p_Page,
	        final ActionErrors p_Errors, final HttpServletRequest p_Request,
	        final PersistorResult p_Result)
	        throws AuthorizationException, ApplicationException,
	        ValidationException {

		// Retrieve the program task definition sheet
		ProgramTaskDefinitionGeneralSheet generalSheet =
		        (ProgramTaskDefinitionGeneralSheet) p_Page.getSheet(ProgramTaskDefinitionGeneralSheet.class);

		boolean newObject = false;

		// Make sure that the page has a correct program definition sheet
		if (generalSheet != null) {

			// Retrieve the bean
			ProjectItemBean bean =
			        PropertySheetUtils.getProjectItemBeanFromPage(p_Page);

			// A missing bean is reported as page error 36, and the result is returned untouched.
			if (bean == null) {
				p_Errors.add("com.garderen.as.client.exception.ApplicationException",
				        new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
				return p_Result;
			}

			try {
				ProgramTaskDefinitionBean b = (ProgramTaskDefinitionBean) bean;

				String name = null;

				if (b.getName() != null) {
					name = b.getName().trim();
					// A name that is only the extension counts as empty. For example, " .XML "
					// trims to ".XML" and is rejected with error 34.
					if (name.equalsIgnoreCase(".xml")) {
						name = "";
					}
				}

				if (name == null || name.length() == 0) {
					p_Errors.add("com.garderen.as.client.exception.ValidationException",
					        new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("34")));
					return p_Result;
				}

				// If it is an existing object we will rename it.
				if (!b.getIsNewObject()) {
					// Save the name and comment
					ProjectItemBundle bundle = new ProjectItemBundle();
					bundle.setName(name);
					bundle.setLastModComment(b.getComment());
					
					try {
						ConfigUtil.getCMS().setBundle(new ObjectId(b.getId()),
						        bundle);
					} catch (VgnLoggedException e) {
						// The message of the logged exception is kept, and the exception itself
						// becomes the cause.
						throw ApplicationException.getOne(this, e.getMsgObject(), e);
					}
				} else {
					newObject = true;

					// See if there is a value for the definition
					String xmlDefinition = b.getXmlDefinition();

					// A new object cannot be created without a non-empty definition. Error 12 is
					// added and nothing is created.
					if (xmlDefinition == null || xmlDefinition.length() == 0) {
						p_Errors.add("com.garderen.as.client.exception.ValidationException",
						        new VgnActionError(ServiceProviderProgramTaskMsg.getMsgObject("12")));
						return p_Result;
					}

					// The injected local interface is preferred. Otherwise a remote ops object is
					// created through OpsFactory.
					IProgramTaskMgmtOps objMgmtOps =
					        (programTaskMgmtOpsLocal != null ? programTaskMgmtOpsLocal : (IProgramTaskMgmtOps) OpsFactory.create(IProgramTaskMgmtOps.class));

					// Set up the new program bundle
					ProjectItemBundle bundle = new ProjectItemBundle();
					// The path is a fixed folder plus the trimmed name. For example, "approve"
					// becomes "/System/vgnworkflow/programs/approve".
					bundle.setProjectPath("/System/vgnworkflow/programs/"
					        + name);
					bundle.setLastModComment(b.getComment());

					String recordId =
					        objMgmtOps.createProgramTaskDefinition(xmlDefinition,
					                bundle, false);
					
					// The new record id goes back in the result so the caller can address the
					// created object.
					p_Result.setObjectId(recordId);
				}

			} catch (RemoteException ex) {
				// A RemoteException becomes a page error with the exception text, and the result
				// is still returned.
				VgnActionError error = new VgnActionError(
						new StringMsgObject(ex.toString()));
				p_Errors.add("com.garderen.as.client.exception.ApplicationException", error);
			}
		}

		return p_Result;
	}
}
