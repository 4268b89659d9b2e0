/*
 * Defines the six properties a taxonomy category query can refer to, as shared singletons. Each
 * pairs an int code from 0 to 5 with a capitalised name. Instances can be looked up by code or by
 * exact name, and toString returns that same name, so a name read from toString always resolves
 * back to its instance. readResolve keeps deserialized copies identical to these constants, and
 * every lookup rejects an unknown input with VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class TaxonomyCategoryQueryProp extends EnumObject implements ITaxonomyQueryProp, ITranslatableConst
{


  /**
   * The names are capitalised, for example "Id" and "ParentId", and the string lookup matches them
   * exactly, including case.
   */
  public static final int ID_VAL = 0; 
  public static final String ID_STR = "Id"; 
  public static final TaxonomyCategoryQueryProp ID = new TaxonomyCategoryQueryProp( ID_VAL );

  public static final int NAME_VAL = 1; 
  public static final String NAME_STR = "Name"; 
  public static final TaxonomyCategoryQueryProp NAME = new TaxonomyCategoryQueryProp( NAME_VAL );

  public static final int PARENT_ID_VAL = 2; 
  public static final String PARENT_ID_STR = "ParentId"; 
  public static final TaxonomyCategoryQueryProp PARENT_ID = new TaxonomyCategoryQueryProp( PARENT_ID_VAL );

  public static final int PATH_VAL = 3; 
  public static final String PATH_STR = "Path"; 
  public static final TaxonomyCategoryQueryProp PATH = new TaxonomyCategoryQueryProp( PATH_VAL );

  public static final int TAXONOMY_ID_VAL = 4; 
  public static final String TAXONOMY_ID_STR = "TaxonomyId"; 
  public static final TaxonomyCategoryQueryProp TAXONOMY_ID = new TaxonomyCategoryQueryProp( TAXONOMY_ID_VAL );

  public static final int ASSOC_OBJ_ID_VAL = 5; 
  public static final String ASSOC_OBJ_ID_STR = "AssocObjId"; 
  public static final TaxonomyCategoryQueryProp ASSOC_OBJ_ID = new TaxonomyCategoryQueryProp( ASSOC_OBJ_ID_VAL );


  public static final int MIN_VAL = ID_VAL;
  public static final int MAX_VAL = ASSOC_OBJ_ID_VAL;
  /**
   * Works out to 5 - 0 + 1 = 6 values, which holds while the codes 0 through 5 stay contiguous.
   */
  protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;
  public static int getValueCount() { return VALUE_COUNT; }

  private TaxonomyCategoryQueryProp( int val ) { super( val ); }

  /**
   * Java serialization calls this hook, which swaps a deserialized copy for the shared constant
   * with the same code, so == comparisons keep working.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance( getValue() );
  }

  /**
   * Maps a code to its instance; for example, getInstance(4) returns TAXONOMY_ID. A code such as 6
   * or -1 falls to the default case.
   */
  public static TaxonomyCategoryQueryProp getInstance( int val ) throws VgnIllegalArgumentException
  {
    switch( val )
    {

      case ID_VAL:
        return ID;
      case NAME_VAL:
        return NAME;
      case PARENT_ID_VAL:
        return PARENT_ID;
      case PATH_VAL:
        return PATH;
      case TAXONOMY_ID_VAL:
         return TAXONOMY_ID;
      case ASSOC_OBJ_ID_VAL:
         return ASSOC_OBJ_ID;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( val ) );
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Compares by calling equals on each constant name in turn, so a null argument matches nothing
   * and throws with the text "null". A differently cased name such as "name" also throws, because
   * only "Name" matches.
   */
  public static TaxonomyCategoryQueryProp getInstance( String val ) throws VgnIllegalArgumentException
  {

    if ( ID_STR.equals( val ) )
      return ID;
    if ( NAME_STR.equals( val ) )
      return NAME;
    if ( PARENT_ID_STR.equals( val ) )
      return PARENT_ID;
    if ( PATH_STR.equals( val ) )
      return PATH;
    if ( TAXONOMY_ID_STR.equals( val ) )
       return TAXONOMY_ID;
    if ( ASSOC_OBJ_ID_STR.equals( val ) )
       return ASSOC_OBJ_ID;
    // Reached when no name matched. The message carries the rejected input.
    MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( val ) );
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Each predicate compares the code directly, so a caller can test for one property without
   * comparing instances.
   */
  public boolean isId() { return ( getValue() == ID_VAL ); }
  public boolean isName() { return ( getValue() == NAME_VAL ); }
  public boolean isParentId() { return ( getValue() == PARENT_ID_VAL ); }
  public boolean isPath() { return ( getValue() == PATH_VAL ); }
  public boolean isTaxonomyId() { return ( getValue() == TAXONOMY_ID_VAL ); }
  public boolean isAssocObjId() { return ( getValue() == ASSOC_OBJ_ID_VAL ); }


  /**
   * Returns the same strings that getInstance(String) accepts. For example,
   * getInstance(PATH.toString()) gives back PATH.
   */
  public String toString()
  {
    switch( getValue() )
    {

      case ID_VAL:
        return ID_STR;
      case NAME_VAL:
        return NAME_STR;
      case PARENT_ID_VAL:
        return PARENT_ID_STR;
      case PATH_VAL:
        return PATH_STR;
      case TAXONOMY_ID_VAL:
         return TAXONOMY_ID_STR;
      case ASSOC_OBJ_ID_VAL:
         return ASSOC_OBJ_ID_STR;
      // Reached only if getValue returns a code outside 0 through 5. It throws the same exception
      // type as the lookups.
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( getValue() ) );
        throw new VgnIllegalArgumentException(mo);
    }
  }



}
