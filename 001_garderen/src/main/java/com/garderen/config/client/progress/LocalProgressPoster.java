package com.garderen.config.client.progress;

import com.garderen.config.client.common.IProgressListener;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ProgressInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class LocalProgressPoster implements IProgressPoster
{
  /** A project-wide ContextLogger */
  protected static ContextLogger cat = LoggingManager.getContextLogger(LocalProgressPoster.class.getName());

  IProgressListener mListener;

  /**
   * Constructor.
   */
  public LocalProgressPoster(IProgressListener listener)
  {
    mListener = listener;
  }

  /**
   * Forwards the progress info directly to the local listener.
   *
   * @param    progressInfo        a  ProgressInfo
   */
  public void postProgress(ProgressInfo progressInfo)
  {
    mListener.onProgress(progressInfo);
  }

  /**
   * set progress listener reference if it has changed
   */
  public void setListener(IProgressListener listener)
  {
    mListener = listener;
  }
}
