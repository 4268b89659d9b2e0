package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * This class provides information about a published content item with 
 * status.
 * It consists of ContentInstanceVCMId, Name, PublishedStatus, and StageId of 
 * the CI.
 *
 */
public class PublishedCtItem implements Serializable 
{

  /**
   * Stage id and stage name stay null until their setters are called; the constructor sets only
   * id, name and status.
   */
  private ObjectId mId = null;
  private String mName = null;
  private String mStatus = null;
  private ObjectId mStageId = null;
  private String mStageName = null;
  
  /**
   * Constructs PublishedCtItem representing the given content instance.
   * @param ctVcmId persistent identifier of the content instance.
   * @param name A displayable name of the content instance.
   * @param status PublishedStatus of the content instance.
   */
  public PublishedCtItem(ObjectId ctVcmId, String name, String status) {
      mId = ctVcmId;
      mName = name;
      mStatus = status;
  }

  /**
   * Gets an ObjectId of this published content instance
   * @return an ObjectId of this published content instance.
   */
  public ObjectId getId() { 
	 return mId; 
  }
 
  /**
   * Gets an name of this published content instance
   * @return an name of this published content instance.
   */
  public String getName() {
	return mName;
  }

  /**
   * Gets an status of this published content instance
   * @return an status of this published content instance.
   */
  public String getStatus() {
	return mStatus;
  }

  /**
   * Gets a stageId of this published content instance
   * @return a stageId of this published content instance.
   */
  public ObjectId getStageId() {
	return mStageId;
  }

  /**
   * Gets a stage name of this published content instance
   * @return a stage name of this published content instance.
   */
  public String getStageName() {
	return mStageName;
  }

  /**
   * Sets a stageId of this published content instance
   * @param stageId of this published content instance.
   */
  public void setStageId(ObjectId stageId) {
	mStageId = stageId;
  }

  /**
   * Sets a stage name of this published content instance
   * @param stageName of this published content instance.
   */
  public void setStageName(String stageName) {
	mStageName = stageName;
  }

  /**
   * Determines whether the specified object is equal to this object. 
   * Two PublishedCtItems objects are equal if they have the same id 
   * and the same stage id.
   * @param obj object to be compared for equality with this 
   * PublishedCtItem.
   * @return true if the specified object is equal to this PublishedCtItem
   */
  public boolean equals(Object obj) {
	if (!(obj instanceof PublishedCtItem)) {
		return false;
	}

	PublishedCtItem that = (PublishedCtItem) obj;

	if (this == that) {
		return true;
	}

	// Two null ids count as equal, and a null id never equals a non-null one. The stage ids below
	// follow the same rule. Name, status and stage name play no part in equality.
	boolean bIdEqual;
	if(that.getId() == null)
   		bIdEqual = (this.mId == null);
	else
		bIdEqual = this.mId != null && this.mId.equals(that.getId());
				
	boolean bStageIdEqual;
	if(that.getStageId() == null)
   		bStageIdEqual = (this.mStageId == null);
	else
		bStageIdEqual = this.mStageId != null && this.mStageId.equals(that.getStageId());
				
	return (bIdEqual && bStageIdEqual);
  }

  /**
   * Returns a hash code value for the entire object.
   * @return  a hash code value for this object.
   */
  public int hashCode() {
	// Sum of the two hashes, with null counting as 0, so items equal under equals get equal codes.
	// Because setStageId changes the result, an item's stage id should not be changed while it
	// sits in a hash-based set or map.
	int hashCode = 0;
	if (mId != null)
		hashCode += mId.hashCode();
	if (mStageId != null)
		hashCode += mStageId.hashCode();
	return hashCode;
  }
  
  public String toString() {
      // String concatenation prints unset fields as "null", e.g. "null, Home, PUBLISHED" before
      // setStageName is called.
      return mStageName + ", " + mName + ", " + mStatus;
  }
  
}
