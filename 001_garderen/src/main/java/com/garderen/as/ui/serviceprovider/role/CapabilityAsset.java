package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * CapabilityAsset represents an AuthzCapability. It allows administrators to
 * view a capability that may be assigned to roles in the Authorization Service
 * Provider. The UI assumes that these assets represent valid capabilities,
 * though this can not be guaranteed in every case.
 */

public  class  CapabilityAsset extends AuthorizedAsset {
	/**
	 * Filled once in the constructor and returned as-is by getExtendedAttributes, so every caller
	 * shares this array.
	 */
	private ExtendedAttribute[] attributes = new ExtendedAttribute[1];
	private RequestParameters requestParameters = null;

	/**
	 * Constructs a CapabilityAsset which represents a capability.
	 * @param capability The capability represented by this asset.
	 * @param parent The parent of this asset.
	 * @param requestParameters The request parameters for the current request.
	 * @see com.garderen.authz.client.Capability
	 */

	public CapabilityAsset(
		IHierarchicalObject parent,
		Capability capability
		, RequestParameters requestParameters
	) {
		super(parent);

		// Kept so getId can look up the label in the same locale the attribute was named with.
		this.requestParameters = requestParameters;

		MsgObject mo;
		mo = RoleMsg.getMsgObject("34");
		// Needs non-null requestParameters and capability. The attribute name is localized in the
		// constructing request's locale, and the value is capability.toString().
		attributes[0] =
			new ExtendedAttribute(
				mo.localize(requestParameters.getLocale()),
				capability.toString());
		attributes[0].setSortable(true);
	}

	/**
	 * Return the String identifier for this capability.
	 * @return The String identifier.
	 * @throws com.garderen.as.ui.spf.SPFException
	 */

	public String getId() throws SPFException {
		// For capability string "X" this yields "CAPX"; AuthServiceProvider.getAuthObjectId turns
		// it back into "X".
		String retValue = AuthServiceProvider.CAPABILITY_ID_PREFIX
			+ getLabelAttribute(requestParameters).getValue();
		return retValue;
	}

	/**
	 * Return a one-element array containing an extended attribute that holds
	 * the string value of the capability.
	 * @return The one-element array of attributes.
	 * @see com.garderen.as.ui.spf.ExtendedAttribute
	 */

	public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
		return attributes;
	}

	/**
	 * Return the extended attribute representing the capability label.
	 * @return An extended attribute with the capability's string value.
	 * @see ExtendedAttribute
	 */

	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
		// The lookup is by localized name, so it finds the attribute only when this locale matches
		// the one used in the constructor.
		MsgObject mo = RoleMsg.getMsgObject("34");
		ExtendedAttribute result = null;
		try {
			// A failed lookup is swallowed and yields null, which the check below passes through
			// to the caller.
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
	 * Return an array of the buttons available when this asset is selected.
	 * @param requestParameters The request parameters for the current request.
	 * @return Return a one-element button array; this button allows the
	 * administrator to delete a capability from its parent role.
	 * @throws SPFException 
	 * @see TargetWindow
	 */

	public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
		// A single remove button posts doRoleCapabilityRemove, is gated on ROLE_WRITE and
		// MANAGE_ROLES, and asks for confirmation first.
		ButtonURLAction[] retValue = new ButtonURLAction[1];

		TargetWindow propertyWindow =
			new TargetWindow("rolePropertyWindow", 400, 400, true);

		AuthzButtonURLAction remove = new AuthzButtonURLAction(
			RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
			RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
			PropertyUtils.getSubmitCmdUrl("doRoleCapabilityRemove"),
			propertyWindow
			, new String[] {
				Capabilities.ROLE_WRITE.toString(),
				Capabilities.MANAGE_ROLES.toString()
			},
			null
		);

		remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));

		remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));

		remove.setConfirmationMessage(RoleMsg.getMsgObject("53").localize(requestParameters.getLocale()));
		remove.setShowConfirmation(true);
		retValue[0] = remove;

		return retValue;
	}

	/**
	 * Return <b>true</b> if this capability asset is the same as another by string;
	 * otherwise, return <b>false</b>If the object passed in is not a
	 * CapabilityAsset, this method returns <b>false</b>.
	 * @param o1 The object to compare.
	 * @return <b>true</b> if the assets have the same string representation,
	 * but are not required to be identical. Otherwise return <b>false</b>.
	 */
	public boolean equals(Object o1) {
		// Two assets are equal when their capability strings match; the parent is not compared.
		if (o1 instanceof CapabilityAsset) {
			CapabilityAsset ca1 = (CapabilityAsset) o1;
			String ca1Name = ca1.attributes[0].getValue();
			if (ca1Name.equals(attributes[0].getValue()))
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * Hashes the same capability string that equals compares.
	 */
	public int hashCode() {
		return attributes[0].getValue().hashCode();
	}

	/**
	 * Orders by capability string with the default-locale Collator and throws ClassCastException
	 * for anything but a CapabilityAsset. A result of 0 makes a TreeSet keep only one of the two.
	 */
	public static class AscendingComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			CapabilityAsset ca1 = (CapabilityAsset) o1;
			CapabilityAsset ca2 = (CapabilityAsset) o2;
			// getExtendedAttributes ignores its argument, so the empty RequestParameters has no
			// effect here.
			String cap1 = ca1.getExtendedAttributes(new RequestParameters())[0].getValue();
			String cap2 = ca2.getExtendedAttributes(new RequestParameters())[0].getValue();
			Collator collator = Collator.getInstance();
			return collator.compare(cap1, cap2);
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
