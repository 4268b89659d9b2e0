/*
 * Wraps one user bundle as a row asset with three sortable cells: the user id, then the last name,
 * then the first name. The constructor builds these cells once, and the getters, equals and the
 * static comparators all read them back. A user whose bundle is not valid gets warning markup in
 * front of an HTML-escaped id. The asset offers one remove button and a property page with three
 * sheets: groups, roles and capabilities. The nested comparators sort by one cell with the
 * Collator and break ties on the user id cell.
 */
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
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.Comparator;

public class UserAsset extends AuthorizedAsset
{
    /**
     * Markup put in front of the id of a user whose bundle is not valid; it sets the page script
     * flag missingUser and shows a warning mark. It is passed through as raw HTML, so only the id
     * that follows it is escaped.
     */
    private static String missingHTML = "<script language=\"JavaScript\">missingUser = true;</script><span class=\"vign-gridMainWarn\">!</span>&nbsp;";

    private String userId = null;
    /**
     * Fixed cell order: index 0 holds the user id, 1 the last name and 2 the first name. The
     * comparators read these indexes directly, so reordering the cells changes what each
     * comparator sorts by.
     */
    private ExtendedAttribute[] attributes = new ExtendedAttribute[3];

    public UserAsset(IHierarchicalObject parent, AuthzUserBundle user, RequestParameters requestParameters)
    {
        super(parent);

        MsgObject mo = RoleMsg.getMsgObject("28");

        userId = user.getId();

        String labelAttribute = userId;
        // An invalid user gets the warning markup ahead of the escaped id, and the cell is flagged
        // as raw HTML so that the markup renders. For the id a<b, the value is the markup followed
        // by a&lt;b. A valid user's id is stored unchanged and without the raw flag.
        if (!user.getIsValid())
        {
            labelAttribute = missingHTML + escapeHtml(userId);

            attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), labelAttribute);
            attributes[0].setRawHTML(true);
        }
        else
        {
            attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), labelAttribute);
        }

        // All three cells are sortable; the container picks a comparator by matching the sort
        // criterion against the localized column names.
        attributes[0].setSortable(true);

        // Stays empty when the bundle has no last name, so the column value is empty too.
        String lastName = "";
        if (user.hasLastName())
        {
            lastName = user.getLastName();
        }

        mo = RoleMsg.getMsgObject("29");
        attributes[1] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), lastName);
        attributes[1].setSortable(true);

        String firstName = "";
        if (user.hasFirstName())
        {
            firstName = user.getFirstName();
        }

        mo = RoleMsg.getMsgObject("30");
        attributes[2] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()), firstName);
        attributes[2].setSortable(true);
    }

    /**
     * Replaces the five HTML-special characters with entities and returns null for null. For
     * example, a<b&c becomes a&lt;b&amp;c.
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
        {
            return null;
        }
        // The buffer starts at the input length because entities can only make the text longer.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    public String getId() throws SPFException
    {
        // The id is the user id with USR in front, so the user jdoe yields USRjdoe.
        String retValue = "USR" + userId;
        return retValue;
    }

    /**
     * Returns the array built in the constructor, and the request is not read. That is why the
     * comparators can pass a bare new RequestParameters.
     */
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
    {
        return attributes;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
    {
        // The localized message 28 text is the name the constructor gave the user id cell, and it
        // is the name passed to the inherited lookup.
        String mo = RoleMsg.getMsgObject("28").localize(requestParameters.getLocale());

        ExtendedAttribute result = null;

        // An SPFException from the lookup is swallowed, so result stays null and null is returned.
        try
        {
            result = getExtendedAttribute(mo, requestParameters);
        }
        catch (SPFException spfe)
        {
        }

        if (result != null)
        {
            result.setSortable(true);
        }

        return result;
    }

    public ButtonURLAction[] getButtons(RequestParameters requestParameters)
            throws SPFException
    {
        // One button, which removes this user from the role and opens in a 400 by 400 window named
        // rolePropertyWindow.
        ButtonURLAction[] retValue = new ButtonURLAction[1];

        TargetWindow propertyWindow = new TargetWindow("rolePropertyWindow", 400, 400, true);
        // Passes the capability names ROLE_WRITE and MANAGE_ROLES with the button; its URL submits
        // the doRoleUserRemove command.
        AuthzButtonURLAction remove =
                new AuthzButtonURLAction(
                        RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
                        RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
                        PropertyUtils.getSubmitCmdUrl("doRoleUserRemove"),
                        propertyWindow,
                        new String[]
                        {
                            CapabilityLogic.ROLE_WRITE.toString(),
                            AuthzCapabilities.MANAGE_ROLES.toString()
                        },
                        null);
        remove.setRolloverImageURL(
            RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
        remove.setDisabledImageURL(
            RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
        remove.setConfirmationMessage(
            RoleMsg.getMsgObject("54").localize(requestParameters.getLocale()));
        // The localized message 54 text is the confirmation shown for the remove action.
        remove.setShowConfirmation(true);
        retValue[0] = remove;

        return retValue;
    }

    public PropertyPage getPropertyPage(RequestParameters requestParameters)
            throws SPFException
    {
        // Adds three sheets in order: groups, roles and capabilities. Each is 500 by 700, bound to
        // the /rolesp context, and lists only ROLE_READ as its capability name.
        PropertyPage page = new PropertyPage(requestParameters.getLocale());
        AuthzPropertySheet groups =
                new AuthzPropertySheet(
                        RoleMsg.getMsgObject("31").localize(requestParameters.getLocale()),
                        500,
                        700,
                        "/secure/property/user/groups.jsp",
                        0,
                        new String[]
                        { CapabilityLogic.ROLE_READ.toString()},
                        null);
        groups.setType("com.garderen.as.ui.serviceprovider.role.struts.form.UserGroupsSheet");
        groups.setContext("/rolesp");
        page.addPropertySheet(groups);

        AuthzPropertySheet roles =
                new AuthzPropertySheet(
                        RoleMsg.getMsgObject("2").localize(requestParameters.getLocale()),
                        500,
                        700,
                        "/secure/property/user/roles.jsp",
                        0,
                        new String[]
                        { CapabilityLogic.ROLE_READ.toString()},
                        null);
        roles.setType("com.garderen.as.ui.serviceprovider.role.struts.form.UserRolesSheet");
        roles.setContext("/rolesp");
        // Only the roles sheet gets a persistor and a command spec, which maps doUserRoleRemove to
        // its command class.
        roles
            .setPersistorType(
                "com.garderen.as.ui.serviceprovider.role.struts.logic.UserBeanPersistor");
        roles
            .addCommandSpec(
                "doUserRoleRemove",
                "com.garderen.as.ui.serviceprovider.role.struts.commands.UserRoleRemoveCommand");
        page.addPropertySheet(roles);

        AuthzPropertySheet capabilities =
                new AuthzPropertySheet(
                        RoleMsg.getMsgObject("33").localize(requestParameters.getLocale()),
                        500,
                        700,
                        "/secure/property/user/capabilities.jsp",
                        0,
                        new String[]
                        { CapabilityLogic.ROLE_READ.toString()},
                        null);
        capabilities.setType("com.garderen.as.ui.serviceprovider.role.struts.form.UserCapabilitiesSheet");
        capabilities.setContext("/rolesp");
        page.addPropertySheet(capabilities);

        return page;
    }
    /**
     * Two user assets are equal when the values returned by getLabelAttribute match, and those
     * values include any warning markup. An object that is not a UserAsset, null included, is
     * never equal.
     */
    public boolean equals(Object o1)
    {
        if (o1 instanceof UserAsset)
        {
            UserAsset ua1 = (UserAsset) o1;
            String ua1Name = ua1.getLabelAttribute(new RequestParameters()).getValue();
            if (ua1Name.equals(getLabelAttribute(new RequestParameters()).getValue()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    /*----------------------------
     *     Static Comparators
     ----------------------------*/
    public static class UserNameAscendingComparator implements Comparator
    {
        /**
         * Both arguments must be UserAsset, or the cast throws ClassCastException. The order is
         * the default-locale Collator order of the first cell, and for an invalid user that value
         * includes the warning markup in front.
         */
        public int compare(Object o1, Object o2)
        {
            UserAsset ua1 = (UserAsset) o1;
            UserAsset ua2 = (UserAsset) o2;
            String userName1 =
                    ua1.getExtendedAttributes(new RequestParameters())[0].getValue();
            String userName2 =
                    ua2.getExtendedAttributes(new RequestParameters())[0].getValue();

            Collator collator = Collator.getInstance();
            return collator.compare(userName1, userName2);
        }
    }

    public static class UserNameDescendingComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            UserNameAscendingComparator comparator = new UserNameAscendingComparator();
            // Negates the ascending result, so 1 becomes -1 and 0 stays 0.
            return comparator.compare(o1, o2) * -1;
        }
    }

    public static class LastNameAscendingComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            UserAsset ua1 = (UserAsset) o1;
            UserAsset ua2 = (UserAsset) o2;
            String lastName1 =
                    ua1.getExtendedAttributes(new RequestParameters())[1].getValue();
            String lastName2 =
                    ua2.getExtendedAttributes(new RequestParameters())[1].getValue();
            Collator collator = Collator.getInstance();
            int result = collator.compare(lastName1, lastName2);
            // Equal last names, two empty ones included, fall back to ascending user name. For
            // example, Smith with ann and Smith with bob tie on last name and ann sorts first.
            // LastNameDescendingComparator negates the whole result, so bob sorts first there.
            if (result == 0)
            {
                UserNameAscendingComparator comparator = new UserNameAscendingComparator();
                return comparator.compare(o1, o2);
            }
            else
            {
                return result;
            }
        }
    }

    public static class LastNameDescendingComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            LastNameAscendingComparator comparator = new LastNameAscendingComparator();
            return comparator.compare(o1, o2) * -1;
        }
    }

    public static class FirstNameAscendingComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            UserAsset ua1 = (UserAsset) o1;
            UserAsset ua2 = (UserAsset) o2;
            String firstName1 =
                    ua1.getExtendedAttributes(new RequestParameters())[2].getValue();
            String firstName2 =
                    ua2.getExtendedAttributes(new RequestParameters())[2].getValue();
            Collator collator = Collator.getInstance();
            int result = collator.compare(firstName1, firstName2);
            // The same tie rule as for last names: equal first names, such as two users with none,
            // are ordered by user name.
            if (result == 0)
            {
                UserNameAscendingComparator comparator = new UserNameAscendingComparator();
                return comparator.compare(o1, o2);
            }
            else
            {
                return result;
            }
        }
    }

    public static class FirstNameDescendingComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            FirstNameAscendingComparator comparator = new FirstNameAscendingComparator();
            // Negates the full result, the tie-break included, so ties come out in descending user
            // name order.
            return comparator.compare(o1, o2) * -1;
        }
    }
}
