/*
 * Describes how a data collection client process is launched and where its security and
 * notification settings are. Launch details (class name, extra arguments, class path) are fixed
 * constants, not config variables. The server, JSSE, SSL and error-notification settings are
 * looked up in the config space on each call and wrapped in new component objects. Each
 * single-component lookup throws ConfigException when it finds zero or several matches.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.SSLComponent;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.rms.config.message.DCClientMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.util.MsgObject;

/**
 * This component represents the configuration data for a data collection
 * client.
 *
 */

public class DCClientComponent extends ManagedProcessComponent 
{
   public static final String ROOT_STR    = "cadcjob";
    
   /**
    * Type handed to the superclass; DCServerComponent searches its included components for this
    * type to find the client.
    */
   public static final String TYPE_STR    = "caservices.cadcjob";
   public static final String GUID_STR    = "{76599954-D1B6-48d9-884A-932547A72719}";

   public static final String BASIC_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcjob_cfg.xml";
   public static final String ASSOCIATION_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcjob_assoc.xml";

   public static final String VARDESC
      = "com/garderen/rms/config/vardesc/DCClientCfgVar";

   public static final String BINARYARGS = "";
   public static final String CLASSNAME  = "com.garderen.rms.collector.DCClient";


   public DCClientComponent( String configId, IConfigSpaceCS cfgSpace )
   {
      super( configId, DCClientComponent.TYPE_STR, cfgSpace );
   }


   public MsgObject getLabelMsgObj() throws ConfigException
   {
      return DCClientMsg.getMsgObject( this.getClass().getClassLoader(),
                                       "1" );
   }

    
   /**
    * Always the empty string, so the client gets no extra binary arguments.
    */
   public String getBinaryArgs() throws ConfigException
   {
      return( DCClientComponent.BINARYARGS );
   }


   public String getClassName() throws ConfigException 
   {
      return( DCClientComponent.CLASSNAME );
   }
    

   /**
    * Builds a new array on each call, and the #INSTALL_DIR# token is returned unexpanded.
    */
   public String[] getClassPathEntries() throws ConfigException
   {
      String[] classPathEntries =
      {
         "#INSTALL_DIR#/lib",
         "#INSTALL_DIR#/bin"
      };
    
      return( classPathEntries );
   }


   /**
    * Returns null rather than an empty array, so callers must null-check before iterating.
    */
   public String[] getClassPathEnvEntries() throws ConfigException
   {
      return( null );
   }

    
   /**
    * Treats the parent node as the data collection server; the parent id is wrapped without
    * checking its type.
    */
   public DCServerComponent getDCServerComponent() throws ConfigException
   {
      return( new DCServerComponent( this.getParentId(),
                                     this.getIConfigSpace() ) );
   }

   
   /**
    * JSSE settings must be included exactly once; two common.jsse entries throw just as none
    * would.
    */
   public JSSEComponent getJSSEComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( "common.jsse" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "common.jsse" ) );
      }
      
      return( new JSSEComponent( ids[0], this.getIConfigSpace() ) );
   }
 

   public SSLComponent getSSLComponent() throws ConfigException
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( "common.ssl" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "common.ssl" ) );
      }
      
      return( new SSLComponent( ids[0], this.getIConfigSpace() ) );
   }

   
   /**
    * Unlike the JSSE and SSL lookups, this searches physically associated components rather than
    * included ones, so the notifier is reached through an association link, not as a child node;
    * zero or several links throw.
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

}
