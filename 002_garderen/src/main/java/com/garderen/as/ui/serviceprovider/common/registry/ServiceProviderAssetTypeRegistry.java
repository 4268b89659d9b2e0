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
 * Eagerly created singleton that caches merged type specifications per locale. The cache is keyed
 * by Locale.toString(), and each locale loads on first use.
 */
public class ServiceProviderAssetTypeRegistry {
   private static ServiceProviderAssetTypeRegistry registry = new ServiceProviderAssetTypeRegistry();
   private IConfigNode systemConfigNode; // stores registry information packaged with product
   private IConfigNode systemExtensionConfigNode; // stores system extension type specs
   private IConfigNode customerExtensionConfigNode; // stores information added by customer for
   // extension types

   // keys localized type specifications by locale
   private HashMap localizedTypeSpecs = new HashMap();

   // keys localized inheritance by locale
   private HashMap localizedInheritance = new HashMap();

   private ServiceProviderAssetTypeRegistry() {
      // no default instantiation
   }

   /**
    * Return the singleton instance of this registry
    */
   public static ServiceProviderAssetTypeRegistry getInstance() {
      return registry;
   }

   /**
    * Returns the type specifications for the specified locale. The HashMap associated with the
    * specified locale is keyed by the type names of the type specifications it contains. The values
    * are the type specifications associated with the type names.
    * 
    * @param locale
    *           The locale for the type specs.
    * @return A HashMap with possible keys of type names and values of type specs associated with
    *         the specified locale.
    * @throws SPFException
    */
   public synchronized HashMap getTypeSpecifications(Locale locale) throws SPFException {
      // Loads only on the first request for a locale. The map returned is the cached one, not a
      // copy.
      load(locale);
      return (HashMap) localizedTypeSpecs.get(locale.toString());
   }

   /**
    * Returns whether the specified type has the specified type in its inheritance hierarchy.
    * 
    * @param typeName
    *           The type name whose inheritance is in question.
    * @param ancestorTypeName
    *           The ancestor type.
    * @param locale
    *           The locale for the type specs.
    * @return True if ancestor name is in the inheritance hierarchy for type name; false otherwise.
    * @throws SPFException
    */
   public boolean isAncestorType(String typeName, String ancestorTypeName, Locale locale) throws SPFException {
      boolean ret = false;
      ServiceProviderAssetTypeSpecification spats = get(typeName, locale);

      if (spats != null) {
         String baseTypeName = spats.getBaseTypeName();
         // An empty base name ends the chain just as null does.
         if ((baseTypeName != null) && (baseTypeName.length() > 0)) {
            if (baseTypeName.equals(ancestorTypeName)) {
               ret = true;
            } else {
               // Walks the base chain one level per call, so indirect ancestors count as well.
               ret = isAncestorType(baseTypeName, ancestorTypeName, locale);
            }
         }
      }

      return ret;
   }

   /**
    * Returns ancestors nearest first. If C has base B and B has base A, the result for C is [B,
    * A]. The list is empty when the type is unknown or has no base.
    */
   public ArrayList getAncestors(String typeName, Locale locale) throws SPFException {
      ArrayList results = new ArrayList();
      getAncestors(results, typeName, locale);
      return results;
   }

   private void getAncestors(ArrayList results, String typeName, Locale locale) throws SPFException {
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
    * Returns the service provider asset type specification based on the specified type for the
    * specified locale.
    * 
    * @param typeName
    *           The type name of the type spec being retrieved.
    * @param locale
    *           The locale for the type spec.
    * @return The type spec for the specified type or null if no such type spec exists.
    * @throws SPFException
    */
   public ServiceProviderAssetTypeSpecification get(String typeName, Locale locale) throws SPFException {
      return (ServiceProviderAssetTypeSpecification) getTypeSpecifications(locale).get(typeName);
   }

   /**
    * Adds the type specifications found in the specified node to the specified HashMap. Node
    * contains properties keyed by type names; specifications are in XML format for each property.
    * The HashMap is keyed by type names and values are type specifications.
    * 
    * @param node
    *           The node containing type specs to be added to the HashMap.
    * @param typeSpecs
    *           The hashmap to which the type specs should be added.
    * @param locale
    *           The locale for the type specs.
    * @throws SPFException
    */
   private void addTypeSpecsToMap(IConfigNode node,
         HashMap typeSpecs,
         Locale locale) throws SPFException {
      if (node == null) {
         return;
      }

      String[] typeNames = node.getPropertyNames();
      // Each property holds one spec as XML. If a spec's type name is already in the map, it is
      // merged as mergeSpecs(old, new), so later nodes layer onto earlier ones.
      for (int i = 0; i < typeNames.length; i++) {
         try {
            ServiceProviderAssetTypeSpecification typeSpec = ServiceProviderAssetTypeSpecification.fromXMLString(node.getProperty(typeNames[i]),
                  locale);
            ServiceProviderAssetTypeSpecification oldSpec = (ServiceProviderAssetTypeSpecification) typeSpecs.remove(typeSpec.getTypeName());
            if (oldSpec != null) {
               ServiceProviderAssetTypeSpecification mergedSpec = ServiceProviderAssetTypeSpecification.mergeSpecs(oldSpec, typeSpec);
               typeSpecs.put(mergedSpec.getTypeName(), mergedSpec);
            } else {
               typeSpecs.put(typeSpec.getTypeName(), typeSpec);
            }
         } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, SpfMsg.getMsgObject("55"),
                  e);
         }
      }
   }

   /**
    * Loads the type specifications from the system, system extension, and customer extension config
    * nodes for the specified locale.
    * 
    * @param locale
    *           The locale for the type specs.
    * @throws SPFException
    */
   private synchronized void load(Locale locale) throws SPFException {
      HashMap typeSpecs = (HashMap) localizedTypeSpecs.get(locale.toString());

      // Done once per locale. A failed load caches nothing, so the next call tries again.
      if (typeSpecs == null) {
         try {
            systemConfigNode = ConfigFactory.create().getChild(getClass().getName());
            systemExtensionConfigNode = ConfigFactory.create().getChild("TYPE_SPEC_SYSTEM_EXTENSIONS");
            customerExtensionConfigNode = ConfigFactory.create().getChild("TYPE_SPEC_CUSTOMER_EXTENSIONS");

            // All three config nodes must exist; a missing one is fatal.
            if ((systemConfigNode == null) || (systemExtensionConfigNode == null)
                  || (customerExtensionConfigNode == null)) {
               throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                     ServiceProviderRegistryMsg.getMsgObject("2"), null);
            }
         } catch (ApplicationException e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                  ServiceProviderRegistryMsg.getMsgObject("2"), e);
         }

         typeSpecs = new HashMap();

         // Order matters: system specs first, then system extensions, then customer extensions,
         // each merged onto what came before.
         addTypeSpecsToMap(systemConfigNode, typeSpecs, locale);
         addTypeSpecsToMap(systemExtensionConfigNode, typeSpecs, locale);
         addTypeSpecsToMap(customerExtensionConfigNode, typeSpecs, locale);

         // Cached before inheritance is applied because applyInheritance calls get(), which
         // re-enters load(). Without this entry, that call would start another load of the same
         // locale.
         localizedTypeSpecs.put(locale.toString(), typeSpecs);

         HashSet inheritance = (HashSet) localizedInheritance.get(locale.toString());
         if (inheritance == null)
            inheritance = new HashSet();

         // Apply inheritance
         boolean applied = false;
         try {
            Iterator it = typeSpecs.values().iterator();
            while (it.hasNext()) {
               ServiceProviderAssetTypeSpecification typeSpec = (ServiceProviderAssetTypeSpecification) it.next();
               applyInheritance(typeSpec, inheritance, locale);
            }
            applied = true;
         } finally {
            if (!applied) {
               localizedTypeSpecs.remove(locale.toString());
            }
         }

         localizedInheritance.put(locale.toString(), inheritance);
      }
   }

   /**
    * Applies the inheritance for each configuration node type spec based on the base type specified
    * in the node type spec. Loads the specified spec's base first, merges with the
    * specified spec, and places the new type spec in the HashMap. If a spec is not associated with
    * a base type, no inheritance is applied.
    * 
    * @param typeSpec
    *           The type spec for which inheritance should be attempted.
    * @param inheritance
    *           The set of types that have already been merged (don't repeat).
    * @param locale
    *           The locale for the type specs.
    * @throws SPFException
    */
   private synchronized void applyInheritance(ServiceProviderAssetTypeSpecification typeSpec,
         HashSet inheritance,
         Locale locale) throws SPFException {
      // The set records types already merged, so each is resolved once even when reached both
      // directly and as a base.
      if (!inheritance.contains(typeSpec.getTypeName())) {
         String baseName = typeSpec.getBaseTypeName();

         if ((baseName != null) && (baseName.length() > 0)) {
            ServiceProviderAssetTypeSpecification baseSpec = get(baseName, locale);

            if (baseSpec == null) {
               throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                     ServiceProviderRegistryMsg.getMsgObject("3", new String[] { typeSpec.getTypeName(), baseName }),
                     null);
            }

            // The base is resolved first so that its own ancestors are folded in before it is
            // merged into this spec.
            applyInheritance(baseSpec, inheritance, locale); // ensure baseSpec is merged

            // Fetched again because the call above may have replaced the base entry with its
            // merged form.
            baseSpec = get(baseName, locale); // reload new merged baseSpec

            ServiceProviderAssetTypeSpecification inheritedSpec = ServiceProviderAssetTypeSpecification.mergeSpecs(baseSpec,
                  typeSpec);

            HashMap typeSpecs = (HashMap) localizedTypeSpecs.get(locale.toString());
            typeSpecs.put(inheritedSpec.getTypeName(), inheritedSpec);
            localizedTypeSpecs.put(locale.toString(), typeSpecs);

         }

         inheritance.add(typeSpec.getTypeName());
      }
   }

   /**
    * Clears internal type spec registry structures that will cause
    * {@link ServiceProviderAssetTypeRegistry#getTypeSpecifications(Locale)} to reload its
    * information.
    */
   public synchronized void refresh() {
      // New maps are created rather than cleared, so maps already returned by
      // getTypeSpecifications keep their contents. The next lookup for any locale reloads from
      // config.
      systemConfigNode = null;
      systemExtensionConfigNode = null;
      customerExtensionConfigNode = null;
      localizedTypeSpecs = new HashMap();
      localizedInheritance = new HashMap();
   }

}
