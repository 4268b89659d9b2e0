/*
 * A serializable job definition that exposes only the type of the job.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public interface IJobDefinition extends Serializable
{
  JobType getType();
}
