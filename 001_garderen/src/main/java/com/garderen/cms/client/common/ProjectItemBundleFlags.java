/*
 * Keeps one bit per ProjectItemProp value to record which properties of a ProjectItemBundle are
 * set: the bundle's setters set the bit, its remove methods clear it, and its has methods read it.
 * The public constructors fix the width at PROP_COUNT, which is 30 bits. The protected ones take a
 * count, so ProjectBundleFlags can add bits above 29.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * <p>Structure carrying auxiliary state information. Instances of this class
 * are used as a member variable in objects.
 */

public class ProjectItemBundleFlags extends CMSObjectBundleFlags implements ITranslatableJavaBean {

  public ProjectItemBundleFlags () {
    super (ProjectItemProp.PROP_COUNT, 0);
  }

  public ProjectItemBundleFlags (int bits) throws VgnIllegalArgumentException {
    super (ProjectItemProp.PROP_COUNT, bits);
  }

  public ProjectItemBundleFlags (int[] bits) throws VgnIllegalArgumentException {
    super (ProjectItemProp.PROP_COUNT, bits);
  }

  protected ProjectItemBundleFlags (int count, int bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  protected ProjectItemBundleFlags (int count, int[] bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  /**
   * Typed shortcuts for the two project properties, which are bits 28 and 29.
   */
  public boolean hasParentProjectId() {
    return isSet (ProjectItemProp.PARENT_PROJECT_ID);
  }

  public void setParentProjectId() {
    set (ProjectItemProp.PARENT_PROJECT_ID);
  }

  public void clearParentProjectId() {
    clear (ProjectItemProp.PARENT_PROJECT_ID);
  }

  public boolean hasProjectPath() {
    return isSet (ProjectItemProp.PROJECT_PATH);
  }

  public void setProjectPath() {
    set (ProjectItemProp.PROJECT_PATH);
  }

  public void clearProjectPath() {
    clear (ProjectItemProp.PROJECT_PATH);
  }

  /**
   * Lists the set bits from 0 up to MAX_VAL as comma-separated names in ascending order; with bits
   * 13 and 29 set the result is "name,projectPath", and with none set it is empty.
   */
  public String toNames() {
    StringBuilder buf = new StringBuilder (256);
    for (int i = 0; i <= ProjectItemProp.MAX_VAL; i++) {
      if (getFlagBit (i)) {
          if (buf.length() > 0) buf.append (',');
          buf.append (ProjectItemProp.getInstance (i).toString());
      }
    }
    return buf.toString();
  }

} /* End public class ProjectItemBundleFlags */
