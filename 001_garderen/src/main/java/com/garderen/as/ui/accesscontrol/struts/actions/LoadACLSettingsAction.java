/*
 * Builds the property-page configuration for editing one object's access-control settings and
 * returns it as a UTF-8 XML stream. The ACLObjectType request parameter picks the users-sheet and
 * groups-sheet form classes; a missing or unmatched value ends in a fatal PPFException. The page
 * gets four localized buttons, three page-level commands, and two sheets, users first and then
 * groups. Both sheets share one persistor and one cancel handler, and each carries a remove
 * command guarded by the SECURITY_WRITE capability. Small factory methods fill the spec objects,
 * and class names come from static Class fields that are looked up on first use and then reused.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.form.ObjectTypeEnum;
import com.garderen.as.ui.common.property.ButtonSpec;
import com.garderen.as.ui.common.property.CommandSpec;
import com.garderen.as.ui.common.property.ElementSpec;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.as.ui.common.property.PropertyPageSpec;
import com.garderen.as.ui.common.property.PropertySheetSpec;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class LoadACLSettingsAction extends PropertyPageAction {

  /**
   * Works only from request data and static message catalogs, so each call builds a fresh spec;
   * the caller reads the whole configuration from the returned stream.
   */
  public InputStream getConfigurationResource(PropertyPage ppp, HttpServletRequest request) throws PPFException {

    String userSheet = null;
    String groupSheet = null;
    String persistor = null;
    MsgObject mo;

    String objectType = request.getParameter("ACLObjectType");
    // With no parameter, message "62" is built with a null argument and wrapped twice: a
    // ValidationException marked OBJECT_NOT_FOUND_ERROR as the cause of a FATAL_ERROR
    // PPFException.
    if (objectType == null) {
      mo = AccessControlMsg.getMsgObject("62", new Object[] { objectType });
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ValidationException.getOne(
          ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo));
    }
    // The enum's value, not the raw string, drives the switch below.
    ObjectTypeEnum objectTypeEnum = ObjectTypeEnum.getInstance(objectType);

    // Only the values 1 to 4 select a sheet pair; each pair is the users and groups sheet form
    // classes for that kind of object.
    switch (objectTypeEnum.getValue()) {
    case ObjectTypeEnum.CMS_PROJECT_ITEM_VAL:
      userSheet = (cmsProjectItemUsersSheetClass == null ? (cmsProjectItemUsersSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet")) : cmsProjectItemUsersSheetClass)
          .getName();
      groupSheet = (cmsProjectItemGroupsSheetClass == null ? (cmsProjectItemGroupsSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet")) : cmsProjectItemGroupsSheetClass)
          .getName();
      break;
    case ObjectTypeEnum.MANAGED_OBJECT_VAL:
      userSheet = (managedObjectUsersSheetClass == null ? (managedObjectUsersSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.ManagedObjectUsersSheet")) : managedObjectUsersSheetClass)
          .getName();
      groupSheet = (managedObjectGroupsSheetClass == null ? (managedObjectGroupsSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.ManagedObjectGroupsSheet")) : managedObjectGroupsSheetClass)
          .getName();
      break;
    case ObjectTypeEnum.PROJECT_VAL:
      userSheet = (projectUsersSheetClass == null ? (projectUsersSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.ProjectUsersSheet")) : projectUsersSheetClass).getName();
      groupSheet = (projectGroupsSheetClass == null ? (projectGroupsSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.ProjectGroupsSheet")) : projectGroupsSheetClass).getName();
      break;
    case ObjectTypeEnum.WFPROCESS_VAL:
      userSheet = (wfProcessUsersSheetClass == null ? (wfProcessUsersSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.WfProcessUsersSheet")) : wfProcessUsersSheetClass).getName();
      groupSheet = (wfProcessGroupsSheetClass == null ? (wfProcessGroupsSheetClass = classForName("com.garderen.as.ui.accesscontrol.struts.form.WfProcessGroupsSheet")) : wfProcessGroupsSheetClass).getName();
      break;
    // Any value outside the four cases throws the same error as a missing parameter, so the
    // sheet-building code below never sees a null sheet class name.
    default:
      mo = AccessControlMsg.getMsgObject("62", new Object[] { objectType });
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ValidationException.getOne(
          ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo));
    }

    // Every label and sheet name below is localized with this request locale.
    Locale locale = VgnLocale.getLocale(request);
    // One persistor class name serves both sheets.
    persistor = (aclSettingPersistorClass == null ? (aclSettingPersistorClass = classForName("com.garderen.as.ui.accesscontrol.struts.logic.ACLSettingPersistor")) : aclSettingPersistorClass)
        .getName();

    PropertyPageSpec pps = new PropertyPageSpec();
    pps.setName(AccessControlMsg.getMsgObject("45").localize(locale));

    ButtonSpec bs;
    ButtonSpec[] bsArray;
    ArrayList buttonSpecs = new ArrayList();

    // The same array gates the OK button and both remove elements, so changing it changes all
    // three.
    String[] requiredCapabilities = { "SECURITY_WRITE" };

    // Only OK carries a required capability; Cancel, Apply and Help pass null, so createButtonSpec
    // leaves their capability unset.
    bs = createButtonSpec(AccessControlMsg.getMsgObject("23").localize(locale),
        "doOK", requiredCapabilities);
    buttonSpecs.add(bs);

    bs = createButtonSpec(AccessControlMsg.getMsgObject("24").localize(locale),
        "doCancel", null);
    buttonSpecs.add(bs);

    bs = createButtonSpec(AccessControlMsg.getMsgObject("28").localize(locale),
        "doApply", null);
    buttonSpecs.add(bs);

    bs = createButtonSpec(AccessControlMsg.getMsgObject("25").localize(locale),
        "doHelp", null);
    // Help also gets a client-side onclick handler in addition to its doHelp command.
    bs.setOnclick("PPFPopHelp");
    buttonSpecs.add(bs);

    // Buttons keep the order they were added: OK, Cancel, Apply, Help.
    bsArray = (ButtonSpec[]) buttonSpecs.toArray(new ButtonSpec[0]);
    pps.setButtonSpec(bsArray);

    ArrayList commandSpecs = new ArrayList();
    CommandSpec cs;
    CommandSpec[] csArray;

    // These command specs bind page-level command ids to the command classes that handle them.
    cs = createCommandSpec("doCancel", "com.garderen.as.ui.common.property.commands.CancelCommand");
    commandSpecs.add(cs);
    cs = createCommandSpec("doHelp", "com.garderen.as.ui.common.property.commands.HelpCommand");
    commandSpecs.add(cs);
    cs = createCommandSpec("doApply", "com.garderen.as.ui.common.property.commands.ApplyCommand");
    commandSpecs.add(cs);

    csArray = (CommandSpec[]) commandSpecs.toArray(new CommandSpec[0]);
    pps.setCommandSpec(csArray);

    // The users sheet pairs its JSP with the form class chosen by the switch and the shared
    // persistor.
    PropertySheetSpec pss = createPropertySheetSpec(
        AccessControlMsg.getMsgObject("46").localize(locale),
        "/secure/sheets/aclSettingsUsers.jsp", userSheet, persistor);

    // A new list is needed here because commandSpecs still backs the page's command array built
    // above.
    commandSpecs = new ArrayList();
    cs = createCommandSpec("doRemoveUsers",
        "com.garderen.as.ui.accesscontrol.struts.commands.RemoveUsersCommand");
    commandSpecs.add(cs);
    csArray = (CommandSpec[]) commandSpecs.toArray(new CommandSpec[0]);

    ArrayList elementSpecs = new ArrayList();
    // The element named after the remove command is tied to SECURITY_WRITE, the same capability
    // the OK button requires.
    elementSpecs.add(createElementSpec("doRemoveUsers", requiredCapabilities));
    ElementSpec[] esArray;
    pss.setCommandSpec(csArray);

    esArray = (ElementSpec[]) elementSpecs.toArray(new ElementSpec[0]);
    pss.setElementSpec(esArray);
    // Uses the same cached class name as the groups sheet below.
    pss.setCancelHandler((advancedSecurityCancellerClass == null ? (advancedSecurityCancellerClass = classForName("com.garderen.as.ui.accesscontrol.struts.logic.AdvancedSecurityCanceller")) : advancedSecurityCancellerClass)
        .getName());
    pps.addPropertySheetSpec(pss);

    // The groups sheet repeats the users-sheet steps with its own JSP, form class and remove
    // command.
    pss = createPropertySheetSpec(AccessControlMsg.getMsgObject("47")
        .localize(locale), "/secure/sheets/aclSettingsGroups.jsp", groupSheet, persistor);

    commandSpecs = new ArrayList();
    cs = createCommandSpec("doRemoveGroups",
        "com.garderen.as.ui.accesscontrol.struts.commands.RemoveGroupsCommand");
    commandSpecs.add(cs);
    csArray = (CommandSpec[]) commandSpecs.toArray(new CommandSpec[0]);

    elementSpecs = new ArrayList();
    elementSpecs.add(createElementSpec("doRemoveGroups", requiredCapabilities));
    pss.setCommandSpec(csArray);
    esArray = (ElementSpec[]) elementSpecs.toArray(new ElementSpec[0]);
    pss.setElementSpec(esArray);
    pss.setCancelHandler((advancedSecurityCancellerClass == null ? (advancedSecurityCancellerClass = classForName("com.garderen.as.ui.accesscontrol.struts.logic.AdvancedSecurityCanceller")) : advancedSecurityCancellerClass)
        .getName());
    pps.addPropertySheetSpec(pss);
    String marshaledString;
    try {
      // Castor serializes the whole spec tree to an XML string; marshalling and validation
      // failures are reported with different console messages ("4" and "5"), both as fatal errors.
      marshaledString = CastorUtils.marshalToString(pps);
    } catch (MarshalException e) {
      mo = ConsoleMsg.getMsgObject("4");
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, e);
    } catch (com.garderen.exolab.castor.xml.ValidationException e) {
      mo = ConsoleMsg.getMsgObject("5");
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, e);
    }

    byte[] bytes = null;
    try {
      // UTF-8 is a charset every Java platform must support, so this catch is not expected to run
      // in practice.
      bytes = marshaledString.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      mo = PropertyMsg.getMsgObject("7");
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, e);
    }

    // The stream reads from the in-memory bytes, so nothing needs to be closed or cleaned up.
    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
    InputStream is = bis;
    return is;
  }

  /**
   * A null capabilities array leaves the button's capability untouched rather than setting it to
   * null.
   */
  public ButtonSpec createButtonSpec(String label, String command, String[] capabilities) {
    ButtonSpec bs = new ButtonSpec();
    bs.setLabel(label);
    bs.setCommand(command);
    if (capabilities != null) {
      bs.setCapability(capabilities);
    }
    return bs;
  }

  /**
   * Every sheet built here gets the fixed context "/accesscontrol", whatever path is passed.
   */
  public PropertySheetSpec createPropertySheetSpec(String name, String path, String type, String persist) {
    PropertySheetSpec pss = new PropertySheetSpec();
    pss.setName(name);
    pss.setPath(path);
    pss.setContext("/accesscontrol");
    pss.setType(type);
    pss.setPersistorType(persist);

    return pss;
  }

  public CommandSpec createCommandSpec(String commandId, String type) {
    CommandSpec cs = new CommandSpec();
    cs.setCommandId(commandId);
    cs.setType(type);
    return cs;
  }

  /**
   * Unlike createButtonSpec, this sets the capability even when the array is null.
   */
  public ElementSpec createElementSpec(String name, String[] capabilities) {
    ElementSpec es = new ElementSpec();
    es.setName(name);
    es.setCapability(capabilities);
    return es;
  }

  /**
   * Answers false for every request to the base class's createSessionOnEdit hook.
   */
  protected boolean createSessionOnEdit() {
    return false;
  }

  /**
   * These static Class fields start null; each one is filled by classForName the first time its
   * branch runs and reused afterwards.
   */
  static Class cmsProjectItemUsersSheetClass;

  static Class cmsProjectItemGroupsSheetClass;

  static Class managedObjectUsersSheetClass;

  static Class managedObjectGroupsSheetClass;

  static Class projectUsersSheetClass;

  static Class projectGroupsSheetClass;

  static Class wfProcessUsersSheetClass;

  static Class wfProcessGroupsSheetClass;

  static Class aclSettingPersistorClass;

  static Class advancedSecurityCancellerClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
   * surfaces as an unchecked error at the point of use.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
