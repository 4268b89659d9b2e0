/*
 * Builds, per request, the XML configuration for the ACL settings property page and hands it to
 * the PropertyPageAction framework as a stream. getConfigurationResource reads the ACLObjectType
 * request parameter and maps it through ObjectTypeEnum to a pair of user and group sheet classes.
 * It then assembles a PropertyPageSpec with buttons, page commands and two property sheets, using
 * the four create*Spec helpers. Both sheets share ACLSettingPersistor as their persistor and
 * AdvancedSecurityCanceller as their cancel handler. CastorUtils marshals the finished spec to one
 * string, which is returned as UTF-8 bytes.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemGroupsSheet;
import com.garderen.as.ui.accesscontrol.struts.form.CMSProjectItemUsersSheet;
import com.garderen.as.ui.accesscontrol.struts.form.ManagedObjectGroupsSheet;
import com.garderen.as.ui.accesscontrol.struts.form.ManagedObjectUsersSheet;
import com.garderen.as.ui.accesscontrol.struts.form.ObjectTypeEnum;
import com.garderen.as.ui.accesscontrol.struts.form.ProjectGroupsSheet;
import com.garderen.as.ui.accesscontrol.struts.form.ProjectUsersSheet;
import com.garderen.as.ui.accesscontrol.struts.form.WfProcessGroupsSheet;
import com.garderen.as.ui.accesscontrol.struts.form.WfProcessUsersSheet;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLSettingPersistor;
import com.garderen.as.ui.accesscontrol.struts.logic.AdvancedSecurityCanceller;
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

public class LoadACLSettingsAction extends PropertyPageAction
{

  /**
   * Returns a fresh stream over the UTF-8 XML of the page spec. Every failure along the way, from
   * a missing parameter to a marshalling or encoding error, surfaces as a PPFException with
   * SPFErrorCode.FATAL_ERROR, a message object and the underlying cause.
   */
  public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request)
    throws PPFException
  {
    ByteArrayInputStream bis = null;

    String userSS = null;
    String groupSS = null;
    String PS = null;

    PropertyPageSpec pps = null;
    ButtonSpec bsCommand = null;
    CommandSpec csCommand = null;
    ElementSpec esCommand = null;
    ArrayList elementSpecs = null;
    ArrayList buttonSpecs = null;
    ArrayList commandSpecs = null;


    // The object type must arrive as a request parameter. When it is absent the method stops
    // before building anything, wrapping an OBJECT_NOT_FOUND_ERROR ValidationException inside the
    // PPFException so the caller gets both codes.
    String objectType = request.getParameter("ACLObjectType");
    if(objectType == null)
    {
      MsgObject mo = AccessControlMsg.getMsgObject("62", 
        new Object[] {
        objectType });
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
        mo, 
        ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo)));
    }

    ObjectTypeEnum objectTypeEnum = ObjectTypeEnum.getInstance(objectType);
    // Only enum values 1 to 4 pick a sheet pair, and each case sets both userSS and groupSS, so
    // later code never sees one without the other. Any other value takes the default branch and
    // throws the same wrapped error as the missing-parameter case.
    switch (objectTypeEnum.getValue())
    {
    case 1:
      userSS = CMSProjectItemUsersSheet.class.getName();
      groupSS = CMSProjectItemGroupsSheet.class.getName();
      break;
    case 2:
      userSS = ManagedObjectUsersSheet.class.getName();
      groupSS = ManagedObjectGroupsSheet.class.getName();
      break;
    case 3:
      userSS = ProjectUsersSheet.class.getName();
      groupSS = ProjectGroupsSheet.class.getName();
      break;
    case 4:
      userSS = WfProcessUsersSheet.class.getName();
      groupSS = WfProcessGroupsSheet.class.getName();
      break;
    default:
      MsgObject mo = AccessControlMsg.getMsgObject("62", 
        new Object[] {
        objectType });
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
        mo, 
        ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo)));
    }

    // The locale comes from the request, so the page name, button labels and sheet names below are
    // all localized for the caller.
    Locale locale = VgnLocale.getLocale(request);
    // PS holds the persistor class name; the same name goes to both sheets through
    // createPropertySheetSpec's specNumber argument.
    PS = ACLSettingPersistor.class.getName();
    pps = new PropertyPageSpec();
    pps.setName(AccessControlMsg.getMsgObject("45").localize(locale));

    buttonSpecs = new ArrayList();
    // One array instance is shared by the OK button and both remove elements, so changing its
    // contents later would change all three requirements at once.
    String[] requiredCapabilities = { "SECURITY_WRITE" };
    bsCommand = createButtonSpec(AccessControlMsg.getMsgObject("23").localize(locale), "doOK", 
      requiredCapabilities);
    buttonSpecs.add(bsCommand);
    // Cancel, Apply and Help get no capability requirement, because createButtonSpec leaves the
    // capability unset when it is given null.
    bsCommand = createButtonSpec(AccessControlMsg.getMsgObject("24").localize(locale), "doCancel", null);
    buttonSpecs.add(bsCommand);
    bsCommand = createButtonSpec(AccessControlMsg.getMsgObject("28").localize(locale), "doApply", null);
    buttonSpecs.add(bsCommand);
    bsCommand = createButtonSpec(AccessControlMsg.getMsgObject("25").localize(locale), "doHelp", null);
    // Help carries a client-side onclick handler in addition to its doHelp command.
    bsCommand.setOnclick("PPFPopHelp()");
    buttonSpecs.add(bsCommand);
    pps.setButtonSpec((ButtonSpec[])(ButtonSpec[])buttonSpecs.toArray(new ButtonSpec[0]));

    // Page-level commands bind command ids to implementation class names, and buttons refer to
    // them by the same id; for example, the Apply button's doApply maps to ApplyCommand.
    commandSpecs = new ArrayList();
    csCommand = createCommandSpec("doCancel", "com.garderen.as.ui.common.property.commands.CancelCommand");
    commandSpecs.add(csCommand);
    csCommand = createCommandSpec("doHelp", "com.garderen.as.ui.common.property.commands.HelpCommand");
    commandSpecs.add(csCommand);
    csCommand = createCommandSpec("doApply", "com.garderen.as.ui.common.property.commands.ApplyCommand");
    commandSpecs.add(csCommand);
    pps.setCommandSpec((CommandSpec[])(CommandSpec[])commandSpecs.toArray(new CommandSpec[0]));

    // First sheet is for users: its type is the user sheet class chosen by the switch, rendered by
    // aclSettingsUsers.jsp under the /accesscontrol context.
    PropertySheetSpec pss2 = createPropertySheetSpec(AccessControlMsg.getMsgObject("46").localize(locale), "/secure/sheets/aclSettingsUsers.jsp", 
      userSS, 
      PS);

    // A fresh list is needed here; reusing the page-level commandSpecs list would put doCancel,
    // doHelp and doApply into this sheet's commands as well.
    commandSpecs = new ArrayList();
    csCommand = createCommandSpec("doRemoveUsers", "com.garderen.as.ui.accesscontrol.struts.commands.RemoveUsersCommand");
    commandSpecs.add(csCommand);

    elementSpecs = new ArrayList();
    // The remove element is gated by the same SECURITY_WRITE array as the OK button.
    esCommand = createElementSpec("doRemoveUsers", requiredCapabilities);
    elementSpecs.add(esCommand);

    pss2.setCommandSpec((CommandSpec[])(CommandSpec[])commandSpecs.toArray(new CommandSpec[0]));
    pss2.setElementSpec((ElementSpec[])(ElementSpec[])elementSpecs.toArray(new ElementSpec[0]));

    pss2.setCancelHandler(AdvancedSecurityCanceller.class.getName());

    pps.addPropertySheetSpec(pss2);

    // Second sheet mirrors the first for groups: the group sheet class, aclSettingsGroups.jsp, the
    // doRemoveGroups command and element, and the same persistor and cancel handler. The order of
    // the addPropertySheetSpec calls puts users before groups in the spec.
    pss2 = createPropertySheetSpec(AccessControlMsg.getMsgObject("47").localize(locale), "/secure/sheets/aclSettingsGroups.jsp", 
      groupSS, 
      PS);

    commandSpecs = new ArrayList();
    csCommand = createCommandSpec("doRemoveGroups", "com.garderen.as.ui.accesscontrol.struts.commands.RemoveGroupsCommand");
    commandSpecs.add(csCommand);

    elementSpecs = new ArrayList();
    esCommand = createElementSpec("doRemoveGroups", requiredCapabilities);
    elementSpecs.add(esCommand);

    pss2.setCommandSpec((CommandSpec[])(CommandSpec[])commandSpecs.toArray(new CommandSpec[0]));
    pss2.setElementSpec((ElementSpec[])(ElementSpec[])elementSpecs.toArray(new ElementSpec[0]));

    pss2.setCancelHandler(AdvancedSecurityCanceller.class.getName());

    pps.addPropertySheetSpec(pss2);

    String marshaledString = null;
    byte[] b = null;
    try
    {
      // Castor turns the whole spec tree into one XML string. Its marshalling and validation
      // failures map to different console messages but carry the same fatal error code.
      marshaledString = CastorUtils.marshalToString(pps);
    }
    catch (MarshalException e)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("4");
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e));
    }
    catch (com.garderen.exolab.castor.xml.ValidationException e)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("5");
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e));
    }
    try
    {
      // Naming UTF-8 explicitly keeps the bytes independent of the platform default charset. Java
      // requires every JVM to support UTF-8, so this catch exists only to satisfy the checked
      // exception.
      b = marshaledString.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      MsgObject msg = PropertyMsg.getMsgObject("7");
      throw ((PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e));
    }

    bis = new ByteArrayInputStream(b);
    return bis;
  }

  /**
   * Builds a button bound to a command id. A null capability array leaves the button's capability
   * unset rather than setting it to null.
   */
  public ButtonSpec createButtonSpec(String label, String command, String[] capability)
  {
    ButtonSpec bsCommand = new ButtonSpec();
    bsCommand.setLabel(label);
    bsCommand.setCommand(command);
    if (capability != null) {
      bsCommand.setCapability(capability);
    }
    return bsCommand;
  }

  /**
   * Every sheet gets the fixed /accesscontrol context. The specNumber argument is stored as the
   * persistor type, and in this class the caller passes ACLSettingPersistor's class name.
   */
  public PropertySheetSpec createPropertySheetSpec(String name, String path, String type, String specNumber)
  {
    PropertySheetSpec pss2 = new PropertySheetSpec();

    pss2.setName(name);
    pss2.setPath(path);
    pss2.setContext("/accesscontrol");
    pss2.setType(type);
    pss2.setPersistorType(specNumber);

    return pss2;
  }

  /**
   * Pairs a command id with the fully qualified name of the class that implements it.
   */
  public CommandSpec createCommandSpec(String commandId, String type)
  {
    CommandSpec csCommand = new CommandSpec();
    csCommand.setCommandId(commandId);
    csCommand.setType(type);
    return csCommand;
  }

  /**
   * Unlike createButtonSpec, this sets the capability even when it is null.
   */
  public ElementSpec createElementSpec(String name, String[] capability)
  {
    ElementSpec esCommand = new ElementSpec();
    esCommand.setName(name);
    esCommand.setCapability(capability);
    return esCommand;
  }

  /**
   * Returns false for every request; how the flag is used is decided in PropertyPageAction.
   */
  protected boolean createSessionOnEdit()
  {
    return false;
  }
}
