/*
 * Represents one authorization role as a leaf in the service-provider tree, holding its name and
 * description as two extended attributes built from an AuthzRoleBundle. The label, the id ("ROL"
 * plus the name) and equality all read the name back through getLabelAttribute, so the attribute
 * order set in the constructors is relied on throughout. getButtons and getPropertyPage describe
 * the remove action and four property sheets, each tied to role capability strings. Four static
 * comparators, used by RoleContainerAsset, sort roles by name or description with the
 * default-locale Collator.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.ElementSpec;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzPropertySheet;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

public class RoleAsset extends AuthorizedAsset {
    /**
     * Index 0 holds the name and index 1 the description. The comparators read these positions
     * directly, so the order must stay the same in both constructors.
     */
    private ExtendedAttribute[] attributes = new ExtendedAttribute[2];

    /**
     * Kept so that getId and equals, which receive no request, can still localize the name
     * attribute's key.
     */
    private RequestParameters requestParameters = null;

    /**
     * Create a role object without values, holding only the attribute names
     * @param requestParameters
     */
    public RoleAsset (RequestParameters requestParameters) {
        super(null);
        this.requestParameters = requestParameters;
        MsgObject mo = RoleMsg.getMsgObject("3");
        // Values are null here and only the localized column names are set; unlike the role
        // constructor, neither attribute is marked sortable.
        attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), null);
        mo = RoleMsg.getMsgObject("4");
        attributes[1] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), null);
    }
    
    /**
     * Fills the attributes from the bundle's name and description and marks both sortable.
     * requestParameters and role must be non-null, because both are read at once.
     */
    public RoleAsset (IHierarchicalObject parent,
            AuthzRoleBundle role,
            RequestParameters requestParameters) {
        super(parent);
        this.requestParameters = requestParameters;
        MsgObject mo = RoleMsg.getMsgObject("3");
        attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), role.getName());
        attributes[0].setSortable(true);
        mo = RoleMsg.getMsgObject("4");
        attributes[1] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), role.getDescription());
        attributes[1].setSortable(true);
    }

    public String getId() throws SPFException {    	
        // Example: a role named Auditors gets the id ROLAuditors.
        String retValue = "ROL" + getLabelAttribute(requestParameters).getValue();
        return retValue;
    }

    public ExtendedAttribute[] getExtendedAttributes(
            RequestParameters requestParameters) {
        // Returns the stored field array and ignores the argument. The comparators rely on this
        // when they pass a fresh RequestParameters.
        return attributes;
    }

    /**
     * Finds the name attribute by its localized key, message "3", through the inherited
     * getExtendedAttribute lookup. An SPFException from that lookup is dropped and null is
     * returned. A found attribute is marked sortable before it is returned.
     */
    public ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) {
        MsgObject mo = RoleMsg.getMsgObject("3");
        ExtendedAttribute result = null;
        try {
        	result = getExtendedAttribute(mo.localize(requestParameters.getLocale()), requestParameters);
        }
        catch (SPFException spfe) {
        }
        
        if (result != null) {
        	result.setSortable(true);
        }
        
        return result;
    }

    
    public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
        ButtonURLAction[] retValue = new ButtonURLAction[1];
        // The remove button runs the page script removeRole() instead of opening a server URL. It
        // carries the ROLE_WRITE and MANAGE_ROLES capability strings and shows confirmation
        // message "46" before it acts.
        AuthzButtonURLAction remove = new AuthzButtonURLAction(RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()), "javascript:removeRole()", null, new String[] {Capabilities.ROLE_WRITE.toString(), Capabilities.MANAGE_ROLES.toString()}, null);
        remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
        remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
        remove.setConfirmationMessage(RoleMsg.getMsgObject("46").localize(requestParameters.getLocale()));
        remove.setShowConfirmation(true);
        retValue[0] = remove;
        return retValue;
    }
    
    /**
     * Builds four sheets in display order: general, capabilities, users and groups. Each is a 500
     * by 700 JSP under /secure/property/role/ in the /rolesp context and carries ROLE_READ. Each
     * names its form class and the shared RoleBeanPersistor as fully qualified strings, so
     * renaming those classes means updating these strings.
     */
    public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException {
      PropertyPage page = new PropertyPage(requestParameters.getLocale());  

      // General Sheet
      AuthzPropertySheet general = new AuthzPropertySheet(RoleMsg.getMsgObject("43").localize(requestParameters.getLocale()), 500, 700, 
                                                          "/secure/property/role/general.jsp",
                                                          0,
                                                          new String[] {Capabilities.ROLE_READ.toString()}, null);        
      general.setContext("/rolesp");
      general.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleGeneralSheet");
      general.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      
      // Declares the two elements roleName and roleDescription for the general sheet.
      ArrayList elementSpecs = new ArrayList(2);
      
      ElementSpec esRoleName = new ElementSpec();
      esRoleName.setName("roleName");
      elementSpecs.add(esRoleName);
      
      ElementSpec esRoleDescription = new ElementSpec();
      esRoleDescription.setName("roleDescription"); 
      elementSpecs.add(esRoleDescription);
      
      general.setElementSpecs(elementSpecs);
      
      page.addPropertySheet(general);
      
      // Capabilities Sheet
      AuthzPropertySheet capabilities = new AuthzPropertySheet(RoleMsg.getMsgObject("33").localize(requestParameters.getLocale()), 500, 700, 
                                                               "/secure/property/role/capabilities.jsp",
                                                               0, 
                                                               new String[] {Capabilities.ROLE_READ.toString()}, null);
                                                               
      capabilities.setContext("/rolesp");
      capabilities.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleCapabilitiesSheet");
      capabilities.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      // Maps the command name doRoleCapabilityRemove to its handler class for this sheet; the
      // users and groups sheets register their own remove commands the same way.
      capabilities.addCommandSpec("doRoleCapabilityRemove", "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleCapabilityRemoveCommand");
      
      page.addPropertySheet(capabilities);
            
      // Users Sheet
      AuthzPropertySheet users = new AuthzPropertySheet(RoleMsg.getMsgObject("27").localize(requestParameters.getLocale()), 500, 700,
                                                        "/secure/property/role/users.jsp",
                                                        0,
                                                        new String[] {Capabilities.ROLE_READ.toString()}, null);
                                                            
      users.setContext("/rolesp");
      users.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleUsersSheet");
      users.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      users.addCommandSpec("doRoleUserRemove", "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleUserRemoveCommand");
      
      page.addPropertySheet(users);
      
      
      // Groups Sheet
      AuthzPropertySheet groups = new AuthzPropertySheet(RoleMsg.getMsgObject("31").localize(requestParameters.getLocale()), 500, 700,
                                                          "/secure/property/role/groups.jsp",
                                                          0,
                                                          new String[] {Capabilities.ROLE_READ.toString()}, null);
                                                            
      groups.setContext("/rolesp");
      groups.setType("com.garderen.as.ui.serviceprovider.role.struts.form.RoleGroupsSheet");
      groups.setPersistorType("com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBeanPersistor");
      groups.addCommandSpec("doRoleGroupRemove", "com.garderen.as.ui.serviceprovider.role.struts.commands.RoleGroupRemoveCommand");

      page.addPropertySheet(groups);
      
      return page;
    }

    /**
     * Two role assets are equal when their name values match, each read with this object's request
     * parameters. Any argument that is not a RoleAsset, including null, gives false.
     */
    public boolean equals( Object o1 ) {
        if( o1 instanceof RoleAsset ) {
            RoleAsset ra1 = (RoleAsset)o1;
            
            String ra1Name = ra1.getLabelAttribute(this.requestParameters).getValue();
            String raName = this.getLabelAttribute(this.requestParameters).getValue();
            
            if( ra1Name.equals(raName) ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares the name values at attribute index 0 with the default-locale Collator, so the order
     * follows locale collation rules instead of String.compareTo's char-code order.
     */
    public static class NameAscendingComparator implements Comparator {
        public NameAscendingComparator() {
        }
        
        public int compare(Object o1, Object o2) {
            RoleAsset ra1 = (RoleAsset)o1;
            RoleAsset ra2 = (RoleAsset)o2;
            
            // getExtendedAttributes ignores the fresh RequestParameters and returns the stored
            // array.
            String name1 = ra1.getExtendedAttributes(new RequestParameters())[0].getValue();
            String name2 = ra2.getExtendedAttributes(new RequestParameters())[0].getValue();
            Collator collator = Collator.getInstance();
            return collator.compare(name1, name2);
        }
    }
    
    public static class NameDescendingComparator implements Comparator {
        public NameDescendingComparator() {
        }
        
        public int compare(Object o1, Object o2) {     
            NameAscendingComparator comparator = new NameAscendingComparator();
            // Negates the ascending result, so a positive result becomes negative and the order is
            // reversed.
            return (comparator.compare(o1,o2) * -1);
        }
    }
    
    public static class DescriptionAscendingComparator implements Comparator {
        public DescriptionAscendingComparator() {
        }
        
        /**
         * Compares description values at index 1 with the default-locale Collator, and only when
         * these tie does it return the ascending name comparison.
         */
        public int compare(Object o1, Object o2) {
            RoleAsset ra1 = (RoleAsset)o1;
            RoleAsset ra2 = (RoleAsset)o2;
            
           // sort by description, falling back to name to ensure unique sort
            String description1 = ra1.getExtendedAttributes(new RequestParameters())[1].getValue();
            String description2 = ra2.getExtendedAttributes(new RequestParameters())[1].getValue();
            Collator collator = Collator.getInstance();
            int result = collator.compare(description1, description2);
            if (result == 0) {
                NameAscendingComparator comparator = new NameAscendingComparator();
                return comparator.compare(o1,o2);
            }
            
            return result;
        }
    }
    
    public static class DescriptionDescendingComparator implements Comparator {
        public DescriptionDescendingComparator() {
        }
        
        /**
         * Negating the whole ascending result also reverses the name tie-break, so roles with
         * equal descriptions come out in descending name order.
         */
        public int compare(Object o1, Object o2) {
            DescriptionAscendingComparator comparator = new DescriptionAscendingComparator();
            return (comparator.compare(o1,o2) * -1);
        }
    }
}
