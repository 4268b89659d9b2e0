package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.spf.ConfigFactory;
import com.garderen.as.ui.spf.IConfigNode;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * Registry for ServiceProviderAssetTypeSpecifications (SPATS).
 * 
 */
public class ServiceProviderAssetTypeRegistry {

	// Singleton instance
	private static ServiceProviderAssetTypeRegistry registry = new ServiceProviderAssetTypeRegistry();

	// Configuration nodes
	private IConfigNode systemConfigNode;

	private IConfigNode systemExtensionConfigNode;

	private IConfigNode customerExtensionConfigNode;

	// Collection of type specs by locale & <TypeName, Spec>
	private HashMap localizedTypeSpecs = new HashMap();

	// Set of type names whose inheritance has been resolved, per-locale
	private HashMap localizedInheritance = new HashMap();

	// Private constructor for singleton
	private ServiceProviderAssetTypeRegistry() {
	}

	/**
	 * Return the singleton instance for the registry.
	 * 
	 * @return Singleton instance of the registry.
	 */
	public static ServiceProviderAssetTypeRegistry getInstance() {
		// Created once when the class loads, and shared by every caller.
		return registry;
	}

	/**
	 * Return the HashMap of type specs for a given locale (e.g. "en").
	 * 
	 * @param locale
	 *            The locale for the type specs in the map.
	 * @return The HashMap of type specs for the given locale. (type name ->
	 *         ServiceProviderAssetTypeSpecification).
	 */
	public synchronized HashMap getTypeSpecifications(Locale locale) throws SPFException {
		// The map returned is the registry's own, not a copy.
		// Changes made by the caller alter the registry's contents.
		load(locale);
		return (HashMap) localizedTypeSpecs.get(locale.toString());
	}

	/**
	 * Returns whether ancestorTypeName is an ancestor of typeName.
	 * <p>
	 * For example, if type <i>typeName</i> is VitalSignsTest, and
	 * <i>ancestorTypeName</i> is Content, this method would return true.
	 * 
	 * @param typeName  
	 * 			Type to examine for ancestor.
	 * @param ancestorTypeName 
	 * 			Ancestor type.
	 * @param locale
	 *            The locale to examine AssetTypeSpecifications in.
	 * @return <true> if <i>ancestorTypeName</i> is an ancestor of <i>typeName</i>
	 * @exception {@link com.garderen.as.ui.spf.SPFException} If an error occurs
	 *            accessing type specs.
	 */
	public boolean isAncestorType(String typeName, String ancestorTypeName,
			Locale locale) throws SPFException {
		boolean ret = false;
		ServiceProviderAssetTypeSpecification spats = get(typeName, locale);
		if (spats != null) {
			String baseTypeName = spats.getBaseTypeName();
			if ((baseTypeName != null) && (baseTypeName.length() > 0)) {
				if (baseTypeName.equals(ancestorTypeName)) {
					ret = true;
				} else {
					ret = isAncestorType(baseTypeName, ancestorTypeName, locale);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns a ArrayList of the names of the types that are ancestors of the
	 * specified type.
	 * <p>
	 * For example, if <i>typeName</i> represents VitalSignsTest, the array
	 * may contain Content, etc.
	 * 
	 * @param typeName
	 *            Type to return ancestors for.
	 * @param locale
	 *            Locale to return type ancestors in.
	 * 
	 * @return ArrayList of String's representing the ancestors of a type.
	 * @exception {@link com.garderen.as.ui.spf.SPFException} If an error occurs
	 *            accessing type specs.
	 */
	public ArrayList getAncestors(String typeName, Locale locale)
			throws SPFException {
		ArrayList results = new ArrayList();
		// Nearest ancestor first. For example, if C has base B and B has base A, the result is [B,
		// A].
		getAncestors(results, typeName, locale);
		return results;
	}

	/**
	 * Recursive helper method
	 */
	private void getAncestors(ArrayList results, String typeName, Locale locale)
			throws SPFException {
		ServiceProviderAssetTypeSpecification spats = get(typeName, locale);
		if (spats != null) {
			String baseTypeName = spats.getBaseTypeName();
			if ((baseTypeName != null) && (baseTypeName.length() > 0)) {
				results.add(baseTypeName);
				getAncestors(results, baseTypeName, locale);
			}
		}
	}

	/**
	 * Return the SPATS specified by the given asset type name and locale.
	 * 
	 * @param typeName
	 *            The name of the desired type specification.
	 * @param locale
	 *            The locale in which to lookup the type specification.
	 * @return The SPATS specified by the given name and locale.
	 * @throws SPFException
	 *             If initialization fails.
	 */
	public ServiceProviderAssetTypeSpecification get(String typeName,
			Locale locale) throws SPFException {
		// Returns null for an unknown type name. SPFException comes only from loading.
		return (ServiceProviderAssetTypeSpecification) getTypeSpecifications(
				locale).get(typeName);
	}

	/**
	 * Load and parse the type specifications for the given child node into the
	 * typeSpecs map
	 */
	private void addTypeSpecsToMap(IConfigNode node, HashMap typeSpecs,
			Locale locale) throws SPFException {
		if (node == null)
			return;

		// Each property holds one spec as XML. The map key is the type name parsed from that XML,
		// not the property name.
		String[] typeNames = node.getPropertyNames();
		for (int i = 0; i < typeNames.length; i++) {

			try {
				ServiceProviderAssetTypeSpecification typeSpec = ServiceProviderAssetTypeSpecification
						.fromXMLString(node.getProperty(typeNames[i]), locale);

				// check to see if there is an existing spec
				ServiceProviderAssetTypeSpecification oldSpec = (ServiceProviderAssetTypeSpecification) typeSpecs
						.remove(typeSpec.getTypeName());

				// if so, merge and re-place the merged spec
				if (oldSpec != null) {
					// A spec with the same type name as one from an earlier node or property is
					// merged over it. Extensions therefore override system specs in load order.
					ServiceProviderAssetTypeSpecification mergedSpec = ServiceProviderAssetTypeSpecification
							.mergeSpecs(oldSpec, typeSpec);
					typeSpecs.put(mergedSpec.getTypeName(), mergedSpec);
				}
				// otherwise, just add the spec
				else {
					typeSpecs.put(typeSpec.getTypeName(), typeSpec);
				}

			} catch (Exception e) {
				// Any failure, including a parse error, aborts the whole load. Nothing is stored
				// for the locale, so the next call tries again.
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
						SpfMsg.getMsgObject("55"), e);
			}
		}
	}

	/**
	 * Load the map of localized type specifications. This method does nothing
	 * if the registry is already populated.
	 * 
	 * @throws SPFException
	 *             If an exception occurs marshalling the type specifications.
	 */
	private synchronized void load(Locale locale) throws SPFException {
		// Keyed by locale.toString(). For example, Locale("en","US") gives "en_US".
		HashMap typeSpecs = (HashMap) localizedTypeSpecs.get(locale.toString());
		if (typeSpecs == null) {

			// Initialize the types
			try {
				// The config nodes are re-read for every new locale, and these shared fields are
				// overwritten each time.
				systemConfigNode = ConfigFactory.create().getChild(
						this.getClass().getName());
				systemExtensionConfigNode = ConfigFactory.create().getChild(
						"TYPE_SPEC_SYSTEM_EXTENSIONS");
				customerExtensionConfigNode = ConfigFactory.create().getChild(
						"TYPE_SPEC_CUSTOMER_EXTENSIONS");

				// All three nodes must exist, even when customer extensions are disabled.
				if ((systemConfigNode == null)
						|| (systemExtensionConfigNode == null)
						|| (customerExtensionConfigNode == null))
					throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
							com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderRegistryMsg
									.getMsgObject("2"), null);

			} catch (ApplicationException e) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
						com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderRegistryMsg
								.getMsgObject("2"), e);
			}

			// Walk the type definitions
			typeSpecs = new HashMap();
			addTypeSpecsToMap(systemConfigNode, typeSpecs, locale);
			addTypeSpecsToMap(systemExtensionConfigNode, typeSpecs, locale);
			// Boolean.getBoolean is true only when the system property is "true", ignoring case.
			// Customer specs load last, so they merge over both earlier sets.
			if (Boolean.getBoolean("com.garderen.enableConsoleExtensions"))
				addTypeSpecsToMap(customerExtensionConfigNode, typeSpecs, locale);

			// Put the typedefs in the registry
			localizedTypeSpecs.put(locale.toString(), typeSpecs);

			// Resolve inheritance once for each type
			HashSet inheritance = (HashSet) localizedInheritance.get(locale
					.toString());
			if (inheritance == null)
				inheritance = new HashSet();

			// This loop runs only after the map was stored for the locale. applyInheritance finds
			// bases through get(), which re-enters load and must find the map already present. Its
			// puts replace values under existing keys, which is not a structural change to the
			// map.
			boolean resolved = false;
			try {
				for (Iterator it = typeSpecs.values().iterator(); it.hasNext();) {
					ServiceProviderAssetTypeSpecification typeSpec = (ServiceProviderAssetTypeSpecification) it
							.next();
					applyInheritance(typeSpec, inheritance, locale);
				}
				resolved = true;
			} finally {
				if (!resolved)
					localizedTypeSpecs.remove(locale.toString());
			}

			// Put the record of inheritance resolution in the registry
			localizedInheritance.put(locale.toString(), inheritance);
		}
	}

	/**
	 * Apply inheritance according to the baseTypeName of the type. If anything
	 * goes wrong during this process, throw an exception indicating how things
	 * failed.
	 * 
	 * @param typeSpec
	 *            The type specification to apply inheritance for.
	 */
	private synchronized void applyInheritance(
			ServiceProviderAssetTypeSpecification typeSpec,
			HashSet inheritance, Locale locale) throws SPFException {

		// The set stops a type from being merged twice. Without it, a base reached both directly
		// and through a derived type would get its parent's settings applied again.
		if (!inheritance.contains(typeSpec.getTypeName())) {
			String baseName = typeSpec.getBaseTypeName();

			// A null or empty base name skips the merge; any other name must resolve to a spec, or
			// loading fails.
			if ((baseName != null) && (baseName.length() > 0)) {
				ServiceProviderAssetTypeSpecification baseSpec = get(baseName,
						locale);
				if (baseSpec == null) {
					throw SPFException
							.getOne(SPFErrorCode.FATAL_ERROR,
									this,
									ServiceProviderRegistryMsg
											.getMsgObject(
													"3",
													new String[] {
															typeSpec
																	.getTypeName(),
															baseName }), null);
				}
				// Resolve base first
				applyInheritance(baseSpec, inheritance, locale);

				// Re-obtain the base type spec for modification
				baseSpec = get(baseName, locale);

				// baseSpec is re-read because resolving it replaced its map entry with the merged
				// spec. The earlier reference lacks the settings inherited from above.
				ServiceProviderAssetTypeSpecification inheritedSpec = ServiceProviderAssetTypeSpecification
						.mergeSpecs(baseSpec, typeSpec);

				HashMap typeSpecs = (HashMap) localizedTypeSpecs.get(locale
						.toString());
				typeSpecs.put(inheritedSpec.getTypeName(), inheritedSpec);
				localizedTypeSpecs.put(locale.toString(), typeSpecs);
			}
			// Marked only after merging. Types with no base are marked too.
			inheritance.add(typeSpec.getTypeName());
		}
	}

	/**
	 * Clear out the contents of the registry so they'll be reloaded in the
	 * next call to load.
	 */
	public synchronized void refresh() {
		// Each locale is reloaded lazily on its next lookup. The maps are replaced rather than
		// cleared, so maps handed out earlier keep their old contents.
		systemConfigNode = null;
		systemExtensionConfigNode = null;
		customerExtensionConfigNode = null;
		localizedTypeSpecs = new HashMap();
		localizedInheritance = new HashMap();
	}
}
