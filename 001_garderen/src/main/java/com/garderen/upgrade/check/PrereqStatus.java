package com.garderen.upgrade.check;

/**
 * Outcome of one pre-upgrade check.
 */
public enum PrereqStatus
{
  SUCCESS, WARNING, ERROR
}
