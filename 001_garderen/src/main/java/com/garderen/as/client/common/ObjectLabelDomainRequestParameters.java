package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Object label domain request parameters defines a collection of parameters that can be used by the
 * UI to limit the scope of requested object label domains.  
 * These options are mapped to the object label request parameters for ease of implementation.  
 *
 */
public class ObjectLabelDomainRequestParameters implements Serializable
{
	/** Indicates whether protected domains should be requested */
	private boolean protectedDomains = false;
	/** Indicates whether unprotected domains should be requested */
	private boolean unprotectedDomains = false;
	/** Indicates whether multi user domains should be requested */
	private boolean multiUserDomains = false;
	/** Indicates whether single user domains should be requested */
	private boolean singleUserDomains = false;

	/**
	 * Returns a new instance of ObjectLabelDomainRequestParameters with
	 * all the domains requested.
	 */
	public static ObjectLabelDomainRequestParameters getAllInclusiveInstance()
	{
		// Every call returns a fresh mutable instance, so changing its flags never affects other
		// callers.
		return new ObjectLabelDomainRequestParameters(true);
	}

	/**
	 * Returns a new instance of ObjectLabelDomainRequestParameters with
	 * no domains requested.
	 */
	public static ObjectLabelDomainRequestParameters getAllExclusiveInstance()
	{
		return new ObjectLabelDomainRequestParameters(false);
	}

	/**
	 * Returns an ObjectLabelDomainRequestParameters instance for ObjectLabelRequestParameters for ease of implementation.  
	 * Any developer using these mapped parameters should be aware of this behavior.
     */
	public static ObjectLabelDomainRequestParameters asObjectLabelDomainRequestParameters(ObjectLabelRequestParameters labelParams) 
	{
		// A null label parameter set maps to null, not to an all-inclusive or all-exclusive
		// instance.
		if (labelParams == null)
		{
			return null;
		}
		else
		{
			// The all-inclusive starting state has no effect on the result, because all four flags
			// are overwritten below. Each label flag is copied to the domain flag of the same
			// kind.
			ObjectLabelDomainRequestParameters domainParams = ObjectLabelDomainRequestParameters.getAllInclusiveInstance();
			domainParams.setProtectedDomains(labelParams.getProtectedLabels());
			domainParams.setUnprotectedDomains(labelParams.getUnprotectedLabels());
			domainParams.setMultiUserDomains(labelParams.getMultiUserLabels());
			domainParams.setSingleUserDomains(labelParams.getSingleUserLabels());
			return domainParams;
		}
	}

	/**
	 * Private constructor; instances are created via the factory methods.
	 */
	private ObjectLabelDomainRequestParameters()
	{
		// ObjectLabelDomainRequestParameters() is not supposed to be accessed
	}

	/**
	 * private constructor to apply the same value to all members of the
	 * ObjectLabelDomainRequestParameters. This will be used only by
	 * getAllInclusiveInstance() and getAllExclusiveInstance().
	 */
	private ObjectLabelDomainRequestParameters(boolean val)
	{
		// Shared by both factories: true gives the all-inclusive instance, false the all-exclusive
		// one.
		this.protectedDomains = val;
		this.unprotectedDomains = val;
		this.multiUserDomains = val;
		this.singleUserDomains = val;
	}

	/**
	 * Method determines if the current ObjectLabelDomainRequestParameters is "All Inclusive" by
	 * the fact that all the members are set to true value.
	 */
	public boolean isAllInclusive()
	{
		// True only when all four flags are true. A mix of true and false values is neither
		// all-inclusive nor all-exclusive.
		return (protectedDomains && unprotectedDomains && multiUserDomains && singleUserDomains);
	}
	
	/**
	 * Sets the protectedDomains that are required
	 *
	 * @param protectedDomains : The protectedDomains state that is required
	 */
	public void setProtectedDomains(boolean protectedDomains)
	{
		this.protectedDomains = protectedDomains;
	}

	/**
	 * Returns the protectedDomains state requested
	 */
	public boolean getProtectedDomains()
	{
		return protectedDomains;
	}

	/**
	 * Sets the unprotectedDomains that are required
	 *
	 * @param unprotectedDomains : The unprotectedDomains state that is required
	 */
	public void setUnprotectedDomains(boolean unprotectedDomains)
	{
		this.unprotectedDomains = unprotectedDomains;
	}

	/**
	 * Returns the unprotectedDomains state requested
	 */
	public boolean getUnprotectedDomains()
	{
		return unprotectedDomains;
	}

	/**
	 * Sets the multiUserDomains that are required
	 *
	 * @param multiUserDomains : The multiUserDomains state that is required
	 */
	public void setMultiUserDomains(boolean multiUserDomains)
	{
		this.multiUserDomains = multiUserDomains;
	}

	/**
	 * Returns the multiUserDomains state requested
	 */
	public boolean getMultiUserDomains()
	{
		return multiUserDomains;
	}

	/**
	 * Sets the singleUserDomains that are required
	 *
	 * @param singleUserDomains : The singleUserDomains state that is required
	 */
	public void setSingleUserDomains(boolean singleUserDomains)
	{
		this.singleUserDomains = singleUserDomains;
	}

	/**
	 * Returns the singleUserDomains state requested
	 */
	public boolean getSingleUserDomains()
	{
		return singleUserDomains;
	}

	/**
	 * This method determines whether the current ObjectLabelDomainRequestParameters is equal to the specified object.
	 *
	 * @param obj     The object to compare.
	 */
	public boolean equals(Object obj)
	{
		// The instanceof test already rejects null. Only the four flags are compared, so two
		// instances with the same flags are equal.
		if (obj != null && obj instanceof ObjectLabelDomainRequestParameters)
		{
			ObjectLabelDomainRequestParameters other = (ObjectLabelDomainRequestParameters) obj;
			return
				protectedDomains == other.getProtectedDomains() &&
				unprotectedDomains == other.getUnprotectedDomains() &&
				multiUserDomains == other.getMultiUserDomains() &&
				singleUserDomains == other.getSingleUserDomains();
		}
		return false;
	}

	/**
	 * Returns a hash code based on the same four flags compared by equals.
	 */
	public int hashCode()
	{
		int result = protectedDomains ? 1 : 0;
		result = 31 * result + (unprotectedDomains ? 1 : 0);
		result = 31 * result + (multiUserDomains ? 1 : 0);
		result = 31 * result + (singleUserDomains ? 1 : 0);
		return result;
	}
	
	/**
	 * Returns a String representation of the RequestParameters
	 */
	public String toString() 
	{
		// The result begins with a space and lists the four flags in a fixed order.
		return " protectedDomains: " + protectedDomains + " unprotectedDomains: " + unprotectedDomains + " multiUserDomains: " + multiUserDomains + " singleUserDomains: " + singleUserDomains;
	}
}
