package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Adapts a HandlerComponent to IHandlerComponent. Lookup exceptions become "", and the wrapper
 * records which of the three deployer definition kinds the handler came from.
 */
public class HandlerComponentWrapper implements IHandlerComponent {

   /*=========================================================================*/
   /*                       CLASS STATIC DATA MEMBERS                         */
   /*   (including constants)                                                 */
   /*=========================================================================*/

   private static ContextLogger logger = LoggingManager.getContextLogger(DeployerBase.class);


   /**
    * Converts an exception stack trace into a string for the
    * purpose of logging
    * @param e The exception to stack trace
    */
   private static String stackTrace(Throwable e) {
      StringWriter sw  = new StringWriter();
      PrintWriter spw = new PrintWriter(sw);
      e.printStackTrace(spw);
      // Closing the PrintWriter flushes it into the StringWriter before the text is read.
      spw.close();
      return sw.toString();
   }


   /*=========================================================================*/
   /*                          INSTANCE DATA MEMBERS                          */
   /*=========================================================================*/

   //
   // The handler
   //
   private HandlerComponent mHandlerComponent = null;

   //
   // A different config class name for this handlerComponent.
   //
   private String mHandlerConfigClass = null;


   ///////////////////////////////////////////////////////////////////////////////
   //  Distinguish which of 3 deployer definitions this came from.
   ///////////////////////////////////////////////////////////////////////////////

   private int mTypeFlag; 

   //
   // Implementations for the Default and the Exact match deployer definitions.
   //
   private static final int IS_DEPLOYMENT_TYPE_SPECIFIC = 0;

   //
   // Implementation for the AllDeploymentTypes deployer definition.
   //
   private static final int IS_ALL_DEPLOYMENT_TYPES_TYPE = 1;


   //
   // Implementation for the AllContentTypes deployer definition.
   //
   private static final int IS_ALL_CONTENT_TYPES_TYPE = 2;



   /*=========================================================================*/
   /*                              CONSTRUCTORS                               */
   /*=========================================================================*/

   public HandlerComponentWrapper(HandlerComponent hc, int typeFlag) {
      // typeFlag is not checked; a value other than 0, 1 or 2 makes all three is...Handler methods
      // return false.
      mHandlerComponent = hc;
      mTypeFlag = typeFlag;
   }


   /*=========================================================================*/
   /*                          IHandlerComponent INTERFACE                    */
   /*=========================================================================*/

   /**
    * This method gets the handler's name
    */
   @Override
   public String getName() {
      try {
         // Any exception becomes "" and is logged at debug level only, so callers cannot tell a
         // failed lookup from an empty value. The other getters behave the same way.
         return mHandlerComponent.getHandlerName();
      } catch (Exception e) {
         logger.debug("Exception: " + e);
         logger.debug(stackTrace( e ));
         return "";
      }
   }


   /**
    * This method gets the handler's arguments
    */
   @Override
   public String getArgs() {
      try {
         return mHandlerComponent.getHandlerArgs();
      } catch (Exception e) {
         logger.debug("Exception: " + e);
         logger.debug(stackTrace( e ));
         return "";
      }
   }


   /**
    * This method returns the Config Class name of the handler
    */
   @Override
   public String getConfigClass() {
      // A class set through setConfigClass overrides the component's own; setting null falls back
      // to the component's value again.
      if ( mHandlerConfigClass != null ) {
         return mHandlerConfigClass;
      }

      try {
         return mHandlerComponent.getHandlerConfigClass();
      } catch (Exception e) {
         logger.debug("Exception: " + e);
         logger.debug(stackTrace( e ));
         return "";
      }   
   }
    

   /**
    * This method allow the config class name of a handler to be set
    * @param configClass the fully qualified name of the class
    *         that performs deployment work as well as configuration
    *         work for this handler component.
    */
   @Override
   public void setConfigClass(String configClass) {
      mHandlerConfigClass = configClass;
   }


   /**
    * This method gets the handler's ordinal
    */
   @Override
   public String getOrdinal() {
      try {
         return mHandlerComponent.getOrdinal();
      } catch (Exception e) {
         logger.debug("Exception: " + e);
         logger.debug(stackTrace( e ));
         return "";
      }
   }


   /**
    * This method returns the resource alias name of this handler
    */
   @Override
   public String getResourceAliasName() {
      try {
         return mHandlerComponent.getResourceAliasName();
      } catch (Exception e) {
         logger.debug("Exception: " + e);
         logger.debug(stackTrace( e ));
         return "";
      }
   }


   /**
    * Convenience method
    */
   public boolean isDeploymentTypeSpecificHandler() {
      return (mTypeFlag == IS_DEPLOYMENT_TYPE_SPECIFIC);
   }

    
   /**
    * Convenience method
    */
   public boolean isAllDeploymentTypeHandler() {
      return (mTypeFlag == IS_ALL_DEPLOYMENT_TYPES_TYPE);
   }


   /**
    * Convenience method
    */
   public boolean isAllContentTypeHandler() {
      return (mTypeFlag == IS_ALL_CONTENT_TYPES_TYPE);
   }


}
