package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * CapabilityContainerAsset represents the set of authorization capabilities
 * that the administrator can assign to a role. It provides methods for managing
 * the contained capabilities.
 */

public class  CapabilityContainerAsset
	extends ServiceProviderContainerAssetBase {
	// Filter key for the filtering the criterion.
	public static final String FILTER_KEY_FILTER_CAPABILITIES =
		"filterCapabilities";
	/**
	 * The container does not extend AuthorizedAsset, so it borrows that class's authorization
	 * through this parentless helper.
	 */
	private ContainerAuthorizer authorizer = new ContainerAuthorizer();

	/**
	 * A convenience inner class used to authorize the actions of this
	 * container.
	 */
	private class ContainerAuthorizer extends AuthorizedAsset {
		/**
		 * Constructs a new ContainerAuthorizer with no parent.
		 */

		public ContainerAuthorizer() {
			super(null);
		}
	}

	/**
	 * Constructs a CapabilityContainerAsset at the indicated parent.
	 * @param parent The parent of this container.
	 */

	public CapabilityContainerAsset(IHierarchicalObject parent) {
		super(parent);
	}

	/**
	 * Return the ID of this container - always <code>capabilities.</code>
	 * @return The capability container ID.
	 */

	public String getId() throws SPFException {
		return "capabilities";
	}

	/**
	 * Return the extended attribute for this asset, displayed as
	 * <i>capabilities</i>.
	 * @return An extended attribute named by LABEL_ATTRIBUTE_NAME that holds
	 * a localized message containing the string <i>capabilities</i>.
	 * @see com.garderen.as.ui.spf.ExtendedAttribute
	 */

	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
		throws SPFException {
		MsgObject mo = RoleMsg.getMsgObject("33");
		ExtendedAttribute label =
			new ExtendedAttribute(
				LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()),
				mo.localize(requestParameters.getLocale()));
		label.setSortable(true);
		return label;
	}

	/**
	 * Return the capabilities of this container: those held in the request's
	 * user object, or all capabilities if there is none, less any named by the
	 * capabilities filter.
	 * @return Return a list of CapabilityAssets representing the capabilities
	 * of this container.
	 * @see com.garderen.as.client.javabean.IPagingList
	 */

	public IPagingList getNonContainerChildren(RequestParameters requestParameters)
		throws SPFException {
		Capability[] caps = new Capability[0];
		if (requestParameters != null) {
			Object userObject = requestParameters.getUserObject();
			if (userObject != null) {
				// The user object must be an ArrayList of Capability, or the cast fails. An empty
				// list gives no capabilities, not all of them.
				ArrayList capList = (ArrayList) userObject;
				// toArray allocates a correctly sized array when the list is non-empty. An empty
				// list returns the zero-length array passed in.
				caps = (Capability[]) capList.toArray(caps);
			} else {
				// Retrieve the list of all capabilities
				caps = this.getAllCapabilities();
			}

			// Remove the capabilities named by the filter.
			FilterCriterion fcFilterCapabilities =
				requestParameters.getFilter().getFilterCriterion(FILTER_KEY_FILTER_CAPABILITIES);

			// With no filter criterion, nothing is removed.
			if (fcFilterCapabilities != null) {
				// Filter values must be a String[]. Each one is converted with
				// CapabilityLogic.fromString before matching.
				Capability[] filterCapabilities =
					CapabilityContainerAsset.capabilitiesFromStrings(fcFilterCapabilities.getValues());
				ArrayList capsList = new ArrayList(Arrays.asList(caps));
				for (int i = 0; i<filterCapabilities.length; i++) {
					// ArrayList.remove drops only the first equal Capability, so a capability
					// present twice loses one copy per filter entry.
					capsList.remove(filterCapabilities[i]);
				}
				caps = new Capability[capsList.size()];
				caps = (Capability[]) capsList.toArray(caps);
			}
		} else {
			// Without request parameters all capabilities are returned,
			// unfiltered and unsorted.
			caps = this.getAllCapabilities();
		}

		// * Construct a capability asset for each and store it in capAssets.
		CapabilityAsset[] capAssets = new CapabilityAsset[caps.length];
		for (int i = 0; i < capAssets.length; i++) {
			capAssets[i] =
				new CapabilityAsset(
					this,
					caps[i]
					, requestParameters
				);
		}
		// Sorting goes through a TreeSet, so assets whose capability strings compare equal
		// collapse to one. For "b", "a", "b", ascending order gives "a", "b".
		if (requestParameters != null) {
			boolean sortAscending = requestParameters.isSortAscending();
			capAssets = sortCapabilityAssets(capAssets, sortAscending);
		}
		// * Return in a page list.
		return new ArrayPagingList(capAssets);
	}

	/**
	 * Return a one-element button array; this button is used to add a
	 * capability to the role that contains this capability.
	 * @return The one-element button array.
	 * @throws SPFException 
	 * @see TargetWindow
	 */

	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
		// One add button opens the capability selector in a 500 by 500 window and is gated on
		// ROLE_WRITE and MANAGE_ROLES.
		ButtonURLAction[] retValue = new ButtonURLAction[1];
		TargetWindow selectWindow =
			new TargetWindow("selectCapabilityWindow", 500, 500, true);

		AuthzButtonURLAction add =
			new AuthzButtonURLAction(
				RoleMsg.getMsgObject("36").localize(requestParameters.getLocale()),
				RoleMsg.getMsgObject("35").localize(requestParameters.getLocale()),
				"/secure/select/capability.do",
				selectWindow,
				new String[] {
					Capabilities.ROLE_WRITE.toString(),
					Capabilities.MANAGE_ROLES.toString()},
				null);

		add.setLocation(RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
		// Zero keeps the button usable with nothing selected.
		add.setMinSelectionRequired(0);

		add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));

		add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));

		retValue[0] = add;
		return retValue;
	}

	/**
	 * The single criterion uses the same key read in getNonContainerChildren, so the two must
	 * change together.
	 */
	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
		FilterCriterion[] criteria = new FilterCriterion[1];
		criteria[0] = new FilterCriterion(FILTER_KEY_FILTER_CAPABILITIES);

		return criteria;
	}
	
	/**
	 * A failure loading the list becomes a fatal SPFException that carries the original cause.
	 */
	private Capability[] getAllCapabilities() throws SPFException {
		CapabilityLogic capabilityLogic = new CapabilityLogic();
		try {
			return capabilityLogic.getCapabilities();
		}
		catch (ApplicationException ae) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("49"), ae);
		}		
	}
	
	/**
	 * Null gives an empty array. Otherwise the result has the same length and order as the input.
	 */
	private static Capability[] capabilitiesFromStrings(String[] capabilities) {
		if (capabilities == null )
			return new Capability[0];
		
		ArrayList capsList = new ArrayList(capabilities.length);
		for (int i = 0; i < capabilities.length; i++) {
			capsList.add(CapabilityLogic.fromString(capabilities[i]));
		}
		return (Capability[]) capsList.toArray(new Capability[capsList.size()]);
	}
	
	/**
	 * Hides the property page button for this container.
	 */
	public boolean isPropertyPageButtonVisible() throws SPFException {
		return false;
	}
	
	/**
	 * The parentless authorizer decides, not this container's parent.
	 */
	public boolean[] isAuthorized(URLAction actions[]) throws SPFException {		
		return authorizer.isAuthorized(actions);
	}
	
	
	/**
	 * Returns a new array, and empty input gives an empty array. Duplicates under the comparator
	 * are dropped.
	 */
	protected CapabilityAsset[]
		sortCapabilityAssets(
			CapabilityAsset[] caps, boolean sortAscending) {
		Comparator comparator;
		if (sortAscending)
			comparator = new CapabilityAsset.AscendingComparator();
		else
			comparator = new CapabilityAsset.DescendingComparator();
		TreeSet sortedCaps = new TreeSet(comparator);
		sortedCaps.addAll(Arrays.asList(caps));
		return (CapabilityAsset[])sortedCaps.toArray(new CapabilityAsset[0]);
	}
}
