package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.util.MsgObject;

/**
 * Business logic for a project item, backed by a ProjectItemBundle that holds its id, ACL and
 * project path. The parent project is worked out from the project path.
 */
public class CMSProjectItemDALogic
    extends CRProjectItemDALogic
{

  /**
   * This same array instance is returned to every caller of getCreatorCapabilities, so writing
   * into it changes it for all of them.
   */
  protected static final Capability[] CREATOR_CAPABILITIES =
    {
    CapabilityLogic.VCM_SECURITY_READ_CAPABILITY,
      CapabilityLogic.VCM_SECURITY_WRITE_CAPABILITY,
      CapabilityLogic.VCM_MODIFY_ACL_CAPABILITY,
      CapabilityLogic.VCM_MODIFY_CAPABILITY,
      CapabilityLogic.VCM_DELETE_CAPABILITY,
      CapabilityLogic.VCM_WORKFLOW_DEF_READ_CAPABILITY
    };

  /**
   * Loads the bundle (id, ACL and project path) of the given project item.
   *
   * @param reader ProjectItem
   * @throws ApplicationException
   * @return ProjectItemBundle, or null if reader is null
   */
  private static final ProjectItemBundle getBundleForProjectItem(ProjectItem reader)
  throws ApplicationException
  {
    try
    {
      // A null reader returns null before any flags are built, so the catch block is not reached.
      // The constructor then passes a null bundle on to super.
      if(reader == null)
      {
        return null;
      }

      // Only id, ACL and project path are requested. getParentProject reads the path and
      // setAuthorizedGroups reads the ACL, so dropping a flag leaves that field unloaded.
      ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
      pibf.setId();
      pibf.setAcl();
      pibf.setProjectPath();

      return((ProjectItemBundle)reader.getBundle(pibf));
    }
    catch(Exception e)
    {
      // Any failure, including one from getBundle, is rethrown as an ApplicationException carrying
      // message "22".
      MsgObject mo = ServerLogicCmsMsg.getMsgObject("22");
      throw(ApplicationException.getOne(reader, mo, e));
    }
  }

  /**
   * Construct business logic object for ProjectItem subclass found in the datastore.
   *
   * @param reader - ProjectItem (r)
   * @exception ApplicationException
   */
  public CMSProjectItemDALogic(ProjectItem reader)
  throws ApplicationException
  {
    this(getBundleForProjectItem(reader));
  }

  /**
   * Construct business logic object for ProjectItem subclass found in the datastore.
   *
   * @param reader - ProjectItemBundle (r)
   */
  public CMSProjectItemDALogic(ProjectItemBundle reader)
  {
    super(reader);
  }

  /**
   * The cast assumes getObject holds the ProjectItemBundle handed to the constructor.
   */
  protected synchronized ProjectItemBundle getProjectItemBundle()
  throws ApplicationException
  {
    return((ProjectItemBundle)getObject());
  }

  @Override
  public Capability[] getCreatorCapabilities()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    return(CREATOR_CAPABILITIES);
  }

  /**
   * Retrieve the parent project for the underlying object, determined from the
   * object's project path.
   *
   * @return The parent Project object for this object, or null if there is none
   * @exception ApplicationException
   *              if any server related errors occur
   */
  @Override
  public Project getParentProject()
  throws ApplicationException
  {
    try
    {
      // initialize our return value to null in case the project path is not set
      Project parentProject = null;

      // Example: path "/a/b" has its last slash at 2, giving parent "/a". Path "/a" has it at 0,
      // and a path with no slash gives -1; both leave the result null.
      if(getProjectItemBundle().hasProjectPath())
      {
        // get the project path
        String projectPath = getProjectItemBundle().getProjectPath();

        // find the last "/" in the path
        int lastSlash = projectPath.lastIndexOf("/");

        // if the index is greater than 0 then we know the path
        // points to a parent directory. Trim off everything from
        // that slash out leaving us with the project path of the
        // parent object.
        if(lastSlash > 0)
        {
          // get the path of the parent project
          String parentProjectPath = projectPath.substring(0, lastSlash);

          // get the project that resides at that path
          parentProject = Project.findProjectByPath(parentProjectPath);
        }
      }

      // return the value
      return(parentProject);
    }
    catch(Exception e)
    {
      // Any exception, including one from findProjectByPath, is wrapped with message "21".
      MsgObject mo = ServerLogicCmsMsg.getMsgObject("21");

      throw(ApplicationException.getOne(this, mo, e));
    }
  }

  @Override
  protected void setAuthorizedGroups(String[] groupNames)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // The groups are written into the ACL that was loaded through setAcl on the bundle flags.
    DelegateToRoleUtil.setAuthorizedGroups(getProjectItemBundle().getAcl(), groupNames);
  }

}
