/*
 * Reuses ResetAttributeDescriptorCommand in this package, adding no behaviour.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.ui.cm.descriptor.ResetAttributeDescriptorCommand;

public class ResetCommand extends ResetAttributeDescriptorCommand
{
  public ResetCommand()
  {
  }
}
