/*
 * Holds the settings of an approval policy: the action code applied to unapproved descendants,
 * whether eligibility is cut off by time and at which date, and two flags for seed exclusions and
 * custom eligibility rules. The enabled state comes from ContentValidationPolicy, and both clone
 * and toString take it into account. The time policy and cutoff date change together:
 * setTimeEligibilityPolicy sets or clears the date, and setCutoffDate substitutes the current time
 * for null under policy 1.
 */
package com.garderen.as.client.common;

import java.util.Date;

public class ApprovalPolicy extends ContentValidationPolicy {
    
    /**
     * Starts as the moderate code, and the setter only stores values found in
     * JobConst.validApprovalPolicies.
     */
    private int mUnapprovedDescendentAction;
    
    // 0 = not specified, 1 = specified cutoff, 2 = none
    private int mTimeEligibilityPolicy;
    private Date mCutoffDate;
    
    private boolean mSeedExclusionsAreFatal = false;
    private boolean mUseCustomEligibilities = false;
    
    public ApprovalPolicy ()
    {
        mUnapprovedDescendentAction = JobConst.UC_POLICY_MODERATE;
        // Time policy 0 can only come from here, since setTimeEligibilityPolicy rejects it.
        mTimeEligibilityPolicy = 0;
        mCutoffDate = null;
    }
    
    public Object clone() {
        ApprovalPolicy policy = new ApprovalPolicy();
        policy.setEnabled(isEnabled());
        
        policy.mUnapprovedDescendentAction = mUnapprovedDescendentAction;
        
        policy.mTimeEligibilityPolicy = mTimeEligibilityPolicy;
        // The copy refers to the same Date object as this policy, not a new one.
        policy.mCutoffDate = mCutoffDate;
        
        policy.mSeedExclusionsAreFatal = mSeedExclusionsAreFatal;
        policy.mUseCustomEligibilities = mUseCustomEligibilities;
        return policy;
    }
    
    public void setUnapprovedDescendentAction(int actionCode) {
        for (int i = 0; i < JobConst.validApprovalPolicies.length; i++) {
            if (actionCode == JobConst.validApprovalPolicies[i]) {
                mUnapprovedDescendentAction = actionCode;
                return;
            }
        }
        // For three valid codes A, B and C, the loop yields "must be one of A, B, or C.": the
        // first code has no separator, a middle one gets a comma, and the last gets ", or ".
        StringBuffer msg = new StringBuffer();
        msg.append("Invalid value ").append(actionCode).
            append(" for unapproved descendent action: ");
        msg.append("must be one of ");
        int N = JobConst.validApprovalPolicies.length;
        for (int i = 0; i < N; i++) {
            if (i == N - 1) {
                msg.append(", or ");
            } else if (i > 0) {
                msg.append(", ");
            }
            msg.append(JobConst.validApprovalPolicies[i]);
        }
        msg.append(".");
        throw new IllegalArgumentException(msg.toString());
    }
    
    /** 
     * This returns one of the values in JobConst.validApprovalPolicies
     */
    public int getUnapprovedDescendentAction() { 
        return mUnapprovedDescendentAction; 
    }
    
    public int getTimeEligibilityPolicy() {
        return mTimeEligibilityPolicy;
    }
    
    /**
     * True only for policy 1; policies 0 and 2 both count as not time sensitive.
     */
    public boolean isTimeSensitive() { 
        return (getTimeEligibilityPolicy() == 1);
    }
    public boolean isLenient() {
        return (getUnapprovedDescendentAction() == JobConst.UC_POLICY_LENIENT);
    }
    
    public void setTimeEligibilityPolicy(int timeEligibilityPolicy)
    {
        if (timeEligibilityPolicy == 1) {
            mTimeEligibilityPolicy = timeEligibilityPolicy;
            // Choosing the cutoff policy stamps the cutoff with the current time; a caller who
            // wants another date must call setCutoffDate afterwards.
            mCutoffDate = new Date();
        }
        else {
            if (timeEligibilityPolicy != 2) {
                throw new IllegalArgumentException(
                    "invalid time eligibility policy: "+ timeEligibilityPolicy);
            }
            mTimeEligibilityPolicy = timeEligibilityPolicy;
            mCutoffDate = null;
        }
    }
    
    // this is only good while we have two valid values of our eligibility set
    public void setCutoffDate(Date d) {
        // A null date is replaced by now only under policy 1; under policies 0 and 2 the given
        // value, null or not, is stored unchanged.
        if ((d == null) && 
                (mTimeEligibilityPolicy == 1))
        {
            d = new Date();
        }
        mCutoffDate = d;
    }
    
    public Date getCutoffDate() { 
        return mCutoffDate; 
    }
    
    /**
     * Figure out whether we should be time-sensitive, based on
     * the publish policy
     */
    public static int defaultTimeEligibilityPolicy(PublishPolicy publishPolicy)
    {
        // Returns 1 (cutoff) only when the publish policy is neither manual nor automatic,
        // otherwise 2; a null argument throws NullPointerException here.
        if((!publishPolicy.isManual()) && !publishPolicy.isAutomatic()) {
            return 1;
        }
        return 2;
    }
    
    /**
     * Sets whether transaction fails if a seed content will be 
     * excluded, 
     * even though it was specified for publish.  By default, 
     * such exclusions of seeds silently fail.
     * 
     * @param fatal
     * @return the previous setting
     */
    public boolean setSeedExclusionsAreFatal (boolean fatal)
    {
        boolean oldSetting = mSeedExclusionsAreFatal;
        mSeedExclusionsAreFatal = fatal;
        return oldSetting;
    }
    
    public boolean seedExclusionsAreFatal ()
    {
        return mSeedExclusionsAreFatal;
    }
    
    /**
     * Sets whether approvals should be filtered by custom eligibility rules
     * @param custom
     * @return the previous setting
     */
    public boolean setUseCustomEligibilities (boolean custom)
    {
        boolean oldSetting = mUseCustomEligibilities;
        mUseCustomEligibilities = custom;
        return oldSetting;
    }
    
    /**
     * Returns true if custom eligibility filters are used
     */
    public boolean useCustomEligibilities ()
    {
        return mUseCustomEligibilities;
    }
    
    public String toString() {
        StringBuilder buf = new StringBuilder("ApprovalPolicy: ");
        if(!isEnabled()) {
            return buf.append("disabled").toString();
        }
        buf.append(JobConst.getPolicyName(getUnapprovedDescendentAction()) );
        // Policy 2 adds nothing about time, and the seed-exclusion flag is never printed.
        if(getTimeEligibilityPolicy() == 0) {
            buf.append(", time eligibility unspecified");
        } else if(getTimeEligibilityPolicy() == 1) {
            Date d = getCutoffDate();
            if(d == null) {
                buf.append(", cutoff = null");
            } else {    
                buf.append(", cutoff = ").append(d.toString());
            }
        }
        buf.append(", useCustomEligibilities = ").append(useCustomEligibilities());
        return buf.toString();
    }
}
