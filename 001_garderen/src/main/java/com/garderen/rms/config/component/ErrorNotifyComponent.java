/*
 * Holds the email settings used to report errors and turns them into an Emailer. Each getter reads
 * one named config variable when called, and the enabled and authenticate flags are converted by
 * ConversionHelper.toBoolean. A static lookup finds the notifier linked to a DA component's
 * services node. getEmailer chooses between an authenticated and an unauthenticated Emailer
 * according to the stored flag.
 */
package com.garderen.rms.config.component;

import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.common.mailer.Emailer;
import com.garderen.rms.config.message.ErrorNotifyMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * This component represents the config data for email notification of errors.
 *   
 */

public class ErrorNotifyComponent extends ConfigComponent
{
   public static final String ROOT_STR    = "errnotify";
   /**
    * The type string is the same as the root string and has no caservices prefix; the server and
    * client components search their associations for it.
    */
   public static final String TYPE_STR    = "errnotify";
   public static final String GUID_STR    = "{0941CCB5-F26C-42ca-9A43-474DE6ACBB53}";

   public static final String NEW_WIZARD
      = "/com/garderen/rms/config/wizard/newerrnotify.xml";

   public static final String BASIC_TEMPLATE 
      = "/com/garderen/rms/config/template/errnotify_cfg.xml";

   public static final String VARDESC
      = "com/garderen/rms/config/vardesc/ErrorNotifyCfgVar";
   
   /**
    * Names of the config variables the getters below read.
    */
   public static final String EMAIL_ENABLED       = "EMAIL_ENABLED";
   public static final String EMAIL_HOST          = "EMAIL_HOST";
   public static final String EMAIL_TO_ADDRESS    = "EMAIL_TO_ADDRESS";
   public static final String EMAIL_FROM_ADDRESS  = "EMAIL_FROM_ADDRESS";
   public static final String EMAIL_AUTHENTICATE  = "EMAIL_AUTHENTICATE";
   public static final String EMAIL_USER_NAME     = "EMAIL_USER_NAME";
   public static final String EMAIL_PASSWORD      = "EMAIL_PASSWORD";
   

   public ErrorNotifyComponent( String configId, IConfigSpaceCS cfgSpace ) 
   {
      super( configId, ErrorNotifyComponent.TYPE_STR, cfgSpace );
   }


   /**
    * Resolves the notifier from a DA component through its services component's physical
    * associations, and exactly one must exist. The message lookup here has no class loader
    * argument, unlike the instance lookups, because a static method has no this to take one from.
    */
   public static ErrorNotifyComponent getErrorNotifyComponent( DAComponent daComp )
      throws ConfigException 
   {
      String[] ids
         = daComp.getDAServicesComponent().getPhysicallyAssociatedComponentIds( ErrorNotifyComponent.TYPE_STR );

      if( ids.length != 1 )
      {
         throw new ConfigException( ExceptionMsg.getMsgObject( "1",
                                                               ErrorNotifyComponent.TYPE_STR ) );
      }
      	
      return( new ErrorNotifyComponent( ids[0], daComp.getIConfigSpace() ) );
   }

	
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return ErrorNotifyMsg.getMsgObject( this.getClass().getClassLoader(),
                                          "1" );
   }


   /**
    * Only reports the stored flag; getEmailer builds an Emailer whether or not it is true.
    */
   public boolean getEnabled() throws ConfigException 
   {
      return ConversionHelper.toBoolean( this.getVariableValue(ErrorNotifyComponent.EMAIL_ENABLED) );
   }


   public String getHost() throws ConfigException 
   {
      return( this.getVariableValue( ErrorNotifyComponent.EMAIL_HOST ) );
   }

	
   public String getToAddress() throws ConfigException 
   {
      return( this.getVariableValue( ErrorNotifyComponent.EMAIL_TO_ADDRESS ) );
   }

	
   public String getFromAddress() throws ConfigException 
   {
      return( this.getVariableValue( ErrorNotifyComponent.EMAIL_FROM_ADDRESS ) );
   }


   public boolean getAuthenticate() throws ConfigException 
   {
      return ConversionHelper.toBoolean( this.getVariableValue(ErrorNotifyComponent.EMAIL_AUTHENTICATE) );
   }


   public String getUsername() throws ConfigException 
   {
      return( this.getVariableValue( ErrorNotifyComponent.EMAIL_USER_NAME ) );
   }

	
   public String getPassword() throws ConfigException 
   {
      return( this.getVariableValue( ErrorNotifyComponent.EMAIL_PASSWORD ) );
   }

	
   /**
    * When authentication is on, the user name and password go to the five-argument constructor.
    * Otherwise only host, to and from are passed, and the stored credentials are not read.
    */
   public Emailer getEmailer() throws ConfigException
   {
      if( this.getAuthenticate() )
      {
         return( new Emailer( this.getHost(),
                              this.getToAddress(), this.getFromAddress(),
                              this.getUsername(), this.getPassword() ) );
      }
      else
      {
         return( new Emailer( this.getHost(), this.getToAddress(),
                              this.getFromAddress() ) );
      }
   }
   
   
}
