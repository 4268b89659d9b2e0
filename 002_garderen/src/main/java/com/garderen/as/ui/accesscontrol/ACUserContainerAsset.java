package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.serviceprovider.role.UserContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/** 
 * This is the ACUserContainerAsset class.
 * This class is used in the Access Control UI, as a Hierarchical Asset in the Role 
 * tab of the Admin UI. 
 * Used to present users from Authorization Service. Derives from UserContainerAsset.
 */
public class ACUserContainerAsset extends UserContainerAsset 
{

  public ACUserContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  /**
   * Returns null, so the user container shows no container buttons. Callers must accept a null
   * array.
   */
  @Override
  public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException
  {
    
    return null;
 
  }

}
