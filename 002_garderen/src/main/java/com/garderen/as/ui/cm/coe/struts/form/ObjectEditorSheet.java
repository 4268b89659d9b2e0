/*
 * Drives the content-instance editor page. It stores a content type, a content instance and a
 * widget manager as page attributes, then passes the widgets of the type's top relation to
 * ObjectEditorLogic for init, validation and populate. doLoad fills those attributes first, only
 * when they are not already present. It either creates a new instance from a type carried on the
 * request or looks up an existing one by id, then sets the window titles. doInit, validateSubmit
 * and doPopulate read the same three attributes back, so they rely on doLoad having stored them.
 */
package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.wrapper.WrapperSettingsManager;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.clone.ContentInstanceCloner;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.logic.ChannelAssociateLogicBase;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.ArrayList;
import java.util.Locale;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ObjectEditorSheet extends BasePropertySheet
  implements ObjectBasedSheet
{
  private static ContextLogger log = LoggingManager.getContextLogger(ObjectEditorSheet.class.getName());

  /**
   * Used to find the type of an instance that was looked up and to build the label for a new
   * instance.
   */
  protected ContentInstanceLogic _logic = new ContentInstanceLogic();
  
  /**
   * The required capabilities depend on the content type and on whether the page is creating a new
   * object. The result is null while no content type is stored on the page, for example before
   * doLoad has run setContentObjectsInPage.
   */
  public Capability[] getRequiredCapabilities()
  {
    ContentType ctype = getContentType();
    Capability[] cb = null;
    if (ctype != null) {
      if (log.isDebugEnabled()) {
        log.debug("Checking content instance capabilities..");
      }
      cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, this._page.isNewObject());
    } else {
      cb = null;
      if (log.isDebugEnabled()) {
        log.debug("Cannot check capabilities for content instance because the content type name is not available");
      }
    }

    return cb;
  }

  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doLoad(mapping, page, request, errors);

    // The spfAId request parameter is copied to the channelObjectId page attribute, and is null
    // when the parameter is absent.
    String channelObjectId = request.getParameter("spfAId");
    page.setAttribute("channelObjectId", channelObjectId);

    page.setAttribute("vignette.coe.FileWrappers", WrapperSettingsManager.getInstance().getWrapperContentTypes(true, true));

    Locale locale = VgnLocale.getLocale(request);

    // This guard means objects are built and titles set only while the type or the instance is
    // missing. Later loads keep the instance already on the page, with any edits made to it.
    if (!hasContentObjects()) {
      setContentObjectsInPage(request, errors);
      refreshTitlesInPage(this._page.isNewObject(), locale);
    }
  }

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);
    Locale locale = VgnLocale.getLocale(request);

    // There is no null check here, so this needs a content type already on the page from doLoad;
    // otherwise ctype.getData() fails.
    ContentType ctype = getContentType();
    ContentInstance ci = COEUtils.getContentInstance(page);
    WidgetManager widgetMgr = getWidgetManager();
    ObjectTypeData odata = ctype.getData();
    RelationData topRelation = odata.getTopRelation();

    IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);
    // The final flag is true only when the page creates a new object and the request has no
    // spfSourceId attribute.
    ObjectEditorLogic.doInitWidgets(widgetList, request, topRelation, ci, (page.isNewObject()) && (request.getAttribute("spfSourceId") == null));

    SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);

    // The sorted widgets are exposed to the request for rendering, separate from the unsorted
    // WidgetManager kept as a page attribute.
    request.setAttribute("ui.common.widget.Widgets", sortedWidgets);

    setIsMultipart(true);

    // The header is built from the same widget list, with access to errors, and appended to the
    // page header HTML.
    String header = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);
    page.addHeaderHtml(header);

    COEUtils.setupCustomJSP(request, getContentType());
  }

  /**
   * A missing type, instance or widget manager each adds its own error. Only a missing type
   * returns early, because the top relation comes from it. Widget validation adds to the same
   * error collection. An ApplicationException becomes one error entry instead of propagating to
   * the caller.
   */
  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    if (log.isDebugEnabled()) {
      log.debug("Validate Submit");
    }
    ActionErrors errors = new ActionErrors();

    ContentType ctype = getContentType();
    if (ctype == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("2");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    ContentInstance ci = COEUtils.getContentInstance(this._page);
    if (ci == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    WidgetManager widgetMgr = getWidgetManager();
    if (widgetMgr == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("9");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    if (ctype == null) {
      return errors;
    }

    try
    {
      ObjectTypeData odata = ctype.getData();
      RelationData topRelation = odata.getTopRelation();

      IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);

      ObjectEditorLogic.validateSubmit(widgetList, topRelation, ci, errors);
    }
    catch (ApplicationException ex) {
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ex));
    }

    return errors;
  }

  public void doInitEventHandlers(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInitEventHandlers(mapping, page, request, errors);
  }

  /**
   * These three keys are the ones getContentType, getWidgetManager and COEUtils.getContentInstance
   * read back.
   */
  public void setCommonPageAttributes(ContentType ctype, ContentInstance ci, WidgetManager widgets)
  {
    this._page.setAttribute("vignette.coe.ContentType", ctype);
    this._page.setAttribute("vignette.coe.ContentInstance", ci);
    this._page.setAttribute("vignette.coe.Widgets", widgets);
  }

  public boolean hasContentObjects()
  {
    // True only when both a type and an instance are on the page. doLoad uses this to decide
    // whether to build them.
    return (getContentType() != null) && (COEUtils.getContentInstance(this._page) != null);
  }

  /**
   * There are two paths. If the request carries a content type attribute, a fresh instance of it
   * gets the request's task id and the page's logical path, then initializeFromRequest prefills
   * it. Otherwise the existing instance is looked up and its type derived from it. Both paths
   * build widgets and store all three attributes. A failed lookup throws OBJECT_NOT_FOUND_ERROR.
   */
  public void setContentObjectsInPage(HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException
  {
    ContentType ctype = null;
    ContentInstance ci = null;

    ctype = (ContentType)request.getAttribute("vignette.coe.ContentType");

    if (ctype != null)
    {
      ci = (ContentInstance)ctype.newInstance();

      String taskId = (String)request.getAttribute("taskId");

      if (taskId != null) {
        ci.setTaskId(taskId);
      }

      String logicalPath = (String)this._page.getAttribute("consoleParentProjectPath");
      if (logicalPath != null) {
        ci.setLogicalPath(logicalPath);
      }

      initializeFromRequest(request, ci, ctype, errors);
      WidgetManager widgets = ObjectEditorLogic.buildWidgets(ctype, errors);
      setCommonPageAttributes(ctype, ci, widgets);
      // Returning here keeps the create path from falling through to the lookup of an existing
      // instance.
      return;
    }

    ci = lookupContentInstance(request);
    if (ci == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ObjectEditorSheet.class, msg);
    }

    ctype = this._logic.lookupContentTypeFromInstance(ci);
    if (ctype == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("2");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ObjectEditorSheet.class, msg);
    }

    WidgetManager widgets = ObjectEditorLogic.buildWidgets(ctype, errors);
    setCommonPageAttributes(ctype, ci, widgets);
  }

  /**
   * The id comes from the consolePropertyObjectId page attribute. An error is thrown only when
   * both that id and the vgnContentTypeId page parameter are missing. The fetch uses request
   * parameters with LOB streaming enabled.
   */
  public ContentInstance lookupContentInstance(HttpServletRequest request)
    throws ApplicationException, ValidationException
  {
    String id = (String)this._page.getAttribute("consolePropertyObjectId");
    if (id == null) {
      String ctypeId = this._page.getParameter("vgnContentTypeId");
      if (ctypeId == null) {
        MsgObject msg = CoeFormMsg.getMsgObject("4");
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ObjectEditorSheet.class, msg);
      }
    }

    if (log.isDebugEnabled()) {
      log.debug("Finding Content Instance with id = " + id);
    }
    RequestParameters requestParameters = new RequestParameters();
    requestParameters.setStreamLobs(true);
    return (ContentInstance)ContentUtils.getManagedObject(request, id, requestParameters);
  }

  protected boolean isEditMode()
  {
    return !this._page.isNewObject();
  }

  protected boolean isCreateMode()
  {
    return this._page.isNewObject();
  }

  protected ContentType getContentType() {
    return (ContentType)this._page.getAttribute("vignette.coe.ContentType");
  }

  protected WidgetManager getWidgetManager() {
    return (WidgetManager)this._page.getAttribute("vignette.coe.Widgets");
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // The dirty flag is set first, so it is applied even when the checks below return early.
    doCustomPopulate(page, request, errors);

    if (log.isDebugEnabled())
      log.debug("ObjectEditorSheet.doPopulate()");
    ContentType ctype = getContentType();
    if (ctype == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("2");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      return;
    }

    ContentInstance ci = COEUtils.getContentInstance(page);
    if (ci == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      return;
    }

    // Unlike a missing type or instance, a missing widget manager adds an error but does not stop
    // populating.
    WidgetManager widgetMgr = getWidgetManager();
    if (widgetMgr == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("9");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    ObjectTypeData odata = ctype.getData();
    RelationData topRelation = odata.getTopRelation();

    IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);

    // The same instance is passed for both instance arguments.
    ObjectEditorLogic.doPopulate(widgetList, request, ctype, topRelation, ci, ci, errors);

    this._page.getBaseObject();
  }

  public Object getObject()
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return COEUtils.getContentInstance(this._page);
  }

  /**
   * A new object is always marked dirty. Otherwise Boolean.valueOf gives true only for the text
   * "true" in any letter case. So dirty=TRUE gives true, while dirty=yes or an absent parameter
   * gives false.
   */
  protected void doCustomPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
  {
    String dirtyFlag = request.getParameter("dirty");

    if (page.isNewObject())
      setDirty(Boolean.TRUE);
    else {
      setDirty(Boolean.valueOf(dirtyFlag));
    }
  }

  /**
   * Sets both the window title and the object name to one label: a generated new-instance label
   * when isNew, else the instance's name. Throws OBJECT_NOT_FOUND_ERROR if the type or instance is
   * missing.
   */
  public void refreshTitlesInPage(boolean isNew, Locale locale)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContentType ctype = getContentType();
    if (ctype == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("2");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ObjectEditorSheet.class, msg);
    }

    ContentInstance ci = COEUtils.getContentInstance(this._page);
    if (ci == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ObjectEditorSheet.class, msg);
    }

    String displayName = null;
    if (isNew)
      displayName = this._logic.getNewInstanceLabel(ctype, ci, locale);
    else {
      displayName = ci.getName();
    }
    this._page.setWindowTitle(displayName);
    this._page.setObjectName(displayName);
  }

  protected boolean needsKeepAlive()
  {
    return true;
  }

  protected void initializeFromRequest(HttpServletRequest request, ContentInstance ci, ContentType ct, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // The cloner fills the new instance from the request before the other sheets are seeded from
    // it.
    ContentInstanceCloner cic = new ContentInstanceCloner(ct, ci);
    cic.initTargetContentInstance(request);

    ChannelSheet channelSheet = null;

    // The channel sheet is seeded only when the page has one, using the channels already
    // associated with the instance.
    PropertySheet theChannelSheet = this._page.getSheet(ChannelSheet.class);
    if (theChannelSheet != null) {
      channelSheet = (ChannelSheet)theChannelSheet;

      ChannelAssociateLogicBase channelLogic = new ChannelAssociateLogicBase();
      IPagingList channels = ci.getAssociatedChannels(new RequestParameters(true));
      channelLogic.initChannelSheetFromOutside(channels, channelSheet);
    }

    AssociationsSheet associationsSheet = null;
    PropertySheet theAssocSheet = this._page.getSheet(AssociationsSheet.class);
    if (theAssocSheet != null) {
      associationsSheet = (AssociationsSheet)theAssocSheet;
      TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
      ArrayList taxList = new ArrayList();
      // Each classification id becomes one category, in the same order. Two ids give a two-element
      // array, and null classifications give an empty array.
      String[] taxArray = ci.getTaxonomyClassifications();
      if (taxArray != null) {
        for (int i = 0; i < taxArray.length; i++) {
          taxList.add(ops.getTaxonomyCategory(taxArray[i]));
        }
      }
      associationsSheet.setCategories((TaxonomyCategory[])(TaxonomyCategory[])taxList.toArray(new TaxonomyCategory[0]));
    }
  }
}
