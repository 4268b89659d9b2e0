/*
 * Defines a closed set of ten property keys, one shared instance for each integer code 0 through
 * 9, each paired with an int constant and a name string. getInstance turns a code into its shared
 * instance and toString turns an instance back into its name, so both switches must stay in step
 * with the *_VAL and *_STR constants. readResolve routes deserialized copies back through
 * getInstance, so only the shared instances circulate and reference comparison stays valid.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfDefaultDefinitionProp
  extends EnumObject
  implements ITranslatableConst, com.garderen.util.IObjectProp
{
  public static final int OP_CODE_VAL = 0;
  public static final String OP_CODE_STR = "opCode";
  /**
   * Each instance is built with its numeric code; this literal must equal the matching *_VAL
   * constant, because getInstance and toString switch on that number.
   */
  public static final WfDefaultDefinitionProp OP_CODE = new WfDefaultDefinitionProp(0);
  public static final int PROJ_ID_VAL = 1;
  public static final String PROJ_ID_STR = "projId";
  public static final WfDefaultDefinitionProp PROJ_ID = new WfDefaultDefinitionProp(1);
  public static final int OBJ_TYPE_VAL = 2;
  public static final String OBJ_TYPE_STR = "objType";
  public static final WfDefaultDefinitionProp OBJ_TYPE = new WfDefaultDefinitionProp(2);
  public static final int DEPLOY_TYPE_VAL = 3;
  public static final String DEPLOY_TYPE_STR = "deployType";
  public static final WfDefaultDefinitionProp DEPLOY_TYPE = new WfDefaultDefinitionProp(3);
  public static final int DEF_ID_VAL = 4;
  public static final String DEF_ID_STR = "defId";
  public static final WfDefaultDefinitionProp DEF_ID = new WfDefaultDefinitionProp(4);
  public static final int DEFAULT_ASSOC_ID_VAL = 5;
  public static final String DEFAULT_ASSOC_ID_STR = "defaultAssocId";
  public static final WfDefaultDefinitionProp DEFAULT_ASSOC_ID = new WfDefaultDefinitionProp(5);
  public static final int DEFAULT_ID_VAL = 6;
  public static final String DEFAULT_ID_STR = "defaultId";
  public static final WfDefaultDefinitionProp DEFAULT_ID = new WfDefaultDefinitionProp(6);
  public static final int PARAM_NAMES_VAL = 7;
  public static final String PARAM_NAMES_STR = "paramNames";
  public static final WfDefaultDefinitionProp PARAM_NAMES = new WfDefaultDefinitionProp(7);
  public static final int PARAM_VALUES_VAL = 8;
  public static final String PARAM_VALUES_STR = "paramValues";
  public static final WfDefaultDefinitionProp PARAM_VALUES = new WfDefaultDefinitionProp(8);
  public static final int OBJECT_IDS_VAL = 9;
  public static final String OBJECT_IDS_STR = "objectIds";
  public static final WfDefaultDefinitionProp OBJECT_IDS = new WfDefaultDefinitionProp(9);
  /**
   * MIN_VAL and MAX_VAL bound the valid codes; any int outside 0..9 makes getInstance throw.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 9;
  protected static final int PROP_COUNT = 10;
  
  /**
   * Returns the literal 10, the same as PROP_COUNT and MAX_VAL - MIN_VAL + 1, so adding a property
   * means raising all three together.
   */
  public static int getPropCount()
  {
    return 10;
  }
  
  /**
   * Private, so the static constants are the only instances this class constructs.
   */
  private WfDefaultDefinitionProp(int val)
  {
    super(val);
  }
  
  /**
   * Java serialization calls this after reading an object; returning getInstance(getValue()) swaps
   * the fresh copy for the shared constant, e.g. a deserialized code 3 becomes DEPLOY_TYPE itself.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
  
  public static WfDefaultDefinitionProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val)
    {
    case 0: 
      return OP_CODE;
    case 1: 
      return PROJ_ID;
    case 2: 
      return OBJ_TYPE;
    case 3: 
      return DEPLOY_TYPE;
    case 4: 
      return DEF_ID;
    case 5: 
      return DEFAULT_ASSOC_ID;
    case 6: 
      return DEFAULT_ID;
    case 7: 
      return PARAM_NAMES;
    case 8: 
      return PARAM_VALUES;
    case 9: 
      return OBJECT_IDS;
    }
    // Reached only for codes outside 0..9, e.g. getInstance(10); the offending value goes into the
    // message as a string.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }
  
  public String toString()
  {
    switch (getValue())
    {
    case 0: 
      return "opCode";
    case 1: 
      return "projId";
    case 2: 
      return "objType";
    case 3: 
      return "deployType";
    case 4: 
      return "defId";
    case 5: 
      return "defaultAssocId";
    case 6: 
      return "defaultId";
    case 7: 
      return "paramNames";
    case 8: 
      return "paramValues";
    case 9: 
      return "objectIds";
    }
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
