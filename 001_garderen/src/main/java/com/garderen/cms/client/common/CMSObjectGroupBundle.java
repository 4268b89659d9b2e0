/*
 * Holds the property bundle of a CMS object group, adding one optional membership query to what
 * CMSObjectBundle holds. Whether the query is present is tracked in the shared _flags set, which
 * the setter and remover keep in step with the field. The getter refuses to read a query that is
 * absent. The generic get, set and remove calls send the prop with enum value 28 to these
 * accessors and pass every other prop to the superclass.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group bundle.
 */
public class CMSObjectGroupBundle extends CMSObjectBundle implements java.io.Serializable, com.garderen.translate.ITranslatableBundle
{

  public CMSObjectGroupBundle()
  {
    super(new com.garderen.cms.client.common.CMSObjectGroupBundleFlags());
  }

  public CMSObjectGroupBundle(CMSObjectGroupBundleFlags flags)
  {
    super(flags);
  }

  /**
   * The type is fixed for every group bundle, so setObjectType ignores its argument and
   * hasObjectType reports true.
   */
  public com.garderen.cms.client.common.CMSObjectType getObjectType()
  {
    return CMSConstantsBase.CMSObjectGroup.TYPE;
  }

  public void setObjectType(com.garderen.cms.client.common.CMSObjectType val)
  { }

  public boolean hasObjectType()
  {
    return true;
  }

  public Object get(com.garderen.util.IObjectProp prop)
  {
    switch(((com.garderen.util.EnumObject) prop).getValue())
    {
      case 28:
        return getMembershipQuery();
    }
    return super.get(prop);
  }

  public void set(com.garderen.util.IObjectProp prop, Object val)
  {
    switch(((com.garderen.util.EnumObject) prop).getValue())
    {
      case 28:
        setMembershipQuery((CMSObjectQuery) val);
        break;
      default:
        super.set(prop, val);
    }
  }

  public void remove(com.garderen.util.IObjectProp prop)
  {
    switch(((com.garderen.util.EnumObject) prop).getValue())
    {
      case 28:
        removeMembershipQuery();
        break;
      default:
        super.remove(prop);
    }
  }

  protected com.garderen.util.IObjectProp getPropInstance(int val)
  {
    return CMSObjectGroupProp.getInstance(val);
  }


  private CMSObjectQuery membershipQuery;

  public boolean hasMembershipQuery()
  {
    return has(CMSObjectGroupProp.MEMBERSHIP_QUERY);
  }

  public CMSObjectQuery getMembershipQuery()
  {
    // Throws instead of returning null, so callers should check hasMembershipQuery first.
    if (!hasMembershipQuery())
    {
      com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject
        (
          "41"
          , "membershipQuery"
        );
      throw new com.garderen.util.VgnIllegalStateException (mo);
    }
    return membershipQuery;
  }

  public void setMembershipQuery(CMSObjectQuery val)
  {
    membershipQuery = val;
    // The flag is set even for a null value, so a null query is still recorded as present.
    _flags.set(CMSObjectGroupProp.MEMBERSHIP_QUERY);
  }

   public void removeMembershipQuery()
   {
      membershipQuery = null;
      _flags.clear(CMSObjectGroupProp.MEMBERSHIP_QUERY);
   }
}
