package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Bundle flags for process data event bundle.
 */
public class WfDataEventAuditBundleFlags
    extends  WfEventAuditBundleFlags
    implements ITranslatableJavaBean {


  /**
   * Sizes the flags for the 15 properties of WfDataEventAuditProp, values 0 to 14, with none
   * marked.
   */
  public WfDataEventAuditBundleFlags () {
    super (WfDataEventAuditProp.PROP_COUNT, 0);
  }

  public WfDataEventAuditBundleFlags (final int bits) throws VgnIllegalArgumentException {
    super (WfDataEventAuditProp.PROP_COUNT, bits);
  }

  public WfDataEventAuditBundleFlags (final int[] bits) throws VgnIllegalArgumentException {
    super (WfDataEventAuditProp.PROP_COUNT, bits);
  }

  /**
   * Lets a subclass pass its own property count in place of 15.
   */
  protected WfDataEventAuditBundleFlags (final int count, final int bits)
    throws VgnIllegalArgumentException {
    super (count, bits);
  }

  protected WfDataEventAuditBundleFlags (final int count, final int bits[])
    throws VgnIllegalArgumentException {
    super (count, bits);
  }

  /**
   * Returns an indication wether or not the names property has been specified.
   * @return An indication wether or not the names property has been specified.
   */
  public boolean hasNames () {
    return isSet (WfDataEventAuditProp.NAMES);
  }

  /**
   * Sets the flag for the names property.
   */
  public void setNames () {
    set (WfDataEventAuditProp.NAMES);
  }

  /**
   * Clears the flag for the names property.
   */
  public void clearNames () {
    clear (WfDataEventAuditProp.NAMES);
  }

  /**
   * Returns an indication wether or not the oldValues property has been specified.
   * @return An indication wether or not the oldValues property has been specified.
   */
  public boolean hasOldValues () {
    return isSet (WfDataEventAuditProp.OLD_VALUES);
  }

  /**
   * Sets the flag for the oldValues property.
   */
  public void setOldValues () {
    set (WfDataEventAuditProp.OLD_VALUES);
  }

  /**
   * Clears the flag for the oldValues property.
   */
  public void clearOldValues () {
    clear (WfDataEventAuditProp.OLD_VALUES);
  }

  /**
   * Returns an indication wether or not the newValues property has been specified.
   * @return An indication wether or not the newValues property has been specified.
   */
  public boolean hasNewValues () {
    return isSet (WfDataEventAuditProp.NEW_VALUES);
  }

  /**
   * Sets the flag for the newValues property.
   */
  public void setNewValues () {
    set (WfDataEventAuditProp.NEW_VALUES);
  }

  /**
   * Clears the flag for the newValues property.
   */
  public void clearNewValues () {
    clear (WfDataEventAuditProp.NEW_VALUES);
  }


  @Override
  public String toNames () {
    // Joins the names of the marked properties in value order, separated by commas without spaces.
    // With names and newValues marked the result is "names,newValues", and with none marked it is
    // an empty string. 256 is only the starting capacity.
    final StringBuilder buf = new StringBuilder (256);

    for (int i = WfDataEventAuditProp.MIN_VAL; i <= WfDataEventAuditProp.MAX_VAL; ++i) {
      if (getFlagBit (i)) {
        if (buf.length () > 0) {
          buf.append (',');
        }
        buf.append (WfDataEventAuditProp.getInstance (i).toString ());
      }
    }

    return buf.toString ();
  }


}
