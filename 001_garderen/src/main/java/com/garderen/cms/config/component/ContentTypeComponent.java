/*
 * Wraps one content-subscription node of the configuration space and reads its variables and child
 * nodes. Scalar settings (NAME, JNDI_NAME, SUBSCRIBE_ALL) come from getVariableValue. Deployment
 * types, handlers, script types and registered handlers are found by asking the config space for
 * node paths related to this node's config id, and each path is wrapped in a new component object.
 * The parent DA component is derived from the base path of this node's id, not from a stored
 * reference. Nothing is cached, so every call queries the config space again.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.Vector;

public class ContentTypeComponent extends ConfigComponent {

  static ContextLogger cat =
      LoggingManager.getContextLogger(
          ContentTypeComponent.class.getName());

  /**
   * Type string passed to the superclass constructor; it identifies nodes of this kind in the
   * config space.
   */
  public static String TYPE_STR = "vcm.da.contenttype";
  public static String LABEL_STR = "Content Subscription";
  public static String NAME = "NAME";
  public static String JNDI_NAME = "JNDI_NAME";
  public static String SUBSCRIBE_ALL = "SUBSCRIBE_ALL";
  /**
   * Value of SUBSCRIBE_ALL that isSubscribedAll treats as true. The comparison ignores case, so
   * "yes" or "YES" also match.
   */
  public static String INCLUDEALL = "Yes";
  public static Vector vars = new Vector();

  public ContentTypeComponent(String compId, IConfigSpaceCS cfgSpace) {
    super(compId, ContentTypeComponent.TYPE_STR, cfgSpace);

  }

  @Override
  public String getLabel() throws ConfigException {
    // The label is built from the NAME variable, so NAME "News" gives "Content Subscription -
    // News".
    return "Content Subscription - " + getVariableValue(NAME);
  }
  
  @Override
  public String getName() throws ConfigException {
    // getName reports the JNDI_NAME variable rather than NAME, so it returns the same value as
    // getContentTypeJNDIName; NAME is read through getContentTypeName.
    return getVariableValue(JNDI_NAME);
  }

  public String getContentTypeJNDIName() throws ConfigException {
    String contentType = getVariableValue(JNDI_NAME);
    return contentType;
  }
  
  public String getContentTypeName() throws ConfigException {
    return getVariableValue(NAME);
  }
  
  public String getSubscribeAll() throws ConfigException {
    String allvalue = getVariableValue(SUBSCRIBE_ALL);
    return allvalue;
  }
  
  /**
   * Builds a new three-element list of the variable names this component reads on each call, so a
   * caller can change its copy without affecting other callers.
   */
  public Vector getVariables() throws ConfigException {
    Vector vars = new Vector();
    vars.add("NAME");
    vars.add("JNDI_NAME");
    vars.add(SUBSCRIBE_ALL);
    return vars;
  }
  
  public String getValue(String var) throws ConfigException {
    return getVariableValue(var);
  }
  
  /**
   * Each path related to this node by physical inclusion with SUBTYPE_STR becomes a
   * DeploymentTypeComponent carrying that same type string. An empty path array yields an empty
   * result.
   */
  public DeploymentTypeComponent[] getDeploymentTypeComponents() throws ConfigException {
      DeploymentTypeComponent stypes[] = new DeploymentTypeComponent[0];
      String stypeIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
          DeploymentTypeComponent.SUBTYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

      DeploymentTypeComponent subtypes[] = new DeploymentTypeComponent[stypeIds.length];
      for (int i=0; i<stypeIds.length; i++) {
          subtypes[i] = new DeploymentTypeComponent(stypeIds[i], DeploymentTypeComponent.SUBTYPE_STR, this.getIConfigSpace());
      }
      return subtypes;
  }
  
  public HandlerComponent[] getHandlerComponents() throws ConfigException {
      HandlerComponent handlers[] = new HandlerComponent[0];
      String handlerIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
          HandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
      handlers = new HandlerComponent[handlerIds.length];
      for (int i=0; i<handlerIds.length; i++) {
          handlers[i] = new HandlerComponent(handlerIds[i], this.getIConfigSpace());
      }
      return handlers;
  }

    /**
     * Only the first handler counts: the loop returns on its first pass. With several handlers the
     * later ones are ignored, and with none an empty string is returned.
     */
    public String getHandlerName() throws ConfigException {
      HandlerComponent hcomps[] = getHandlerComponents();
      for (int i=0; i<hcomps.length; i++) {
        return hcomps[i].getHandlerName();
      }
      return new String();
    }

    /**
     * Same first-handler rule as getHandlerName, reading the handler's arguments instead.
     */
    public String getHandlerArgs() throws ConfigException {
      HandlerComponent hcomps[] = getHandlerComponents();
      for (int i=0; i<hcomps.length; i++) {
        return hcomps[i].getHandlerArgs();
      }
      return new String();
    }

    /**
     * Same first-handler rule, reading the handler's config class; with no handler an empty string
     * is returned.
     */
    public String getHandlerConfigClass() throws ConfigException {
      HandlerComponent hcomps[] = getHandlerComponents();
      for (int i=0; i<hcomps.length; i++) {
        return hcomps[i].getHandlerConfigClass();
      }
      return new String();
    }

  public boolean isSubscribedAll() throws ConfigException {
    String value = getSubscribeAll();
    if (value.equalsIgnoreCase(INCLUDEALL)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A null return means every deployment type is subscribed, so callers must check for null before
   * iterating. Otherwise it returns each child deployment type's name: SUBSCRIBE_ALL "No" with
   * children A and B gives {"A","B"}.
   */
  public String[] getDeploymentTypeSubscriptions() throws ConfigException {
    boolean all = this.isSubscribedAll();
    if (all) {
      return null;
    } else {
      DeploymentTypeComponent[] dtypes = getDeploymentTypeComponents();
      String[] dtypeIds = new String[dtypes.length];
      for (int i=0; i<dtypes.length; i++) {
        dtypeIds[i] = dtypes[i].getDeploymentTypeName();
      }
      return dtypeIds;
    }
  }

  public DeploymentTypeComponent getDefaultDeploymentTypeComponent()
    throws ConfigException {
    // Looks for children tagged with DEFAULT_SUBTYPE_STR. The first path found is wrapped with
    // that same type string, and null is returned when there is none.
    String[] dtypeIds = getIConfigSpace().getNodePathsRelatedTo(
      this.getConfigId(),
      DeploymentTypeComponent.DEFAULT_SUBTYPE_STR,
      ConfigRelation.PHYSICAL_INCLUSION,
      true
    );
    for (int i=0; i<dtypeIds.length; i++) {
      return new DeploymentTypeComponent(
        dtypeIds[i],
        DeploymentTypeComponent.DEFAULT_SUBTYPE_STR,
        this.getIConfigSpace()
      );
    }
    return null;
  }

  public DeploymentTypeComponent getALLDeploymentTypeComponent()
    throws ConfigException {
    // Same as the default lookup, but for children tagged with ALL_TYPE_STR.
    String[] dtypeIds = getIConfigSpace().getNodePathsRelatedTo(
      this.getConfigId(),
      DeploymentTypeComponent.ALL_TYPE_STR,
      ConfigRelation.PHYSICAL_INCLUSION,
      true
    );
    for (int i=0; i<dtypeIds.length; i++) {
      return new DeploymentTypeComponent(
        dtypeIds[i],
        DeploymentTypeComponent.ALL_TYPE_STR,
        this.getIConfigSpace()
      );
    }
    return null;
  }

  public ScriptTypeComponent[] getScriptTypeComponents() throws ConfigException {
      ScriptTypeComponent stypes[] = new ScriptTypeComponent[0];
      String sIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
          ScriptTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

      stypes = new ScriptTypeComponent[sIds.length];
      for (int i=0; i<sIds.length; i++) {
          stypes[i] = new ScriptTypeComponent(sIds[i], this.getIConfigSpace());
      }
      return stypes;
  }

  /**
   * Scans script-type children in lookup order and returns the first whose script type equals
   * SCRIPTTYPE_VB, ignoring case, or null. getJScript and getScriptTypeComponent(type) follow the
   * same pattern with other type values.
   */
  public ScriptTypeComponent getVBScript() throws ConfigException {
    String stypeIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
        ScriptTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<stypeIds.length; i++) {
      ScriptTypeComponent stype = new ScriptTypeComponent(
        stypeIds[i], this.getIConfigSpace()
      );
      String scriptNodeName = stype.getScriptType();
      if (scriptNodeName.equalsIgnoreCase(
        ScriptTypeComponent.SCRIPTTYPE_VB))
      {
        return stype;
      }
    }
    return null;
  }

  public ScriptTypeComponent getJScript() throws ConfigException {
    String stypeIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
        ScriptTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<stypeIds.length; i++) {
      ScriptTypeComponent stype = new ScriptTypeComponent(
        stypeIds[i], this.getIConfigSpace()
      );
      String scriptNodeName = stype.getScriptType();
      if (scriptNodeName.equalsIgnoreCase(
        ScriptTypeComponent.SCRIPTTYPE_J))
      {
        return stype;
      }
    }
    return null;
  }

  public ScriptTypeComponent getScriptTypeComponent(String type) throws ConfigException {
    String stypeIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
        ScriptTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<stypeIds.length; i++) {
      ScriptTypeComponent stype = new ScriptTypeComponent(
        stypeIds[i], this.getIConfigSpace()
      );
      String scriptNodeName = stype.getScriptType();
      if (scriptNodeName.equalsIgnoreCase(type))
      {
        return stype;
      }
    }
    return null;
  }

  @Override
  public void delete() throws ConfigException {
    // Only logs and delegates to the superclass. Child nodes are not visited here, unlike
    // DAAllTypeComponent.delete.
    log("Deleting component: "+this.getConfigId()+" by calling the super.delete()");
    super.delete();
  }

  /**
   * Matches on deployment type name, ignoring case, so asking for "html" finds a child named
   * "HTML". Returns the first match or null.
   */
  public DeploymentTypeComponent getDeploymentTypeComponent(
    String name)
  throws ConfigException {

    String stypeIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
      DeploymentTypeComponent.SUBTYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<stypeIds.length; i++) {
      DeploymentTypeComponent stype = new DeploymentTypeComponent(
        stypeIds[i], DeploymentTypeComponent.SUBTYPE_STR, this.getIConfigSpace()
      );
      String subtypeName = stype.getDeploymentTypeName();
      if (subtypeName.equalsIgnoreCase(name)) {
        return stype;
      }
    }
    return null;
  }


  /**
   * Unlike the single-item handler lookups below, which search included children with
   * getNodePathsRelatedTo, this asks for nodes related from this one by physical association.
   */
  public RegHandlerComponent[] getRegHandlerComponents() throws ConfigException {
      RegHandlerComponent itypes[] = new RegHandlerComponent[0];
      String iIds[] = getIConfigSpace().getNodePathsRelatedFrom(this.getConfigId(),
          RegHandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_ASSOCIATION, true);

      itypes = new RegHandlerComponent[iIds.length];
      for (int i=0; i<iIds.length; i++) {
          itypes[i] = new RegHandlerComponent(iIds[i], this.getIConfigSpace());
      }
      return itypes;
  }

  /**
   * Matches a registered handler by its class name, ignoring case. The first match wins, and null
   * is returned if there is none.
   */
  public RegHandlerComponent getRegHandlerComponent(
    String classname)
  throws ConfigException {

    String iIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
      RegHandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<iIds.length; i++) {
      RegHandlerComponent itype = new RegHandlerComponent(
        iIds[i], this.getIConfigSpace()
      );
      String handlerClassname = itype.getClassname();
      if (handlerClassname.equalsIgnoreCase(classname)) {
        return itype;
      }
    }
    return null;
  }

  /**
   * Same search as getRegHandlerComponent, but compares each handler's getName value.
   */
  public RegHandlerComponent getRegHandlerComponentByName(
    String name)
  throws ConfigException {

    String iIds[] = getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(),
      RegHandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    for (int i=0; i<iIds.length; i++) {
      RegHandlerComponent itype = new RegHandlerComponent(
        iIds[i], this.getIConfigSpace()
      );
      String handlerFname = itype.getName();
      if (handlerFname.equalsIgnoreCase(name)) {
        return itype;
      }
    }
    return null;
  }


  /**
   * The parent id is computed from this node's own config id by ConfigNodePath.getBasePath, so no
   * config-space lookup is needed.
   */
  @Override
  public String getParentId() {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
  }

  /**
   * Both this method and getDAComponent wrap the parent id in a fresh DAComponent on every call,
   * so they return equivalent objects.
   */
  public DAComponent getParentComponent() {
		DAComponent vcomp = new DAComponent(getParentId(), this.getIConfigSpace());
    return vcomp;
  }

  public DAComponent getDAComponent() {
    DAComponent vcomp = new DAComponent(getParentId(), this.getIConfigSpace());
    return vcomp;
  }

  /**
   * The path is relative and uses the platform separator: adm/endpoints/masterscripts on Unix-like
   * systems and adm\endpoints\masterscripts on Windows.
   */
  public static String getRelativeMasterScriptsDirectory() {
    return
    "adm"+File.separatorChar+"endpoints"+File.separatorChar+"masterscripts";
  }

  /**
   * Messages are written only at debug level. The caller still builds the message string even when
   * debug is off.
   */
  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }

  /**
   * Returns the first ResourceComponent path associated with this node. A null or empty lookup
   * result means there is no mapping, and null is returned.
   */
  public String getEPMappingConfigId() throws ConfigException {
      String[] mappingIds = this.getIConfigSpace().getNodePathsRelatedTo(this.getConfigId(), 
                        ResourceComponent.TYPE_STR, ConfigRelation.PHYSICAL_ASSOCIATION, true);
      if(mappingIds != null && mappingIds.length != 0){
          return mappingIds[0];
      }
      return null;
  }
}
