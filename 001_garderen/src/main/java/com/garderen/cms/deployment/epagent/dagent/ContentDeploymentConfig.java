/*
 * Holds one content deployment rule: a content type, a deployment type, a deployer class name and
 * its argument string, read back through the IContentDeploymentConfig getters.
 */
package com.garderen.cms.deployment.epagent.dagent;

public class ContentDeploymentConfig
  implements IContentDeploymentConfig
{
  private String mContentTypeJNDIName = null;
  private String mDeploymentType = null;
  /**
   * Not set by the constructor, so it starts false and changes only through setAllDeploymentTypes.
   */
  private boolean mAllDeploymentTypes = false;
  private String mDeployerClassName = null;
  private String mDeployerArgs = null;

  /**
   * Arguments are stored as given; null values are kept and returned by the getters.
   */
  public ContentDeploymentConfig(String contentType, String deploymenttype, String deployerName, String deployerArgs)
  {
    this.mContentTypeJNDIName = contentType;
    this.mDeploymentType = deploymenttype;
    this.mDeployerClassName = deployerName;
    this.mDeployerArgs = deployerArgs;
  }

  public String getContentType()
  {
    return this.mContentTypeJNDIName;
  }

  public boolean allDeploymentTypes()
  {
    return this.mAllDeploymentTypes;
  }

  public String getDeploymentType()
  {
    return this.mDeploymentType;
  }

  public String getDeployerClassName()
  {
    return this.mDeployerClassName;
  }

  public String getDeployerArgs()
  {
    return this.mDeployerArgs;
  }

  public void setAllDeploymentTypes(boolean allDeploymentTypes) { this.mAllDeploymentTypes = allDeploymentTypes; }
}
