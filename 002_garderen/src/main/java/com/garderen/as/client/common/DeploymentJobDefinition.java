package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class defines a deployment request.
 *
 */
public class DeploymentJobDefinition implements IJobDefinition
{

    protected boolean         mValid = false;
    
	protected String          mName;
	protected JobType         mType;
	protected int             mUCPolicy;  // unapproved content policy
    protected boolean         mFindSecondaryContent = true;
	protected ArrayList       mContent = new ArrayList();
	protected ContentPattern  mContentPattern; 
    protected boolean         mValidatePattern;
    protected Boolean         mSuppressAncestors;
	protected String          mRequestor;
	protected String          mDescription;
	protected boolean         mExpedite = false;
	
	protected HashMap       mDeploymentOptionsMap = new HashMap();
	
	/**
	 * Constructor for public use
	 * 
	 * @param name not-null, not-empty String.
	 * @param type the job type
	 */
	public DeploymentJobDefinition(String name, JobType type)
	{
        // The name is checked before any field is set, so a null or empty name throws
        // IllegalArgumentException("name") with nothing assigned. The type is stored without any
        // check.
        validateName(name);  
        mName = name;
		mType = type;
		mUCPolicy = JobConst.UC_POLICY_STRICT;
        mFindSecondaryContent = true;
        mSuppressAncestors = null;
        // Set last, after the name has passed; this constructor is the only place that sets it to
        // true.
        mValid = true;
	}


    /**
	 * Check for validity.
     * The name and type must be set, or the instance is invalid.
     * These two can only be set in the constructor.
     * @return true if the instance is valid.
	 */
    public boolean bValid()
    {
        return mValid;
    }


	/**
	 * This constructor leaves mValid false, name and type null, and the policy at 0 instead of
	 * UC_POLICY_STRICT, so bValid() reports false for such an instance.
	 */
	public DeploymentJobDefinition()
	{
	}

	/**
	 * Access methods
	 */
	public String getName()
	{
		return mName;
	}

    public JobType getType()
	{
        return mType;
    }

	/**
	 * Only accepts valid values - throws IllegalArgumentException otherwise.
	 */
    public void setUnapprovedContentPolicy(int policy)
    {
		validateUCPolicy(policy);
		mUCPolicy = policy;
	}

	public int getUnapprovedContentPolicy()
    {
		return mUCPolicy;
	}
	
	/**
	 * 
	 * @param bEnable - indicates whether to find secondary content or not
	 */
	public void enableFindSecondaryContent(boolean bEnable)
	{
	    mFindSecondaryContent = bEnable;
	}
	
	/**
	 * 
	 * @return FindSecondaryContent mode
	 */
	public boolean bFindSecondaryContent()
	{
	    return mFindSecondaryContent;
	}

	public String  getRequestor()
	{
		return mRequestor;
	}

	public void setRequestor(String requestor)
	{
		mRequestor = requestor;
	}

	public String  getDescription()
	{
		return mDescription;
	}

	public void setDescription(String desc)
	{
		mDescription = desc;
	}

	public boolean getExpedite()
	{
		return mExpedite;
	}
    
    public boolean patternValidationRequired()
    {
        return mValidatePattern;
    }

	public void setExpedite(boolean bExpedite)
	{
		mExpedite = bExpedite;
	}

	public ArrayList getContent()
	{
		// Returns the internal list itself, so changes made by the caller alter this definition's
		// content.
		return mContent;
	}

	/**
	 * The old content is cleared before the copy. A null list, or an element that is not a
	 * ManagedObjectVCMRef, throws after the clear and leaves the content empty or partly filled.
	 * Unlike addContent, duplicates are kept.
	 */
	public void setContent(List movrList)
	{
		mContent.clear();
		for (int i = 0; i < movrList.size(); i++)
		{
			ManagedObjectVCMRef movr = (ManagedObjectVCMRef)movrList.get(i);
			mContent.add(movr);
		}
	}

	public void setContent(ManagedObjectVCMRef[] movrArray)
	{
		mContent.clear();
		for (int i = 0; i < movrArray.length; i++)
		{
			mContent.add(movrArray[i]);
		}
	}

	/**
	 * contains() compares with equals(), so a ref equal to one already held is skipped. Each check
	 * scans the whole list.
	 */
	public void addContent(ManagedObjectVCMRef movr)
	{
		if (!mContent.contains(movr))
            mContent.add(movr);
	}

	public void addContent(ManagedObjectVCMRef[] movrArray)
	{
		for (int i = 0; i < movrArray.length; i++)
		{
			ManagedObjectVCMRef movr = movrArray[i];
			if (!mContent.contains(movr))
                mContent.add(movr);
		}
	}
    
	/**
	 * Sets the ContentPattern of this request.
	 * @param pattern ContentPattern object.
	 * @param validate boolean - whether the pattern needs validation
	 */
    public void setContentPattern(ContentPattern pattern, boolean validate)
	{
		mContentPattern = pattern;
        mValidatePattern = validate;
	}

   	/**
	 * @return the ContentPattern of this request.
	 */
	public ContentPattern getContentPattern()
	{
		return mContentPattern;
	}
    
   /**
     * Suppress the publication/unpublication of all content 
     * up the parent tree.
     *
     * The stored flag has the following semantics:
     * <ul>
     * <li> <b>Null</b> indicates that it has not been set.
     * <li> <b>True</b> indicates that we should try to suppress items up the parent tree.
     * <li> <b>False</b> indicates that we should NOT supress items up the parent tree.
     * </ul>
     * @param b whether to suppress ancestors up the parent tree
     */
    public void setSuppressAncestors(boolean b)
    {
		// The boolean is boxed on assignment, so once set the flag never returns to null ("not
		// set").
		mSuppressAncestors = b;
	}

    /**
     * Get whether to suppress ancestors.
     * @return the Boolean, null if not set.
     */
    public Boolean getSuppressAncestors()
    {
		return mSuppressAncestors;
	}

    /**
     * Stores a named deployment option; a null or empty name is ignored.
     */
    public void setParameter(String name, String value)
    {
        if (name == null || name.length() == 0) return;
        mDeploymentOptionsMap.put(name, value);
    }

    public String getParameter(String name)
    {
        // A missing name and a name stored with a null value both give null.
        if (mDeploymentOptionsMap.get(name) != null)
            return (String) mDeploymentOptionsMap.get(name);
        return null;
    }

	/**
	 * Name must be not null and not empty.
	 */
	protected void validateName(String name)
	{
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("name");
	}

	protected void validateJobType(JobType type)
	{
        if (! (type.equals(JobType.PUBLISH) ||
               type.equals(JobType.UNPUBLISH)))
            throw new IllegalArgumentException("type");
	}

	protected void validateUCPolicy(int policy)
	{
		// The policy is checked against the allowed values one by one. For a policy of 7 not in
		// that table, the message reads "Invalid value of 7 for policy."
		int N = JobConst.validApprovalPolicies.length;
		for (int i=0; i<N; i++)
		{
			if (policy == JobConst.validApprovalPolicies[i])
				return;
		}

		// throw exception otherwise
		StringBuffer msg = new StringBuffer();
		msg.append("Invalid value of ").append(policy).append(" for policy.");
		throw new IllegalArgumentException(msg.toString());
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
        StringBuffer sb = new StringBuffer("DeploymentJobDefintion: ");
        sb.append(" name=").append(mName != null? mName : "null");
		sb.append(" type=").append(mType != null? mType.toString() : "null");
        sb.append(" UC policy=").append(JobConst.getPolicyName(mUCPolicy));
        sb.append(" FindSecondaryContent=").append((mFindSecondaryContent?"true":"false"));
		sb.append(" Requestor=").append(mRequestor != null? mRequestor : "null");
		sb.append(" expedite=").append(mExpedite?"true":"false");
        sb.append(" parameters=").append(mDeploymentOptionsMap.toString());
		return sb.toString();
	}
}
