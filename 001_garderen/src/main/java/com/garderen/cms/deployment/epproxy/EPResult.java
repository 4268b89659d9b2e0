package com.garderen.cms.deployment.epproxy;

import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobEngineFailureRow;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * This class represents the result of a Target Endpoint JDBC Proxy
 * call. This class is {@link java.io.Serializable serializable}.
 * 
 */
public final class EPResult implements Serializable {

	/**
     * Static variables representing result valid values
     */
    public static final int SUCCESS_VAL = 0;
    /**
     * Each constant carries its own label, which toString returns for the matching value.
     */
    public static final String SUCCESS_STR = "Success";
    /**
     * The shared SUCCESS, FAILURE and RETRY instances have public setters, so setting a reason,
     * item or offset on one changes it for every user. The factory methods return fresh instances
     * for that purpose.
     */
    public static final EPResult SUCCESS = new EPResult(SUCCESS_VAL);
    
    public static final int FAILURE_VAL = 1;
    public static final String FAILURE_STR = "Failure";
    public static final EPResult FAILURE = new EPResult(FAILURE_VAL);
    
    public static final int RETRY_VAL = 2;
    public static final String RETRY_STR = "Retry";
    public static final EPResult RETRY = new EPResult(RETRY_VAL);
    
    /**
     * The internal representation of this result value.
     */
    private int _val;
    
    /**
     * Error Details
     */
    private String  _errorDetails;
    
    /**
     * The reason why the failure occurs
     */
    private String _reasonString;
    
    /**
     * The object the failure is associated to
     */
    private ObjectId _item;
    
    /**
     * -1 means no content offset was set.
     */
    private long _contentOffset = -1;
    
    /**
     * Private constructor
     * @param val the internal val representing this result
     */
    private EPResult (int val) {
        _val = val;
    }
    
    /**
     * retrieve our internal value representing this state.
     * @return the value of this
     */
    public int getValue () {
        return _val;
    }
    
    /**
     * Tests to see if this is a successful result.
     * @return true if this is a successful result
     */
    public boolean isSuccess () {
        return (getValue() == SUCCESS_VAL);
    }
    
    /**
     * Tests to see if this is a failed result.
     * @return true if this is a failed result
     */
    public boolean isFailure () {
        return (getValue() == FAILURE_VAL);
    }
    
    /**
     * Tests to see if this is a retry result.
     * @return true if this is a retry result
     */
    public boolean isRetry () {
        return (getValue() == RETRY_VAL);
    }
    
    /**
     * get an appropriate instance of this class for the provided value.
     * @param val the internal value representing the state for
     *        this instance
     * @return the appropriate instance
     * @exception VgnIllegalArgumentException thrown if the
     *            val is invalid
     */
    static public EPResult getInstance (int val)
        throws VgnIllegalArgumentException {
        // Every branch builds a new instance and never returns the shared constants, so compare
        // results with getValue or the is* methods, not with ==.
        switch (val) {
            case SUCCESS_VAL: 
                return new EPResult(SUCCESS_VAL);    
       
            case FAILURE_VAL: 
                return new EPResult(FAILURE_VAL);
            
            case RETRY_VAL: 
                return new EPResult(RETRY_VAL);           
            
            default:
                // Values other than 0, 1 and 2 are rejected, with the bad value passed as the
                // message argument.
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }
    
    /**
     * get an a failure instance of this class.
     * @return the appropriate instance
     * @exception VgnIllegalArgumentException shouldn't be thrown
     */
    static public EPResult getFailureInstance ()
        throws VgnIllegalArgumentException {
        return new EPResult(FAILURE_VAL);
    }
    
    /**
     * get an a success instance of this class.
     * @return the appropriate instance
     * @exception VgnIllegalArgumentException shouldn't be thrown
     */
    static public EPResult getSuccessInstance ()
        throws VgnIllegalArgumentException {
        return new EPResult(SUCCESS_VAL);
    }
    
    /**
     * get a retry instance of this class.
     * @return the appropriate instance
     * @exception VgnIllegalArgumentException shouldn't be thrown
     */
    static public EPResult getRetryInstance ()
        throws VgnIllegalArgumentException {
        return new EPResult(RETRY_VAL);
    }
        
    /**
     * Returns a new EPResult instance that is equivalent to the
     * failure info.
     * 
     * @param failure The failure that we want to convert to the result
     * 
     * @return The equivalent EPResult
     * 
     * @exception VgnIllegalArgumentException
     */
    static public EPResult getFailureInstance(EpFailureInfo failure) 
	    throws VgnIllegalArgumentException{
        
        // A null failure still yields a failure result, with no reason, details or item.
        EPResult result = new EPResult(FAILURE_VAL);
        if (failure != null) {        	
	        result.setReasonString(failure.getFailureReasonString());
	        result.setErrorDetails(failure.getFailureDetails());
	        // The item is copied only for item failures, which keeps isItemFailure false for
	        // failures that cover the whole datasource.
	        if (failure.isItemFailure()) {
	        	result.setItem(failure.getFailedItemId());
	        }
        }
        
        return result;
    }
    
    /**
     * Returns a new EPResult instance that is equivalent to the
     * provided JobEngineFailureRow.
     * 
     * @param jobEngineFailure The JobEngineFailureRow that we want to
     *        convert to the result
     * 
     * @return The equivalent EPResult
     * 
     * @exception VgnIllegalArgumentException
     */
    static public EPResult getFailureInstance(JobEngineFailureRow jobEngineFailure) 
	    throws VgnIllegalArgumentException{
    	// The row is first mapped to an EpFailureInfo, so both failure sources fill the same
    	// fields.
    	return getFailureInstance (JobEngineDb.getEpFailureInfo(jobEngineFailure));
    }
    
    /**
     * Convert to a string.
     * @return the string representation of a result
     */
    public String toString () {
        // The private constructor is only called with the three known values, so instances built
        // here never reach the default branch.
        switch (getValue()) {
            case SUCCESS_VAL: 
                return (SUCCESS_STR);
                
            case FAILURE_VAL: 
                return (FAILURE_STR);
            
            case RETRY_VAL: 
                return (RETRY_STR);
            
            default:
                MsgObject mo = VgnUtilMsg.getMsgObject("42",
                        String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }
    
    /**
     * Set the Error Details
     * @param details the detail error message
     */
    public void setErrorDetails(String details) {
        _errorDetails = details;
    }
    
    /**
     * Obtain the error details if any
     * @return the Error Details
     */
    public String getErrorDetails () {
        return _errorDetails;
    }
    
    /**
     * Obtain the reason why the failure occurs if any
     * @return Failure reason
     */
    public String getReasonString() {
        
        // This never returns null, so the reason-string checks below can call indexOf without a
        // null test.
        if (_reasonString == null) {
            return "";
        } else if (_reasonString.length() > 255) {
            // A reason longer than 255 characters is cut to its first 254. For example, a
            // 300-character reason gives 254 characters, while a 255-character reason is returned
            // whole.
            return _reasonString.substring(0,254);
        }
        
        return _reasonString;
    }
    
    /**
     * Set the reason why the error occured
     * @param reasonStr Error reason
     */
    public void setReasonString(String reasonStr) {
        _reasonString = reasonStr;
    }
    
    /**
     * Get the object id of the item that can be associated with the error associate with
     * the error
     * @return the ObjectId of the objected that this error is associated to
     */
    public ObjectId getItem() {
        return _item;
    }
    
    /**
     * Set the objectId of the object this error is associated with
     * @param id the ObjectId of the objected that this error is associated to
     */
    public void setItem(ObjectId id) {
        _item = id;
    }
    
    /**
     * Returns the offset identifying the content data on which the failure occured,
     * or -1 if none was set.
     * @return  Returns the offset identifying the content data on which the failure occured. 
     */
    public long getContentOffset() {
    	return _contentOffset;
    }

    /**
     * Sets the offset identifying the content data on which the failure occured.
     * @param  offset Data content offset specifying where the failure occured. 
     */
    public void setContentOffset(long offset) {
    	_contentOffset = offset;
    }
    
    /**
     * Returns true if this is a failure associated with a valid item.
     * @return  true if the failure happened on an item and not for the 
     * whole datasource.
     */
    public boolean isItemFailure() {
    	// The ObjectId is wrapped in a new ObjectId before the validity check. A non-failure
    	// result never counts, even when an item is set.
    	return (isFailure() && _item != null && new ObjectId(_item).isValid());
    }
    
    /**
     * Obtain whether the failure is recoverable
     * @return boolean whether the error is recoverable
     */
    public boolean isRecoverable () {
		// The outcome depends only on text, not on the result value. Reason markers match anywhere
		// in the first 254 characters, so wrapped messages still match, but a marker past that cut
		// is missed.
		return (
				isJavaNetConnectException()
				|| 
				isJavaNetSocketTimeoutException()
				||
				isOrgApacheCommonsHttpclientHttpRecoverableException()
				||
				isOrgApacheAxisEndOfStreamIOException()
				||
				isComVignetteExolabCastorJdoLockNotGrantedException()
				||
				isSearchRegistrationFailed()
				);
	}
    
    /**
     * Obtain whether the failure is a JAVA_NET_CONNECTEXCEPTION error
     * @return boolean whether the failure is a JAVA_NET_CONNECTEXCEPTION error
     */
    private boolean isJavaNetConnectException () {
		final String JAVA_NET_CONNECTEXCEPTION = "java.net.ConnectException";
		return (getReasonString().indexOf(JAVA_NET_CONNECTEXCEPTION) != (-1));
	}
    
    /**
     * Obtain whether the failure is a JAVA_NET_SOCKETTIMEOUTEXCEPTION error
     * @return boolean whether the failure is a JAVA_NET_SOCKETTIMEOUTEXCEPTION error
     */
    private boolean isJavaNetSocketTimeoutException () {
		 final String JAVA_NET_SOCKETTIMEOUTEXCEPTION = "java.net.SocketTimeoutException";
		 return (getReasonString().indexOf(JAVA_NET_SOCKETTIMEOUTEXCEPTION) != (-1));
	}
    
    /**
     * Obtain whether the failure is a ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION error
     * @return boolean whether the failure is a ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION error
     */
    private boolean isOrgApacheCommonsHttpclientHttpRecoverableException () {
		final String ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION = "org.apache.commons.httpclient.HttpRecoverableException";
		return (getReasonString().indexOf(ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION) != (-1));
	}

    /**
     * Obtain whether the failure is a ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION error
     * @return boolean whether the failure is a ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION error
     */
    private boolean isOrgApacheAxisEndOfStreamIOException () {
		final String ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION = "java.io.IOException: End of stream";
		// This marker is exception message text, not a class name.
		return (getReasonString().indexOf(ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION) != (-1));
	}
    
    /**
     * Obtain whether the failure is a COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION error
     * @return boolean whether the failure is a COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION error
     */
    private boolean isComVignetteExolabCastorJdoLockNotGrantedException () {
		final String COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION = "com.garderen.exolab.castor.jdo.LockNotGrantedException";
		// This check reads error details, which are neither truncated nor null-safe, hence the
		// explicit null test.
		return (getErrorDetails() != null
				&& getErrorDetails().indexOf(COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION) != (-1));
	}
    
    /**
     * Obtain whether the failure is a SEARCH_REGISTRATION_FAILED error
     * @return boolean whether the failure is a SEARCH_REGISTRATION_FAILED error
     */
    private boolean isSearchRegistrationFailed () {
		final String SEARCH_REGISTRATION_FAILED = "Message 026-120-0004";
		return (getReasonString().indexOf(SEARCH_REGISTRATION_FAILED) != (-1));
	}
}
