package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.text.Collator;
import java.util.Comparator;

/**
 * Simple asset representing a capability.
 *
 */
public class CapabilityAsset
    extends AuthorizedAsset
{

  /** The extended attributes for this asset. */
  private ExtendedAttribute[] attributes = new ExtendedAttribute[1];

  /** The request parameters associated with this asset. */
  private RequestParameters requestParameters = null;

  /**
   * Constructor.
   *
   * @param parent the parent of this asset.
   * @param capability the capability this asset represents.
   * @param requestParameters the RequestParameters for this request.
   */
  public CapabilityAsset(
      IHierarchicalObject parent,
      Capability capability,
      RequestParameters requestParameters)
  {
    super(parent);

    // The parameters are kept because getId needs a locale after construction.
    this.requestParameters = requestParameters;

    MsgObject mo = RoleMsg.getMsgObject("34");
    // The only attribute is named after message 34 in the construction locale, and its value is
    // the capability string.
    attributes[0] = new ExtendedAttribute(mo.localize(requestParameters.getLocale()),
      capability.toString());
    attributes[0].setSortable(true);
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.spf.IHierarchicalObject#getId()
   */
  public String getId() throws SPFException
  {
    // The id is "CAP" followed by the label value. For example, a label value of "x" gives "CAPx".
    String retValue = "CAP"+ getLabelAttribute(requestParameters).getValue();
    return retValue;
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.spf.IHierarchicalObject#getExtendedAttributes(com.garderen.as.ui.spf.RequestParameters)
   */
  public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters)
  {
    return attributes;
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.spf.IHierarchicalObject#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
   */
  public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
  {
    MsgObject mo = RoleMsg.getMsgObject("34");
    ExtendedAttribute result = null;
    try
    {
      // The label is looked up by the localized name of message 34, the same name given to
      // attributes[0], so the locale used here must match.
      result = getExtendedAttribute(
          mo.localize(requestParameters.getLocale()), requestParameters);
    }
    catch (SPFException spfe)
    {
      // The label is the only attribute, so it is used directly.
      result = attributes[0];
    }
    result.setSortable(true);
    return result;
  }

  /* (non-Javadoc)
   * @see com.garderen.as.ui.spf.IHierarchicalObject#getButtons(com.garderen.as.ui.spf.RequestParameters)
   */
  public ButtonURLAction[] getButtons(RequestParameters requestParameters)
      throws SPFException
  {
    ButtonURLAction[] retValue = new ButtonURLAction[1];
    // The window is 400 by 400 and uses the fixed name "rolePropertyWindow".
    TargetWindow propertyWindow = new TargetWindow("rolePropertyWindow",400,400,true);
    // Removal posts the doRoleCapabilityRemove command and carries the role-write and manage-roles
    // capability strings.
    AuthzButtonURLAction remove = new AuthzButtonURLAction(
      RoleMsg.getMsgObject("40").localize(requestParameters.getLocale()),
      RoleMsg.getMsgObject("39").localize(requestParameters.getLocale()),
      PropertyUtils.getSubmitCmdUrl("doRoleCapabilityRemove"),
      propertyWindow,
      new String[]
       { CapabilityLogic.ROLE_WRITE.toString(), AuthzCapabilities.MANAGE_ROLES.toString()}, null);
    remove.setRolloverImageURL(RoleMsg.getMsgObject("41").localize(requestParameters.getLocale()));
    remove.setDisabledImageURL(RoleMsg.getMsgObject("42").localize(requestParameters.getLocale()));
    remove.setConfirmationMessage(RoleMsg.getMsgObject("53").localize(requestParameters.getLocale()));
    // The user is asked to confirm with message 53 before the capability is removed.
    remove.setShowConfirmation(true);
    retValue[0] = remove;
    return retValue;
  }

  /**
   * The equals method. Compares two assets based on their label.
   *
   * @param o1 the object to compare this to.
   *
   * @return <code>true</code> if they are equal, <code>false</code>
   * otherwise.
   */
  public boolean equals(Object o1)
  {
    // Null and non-CapabilityAsset arguments return false. Otherwise both labels are read with
    // each asset's own RequestParameters and compared exactly.
    if(o1 instanceof CapabilityAsset)
    {
      CapabilityAsset ca1 = (CapabilityAsset)o1;
      String ca1Name = ca1.getLabelAttribute(ca1.requestParameters).getValue();
      if(ca1Name.equals(this.getLabelAttribute(this.requestParameters).getValue()))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * The hashCode method, consistent with equals.
   *
   * @return the hash code of the label value.
   */
  public int hashCode()
  {
    return getLabelAttribute(requestParameters).getValue().hashCode();
  }

  /**
   * Comparator class for ascending alphabetical sorting of assets.
   */
  public static class AscendingComparator implements Comparator
  {

    /**
     * Compares two assets based on the localized content of the name.
     *
     * @param o1 the first asset.
     * @param o2 the second asset.
     *
     * @return if the assets represent the same name will return 0; if the
     * first asset represents a name that is earlier in the collation sequence
     * than the second asset will return -1; if the first asset represents a name
     * that is later in the collation sequence than the second asset will
     * return 1.
     */
    public int compare(Object o1, Object o2)
    {
      CapabilityAsset ca1 = (CapabilityAsset)o1;
      CapabilityAsset ca2 = (CapabilityAsset)o2;

      // The comparison uses attributes[0] directly, i.e. the capability string, so the parameters
      // passed in do not change the result.
      String cap1 = ca1.getExtendedAttributes(new RequestParameters())[0].getValue();
      String cap2 = ca2.getExtendedAttributes(new RequestParameters())[0].getValue();
      // A Collator for the default locale is used, so ordering follows that locale's rules, not
      // plain code-point order.
      Collator collator = Collator.getInstance();
      return collator.compare(cap1,cap2);
    }

  }

  /**
   * Comparator class for descending alphabetical sorting of capabilities.
   */
  public static class DescendingComparator implements Comparator
  {

    /**
     * Compares two assets based on the localized content of the name.
     *
     * @param o1 the first asset.
     * @param o2 the second asset.
     *
     * @return if the assets represent the same name will return 0; if the
     * first asset represents a name that is later in the collation sequence
     * than the second asset will return -1; if the first asset represents a name
     * that is earlier in the collation sequence than the second asset will
     * return 1.
     */
    public int compare(Object o1, Object o2)
    {
      AscendingComparator comparator = new AscendingComparator();
      // This negates the ascending result, so equal names still compare as 0.
      return comparator.compare(o1, o2) * -1;
    }

  }

}
