/*
 * Declares public static final String constants and no methods, so the class holds no mutable
 * state and needs no call order. Most values are decimal digit strings, from "1" up to "1000". The
 * rest are upper-case identifiers that repeat their own field name, except
 * CHANNELINFO_UPDATE_IN_CACHE_FAILED and CHANNELINFO_REMOVE_FROM_CACHE_FAILED. Each value is a
 * compile-time constant, so Java copies it into every class that reads it when that class is
 * compiled, and a changed value reaches those classes only after they are recompiled as well. No
 * two fields share a value, so comparing any two of them with equals tells them apart.
 */
package com.garderen.ext.templating;

/**
 * Only constants live here, and callers read them as TemplatingMsgConstants.NAME. The numeric
 * values do not follow declaration order: "66" and "67" sit between "45" and "46", and "1000" sits
 * between "111" and "112". The last line therefore does not hold the largest value, and finding a
 * free number means scanning the whole class.
 */
public class TemplatingMsgConstants {

   /**
    * Values 1 through 11 follow declaration order with no gaps. Because they are strings, they
    * sort as text and not as numbers: "10" and "11" sort before "2". Ordering these keys with
    * compareTo would therefore place VGN_EXT_DPU_READ_FNFEX ahead of VGN_EXT_EMPTY_TEMPLATE.
    */
   public static final String VGN_EXT_TEST                           =   "1";
   public static final String VGN_EXT_EMPTY_TEMPLATE                 =   "2";
   public static final String VGN_EXT_EMPTY_TEMPLATE_URI             =   "3";
   public static final String VGN_EXT_IO_EXCEPTION                   =   "4";
   public static final String VGN_EXT_APPLICATION_EXCEPTION          =   "5";
   public static final String VGN_EXT_VALIDATION_EXCEPTION           =   "6";
   public static final String VGN_EXT_EDIT_ITEM                      =   "7";   
   public static final String VGN_EXT_DPU_SAVE_FNFEX                 =   "8";
   public static final String VGN_EXT_DPU_SAVE_IOEX                  =   "9";
   public static final String VGN_EXT_DPU_READ_FNFEX                 =  "10";
   public static final String VGN_EXT_DPU_READ_IOEX                  =  "11";
   
   /**
    * The count continues from 12 through 19 with no gap. The next numeric value, "20", appears
    * only after the name-valued block that follows.
    */
   public static final String VGN_EXT_DPTS_IO_EXCEPTION              =  "12";
   public static final String VGN_EXT_DPTS_RENDER_ERROR              =  "13";
   public static final String VGN_EXT_PICETS_EDIT                    =  "14";   
   public static final String VGN_EXT_PICETS_CONFIGURE               =  "15";  
   public static final String VGN_EXT_PICETS_NOT_PAGE                =  "16";
   public static final String VGN_EXT_PICETS_NO_PAGE_SEL             =  "17";
   public static final String VGN_EXT_PICETS_IO_EXCEPTION            =  "18";
   public static final String VGN_EXT_PICETS_RENDER_ERROR            =  "19";
   
   /**
    * From here to VGN_EXT_PICETS_CREATE_CONTENT, each value equals its own field name instead of a
    * number. A new name-valued constant should copy its field name exactly, including case,
    * because String.equals is case-sensitive.
    */
   public static final String VGN_EXT_PICETS_PAGE_VIEW               =  "VGN_EXT_PICETS_PAGE_VIEW";    
   public static final String VGN_EXT_PICETS_TEMPLATE_VIEW           =  "VGN_EXT_PICETS_TEMPLATE_VIEW";  
   public static final String VGN_EXT_PICETS_CONTENT_VIEW            =  "VGN_EXT_PICETS_CONTENT_VIEW";
   public static final String VGN_EXT_PICETS_EDIT_PAGE               =  "VGN_EXT_PICETS_EDIT_PAGE";
   public static final String VGN_EXT_PICETS_COPY_PAGE               =  "VGN_EXT_PICETS_COPY_PAGE";
   public static final String VGN_EXT_PICETS_PASTE_PAGE              =  "VGN_EXT_PICETS_PASTE_PAGE";
   public static final String VGN_EXT_PICETS_EDIT_TEMPLATE           =  "VGN_EXT_PICETS_EDIT_TEMPLATE";
   public static final String VGN_EXT_PICETS_EDIT_CONTENT            =  "VGN_EXT_PICETS_EDIT_CONTENT";
   public static final String VGN_EXT_PICETS_OPEN_TEMPLATE           =  "VGN_EXT_PICETS_OPEN_TEMPLATE";
   public static final String VGN_EXT_PICETS_PUBLISH                 =  "VGN_EXT_PICETS_PUBLISH";
   public static final String VGN_EXT_PICETS_APPROVE                 =  "VGN_EXT_PICETS_APPROVE";
   public static final String VGN_EXT_PICETS_STARTWFL                =  "VGN_EXT_PICETS_STARTWFL";
   public static final String VGN_EXT_PICETS_REFRESH                 =  "VGN_EXT_PICETS_REFRESH";
   public static final String VGN_EXT_PICETS_CREATE_CONTENT          =  "VGN_EXT_PICETS_CREATE_CONTENT";
   
   /**
    * Numbering resumes at "20", right where the digit run before the name-valued block stopped at
    * "19".
    */
   public static final String VGN_EXT_PU_ONE_KEY                     =  "20";
   public static final String VGN_EXT_LTS_RENDER_ERROR               =  "21";
   public static final String VGN_EXT_CRTS_EDIT_ITEM                 =  "22";
   public static final String VGN_EXT_CRTS_EDIT                      =  "23";
   public static final String VGN_EXT_CRTS_RENDER_IO_ERROR           =  "24";
   public static final String VGN_EXT_CRTS_RENDER_APP_ERROR          =  "25";
   public static final String VGN_EXT_CRTS_RENDER_VAL_ERROR          =  "26";

   /**
    * 27 through 31 belong to this IRTS run. VGN_EXT_CU_WRITE_IOEX then takes 32 and
    * VGN_EXT_CKSL_ONE_KEY takes 33, so the count stays continuous across these small groups.
    */
   public static final String VGN_EXT_IRTS_NO_CONTENT                =  "27";
   public static final String VGN_EXT_IRTS_IO_EXCEPTION              =  "28";
   public static final String VGN_EXT_IRTS_RENDER_ERROR              =  "29";
   public static final String VGN_EXT_IRTS_EDIT_ITEM                 =  "30";
   public static final String VGN_EXT_IRTS_EDIT                      =  "31";

   public static final String VGN_EXT_CU_WRITE_IOEX                  =  "32";
   
   public static final String VGN_EXT_CKSL_ONE_KEY                   =  "33";
   
   public static final String VGN_EXT_CLPS_WRONG_TYPE                =  "34";
   public static final String VGN_EXT_TUXW_SELECT                    =  "35";
   public static final String VGN_EXT_TUXW_PORTAL_CONFIG             =  "36";
   
   public static final String VGN_EXT_SU_APP_EXCEPT                  =  "37";
   public static final String VGN_EXT_SU_CONFIG_ERROR                =  "38";
   public static final String VGN_EXT_SU_IO_ERROR                    =  "39";
   public static final String VGN_EXT_SU_NO_RESOURCE                 =  "40";
  
   public static final String VGN_EXT_PFMXW_EDIT                     =  "41";
   
   public static final String VGN_EXT_SCTFM_INVALID_ASSOC            =  "42";
   public static final String VGN_EXT_SCTFM_ASSOC_NOT_FOUND          =  "43";
   public static final String VGN_EXT_T_PAGE_TEMPLATE_USED           =  "44";
   public static final String VGN_EXT_T_CT_FORMAT_TEMPLATE_USED      =  "45";
   /**
    * This value is "66", and the next line holds "67", yet both sit between "45" and "46". A
    * field's position in the class says nothing about its value, so the line above cannot show
    * which number comes next.
    */
   public static final String VGN_EXT_PRESENTATION_OBJ_DUPLICATE_EXISTS      =  "66";		   
   public static final String VGN_EXT_T_PAGE_ANOTHER_TEMPLATE_USED   =  "67";
   public static final String VGN_EXT_CRTS_RESET                     =  "46";
   public static final String VGN_EXT_T_CMA_NO_LINKS                 =  "47";
   public static final String VGN_EXT_TUXW_MENUITEM_INFO             =  "48";
   public static final String VGN_EXT_WEBAPP_REMOTE_ERROR            =  "49";
   public static final String VGN_EXT_SUXW_SELECT                    =  "50";
   public static final String VGN_EXT_SUXW_SITE_INFO                 =  "51";
   public static final String VGN_EXT_CRTS_DEFERRED                  =  "52";
   public static final String VGN_EXT_CRTS_RENDER_NO_PAGE_SCOPED_REGION  =  "53";
   public static final String VGN_EXT_IRTS_RENDER_NO_ITEM_REGION     =  "54";
   public static final String VGN_EXT_IRTS_RENDER_TEMPLATE_SCOPED    =  "55";
   public static final String VGN_EXT_T_PAGE_COMPONENT_USED          =  "56";
   /**
    * This field and NO_CROSS_CONTEXT_ENABLED_REGION lack the VGN_EXT_ prefix that most names here
    * carry. Code must use them exactly as written, because the prefix is part of the identifier
    * and nothing here adds it.
    */
   public static final String NO_CROSS_CONTEXT_ENABLED               =  "57";
   public static final String VGN_EXT_RU_EMPTY                       =  "58";
   public static final String VGN_EXT_RU_INVALID                     =  "59";
   /**
    * Two name-valued keys break into the numeric run here. Numbering then resumes with "60" on
    * VGN_EXT_DPT_NO_PAGE, right after "59" on the line before them.
    */
   public static final String VGN_EXT_RU_ERR_ADD_DEPS                =  "VGN_EXT_RU_ERR_ADD_DEPS";
   public static final String VGN_EXT_RU_NON_CACHEABLE_COMPONENT     =  "VGN_EXT_RU_NON_CACHEABLE_COMPONENT";
   public static final String VGN_EXT_DPT_NO_PAGE                    =  "60";
   public static final String VGN_EXT_DPT_CLICK_HERE                 =  "61";
   
   public static final String NO_CROSS_CONTEXT_ENABLED_REGION        =  "62";
   /**
    * Both values repeat their field names, so neither takes a number. "63" on the line after them
    * follows "62" on NO_CROSS_CONTEXT_ENABLED_REGION.
    */
   public static final String VGN_EXT_RC_WARN_INVALID_STALE_POLICY   =  "VGN_EXT_RC_WARN_INVALID_STALE_POLICY";
   public static final String VGN_EXT_RC_SESSION_DATA_USED           =  "VGN_EXT_RC_SESSION_DATA_USED";
   public static final String VGN_EXT_T_URI_VCMCHANNEL_USED          =  "63";;
   /**
    * 64 and 65 close the run that began at 60. Because 66 and 67 are already taken further up, the
    * next group continues at 68.
    */
   public static final String VGN_EXT_CRTS_RENDER_MO_NOT_CI          =  "64";   
   public static final String VGN_EXT_TICETS_CONFIGURE               =  "65";

   /**
    * 68 through 76 run in order. No constant in the class holds "77", and
    * VGN_EXT_INVALID_TEMPLATE_APP_INS_ASSOC continues at "78".
    */
   public static final String INVALID_CONTEXT_OR_PATH                =  "68";
   public static final String COMPONENT_ENCOUNTERED_ERROR            =  "69";
   public static final String VGN_EXT_SITECTFORMATMAP_ADD_LABEL      =  "70";
   public static final String VGN_EXT_SITECTFORMATMAP_EDIT_LABEL     =  "71";
   public static final String VGN_EXT_SITECTFORMATMAP_REMOVE_LABEL   =  "72";
   public static final String VGN_EXT_CHNID_INVALID                  =  "73";
   public static final String VGN_EXT_INVALID_FORMAT_NAME            =  "74";
   public static final String VGN_EXT_DEFAULT_FORMAT_NOT_FOUND       =  "75";
   public static final String VGN_EXT_FORMAT_TRUNCATED               =  "76";
   public static final String VGN_EXT_INVALID_TEMPLATE_APP_INS_ASSOC =  "78";
   public static final String VGN_EXT_SITE_DOES_NOT_EXIST            =  "79";
   public static final String VGN_EXT_CACHEWS_UNAUTHZ_ACCESS         =  "80";
   public static final String VGN_EXT_CHANNEL_NOT_APPROVED           =  "81";
   public static final String VGN_EXT_TEMPLATE_NAME_HAS_WHITESPACE   =  "82";
   public static final String VGN_EXT_TEMPLATE_ERR_LOGICAL_PATH      =  "83";
   
   /**
    * The 90s start a new band after "83", which ends the run above. No constant holds 84 through
    * 89.
    */
   public static final String VGN_EXT_SU_NO_INVALIDATOR              =  "90";
   public static final String VGN_EXT_SU_NULL_REQUESTCONTEXT         =  "91";
   public static final String VGN_EXT_SU_NO_CACHINGCONTEXT           =  "92";
   
   /**
    * This band holds 100 through 105 and continues at 106 in the next group. No constant holds 93
    * through 99.
    */
   public static final String VGN_EXT_T_NO_VAP_INFO                  =  "100";
   public static final String VGN_EXT_CHANNEL_PAGE_TEMPLATES_FOUND   =  "101";
   public static final String VGN_EXT_CONTENTTYPE_TEMPLATES_FOUND    =  "102";
   public static final String VGN_EXT_APP_INSTANCE_NOT_FOUND         =  "103";
   public static final String INVALID_APP_INSTANCE_NAME              =  "104";
   public static final String NULL_HOST_NAME_OR_IP                   =  "105";

   /**
    * Clear-cache confirmation keys appear in two places: 106 to 109 here, and 117 to 119 further
    * down. Code that handles all of them by value has to cover both ranges.
    */
   public static final String VGN_EXT_CLEAR_CACHE_CONFIRMATION       =  "106";
   public static final String VGN_EXT_PAGE_COMP_CLEAR_CACHE_CONFIRMATION = "107";	   
   public static final String VGN_EXT_TEMPLATE_COMP_CLEAR_CACHE_CONFIRMATION = "108";
   public static final String VGN_EXT_CLEAR_CACHE                    =  "109";


   public static final String VGN_EXT_PAGE_SCTF_NOT_PUBLISHED        =  "110";
   public static final String VGN_EXT_CONTENT_TYPE_NOT_PUBLISHED     =  "111";
   /**
    * "1000" stands outside every other band and sits between "111" and "112". Compared as text it
    * sorts before "110", because its second character '0' precedes '1'. Ordering these values as
    * strings would therefore put it among the 100s.
    */
   public static final String VGN_EXT_QUERY_FAILED                   = "1000";
   public static final String INVALID_DEFAULT_VCM_CHANNEL            =  "112";
   
   public static final String VGN_EXT_PAGE_COMP_ONLY                 =  "113";
   public static final String VGN_EXT_ALL_COMPS                      =  "114";

   public static final String VGN_EXT_ITEM_REFRESH                   =  "115";
   public static final String VGN_EXT_TEMPLATE_REFRESH               =  "116";

   public static final String VGN_EXT_ALL_COMPS_CLEAR_CACHE_CONFIRMATION       =  "117";
   public static final String VGN_EXT_ALL_COMPS_ITEM_CLEAR_CACHE_CONFIRMATION  =  "118";
   public static final String VGN_EXT_CLEAR_CACHE_REGION              =  "119";
   public static final String NO_PUBLISHED_SITES_FOR_TEMPLATE        =  "120";
   /**
    * "122" is declared before "121" here. Swapping the two lines would change nothing, because
    * each field is read by name and not by position.
    */
   public static final String VGN_EXT_SELECT_CONTENT_TYPE             =  "122";
   public static final String VGN_EXT_ERROR_RETRIEVING_CONTENT_TYPE   =  "121";
   
   /**
    * 141 and 142 come before 131 to 134, and 143 follows them. No constant holds 124 to 130 or 136
    * to 140. "135" is declared much later, on VGN_EXT_CONTENTINSTANCEPAGE_NOT_LOADED.
    */
   public static final String VGN_EXT_QUERY_SHOULD_NOT_HAVE_MULTIPLE_WHERE_NODES   =  "141";
   public static final String VGN_EXT_QUERY_MULTIPLE_EQUALS_NOT_SUPPORTED   =  "142";     
   public static final String VGN_EXT_ERR_APP_INSTANCE_PROPERTY_NOT_SET =  "131";
   public static final String VGN_EXT_CURR_AIN_NOT_CONFIGURED           =  "132";
   public static final String VGN_EXT_SITECTFORMATMAP_NOT_LOADED = "133";
   public static final String VGN_EXT_PAGE_NOT_LOADED = "134";
   
   public static final String VGN_EXT_QUERY_LISTSIZE                  = "143";
   
   /**
    * This value repeats its field name. Like every name-valued field here, it does not use up a
    * number in the digit sequence.
    */
   public static final String VGN_EXT_CKWIDGET_ALERT = "VGN_EXT_CKWIDGET_ALERT";
   
   public static final String VGN_EXT_QXMLWIDGET_EDIT = "VGN_EXT_QXMLWIDGET_EDIT";
   public static final String VGN_EXT_QXMLWIDGET_QUERY = "VGN_EXT_QXMLWIDGET_QUERY";
   public static final String VGN_EXT_INCOMPATIBLE_V7_QUERY  = "VGN_EXT_INCOMPATIBLE_V7_QUERY";
   /**
    * "157" is declared here, ahead of 150 through 156 below. Together with 158 and 159, these
    * fields make one unbroken run from 150 to 159.
    */
   public static final String VGN_EXT_USER_NOT_AUTHZ                 = "157";
   
   public static final String VGN_EXT_NOT_ENABLED_FOR_TEMPLATING                 = "VGN_EXT_NOT_ENABLED_FOR_TEMPLATING";
   public static final String VGN_EXT_WRONG_SERVER_FOR_PRESENTATION                 = "VGN_EXT_WRONG_SERVER_FOR_PRESENTATION";
   
   /**
    * This block holds ten name-valued keys with no VGN_EXT_ prefix. Eight of the values repeat
    * their field names exactly. The values of CHANNELINFO_UPDATE_IN_CACHE_FAILED and
    * CHANNELINFO_REMOVE_FROM_CACHE_FAILED instead begin with CHANNEL_ and leave out INFO.
    */
   public static final String CHANNEL_CHILDREN_CACHE_INIT_FAILED                = "CHANNEL_CHILDREN_CACHE_INIT_FAILED";
   public static final String CHANNEL_CHILDREN_CACHE_INVALIDATE_FAILED           = "CHANNEL_CHILDREN_CACHE_INVALIDATE_FAILED";
   public static final String CHANNEL_CHILDREN_CACHE_REFRESH_FAILED              = "CHANNEL_CHILDREN_CACHE_REFRESH_FAILED";
   public static final String CHANNEL_CHILDREN_CACHE_REFRESH_INVALID_PARENT_CHAN = "CHANNEL_CHILDREN_CACHE_REFRESH_INVALID_PARENT_CHAN";
   public static final String POLLING_DB_EXCEPTION                               = "POLLING_DB_EXCEPTION";
   /**
    * The value here is "CHANNEL_UPDATE_IN_CACHE_FAILED", not the field name. Searching the strings
    * for CHANNELINFO_UPDATE_IN_CACHE_FAILED finds nothing, so code that matches on the string must
    * use the value as written. The next line follows the same pattern.
    */
   public static final String CHANNELINFO_UPDATE_IN_CACHE_FAILED                 = "CHANNEL_UPDATE_IN_CACHE_FAILED";
   public static final String CHANNELINFO_REMOVE_FROM_CACHE_FAILED               = "CHANNEL_REMOVE_FROM_CACHE_FAILED";
   public static final String CHANNELINFO_TO_REMOVE_NOT_FOUND                    = "CHANNELINFO_TO_REMOVE_NOT_FOUND";
   public static final String CHANNELINFO_RETRIEVE_FAILED                        = "CHANNELINFO_RETRIEVE_FAILED";   
   public static final String PENDING_OPERATION_FAILED                           = "PENDING_OPERATION_FAILED";

   public static final String VGN_EXT_MALFORMED_URL                   = "150";
   public static final String VGN_EXT_ERROR_RETRIEVE_CONTENT          = "151";
   public static final String VGN_EXT_ERROR_TRANSFORM                 = "152";
   public static final String VGN_EXT_EXCEPTION_NOTFOUND              = "153";
   public static final String VGN_EXT_CANNOT_SET_PUBLISH_UNPUBLISH_DATE= "154";
   public static final String VGN_EXT_CANNOT_SET_UNPUBLISH_DATE        = "155";
   public static final String VGN_EXT_DEFAULT_STR                     = "156";
   
   /**
    * "255" sits among the 150s. It fills the gap between "254" on VGN_EXT_ADD_CHANNEL and "256" on
    * COPY_FAILED_ERROR_MESSAGE, both of which are declared much later.
    */
   public static final String VGN_EXT_DPTS_RESP_COMMITTED             = "255";
   public static final String VGN_EXT_WRONG_WIDGET_TYPE               = "158";
   public static final String VGN_EXT_CREATE_CONTENT_ALT_TEXT  = "159";
   public static final String VGN_EXT_PFMT_MAP_REL_WIDGET_FORMAT_DESC = "VGN_EXT_PFMT_MAP_REL_WIDGET_FORMAT_DESC"; 
   
   public static final String VGN_EXT_ROWTOEDIT_NOT_FOUND             = "VGN_EXT_ROWTOEDIT_NOT_FOUND";
   public static final String VGN_EXT_QUERY_RESULTS_NOTFOUND             = "VGN_EXT_QUERY_RESULTS_NOTFOUND";
   /**
    * "165" follows two name-valued keys and starts the run that continues with 166 on the next
    * constant. No constant holds 160 through 164.
    */
   public static final String VGN_EXT_XML_TRANSFORM_ERROR             = "165";
   
   
   /**
    * 166 through 191 run in unbroken order over the next lines. The mix of tab and space
    * indentation has no meaning to the compiler.
    */
   public static final String VGN_EXT_SITECTFORMATMAP_FORMATS             = "166";
   public static final String VGN_EXT_PORTAL_INITIALCONTEXT_NOTFOUND             = "167";
	public static final String VGN_EXT_PORTAL_INITIALCONTEXT_NOTCONCRETE             = "168";
	public static final String VGN_EXT_PORTAL_INITIALCONTEXT_NOTPUBLIC             = "169";
	public static final String VGN_EXT_PORTAL_INITIALCONTEXT_DOESNOTSUPPORT_LOOKUP             = "170";
	public static final String VGN_EXT_PORTAL_INITIALCONTEXT_NOTACCEPT_LOOKUP             = "171";
	public static final String VGN_EXT_PORTAL_CLASSLOADER_LOOKUPFAIL             = "172";
	public static final String VGN_EXT_CONFIG_SERVLET_MODE_INITIALIZATION_FAILED             = "173";
	public static final String VGN_EXT_QUERY_EMPTY_CONTEXT_ATTRIB_NAME             = "174";
	public static final String VGN_EXT_QUERY_CONTEXT_ATTRIB_DOESNOT_EXIST             = "175";
    public static final String VGN_EXT_PAGE_OPTIONS             = "176";
    public static final String VGN_EXT_TEMPLATE_OPTIONS             = "177";
    public static final String VGN_EXT_CONTENT_OPTIONS             = "178";
    public static final String VGN_EXT_EDITING_ON  = "179";
    public static final String VGN_EXT_EDITING_OFF = "180";
    public static final String VGN_EXT_IMAGE_AUTH_ERROR = "181";
    public static final String VGN_EXT_LINK_JSP_EXCEPTION = "182";
    public static final String VGN_EXT_GENERIC_REQUEST_PROCESSOR_SERVICE_SETTING_CONFIG = "183";
    public static final String VGN_EXT_TAS_NOTFOUND = "184";
    public static final String VGN_EXT_IMAGE_PATH = "185";
    public static final String VGN_EXT_USERNAME_ERROR = "186";
    public static final String VGN_EXT_USER_NULL = "187";
    public static final String VGN_EXT_INITIALIZING_CONFIGUTIL_SERVLET = "188";
    public static final String VGN_EXT_FAILED_FINDING_PROPSFILE = "189";
    public static final String VGN_EXT_CONTROLLER_CLIENT_REDIRECTING_TO = "190";
    public static final String VGN_EXT_CONTROLLER_SERVER_FORWARDING_TO  = "191";
    

	/**
	 * 192 to 206 continue directly from 191 and close that run. No constant holds 207 to 210, and
	 * the numbers resume at 211 with VGN_EXT_LTS_OID_OR_PLACEMENT_PATH_REQD.
	 */
	public static final String VGN_EXT_ELEMENT_MUST_HAVE_TWO_TERMS  = "192";
	public static final String VGN_EXT_ELEMENT_MUST_HAVE_ONE_TERM_AND_ONE_TERMLIST_OR_TERM  = "193";
	public static final String VGN_EXT_QUERY_NOT_NOTALLOWED_FORSOMECOND = "194";
	public static final String VGN_EXT_QUERY_UNSUPPORTED_RIGHT_COND  = "195";
	public static final String VGN_EXT_CANNOT_ADD_WHERE_CLAUSE  = "196";
	public static final String VGN_EXT_EXCEPTION_CREATING_INNER_WHERE_CLAUSE    = "197";
	public static final String VGN_EXT_CANNOT_EVALUATE_TERM = "198";
	public static final String VGN_EXT_UNSUPPORTED_WHERE_CONDITION = "199";    
	public static final String VGN_EXT_EXECUTION_ERROR = "200";
    public static final String VGN_EXT_DATABASE_ERROR_DURING_POLLING = "201";
    public static final String VGN_EXT_CANT_IDENTIFY_CONTENT_TYPE  = "202";
    public static final String VGN_EXT_ONLY_EVALUALE_TERMS_ALLOWED = "203";
	public static final String VGN_EXT_OUTPUT_STREAM_ALREADY_CLOSED = "204";
	public static final String VGN_EXT_CANT_FLUSH_CLOSED_OUTPUT_STREAM = "205";
	public static final String VGN_EXT_CANT_WRITE_TO_CLOSED_OUTPUT_STREAM = "206";
	
	public static final String VGN_EXT_LTS_OID_OR_PLACEMENT_PATH_REQD = "211";
	
	/**
	 * 230 through 253 form the FS run with no gaps. From 233 to 250, the fields come in pairs: a
	 * _MSG key followed by a matching _WRONG_..._MSG key that holds the next number, for example
	 * 235 and 236.
	 */
	public static final String VGN_EXT_FS_ERR_INVOKING_SEARCH_MGR = "230";
	public static final String VGN_EXT_FS_ERR_CHECKING_AUTHZ_FOR_TEMPLATE = "231";
	public static final String VGN_EXT_FS_ERR_CONSTRUCTING_URL = "232";
	public static final String VGN_EXT_FS_PLACEMENT_PATH_MSG = "233";
	public static final String VGN_EXT_FS_WRONG_PLACEMENT_PATH_MSG = "234";
	public static final String VGN_EXT_FS_CHANNEL_MSG = "235";
	public static final String VGN_EXT_FS_WRONG_CHANNEL_MSG = "236";
	public static final String VGN_EXT_FS_TAXONOMY_MSG = "237";
	public static final String VGN_EXT_FS_WRONG_TAXONOMY_MSG = "238";
	public static final String VGN_EXT_FS_DATE_TIME_MSG = "239";
	public static final String VGN_EXT_FS_WRONG_DATE_TIME_MSG = "240";
	public static final String VGN_EXT_FS_CREATOR_MSG = "241";
	public static final String VGN_EXT_FS_WRONG_CREATOR_MSG = "242";
	public static final String VGN_EXT_FS_LAST_MODIFIER_MSG = "243";
	public static final String VGN_EXT_FS_WRONG_LAST_MODIFIER_MSG = "244";
	public static final String VGN_EXT_FS_LAST_MOD_COMMENT_MSG = "245";
	public static final String VGN_EXT_FS_WRONG_LAST_MOD_COMMENT_MSG = "246";
	public static final String VGN_EXT_FS_LOCK_OWNER_MSG = "247";
	public static final String VGN_EXT_FS_WRONG_LOCK_OWNER_MSG = "248";
	public static final String VGN_EXT_FS_PROJECT_MSG = "249";
	public static final String VGN_EXT_FS_WRONG_PROJECT_MSG = "250";
	public static final String VGN_EXT_FS_ERR_SEARCH_TERM_MSG = "251";
	public static final String VGN_EXT_FS_STATICFILE_LINK_MSG = "252";
	public static final String VGN_EXT_FS_ERR_CUST_ATTR_TYPE = "253";
	
	/**
	 * No other constant in the class holds a value between "406" and "600", so "500" stands alone.
	 */
	public static final String VGN_EXT_SQLEXCEPTION_OCCURED = "500";
	
	
	/**
	 * These lines continue the numbers around "255", which is declared above.
	 * TEMPLATE_PREVIEW_WINDOW sits in the middle but is name-valued and does not use up a number.
	 */
	public static final String VGN_EXT_ADD_CHANNEL 		= "254";
    public static final String COPY_FAILED_ERROR_MESSAGE = "256";
    public static final String TEMPLATE_PREVIEW_WINDOW = "TEMPLATE_PREVIEW_WINDOW";
    public static final String VGN_EXT_ERR_COPY_TWO_DIFF_VAP_SITES = "257"; 
    public static final String VGN_EXT_ERR_COPY_TWO_DIFF_DS_TYPES = "258"; 
    public static final String VGN_EXT_ERR_CHANNEL_NOT_ENABLED_FOR_PRESENTATION = "259"; 
    public static final String VGN_EXT_ERR_DEFAULT_FORMAT_REQD_FOR_CLONING = "260"; 
    public static final String VGN_EXT_ERR_COPYING_OBJECT = "261"; 
    public static final String VGN_EXT_CRTS_REMOVE 		= "262";
    public static final String VGN_EXT_REMOVE_COMPONENT_CONFIRMATION = "263";
    public static final String VGN_EXT_ERR_REGION_DOES_NOT_EXIST 	= "264";
    public static final String VGN_EXT_CRTS_LINKED_ITEMS 			= "265";
    public static final String VGN_EXT_MY_PAGE 						= "266";
    public static final String VGN_EXT_ERR_COMPONENT_DOES_NOT_EXIST = "267";
    /**
     * The numbers jump from 267 to 271, and then to 281 through 283. No constant holds 268 to 270
     * or 272 to 280.
     */
    public static final String VGN_EXT_CRTS_CONFIGURE_REGION = "271";
    public static final String VGN_EXT_CONTENT_SELECT_COMPONENT_USE_CURRENT_CONTEXT = "281";    
    public static final String VGN_EXT_CONTENT_SELECT_COMPONENT_PAGE_PREVIEW_MSG = "282";  
    public static final String VGN_EXT_CONTENT_SELECT_COMPONENT_TEMPLATE_PREVIEW_MSG = "283"; 
    
    /**
     * "291" and "292" form their own pair, and "300" starts the next band. No constant holds 284
     * to 290 or 293 to 299.
     */
    public static final String VGN_EXT_ERROR_RETRIEVING_VAP_SITES = "291";
    public static final String VGN_EXT_ERROR_RETRIEVING_VAP_MENU_ITEMS = "292";
    public static final String CONTENT_ITEM_COMPONENT_UNEXPECTED_XML = "CONTENT_ITEM_COMPONENT_UNEXPECTED_XML"; 
    
	/**
	 * Every value from 300 to 315 is present, although "311" is declared between "306" and "307".
	 */
	public static final String VGN_EXT_DISPLAYVIEW_NOT_LOADED="300";
	public static final String VGN_EXT_DISPLAYVIEW_COMP_ASSOC_FOUND = "301";
	public static final String VGN_EXT_DISPLAYVIEW_PUBLISH_DELETE_ERROR = "302";
	public static final String VGN_EXT_REGIONLAYOUT_PUBLISH_DELETE_ERROR = "303";
	public static final String VGN_EXT_REGIONLAYOUT_COMP_ASSOC_FOUND = "304";
	public static final String VGN_EXT_REGION_NOT_LOADED="305";
	public static final String VGN_EXT_REGION_PUBLISH_DELETE_ERROR = "306";
	public static final String VGN_EXT_CONTENT_CPMPONENT_PUBLISH_DELETE_ERROR = "311";
	public static final String VGN_EXT_REGION_SHARE_DELETE_ERROR = "307";
	public static final String VGN_EXT_LAYOUT_EXIST = "308";
	public static final String VGN_EXT_REGIONLAYOUT_NOT_LOADED="309";
	public static final String VGN_EXT_REGION_SELECTED_REGION_REQUIRED="310";
	public static final String VGN_EXT_PAGE_LAYOUT_EXIST = "312";
	public static final String VGN_EXT_PAGELAYOUT_PUBLISH_DELETE_ERROR="313";
	public static final String VGN_EXT_CANNOT_DELETE_PAGELAYOUT = "314";
	public static final String VGN_EXT_PAGELAYOUT_NOT_LOADED="315";
	
	/**
	 * "135" is declared here, away from 131 to 134 further up, and completes that run.
	 */
	public static final String VGN_EXT_CONTENTINSTANCEPAGE_NOT_LOADED = "135";	

	/**
	 * "400" begins the run that 401 to 406 continue below. "123" on the next line fills the slot
	 * right after "122", which is declared earlier.
	 */
	public static final String VGN_EXT_LENGTH_VALIDATION_ERROR = "400";
	public static final String VGN_EXT_VALIDATION_OLDER_VERSION_COMPONENT_CREATE = "123";
	
	public static final String VGN_EXT_COPY_COUNT_OF = "401";
	public static final String VGN_EXT_COPY_OF = "402";
	
	public static final String VGN_EXT_CCT_CONTAINER_STATIC_FILE_FINDER_ERROR = "403";
	public static final String VGN_EXT_PAGE = "404";
	public static final String VGN_EXT_TEMPLATE = "405";
	/**
	 * The fourteen constants from here through VGN_EXT_DAYS each repeat their field name and take
	 * no number. Because of that, "406" on VGN_EXT_FS_ERR_CUST_ATTR_UNSRCH_TYPE follows on from
	 * "405" above.
	 */
	public static final String VGN_EXT_TURN_CACHE = "VGN_EXT_TURN_CACHE";
	public static final String VGN_EXT_SET_TIME = "VGN_EXT_SET_TIME";
    public static final String VGN_EXT_SERVE_STALE = "VGN_EXT_SERVE_STALE";
	public static final String VGN_EXT_OVERRIDE_WITH_TEMPLATE_SETTINGS = "VGN_EXT_OVERRIDE_WITH_TEMPLATE_SETTINGS";
	public static final String VGN_EXT_OVERRIDE_WITH_CHANNEL_FORMAT_SETTINGS = "VGN_EXT_OVERRIDE_WITH_CHANNEL_FORMAT_SETTINGS";
	public static final String VGN_EXT_OVERRIDE_WITH_CONTENTTYPE_FORMAT_SETTINGS = "VGN_EXT_OVERRIDE_WITH_CONTENTTYPE_FORMAT_SETTINGS";
	public static final String VGN_EXT_OVERRIDE_WITH_CUSTOM_COMPONENT_SETTINGS = "VGN_EXT_OVERRIDE_WITH_CUSTOM_COMPONENT_SETTINGS";
	public static final String VGN_EXT_NO = "VGN_EXT_NO";
	public static final String VGN_EXT_ON = "VGN_EXT_ON";
	public static final String VGN_EXT_OFF = "VGN_EXT_OFF";
	public static final String VGN_EXT_MINUTES = "VGN_EXT_MINUTES";
	public static final String VGN_EXT_SECONDS = "VGN_EXT_SECONDS";
	public static final String VGN_EXT_HOURS   = "VGN_EXT_HOURS";
	public static final String VGN_EXT_DAYS    = "VGN_EXT_DAYS";
	
	public static final String VGN_EXT_FS_ERR_CUST_ATTR_UNSRCH_TYPE = "406";
	
	/**
	 * 600 to 614 run unbroken. The first eleven fields, up to "610", carry TRACE in their names,
	 * and 611 to 614 carry other names.
	 */
	public static final String VGN_EXT_TRACE_ADD_FRAGMENT = "600";
	public static final String VGN_EXT_TRACE_INIT_REQUEST = "601";
	public static final String VGN_EXT_TRACE_USING_FRAGMENT = "602";
	public static final String VGN_EXT_TRACE_RENDER_MO = "603";
	public static final String VGN_EXT_TRACE_ADD_DEP_SET = "604";
	public static final String VGN_EXT_TRACE_SET_NOCACHE = "605";
	public static final String VGN_EXT_TRACE_SET_PAGE_TTL = "606";
	public static final String VGN_EXT_TRACE_SET_PAGE_STALE = "607";
	public static final String VGN_EXT_TRACE_ADD_PAGE_DEP = "608";
	public static final String VGN_EXT_TRACE_DEPENDENCY = "609";
	public static final String VGN_EXT_TRACE_SET_DEFAULT_TTL = "610";
	public static final String VGN_EXT_NOT_CACHEABLE_NO_TEMPLATE = "611";
	/**
	 * This field holds "612", while VGN_EXT_RU_NON_CACHEABLE_COMPONENT above holds its own name.
	 * The two are distinct strings, so a test against one never matches the other.
	 */
	public static final String VGN_EXT_NOT_CACHEABLE_COMPONENT = "612";
	public static final String VGN_EXT_NOT_CACHEABLE_REQUEST_SET_NOCACHE = "613";
	public static final String VGN_EXT_MISSING_DEPENDENCIES  = "614";
	
	/**
	 * These four values repeat their field names exactly. Like the other name-valued keys, they
	 * sit outside the numeric bands and are compared by their full text.
	 */
	public static final String VGN_EXT_RULESMGR_ERR_CONFIG_LISTENER = "VGN_EXT_RULESMGR_ERR_CONFIG_LISTENER";
	public static final String VGN_EXT_RULESMGR_ERR_LOADING = "VGN_EXT_RULESMGR_ERR_LOADING";
	public static final String VGN_EXT_RULES_ERR_PARENT_CHAN = "VGN_EXT_RULES_ERR_PARENT_CHAN";
	public static final String VGN_EXT_RULES_WARN_DUPLICATE_RULESET = "VGN_EXT_RULES_WARN_DUPLICATE_RULESET";
	
	/**
	 * 701 through 752 form the last and longest numeric run, declared in order with none missing.
	 * No constant holds "700".
	 */
	public static final String VGN_EXT_ERR_INSTANTIATING_INVALIDATOR = "701";
	public static final String VGN_EXT_ERR_PROCESS_INVALIDATIONS = "702";
	public static final String VGN_EXT_ERR_EXPIRE_OBJ_CACHE = "703";
	public static final String VGN_EXT_ERR_QUERY_SET_LEVEL_INVALIDATIONS = "704";
	public static final String VGN_EXT_ERR_INVALIDATING_HPD_PAGE = "705";
	public static final String VGN_EXT_ERR_ON_OBJECT_INVALID_FAIL = "706";
	public static final String VGN_EXT_ERR_ON_FRAGMENT_INVALID_FAIL = "707";
	public static final String VGN_EXT_ERR_MISSING_HPD_PROPS = "708";
	public static final String VGN_EXT_ERR_PG_DOWN = "709";
	public static final String VGN_EXT_ERR_LOADING_CACHE_WORKER_STATUS = "710"; 
	public static final String VGN_EXT_ERR_STORING_CACHE_WORKER_STATUS = "711"; 
	public static final String VGN_EXT_ERR_OBJECT_CACHE_CLEARANCE = "712"; 
	public static final String VGN_EXT_ERR_FRAGMENT_CACHE_CLEARANCE = "713"; 
	public static final String VGN_EXT_NO_URL_PATH_PREFIX_RESOURCE = "714"; 
	public static final String VGN_EXT_ENCODE_FAILED = "715"; 
	public static final String VGN_EXT_PRIMRY_REQ_OBJ_NULL = "716";
	public static final String VGN_EXT_COMPONENT_INVALID = "717"; 
    /**
     * "718" continues the run, while VGN_EXT_VALIDATION_OLDER_VERSION_COMPONENT_CREATE, the
     * similarly named field declared earlier, holds "123". A test against one of these values will
     * not match the other.
     */
    public static final String VGN_EXT_VALIDATION_OLDER_VERSION_COMPONENT_OVERWRITE = "718"; 
	public static final String VGN_EXT_THEME_DELETE_ERROR="719";
	public static final String VGN_EXT_THEME_PUBLISH_DELETE_ERROR = "720";
	public static final String VGN_EXT_NO_THEME_URL_PATH_PREFIX_RESOURCE = "721";
	public static final String VGN_EXT_STATICFILE_DELETE_ERROR = "722"; 
	public static final String VGN_EXT_SCRIPT_REQUIRED = "723"; 
	public static final String VGN_EXT_SCRIPTTYPE_REQUIRED = "724";
	public static final String VGN_EXT_SCRIPT_RETRIEVE_EXCEPTION = "725";
	public static final String VGN_EXT_INCORRECT_JSP_SCRIPT_FILE = "726";
	public static final String VGN_EXT_INCORRECT_XSL_SCRIPT_FILE = "727";
	public static final String VGN_EXT_INTERNAL_JSP_SCRIPT_NOTALLOWED = "728";
	public static final String VGN_EXT_ERROR_RETRIEVING_STATICFILE_BY_FRIENDLYID = "729";
    public static final String VGN_EXT_UNSUPPORTED_SCRIPT_TYPE  = "730";
	public static final String VGN_EXT_TEMPLATE_REGION_NAME_CONFLICT  = "731";
    public static final String VGN_EXT_PAGE_OR_TEMPLATE_IN_REGION  = "732";
    public static final String REGION_ENCOUNTERED_ERROR = "733";
	public static final String VGN_EXT_TEMPLATE_URI_NULL_ERROR = "734";
	public static final String VGN_EXT_CI_PUBLISHED_ERROR_MSG = "735";
	public static final String VGN_EXT_PATH_OR_SCRIPT_REQUIRED = "736";	
	public static final String VGN_EXT_DISPLAY_VIEW_EXISTS = "737"; 
	public static final String VGN_EXT_THEME_EXISTS = "738"; 
	public static final String VGN_EXT_THEME_FRIENDLYID_VALIDATION_STR = "739";
	public static final String VGN_EXT_TTL_TOO_LARGE = "740";
	public static final String VGN_EXT_TTL_INVALID = "741";
	public static final String VGN_EXT_INVALID_DISASSOCIATION_OF_TEMPLATE_FROM_PAGE = "742";
	public static final String VGN_EXT_DISPLAYVIEW_COMP_ASSOC_FOUND_STATUS = "743";
	public static final String VGN_EXT_PAGEFEATURE_NOT_LOADED = "744";
	public static final String VGN_EXT_WEBQUERY_NOT_LOADED = "745";
	public static final String VGN_EXT_SAVED_FEATURE_ERROR = "746";
	/**
	 * 747 to 750 are four separate strings. Nothing in this class maps one of them to another, so
	 * code that must recognise all four compares against each constant in turn.
	 */
	public static final String VGN_EXT_TEMPLATE_TYPE_EXTERNAL = "747";   
	public static final String VGN_EXT_TEMPLATE_TYPE_JSP = "748";  
	public static final String VGN_EXT_TEMPLATE_TYPE_VAP = "749";  
	public static final String VGN_EXT_TEMPLATE_TYPE_MANAGED = "750";
	/**
	 * "751" and "752" end the numeric runs in this class. A constant appended after them could
	 * take "753" or any number left unused in the gaps above. "1000" is already taken.
	 */
	public static final String VGN_EXT_TASK_EXCEEDED_MAX_WAIT_TIME ="751";
	public static final String VGN_EXT_WORKER_TASK_STATUS ="752";
}
