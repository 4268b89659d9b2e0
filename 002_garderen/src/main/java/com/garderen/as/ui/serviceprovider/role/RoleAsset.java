/*
 * Models one role as a row in the service provider, with its name and description held as two
 * extended attributes built from a role bundle, or left empty for a role still being created. The
 * name attribute doubles as the label, which getId and equals read through getLabelAttribute using
 * the request parameters saved at construction. getButtons and getPropertyPage build the localized
 * remove button and the five property sheets for editing the role. Nested comparators sort role
 * assets by name or by description, each in either direction.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.ElementSpec;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzPropertySheet;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Represents a role asset in the service provider.
 */
public class RoleAsset extends AuthorizedAsset
{
   /**
    * Keeps the set of extended attributes to return. The first attribute is always the
    * localized label. For role assets, this is the name. The next attributes are dependent on
    * the context. In this case, it is description.   
    */
   private ExtendedAttribute[] attributes = new ExtendedAttribute[2];
   /**
    * Saved so that getId and equals, which receive no request, can still resolve the localized
    * label attribute.
    */
   private RequestParameters requestParameters = null;
   
   /**
    * Creates a new RoleAsset object that represents a request to create a new role.
    * @param requestParameters The parameters from the current request.
    */
   public RoleAsset(RequestParameters requestParameters)
   {
      // A role that does not exist yet has no parent in the hierarchy.
      super(null);
      
      this.requestParameters = requestParameters;
      
      // Add the extended attributes
      //   Name
      MsgObject mo = RoleMsg.getMsgObject("3");

      // The name value stays null until the user supplies one, so the label of a new role has no
      // value.
      attributes[0] =
         new ExtendedAttribute(mo.localize(requestParameters.getLocale()), null);

      //   Description      
      mo = RoleMsg.getMsgObject("4");

      // Slot 1 always holds the description, which the description comparators rely on.
      attributes[1] =
         new ExtendedAttribute(mo.localize(requestParameters.getLocale()), null);
   }
   
   /**
    * Create a RoleAsset that represents the specified AuthzRoleBundle.
    * @param role The AuthzRoleBundle from which this RoleAsset should be created
    * @param requestParameters The parameters from the current request.
    */
   public RoleAsset(IHierarchicalObject parent, AuthzRoleBundle role, RequestParameters requestParameters)
   {
      super(parent);
      
      this.requestParameters = requestParameters;
      
      // Add the extended attributes
      //   Name
      MsgObject mo = RoleMsg.getMsgObject("3");

      // The name must stay in slot 0 under the name of message "3", because getLabelAttribute and
      // the name comparators look it up there.
      attributes[0] =
         new ExtendedAttribute(mo.localize(requestParameters.getLocale()), role.getName());
      attributes[0].setSortable(true);

      //   Description      
      mo = RoleMsg.getMsgObject("4");
   
      attributes[1] =
         new ExtendedAttribute(mo.localize(requestParameters.getLocale()), role.getDescription());
      attributes[1].setSortable(true);
   }
   
   /**
    * Returns a unique id for this role asset.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
    */
   public String getId() throws SPFException
   {
      // Prefixes the role name with "ROL", so a role named "Editors" gets the id "ROLEditors"; the
      // name is found through the label lookup.
      String retValue = "ROL" + getLabelAttribute(requestParameters).getValue();
      return retValue;
   }

   /**
    * Returns name and description as extended attributes of the role.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getExtendedAttributes(RequestParameters)
    */
   public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
   {
      // The live array is returned, so callers that change these attributes change this asset.
      return attributes;
   }

   /**
    * Returns the localized name of the role as the label.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(RequestParameters)
    */
   public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
   {
      ExtendedAttribute result = null;
      MsgObject mo = RoleMsg.getMsgObject("3");

      try
      {
         // Looks the label up among the extended attributes by the localized name of message "3",
         // the same key the constructors used for slot 0.
         result = getExtendedAttribute(mo.localize(requestParameters.getLocale()), requestParameters);
      }
      catch (SPFException spfe)
      {
         // XXX treat as a fatal error?
      }
      // A failed lookup leaves result null, which is returned as is.
      if (result != null) result.setSortable(true);
      return result;
   }

   /**
    * Returns a button that the user can use to remove the role.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getButtons(RequestParameters)
    */
   public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
   {
      ButtonURLAction[] retValue = new ButtonURLAction[1];
      
      // The action is a script call with no target window, and the string array lists the two
      // capabilities associated with the button.
      AuthzButtonURLAction remove = new AuthzButtonURLAction(
         RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
         RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
         "javascript:removeRole()",
         null,
         new String[] { 
            CapabilityLogic.ROLE_WRITE.toString(),
            AuthzCapabilities.MANAGE_ROLES.toString() }, null);
      
      remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
      remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
      remove.setConfirmationMessage(RoleMsg.getMsgObject("46").localize(requestParameters.getLocale()));
      // The user must confirm with message "46" before the removal runs.
      remove.setShowConfirmation(true);
      
      retValue[0] = remove;
      
      return retValue;
   }

   /**
    * Returns all the property sheets for this role.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getPropertyPage(RequestParameters)
    */
   public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException
   {
      // Sheets are added in this order: general, capabilities, users, groups, actions.
      PropertyPage page = new PropertyPage(requestParameters.getLocale());

      AuthzPropertySheet general = new AuthzPropertySheet(
          RoleMsg.getMsgObject("43").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/role/general.jsp",
         0,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);
      general.setContext("/rolesp");
      general.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleGeneralSheet");
      general.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      // Registers the two element names, "roleName" and "roleDescription", that this sheet
      // handles.
      ArrayList elementSpecs = new ArrayList(2);
      ElementSpec esRoleName = new ElementSpec();
      esRoleName.setName("roleName");
      elementSpecs.add(esRoleName);
      ElementSpec esRoleDescription = new ElementSpec();
      esRoleDescription.setName("roleDescription");
      elementSpecs.add(esRoleDescription);
      general.setElementSpecs(elementSpecs);

      page.addPropertySheet(general);

      AuthzPropertySheet capabilities = new AuthzPropertySheet(
          RoleMsg.getMsgObject("33").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/role/capabilities.jsp",
         0,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);

      capabilities.setContext("/rolesp");
      capabilities.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleCapabilitiesSheet");
      capabilities.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      // Ties the "doRoleCapabilityRemove" command name to the class that carries it out; the users
      // and groups sheets below do the same for their own remove commands.
      capabilities.addCommandSpec(
         "doRoleCapabilityRemove",
         "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleCapabilityRemoveCommand");
          
      page.addPropertySheet(capabilities);

      AuthzPropertySheet users = new AuthzPropertySheet(
        RoleMsg.getMsgObject("27").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/role/users.jsp",
         0,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);

      users.setContext("/rolesp");
      users.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleUsersSheet");
      users.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      users.addCommandSpec(
         "doRoleUserRemove",
         "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleUserRemoveCommand");
          
      page.addPropertySheet(users);

      AuthzPropertySheet groups = new AuthzPropertySheet(
        RoleMsg.getMsgObject("31").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/role/groups.jsp",
         0,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);

      groups.setContext("/rolesp");
      groups.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleGroupsSheet");
      groups.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      groups.addCommandSpec(
         "doRoleGroupRemove",
         "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleGroupRemoveCommand");
          
      page.addPropertySheet(groups);

      // Unlike the other sheets, this one passes 9 as its fifth argument and registers no command
      // spec.
      AuthzPropertySheet actions = new AuthzPropertySheet(
        RoleMsg.getMsgObject("47").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/role/actions.jsp",
         9,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);
      
      actions.setContext("/rolesp");
      actions.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleActionsSheet");
      actions.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
          
      page.addPropertySheet(actions);

      return page;
   }
   
   /**
    * Two roles are equal when their label values match, and both labels are resolved with this
    * asset's saved request parameters.
    */
   public boolean equals(Object o1)
   {
      if (o1 instanceof RoleAsset)
      {
         RoleAsset ra1 = (RoleAsset)o1;
         // Throws if the other asset's label cannot be found, because getValue is called on the
         // lookup result directly.
         String ra1Name = ra1.getLabelAttribute(requestParameters).getValue();
         if (ra1Name.equals(getLabelAttribute(requestParameters).getValue()))
         {
            return true;
         }
         return false;
      }
      return false;
   }

   /**
    * Orders roles by name using the default locale's Collator, so the result follows locale rules
    * and not raw character codes.
    */
   public static class NameAscendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         RoleAsset ra1 = (RoleAsset)o1;
         RoleAsset ra2 = (RoleAsset)o2;
         
         // The fresh RequestParameters is ignored, since getExtendedAttributes returns the stored
         // array; index 0 is the name.
         String name1 = ra1.getExtendedAttributes(new RequestParameters())[0].getValue();
         String name2 = ra2.getExtendedAttributes(new RequestParameters())[0].getValue();
         
         Collator collator = Collator.getInstance();
         return collator.compare(name1, name2);
      }
   }
   
   public static class NameDescendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         NameAscendingComparator comparator = new NameAscendingComparator();
         // Flips the sign of the ascending result, so a result of 1 for ("B", "A") becomes -1 and
         // "B" sorts first.
         return comparator.compare(o1, o2) * -1;
      }
   }
   
   public static class DescriptionAscendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         RoleAsset ra1 = (RoleAsset)o1;
         RoleAsset ra2 = (RoleAsset)o2;
         
         // Index 1 is the description slot filled by the constructors.
         String description1 = ra1.getExtendedAttributes(new RequestParameters())[1].getValue();
         String description2 = ra2.getExtendedAttributes(new RequestParameters())[1].getValue();
         
         Collator collator = Collator.getInstance();
         int result = collator.compare(description1, description2);
         
         // Ties on description fall back to name order, so two roles both described "Admin" named
         // "Beta" and "Alpha" sort Alpha then Beta.
         if (result == 0)
         {
            NameAscendingComparator comparator = new NameAscendingComparator();
            return comparator.compare(o1, o2);
         }
         return result;
      }
   }
   
   public static class DescriptionDescendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         DescriptionAscendingComparator comparator = new DescriptionAscendingComparator();
         // Negating the whole ascending result also reverses the name tie-break, so in the example
         // above Beta comes before Alpha.
         return comparator.compare(o1, o2) * -1;
      }
   }
   
}
