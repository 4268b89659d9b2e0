package com.garderen.config.apps.console;

import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.ProgressInfo;

/**
 * Shows the progress of an action on the console, one line a message, with the step number
 * and the number of steps when the message has them.
 */
public class ProgressControl implements IProgressListener
{
  public void onProgress(ProgressInfo pinfo)
  {
    if (pinfo.getTotalSteps() > 0)
    {
      System.out.println("[" + pinfo.getStepNumber() + "/" + pinfo.getTotalSteps() + "] " + pinfo.getMessage());
    }
    else
    {
      System.out.println(pinfo.getMessage());
    }
  }
}
