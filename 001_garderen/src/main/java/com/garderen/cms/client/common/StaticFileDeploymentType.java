package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
  * The technology used for deploying a StaticFile object.
  * The value can be CMSNative or VgnScript.
  */
@SuppressWarnings("serial")
public final class StaticFileDeploymentType extends EnumObject implements ITranslatableConst
{
  /**
   * The CMSNative code
   * @see #CMS_NATIVE_STR
   */
  public static final int                   CMS_NATIVE_VAL   = 0;
  /**
   * The CMSNative token
   * @see #CMS_NATIVE_VAL
   */
  public static final String                CMS_NATIVE_STR   = "CMSNative";
  /**
   * The CMSNative instance
   * @see #CMS_NATIVE_VAL
   */
  public static final StaticFileDeploymentType       CMS_NATIVE       = new StaticFileDeploymentType(CMS_NATIVE_VAL);

  /**
   * The VgnScript code
   * @see #VGN_SCRIPT_STR
   */
  public static final int                   VGN_SCRIPT_VAL   = 1;
  /**
   * The VgnScript token
   * @see #VGN_SCRIPT_VAL
   */
  public static final String                VGN_SCRIPT_STR   = "VgnScript";
  /**
   * The VgnScript instance
   * @see #VGN_SCRIPT_VAL
   */
  public static final StaticFileDeploymentType       VGN_SCRIPT       = new StaticFileDeploymentType(VGN_SCRIPT_VAL);

  /**
   * The minimum value of this enumeration
   * @see #MAX_VAL
   */
  public static final int                   MIN_VAL          = 0;
  /**
   * The maximum value of this enumeration
   * @see #MIN_VAL
   */
  public static final int                   MAX_VAL          = VGN_SCRIPT_VAL;
  /**
   * The number of values available in this enumeration
   */
  protected static final int                VALUE_COUNT      = MAX_VAL - MIN_VAL + 1;

  /**
   * Gets the number of values available in this enumeration
   * @return The number of values available in this enumeration
   */
  public static int getValueCount()
  {
    return VALUE_COUNT;
  }

  private StaticFileDeploymentType(int val)
  {
    super(val);
  }

  /**
   * Returns the shared constant for the stored value, so == and the is... checks stay valid after
   * deserialization. An unknown stored value fails instead of creating a new instance.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return StaticFileDeploymentType.getInstance(getValue());
  }

  /**
   * Gets the StaticFileDeploymentType instance corresponding to the specified integer value.
   * @param val The integer value
   * @return The StaticFileDeploymentType corresponding to the specified
   * integer value
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * correspond to an instance of this class
   */
  public static StaticFileDeploymentType getInstance(int val)
    throws VgnIllegalArgumentException
  {
    // The codes must be contiguous from MIN_VAL to MAX_VAL for VALUE_COUNT to equal the number of
    // cases here.
    switch (val)
    {
      case CMS_NATIVE_VAL: return CMS_NATIVE;
      case VGN_SCRIPT_VAL: return VGN_SCRIPT;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Gets the StaticFileDeploymentType instance corresponding to the specified token.
   * @param val The token
   * @return The StaticFileDeploymentType corresponding to the specified
   * token
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * represent an instance of this class
   */
  public static StaticFileDeploymentType getInstance(String val)
    throws VgnIllegalArgumentException
  {
    // The token match is exact and case-sensitive, and the tokens are the same strings toString
    // returns, so toString output round-trips through this method. A null token is reported as
    // "null".
    if (StaticFileDeploymentType.CMS_NATIVE_STR.equals(val))   return CMS_NATIVE;
    if (StaticFileDeploymentType.VGN_SCRIPT_STR.equals(val))   return VGN_SCRIPT;
    MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns true if this StaticFileDeploymentType instance is CMSNative.
   * @return true if this StaticFileDeploymentType instance is CMSNative
   */
  public boolean isCMSNative()
  {
    return (getValue() == CMS_NATIVE_VAL);
  }

  /**
   * Returns true if this StaticFileDeploymentType instance is VgnScript.
   * @return true if this StaticFileDeploymentType instance is VgnScript
   */
  public boolean isVgnScript()
  {
    return (getValue() == VGN_SCRIPT_VAL);
  }

  /**
   * Returns a description of the StaticFileDeploymentType which is
   * internal and not NLS'ized.
   * @return A description of the StaticFileDeploymentType
   * @exception VgnIllegalArgumentException if the <code>val</code> does not
   * represent a valid instance of this class, there being no message catalog
   * for internal messages enabled -- NEVER SHOULD HAPPEN
   */
  public String toString()
  {
    // Only the two constants are ever constructed, because the constructor is private, so the
    // default branch is not reached through the shown code.
    switch (getValue())
    {
      case CMS_NATIVE_VAL: return CMS_NATIVE_STR;
      case VGN_SCRIPT_VAL: return VGN_SCRIPT_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }
}
