package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is used to customize certain aspects of the deployment request
 */
public class DeploymentControl implements Serializable
{
  /**
   * Null until the first set or add. The getter returns this list itself, and clear() at 577
   * empties that same list, so any reference a caller holds changes with it.
   */
  private ArrayList mToleratedErrorCodes = null;

  // Ids returned from the deployment can be one of the following: 
  // change only or always return ids. Default is 'always'.
  private String mIdReturnPolicy = DeploymentControl.ALWAYS;

  // During deployment, redundant updateObject operations can be 
  // configured to never execute. Default is 'always'.
  private String mRedundantDeployPolicy = DeploymentControl.ALWAYS;
  
  /**
   * These must stay declared before DEFAULT_CONTROL. Static initializers run in order, and the
   * default instance copies ALWAYS into its policy fields when it is constructed. The constants
   * are not final, so reassigning them changes what the setters accept.
   */
  public static String NEVER = "never";
  public static String ALWAYS = "always";
  public static String CHANGE_ONLY = "changeOnly";
  
  public static final DeploymentControl DEFAULT_CONTROL = new DeploymentControl();
  
  /**
   * Empty constructor
   */
  public DeploymentControl()
  {
  }
  
  /**
   * Sets the IdReturnPolicy for this object. If the return policy is changeonly,
   * then only changed ids will be returned.
   * @param policy policy specification
   * @throws IllegalArgumentException if policy is not one of ALWAYS or
   *  CHANGE_ONLY.
   */
  public void setIdReturnPolicy(String policy)
  {
	// Calls on the shared default instance are silently ignored. Because this runs before
	// validation, an invalid policy does not throw there either.
	if (bImmutable()) return;
	    
    // The match is exact and case-sensitive, e.g. "Always" is rejected.
    if ((policy == null) ||
        !(policy.equals(ALWAYS) || policy.equals(CHANGE_ONLY)))
    {
      throw new IllegalArgumentException("The Id return policy must be one " +
        "of: " + ALWAYS + ", " + CHANGE_ONLY);
    }

    mIdReturnPolicy = policy;
  }

  /**
   * Returns the id return policy specified for this object
   * @return the id return policy (see setIdReturnPolicy) specified for this 
   *   object
   */
  public String getIdReturnPolicy()
  {
    return mIdReturnPolicy;
  }


  /**
   * Sets the redundant operation policy for this object. If the policy is NEVER,
   * then redundant updates (i.e. - updateObject calls where no information is
   * actually changed), will not be executed.
   * @param policy ALWAYS or NEVER
   * @throws IllegalArgumentException if policy is not one of ALWAYS or NEVER
   */
  public void setRedundantDeployPolicy(String policy)
  {
	if (bImmutable()) return; 
	  
    if ((policy == null) ||
        !(policy.equals(ALWAYS) || policy.equals(NEVER)))
    {
      throw new IllegalArgumentException("The redundant deploy policy must be " +
        "one of: " + ALWAYS + ", " + NEVER);
    }
    mRedundantDeployPolicy = policy;
  }

  /**
   * Returns the redundant deploy policy associated with this object
   * @return the redundant deploy policy associated with this object
   */
  public String getRedundantDeployPolicy()
  {
    return mRedundantDeployPolicy;
  }

  /**
   * Sets an array of CMSErrorCode objects denoting errors that the command
   * should not throw. This replaces the entire list of possible error 
   * codes denoted previously. To remove all previous error codes, simply
   * pass in a 0 length array object.
   * @param errorCodes CMSErrorCode array of error codes to be allowed
   *  during deployment.
   */
  public void setToleratedErrorCodes(CMSErrorCode[] errorCodes)
  {
	if (bImmutable()) return;
	
    // Null leaves the current list untouched. An empty array clears it and leaves an empty,
    // non-null list.
    if (errorCodes == null)
    {
      return;
    }

    if (mToleratedErrorCodes == null)
    {
      mToleratedErrorCodes = new ArrayList();
    }
    else
    {
      mToleratedErrorCodes.clear();
    }
    for (int i=0; i<errorCodes.length; ++i)
    {
      mToleratedErrorCodes.add(errorCodes[i]);
    }    

  }

  /**
   * Adds error tolerance for a particular error code.
   * @param errorCode CMSErrorCode object
   */
  public void addToleratedErrorCode(CMSErrorCode errorCode)
  {
	if (bImmutable()) return;
	
    if (errorCode == null)
    {
      return;
    }
    
    if (mToleratedErrorCodes == null)
    {
      mToleratedErrorCodes = new ArrayList();
    }

    mToleratedErrorCodes.add(errorCode);
  }

  /**
   * Returns a list of error codes that will be tolerated during 
   * the deployment. Note that this list can be null.
   * @return a list of error codes that will be tolerated during 
   * the deployment. Note that this list can be null.
   */
  public ArrayList getToleratedErrorCodes()
  {
    return mToleratedErrorCodes;
  }

  /**
   * You can not set any properties on the default control.
   */
  private boolean bImmutable()
  {
	  // Identity comparison. A new instance, or a deserialized copy of the default, is a different
	  // object and can be changed.
	  return (this == DEFAULT_CONTROL);
  }

  /**
   * Returns the string version of this object.
   */
  public String toString()
  {
	  StringBuffer sb = new StringBuffer();
	  sb.append("DeploymentControl: IdReturnPolicy=" 
			  + mIdReturnPolicy
			  + ", RedundantDeployPolicy="
			  + mRedundantDeployPolicy);
	  sb.append(", tolerable error codes=");
	  if (mToleratedErrorCodes == null)
	  {
		  sb.append("none");
	  }
	  else
	  {
		  for (int i=0; i<mToleratedErrorCodes.size(); i++)
		  {
			  if (i > 0)
			  {
				  sb.append(",");
			  }
			  sb.append(mToleratedErrorCodes.get(i));
		  }
	  }	  
	  return sb.toString();
  }
}
