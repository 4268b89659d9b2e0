package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * This is the root Service Provider for the Authorization Service Provider
 * which manages Users, Groups, Roles, and Capabilities.
 */

public class  AuthServiceProvider extends ServiceProviderBase {
	// Prefixes used by objects under this Service Provider. We append each
	// prefix to tokens that represent Authz objects.
	public static final String CAPABILITY_ID_PREFIX = "CAP";
	/**
	 * All four prefixes are three different characters long, so a string can start with at most
	 * one of them and the checks below never compete.
	 */
	public static final String GROUP_ID_PREFIX = "GRP";
	public static final String ROLE_ID_PREFIX = "ROL";
	public static final String USER_ID_PREFIX = "USR";

	/**
	 * Given an identifier string, return <b>true</b> if that string corresponds
	 * to a capability; otherwise, return<b>false</b>.
	 * 
	 * @param id
	 *            An identifier string.
	 * @return A <b>boolean</b> value as described above.
	 */
	public static final boolean isCapabilityId(String id) {
		// Null is never a capability ID. A bare "CAP" with nothing after it still counts as one.
		if (id == null)
			return false;

		if (id.startsWith(CAPABILITY_ID_PREFIX))
			return true;

		return false;
	}

	/**
	 * Given an identifier string, return <b>true</b> if that string corresponds
	 * to a group; otherwise, return<b>false</b>.
	 * 
	 * @param id
	 *            An identifier string.
	 * @return A <b>boolean</b> value as described above.
	 */

	public static final boolean isGroupId(String id) {
		if (id == null)
			return false;

		if (id.startsWith(GROUP_ID_PREFIX))
			return true;

		return false;
	}

	/**
	 * Given an identifier string, return <b>true</b> if that string corresponds
	 * to a role; otherwise, return<b>false</b>.
	 * 
	 * @param id
	 *            An identifier string.
	 * @return A <b>boolean</b> value as described above.
	 */

	public static final boolean isRoleId(String id) {
		if (id == null)
			return false;

		if (id.startsWith(ROLE_ID_PREFIX))
			return true;

		return false;
	}

	/**
	 * Given an identifier string, return <b>true</b> if that string corresponds
	 * to a user; otherwise, return<b>false</b>.
	 * 
	 * @param id
	 *            An identifier string.
	 * @return A <b>boolean</b> value as described above.
	 */
	public static final boolean isUserId(String id) {
		if (id == null)
			return false;

		if (id.startsWith(USER_ID_PREFIX))
			return true;

		return false;
	}

	/**
	 * Extract the auth object ID from a string that was prefixed in order to
	 * guarantee uniqueness. See, for example GroupAsset.getId(), which is used
	 * by the UI as the ID of asset as moved, copied, deleted, or viewed through
	 * its property pages. Note that invoking this method on an ID from some
	 * other Service Provider will not harm it.
	 * 
	 * @param prefixedId
	 *            A string that has been prefixed in order to guarantee
	 *            uniqueness.
	 * @return A string with the artificial prefix removed.
	 */
	public static final String getAuthObjectId(String prefixedId) {
		// Null in gives null out.
		if (prefixedId == null)
			return null;

		// Only the one matching prefix is removed, and only once: "GRPAdmins" gives "Admins",
		// "GRPGRPx" gives "GRPx", and "CAP" gives the empty string.
		if (isCapabilityId(prefixedId))
			return prefixedId.substring(CAPABILITY_ID_PREFIX.length());

		if (isGroupId(prefixedId))
			return prefixedId.substring(GROUP_ID_PREFIX.length());

		if (isRoleId(prefixedId))
			return prefixedId.substring(ROLE_ID_PREFIX.length());

		if (isUserId(prefixedId))
			return prefixedId.substring(USER_ID_PREFIX.length());

		// A string with none of the four prefixes comes back unchanged.
		return prefixedId;
	}

	/**
	 * Construct a root service provider with the given parent.
	 * 
	 * @param parent
	 *            The parent of the object being constructed.
	 */

	public AuthServiceProvider(IHierarchicalObject parent) {
		super(parent);
	}

	/**
	 * Construct a new root service provider with an empty parent.
	 */

	public AuthServiceProvider() {
		this(null);
	}

	/**
	 * Initialize this service provider with the given authenticator and locale.
	 */

	public void initialize(ServiceProviderAuthn authenticator, Locale locale) {
		super.initialize(authenticator, locale);
	}

	/**
	 * Return the version of the service provider to be implemented.
	 * 
	 * @return The version string, which in this case is "7.0".
	 */
	public String getVersion() {
		return "7.0";
	}

	/**
	 * Return <b>false</b>, indicating that this object is invisible.
	 * 
	 * @return This implementation always returns<b>false</b>.
	 */
	public boolean isVisible() {
		// The provider node itself reports invisible; what it offers comes from
		// getContainerChildren.
		return false;
	}

	/**
	 * Get the set of required containers from this Service Provider, which has
	 * no other children.
	 * 
	 * @param requestParameters
	 *            A value object containing display parameters.
	 * @return An <b>IPagingList</b> of UserContainerAssets,
	 *         GroupContainerAssets, CapabilityContainerAssets, and
	 *         RoleContainerAssets.
	 * @throws SPFException
	 *             Thrown if there is a problem retrieving children of the
	 *             containing Service Provider.
	 * @see com.garderen.as.ui.spf.ServiceProviderBase
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters)
			throws SPFException {
		// Create the container assets
		IServiceProviderContainerAsset[] rootContainers = new IServiceProviderContainerAsset[4];
		// Create a User Container Asset.
		UserContainerAsset users = new UserContainerAsset(this);
		// The array order fixes the list order: users, groups, capabilities, roles. Each call
		// builds fresh containers, and the array size of four must match the slots filled or the
		// list holds a null.
		rootContainers[0] = users;
		// Create a Group Container Asset.
		GroupContainerAsset groups = new GroupContainerAsset(this);
		rootContainers[1] = groups;
		// Create a Capability Container Asset.
		CapabilityContainerAsset caps = new CapabilityContainerAsset(this);
		rootContainers[2] = caps;
		// Create a Role Container Asset.
		RoleContainerAsset roles = new RoleContainerAsset(this);
		rootContainers[3] = roles;

		return new ArrayPagingList(rootContainers);
	}
}
