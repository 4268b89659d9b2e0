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
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * A container capability asset. Used for the display of the capabilities of a
 * role in the hierarchy grid.
 *
 */
public class CapabilityContainerAsset
		extends
			ServiceProviderContainerAssetBase
{

	/** The filter key for filtering specific capabilities in the hier grid. */
	public static final String FILTER_KEY_FILTER_CAPABILITIES = "filterCapabilities";

	/**
	 * The service provider object used for authorization checking.
	 */
	private ContainerAuthorizer authorizer = new ContainerAuthorizer();

	/**
	 * Constructor.
	 * 
	 * @param parent the parent of this asset.
	 */
	public CapabilityContainerAsset(IHierarchicalObject parent)
	{
		super(parent);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.spf.IHierarchicalObject#getId()
	 */
	public String getId() throws SPFException
	{
		// The id is fixed, and the same for every instance.
		return "capabilities";
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.spf.IHierarchicalObject#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
			throws SPFException
	{
		MsgObject mo = RoleMsg.getMsgObject("33");
		ExtendedAttribute label = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME
				.localize(requestParameters.getLocale()), mo
				.localize(requestParameters.getLocale()));
		label.setSortable(true);
		return label;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.spf.IHierarchicalObject#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters)
			throws SPFException
	{
		// The zero-length array only gives toArray its element type. toArray returns a new array
		// of the list's size.
		Capability[] caps = new Capability[0];

		if (requestParameters != null)
		{
			Object userObject = requestParameters.getUserObject();
			if (userObject != null)
			{
				// If the user object is not null it is a list of
				// capabilities from the property sheet...
				ArrayList capList = (ArrayList) userObject;
				caps = (Capability[]) capList.toArray(caps);
			}
			else
			{
				// Otherwise start from all capabilities.
				caps = getAllCapabilities();
			}

			// getFilter is assumed to be non-null whenever request parameters are given.
			FilterCriterion fcFilterCapabilities = requestParameters
					.getFilter().getFilterCriterion(FILTER_KEY_FILTER_CAPABILITIES);

			// The filter lists capabilities to hide, not capabilities to keep.
			if (fcFilterCapabilities != null)
			{
				// The filter values are capability strings
				Capability[] filterCapabilities = capabilitiesFromStrings(fcFilterCapabilities
						.getValues());
				// Remove the filtered ones from the list
				ArrayList capsList = new ArrayList(Arrays.asList(caps));
				for (int i = 0; i < filterCapabilities.length; i++)
				{
					// remove relies on Capability.equals and drops only the first matching entry.
					// Unmatched filter values are ignored.
					capsList.remove(filterCapabilities[i]);
				}
				caps = (Capability[]) capsList
						.toArray(new Capability[capsList.size()]);
			}
		}
		else
		{
			// Without request parameters, all capabilities are returned in the order
			// getCapabilities gives, unsorted.
			caps = getAllCapabilities();
		}

		CapabilityAsset[] capAssets = new CapabilityAsset[caps.length];
		for (int i = 0; i < capAssets.length; i++)
		{
			capAssets[i] = new CapabilityAsset(this, caps[i], requestParameters);
		}

		if (requestParameters != null)
		{
			boolean sortAscending = requestParameters.isSortAscending();
			// Sorting goes through a TreeSet, so assets whose capability strings collate as equal
			// leave only one entry.
			capAssets = sortCapabilityAssets(capAssets, sortAscending);
		}

		return new ArrayPagingList(capAssets);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.spf.ServiceProviderAssetBase#getContainerButtons(com.garderen.as.ui.spf.RequestParameters)
	 */
	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
			throws SPFException
	{
		ButtonURLAction[] retValue = new ButtonURLAction[1];
		TargetWindow selectWindow = new TargetWindow(
				"selectCapabilityWindow",500,500,true);
		AuthzButtonURLAction add = new AuthzButtonURLAction(RoleMsg.getMsgObject(
				"36").localize(requestParameters.getLocale()),
				RoleMsg.getMsgObject("35")
						.localize(requestParameters.getLocale()), "/secure/select/capability.do",
				selectWindow,
				new String[]{
						CapabilityLogic.ROLE_WRITE.toString(),
						AuthzCapabilities.MANAGE_ROLES.toString()},
				null);
		add.setLocation(RoleMsg.getMsgObject("45").localize(
				requestParameters.getLocale()));
		// Zero selections are allowed before the select window is opened.
		add.setMinSelectionRequired(0);
		add.setRolloverImageURL(RoleMsg.getMsgObject("37")
				.localize(requestParameters.getLocale()));
		add.setDisabledImageURL(RoleMsg.getMsgObject("38")
				.localize(requestParameters.getLocale()));
		retValue[0] = add;
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.spf.ServiceProviderObjectBase#getFilterCriteria(com.garderen.as.ui.spf.RequestParameters)
	 */
	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
	{
		FilterCriterion[] criteria = new FilterCriterion[1];
		// This declares the criterion read by getNonContainerChildren under the same key.
		criteria[0] = new FilterCriterion(FILTER_KEY_FILTER_CAPABILITIES);
		return criteria;
	}

	/**
	 * Get all capabilities from the capability logic class.
	 *
	 * @return all capabilities.
	 *
	 * @throws SPFException in the case of problems.
	 */
	private Capability[] getAllCapabilities() throws SPFException
	{
		CapabilityLogic capabilityLogic = new CapabilityLogic();
		try
		{
			return capabilityLogic.getCapabilities();
		}
		catch (ApplicationException ae)
		{
			// Failures loading capabilities are turned into a FATAL_ERROR SPFException with
			// message 49.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg
					.getMsgObject("49"), ae);
		}
	}

	/**
	 * Create an array of capabilities from the strings in the value array.
	 *
	 * @param capabilities a String[] of capabilities.
	 *
	 * @return a Capability[] equivalent of the capabilities in <code>
	 * capabilities</code>.
	 */
	private Capability[] capabilitiesFromStrings(String[] capabilities)
	{
		// A null value array yields no filter entries, so nothing is removed.
		if (capabilities == null)
		{
			return new Capability[0];
		}
		ArrayList capsList = new ArrayList(capabilities.length);
		for (int i = 0; i < capabilities.length; i++)
		{
			capsList.add(CapabilityLogic.fromString(capabilities[i]));
		}
		return (Capability[]) capsList.toArray(new Capability[capsList.size()]);
	}

	/*
	 * The property page button is not shown for this container.
	 */
	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		return false;
	}

	/*
	 * Authorization is delegated to the container authorizer.
	 */
	public boolean[] isAuthorized(URLAction[] actions) throws SPFException
	{
		return authorizer.isAuthorized(actions);
	}

	/**
	 * Sort the CapabilityAssets array.
	 *
	 * @param caps the CapabilityAssets array to be sorted.
	 * @param sortAscending <code>true</code> if the sort is ascending on the
	 * content of the label attribute, <code>false</code> if it is descending.
	 *
	 * @return the sorted CapabilityAssets array.
	 */
	protected CapabilityAsset[] sortCapabilityAssets(CapabilityAsset[] caps,
			boolean sortAscending)
	{
		Comparator comparator;

		if (sortAscending == true)
		{
			comparator = new CapabilityAsset.AscendingComparator();
		}
		else
		{
			comparator = new CapabilityAsset.DescendingComparator();
		}

		// A TreeSet keeps one element per distinct comparator value. For example, a list holding
		// the same capability twice ends up with one asset.
		TreeSet sortedCaps = new TreeSet(comparator);

		sortedCaps.addAll(Arrays.asList(caps));

		// A new array is returned, and the input array is not reordered.
		return (CapabilityAsset[]) sortedCaps.toArray(new CapabilityAsset[0]);
	}

	/**
	 * Object used for authorizations only.
	 */
	private class ContainerAuthorizer extends AuthorizedAsset
	{

		/**
		 * This has no parent and is used only to answer isAuthorized for the container.
		 */
		public ContainerAuthorizer()
		{
			super(null);
		}

	}

}
