package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.serviceprovider.role.CapabilityAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;

/** 
 * This is the ACCapabilityAsset class.
 * This class is used in the Access Control UI, as a Hierarchical Asset in the Role 
 * tab of the Admin UI. 
 * Used to present capabilities from Authorization Service.
 */
public class ACCapabilityAsset extends CapabilityAsset
{

  public ACCapabilityAsset(IHierarchicalObject parent,
                           Capability capability,
                           RequestParameters requestParameters)
  {
    super(parent, capability, requestParameters);
  }

  /**
   * Returns null, so capability rows in the access control tree get no action buttons. Callers
   * must accept a null array.
   */
  @Override
  public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
  {
    
    return null;
 
  } 

}
