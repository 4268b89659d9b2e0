/*
 * Holds the editable general properties of a static file: name, comment, parent project path,
 * placement path and deployment type. The form keeps them in its own fields. doLoad attaches the
 * stored StaticFile to the page for existing objects, and doPreInit and doInit then read it back
 * through StaticFileBasedUtils.getStaticFile. doPreInit records the stored project and placement
 * paths as the initial values, and doInit copies the stored values into the form fields.
 * doPopulate writes the form values onto the same object, and validate compares the current paths
 * with the initial ones to decide whether duplicate lookups are needed. StaticFileBasedPersistor
 * later resets those initial paths after a commit.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.StaticFileBasedUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class StaticFileBasedGeneralSheet
  extends BasePropertySheet
  implements Serializable, ObjectBasedSheet
{
  /**
   * Used only to log a debug message when the placement path fails validation.
   */
  private static ContextLogger log = LoggingManager.getContextLogger(StaticFileBasedGeneralSheet.class.getName());
  public static final String ID_PARAM_NAME = "staticFileId";
  public static final String FILE_NAME_PARAM_NAME = "staticFileName";
  
  /**
   * Applies URL form encoding to the file name, so "my file.html" becomes "my+file.html"; the
   * unencoded name is set first so it is what remains if encoding fails.
   */
  public String getUrlEncodedName()
  {
    String ret = getStaticFileName();
    try
    {
      ret = URLEncoder.encode(getStaticFileName(), "utf8");
    }
    // falls back to the unencoded name
    catch (UnsupportedEncodingException e) {}
    return ret;
  }

  private String staticFileName;
  private String parentProjectPath;
  private String parentProjectID;
  private String comment;
  private String placementPath;
  private String deploymentType;
  private String rootPath;
  private String initialParentProjectPath;
  private String initialPlacementPath;

  public String getStaticFileName()
  {
    return this.staticFileName;
  }

  public void setStaticFileName(String name)
  {
    this.staticFileName = name;
  }

  public String getParentProjectPath()
  {
    return this.parentProjectPath;
  }

  public void setParentProjectPath(String parentProject)
  {
    this.parentProjectPath = parentProject;
  }

  public String getParentProjectID()
  {
    return this.parentProjectID;
  }

  /**
   * Besides storing the ID, an ID of exactly 40 characters triggers a project lookup whose path
   * replaces parentProjectPath. A null lookup result leaves the path unchanged, an
   * ApplicationException blanks it to "", and an ID of any other length never touches the path.
   */
  public void setParentProjectID(String parentProjectID)
  {
    this.parentProjectID = parentProjectID;
    if ((parentProjectID != null) && (parentProjectID.length() == 40)) {
      try
      {
        Project p = Project.findById(new ObjectId(parentProjectID));
        if (p != null) {
          setParentProjectPath(p.getProjectData().getProjectPath());
        }
      } catch (ApplicationException e) {
        setParentProjectPath("");
      }
    }
  }

  public String getComment()
  {
    return this.comment;
  }

  public void setComment(String description)
  {
    this.comment = description;
  }

  public String getPlacementPath()
  {
    return this.placementPath;
  }

  public void setPlacementPath(String placementPath)
  {
    this.placementPath = placementPath;
  }

  public String getDeploymentType()
  {
    return this.deploymentType;
  }

  public void setDeploymentType(String deploymentType)
  {
    this.deploymentType = deploymentType;
  }

  public String getInitialParentProjectPath()
  {
    return this.initialParentProjectPath;
  }

  public void setInitialParentProjectPath(String initialParentProject)
  {
    this.initialParentProjectPath = initialParentProject;
  }

  public String getInitialPlacementPath()
  {
    return this.initialPlacementPath;
  }

  public void setInitialPlacementPath(String initialPlacementPath)
  {
    this.initialPlacementPath = initialPlacementPath;
  }

  public String getRootPath()
  {
    return this.rootPath;
  }

  public void setRootPath(String rootPath)
  {
    this.rootPath = rootPath;
  }

  /**
   * Comes from the same static source that StaticFileGeneralSheet uses, so both sheets offer the
   * same choices.
   */
  public Collection getDeploymentTypes() throws ApplicationException {
    return StaticFileBean.getDeploymentTypes();
  }

  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doLoad(mapping, page, request, errors);
    // A new object has nothing stored yet, so only existing files are attached to the page;
    // doPreInit and doInit then get null and skip copying.
    if (!page.isNewObject())
    {
      StaticFileBasedUtils.setStaticFile(page, page.getObjectId());
    }
  }

  /**
   * The root path is "/" plus the fully qualified class name, e.g.
   * "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset". The
   * initial paths record the stored values before any edit.
   */
  public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doPreInit(mapping, page, request, errors);
    setRootPath("/" + ContentRepositoryContainerAsset.class.getName());
    // For a new object this is null, so both initial paths stay null and validate skips both
    // duplicate lookups.
    StaticFile sf = StaticFileBasedUtils.getStaticFile(page);
    if (sf != null)
    {
      setInitialParentProjectPath(sf.getLogicalPath());
      setInitialPlacementPath(sf.getPlacementPath());
    }
  }

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);
    // Overwrites the form fields with the stored values; without a stored file the fields keep
    // whatever they already held.
    StaticFile sf = StaticFileBasedUtils.getStaticFile(page);
    if (sf != null)
    {
      setStaticFileName(sf.getName());
      setComment(sf.getDescription());
      setParentProjectPath(sf.getLogicalPath());
      setPlacementPath(sf.getPlacementPath());
      setDeploymentType(sf.getDeploymentType());
    }
  }

  /**
   * Submitting runs exactly the same checks as switching pages.
   */
  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
    return validate(mapping, request);
  }

  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {
    return validate(mapping, request);
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doPopulate(page, request, errors);
    // Copies form values onto the page's StaticFile without committing it;
    // StaticFileBasedPersistor.doCommit commits it later.
    StaticFile sf = (StaticFile)getObject();
    if (sf != null)
    {
      sf.setName(getStaticFileName());
      sf.setDescription(getComment());
      sf.setLogicalPath(getParentProjectPath());
      sf.setDeploymentType(getDeploymentType());
      sf.setPlacementPath(getPlacementPath());
    }
  }

  /**
   * Collects every failure instead of stopping at the first, and an empty ActionErrors means the
   * form passed. A blank name is reported as a global error, and the other problems are filed
   * under exception class names as keys.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    // Because of the trim, a name of only spaces counts as missing.
    if ((getStaticFileName() == null) || (getStaticFileName().trim().length() == 0)) {
      MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("34");
      VgnActionError error = new VgnActionError(mo);
      errors.add("org.apache.struts.action.GLOBAL_ERROR", error);
    }

    String placementPath = getPlacementPath();
    if ((placementPath == null) || (placementPath.trim().length() < 1)) {
      MsgObject tmp = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
      errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
      if (log.isDebugEnabled()) {
        log.debug("Placement Path failed validation with error: " + tmp.localize());
      }
    }

    try
    {
      String fileName = getStaticFileName();
      String initialParentProjectPath = getInitialParentProjectPath();
      // Checks for a duplicate only when the stored path is known and the user changed it. For
      // example, initial "/a" and current "/b" asks checkExistingProjectPath("/b", name), while an
      // unchanged "/a" performs no lookup.
      if ((initialParentProjectPath != null) && (!(initialParentProjectPath.equals(getParentProjectPath())))) {
        String targetProject = getParentProjectPath();
        if (StaticFileBasedUtils.checkExistingProjectPath(targetProject, fileName)) {
          Object[] args = { targetProject };
          MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("105", args);
          errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
        }
      }
      // A changed placement path is looked up; a file found there is reported with its localized
      // project path and full path. For example, logical path "/p" and name "f" give "/" + label +
      // "/p" and that plus "/f".
      if ((getInitialPlacementPath() != null) && (!(getInitialPlacementPath().equals(getPlacementPath()))))
      {
        StaticFile sf = StaticFileBasedUtils.checkExistingPlacementPath(getPlacementPath());
        if (sf != null) {
          String existingProjectPath = "/" + ServiceProviderCommonMsg.getMsgObject("56").localize(request.getLocale()) + sf.getLogicalPath();
          String fullExistingProjectPath = existingProjectPath + "/" + sf.getName();
          Object[] args = { existingProjectPath, fullExistingProjectPath };
          MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("107", args);
          errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
        }
      }
    } catch (ApplicationException ae) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }
    catch (ValidationException ae) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }

    return errors;
  }

  /**
   * Resolves the static file attached to the page held in the inherited _page field, the same
   * object doPopulate edits.
   */
  public Object getObject()
    throws ApplicationException, ValidationException, AuthorizationException
  {
    return StaticFileBasedUtils.getStaticFile(this._page);
  }
}
