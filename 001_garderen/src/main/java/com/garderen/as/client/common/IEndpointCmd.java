package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Base interface for endpoint commands.
 */
public interface IEndpointCmd extends Runnable, Serializable
{
}
