package com.garderen.as.client.ejb;

/**
 * This Ops ejbClient interface definition.
 */
public interface IOps {
}
