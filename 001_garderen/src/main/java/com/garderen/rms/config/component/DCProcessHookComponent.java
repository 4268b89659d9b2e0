/*
 * Holds the settings for an external program hooked into data collection: the binary to run, its
 * arguments, and whether processing goes on when it fails. Each getter reads one named config
 * variable when called. The proceed-on-error flag is converted to a boolean through
 * ConversionHelper.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.DCProcessHookMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * This component represents the config data for a process hook with the data 
 * collection system.
 *   
 */

public class DCProcessHookComponent extends ConfigComponent
{
   public static final String ROOT_STR    = "cadcproc";
   public static final String TYPE_STR    = "caservices.cadcproc";
   public static final String GUID_STR    = "{E86E930B-B55D-434e-9B79-7AD933A08137}";

   public static final String VARDESC
      = "com/garderen/rms/config/vardesc/DCProcessHookCfgVar";

   /**
    * Config variable names. BINARY_ARGS here names a stored variable, unlike the fixed argument
    * constants of the client and server components.
    */
   public static final String BINARY_NAME        = "BINARY_NAME";
   public static final String BINARY_ARGS        = "BINARY_ARGS";
   public static final String PROCEED_ON_ERROR   = "PROCEED_ON_ERROR";


   public DCProcessHookComponent( String configId, IConfigSpaceCS cfgSpace
                                ) 
   {
      super( configId, DCProcessHookComponent.TYPE_STR, cfgSpace );
   }

	
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return DCProcessHookMsg.getMsgObject( this.getClass().getClassLoader(),
                                            "1" );
   }

	
   public String getBinaryName() throws ConfigException 
   {
      return( this.getVariableValue( DCProcessHookComponent.BINARY_NAME ) );
   }
	
	
   /**
    * Returns the stored argument string unsplit; any tokenising is left to the caller.
    */
   public String getBinaryArgs() throws ConfigException 
   {
      return( this.getVariableValue( DCProcessHookComponent.BINARY_ARGS ) );
   }
	
	
   /**
    * A missing or unparsable value is handled by ConversionHelper.toBoolean, not here.
    */
   public boolean getProceedOnError() throws ConfigException 
   {
      return ConversionHelper.toBoolean( this.getVariableValue(DCProcessHookComponent.PROCEED_ON_ERROR) );
   }
	
   
}
