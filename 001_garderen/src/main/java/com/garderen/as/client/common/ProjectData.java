package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;

/**
 * This class contains the data of a Project object, backed by a ProjectBundle.
 */
public class ProjectData implements Serializable {
  /**
   * May be null, either from the no-argument constructor or from a null argument. Always read it
   * through getBundle, which creates it on first use.
   */
  private ProjectBundle mBundle;

  // If present, these are the groups authorized to the Project.
  private HashSet mAuthorizedGroups = new HashSet();

  /**
   * Set to true by setAuthorizedGroups, clearAuthorizedGroups and setAuthorizedGroup, even when
   * the group set ends up unchanged. Only setAuthorizedGroupsModified(false) turns it off again.
   */
  private boolean authorizedGroupsModified = false;

  /**
   * Indicates that the Project should be created with the Object ID originally assigned to it. Default value is false.
   */
  private boolean forceCreate;

  /**
   * Indicates that the Project is being imported. Default value is false.
   */
  private boolean beingImported;

  /**
   * Indicates that the AuthorizedGroups or the ACL were set or modified by the authorization tool. Default value is false, means
   * not modified.
   */
  private boolean modifiedByAuthzTool = false;

  /**
   * Constructor
   */
  public ProjectData() {
    super();
  }

  /**
   * Constructor with a ProjectBundle
   */
  public ProjectData(ProjectBundle projBundle) {
    super();
    // The bundle is kept by reference, not copied. Every setter below writes into the caller's
    // bundle object.
    mBundle = projBundle;
  }


  /**
   * @return A string representation of this object.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer();

    // Calling toString on an instance without a bundle creates an empty ProjectBundle as a side
    // effect.
    ret.append(getBundle().toString());
    ret.append("\n AuthorizedGroups have been modified? " + isAuthorizedGroupsModified());

    // Print AuthorizedGroups
    ret.append("\n AuthorizedGroups: ");
    String groups[] = getAuthorizedGroups();
    for (int i = 0; i < groups.length; i++) {
      ret.append("\n\t Group " + (i + 1) + " : " + groups[i]);
    }

    return ret.toString();
  }

  /**
   * Returns the ProjectData as a ProjectBundle.
   * 
   * @return The ProjectData as a ProjectBundle.
   */
  public ProjectBundle getBundle() {
    // Even read-only getters reach this point, so after any access the bundle is never null.
    if (mBundle == null) {
      mBundle = new ProjectBundle();
    }

    return mBundle;
  }


  /**
   * Return whether the Authorized Groups on the Project have been modified.
   * 
   * @return whether the AuthorizedGroups on the Project are modified.
   */
  public boolean isAuthorizedGroupsModified() {
    return authorizedGroupsModified;
  }

  /**
   * Set whether the AuthorizedGroups on the Project have been modified.
   * 
   * @param isModified Whether the AuthorizedGroups on the Project are modified.
   */
  public void setAuthorizedGroupsModified(boolean isModified) {
    this.authorizedGroupsModified = isModified;
  }


  /**
   * Gets the object ID for this Project.
   * 
   * @return The object ID for this Project.
   */
  public ObjectId getId() {
    // Fields the bundle does not have are reported as null. The getters below follow the same
    // rule.
    if (getBundle().hasId()) {
      return getBundle().getId();
    }

    return null;
  }

  /**
   * Sets the object ID for this Project.
   * 
   * @param id The object ID for this Project.
   */
  public void setId(ObjectId id) {
    getBundle().setId(id);
  }

  /**
   * Returns the value of the Name field.
   * 
   * @return The name of this Project.
   */
  public String getName() {
    if (getBundle().hasName()) {
      return getBundle().getName();
    } else
      return null;
  }

  /**
   * Set the value of the Name field.
   * 
   * @param projName the name of this Project.
   */
  public void setName(String projName) {
    getBundle().setName(projName);
  }

  /**
   * Get the value of the ProjectPath field.
   * 
   * @return the path of this Project.
   */
  public String getProjectPath() {
    if (getBundle().hasProjectPath()) {
      return getBundle().getProjectPath();
    } else
      return null;
  }

  /**
   * Set the value of the ProjectPath field.
   * 
   * @param projPath the path of this project
   */
  public void setProjectPath(String projPath) {
    getBundle().setProjectPath(projPath);
  }

  /**
   * Get the value of the Description field.
   * 
   * @return the Description of this Project.
   */
  public String getDescription() {
    // The description is kept in the bundle's LastModComment field. Setting one changes the other.
    if (getBundle().hasLastModComment()) {
      return getBundle().getLastModComment();
    } else
      return null;
  }

  /**
   * Set the value of the Description field.
   * 
   * @param description the Description of this Project.
   */
  public void setDescription(String description) {
    getBundle().setLastModComment(description);
  }

  /**
   * Gets the date that this object was created on the server.
   * 
   * @return The date that this object was created on the server.
   */
  public Date getCreationTime() {
    if (getBundle().hasCreationTime()) {
      return getBundle().getCreationTime();
    }

    return null;
  }

  /**
   * Gets the principal that created this object on the server.
   * 
   * @return the pricipal that created this object on the server.
   */
  public String getCreator() {
    if (getBundle().hasCreator()) {
      return getBundle().getCreator();
    }

    return null;
  }

  /**
   * Gets the date of the last modification of this object on the server.
   * 
   * @return The date of the last modification of this object on the server.
   */
  public Date getLastModTime() {
    if (getBundle().hasLastModTime()) {
      return getBundle().getLastModTime();
    }

    return null;
  }

  /**
   * Gets the principal of the last Modifier of this object on the server.
   * 
   * @return the pricipal of the last Modifier of this object on the server.
   */
  public String getLastModifier() {
    if (getBundle().hasLastModifier()) {
      return getBundle().getLastModifier();
    }

    return null;
  }


  /**
   * Set the AuthorizedGroup of this Project.
   * 
   * @param authorizedGroup The new authorized group. This will replace all exiting AuthorizedGroup.
   */
  public void setAuthorizedGroup(String authorizedGroup) {
    // Goes through clearAuthorizedGroups, so the modified flag is set. A null argument is stored
    // as a group, and getAuthorizedGroup then returns null.
    clearAuthorizedGroups();
    mAuthorizedGroups.add(authorizedGroup);
  }

  /**
   * Set the AuthorizedGroups of this Project.
   * 
   * @param authorizedGroups The new authorized groups array. This will replace all exiting groups.
   */
  public void setAuthorizedGroups(String[] authorizedGroups) {
    // The flag is set even for a null or empty array; both leave no groups at all. Duplicate names
    // collapse into one, and the input order is not kept.
    setAuthorizedGroupsModified(true);

    clearAuthorizedGroups();

    if (authorizedGroups != null) {
      for (int i = 0; i < authorizedGroups.length; ++i) {
        mAuthorizedGroups.add(authorizedGroups[i]);
      }
    }
  }

  /**
   * Clear all existing AuthorizedGroups.
   */
  public void clearAuthorizedGroups() {
    setAuthorizedGroupsModified(true);

    if (mAuthorizedGroups != null) {
      mAuthorizedGroups.clear();
    }
  }

  /**
   * Get the AuthorizedGroup of this Project.
   * 
   * @return The authorized group for this Project.
   * 
   * @exception ApplicationException This Project does not have exactly one group, so the method cannot decide which one to return.
   */
  public String getAuthorizedGroup() throws ApplicationException {
    // Needs exactly one group. With none or several it throws, because the set has no order from
    // which to choose one.
    String[] groups = (String[]) mAuthorizedGroups.toArray(new String[0]);

    if (groups.length == 1) {
      return groups[0];
    } else {
      throw ApplicationException.getOne(ProjectData.class, ClientJavaBeanMsg.getMsgObject("53"), null);
    }
  }

  /**
   * Get the AuthorizedGroups of this Project.
   * 
   * @return The array of authorized groups for this Project.
   */
  public String[] getAuthorizedGroups() {
    if (mAuthorizedGroups == null) {
      return new String[0];
    } else {
      // Returns a new array on every call. Changing the array does not change the groups held
      // here.
      return (String[]) mAuthorizedGroups.toArray(new String[0]);
    }
  }

  /**
   * Sets the ACL.
   * 
   * @param acl The new acl for this Project. This will replace all exiting acl.
   */
  public void setAcl(AccessControlList acl) {
    // The ACL lives in the bundle, but authorized groups live only in this object. Code that works
    // with the bundle alone sees no groups.
    getBundle().setAcl(acl);
  }

  /**
   * Gets the AccessControlList.
   * 
   * @return The AccessControlList associated with this Project, if one is assigned. Otherwise null.
   */
  public AccessControlList getAcl() {
    if (getBundle().hasAcl()) {
      return getBundle().getAcl();
    } else
      return null;
  }

  /**
   * Gets the ObjectId of the Parent Project that contains this SubProject, or null if none.
   * 
   * @return The ObjectId of the parent project of this SubProject
   */
  public ObjectId getParentProjectId() {
    if (getBundle().hasParentProjectId()) {
      return getBundle().getParentProjectId();
    } else
      return null;
  }

  /**
   * Sets the ObjectId of the parent project of this SubProject.
   * 
   * @param projId the parent Project of this SubProject.
   */
  public void setParentProjectId(ObjectId projId) {
    getBundle().setParentProjectId(projId);
  }

  /**
   * Returns the value of the ForceCreate field, which indicates that the Project should be created with the Object ID originally
   * assigned to it. Default value is false.
   * 
   * @return The value of the ForceCreate field.
   */
  public boolean getForceCreate() {
    return this.forceCreate;
  }

  /**
   * Sets the value of the ForceCreate field, which indicates that the Project should be created with the Object ID originally assigned
   * to it. Default value is false.
   * 
   * @param forceCreate The new value for the ForceCreate field.
   */
  public void setForceCreate(boolean forceCreate) {
    this.forceCreate = forceCreate;
  }

  /**
   * Returns the value of the BeingImported flag.
   * 
   * @return The value of the BeingImported flag.
   */
  public boolean isBeingImported() {
    return this.beingImported;
  }

  /**
   * Sets the value of the BeingImported flag.
   * 
   * @param imported The new value of the BeingImported flag.
   */
  public void setBeingImported(boolean imported) {
    this.beingImported = imported;
  }

  /**
   * Returns whether the AuthorizedGroups or the ACL were set or modified by the authorization tool. Default value is false, means not
   * modified
   */
  public boolean isModifiedByAuthzTool() {
    return this.modifiedByAuthzTool;
  }

  /**
   * Set if this project authorized groups has been modified by the authorization tool. Default value is false, means not modified
   */
  public void setModifiedByAuthzTool(boolean modified) {
    // Independent of authorizedGroupsModified. No method here sets this flag as a side effect.
    this.modifiedByAuthzTool = modified;
  }

}
