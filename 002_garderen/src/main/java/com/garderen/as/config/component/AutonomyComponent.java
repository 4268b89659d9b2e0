package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Typed access to the Autonomy settings of this component. The getters return the variable value
 * as read. The DEFAULT_ constants are not applied here.
 */
public class AutonomyComponent extends ASBaseComponent
{
   /**
    * Debug logging only. The duty cycle checks test isDebugEnabled first, so the message strings
    * are not built when debug is off.
    */
   private static final ContextLogger logger = LoggingManager.getContextLogger( AutonomyComponent.class.getName() );
   
   public static final String TYPE_STR = "as.autonomy";
   
   /**
    * DRE location
    */
   public static final String DEFAULT_DRE_HOST = "localhost";
   /**
    * The Java name and the stored variable name differ. Always look the value up through this
    * constant rather than by the name "DRE_HOST".
    */
   public static final String DRE_HOST = "IDOL_HOST";
   
   /**
    * DRE indexing port
    */
   public static final String DEFAULT_INDEX_PORT = "3001";
   public static final String INDEX_PORT = "INDEX_PORT";
   
   /**
    * DRE Query port
    */
   public static final String DEFAULT_QUERY_PORT = "3000";
   public static final String QUERY_PORT = "QUERY_PORT";
   
   /**
    * ACI private port
    */
   public static final String DEFAULT_ACI_PORT = "3002";
   public static final String ACI_PORT = "ACI_PORT";
   
   /**
    * AutoIndexer location
    */
   public static final String DEFAULT_AUTOINDEXER_HOST = "localhost";
   /**
    * The AutoIndexer settings are stored under FILESYSTEMFETCH_ names.
    */
   public static final String AUTOINDEXER_HOST = "FILESYSTEMFETCH_HOST";
   
   /**
    * AutoIndexer Port
    */
   public static final String DEFAULT_AUTOINDEXER_PORT = "7000";
   public static final String AUTOINDEXER_PORT = "FILESYSTEMFETCH_PORT";
   
   /**
    * Static File database
    */
   public static final String DEFAULT_STATIC_FILE_DB = "StaticFiles";
   public static final String STATIC_FILE_DB = "STATIC_FILE_DB";
   
   /**
    * Content Database 
    */
   public static final String DEFAULT_CONTENT_DB = "ContentInstances";
   public static final String CONTENT_DB = "CONTENT_DB";
   
   /**
    * Connection retries
    */
   public static final String DEFAULT_CXN_RETRIES = "1";
   public static final String CXN_RETRIES = "CXN_RETRIES";
   
   /**
    * Connection timeout
    */
   public static final String DEFAULT_CXN_TIMEOUT = "300000";
   public static final String CXN_TIMEOUT = "CXN_TIMEOUT";
   
   /**
    * AutoIndexer network static file root
    */
   public static final String AUTOINDEXER_STATIC_FILE_ROOT = "FILESYSTEMFETCH_STATIC_FILE_ROOT";
   public static final String DEFAULT_AUTOINDEXER_STATIC_FILE_ROOT = "";

   /**
    * AutoIndexer Lob Directory path (i.e. "C:/vcm_lobs")
    */
   public static final String AUTOINDEXER_LOB_DIR = "FILESYSTEMFETCH_LOB_DIR";

   /**
    * When attempting to store a Lob or StaticFile, use the ID instead of Name, if filename contains
    * non-ascii characters.
    */
   public static final String USE_ID_FOR_NONASCII_FILENAMES = "USE_ID_FOR_NONASCII_FILENAMES";   

   /**
    * Autonomy index settings for content types.
    */
   public static final String AUTONOMY_INDEX_SETTINGS = "AUTONOMY_INDEX_SETTINGS";

   /**
    * Ignore the response XML when sending documents to the Autoindexer via ACI.
    */
   public static final String IGNORE_PARSE_ACI_RESPONSE = "IGNORE_PARSE_ACI_RESPONSE";

   /**
    * Hard pause time of the indexer duty cycle, in seconds.
    */
   public static final String DUTYCYCLE_HARD_PAUSE_SECONDS = "DUTY_CYCLE_HARD_PAUSE_SECONDS";

   /**
    * Target busy percentage of the indexer duty cycle.
    */
   public static final String DUTYCYCLE_TARGET_BUSY_PERCENT = "DUTY_CYCLE_TARGET_BUSY_PERCENT";
   
   /**
    * DISH service port number
   */
   public static final String DISH_SERVICE_PORT = "DISH_SERVICE_PORT";
   public static final String DEFAULT_DISH_SERVICE_PORT = "20002";

   /**
    * DISH ACI port number (use ports >1024 for *nix machines)
   */
   public static final String DISH_ACI_PORT = "DISH_ACI_PORT";
   public static final String DEFAULT_DISH_ACI_PORT = "20000";
   
   public AutonomyComponent( String configID, IConfigSpaceCS configSpace )
   {
      // Passes its own string as the last argument here, where ArchiveComponent passes its
      // TYPE_STR.
      super( configID, TYPE_STR, configSpace, "appsvcs.autonomy." );
   }
   
   @Override
   public MsgObject getLabelMsgObj()
   {
      return ConfigComponentMsg.getMsgObject( ConfigComponentMsg.TXT_LBL_AUTONOMY_COMPONENT );
   }
   
   @Override
   public String getVariableValue( String varName ) throws ConfigException
   {
      // Delegates unchanged to the base lookup.
      return super.getVariableValue( varName );
   }
   
   /**
    * No fallback to DEFAULT_DRE_HOST here. The same holds for every plain getter below.
    */
   public String getDREHost() throws ConfigException
   {
      return getVariableValue( DRE_HOST );
   }
   
   public String getIndexPort() throws ConfigException
   {
      return getVariableValue( INDEX_PORT );
   }
   
   public String getQueryPort() throws ConfigException
   {
      return getVariableValue( QUERY_PORT );
   }
   
   public String getACIPort() throws ConfigException
   {
      return getVariableValue( ACI_PORT );
   }
   
   public String getAutoIndexerHost() throws ConfigException
   {
      return getVariableValue( AUTOINDEXER_HOST );
   }
   
   public String getAutoIndexerPort() throws ConfigException
   {
      return getVariableValue( AUTOINDEXER_PORT );
   }
   
   public String getStaticFileDB() throws ConfigException
   {
      return getVariableValue( STATIC_FILE_DB );
   }
   
   public String getContentDB() throws ConfigException
   {
      return getVariableValue( CONTENT_DB );
   }   
   
   public String getCxnTimeOut() throws ConfigException
   {
      return getVariableValue( CXN_TIMEOUT );
   }
   
   public String getCxnRetries() throws ConfigException
   {
      return getVariableValue( CXN_RETRIES );
   }
   
   public String getDishACIPort() throws ConfigException
   {
      return getVariableValue(DISH_ACI_PORT);
   }
   
   public String getDishServicePort() throws ConfigException
   {
      return getVariableValue(DISH_SERVICE_PORT);
   }
   
   /**
    * Gets AutoIndexer network static file root.
    *
    * @return AutoIndexer network static file root as a string, with no trailing slash.
    * If not set, returns null.
    */
   public String getAutoindexerStaticFileRoot()
   {
      // Returns null when the variable is unset or empty, and also when the lookup throws
      // ConfigException.
      try
      {
         String tempStaticRoot = getVariableValue( AUTOINDEXER_STATIC_FILE_ROOT );

         if ( tempStaticRoot != null && tempStaticRoot.length() != 0 )
         {
            // Logs the value as configured, before slashes are normalised.
            logger.debug( "Returning valid Autoindexer network static file root of: "
                  + tempStaticRoot );
            // Since the user may have used backslashes, replace with forward slash for consistency.
            tempStaticRoot = tempStaticRoot.replace( '\\', '/' );
            // Autoindexer expects paths to not have a trailing slash ...
            if ( tempStaticRoot.endsWith( "/" ) )
            {
               // Only one trailing slash is removed. "C:\vcm\static\" becomes "C:/vcm/static", but
               // "a//" becomes "a/".
               tempStaticRoot =
                     tempStaticRoot.substring( 0, tempStaticRoot.length() - 1 );
            }
            return tempStaticRoot;
         }
      }
      catch ( ConfigException ce )
      {
         // ignore
      }
      logger.debug( "Returning default Autoindexer network static file root of null" );
      return null;
   }
   
   public String getAutoindexerLobDir() throws ConfigException
   {
      return getVariableValue( AUTOINDEXER_LOB_DIR );
   }
   
   public String getUseIdForNonasciiFilenames() throws ConfigException
   {
      return getVariableValue( USE_ID_FOR_NONASCII_FILENAMES );
   }

   public String getAtmyCtdIndexSettings() throws ConfigException
   {
      return getVariableValue( AUTONOMY_INDEX_SETTINGS );
   }
   
   /**
    * Method to check the IGNORE_PARSE_ACI_RESPONSE setting.
    * @return true if the setting is "true" (ignoring case)
    * @throws ConfigException
    */
   public boolean isIgnoreParseACIResponse() throws ConfigException
   {
      String tempIgnoreParse =
         getVariableValue(IGNORE_PARSE_ACI_RESPONSE);
      
      // Boolean.valueOf gives true only for "true" in any case. null, empty or any other text
      // gives false.
      return Boolean.valueOf(  tempIgnoreParse  ).booleanValue();
   }

   /**
    * Method to check the properties for settings of DutyCycle.HardPause.Seconds
    *
    * @return DutyCycle.HardPause.Seconds.  Returns 0 if get invalid value.  Range is 0 to 1 day in
    * seconds.
    * @throws ConfigException
    */
   public int getDutyCycleHardPauseSeconds() throws ConfigException
   {
      // 0 is returned whenever the value is unset, not an integer or out of range.
      int ret = 0;
      int tmp = -1;

      String seconds =
         getVariableValue(DUTYCYCLE_HARD_PAUSE_SECONDS);

      try
      {
         // Integer.parseInt also throws NumberFormatException for null, so an unset variable takes
         // this path. "1.5" and " 10" do too.
         tmp = Integer.parseInt( seconds );
      }
      catch ( NumberFormatException nfe )
      {
         if ( logger.isDebugEnabled() )
         {
            logger.debug( DUTYCYCLE_HARD_PAUSE_SECONDS + " not integer" );
         }

         return ret;
      }

      // 60 * 60 * 24 = 86400. Both bounds are inclusive, so 86400 is kept and 86401 or -1 gives 0.
      final int day = 60 * 60 * 24;
      if ( tmp >= 0 && tmp <= day )
      {
         ret = tmp;
      }
      else
      {
         if ( logger.isDebugEnabled() )
         {
            logger.debug( DUTYCYCLE_HARD_PAUSE_SECONDS + " out of range (" + 0 + " - " + day + ")" );
         }
      }

      return ret;
   }

   /**
    * Method to check the properties for settings of DutyCycle.TargetBusy.Percent
    *
    * @return DutyCycle.TargetBusy.Percent.  Returns default of 50%(half time pause) if get invalid
    * value.  Range is 0 to 100.
    * @throws ConfigException
    */
   public int getDutyCycleTargetBusyPercent() throws ConfigException
   {
      // 50 is returned whenever the value is unset, not an integer or out of range.
      int ret = 50;
      int tmp = -1;

      String seconds =
         getVariableValue(DUTYCYCLE_TARGET_BUSY_PERCENT);

      try
      {
         // null or non-integer text throws NumberFormatException and returns 50.
         tmp = Integer.parseInt( seconds );
      }
      catch ( NumberFormatException nfe )
      {
         if ( logger.isDebugEnabled() )
         {
            logger.debug( DUTYCYCLE_TARGET_BUSY_PERCENT + " not integer" );
         }

         return ret;
      }

      // Both bounds are inclusive. "0" and "100" are kept, "101" or "-1" gives 50.
      if ( tmp >= 0 && tmp <= 100 )
      {
         ret = tmp;
      }
      else
      {
         if ( logger.isDebugEnabled() )
         {
            logger.debug( DUTYCYCLE_TARGET_BUSY_PERCENT + " out of range (" + 0 + " - " +
                  100 + ")" );
         }
      }

      return ret;
   }
}
