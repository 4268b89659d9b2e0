package com.garderen.upgrade.check;

/**
 * Outcome of one pre-upgrade check: its status and the text that explains a warning or error.
 */
public class UpgradePrereqsCheckResult
{
  private final PrereqStatus mStatus;
  private final StringBuilder mWarningMsg = new StringBuilder();

  public UpgradePrereqsCheckResult(PrereqStatus status)
  {
    mStatus = status;
  }

  public PrereqStatus getStatus()
  {
    return mStatus;
  }

  public void appendToWarningMsg(String msg)
  {
    mWarningMsg.append(msg);
  }

  public String getWarningMsg()
  {
    return mWarningMsg.toString();
  }
}
