package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * Represents a Record/StaticFileBundle.
 * 
 * @see StaticFileRecBundleFlags
 * @see StaticFileRecProp
 * @see StaticFileRecWhereClause
 */
public class StaticFileRecBundle extends FileRecItemBundle implements Serializable, ITranslatableBundle
{
  /**
   * Constructs a StaticFileRecBundle with default StaticFileRecBundleFlags.
   */
  public StaticFileRecBundle()
  {
    super(new StaticFileRecBundleFlags());
  }

  /**
   * Constructs a StaticFileRecBundle with a StaticFileRecBundleFlags.
   * 
   * @param flags
   *          The property flags of the bundle.
   */
  public StaticFileRecBundle(StaticFileRecBundleFlags flags)
  {
    super(flags);
  }

  /**
   * The type is fixed to StaticFileRec, so setObjectType ignores its argument and hasObjectType is
   * always true.
   */
  public CMSObjectType getObjectType()
  {
    return CMSConstantsBase.StaticFileRec.TYPE;
  }

  public void setObjectType(CMSObjectType type)
  {
    // do nothing
  }

  public boolean hasObjectType()
  {
    return true;
  }

  /**
   * Gets the object corresponding to its property in the translatable list of objects.
   * 
   * @param prop
   *          Name of the translatable object.
   * 
   * @return Object The object.
   * 
   * @exception VgnIllegalArgumentException
   *              If the property is not expected in the list.
   */
  public Object get(IObjectProp prop)
  {
    // The switch has only a default, so every property goes to FileRecItemBundle. A prop that is
    // not an EnumObject throws ClassCastException at the cast.
    switch (((EnumObject)prop).getValue())
    {
      default:
        return super.get(prop);
    }
  }

  /**
   * Sets the translatable object and value.
   * 
   * @param prop
   *          Translatable object.
   * 
   * @param val
   *          Value of the object.
   * 
   * @exception VgnIllegalArgumentException
   *              If the property is not expected in the list.
   */
  public void set(IObjectProp prop, Object val)
  {
    // As in get, every property is passed up unchanged. The cast requires prop to be an
    // EnumObject.
    switch (((EnumObject)prop).getValue())
    {
      default:
        super.set(prop, val);
    }
  }

  /**
   * Removes the property from the bundle.
   * 
   * @exception VgnIllegalArgumentException
   *              If the property is not expected in the list.
   */
  public void remove(IObjectProp prop)
  {
    // As in get, removal is left entirely to FileRecItemBundle.
    switch (((EnumObject)prop).getValue())
    {
      default:
        super.remove(prop);
    }
  }

  /**
   * Gets the instance of the enumeration.
   * 
   * @param val
   *          Value of the translatable object.
   * 
   * @return IObjectProp The value.
   * 
   * @exception VgnIllegalArgumentException
   *              If the value is not expected in the list.
   */
  protected IObjectProp getPropInstance(int val)
  {
    // Int values are resolved through StaticFileRecProp, so a value outside that enumeration
    // throws VgnIllegalArgumentException.
    return StaticFileRecProp.getInstance(val);
  }
}
