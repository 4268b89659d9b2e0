package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.as.server.pluggable.search.ISearchFactory;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.SearchMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Solr implementation of the <code>ISearchFactory</code> interface.
 * <p>
 * This factory obtains the <code>ISearchAdmin</code>, <code>ISearchIndex</code> and
 * <code>ISearchQuery</code> objects for Solr.
 *
 * @see ISearchAdmin
 * @see ISearchQuery
 * @see SearchProperties
 */
public class SolrFactory implements ISearchFactory {
   /**
    * Returns a Solr properties object.
    *
    * @return a Solr properties object.
    * @throws AuthorizationException if the caller to <code>getSearchProperties()</code> is not authorized to perform this action.
    * @throws ValidationException if any of the <code>properties</code> have invalid values.
    * @throws ApplicationException if an application error occurs.
    */
   @Override
   public SolrProperties getSearchProperties() throws AuthorizationException, ValidationException, ApplicationException {
      // A new properties object is built on every call from the configured properties.
      return new SolrProperties(getProperties());
   }

   /**
    * In-memory cache of <code>ISearchAdmin</code> objects.
    */
   private Map<SolrProperties, ISearchAdmin> admin = new HashMap<SolrProperties, ISearchAdmin>();
   /**
    * Cache hits depend on SolrProperties equality and hashing. A bag converted by validate is a
    * new object each call, so a hit needs equal values rather than the same instance.
    */
   @Override
   public ISearchAdmin getSearchAdmin(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
      // Validate the search properties.
      SolrProperties otp = validate(properties);

      // If the object exists in the cache, use it.
      if (admin.containsKey(otp)) {
         return admin.get(otp);
      }

      // Create a new instance.
      SolrAdmin instance = new SolrAdmin(otp);

      // Only objects that are cacheable should be added.
      if (instance.isCacheable()) {
         // Instances that are not cacheable are built anew on every call and never stored.
         admin.put(otp, instance);
      }

      return instance;
   }

   /**
    * In-memory cache of <code>ISearchIndex</code> objects.
    */
   private Map<SolrProperties, ISearchIndex> index = new HashMap<SolrProperties, ISearchIndex>();
   /**
    * Same caching rules as getSearchAdmin, in a separate map, so an admin, index and query object
    * can exist for one key.
    */
   @Override
   public ISearchIndex getSearchIndex(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
      // Validate the search properties.
      SolrProperties otp = validate(properties);

      // If the object exists in the cache, use it.
      if (index.containsKey(otp)) {
         return index.get(otp);
      }

      // Create a new instance.
      SolrIndex instance = new SolrIndex(otp);

      // Only objects that are cacheable should be added.
      if (instance.isCacheable()) {
         index.put(otp, instance);
      }

      return instance;
   }

   /**
    * In-memory cache of <code>ISearchQuery</code> objects.
    */
   private Map<SolrProperties, ISearchQuery> query = new HashMap<SolrProperties, ISearchQuery>();
   /**
    * Same caching rules as getSearchAdmin, kept in its own map.
    */
   @Override
   public ISearchQuery getSearchQuery(SearchProperties properties) throws AuthorizationException, ValidationException, ApplicationException {
      // Validate the search properties.
      SolrProperties otp = validate(properties);

      // If the object exists in the cache, use it.
      if (query.containsKey(otp)) {
         return query.get(otp);
      }

      // Create a new instance.
      SolrQuery instance = new SolrQuery(otp);

      // Only objects that are cacheable should be added.
      if (instance.isCacheable()) {
         query.put(otp, instance);
      }

      return instance;
   }

   /**
    * Gets the search properties from the configuration.
    *
    * @return The search properties from the configuration.
    */
   protected Properties getProperties() {
      try {
         // Get the AS component.
         AppSvcsComponent asComponent = ConfigUtil.getASComponent();
         // When search is not configured, a ConfigRuntimeException is thrown rather than returning
         // empty properties.
         if (asComponent.isSearchConfigured()) {
            // Search is configured, return the search properties.
            Properties properties = asComponent.getPluggableComponent().getSearchComponent().getProperties();
            return properties;
         }
         else {
            // Search is not configured. Throw a ConfigRuntimeException.
            throw ConfigRuntimeException.getOne(SearchMsg.getMsgObject("2"));
         }
      }
      catch(ConfigException e) {
         // The checked ConfigException is wrapped, so this method declares no exception.
         throw ConfigRuntimeException.getOne(e);
      }
   }

   /**
    * Validates the search properties.
    *
    * @param properties the property bag for search configuration information.
    * @throws ValidationException if the properties are invalid in any way.
    */
   protected SolrProperties validate(SearchProperties properties) throws ValidationException {
      // A null bag fails with an unchecked ConfigRuntimeException, not the declared
      // ValidationException.
      if (properties == null) {
         // The property bag is null.
         MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
         throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
      }

        // A SolrProperties bag is returned as is, so that same object becomes the cache key in the
        // getters above.
        if (properties instanceof SolrProperties) {
            // The property bag is already a Solr implementation.
            return (SolrProperties)properties;
      }

        // The property bag is a custom implementation; convert it.
        return new SolrProperties(properties);
    }

    /**
     * The <code>log</code> instance.
     */
    private static final Category log = Category.getInstance(SolrFactory.class);
}
// end of class SolrFactory
