package com.garderen.cms.deployment.epcommon.dacommon;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**
 *  A general result structure returned by various deployment agent methods.
 *  The result structure is mainly for error handling.
 *  It can represent successes and failures, and can carry
 *  details describing the failure.
 */
public class DAResult implements Serializable {

    private static final ContextLogger logger = LoggingManager.getContextLogger(DAResult.class);

    // public result codes
    public static final int Retry = -2;
    public static final int Failure = -1;
    public static final int Success = 0;
    public static final int NeedRecordSource = 1;
    public static final int NeedSubscriptionInfo = 2;

    /**
     * -99 matches none of the public codes, so a default-constructed result is false for every is*
     * test and prints as "Undefined".
     */
    int mResultCode = -99;

    // optional value
    String mMessage = null;
    String mDetails = null;
    String mItem = null;

    // static instances
    public static final DAResult SUCCESS = new DAResult(Success);
    public static final DAResult RETRY = new DAResult(Retry);
    public static final DAResult NEED_RECORD_SOURCE = new DAResult(NeedRecordSource);
    public static final DAResult NEED_SUBSCRIPTION_INFO = new DAResult(NeedSubscriptionInfo);

    private static final String EXCEPTION_STRING = "Attempt to modify constant DAResult value";

    /**
     * Stays -1 until set, and toString prints it only for a Failure result.
     */
    private long _nextContentOffset = -1;

    /** Default constructor.
     */
    public DAResult()
    {
    }

    /** Constructor.
     *  @param resultCode [in] Predefined result code value.
     */
    public DAResult(int resultCode)
    {
        mResultCode = resultCode;
    }

    /** Constructor.
     *  @param resultCode [in] Predefined result code value.
     *  @param message [in] Message describing the error detail.
     */
    public DAResult(int resultCode, String message)
    {
        mResultCode = resultCode;
        mMessage = message;
    }

    /** Constructor.
     *  @param resultCode [in] Predefined result code value.
     *  @param message [in] Message describing the error detail.
     *  @param details [in] Elaborate details describing the error.
     */
    public DAResult(int resultCode, String message, String details)
    {
        mResultCode = resultCode;
        mMessage = message;
        mDetails = details;
    }

    /** Constructor.
     *  @param resultCode [in] Predefined result code value.
     *  @param message [in] Message describing the error detail.
     *  @param details [in] Elaborate details describing the error.
     *  @param item String representing the source item (Record, etc.).
     */
    public DAResult(int resultCode, String message, String details, String item)
    {
        mResultCode = resultCode;
        mMessage = message;
        mDetails = details;
        mItem = item;
    }

    /** Constructor.
     *  @param t [in] A Throwable instance which is converted into a DAResult.
     */
    public DAResult(Throwable t)
    {
        // A Throwable always maps to Failure, and its stack trace goes into the details. Its
        // message may be null, in which case toString leaves the message part out.
        mResultCode = Failure;
        mMessage = t.getMessage();
        mDetails = DAUtil.stackTrace(t);
    }

    /** Returns Result code value.
     */
    public int getResultCode()
    {
        return mResultCode;
    }

    /** Sets Result code value.
     */
    public void setResultCode( int resultCode )
    {
        // The shared static instances are detected by identity, not by value. Any new static
        // instance must be added to this check in all four guarded setters.
        if (this == DAResult.SUCCESS || this == DAResult.RETRY || this == DAResult.NEED_RECORD_SOURCE || this == DAResult.NEED_SUBSCRIPTION_INFO) {
            throw new UnsupportedOperationException(EXCEPTION_STRING);
        } else {
            mResultCode = resultCode;
        }
    }

    /** Returns message describing the error detail.
     */
    public String getMessage()
    {
        return mMessage;
    }

    /** Sets message describing the error detail.
     *  @param message [in] Message describing the error detail.
     */
    public void setMessage( String message )
    {
        if (this == DAResult.SUCCESS || this == DAResult.RETRY || this == DAResult.NEED_RECORD_SOURCE || this == DAResult.NEED_SUBSCRIPTION_INFO) {
            throw new UnsupportedOperationException(EXCEPTION_STRING);
        } else {
            mMessage = message;
        }
    }

    /** Returns elaborate details describing the error.
     */
    public String getDetails()
    {
        return mDetails;
    }

    /** Sets details describing the error.
     *  @param details [in] Elaborate details describing the error.
     */
    public void setDetails( String details )
    {
        if (this == DAResult.SUCCESS || this == DAResult.RETRY || this == DAResult.NEED_RECORD_SOURCE || this == DAResult.NEED_SUBSCRIPTION_INFO) {
            throw new UnsupportedOperationException(EXCEPTION_STRING);
        } else {
            mDetails = details;
        }
    }

    /** Returns the string representing the source item.
     */
    public String getItem()
    {
        return mItem;
    }

    /** Sets the string representing the source item.
     *  @param arg [in] String representing the source item.
     */
    public void setItem( String arg )
    {
        if (this == DAResult.SUCCESS || this == DAResult.RETRY || this == DAResult.NEED_RECORD_SOURCE || this == DAResult.NEED_SUBSCRIPTION_INFO) {
            throw new UnsupportedOperationException(EXCEPTION_STRING);
        } else {
            mItem = arg;
        }
    }

    /** Returns true if success
     */
    public boolean isSuccess()
    {
        return (mResultCode == Success);
    }

    public boolean isFailure()
    {
        return (mResultCode == Failure);
    }

    public boolean isRetry()
    {
        return (mResultCode == Retry);
    }

    /** Returns true if need recordSource in subscription
     */
    public boolean isNeedRecordSource()
    {
        return (mResultCode == NeedRecordSource);
    }

    /** Returns true if need subscription info
     */
    public boolean isNeedSubscriptionInfo()
    {
        return (mResultCode == NeedSubscriptionInfo);
    }

    public long getNextContentOffset()
    {
        return this._nextContentOffset;
    }

    public void setNextContentOffset(long offsetValue)
    {
        this._nextContentOffset = offsetValue;
    }

    /**
     *  converts the DAResult into a string
     */
    public String toString()
    {

        StringBuffer strbuf = new StringBuffer();

        // Only a Failure result includes nextContentOffset. For example, a Failure with offset
        // 1024 and message "x" prints "Failure (nextContentOffset=1024) (message=x)".
        if (isRetry()) {
            strbuf.append("Retry");
        } else if (isFailure()) {
            strbuf.append("Failure");
            strbuf.append(" (nextContentOffset=");
            strbuf.append(this._nextContentOffset);
            strbuf.append(")");
        } else if (isSuccess()) {
            strbuf.append("Success");
        } else if (isNeedRecordSource()) {
            strbuf.append("Need RecordSource");
        } else if (isNeedSubscriptionInfo()) {
            strbuf.append("Need Subscription Info");
        } else {
            strbuf.append("Undefined");
        }

        // Item, then message, are appended on the same line, and details follow on their own
        // lines. Null fields are left out entirely.
        appendItem(strbuf);
        appendMessage(strbuf);
        appendDetails(strbuf);

        return strbuf.toString();
    }

    /**  private utility methods used by the toString() method
    **/

    private void appendItem(StringBuffer strbuf) {
        if( mItem != null ) {
            strbuf.append(" (item=");
            strbuf.append(mItem);
            strbuf.append(")");
        }
    }

    private void appendMessage(StringBuffer strbuf) {
        if( mMessage != null ) {
            strbuf.append(" (message=");
            strbuf.append(mMessage);
            strbuf.append(")");
        }
    }

    /**
     * Details, such as the stack trace from the Throwable constructor, are wrapped in line breaks
     * so multi-line text starts on its own line.
     */
    private void appendDetails(StringBuffer strbuf) {
        if( mDetails != null ) {
            strbuf.append("\n");
            strbuf.append(mDetails);
            strbuf.append("\n");
        }
    }

}
