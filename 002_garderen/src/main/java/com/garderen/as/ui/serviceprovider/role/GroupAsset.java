package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.PropertyUtils;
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
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * Represents a group asset in the service provider.
 */
public class GroupAsset extends AuthorizedAsset
{
   // HTML that will be displayed next to missing groups
   private static String missingHTML =
      "<script language=\"JavaScript\">missingGroup = true;</script><span class=\"vign-gridMainWarn\">!</span>&nbsp;";
    
   /**
    * Name of the group this asset stands for. getId builds the asset id from it.
    */
   private String groupName = null;
   /**
    * Holds one column only, the group name. The comparators read index 0.
    */
   private ExtendedAttribute[] attributes = new ExtendedAttribute[1];

   /**
    * Create a GroupAsset for the "All Users" group
    * @param requestParameters The parameters from the current request.
    */
   public static GroupAsset getAllUsersGroupAsset(IHierarchicalObject parent,
      RequestParameters requestParameters)
   {
      // The returned asset holds no AuthzGroupBundle. Its name is AuthzConstants.ALL_USERS and its
      // label is localized text.
      return new GroupAsset(parent, requestParameters);
   }
   
   /**
    * Create a GroupAsset for the "All Users" group
    * @param requestParameters The parameters from the current request.
    */
   protected GroupAsset(IHierarchicalObject parent, RequestParameters requestParameters)
   {
      super(parent);
      // Only the id uses the constant. The displayed label below is localized text, not the group
      // name.
      groupName = AuthzConstants.ALL_USERS;
      
      // The label value holds markup, so line 62 marks it as raw HTML to have the bold tag
      // rendered rather than shown.
      String labelAttribute = "<b>" +
         (RoleMsg.getMsgObject("77")).localize(requestParameters.getLocale()) +
         "</b>";

      // Message "32" names the column. getLabelAttribute looks it up by the same message, so both
      // must stay on "32".
      MsgObject mo = RoleMsg.getMsgObject("32");
      attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), labelAttribute);
      // Not sortable, unlike the columns built for real groups in the other constructor.
      attributes[0].setSortable(false);
      attributes[0].setRawHTML(true);
   }
   
   /**
    * Create a GroupAsset that represents the specified AuthzGroupBundle
    * @param group The AuthzGroupBundle from which this GroupAsset should be created.
    * @param requestParameters The parameters from the current request.
    */
   public GroupAsset(IHierarchicalObject parent, AuthzGroupBundle group, RequestParameters requestParameters)
   {
      super(parent);
      
      MsgObject mo = RoleMsg.getMsgObject("32");
      groupName = group.getName();

      String labelAttribute = groupName; 
      
      // Groups that are no longer valid get the warning marker in front of the name. The attribute
      // must then be raw HTML so the marker renders. Because raw HTML is rendered as markup, the
      // name itself is escaped.
      if (!group.getIsValid())
      {
         labelAttribute = missingHTML + escapeHTML(groupName);
         
         attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), labelAttribute);
         attributes[0].setRawHTML(true); 
      }
      else
      {
         // Valid groups show the plain name without raw HTML, so no escaping is needed here.
         attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), labelAttribute);
      }
      // Sortable in both branches. The all-users asset is the only unsortable one.
      attributes[0].setSortable(true);
   }
   
   /**
    * Encodes the HTML special characters of the given text.
    * @param text The text to encode.
    * @return The encoded text, or null if text is null.
    */
   private static String escapeHTML(String text)
   {
      // Null passes through so callers need no check of their own.
      if (text == null)
      {
         return null;
      }
      // Sized for the common case with nothing to escape. The buffer grows when entities are
      // added, e.g. "R&D" (3 chars) becomes "R&amp;D" (7 chars).
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }
   
   /**
    * Returns a unique id for this asset.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
    */
   public String getId() throws SPFException
   {
      // Prefix plus raw group name, e.g. "Editors" gives "GRPEditors". Names are not escaped or
      // encoded here.
      String retValue = "GRP" + groupName;
      return retValue;
   }

   /**
    * Returns the extended attributes from this asset.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getExtendedAttributes(RequestParameters)
    */
   public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
   {
      // Returns the field itself, so setSortable calls made through the result change this asset.
      return attributes;
   }

   /**
    * Returns the localized label to use for this group.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(RequestParameters)
    */
   public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
   {
      ExtendedAttribute result = null;
      MsgObject mo = RoleMsg.getMsgObject("32");

      try
      {
         // Finds the attribute whose name is the localized message "32", the same name given to
         // attributes[0].
         result = getExtendedAttribute(mo.localize(requestParameters.getLocale()), requestParameters);
      }
      catch (SPFException spfe)
      {
         // XXX treat as a fatal error?
      }
      // On SPFException the result stays null and is returned as null.
      if (result != null) result.setSortable(true);
      return result;
   }

   /**
    * Returns a URLAction indicating that the user can remove this group from the
    * role.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getButtons(RequestParameters)
    */
   public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
   {
      ButtonURLAction[] retValue = new ButtonURLAction[1];
      
      // The target window is named "rolePropertyWindow" and sized 400 by 400.
      TargetWindow propertyWindow = new TargetWindow("rolePropertyWindow", 400, 400, true);
      // Needs both ROLE_WRITE and MANAGE_ROLES. It submits "doRoleGroupRemove", the command that
      // RoleAsset registers on its groups sheet.
      AuthzButtonURLAction remove = new AuthzButtonURLAction(
         RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
         RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
         PropertyUtils.getSubmitCmdUrl("doRoleGroupRemove"),
         propertyWindow,
         new String[] { 
            CapabilityLogic.ROLE_WRITE.toString(),
            AuthzCapabilities.MANAGE_ROLES.toString() }, null);
     
      remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
      remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
      remove.setConfirmationMessage(RoleMsg.getMsgObject("55").localize(requestParameters.getLocale()));
      // The user must confirm with message "55" before the removal is submitted.
      remove.setShowConfirmation(true);
      
      retValue[0] = remove;
      
      return retValue;
   }

   /**
    * Returns a property page for this group.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getPropertyPage(RequestParameters)
    */
   public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException
   {
      PropertyPage page = new PropertyPage(requestParameters.getLocale());

      // Reading needs only ROLE_READ. Removing a role from the group goes through the
      // "doGroupRoleRemove" command registered below.
      AuthzPropertySheet roles = new AuthzPropertySheet(
         RoleMsg.getMsgObject("2").localize(requestParameters.getLocale()),
         500, 700,
         "/secure/property/group/roles.jsp",
         0,
         new String[] { CapabilityLogic.ROLE_READ.toString() },
         null);
      roles.setType("com.garderen.as.ui.serviceprovider.role.struts.form.GroupRolesSheet");
      roles.setContext("/rolesp");
      roles.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBeanPersistor");
      roles.addCommandSpec(
         "doGroupRoleRemove",
         "com.garderen.as.ui.serviceprovider.role.struts.commands.GroupRoleRemoveCommand");
          
      page.addPropertySheet(roles);

      return page;
   }
   
   /**
    * Two assets are equal when their label values match. For an invalid group that value includes
    * the warning markup, so it differs from a valid group of the same name.
    */
   public boolean equals(Object o1)
   {
      if (o1 instanceof GroupAsset)
      {
         GroupAsset ga1 = (GroupAsset)o1;
         String ga1Name = ga1.getLabelAttribute(new RequestParameters()).getValue();
         if (ga1Name.equals(getLabelAttribute(new RequestParameters()).getValue()))
         {
            return true;
         }
         return false;
      }
      
      return false;
   }
   
   /**
    * Hashes the same label value that equals compares.
    */
   public int hashCode()
   {
      String value = attributes[0].getValue();
      return value == null ? 0 : value.hashCode();
   }

   /**
    * Orders by the value of the first column in the collation order of the default locale.
    */
   public static class AscendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         GroupAsset ga1 = (GroupAsset)o1;
         GroupAsset ga2 = (GroupAsset)o2;
         
         String name1 = ga1.getExtendedAttributes(new RequestParameters())[0].getValue();
         String name2 = ga2.getExtendedAttributes(new RequestParameters())[0].getValue();
         
         Collator collator = Collator.getInstance();
         return collator.compare(name1, name2);
      }
   }
   
   /**
    * Reverses the ascending order by negating its result.
    */
   public static class DescendingComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         AscendingComparator comparator = new AscendingComparator();
         return comparator.compare(o1, o2) * -1;
      }
   }
   
}
