package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;

/**
 * Base class for the Advanced Access Control List property sheets.
 * It holds the list of capabilities with their grant and deny settings
 * and the id of the object the sheet belongs to.
 */
public abstract class BaseAdvancedAccessControlSheet 
  extends BasePropertySheet
{
  /**
   * Prefix of the session key for the users and groups bean. The remove commands append the object
   * id to it.
   */
  public final static String ACL_USERS_GROUPS = "ACLUsersGroups";
  public final static String ACL_USERS_GRANT = "grt";
  public final static String ACL_USERS_DENY = "dny";
  public final static String OBJ_ID = "objectId";
  public final static String ACL_OBJECT_ID = "ACLObjectId";
  public final static String REQ_PARAMS = "reqParams";

  /**
   * CapabilityForm entries in the order of the array last passed to addCapabilitiesToList.
   */
  protected ArrayList capabilities = new ArrayList();
  /**
   * Only read in this class. It stays false unless a subclass sets it.
   */
  protected boolean isNewObject = false;

  /**
   * Null until setObjectId is called.
   */
  private String objectId = null;


  /** 
   * @return list of com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm
   */
  public ArrayList getCapabilities() {
    return capabilities;
  }

  /**
   * @param cap list of CapabilityForm
   */
  public void setCapabilities(ArrayList cap) {
    // The given list itself is kept, not copied, so a later addCapabilitiesToList clears the
    // caller's list too.
    this.capabilities = cap;
  }

  /** 
   * @return boolean
   */
  public boolean isNewObject() {
    return isNewObject;
  }

  /**
   * Method getRequiredCapabilities
   * Returns the capabilities required for this sheet: security read
   * and security write.
   * @return A Capability[].
   */
  public com.garderen.authz.client.Capability[] getRequiredCapabilities() {
    // Both security read and security write are listed.
    Capability requiredCapabilities[] = { 
      CapabilityLogic.VCM_SECURITY_READ_CAPABILITY,
      CapabilityLogic.VCM_SECURITY_WRITE_CAPABILITY};
    return requiredCapabilities;
  }

  /**
   * Helper method for subclasses to get access to the default capabilities
   * in case they need to do some processing on the capabilities.
   *
   * @throws  ApplicationException  thrown by ACLogic.getAllCapabilities.
   */
  protected Capability[] getDefaultCapabilities(String id)
    throws ApplicationException {

    // The id is not used. Every object gets the full set from ACLogic unless a subclass overrides
    // this.
    return ACLogic.getAllCapabilities();
  }

  /**
   * Helper method for subclasses to get access to the default capabilities
   * in case they need to do some processing on the capabilities.
   *
   * @throws  ApplicationException  thrown by ACLogic.getAllCapabilities.
   */
  protected Capability[] getDefaultCapabilities(Object currentObject)
    throws ApplicationException {

    // Gives the same result as the id overload. The object argument is not used here.
    return ACLogic.getAllCapabilities();
  }

   /** 
     * Method to take the current possible set of capabilities and assemble
     * the capability objects into a new capability list that can be rendered
     * via the iterate tag.
     */
    public void addCapabilitiesToList(Capability[] possibleCapabilities) {

      // initialize the permissions with both grant and deny off
      capabilities.clear();

      //load the permissions
      for (int i = 0; i < possibleCapabilities.length; i++) {
        // One entry per capability, in array order, with grant and deny both off. An empty array
        // leaves the list empty.
        CapabilityForm capabilityForm = new CapabilityForm();
        capabilityForm.setCapabilityName(possibleCapabilities[i].getName());
        capabilityForm.setApplicationName(
            possibleCapabilities[i].getApplicationName());
        capabilityForm.setCapability(possibleCapabilities[i]);
        capabilityForm.setDeny(false);
        capabilityForm.setGrant(false);
        capabilities.add(capabilityForm);

      } //end for
    } 

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }


}
