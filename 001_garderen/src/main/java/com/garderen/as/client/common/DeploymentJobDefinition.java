/*
 * Collects the settings of one deployment job: a name and JobType set by the two-argument
 * constructor, an unapproved-content policy checked against JobConst.validApprovalPolicies, a list
 * of ManagedObjectVCMRef content, an optional ContentPattern, several flags and a map of free-form
 * string parameters. Setters store values straight into fields. The only checks are on the name,
 * in the constructor, and on the policy, in its setter.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeploymentJobDefinition
  implements IJobDefinition
{
  /**
   * True only after the two-argument constructor has run; the no-argument constructor leaves it
   * false with a null name and type.
   */
  protected boolean mValid = false;

  protected String mName = null;

  protected JobType mType = null;

  /**
   * Stays 0 under the no-argument constructor; the two-argument one sets
   * JobConst.UC_POLICY_STRICT, and setUnapprovedContentPolicy accepts only listed policies.
   */
  protected int mUCPolicy = 0;

  protected boolean mFindSecondaryContent = true;

  /**
   * Holds ManagedObjectVCMRef entries in insertion order; the add methods skip duplicates by
   * equals, the set methods do not.
   */
  protected ArrayList mContent = new ArrayList();

  protected ContentPattern mContentPattern = null;

  protected boolean mValidatePattern = false;

  /**
   * Null means never set, which differs from false; only setSuppressAncestors makes it non-null.
   */
  protected Boolean mSuppressAncestors = null;

  protected Boolean mUnpubishTranslations = null;

  protected boolean mPublishLabelsOnly = false;

  protected boolean mItemLevelSynchronization = false;

  protected String mRequestor = null;

  protected String mDescription = null;

  protected boolean mExpedite = false;

  /**
   * Maps parameter name to value; names are never null or empty, values may be null.
   */
  protected HashMap mDeploymentOptionsMap = new HashMap();

  public boolean bValid()
  {
    return this.mValid;
  }

  public DeploymentJobDefinition()
  {
  }

  public DeploymentJobDefinition(String name, JobType type)
  {
    // Runs first, so a null or empty name throws IllegalArgumentException before any field is
    // assigned.
    validateName(name);
    this.mName = name;

    this.mType = type;
    this.mUCPolicy = JobConst.UC_POLICY_STRICT;
    this.mFindSecondaryContent = true;

    this.mSuppressAncestors = null;

    this.mValid = true;
  }

  public String getName()
  {
    return this.mName;
  }

  public JobType getType()
  {
    return this.mType;
  }

  public void setUnapprovedContentPolicy(int policy)
  {
    validateUCPolicy(policy);
    this.mUCPolicy = policy;
  }

  public int getUnapprovedContentPolicy()
  {
    return this.mUCPolicy;
  }

  public void enableFindSecondaryContent(boolean bEnable)
  {
    this.mFindSecondaryContent = bEnable;
  }

  public boolean bFindSecondaryContent()
  {
    return this.mFindSecondaryContent;
  }

  public String getRequestor()
  {
    return this.mRequestor;
  }

  public void setRequestor(String requestor)
  {
    this.mRequestor = requestor;
  }

  public String getDescription()
  {
    return this.mDescription;
  }

  public void setDescription(String desc)
  {
    this.mDescription = desc;
  }

  public boolean getExpedite()
  {
    return this.mExpedite;
  }

  public boolean patternValidationRequired()
  {
    return this.mValidatePattern;
  }

  public void setExpedite(boolean bExpedite)
  {
    this.mExpedite = bExpedite;
  }

  /**
   * Returns the live list, not a copy, so changes made by the caller alter this definition's
   * content.
   */
  public ArrayList getContent()
  {
    return this.mContent;
  }

  /**
   * Clears first, so the list is replaced, not merged. Each element is cast, so an element of
   * another type throws ClassCastException partway and leaves the entries copied so far, and
   * duplicates in the input are kept.
   */
  public void setContent(List movrList)
  {
    this.mContent.clear();

    for (int i = 0; i < movrList.size(); ++i) {
      ManagedObjectVCMRef movr = (ManagedObjectVCMRef)movrList.get(i);
      this.mContent.add(movr);
    }
  }

  public void setContent(ManagedObjectVCMRef[] movrArray)
  {
    this.mContent.clear();

    for (int i = 0; i < movrArray.length; ++i)
      this.mContent.add(movrArray[i]);
  }

  public void addContent(ManagedObjectVCMRef movr)
  {
    if (!this.mContent.contains(movr))
      this.mContent.add(movr);
  }

  /**
   * Each ref is checked against the list as it grows, so a ref repeated within the same array is
   * added once.
   */
  public void addContent(ManagedObjectVCMRef[] movrArray)
  {
    for (int i = 0; i < movrArray.length; ++i) {
      ManagedObjectVCMRef movr = movrArray[i];

      if (!this.mContent.contains(movr))
        this.mContent.add(movr);
    }
  }

  public void setContentPattern(ContentPattern pattern, boolean validate)
  {
    this.mContentPattern = pattern;
    this.mValidatePattern = validate;
  }

  public ContentPattern getContentPattern()
  {
    return this.mContentPattern;
  }

  public void setSuppressAncestors(boolean b)
  {
    this.mSuppressAncestors = Boolean.valueOf(b);
  }

  public Boolean getSuppressAncestors()
  {
    return this.mSuppressAncestors;
  }

  public void setUnpublishTranslations(boolean b)
  {
    this.mUnpubishTranslations = Boolean.valueOf(b);
  }

  public Boolean getUnpublishTranslations()
  {
    return this.mUnpubishTranslations;
  }

  /**
   * Treats a never-set value as false: null gives false, as does Boolean.FALSE.
   */
  public boolean isUnpublishTranslations()
  {
    Boolean bVal = getUnpublishTranslations();
    return (bVal != null) && bVal.booleanValue();
  }

  public void setPublishLabelsOnly(boolean b)
  {
    this.mPublishLabelsOnly = b;
  }

  public boolean isPublishLabelsOnly()
  {
    return this.mPublishLabelsOnly;
  }

  public void setItemLevelSynchronization(boolean b)
  {
    this.mItemLevelSynchronization = b;
  }

  public boolean isItemLevelSynchronization()
  {
    return this.mItemLevelSynchronization;
  }

  protected void validateName(String name)
  {
    if ((name != null) && (name.length() != 0))
      return;
    throw new IllegalArgumentException("name");
  }

  protected void validateJobType(JobType type) {
    if ((type.equals(JobType.PUBLISH)) || (type.equals(JobType.UNPUBLISH)))
    {
      return;
    }
    throw new IllegalArgumentException("type");
  }

  protected void validateUCPolicy(int policy)
  {
    // Linear search over JobConst.validApprovalPolicies; a match returns, otherwise for policy -1
    // the message reads Invalid value of -1 for policy.
    int N = JobConst.validApprovalPolicies.length;

    for (int i = 0; i < N; ++i)
    {
      if (policy == JobConst.validApprovalPolicies[i])
        return;
    }
    StringBuffer msg = new StringBuffer();
    msg.append("Invalid value of ").append(policy).append(" for policy.");
    throw new IllegalArgumentException(msg.toString());
  }

  /**
   * Lists the name, type, policy name, find-secondary flag, requestor, expedite flag and
   * parameters; content, pattern and the other flags are left out.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("DeploymentJobDefinition: ");

    sb.append(" name=").append(this.mName != null ? this.mName : "null");
    sb.append(" type=").append(this.mType != null ? this.mType.toString() : "null");
    sb.append(" UC policy=").append(JobConst.getPolicyName(this.mUCPolicy));
    sb.append(" FindSecondaryContent=").append(this.mFindSecondaryContent ? "true" : "false");
    sb.append(" Requestor=").append(this.mRequestor != null ? this.mRequestor : "null");
    sb.append(" expedite=").append(this.mExpedite ? "true" : "false");
    sb.append(" parameters=").append(this.mDeploymentOptionsMap.toString());
    return sb.toString();
  }

  public void setParameter(String name, String value)
  {
    // A null or empty name is ignored silently; an existing name has its value replaced.
    if ((name != null) && (name.length() != 0))
      this.mDeploymentOptionsMap.put(name, value);
  }

  public String getParameter(String name)
  {
    // Returns null both for an absent name and for a name stored with a null value.
    if (this.mDeploymentOptionsMap.get(name) != null) {
      return ((String)this.mDeploymentOptionsMap.get(name));
    }

    return null;
  }
}
