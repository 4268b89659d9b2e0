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
 * A type-safe return code from an IEndpointProxy method.
 *
 * @see IEndpointProxy
 */
public final class EPResult implements Serializable
{

   /**
    * Code value for SUCCESS
    */
   public static final int    SUCCESS_VAL        = 0;

   /**
    * String value for SUCCESS
    */
   public static final String SUCCESS_STR        = "Success";

   /**
    * Static instance for EPResult SUCCESS
    */
   public static final EPResult SUCCESS            = new EPResult(SUCCESS_VAL);

   /**
    * Code value for FAILURE
    */
   public static final int    FAILURE_VAL        = 1;

   /**
    * String value for FAILURE
    */
   public static final String FAILURE_STR        = "Failure";

   /**
    * Static instance for EPResult FAILURE
    */
   public static final EPResult   FAILURE            = new EPResult(FAILURE_VAL);

   /**
    * Code value for RETRY
    */
   public static final int    RETRY_VAL          = 2;

   /**
    * String value for RETRY
    */
   public static final String RETRY_STR          = "Retry";

   /**
    * Static instance for EPResult RETRY
    */
   public static final EPResult   RETRY              = new EPResult(RETRY_VAL);

   /**
    * Result code
    */
   private int                _val;

   /**
    * Error details for failures
    */
   private String             _errorDetails;

   /**
    * Failure reason
    */
   private String             _reasonString;

   /**
    * Item the result refers to
    */
   private ObjectId              _item;

   /**
    * Position in the input stream where failure occurred, -1 if unknown
    */
   private long               _contentOffset     = -1l;

   /**
    * Construct a EPResult
    *
    * @param val result code
    */
   private EPResult(int val)
   {
      _val = val;
   }

   /**
    * Return the integer value
    *
    * @return int
    */
   public int getValue()
   {
      return _val;
   }

   /**
    * Check for success
    *
    * @return boolean
    */
   public boolean isSuccess()
   {
      return getValue() == SUCCESS_VAL;
   }

   /**
    * Check for failure
    *
    * @return boolean
    */
   public boolean isFailure()
   {
      return getValue() == FAILURE_VAL;
   }

   /**
    * Check for retry
    *
    * @return boolean
    */
   public boolean isRetry()
   {
      return getValue() == RETRY_VAL;
   }

   /**
    * Return a new result for this code
    *
    * @param val result code
    *
    * @return EPResult
    *
    * @throws VgnIllegalArgumentException if the code is unknown
    */
   public static EPResult getInstance(int val)
      throws VgnIllegalArgumentException
   {
      // Each call returns a fresh instance rather than the shared constants. Compare results with
      // getValue() or the isX methods, not with ==.
      switch (val)
      {
         case EPResult.SUCCESS_VAL:
            return new EPResult(SUCCESS_VAL);
         case EPResult.FAILURE_VAL:
            return new EPResult(FAILURE_VAL);
         case EPResult.RETRY_VAL:
            return new EPResult(RETRY_VAL);
         default:
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   public static EPResult getFailureInstance()
   throws VgnIllegalArgumentException
   {
       // Like the other factories, this returns a new FAILURE instance with no reason, details or
       // item set.
       return new EPResult(FAILURE_VAL);
   }

   /**
    * Return a new success result
    *
    * @return EPResult
    */
   public static EPResult getSuccessInstance()
      throws VgnIllegalArgumentException
   {
      return new EPResult(SUCCESS_VAL);
   }

   /**
    * Return a new retry result
    *
    * @return EPResult
    */
   public static EPResult getRetryInstance()
      throws VgnIllegalArgumentException
   {
      return new EPResult(RETRY_VAL);
   }


   /**
    * Return the failure instance with the reason string and details
    *
    * @param failure failure information, may be <code>null</code>
    *
    * @return EPResult
    */
   public static EPResult getFailureInstance(EpFailureInfo failure)
      throws VgnIllegalArgumentException
   {
      // A fresh instance is used because the setters below mutate it. Setting a reason on the
      // shared FAILURE constant would change it for every holder.
      EPResult result = new EPResult(FAILURE_VAL);
      // A null failure yields a plain FAILURE with an empty reason string, null details and no
      // item.
      if (failure != null)
      {
         result.setReasonString(failure.getFailureReasonString());
         result.setErrorDetails(failure.getFailureDetails());
         // The item is recorded only for item failures, which is what isItemFailure() later relies
         // on.
         if (failure.isItemFailure())
            result.setItem(failure.getFailedItemId());
      }
      return result;
   }

   /**
    * Return the failure instance with the reason string and details
    *
    * @param failure job engine failure row
    *
    * @return EPResult
    */
   public static EPResult getFailureInstance(JobEngineFailureRow failure)
      throws VgnIllegalArgumentException
   {
      return getFailureInstance(JobEngineDb.getEpFailureInfo(failure));
   }

   /**
    * Get a string value for this code
    *
    * @return String
    */
   public String toString()
   {
      switch (getValue())
      {
         case SUCCESS_VAL:
            return SUCCESS_STR;
         case FAILURE_VAL:
            return FAILURE_STR;
         case RETRY_VAL:
            return RETRY_STR;
         default :
            // The private constructor is only called here with 0, 1 or 2, so this branch is not
            // reached by the code shown.
            MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                                   String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Set the error details for failures.
    *
    * @param details error details
    */
   public void setErrorDetails(String details)
   {
      _errorDetails = details;
   }

   /**
    * Get the error details for failures (may be <code>null</code>)
    *
    * @return String
    */
   public String getErrorDetails()
   {
      return _errorDetails;
   }

   /**
    * Returns the reason string for this failure, an empty string if none is
    * set; long reasons are truncated
    *
    * @return String the failure reason string
    */
   public String getReasonString()
   {
      if (_reasonString == null)
      {
         // An unset reason is returned as an empty string, never null, so the indexOf checks in
         // isRecoverable need no null test.
         return "";
      }
      else if (_reasonString.length() > 255)
      {
         // Returns the first 254 characters of anything longer than 255, so a 300-character reason
         // comes back as 254 characters, while a 255-character reason is returned whole.
         return _reasonString.substring(0,254);
      }
      else
      {
         return _reasonString;
      }
   }

   /**
    * Sets the reason string
    *
    * @param reasonStr the failure reason
    */
   public void setReasonString(String reasonStr)
   {
      _reasonString = reasonStr;
   }

   /**
    * Return the item in question (may be null)
    *
    * @return ObjectId
    */
   public ObjectId getItem()
   {
      return _item;
   }

   /**
    * Set the item in question
    *
    * @param id item id
    */
   public void setItem(ObjectId id)
   {
      _item = id;
   }

   /**
    * Get the current position in the input stream where failure occurred
    *
    * @return long the current position in the input stream or -1 if no data
    *         content is present or the full stream was consumed
    */
   public long getContentOffset()
   {
      return _contentOffset;
   }

   /**
    * Sets the current position
    *
    * @param offset long the current position
    */
   public void setContentOffset(long offset)
   {
      _contentOffset = offset;
   }

   /**
    * Check for an item specific failure
    *
    * @return boolean
    */
   public boolean isItemFailure()
   {
      // This is true only for a FAILURE code with a non-null item whose ObjectId built from it is
      // valid. SUCCESS or RETRY with an item set is never an item failure.
      return isFailure() && (_item != null) && new ObjectId(_item).isValid();
   }

   /**
    * Check whether the failure was caused by a known transient exception
    *
    * @return boolean
    */
   public boolean isRecoverable()
   {
   	  // Every check below except the last one matches against the truncated reason string. A class
   	  // name that starts past its 254th character is therefore never found, and an unset reason
   	  // matches nothing.
   	  return isJavaNetConnectException() || 
   	  		 isJavaNetSocketTimeoutException() ||
   	  		 isOrgApacheCommonsHttpclientHttpRecoverableException() ||
   	  		 isOrgApacheAxisEndOfStreamIOException() ||
   	  		 isComVignetteExolabCastorJdoLockNotGrantedException();
   }
   
   private boolean isJavaNetConnectException()
   {
   	  final String JAVA_NET_CONNECTEXCEPTION = "java.net.ConnectException";
   	  return (getReasonString()).indexOf(JAVA_NET_CONNECTEXCEPTION) != -1;
   }
   
   private boolean isJavaNetSocketTimeoutException()
   {
   	  final String JAVA_NET_SOCKETTIMEOUTEXCEPTION = "java.net.SocketTimeoutException"; 
   	  return (getReasonString()).indexOf(JAVA_NET_SOCKETTIMEOUTEXCEPTION) != -1;
   }
   
   private boolean isOrgApacheCommonsHttpclientHttpRecoverableException()
   {
   	  final String ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION = "org.apache.commons.httpclient.HttpRecoverableException";
   	  return (getReasonString()).indexOf(ORG_APACHE_COMMONS_HTTPCLIENT_HTTRECOVERABLEEXCEPTION) != -1;
   }   
   
   private boolean isOrgApacheAxisEndOfStreamIOException()
   {
     // The text includes the exception message, so an IOException with any other message does not
     // count as recoverable.
     final String ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION = "java.io.IOException: End of stream";
     return (getReasonString()).indexOf(ORG_APACHE_AXIS_ENDOFSTREAM_IOEXCEPTION) != -1;
   }    
   
   private boolean isComVignetteExolabCastorJdoLockNotGrantedException()
   {
   	  final String COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION = "com.garderen.exolab.castor.jdo.LockNotGrantedException";
   	  String details = getErrorDetails();
   	  // This check reads the error details rather than the reason string, so it is not affected by
   	  // truncation. Null details count as not recoverable.
   	  return details != null && details.indexOf(COM_VIGNETTE_EXOLAB_CASTOR_JDO_LOCKNOTGRANTEDEXCEPTION) != -1;
   } 
}
