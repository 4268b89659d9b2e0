/*
 * Remote EJB view; its JNDI constant repeats MAPPED_NAME's text, then '#' and the class name.
 */
package com.garderen.as.client.ejb.pluggable;

import javax.ejb.Remote;

@Remote
public interface IAutonomyContentOpsRemote
  extends IAutonomyContentOps
{
  public static final String JNDI = "AutonomyContentOps#" + IAutonomyContentOpsRemote.class.getName();
}
