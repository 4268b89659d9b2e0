package com.garderen.as.config.component;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalogue for the config components. Each constant is a key looked up in BUNDLE, and the
 * constant's value is its Message ID. Callers reach the catalogue only through the static
 * getMsgObject methods, which all share one instance.
 */
public final class ConfigComponentMsg extends MsgCat
{
   /**
    * The resource properties file from which to load these Message objects.
    */
   private static final String BUNDLE = 
         "com.garderen.as.config.component.ConfigComponentMsg";
   
   /**
    * The unique number to identify messages belonging to this MsgCat package.
    */
   private static final int PACKAGE_ID = 31;
   
      /**
       * Message ID
       *  1
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  vcmconfig
       */
      public static final String TXT_LBL_VMC_COMPONENT = "1";
      
      /**
       * Message ID
       *  2
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  mapping
       */
      public static final String TXT_LBL_MAPPING_COMPONENT = "2";
      
      /**
       * Message ID
       *  3
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  appsvcs
       */
      public static final String TXT_LBL_APPSVCS_COMPONENT = "3";
      
      /**
       * Message ID
       *  4
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  appsvr
       */
      public static final String TXT_LBL_APPSVR_COMPONENT = "4";
      
      /**
       * Message ID
       *  5
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  autonomy
       */
      public static final String TXT_LBL_AUTONOMY_COMPONENT = "5";
      
      /**
       * Message ID
       *  6
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  castor
       */
      public static final String TXT_LBL_CASTOR_COMPONENT = "6";
      
      /**
       * Message ID
       *  7
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  datasource
       */
      public static final String TXT_LBL_DATASOURCE_COMPONENT = "7";
      
      /**
       * Message ID
       *  8
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  eventcontainer
       */
      public static final String TXT_LBL_EVENT_CONTAINER_COMPONENT = "8";
      
      /**
       * Message ID
       *  9
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  pluggable
       */
      public static final String TXT_LBL_PLUGGABLE_COMPONENT = "9";
      
      /**
       * Message ID
       *  10
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  publishing
       */
      public static final String TXT_LBL_PUBLISHING_COMPONENT = "10";
      
      /**
       * Message ID
       *  11
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  servlet
       */
      public static final String TXT_LBL_SERVLET_COMPONENT = "11";
      
      /**
       * Message ID
       *  12
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  taxonomy
       */
      public static final String TXT_LBL_TAXONOMY_COMPONENT = "12";
      
      /**
       * Message ID
       *  13
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  widgetcontainer
       */
      public static final String TXT_LBL_WIDGET_CONTAINER_COMPONENT = "13";
      
      /**
       * Message ID
       *  14
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  workflow
       */
      public static final String TXT_LBL_WORKFLOW_COMPONENT = "14";
      
      /**
       * Message ID
       *  15
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The {0} component needs a non-null and non-empty string value.
       */
      public static final String ERR_ARGUMENT_CANT_BE_NULL_OR_EMPTY = "15";
      
      /**
       * Message ID
       *  16
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Unable to create a {0} component for config ID {1}.
       */
      public static final String ERR_CANT_CREATE_COMPONENT = "16";
      
      /**
       * Message ID
       *  17
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Can't find service provider resource {0}, possible installation corruption.
       */
      public static final String ERR_RESOURCE_NOT_FOUND = "17";
      
      /**
       * Message ID
       *  18
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  File {0} not found, possible installation corruption.
       */
      public static final String ERR_CONFIG_FILE_NOT_FOUND = "18";
      
      /**
       * Message ID
       *  19
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  VMC Component not found for {0}
       */
      public static final String ERR_VMC_COMPONENT_NOT_FOUND = "19";
      
      /**
       * Message ID
       *  20
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  CDS Component not found for {0}
       */
      public static final String ERR_CDS_COMPONENT_NOT_FOUND = "20";
      
      /**
       * Message ID
       *  21
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Logging Component not found for {0}
       */
      public static final String ERR_LOGGING_COMPONENT_NOT_FOUND = "21";
      
      /**
       * Message ID
       *  22
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Event config item {0} not found
       */
      public static final String ERR_EVENT_NOT_FOUND = "22";
      
      /**
       * Message ID
       *  23
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Stage config item {0} not found
       */
      public static final String ERR_STAGE_NOT_FOUND = "23";
      
      /**
       * Message ID
       *  24
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Content Management Services Node not found
       */
      public static final String ERR_CONTENT_MGMT_SVCS_NOT_FOUND = "24";
      
      /**
       * Message ID
       *  25
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Resource Component not found for {0}
       */
      public static final String ERR_RESOURCE_COMPONENT_NOT_FOUND = "25";
      
      /**
       * Message ID
       *  26
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  VCM Component not found for {0}
       */
      public static final String ERR_VCM_COMPONENT_NOT_FOUND = "26";
      
      /**
       * Message ID
       *  27
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Appserver Component not found for {0}
       */
      public static final String ERR_APPSVR_COMPONENT_NOT_FOUND = "27";
      
      /**
       * Message ID
       *  28
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Autonomy Component not found for {0}
       */
      public static final String ERR_AUTONOMY_COMPONENT_NOT_FOUND = "28";
      
      /**
       * Message ID
       *  29
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Castor Component not found for {0}
       */
      public static final String ERR_CASTOR_COMPONENT_NOT_FOUND = "29";
      
      /**
       * Message ID
       *  30
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Event Container Component not found for {0}
       */
      public static final String ERR_EVENT_CONTAINER_COMPONENT_NOT_FOUND = "30";
      
      /**
       * Message ID
       *  31
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Logging Component not found for {0}
       */
      public static final String ERR_MONITOR_TYPE_COMPONENT_NOT_FOUND = "31";
      
      /**
       * Message ID
       *  32
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Pluggable Component not found for {0}
       */
      public static final String ERR_PLUGGABLE_COMPONENT_NOT_FOUND = "32";
      
      /**
       * Message ID
       *  33
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Servlet Component not found for {0}
       */
      public static final String ERR_SERVLET_COMPONENT_NOT_FOUND = "33";
      
      /**
       * Message ID
       *  34
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Taxonomy Component not found for {0}
       */
      public static final String ERR_TAXONOMY_COMPONENT_NOT_FOUND = "34";
      
      /**
       * Message ID
       *  35
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Widget Container Component not found for {0}
       */
      public static final String ERR_WIDGET_CONTAINER_COMPONENT_NOT_FOUND = "35";
      
      /**
       * Message ID
       *  36
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Workflow Component not found for {0}
       */
      public static final String ERR_WORKFLOW_COMPONENT_NOT_FOUND = "36";
      
      /**
       * Message ID
       *  37
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  JNDI Component not found for {0}
       */
      public static final String ERR_JNDI_COMPONENT_NOT_FOUND = "37";
      
      /**
       * Message ID
       *  38
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  AppSvrs Component not found for {0}
       */
      public static final String ERR_AS_COMPONENT_NOT_FOUND = "38";
      
      /**
       * Message ID
       *  39
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  service provider
       */
      public static final String TXT_LBL_SPF_COMPONENT = "39";
      
      /**
       * Message ID
       *  40
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  service provider registry
       */
      public static final String TXT_LBL_SP_REGISTRY_COMPONENT = "40";
      
      /**
       * Message ID
       *  41
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  type spec registry
       */
      public static final String TXT_LBL_TYPE_SPEC_REGISTRY_COMPONENT = "41";
      
      /**
       * Message ID
       *  42
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  view template registry
       */
      public static final String TXT_LBL_VIEW_TEMPLATE_REGISTRY_COMPONENT = "42";
      
      /**
       * Message ID
       *  43
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The service provider framework component was not found for {0}.
       */
      public static final String ERR_SPF_COMPONENT_NOT_FOUND = "43";
      
      /**
       * Message ID
       *  44
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The service provider registry component was not found for {0}.
       */
      public static final String ERR_SP_REGISTRY_COMPONENT_NOT_FOUND = "44";
      
      /**
       * Message ID
       *  45
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The type spec registry component was not found for {0}.
       */
      public static final String ERR_TYPE_SPEC_REGISTRY_COMPONENT_NOT_FOUND = "45";
      
      /**
       * Message ID
       *  46
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The view template registry component was not found for {0}.
       */
      public static final String ERR_VIEW_TEMPLATE_REGISTRY_COMPONENT_NOT_FOUND = "46";
      
      /**
       * Message ID
       *  47
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The publishing component was not found for {0}.
       */
      public static final String ERR_PUBLISHING_COMPONENT_NOT_FOUND = "47";
      
      /**
       * Message ID
       *  48
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The service provider component was not found for {0}.
       */
      public static final String ERR_SP_NOT_FOUND = "48";
      
      /**
       * Message ID
       *  49
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The type spec component was not found for {0}.
       */
      public static final String ERR_TYPE_SPEC_NOT_FOUND = "49";
      
      /**
       * Message ID
       *  50
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The view template component was not found for {0}.
       */
      public static final String ERR_VIEW_TEMPLATE_NOT_FOUND = "50";
      
      /**
       * Message ID
       *  51
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Can not get type spec data from virtual content repository delegate.
       */
      public static final String ERR_CANNOT_GET_TYPE_SPEC_DATA = "51";
      
      /**
       * Message ID
       *  52
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Can not get view template data from virtual content repository delegate.
       */
      public static final String ERR_CANNOT_GET_VIEW_TEMPLATE_DATA = "52";
      
      /**
       * Message ID
       *  53
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  AS CFGAGENT component not found for {0}.
       */
      public static final String ERR_AS_CFGAGENT_NOT_FOUND = "53";
      
      /**
       * Message ID
       *  54
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Delegated Administration Component not found for {0}
       */
      public static final String ERR_DA_COMPONENT_NOT_FOUND = "54";
      
      /**
       * Message ID
       *  55
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  CmsServices.ManagementServices.EditMenuBar.CacheTimeoutMillis is no value.
       */
      public static final String MENUBAR_CACHE_TIMEOUT_NOVALUE = "55";
      
      /**
       * Message ID
       *  56
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Cannot parse CmsServices.ManagementServices.EditMenuBar.CacheTimeoutMillis to number.
       */
      public static final String MENUBAR_CACHE_TIMEOUT_NUMBERFORMAT_ERROR = "56";
      
      /**
       * Message ID
       *  57
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The event logging component
       */
      public static final String TXT_LBL_EVENTLOGGING_COMPONENT = "57";
      
      /**
       * Message ID
       *  58
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Event Logging component not found for {0}
       */
      public static final String ERR_EVENTLOGGING_COMPONENT_NOT_FOUND = "58";
      
      /**
       * Message ID
       *  59
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The mime type container component
       */
      public static final String TXT_LBL_MIMETYPE_CONTAINER_COMPONENT = "59";
      
      /**
       * Message ID
       *  60
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Mime Type Container Component not found for {0}
       */
      public static final String ERR_MIMETYPE_COMPONENT_NOT_FOUND = "60";
      
      /**
       * Message ID
       *  61
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The type spec registry container component
       */
      public static final String TXT_LBL_TSR_CONT_COMPONENT = "61";
      
      /**
       * Message ID
       *  62
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The system type spec registry container component
       */
      public static final String TXT_LBL_TSRSYS_CONT_COMPONENT = "62";
      
      /**
       * Message ID
       *  63
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The externally installed type spec registry container component
       */
      public static final String TXT_LBL_TSREXT_CONT_COMPONENT = "63";
      
      /**
       * Message ID
       *  64
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The custom type spec registry container component
       */
      public static final String TXT_LBL_TSRCUST_CONT_COMPONENT = "64";
      
      /**
       * Message ID
       *  65
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The view template registry container component
       */
      public static final String TXT_LBL_VTR_CONT_COMPONENT = "65";
      
      /**
       * Message ID
       *  66
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The system view template registry container component
       */
      public static final String TXT_LBL_VTRSYS_CONT_COMPONENT = "66";
      
      /**
       * Message ID
       *  67
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The externally installed view template registry container component
       */
      public static final String TXT_LBL_VTREXT_CONT_COMPONENT = "67";
      
      /**
       * Message ID
       *  68
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The custom view template registry container component
       */
      public static final String TXT_LBL_VTRCUST_CONT_COMPONENT = "68";
      
      /**
       * Message ID
       *  69
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  view template
       */
      public static final String CREATE_VT = "69";
      
      /**
       * Message ID
       *  70
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  type spec
       */
      public static final String CREATE_TS = "70";
      
      /**
       * Message ID
       *  71
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The system widget container component
       */
      public static final String TXT_LBL_WIDGETSYS_CONT_COMPONENT = "71";
      
      /**
       * Message ID
       *  72
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The externally installed widget container component
       */
      public static final String TXT_LBL_WIDGETEXT_CONT_COMPONENT = "72";
      
      /**
       * Message ID
       *  73
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The custom widget container component
       */
      public static final String TXT_LBL_WIDGETCUST_CONT_COMPONENT = "73";
      
      /**
       * Message ID
       *  74
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Widget
       */
      public static final String CREATE_WIDGET = "74";
      
      /**
       * Message ID
       *  75
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Workflow UI Component not found for {0}
       */
      public static final String ERR_WORKFLOWUI_COMPONENT_NOT_FOUND = "75";
      
      /**
       * Message ID
       *  76
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The workflow UI container component
       */
      public static final String TXT_LBL_WORKFLOWUI_CONTAINER_COMPONENT = "76";
      
      /**
       * Message ID
       *  77
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Cannot determine session timeout. SessionManager.Timeout missing
       */
      public static final String SESSION_TIMEOUT_CONFIG_ERROR = "77";
      
      /**
       * Message ID
       *  78
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Session timeout format invalid.
       */
      public static final String SESSION_TIMEOUT_FORMAT_ERROR = "78";
      
      /**
       * Message ID
       *  79
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  dst
       */
      public static final String TXT_LBL_DST_COMPONENT = "79";
      
      /**
       * Message ID
       *  80
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  format type container component
       */
      public static final String TXT_LBL_FORMATTYPE_CONTAINER_COMPONENT = "80";
      
      /**
       * Message ID
       *  81
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Format type container component not found for {0}.
       */
      public static final String ERR_FORMATTYPE_COMPONENT_NOT_FOUND = "81";
      
      /**
       * Message ID
       *  82
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  DSTypes component not found for {0}.
       */
      public static final String ERR_DSTYPES_COMPONENT_NOT_FOUND = "82";
      
      /**
       * Message ID
       *  83
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  DSType component not found for {0}.
       */
      public static final String ERR_DSTYPE_COMPONENT_NOT_FOUND = "83";
      
      /**
       * Message ID
       *  84
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The content selection engine system iceitem container component
       */
      public static final String TXT_LBL_EDITITEMS_CONT_SYSTEM_COMPONENT = "84";
      
      /**
       * Message ID
       *  85
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The editor items container component
       */
      public static final String TXT_LBL_EDITITEMS_CONT_COMPONENT = "85";
      
      /**
       * Message ID
       *  86
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Content Selection Engine Items Component not found for {0}.
       */
      public static final String ERR_ICEITEMS_COMPONENT_NOT_FOUND = "86";
      
      /**
       * Message ID
       *  87
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Content Selection Engine Item Component not found for {0}.
       */
      public static final String ERR_ICEITEM_COMPONENT_NOT_FOUND = "87";
      
      /**
       * Message ID
       *  88
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The system container node component of the content selection engine was not found for {0}.
       */
      public static final String ERR_ICEITEMS_SYSTEM_COMPONENT_NOT_FOUND = "88";
      
      /**
       * Message ID
       *  89
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  JSTemplateItemType
       */
      public static final String JSP_TYPE_NAME = "89";
      
      /**
       * Message ID
       *  90
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  JavaScript Template Item Type
       */
      public static final String JSP_TYPE_DESC = "90";
      
      /**
       * Message ID
       *  91
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  ValueAssetProviderItemType
       */
      public static final String VAP_TYPE_NAME = "91";
      
      /**
       * Message ID
       *  92
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Value Asset Provider Item Type
       */
      public static final String VAP_TYPE_DESC = "92";
      
      /**
       * Message ID
       *  93
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  System container component not found for {0}.
       */
      public static final String ERR_CSE_SYSTEM_COMPONENT_NOT_FOUND = "93";
      
      /**
       * Message ID
       *  94
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Default
       */
      public static final String TXT_LBL_DEFAULT_FORMATTYPE = "94";
      
      /**
       * Message ID
       *  95
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Trust Based Authentication Service container component
       */
      public static final String TXT_LBL_TAS_CONTAINER_COMPONENT = "95";
      
      /**
       * Message ID
       *  96
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Authentication component for trust based authentication
       */
      public static final String TXT_LBL_TAS_AUTHN_COMPONENT = "96";
      
      /**
       * Message ID
       *  97
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The collection preview system container component
       */
      public static final String TXT_LBL_CPS_CONTAINER_COMPONENT = "97";
      
      /**
       * Message ID
       *  98
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Collection Preview Component not found for {0}
       */
      public static final String ERR_CPS_COMPONENT_NOT_FOUND = "98";
      
      /**
       * Message ID
       *  99
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  RenditionImageType
       */
      public static final String RENDITION_TYPE_NAME = "99";
      
      /**
       * Message ID
       *  100
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  approval
       */
      public static final String APPROVAL_POLICY_NAME = "100";
      
      /**
       * Message ID
       *  101
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  For locales where approval is required.
       */
      public static final String APPROVAL_POLICY_DESC = "101";
      
      /**
       * Message ID
       *  102
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  time eligibility
       */
      public static final String TIME_ELIGIBILITY_POLICY_NAME = "102";
      
      /**
       * Message ID
       *  103
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  For time eligibility requirements.
       */
      public static final String TIME_ELIGIBILITY_POLICY_DESC = "103";
      
      /**
       * Message ID
       *  104
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The policies node
       */
      public static final String TXT_LBL_POLICIES_COMPONENT = "104";
      
      /**
       * Message ID
       *  105
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Policies component not found.
       */
      public static final String ERR_POLICIES_COMPONENT_NOT_FOUND = "105";
      
      /**
       * Message ID
       *  106
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  The vap webservices container component
       */
      public static final String TXT_LBL_VAPWEBSERVICES_COMPONENT = "106";
      
      /**
       * Message ID
       *  107
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Vap webservices component not found.
       */
      public static final String ERR_VAPWEBSERVICES_COMPONENT_NOT_FOUND = "107";
      
      /**
       * Message ID
       *  108
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  ContentSelectionRule
       */
      public static final String TXT_LBL_CONTENTSELECTIONRULE_COMPONENT = "108";
      
      /**
       * Message ID
       *  109
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  ContentSelectionRule component not found for {0}.
       */
      public static final String ERR_CONTENTSELECTIONRULE_COMPONENT_NOT_FOUND = "109";
      
      /**
       * Message ID
       *  110
       * Message Level
       *  ERR
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Failure to get configuration variable {0} on component {1}.
       */
      public static final String ERR_CONTENTSELECTIONRULE_GET_CONFIG_VAR_FAILURE = "110";
      
      /**
       * Message ID
       *  111
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Search
       */
      public static final String SEARCH_COMPONENT_LABEL = "111";

      /**
       * Message ID
       *  112
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Register service providers
       */
      public static final String REGISTER_SERVICE_PROVIDER = "112";

      /**
       * Message ID
       *  113
       * Message Level
       *  TXT
       * Can CAS Return This Message
       *  false
       * Related Stat
       *  
       * Related LogId
       *  
       * Related MsgId
       *  
       * Message String
       *  Archive
       */
      public static final String ARCHIVE_COMPONENT_LABEL = "113";

    
    /**
     * Singleton instance
     */
    private static ConfigComponentMsg mInst;
    
    /**
     * Runs once when the class loads, before any static getMsgObject can use mInst.
     */
    static
    {
        // 26 goes in as the product ID, and PACKAGE_ID as the package ID, for every message in
        // this catalogue.
        mInst = new ConfigComponentMsg( 26, BUNDLE, PACKAGE_ID );
    }
    
    // prevent external instantiation
    private ConfigComponentMsg( int productID, String bundleName, int packageID )
    {
        // The constructor is private, so this static instance is the only one.
        super( productID, bundleName, packageID );
    }
    
    /**
     * Looks up with the class loader that loaded ConfigComponentMsg. Use the ClassLoader overloads
     * below when the bundle must come from another loader.
     */
    public static MsgObject getMsgObject( String key,
                                          Object[] args )
    {
        // The args array fills the {0}, {1} ... placeholders of the message string in order.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }
    
    public static MsgObject getMsgObject( String key )
    {
        // Passes null args, for messages without placeholders such as the TXT labels.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
    }
    
    public static MsgObject getMsgObject( String key, Object arg1 )
    {
        // Wraps one value so it fills {0}. For example, ERR_CANT_CREATE_COMPONENT needs the
        // two-argument form instead.
        Object[] args =  new Object[]{ arg1 };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }
    
    public static MsgObject getMsgObject( String key,
                                          Object arg1,
                                          Object arg2 )
    {
        // arg1 fills {0} and arg2 fills {1}. For example, ERR_CANT_CREATE_COMPONENT takes a
        // component name and a config ID.
        Object[] args =  new Object[]{ arg1, arg2 };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }
    
    public static MsgObject getMsgObject( String key,
                                          Object arg1,
                                          Object arg2,
                                          Object arg3 )
    {
        // Fills {0} to {2}. For more values, build the array and use the Object[] form.
        Object[] args =  new Object[]{ arg1, arg2, arg3 };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }
    
    
    // methods that use the given classloader for lookup
    
    public static MsgObject getMsgObject( ClassLoader classLoader,
                                          String key,
                                          Object[] args )
    {
        // Same lookup as above, but the bundle is resolved through the given loader instead of
        // this class's own.
        return mInst.getMO( classLoader, key, args );
    }
    
    public static MsgObject getMsgObject( ClassLoader classLoader, 
                                          String key )
    {
        // Passes null args, as the loader-free form without args does.
        return mInst.getMO( classLoader, key, null );
    }
    
    public static MsgObject getMsgObject( ClassLoader classLoader,
                                          String key,
                                          Object arg1 )
    {
        // Wraps one value so it fills {0}.
        Object[] args =  new Object[]{ arg1 };
        return mInst.getMO( classLoader, key, args );
    }
    
    public static MsgObject getMsgObject( ClassLoader classLoader,
                                          String key,
                                          Object arg1,
                                          Object arg2 )
    {
        // Fills {0} and {1} in order.
        Object[] args =  new Object[]{ arg1, arg2 };
        return mInst.getMO( classLoader, key, args );
    }
    
    public static MsgObject getMsgObject( ClassLoader classLoader,
                                          String key,
                                          Object arg1,
                                          Object arg2,
                                          Object arg3 )
    {
        // Fills {0} to {2} in order.
        Object[] args =  new Object[]{ arg1, arg2, arg3 };
        return mInst.getMO( classLoader, key, args );
    }
} // end of class
