package com.garderen.as.ui.accesscontrol.struts.form;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * This is a Struts Form object that is used to add Capabilities to an ArrayList
 * and to keep track of their grant and deny settings.
 */
public class AddCapabilityForm 
  extends ActionForm
  implements Serializable
{

  /**
   * Holds CapabilityForm entries in insertion order. setCapability keeps each entry at its
   * position.
   */
  private ArrayList capabilities = new ArrayList();

  /**
   * Adds a capability to the list.
   * @param newCapability com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm
   */
  public void addCapability(CapabilityForm newCapability)
  {
    capabilities.add(newCapability);
  }

  /**
   * Replaces the list with copies of the given capabilities, with grant and
   * deny both cleared.
   * @param newCapabilities list of com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm
   */
  public void addCapabilities(ArrayList newCapabilities)
  {
    // Replaces rather than appends, so earlier entries and their grant and deny settings are
    // dropped.
    capabilities.clear();
//  load the permissions
    for(int i=0;i<newCapabilities.size();i++){
      CapabilityForm currentCapability  = (CapabilityForm)newCapabilities.get(i);
      // Each entry is a fresh copy, so later grant or deny changes here never touch the caller's
      // objects.
      CapabilityForm newCapability = new CapabilityForm();
      newCapability.setApplicationName(currentCapability.getApplicationName());
      newCapability.setCapabilityName(currentCapability.getCapabilityName());
      newCapability.setGrant(false);
      newCapability.setDeny(false);
      newCapability.setCapability(currentCapability.getCapability());
      capabilities.add(newCapability);
    } //end for
  }

  /**
   * @return java.util.ArrayList
   */
  public ArrayList getCapabilities()
  {
    // The live list is returned, so changes made by the caller change this form.
    return capabilities;
  }

  /**
   * Replaces the entry with the same application and capability name by a
   * copy of the given capability.
   * @param currentCapability com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm
   */
  public void setCapability(CapabilityForm currentCapability)
  {
    for(int i=0;i<capabilities.size();i++){
      CapabilityForm temp = (CapabilityForm)capabilities.get(i);
      // Entries match on application and capability name together. Only the first match is
      // replaced, and no match leaves the list unchanged.
      if( temp.getApplicationName().equals(
        currentCapability.getApplicationName())
        && temp.getCapabilityName().equals(
        currentCapability.getCapabilityName()))
      {
        CapabilityForm newCapability = new CapabilityForm();
        newCapability.setApplicationName(
          currentCapability.getApplicationName());
        newCapability.setCapabilityName(
          currentCapability.getCapabilityName());
        newCapability.setCapability(currentCapability.getCapability());
        newCapability.setDeny(currentCapability.isDeny());
        newCapability.setGrant(currentCapability.isGrant());
        // Remove then add at the same index keeps the entry in place. For example, a match at
        // index 2 of 5 stays at index 2.
        capabilities.remove(i);
        capabilities.add(i,newCapability);
        return;
      }
    }
  }

}
