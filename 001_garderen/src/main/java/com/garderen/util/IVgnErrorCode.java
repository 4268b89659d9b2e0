package com.garderen.util;

/**
 * This is the general interface for an error code enum. This is used for localizing
 * exceptions. The actual localized messages are usually in a resource bundle unique to the
 * subsystem. This bundle is loaded by a translator object that must implement
 * <code>ITranslator</code> interface.
 *
 */
public interface IVgnErrorCode
{
    ;
}
