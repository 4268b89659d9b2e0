/*
 * Defines a closed set of wizard widget kinds as shared singleton instances, each holding an int
 * code that EnumObject stores in _val. Parallel int and string constants let callers convert
 * between code, name and instance: getInstance(int) and getInstance(String) return the shared
 * instance and throw IllegalArgumentException for anything else, and toString maps an instance
 * back to its name. readResolve swaps a deserialized copy for the matching shared instance, so
 * comparing with == keeps working after serialization. hasItems tells which kinds carry a list of
 * items.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class WizardWidgetType extends EnumObject implements Serializable, ITranslatableConst {

  /**
   * Codes run 1 through 11 with no gaps and must stay distinct, because getInstance(int), toString
   * and hasItems all switch on them; a repeated value would be a duplicate case label and fail to
   * compile.
   */
  public final static int LABEL_VAL          = 1;
  public final static int TEXTFIELD_VAL      = 2;
  public final static int LIST_VAL           = 3;
  public final static int RADIOGROUP_VAL     = 4;
  public final static int DROPDOWNLIST_VAL   = 5;
  public final static int HIDDENTEXTFIELD_VAL = 6;
  public final static int FILEBROWSE_VAL = 7;
  public final static int DIRBROWSE_VAL = 8;
  public final static int PROPLABEL_VAL = 9;
  public final static int MULTILIST_VAL = 10;
  public final static int PORT_VAL = 11;

  /**
   * Names are matched exactly and case-sensitively by getInstance(String) and are what toString
   * returns, so passing toString() of any instance to getInstance(String) gives back that same
   * instance.
   */
  public final static String LABEL_STR         = "LABEL";
  public final static String TEXTFIELD_STR     = "TEXTFIELD";
  public final static String LIST_STR          = "LIST";
  public final static String RADIOGROUP_STR     = "RADIOGROUP";
  public final static String DROPDOWNLIST_STR  = "DROPDOWNLIST";
  public final static String HIDDENTEXTFIELD_STR = "HIDDENTEXTFIELD";
  public final static String DIRBROWSE_STR = "DIRBROWSE";
  public final static String FILEBROWSE_STR = "FILEBROWSE";
  public final static String PROPLABEL_STR = "PROPLABEL";
  public final static String MULTILIST_STR = "MULTILIST";
  public final static String PORT_STR = "PORT";

  /**
   * Built once during class initialisation; with the constructor private, these eleven objects are
   * the only instances apart from deserialized copies, which readResolve replaces.
   */
  public final static WizardWidgetType LABEL       = new WizardWidgetType(LABEL_VAL);
  public final static WizardWidgetType TEXTFIELD   = new WizardWidgetType(TEXTFIELD_VAL);
  public final static WizardWidgetType LIST        = new WizardWidgetType(LIST_VAL);
  public final static WizardWidgetType RADIOGROUP  = new WizardWidgetType(RADIOGROUP_VAL);
  public final static WizardWidgetType DROPDOWNLIST  = new WizardWidgetType(DROPDOWNLIST_VAL);
  public final static WizardWidgetType HIDDENTEXTFIELD  = new WizardWidgetType(HIDDENTEXTFIELD_VAL);
  public final static WizardWidgetType FILEBROWSE  = new WizardWidgetType(FILEBROWSE_VAL);
  public final static WizardWidgetType DIRBROWSE  = new WizardWidgetType(DIRBROWSE_VAL);
  public final static WizardWidgetType PROPLABEL  = new WizardWidgetType(PROPLABEL_VAL);
  public final static WizardWidgetType MULTILIST = new WizardWidgetType(MULTILIST_VAL);
  public final static WizardWidgetType PORT = new WizardWidgetType(PORT_VAL);

  /**
   * Maps a stored code back to its shared instance, for example 5 gives DROPDOWNLIST, while 0 or
   * 12 throws IllegalArgumentException.
   */
  public static WizardWidgetType getInstance(int val) throws IllegalArgumentException {
    switch (val) {
      case LABEL_VAL:
        return(LABEL);
      case TEXTFIELD_VAL:
        return(TEXTFIELD);
      case LIST_VAL:
        return(LIST);
      case RADIOGROUP_VAL:
        return(RADIOGROUP);
      case DROPDOWNLIST_VAL:
        return(DROPDOWNLIST);
      case HIDDENTEXTFIELD_VAL:
        return(HIDDENTEXTFIELD);
      case FILEBROWSE_VAL:
        return(FILEBROWSE);
      case DIRBROWSE_VAL:
        return(DIRBROWSE);
      case PROPLABEL_VAL:
        return(PROPLABEL);
      case MULTILIST_VAL:
        return(MULTILIST);
      case PORT_VAL:
        return(PORT);
      default:
        throw(new IllegalArgumentException("Invalid value: " + val));
    }
  }

  /**
   * Comparison is exact, so "label" or " LABEL" throws IllegalArgumentException; a null argument
   * fails with NullPointerException at the first equals call instead.
   */
  public static WizardWidgetType getInstance(String val) throws IllegalArgumentException {
    if (val.equals(LABEL_STR)) {
      return(LABEL);
    } else if (val.equals(TEXTFIELD_STR)) {
      return(TEXTFIELD);
    } else if (val.equals(LIST_STR)) {
      return(LIST);
    } else if (val.equals(RADIOGROUP_STR)) {
      return(RADIOGROUP);
    } else if (val.equals(DROPDOWNLIST_STR)) {
      return(DROPDOWNLIST);
    } else if (val.equals(HIDDENTEXTFIELD_STR)) {
      return(HIDDENTEXTFIELD);
    } else if (val.equals(FILEBROWSE_STR)) {
      return(FILEBROWSE);
    } else if (val.equals(DIRBROWSE_STR)) {
      return(DIRBROWSE);
    } else if (val.equals(PROPLABEL_STR)) {
      return(PROPLABEL);
    } else if (val.equals(MULTILIST_STR)) {
      return(MULTILIST);
    } else if (val.equals(PORT_STR)) {
      return(PORT);
    } else {
      throw(new IllegalArgumentException("Invalid value: " + val));
    }
  }

  /**
   * This lets us find out if we care about items or not
   * in this type of widget.
   */
  public boolean hasItems() {
    // Four of the eleven kinds (LIST, RADIOGROUP, DROPDOWNLIST, MULTILIST) report true; LABEL,
    // TEXTFIELD, PORT and the rest report false.
    if ((_val == LIST_VAL) ||
        (_val == RADIOGROUP_VAL) ||
        (_val == DROPDOWNLIST_VAL) ||
        (_val == MULTILIST_VAL)) {
      return(true);
    } else {
      return(false);
    }
  }

  /**
   * Private so that no code outside this class can add kinds beyond the constants above.
   */
  private WizardWidgetType(int val) {
    super(val);
  }

  /**
   * Java serialization calls this after reading an object; returning the shared instance for _val
   * keeps one object per code, and an unknown code surfaces as IllegalArgumentException rather
   * than an ObjectStreamException.
   */
  public Object readResolve() throws ObjectStreamException {
    return getInstance(_val);
  }


  public String toString() {
    switch (_val) {
      case LABEL_VAL:
        return LABEL_STR;
      case TEXTFIELD_VAL:
        return TEXTFIELD_STR;
      case LIST_VAL:
        return LIST_STR;
      case RADIOGROUP_VAL:
        return RADIOGROUP_STR;
      case DROPDOWNLIST_VAL:
        return DROPDOWNLIST_STR;
      case HIDDENTEXTFIELD_VAL:
        return HIDDENTEXTFIELD_STR;
      case FILEBROWSE_VAL:
        return FILEBROWSE_STR;
      case DIRBROWSE_VAL:
        return DIRBROWSE_STR;
      case PROPLABEL_VAL:
        return PROPLABEL_STR;
      case MULTILIST_VAL:
        return MULTILIST_STR;
      case PORT_VAL:
        return PORT_STR;
      default:
        // Only reached when _val is outside 1 to 11, which none of the constants above can
        // produce.
        throw(new IllegalArgumentException("Invalid value: " + _val));
    }
  }

}
