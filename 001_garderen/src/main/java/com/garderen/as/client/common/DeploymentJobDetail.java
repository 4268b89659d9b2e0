/*
 * Holds one report buffer for a job; it stays null until setReport.
 */
package com.garderen.as.client.common;

public class DeploymentJobDetail
  implements IJobDetail
{
  private StringBuffer mReport = null;

  public StringBuffer getReport() {
    return this.mReport; }

  public void setReport(StringBuffer sb) {
    this.mReport = sb;
  }
}
