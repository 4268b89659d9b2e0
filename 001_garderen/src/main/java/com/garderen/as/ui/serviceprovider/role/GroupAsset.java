package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzPropertySheet;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * A GroupAsset represents an AuthzGroup assigned to a role. It supports
 * removing the group from the role and viewing the roles of the group.
 */

public class GroupAsset extends AuthorizedAsset {
	/**
	 * Raw HTML prefix for a group flagged invalid. It sets the page flag missingGroup and shows a
	 * warning "!" before the name, so it is only used where rawHTML is set.
	 */
	private static String missingHTML =
		"<script language=\"JavaScript\">missingGroup = true;</script>"
			+ "<span class=\""
			+ "vign-gridMainWarn"
			+ "\">!</span>&nbsp;";
	private String groupName = null;
	private ExtendedAttribute[] attributes = new ExtendedAttribute[1];

	/**
	 * Returns a GroupAsset that represents AuthzConstants.ALL_USERS.
	 * @param parent The parent of this asset.
	 * @param requestParameters The request parameters for the current request.
	 * @return A GroupAsset representing the group "All Users"
	 * @see AuthzConstants
	 */
	public static GroupAsset getAllUsersGroupAsset(
		IHierarchicalObject parent, 
		RequestParameters requestParameters) {
		return new GroupAsset(parent, requestParameters);
	}

	/**
	 * A protected constructor for the GroupAsset that constructs a GroupAsset
	 * that represents AuthzConstants.ALL_USERS.
	 * @param parent The parent of this asset.
	 * @param requestParameters The request parameters for the current request,
	 * including the locale enabling localized values to be applied to them.
	 * @see AuthzConstants
	 */

	protected GroupAsset(IHierarchicalObject parent, RequestParameters requestParameters) {
		super(parent);

		// The All Users asset has no bundle. groupName is still set so that getId yields GRP
		// followed by AuthzConstants.ALL_USERS.
		groupName = AuthzConstants.ALL_USERS;

		// The bold markup needs rawHTML below. This label is fixed localized text and is not
		// escaped.
		String labelAttribute =
			"<b>"
				+ RoleMsg.getMsgObject("77").localize(requestParameters.getLocale())
				+ "</b>";

		MsgObject mo;
		mo = RoleMsg.getMsgObject("32");
		attributes[0] =
			new ExtendedAttribute(
				mo.localize(requestParameters.getLocale()),
				labelAttribute);
		// Marked not sortable, unlike assets built from a bundle.
		attributes[0].setSortable(false);
		attributes[0].setRawHTML(true);
	}

	/**
	 * Constructs a GroupAsset, given an AuthzGroupBundle object. The name of
	 * the group is used to display the asset name; an invalid group is marked
	 * as missing.
	 * @param parent  The parent of this asset.
	 * @param group   The group being wrapped by this asset.
	 * @param requestParameters The request parameters for the current request,
	 * including the locale enabling localized values to be applied to them.
	 * @see AuthzGroupBundle
	 */

	public GroupAsset(
		IHierarchicalObject parent,
		AuthzGroupBundle group
		, RequestParameters requestParameters
	) {
		super(parent);

		MsgObject mo;
		mo = RoleMsg.getMsgObject("32");
		groupName = group.getName();
		String labelAttribute = groupName;
		// Only invalid groups are rendered as raw HTML, so only their name is escaped before it is
		// joined to the warning markup. A valid name stays plain text.
		if (!group.getIsValid()) {
			labelAttribute = missingHTML + escapeHtml(groupName);
			attributes[0] =
				new ExtendedAttribute(
					mo.localize(requestParameters.getLocale()),
					labelAttribute);
			attributes[0].setRawHTML(true);
		} else
			attributes[0] =
				new ExtendedAttribute(
					mo.localize(requestParameters.getLocale()),
					labelAttribute);
		// Applies to both branches.
		attributes[0].setSortable(true);
	}

	/**
	 * Escapes a value for inclusion in raw HTML.
	 */
	private static String escapeHtml(String value) {
		// Null in, null out. Each character is handled once, so nothing is escaped twice: "R&D
		// <x>" becomes "R&amp;D &lt;x&gt;".
		if (value == null)
			return null;
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Return the ID of the group prefixed with capital letters GRP; for
	 * example, <code>GRP</code>
	 * <i>name_of_group</i>.
	 * @return The prefixed group ID.
	 * @throws SPFException 
	 * @see AuthServiceProvider#getAuthObjectId
	 */

	public String getId() throws SPFException {
		// Built from groupName, not the displayed label, so the warning markup on invalid groups
		// never reaches the ID. For example, "Admins" gives "GRPAdmins".
		String retValue = AuthServiceProvider.GROUP_ID_PREFIX + groupName;
		return retValue;
	}

	/**
	 * Return an extended attribute array containing the group's name.
	 * @param requestParameters The request parameters for the current request.
	 * @return A one-element array with an extended attribute representing the
	 * group name.
	 * @see com.garderen.as.ui.spf.ExtendedAttribute
	 */

	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
		return attributes;
	}

	/**
	 * Return the extended attribute whose value is the name of the group.
	 * @param requestParameters The request parameters for the current request.
	 * @return An ExtendedAttribute with the group's name as its value.
	 * @see #getExtendedAttribute
	 * @see com.garderen.as.ui.spf.ExtendedAttribute
	 */

	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
		// Looked up by localized attribute name. A lookup failure is swallowed and null is
		// returned.
		MsgObject mo = RoleMsg.getMsgObject("32");
		ExtendedAttribute result = null;
		try {
			result =
				getExtendedAttribute(
					mo.localize(requestParameters.getLocale()),
					requestParameters);
		} catch (SPFException spfe) {
		}
		if (result != null) {
			result.setSortable(true);
		}
		return result;
	}

	/**
	 * Return a one-element array containing a button that is used to remove
	 * this group from its role.
	 * @param requestParameters The request parameters for the current request.
	 * @return A one-element array containing the remove button.
	 * @throws SPFException 
	 */

	public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
		ButtonURLAction[] retValue = new ButtonURLAction[1];

		TargetWindow propertyWindow =
			new TargetWindow("rolePropertyWindow", 400, 400, true);

		// Posts doRoleGroupRemove, gated on ROLE_WRITE and MANAGE_ROLES, behind a confirmation
		// prompt.
		AuthzButtonURLAction remove = new AuthzButtonURLAction(
			RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
			RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
			PropertyUtils.getSubmitCmdUrl("doRoleGroupRemove"),
			propertyWindow
			, new String[] {
				Capabilities.ROLE_WRITE.toString(),
				Capabilities.MANAGE_ROLES.toString()
			}, 
			null
		);

		remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
		remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
		remove.setConfirmationMessage(RoleMsg.getMsgObject("55").localize(requestParameters.getLocale()));
		remove.setShowConfirmation(true);

		retValue[0] = remove;

		return retValue;
	}

	/**
	 * Return a PropertyPage which can be used to manage the roles to which this
	 * group is assigned.
	 * @param requestParameters The request parameters for the current request.
	 * @return A one-page PropertyPage containing the roles PropertySheet.
	 * @throws SPFException 
	 * @see com.garderen.as.ui.serviceprovider.role.struts.form.GroupRolesSheet
	 */

	public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException {
		PropertyPage page = new PropertyPage(requestParameters.getLocale());

		// Opening this sheet needs only ROLE_READ.
		AuthzPropertySheet roles =
			new AuthzPropertySheet(
				RoleMsg.getMsgObject("2").localize(requestParameters.getLocale()),
				500,
				700,
				"/secure/property/group/roles.jsp", 0, 
				new String[] { Capabilities.ROLE_READ.toString()}, 
				null );
				
		// The type, persistor and command class are given as name strings, so renaming those
		// classes is not caught here at compile time.
		roles.setType("com.garderen.as.ui.serviceprovider.role.struts.form.GroupRolesSheet");
		roles.setContext( "/rolesp" );
		roles.setPersistorType( "com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBeanPersistor" );
		roles.addCommandSpec( 
			"doGroupRoleRemove", 
			"com.garderen.as.ui.serviceprovider.role.struts.commands.GroupRoleRemoveCommand" );
		page.addPropertySheet(roles);

		return page;
	}

	/**
	 * Return <b>true</b> if this group asset is the same as another by name;
	 * otherwise, return <b>false</b>. If the object passed in is not a
	 * GroupAsset, this method returns <b>false</b>.
	 * @param o1 The object being compared to this asset.
	 * @return <b>true</b> if the assets have the same group name, but are not
	 * required to be identical. Otherwise return <b>false</b>.
	 */
	public boolean equals(Object o1) {
		// Compares label values, not groupName. An invalid group's label carries the warning
		// markup, so it differs from a valid asset of the same name.
		if (o1 instanceof GroupAsset) {
			GroupAsset ga1 = (GroupAsset) o1;
			String ga1Name = ga1.getLabelAttribute(new RequestParameters()).getValue();
			if (ga1Name.equals(getLabelAttribute(new RequestParameters()).getValue()))
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * Hashes the same label value that equals compares.
	 */
	public int hashCode() {
		String value = attributes[0].getValue();
		return value == null ? 0 : value.hashCode();
	}

	/**
	 * Orders by the first attribute's value with the default-locale Collator, so invalid groups
	 * and the All Users asset sort by their markup, not their bare name. Any other type throws
	 * ClassCastException.
	 */
	public static class AscendingComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			GroupAsset ga1 = (GroupAsset) o1;
			GroupAsset ga2 = (GroupAsset) o2;
			String name1 =
				ga1.getExtendedAttributes(new RequestParameters())[0].getValue();
			String name2 =
				ga2.getExtendedAttributes(new RequestParameters())[0].getValue();
			Collator collator = Collator.getInstance();
			return collator.compare(name1, name2);
		}
	}

	/**
	 * Negates the ascending result, so ties stay 0.
	 */
	public static class DescendingComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			AscendingComparator comparator = new AscendingComparator();
			return (comparator.compare(o1, o2)) * -1;
		}
	}
}
