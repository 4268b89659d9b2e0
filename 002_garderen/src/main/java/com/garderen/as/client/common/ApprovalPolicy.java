package com.garderen.as.client.common;

import java.util.Date;

/**
 * The ApprovalPolicy used with the <code> UntrustworthyContentChecker </code> (UCC).
 * Contains ValidateSeed parameters as well as other related parameters.
 */
public class ApprovalPolicy extends ContentValidationPolicy {
    /**
     * Defaults to moderate until setUnapprovedDescendentAction accepts another value.
     */
    private int mUnapprovedDescendentAction = JobConst.UC_POLICY_MODERATE;
    /**
     * Stays 0 until setTimeEligibilityPolicy is called with 1 or 2.
     */
    private int mTimeEligibilityPolicy = 0;  // unspecified
    private Date mCutoffDate = null;
    private boolean mSeedExclusionsAreFatal = false;
    private boolean mUseCustomEligibilities = false;

    /**
     * Builds a new ApprovalPolicy and copies only the five fields declared in this class.
     */
    public Object clone() {
        ApprovalPolicy policy = new ApprovalPolicy();
        policy.mUnapprovedDescendentAction = mUnapprovedDescendentAction;
        policy.mTimeEligibilityPolicy = mTimeEligibilityPolicy;
        // The cutoff Date instance is shared by the copy and this policy, so mutating it through
        // either one changes both.
        policy.mCutoffDate = mCutoffDate;
        policy.mSeedExclusionsAreFatal = mSeedExclusionsAreFatal;
        policy.mUseCustomEligibilities = mUseCustomEligibilities;
        return policy;
    }
    
    
    /**
    * Sets the action to perform, if a seed has unapproved descendants.  Must be
    * one of the following:
    * <ul>
    * <li> <code> JobConst.UC_POLICY_LENIENT<code> - If unapproved descendant.
    * content exists beneath a seed, ignore it.
    * <li> <code> JobConst.UC_POLICY_MODERATE <code>  - If unapproved descendent.
    * content exists beneath a seed, exclude the seed, since descendant content
    * will not link properly if excluded.
    * <li> <code> JobConst.UC_POLICY_STRICT <code> - If unapproved descendent.
    * content exists beneath a seed, exclude the seed and all of its descendants.
    * <ul>
    * @param actionCode an int, indicating which action to take.
    */
    public void setUnapprovedDescendentAction(int actionCode) {
        int N;
        StringBuffer msg;
        
        // Only values listed in JobConst.validApprovalPolicies are accepted. Anything else throws
        // below and leaves the current action unchanged.
        for (int i=0; i < JobConst.validApprovalPolicies.length; i++) {
            if (actionCode == JobConst.validApprovalPolicies[i]) {
                mUnapprovedDescendentAction = actionCode;
                return;
            }
        }
        msg = new StringBuffer();
        msg.append("Invalid value ").append(actionCode).
            append(" for unapproved descendent action: ");
        msg.append("must be one of ");
        N = JobConst.validApprovalPolicies.length;
        // Joins the allowed values with commas and puts ", or " before the last one. For values A,
        // B, C the message ends "must be one of A, B, or C."
        for (int i=0; i < N; i++) {
            if (i == (N - 1)) {
                msg.append(", or ");
            }
            else if (i > 0) {
                msg.append(", ");
            }
            msg.append(JobConst.validApprovalPolicies[i]);
        }
        msg.append(".");
        throw new IllegalArgumentException(msg.toString());
    }
    
    
    
    /** Gets the type of checking, that should be done on the seeds.
     * Valid values are: <code> JobConst.UC_POLICY_LENIENT </code>, 
     * <code> JobConst.UC_POLICY_MODERATE </code> and 
     * <code> JobConst.UC_POLICY_STRICT </code>
     * @return an int indicating the type of check to perform.
     */
    public int getUnapprovedDescendentAction() {
        return mUnapprovedDescendentAction;
    }
    
    /**
     * Gets the time eligibility policy: 0 if unspecified, 1 to include only
     * content with a date older than the cutoff date, or 2 to include all content.
     * @return an int indicating which eligibility policy to use.
     */
    public int getTimeEligibilityPolicy() {
        return mTimeEligibilityPolicy;
    }
    
    /**
     * Determines whether the job is time sensitive.
     * @return true, if the job uses a time eligibility policy (i.e., 
     * the job has a cutoff date), otherwise false.
     */
    public boolean isTimeSensitive() {
        // Only policy 1 counts; unspecified (0) and include-all (2) both return false.
        return (getTimeEligibilityPolicy() == 1);
    }
    
    
    /**  
     * Checks whether the approval policy is set to lenient.
     * @return true, if the approval policy is set to lenient,
     * otherwise false.
     */
    public boolean isLenient() {
        return (getUnapprovedDescendentAction() == JobConst.UC_POLICY_LENIENT);
    }
    
    
    
    
    /**
     * Sets the time eligibility policy, which must be either 1 (include only
     * content older than the cutoff date) or 2 (include all content).  All other
     * values cause an IllegalArgumentException to be thrown.
     *
     * @param timeEligibilityPolicy an int indicating which policy to use.
     */
    public void setTimeEligibilityPolicy(int timeEligibilityPolicy) {
        if (timeEligibilityPolicy == 1) {
            mTimeEligibilityPolicy = timeEligibilityPolicy;
            // Choosing policy 1 always resets the cutoff to the current time and discards any date
            // set earlier. Call setCutoffDate after this method, not before.
            mCutoffDate = new Date();
        }
        else if (timeEligibilityPolicy == 2) {
            mTimeEligibilityPolicy = timeEligibilityPolicy;
            // Policy 2 includes all content, so no cutoff is kept.
            mCutoffDate = null;
        }
        else {
            // This rejects 0 as well, so once a policy is chosen this setter cannot return it to
            // unspecified.
            throw new IllegalArgumentException("invalid time eligibility policy: " + 
                timeEligibilityPolicy);
        }
    }
    
    
    /**
     * Sets the cutoff date for eligibility.  A null date is replaced by the
     * current date when the policy is time sensitive.
     * @param d the cutoff Date.
     */
    public void setCutoffDate(Date d) {
        // A null date becomes "now" only under policy 1. Under policy 0 or 2 a null is stored as
        // given, and a non-null date is stored under any policy.
        if (d == null && mTimeEligibilityPolicy == 1) {
            d = new Date();
        }
        mCutoffDate = d;
    }
    
    
    /**
     * Gets the cutoff date for eligibility.
     * @return the cutoff Date.
     */
    public Date getCutoffDate() {
        return mCutoffDate;
    }
    
    
    
    /** 
     * Returns the default time eligibility policy, based on the specified 
     * publication policy.
     * @param publishPolicy the publication policy
     * @return an int defining the time eligibility policy for the specified
     * publication policy.
     */
    public static int defaultTimeEligibilityPolicy(PublishPolicy publishPolicy) {
         // A policy that is neither manual nor automatic gets 1 (cutoff-based). A manual or
         // automatic policy gets 2. A null publishPolicy throws NullPointerException.
         return (!publishPolicy.isManual() && !publishPolicy.isAutomatic() ?
            1 : 2);
    }
    
    
    /**
     * Specifies the policy for dealing with seed exclusions.  When determining
     * which seeds to exclude from the crawl (i.e., which seeds are no longer
     * eligible to be published), there are two possibilities to consider:
     * <ol>
     * <li> One or more of the seeds that would have been followed was excluded
     * because its contents could not be determined (for example, because
     * the seed could not be found in the search repository).
     * <li> A Seed is excluded only because it already exists in the target repository
     * or because it is checked out of the search repository.
     * </ol>
     * This may or may not be considered a problem.  If set to fatal, the seeds will
     * be identified, but no documents are transferred.  If false, the remaining
     * eligible seeds are allowed to publish their documents.  The default is 
     * false, meaning that the seed exclusions are ignored, if other (eligible)
     * seeds remain.
     * @param fatal indicates whether seed exclusions are fatal errors.
     * @return a boolean indicating the old setting of this flag.  
     */
    public boolean setSeedExclusionsAreFatal(boolean fatal) {
        // The previous value is returned so a caller can restore it afterwards.
        boolean oldSetting = mSeedExclusionsAreFatal;
        mSeedExclusionsAreFatal = fatal;
        return oldSetting;
    }
    
    /**
     * Checks the policy for dealing with seed exclusions.  Note that fatal processing 
     * applies only when seeds are excluded; it does not apply if no seeds were
     * eligible in the first place (in which case, the publish attempt should
     * have been disabled).  This may or may not be considered a problem.  If set to fatal, the seeds will
     * be identified, but no documents are transferred.  If false, the remaining
     * eligible seeds are allowed to publish their documents.  The default is 
     * false, meaning that the seed exclusions are ignored, if other (eligible)
     * seeds remain.
     * @return a boolean indicating whether seed exclusions are treated as fatal
     * errors. 
     */
    public boolean seedExclusionsAreFatal() {
        return mSeedExclusionsAreFatal;
    }
    
    
    
    /**
     * Instructs UCC to use the custom file included in the web application
     * that contains references to custom eligibility implementations, rather
     * than using the default eligibilities provided with UCC and the Archive.<p>
     *
     * The default is false.
     * @param useCustom true if UCC should use custom eligibilities.
     * @return the old setting of this value.
     */
    public boolean setUseCustomEligibilities(boolean useCustom) {
        // Returns the previous value, as setSeedExclusionsAreFatal does.
        boolean oldSetting = mUseCustomEligibilities;
        mUseCustomEligibilities = useCustom;
        return oldSetting;
    }
    
    
    /**
     * Checks whether UCC is using the custom file included in the web
     * application, rather than using the default file included with UCC and
     * the Archive.
     * @return true if UCC is using custom eligibilities.
     */
    public boolean useCustomEligibilities() {
        return mUseCustomEligibilities;
    }
    
    
    /**
     * Returns a string representation of this object.
     * @return a text representation of this object.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(JobConst.getPolicyName(getUnapprovedDescendentAction()));
        // The cutoff is printed only for policy 1. Policy 2 adds no time text, and the
        // seed-exclusion flag is never printed.
        if (getTimeEligibilityPolicy() == 0) {
            buf.append(", time eligibility unspecified");
        }
        else if (getTimeEligibilityPolicy() == 1) {
            Date d = getCutoffDate();
            if (d == null) {
                buf.append(", cutoff = null");
            }
            else {
                buf.append(", cutoff = ").append(d.toString());
            }
        }
        buf.append(", useCustomEligibilities = " + useCustomEligibilities());
        return buf.toString();
    }
}
