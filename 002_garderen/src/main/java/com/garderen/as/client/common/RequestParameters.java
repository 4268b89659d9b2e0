package com.garderen.as.client.common;

import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

/**
 * Fetch options. The defaults are FULL system and user data, no top-relation-only, no object type
 * and no LOB streaming. topRelationOnly true implies both modes are BASE, because any other mode
 * clears the flag.
 */
public class RequestParameters extends VCMObjectRequestParameters implements Serializable
{
  public enum DataReturnMode
  {
    IDENTITY,
    BASE,
    FULL
  };

  private DataReturnMode systemDataReturnMode = DataReturnMode.FULL;

  private DataReturnMode userDataReturnMode = DataReturnMode.FULL;

  private boolean topRelationOnly = false;

  private boolean loadObjectType = false;

  private boolean streamLobs = false;

  public static final RequestParameters requestParametersTopRelationOnly;

  public static final RequestParameters requestParametersFullRelation;

  /**
   * Shared presets are made immutable, so every setter on them throws. Use clone() to get a
   * changeable copy.
   */
  static
  {
    // The flag must be set before setImmutable(), because the constructor's setters throw once the
    // instance is immutable.
    RequestParameters temp = new RequestParameters(true);
    temp.setImmutable();
    requestParametersTopRelationOnly = temp;

    temp = new RequestParameters(false);
    temp.setImmutable();
    requestParametersFullRelation = temp;
  }

  public RequestParameters()
  {
    super();
  }

  public RequestParameters(boolean topRelationOnly)
  {
    super();
    setTopRelationOnly(topRelationOnly);
  }

  /**
   * @param beginListIndex int
   * @param endListIndex int
   * @exception com.garderen.as.client.exception.ValidationException
   */
  public RequestParameters(int beginListIndex, int endListIndex)
    throws ValidationException
  {
    super();
    setBeginEndIndex(beginListIndex, endListIndex);
  }


  /**
   * @param systemDataReturnMode com.garderen.as.client.common.RequestParameters.DataReturnMode
   * @param userDataReturnMode com.garderen.as.client.common.RequestParameters.DataReturnMode
   */
  public RequestParameters(DataReturnMode systemDataReturnMode, DataReturnMode userDataReturnMode)
  {
    super();
    setSystemDataReturnMode(systemDataReturnMode);
    setUserDataReturnMode(userDataReturnMode);
  }

  /**
   * @return com.garderen.as.client.common.RequestParameters
   */
  public static RequestParameters getImmutableInstanceTopRelationOnly()
  {
    return requestParametersTopRelationOnly;
  }

  /**
   * @return com.garderen.as.client.common.RequestParameters
   */
  public static RequestParameters getImmutableInstanceFullRelation()
  {
    return requestParametersFullRelation;
  }

  /**
   * Obsolete property no longer supported always returned true.
   * @return boolean
   */

  public boolean getReturnAttributes()
  {
    return true;
  }

  /**
   * Obsolete property no longer supported always true
   * @param returnAttributes boolean
   */

  public void setReturnAttributes(boolean returnAttributes)
  {
    // This obsolete setter stores nothing but still throws on an immutable instance.
    if ( isImmutable ())
    {
      throw new RuntimeException(moFailedModifyImmutable.localize());
    }
  }

  /**
   * Obsolete property no longer supported always returned true
   * @return boolean
   */

  public boolean getReturnMetadata()
  {
    return true;
  }

  /**
   * Obsolete property no longer supported always true
   * @param returnMetadata boolean
   */

  public void setReturnMetadata(boolean returnMetadata)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
  }

  /**
   * Get the fetch data mode.
   * @return boolean
   */
  public boolean getTopRelationOnly()
  {
    return  topRelationOnly;
  }

  /**
   * Set to get the child objects(non-related). or related object.
   * @param topRelationOnly boolean
   */
  public void setTopRelationOnly(boolean topRelationOnly)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
    // Both branches overwrite the two return modes. Passing false therefore discards any custom
    // modes and resets them to FULL.
    this.topRelationOnly = topRelationOnly;

    //
    // if the user only wants the top level relation reset the system/user
    // relation mode to BASE.
    //
    if ( topRelationOnly)
    {
      setSystemDataReturnMode(DataReturnMode.BASE);
      setUserDataReturnMode(DataReturnMode.BASE);
    }
    else
    {
      setSystemDataReturnMode(DataReturnMode.FULL);
      setUserDataReturnMode(DataReturnMode.FULL);
    }
  }

  /**
   * @return com.garderen.as.client.common.RequestParameters.DataReturnMode
   */
  public DataReturnMode getSystemDataReturnMode()
  {
    return systemDataReturnMode;
  }

  /**
   * @param systemDataReturnMode com.garderen.as.client.common.RequestParameters.DataReturnMode
   */
  public void setSystemDataReturnMode(DataReturnMode systemDataReturnMode)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
    this.systemDataReturnMode = (systemDataReturnMode == null) ? DataReturnMode.IDENTITY : systemDataReturnMode;

    // This tests the argument, not the stored value. Null is stored as IDENTITY and clears the
    // flag. BASE leaves the flag unchanged and never sets it.
    if ( ! DataReturnMode.BASE.equals(systemDataReturnMode))
    {
      topRelationOnly = false;
    }
  }

  /**
   * @return com.garderen.as.client.common.RequestParameters.DataReturnMode
   */
  public DataReturnMode getUserDataReturnMode()
  {
    return userDataReturnMode;
  }

  /**
   * @param userDataReturnMode com.garderen.as.client.common.RequestParameters.DataReturnMode
   */
  public void setUserDataReturnMode(DataReturnMode userDataReturnMode)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
    this.userDataReturnMode = (userDataReturnMode == null) ? DataReturnMode.IDENTITY : userDataReturnMode;
    // Same rule as the system mode: anything but BASE, including null, clears topRelationOnly.
    if ( ! DataReturnMode.BASE.equals(userDataReturnMode))
    {
      topRelationOnly = false;
    }
  }

  /**
   * @return boolean
   */
  public boolean getLoadObjectType()
  {
    return loadObjectType;
  }

  /**
   * @param loadObjectType boolean
   */
  public void setLoadObjectType(boolean loadObjectType)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
    this.loadObjectType = loadObjectType;
  }

  /**
   * @return boolean
   */
  public boolean getStreamLobs()
  {
    return streamLobs;
  }

  /**
   * @param streamLobs boolean
   */
  public void setStreamLobs(boolean streamLobs)
  {
    if ( isImmutable ())
    {
      throw new  RuntimeException(moFailedModifyImmutable.localize());
    }
    this.streamLobs = streamLobs;
  }

  /** Shallow copy
   */
  public Object clone()
  {
    RequestParameters parms = new RequestParameters();
    cloneHelper(parms);
    return parms;
  }

  /**
   * Is 'that' a subset of my parameters
   */
  public boolean subset(RequestParameters that)
  {
    // Only these three flags are compared. Return modes and superclass settings are not.
    if (null == that)
    {
      return false;
    }

    // if I wish to get the top relations then make sure the
    // parent is only returning the top relation.
    //

    if (that.getTopRelationOnly() == false &&
        getTopRelationOnly())
    {
      return false;
    }

    if (that.getLoadObjectType() && (!getLoadObjectType()))
    {
      return false;
    }

    // LOB streaming must match exactly, in either direction.
    if (that.getStreamLobs() != getStreamLobs())
    {
      return false;
    }

    // Return modes are not checked here; use equals() for an exact match.
    //

    return true;
  }

  protected void cloneHelper(RequestParameters parms)
  {
    super.cloneHelper(parms);
    // Order matters. setTopRelationOnly() resets both modes, so the modes are copied after it to
    // restore the source's actual values.
    parms.setTopRelationOnly(getTopRelationOnly());
    parms.setSystemDataReturnMode(getSystemDataReturnMode());
    parms.setUserDataReturnMode(getUserDataReturnMode());
    parms.setLoadObjectType(getLoadObjectType());
    parms.setStreamLobs(getStreamLobs());
  }

  /**
   * I have overridden equals() on VCMObjectRequestParameters
   * @param o Object
   * @return boolean
   */
  public boolean equals(Object o)
  {

    if (this == o )
    {
      return true;
    }

    // super.equals() runs first. The instanceof check still guards the cast if the superclass
    // accepts other types.
    if (! super.equals(o))
    {
      return false;
    }

    if (o instanceof RequestParameters)
    {
      RequestParameters rp = (RequestParameters)o;
      return
        ( rp.getTopRelationOnly()                == getTopRelationOnly())               &&
        ( rp.getLoadObjectType()                  ==  getLoadObjectType()   )            &&
        ( rp.getStreamLobs()                        == getStreamLobs()           )  &&
        ( rp.getSystemDataReturnMode().equals(getSystemDataReturnMode()))          &&
        ( rp.getUserDataReturnMode().equals(getUserDataReturnMode()));
    }
    else
    {
      return false;
    }
  }

  /**
   * Do exactly what the contract of hashCode() says: ensure that any 2
   * Objects(using ==, .equals()) return the same integer.
   */
  public int hashCode()
  {
    // Built from the same fields as equals() plus the superclass hash, so equal objects hash
    // alike. A default instance produces "FFFFULLFULL," followed by the superclass hash.
    StringBuffer strBuf = new StringBuffer(24);
    strBuf.append((getTopRelationOnly() ? 'T':'F'));
    strBuf.append((getLoadObjectType()   ?  'T':'F' ));
    strBuf.append((getStreamLobs()         ?  'T':'F' ));
    strBuf.append((getSystemDataReturnMode()));
    strBuf.append((getUserDataReturnMode()));
    strBuf.append(',').append(super.hashCode());
    return strBuf.toString().hashCode();
  }


}
