package com.garderen.cms.client.common;

import com.garderen.as.server.pluggable.archive.opentext.AsynchronousArchiveException;

import java.io.Serializable;
import java.util.Date;

/**
 * Provides information on a failure.
 */
public class EpFailureInfo implements Serializable
{
    
  /**
   * The failed Job Id if this failure is for a Job.
   */
  private ObjectId failedJobId;
  
  /**
   * The failed Item Id if this failure is on an Item. If the failed job Id 
   * belonged to a batch, then the failed Item Id specifies which Item 
   * in the batch encountered the failure.
   */
  private ObjectId failedItemId;
  
  /**
   * The String representation of the failure cause that can be 
   * used to distinguish between different failures while automated recovery.
   */
  private String failureReasonString;
  
  /**
   * The failureDetails provides a textual description of the failure.
   */
  private String failureDetails;
  
  /**
   * date time of the failure
   */
  private Date failureDate;
  
  /**
   * Constructs a new instance.
   * 
   * @param failedJobId
   *        Failed Job Id
   * @param failedItemId
   *        Failed Item Id
   * @param dateTime
   *        The date and time of the failure.
   * @param failureReasonString   
   *        The String representation of the failure cause that  can be 
   *        used to distinguish between different failures while automated recovery.
   * @param failureDetails
   *          Further details on the failure.
   */
  public EpFailureInfo(ObjectId failedJobId, ObjectId failedItemId, 
               Date dateTime, String failureReasonString, 
               String failureDetails)
  {
    // Every argument is stored as given, with no null checks. The Date is held by reference, so
    // later changes to the caller's Date show here.
    this.failedJobId = failedJobId;
    this.failedItemId = failedItemId;
    this.failureDate = dateTime;
    this.failureReasonString = failureReasonString;
    this.failureDetails = failureDetails;
  }
  
  /**
   * The String representation of the failure cause that
   * can be used to distinguish between different failures 
   * while automated recovery
   * 
   * @return the String representation of the 
   *                failure
   */
  public String getFailureReasonString()
  {
    return this.failureReasonString;
  }
  
  /**
   * The failureDetails provide textual description of the
   * failure.
   * 
   * @return a text description of the failure.
   */
  public String getFailureDetails()
  {
    return this.failureDetails;
  }
  
  /**
   * Get the date time of the failure.
   * 
   * @return the date time of the failure.
   */
  public Date getFailureDate()
  {
    // This returns the stored Date itself, so a caller who modifies it changes this object.
    return this.failureDate;
  }
  
  /**
   * The failed Job Id if this failure is for a Job.
   * 
   * @return the failed Job Id.
   */
  public ObjectId getFailedJobId()
  {
    return this.failedJobId;
  }
  
  /**
   * The failed Item Id if this failure is on an Item. If the failed job Id 
   * belonged to a batch, then the failed Item Id specifies which Item 
   * in the batch encountered the failure.
   *
   * @return the failed Item Id.
   */
  public ObjectId getFailedItemId()
  {
    return failedItemId;
  }
  
  /**
   * Determines whether this is an Item failure.
   * 
   * @return  true if this is an item failure, false otherwise.
   */
  public boolean isItemFailure()
  {
    // An item ID that is present but not valid counts as no item failure.
    return this.failedItemId != null && this.failedItemId.isValid();    
  }
  
  /**
   * Determines whether this is a Job failure.
   * 
   * @return  true if this is a job failure, false otherwise.
   */
  public boolean isJobFailure()
  {
    // This is independent of isItemFailure; a batch failure can report true from both.
    return this.failedJobId != null && this.failedJobId.isValid();    
  }

  /**
   * An item failure can be skipped and resumed unless it was caused by an
   * asynchronous archive error.
   * 
   * @return true if unresolved failure is resumable, false otherwise.
   */
  public boolean isSkipResumable()
  {
    boolean retValue = false;
    
    if (!isItemFailure())
    {
      return retValue;
    }
    // Without details the archive cause cannot be ruled out, so the failure is treated as not
    // resumable.
    if (this.failureDetails == null)
    {
      return retValue;
    }

    // The archive cause is found only by searching the details text for that exception's fully
    // qualified class name. Details that do not contain the name count as resumable.
    if (this.failureDetails.contains(
        AsynchronousArchiveException.class.getName()))
    {
      retValue = false;
    }
    else
    {
      retValue = true;
    }

    return retValue;
  }

}
