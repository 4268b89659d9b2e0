/*
 * Describes one directory that data collection scans: where it is, which files to select, whether
 * to descend into subdirectories, and how the files are compressed and encoded. These settings are
 * named config variables read as raw strings, and the two flags are converted through
 * ConversionHelper.toBoolean. The related log type, topology site and topology server are found
 * through logical associations. Each must resolve to exactly one component, or a ConfigException
 * naming the missing type is raised. The label includes the directory's name, obtained through
 * getName.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * This component represents the config data for a data collection directory.
 *   
 */

public class DCDirectoryComponent extends NamedComponent
{
   public static final String ROOT_STR    = "cadcdir";
   public static final String TYPE_STR    = "caservices.cadcdir";
   public static final String GUID_STR    = "{7E4E9D7B-4E68-4b21-9323-CE079CAB8F0E}";

   public static final String NEW_WIZARD
      = "/com/garderen/rms/config/wizard/newcadcdir.xml";

   public static final String BASIC_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcdir_cfg.xml";
   public static final String ASSOCIATION_TEMPLATE 
      = "/com/garderen/rms/config/template/cadcdir_assoc.xml";

   public static final String VARDESC
      = "com/garderen/rms/config/vardesc/DCDirectoryCfgVar";
   
   /**
    * Names of the config variables the getters below read; changing a string here changes which
    * stored variable is read.
    */
   public static final String DATA_DIR            = "DATA_DIR";
   public static final String INCLUDE_SUBDIRS     = "INCLUDE_SUBDIRS";
   public static final String FILE_SELECTOR       = "FILE_SELECTOR";
   public static final String FILE_COMPRESSION    = "FILE_COMPRESSION";
   public static final String FILE_ENCODING       = "FILE_ENCODING";   

    
   public DCDirectoryComponent( String configId, IConfigSpaceCS cfgSpace
                              ) 
   {
      super( configId, DCDirectoryComponent.TYPE_STR, cfgSpace );
   }

	
   /**
    * Unlike the other labels in these components, this one passes getName() as a message argument
    * alongside the key.
    */
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return DCDirectoryMsg.getMsgObject( this.getClass().getClassLoader(),
                                          "2", this.getName() );
   }

	
   /**
    * Returned exactly as stored; no path normalisation or existence check is done here.
    */
   public String getDataDirectory() throws ConfigException 
   {
      return( this.getVariableValue( DCDirectoryComponent.DATA_DIR ) );
   }
	
	
   /**
    * The raw string is converted by ConversionHelper.toBoolean, which decides what counts as true.
    */
   public boolean getIncludeSubDirectories() throws ConfigException 
   {
      return( ConversionHelper.toBoolean( this.getVariableValue(DCDirectoryComponent.INCLUDE_SUBDIRS ) ) );
   }
	
	
   /**
    * Raw selector string; its pattern syntax is not interpreted here.
    */
   public String getFileSelector() throws ConfigException 
   {
      return( this.getVariableValue( DCDirectoryComponent.FILE_SELECTOR ) );
   }
	
	
   public boolean getFileCompression() throws ConfigException 
   {
      return( ConversionHelper.toBoolean( this.getVariableValue(DCDirectoryComponent.FILE_COMPRESSION ) ) );
   }
	
	
   public String getFileEncoding() throws ConfigException 
   {
      return( this.getVariableValue( DCDirectoryComponent.FILE_ENCODING ) );
   }


   /**
    * Uses logical rather than physical associations; a directory with no log type, or with two,
    * fails with a ConfigException naming caservices.calogtype.
    */
   public LogFileTypeComponent getLogFileTypeComponent() throws ConfigException
   {
      String[] ids
         = this.getLogicallyAssociatedComponentIds( "caservices.calogtype" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "caservices.calogtype" ) );
      }
      
      return( new LogFileTypeComponent( ids[0], this.getIConfigSpace() ) );
   }
   

   /**
    * Applies the same single-match rule as the log type lookup, to the topology site association.
    */
   public TopologySiteComponent getTopologySiteComponent() throws ConfigException
   {
      String[] ids
         = this.getLogicallyAssociatedComponentIds( "caservices.catopsite" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "caservices.catopsite" ) );
      }
      
      return( new TopologySiteComponent( ids[0], this.getIConfigSpace() ) );
   }


   /**
    * Applies the same single-match rule to the topology server association.
    */
   public TopologyServerComponent getTopologyServerComponent() throws ConfigException
   {
      String[] ids
         = this.getLogicallyAssociatedComponentIds( "caservices.catopserver" );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( this.getClass().getClassLoader(),
                                                               "1",
                                                               "caservices.catopserver" ) );
      }
      
      return( new TopologyServerComponent( ids[0], this.getIConfigSpace() ) );
   }
   
   
}
