/*
 * Gathers the constants of the deployment messaging layer: message property keys, body entry
 * names, deployment policies, operation names, asset type lists, messaging client identifiers and
 * names for a deployment test hook. Every field is static and final, and most are literals.
 * SYSTEM_TOPIC and DEPLOYABLE_TYPES are built from CMSProduct and CMSConstants when the class is
 * initialized. An exception there therefore fails class initialization, and every later use of
 * DeployConst fails with it.
 */
package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.config.component.CMSProduct;

public class DeployConst
{

    public static final String DEFAULT_DEPLOYMENT_GROUP_NAME = "Default Deployment";

    /**
     * Computed once, at class initialization, from the system topic's lookup name. A later change
     * to the product's system topic is not seen by this field.
     */
    public static final String SYSTEM_TOPIC = CMSProduct.getSystemTopic().getENCLookupName();

    // persistent delivery requested from the messaging system
    public static final int MSG_DELIVERY = 2;

    // intermediate priority on a 0-9 scale
    public static final int MSG_PRIORITY = 4;

    // 0 means messages never expire
    public static final long MSG_TIME_TO_LIVE = 0L;



    // Deployment Modes
    public static final String AUTO_DEPLOY_POLICY = "Automatic";
    public static final String EXPLICIT_DEPLOY_POLICY = "Explicit";
    public static final String REDEPLOY_POLICY = "Resync";

    public static final String GROUP_POLICY = "vgn_group_policy";
    public static final String ORDERED_GROUP_POLICY = "ordered";
    public static final String SORTED_GROUP_POLICY = "sorted";

    // Input Property identifiers
    public static final String STAGE_ID = "vgnStageId";
    public static final String STAGE_NAME = "vgnStageName";
    public static final String SITE_ID = "vgnSiteId";
    public static final String SITE_NAME = "vgnSiteName";
    public static final String CDS_ID = "vgnCdsId";
    public static final String CDS_NAME = "vgnCdsName";
    /**
     * Unlike the lower-case keys around them, these two begin with a capital letter. They must be
     * written exactly as defined, because String.equals and map lookups are case-sensitive.
     */
    public static final String EP_ID = "VgnEpId";
    public static final String EP_NAME = "VgnEpName";


    // Deployment Specific Properties
    public static final String ASSET_TYPE = "vgnContentType";
    /**
     * Every key from here down to JOB_REQUESTOR shares the prefix of the input property
     * identifiers. None of them can therefore equal the short control names or the dotted body
     * names further down.
     */
    public static final String ASSET_ID = "vgnContentId";
    public static final String ASSET_ORDER = "vgnContentItemOrder";
    public static final String ASSET_SNAPSHOT_ID = "vgnContentSnapId";
    public static final String ASSET_DEPLOYMENT_TYPE_NAME = "vgnContentDeploymentTypeName";
    public static final String ASSET_DEPLOYMENT_TYPE_ID = "vgnContentDeploymentTypeId";
    public static final String GROUP_ID = "vgnGroupId";
    public static final String RESYNC_ID = "vgnResyncId";
    public static final String DEPLOYMENT_POLICY = "vgnDeploymentPolicy";
    public static final String DEPLOY_OPERATION = "vgnDeploymentOperation";
    public static final String SYSTEM_OPERATION = "vgnSystemOperation";
    public static final String END_POINT_ID = "vgnEndpointId";
    public static final String CONTROL_MESSAGE_TYPE = "vgnDeploymentControlType";
    public static final String AUTODEPLOY_WITH_JOB_BOUNDRIES = "vgnAutoDeployJob";
    public static final String SKIP_ITEM = "vgnSkipItemId";
    public static final String CONTENT_TRANSFER_OFFSET = "vgnContentTransferOffset";
    public static final String PUBLISH_DATE = "vgnPublishDate";
    public static final String JOB_NAME = "vgnJobName";
    public static final String JOB_REQUESTOR = "vgnJobRequestor";
    /**
     * These control names are camel-case, so resyncStart never equals RESYNC_START_OPERATION,
     * which is written resync_start.
     */
    public static final String CONTROL_RESYNC_START = "resyncStart";
    public static final String CONTROL_RESYNC_END = "resyncEnd";
    public static final String CONTROL_GROUP_START = "groupStart";
    public static final String CONTROL_GROUP_END = "groupEnd";
    public static final String CONTENT_ITEM_TOTAL_COUNT = "vgnContentItemTotalCount";
    public static final String CONTENT_ITEM_INDEX = "vgnContentItemIndex";
    /**
     * These four end in an underscore, so appended text stays apart from the key. For example,
     * CONTENT_ITEM_TYPE_INDEX followed by Record ends in Index_Record.
     */
    public static final String CONTENT_ITEM_TYPE_COUNT = "vgnContentItemTypeCount_";
    public static final String CONTENT_ITEM_DEPLOYMENT_TYPE_COUNT = "vgnContentItemDeploymentTypeCount_";
    public static final String CONTENT_ITEM_TYPE_INDEX = "vgnContentItemTypeIndex_";
    public static final String CONTENT_ITEM_DEPLOYMENT_TYPE_INDEX = "vgnContentItemDeploymentTypeIndex_";
    /**
     * Three underscores, which differ from the single underscore ending the four preceding keys.
     */
    public static final String DEPTYPE_SEP = "___";
    public static final String TOTAL_POPULATION = "totalPopulation";
    /**
     * These dotted names use a style that no property key above uses, so a body name and a
     * property key never compare equal.
     */
    public static final String BODY_CONTENT_ITEM_ID = "vgn.deployment.body.contentItemId";
    public static final String BODY_NEW_BUNDLE = "vgn.deployment.body.newbundle";
    public static final String BODY_OLD_BUNDLE = "vgn.deployment.body.oldbundle";
    public static final String BODY_CONTENT = "vgn.deployment.body.content";
    public static final String BODY_XFER_CONTENT_FLAG = "vgn.deployment.body.transferContentFlag";
    public static final String BODY_SNAPSHOT_USED_FLAG = "vgn.deployment.body.snapshotUsedFlag";
    public static final String BODY_RECORD_SOURCE_SCHEMA = "vgn.deployment.body.recordsource.schema";
    public static final String BODY_RECORD_SOURCE_ID = "vgn.deployment.body.recordsource.id";
    public static final String BODY_RECORD_SOURCE_NAME = "vgn.deployment.body.recordsource.name";

    /**
     * No name here equals a control or category operation name below. For instance,
     * category_create differs from create by its prefix.
     */
    public static final String CREATE_OPERATION = "create";
    public static final String UPDATE_OPERATION = "update";
    public static final String DELETE_OPERATION = "delete";

    // Control Operations
    public static final String RESYNC_OPERATION = "resync";
    public static final String RESYNC_START_OPERATION = "resync_start";
    public static final String RESYNC_END_OPERATION = "resync_end";
    public static final String DISASSOCIATE_DEPLOYMENT_GROUP_OPERATION =
            "disassociate_deployment_group";
    public static final String REMOVE_ASSETTYPE_OPERATION = "remove_assettype";
    public static final String ADD_DEPLOYMENT_TYPE_OPERATION = "add_deployment_type";
    public static final String REMOVE_DEPLOYMENT_TYPE_OPERATION = "remove_deployment_type";
    public static final String RESUME_END_POINT = "resume_end_point";
    public static final String CATEGORY_OPERATION = "category_operation";

    // Category Operations
    public static final String CATEGORY_RESYNC = "category_resync";
    public static final String CATEGORY_CREATE = "category_create";
    public static final String CATEGORY_DELETE = "category_delete";
    public static final String CATEGORY_SET_PARENT = "category_set_parent";
    public static final String CATEGORY_SET_NAME = "category_set_name";

    /**
     * These category attribute names lack the prefix shared by the property keys above.
     */
    public static final String CATEGORY_PARENT = "category_parent";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_PATH = "category_path";

    /**
     * Declaration order fixes the indexes: 0 is Automatic, 1 is Explicit and 2 is Resync.
     */
    public static final String[] DEPLOY_MODES = {AUTO_DEPLOY_POLICY,
                                                 EXPLICIT_DEPLOY_POLICY,
                                                 REDEPLOY_POLICY};

    /**
     * The first three entries line up by index with DEPLOYABLE_TYPES; index 1 is the Record type
     * in both. The fourth, ending in WfDefinition, has no counterpart there, so ASSET_TYPES has
     * length 4 and DEPLOYABLE_TYPES has length 3.
     */
    public static final String[] ASSET_TYPES = {"vignette.ejb.cms.StaticFile",
                                                "vignette.ejb.cms.Record",
                                                "vignette.ejb.cms.Taxonomy",
                                                "vignette.ejb.cms.WfDefinition"};

    /**
     * Built from CMSConstants at class initialization, in the order static file, record, taxonomy.
     */
    public static final CMSObjectType[] DEPLOYABLE_TYPES = {CMSConstants.StaticFile.TYPE,
                                                            CMSConstants.Record.TYPE,
                                                            CMSConstants.Taxonomy.TYPE};

    /**
     * JMS allows a client identifier on only one connection at a time. Keeping these three values
     * distinct lets connections that use different ones be open together.
     */
    public static final String DA_SYSTEM_JMS_CLIENT_ID = "system";
    public static final String DA_DEPLOYMENT_JMS_CLIENT_ID = "deployment";
    public static final String DA_RESYNC_JMS_CLIENT_ID = "resync";

    /**
     * A test content type name followed by five attribute names, none of which equals a deployment
     * key defined above.
     */
    public static final String DEP_TEST_CT_TYPE_NAME = "TrojanHorse";
    public static final String DEP_TEST_TARGET_EP_ATTR_NAME = "targetEpName";
    public static final String DEP_TEST_TARGET_OP_ATTR_NAME = "targetOpName";
    public static final String DEP_TEST_DELAY_ATTR_NAME = "delayValue";
    public static final String DEP_TEST_ERROR_ATTR_NAME = "errorValue";
    public static final String DEP_TEST_EXPIRE_ATTR_NAME = "expireValue";

    /**
     * These two values, like the three below, are distinct lower-case words, so a single equals
     * check tells any two of them apart.
     */
    public static final String DEP_TEST_COMMIT_OP = "commit";
    public static final String DEP_TEST_ABORT_OP = "abort";

    public static final String DEP_TEST_SUSPEND_VAL = "suspend";
    public static final String DEP_TEST_STUCK_VAL = "stuck";
    public static final String DEP_TEST_THROW_VAL = "throw";
}
