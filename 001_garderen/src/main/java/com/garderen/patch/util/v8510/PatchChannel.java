package com.garderen.patch.util.v8510;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.Status;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * 
 * This is a patch utility class to update the Channel by enabling channel
 * targeting and adding new schema or record source.
 * 
 */
public class PatchChannel {
    // create a logger instance for this specific context
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(PatchChannel.class);

    /**
     * Enables channel targeting by setting the target attribute to true and
     * adding the channel targeting rule virtual attribute to the channel object
     * type.
     * 
     * Channel targeting is enabled in the following sequence:
     * 
     * 1. check if the object type's targetable property is already set to true,
     * if not, set it to true
     * 
     * 2. check if the object type data already have a targeting rule virtual
     * attribute, if not, generate a new one
     * 
     * 3. set the new attribute's ordering to max(all attributes) + 1
     * 
     * 4. commit the object type
     * 
     * set the channel record source change pending to NONE
     * 
     * @return Status.SUCCESSFUL
     * @throws ConfigException
     */
    public static Status enableChannelTargeting() throws VgnLoggedException {
        // The channel object type is fetched by its fixed id string as a managed object, because
        // it is changed and committed below.
        ObjectType channelOT = (ObjectType) AsObjectType.asObjectTypeRef(
                "CHANNEL00000000000000000000000000000TYPE").retrieveManagedObject();
        ObjectTypeData otd = channelOT.getData();

        // set the target boolean
        if (otd.getTargetable()) {
            // When the type is already targetable it is left untouched, but the change-pending
            // reset below still runs, so a rerun can still clear it.
            logger
                    .info("Skipping enabling channel targeting as the channel is already enabled for targeting.");
        } else {
            otd.setTargetable(true);
            // Allowed here because this path may add an attribute definition to the type before
            // the commit.
            channelOT.setStructuralChangesAllowed(true);

            // check if the channel OT already has the TARGETING_RULE virtual
            // attribute
            boolean hasTRVA = false;
            AttributeDefinitionData[] virtualAttributeDefinitionDatas = otd
                    .getAllAttributeDefinitions(new AttributeType[] { AttributeType.VIRTUAL });
            // Only virtual attributes are scanned; a null array is treated as "no targeting rule
            // present".
            if (virtualAttributeDefinitionDatas != null) {
                for (AttributeDefinitionData va : virtualAttributeDefinitionDatas) {
                    // The match is by XML name, so an existing attribute with that name is kept
                    // rather than duplicated.
                    if (VirtualAttributes.TargetingRule.getXmlName().equals(
                            va.getName())) {
                        hasTRVA = true;
                        break;
                    }
                }
            }

            if (hasTRVA) {
                logger
                        .debug("Channel OT already has targeting rule virtual attribute.");
            } else {
                // get the top relation
                RelationData topRelation = otd.getTopRelation(true);
                // Without a top relation the new attribute has nowhere to go; the exception is
                // thrown before commit, so the targetable flag set above is not persisted.
                if (topRelation == null) {
                    MsgObject msgObject = new StringMsgObject(
                            "Unable to get the top relation for the Channel object type.");
                    throw new ConfigException(msgObject);
                }

                // create the new targeting rule virtual attribute
                AttributeDefinitionData trVA = VirtualAttributes.TargetingRule
                        .newDefinition();

                // find the max ordering for all existing attributes
                AttributeDefinitionData[] attrDefinitions = otd
                        .getClientAttributeDefinitions();
                // Ordering starts at 0, so with no client attributes the new one gets 1; with
                // orderings 3, 7 and 5 it gets 8.
                int maxOrder = 0;
                if (attrDefinitions != null) {
                    for (AttributeDefinitionData attrDef : attrDefinitions) {
                        if (attrDef.getOrdering() > maxOrder) {
                            maxOrder = attrDef.getOrdering();
                        }
                    }
                }

                // A new id keeps the added definition distinct from every existing one.
                trVA.setId(AppObjectId.generateNew());
                maxOrder++;
                trVA.setOrdering(maxOrder);
                topRelation.addAttributeDefinition(trVA);
            }

            // at this point the channel definition bundle would have changed,
            // so we need to commit this change
            channelOT.setResetStatusAfterCommit(false);
            // One commit persists both the targetable flag and any added attribute.
            channelOT.commit();
        }

        // This block runs whether or not the type changed above, so it also clears a pending
        // change left by an earlier run.
        try {
            /*
             * since we changed the channel OT, the channel record source's
             * change pending would have been true
             */
            RecordSource recordSource = (RecordSource) ConfigUtil.getCMS()
                    .findObjectByName(channelOT.getData().getName(),
                            RecordSource.TYPE);
            // The record source is looked up under the channel object type's name; null means none
            // exists with that name.
            if (recordSource == null) {
                StringMsgObject msgObject = new StringMsgObject(
                        "Could not find the channel record source.");
                throw new ConfigException(msgObject);
            }

            // Only the change-pending field is requested in the bundle.
            RecordSourceBundleFlags rsBundleFlags = new RecordSourceBundleFlags();
            rsBundleFlags.setChangePending();
            RecordSourceBundle rsBundle = (RecordSourceBundle) recordSource
                    .getBundle(rsBundleFlags);
            RecordSourceChange rsChange = rsBundle.getChangePending();
            /*
             * if the change pending on the ct is not none, then we have to set
             * it to none now.
             */
            if (RecordSourceChange.NONE.equals(rsChange)) {
                logger
                        .debug("Channel OT is already in changePending NONE.");
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Channel OT changePending is " + rsChange);
                    logger.debug("Setting channel OT changePending to NONE.");
                }
                ObjectId rsObjId = recordSource.getId();
                // The pending change is overridden to NONE directly rather than applied.
                VcmSystem.overrideCTChangePending(rsObjId,
                        RecordSourceChange.NONE, false);
            }
        } catch (RemoteException e) {
            // Only the remote message is kept; the original exception is not attached as a cause.
            MsgObject msgObject = new StringMsgObject(e.getMessage());
            throw new ConfigException(msgObject);
        }

        return Status.SUCCESSFUL;
    }

    /**
     * Updates the channel's record source definition. If the db rs bundle
     * matches with the expected definition in the record source init file, then
     * skip this update. If the db rs bundle does not match with the expected
     * definition in the init file, then update the record source with the schema
     * from the init file.
     * 
     * @return Status.SKIPPED if channel definition is up-to-date
     *         Status.SUCCESSFUL if channel definition is updated with new rs 
     * @throws ConfigException
     */
    public static Status updateChannelRecordSource() throws VgnLoggedException {
        try {
            AsObjectType ot = AsObjectType.CHANNEL;

            // The same type string names both the record source and the resource file below, so
            // the two must match.
            RecordSource recordSource = (RecordSource) ConfigUtil.getCMS()
                    .findObjectByName(ot.toString(), RecordSource.TYPE);
            if (recordSource == null) {
                StringMsgObject msgObject = new StringMsgObject(
                        "Could not find the channel record source.");
                throw new ConfigException(msgObject);
            }

            // The definition is read relative to RecordSourceInit, e.g.
            // resources/recordSourceDefinitions/<type>.xml.
            String newSchema = InstallInit.getResourceBody(
                    RecordSourceInit.class, "resources/recordSourceDefinitions/"
                            + ot.toString() + ".xml");

            if (logger.isDebugEnabled()) {
                logger.debug("new channel recordsource: ");
                logger.debug(newSchema);
            }

            // Only the schema is requested from the stored bundle.
            RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
            flags.setSchema();
            RecordSourceBundle dbRsBundle = (RecordSourceBundle) recordSource
                    .getBundle(flags);
            String dbSchema = dbRsBundle.getSchema();
            
            if (logger.isDebugEnabled()) {
                logger.debug("db channel recordsource: " + dbSchema);
            }
            
            /*
             * if new record source is equal to existing schema, skip update.
             */
            if (StringUtil.equals(newSchema, dbSchema)) {
                // The comparison is on the full text, so any textual difference, even whitespace,
                // leads to an update.
                if (logger.isInfoEnabled()) {
                    logger.info("Channel is already updated with the new record source definition. Hence skipping.");
                }
                return Status.SKIPPED;
            }

            // A fresh bundle holding just the new schema and a change date is written, rather than
            // editing the one read back.
            RecordSourceBundle rsBundle = new RecordSourceBundle();
            rsBundle.setSchema(newSchema);

            /*
             * set the rs change date to the current time.
             */
            rsBundle.setChangeDate(new Date());

            recordSource.setBundle(rsBundle);
        } catch (RemoteException e) {
            MsgObject msgObject = new StringMsgObject(e.getMessage());
            throw new ConfigException(msgObject);
        }

        return Status.SUCCESSFUL;
    }
}
