package com.garderen.as.client.common;

import com.garderen.util.StringUtil;

import java.io.Serializable;

/**
 * Object for holding the optional parameters of
 * object label requests. These parameters
 * specify which domain labels (protected, unprotected,
 * multi-user, single-user) should be returned in the
 * result set.
 *
 */
public class ObjectLabelRequestParameters implements Serializable {

  /**
   * Flags specifying which label domains to return.
   */
  private boolean protectedLabels = false;
  private boolean unprotectedLabels = false;
  private boolean multiUserLabels = false;
  private boolean singleUserLabels = false;

  /**
   * Label owner.
   */
  private String labelOwner = null;

  /**
   * Creates an all inclusive instance when all domains
   * are to be returned.
   */
  public static ObjectLabelRequestParameters getAllInclusiveInstance() {
    return new ObjectLabelRequestParameters(true);
  }

  /**
   * Creates an all exclusive instance when no domains
   * are to be returned.
   */
  public static ObjectLabelRequestParameters getAllExclusiveInstance() {
    return new ObjectLabelRequestParameters(false);
  }
  
  /**
   * Converts an object label domain request parameters object to an 
   * object label request parameters object.
   */
  public static ObjectLabelRequestParameters asObjectLabelRequestParameters(
      final ObjectLabelDomainRequestParameters domainParams) {

    // A null input yields null rather than a default instance, so callers must handle null.
    if (domainParams == null) {
      return null;
    } else {

      // Starting from the all-inclusive instance leaves labelOwner null, so the result covers all
      // owners. The four flags are then overwritten from the domain parameters.
      ObjectLabelRequestParameters labelParams = 
        getAllInclusiveInstance();

      labelParams.setProtectedLabels(
          domainParams.getProtectedDomains());

      labelParams.setUnprotectedLabels(
          domainParams.getUnprotectedDomains());

      labelParams.setMultiUserLabels(
          domainParams.getMultiUserDomains());

      labelParams.setSingleUserLabels(
          domainParams.getSingleUserDomains());
      
      return labelParams;
    }    
  }


  /**
   * Prevent creation with default constructor.
   */
  private ObjectLabelRequestParameters() {
    super();
  }

  /**
   * All Inclusive / All Exclusive constructor.
   */
  private ObjectLabelRequestParameters(final boolean value) {
    // Both factories go through here, so all four flags always share one value and no owner is
    // set.
    protectedLabels = value;
    unprotectedLabels = value;
    multiUserLabels = value;
    singleUserLabels = value;
    labelOwner = null;    
  }


  /**
   * Whether this request parameters object
   * specifies all domains AND
   * whether it specifies all owners.
   */
  public boolean isAllInclusive() {
    // True only when all four flags are set and no owner is given. Any non-null owner, even an
    // empty string, makes this false.
    return protectedLabels &&
            unprotectedLabels &&
            multiUserLabels &&
            singleUserLabels &&
            this.labelOwner == null;
  }

  public void setProtectedLabels(final boolean protectedLabels) {
    this.protectedLabels = protectedLabels;
  }

  public boolean getProtectedLabels() {
    return this.protectedLabels;
  }

  public void setUnprotectedLabels(final boolean unprotectedLabels) {
    this.unprotectedLabels = unprotectedLabels;
  }

  public boolean getUnprotectedLabels() {
    return this.unprotectedLabels;
  }


  public void setMultiUserLabels(final boolean multiUserLabels) {
    this.multiUserLabels = multiUserLabels;
  }

  public boolean getMultiUserLabels() {
    return this.multiUserLabels;
  }


  public void setSingleUserLabels(final boolean singleUserLabels) {
    this.singleUserLabels = singleUserLabels;
  }

  public boolean getSingleUserLabels() {
    return this.singleUserLabels;
  }


  public void setLabelOwner(final String labelOwner) {
    this.labelOwner = labelOwner;
  }

  public String getLabelOwner() {
    return labelOwner;
  }

  @Override
  public boolean equals(final Object obj) {
    // Uses instanceof, so a subclass instance can compare equal to a plain one with the same flags
    // and owner.
    if (obj == null || !(obj instanceof ObjectLabelRequestParameters)) {
      return false;
    } else {
      final ObjectLabelRequestParameters olrp = 
        (ObjectLabelRequestParameters) obj;

      return  protectedLabels == olrp.getProtectedLabels() &&
              unprotectedLabels == olrp.getUnprotectedLabels() &&
              multiUserLabels == olrp.getMultiUserLabels() &&
              singleUserLabels == olrp.getSingleUserLabels() &&
              StringUtil.equals(labelOwner, olrp.getLabelOwner());
    }
  }

  @Override
  public int hashCode() {
    // The owner is left out because equals compares it through StringUtil.
    int result = protectedLabels ? 1 : 0;
    result = 31 * result + (unprotectedLabels ? 1 : 0);
    result = 31 * result + (multiUserLabels ? 1 : 0);
    result = 31 * result + (singleUserLabels ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Output begins with a space, e.g. " protectedLabels: true unprotectedLabels: false ...
    // labelOwner: null".
    return " protectedLabels: "
        + this.protectedLabels
        + " unprotectedLabels: "
        + this.unprotectedLabels
        + " multiUserLabels: "
        + this.multiUserLabels
        + " singleUserLabels: "
        + this.singleUserLabels
        + " labelOwner: "
        + this.labelOwner;
  }
}
