package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;

public abstract class ManagedObjectReferenceInstance extends VCMObjectReferenceInstance
{

  /**
   * Internal reference that points to the managed object of the referrer.
   */
  private ManagedObject       referrer                 = null;

  // public members

  /**
   * Field name of the referrer.
   */
  public static final String FIELD_REFERRER = "referrer";

  /**
   * Gets the managed object corresponding to the referring side of the reference.
   * @return ManagedObject the corresponding ManagedObject instance
   */
  public ManagedObject getManagedObject()
  {
    return referrer;
  }

  /**
   * Gets the referrer id of the VCMObjectReferenceInstance.
   * @return ManagedObjectVCMRef the id of the object that is referring
   */
  public ManagedObjectVCMRef getReferrerId()
  {
    // Narrows the id stored by the superclass. A referrer id of any other type fails here with a
    // ClassCastException.
    return (ManagedObjectVCMRef) super.getReferrerId();
  }

  /**
   * Clones the instance and copies the referrer into the clone.
   */
  public ManagedObjectReferenceInstance clone()
  {
    ManagedObjectReferenceInstance clone = (ManagedObjectReferenceInstance) super.clone();
    // The clone shares the same ManagedObject as the original; the referrer itself is not copied.
    clone.referrer = referrer;

    return clone;
  }
}
