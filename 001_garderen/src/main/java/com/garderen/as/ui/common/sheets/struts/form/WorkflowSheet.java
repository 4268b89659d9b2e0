/*
 * Holds the create and update workflow definition IDs of an object type, looking up each
 * definition's name whenever an ID is set. doInit runs the base initialisation first. It then
 * stores the workflow definition request parameters in the session under a key unique to this
 * page. Finally it fills any unset ID from the object type named by the page's
 * "consolePropertyObjectId" attribute. Switching and submitting both run doValidate, which checks
 * the create name and then the update name against the CMS. Required capabilities depend on
 * whether the page is for a new object.
 */
package com.garderen.as.ui.common.sheets.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.NameLookupUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.struts.action.WfDefinitionBrowserBase;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for the create and update workflows of an object type.
 */
public class WorkflowSheet extends BasePropertySheet implements Serializable  {
	/**
	 * Keeps its initial value until doInit calls initializeSessionVariables, which replaces it
	 * with a page-unique key built from FILTER_KEY.
	 */
	private String pageFilterKey = "";
	private static final String FILTER_KEY = "_filterKey_";
	

	/**
	 * Almost every message below is guarded by isDebugEnabled, so validation failures leave no
	 * trace unless debug logging is on.
	 */
	private static Category log = Category.getInstance(WorkflowSheet.class.getName());

	/**
	 * The create and update names change only through setCreateId and setUpdateId, because their
	 * setters are private; the ID and name pairs are kept in step that way.
	 */
	private String create = null;
	private String createId = null;
	private String update = null;
	private String updateId = null;
	/**
	 * Plain bean properties; nothing in this class reads or checks them.
	 */
	private String createFlag = null;
	private String updateFlag = null;

	public String getCreate() {
		return (create);
	}

	private void setCreate(String create) {
		this.create = create;
	}

	public String getCreateId() {
		return createId;
	}

	/**
	 * The ID is assigned before the name lookup, so if the lookup throws ApplicationException,
	 * createId holds the new value while create keeps the old name. Passing null clears both.
	 */
	public void setCreateId(String createId) throws ApplicationException {

		this.createId = createId;
		if (createId != null) {
			setCreate(com.garderen.as.ui.common.util.NameLookupUtils.getWorkflowDefinitionNameById(createId));
		} else {
			setCreate(null);
		}
	}

	public String getUpdate() {
		return (update);
	}

	private void setUpdate(String update) {
		this.update = update;
	}

	public String getUpdateId() {
		return updateId;
	}

	/**
	 * Same order as setCreateId: updateId is stored first, then the name is looked up, or cleared
	 * on null.
	 */
	public void setUpdateId(String updateId) throws ApplicationException {
		this.updateId = updateId;
		if (updateId != null) {
			setUpdate(com.garderen.as.ui.common.util.NameLookupUtils.getWorkflowDefinitionNameById(updateId));
		} else {
			setUpdate(null);
		}
	}

	public String getCreateFlag() {
		return (createFlag);
	}

	public void setCreateFlag(String s) {
		createFlag = s;
	}

	public String getUpdateFlag() {
		return (updateFlag);
	}

	public void setUpdateFlag(String s) {
		updateFlag = s;
	}

	/**
	 * Null or whitespace-only names skip the check, so an empty workflow is accepted. A failure
	 * adds one error under the ValidationException key, with the CtmFormMsg message object keyed
	 * "5".
	 */
	protected void validateWorkflow(ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String workflow) {
		if (workflow != null && workflow.trim().length() > 0) {
			if (log.isDebugEnabled()) {
				log.debug("Checking the existence of workflow: "+workflow);
			}
			if (!workflowExists(workflow)) {
				MsgObject tmp = CtmFormMsg.getMsgObject("5");
				errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
				if (log.isDebugEnabled()) {
					log.debug("Workflow failed validation with error: "+tmp.localize());
				}
			}
		}
	}

	public Capability[] getRequiredCapabilities() {
		// The fixed argument 4 is passed with the page's new-object state, so the required
		// capabilities can differ between creating and editing.
		return CapabilityLogic.buildObjectCapabilities(4, _page.isNewObject());
	}

	/**
	 * A new ActionErrors is built on every call, so errors from an earlier switch never carry over
	 * into a submit.
	 */
	protected ActionErrors doValidate(ActionMapping mapping, HttpServletRequest request) {
		if (log.isDebugEnabled()) {
			log.debug("Entering WorkflowSheet validate");
		}
		ActionErrors errors = new ActionErrors();

		if (log.isDebugEnabled()) {
			log.debug("About to validate all members");
		}
		validateAllMembers(mapping, request, errors);

		if (log.isDebugEnabled()) {
			log.debug("Exiting WorkflowSheet validate with " + errors.size() + " errors.");
		}

		return errors;
	}

	public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {
		return doValidate(mapping, request);
	}

	public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
		return doValidate(mapping, request);
	}

	protected void validateAllMembers(ActionMapping mapping, HttpServletRequest request, ActionErrors errors) {
		if (log.isDebugEnabled()) {
			log.debug("Entering validateAllMembers");
		}

		if (log.isDebugEnabled()) {
			log.debug("About to validate create");
		}
		// Both names are checked even if the first fails, so one pass can report up to two errors:
		// create first, then update.
		validateWorkflow(mapping, request, errors, create);
		if (log.isDebugEnabled()) {
			log.debug("About to validate update");
		}
		validateWorkflow(mapping, request, errors, update);

		if (log.isDebugEnabled()) {
			log.debug("Exiting validateAllMembers");
		}
	}

	/**
	 * Returns true only when a name-equality query finds at least one object and the first match,
	 * loaded by ID, has a non-null process manager. Every exception is caught and yields false.
	 * This includes a ClassCastException when the first match is not a WfDefinition.
	 */
	protected boolean workflowExists(String workflowName) {
		if (log.isDebugEnabled()) {
			log.debug("Entering workflowExists");
		}
		// Is it recognized, and is it registered?
		boolean result = false;

		CMSObjectQuery query = null;
		CMSObjectBundleFlags flags = null;
		CMSObjectBundle[] bundle = null;
		WfDefinition wfDef = null;
		CMSObjectWhereClause clause = null;
		QueryOps queryOps = null;
		int count = 0;

		try {
			if (log.isDebugEnabled()) {
				log.debug("Getting a VCM instance.");
			}
			CMS tmpCMS = getCMS();

			if (tmpCMS != null) {

				queryOps = tmpCMS.getQueryOps();

				query = new CMSObjectQuery();

				flags = new CMSObjectBundleFlags();
				flags.setName();
				flags.setId();
				flags.setObjectType();

				query.setReturns(flags);

				if (log.isDebugEnabled()) {
					log.debug("Set up query flags.");
				}

				clause = new CMSObjectWhereClause();
				clause.checkName(StringQueryOp.EQUAL, workflowName);

				query.setWhereClause(clause);

				if (log.isDebugEnabled()) {
					log.debug("Set up where clause");
				}

				// The count is read first and then used as the result limit for runObjectQuery.
				// Only bundle[0] is inspected: with two objects named "Review", the outcome
				// depends on which comes back first.
				count = queryOps.getObjectCount(query);

				if (log.isDebugEnabled()) {
					log.debug("Executed query.");
				}

				if (count >= 1) {
					bundle = queryOps.runObjectQuery(query, count);
					wfDef = (WfDefinition) tmpCMS.findObjectById(bundle[0].getId());
					if (wfDef.getProcessMgr() != null) {
						// It exists and it's been registered
						if (log.isDebugEnabled()) {
							log.debug("Workflow definition " + workflowName + " exists and is registered.");
						}
						result = true;
					} else {
						// It exists but hasn't been registered
						if (log.isDebugEnabled()) {
							log.debug("Workflow definition " + workflowName + " exists but isn't registered.");
						}
						result = false;
					}
				} else {
					// It doesn't exist
					if (log.isDebugEnabled()) {
						log.debug("Workflow definition " + workflowName + " does not exist.");
					}
					result = false;
				}
			} else {
				log.debug("Failed to get a VCM instance, exiting validation.");
				result = false;
			}
		} catch (ConfigException ce) {
			if (log.isDebugEnabled()) {
				log.debug("Error in Config: ", ce);
			}
			result = false;
		} catch (CMSException cme) {
			if (log.isDebugEnabled()) {
				log.debug("Error accessing the CMS: ", cme);
			}
			result = false;
		} catch (RemoteException re) {
			if (log.isDebugEnabled()) {
				log.debug("Some Remote Exception: ", re);
			}
			result = false;
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug("Unknown Exception: ", e);
			}
			result = false;
		} finally {
			// Runs on every path to release the QueryOps. A failure in remove is logged and
			// swallowed, so it cannot change the returned result.
			try {
				if (queryOps != null) {
					queryOps.remove();
				}
			} catch (Exception e) {
				if (log.isDebugEnabled()) {
					log.debug("Error removing QueryOps: ", e);
				}
			}
		}
		return result;
	}
	public void doInit(ActionMapping mapping,
            PropertyPage page,
            HttpServletRequest request,
            ActionErrors errors)
            throws ValidationException, ApplicationException, AuthorizationException {

			// Base initialisation comes first; the session setup below can then throw
			// ValidationException before any IDs are read.
			super.doInit(mapping, page, request, errors);
			
			initializeSessionVariables(page, request);
			
			// Take the workflow IDs from the existing object type, unless already set.
			String id = (String) page.getAttribute("consolePropertyObjectId");
			// A missing or blank object ID ends initialisation with both workflow IDs left as they
			// are.
			if (id != null && id.trim().length() != 0) {
				ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
				ObjectType ot = ObjectType.findByContentManagementId(ref);
				if (ot == null) {
					if (log.isDebugEnabled()) {
						log.debug("Unable to get object type for id: " + id);
					}
					return;
				} 
				ObjectTypeData otd = ot.getData();
				if (otd == null) {
					if (log.isDebugEnabled()) {
						log.debug("Unable to get object type data for object type: " + ot);
					}
					return;
				}
				// An ID already set, for example bound from the submitted form, takes priority
				// over the object type's stored workflow; setCreateId also resolves the name.
				if (getCreateId() == null) {
					VCMGUID guid = otd.getWorkflowCreate();
					if (guid != null) {
						setCreateId(guid.getId());
					}
				}
				if (getUpdateId() == null) {
					VCMGUID guid = otd.getWorkflowEdit();
					if (guid != null) {
						setUpdateId(guid.getId());
					}
				}
			} else {
				return;
			}	
	}
	
	/**
	 * Stores the workflow definition request parameters in the session under
	 * a key unique to this page.
	 * 
	 * @param page
	 * @param request
	 */
	private void initializeSessionVariables(PropertyPage page, HttpServletRequest request) throws ValidationException {
		// Set up the filter key
		pageFilterKey = PropertyUtils.getUniqueSessionKey(page, FILTER_KEY);
		// Returns the session attribute name under which the request parameters were stored, not a
		// filter value.
		String filterKey = getFilterName(request, pageFilterKey);
		// Store away the request params
		page.setAttribute(pageFilterKey, filterKey);
	}
	/**
	 * Uses the existing session only (create flag false). With a unique key K, the parameters go
	 * into the session under K + "requestParams", and that name is returned for the page to store
	 * under K. With no session, it throws ValidationException with INVALID_SESSION and UiCommonMsg
	 * "43".
	 */
	private String getFilterName(HttpServletRequest request, String key) throws ValidationException {
		RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters(request, null);
		String uniqueKey = key + "requestParams";
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		session.setAttribute(uniqueKey, reqParams);
		return uniqueKey;
	}

	/**
	 * Gives the page attribute name whose value is the session key holding the workflow definition
	 * request parameters.
	 */
	public String getPageFilterKey() {
		return pageFilterKey;
	}
}
