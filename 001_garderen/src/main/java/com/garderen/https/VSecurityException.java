package com.garderen.https;

import com.garderen.logging.Priority;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
     The VSecurityException extends VgnLoggedException.

     @see VgnException
*/


public class VSecurityException extends VgnLoggedException
{
    /**
         Returns an instance of VSecurityException.
         Convenience method.

         @param source  the Object itself, used to log the exception.
         @param msg  a MsgObject which represents the explanation of the cause
                     of the exception.
         @return the instance of VSecurityException.
    */
    public static VSecurityException getOne
        (VSecurityErrorCode errcode, Object source, MsgObject msg, Throwable ex)
    {
       // Priority defaults to ERROR.
       return getOne (errcode, source, msg, ex, Priority.ERROR);
    }

    /**
         Returns an instance of VSecurityException.
         Convenience method.

         @param source  the Object itself, used to log the exception.
         @param msg  a MsgObject representing the explanation of the cause
                     of the exception.

         @return the instance of VSecurityException.
    */
	public static VSecurityException getOne 
		  (VSecurityErrorCode errcode, Object source, MsgObject msg, 
           Throwable ex, Priority priority)
	{
		// The cause is unwrapped first. If it is already a VSecurityException, that same instance
		// is returned and no new wrapper is made.
		ex = VgnException.getCause(ex);
		if (ex instanceof VSecurityException)
		{
			// UNKNOWN leaves the existing code on the reused exception. Any other code overwrites
			// it. The == test depends on the code constants being unique instances.
			if (errcode != VSecurityErrorCode.UNKNOWN)
				((VSecurityException)ex).setErrorCode(errcode);

			return (VSecurityException) ex;	
		}

		return new VSecurityException (errcode, source, msg, ex, priority);
	}

    /**
         Returns an instance of VSecurityException.
         Convenience method.

         @param msg  a MsgObject which represents the explanation of the cause
                     of the exception.
         @return the instance of VSecurityException.
    */
    public static VSecurityException getOne (Object source, MsgObject msg, Throwable e)
    {
       return getOne (source, msg, e, Priority.ERROR);
    }

	/**
	  * Convenience method.
	  * Provides ability to add cause Throwable object to the exception.
	  */
	public static VSecurityException getOne (Object source, MsgObject msg,
                                             Throwable e, Priority priority)
	{
		// An existing VSecurityException is returned unchanged, so its error code is kept.
		e = VgnException.getCause(e);
		if (e instanceof VSecurityException)
			return (VSecurityException) e;

		// No error code is known here, so null is passed to the superclass.
		return new VSecurityException (null, source, msg, e, priority);
	}

    /**
         Returns an instance of VSecurityException.
         Convenience method.

         @param source the java.lang.Object itself, used to log the
                       exception
         @param msg a MsgObject, which represents the explanation
                    of the cause of the exception.
         @return the instance of VSecurityException.
    */
    public static VSecurityException getOne 
        (VSecurityErrorCode errcode, Object source, MsgObject msg)
    {
       return getOne(errcode, source, msg, Priority.ERROR);
    }

    /**
         Returns an instance of VSecurityException.
         Convenience method.

         @param msg a MsgObject, which represents the explanation
                    of the cause of the exception.
         @return the instance of VSecurityException.
    */
    public static VSecurityException getOne
        (VSecurityErrorCode errcode, MsgObject msg)
    {
       return getOne(errcode, null, msg, Priority.ERROR);
    }

    /**
         Returns an instance of VSecurityException.

         @param source the java.lang.Object itself, used to log the
                       exception
         @param msg a MsgObject, which represents the explanation
                    of the cause of the exception.
         @param priority The level with which to log the exception
         @return the instance of VSecurityException.
    */
    public static VSecurityException getOne
        (VSecurityErrorCode errcode, Object source, MsgObject msg, Priority priority)
    {
       // There is no cause to unwrap, so this always creates a new exception.
       return new VSecurityException (errcode, source, msg,  null, priority);
    }

    /**
         Returns the error code used when no specific code is known.
         @return the unknown error code of VSecurityErrorCode
    */
    protected IVgnErrorCode getUnknownErrorCode ()
    {
      // This is the code for this exception family when no specific code is known.
      return VSecurityErrorCode.UNKNOWN;
    }



    /**
         Instantiates the VSecurityException.
    */
    protected VSecurityException
		(VSecurityErrorCode errcode, Object source, MsgObject msg, 
         Throwable ex, Priority priority)
    {
      super(errcode, source, msg, ex, priority);
    }

 }
