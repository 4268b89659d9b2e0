/*
 * Adds nothing to DeploymentEventListener, so it inherits all of its behavior unchanged.
 */
package com.garderen.ext.templating.cache;

public class ClusteredDeploymentEventListener extends DeploymentEventListener {

}
