package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ImportExportConst;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/**
 * Settings shared by import and export packages. They are serialized with the request and written
 * out as XML attributes by write.
 */
public abstract class ImportExportPkgControl
  implements Serializable
{
  /**
   * Results levels run from no messages to all. Each value is also an index into
   * ImportExportConst.RESLEVEL_NAME.
   */
  public static final int RL_NONE = 0;

  public static final int RL_ERROR = 1;

  public static final int RL_INFO = 2;

  public static final int RL_ALL = 3;

  /**
   * Error policy values double as indexes into EP_NAME, so the constants and that array must stay
   * in step.
   */
  public static final int EP_STOP = 0;

  public static final int EP_CONTINUE = 1;

  public static final int EP_ROLLBACK = 2;

  public static final String[] EP_NAME = { "STOP", "CONTINUE", "ROLLBACK" };
  protected int resultsLevel_;
  protected int errorPolicy_;
  protected boolean processACLs_;
  protected boolean processSchedulingDates_;
  protected boolean processClassifications_;

  public ImportExportPkgControl()
  {
    // Defaults are RL_INFO results, the EP_STOP policy, and every optional part processed.
    this.resultsLevel_ = 2;

    this.errorPolicy_ = 0;

    this.processACLs_ = true;

    this.processSchedulingDates_ = true;

    this.processClassifications_ = true;
  }

/**
 * Returns how much and what type of messages should be logged.
 */
  public int getResultsLevel()
  {
    return this.resultsLevel_;
  }

/**
 * Sets how much and what type of messages should be logged.
 */
  public void setResultsLevel(int resultsLevel)
  {
    // No range check is done here. write looks this value up in RESLEVEL_NAME, so it must be a
    // valid index there.
    this.resultsLevel_ = resultsLevel;
  }

/**
 * Returns the error policy.
 * @return	EP_STOP, EP_CONTINUE or EP_ROLLBACK
 */
  public int getErrorPolicy()
  {
    return this.errorPolicy_;
  }

/**
 * Sets the error policy.
 * @param	errorPolicy	one of the three values : EP_STOP, EP_CONTINUE or EP_ROLLBACK
 */
  public void setErrorPolicy(int errorPolicy)
  {
    // Must be 0 to 2. write indexes EP_NAME with it, so any other value throws
    // ArrayIndexOutOfBoundsException.
    this.errorPolicy_ = errorPolicy;
  }

/**
 * Returns whether the Access Control Lists (ACLs) need processed
 */
  public boolean getProcessACLs()
  {
    return this.processACLs_;
  }

/**
 * Sets whether the Access Control Lists need to be processed
 * @param	processACLs	if it is false then no ACLs will be processed
 */
  public void setProcessACLs(boolean processACLs)
  {
    this.processACLs_ = processACLs;
  }

/**
 * Returns whether scheduling dates need processed
 */
  public boolean getProcessSchedulingDates()
  {
    return this.processSchedulingDates_;
  }

/**
 * Sets whether the scheduling dates of the object need to be processed
 * @param	processSchedulingDates	if it is false then no scheduling dates will be processed
 */
  public void setProcessSchedulingDates(boolean processSchedulingDates)
  {
    this.processSchedulingDates_ = processSchedulingDates;
  }

/**
 * Returns whether classifications need processed
 */
  public boolean getProcessClassifications()
  {
    return this.processClassifications_;
  }

/**
 * Sets whether the classifications need to be processed
 * @param	processClassifications	if it is false then no classifications will be imported/exported
 */
  public void setProcessClassifications(boolean processClassifications)
  {
    this.processClassifications_ = processClassifications;
  }

/**
 * Writes the control settings as XML attributes.
 */
  public void write(Writer writer) throws IOException {
    // Each attribute starts with a space so it can follow an element name directly. With the
    // defaults, for example, this writes errorPolicy="STOP" acls="true".
    writer.write(" resultsLevel=\"" + ImportExportConst.RESLEVEL_NAME[this.resultsLevel_] + "\"");

    writer.write(" errorPolicy=\"" + EP_NAME[this.errorPolicy_] + "\"");

    writer.write(" acls=\"" + this.processACLs_ + "\"");

    writer.write(" schedulingDates=\"" + this.processSchedulingDates_ + "\"");

    writer.write(" classifications=\"" + this.processClassifications_ + "\"");
  }
}
