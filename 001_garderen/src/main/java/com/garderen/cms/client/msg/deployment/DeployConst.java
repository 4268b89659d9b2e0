package com.garderen.cms.client.msg.deployment;

import javax.jms.DeliveryMode;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.config.component.CMSProduct;

/**
 * Holds deployment constants: JMS message property names, body keys, operation values and test
 * settings.
 */
public class DeployConst {
	
	//*************************************
	// Standard JMS Send Options 
	//*************************************
	public static final String DEFAULT_DEPLOYMENT_GROUP_NAME = "Default Deployment";
	
	/**
	 * Computed during class initialisation and not a compile-time constant. If the lookup throws,
	 * DeployConst fails to initialise and every later use of the class fails too. The other String
	 * constants here are inlined into classes that use them, so changing one needs those classes
	 * recompiled.
	 */
	public static final String SYSTEM_TOPIC = 
			CMSProduct.getSystemTopic().getENCLookupName();
	/**
	 * Persistent delivery asks the JMS provider to keep messages across a provider restart.
	 */
	public static final int MSG_DELIVERY = DeliveryMode.PERSISTENT; 
	/**
	 * 4 is the JMS default priority on the 0 to 9 scale.
	 */
	public static final int MSG_PRIORITY = 4;
	/**
	 * In JMS, zero means the message never expires.
	 */
	public static final long MSG_TIME_TO_LIVE = 0;
	
	//*************************************
	// Deployment Modes
	//*************************************
	public static final String AUTO_DEPLOY_POLICY = "Automatic";
	public static final String EXPLICIT_DEPLOY_POLICY = "Explicit";
	public static final String REDEPLOY_POLICY = "Resync";
	/**
	 * The three accepted values of the DEPLOYMENT_POLICY property.
	 */
	public static final String[] DEPLOY_MODES = 
	{
		AUTO_DEPLOY_POLICY,
		EXPLICIT_DEPLOY_POLICY,
		REDEPLOY_POLICY
	};
	
	//*************************************
	// Explicit Group Policies
	//*************************************
	public static final String GROUP_POLICY = "vgn_group_policy";
	/**
	 * Values for the GROUP_POLICY setting.
	 */
	public static final String ORDERED_GROUP_POLICY = "ordered";
	public static final String SORTED_GROUP_POLICY = "sorted";
	
	//**************************************************************
	// Message Property Names/Values:
	//
	// Key Names:
	// ==========
	//
	// Deployment Operations:
	// 		This is the actual operation that is to be performed on the 
	// 		target endpoint.
	//
	// System Operations:
	//		EP_ID 	   - target endpoint id
	//		EP_NAME	   - target endpoint name
	//		CDS_ID		  - target cds id, 
	// 		CDS_NAME	  - target cds name
	// 		SITE_ID    - site id
	// 		SITE_NAME  - site name
	//		STAGE_ID   - stage id
	//		STAGE_NAME - stage name
	//
	// Predefined Groups:				     
	//		GROUP_ID 		   - explicit deployment group
	//		RESYNC_ID 		   - redeployment (resync) group
	
	//
	// Key Values:
	// ================
	//
	// Deployment Policy:
	//		 AUTO_DEPLOY_POLICY = 		Automatic
	//		 EXPLICIT_DEPLOY_POLICY = 	Explicit
	//		 REDEPLOY_POLICY =			Resync 
	//
	// DEPLOY_OPERATION:
	// 		CREATE_OPERATION = "create"
	//		UPDATE_OPERATION = "update"
	// 		DELETE_OPERATION = "delete"
	// 		SKIP_OPERATION = "skip"
	//		DISASSOCIATE_DEPLOYMENT_GROUP_OPERATION = "disassociate_deployment_group"
	//
	// SYSTEM_OPERATION:
	//      RESYNC_OPERATION = "resync"
	//		RESYNC_START_OPERATION = "resync_start"
	//
	//**************************************************************
	
	public static final String STAGE_ID						= "vgnStageId";
	/**
	 * JMS property names are case-sensitive and matched exactly. EP_ID and EP_NAME begin with
	 * "Vgn", unlike the lowercase "vgn" of the others.
	 */
	public static final String STAGE_NAME					= "vgnStageName";
	public static final String SITE_ID						= "vgnSiteId";
	public static final String SITE_NAME					= "vgnSiteName";
	public static final String CDS_ID						= "vgnCdsId";
	public static final String CDS_NAME						= "vgnCdsName";
	public static final String EP_ID						= "VgnEpId";
	public static final String EP_NAME						= "VgnEpName";
	public static final String ASSET_TYPE				    = "vgnContentType";
	public static final String ASSET_ID					    = "vgnContentId";
	public static final String ASSET_ORDER				    = "vgnContentItemOrder";
	public static final String ASSET_SNAPSHOT_ID	        = "vgnContentSnapId";
	public static final String ASSET_DEPLOYMENT_TYPE_NAME	= "vgnContentDeploymentTypeName";
	public static final String ASSET_DEPLOYMENT_TYPE_ID	    = "vgnContentDeploymentTypeId";
	public static final String GROUP_ID					    = "vgnGroupId";
	public static final String RESYNC_ID					= "vgnResyncId";
	public static final String DEPLOYMENT_POLICY		    = "vgnDeploymentPolicy";
	public static final String DEPLOY_OPERATION			    = "vgnDeploymentOperation";
	public static final String SYSTEM_OPERATION			    = "vgnSystemOperation";
	/**
	 * A separate key from EP_ID ("VgnEpId"); the two are not interchangeable.
	 */
	public static final String END_POINT_ID                 = "vgnEndpointId";
	public static final String CONTROL_MESSAGE_TYPE         = "vgnDeploymentControlType";
	public static final String AUTODEPLOY_WITH_JOB_BOUNDRIES = "vgnAutoDeployJob";

	public static final String SKIP_ITEM					= "vgnSkipItemId";
	
	public static final String CONTENT_TRANSFER_OFFSET      = "vgnContentTransferOffset";
	
	public static final String PUBLISH_DATE				    = "vgnPublishDate";
	public static final String JOB_NAME						= "vgnJobName";
	public static final String JOB_REQUESTOR			    = "vgnJobRequestor";
	
	/**
	 * These are property values, not names, so they carry no "vgn" prefix.
	 */
	public static final String CONTROL_RESYNC_START         = "resyncStart";
	public static final String CONTROL_RESYNC_END           = "resyncEnd";
	public static final String CONTROL_GROUP_START          = "groupStart";
	public static final String CONTROL_GROUP_END            = "groupEnd";

	public static final String CONTENT_ITEM_TOTAL_COUNT     = "vgnContentItemTotalCount";
	public static final String CONTENT_ITEM_INDEX           = "vgnContentItemIndex";
	/**
	 * These four names end in an underscore and are prefixes, not complete property names.
	 */
	public static final String CONTENT_ITEM_TYPE_COUNT	    = "vgnContentItemTypeCount_";
	public static final String CONTENT_ITEM_DEPLOYMENT_TYPE_COUNT = "vgnContentItemDeploymentTypeCount_";
	public static final String CONTENT_ITEM_TYPE_INDEX	    = "vgnContentItemTypeIndex_";
	public static final String CONTENT_ITEM_DEPLOYMENT_TYPE_INDEX = "vgnContentItemDeploymentTypeIndex_";
	
	/**
	 * Three underscores.
	 */
	public static final String DEPTYPE_SEP                  = "___";
	public static final String TOTAL_POPULATION             = "totalPopulation";

	//**************************************************************
	// Body/payload constants
	//
	// Constants, in this case, are prefixed by "vgn.deployment.body" to avoid
	// collisions with the "vgn" prefix used for message properties.
	//
	//**************************************************************
	
    /**
     * ContentItemId
     */
    public static final String BODY_CONTENT_ITEM_ID = "vgn.deployment.body.contentItemId";
    
    /**
     * New Bundle.
     */
    public static final String BODY_NEW_BUNDLE = "vgn.deployment.body.newbundle";
        
    /**
     * Old Bundle.
     */
    public static final String BODY_OLD_BUNDLE = "vgn.deployment.body.oldbundle";
    
    /**
     * Actual content.
     */
    public static final String BODY_CONTENT = "vgn.deployment.body.content";
    
    /**
     * Flag for transferring the content separately from the deployment message body.
     */
    public static final String BODY_XFER_CONTENT_FLAG = "vgn.deployment.body.transferContentFlag";

    /**
     * Flag for snapshot use.
     */
    public static final String BODY_SNAPSHOT_USED_FLAG = "vgn.deployment.body.snapshotUsedFlag";

	/**
	 * Schema of the source record.
	 */
	public static final String BODY_RECORD_SOURCE_SCHEMA = "vgn.deployment.body.recordsource.schema";
	
	/**
	 * ID of the source record.
	 */
	public static final String BODY_RECORD_SOURCE_ID = "vgn.deployment.body.recordsource.id";
	
	/**
	 * Name of the source record.
	 */
	public static final String BODY_RECORD_SOURCE_NAME = "vgn.deployment.body.recordsource.name";
    
	//**************************************************************
	//  Constants for Application Server Msgs
	//**************************************************************

    public static final String CREATE_OPERATION =  "create";
    /**
     * "create", "update" and "delete" must stay equal to the Operation enum strings below, or
     * fromString stops recognising them. Any other operation, such as "skip", maps to UNDEFINED.
     */
    public static final String UPDATE_OPERATION =  "update";
    public static final String DELETE_OPERATION =  "delete";
    public static final String SKIP_OPERATION =  "skip";
    public static final String RESYNC_OPERATION =  "resync";
    public static final String RESYNC_START_OPERATION = "resync_start";	
    public static final String RESYNC_END_OPERATION = "resync_end";	
    public static final String DISASSOCIATE_DEPLOYMENT_GROUP_OPERATION =  "disassociate_deployment_group";	
    public static final String REMOVE_ASSETTYPE_OPERATION =  "remove_assettype";
    public static final String ADD_DEPLOYMENT_TYPE_OPERATION =  "add_deployment_type";
    public static final String REMOVE_DEPLOYMENT_TYPE_OPERATION =  "remove_deployment_type";
    public static final String RESUME_END_POINT                       = "resume_end_point";
    public static final String CATEGORY_OPERATION = "category_operation";
    public static final String CATEGORY_RESYNC = "category_resync";
    public static final String CATEGORY_CREATE = "category_create";
    public static final String CATEGORY_DELETE = "category_delete";
    public static final String CATEGORY_SET_PARENT = "category_set_parent";
    public static final String CATEGORY_SET_NAME = "category_set_name";
    public static final String CATEGORY_PARENT = "category_parent";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_PATH = "category_path";

	/**
	 * Not parallel to DEPLOYABLE_TYPES: this array has four entries, including WfDefinition, while
	 * that one has three.
	 */
	public static final String[] ASSET_TYPES = 
    {
    	"vignette.ejb.cms.StaticFile",
    	"vignette.ejb.cms.Record",
    	"vignette.ejb.cms.Taxonomy",
    	"vignette.ejb.cms.WfDefinition"
    };
    
	public static final CMSObjectType[] DEPLOYABLE_TYPES = 
    {
    	CMSConstantsBase.StaticFile.TYPE,
    	CMSConstantsBase.Record.TYPE,
    	CMSConstantsBase.Taxonomy.TYPE
    };
    
    /**
     * Typed form of the three basic operations. UNDEFINED stands for any string that matches none
     * of them.
     */
    public enum Operation {
    	CREATE("create"), DELETE("delete"), UPDATE("update"), UNDEFINED("undefined");

        private final String value;

        /**
         * Matching is exact and case-sensitive, and a null or unknown value returns UNDEFINED,
         * never null. "Create" and "undefined" both give UNDEFINED.
         */
        public static Operation fromString(String value) { 
            for (Operation elementName : Operation.values())
            {
                if (elementName.value.equals(value)) {
                    return elementName;
                }
            }
            return UNDEFINED;
        }

        private Operation(String value) {
            this.value = value;
        }

        /**
         * Returns the lowercase wire value, not the constant name, so
         * Operation.valueOf(op.toString()) throws. Use fromString to convert back.
         */
        public String toString() {
            return value;
        }
    }

	//**************************************************************
	//  Identifiers for CMS Deployment/Message Service Admin Tool
	//  Programmatic clients identification 
	//**************************************************************
	
	/**
	 * Identifier of the System JMS Client on the Deployment Agent side.
	 */
	public static final String DA_SYSTEM_JMS_CLIENT_ID = "system";

	/**
	 * Identifier of the Deployment JMS Client on the Deployment Agent side.
	 */
	public static final String DA_DEPLOYMENT_JMS_CLIENT_ID = "deployment";

	/**
	 * Identifier of the ReSync JMS Client on the Deployment Agent side.
	 */
	public static final String DA_RESYNC_JMS_CLIENT_ID = "resync";

	
	//**************************************************************
	//  Constants used to set deployment test behavior.
	//**************************************************************

	/**
	 * Name of the content type that can be sent to the deployment endpoint to
	 * have it make an action whose behavior can be controlled via its attributes.
	 * See the *_ATTR_NAME constants below.
	 */
	public final static String DEP_TEST_CT_TYPE_NAME = "TrojanHorse";
	
	//content type attribute names for setting test behavior
	/**
	 * Trojan Horse attribute name which is the name of the target endpoint to execute
	 * the deployment test action.
	 */
	public final static String DEP_TEST_TARGET_EP_ATTR_NAME = "targetEpName";

	/**
	 * Trojan Horse attribute name which is the name of the system operation to be
	 * performed by the target endpoint.
	 */
	public final static String DEP_TEST_TARGET_OP_ATTR_NAME = "targetOpName";

	/**
	 * Trojan Horse attribute name which controls the amount of delay (in seconds) that
	 * a SUSPEND will perform.
	 */
	public final static String DEP_TEST_DELAY_ATTR_NAME = "delayValue";
	
	/**
	 * Trojan Horse attribute name which controls the type of error that should be applied
	 * to the specified target endpoint/operation/... 
	 */
	public final static String DEP_TEST_ERROR_ATTR_NAME = "errorValue";

	/**
	 * Trojan Horse attribute name which controls the time (in seconds) before the Trojan
	 * horse makes a system command expire.
	 */
	public final static String DEP_TEST_EXPIRE_ATTR_NAME = "expireValue";

	// These constants represent values used by the deployment test for setting content type attributes
	public final static String DEP_TEST_COMMIT_OP = "commit";
	/**
	 * Values for the test target operation, delay and error attributes described above.
	 */
	public final static String DEP_TEST_ABORT_OP = "abort";
	public final static String DEP_TEST_SUSPEND_VAL = "suspend";
	public final static String DEP_TEST_STUCK_VAL = "stuck";
	public static final String DEP_TEST_THROW_VAL = "throw";
}
