package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Bundle for a Project. It adds the capability mask to the project-item attributes. Each attribute
 * has a flag bit in _flags, and that flag, not a non-null field, marks it as present.
 */
@SuppressWarnings("unchecked")
public class ProjectBundle extends ProjectItemBundle implements Serializable, ITranslatableBundle {

  private CapabilityMask capabilityMask;

  /**
   * Construct a new instance.
   */
  public ProjectBundle() {
    // Default flags start with no attribute marked as present.
    super (new ProjectBundleFlags());
  }

  /**
   * Construct a new instance.
   *
   * @param flags Auxiliary flags carrying state information.
   */
  public ProjectBundle(ProjectBundleFlags flags) {
    super (flags);
  }

  /**
   * Get the object type of this attributes class. This always returns
   * the Project type.
   *
   * @return A CMSObjectType corresponding to the attributeClass the object can use.
   */
  @Override
  public CMSObjectType getObjectType() {
    // The type is fixed. setObjectType ignores its argument, and hasObjectType reports true even
    // though nothing is stored.
    return CMSConstantsBase.Project.TYPE;
  }
  
  /**
   * Not supported; the object type is fixed.
   */
  @Override
  public void setObjectType(CMSObjectType obj) {
  }
  
  /**
   * Check whether this object has attribute objectType, which always 
   * returns true.
   *
   * @return true when the attribute has a value; and false otherwise.
   */
  @Override
  public boolean hasObjectType() {
    return true;
  }

  /**
   *
   * @param prop Value identifying the property.
   * @return The value associated with the property.
   */
  public Object get (IObjectProp prop) {
    int val;

    // A prop that is not an EnumObject fails here with a ClassCastException.
    val = ((EnumObject)prop).getValue();
    switch (val) {
      // The literal 30 is one past ProjectItemProp.MAX_VAL (29), so it does not collide with an
      // inherited property. It has to agree with ProjectProp.CAPABILITY_MASK, which the has, set
      // and remove methods use.
      case 30: return getCapabilityMask();
      default: return super.get(prop);
    }
  }

  /**
   *
   * @param prop Value identifying the property.
   * @param val Value to be assigned to the property.
   */
  public void set (IObjectProp prop, Object val) {
    switch (((EnumObject)prop).getValue()) {
      case 30: setCapabilityMask ((CapabilityMask)val); break;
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
    case 30: removeCapabilityMask(); break;
    default: super.remove (prop); break;
  }
  }

  protected IObjectProp getPropInstance (int val) {
    return ProjectProp.getInstance (val);
  }

  /**
   * Returns true when the attribute has a value; and false otherwise.
   *
   * @return boolean
   */
  public boolean hasCapabilityMask() {
    return has(ProjectProp.CAPABILITY_MASK);
  }

  /**
   * Returns the value of the CAPABILITY_MASK attribute.
   *
   * @return CapabilityMask
   */
  public CapabilityMask getCapabilityMask() {
    // Presence is decided by the flag, so after setCapabilityMask(null) this returns null instead
    // of throwing.
    if (! hasCapabilityMask()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "capabilityMask");
      throw new VgnIllegalStateException(mo);
    }
    return capabilityMask;
  }

  /**
   * Sets the capability mask.
   *
   * @param val CapabilityMask
   */
  public void setCapabilityMask(CapabilityMask val) {
    capabilityMask = val;
    // Setting the flag is what makes hasCapabilityMask return true, even for a null value.
    _flags.set(ProjectProp.CAPABILITY_MASK);
  }

  /**
   * Removes the capability mask.
   */
  public void removeCapabilityMask() {
    capabilityMask = null;
    _flags.clear(ProjectProp.CAPABILITY_MASK);
  }

  /**
   * Clears every property flag, so the bundle can be filled again for another object.
   */
  public void clearFlags() {
    _flags.clearAll();
  }

} /* End public class ProjectBundle */
