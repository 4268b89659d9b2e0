package com.garderen.upgrade.check;

import java.util.ArrayList;
import java.util.List;

import com.garderen.upgrade.UpgradeConstants;

/**
 * The results of the checks of one pre-upgrade run, in the order they were made.
 */
public class UpgradePrereqsCheckResultsHolder
{
  private final List<UpgradePrereqsCheckResult> mResults = new ArrayList<UpgradePrereqsCheckResult>();

  public void addPrereqsCheckResult(UpgradePrereqsCheckResult result)
  {
    mResults.add(result);
  }

  public boolean hasErrors()
  {
    return has(PrereqStatus.ERROR);
  }

  public boolean hasWarnings()
  {
    return has(PrereqStatus.WARNING);
  }

  /**
   * The messages of all results that have one, one per line.
   */
  public String getAllMessagesAsString()
  {
    StringBuilder sb = new StringBuilder();
    for (UpgradePrereqsCheckResult r : mResults)
      if (r.getWarningMsg().length() > 0)
        sb.append(r.getWarningMsg()).append(UpgradeConstants.CRLF);
    return sb.toString();
  }

  private boolean has(PrereqStatus status)
  {
    for (UpgradePrereqsCheckResult r : mResults)
      if (r.getStatus() == status)
        return true;
    return false;
  }
}
