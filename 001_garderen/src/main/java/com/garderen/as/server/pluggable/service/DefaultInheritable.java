/*
 * Marker interface with no methods; types tag themselves by implementing it.
 */
package com.garderen.as.server.pluggable.service;

public interface DefaultInheritable
{

}
