/*
 * Resolves the record deployer's per-deployment-type settings from the content type's
 * configuration: the JDBC component that describes the target database, and the resource alias
 * name. Both lookups first try the component registered for the given deployment type and fall
 * back to the content type's default component. Failures are logged and returned as null rather
 * than thrown, so callers only need a null check.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class RecordDeployerConfig extends DeployerConfig  implements IRecordDeployerConfig {

    private static ContextLogger logger = LoggingManager.getContextLogger(RecordDeployerConfig.class);


    public RecordDeployerConfig()
    {
 }

    /**
     * Finds a JDBC target in up to two tries. The first uses the deployment type's own component,
     * or the default component when the type has none. If that component's target is not a
     * JDBCComponent, the second uses the default component's target. For example, a type whose
     * target is some other ConfigComponent ends up with the default component's JDBC target.
     */
    public JDBCComponent getDeploymentDbConfig(String contentType, String deploymentType) {
        JDBCComponent jdbcInfo = null;
        try {
            DeploymentTypeComponent deploymentTypeComponent =
                getContentTypeComponent().getDeploymentTypeComponent(deploymentType);
                if(deploymentTypeComponent == null) {
                    // if no descriptor specific to the deployment type, use the
                    //  default descriptor from the content type
                    if(logger.isDebugEnabled()) {
						      	      logger.debug("Using Default Database Target");
                    }
                    deploymentTypeComponent =
                    getContentTypeComponent().getDefaultDeploymentTypeComponent();
                    	    if(deploymentTypeComponent == null) {
                              if (logger.isErrorEnabled()) {
                                // contentType appears only in these error messages; it plays no
                                // part in the lookups themselves.
                                MsgObject mo = VctdMsg.getMsgObject("145", contentType);
                                logger.error(mo);
                              }
                              return null;
                	    }// end if default deployment type component not found
		    }

            com.garderen.config.client.component.ConfigComponent ccomp =
               deploymentTypeComponent.getDeploymentTarget();
            // A target of any other component type, or a null target, leaves jdbcInfo null and
            // sends control to the second try below.
            if (ccomp instanceof com.garderen.config.client.component.JDBCComponent) {
                jdbcInfo =
                    (com.garderen.config.client.component.JDBCComponent) ccomp;
            }
            if(jdbcInfo != null) {
				return jdbcInfo;
			} else {
			  if(logger.isDebugEnabled()) {
			        logger.debug("Using VgnDefault Root Directory");
			  }
			  // The second try always takes the default component, even when the first try already
			  // used it.
			  deploymentTypeComponent =
		      getContentTypeComponent().getDefaultDeploymentTypeComponent();
				  if(deploymentTypeComponent == null) {
					  if(logger.isErrorEnabled()) {
						MsgObject mo = VctdMsg.getMsgObject("146", contentType);
						logger.error(mo);
					  }
					  return null;
				  }
			com.garderen.config.client.component.ConfigComponent subcomp =
				 deploymentTypeComponent.getDeploymentTarget();
			if (subcomp instanceof com.garderen.config.client.component.JDBCComponent) {
				jdbcInfo =
					(com.garderen.config.client.component.JDBCComponent) subcomp;
			}
			if(jdbcInfo != null) {
				return jdbcInfo;
			} else {
			  if(logger.isErrorEnabled()) {
                MsgObject mo = VctdMsg.getMsgObject("147", contentType);
				logger.error(mo);
			  }
			  return null;
			}
	      }
        } catch (Exception e) {
            // Any exception from the config calls is logged and becomes a null result.
            DAUtil.unexpectedException(logger,e);
			      jdbcInfo = null;
        }
		    return jdbcInfo;
    }

    /**
     * The for(;;) loop runs once, because every path ends in break. It works as a block that can
     * be left early, and it uses the same default-component fallback as getDeploymentDbConfig.
     */
    public String getResourceAliasName(String contentType, String deploymentType) {
      String resourceAliasName = null;
      for (;;) {
		    try {
            DeploymentTypeComponent deploymentTypeComponent =
                getContentTypeComponent().getDeploymentTypeComponent(deploymentType);
            if(deploymentTypeComponent == null) {
                // if no namespace specific to the deployment type, use the
                //  default namespace from the content type
                if(logger.isDebugEnabled()) {
                    logger.debug("Using Default Resource Alias Name");
                }
                deploymentTypeComponent =
                    getContentTypeComponent().getDefaultDeploymentTypeComponent();
                if(deploymentTypeComponent == null) {
                    if(logger.isErrorEnabled()) {
                        MsgObject mo = VctdMsg.getMsgObject("148", contentType);
                        logger.error(mo);
                    }
                    resourceAliasName = null;
                    break;
                }
			      }
		        // The alias is returned as the component gives it, without checking for null or
		        // empty.
		        resourceAliasName = deploymentTypeComponent.getResourceAliasName();
            break;
        } catch (Exception e) {
            DAUtil.unexpectedException(logger,e);
            resourceAliasName = null;
            break;
        }
      }// end for ( ; ;)
		return resourceAliasName;
    }

}
