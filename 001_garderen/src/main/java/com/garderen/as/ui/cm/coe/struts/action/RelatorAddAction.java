/*
 * Handles the pop-up window that adds or edits one row of a relation inside a content instance
 * being edited. doPerform reads the content type, content instance and widget manager from the
 * property page stored under the form's page key. It then finds the relation that owns the relator
 * widget and resolves the parent relation instance and the row being edited. With no cmd the row
 * is created (new) or backed up (edit); cancel removes or restores it, doRelatorRemove delegates
 * to RemoveRelatorRowCommand, and any other cmd binds posted values into the row, with submitRow
 * also validating and refreshing the opener. getActionForward picks relatorAdd or windowClose from
 * the same cmd.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.commands.RemoveRelatorRowCommand;
import com.garderen.as.ui.cm.coe.struts.form.RelatorAddForm;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.RelatorWidget;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RelatorAddAction extends SPFIndirectAction {
	
	private static Category log = Category.getInstance(RelatorAddAction.class.getName());
	
	/**
	 * Session key under which getActionForward stores the relatorId request parameter after a
	 * submitRow.
	 */
	public static final String ADD_RELATORBUTTON_LABEL = "addRelatorButtonLabel";
	
	
	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			AuthorizationException, ValidationException {
		
		log.debug("Entering RelatorAddAction.doPerform.");
		
		RelatorAddForm raForm = (RelatorAddForm)form;
		
		// Cleared for cancel and for submitRow, so setup (sorting widgets, building header HTML)
		// is skipped when the window is about to close. A non-empty errors list still forces setup
		// at the end.
		boolean doSetup = true;
        String cmd = request.getParameter("cmd");

		if (log.isDebugEnabled()) {
			log.debug("Performing command " + cmd);
		}
		
        PropertyPage page = PropertyUtils.getPropertyPage(request, raForm.getPageKey());
        if (page == null) {
			
        	// we reached here because the propertypage has timed out
        	// the content instance object in session doesn't exist anymore
        	// just close the window if its cancel
        	if ("cancel".equals(cmd)) {
    			log.debug("Leaving RelatorAddAction.doPerform.");
        		return;
        	}
        	
        	// otherwise report a validation error
            MsgObject msg = CoeActionMsg.getMsgObject("9");
            errors.add(ValidationException.class.getName(), new VgnActionError(msg));
			// Saved here because the early return skips the saveErrors call at the end of the
			// method.
			this.saveErrors(request, errors);
			
			log.debug("Leaving RelatorAddAction.doPerform due to PropertyPage not found.");
			
			return;
        }
        
		// Gives the JSP the page key under which the property page is held.
		request.setAttribute("formBeanName", raForm.getPageKey());
		
		// Each NoNull lookup throws an ApplicationException with INVALID_PARAMETER when its object
		// is missing, so the code below may assume non-null values. Only ra can be null here, for
		// instance when the form has no row key yet because a new row has not been created.
		ContentType ctype = this.getContentTypeNoNull(page);
		ContentInstance ci = this.getContentInstanceNoNull(page);
        WidgetManager widgetMgr = this.getWidgetMgrNoNull(page);
        String attrDefId = this.getRelatorWidgetIdNoNull(raForm);
        RelationData rdata = this.getRelationDataNoNull(widgetMgr, ctype, attrDefId);
        IWidget[] widgetList = this.getWidgetListNoNull(widgetMgr, rdata);
		AttributedObject parentRelationAttribute = this.getParentRelationAttributeNoNull(ci, raForm);
        AttributedObject ra = this.getRelationAttribute(raForm, parentRelationAttribute, errors);
        
        // For an existing row the JSP receives its id and the row itself; for a new row doInitForm
        // sets these same attributes after it creates the row.
        if (ra != null) {
            request.setAttribute("parentRelationAttrId", ra.getRelationId().getId());
            request.setAttribute("parentRelationAttr", ra);
        }
        
        // If we are setting up the form, there is no command argument
        if (cmd == null) {
            
            // guarantee that the parent content relation attribute is created
            parentRelationAttribute = (AttributedObject)ObjectEditorLogic.verifyParent(parentRelationAttribute, rdata);
            
            // The last flag is isNew: a form not in edit mode gets a fresh row appended to the
            // parent, and an edit-mode form gets its existing row backed up for cancel.
            this.doInitForm(widgetList, request, raForm, ctype, parentRelationAttribute, rdata, !raForm.isEditMode(), errors);
        } else if (cmd.equals("cancel")) {
        
        	// Cancel only changes the model; no widgets need redrawing because getActionForward
        	// sends cancel to windowClose.
        	this.doCancelAction(request, raForm, parentRelationAttribute, rdata, !raForm.isEditMode(), errors);
        	doSetup = false;
        } else if (cmd.equals("doRelatorRemove")) {
            
            // decorate the remove command, so that widget state is saved across
            // remove command.
           RemoveRelatorRowCommand rrrc = new RemoveRelatorRowCommand();
           rrrc.handle(cmd, mapping, page, request, response, errors);
           
           // Re-initializes the widgets against the edited row after the removal so their state
           // carries over; isNew is passed as false here whatever the edit mode.
           ObjectEditorLogic.doInitWidgets(widgetList, request, rdata, ra, false);
        
        } else {
        
        	// Only submitRow validates; every other command just binds the posted values into the
        	// row and redisplays the form.
        	boolean doValidate = cmd.equals("submitRow");
			try {
				this.doPopulateAction(widgetList, request, raForm, ctype, parentRelationAttribute, rdata, !raForm.isEditMode(), doValidate, errors);
			} catch (ApplicationException ae) {
			    
			    // The relation instance could not be found, e.g. because the parent
			    // already purged this uncommitted node; stop here.
			    if (ae.getErrorCode().equals(ASErrorCode.INVALID_PARAMETER)) {
			        // INVALID_PARAMETER here means a lookup inside doPopulateAction failed, for
			        // example because the row key no longer resolves; errors are saved and the
			        // method returns without calling setup.
			        errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
					this.saveErrors(request, errors);
					log.debug("Leaving RelatorAddAction.doPerform because parent already purged this uncommitted node first.");
					return;
			    }
			    else {
			        // Other application errors fall through, so the non-empty errors list makes
			        // setup redraw the form with the message.
			        errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
			    }
			} catch (ValidationException ve) {
				errors.add(ValidationException.class.getName(), new VgnActionError(ve));
			} catch (AuthorizationException ae) {
				errors.add(AuthorizationException.class.getName(), new VgnActionError(ae));
			}

			// The refresh bean is created even if validation added errors; doSetup then becomes
			// false, but the errors check below still runs setup.
			if (doValidate)
			{
				this.configureWindowClose(request, true);
				doSetup = false;
			}
		}
		
		if (doSetup || !errors.empty()) {
			this.setup(widgetList, ctype, request, errors);
		}
		
		this.saveErrors(request, errors);
		
		log.debug("Leaving RelatorAddAction.doPerform.");
	}


	/**
	 * Resolves the row being edited: findRowKeyToEdit strips the relator prefix, and the remainder
	 * is looked up as an id among parentRelation's relation instances. Returns null when the form
	 * has no row key or nothing remains after stripping.
	 */
	protected AttributedObject getRelationAttribute(
			RelatorAddForm raForm, 
			AttributedObject parentRelation, 
			ActionErrors errors) 
		throws ApplicationException, AuthorizationException, ValidationException
	{
		AttributedObject ao = null;
		String rowKey = this.findRowKeyToEdit(raForm, errors);
		
		if (rowKey != null && rowKey.length() > 0) {
			ao = parentRelation.getRelationInstance(new AppObjectId(rowKey));
		}
		return ao;
	}
	
	
	/**
	 * Strips the relator row key prefix from the form's row key.
	 */
	protected String findRowKeyToEdit(
			RelatorAddForm raForm, 
			ActionErrors actionError)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		String rowKey = raForm.getRowKey();
		
		if (rowKey != null && rowKey.length() > 0) {
			// Row keys are built in doInitForm as this prefix followed by the relation id, so
			// cutting prefixSize characters leaves the id; e.g. a 6-character prefix followed by
			// 42 yields 42.
			String idPrefix = RelatorWidget.buildRowKeyPrefix(raForm.getRelatorId());
			int prefixSize = idPrefix.length();
			rowKey = rowKey.substring(prefixSize);
		}
		
		return rowKey;
	}
	


	/**
	 * Closes the window without a refresh bean, since configureWindowClose ignores false. A new
	 * row is unlinked from the parent, while an existing row is rolled back to the backup taken in
	 * doInitForm.
	 */
	protected void doCancelAction(
			HttpServletRequest request, 
			RelatorAddForm raForm,
			AttributedObject parentRelationAttribute, 
			RelationData rdata, 
            boolean isNew,
			ActionErrors errors) 
		throws ApplicationException, AuthorizationException, ValidationException 
	{
		this.configureWindowClose(request, false);
        
        if (isNew) {
            log.debug("Canceled out of the changes to a new relation, just do the remove.");
            
            removeRelationAttribute(raForm, parentRelationAttribute, rdata, errors);
        }
        else {
            log.debug("Canceled out of the changes to an existing relation, roll back to the cloned copy.");
        	
            AttributedObject ra = this.getRelationAttribute(raForm, parentRelationAttribute, errors);
            if (ra != null) {
                // When the row key no longer resolves there is nothing to roll back and the cancel
                // still closes the window.
                ra.restoreBackup();
            }
        }
	}
    

    /**
     * Binds request data into the row, lets widgets post-process, then validates when asked.
     * Throws INVALID_PARAMETER when the row cannot be resolved, which doPerform treats as a reason
     * to stop processing.
     */
    protected void doPopulateAction(
			IWidget[] widgetList,
            HttpServletRequest request, 
            RelatorAddForm raForm, 
            ContentType ctype, 
            AttributedObject parentRelationAttribute, 
            RelationData rdata, 
            boolean isNew,
            boolean doValidate,
            ActionErrors errors) 
        throws ApplicationException, AuthorizationException, ValidationException
    {
        AttributedObject ra = this.getRelationAttribute(raForm, parentRelationAttribute, errors);
        
        if (ra == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("22");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
        
        // Allow the widgets to populate their data.
		ObjectEditorLogic.doPopulate(
				widgetList, 
				request, 
				ctype, 
				rdata, 
				parentRelationAttribute, 
				ra, 
				errors);
		
        // Give the widgets an opportunity to do any processing required after bind
		ObjectEditorLogic.doInitWidgets(widgetList, request, rdata, ra, isNew);
        
        // Validation runs after doInitWidgets so it sees the values as the widgets left them after
        // binding.
        if (doValidate) {
            ObjectEditorLogic.validateSubmit(widgetList, rdata, ra, errors);
        }
    }
    

	/**
	 * Chooses the view from cmd alone: no cmd and any other command, including doRelatorRemove,
	 * stay on relatorAdd, while submitRow and cancel close the window. The session is fetched with
	 * false, so the label is stored only if a session is returned.
	 */
	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		
		String cmd = request.getParameter("cmd");
        VgnSession session = VgnSessionMgr.getSession(request, false);
        
        String relatorId = request.getParameter("relatorId");

        if (cmd == null) {
            return mapping.findForward("relatorAdd");
        }
        else if (cmd.equals("submitRow"))   {

		    if (session != null) {
		        session.setAttribute(ADD_RELATORBUTTON_LABEL, relatorId);
		    }
            
            return mapping.findForward("windowClose");
        }
		else if (cmd.equals("cancel")) {
            return mapping.findForward("windowClose");
		}
        else {
		  return mapping.findForward("relatorAdd");
        }			
	}


	/**
	 * Sets up the window control bean to refresh the opener when requested.
	 *
	 * @param request a <code>HttpServletRequest</code> value
	 * @param needRefresh whether the opener should be refreshed
	 */
	protected void configureWindowClose(
			HttpServletRequest request,
			boolean needRefresh) 
	{
		// Only a true flag has an effect; false leaves the request untouched.
		if (needRefresh) {
			WindowControlBean.createPropertiesBean(request, true, "refresh");
		}
	}
	
    /**
     * Find the RelationData that has a relator with the given id.
     * 
     * @param widgetMgr
     * @param ctype
     * @param attrDefId
     * 
     * @return the relation, or <code>null</code> if none is found
     */
    protected RelationData findRelationByAttrDefId(
            WidgetManager widgetMgr,
            ContentType ctype,
            String attrDefId) 
    {
        RelationData relation = null;
        
        // The relator is found by its attribute definition id, taken from the form's relatorId.
        IWidget widget = widgetMgr.findWidgetByAttrDefId(attrDefId);
        
        if (widget == null) {
            // Unable to find the widget associated with that attribute definition id
            return relation;
        }
        
        AttributeDefinitionData data = widget.getAttributeDefinitionData();
        
        if (data == null) {
            // Unable to find the data associated with that attribute definition id
            return relation;
        }
 
        // The relation is the parent data of the relator's attribute definition; a parent of any
        // other type raises ClassCastException.
        relation = (RelationData)data.getParentData();
        
        return relation;
    }
	
	
	/**
	 * Describes the first initialization of the form.
	 * 
	 * @param request
	 * @param raForm
	 * @param ctype
	 * @param parentRelationAttribute
	 * @param rdata
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected void doInitForm(
            IWidget[] widgetList,
            HttpServletRequest request, 
            RelatorAddForm raForm, 
            ContentType ctype, 
            AttributedObject parentRelationAttribute, 
            RelationData rdata, 
            boolean isNew,
            ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {

            AttributedObject ra = null;
        // For a new row, the parent's current rows for this relation are copied into a list, a
        // ContentRelationInstance of ctype is appended, and the array is written back, so the row
        // exists in the model before widgets bind to it.
        if (isNew) {

            // add the newly created relationattribute to the parent
            List aoList = new ArrayList();
            AttributedObject[] aos = parentRelationAttribute.getRelations(rdata.getName());
            
            if (aos != null) {
                aoList.addAll(Arrays.asList(aos));
            }
            
            ra = new ContentRelationInstance(new ContentTypeRef(ctype));
            aoList.add(ra);
            
            parentRelationAttribute.setRelations(rdata.getName(), 
            		(AttributedObject[])aoList.toArray(new AttributedObject[aoList.size()]));
    		
            String relationAttrId = ra.getRelationId().getId();
    		// Built as the inverse of findRowKeyToEdit: the relator's prefix followed by the new
    		// relation id, so later requests resolve the same row.
    		String rowKey = new StringBuffer().append(RelatorWidget.buildRowKeyPrefix(raForm.getRelatorId())).append(relationAttrId).toString();
    		raForm.setRowKey(rowKey);
    		
            // Set here because doPerform's earlier row lookup ran before this row existed and
            // found nothing.
            request.setAttribute("parentRelationAttrId", relationAttrId);
            request.setAttribute("parentRelationAttr", ra);
            ra.setPendingAdd(true);
		} else {
			// Edit mode requires the form's row key to resolve to an existing row; otherwise
			// INVALID_PARAMETER is thrown.
			ra = this.getRelationAttribute(raForm, parentRelationAttribute, errors);
            if (ra == null) {
                MsgObject msg = CoeActionMsg.getMsgObject("22");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            } 
            ra.setPendingEdit(true);
            
        	/**
        	 * Backup the original object data, so that cancel operation can roll back the changes.
        	 */
            AttributedObject backupInst = ContentRelationInstance.clone((ContentRelationInstance)ra);
        	ra.setBackUp(backupInst);
		} 
		
		// Runs for both branches with the created or resolved row, so widgets show either empty or
		// existing values.
		ObjectEditorLogic.doInitWidgets(widgetList, request, rdata, ra, isNew);
	}
	
	
	/**
	 * Rebuilds the parent's array for this relation without the row the form points at, comparing
	 * by reference, then clears the form's row key so later lookups return null. If the key
	 * resolves to nothing, no element matches and the array is written back unchanged.
	 */
	protected void removeRelationAttribute(
			RelatorAddForm raForm, 
			AttributedObject parentRelation, 
            RelationData rdata, 
			ActionErrors errors) 
		throws ApplicationException, AuthorizationException, ValidationException 
	{
		String rName = rdata.getName();
		AttributedObject[] aos = parentRelation.getRelations(rName);
		
		if (aos != null) {
			
			// find the relation attribute to remove
			List aoList = new ArrayList();
			AttributedObject ra = this.getRelationAttribute(raForm, parentRelation, errors);
			
			for (int i = 0; i < aos.length; i++) {
				if (aos[i] == ra) {
					continue;
				}
				else {
					aoList.add(aos[i]);
				}
			}
						
			// Set the value for the relation
			AttributedObject[] newAOs = (AttributedObject[])aoList.toArray(new AttributedObject[aoList.size()]);
			parentRelation.setRelations(rName, newAOs);
		}
		
		raForm.setRowKey(null);
	}


	/**
	 * Puts the sorted widgets and the header html into the request.
	 *
	 * @param widgetList non <code>null</code> widget list
	 * @param ctype non <code>null</code> content type object
	 * @param request a <code>HttpServletRequest</code> value
	 * @param errors an <code>ActionErrors</code> value
	 */
	protected void setup(
			IWidget[] widgetList, 
			ContentType ctype, 
			HttpServletRequest request,
			ActionErrors errors) 
		throws ApplicationException, AuthorizationException, ValidationException 
	{
		// Sort the widgets.
        Locale locale = VgnLocale.getLocale(request);
		SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);
		
        // The header is built from the errors collected so far, so setup must run after every step
        // that adds errors.
        String headerHtml = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);
        // The JSP reads the sorted widgets and header HTML under these request attribute names.
        request.setAttribute("ui.common.widget.Widgets", sortedWidgets);
        request.setAttribute("propertyPageHeaderHtml", headerHtml);
        
        COEUtils.setupCustomJSP(request, ctype);
	}


	/**
	 * Reads the editor objects the property page holds under fixed attribute names; a missing
	 * object is reported as INVALID_PARAMETER with its own message.
	 */
	private ContentType getContentTypeNoNull(PropertyPage page) throws ApplicationException {

		ContentType ctype = (ContentType)page.getAttribute("vignette.coe.ContentType");
		
		if (ctype == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("2");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		
		return ctype;
	}

	private ContentInstance getContentInstanceNoNull(PropertyPage page) throws ApplicationException {

		ContentInstance ci = (ContentInstance)page.getAttribute("vignette.coe.ContentInstance");
		
		if (ci == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("18");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}		
		return ci;
	}

	private WidgetManager getWidgetMgrNoNull(PropertyPage page) throws ApplicationException {

        WidgetManager widgetMgr = (WidgetManager)page.getAttribute("vignette.coe.Widgets");
		
		if (widgetMgr == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("10");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	       
		return widgetMgr;
	}
	
	private String getRelatorWidgetIdNoNull(RelatorAddForm raForm) throws ApplicationException {

        String attrDefId = raForm.getRelatorId();
		
		if (attrDefId == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("19");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	       
		return attrDefId;
	}
	
	private RelationData getRelationDataNoNull(WidgetManager widgetMgr, ContentType ctype, String attrDefId) throws ApplicationException {

		// Looking for the relation that contains the widget that was updated.
		RelationData rdata = this.findRelationByAttrDefId(widgetMgr, ctype, attrDefId);
		if (rdata == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("20");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		return rdata;
	}

	private IWidget[] getWidgetListNoNull(WidgetManager widgetMgr, RelationData rdata) throws ApplicationException {

		// get the related widgets
	    IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, rdata);
        // Only a null array is rejected; an empty widget list passes.
        if (widgetList == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("10");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
		return widgetList;
	}
	

	private AttributedObject getParentRelationAttributeNoNull(ContentInstance ci, RelatorAddForm raForm) throws ApplicationException {

		// get the parent relation attribute
        AppObjectId parentId = new AppObjectId(raForm.getParentRelationAttrId());
        // The form's parentRelationAttrId is looked up among the content instance's relation
        // instances; the result is the node whose relation list the row is added to or removed
        // from.
        AttributedObject parentRelationAttribute = ci.getRelationInstance(parentId);

        if (parentRelationAttribute == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("29");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
        
		return parentRelationAttribute;
	}
}
