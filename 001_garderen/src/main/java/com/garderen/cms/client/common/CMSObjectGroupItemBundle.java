/*
 * Holds the property bundle of an item in a CMS object group, adding one optional object group id
 * to what CMSObjectBundle holds. The shared _flags set records whether the id is present, and the
 * setter and remover keep it in step with the field. The getter throws when the id is absent. The
 * generic get, set and remove calls send the prop with enum value 28 to these accessors and all
 * other props to the superclass.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group item bundle.
 */
public class CMSObjectGroupItemBundle extends CMSObjectBundle implements java.io.Serializable, com.garderen.translate.ITranslatableBundle
{

  public CMSObjectGroupItemBundle()
  {
    super(new com.garderen.cms.client.common.CMSObjectGroupItemBundleFlags());
  }

  public CMSObjectGroupItemBundle(CMSObjectGroupItemBundleFlags flags)
  {
    super(flags);
  }

  public Object get(com.garderen.util.IObjectProp prop)
  {
    switch(((com.garderen.util.EnumObject) prop).getValue())
    {
      case 28:
        return getObjectGroupId();
    }
    return super.get(prop);
  }

  public void set(com.garderen.util.IObjectProp prop, Object val)
  {
    switch(((com.garderen.util.EnumObject) prop).getValue())
    {
      case 28:
        // The value is cast to ObjectId, so a value of another type fails here with a
        // ClassCastException.
        setObjectGroupId((ObjectId) val);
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
        removeObjectGroupId();
        break;
      default:
        super.remove(prop);
    }
  }

  protected com.garderen.util.IObjectProp getPropInstance(int val)
  {
    return CMSObjectGroupItemProp.getInstance(val);
  }


  private ObjectId objectGroupId;

  public boolean hasObjectGroupId()
  {
    return has(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }

  public ObjectId getObjectGroupId()
  {
    if (!hasObjectGroupId())
    {
      com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject
        (
          "41"
          , "objectGroupId"
        );
      throw new com.garderen.util.VgnIllegalStateException (mo);
    }
    return objectGroupId;
  }

  public void setObjectGroupId(ObjectId val)
  {
    objectGroupId = val;
    _flags.set(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }

   public void removeObjectGroupId()
   {
      objectGroupId = null;
      _flags.clear(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
   }
}
