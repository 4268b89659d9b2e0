/*
 * Holds the properties of a taxonomy on top of ProjectItemBundle and adds one field,
 * singleAssocMode. That field counts as present only while its flag is set in _flags. The generic
 * get, set and remove calls route property code 28 to the typed singleAssocMode accessors and pass
 * every other code to the superclass. The object type is fixed, so setting it has no effect.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class TaxonomyBundle extends ProjectItemBundle implements Serializable, ITranslatableBundle
{

  /**
   * Meaningful only while its flag is set. removeSingleAssocMode clears the flag but leaves this
   * value as it was.
   */
  private boolean singleAssocMode;

  public TaxonomyBundle()
  {
    // Starts with a default TaxonomyBundleFlags, which is constructed with bit 0.
    super( new TaxonomyBundleFlags() );
  }

  public TaxonomyBundle( TaxonomyBundleFlags flags )
  {
    super( flags );
  }

  public CMSObjectType getObjectType()
  {
    return CMSConstants.Taxonomy.TYPE;
  }

  /**
   * Does nothing, because getObjectType always returns the taxonomy type constant.
   */
  public void setObjectType( CMSObjectType value )
  {
  }

  public boolean hasObjectType()
  {
    return true;
  }

  public Object get( IObjectProp prop )
  {
    // The property is cast to EnumObject to read its code, so an IObjectProp of any other type
    // throws ClassCastException.
    switch (((EnumObject) prop).getValue())
    {
      // singleAssocMode
      case 28:
        return new Boolean(getSingleAssocMode());
      default:
        return super.get( prop );
    }
  }

  public void set( IObjectProp prop, Object val )
  {
    switch (((EnumObject) prop).getValue())
    {
      // singleAssocMode
      case 28:
        // val must be a Boolean. A null value throws NullPointerException when unboxed, and any
        // other type throws ClassCastException.
        setSingleAssocMode(((Boolean) val).booleanValue());
        break;
      default:
        super.set( prop, val );
        break;
    }
  }

  public void remove( IObjectProp prop )
  {
    switch (((EnumObject) prop).getValue())
    {
      // singleAssocMode
      case 28:
        removeSingleAssocMode();
        break;
      default:
        super.remove( prop );
        break;
    }
  }

  protected IObjectProp getPropInstance( int val  )
  {
      return TaxonomyProp.getInstance( val );
  }

  public boolean hasSingleAssocMode()
  {
    return has( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

  /**
   * Throws VgnIllegalStateException if the flag is not set, so a value that was never set or was
   * removed cannot be read as false.
   */
  public boolean getSingleAssocMode()
  {
    if( !hasSingleAssocMode() )
    {
      MsgObject mo = VgnUtilMsg.getMsgObject( "41", "singleAssocMode" );
      throw new VgnIllegalStateException(mo);
    }
    return singleAssocMode;
  }

  public void setSingleAssocMode( boolean val )
  {
    singleAssocMode = val;
    // Setting the flag after storing the value is what makes hasSingleAssocMode and
    // getSingleAssocMode accept the value.
    _flags.set( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

  public void removeSingleAssocMode()
  {
    _flags.clear( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

}
