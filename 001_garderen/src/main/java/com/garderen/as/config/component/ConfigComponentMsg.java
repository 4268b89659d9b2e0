/*
 * Turns string keys into localized MsgObject values for the config component classes. One static
 * instance, built once with this class's bundle name, a product id and PACKAGE_ID, does every
 * lookup through the inherited getMO. Each static getMsgObject overload packs zero to three
 * arguments, or a caller's array, into an Object array. Overloads without a ClassLoader pass this
 * class's own loader, and the others pass the caller's. Callers use the constants below as keys:
 * CastorComponent's label uses TXT_LBL_CASTOR_COMPONENT, and ArchiveComponent's label uses
 * ARCHIVE_COMPONENT_LABEL.
 */
package com.garderen.as.config.component;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The class is final and its constructor is private, so mInst is the only instance, and callers go
 * through the static getMsgObject methods.
 */
public final class ConfigComponentMsg
	extends MsgCat {

	/**
	 * The bundle name is this class's fully qualified name and is passed to MsgCat as bundleName.
	 */
	private static final String BUNDLE = "com.garderen.as.config.component.ConfigComponentMsg";
	/**
	 * Passed to the MsgCat constructor as its packageId argument.
	 */
	private static final int PACKAGE_ID = 31;

	/**
	 * Keys are decimal strings numbered from "1" to "124" in declaration order with no gaps.
	 * Label, error and other keys are interleaved, so a key's prefix, not its number, tells its
	 * kind. A new key should take the next unused number, because two constants with the same
	 * value would resolve to the same message.
	 */
	public static final String TXT_LBL_VMC_COMPONENT = "1";
	public static final String TXT_LBL_MAPPING_COMPONENT = "2";
	public static final String TXT_LBL_APPSVCS_COMPONENT = "3";
	public static final String TXT_LBL_APPSVR_COMPONENT = "4";
	public static final String TXT_LBL_AUTONOMY_COMPONENT = "5";
	public static final String TXT_LBL_CASTOR_COMPONENT = "6";
	public static final String TXT_LBL_DATASOURCE_COMPONENT = "7";
	public static final String TXT_LBL_EVENT_CONTAINER_COMPONENT = "8";
	public static final String TXT_LBL_PLUGGABLE_COMPONENT = "9";
	public static final String TXT_LBL_PUBLISHING_COMPONENT = "10";
	public static final String TXT_LBL_SERVLET_COMPONENT = "11";
	public static final String TXT_LBL_TAXONOMY_COMPONENT = "12";
	public static final String TXT_LBL_WIDGET_CONTAINER_COMPONENT = "13";
	public static final String TXT_LBL_WORKFLOW_COMPONENT = "14";
	public static final String ERR_ARGUMENT_CANT_BE_NULL_OR_EMPTY = "15";
	/**
	 * ASBaseComponent.getParentComponentId passes the literal "16" instead of this constant, so
	 * renumbering this key would quietly change the message that call reports.
	 */
	public static final String ERR_CANT_CREATE_COMPONENT = "16";
	public static final String ERR_RESOURCE_NOT_FOUND = "17";
	public static final String ERR_CONFIG_FILE_NOT_FOUND = "18";
	public static final String ERR_VMC_COMPONENT_NOT_FOUND = "19";
	public static final String ERR_CDS_COMPONENT_NOT_FOUND = "20";
	public static final String ERR_LOGGING_COMPONENT_NOT_FOUND = "21";
	public static final String ERR_EVENT_NOT_FOUND = "22";
	public static final String ERR_STAGE_NOT_FOUND = "23";
	public static final String ERR_CONTENT_MGMT_SVCS_NOT_FOUND = "24";
	public static final String ERR_RESOURCE_COMPONENT_NOT_FOUND = "25";
	public static final String ERR_VCM_COMPONENT_NOT_FOUND = "26";
	public static final String ERR_APPSVR_COMPONENT_NOT_FOUND = "27";
	public static final String ERR_AUTONOMY_COMPONENT_NOT_FOUND = "28";
	public static final String ERR_CASTOR_COMPONENT_NOT_FOUND = "29";
	public static final String ERR_EVENT_CONTAINER_COMPONENT_NOT_FOUND = "30";
	public static final String ERR_MONITOR_TYPE_COMPONENT_NOT_FOUND = "31";
	public static final String ERR_PLUGGABLE_COMPONENT_NOT_FOUND = "32";
	public static final String ERR_SERVLET_COMPONENT_NOT_FOUND = "33";
	public static final String ERR_TAXONOMY_COMPONENT_NOT_FOUND = "34";
	public static final String ERR_WIDGET_CONTAINER_COMPONENT_NOT_FOUND = "35";
	public static final String ERR_WORKFLOW_COMPONENT_NOT_FOUND = "36";
	public static final String ERR_JNDI_COMPONENT_NOT_FOUND = "37";
	public static final String ERR_AS_COMPONENT_NOT_FOUND = "38";
	/**
	 * The label keys resume here after the error block, so the numbers say nothing about grouping
	 * by prefix.
	 */
	public static final String TXT_LBL_SPF_COMPONENT = "39";
	public static final String TXT_LBL_SP_REGISTRY_COMPONENT = "40";
	public static final String TXT_LBL_TYPE_SPEC_REGISTRY_COMPONENT = "41";
	public static final String TXT_LBL_VIEW_TEMPLATE_REGISTRY_COMPONENT = "42";
	public static final String ERR_SPF_COMPONENT_NOT_FOUND = "43";
	public static final String ERR_SP_REGISTRY_COMPONENT_NOT_FOUND = "44";
	public static final String ERR_TYPE_SPEC_REGISTRY_COMPONENT_NOT_FOUND = "45";
	public static final String ERR_VIEW_TEMPLATE_REGISTRY_COMPONENT_NOT_FOUND = "46";
	public static final String ERR_PUBLISHING_COMPONENT_NOT_FOUND = "47";
	public static final String ERR_SP_NOT_FOUND = "48";
	public static final String ERR_TYPE_SPEC_NOT_FOUND = "49";
	public static final String ERR_VIEW_TEMPLATE_NOT_FOUND = "50";
	public static final String ERR_CANNOT_GET_TYPE_SPEC_DATA = "51";
	public static final String ERR_CANNOT_GET_VIEW_TEMPLATE_DATA = "52";
	public static final String ERR_AS_CFGAGENT_NOT_FOUND = "53";
	public static final String ERR_DA_COMPONENT_NOT_FOUND = "54";
	public static final String MENUBAR_CACHE_TIMEOUT_NOVALUE = "55";
	public static final String MENUBAR_CACHE_TIMEOUT_NUMBERFORMAT_ERROR = "56";
	public static final String TXT_LBL_EVENTLOGGING_COMPONENT = "57";
	public static final String ERR_EVENTLOGGING_COMPONENT_NOT_FOUND = "58";
	public static final String TXT_LBL_MIMETYPE_CONTAINER_COMPONENT = "59";
	public static final String ERR_MIMETYPE_COMPONENT_NOT_FOUND = "60";
	public static final String TXT_LBL_TSR_CONT_COMPONENT = "61";
	public static final String TXT_LBL_TSRSYS_CONT_COMPONENT = "62";
	public static final String TXT_LBL_TSREXT_CONT_COMPONENT = "63";
	public static final String TXT_LBL_TSRCUST_CONT_COMPONENT = "64";
	public static final String TXT_LBL_VTR_CONT_COMPONENT = "65";
	public static final String TXT_LBL_VTRSYS_CONT_COMPONENT = "66";
	public static final String TXT_LBL_VTREXT_CONT_COMPONENT = "67";
	public static final String TXT_LBL_VTRCUST_CONT_COMPONENT = "68";
	public static final String CREATE_VT = "69";
	public static final String CREATE_TS = "70";
	public static final String TXT_LBL_WIDGETSYS_CONT_COMPONENT = "71";
	public static final String TXT_LBL_WIDGETEXT_CONT_COMPONENT = "72";
	public static final String TXT_LBL_WIDGETCUST_CONT_COMPONENT = "73";
	public static final String CREATE_WIDGET = "74";
	public static final String ERR_WORKFLOWUI_COMPONENT_NOT_FOUND = "75";
	public static final String TXT_LBL_WORKFLOWUI_CONTAINER_COMPONENT = "76";
	public static final String SESSION_TIMEOUT_CONFIG_ERROR = "77";
	public static final String	SESSION_TIMEOUT_FORMAT_ERROR	=	"78";
	public static final String TXT_LBL_DST_COMPONENT = "79";
	public static final String TXT_LBL_FORMATTYPE_CONTAINER_COMPONENT = "80";
	public static final String ERR_FORMATTYPE_COMPONENT_NOT_FOUND = "81";
	public static final String ERR_DSTYPES_COMPONENT_NOT_FOUND	=	"82";
	public static final String ERR_DSTYPE_COMPONENT_NOT_FOUND	=	"83";
	public static final String TXT_LBL_EDITITEMS_CONT_SYSTEM_COMPONENT = "84";
	public static final String TXT_LBL_EDITITEMS_CONT_COMPONENT = "85";
	public static final String ERR_ICEITEMS_COMPONENT_NOT_FOUND	=	"86";
	public static final String ERR_ICEITEM_COMPONENT_NOT_FOUND	=	"87";
	public static final String ERR_ICEITEMS_SYSTEM_COMPONENT_NOT_FOUND = "88";
	public static final String JSP_TYPE_NAME = "89";
	public static final String JSP_TYPE_DESC = "90";
	public static final String VAP_TYPE_NAME = "91";
	public static final String VAP_TYPE_DESC = "92";
	public static final String ERR_CSE_SYSTEM_COMPONENT_NOT_FOUND = "93"; 
	public static final String TXT_LBL_DEFAULT_FORMATTYPE = "94"; 
	public static final String TXT_LBL_TAS_CONTAINER_COMPONENT = "95"; 
	public static final String TXT_LBL_TAS_AUTHN_COMPONENT = "96"; 
	public static final String TXT_LBL_CPS_CONTAINER_COMPONENT = "97"; 
	public static final String ERR_CPS_COMPONENT_NOT_FOUND = "98"; 
	
	/**
	 * The keys from here on carry names and descriptions for types and policies as well as
	 * component labels, in the same single numbering.
	 */
	public static final String RENDITION_TYPE_NAME = "99"; 
	public static final String APPROVAL_POLICY_NAME = "100"; 
	public static final String APPROVAL_POLICY_DESC = "101"; 
	public static final String TIME_ELIGIBILITY_POLICY_NAME = "102"; 
	public static final String TIME_ELIGIBILITY_POLICY_DESC = "103"; 	 
	public static final String TXT_LBL_POLICIES_COMPONENT = "104";   
	public static final String ERR_POLICIES_COMPONENT_NOT_FOUND = "105";   
	public static final String TXT_LBL_VAPWEBSERVICES_COMPONENT = "106";    
	public static final String ERR_VAPWEBSERVICES_COMPONENT_NOT_FOUND = "107"; 
	public static final String TXT_LBL_CONTENTSELECTIONRULE_COMPONENT = "108";	
	public static final String ERR_CONTENTSELECTIONRULE_COMPONENT_NOT_FOUND = "109"; 
	public static final String ERR_CONTENTSELECTIONRULE_GET_CONFIG_VAR_FAILURE =	"110";
	public static final String SEARCH_COMPONENT_LABEL = "111";
  public static final String REGISTER_SERVICE_PROVIDER = "112";
  /**
   * ArchiveComponent stores this key as LABEL_STR and looks it up in getLabelMsgObj.
   */
  public static final String ARCHIVE_COMPONENT_LABEL = "113";
  public static final String SEGMENT_COMPONENT_LABEL = "114";
  public static final String ERR_SEGMENTCOMPONENT_NOT_FOUND = "115";
  public static final String ERR_PROVIDER_COMPONENT_NOT_FOUND = "116";
	public static final String TXT_LBL_EVENTAUDITING_COMPONENT = "117";
	public static final String ERR_EVENTAUDITING_COMPONENT_NOT_FOUND = "118";
	public static final String TXT_LBL_LAYOUT_FRAMEWORKS_COMPONENT = "119";  
	public static final String ERR_LAYOUT_FRAMEWORKS_COMPONENT_NOT_FOUND = "120";
	public static final String TXT_LBL_METAKEY_COMPONENT = "121";  
	public static final String ERR_METAKEY_COMPONENT_NOT_FOUND = "122";  
  public static final String OVERVIEW_PUBLISH_STATUS_LEVEL_CONFIG_ERROR = "123";
  public static final String OVERVIEW_PUBLISH_STATUS_LEVEL_FORMAT_ERROR = "124";

  /**
   * mInst is created while the class initializes, before any static getter can run, so the getters
   * always find an instance. The first argument is the productId parameter of the constructor
   * below.
   */
  private static ConfigComponentMsg mInst =
			new ConfigComponentMsg(26, BUNDLE, PACKAGE_ID);

	/**
	 * Only the static field above calls this constructor, because it is private.
	 */
	private ConfigComponentMsg(final int productId, final String bundleName,
			final int packageId) {

		super(productId, bundleName, packageId);
	}
	
	/**
	 * The caller's array is handed to getMO as given. The loader comes from the singleton's class,
	 * and since the class is final that is always ConfigComponentMsg's own loader.
	 */
	public static MsgObject getMsgObject(String key, Object[] arguments)
	{
    return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}
	
	/**
	 * Passes null as the arguments, for messages with no placeholders. For example,
	 * ConfigComponentMsg.getMsgObject("16") in ASBaseComponent takes this path.
	 */
	public static MsgObject getMsgObject(String key)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the single argument in a one-element array. A null argument0 therefore gives {null},
	 * not a null array, which is not the same call as the key-only overload.
	 */
	public static MsgObject getMsgObject(String key, Object argument0)
	{
    Object[] arguments = {argument0};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}


	/**
	 * The arguments are placed in the array in parameter order, so argument0 fills the first
	 * placeholder position and argument1 the second.
	 */
	public static MsgObject getMsgObject(String key, Object argument0, Object argument1)
	{
    Object[] arguments = {argument0, argument1};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}

	/**
	 * The three-argument form follows the same ordering. Messages needing more arguments must use
	 * the Object[] overload.
	 */
	public static MsgObject getMsgObject(String key, Object argument0, Object argument1, Object argument2)
	{
    Object[] arguments = {argument0, argument1, argument2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
	}

  /**
   * The given loader is passed to getMO in place of this class's loader. Apart from that it
   * behaves like the overload that takes only a key and an array.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key,
                                       Object[] arguments) {
    return mInst.getMO(cl, key, arguments);
  }

  /**
   * Takes a caller's loader and passes null as the arguments, matching the key-only overload
   * above.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key) {
    return mInst.getMO(cl, key, null);
  }

  /**
   * Takes a caller's loader and wraps the one argument in a single-element array, as the
   * loader-free version does.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key,
                                       Object argument0) {
    Object[] arguments = {argument0};
    return mInst.getMO(cl, key, arguments);
  }

  /**
   * Takes a caller's loader and builds a two-element array in parameter order.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key,
                                       Object argument0, Object argument1) {
    Object[] arguments = {argument0, argument1};
    return mInst.getMO(cl, key, arguments);
  }

  /**
   * Takes a caller's loader and builds a three-element array in parameter order. It is the last
   * fixed-arity form, so four or more arguments need the array overload.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String key,
                                       Object argument0, Object argument1,
                                       Object argument2) {
    Object[] arguments = {argument0, argument1, argument2};
    return mInst.getMO(cl, key, arguments);
  }

}
