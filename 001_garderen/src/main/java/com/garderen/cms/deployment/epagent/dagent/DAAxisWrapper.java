/*
 * Adapts AxisWrapper for the deployment agent; each override forwards its arguments unchanged to
 * the superclass, so all behaviour comes from AxisWrapper.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.http.server.action.builtin.axis.AxisWrapper;

class DAAxisWrapper extends AxisWrapper
{
  public DAAxisWrapper()
  {
  }

  public void setAttachmentsDir(String attachmentsDir)
  {
    super.setAttachmentsDir(attachmentsDir);
  }

  public void setWSDDFile(String wsddFile)
  {
    super.setWSDDFile(wsddFile);
  }

  public boolean initialize(String configId, String configFile)
  {
    return super.initialize(configId, configFile);
  }
}
