package com.garderen.config.util;

/**
 * Interface implemented by a property provider callback. This allows the property
 * provider to prompt the user and update the UI elements
 */
public interface IUserCallback
{
  /**
  * Prompt type for a yes/no question
  */
  public static final int        YES_NO         = 1;

  /**
  * Message to show as a progress indicator
  * @param aMessage 
  */
  public void showProgress(String aMessage);

  /**
  * Prompt the user
  */
  public boolean promptUser(String text, String prompt, int promptType);

}
