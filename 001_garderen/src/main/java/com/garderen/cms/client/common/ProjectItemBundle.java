package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Base bundle for project items. It holds the parent project id and the project path, each paired
 * with a flag bit in _flags that marks it as present independently of the field's value.
 */
@SuppressWarnings("unchecked")
public class ProjectItemBundle extends CMSObjectBundle implements Serializable, ITranslatableBundle {

  private ObjectId parentProjectId;

  private String projectPath;

  /**
   * Construct a new instance.
   */
  public ProjectItemBundle() {
    // Default flags are sized for ProjectItemProp.PROP_COUNT (30) with no bit set.
    super (new ProjectItemBundleFlags());
  }

  /**
   * Construct a new instance.
   *
   * @param flags Auxiliary flags carrying state information.
   */
  public ProjectItemBundle(ProjectItemBundleFlags flags) {
    super (flags);
  }

  /**
   *
   * @param prop Value identifying the property.
   * @return The value associated with the property.
   */
  public Object get (IObjectProp prop) {
    // A prop that is not an EnumObject fails with a ClassCastException. Values not handled here go
    // to the superclass.
    int val = ((EnumObject)prop).getValue();
    switch (val) {
      case ProjectItemProp.PARENT_PROJECT_ID_VAL: return getParentProjectId();
      case ProjectItemProp.PROJECT_PATH_VAL: return getProjectPath();
      default: return super.get (prop);
    }
  }

  /**
   *
   * @param prop Value identifying the property.
   * @param val Value to be assigned to the property.
   */
  public void set (IObjectProp prop, Object val) {
    switch (((EnumObject)prop).getValue()) {
      // A value of the wrong type fails the cast with a ClassCastException. Null passes the cast
      // and is stored as present.
      case ProjectItemProp.PARENT_PROJECT_ID_VAL: setParentProjectId ((ObjectId)val); break;
      case ProjectItemProp.PROJECT_PATH_VAL: setProjectPath ((String)val); break;
      default: super.set (prop, val); break;
    }
  }

  /**
   *
   * @param prop Value identifying the property.
   */
  public void remove (IObjectProp prop) {
    int val = ((EnumObject)prop).getValue();
    switch (val) {
      case ProjectItemProp.PARENT_PROJECT_ID_VAL: removeParentProjectId(); break;
      case ProjectItemProp.PROJECT_PATH_VAL: removeProjectPath(); break;
      default: super.remove (prop); break;
    }
  }

  /**
   * Maps a flag-bit index back to its property. ProjectBundle overrides this to use ProjectProp.
   */
  protected IObjectProp getPropInstance (int val) {
    return ProjectItemProp.getInstance (val);
  }

  /**
   * Returns true when the attribute has a value; and false otherwise.
   *
   * @return boolean
   */
  public boolean hasParentProjectId() {
    return has (ProjectItemProp.PARENT_PROJECT_ID);
  }

  /**
   *
   * The ObjectId of the parent project.
   *
   * @return ObjectId
   */
  public ObjectId getParentProjectId() {
    // Presence is decided by the flag, not by a null check, so a value set to null comes back as
    // null.
    if (! hasParentProjectId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", ProjectItemProp.PARENT_PROJECT_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return parentProjectId;
  }

  /**
   * Sets the {@link #getParentProjectId} attribute for this object.
   *
   * @param val ObjectId
   */
  public void setParentProjectId(ObjectId val) {
    parentProjectId = val;
    _flags.set (ProjectItemProp.PARENT_PROJECT_ID);
  }

  /**
   * Removes the value of this attribute.
   * After removing the value, {@link #hasParentProjectId} returns false.
   */
  public void removeParentProjectId() {
    parentProjectId = null;
    _flags.clear (ProjectItemProp.PARENT_PROJECT_ID);
  }

 /**
   * Returns true when the attribute has a value; and false otherwise.
   *
   * @return boolean
   */
  public boolean hasProjectPath() {
    return has (ProjectItemProp.PROJECT_PATH);
  }

  /**
   * Returns the normalized project path.
   *
   * @return String
   */
 public String getProjectPath() {
    if (! hasProjectPath()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", ProjectItemProp.PROJECT_PATH_STR);
      throw new VgnIllegalStateException(mo);
    }
    return projectPath;
  }

  /**
   * Sets the project path for this object.
   *
   * @param val String
   */
  public void setProjectPath(String val) {
    // The stored value is the result of Path.normalize, so getProjectPath can return a string
    // different from the one passed in.
    projectPath = Path.normalize(val);
    _flags.set (ProjectItemProp.PROJECT_PATH);
  }

  /**
   * Removes the value of this attribute.
   * After removing the value, {@link #hasProjectPath} returns false.
   */
  public void removeProjectPath() {
    // Both the field and the flag are cleared. Afterwards hasProjectPath reports false and
    // getProjectPath throws.
    projectPath = null;
    _flags.clear (ProjectItemProp.PROJECT_PATH);
  }

} /* End public class ProjectItemBundle */
