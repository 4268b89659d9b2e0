package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * A ContentPattern is a helper class (POJO) that encapsulates the
 * pattern of information stored in an object.
 */
public abstract class ContentPattern implements Serializable {
	/**
	 * Null until setApprovalPolicy is called. The setter also accepts null, so callers of the
	 * getter must handle null.
	 */
	private ApprovalPolicy mApprovalPolicy = null; 
	
	/**
	 * Returns the approval policy for this ContentPattern.
	 */
	public ApprovalPolicy getApprovalPolicy() {
		return mApprovalPolicy;
	}
	
	/**
	 * Sets the approval policy for this ContentPattern.
	 * @param policy
	 */
	public void setApprovalPolicy(ApprovalPolicy policy) {
		this.mApprovalPolicy = policy;
	}
}
