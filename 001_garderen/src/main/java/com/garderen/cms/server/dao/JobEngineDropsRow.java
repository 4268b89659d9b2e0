/*
 * Holds one row's ten values in memory as a Serializable object, and gives each field a modified
 * flag that its setter raises. Callers fill fields through the setters and ask modified() or the
 * per-field mod methods which values were assigned since the last clean(). They call clean() after
 * loading or saving, so only later assignments count as changes. The static validate methods check
 * string values through length validators, and the setters themselves do no checking.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class JobEngineDropsRow
    implements Serializable
{

  // Union id

  private ObjectId mId;
  /**
   * Each field has a flag like this. It starts false and is raised by the setter, so it records an
   * assignment rather than a change of value: setting the same id again still marks it.
   */
  private boolean mModId = false;
  public void setId( ObjectId x ) { mId = x; mModId = true; }
  public boolean modId() { return mModId; }
  public ObjectId getId() { return mId; }

  // Union stageId

  private ObjectId mStageId;
  private boolean mModStageId = false;
  public void setStageId( ObjectId x ) { mStageId = x; mModStageId = true; }
  public boolean modStageId() { return mModStageId; }
  public ObjectId getStageId() { return mStageId; }

  // Union cdsId

  private ObjectId mCdsId;
  private boolean mModCdsId = false;
  public void setCdsId( ObjectId x ) { mCdsId = x; mModCdsId = true; }
  public boolean modCdsId() { return mModCdsId; }
  public ObjectId getCdsId() { return mCdsId; }

  // Union epId

  private ObjectId mEpId;
  private boolean mModEpId = false;
  public void setEpId( ObjectId x ) { mEpId = x; mModEpId = true; }
  public boolean modEpId() { return mModEpId; }
  public ObjectId getEpId() { return mEpId; }

  // Union jobId

  private ObjectId mJobId;
  private boolean mModJobId = false;
  public void setJobId( ObjectId x ) { mJobId = x; mModJobId = true; }
  public boolean modJobId() { return mModJobId; }
  public ObjectId getJobId() { return mJobId; }

  // Union eventType

  private String mEventType;
  private boolean mModEventType = false;
  public void setEventType( String x ) { mEventType = x; mModEventType = true; }
  public boolean modEventType() { return mModEventType; }
  public String getEventType() { return mEventType; }

  /**
   * This is static and separate from the setter, so a caller must call it explicitly; setEventType
   * stores any string without checking it.
   */
  public static void validateEventType( String argEventType )
  {
    String32Validator.validate( argEventType, true );
  }

  // Union queueName

  private String mQueueName;
  private boolean mModQueueName = false;
  public void setQueueName( String x ) { mQueueName = x; mModQueueName = true; }
  public boolean modQueueName() { return mModQueueName; }
  public String getQueueName() { return mQueueName; }

  public static void validateQueueName( String argQueueName )
  {
    String50Validator.validate( argQueueName, true );
  }

  // Union messageId

  private String mMessageId;
  private boolean mModMessageId = false;
  public void setMessageId( String x ) { mMessageId = x; mModMessageId = true; }
  public boolean modMessageId() { return mModMessageId; }
  public String getMessageId() { return mMessageId; }

  public static void validateMessageId( String argMessageId )
  {
    AsciiString512Validator.validate( argMessageId, true );
  }

  // Union messageTimestamp

  private Date mMessageTimestamp;
  private boolean mModMessageTimestamp = false;
  public void setMessageTimestamp( Date x ) { mMessageTimestamp = x; mModMessageTimestamp = true; }
  public boolean modMessageTimestamp() { return mModMessageTimestamp; }
  public Date getMessageTimestamp() { return mMessageTimestamp; }

  // Union messageInfo

  private byte[] mMessageInfo;
  private boolean mModMessageInfo = false;
  /**
   * The array reference is stored as given, so later writes by the caller into that array show
   * through getMessageInfo.
   */
  public void setMessageInfo( byte[] x ) { mMessageInfo = x; mModMessageInfo = true; }
  public boolean modMessageInfo() { return mModMessageInfo; }
  public byte[] getMessageInfo() { return mMessageInfo; }

  /**
   * Returns true when any of the ten flags is set; a freshly built row, or one just passed to
   * clean(), reports false.
   */
  public boolean modified()
  {
    boolean result = false;
    if( mModId
        || mModStageId
        || mModCdsId
        || mModEpId
        || mModJobId
        || mModEventType
        || mModQueueName
        || mModMessageId
        || mModMessageTimestamp
        || mModMessageInfo )
    {
      result = true;
    }
    return result;
  }

  /**
   * Lowers every flag without touching the values, so the row keeps its data but reports no
   * pending changes.
   */
  public void clean()
  {
    mModId = false;
    mModStageId = false;
    mModCdsId = false;
    mModEpId = false;
    mModJobId = false;
    mModEventType = false;
    mModQueueName = false;
    mModMessageId = false;
    mModMessageTimestamp = false;
    mModMessageInfo = false;
  }

  /**
   * Only the five id values appear, separated by commas; a null id prints as the text null.
   */
  public String toString()
  {
    return mId + "," + mStageId + "," + mCdsId + "," + mEpId + "," + mJobId;
  }

}
