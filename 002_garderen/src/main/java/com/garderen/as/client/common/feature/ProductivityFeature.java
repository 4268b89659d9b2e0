/*
 * Base type for user-owned productivity features such as quick actions, saved searches and
 * shortcuts, each with a GUID id, a name, an owner and two flags. Storage, lookup and the role and
 * group associations are all delegated to an operations bean that getOps obtains on each call. One
 * constructor generates a new id and takes the current user as owner, while the other rebuilds a
 * feature from a stored id and owner. commit validates the feature before passing it on, and
 * equality and hashing use only the id.
 */
package com.garderen.as.client.common.feature;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOps;
import com.garderen.as.client.ejb.IProductivityFeatureOpsLocal;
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

import javax.ejb.EJB;

public abstract class ProductivityFeature implements Serializable
{
  private static final long serialVersionUID = 8794547950800540136L;

  private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeature.class);

  /**
   * These constants equal the keys that toAttributeMap writes.
   */
  public static final String TYPE_ATTRIBUTE = "type";
  public static final String ID_ATTRIBUTE = "id";
  public static final String NAME_ATTRIBUTE = "name";
  public static final String OWNER_ATTRIBUTE = "owner";
  public static final String SHARED_ATTRIBUTE = "shared";
  public static final String ONWELCOME_ATTRIBUTE = "onWelcome";

  /**
   * Each constant carries a lowercase type string that toString returns and get maps back to the
   * constant. For example, get("search") gives SAVEDSEARCH, while get("SAVEDSEARCH") gives null
   * because the lookup uses the type string, not the constant name.
   */
  public static enum FeatureType {
    QUICKACTION("quickaction"), SAVEDSEARCH("search"), SHORTCUT("shortcut");

    private String typeStr_;
    private static Map<String, FeatureType> map_ = new HashMap();

    static {
      // The static block runs after all three constants exist, so map_ holds every type string.
      for (FeatureType featureType : EnumSet.allOf(FeatureType.class))
        map_.put(featureType.typeStr_, featureType);
    }

    private FeatureType(String typeStr)
    {
      this.typeStr_ = typeStr;
    }

    public static FeatureType get(String typeStr)
    {
      return (FeatureType)map_.get(typeStr);
    }

    public String toString()
    {
      return this.typeStr_;
    }
  }

  private VCMGUID id;
  private String name;
  private String owner;
  private boolean shared = false;

  private boolean onWelcome = false;

  /**
   * Creates a feature with a fresh random id owned by the current user. Any failure, including a
   * null user rejected by setOwner, becomes a VgnRuntimeException.
   */
  protected ProductivityFeature()
  {
    try
    {
      setId(new VCMGUID(VCMGUID.generateString()));

      setOwner(getCurrentUser());
    }
    catch (Exception e)
    {
      throw new VgnRuntimeException(e);
    }
  }

  /**
   * Rebuilds a feature from a stored id and owner. A null owner or a failing VCMGUID construction
   * is wrapped in a VgnRuntimeException.
   */
  protected ProductivityFeature(String id, String owner)
  {
    try
    {
      setId(new VCMGUID(id));
      setOwner(owner);
    }
    catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  public abstract FeatureType getType();

  protected void setId(VCMGUID id)
  {
    // notNull makes a null id fail immediately with an unchecked INVALID_PARAMETER exception.
    this.id = ((VCMGUID)notNull(id, "id"));
  }

  public VCMGUID getId() {
    return this.id;
  }

  public void setName(String name) {
    // Name has no default, so it stays null until set. This is why validate checks it before
    // commit.
    this.name = ((String)notNull(name, "name"));
  }

  public String getName() {
    return this.name;
  }

  protected void setOwner(String name) {
    this.owner = ((String)notNull(name, "owner"));
  }

  /**
   * Unlike the protected setOwner, this public path requires the VCM ADMINISTRATOR capability and
   * throws AuthorizationException for anyone else.
   */
  public void resetOwner(String name)
    throws AuthorizationException
  {
    if (isVcmAdmin()) {
      this.owner = ((String)notNull(name, "owner"));
    } else {
      MsgObject msg = ServerCommonAuthMsg.getMsgObject("3");
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProductivityFeature.class, msg);
    }
  }

  public String getOwner()
  {
    return this.owner;
  }

  public void setOnWelcome(boolean flag) {
    this.onWelcome = flag;
  }

  public boolean isOnWelcome() {
    return this.onWelcome;
  }

  public void setShared(boolean flag) {
    this.shared = flag;
  }

  public boolean isShared() {
    return this.shared;
  }

  public void commit()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Committing productivity feature: " + getType().name() + "(" + this.id + ")");
    }

    // Validation runs first, so the operations bean is never handed a feature missing its id, name
    // or owner.
    validate();

    getOps().commit(this);
  }

  public void delete()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Deleting productivity feature: " + getType().name() + "(" + this.id + ")");
    }

    getOps().delete(this);
  }

  /**
   * The map always contains both a ROLE key and a GROUP key, even when the lists are empty. Agents
   * that are neither roles nor groups are left out.
   */
  public Map<AuthzAgent.Type, List<String>> getAssociations()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    Map assocs = new HashMap();
    List roles = new ArrayList();
    List groups = new ArrayList();
    assocs.put(AuthzAgent.Type.ROLE, roles);
    assocs.put(AuthzAgent.Type.GROUP, groups);

    Set<AuthzAgent> agents = getOps().getAgents(this);
    for (AuthzAgent agent : agents)
      if (agent.isRole())
        roles.add(agent.getName());
      else if (agent.isGroup()) {
        groups.add(agent.getName());
      }

    return assocs;
  }

  /**
   * Null or empty arrays add nothing, so calling it with both arrays null passes an empty set.
   * Roles and groups go to setAgents together in one call.
   */
  public void setAssociations(String[] roles, String[] groups)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    Set agents = new HashSet();

    if ((roles != null) && (roles.length > 0)) {
      for (String role : roles) {
        agents.add(AuthzAgent.createAsRole(role));
      }
    }

    if ((groups != null) && (groups.length > 0)) {
      for (String group : groups) {
        agents.add(AuthzAgent.createAsGroup(group));
      }
    }

    getOps().setAgents(this, agents);
  }

  public void addGroup(String groupname)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Adding group to productivity feature: " + getType().name() + "(" + this.id + "), " + groupname);
    }

    // Group and role changes wrap the plain name in an AuthzAgent of the matching kind and
    // delegate to addAgent or removeAgent.
    addAgent(AuthzAgent.createAsGroup(groupname));
  }

  public void removeGroup(String groupname)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Removing group from productivity feature: " + getType().name() + "(" + this.id + "), " + groupname);
    }

    removeAgent(AuthzAgent.createAsGroup(groupname));
  }

  public void addRole(String rolename)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Adding role to productivity feature: " + getType().name() + "(" + this.id + "), " + rolename);
    }

    addAgent(AuthzAgent.createAsRole(rolename));
  }

  public void removeRole(String rolename)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Removing role from productivity feature: " + getType().name() + "(" + this.id + "), " + rolename);
    }

    removeAgent(AuthzAgent.createAsRole(rolename));
  }

  /**
   * type uses the lowercase type string, id uses the GUID's string, and the flags are boxed. A
   * shared shortcut, for example, gives "type" -> "shortcut" and "shared" -> TRUE. name is null if
   * setName was never called.
   */
  public Map<String, Object> toAttributeMap()
  {
    Map attributes = new HashMap();
    attributes.put("type", getType().toString());
    attributes.put("id", getId().getId());
    attributes.put("name", getName());
    attributes.put("owner", getOwner());
    attributes.put("shared", Boolean.valueOf(isShared()));
    attributes.put("onWelcome", Boolean.valueOf(isOnWelcome()));

    return attributes;
  }

  public static void gc()
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps().gc();
  }

  /**
   * The type's constant name, such as "SHORTCUT", is passed to the operations bean, not its
   * lowercase string. The id itself is not checked here.
   */
  public static ProductivityFeature find(FeatureType type, String id)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotNull(type, "type");

    return (ProductivityFeature)getOps().find(type.name(), id);
  }

  protected void addAgent(AuthzAgent agent)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps().addAgent(this, agent);
  }

  protected void removeAgent(AuthzAgent agent)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    getOps().removeAgent(this, agent);
  }

  /**
   * The type must be non-null, and the content type id set is passed through as given.
   */
  protected static <T extends ProductivityFeature> Set<T> select(FeatureType type, Set<ContentTypeRef> contentTypeIds)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotNull(type, "type");

    return getOps().select(type.name(), contentTypeIds);
  }

  public static <T extends ProductivityFeature> Set<T> findByTypeAndAgent(FeatureType type, AuthzAgent agent)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotNull(type, "type");

    validateNotNull(agent, "agent");

    return getOps().findByTypeAndAgent(type.name(), agent);
  }

  /**
   * A new helper is created on each call. When its injected field holds no bean, getBean falls
   * back to OpsFactory.create, and an ApplicationException from that becomes unchecked.
   */
  protected static IProductivityFeatureOps getOps()
  {
    try
    {
      return new ProductivityFeatureOpsBeanHelper().getBean();
    } catch (ApplicationException e) {
      throw new VgnRuntimeException(e);
    }
  }

  private static class ProductivityFeatureOpsBeanHelper
  {
    @EJB
    private IProductivityFeatureOpsLocal _opsLocal;

    public IProductivityFeatureOps getBean()
      throws ApplicationException
    {
      return this._opsLocal != null ? this._opsLocal : (IProductivityFeatureOps)OpsFactory.create(IProductivityFeatureOps.class);
    }
  }

  /**
   * notNull and validateNotNull build the same "87" message naming the parameter. notNull throws
   * an unchecked VgnRuntimeException for use in setters and constructors, while validateNotNull
   * throws a checked ValidationException.
   */
  protected static <T> T notNull(T o, String name)
  {
    if (o != null) {
      return o;
    }
    MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
    throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg);
  }

  protected static <T> T validateNotNull(T o, String name)
    throws ValidationException
  {
    if (o != null) {
      return o;
    }
    MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
  }

  protected void validate()
    throws ValidationException
  {
    validateNotNull(getId(), "id");
    validateNotNull(getName(), "name");
    validateNotNull(getOwner(), "owner");
  }

  /**
   * Only ids are compared, so two features of different subclasses with the same id are equal.
   * hashCode uses the same id to stay consistent with this.
   */
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (!(that instanceof ProductivityFeature)) {
      return false;
    }
    return ((ProductivityFeature)that).getId().equals(getId());
  }

  public int hashCode() {
    return getId().hashCode();
  }

  protected static String getCurrentUser()
  {
    try
    {
      return ConfigUtil.getAuthzOps().getCurrentUser();
    } catch (Exception e) {
      throw new VgnRuntimeException(e);
    }
  }

  /**
   * The one capability checked by isVcmAdmin, where any failure in the authorization lookup is
   * rethrown unchecked.
   */
  private static final Capability[] vcmAdminCapabilities = { new Capability("VCM", "ADMINISTRATOR") };

  private static boolean isVcmAdmin()
  {
    try
    {
      return ConfigUtil.getAuthzOps().hasCapabilities(vcmAdminCapabilities).isOk();
    }
    catch (Exception e)
    {
      throw new VgnRuntimeException(e);
    }
  }
}
