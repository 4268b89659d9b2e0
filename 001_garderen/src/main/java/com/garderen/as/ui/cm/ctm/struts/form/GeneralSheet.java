/*
 * Backs the general property page of a content type: it holds the type name, display name,
 * description, icon, default path, Java class, custom URL and custom XSD, and checks them. The
 * icon, path and XSD are never set directly from outside; each is filled by its id setter, which
 * turns the object id into a project path through a CMS bundle lookup. doPreInit clears the fields
 * and then either names a new object or loads its backing data. validateSwitch and validateSubmit
 * each collect checks into a fresh ActionErrors. doSwitchFrom copies the type name into the page's
 * vgnASContentType attribute so later sheets can read it.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.File;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class GeneralSheet extends BasePropertySheet
    implements ObjectBasedSheet {
  private String _type;
  private String _displayName;
  private String _description;
  private String _icon;
  private String _iconId;
  private String _path;
  private String _pathId;
  private String _javaClass;
  private String _customURL;
  private String _customXSD;
  private String _xsdId;
  private static final String CONTENT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ContentType";
  /**
   * Compared against the trimmed description, so surrounding whitespace does not count; a
   * description of 1025 characters after trimming fails, and one of 1024 passes.
   */
  protected final int MAX_DESCRIPTION_LENGTH = 1024;
  public static final String CLEAR_REQUEST_PARAM_NAME = "GeneralSheetClearTarget";
  public static final String ICON_FILE_REQUEST_PARAM = "GenSheetClearIcon";
  public static final String DEF_PATH_REQUEST_PARAM = "GenSheetClearDefaultPath";
  public static final String XSD_FILE_REQUEST_PARAM = "GenSheetClearXSD";

  /**
   * Every field starts null, which is the same state doPreInit resets to before loading an object.
   */
  public GeneralSheet() {
    _type = null;
    _description = null;
    _icon = null;
    _path = null;
    _javaClass = null;
    _customURL = null;
    _customXSD = null;
    _xsdId = null;
    _displayName = null;
    _iconId = null;
    _pathId = null;
  }

  public void setType(String type) {
    _type = type;
  }

  public String getType() {
    return _type;
  }

  /**
   * At most one error is added: a null or whitespace-only name fails the required check, and only
   * a non-blank name goes on to the ObjectTypeData.hasValidName character check.
   */
  protected void validateType(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    // type name is required
    if ((_type == null) || (_type.trim().length() < 1)) {
      MsgObject tmp = (CtmFormMsg.getMsgObject("1"));
      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled()) {
        log.debug("Type Name failed validation with error: " + tmp.localize());
      }
    }

    // check for invalid characters
    else if (!ObjectTypeData.hasValidName(_type)) {
      MsgObject tmp = (CtmFormMsg.getMsgObject("17"));
      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled()) {
        log.debug("Type Name failed validation with error: " + tmp.localize());
      }
    }
  }

  public void setDisplayName(String displayName) {
    _displayName = displayName;
  }

  public String getDisplayName() {
    return _displayName;
  }

  public void setDescription(String description) {
    _description = description;
  }

  public String getDescription() {
    return _description;
  }

  /**
   * The description is optional, so null passes; only an over-long trimmed value adds an error.
   */
  protected void validateDescription(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    if ((_description != null) && (_description.trim().length() > MAX_DESCRIPTION_LENGTH)) {
      MsgObject tmp = (CtmFormMsg.getMsgObject("2"));
      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled()) {
        log.debug("Description failed validation with error: " + tmp.localize());
      }
    }
  }

  protected void setIcon(String icon) {
    _icon = icon;
  }

  /*
   * This is the fully qualified project path.
   */
  public String getIcon() {
    return _icon;
  }

  public String getIconId() {
    return _iconId;
  }

  /**
   * The icon path follows the id: a null or empty id, or a failed lookup, leaves the icon null,
   * which validateIcon then treats as no icon given.
   */
  public void setIconId(String iconId) {
    _iconId = iconId;
    setIcon(getQualifiedObjectNameById(iconId));
  }

  /**
   * An empty icon is accepted. Otherwise the trimmed value is first tried as a file on the
   * server's local file system, and only if no such file exists is the value looked up as a
   * repository project path. A single error is added when neither is found.
   */
  protected void validateIcon(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    if ((getIcon() == null) || (getIcon().trim().length() == 0)) {
      // icon not specified...that is okay
    }

    else {
      // icon specified...check for local file
      File tmpFile = new File(getIcon().trim());
      if (tmpFile.exists()) {
        // found icon file
      }

      else {
        // check project repository
        if (existsInRepository(getIcon())) {
          // found icon in repository
        }

        else {
          // not found
          MsgObject tmp = (CtmFormMsg.getMsgObject("3"));
          errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
          if (log.isInfoEnabled()) {
            log.debug("Icon File failed validation with error: " + tmp.localize());
          }
        }
      }
    }
  }

  protected void setPath(String path) {
    _path = path;
  }

  /*
   * This should store the fully-qualified project path.
   */
  public String getPath() {
    return _path;
  }

  public String getPathId() {
    return _pathId;
  }

  /**
   * Same pattern as setIconId: the stored path is whatever project path the id resolves to, or
   * null.
   */
  public void setPathId(String pathId) {
    _pathId = pathId;
    setPath(getQualifiedObjectNameById(pathId));
  }

  /**
   * Adds no errors, so any path value passes both validateSwitch and validateSubmit.
   */
  protected void validatePath(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    // not validating anything right now
  }

  public void setJavaClass(String value) {
    _javaClass = value;
  }

  public String getJavaClass() {
    return _javaClass;
  }

  protected void validateJavaClass(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    // not validating anything right now
  }

  public void setCustomURL(String value) {
    _customURL = value;
  }

  public String getCustomURL() {
    return _customURL;
  }

  protected void validateCustomURL(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    // not validating anything right now
  }

  public String getCustomXSD() {
    return _customXSD;
  }

  /**
   * Private, so the XSD path can only change through setXsdId and always matches the id's resolved
   * project path.
   */
  private void setCustomXSD(String value) {
    _customXSD = value;
  }

  /**
   * Called only from validateSubmit, so an XSD that cannot be found does not stop the user
   * switching tabs but does block a submit.
   */
  protected void validateCustomXSD(ActionMapping mapping, HttpServletRequest request,
      ActionErrors errors) {
    if ((getCustomXSD() == null) || (getCustomXSD().trim().length() == 0)) {
      // XSD not specified...that is okay
    }

    else {
      // XSD specified...check for local file
      File tmpFile = new File(getCustomXSD().trim());
      if (tmpFile.exists()) {
        // found XSD file
      }

      else {
        // check project repository
        if (existsInRepository(getCustomXSD())) {
          // found XSD in repository
        }

        else {
          // not found
          MsgObject tmp = (CtmFormMsg.getMsgObject("15"));
          errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
          if (log.isInfoEnabled()) {
            log.debug("Custom Validation XSD File failed validation with error: " + tmp.localize());
          }
        }
      }
    }
  }

  public String getXsdId() {
    return _xsdId;
  }

  /**
   * A null or empty id, or a failed lookup, sets the XSD path to null, which validateCustomXSD
   * accepts as no XSD given.
   */
  public void setXsdId(String value) {
    this._xsdId = value;
    setCustomXSD(getQualifiedObjectNameById(value));
  }

  /**
   * Check to see if an object exists in your VCM repository. Good for checking your artifact file
   * paths.
   */
  private boolean existsInRepository(String projectPath) {
    if (log.isDebugEnabled()) {
      log.debug("Checking repository for object: " + projectPath);
    }
    boolean result = false;

    try {
      CMS tmpCMS = getCMS();
      if (log.isDebugEnabled()) {
        log.debug("Got VCM instance.");
      }

      ObjectId tmpId = tmpCMS.findObjectIdByProjectPath(projectPath);
      if (log.isDebugEnabled()) {
        log.debug("findObjectIdByProjectPath returned " + tmpId);
      }

      if (tmpId != null) {
        result = true;
        if (log.isDebugEnabled()) {
          log.debug("Found it.");
        }
      }
    }

    catch (ConfigException e) {
      log.debug("Error in Config: ", e);
    }

    catch (CMSException e) {
      log.debug("Error with VCM: ", e);
    }

    catch (RemoteException e) {
      log.debug("Error with Remote Object: ", e);
    }

    catch (Exception e) {
      log.debug("Unknown Error: ", e);
    }

    finally {
      if (log.isDebugEnabled()) { log.debug("Exiting with value of repository existence = " + result); }
      return result;
    }
  }

  public void doPreInit(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors) throws
      com.garderen.as.client.exception.ApplicationException,
      com.garderen.as.client.exception.AuthorizationException,
      com.garderen.as.client.exception.ValidationException {
    super.doPreInit(mapping, page, request, errors);

    /*
     * We check the VCM object Id and see if it is "new". If it's a new object, then we only set up
     * a default object name; otherwise we do a normal setupBackingData setup.
     */
    String vcmId = request.getParameter("spfAId");
    // Without an spfAId request parameter the sheet keeps the values it already holds and does no
    // loading.
    if (vcmId == null) {
      return;
    }
    // Clearing every field first stops values from a previously edited object carrying over into
    // this one.
    _type = null;
    _description = null;
    _icon = null;
    _path = null;
    _javaClass = null;
    _customURL = null;
    _customXSD = null;
    _xsdId = null;
    _displayName = null;
    _iconId = null;
    _pathId = null;

    // A new object only gets a default name: message "23" when the console parent project path
    // lies under the ContentComponentTypes folder, and message "22" otherwise.
    if (page.isNewObject()) {
      MsgObject mo = null;
      String tmp = (String) page.getAttribute("consoleParentProjectPath");

      if (tmp.startsWith(
          "/System/AppSvcs/ObjectTypes/ContentType/VgnExtTemplating/ContentComponentTypes")) {
        mo = CtmFormMsg.getMsgObject("23");
      } else {
        mo = CtmFormMsg.getMsgObject("22");
      }

      page.setObjectName(mo.localize());
    } else {
      // An existing object has its data loaded by FormUtils.setupBackingData using the spfAId
      // value.
      FormUtils.setupBackingData(vcmId, mapping, page, request, errors);
    }
  }

  /**
   * @see com.garderen.as.ui.common.property.BasePropertySheet#getRequiredCapabilities()
   */
  public Capability[] getRequiredCapabilities() {
    // The capabilities depend on whether the page is for a new object, with 0 passed as the first
    // argument.
    return CapabilityLogic.buildObjectCapabilities(0, _page.isNewObject());
  }

  /**
   * @see com.garderen.as.ui.common.property.BasePropertySheet #validateSwitch(org.apache.struts.action.ActionMapping,
   *      javax.servlet.http.HttpServletRequest)
   */
  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {
    if (log.isDebugEnabled()) {
      log.debug("Validating GeneralSheet on switch");
    }
    ActionErrors errors = new ActionErrors();

    validateType(mapping, request, errors);
    validateDescription(mapping, request, errors);
    validateIcon(mapping, request, errors);
    validatePath(mapping, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("Exiting validateSwitch with " + errors.size() + " errors.");
    }
    return errors;
  }

  /**
   * @see com.garderen.as.ui.common.property.BasePropertySheet #validateSubmit(org.apache.struts.action.ActionMapping,
   *      javax.servlet.http.HttpServletRequest)
   */
  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
    if (log.isDebugEnabled()) {
      log.debug("Validating GeneralSheet on switch");
    }
    ActionErrors errors = new ActionErrors();

    validateType(mapping, request, errors);
    validateDescription(mapping, request, errors);
    validateIcon(mapping, request, errors);
    validatePath(mapping, request, errors);
    validateCustomXSD(mapping, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("Exiting validateSubmit with " + errors.size() + " errors.");
    }
    return errors;
  }

  /**
   * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate
   * (com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest,
   * org.apache.struts.action.ActionErrors)
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws
      AuthorizationException, ValidationException, ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("Entering doPopulate.");
    }
    super.doPopulate(page, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("Exiting doPopulate.");
    }
  }

  /**
   * @see com.garderen.as.ui.common.property.BasePropertySheet #doSwitchFrom
   * (com.garderen.as.ui.common.property /PropertyPage, javax.servlet.http.HttpServletRequest,
   * org.apache.struts.action.ActionErrors)
   */
  public void doSwitchFrom(ActionMapping mapping, PropertyPage page, HttpServletRequest request,
                           HttpServletResponse response, ActionErrors errors) throws
      AuthorizationException, ValidationException, ApplicationException {
    // use the type name as the page's object name
    String typeName = this.getType();
    if (typeName != null && typeName.trim().length() != 0) {
      page.setObjectName(typeName);
    }
    // put the type name into vgnASContentType
    ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
    // If no vgnASContentType is on the page yet, a new ContentType is created and stored, so later
    // sheets always find one after this sheet has been left.
    if (ct == null) {
      ct = new ContentType();
    }
    ContentTypeData ctd = ct.getData();
    try {
      ctd.setName(typeName);
      PropertyUtils.setAttribute(page, "vgnASContentType", ct);
    }
    catch (Exception e) {
      MsgObject mo = CtmFormMsg.getMsgObject("18", e.getMessage());
      errors.add(ValidationException.class.getName(), new VgnActionError(mo));
    }
    super.doSwitchFrom(mapping, page, request, response, errors);
  }

  /**
   * @see com.garderen.as.ui.common.property.ObjectBasedSheet#getObject()
   */
  public Object getObject() throws ApplicationException, ValidationException,
      AuthorizationException {
    // Each call returns a new, empty ContentType rather than the one stored on the page.
    return new ContentType();
  }

  /**
   * Only the project-path flag is requested, so the bundle is fetched just to read that path. CMS,
   * remote and config failures are logged with message "14" and yield null, the same result as a
   * null or empty id; other exceptions are not caught here.
   */
  protected java.lang.String getQualifiedObjectNameById(String Id) {
    String result = null;
    if ((Id != null) && (Id.length() > 0)) {
      try {
        ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
        flags.setProjectPath();
        ProjectItemBundle bundle = (ProjectItemBundle) ConfigUtil.getCMS().getBundle(new ObjectId(Id),
            flags);
        result = bundle.getProjectPath();
      } catch (CMSException e) {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);
      } catch (RemoteException e) {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);
      } catch (ConfigException e) {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);
      }
    }
    return result;
  }

  protected boolean needsKeepAlive() {
    return true;
  }
  static private Category log = Category.getInstance(GeneralSheet.class.getName());
} // end of GeneralSheet class
