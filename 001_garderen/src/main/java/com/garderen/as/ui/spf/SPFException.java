package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * SPF failures use the AS_SPF_ERROR code unless they are built through getOne or the protected
 * constructor with another code.
 */
public class SPFException extends ASException 
{
//-------------------------------------------------------------------------------------------
//  Construct a SPFException object
//-------------------------------------------------------------------------------------------
//  Statement:  Create a new SPFException object to store SPF error information.
//  Parameters: errorCode:  The error code associated with this exception.
//              source:  The source object of the exception
//              msgObj:  The message to propagate with the error.
//              throwable:  A throwable object

    public static SPFException getOne(
                                       SPFErrorCode errorCode, 
                                       Object source, 
                                       MsgObject msgObj, 
                                       Throwable throwable) 
    {
        // An existing SPFException is returned unchanged. In that case errorCode, source and
        // msgObj are ignored and no second layer of wrapping is added. A null throwable yields a
        // new exception.
        return (throwable instanceof SPFException) 
               ? (SPFException) throwable 
               : new SPFException(errorCode,source,msgObj,throwable);
    }
    
    /**
     * Accepts any IVgnErrorCode, not only SPFErrorCode, so subclasses can pass their own codes.
     */
    protected SPFException(
    						 IVgnErrorCode errorCode, 
                             Object source, 
                             MsgObject msgObj, 
                             Throwable throwable)
    {
        super(errorCode, source, msgObj, throwable);
    }
    //-------------------------------------------------------------------------------------------
    //  Constructs a SPFException object with default error code -- AS_SPF_ERROR
    //-------------------------------------------------------------------------------------------
    //  Statement:  Creates a new SPFException object with default error code -- AS_SPF_ERROR.
    //  Parameters: source: the source object of the exception
    //              msgObj:  the MsgObject to pass to the exception
    //              throwable:  an exception to pass on

    public SPFException(Object source, MsgObject msgObj, Throwable throwable)
    {
        super(ASErrorCode.AS_SPF_ERROR, source, msgObj, throwable);
    }
    //-------------------------------------------------------------------------------------------
    //  Constructs a SPFException object with default error code -- AS_SPF_ERROR & no MsgObject.
    //-------------------------------------------------------------------------------------------
    //  Statement:  Creates a new SPFException object with default error code -- AS_SPF_ERROR & 
    //              no MsgObject. 
    //  Parameters: source: the source object of the exception
    //              throwable:  an exception to pass on.
    public SPFException(Object source, Throwable throwable)
    {
        // No message object is attached. Any message comes from the wrapped throwable.
        super(ASErrorCode.AS_SPF_ERROR, source, null, throwable);
    }

    //-------------------------------------------------------------------------------------------
    //  Constructs a SPFException object with default error code -- AS_SPF_ERROR && MsgObject.
    //-------------------------------------------------------------------------------------------
    //  Statement:  Creates a new SPFException object with default error code -- AS_SPF_ERROR &&
    //              a VgnException
    //  Parameters: source: the source object of the exception
    //              ex:  an exception to pass on.
    public SPFException(Object source, VgnException ex) 
    {
        // The message object is taken from the wrapped exception. A null ex throws
        // NullPointerException here.
        super(ASErrorCode.AS_SPF_ERROR, source, ex.getMsgObject(), ex);
    }
}
