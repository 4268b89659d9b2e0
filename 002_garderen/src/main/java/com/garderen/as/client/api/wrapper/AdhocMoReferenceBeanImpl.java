package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AdhocMoReferenceBean;
import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.common.AdhocMoReferenceInstance;

/**
 * <p>
 * Adds additional functionality to the ManagedObjectReferenceBeanImpl class
 * </p>
 */
public class AdhocMoReferenceBeanImpl extends ManagedObjectReferenceBeanImpl
                                                                      implements
                                                                      AdhocMoReferenceBean {

  /**
   * Builds an AdhocMoReference that can be used outside of a CMS Framework JSP
   * that wraps an AdhocMoReference to store the keys of a slot of a
   * Managed Object and enables unwrapping them at a later time without the
   * original AdhocMoReference
   * 
   */
  AdhocMoReferenceBeanImpl(AdhocMoReferenceInstance inst,
                           BeanFactory factory) {
    // Package-private, so only code in this package builds these beans.
    super(inst, factory);
  }

  /**
   * This method returns the metadata of the wrapped AdhocMoReference
   * 
   */
  public String getMetadata() {
    // The cast holds because the only constructor accepts an AdhocMoReferenceInstance for the
    // inherited inst field.
    return ((AdhocMoReferenceInstance) inst).getMetadata();
  }
}
