/*
 * Creates configuration runtime exceptions through static getOne factories, since the constructor
 * is private. Each shorter getOne overload fills the arguments it lacks with null and delegates to
 * the four-argument getOne, which is the only caller of the constructor. The VgnException overload
 * copies the error code and message object out of an existing exception and passes that exception
 * along as the Throwable argument.
 */
package com.garderen.config.client.common;

import com.garderen.logging.VgnLoggedRuntimeException;
import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

//////////////////////////////////////////////////////////////////////
// Class: ConfigRuntimeException
//
// public class ConfigRuntimeException extends VgnLoggedRuntimeException
//
// A thin extension of VgnLoggedRuntimeException.  Instances are
// created through the static getOne factory methods.
//
//////////////////////////////////////////////////////////////////////


public class ConfigRuntimeException extends VgnLoggedRuntimeException {

        //////////////////////////////////////////////////////////////////////
        // Constructor: ConfigRuntimeException
        //////////////////////////////////////////////////////////////////////

        private ConfigRuntimeException(IVgnErrorCode code, Object src, MsgObject msg, Throwable t) {
        // Hands all four arguments to the VgnLoggedRuntimeException constructor unchanged.
        super(code,src,msg,t);
        }

        //////////////////////////////////////////////////////////////////////
        // Method: getOne
        //////////////////////////////////////////////////////////////////////

        public static ConfigRuntimeException getOne(IVgnErrorCode code, Object src, MsgObject msg, Throwable t) {
        // Every other overload routes through here, so a change to this call affects all of them.
        return new ConfigRuntimeException(code,src,msg,t);
        }

        //////////////////////////////////////////////////////////////////////
        // Method: getOne
        //////////////////////////////////////////////////////////////////////

        public static ConfigRuntimeException getOne(MsgObject msg) {
        // Message only: the code, source and Throwable are all passed as null.
        return getOne(null,null,msg,null);
        }

        //////////////////////////////////////////////////////////////////////
        // Method: getOne
        //////////////////////////////////////////////////////////////////////

        public static ConfigRuntimeException getOne(MsgObject msg, Throwable t) {
        // Message plus the underlying Throwable; code and source stay null.
        return getOne(null,null,msg,t);
        }

        //////////////////////////////////////////////////////////////////////
        // Method: getOne
        //////////////////////////////////////////////////////////////////////

        public static ConfigRuntimeException getOne(IVgnErrorCode code, MsgObject msg) {
        // Error code and message, with no source and no Throwable.
        return getOne(code,null,msg,null);
        }

        //////////////////////////////////////////////////////////////////////
        // Method: getOne
        //////////////////////////////////////////////////////////////////////

        public static ConfigRuntimeException getOne(IVgnErrorCode code, MsgObject msg, Throwable t) {
        // Only the source is left null here.
        return getOne(code,null,msg,t);
        }

		//////////////////////////////////////////////////////////////////////
		// Method: getOne
		//////////////////////////////////////////////////////////////////////

		public static ConfigRuntimeException getOne(VgnException e) {
		// e must not be null, because getErrorCode and getMsgObject are called on it before
		// delegating; e is then passed as the Throwable argument.
		return getOne(e.getErrorCode(), null, e.getMsgObject(), e);
		}
}
