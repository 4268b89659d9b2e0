/*
 * Runtime exception whose every constructor attaches UtilErrorCode.INDEX_OUT_OF_BOUNDS. The
 * no-argument form sets it directly, and the others pass it to the superclass along with a message
 * or MsgObject and an optional cause.
 */
package com.garderen.util;

public class VgnArrayIndexOutOfBoundsException extends VgnRuntimeException {

    public VgnArrayIndexOutOfBoundsException () {
        setErrorCode(UtilErrorCode.INDEX_OUT_OF_BOUNDS);
    }

    public VgnArrayIndexOutOfBoundsException (Throwable ex) {
        // The cause's message becomes this exception's message, and a null cause gives a null
        // message.
        this((null == ex) ? (String)null : ex.getMessage(), ex);
    }

    public VgnArrayIndexOutOfBoundsException (String msg) {
        this(msg, null);
    }

    public VgnArrayIndexOutOfBoundsException(MsgObject msgObj) {
        this(msgObj, null);
    }

    public VgnArrayIndexOutOfBoundsException (String msg, Throwable ex) {
        super(UtilErrorCode.INDEX_OUT_OF_BOUNDS, msg, ex);
    }

    public VgnArrayIndexOutOfBoundsException(MsgObject msgObj, Throwable ex) {
        super(UtilErrorCode.INDEX_OUT_OF_BOUNDS, msgObj, ex);
    }
}
