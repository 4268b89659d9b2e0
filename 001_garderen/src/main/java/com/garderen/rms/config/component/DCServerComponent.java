/*
 * Central configuration node of a data collection service. It supplies fixed launch settings for
 * the collector process (class name, JVM argument, class path and environment class path) and
 * reads its tuning variables. Agents, client, process hook, HTTP settings and log file types are
 * found as physically included components by type. Error notification is found through a physical
 * association, and the AE component is built from this node's parent id. Each single-child lookup
 * throws ConfigException unless exactly one match exists, and delete relies on two of those
 * lookups.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.rms.config.message.DCServerMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * This component represents the configuration data for a data collection 
 * system.
 *
 */

public class DCServerComponent extends ManagedProcessComponent 
{
   public static final String ROOT_STR       = "cadcservice";

   public static final String TYPE_STR       = "caservices.cadcservice";
   public static final String GUID_STR       = "{F91B8362-BF0A-400d-B4CC-B49D336609A9}";

   public static final String NEW_WIZARD
      = "/com/garderen/rms/config/wizard/newcadcservice.xml";
   
   public static final String BASIC_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcservice_cfg.xml";
   public static final String ASSOCIATION_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcservice_assoc.xml";

   public static final String VARDESC
      = "com/garderen/rms/config/vardesc/DCServerCfgVar";

   public static final String CLASSNAME      = "com.garderen.rms.collector.DCServer";
   /**
    * Returned by getBinaryArgs. The value includes literal double quotes around the whole -D
    * option, and the #WORKING_DIR# token is kept as written.
    */
   public static final String BINARYARGS     = "\"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"";
   public static final String PARSER_ARCHIVE = "vgnrmswlparser.zip";
   public static final String TOMCAT_ARCHIVE = "vgnrmscollector.zip";
   public static final String PARSER_CLASSNAME = "com.garderen.rms.ae.parser.Parser";
   

   public static final String TRANSFER_TIMEOUT_MINUTES= "TRANSFER_TIMEOUT_MINUTES";
   public static final String FILE_PARSER_THREADS     = "FILE_PARSER_THREADS";
   public static final String DATA_DIR                = "DATA_DIR";
   public static final String MANIFEST_DIR            = "MANIFEST_DIR";

   
   public DCServerComponent( String configId, IConfigSpaceCS cfgSpace )
   {
      super( configId, DCServerComponent.TYPE_STR, cfgSpace );
   }

	
   /**
    * Deletes the agents container and then the client before this component. If either lookup
    * finds zero or several children it throws, and super.delete() is not reached, so this node
    * stays. If the agents are deleted and the client lookup then fails, the agents stay removed.
    */
   public void delete() throws ConfigException 
   {
      this.getDCAgentsComponent().delete();
      this.getDCClientComponent().delete();

      super.delete();
   }
	
	
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return DCServerMsg.getMsgObject( this.getClass().getClassLoader(),
                                       "1" );
   }

   
   public String getBinaryArgs() throws ConfigException
   {
      return( DCServerComponent.BINARYARGS );
   }


   public String getClassName() throws ConfigException 
   {
      return( DCServerComponent.CLASSNAME );
   }

   
   /**
    * Unlike the client's class path, this adds #CUSTOMIZATION_DIR# as a third entry; a new array
    * is built on each call.
    */
   public String[] getClassPathEntries() throws ConfigException
   {
      String[] classPathEntries =
      {
         "#INSTALL_DIR#/lib",
         "#INSTALL_DIR#/bin",
         "#CUSTOMIZATION_DIR#"
      };
    
      return( classPathEntries );
   }


   /**
    * Each entry is the jar name prefixed with #INSTALL_DIR#/lib/, so log4j.jar becomes
    * #INSTALL_DIR#/lib/log4j.jar; the token is not expanded here.
    */
   public String[] getClassPathEnvEntries() throws ConfigException
   {
      String libDir = "#INSTALL_DIR#/lib/";

      String[] classPathEnvEntries =
      {
         libDir + "vgnrmscollector.jar",
         libDir + "vgnrmscfg.jar",
         libDir + "vgnrmscommon.jar",
         libDir + "vgnvcmcfg.jar",
         libDir + "vgnconfigclient.jar",
         libDir + "vgncommon.jar",
         libDir + "webserver.jar",
         libDir + "servlet.jar",
         libDir + "mail.jar",
         libDir + "jakarta-oro.jar",
         libDir + "jasper.jar",
         libDir + "activation.jar",
         libDir + "log4j.jar",
         libDir + "xerces.jar",
         libDir + "jmxri.jar",
         libDir + "commons-httpclient.jar",
         libDir + "commons-logging.jar",
         libDir + "jsafe.jar"
      };
      
      return( classPathEnvEntries );
   }


   /**
    * Converts the stored value with ConversionHelper.toInteger and also passes a label built from
    * the config id and the variable name. For config id abc the label is
    * abc/TRANSFER_TIMEOUT_MINUTES. The number is returned in minutes as stored, with no unit
    * conversion.
    */
   public int getTransferTimeout() throws ConfigException
   {
      return( ConversionHelper.toInteger( this.getVariableValue(DCServerComponent.TRANSFER_TIMEOUT_MINUTES),
                                          this.getConfigId() + "/"
                                          + DCServerComponent.TRANSFER_TIMEOUT_MINUTES ) );
   }


   /**
    * Uses the same conversion as getTransferTimeout, with the label configId/FILE_PARSER_THREADS.
    * No range check is made here, so zero or negative results pass through.
    */
   public int getFileParserThreads() throws ConfigException
   {
      return( ConversionHelper.toInteger( this.getVariableValue(DCServerComponent.FILE_PARSER_THREADS),
                                          this.getConfigId() + "/"
                                          + DCServerComponent.FILE_PARSER_THREADS ) );
   }

   
   public String getDataDirectory() throws ConfigException
   {
      return( this.getVariableValue( DCServerComponent.DATA_DIR ) );
   }


   public String getManifestDirectory() throws ConfigException
   {
      return( this.getVariableValue( DCServerComponent.MANIFEST_DIR ) );
   }

   
   /**
    * Treats the parent node as the AE component; the parent id is used without checking its type.
    */
   public AEComponent getAEComponent() throws ConfigException 
   {
      return( new AEComponent( this.getParentId(), this.getIConfigSpace() ) );
   }


   public String getStatusURL() throws ConfigException
   {
      HTTPComponent hcomp = this.getHTTPComponent();

      return( "http" + (hcomp.getEnableSSL() == true ? "s" : "" ) + "://"
              + hcomp.getHost() + ":" + hcomp.getPort()
              + "/VgnCollector/Dispatcher" );
   }

   
   /**
    * HTTP settings must be included exactly once; none or several raise a ConfigException carrying
    * the type common.http.
    */
   public HTTPComponent getHTTPComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( "common.http" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "common.http" ) );
      }
      
      return( new HTTPComponent( ids[0], this.getIConfigSpace() ) );
   }
   

   /**
    * Found through a physical association, as in DCClientComponent, not as an included child.
    */
   public ErrorNotifyComponent getErrorNotifyComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyAssociatedComponentIds( ErrorNotifyComponent.TYPE_STR );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               ErrorNotifyComponent.TYPE_STR ) );
      }
      
      return( new ErrorNotifyComponent( ids[0], this.getIConfigSpace() ) );
   }

   
   /**
    * Also used by delete(); a failure here stops deletion before anything is removed.
    */
   public DCAgentsComponent getDCAgentsComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( DCAgentsComponent.TYPE_STR );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               DCAgentsComponent.TYPE_STR ) );
      }
      
      return( new DCAgentsComponent( ids[0], this.getIConfigSpace() ) );
   }

   
   /**
    * Also used by delete(), which calls it after the agents container has already been deleted.
    */
   public DCClientComponent getDCClientComponent() throws ConfigException 
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( DCClientComponent.TYPE_STR );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               DCClientComponent.TYPE_STR ) );
      }
      
      return( new DCClientComponent( ids[0], this.getIConfigSpace() ) );
   }


   /**
    * Exactly one process hook must exist; a server without one makes this throw instead of
    * returning null.
    */
   public DCProcessHookComponent getDCProcessHookComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( DCProcessHookComponent.TYPE_STR );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               DCProcessHookComponent.TYPE_STR ) );
      }
      
      return( new DCProcessHookComponent( ids[0], this.getIConfigSpace() ) );
   }
	
	
   /**
    * Returns the one and only log file types container; throws a
    * ConfigException if there is not exactly one configured.
    */
   public LogFileTypesComponent getLogFileTypesComponent() throws ConfigException 
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( "caservices.calogtypes" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "caservices.calogtypes" ) );
      }
      
      return( new LogFileTypesComponent( ids[0], this.getIConfigSpace() ) );
   }


}
