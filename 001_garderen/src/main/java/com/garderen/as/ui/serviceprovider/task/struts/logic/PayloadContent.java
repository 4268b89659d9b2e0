package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * Bean based class used to represent the contents of a workflow payload
 */
public class PayloadContent implements Serializable, Comparable {
  /**
   * objectId must be set before getPayloadPath or equals is called, since both call toString on
   * it.
   */
  private ObjectId objectId;
  private CMSObjectType objectType;
  private String managedObjectType;
  private String name;
  private String managedName;
  private String contentTypeName;
  private String projectPath;
  private String payloadPath;
  private String creator;

  /**
   * Returns the objectId.
   * @return Returns the objectId.
   */
  public ObjectId getObjectId() {
    return objectId;
  }

  /**
   * Sets the objectId.
   * @param param objectId set the objectId.
   */
  public void setObjectId(ObjectId param) {
    this.objectId = param;
  }

  public String getManagedObjectType() {
    return managedObjectType;
  }

  public void setManagedObjectType(String newAthenaObjectType) {
    this.managedObjectType = newAthenaObjectType;
  }

  /**
   * Returns the objectType.
   * @return Returns the objectType.
   */
  public CMSObjectType getObjectType() {
    return objectType;
  }

  /**
   * Sets the objectType.
   * @param objectType set the objectType.
   */
  public void setObjectType(CMSObjectType objectType) {
    this.objectType = objectType;
  }

  /**
   * Returns the name.
   * @return Returns the name.
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name.
   * @param name The name to set.
   */
  public void setName(String name) {
    this.name = name;
  }

  public String getManagedName() {
    return this.managedName;
  }

  public void setManagedName(String name) {
    this.managedName = name;
  }

  public String getContentTypeName() {
    return this.contentTypeName;
  }

  public void setContentTypeName(String name) {
    this.contentTypeName = name;
  }

  /**
   * Returns the projectPath.
   * @return Returns the projectPath.
   */
  public String getProjectPath() {
    return projectPath;
  }

  /**
   * Sets the projectPath.
   * @param projectPath set the projectPath.
   */
  public void setProjectPath(String projectPath) {
    this.projectPath = projectPath;
  }

  public String getPayloadPath() {
    // Recomputed on every call and overwrites any value given to setPayloadPath. A project path of
    // /Sites/News gives "/Sites/News/" followed by the id's string form. A null projectPath
    // becomes the text "null" in the result.
    this.payloadPath = this.projectPath + "/" + this.getObjectId().toString();
    return this.payloadPath;
  }

  public void setPayloadPath(String payloadPath) {
    this.payloadPath = payloadPath;
  }

  /**
   * Returns the creator.
   * @return Returns the creator
   */
  public String getCreator() {
    return this.creator;
  }

  public void setCreator(String newCreator) {
    this.creator = newCreator;
  }

  /**
   * @see java.lang.Comparable#compareTo(Object)
   * @param o The object to compare to.
   * @return int negative, zero or positive as this payload path sorts before, equal to or after the other
   */
  @Override
  public int compareTo(Object o) {
    if (!(o instanceof PayloadContent)) {
      throw new ClassCastException();
    }
    PayloadContent pc = (PayloadContent) o;
    // The other item's path is recomputed through its getter. This item's path is recomputed the
    // same way.
    return this.getPayloadPath().compareTo(pc.getPayloadPath());
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof PayloadContent)) {
      return false;
    }
    PayloadContent pc = (PayloadContent) obj;
    // Two items are equal when their object ids have the same string form, whatever their other
    // fields hold.
    if (this.objectId.toString().equals(pc.getObjectId().toString())) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return this.objectId.toString().hashCode();
  }
}
