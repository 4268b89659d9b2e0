package com.garderen.cms.deployment.epagent.dagent;

/**
 * This interface defines the methods needed for responding to queries
 * for content deployment configuration data.
 *
 */

public interface IContentDeploymentConfig
{
    /** Name of the content type. */
    public abstract String getContentType();

    /** Value indicating whether or not to match against all deployment type. */
    public abstract boolean allDeploymentTypes();

    /** Value indicating the deployment type to match against. */
    public abstract String getDeploymentType();

    /** Value indicating the fully qualified class of the handler. */
    public abstract String getDeployerClassName();

    /** Value indicating the arguments to the constructor of the handler. */
    public abstract String getDeployerArgs();


}
