/*
 * A serializable view of a job that exposes its name, type and state.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public interface IJobData extends Serializable
{
  String getName();
  JobType getType();
  JobState getState();
}
