/*
 * Tracks which ProjectBundle properties hold a value, one bit per property index. It widens the
 * ProjectItemBundleFlags bit set from 30 to 31 bits so that index 30 gets its own bit; index 30 is
 * the capability mask that ProjectBundle's get, set and remove switch on. The inherited bits 0 to
 * 29 keep their ProjectItemProp meaning.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * <p>Structure carrying auxiliary state information. Instances of this class
 * are used as a member variable in objects.
 */

public class ProjectBundleFlags extends ProjectItemBundleFlags implements ITranslatableJavaBean {

  public ProjectBundleFlags () {
    super (31, 0);
  }

  public ProjectBundleFlags (int bits) throws VgnIllegalArgumentException {
    super (31, bits);
  }

  public ProjectBundleFlags (int[] bits) throws VgnIllegalArgumentException {
    super (31, bits);
  }

  protected ProjectBundleFlags (int count, int bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  protected ProjectBundleFlags (int count, int[] bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  public boolean hasCapabilityMask() {
    return isSet (ProjectProp.CAPABILITY_MASK);
  }

  public void setCapabilityMask() {
    set (ProjectProp.CAPABILITY_MASK);
  }

  public void clearCapabilityMask() {
    clear (ProjectProp.CAPABILITY_MASK);
  }

  public String toNames() {
    StringBuilder buf = new StringBuilder (256);
    // Walks indexes 0 to 30, matching the count of 31 passed to the superclass, and joins the
    // names of the set bits with commas; with no bits set the result is an empty string.
    for (int i = 0; i <= 30; i++) {
      if (getFlagBit (i)) {
          if (buf.length() > 0) buf.append (',');
          buf.append (ProjectProp.getInstance (i).toString());
      }
    }
    return buf.toString();
  }

} /* End public class ProjectBundleFlags */
