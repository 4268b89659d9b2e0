package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is the base class for entities in AS that provide some level of 
 * productivity enhancement for AuthorNow users.  A productivity feature is
 * essentially a saved search or a shortcut to a content object.  See
 * {@link QuickAction} for an example class that extends this feature.
 */
public abstract class ProductivityFeature implements Serializable {

   //============================================================================
   //
   // PUBLIC CONSTANTS
   //
   //============================================================================

   private static final long serialVersionUID = 8794547950800540136L;

   private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeature.class);
   
   /** The generic type attribute name. */
   public static final String TYPE_ATTRIBUTE    = "type";
   /** The generic id attribute name. */
   public static final String ID_ATTRIBUTE      = "id";
   /** The generic name attribute name. */
   public static final String NAME_ATTRIBUTE    = "name";
   /** The generic owner attribute name. */
   public static final String OWNER_ATTRIBUTE   = "owner";
   /** The generic shared attribute name. */
   public static final String SHARED_ATTRIBUTE  = "shared";
   /** The generic onWelcome attribute name. */
   public static final String ONWELCOME_ATTRIBUTE  = "onWelcome";
   
   //============================================================================
   //
   // ENUM : FeatureType
   //
   //============================================================================

   /**
    * Used to enumerate all the individual features.  If you define a new 
    * feature you must also define a new FeatureType.
    */
   public enum FeatureType {

      /**
       * The lowercase string is what get() and toString() use and what toAttributeMap writes as
       * "type". The ops calls are given name() instead, such as "QUICKACTION". Renaming a constant
       * and changing its string therefore affect different consumers.
       */
      QUICKACTION("quickaction"),
      SAVEDSEARCH("search"),
      SAVEDFILTER("filter"),
      SHORTCUT("shortcut");

      private String typeStr_;
      private static Map<String, FeatureType> map_= new HashMap<String, FeatureType>();
      static {
         for (FeatureType type : EnumSet.allOf(FeatureType.class)) {
            map_.put(type.typeStr_, type);
         }
      }
      
      FeatureType(String typeStr) {
         this.typeStr_ = typeStr;
      }

      /**
       * Returns null for an unknown or null string. There is no case folding, so "QuickAction"
       * does not match.
       */
      public static FeatureType get(String typeStr) {
         return map_.get(typeStr);
      }
      
      /**
       * Returns the lowercase string, not the constant name, so toString() and name() cannot be
       * swapped at call sites.
       */
      public String toString() {
         return typeStr_;
      }
   }

   //============================================================================
   //
   // MEMBERS
   //
   //============================================================================

   private VCMGUID id;
   private String name;
   private String owner;
   /**
    * A newly built feature is neither shared nor on the welcome page until it is set.
    */
   private boolean shared = false;
   private boolean onWelcome = false;

   //============================================================================
   //
   // CONSTRUCTORS
   //
   //============================================================================

   /**
    * Protected to allow subclasses to provide accessible constructors.
    */
   protected ProductivityFeature() {
      // This gives a freshly generated id, with the owner taken from the authorization layer. The
      // catch also takes runtime exceptions, so a null current user comes out as a
      // VgnRuntimeException wrapped inside another one. Name is left unset, so commit() fails
      // validation until setName is called.
      try {
         setId(new VCMGUID(VCMGUID.generateString()));
         setOwner(getCurrentUser());
      } catch (Exception e) {
         throw new VgnRuntimeException(e);
      }
   }

   /**
    * Protected to allow subclasses to provide accessible constructors.
    * @param id the id of the productivity feature
    * @param owner the username of the owner of the productivity feature
    */
   protected ProductivityFeature(String id, String owner) {
      // The id string must be accepted by VCMGUID. A null owner is rejected through notNull.
      // Either failure is wrapped in VgnRuntimeException, and name is again left unset.
      try {
         setId(new VCMGUID(id));
         setOwner(owner);
      } catch (Exception e) {
         throw new VgnRuntimeException(e);
      }
   }

   //============================================================================
   //
   // ABSTRACT MEMBERS
   //
   //============================================================================

   /**
    * All subclasses must be convertible to a FeatureType.
    * @return the FeatureType corresponding to the subclass.
    */
   public abstract FeatureType getType();

   //============================================================================
   //
   // PUBLIC METHODS
   //
   //============================================================================

   /**
    * Sets the unique identifier for this feature.
    * 
    * @param id the new GUID id of this feature
    */
   protected void setId(VCMGUID id) {
      // A null id is rejected with an unchecked exception, so getId() never returns null after
      // construction.
      this.id = notNull(id, ID_ATTRIBUTE);
   }

   /**
    * Returns the unique identifier for this feature.
    * @return the unique identifier for this feature.
    */
   public VCMGUID getId() {
      return id;
   }

   /**
    * Sets the name of the product feature.
    * @param name the new name of this feature.
    */
   public void setName(String name) {
      this.name = notNull(name, NAME_ATTRIBUTE);
   }

   /**
    * Returns the name of this feature.
    * @return the name of this feature.
    */
   public String getName() {
      return name;
   }
   
   /** 
    * Sets the owner of this feature.  Once set, the owner can only be 
    * changed through {@link #resetOwner(String)} by a user with VCM 
    * administrator capability.
    */
   protected void setOwner(String owner) {
      // No capability check is made here. Only the constructors call it, and later changes must go
      // through resetOwner.
      this.owner = notNull(owner, OWNER_ATTRIBUTE);
   }
   /**
    * Resets the owner of this feature.  The current user that is seeking to 
    * perform this action MUST have VCM administrator capability.
    * <p>
    * This method does not check for uniqueness of the feature name with 
    * an owner.
    * 
    * @param owner the new owner of this feature
    * @throws AuthorizationException if the user does not have the proper
    * permissions to reset the owner of the Productivity Feature
    */
   public void resetOwner(String owner) throws AuthorizationException {
      // The capability check runs before the null check. A non-admin therefore gets
      // AuthorizationException even for a null owner, while an admin passing null gets
      // VgnRuntimeException.
      if (ProductivityFeature.isVcmAdmin()) {
         this.owner = notNull(owner, OWNER_ATTRIBUTE); 
      } else {
         MsgObject msg = ServerCommonAuthMsg.getMsgObject("3");
         throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProductivityFeature.class, msg);
      } 
   }

   /**
    * Returns the owner of this feature.
    * @return the owner of this feature.
    */
   public String getOwner() {
      return owner;
   }

   /**
    * Sets the value of the onWelcome property for the Productivity Feature.
    * 
    * @param onWelcome New value of the onWelcome property.
    */
   public void setOnWelcome(boolean onWelcome) {
      this.onWelcome = onWelcome;
   }

   /** 
    * Retrieves the value of the onWelcome property for the Productivity Feature.
    * 
    * @return value of the onWelcome property
    */
   public boolean isOnWelcome() {
      return this.onWelcome;
   }

   /**
    * Sets the value of the shared property for the Productivity Feature.
    * 
    * @param shared New value of the shared property.
    */
   public void setShared(boolean shared) {
      this.shared = shared;
   }

   /**
    * Retrieves the value of the shared property for the Productivity Feature.
    * 
    * @return value of the shared property
    */
   public boolean isShared() {
      return this.shared;
   }
   
   /**
    * Validates this object and commits any changes to it.
    */
   public void commit() throws AuthorizationException, ValidationException, ApplicationException {

      // The guard keeps the message, and the getType() call, from being built when debug is off.
      if (log.isDebugEnabled()) {
         log.debug("Committing productivity feature: " + getType().name() + "(" + id + ")");
      }

      // Validation must come first so that no feature with a null id, name or owner, or a
      // subclass's extra required fields, reaches the ops commit. Subclasses widen validate(), not
      // commit().
      validate();
      getOps().commit(this);
   }

   /**
    * Deletes this object.
    */
   public void delete() throws AuthorizationException, ValidationException, ApplicationException {
      
      if (log.isDebugEnabled()) {
         log.debug("Deleting productivity feature: " + getType().name() + "(" + id + ")");
      }

      // Unlike commit, delete does not validate, so a feature that was never named can still be
      // deleted by id.
      getOps().delete(this);
   }

   /**
    * Builds and returns a map containing two elements, one containing the 
    * names of the agents of type ROLE and the other containing the names of 
    * the agents of type GROUP.
    * @return a Map with two elements; one is a List of role names associated 
    * with this productivity feature; and the other is a List of group names 
    * associated with this productivity feature.  If no associations are 
    * found then the map will contain empty lists.
    */
   public Map<AuthzAgent.Type, List<String>> getAssociations() throws AuthorizationException, ValidationException, ApplicationException {

      // Both keys are always present and both lists are mutable. With no agents the caller gets
      // two empty lists, never a missing key.
      Map<AuthzAgent.Type, List<String>> assocs = new HashMap<AuthzAgent.Type, List<String>>();
      List<String> roles = new ArrayList<String>();
      List<String> groups = new ArrayList<String>();      
      assocs.put(AuthzAgent.Type.ROLE, roles);
      assocs.put(AuthzAgent.Type.GROUP, groups);
      
      Set<AuthzAgent> agents = getOps().getAgents(this);
      // Agents that are neither a role nor a group are dropped from the result.
      for (AuthzAgent agent : agents) {
         if (agent.isRole()) {
            roles.add(agent.getName());
         } else if (agent.isGroup()) {
            groups.add(agent.getName());
         }
      }

      return assocs;
   }

   /** 
    * This method associates the Productivity Feature with the given roles and 
    * groups, replacing the previous associations.  In order to add or remove 
    * single roles/groups use the following methods:
    * 
    * <li>ProductivityFeature.addGroup(String)</li>
    * <li>ProductivityFeature.removeGroup(String)</li>
    * <li>ProductivityFeature.addRole(String)</li>
    * <li>ProductivityFeature.removeRole(String)</li>
    * 
    * @param roles The list of roles the Productivity Feature should be 
    * associated with; may be null.
    * @param groups The list of groups the Productivity Feature should be 
    * associated with; may be null.
    * @throws AuthorizationException if the user does not have the necessary
    * permissions to perform this task.
    */
   public void setAssociations(String[] roles, String[] groups) throws AuthorizationException, ValidationException, ApplicationException {

      // Null and empty arrays are treated the same. When both are null or empty, an empty set is
      // passed to setAgents.
      Set<AuthzAgent> agents = new HashSet<AuthzAgent>();
      if (roles != null && roles.length > 0) {
         for (String role : roles) {
            agents.add(AuthzAgent.createAsRole(role));
         }
      }
      if (groups != null && groups.length > 0) {
         for (String group : groups) {
            agents.add(AuthzAgent.createAsGroup(group));
         }
      }

      getOps().setAgents(this, agents);
   }

   /**
    * Associates a group with this productivity feature.
    * 
    * @param groupname value of group name assigned by an authentication
    * driver.
    * @throws AuthorizationException if current user does not have the
    * necessary permissions to modify this productivity feature
    * @throws ApplicationException if any other error occurs.
    */
   public void addGroup(String groupname) throws AuthorizationException, ValidationException, ApplicationException {
      
      if (log.isDebugEnabled()) {
         log.debug("Adding group to productivity feature: " + getType().name() + "(" + id + "), " + groupname);
      }

      addAgent(AuthzAgent.createAsGroup(groupname));
   }
   
   /**
    * Removes group name assigned by an authentication driver from the list of all group names
    * that are associated with this productivity feature.
    * 
    * @param groupname value of the group name (assigned by an authentication driver) 
    * to be removed from this productivity feature
    * 
    * @throws AuthorizationException if the user does not have the necessary 
    * permissions to modify the associations of this feature
    * @throws ApplicationException if any other errors occur.
    */
   public void removeGroup(String groupname) throws AuthorizationException, ValidationException, ApplicationException {
      
      if (log.isDebugEnabled()) {
         log.debug("Removing group from productivity feature: " + getType().name() + "(" + id + "), " + groupname);
      }

      removeAgent(AuthzAgent.createAsGroup(groupname));
   }

   /**
    * Associates a role with this productivity feature.
    * 
    * @param rolename value of role name assigned by an authentication
    * driver.
    * @throws AuthorizationException if current user does not have the
    * necessary permissions to modify this productivity feature
    * @throws ApplicationException if any other error occurs.
    */
   public void addRole(String rolename) throws AuthorizationException, ValidationException, ApplicationException {
      
      if (log.isDebugEnabled()) {
         log.debug("Adding role to productivity feature: " + getType().name() + "(" + id + "), " + rolename);
      }

      addAgent(AuthzAgent.createAsRole(rolename));
   }
   
   /**
    * Removes role name (defined by an authentication driver) from the list of all role names
    * that are associated with this productivity feature.
    * 
    * @param rolename value of the role name (assigned by an 
    * authentication driver) to be removed from this productivity feature
    * 
    * @throws AuthorizationException if the user does not have the necessary 
    * permissions to modify the associations of this feature
    * @throws ApplicationException if any other errors occur.
    */
   public void removeRole(String rolename) throws AuthorizationException, ValidationException, ApplicationException {
      
      if (log.isDebugEnabled()) {
         log.debug("Removing role from productivity feature: " + getType().name() + "(" + id + "), " + rolename);
      }

      removeAgent(AuthzAgent.createAsRole(rolename));
   }

   /**
    * Creates a map of attributes for use by AuthorNow.
    * @return a map of attributes for use by AuthorNow
    */
   public Map<String, Object> toAttributeMap() {

      // Subclasses take this map and add their own keys, so it must stay a fresh, mutable map. The
      // id goes in as its string form, booleans are autoboxed, and name may be null if it was
      // never set.
      Map<String, Object> attributes = new HashMap<String, Object>();
      attributes.put(TYPE_ATTRIBUTE, getType().toString());
      attributes.put(ID_ATTRIBUTE, getId().getId());
      attributes.put(NAME_ATTRIBUTE, getName());
      attributes.put(OWNER_ATTRIBUTE, getOwner());
      attributes.put(SHARED_ATTRIBUTE, isShared());
      attributes.put(ONWELCOME_ATTRIBUTE, isOnWelcome());
      return attributes;
   }

   //============================================================================
   //
   // PUBLIC STATIC
   //
   //============================================================================

   /**
    * Runs garbage collection on all productivity features of all types.
    */
   public static void gc() throws AuthorizationException, ValidationException, ApplicationException {
      getOps().gc();
   }

   /**
    * Used to find a productivity feature by its type and id.
    * @param type the FeatureType of the Productivity Feature
    * @param id ID of the desired Productivity Feature
    * @return the Productivity Feature with the given ID
    */
   public static ProductivityFeature find(FeatureType type, String id) throws AuthorizationException, ValidationException, ApplicationException {

      // Only type is checked here, so a null id is passed through to the ops call.
      validateNotNull(type, "type");
      // The ops lookup is keyed by the enum name(), not the lowercase string.
      return getOps().find(type.name(), id);
   }
   
   //============================================================================
   //
   // PROTECTED MEMBERS
   //
   //============================================================================

   /**
    * Adds an agent to this Productivity Feature.
    * On successful completion of this method the agent will be
    * associated with this feature.
    * 
    * @param agent AuthzAgent to associate with this feature
    * @throws AuthorizationException if current user does not have the
    * necessary permissions to modify this productivity feature
    * @throws ApplicationException if any other error occurs.
    */
   protected void addAgent(AuthzAgent agent) throws AuthorizationException, ValidationException, ApplicationException {
      getOps().addAgent(this, agent);
   }

   /**
    * Removes an agent from this Productivity Feature.  On successful
    * completion of this method the agent will no longer be associated
    * with this feature.
    * 
    * @param agent AuthzAgent to remove from the associations of this feature
    * @throws AuthorizationException if the user does not have the necessary 
    * permissions to modify the associations of this feature.
    * @throws ApplicationException if any other error occurs.
    */
   protected void removeAgent(AuthzAgent agent) throws AuthorizationException, ValidationException, ApplicationException {
      getOps().removeAgent(this, agent);
   }

   /**
    * Used by subclasses to find productivity features corresponding with the 
    * subclass.
    * 
    * @param contentTypeIds a Set of content types ids to constrain productivity 
    * features to; may be null.
    * @return a set of productivity features of a particular type.
    */
   protected static<T extends ProductivityFeature> Set<T> select(FeatureType type, Set<ContentTypeRef> contentTypeIds) throws AuthorizationException, ValidationException, ApplicationException {

      validateNotNull(type, "type");
      // A null contentTypeIds means no content type constraint. The element type T is taken on the
      // caller's word.
      return getOps().select(type.name(), contentTypeIds);
   }

   /**
    * Returns the Productivity Features of the given type that are associated with the given agent.
    * 
    * @param type FeatureType of the productivity features to discover
    * @param agent AuthzAgent with which the features are associated
    * @return set of productivity features associated with the given agent
    * @throws ValidationException if the type or agent is null.
    * @throws ApplicationException if any other error occurs.
    */
   static public<T extends ProductivityFeature> Set<T> findByTypeAndAgent(FeatureType type, AuthzAgent agent) throws AuthorizationException, ValidationException, ApplicationException {

      validateNotNull(type, "type");
      validateNotNull(agent, "agent");
      return getOps().findByTypeAndAgent(type.name(), agent);
   }

   /**
    * Convenience method on this super class so that subclasses and utility
    * functions don't have to repeat their lookup logic.
    * @return the instance of the ProductivityFeatureOps interface
    * to use to access the ejb that can persist and retrieve productivity 
    * feature objects.
    */
   protected static IProductivityFeatureOps getOps() {
      // A new ops instance is fetched from the factory on every call. The checked
      // ApplicationException is rethrown unchecked so the constructors and getters need not
      // declare it.
      try {
         return (IProductivityFeatureOps) OpsFactory.create(IProductivityFeatureOps.class);
      } catch (ApplicationException e) {
         throw new VgnRuntimeException(e);
      }
   }

   /**
    * Util function used to throw a runtime exception if an object is null.
    * @param o the object to validate
    * @return the original object
    * @throws VgnRuntimeException if the object is null
    */
   protected static<T> T notNull(T o, String name) {
      // Returns its argument so setters can check and assign in one expression. It is unchecked,
      // unlike validateNotNull.
      if (o != null) {
         return o;
      } else {
         MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
         throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
      }
   }

   /**
    * Util function used to throw a validation exception if an object is null.
    * @param o the object to validate
    * @return the original object
    * @throws ValidationException if the object is null
    */
   protected static<T> T validateNotNull(T o, String name) throws ValidationException {
      // This is the checked counterpart, used before server calls so that a null reaches the
      // caller as a ValidationException.
      if (o != null) {
         return o;
      } else {
         MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
      }
   }

   /**
    * Performs data validation on all of the attributes of the feature,
    * throwing a ValidationException if an attribute does not meet the attribute
    * requirements.
    * @throws ValidationException if any of the feature's attributes do not 
    * meet the attribute requirements (name is null, id is null, etc.)
    */
   protected void validate() throws ValidationException {
      
      // The checks run in this order, so when several values are null only the first, id then name
      // then owner, is reported.
      validateNotNull(getId(), "id");
      validateNotNull(getName(), "name");
      validateNotNull(getOwner(), "owner");
   }

   /**
    * Two features are equal if they have the same id.
    */
   @Override
   public boolean equals(Object that) {
      // Only the id is compared. Two features of different subclasses with the same id are
      // therefore equal.
      if (that == null) return false;
      if (! (that instanceof ProductivityFeature)) return false;
      if (((ProductivityFeature) that).getId().equals(this.getId())) return true;
      return false;
   }

   @Override
   public int hashCode() {
      return getId().hashCode();
   }
   
   protected static String getCurrentUser() {
      try {
         return ConfigUtil.getAuthzOps().getCurrentUser();
      } 
      catch (Exception e) {
         throw new VgnRuntimeException(e); 
      }
   }
   
   private static final Capability[] vcmAdminCapabilities = new Capability[] {new Capability("VCM", "ADMINISTRATOR")};
   
   private static boolean isVcmAdmin() {
      try {
         // Any failure to reach the authorization layer is rethrown unchecked rather than treated
         // as "not an admin".
         return ConfigUtil.getAuthzOps().hasCapabilities(vcmAdminCapabilities).isOk();
      } 
      catch (Exception e) {
         throw new VgnRuntimeException(e); 
      }
   }
   
   /**
    * Both the name and the flag are passed to the ops layer, together with the caller's data map.
    * Only type and name are checked for null.
    */
   public static boolean exists(FeatureType type, String featureName, boolean isUniqueForCurrentUser, Map<String, Object> data) throws ApplicationException, AuthorizationException, ValidationException {
      validateNotNull(type, "type");
      validateNotNull(featureName, "name");
      
      return getOps().exists(type.name(), featureName, isUniqueForCurrentUser, data);
   }
   
   public static boolean exists(FeatureType type, String id) throws ApplicationException, AuthorizationException, ValidationException {
      // Only id is checked here, and the type is sent by name().
      validateNotNull(id, "id");
      
      return getOps().exists(type.name(), id);
   }
}
