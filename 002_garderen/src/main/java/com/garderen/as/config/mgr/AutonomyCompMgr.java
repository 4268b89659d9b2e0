/*
 * Manager for "as.autonomy" subcomponents. It offers no actions and no action manager class. Each
 * getComponent call builds a fresh AutonomyComponent on the manager's config space instead of
 * reusing one.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * Represents a subcomponent manager of type "as.autonomy".
 *
 */
public class AutonomyCompMgr extends ComponentMgrBase {

  /**
   * Constructor
   */
  public AutonomyCompMgr() {
    super();
  }

  /** {@inheritDoc} */
  public String getName() {
    return "as.autonomy";
  }

  /** {@inheritDoc} */
  public String getLabel() {
    return "Application Server";
  }

  /** {@inheritDoc} */
  public ConfigAction[] getActions() {
    return new ConfigAction[0];
  }

  /** {@inheritDoc} */
  public String getActionMgrClassname(String actionId) {
    return null;
  }

  /** {@inheritDoc} */
  public ConfigComponent getComponent(String name) {
    // The name is passed straight through as the component's config id with no lookup or caching,
    // so two calls with the same name give two distinct objects.
    AutonomyComponent comp = new AutonomyComponent(name, getIConfigSpace());
    return comp;
  }

  /** This is a subcomponent only */
  public boolean isSubComponent() {
    return true;
  }

  /** {@inheritDoc} */
  public boolean returnComponent(ConfigComponent component) {
    // Nothing is pooled, so every component handed back is refused with false.
    return false;
  }

}
