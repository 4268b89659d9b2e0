package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Class which retrieves configuration details for the Event Auditing functionality.
 */
public class EventAuditingComponent extends ASBaseComponent {      
    
    public static final String TYPE_STR = "as.eventauditing";
    
    public static final String ENABLED = "ENABLED";
    public static final String AUDITORS = "AUDITORS";
    public static final String FILTER = "FILTER";
    public static final String COLLECTOR = "COLLECTOR";
    public static final String OPENTEXT_DATA_COLLECTOR_TENANT_ID = "OPENTEXT_DATA_COLLECTOR_TENANT_ID";
    public static final String OPENTEXT_DATA_COLLECTOR_URI = "OPENTEXT_DATA_COLLECTOR_URI";

    public static final String ENABLED_DEFAULT = "false";
    public static final String OPENTEXT_DATA_COLLECTOR_URI_DEFAULT = "";
    public static final String AUDITORS_DEFAULT = "com.garderen.as.server.event.DefaultEventAuditor, com.garderen.as.server.pluggable.eventauditor.opentext.OpenTextAnalytics";
    public static final String FILTER_DEFAULT = "com.garderen.as.server.event.DefaultEventRecorderFilter";
    public static final String COLLECTOR_DEFAULT = "com.garderen.as.server.event.DefaultEventDataCollector";

    /**
     * Used to access an Event Auditing component
     */   
    public EventAuditingComponent(String configId, IConfigSpaceCS configSpace) {
        super(configId, TYPE_STR, configSpace, "appsvcs.eventauditing.");
    }   
    
   	/**
  	 * Returns the UI label message object for this EventAuditingComponent
  	 */
  	@Override
  	public MsgObject getLabelMsgObj() {
  		return ConfigComponentMsg.getMsgObject("117");
  	} 
  	
  	/**
	 * Returns value of variable in EventAuditingComponent.
	 *
	 * @return String
	 * @exception ConfigException 
	 */
	@Override
	public String getVariableValue(String strVarName) throws ConfigException {
		return super.getVariableValue(strVarName);
	}
	
     /**
      * Returns the value of the "ENABLED" variable.
      * @return boolean
      */
      public boolean isEnabled() throws ConfigException {
          // Boolean.parseBoolean is true only for "true" in any case. "yes", an empty value and
          // null all read as false.
          return Boolean.parseBoolean(getVariableValue(ENABLED));     
      }  

     /** 
      * Returns the list of Auditors. 
      * @return List of auditors.
      * @throws ConfigException
      */
      public List<String> getAuditors() throws ConfigException {
    	  // Returned when the variable exists but is blank. This list is immutable, and the list
    	  // from Arrays.asList below is fixed-size, so callers must copy it before changing it.
    	  List<String> list = Collections.emptyList();
      	  String value = AUDITORS_DEFAULT;

      	  // A null variable means AUDITORS is not configured, and AUDITORS_DEFAULT is then used.
      	  ConfigVariable var = getVariable(AUDITORS, null);
          
          if(null != var) {
        	  value = var.getRunValue();
          }
          
          if(StringUtils.isNotBlank(value)) {          
        	  // Entries are split on "," and are not trimmed. The default therefore gives two
        	  // entries, and the second starts with a space.
        	  list = Arrays.asList(value.split(","));
          }
 
          return list;
      }
      
      /**
       * Returns fully qualified class name of the Event Recorder Filter.
       * @return Fully qualified class name of the Event Recorder Filter
       * @exception ConfigException
       */
      public String getFilter() throws ConfigException {
    	  String value = FILTER_DEFAULT;
    	  
    	  // Unlike getCollector, a variable that exists but is blank is returned as it is and is
    	  // not replaced by the default.
    	  ConfigVariable var = getVariable(FILTER, null);
    	  
    	  if(null != var) {
    		  value = var.getRunValue();
    	  }      
      
    	  return value;
      }
      
      /**
       * Returns fully qualified class name of the Event DataCollector.
       * @return Fully qualified class name of the Event DataCollector
       * @exception ConfigException
       */
      public String getCollector() throws ConfigException {
    	  String value = COLLECTOR_DEFAULT;
    	  
    	  ConfigVariable var = getVariable(COLLECTOR, null);
    	  
    	  if(null != var) {
    		  String tmpValue = var.getRunValue();
    		  
    		  // A blank value falls back to COLLECTOR_DEFAULT, just as a missing variable does.
    		  if(StringUtils.isNotBlank(tmpValue)) {
    			  value = tmpValue;
    		  }    		  
    	  }      
      
    	  return value;
      }

      /**
       * Returns the OpenText Data Collector Tenant Id
       * @return The OpenText Data Collector Tenant Id
       * @throws ConfigException
       */
      public String getOpenTextDataCollectorTenantId() throws ConfigException {
          
    	  ConfigVariable var = getVariable(OPENTEXT_DATA_COLLECTOR_TENANT_ID, null);
          
          // An unset tenant id reads as an empty string, never null.
          return (null == var) ? ("") : var.getRunValue();
      }
      
      /**
       * Returns the OpenText Data Collector URI
       * @return The OpenText Data Collector URI
       * @throws ConfigException
       */
      public String getOpenTextDataCollectorURI() throws ConfigException {
          
    	  ConfigVariable var = getVariable(OPENTEXT_DATA_COLLECTOR_URI, null);
          
          // An unset URI also reads as "", which matches OPENTEXT_DATA_COLLECTOR_URI_DEFAULT.
          return (null == var) ? ("") : var.getRunValue();
      }

}
