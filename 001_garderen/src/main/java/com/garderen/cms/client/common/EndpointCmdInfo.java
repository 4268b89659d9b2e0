package com.garderen.cms.client.common;

import com.garderen.cms.client.msg.command.CmdConst;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Date;

/**
 * Provides information about an endpoint command.
 */
public class EndpointCmdInfo implements Serializable
{
  /**
   * Predefined endpoint command state: INITIALIZED.
   */
  public static String INITIALIZED = "initialized";
  /**
   * Predefined endpoint command state: EXECUTING.
   */
  public static String EXECUTING = "executing";
  /**
   * Predefined endpoint command state: FAILED.
   */
  public static String FAILED = "failed";
  /**
   * Predefined endpoint command state: SUCCEEDED.
   */
  public static String SUCCEEDED = "succeeded";
  /**
   * Predefined endpoint command state: WARNING.
   */
  public static String WARNING = "warning";

  private String mProcessorName = null;
  private String mCmdName = null;
  private int mSeqPos = 0;
  private int mSeqTotal = 0;
  private ObjectId mCmdId = null;
  private ObjectId mEpId = null;
  private String mState = null;
  private java.util.Date mCreateDate = null;
  private java.util.Date mEndDate = null;
  private byte[] mRawOutData = null;


  /**
   * Creates a new EndpointCmdInfo object providing detailed information about a
   * particular endpoint command.
   * @param processor Name of the processor class (e.g. - CompleteOutBundleASCmd).
   * @param name Name (description) of the command (e.g. - callProbe).
   * @param seqPos The position in the sequence of this command
   * @param seqTotal The total number of commands in the AS command sequence.
   * @param cmdId ObjectId of the command relative to the AS command sequence.
   * @param epId ObjectId of the endpoint involved.
   * @param state State of the operation (see static members).
   * @param createDate Date the command was created.
   * @param endDate Date the command completed (success or failure), or null if still
   *   processing.
   * @param outData Blob data of the output results of the command, or null if none.
   */
  public EndpointCmdInfo(String processor, String name, int seqPos, int seqTotal,
    ObjectId cmdId, ObjectId epId, String state, java.util.Date createDate,
    java.util.Date endDate, byte[] outData)
  {
    mProcessorName = processor;
    mCmdName = name;
    mSeqPos = seqPos;
    mSeqTotal = seqTotal;
    mCmdId = cmdId;
    mEpId = epId;
    mState = state;
    mCreateDate = createDate;
    mEndDate = endDate;
    // The byte array is kept as given, and getOutData hands back the same array.
    mRawOutData = outData;
  }

  /**
   * Creates a new EndpointCmdInfo object holding only a state, an end date
   * and an already available result.
   * @param state State of the operation (see static members).
   * @param endDate Date the command completed (success or failure), or null if still
   *   processing.
   * @param result Result of the command, or null if none.
   */
  public EndpointCmdInfo(String state, java.util.Date endDate, Result result)
  {
    mProcessorName = null;
    mCmdName = null;
    mSeqPos = 0;
    mSeqTotal = 0;
    mCmdId = null;
    mEpId = null;
    mState = state;
    mCreateDate = null;
    mEndDate = endDate;
    mRawOutData = null;
    // A result supplied here is returned directly by getResult. There are no raw bytes to decode.
    mResult = result;
  }


  /**
   * Returns the name of the processor class (e.g. - CompleteOutBundleASCmd).
   * @return Name of the processor class (e.g. - CompleteOutBundleASCmd).
   */
  public String getProcessorName()
  {
    return mProcessorName;
  }

  /**
   * Returns the name (description) of the command (e.g. - callProbe)
   * @return Name (description) of the command (e.g. - callProbe).
   */
  public String getCmdName()
  {
    return mCmdName;
  }

  /**
   * Returns the position in the command sequence.
   * @return The position in the sequence of this command
   */
  public int getSeqPos()
  {
    return mSeqPos;
  }

  /**
   * Returns the total number of command in the sequence.
   * @return The total number of commands in the AS command sequence.
   */
  public int getSeqTotal()
  {
    return mSeqTotal;
  }

  /**
   * Returns the ASCommand ObjectId.
   * @return ObjectId of the command relative to the AS command sequence.
   */
  public ObjectId getCmdId()
  {
    return mCmdId;
  }

  /**
   * Returns the endpoint ObjectId associated with this command.
   * @return ObjectId of the endpoint involved.
   */
  public ObjectId getEpId()
  {
    return mEpId;
  }

  /**
   * Returns the state of the operation.
   * @return State of the operation (see static members).
   */
  public String getState()
  {
    return mState;
  }

  /**
   * Returns the date this command was created.
   * @return Date this command was created.
   */
  public java.util.Date getCreateDate()
  {
    return mCreateDate;
  }

  /**
   * Returns the date this command ended, or null if it hasn't ended yet.
   * @return Date this command ended, or null if it hasn't ended yet.
   */
  public java.util.Date getEndDate()
  {
    return mEndDate;
  }

  /**
   * Returns the raw output data for this command, or null if none.
   * @return Blob data of the output results of the command, or null if none.
   */
  public byte[] getOutData()
  {
    return mRawOutData;
  }


  /**
   * Contains result of probe call.
   * These fields have the same values as ICommand fields
   * in case if Result object is only available.
   */
  public static class Result implements Serializable {

    /**
     * ICommand.getProxyResult() value
     */
    public String proxyResult = null;

    /**
     * ICommand.getAgentResultStatus() value
     */
    public String agentResultStatus = null;

    /**
     * ICommand.getAgentResult() value
     */
    public String agentResult = null;

  }
  /**
   * Filled lazily from the raw bytes, or set by the short constructor. The field is not transient,
   * so once decoded it is serialized along with the raw bytes.
   */
  private Result mResult = null;

  /**
   * @return Result object, or null if this object has no result.
   * @exception com.garderen.cms.client.common.CMSException
   */
  protected Result getResult() throws CMSException
  {
    // Decoded at most once on success. If decoding throws, or the blob holds null, this stays null
    // and the next call decodes again.
    if ((mResult == null) &&
        (getOutData() != null)) {
      mResult = getResultFromBlobBytes(getOutData());
    }
    return mResult;
  }

  private Result getResultFromBlobBytes(byte[] buf) throws CMSException
  {
    ByteArrayInputStream bin = null;
    ObjectInputStream oin = null;
    Object obj = null;
    try
    {
      bin = new ByteArrayInputStream(buf);
      oin = new ObjectInputStream(bin)
      {
        // Only Result and String may be resolved while reading the blob. Any other class raises
        // InvalidClassException, which is wrapped below. Adding a field of a new type to Result
        // requires adding that type here.
        protected Class<?> resolveClass(ObjectStreamClass desc)
          throws IOException, ClassNotFoundException
        {
          String name = desc.getName();
          if (!name.equals(Result.class.getName()) &&
              !name.equals(String.class.getName()))
          {
            throw new InvalidClassException(name, "Unexpected class in command result");
          }
          return super.resolveClass(desc);
        }
      };
      obj = oin.readObject();
    }
    catch (Exception ex)
    {
      // Every read failure, including a rejected class, reaches the caller as a CMSException.
      throw CMSException.getOne("Could not deserialize result", ex);
    }
    finally
    {
      // Errors on close are ignored because the object has already been read.
      try
      {
        if (oin != null)
        {
          oin.close();
        }
        if (bin != null)
        {
          bin.close();
        }
      }
      catch (IOException ex)
      {
      }
    }
    // The blob must hold a Result at the top level. A lone String passes the class filter, but
    // this cast then throws ClassCastException, which the try above does not catch.
    return (Result) obj;
  }

  /**
   * @return Proxy result of the endpoint command.
   *          ICommand.getProxyResult() value
   */
  public String getProxyResult() throws CMSException
  {
    // Each of these getters may trigger the one-time decode, which is why they declare
    // CMSException.
    Result result = getResult();
    return (result == null ? null : result.proxyResult);
  }

  /**
   * @return String representation of the agent result status.
   *          ICommand.getAgentResultStatus() value
   */
  public String getAgentResultStatus() throws CMSException
  {
    Result result = getResult();
    return (result == null ? null : result.agentResultStatus);
  }

  /**
   * @return Detailed agent result.
   *          ICommand.getAgentResult() value
   */
  public String getAgentResult() throws CMSException
  {
    Result result = getResult();
    return (result == null ? null : result.agentResult);
  }


  /**
   * Returns the string representation of this object
   * @return the string representation of this object
   */
  public String toString()
  {
    // Optional fields are printed only when set. The output data is shown as yes or no, never as
    // bytes.
    StringBuffer sb = new StringBuffer("endpoint command: " + CmdConst.NL);
    if (mProcessorName != null) {sb.append("  processorName=" + mProcessorName); sb.append(CmdConst.NL);}
    if (mCmdName != null) {sb.append("  cmdName=" + mCmdName); sb.append(CmdConst.NL);}
    sb.append("  seqPos=" + mSeqPos); sb.append(CmdConst.NL);
    sb.append("  seqTotal=" + mSeqTotal); sb.append(CmdConst.NL);
    if (mCmdId != null) {sb.append("  cmdId=" + mCmdId); sb.append(CmdConst.NL);}
    if (mState != null) {sb.append("  state=" + mState); sb.append(CmdConst.NL);}
    if (mEpId != null) {sb.append("  epId=" + mEpId); sb.append(CmdConst.NL);}
    if (mCreateDate != null) {sb.append("  createDate=" + mCreateDate.toString()); sb.append(CmdConst.NL);}
    if (mEndDate != null) {sb.append("  endDate=" + mEndDate.toString()); sb.append(CmdConst.NL);}
    sb.append("  outData=" + (mRawOutData == null ? "no" : "yes"));

    return sb.toString();
  }

  public String toShortString()
  {
    // Unlike toString, null fields print here as the word "null".
    return mProcessorName + " " + mCmdName + " " + mCmdId + " " + mState;
  }

}
