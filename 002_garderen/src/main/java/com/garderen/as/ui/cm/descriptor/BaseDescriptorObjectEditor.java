/*
 * Property sheet that edits a descriptor content instance tied to the page's object and keyed by
 * the page object id. doLoad saves the page's own content type, instance and widgets. doInit finds
 * or creates the descriptor through setContentObjectsInPage, builds its widgets and publishes
 * them, then doPopulate copies request values into it and validateSubmit checks them.
 * setCommonPageAttributes swaps the page attributes between the descriptor's objects and the saved
 * ones. doLoad must therefore run first, and doInit must run before doPopulate or validateSubmit.
 */
package com.garderen.as.ui.cm.descriptor;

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
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.form.CoeFormMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.util.MsgObject;

import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public abstract class BaseDescriptorObjectEditor extends BasePropertySheet
{
  /**
   * Cached content type name. It stays null, and is recomputed on every call, while neither source
   * yields a name.
   */
  private String contentTypeDefinitionName;
  /**
   * The page's own object, type and widgets, read in doLoad so they can be written back after the
   * descriptor's objects replace them.
   */
  protected ManagedObject _pageObject;
  protected ObjectType _pageObjectType;
  protected WidgetManager _pageWidgets;
  /**
   * The descriptor instance, its content type and its widgets. setContentObjectsInPage sets them,
   * and doPopulate and validateSubmit read them.
   */
  protected IDescriptorContentInstance _contentInstance;
  protected ContentType _contentType;
  protected WidgetManager _widgets;

  public IDescriptorContentInstance getSheetContentInstance()
  {
    return _contentInstance;
  }

  public ContentType getSheetContentType() {
    return this._contentType;
  }

  public void setSheetContentInstance(IDescriptorContentInstance descriptorContentInstance) {
    this._contentInstance = descriptorContentInstance;
  }

  public void setSheetContentType(ContentType ct) {
    this._contentType = ct;
  }

  public String getContentTypeDefinitionName() {
    // A script starting with "/descriptor/" takes precedence over the subclass's
    // getContentTypeDefinitionName(PropertyPage).
    if (this.contentTypeDefinitionName == null) {
      this.contentTypeDefinitionName = getScriptData("/descriptor/");

      if (this.contentTypeDefinitionName == null)
        this.contentTypeDefinitionName = getContentTypeDefinitionName(this._page);
    }
    return this.contentTypeDefinitionName;
  }

  /**
   * Returns the text after the prefix from the last script whose trimmed form starts with it.
   * Returns null when there are no scripts or none match. For example, "  /descriptor/Foo " gives
   * "Foo".
   */
  protected String getScriptData(String prefix)
  {
    String ret = null;
    String[] scriptsArray = getScripts();

    if (scriptsArray != null) {
      for (int i = 0; i < scriptsArray.length; i++) {
        String script = scriptsArray[i];
        if ((script != null) && (script.trim().startsWith(prefix))) {
          ret = script.trim().substring(prefix.length());
        }
      }
    }
    return ret;
  }

  public abstract String getContentTypeDefinitionName(PropertyPage page);

  public abstract String getTargetLogicalPath(PropertyPage page);

  /**
   * Stores the three objects under fixed page attribute names and overwrites earlier values. Null
   * arguments are stored as nulls.
   */
  public void setCommonPageAttributes(ObjectType ctype, ManagedObject ci, WidgetManager widgets)
  {
    this._page.setAttribute("vignette.coe.ContentType", ctype);
    this._page.setAttribute("vignette.coe.ContentInstance", ci);
    this._page.setAttribute("vignette.coe.Widgets", widgets);
  }

  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Read before super.doLoad and written back after it, so the page attributes hold the page's
    // own objects when loading ends.
    this._pageObjectType = ((ObjectType)this._page.getAttribute("vignette.coe.ContentType"));

    this._pageObject = ((ManagedObject)this._page.getAttribute("vignette.coe.ContentInstance"));

    this._pageWidgets = ((WidgetManager)this._page.getAttribute("vignette.coe.Widgets"));

    super.doLoad(mapping, page, request, errors);
    page.setAttribute("vignette.coe.FileWrappers",
      WrapperSettingsManager.getInstance().getWrapperContentTypes(true, true));

    setCommonPageAttributes(this._pageObjectType, this._pageObject, this._pageWidgets); }

  public void doSwitchTo(ActionMapping mapping, PropertyPage page, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doSwitchTo(mapping, page, request, response, errors);
  }

  public void doSwitchFrom(ActionMapping mapping, PropertyPage page, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doSwitchFrom(mapping, page, request, response, errors);
  }

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // When errors already exist, the page's own objects are put back into the page attributes
    // before super.doInit runs.
    if ((errors != null) && (errors.size() > 0)) {
      setCommonPageAttributes(this._pageObjectType, this._pageObject, this._pageWidgets);
    }

    super.doInit(mapping, page, request, errors);
    // Loads or creates the descriptor and its widgets. A true result means a new instance was
    // created, which later marks the sheet dirty and makes every top-relation widget consider its
    // default.
    boolean contentInstanceIsNew = setContentObjectsInPage(request, errors);

    if ((this._contentInstance != null) && (this._contentInstance.getKeyValue() == null)) {
      this._contentInstance.setKeyValue(page.getObjectId());
    }

    // Only the widgets for the content type's top relation are initialized, sorted and used to
    // build the header.
    ObjectTypeData odata = this._contentType.getData();
    RelationData topRelation = odata.getTopRelation();
    IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(this._widgets, topRelation);

    ObjectEditorLogic.doInitWidgets(widgetList, request, topRelation, (ContentInstance)this._contentInstance, page.isNewObject());

    if (contentInstanceIsNew) {
      setDirty(true);

      for (int i = 0; i < widgetList.length; i++) {
        IWidget currWidget = widgetList[i];
        currWidget.setConsiderDefault(true);
      }
    }

    // The sorted widgets go on the request, so they last only for this request.
    SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);
    request.setAttribute("ui.common.widget.Widgets", sortedWidgets);

    setIsMultipart(true);

    String header = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, request.getLocale());
    page.addHeaderHtml(header);

    COEUtils.setupCustomJSP(request, this._contentType);
  }

  public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doPreInit(mapping, page, request, errors);
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Runs first, so the dirty flag is set even when a check below returns early.
    doCustomPopulate(page, request, errors);

    // Each missing object adds one error and returns. Only the first of the three is reported, and
    // no values are copied.
    if (this._contentType == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("2");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      return;
    }

    if (this._contentInstance == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      return;
    }

    if (this._widgets == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("9");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
      return;
    }

    ObjectTypeData odata = this._contentType.getData();
    RelationData topRelation = odata.getTopRelation();

    IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(this._widgets, topRelation);

    ObjectEditorLogic.doPopulate(widgetList, request, this._contentType, topRelation, (ContentInstance)this._contentInstance, (ContentInstance)this._contentInstance, errors);

    String cmd = page.getCmd();

    // A command that is not among this sheet's commands puts the page's own objects back into the
    // page attributes. When _cmds is null, nothing is restored.
    if ((this._cmds != null) && (this._cmds.findCommand(cmd) == null))
      setCommonPageAttributes(this._pageObjectType, this._pageObject, this._pageWidgets);
  }

  protected void doCustomPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
  {
    // Requires the page to have at least one sheet. For a new object, the first sheet is marked
    // dirty along with this one.
    PropertySheet generalSheet = page.getSheets()[0];

    String dirtyFlag = request.getParameter("dirty");

    if (page.isNewObject()) {
      setDirty(Boolean.TRUE);
      generalSheet.setDirty(true);
    } else {
      // Boolean.valueOf is true only for "true" in any case, so a missing or other value leaves
      // the sheet clean.
      boolean isDirty = Boolean.valueOf(dirtyFlag).booleanValue();
      setDirty(isDirty);
    }
  }

  protected boolean setContentObjectsInPage(HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException {
    boolean ret = false;
    // The lookup or creation happens only on the first call. Later calls keep the current type and
    // instance and only fill in a missing key.
    if (this._contentType == null) {
      this._contentType = (ContentType.findByName(getContentTypeDefinitionName()));

      ContentInstance ci = getContentInstance();

      if (ci == null) {
        this._contentInstance = ((IDescriptorContentInstance)this._contentType.newInstance());
        ret = true;
      } else {
        this._contentInstance = ((IDescriptorContentInstance)ci);
      }

      String logicalPath = this._contentType.getData().getDefaultLogicalPath();

      String targetLogicalPath = getTargetLogicalPath(this._page);

      // A non-null target path replaces the type's default path. For example, default "/a" with
      // target "/b" gives "/b", and with target null gives "/a". If both are null, the path stays
      // unset.
      if ((logicalPath == null) || (targetLogicalPath != null)) {
        logicalPath = targetLogicalPath;
      }

      if (logicalPath != null) {
        ((ContentInstance)this._contentInstance).setLogicalPath(logicalPath);
      }

      // The key is set to the page object id for both found and new instances.
      this._contentInstance.setKeyValue(this._page.getObjectId());
    } else {
      if ((this._contentInstance != null) && (this._contentInstance.getKeyValue() == null)) {
        this._contentInstance.setKeyValue(this._page.getObjectId());
      }

      // Reached when the type is already set but the instance is not; it is reported as an
      // object-not-found ApplicationException.
      if (this._contentInstance == null) {
        MsgObject msg = CoeFormMsg.getMsgObject("3");
        throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
      }
    }

    // Widgets are rebuilt on every call, and then the descriptor's type, instance and widgets
    // replace the page attributes.
    this._widgets = ObjectEditorLogic.buildWidgets(this._contentType, errors);

    setCommonPageAttributes(this._contentType, (ContentInstance)this._contentInstance, this._widgets);

    return ret;
  }

  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();

    // Skips validation for new objects, when there is no content type yet, or when nothing
    // changed, returning an empty error list.
    if ((this._page.isNewObject()) || (this._contentType == null) || (!this.dirty)) return errors;

    // A missing instance or missing widgets add errors but do not stop the validation call below.
    // An ApplicationException from that call is added as an error rather than thrown.
    if (this._contentInstance == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("3");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    if (this._widgets == null) {
      MsgObject msg = CoeFormMsg.getMsgObject("9");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    try
    {
      ObjectTypeData odata = this._contentType.getData();
      RelationData topRelation = odata.getTopRelation();
      IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(this._widgets, topRelation);
      ObjectEditorLogic.validateSubmit(widgetList, topRelation, (ContentInstance)this._contentInstance, errors);
    } catch (ApplicationException ex) {
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ex));
    }

    return errors;
  }

  public ContentInstance getContentInstance()
    throws ApplicationException, ValidationException
  {
    // Requires _contentType to be set. Looks up the descriptor whose key equals the page object
    // id, with LOB streaming on; setContentObjectsInPage treats a null result as no descriptor
    // found.
    String pkName = DescriptorUtils.getKeyAttributeName(this._contentType);

    RequestParameters rp = new RequestParameters(false);

    rp.setStreamLobs(true);
    return (ContentInstance)DescriptorUtils.findDescriptorByDescribedId(pkName, this._page.getObjectId(), this._contentType, rp);
  }

  public void setContentInstance(IDescriptorContentInstance ci)
  {
    this._contentInstance = ci;
  }
}
