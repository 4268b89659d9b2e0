/*
 * Represents the all-content type node under a DA component; it has a fixed label and reads no
 * variables. Its handlers are found as physically included children of this node, and its parent
 * DA component is rebuilt from the base path of its config id. Deleting it removes the handlers
 * first, then its inclusion association, and finally the node itself.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class DAAllTypeComponent extends ConfigComponent {


  static ContextLogger cat =
      LoggingManager.getContextLogger(
          DAAllTypeComponent.class.getName());
  public static final String NODE_STR = "alltype";
  /**
   * Resolves to "da.alltype" and is passed to the superclass as this component's type.
   */
  public static final String TYPE_STR = "da."+NODE_STR;
  public static String ALL_TYPE_TAG = "*(AllTypes)";
  public static String LABEL_STR = "* (All Content)";
  public static final String TEMPLATE = "/com/garderen/cms/config/template/da_all_cfg.xml";

  public DAAllTypeComponent(String configId, IConfigSpaceCS cfgSpace) {
  	super(configId, DAAllTypeComponent.TYPE_STR, cfgSpace);
  }

  @Override
  public String getLabel() {
    return LABEL_STR;
  }

  public String getParentConfigId() {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      return nodePath.getBasePath();
  }

  @Override
  public void delete() throws ConfigException {
    // Handlers are located through this node's id, so they must be found and deleted before the
    // node and its association are removed; otherwise they could no longer be reached from here.
    HandlerComponent hcomps[] = getHandlerComponents();
    for (int i=0; i<hcomps.length; i++) {
      log("Deleting component: "+hcomps[i].getConfigId());
      hcomps[i].delete();
    }
    // Removes the physical-inclusion association for this node, passing null as the first
    // argument, before the node itself is deleted.
    this.getIConfigSpace().deleteAssociation(
      null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION
    );
    this.getIConfigSpace().deleteNode(getConfigId());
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

  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }

  public DAComponent getDAComponent() {
		// Builds a new DAComponent from the parent path on each call, with no config-space lookup.
		DAComponent vcomp = new DAComponent(getParentConfigId(), this.getIConfigSpace());
    return vcomp;
  }
}
