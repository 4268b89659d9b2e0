package com.garderen.as.client.common;

/**
 *
 * The parameters include the ability to
 * specify if the ACL should be returned or not.
 */
public class VCMObjectRequestParameters extends AsObjectRequestParameters
{
  public VCMObjectRequestParameters()
  {
    super();
  }
  private boolean _returnACL = false;

  /**
   * set returnACL property.
   * @param returnACL
   */
  public void setReturnACL(boolean returnACL)
  {
    // Once the parameters are immutable, the setter throws instead of changing the flag.
    if (isImmutable())
    {
      throw new RuntimeException(moFailedModifyImmutable.localize());
    }
    _returnACL = returnACL;
  }

  /**
   * get the returnACL property.
   * @return
   */
  public boolean isReturnACL()
  {
    return _returnACL;
  }


  /**
   * Subclasses add their own fields in an override of cloneHelper that calls super first. This
   * clone only copies _returnACL itself.
   */
  public Object clone()
  {
    VCMObjectRequestParameters parms = new VCMObjectRequestParameters();

    cloneHelper(parms);

    return parms;
  }

  protected void cloneHelper(VCMObjectRequestParameters parms)
  {
    super.cloneHelper(parms);

    parms._returnACL = this._returnACL;
  }

  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }

    if (!super.equals(o))
    {
      return false;
    }

    // Once super.equals has passed, two parameter objects are unequal only if their returnACL
    // flags differ.
    if (o instanceof VCMObjectRequestParameters)
    {
      final VCMObjectRequestParameters vorp = (VCMObjectRequestParameters) o;

      return (vorp.isReturnACL() == isReturnACL());
    }

    return false;
  }
}
