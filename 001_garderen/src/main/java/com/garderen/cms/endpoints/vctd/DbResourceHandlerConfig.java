package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.apache.log4j.Level;

/**
 * 
 * Default implementation of IDbResourceHandlerConfig.
 * <p>
 * Expects a handler configuration of the form
 * <pre>
 *	 &lt;stage type="deploymentType" ordinal="1" xid="_46201697" name="endpoint" jsFolderSupport="false" previousStages="" allowedStages="ContentTypeName" enabled="true" &gt;
 *		&lt;environment xid="_46467795" configID="0" referredXid="_45777612" /&gt;&lt;pane name="Handlers"&gt;
 *			&lt;handler args="resource=myDbResource" configClass="com.garderen.cms.endpoints.vctd.DbResourceHandlerConfig" ordinal="1" /&gt;
 * 	   &lt;/pane&gt;&lt;/stage&gt;
 * </pre>
 * <p>
 * where "myDbResource" refers to a jdbcComponent resource.
 */
public class DbResourceHandlerConfig extends ResourceHandlerConfig implements IDbResourceHandlerConfig
{


  // Member Variables

  private static ContextLogger logger = 
  LoggingManager.getContextLogger(DbResourceHandlerConfig.class);

  // Methods
  /**
   * Public no-op constructor
   */
  public DbResourceHandlerConfig()
  {

  }

  /**
   * Looks up the database resource configured for the handler.
   *
   * @param handlerComp  the handler component whose resource alias is used
   *
   * @return  the JDBCComponent for the resource; <code>null</code> if the resource is not a JDBCComponent or an error occurred
   *
   */
  @Override
  public JDBCComponent getDeploymentDbConfig(IHandlerComponent handlerComp)
  {
    // Exceptions are logged and never thrown out of this method. The caller sees only a null
    // result.
    try 
    {
      // Get the resource configuration from the server
      String resourceAlias = getResourceAliasName(handlerComp);

      // The alias is looked up only under the DB resource type, so an alias of another type does
      // not resolve here.
      ConfigComponent ccomp  = 
        getDAComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
        resourceAlias);

      // A null lookup result also fails this check, so a missing resource takes the same error
      // path as a resource of the wrong type.
      if (ccomp instanceof JDBCComponent)
      {
        JDBCComponent dbcomp  = (JDBCComponent)ccomp;
        return dbcomp;
      }
      else  // resource does not match its declared type
      {
        if (logger.isEnabledFor(Level.ERROR))
        {
          MsgObject mo = VctdMsg.getMsgObject("235",resourceAlias);
          logger.error(mo);
        }

      }
    }
    catch (Exception e)
    {
      // Log result code and exception
      if (logger.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = VctdMsg.getMsgObject("236",e.getMessage(),stackTrace(e));
        logger.error(mo);
      }
    }
    // This is reached both on a type mismatch and on an exception. Callers must treat null as "no
    // usable database configuration".
    return null;
  }
}
