package com.garderen.authz.client;

import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 *
 * AuthzResult holds an optional error code and message object of an authz operation.
 **/
public class AuthzResult
     implements Serializable
{
     /**
      * Both fields start as null, so a default-constructed result counts as OK.
      */
     private AuthzErrorCode mErrorCode = null;
     private MsgObject mMsgObject = null;

     /**
      * Default Constructor
      **/
     public AuthzResult()
     {
     }

     /**
      * Constructor
      * @param - error code
      * @param - error message object
      **/
     public AuthzResult(AuthzErrorCode errorCode,
                        MsgObject msgObject)
     {
          // A null errorCode gives an OK result even when a message object is supplied.
          mErrorCode = errorCode;
          mMsgObject = msgObject;
     }

     /**
      * Returns true if there is an error Code.
      **/
     public boolean isError()
     {
          // Only the error code decides this; a message object on its own does not make the result
          // an error.
          return (mErrorCode != null);
     }

     /**
      * Returns true if there is no error Code.
      **/
     public boolean isOk()
     {
          return !isError();
     }

    /**
     * Accessor method.
     *
     * @return error code
     */
    public AuthzErrorCode getErrorCode()
    {
        return mErrorCode;
    }

    /**
     * Accessor method.
     *
     * @return error msg object
     */
    public MsgObject getMsgObject()
    {
        return mMsgObject;
    }

     /**
      * mutator method.
      *
      * @param - msgObject
      **/
     public void setMsgObject(MsgObject msgObject)
     {
          mMsgObject = msgObject;
     }

     /**
      * mutator method.
      *
      * @param - error code
      **/
     public void setErrorCode(AuthzErrorCode errorCode)
     {
          mErrorCode = errorCode;
     }
}
