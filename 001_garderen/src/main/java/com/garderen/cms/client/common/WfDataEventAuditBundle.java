package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Process data event bundle.
 */
public class WfDataEventAuditBundle
    extends  WfEventAuditBundle
    implements Serializable, ITranslatableBundle {


  /**
   * Starts with a fresh flag set in which no property is marked.
   */
  public WfDataEventAuditBundle () {
    super (new WfDataEventAuditBundleFlags ());
  }

  public WfDataEventAuditBundle (final WfDataEventAuditBundleFlags flags) {
    super (flags);
  }


  @Override
  public Object get (final IObjectProp prop) {
    // Only the int value of prop is read, so any EnumObject whose value is 12, 13 or 14 selects
    // these three properties. A prop that is not an EnumObject throws ClassCastException, and all
    // other values go to the superclass.
    switch (((EnumObject) prop).getValue ()) {

    case WfDataEventAuditProp.NAMES_VAL:
      return getNames ();

    case WfDataEventAuditProp.OLD_VALUES_VAL:
      return getOldValues ();

    case WfDataEventAuditProp.NEW_VALUES_VAL:
      return getNewValues ();

    default:
      return super.get (prop);
    }
  }

  @Override
  public void set (final IObjectProp prop, final Object val) {
    // val must be a String[] for names and an Object[] for the two value arrays, or the cast
    // throws ClassCastException. A null val passes the cast and is stored with its flag still set.
    switch (((EnumObject) prop).getValue ()) {

    case WfDataEventAuditProp.NAMES_VAL:
      setNames ((String[]) val);
      break;

    case WfDataEventAuditProp.OLD_VALUES_VAL:
      setOldValues ((Object[]) val);
      break;

    case WfDataEventAuditProp.NEW_VALUES_VAL:
      setNewValues ((Object[]) val);
      break;

    default:
      super.set (prop, val);
    }
  }

  @Override
  public void remove (final IObjectProp prop) {
    switch (((EnumObject) prop).getValue ()) {

    case WfDataEventAuditProp.NAMES_VAL:
      removeNames ();
      break;

    case WfDataEventAuditProp.OLD_VALUES_VAL:
      removeOldValues ();
      break;

    case WfDataEventAuditProp.NEW_VALUES_VAL:
      removeNewValues ();
      break;

    default:
      super.remove (prop);
    }
  }

  /**
   * Resolves through WfDataEventAuditProp, so values outside 0 to 14 throw
   * VgnIllegalArgumentException.
   */
  @Override
  protected IObjectProp getPropInstance (final int val) {
    return WfDataEventAuditProp.getInstance (val);
  }


  /**
   * Returns a value indicating whether a valid value has been set for the
   * names property.
   * @return A value indicating whether a valid value has been set for the
   * names property.
   */
  public boolean hasNames () {
    return has (WfDataEventAuditProp.NAMES);
  }

  /**
   * Names of variables being set.
   * @return Names of variables being set.
   */
  public String[] getNames () {
    // Reading an unset property throws VgnIllegalStateException with message "41" and the name
    // "names" instead of returning null.
    if (!hasNames()) {
      final MsgObject mo = VgnUtilMsg.getMsgObject ("41", WfDataEventAuditProp.NAMES_STR);
      throw new VgnIllegalStateException (mo);
    }

    // The stored array itself is returned, so a caller's changes to it show in this bundle.
    return names;
  }

  /**
   * Sets the names property.
   * @param val The value to set the names property to.
   */
  public void setNames (final String[] val) {
    // The array is kept by reference, not copied.
    names = val;
    _flags.set (WfDataEventAuditProp.NAMES);
  }

  /**
   * Removes a valid value of the names property from
   * this bundle.
   */
  public void removeNames () {
    // Nulling the field as well as clearing the flag lets the bundle drop its reference to the
    // array.
    names = null;
    _flags.clear (WfDataEventAuditProp.NAMES);
  }


  /**
   * Names of variables being set.
   */
  private String[] names;


  /**
   * Returns a value indicating whether a valid value has been set for the
   * oldValues property.
   * @return A value indicating whether a valid value has been set for the
   * oldValues property.
   */
  public boolean hasOldValues () {
    return has (WfDataEventAuditProp.OLD_VALUES);
  }

  /**
   * Prior values of variables being set.
   * @return Prior values of variables being set.
   */
  public Object[] getOldValues () {
    if (!hasOldValues()) {
      final MsgObject mo = VgnUtilMsg.getMsgObject ("41", WfDataEventAuditProp.OLD_VALUES_STR);
      throw new VgnIllegalStateException (mo);
    }

    return oldValues;
  }

  /**
   * Sets the oldValues property.
   * @param val The value to set the oldValues property to.
   */
  public void setOldValues (final Object[] val) {
    oldValues = val;
    _flags.set (WfDataEventAuditProp.OLD_VALUES);
  }

  /**
   * Removes a valid value of the oldValues property from
   * this bundle.
   */
  public void removeOldValues () {
    oldValues = null;
    _flags.clear (WfDataEventAuditProp.OLD_VALUES);
  }


  /**
   * Prior values of variables being set.
   */
  private Object[] oldValues;


  /**
   * Returns a value indicating whether a valid value has been set for the
   * newValues property.
   * @return A value indicating whether a valid value has been set for the
   * newValues property.
   */
  public boolean hasNewValues () {
    return has (WfDataEventAuditProp.NEW_VALUES);
  }

  /**
   * New values of variables being set.
   * @return New values of variables being set.
   */
  public Object[] getNewValues () {
    if (!hasNewValues()) {
      final MsgObject mo = VgnUtilMsg.getMsgObject ("41", WfDataEventAuditProp.NEW_VALUES_STR);
      throw new VgnIllegalStateException (mo);
    }

    return newValues;
  }

  /**
   * Sets the newValues property.
   * @param val The value to set the newValues property to.
   */
  public void setNewValues (final Object[] val) {
    newValues = val;
    _flags.set (WfDataEventAuditProp.NEW_VALUES);
  }

  /**
   * Removes a valid value of the newValues property from
   * this bundle.
   */
  public void removeNewValues () {
    newValues = null;
    _flags.clear (WfDataEventAuditProp.NEW_VALUES);
  }


  /**
   * New values of variables being set.
   */
  private Object[] newValues;

}
