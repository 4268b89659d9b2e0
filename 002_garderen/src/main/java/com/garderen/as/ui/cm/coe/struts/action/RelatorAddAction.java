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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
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

/**
 * Manage the Add or Edit of a row in the Relator Widget (PropertyPageData).
 * <br>
 * Add:<br>
 * A NEW ContentRelationInstance is added to the current list of
 * ContentRelationInstances of the parent, which can be null. The new
 * instance is not cloned. Its relation id is used to build the rowKey.
 * <br>
 * Edit:<br>
 * The EXISTING ContentRelationInstance is cloned and the clone is placed
 * in the {@link AttributedObject} backup.
 * <br>
 * Save or Submit:<br>
 * The widgets are populated into the instance, and on submit the instance
 * is validated and the opener is refreshed.
 * <br>
 * Cancel:<br>
 * A new instance is removed from the parent, an edited instance is
 * restored from its backup.
 * <br>
 * Remove:<br>
 * The row is removed with the {@link RemoveRelatorRowCommand}.
 */
public class RelatorAddAction extends SPFIndirectAction
{
   /**
    * RelatorAddAction logging object.
    */
   private static ContextLogger log = LoggingManager
         .getContextLogger(RelatorAddAction.class.getName());

   /**
    * Key located in session scope used for refreshing the calling window.
    * Holds the relator id.
    */
   public static final String ADD_RELATORBUTTON_LABEL = "addRelatorButtonLabel";

   /**
    * Perform the Add/Edit Relator page.
    * @param mapping action params
    * @param form action params
    * @param request action params
    * @param response action params
    * @param errors action params
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
    * @see SPFIndirectAction#doPerform
    */
   public void doPerform(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response,
         ActionErrors errors)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      log.debug("Entering RelatorAddAction.doPerform.");

      RelatorAddForm raForm = (RelatorAddForm)form;
      boolean needSetup = true;
      String cmd = request.getParameter("cmd");

      if (log.isDebugEnabled())
      {
         log.debug("Performing command " + cmd);
      }

      PropertyPage page =
         PropertyUtils.getPropertyPage(request, raForm.getPageKey());

      // Without the property page nothing can be resolved: a null cmd means the session timed out,
      // cancel exits quietly, and any other command reports the page as missing.
      if (page == null)
      {
         if (cmd == null)
         {
            // when session times out, cmd will be null
            MsgObject msg = CoeActionMsg.getMsgObject("32");
            errors.add(
               ValidationException.class.getName(),
               new VgnActionError(msg));
            saveErrors(request, errors);
            log.debug("Leaving RelatorAddAction.doPerform as the Session has timed out.");
            return;
         }
         else if (cmd.equals("cancel"))
         {
            // Nothing to do here, the page has timed out.
            log.debug("Leaving RelatorAddAction.doPerform.");
            return;
         }

         MsgObject msg = CoeActionMsg.getMsgObject("9");
         errors.add(
            ValidationException.class.getName(),
            new VgnActionError(msg));
         saveErrors(request, errors);
         log.debug("Leaving RelatorAddAction.doPerform due to PropertyPage not found.");
         return;
      }

      // Set only after the page is found; the early returns above leave it unset.
      request.setAttribute("formBeanName", raForm.getPageKey());

      // Each of these lookups throws INVALID_PARAMETER when its value is missing, so command
      // handling below can assume they are all present.
      ContentType ctype = getContentTypeNoNull(page);
      ContentInstance ci = getContentInstanceNoNull(page);

      WidgetManager widgetMgr = getWidgetMgrNoNull(page);
      String attrDefId = getRelatorWidgetIdNoNull(raForm);

      RelationData rdata = getRelationDataNoNull(widgetMgr, ctype, attrDefId);
      IWidget[] widgetList = getWidgetListNoNull(widgetMgr, rdata);

      AttributedObject parentRelationAttribute =
         getParentRelationAttributeNoNull(ci, raForm);

      // key off the addRelatorRow RelatorAddForm.rowKey
      // Can be null if this is an add
      AttributedObject ra = getRelationAttribute(
            raForm, parentRelationAttribute, errors);

      // On an add no row key exists yet, so ra is null and doInitForm sets these attributes for
      // the new instance instead.
      if (ra != null)
      {
         // save the id attributes for the jsp
         request.setAttribute("parentRelationAttrId", ra.getRelationId().getId());
         request.setAttribute("parentRelationAttr", ra);
      }

      // A null cmd means the window is opening for an add or edit.
      if (cmd == null)
      { // first time in here
         // The parent is replaced by the one verified against the relation before the form is
         // initialized.
         parentRelationAttribute = (AttributedObject)
            ObjectEditorLogic.verifyParent(parentRelationAttribute, rdata);
         doInitForm(widgetList, request, raForm, ctype,
               parentRelationAttribute, rdata, !raForm.isEditMode(), errors);
      }
      else if (cmd.equals("cancel"))
      { // cancel pressed
         doCancelAction(request, raForm, parentRelationAttribute, rdata,
               !raForm.isEditMode(), errors);
         // No setup, because cancel always forwards to the window close page.
         needSetup = false;
      }
      else
      { // submit, save or remove pressed
         // call doPopulateAction
         boolean isSubmit = cmd.equals("submitRow");

         // Remove runs its command and then still goes through doPopulateAction, so the page is
         // repopulated after the row is removed.
         if (cmd.equals("doRelatorRemove"))
         {
            RemoveRelatorRowCommand rrrc = new RemoveRelatorRowCommand();
            rrrc.handle(cmd, mapping, page, request, response, errors);
         }

         try
         {
            doPopulateAction(
                  widgetList,
                  request,
                  raForm,
                  ctype,
                  parentRelationAttribute,
                  rdata,
                  !raForm.isEditMode(),
                  isSubmit,
                  errors);
         }
         catch (ApplicationException ex)
         {
            errors.add(ApplicationException.class.getName(), new VgnActionError(ex));
            // INVALID_PARAMETER here means the instance is gone from the parent, so the window is
            // left at once and setup is skipped; other errors are recorded and processing
            // continues.
            if (ex.getErrorCode().equals(ASErrorCode.INVALID_PARAMETER))
            {
               // The parent has already purged from the backup
               // Exit this window, this is not an error per se.
               saveErrors(request, errors);
               log.debug("Leaving RelatorAddAction.doPerform because " +
                     "parent already purged this uncommitted node first.");
               return;
            }
         }
         catch (ValidationException ex)
         {
            errors.add(ValidationException.class.getName(), new VgnActionError(ex));
         }
         catch (AuthorizationException ex)
         {
            errors.add(AuthorizationException.class.getName(), new VgnActionError(ex));
         }
         // The window is set to close and refresh its opener even if errors were recorded above.
         if (isSubmit)
         {
            // Forwarding to windowClose happens in getActionForward, which decides by cmd only.
            configureWindowClose(request, true);
            needSetup = false;
         }
      }

      // Setup runs whenever the page is shown again, and also whenever errors were recorded, so
      // the widgets and header can carry them even after submit or cancel.
      if (needSetup || !errors.empty())
      {
         setup(widgetList, ctype, request, errors);
      }

      saveErrors(request, errors);
      log.debug("Leaving RelatorAddAction.doPerform.");
   }

   /**
    * Retrieve the current instance being modified.
    * @param raForm current action form
    * @param parentRelation parent data
    * @param errors passes through formatted errors
    * @return the current instance being modified.
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
    */
   protected AttributedObject getRelationAttribute(RelatorAddForm raForm, AttributedObject parentRelation, ActionErrors errors)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      AttributedObject ao = null;
      String rowKey = findRowKeyToEdit(raForm, errors);

      // Null or empty row keys give null, which callers treat as an add or a missing row.
      if (rowKey != null && rowKey.length() > 0)
      {
         ao = parentRelation.getRelationInstance(new AppObjectId(rowKey));
      }
      return ao;
   }

   /**
    * Return the form's rowKey without the relator row key prefix.
    * A null or empty rowKey is returned unchanged.
    * @param raForm - current action form
    * @param errors - formatted errors
    * @return row key
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
    */
   protected String findRowKeyToEdit(RelatorAddForm raForm, ActionErrors errors)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      String rowKey = raForm.getRowKey();
      if (rowKey != null && rowKey.length() > 0)
      {
         // cut the prefix off the rowKey value
         String idPrefix = RelatorWidget.buildRowKeyPrefix(raForm.getRelatorId());
         int prefixSize = idPrefix.length();
         // The prefix is cut by length only, so the key must start with a prefix built from the
         // same relator id: a prefix of 5 characters and a key of 9 leave the last 4. A shorter
         // key makes substring throw.
         rowKey = rowKey.substring(prefixSize);
      }
      return rowKey;
   }

   /**
    * Cancel was pressed.
    * @param request action params
    * @param raForm action params
    * @param parentRelationAttribute action params
    * @param rdata action params
    * @param isNew action params
    * @param errors action params
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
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
      // Passing false leaves the opener unrefreshed, since nothing was saved.
      configureWindowClose(request, false);
      if (isNew)
      {
         // Just remove the ContentRelationInstance
         log.debug("Canceled out of the changes to a new relation, just do " +
               "the remove.");
         // A new instance is dropped outright because it has no backup to restore.
         removeRelationAttribute(raForm, parentRelationAttribute, rdata, errors);
      }
      else
      {
         // this is an edit, re-set the instance back to the clone
         log.debug("Canceled out of the changes to an existing relation, roll " +
               "back to the cloned copy.");
         // An edit always had a backup set in doInitForm, which restoreBackup rolls the instance
         // back to.
         AttributedObject ra = getRelationAttribute(
            raForm, parentRelationAttribute, errors);
         // roll back the changes, unless the parent has already purged the row
         if (ra != null)
         {
            ra.restoreBackup();
         }
      }
   }

   /**
    * Submit or Save was pressed.
    * @param widgetList passes through widgets on the frame
    * @param request action params
    * @param raForm action params
    * @param ctype Content Type
    * @param parentRelationAttribute action params
    * @param rdata action params
    * @param isNew action params
    * @param doValidate action params
    * @param errors action params
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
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
      AttributedObject ra =  getRelationAttribute(raForm, parentRelationAttribute, errors);
      ValidationException validationException = null;

      // ra is null once the parent has purged the uncommitted row; doPerform treats this error
      // code as a reason to close quietly.
      if (ra == null)
      {
         // we must be too late, the parent has already purged the backup
         MsgObject msg = CoeActionMsg.getMsgObject("22");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }

      try
      {
         ObjectEditorLogic.doPopulate(
            widgetList, request, ctype, rdata, parentRelationAttribute, ra,
            errors);
      }
      catch (ValidationException ve)
      {
         // Validation exceptions are rethrown only after
         // the widgets have been re-initialized.
         if (null == validationException)
         {
            validationException = ve;
         }
      }

      ObjectEditorLogic.doInitWidgets(widgetList, request, rdata, ra, isNew);
      if (null != validationException)
      {
         throw validationException;
      }

      // Full validation happens only on submit; save only populates.
      if (doValidate)
      {
         ObjectEditorLogic.validateSubmit(widgetList, rdata, ra, errors);
      }

   }

   /**
    * Return the forward mapping for this request.
    * @param mapping action params
    * @param form action params
    * @param request action params
    * @param response action params
    * @return the forward mapping for this request
    */
   public ActionForward getActionForward(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response)
   {
      String cmd = request.getParameter("cmd");

      VgnSession session = VgnSessionMgr.getSession(request, false);
      String relatorId = request.getParameter("relatorId");

      // These forwards must match doPerform: submit and cancel close the window, everything else
      // redisplays the relator page.
      if (cmd == null)
      {
         // add or edit item link
         return mapping.findForward("relatorAdd");
      }
      else if (cmd.equals("submitRow"))
      {
         // To refresh the calling widget
         if (session != null)
         {
            session.setAttribute(ADD_RELATORBUTTON_LABEL, relatorId);
         }
         return mapping.findForward("windowClose");
      }
      else if (cmd.equals("cancel"))
      {
         return mapping.findForward("windowClose");
      }
      else
      { // save or remove row
         return mapping.findForward("relatorAdd");
      }
   }

   /**
    * Configure the window to refresh its opener.
    * @param request used to add an attribute
    * @param refresh true if the opener should be refreshed
    */
   protected void configureWindowClose(HttpServletRequest request, boolean refresh)
   {
      // refresh opener
      if (refresh)
      {
         WindowControlBean.createPropertiesBean(
            request, true, "refresh");
      }
   }

   /**
    * Find the relation that owns the attribute definition of the widget
    * with the given attribute definition id.
    * @param widgetMgr Widget Manager
    * @param ctype The Content Type
    * @param attrDefId The ID of the Attribute Definition
    * @return the relation data, or null if none is found
    */
   protected RelationData findRelationByAttrDefId(WidgetManager widgetMgr, ContentType ctype,
         String attrDefId)
   {
      // The relation is the parent of the widget's attribute definition; null comes back when
      // there is no widget or no definition.
      IWidget widget = widgetMgr.findWidgetByAttrDefId(attrDefId);
      if (widget == null)
      {
         return null;
      }
      AttributeDefinitionData data = widget.getAttributeDefinitionData();
      if (data == null)
      {
         return null;
      }
      RelationData relation = (RelationData)data.getParentData();
      return relation;
   }

   /**
    * Perform the init of the form if the action is "add" or "edit".
    * @param widgetList  widgets
    * @param request  action params passed through
    * @param raForm action params passed through
    * @param ctype action params passed through
    * @param parentRelationAttribute action params passed through
    * @param rdata  action params passed through
    * @param isNew  action params passed through
    * @param errors  action params passed through
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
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
         throws ApplicationException, AuthorizationException, ValidationException
   {
      AttributedObject ra = null;

      if (isNew)
      {
         List aoList = new ArrayList();
         // The parent may hold no relations yet; the new instance is appended to a copy and the
         // whole array is written back.
         AttributedObject[] aos = parentRelationAttribute.getRelations(rdata.getName());
         if (aos != null)
         {
            aoList.addAll(Arrays.asList(aos));
         }
         ra = new ContentRelationInstance(new ContentTypeRef(ctype));
         aoList.add(ra);
         parentRelationAttribute.setRelations(rdata.getName(),
            (AttributedObject[])aoList.toArray(new AttributedObject[aoList.size()]));

         String relationAttrId = ra.getRelationId().getId();
         // set the rowKey here manually for a new add.
         String rowKey = RelatorWidget.buildRowKeyPrefix(raForm.getRelatorId()) +
               relationAttrId;
         raForm.setRowKey(rowKey);

         // save this in the request for the jsp page to reference
         request.setAttribute("parentRelationAttrId", relationAttrId);
         request.setAttribute("parentRelationAttr", ra);

         // Marked pending so it stays uncommitted until the parent is saved.
         ra.setPendingAdd(true);
      }
      else
      {
         // key off the addRelatorRow RelatorAddForm.rowKey
         ra = getRelationAttribute(raForm, parentRelationAttribute, errors);

         if (ra == null)
         {
            // could not find attribute, should not happen
            MsgObject msg = CoeActionMsg.getMsgObject("22");
            throw ApplicationException.getOne(
               ASErrorCode.INVALID_PARAMETER, this, msg);
         }

         // The clone is stored as backup before any widget changes, so cancel can restore the
         // state as it was on entry.
         ra.setPendingEdit(true); // for updates
         AttributedObject backupInst = ContentRelationInstance.clone((ContentRelationInstance)ra);
         ra.setBackUp(backupInst);
      }
      ObjectEditorLogic.doInitWidgets(widgetList, request, rdata, ra, isNew);
   }

   /**
    * Removes the relation attribute from an arrays of parents.
    * @param raForm  action params passed through
    * @param parentRelation  action params passed through
    * @param rdata  action params passed through
    * @param errors  action params passed through
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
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
      if (aos != null)
      {
         List aoList = new ArrayList();
         // key off the addRelatorRow RelatorAddForm.rowKey
         AttributedObject ra = getRelationAttribute(raForm, parentRelation, errors);

         for (int i = 0; i < aos.length; i++)
         {
            // Matching is by reference, so only the very instance found by row key is removed, not
            // an equal copy.
            if (aos[i] != ra)
            {
               aoList.add(aos[i]);
            }
         }
         AttributedObject[] newAOs = 
            (AttributedObject[])aoList.toArray(new AttributedObject[aoList.size()]);
         parentRelation.setRelations(rName, newAOs);
      }
      // remove the rowKey
      raForm.setRowKey(null);
   }

   /**
    * Set up the jsp preexcute.
    * @param widgetList passes through widgets on the frame
    * @param ctype passed through
    * @param request action params passed through
    * @param errors any errors to report
    * @throws ApplicationException error
    * @throws AuthorizationException error
    * @throws ValidationException error
    */
   protected void setup(IWidget[] widgetList, ContentType ctype,
         HttpServletRequest request, ActionErrors errors)
         throws ApplicationException, AuthorizationException, ValidationException
   {
      Locale locale = VgnLocale.getLocale(request);

      // The sorted widgets and the header html are read by the JSP from these request attributes.
      SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);
      String headerHtml = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);

      request.setAttribute("ui.common.widget.Widgets", sortedWidgets);
      request.setAttribute("propertyPageHeaderHtml", headerHtml);

      COEUtils.setupCustomJSP(request, ctype);
   }

   /**
    * Return the content type of this property page.
    * @param page Property Page
    * @return the content type of this property page
    * @throws ApplicationException error
    */
   private ContentType getContentTypeNoNull(PropertyPage page)
         throws ApplicationException
   {
      ContentType ctype = (ContentType)page.getAttribute("vignette.coe.ContentType");
      if (ctype == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("2");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return ctype;
   }

   /**
    * Return the content instance of this property page.
    * @param page Property Page
    * @return the content instance of this property page
    * @throws ApplicationException error
    */
   private ContentInstance getContentInstanceNoNull(PropertyPage page)
         throws ApplicationException
   {
      ContentInstance ci = (ContentInstance)page.getAttribute("vignette.coe.ContentInstance");
      if (ci == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("18");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return ci;
   }

   /**
    * Return the widget manager of this property page.
    * @param page Property Page
    * @return the widget manager of this property page
    * @throws ApplicationException error
    */
   private WidgetManager getWidgetMgrNoNull(PropertyPage page)
         throws ApplicationException
   {
      WidgetManager widgetMgr = (WidgetManager)page.getAttribute("vignette.coe.Widgets");
      if (widgetMgr == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("10");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return widgetMgr;
   }

   /**
    * Return the ID of the relator widget.
    * @param raForm Relator Add Form
    * @return the ID of the relator widget
    * @throws ApplicationException error
    */
   private String getRelatorWidgetIdNoNull(RelatorAddForm raForm)
         throws ApplicationException
   {
      // The relator id doubles as the attribute definition id; only null is rejected, so an empty
      // id fails later in the relation lookup.
      String attrDefId = raForm.getRelatorId();
      if (attrDefId == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("19");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return attrDefId;
   }

   /**
    * Return the relation data.
    * @param widgetMgr Widget Manager
    * @param ctype The Content Type
    * @param attrDefId The ID of the Attribute Definition
    * @return the relation data
    * @throws ApplicationException error
    */
   private RelationData getRelationDataNoNull(
         WidgetManager widgetMgr, ContentType ctype,
         String attrDefId)
         throws ApplicationException
   {
      RelationData rdata = findRelationByAttrDefId(widgetMgr, ctype, attrDefId);
      if (rdata == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("20");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return rdata;
   }

   /**
    * Return the list of widgets.
    * @param widgetMgr Widget Manager
    * @param rdata Relation Data
    * @return the list of widgets
    * @throws ApplicationException error
    */
   private IWidget[] getWidgetListNoNull(WidgetManager widgetMgr, RelationData rdata)
         throws ApplicationException
   {
      IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, rdata);
      if (widgetList == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("10");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return widgetList;
   }

   /**
    * Return the instance of the parent relation attribute.
    * @param ci Content Instance
    * @param raForm Relator Add Form
    * @return the instance of the parent relation attribute
    * @throws ApplicationException error
    */
   private AttributedObject getParentRelationAttributeNoNull(
         ContentInstance ci, RelatorAddForm raForm)
         throws ApplicationException
   {
      // The parent is looked up by the id from the form within the current content instance.
      AppObjectId parentId = new AppObjectId(raForm.getParentRelationAttrId());
      AttributedObject parentRelationAttribute = ci.getRelationInstance(parentId);
      if (parentRelationAttribute == null)
      {
         MsgObject msg = CoeActionMsg.getMsgObject("29");
         throw ApplicationException.getOne(
            ASErrorCode.INVALID_PARAMETER, this, msg);
      }
      return parentRelationAttribute;
   }
}
