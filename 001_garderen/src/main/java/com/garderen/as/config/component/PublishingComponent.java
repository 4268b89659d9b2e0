/*
 * Reads publishing and deployment settings for one config node by key and returns them as strings,
 * booleans or an int through the inherited ASBaseComponent lookups. Each DEFAULT_ constant holds
 * the default text for the key constant with the matching name. The only getter here that passes
 * its default into a lookup is the maximum-job-size getter.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

public class PublishingComponent extends ASBaseComponent
{
    
    public static final String TYPE_STR = "vmc.publishing";
    
    public static final String DEFAULT_PUBLISHING_DEFAULT_STAGE= "Production";
    public static final String DEFAULT_STAGE = "DEFAULT_STAGE";
    public static final String DEFAULT_PUBLISHING_DEFAULT_WORKFLOW= "vgnWfDeployToAllStages";
    public static final String DEFAULT_WORKFLOW = "DEFAULT_WORKFLOW";
    public static final String DEPLOYMENT_AUTOPRUNE = "DEPLOYMENT_AUTOPRUNE";
    public static final String DEPLOYMENT_ALLOW_OVERWRITES = "DEPLOYMENT_ALLOW_OVERWRITES";
    public static final String DEPLOYMENT_SUPPRESS_ANCESTORS = "DEPLOYMENT_SUPPRESS_ANCESTORS";
    public static final String DEPLOYMENT_UNAPPROVED_CONTENT_POLICY = "DEPLOYMENT_UNAPPROVED_CONTENT_POLICY";
    public static final String DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES = "DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES";
    public static final String DEPLOYMENT_CUSTOM_POLICY_ENABLED= "DEPLOYMENT_CUSTOM_POLICY_ENABLED";
    public static final String DEPLOYMENT_UNPUBLISH_TRANSLATIONS = "DEPLOYMENT_UNPUBLISH_TRANSLATIONS";
    public static final String DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE= "DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE";

    
    /**
     * The defaults are stored as strings, so a numeric one must be parsed before use, as
     * getDeploymentMaximumPublishJobSize does.
     */
    public static final String DEFAULT_DEPLOYMENT_AUTOPRUNE = "false";
    public static final String DEFAULT_DEPLOYMENT_ALLOW_OVERWRITES = "false";
    public static final String DEFAULT_DEPLOYMENT_UNAPPROVED_CONTENT_POLICY = "MODERATE";
    public static final String DEFAULT_DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES = "false";
    public static final String DEFAULT_DEPLOYMENT_CUSTOM_POLICY_ENABLED = "true";

    public static final String DEFAULT_DEPLOYMENT_SUPPRESS_ANCESTORS = "true";
    public static final String DEFAULT_DEPLOYMENT_UNPUBLISH_TRANSLATIONS = "true";
    public static final String DEFAULT_DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE = "10000";
    
    
    /**
     * Constructs an PublishingComponent.
     * 
     * @param configId the Configuration ID for the instance of this component in the ConfigSpace 
     * @param configSpace the ConfigSpace containing the instance of this component 
     */
    
    public PublishingComponent (String configId, IConfigSpaceCS configSpace)
    {
      super(configId,TYPE_STR,configSpace,"vmc.publishing.");
    }
    
    public MsgObject getLabelMsgObj()
    {
        return ConfigComponentMsg.getMsgObject("10");
    }

    
    /**
     * Delegates without change, so the string getters return exactly what the inherited lookup
     * yields.
     */
    public String getVariableValue(String key) throws ConfigException 
    {
        String targValue = super.getVariableValue(key);        
      
        return targValue;
    }

    
    
    
   /**
    * Returns the value stored under DEFAULT_STAGE. DEFAULT_PUBLISHING_DEFAULT_STAGE is not applied
    * here.
    */
   public String getDefaultStage() throws ConfigException
   {
     return getVariableValue(DEFAULT_STAGE);
   
   }
   
   public String getDefaultWorkflow() throws ConfigException
   {
     return getVariableValue(DEFAULT_WORKFLOW);  
   }

   /**
    * The boolean getters convert through the inherited getBooleanVariableValue. None of them
    * passes a DEFAULT_ value, so the result for an unset key depends on that method.
    */
   public boolean getDeploymentAutoprune()  throws ConfigException    
   {
     return getBooleanVariableValue(DEPLOYMENT_AUTOPRUNE);
   }

   public boolean getDeploymentAllowOverwrites()  throws ConfigException    
   {
     return getBooleanVariableValue(DEPLOYMENT_ALLOW_OVERWRITES);
   }

   public boolean getDeploymentSuppressAncestors() throws ConfigException 
   {
     return getBooleanVariableValue(DEPLOYMENT_SUPPRESS_ANCESTORS);
   }

   /**
    * The policy comes back as raw text. The code here does not check it against any set of values,
    * including its "MODERATE" default.
    */
   public String getDeploymentUnapprovedContentPolicy() throws ConfigException 
   {
     return getVariableValue(DEPLOYMENT_UNAPPROVED_CONTENT_POLICY);
   }
   
   public boolean getDeploymentManualJobsIgnorePublishDates()  throws ConfigException   
   {
     return getBooleanVariableValue(DEPLOYMENT_MANUAL_JOBS_IGNORE_PUBLISH_DATES);
   }
   public boolean isDeploymentCustomPolicyEnabled() throws ConfigException {
      return getBooleanVariableValue(DEPLOYMENT_CUSTOM_POLICY_ENABLED);
   }

   public boolean getDeploymentUnpublishTranslations() throws ConfigException 
   {
     return getBooleanVariableValue(DEPLOYMENT_UNPUBLISH_TRANSLATIONS);
   }

   public int getDeploymentMaximumPublishJobSize()
       throws ConfigException 
   {
     // The string default "10000" is parsed to the int 10000 and passed to getIntValue as the
     // fallback. If the constant were changed to something that is not a valid integer, every call
     // would throw NumberFormatException.
     int defVal = Integer.parseInt(DEFAULT_DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE);
     int value =  getIntValue(DEPLOYMENT_MAXIMUM_PUBLISH_JOB_SIZE,defVal);
     return value;
   }

} // PublishingComponent
