package com.garderen.as.client.javabean;

/**
 * The javabean name of the ops marker; every javabean ops interface extends it.
 */
public interface IOps extends com.garderen.as.client.ejb.IOps
{
}
