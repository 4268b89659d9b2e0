package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Marker interface for serializable job details.
 */
public interface IJobDetail extends Serializable
{
}
