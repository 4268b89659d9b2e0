package com.garderen.config.apps.console;

/**
 * Settings of one console session, set from the command line before the first menu is shown.
 */
public class ConsoleControl
{
  private boolean mVerbose;
  private boolean mPropertyPrompt;
  private boolean mTesting;
  private String mPropFile;
  private boolean mDisplayAdvancedActions;

  public boolean isVerbose() { return mVerbose; }
  public void setVerbose(boolean verbose) { mVerbose = verbose; }

  public boolean isPropertyPrompt() { return mPropertyPrompt; }
  public void setPropertyPrompt(boolean propertyPrompt) { mPropertyPrompt = propertyPrompt; }

  public boolean isTesting() { return mTesting; }
  public void setTesting(boolean testing) { mTesting = testing; }

  public String getPropFile() { return mPropFile; }
  public void setPropFile(String propFile) { mPropFile = propFile; }

  public boolean isDisplayAdvancedActions() { return mDisplayAdvancedActions; }
  public void setDisplayAdvancedActions(boolean display) { mDisplayAdvancedActions = display; }
}
