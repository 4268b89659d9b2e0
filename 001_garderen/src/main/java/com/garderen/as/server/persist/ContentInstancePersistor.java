package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.channel.ServerLogicChannelMsg;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.snapshot.FieldBean;
import com.garderen.as.server.persist.snapshot.RowBean;
import com.garderen.as.server.persist.snapshot.SnapshotBean;
import com.garderen.as.server.persist.snapshot.TableBean;
import com.garderen.as.server.persist.snapshot.VCMSnapshotBlob;
import com.garderen.as.server.persist.xml.VCMSnapshotXMLTransformer;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.server.bm.RecordBm;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Overrides the commit, XML and removal hooks of ContentItemPersistor to add the content type's
 * user-data tables. Most work happens in private helpers that walk the relation tree depth-first.
 * Instances being attached or detached skip the user-row writes and validation that only apply to
 * rows this class owns.
 */
public class ContentInstancePersistor extends ContentItemPersistor
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstancePersistor.class);

    protected void validateForCommitPreAmendment(ManagedObject mo, boolean isNew)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Superclass checks run first, so the content-instance rules below only see objects that
        // already pass the general managed-object validation.
        super.validateForCommitPreAmendment(mo, isNew);

        ContentInstance ci = (ContentInstance) mo;

        // Approval is checked against the content type before anything else, so an instance can't
        // be approved under an unapproved type even when it is being attached.
        validateApprovalStatus(ci);

        // Only attach operations are checked here. If alreadyAttached finds an existing managed
        // object map for the instance's ref, the commit fails with a commit error. A failed lookup
        // counts as not attached, so the commit goes on.
        if (ci.isAttaching() && alreadyAttached(ci))
        {
            MsgObject msg = ServerPersistMsg.getMsgObject("31");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msg);
        }
    }

    protected void setIdentifiers(ManagedObject mo, boolean isNew)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Superclass identifiers are set before the user-data keys are filled in.
        super.setIdentifiers(mo, isNew);

        ContentInstance ci = (ContentInstance) mo;
        if (!ci.isAttaching())
        {
            checkAutomaticAttributes(ci);
            // Primary keys are bound only once, at creation. An update keeps the keys already
            // recorded on the managed object ref, and updateUserData checks against them.
            if (isNew)
            {
                setPrimaryKeys(ci);
            }
        }
    }

    protected void managePreCommitAmendments(ManagedObject mo, boolean isNew)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        ContentInstance ci = (ContentInstance) mo;
        // For attaching, the key and default-label columns are read back from the existing
        // customer row before the superclass amendments run. Those amendments can then use values
        // such as the name label, which the caller did not supply.
        if (ci.isAttaching())
        {
            populateDefaultLabelDataSourceAttributes(ci);
        }
        super.managePreCommitAmendments(mo, isNew);
    }

    protected void validateForCommitPostAmendment(ManagedObject mo, boolean isNew)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The superclass post-amendment checks run first. The user-data checks below then see the
        // final attribute values after all amendments.
        super.validateForCommitPostAmendment(mo, isNew);

        ContentInstance ci = (ContentInstance) mo;
        // Attaching instances point at rows that already exist, so their relation tree isn't
        // validated. Only instances whose rows this persistor writes are checked.
        if (!ci.isAttaching())
        {
            validateUserData(ci);
        }
    }

    protected void createObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        // The superclass data is created before the user rows.
        super.createObjectData(env, mo);

        ContentInstance ci = (ContentInstance) mo;
        // No user rows are inserted for attaching instances, because their customer rows already
        // exist.
        if (!ci.isAttaching())
        {
            // A non-null environ holds a connection of its own, which this method must close. A
            // null result means the inserts run on the caller's env connection.
            Environ userEnv = getUserDataEnviron(ci);
            try
            {
                createUserData(userEnv == null ? env : userEnv, ci);
            }
            finally
            {
                // Errors while closing the extra connection are ignored, so they can't hide an
                // exception thrown by createUserData.
                try
                {
                    if (userEnv != null)
                    {
                        userEnv.getConnection().close();
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    protected void updateObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        // Unlike createObjectData, this runs for attaching instances too. updateUserData returns
        // at once when no data-source attribute has changed.
        super.updateObjectData(env, mo);

        ContentInstance ci = (ContentInstance) mo;
        // Same connection ownership as in createObjectData: a separate environ is closed here, and
        // null means the update uses env.
        Environ userEnv = getUserDataEnviron(ci);
        try
        {
            updateUserData(userEnv == null ? env : userEnv, ci);
        }
        finally
        {
            // Close failures are swallowed, so any exception from updateUserData is the one that
            // reaches the caller.
            try
            {
                if (userEnv != null)
                {
                    userEnv.getConnection().close();
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Returns a fresh Environ on the connection named by the content type's data source label, but
     * only on the management stage and only when that label isn't "AppSvcs Resource". In every
     * other case it returns null, and callers fall back to their own environ. The caller owns the
     * returned connection and must close it.
     */
    private Environ getUserDataEnviron(ContentInstance ci) throws ApplicationException, SQLException
    {
        String dsName = ci.getObjectType().getData().getDataSourceLabel();
        if (ConfigUtil.isMgmtStage() && !("AppSvcs Resource".equals(dsName)))
        {
            Environ env = new Environ();
            try
            {
                env.initOther(ConfigUtil.getConnection(dsName));
            }
            catch (ConfigException e)
            {
                // ConfigException from the lookup of the named connection is converted through the
                // inherited throwConfigException helper.
                throwConfigException(e, this);
            }
            return env;
        }
        return null;
    }

    private boolean alreadyAttached(ContentInstance instance) throws ApplicationException
    {
        try
        {
            // The lookup takes an array of refs, so the single ref is wrapped. The final false
            // argument is passed through to getManagedObjectMapsByIds as it stands.
            ManagedObjectRef[] refs = new ManagedObjectRef[]{instance.getManagedObjectRef()};
            ManagedObjectMapData[] maps = getManagedObjectMapsByIds(refs, false);

            // The result is true only when a map came back for the first and only ref. A null
            // array, an empty array or a null first entry all mean not attached.
            return (maps != null && maps.length != 0 && maps[0] != null);
        }
        catch (ApplicationException ex)
        {
            // Swallow them...
            return false;
        }
    }

    private void validateUserData(ContentInstance ci) throws ApplicationException, ValidationException
    {
        // A null instance passes without checks.
        if (ci == null)
        {
            return;
        }

        // Virtual attributes sit on the instance itself and are checked first. The recursive
        // relation check then starts at the user-data top relation, paired with the type's top
        // relation definition.
        ObjectTypeData otd = ci.getObjectType().getData();
        validateVirtualAttributes(ci, otd);
        validateRelation(ci.getUserDataTopRelation(), otd.getTopRelation(), otd);
    }

    private void validateVirtualAttributes(ContentInstance ci, ObjectTypeData otd)
            throws ApplicationException, ValidationException
    {
        // Only VIRTUAL attribute definitions are checked here. USER attributes in relations are
        // checked by validateRelation.
        AttributeDefinitionData[] attrDefs = otd.getAllAttributeDefinitions(AttributeType.VIRTUAL);
        for (AttributeDefinitionData attrDef : attrDefs)
        {
            // A required attribute fails only when its value is null. Empty strings and other
            // empty values pass this check.
            if (attrDef.getRequired() && ci.getAttributeValue(attrDef.getName()) == null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("88", attrDef.getDisplayName()));
            }
        }
    }

    private void validateRelation(ContentRelationInstance relationInstance,
                                  RelationData relationData,
                                  ObjectTypeData otd)
            throws ApplicationException, ValidationException
    {
        // attrDefs come from the relation definition, while attributes come from the instance, so
        // the rules are driven by the type and not by what the instance happens to carry.
        AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition();
        AttributeData[] attributes = relationInstance.getAttributes();

        // A relation that isn't extensible-only must carry at least one attribute. An
        // extensible-only relation may be empty, because its values are kept as extensible
        // attributes.
        if (!relationData.isExtensibleOnly()
            && (attributes == null || attributes.length == 0))
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("23", relationData.getName());
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        for (AttributeDefinitionData attrDef : attrDefs)
        {
            // The key check comes before the required check. An attribute that is both a key and
            // required and has a null value reports the key message.
            if (attrDef.getKey() && relationInstance.getAttributeValue(attrDef.getName()) == null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("89", attrDef.getDisplayName()));
            }
            if (attrDef.getRequired() && relationInstance.getAttributeValue(attrDef.getName()) == null)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("88", attrDef.getDisplayName()));
            }
        }

        // Child relations are validated only after this relation's own attributes pass, so errors
        // surface top-down.
        validateSubRelations(relationInstance, relationData, otd);
    }

    private void validateSubRelations(ContentRelationInstance parentRelationInstance,
                                      RelationData parentRelationData,
                                      ObjectTypeData otd)
            throws ApplicationException, ValidationException
    {
        // Checks child relation instances against the child definitions of parentRelationData, in
        // two passes. The first pass enforces each defined child's minimum and maximum count. The
        // second rejects any child the instance carries that the type doesn't define, and recurses
        // into the allowed ones. Example with min 1 and max 3: no instances fails the minimum,
        // four fail the maximum, two pass.
        RelationData[] subRelationDatas = parentRelationData.getChildren();

        // First, loop thru the relation definition's children and check that the min and max are not violated
        Map<String, RelationData> subRelationDataMap = new HashMap<String, RelationData>(subRelationDatas.length);
        for (RelationData subRelationData : subRelationDatas)
        {
            String subRelationName = subRelationData.getName();
            // The map is filled during the first pass so the second pass can find each instance
            // child's definition by name.
            subRelationDataMap.put(subRelationName, subRelationData);

            int min = subRelationData.getMinimum();
            int max = subRelationData.getMaximum();

            // getRelations may return null for a child that has no instances. Null counts as zero
            // here.
            AttributedObject[] relationInstances = parentRelationInstance.getRelations(subRelationName);

            // Min
            if ((relationInstances == null && min > 0) ||
                (relationInstances != null && relationInstances.length < min))
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("128", subRelationName, Integer.valueOf(min)));
            }

            // Max
            if (max > 0 &&
                 relationInstances != null &&
                 relationInstances.length > max)
            {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("129", subRelationName, Integer.valueOf(max)));
            }
        }

        // Next, loop thru the instance's children and make sure they are allowed children
        String[] subRelationNames = parentRelationInstance.getRelationNames();
        for (String subRelationName : subRelationNames)
        {
            RelationData subRelationData = subRelationDataMap.get(subRelationName);
            if (subRelationData == null)
            {
                // If we don't have a matching relation in the ctype, throw validation
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                        ServerPersistMsg.getMsgObject("130", subRelationName, parentRelationData.getName(), otd.getDisplayName()));
            }

            AttributedObject[] relationInstances = parentRelationInstance.getRelations(subRelationName);
            if (relationInstances != null)
            {
                for (AttributedObject relationInstance : relationInstances)
                {
                    // Recursion validates each child instance against its own definition, so the
                    // checks reach every level of the tree. Each child is cast to
                    // ContentRelationInstance.
                    validateRelation((ContentRelationInstance) relationInstance, subRelationData, otd);
                }
            }
        }
    }

    protected void validateChannelAssociationsAdded(ContentItem ci, ChannelRef[] addedChannelRefs)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The superclass channel checks run before the site checks.
        super.validateChannelAssociationsAdded(ci, addedChannelRefs);

        try
        {
            // Each added channel must resolve to a site, and each such site must also host the
            // item's content type. Example: channels A on site S1 and B on S2, with the type
            // enabled only on S1, fails and names S2. The set removes duplicates, so a site shared
            // by several channels is checked once.
            HashSet<SiteRef> contentItemSites = new HashSet<SiteRef>(addedChannelRefs.length);

            List<ChannelRef> channelRefs = Arrays.asList(addedChannelRefs);
            // One DAO call resolves the sites for all added channels. A channel with no entry in
            // the result is treated as invalid.
            Map<ChannelRef, SiteRef> channelSitesMap = AsChannelDao.getSiteRefs(channelRefs);

            // Each channel must be valid.
            for (ChannelRef channelRef : channelRefs)
            {
                if (channelSitesMap.get(channelRef) == null)
                {
                    // The error names the channel by its display name, falling back to the channel
                    // id when the name is null or empty.
                    String channelName = AsChannelDao.getChannelName(channelRef);
                    if (channelName == null || channelName.length() == 0)
                    {
                        channelName = channelRef.getId();
                    }
                    MsgObject msg = ServerLogicChannelMsg.getMsgObject("49", channelName);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
                }
            }

            // By this point every added channel has resolved to a site, so the map's values cover
            // all of them.
            contentItemSites.addAll(channelSitesMap.values());

            // The parent content type must be valid on every content item site.
            HashSet<SiteRef> contentTypeSites = new HashSet<SiteRef>();
            // The content type ref is rebuilt from the item's object type ref id. The DAO then
            // lists every site the type is enabled on.
            SiteRef[] siteRefs = AsSiteDao.getSiteIdsByContentTypeId(new ContentTypeRef(ci.getObjectTypeRef().getId()));
            contentTypeSites.addAll(Arrays.asList(siteRefs));

            for (SiteRef contentItemSite : contentItemSites)
            {
                if (!contentTypeSites.contains(contentItemSite))
                {
                    // As with channels, the message uses the site name when there is one and the
                    // site id otherwise.
                    String siteName = AsSiteDao.getSiteNameFromSiteRef(contentItemSite);
                    if (siteName == null || siteName.length() == 0)
                    {
                        siteName = contentItemSite.getId();
                    }
                    MsgObject msg = ServerLogicChannelMsg.getMsgObject("7", ci.getObjectType().getData().getName(), siteName);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
                }
            }
        }
        catch (SQLException e)
        {
            // Read failures from either DAO are converted by the inherited helper that wraps
            // SQLExceptions raised while reading.
            throwSQLExceptionRead(e, this);
        }
    }

    private void validateApprovalStatus(ContentInstance ci)
            throws ApplicationException, ValidationException
    {
        // The rule only applies when this commit changes the approval status and the new status is
        // approved. Unchanged or unapproved statuses skip it.
        if (ci != null
            && ci.isApprovalStatusModified()
            && ci.getManagedObjectStatus().isApproved())
        {
            ContentType ct = (ContentType) ci.getObjectType();
            // A null content type skips the check. Approving an instance whose type isn't approved
            // fails, naming both the instance and the type.
            if (ct != null
                && !ct.getManagedObjectStatus().isApproved())
            {
                MsgObject msg = ServerPersistMsg.getMsgObject("30", ci.getName(), ct.getData().getDisplayName());
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            }
        }
    }

    private void setPrimaryKeys(ContentInstance ci) throws ApplicationException
    {
        // When the type keeps data-source attributes, the keys are the instance's values for the
        // top relation's key definitions, in definition order.
        if (ci.hasDataSourceAttributes())
        {
            ci.setPrimaryKeys(getAttributeValues(ci.getUserDataTopRelation(),
                    ci.getObjectType().getData().getTopRelation().getKeyAttributeDefinitions()));
        }
        else // always bind the primary key
        {
        	// Otherwise a single key is bound, with no attribute definition, holding the
        	// extensible attributes' internal key. buildSelectSql later matches such a
        	// definition-less key to a key column by position.
        	ci.setPrimaryKeys(new AttributeData[] { new AttributeData((AttributeDefinitionData) null, 
        			ci.getExtensibleAttributesInternalKey(), null)});
        }
    }

    /**
     * Determines all autogenerated attributes required throughout the hierachical relations
     * and sets the initial value for all of the ContentRelationInstances.
     */
    private void checkAutomaticAttributes(ContentInstance ci) throws ApplicationException
    {
        // A null instance or an instance without an object type has nothing to fill in.
        if (ci == null)
        {
            return;
        }

        ObjectType ot = ci.getObjectType();
        if (ot == null)
        {
            return;
        }

        RelationData relation = ot.getData().getTopRelation();
        // The instance's own top-relation attributes are filled first with a null parent, so only
        // auto-generation applies at this level, because there is no parent value to copy.
        checkAutomaticAttributes(null, new IAttributedObject[]{ci}, relation);
        // The child relations are filled next, with the instance as parent. Children can then copy
        // the top-level values generated just above.
        checkAutomaticAttributes(ci, ci, ot);
    }

    private void checkAutomaticAttributes(IAttributedObject ao, IRelatedAttribute ra, ObjectType ot)
            throws ApplicationException
    {
        if (ao == null || ot == null)
        {
            return;
        }

        String[] relationNames = ra.getRelationNames();
        for (int i = 0; i < relationNames.length; i++)
        {
            // The relation definition is looked up by name on the whole type. If the name isn't
            // defined, the three-argument overload gets null and fills nothing at that level.
            RelationData relationData = ot.getData().getRelation(relationNames[i]);
            AttributedObject[] subObjs = ra.getRelations(relationNames[i]);

            // First do the automatically generated ones and the referenced ones
            checkAutomaticAttributes(ao, subObjs, relationData);

            // Then recurse down into the relation objects
            for (int j = 0; j < subObjs.length; j++)
            {
                // Each child is both the parent for the next level and the holder of its own
                // relations, so the same object fills both roles.
                checkAutomaticAttributes(subObjs[j], subObjs[j], ot);
            }
        }
    }

    private void checkAutomaticAttributes(IAttributedObject parent,
                                          IAttributedObject[] subObjs,
                                          RelationData subRelation)
            throws ApplicationException
    {
        // A relation with no instances, or with no definition, has nothing to fill.
        if (subObjs == null || subObjs.length == 0 || subRelation == null)
        {
            return;
        }

        AttributeDefinitionData[] attrDefs = subRelation.getAttributeDefinition();

        for (int i = 0; i < attrDefs.length; i++)
        {
            // Auto-generation runs before the reference copy for each attribute. Copying from a
            // parent never overwrites a value this same step generated for the children.
            checkAutoGenAttribute(subObjs, attrDefs[i]);

            if (parent != null)
            {
                // Reference copying needs a parent, so it is skipped for the top-level call that
                // passes null.
                checkReferenceAttribute(parent, subObjs, attrDefs[i]);
            }
        }
    }


    private void checkAutoGenAttribute(IAttributedObject[] attrObjs,
                                       AttributeDefinitionData attrDef)
            throws ApplicationException
    {
        if (!attrDef.getAutoGen())
        {
            return;
        }

        String attrName = attrDef.getName();

        // Go thru all the related attribute objects and make sure the value is set
        for (int j = 0; j < attrObjs.length; j++)
        {
            AttributeData attr = attrObjs[j].getAttribute(attrName);
            Object value = (attr != null) ? attr.getValue() : null;
            // A value is treated as missing when it is null or, for STRING attributes, when it
            // isn't a non-empty String. For example, "" is regenerated while "abc" is kept.
            if (value == null
                || (attrDef.getDataType().equals(DataType.STRING)
                && !(value instanceof java.lang.String && ((java.lang.String) value).length() > 0)))
            {
                // Auto generate the attribute
                switch (attrDef.getDataTypeValue())
                {
                    // The data type value picks the generator: 1 makes a new GUID string and 3
                    // takes the next id from the column's sequence. Any other value gives null,
                    // which leaves the attribute unset.
                    case 1: // generated GUID
                        try
                        {
                            value = GUID.generateString();
                        }
                        catch (VgnException e)
                        {
                            // A GUID failure is reported as an invalid-parameter
                            // ApplicationException.
                            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, e);
                        }
                        break;

                    case 3: // next id from the column's sequence
                        value = nextId(attrDef);
                        break;

                    default:
                        value = null;
                }

                // A null generated value leaves the attribute untouched.
                if (value != null)
                {
                    // The attribute could be non-extensible, extensible, or a new extensible attribute
                    // The extensible attribute can be somebody other than the extensible host as well
                    if (attr == null || attrDef.isExtensible())
                    {
                        attrObjs[j].setAttributeValue(attrName, value);
                    }
                    else
                    {
                        attr.setValue(value);
                    }
                }
            }
        }
    }

    private static Object nextId(AttributeDefinitionData attrDef) throws ApplicationException
    {
        try
        {
            // Figure out what the tablename.columnname is so we can use his pre-fetch stuff.
            RelationData relation = (RelationData) attrDef.getParentData();
            // The sequence key is the relation's schema, a dot, and the attribute's column source.
            // ContentManagementOps.nextId hands out the next value for that key.
            String schemaTableCol = (relation.getSchema() + '.' + attrDef.getColumnSource());
            return ContentManagementOps.nextId(schemaTableCol);
        }
        catch (Exception ex)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("27", ex.getMessage());
            // Because the method is static, a new persistor is built only to act as the
            // exception's source. Any failure, including ones from the sequence lookup, becomes an
            // UNKNOWN-coded ApplicationException.
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
                    new ContentInstancePersistor(), mo, ex);
        }
    }


    private void checkReferenceAttribute(IAttributedObject parent, IAttributedObject[] subObjs,
                                         AttributeDefinitionData attrDef)
            throws ApplicationException
    {
        // If the current attribute has a reference to some parent's attribute,
        // set this objects values to the referenced attribute.
        if (attrDef.getReferencedAttributeDefinition() == null)
        {
            return;
        }

        // The reference chain is followed to its final definition, and that definition's name is
        // read on the parent. When the parent lacks the attribute, refValue is null, and null is
        // then written into every child.
        AttributeDefinitionData refAttrDef = attrDef.followReferencedAttributeDefinition();
        AttributeData refAttr = (refAttrDef != null) ? parent.getAttribute(refAttrDef.getName()) : null;
        Object refValue = (refAttr != null) ? refAttr.getValue() : null;
        for (int i = 0; i < subObjs.length; i++)
        {
            AttributeData attr = subObjs[i].getAttribute(attrDef.getName());

            // The attribute could be non-extensible, extensible, or a new extensible attribute
            // The extensible attribute can be somebody other than the extensible host as well
            if (attr == null || attrDef.isExtensible())
            {
                // Setting through the owner may create a new attribute object, so it is fetched
                // again in order to link it below.
                subObjs[i].setAttributeValue(attrDef.getName(), refValue);
                attr = subObjs[i].getAttribute(attrDef.getName());
            }
            else
            {
                attr.setValue(refValue);
            }

            // Besides the value, each child attribute keeps the parent's attribute data as its
            // reference. refAttr may be null here.
            attr.setReferencedAttributeData(refAttr);
        }
    }

    private void createUserData(Environ env, ContentInstance ci)
            throws ApplicationException, ValidationException, SQLException
    {
        // Only USER attributes with DEFAULT persistence map to customer table columns, so other
        // attribute kinds are left out of the insert.
        AttributeType[] userAttrTypes = new AttributeType[]{AttributeType.USER};
        AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};

        AttributeDefinitionData[] topRelationUserAttrDefs =
                ci.getObjectType().getData().getTopRelation().getAttributeDefinition(userAttrTypes, persistenceTypes);

        // Create an array with all of the creation values
        AttributedObject topRelation = ci.getUserDataTopRelation();
        // The values come back in the same order as the definitions, with null where the top
        // relation has no such attribute. doInsert drops the nulls.
        AttributeData[] topRelationUserAttrs = getAttributeValues(topRelation, topRelationUserAttrDefs);


        Connection conn = env.getConnection();
        // The top row is inserted before any child rows, so child rows that reference its columns
        // follow it.
        doInsert(conn, topRelationUserAttrs); // no top table keys required

        // Child relation rows are inserted depth-first after the top row.
        persistRelations(conn, topRelation.getRelations());
    }

    private void updateUserData(Environ env, ContentInstance instance)
            throws ApplicationException, ValidationException, SQLException
    {
        // Unchanged data-source attributes mean no SQL at all, even for attaching instances.
        if (!instance.hasDataSourceAttributeChanges())
        {
            return; // nothing to do
        }

        Connection conn = env.getConnection();
        AttributedObject customerTableAttributes = instance.getUserDataTopRelation();

        ObjectTypeData objType = instance.getObjectType().getData();

        AttributeType[] attrTypes = new AttributeType[]{AttributeType.USER};
        AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};

        AttributeDefinitionData[] primaryAttrDefs = objType.getTopRelation().getAttributeDefinition(attrTypes, persistenceTypes);
        // attrs holds the current top-row values in definition order. It drives both the key check
        // and the UPDATE.
        AttributeData[] attrs = getAttributeValues(customerTableAttributes, primaryAttrDefs);

        // The keys recorded on the managed object ref must all be among the current top-row
        // values, matched by AttributeData equality. A non-empty row that doesn't contain them
        // fails, which stops an edit from changing the keys that locate the row.
        List currentKeys = Arrays.asList(instance.getManagedObjectRef().getKeys());
        List allPrimaryAttrs = Arrays.asList(attrs);

        // Verify that the keys are the primary keys
        if (allPrimaryAttrs.size() != 0 && !allPrimaryAttrs.containsAll(currentKeys))
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("25");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        ManagedObjectRef id = new ManagedObjectRef(instance.getObjectTypeRef(), instance.getManagedObjectRef().getKeys());
        // The stored instance is loaded by the same type and keys. Its relation tree, not the
        // edited one, decides which child rows get deleted, so rows the edit dropped are removed
        // too.
        ContentInstance existing = (ContentInstance) ManagedObject.findById(id);

        // Clean streamed LOB values are written out and keyed before any rows are deleted or
        // rewritten.
        prepareLOBAttributes(customerTableAttributes.getRelations());

        // delete all the relations for this ContentInstance and addRelations again
        deleteRelations(conn, existing);
        doUpdate(conn, attrs); // no where vals
        persistRelations(conn, customerTableAttributes.getRelations());
    }

    /**
     * Walks the relation tree depth-first, handling nested relations before the attributes of each
     * object. A LOB attribute qualifies only if it has a value, isn't dirty and carries
     * ContentInstanceStreamOps. For such an attribute the stream is persisted through
     * StreamOpsLogic, and the returned key is stored back on the stream ops. Dirty LOBs are
     * skipped here.
     */
    private void prepareLOBAttributes(Map<String, AttributedObject[]> relations) throws ApplicationException, ValidationException
    {
        if (relations == null || relations.size() == 0)
            return;

        Set<String> relationNames = relations.keySet();
        for (String relationName : relationNames)
        {
            AttributedObject[] value = relations.get(relationName);
            if (value == null)
                continue;

            for (int i = 0; i < value.length; i++)
            {
                prepareLOBAttributes(value[i].getRelations());
                AttributeData[] attrs = value[i].getAttributes();

                for (int index = 0; index < attrs.length; index++)
                {
                    AttributeData attr = attrs[index];
                    if (attr == null)
                        continue;

                    Object attrValue = attr.getValue();
                    if (attrValue == null)
                        continue;

                    if (attr instanceof LOBAttributeData)
                    {
                        LOBAttributeData lobAD = (LOBAttributeData) attr;
                        if (lobAD.isDirty())
                            continue;

                        if (lobAD.getStreamOps() == null || !(lobAD.getStreamOps() instanceof ContentInstanceStreamOps))
                            continue;

                        ContentInstanceStreamOps sOps = (ContentInstanceStreamOps) lobAD.getStreamOps();
                        // The BLOB and CLOB branches make the same call. A LOB of any other data
                        // type is left alone.
                        if (attr.getDataType().isBLOB())
                        {
                            sOps.setKey(StreamOpsLogic.persistStream(sOps));
                        }
                        else if (attr.getDataType().isCLOB())
                        {
                            sOps.setKey(StreamOpsLogic.persistStream(sOps));
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts every object of every relation, and each object's own children straight after it, so
     * a parent row always comes before its child rows. Across different relation names, the order
     * is the map's key order.
     */
    private void persistRelations(Connection conn, Map<String, AttributedObject[]> relations)
            throws ApplicationException, ValidationException, SQLException
    {
        if (relations == null || relations.size() == 0)
            return;

        Set<String> relationNames = relations.keySet();
        for (String relationName : relationNames)
        {
            AttributedObject[] value = relations.get(relationName);
            if (value == null)
                continue;

            for (int i = 0; i < value.length; i++)
            {
                // Only USER attributes with DEFAULT persistence become columns. Each object is
                // inserted into the table named by its first attribute's definition.
                AttributeType[] userAttrTypes = new AttributeType[]{AttributeType.USER};
                AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};

                AttributeData[] attrs = value[i].getAttributes(userAttrTypes, persistenceTypes);

                doInsert(conn, attrs);// requires the parent keys..hmm

                // get relations for relation objects
                persistRelations(conn, value[i].getRelations());
            }
        }
    }


    /**
     * Builds an INSERT for the table of the first column's definition. Plain columns get a "?"
     * placeholder, while special LOB columns get the DBMS initializer and are filled in later.
     * Example: id, title and a special CLOB body give "insert into T (id,title,body) values
     * (?,?,<clob initializer>)". Callers pass a compacted array without nulls. The buffer sizes
     * are only capacity estimates.
     */
    private String buildInsertSql(Connection conn, AttributeData[] columns) throws ApplicationException, SQLException
    {
        if (columns == null || columns.length == 0)
        {
            return null;
        }
        AttributeDefinitionData[] adds = new AttributeDefinitionData[columns.length];

        for (int i = 0; i < columns.length; i++)
        {
            if (columns[i] != null)
            {
                adds[i] = columns[i].getAttributeDefinition();
            }
        }
        // All columns are assumed to be in one table, and the table name comes from the first.
        String table = adds[0].getTable();

        StringBuilder sb = new StringBuilder((128 + adds.length) << 7);
        sb.append("insert into ");
        sb.append(table);

        StringBuilder colString = new StringBuilder(adds.length << 6);
        StringBuilder valueString = new StringBuilder(adds.length << 6);
        for (int i = 0; i < adds.length; i++)
        {
            if (i != 0)
            {
                colString.append(',');
                valueString.append(',');
            }
            String column = adds[i].getColumn();
            colString.append(column);

            // These placeholder choices must match doInsert's binding loop: special columns get no
            // parameter, so the parameter numbers stay in step with the "?" marks.
            if (isSpecialBlob(conn, columns[i]))
                valueString.append(ContentConverter.getDbms(conn).getBlobInitializer());
            else if (isSpecialClob(columns[i]))
                valueString.append(ContentConverter.getDbms(conn).getClobInitializer());
            else
                valueString.append('?');
        }

        sb.append(" (");
        sb.append(colString);
        sb.append(") values (");
        sb.append(valueString);
        sb.append(')');
        return sb.toString();
    }

    private void doInsert(Connection conn, AttributeData[] colAttrs)
            throws ApplicationException, ValidationException, SQLException {
        if (colAttrs == null || colAttrs.length == 0) {
            return;
        }
        // Null entries are removed first, so buildInsertSql and the binding loop see the same
        // compacted columns in the same order.
        ArrayList validCols = new ArrayList(colAttrs.length);
        for (int i = 0; i < colAttrs.length; i++) {
            if (colAttrs[i] != null) {
                validCols.add(colAttrs[i]);
            }
        }
        AttributeData[] columnAttrs =
                (AttributeData[]) validCols.toArray(new AttributeData[validCols.size()]);

        String sqlString = buildInsertSql(conn, columnAttrs);
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sqlString);
            boolean special = false;
            // n counts only bound parameters, skipping special LOB columns. Example: id, title and
            // a special body bind id at 1 and title at 2.
            int n = 1;
            for (int i = 0; i < columnAttrs.length; i++) {
                if (columnAttrs[i] == null) {
                    continue;
                }
                AttributeData attr = columnAttrs[i];
                if ((isSpecialBlob(conn, attr)) || (isSpecialClob(attr)))
                    special = true;
                else
                    ContentConverter.attributeToDb(stmt, n++, attr);
            }
            stmt.executeUpdate();
            // Special LOBs are written after the row exists. updateSpecialLobs finds the row again
            // by its key columns.
            if (special)
                updateSpecialLobs(conn, columnAttrs);
        } finally {
            // Close errors are ignored, so any failure from the statement or the LOB update is the
            // one that propagates.
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException ex)
            {
            }
        }
    }

    private void doUpdate(Connection conn, AttributeData[] colAttrs)
            throws ApplicationException, ValidationException, SQLException
    {
        // Null entries are compacted out before the table name is read from the first remaining
        // column.
        ArrayList validCols = new ArrayList(colAttrs.length);
        for(int i=0; i< colAttrs.length;i++)
        {
            if(colAttrs[i] != null)
                validCols.add(colAttrs[i]);
        }
        AttributeData[] columnAttrs = (AttributeData[])validCols.toArray(new AttributeData[validCols.size()]);

		if (columnAttrs == null || columnAttrs.length == 0) return;

        // Get the first column to determine the table name
        AttributeDefinitionData add = columnAttrs[0].getAttributeDefinition();
        String table = add.getTable();
        String sbStr = "update " + table + " set ";

        // Builds "update T set ... where ...". Keys go into the WHERE clause, and other columns
        // into SET. Example with key id, title and a dirty, non-null special CLOB body: "update T
        // set title = ? ,body = ' ' where id = ? ". Here title binds at 1 and id at 2, and body is
        // written afterwards through updateSpecialLobs.
        StringBuilder whereBuf = new StringBuilder(columnAttrs.length << 7);
        StringBuilder setBuf = new StringBuilder(columnAttrs.length << 7);

        // find and order the keys
        for (int i = 0; i < columnAttrs.length; i++)
        {
            if (columnAttrs[i] == null)
                continue;

            add = columnAttrs[i].getAttributeDefinition();
            String column = add.getColumn();

            // LOBs that haven't been modified are left out of both SET and WHERE. The binding
            // loops below repeat this skip.
            if( columnAttrs[i] instanceof LOBAttributeData)
            {
                LOBAttributeData  lobAD =(LOBAttributeData)columnAttrs[i];
                if(!lobAD.isDirty())
                {
                    if(logger.isDebugEnabled())
                        logger.debug("doUpdate: *not* updating "+lobAD.getName() + " large object");

                    continue;  // skip large objects that have not been modified
                }
            }

            if(add.getKey())
            {
                if (whereBuf.length() != 0)
                    whereBuf.append(" and ");
                else
                    whereBuf.append(" where ");
                whereBuf.append(column).append(" = ? ");
            }
            else
            {
                if(setBuf.length() != 0)
                {
                    setBuf.append(',');
                }
                setBuf.append(column);

                // A non-null special BLOB gets the DBMS initializer and a non-null special CLOB
                // gets a single space, to be filled in later. A null special LOB is bound as an
                // ordinary parameter, so the column is cleared.
                if(isSpecialBlob(conn, columnAttrs[i]))
                {
                    if(columnAttrs[i].getValue() != null)
                    {
                        setBuf.append(" = ");
                        setBuf.append(ContentConverter.getDbms(conn).getBlobInitializer());
                    }
                    else
                        setBuf.append(" = ? ");
                }
                else if (isSpecialClob(columnAttrs[i]))
                {
                    if(columnAttrs[i].getValue() != null)
                        setBuf.append(" = ' '");
                    else
                        setBuf.append(" = ? ");
                }
                else
                    setBuf.append(" = ? ");
            }
        }

        // If only keys and unmodified LOBs remain, nothing is updated.
        if (setBuf.length() == 0) return; // Nothing left to do

        // now add the where clause keys at the end
        String sqlString = sbStr + setBuf + whereBuf;
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sqlString);
            int n = 1;
            boolean special = false;

            //First loop through the attributes and set each one in order
            for(int i = 0; i < columnAttrs.length; i++)
            {
                if (columnAttrs[i] == null)
                    continue;

                if (columnAttrs[i] instanceof LOBAttributeData)
                {
                    LOBAttributeData lobAD = (LOBAttributeData) columnAttrs[i];
                    if (!lobAD.isDirty())
                        continue;
                }
                if (!columnAttrs[i].getAttributeDefinition().getKey())
                {
                    if(( isSpecialBlob(conn,columnAttrs[i])  || isSpecialClob(columnAttrs[i])) && columnAttrs[i].getValue() != null)
                        special=true;
                    else
                        ContentConverter.attributeToDb(stmt, n++, columnAttrs[i]);
                }
            }

            //Now loop through the attributes and set the key values
            for(int i = 0; i < columnAttrs.length; i++)
            {
                if (columnAttrs[i] == null) continue;

                if(columnAttrs[i].getAttributeDefinition().getKey())
                    ContentConverter.attributeToDb(stmt, n++, columnAttrs[i]);
            }

            stmt.executeUpdate();
            // Special LOB contents are streamed in only after the UPDATE has placed the
            // initializer or placeholder value.
            if(special)
                updateSpecialLobs(conn, columnAttrs);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Locates the row by its key attributes and streams in each special LOB that has a value and
     * isn't a clean LOB, one statement per attribute. The WHERE clause uses getRSColumn of each
     * key's column source, and the parameters are the key values in attribute order. The table
     * comes from the first key attribute.
     */
    private void updateSpecialLobs(Connection conn, AttributeData[] attrs)
            throws ApplicationException, ValidationException, SQLException
    {
        // First find the record identity
        ArrayList paramList = new ArrayList(attrs.length);
        StringBuilder whereBuffer = new StringBuilder((128 + attrs.length) << 6);
        whereBuffer.append(" where ");
        String table = null;
        boolean hasPreviousWhereClause = false;
        for (int i = 0; i < attrs.length; i++)
        {
            AttributeDefinitionData add = attrs[i].getAttributeDefinition();
            if (add.getKey())
            {
                paramList.add(attrs[i].getValue());
                String col = ContentConverter.getRSColumn(add.getColumnSource());
                if (hasPreviousWhereClause)
                    whereBuffer.append(" AND ");
                else
                    hasPreviousWhereClause = true;

                whereBuffer.append(col).append(" = ? ");
                if (table == null) table = add.getTable();
            }
        }

        String where = whereBuffer.toString();
        Object[] paramArray = paramList.toArray();

        // then update the large attributes
        for (int i = 0; i < attrs.length; i++)
        {
            if (attrs[i] instanceof LOBAttributeData)
            {
                LOBAttributeData lobAD = (LOBAttributeData) attrs[i];
                if (!lobAD.isDirty()) {
                    if(logger.isDebugEnabled())
                        logger.debug("doUpdate: *not* updating "+lobAD.getName() + " large object");

                    continue;  // skip large objects that have not been modified
                }
            }
            // Writes run only for non-null special values. Null special values were already bound
            // directly by doInsert or doUpdate.
            try {
                // Won't support bulk update of large objects...
                if( isSpecialBlob(conn,attrs[i]) && attrs[i].getValue() != null)
										ContentConverter.updateBlobAttribute(conn, table, where, paramArray, attrs[i]);
                else if (isSpecialClob(attrs[i]) && attrs[i].getValue() != null)
										ContentConverter.updateClobAttribute(conn, table, where, paramArray, attrs[i]);
            } catch (IOException e) {
                MsgObject mo = ServerPersistMsg.getMsgObject("106", e.getMessage());
                // An IOException while streaming LOB content becomes an IO_ERROR
                // ApplicationException.
                throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, e);
            }
        }
    }

    private static boolean isSpecialBlob(Connection conn,AttributeData attr) throws SQLException
    {
        // Only BLOB-typed attributes can qualify.
        if (!attr.getDataType().equals(DataType.BLOB))
            return false;

        // Any LOBAttributeData BLOB counts as special. For a plain BLOB, the connection's DBMS
        // decides from the byte value, so the answer can differ between databases.
        if (attr instanceof LOBAttributeData)
            return true;

        else
            return ContentConverter.getDbms(conn).isBlobSpecial((byte[])attr.getValue());
    }

    private static boolean isSpecialClob(AttributeData attr)
    {
        if (!attr.getDataType().equals(DataType.CLOB))
            return false;

        if (attr instanceof LOBAttributeData)
            return true;

        else
        {
            Object o = attr.getValue();
            // Plain CLOB strings count as special only above 1000 characters. For example, 1000
            // characters are bound as a normal parameter, while 1001 go through the LOB update
            // path.
            if (o != null && (((String) o).length() > 1000))
                return true;
        }
        return false;
    }

    protected void removeObjectData(Environ env, ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException, SQLException {
        ContentInstance ci = (ContentInstance) mo;
        Environ userEnv = getUserDataEnviron(ci);
        try {
            // User rows are deleted before the superclass removal, on the extra connection when
            // there is one, and that connection is closed in finally.
            removeUserData(userEnv == null ? env : userEnv, ci);
        }
        finally {
            try {
                if (userEnv != null) {
                    userEnv.getConnection().close();
                }
            }
            catch (Exception e) {
            }
        }
        // The superclass removal runs only after the user rows are gone, and only if their
        // deletion didn't throw.
        super.removeObjectData(env, mo);
    }

    private void removeUserData(Environ env, ContentInstance ci)
            throws ApplicationException, SQLException
    {
        // A detaching instance leaves its customer rows in place.
        if (ci.isDetaching())
            return; // nothing to do

        ObjectTypeData objData = ci.getObjectType().getData();
        AttributeType[] attrTypes = new AttributeType[]{AttributeType.USER};
        AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};

        AttributeDefinitionData[] primaryAttrDefs = objData.getTopRelation().getAttributeDefinition(attrTypes, persistenceTypes);
        // The top-row values are read straight from the instance, in USER/DEFAULT definition
        // order. deleteRow turns every non-LOB one into a WHERE condition.
        AttributeData[] attrs = getAttributeValues(ci, primaryAttrDefs);

        Connection conn = env.getConnection();
        // Child rows are deleted before the top row, the reverse of the insert order.
        deleteRelations(conn, ci);
        deleteRow(conn, attrs);
    }

    /**
     * Deletes the rows of a relation tree in post-order, children before their parent. Only
     * objects that are AttributedObjects get a row of their own deleted here. For each such
     * object, the WHERE clause is built from its key attributes and from attributes that reference
     * a parent attribute.
     */
    private void deleteRelations(Connection conn, IRelatedAttribute attrObj) throws ApplicationException, SQLException
    {
        Map<String, AttributedObject[]> relations = attrObj.getRelations();
        Set<String> relationNames = relations.keySet();
        for (String relationName : relationNames)
        {
            AttributedObject[] relObjs = relations.get(relationName);
            // Every child subtree is removed before this object's own row.
            for (int i = 0; i < relObjs.length; i++)
            {
                deleteRelations(conn , relObjs[i]);
            }
        }

        if (attrObj instanceof AttributedObject)
        {
            // get the attributes without relation loading
            AttributeType[] userAttrTypes = new AttributeType[]{AttributeType.USER};
            AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};
            AttributeData[] attrs = attrObj.getAttributes(userAttrTypes, persistenceTypes);

            ArrayList al = new ArrayList(attrs.length);
            // Only build the where clause with the key values and values used for relating.
            for (int i = 0; i < attrs.length; i++)
            {
                if(attrs[i] == null)
                    continue;

                AttributeDefinitionData attrDef = attrs[i].getAttributeDefinition();
                // Key attributes always take part. A non-key attribute takes part only when it
                // names a referenced attribute definition, which ties the row to its parent.
                if (attrDef.getKey())
                    al.add(attrs[i]);
                else
                {
                    String refAttr = attrDef.getReferencedAttributeDefinition();
                    if (refAttr == null || refAttr.length() == 0)
                        continue;

                    al.add(attrs[i]);
                }
            }

            deleteRow(conn,(AttributeData[]) al.toArray(new AttributeData[al.size()]));
        }
    }

    /**
     * Deletes from the first column's table with one equality per remaining column, ANDed
     * together. Null entries and CLOB and BLOB columns are dropped first. Example: id and
     * parent_id give "delete from T where  (id=? and parent_id=? )". If every column is null or a
     * LOB, nothing is deleted.
     */
    private static void deleteRow(Connection conn, AttributeData[] allColumns)
            throws ApplicationException, SQLException
    {
        if (allColumns == null || allColumns.length == 0)
            return;

        ArrayList al = new ArrayList(allColumns.length);
        for (int i = 0; i < allColumns.length; i++)
        {
            if(allColumns[i] == null)
                continue;

            if(allColumns[i].getAttributeDefinition().getDataType().equals(DataType.CLOB) || allColumns[i].getAttributeDefinition().getDataType().equals(DataType.BLOB))
                continue;

            al.add(allColumns[i]);
        }

        if(al.size() == 0)
            return; // we have nothing to do...only cols where we delete an entire blob/clob column

        AttributeData[] columns = (AttributeData[])al.toArray(new AttributeData[al.size()]);
        AttributeDefinitionData[] adds = new AttributeDefinitionData[columns.length];

        for (int i = 0; i < columns.length; i++)
        {
            adds[i] = columns[i].getAttributeDefinition();
        }
        // All columns are assumed to be in one table, named by the first.
        String table = adds[0].getTable();

        StringBuilder sb = new StringBuilder((128 + adds.length) << 6);
        sb.append("delete from ");
        sb.append(table);
        sb.append(" where ");

        StringBuilder colString = new StringBuilder(adds.length << 6);
        for (int i = 0; i < adds.length; i++)
        {
            if (i != 0)
                colString.append(" and ");

            String column = adds[i].getColumn();
            colString.append(column);
            colString.append("=?");
        }
        sb.append(" (");
        sb.append(colString);
        sb.append(" )");

        String sqlString = sb.toString();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sqlString);
            int n = 1;
            for (int i = 0 ; i < columns.length; i++)
            {
                AttributeData attr = columns[i];

                // Parameters are bound in the same order the conditions were appended.
                ContentConverter.attributeToDb(stmt, n++, attr);
            }
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
            }
        }
    }

  // This is the outputXML for ContentInstance
  // This is very similar to ManagedObject method of same name,
  // except we make additional calls to handle the relations


    protected void outputAttributes(ManagedObject attrObject, XMLSerializer serializer)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The superclass writes the instance's own attributes. Relation elements and then the
        // content type id element follow, and processXML reads them back in that order.
        super.outputAttributes(attrObject, serializer);
        outputXMLForRelations((IRelatedAttribute) attrObject, serializer);

        ObjectTypeRef otr = attrObject.getObjectTypeRef();
        try
        {
            // The content type id is written so processXML can reject XML imported against a
            // different content type.
            serializer.startElement("VignContentTypeId", null);
            serializer.characters(otr.getId().toCharArray(), 0, otr.getId().length());
            serializer.endElement("VignContentTypeId");
        }
        catch (SAXException e)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }

    }

    /**
     * Writes one element per relation object, named after the relation, with its attributes and
     * then its own nested relations. Relation names are sorted, so the same tree always serialises
     * in the same order. A SAX failure on either tag becomes an XML-error ApplicationException.
     */
    private void outputXMLForRelations(IRelatedAttribute attrObj, XMLSerializer serializer)
            throws ApplicationException
    {
        Map<String, AttributedObject[]> relationTable = attrObj.getRelations();

        List<String> relationNames = new ArrayList<String>(relationTable.keySet());
        Collections.sort(relationNames);

        for (String relationName : relationNames)
        {
            AttributedObject[] attrObjs = relationTable.get(relationName);
            // The index advances only after the closing tag is written. A failed close throws out
            // of the loop.
            for(int i = 0; i < attrObjs.length;)
            {
                try {
                    serializer.startElement(relationName, null);
                } catch (SAXException e) {
                    MsgObject mo = ServerPersistMsg.getMsgObject("14");
                    throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
                }

                super.writeAttributes(attrObjs[i], serializer);
                outputXMLForRelations(attrObjs[i], serializer);

                try {
                    serializer.endElement(relationName);
                    i++;
                } catch (SAXException e) {
                    MsgObject mo = ServerPersistMsg.getMsgObject("14");
                    throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
                }
            }
        }
    }

    protected void processXML(Document doc, Element element, ObjectTypeRef objectTypeRef,
                              ManagedObject attributedObject, RelationData relationData)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The superclass reads the instance's own attributes. The relation tree is rebuilt before
        // the content type check.
        super.processXML(doc, element, objectTypeRef, attributedObject, relationData);
        processXMLForRelations(doc, element, objectTypeRef, (IRelatedAttribute) attributedObject, relationData);

        Element cTypeElement = getSingleElement("VignContentTypeId", element);
        // A missing element or empty text skips the check, so XML without the id is still
        // accepted.
        if (cTypeElement != null)
        {
            Text cTypeText = (Text) cTypeElement.getFirstChild();
            if (cTypeText != null)
            {
                String cTypeId = cTypeText.getData();
                ObjectTypeRef otRefFromXML = new ObjectTypeRef(cTypeId);

                // An id that differs from the expected object type ref fails validation, naming
                // both ids.
                if (!objectTypeRef.equals(otRefFromXML))
                {
                    Object[] msgArgs = new Object[] {objectTypeRef.getId(), cTypeId };
                    throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this,
                            ServerPersistMsg.getMsgObject("118", msgArgs));
                }
            }
        }
    }

    private void processXMLForRelations(Document doc, Element element, ObjectTypeRef objectTypeRef,
                                        IRelatedAttribute attributedObject, RelationData relationData)
            throws ApplicationException
     {

         // For each child relation definition, the matching elements under element are turned into
         // new ContentRelationInstances. Each is filled through processAttrObjectXML, and the
         // method recurses for its children.
         RelationData[] children = relationData.getChildren();

         for (int i = 0; i < children.length; i++)
         {
             RelationData child = children[i];
             // getElementsByTagName matches descendants at any depth, not only direct children.
             NodeList nodeList = element.getElementsByTagName(child.getName());

             ContentRelationInstance[] attrObjs = new ContentRelationInstance[nodeList.getLength()];
             for (int j = 0; j < nodeList.getLength(); j++)
             {
                 Element childElement = (Element) nodeList.item(j);

                 attrObjs[j] = new ContentRelationInstance(objectTypeRef);

                 processAttrObjectXML(doc, childElement, objectTypeRef, attrObjs[j], child);
                 processXMLForRelations(doc, childElement, objectTypeRef, attrObjs[j], child);
             }

             // An empty match leaves any existing relation on the object untouched rather than
             // setting an empty array.
             if(attrObjs.length != 0)
                attributedObject.setRelations(child.getName(), attrObjs);
         }
     }


    /**
     * Used when attaching. Picks the top relation's USER/DEFAULT definitions that are keys or
     * default labels, leaving out BLOB and CLOB. Those columns are read from the existing customer
     * row for the instance's primary keys, and the result replaces the instance's attributes.
     */
    private void populateDefaultLabelDataSourceAttributes(ContentInstance ci)
            throws ApplicationException
    {
        if (ci == null)
        {
            return;
        }

        ObjectTypeData objData = ci.getObjectType().getData();

        AttributeType[] attrTypes = new AttributeType[]{ AttributeType.USER };
        AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{ AttributePersistenceType.DEFAULT };

        AttributeDefinitionData[] topAttrDefs = objData.getTopRelation().getAttributeDefinition(attrTypes, persistenceTypes);
        // If the top relation has no matching definitions, the instance's attributes stay as they
        // are.
        if ( (topAttrDefs == null) || (topAttrDefs.length == 0) )
        {
            return;
        }

        List<AttributeDefinitionData> attrDefs = new ArrayList<AttributeDefinitionData>(topAttrDefs.length);
        for (AttributeDefinitionData topAttrDef : topAttrDefs)
        {
            if ( (topAttrDef.getKey() || topAttrDef.getDefaultLabel()) &&
                 !topAttrDef.getDataType().isBLOB() &&
                 !topAttrDef.getDataType().isCLOB()    )
            {
                attrDefs.add(topAttrDef);
            }
        }

        // loadColumns returns null when no row matches the keys, and that null is passed to
        // setAttributes.
        ci.setAttributes(loadColumns(objData.getDataSourceLabel(), ci.getPrimaryKeys(), attrDefs, ci.getObjectTypeRef()));
    }

    /**
     * Opens its own connection for the data source label and closes it, together with the
     * statement and result set, in finally. Only the first row is read. The values come back in
     * attrDefs order, which is also the select-list order, so column i of the result maps to
     * definition i. Config and I/O failures become IO_ERROR, and SQL failures become DB_ERROR.
     */
    private AttributeData[] loadColumns(String dsName, AttributeData[] keys, List<AttributeDefinitionData> attrDefs, ObjectTypeRef ref)
            throws ApplicationException
    {
        if ( (attrDefs == null) || attrDefs.isEmpty() )
        {
            return null;
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            conn = ConfigUtil.getConnection(dsName);
            stmt = conn.prepareStatement(buildSelectSql(keys, attrDefs));

            int paramIndex = 1;
            // Null key entries are skipped, as in buildSelectSql, so parameter numbers match the
            // placeholders. A null key value is bound as a VARCHAR null.
            for (AttributeData key : keys)
            {
                if (key != null)
                {
                    Object keyValue = key.getValue();
                    if (keyValue != null)
                    {
                        stmt.setObject(paramIndex++, keyValue);
                    }
                    else
                    {
                        stmt.setNull(paramIndex++, Types.VARCHAR);
                    }
                }
            }

            rs = stmt.executeQuery();
            if (!rs.next())
            {
                // No matching row gives null instead of an empty array.
                return null; // there is no customer data that matches the primary key values...
            }

            int attrCount = attrDefs.size();
            AttributeData[] attrValues = new AttributeData[attrCount];
            for (int i=0; i<attrCount; i++)
            {
                attrValues[i] = ContentConverter.dbToAttribute(rs, ref, attrDefs.get(i), null);
            }

            return attrValues;
        }
        catch (ConfigException e)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, e);
        }
        catch (IOException e)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, e);
        }
        catch (SQLException e)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("11", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, mo, e);
        }
        finally
        {
            // Each close runs in its own try, so a failure or a null resource doesn't stop the
            // others from being closed.
            try {rs.close();} catch (Exception ex ) {;}
            try {stmt.close();} catch (Exception ex ) {;}
            try {conn.close();} catch (Exception ex ) {;}
        }
    }


    /**
     * Builds a SELECT of the given columns, qualified by the first definition's table, with one
     * "column = ?" per non-null key. A key without a definition, as bound by setPrimaryKeys for
     * types without data-source attributes, is matched to the j-th key definition in attrDefs.
     * Example: keys [k0 with no definition] and attrDefs [title as a label, id as a key] give
     * "select T.title,T.id from T where (id = ?)".
     */
    private static String buildSelectSql(AttributeData[] keys, List<AttributeDefinitionData> attrDefs)
            throws ApplicationException
    {
        if ( (attrDefs == null) || (attrDefs.size() == 0) )
        {
            return "";
        }

        StringBuilder sql = new StringBuilder(1024);
        sql.append("select ");
        String table = attrDefs.get(0).getTable();
        int attrCount = attrDefs.size();
        for (int i=0; i<attrCount; i++)
        {
            if (i != 0)
            {
                sql.append(',');
            }
            sql.append(table);
            sql.append('.');
            sql.append(attrDefs.get(i).getColumn());
        }
        sql.append(" from ");
        sql.append(table);
        sql.append(" where (");

        for (int j=0; j<keys.length; j++)
        {
            if (keys[j] != null)
            {
                if (j != 0)
                    sql.append(" and ");
                AttributeDefinitionData keyDef = keys[j].getAttributeDefinition();
                if (keyDef == null) {
                    // keyidx counts only key definitions, so the j-th key lines up with the j-th
                    // key column in attrDefs order. The scan stops at the first match.
                    for (int c = 0, keyidx = 0; c < attrCount && keyDef == null; c++)
                    {
                        if (attrDefs.get(c).getKey())
                        {
                            if (j == keyidx)
                                keyDef = attrDefs.get(c);
                            keyidx++;
                        }

                    }
                }
                String column = keyDef == null ? null : keyDef.getColumn();
                sql.append(column);
                sql.append(" = ?");
            }
        }

        sql.append(')');

        return sql.toString();
    }

    private AttributeData[] getAttributeValues(IAttributedObject attrObj, AttributeDefinitionData[] defs)
            throws ApplicationException
    {
        // The result matches defs position for position, with null where the object has no
        // attribute of that name. Callers rely on this order and drop the nulls later.
        AttributeData[] returnVal = new AttributeData[defs.length];

        for(int i = 0; i < defs.length; i++)
        {
            returnVal[i] = attrObj.getAttribute(defs[i].getName());
        }
        return returnVal;

    }

//--------------  Conversion Methods ---------------------------------------------------

    public ManagedObject convertSnapshotToManagedObject(ManagedObjectVCMRef vcmRef,
                                                        ObjectId snapshotId,
                                                        String xmlString,
                                                        int versionNumber,
                                                        RequestParameters reqParams)
            throws ApplicationException, ValidationException, RemoteException
    {
        // Rebuilds a ContentInstance from snapshot XML. The XML is transformed into binding XML
        // and parsed into a SnapshotBean. Extensible attributes and table rows are then applied,
        // the rows are attached to their parent relations, and the map data and keys are built.
        // After that come the channel associations and the CMS record metadata, and init runs
        // last.
        if(logger.isDebugEnabled())
            logger.debug("convertSnapshotToManagedObject, snapshotId: "+snapshotId+", vcmSnapshotXML:\r\n"+xmlString+"\r\n");
        // transform the VCM XML into the bindingXML
        StringWriter dest = new StringWriter();
        StringReader src = new StringReader(xmlString);
        // The transformer turns the snapshot XML into the binding XML that
        // SnapshotBean.fromXMLString parses.
        VCMSnapshotXMLTransformer xfrm = new VCMSnapshotXMLTransformer();
        xfrm.transform(src, dest);
        String bindingXML = dest.toString();

        if(logger.isDebugEnabled())
            logger.debug("convertSnapshotXMLToManagedObject, asSAXSnapshotXML:\r\n"+ bindingXML +"\r\n");


        SnapshotBean snapshotBean = SnapshotBean.fromXMLString(bindingXML);

        // Create a ContentInstance
        ContentTypeRef contentTypeRef = new ContentTypeRef(snapshotBean.getObjectType());
        ContentType contentType = contentTypeRef.getContentType();

        // The instance's type is the one named in the snapshot, not the one in vcmRef.
        ContentInstance ci = (ContentInstance) contentType.newInstance();

        if(snapshotBean.getExtAttrs()!= null)
        {
            ExtensibleObjectAttributesData eoad = snapshotBean.getExtAttrs();
            ci.setExtensibleAttributes(eoad);

            // Extensible BLOB values live in the extensible attributes by ordinal. Each
            // definition's bytes, which may be null, are copied onto the instance attribute.
            AttributeDefinitionData[] attrDefs = ExtensibleObjectPersistor.getExtensibleBlobAttrDefs(ci.getObjectTypeRef());
            if(attrDefs != null && attrDefs.length > 0)
            {
                if(logger.isDebugEnabled())
                    logger.debug("Looking for "+attrDefs.length + " extensible blobs");

                for(int index=0; index < attrDefs.length; index++)
                {
                    byte[] bytes = eoad.getBlob(new Integer(attrDefs[index].getExtensibleOrdinal()));

                    if(logger.isDebugEnabled())
                    {
                        if(bytes == null)
                            logger.debug("convertSnapshotToManagedObject: Setting null value into " + attrDefs[index].getName());
                        else
                            logger.debug("convertSnapshotToManagedObject: Setting "+bytes.length+" bytes into " + attrDefs[index].getName());
                    }

                    ci.setAttributeValue(attrDefs[index], bytes);
                }
            }
            else if(logger.isDebugEnabled())
                logger.debug("No extensible blobs to find.");
        }

        // keyList collects the primary keys. It holds the extensible internal key for types
        // without a user table, or otherwise the USER key attributes added further down.
        ArrayList keyList = new ArrayList(128);

        // Set the attributes on the ContentItem and children
        // none the less, we still need to create and check the relations

        if (!contentType.getData().hasUserTable())
        {
            // A type without a user table can only be keyed by its extensible attributes' internal
            // key, so a snapshot without extensible attributes is rejected.
            if (null == snapshotBean.getExtAttrs())
            {
                MsgObject mo = ServerPersistMsg.getMsgObject("19");
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
            }

            keyList.add(new AttributeData((AttributeDefinitionData) null,
                    snapshotBean.getExtAttrs().getInternalKey(), null));
        }
        else
        {
            // Table names are mapped to relation names. getParentRelations uses this map to turn
            // table paths into relation lookups.
            TreeMap relationMap = contentType.getData().getRelationMap();
            Hashtable tablesHash = snapshotBean.getTableHash();

            Collection relationMapValues = relationMap.values();
            Iterator iter = relationMapValues.iterator();
            HashMap tableRelations = new HashMap(relationMapValues.size());
            while(iter.hasNext())
            {
               RelationData relationData = (RelationData) iter.next();
               tableRelations.put(relationData.getTable(), relationData.getName());
            }

            // Each relation's rows are read from the snapshot table of the same name, in lower
            // case. A relation whose table is missing from the snapshot is logged as a warning and
            // skipped, not treated as an error.
            iter = relationMap.values().iterator();
            while(iter.hasNext())
            {
                RelationData relationData = (RelationData) iter.next();
                String tableName = relationData.getTable().toLowerCase();
                TableBean tableBean = (TableBean) tablesHash.get(tableName);
                if (tableBean == null)
                {
                    if (logger.isWarnEnabled())
                    {
                        MsgObject msg = ServerPersistMsg.getMsgObject("101",
                                tableName, vcmRef.getId(), Integer.toString(versionNumber));
                        logger.warn(msg);
                    }
                    continue;
                }
                ArrayList rowList = tableBean.getRows();

                ArrayList attributedObjects = new ArrayList(rowList.size());
                Iterator iterator = rowList.iterator();
                while (iterator.hasNext())
                {
                    RowBean rowBean = (RowBean) iterator.next();
                    IAttributedObject relation = null;
                    // Rows of the top relation, which has no parent relation, fill the instance
                    // itself. Rows of every other relation become new ContentRelationInstance
                    // objects that still need a parent.
                    if (relationData.getParentRelation() == null)
                    {
                        convertRowBean(ci, rowBean, relationData, contentTypeRef);
                    }
                    else
                    {
                        relation = new ContentRelationInstance();
                        convertRowBean(relation, rowBean, relationData, contentTypeRef);
                    }
                    if (relation != null)
                    {
                        attributedObjects.add(relation);
                    }
                }
                if(attributedObjects.size() > 0)
                {
                    // Parents are found by walking the table path from the instance. Rows are then
                    // grouped under the parent whose referenced attributes match, and each group
                    // becomes that parent's relation array. Relations are processed in map order,
                    // so a parent relation is expected to be filled before its children.
                    ArrayList relationList = getParentRelations(ci, tableBean.getPath(), tableRelations);
                    HashMap hashMap = parseRelationsAndRows(relationList, attributedObjects, relationData);
                    Iterator iterator1 = hashMap.keySet().iterator();
                    while (iterator1.hasNext())
                    {
                        IRelatedAttribute relatedAttr = (IRelatedAttribute) iterator1.next();
                        ArrayList list = (ArrayList) hashMap.get(relatedAttr);
                        relatedAttr.setRelations(relationData.getName(), (ContentRelationInstance[]) list.toArray(new ContentRelationInstance[list.size()]));
                    }
                }
            }
        }


        // Create a map
        ManagedObjectMapData mapData = new ManagedObjectMapData();

        // The snapshot's ref becomes the content management id. When extensible attributes exist,
        // their record id is copied into the map metadata.
        mapData.setContentManagementId(vcmRef);

    if (snapshotBean.getExtAttrs() != null)
    {
        mapData.getMetaData().setContentManagementId(snapshotBean.getExtAttrs().getRecordId());
    }
    // setting the object type id in order for getMetaData() to know which schema to load
        mapData.getMetaData().setObjectTypeId(contentTypeRef);
        mapData.getMetaData().setStatus(snapshotBean.getStatus());

   	    AttributeType[] userAttrTypes = new AttributeType[]{AttributeType.USER};
	    AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[]{AttributePersistenceType.DEFAULT};

        // Every USER/DEFAULT attribute marked as a key is added after any extensible internal key.
        AttributeData[] attrs = ci.getAttributes(userAttrTypes, persistenceTypes);

        keyList.ensureCapacity(attrs.length);
        for( int i=0; i < attrs.length; i++)
        {
            AttributeData attr = attrs[i];
            AttributeDefinitionData attrDef = attr.getAttributeDefinition();

            if(attrDef.getKey())
            {
                keyList.add(attr);
            }
        }

       // A snapshot that yields no key can't be mapped, so it is rejected.
       if(keyList.size() == 0 )
       {
           MsgObject mo = ServerPersistMsg.getMsgObject("19");
           throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
       }

       // The first key's value and definition id go into the first key slot. The second slot is
       // filled only when the list holds exactly two keys.
       AttributeData attr = (AttributeData) keyList.get(0);
       mapData.setKeyString1(attr.getValue().toString());
       mapData.setAttributeDefinition1(attr.getAttributeDefinitionId());

       if(keyList.size() == 2)
       {
          attr = (AttributeData) keyList.get(1);
          mapData.setKeyString2(attr.getValue().toString());
          mapData.setAttributeDefinition2(attr.getAttributeDefinitionId());
       }

        // The map must be attached before the name is set on its metadata and before
        // populateContentInstanceFromBundle reads the map back.
        ObjectOpener.setMap(ci, mapData);

        ManagedObjectMetaData meta = mapData.getMetaData();
        meta.setName(ci.getName()); // ContentItems must always have a name


        // Set the primary keys into the content instance
        AttributeData[] keys = (AttributeData[]) keyList.toArray(new AttributeData[keyList.size()]);
        // The keys set here are the same list used for the map's key strings.
        ci.setPrimaryKeys(keys);

        ArrayList channelIds = snapshotBean.getChannelIds();
        Iterator iterator = channelIds.iterator();
        ChannelRef channelRef;
        while (iterator.hasNext())
        {
            String channelId = (String) iterator.next();
            // AuthorizationException from adding a channel is wrapped as an ApplicationException.
            try {
                channelRef = new ChannelRef(channelId);
                ci.addChannelAssociation(channelRef);
            }
            catch (AuthorizationException e)
            {
                throw ApplicationException.getOne(this, e);
            }
        }

        // Creator, lock, project and ACL metadata, and the references, come from the CMS record
        // bundle, not from the XML.
        loadCMSObjectSnapshotData(ci, snapshotId, reqParams);

        ci.init();

        if(logger.isDebugEnabled())
            logger.debug("convertSnapshotToManagedObject, ciXML:\r\n"+ci.toXML()+"\r\n");

        return ci;
    }

    private void loadCMSObjectSnapshotData(ContentInstance ci,
                                           ObjectId snapshotId,
                                           RequestParameters reqParams)
            throws ApplicationException
    {
        com.garderen.cms.server.env.Environ env = null;
        try
        {
            // Uses its own connection, closed in finally. Each checked failure is mapped to its
            // own error code, and validation failures are reported as UNKNOWN.
            env = new com.garderen.cms.server.env.Environ(ConfigUtil.getASConnection());
            ProjectItemBundleFlags flags = getBundleFlags(reqParams);
            RecordBm recBM = new RecordBm();
            ProjectItemBundle bundle = (ProjectItemBundle) recBM.getSnapshotBundle(env, snapshotId, flags);
            populateContentInstanceFromBundle(ci, bundle);

            // The reference lists are present only when the flags asked for them, which
            // getBundleFlags does unless only the top relation was requested.
            if (bundle.hasAdhocReferenceList())
                populateAdhocReferences(ci, bundle.getAdhocReferenceList());

            if (bundle.hasComputedReferenceList())
                populateComputedReferences(ci, bundle.getComputedReferenceList());
        }
        catch (SQLException e)
        {
            MsgObject msg = ServerPersistMsg.getMsgObject("22", e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, this, msg, e);
        }
        catch (ConfigException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
        }
        catch (CMSException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
        }
        catch (AuthorizationException e)
        {
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, e);
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, e);
        }
        finally
        {
            try {if (env != null) env.getConnection().close();} catch (Exception e) {}
        }
    }

    private void populateContentInstanceFromBundle(ContentInstance ci, ProjectItemBundle bundle)
            throws ApplicationException, AuthorizationException, ValidationException
    {
            // a ContentInstance always has a managed object map
            ManagedObjectMapData moMap = ObjectOpener.getMap(ci);
            // Each field present in the bundle replaces the matching metadata value. Absent fields
            // keep whatever convertSnapshotToManagedObject set earlier.
            ManagedObjectMetaData moMeta = moMap.getMetaData();
            if (bundle.hasCreator())
                moMeta.setCreator(bundle.getCreator());

            if (bundle.hasCreationTime())
                moMeta.setCreationTime(bundle.getCreationTime());

            if (bundle.hasLastModifier())
                moMeta.setLastModifier(bundle.getLastModifier());

            if (bundle.hasLastModTime())
                moMeta.setLastModTime(bundle.getLastModTime());

            if (bundle.hasLastModComment())
                moMeta.setLastModComment(bundle.getLastModComment());

            if (bundle.hasLockCount())
                moMeta.setLockCount(bundle.getLockCount());

            if (bundle.hasLockOwner())
                moMeta.setLockOwner(bundle.getLockOwner());

            if (bundle.hasLockTime())
                moMeta.setLockTime(bundle.getLockTime());

            // The parent project id is wrapped in a ManagedObjectVCMRef before it is stored.
            if (bundle.hasParentProjectId())
                moMeta.setParentProjectId(new ManagedObjectVCMRef(bundle.getParentProjectId()));

            if (bundle.hasProjectPath())
                moMeta.setProjectPath(bundle.getProjectPath());

            if (bundle.hasAcl())
                moMeta.setAcl(bundle.getAcl());


    }

    private ProjectItemBundleFlags getBundleFlags(RequestParameters reqParams)
    {
        // Creates record bundle flags and fills them from the request.
        ProjectItemBundleFlags flags = newBundleFlags();
        setBundleFlags(flags, reqParams);
        return flags;
    }

    private ProjectItemBundleFlags newBundleFlags()
    {
        return new RecordBundleFlags();
    }

    private void setBundleFlags(ProjectItemBundleFlags flags, RequestParameters reqParams)
    {
        // defaults
        flags.setId();
        // These fields are always requested. The ACL is added only when the request asks for it.
        // Adhoc and computed references are added unless the request wants the top relation only.
        // Example: null reqParams gives no ACL but both reference lists.
        flags.setCreator();
        flags.setCreationTime();
        flags.setLastModifier();
        flags.setLastModTime();
        flags.setLastModComment();
        flags.setLockCount();
        flags.setLockOwner();
        flags.setLockTime();
        flags.setParentProjectId();
        flags.setProjectPath();

        if (reqParams != null)
        {
                // RequestParameters
                if (reqParams.isReturnACL())
                        flags.setAcl();
        }

        if (reqParams == null || !reqParams.getTopRelationOnly())
        {
            // Adhoc references are always top-level objects
            flags.setAdhocReferenceList();

            // Computed references
            flags.setComputedReferenceList();
        }
    }


    /**
     * Finds the objects that should own rows of the table at the end of path. path is a
     * '+'-separated list of table names starting at the top table; its last segment, the rows' own
     * table, is dropped. Example: "top+a+b" becomes "top+a", and the a objects are returned.
     * "top+b" leaves only "top", so relation itself is returned.
     */
    private ArrayList getParentRelations(IRelatedAttribute relation, String path, HashMap tableRelations)
            throws ApplicationException
    {
        ArrayList results = new ArrayList(64);
        StringTokenizer tokenizer = new StringTokenizer(path.substring(0, path.lastIndexOf("+")), "+");
        String tableName = tokenizer.nextToken();
        // When another table follows, its relation is looked up on the current object. Missing
        // relations are an error only if the path goes deeper. At the last level they give an
        // empty list.
        if (tokenizer.hasMoreTokens())
        {
            tableName = tokenizer.nextToken();
            String relationName = (String) tableRelations.get(tableName);
            AttributedObject[] relations = relation.getRelations(relationName);
            if (relations == null && tokenizer.hasMoreTokens())
            {
                MsgObject mo = ServerPersistMsg.getMsgObject("62", relationName, tableName);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
            }
            if(relations != null)
            {
               if (tokenizer.hasMoreTokens())
               {
                   // remainingPath drops only the first segment, so the recursive call skips the
                   // table just resolved. Example: "top+a+c+d" recurses on each a object with
                   // "a+c+d", which then returns the c objects.
                   String remainingPath = path.substring(path.indexOf("+") + 1);
                   for(int i = 0; i < relations.length; i++)
                   {
                       results.addAll(getParentRelations(relations[i], remainingPath, tableRelations));
                   }
               }
               else
               {
                   for(int i = 0; i < relations.length; i++)
                   {
                       results.add(relations[i]);
                   }
               }
            }
        }
        else
        {
            results.add(relation);
        }
        return results;
    }

    /**
     * Assigns each row object to the parent objects it references, grouping them by parent. A row
     * matches a parent when each of its referencing attributes equals the parent's referenced
     * attribute. The match count must equal the number of rows. Example: two parents, with each of
     * three rows matching one, count 3 and pass. With no referencing attributes, every row matches
     * every parent, so two parents give 6 and fail.
     */
    private HashMap parseRelationsAndRows(ArrayList relations, ArrayList attributedObjects, RelationData relationDef)
            throws ApplicationException
    {
        AttributeDefinitionData[] attrDefs = relationDef.getAttributeDefinition(new AttributeType[]{AttributeType.USER}, new AttributePersistenceType[]{AttributePersistenceType.DEFAULT});
        HashMap results = new HashMap(attrDefs.length);
        HashMap referenceMap = new HashMap(attrDefs.length);
        int size = 0;

        for (int i = 0; i < attrDefs.length; i++)
        {
            String refName = attrDefs[i].getReferencedAttributeDefinitionName();
            if (refName != null)
            {
                referenceMap.put(attrDefs[i].getName(), refName);
            }
        }

        Iterator relationsIterator = relations.iterator();
        while (relationsIterator.hasNext())
        {
            IRelatedAttribute relation = (IRelatedAttribute) relationsIterator.next();
            Iterator attrObjIterator = attributedObjects.iterator();
            while (attrObjIterator.hasNext())
            {
                IAttributedObject attrObj = (IAttributedObject) attrObjIterator.next();
                boolean match = true;
                Iterator referenceIterator = referenceMap.keySet().iterator();
                while (referenceIterator.hasNext())
                {
                    String attrName = (String) referenceIterator.next();
                    String refAttrName = (String) referenceMap.get(attrName);
                    AttributeData refAttr = findAttributeOnRelation(relationDef.getName(), relation, refAttrName);
                    // The row's value is compared with equals, so a row without this attribute
                    // throws here.
                    if (!attrObj.getAttributeValue(attrName).equals(refAttr.getValue()))
                    {
                        match = false;
                        break;
                    }
                }
                if (match)
                {
                    if (!results.containsKey(relation))
                    {
                        results.put(relation, new ArrayList());
                    }
                    ArrayList attrObjs = (ArrayList) results.get(relation);
                    attrObjs.add(attrObj);
                    size++;
                }
            }

        }
        // A row that matches no parent, or more than one, makes the count differ from the row
        // count, and the whole conversion fails.
        if (size != attributedObjects.size())
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("63");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }
        return results;
    }

    private AttributeData findAttributeOnRelation(String relationDefName, IRelatedAttribute relation, String name)
            throws ApplicationException
    {
        // Linear search by exact name over the parent's attributes. The first match wins, and none
        // at all is reported as an error naming the attribute and relation.
        AttributeData[] refAttrs = relation.getAttributes();
        AttributeData refAttr = null;
        for (int i = 0; i < refAttrs.length; i++)
        {
            if (refAttrs[i].getName().equals(name))
            {
                refAttr = refAttrs[i];
                break;
            }
        }
        if (refAttr == null)
        {
            MsgObject mo = ServerPersistMsg.getMsgObject("64", name, relationDefName);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR , this, mo);
        }
        return refAttr;
    }

    private void convertRowBean(IAttributedObject attrObj, RowBean rowBean, RelationData relationData, ObjectTypeRef objectTypeRef)
            throws ApplicationException
    {
        // Fields are looked up by the lower-case result-set column name for each USER/DEFAULT
        // definition, so snapshot field names are expected in lower case.
        Hashtable fields = rowBean.getFieldHash();
        AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(new AttributeType[]{AttributeType.USER}, new AttributePersistenceType[]{AttributePersistenceType.DEFAULT});
        for(int i = 0; i < attrDefs.length; i++)
        {
            AttributeDefinitionData def = attrDefs[i];
            String columnName = ContentConverter.getRSColumn(def.getColumnSource()).toLowerCase();
            FieldBean fieldBean = (FieldBean) fields.get(columnName);
            //if fieldBean is null, then the column must have been added since the snapshot.
            // In this case, there is no data for the column, and it shouldn't be added to the ContentInstance.
            if (fieldBean != null)
            {
                if (def.getDataTypeValue() == DataType.DATE_VAL) // date/time value
                {
                    Date date = null;
                    String fieldValue = fieldBean.getValue();

                    // Date values try the Timestamp, then Date, then Time text formats. For
                    // example, "12:30:00" fails the first two and parses as a Time. Text that none
                    // of them can parse raises an invalid-parameter error naming the attribute.
                    try { date = Timestamp.valueOf(fieldValue); } catch (IllegalArgumentException iae) {}
                    if (date == null)
                        try { date = java.sql.Date.valueOf(fieldValue); } catch (IllegalArgumentException iae) {}
                    if (date == null)
                        try { date = Time.valueOf(fieldValue); } catch (IllegalArgumentException iae) {}
                    if (date == null)
                        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg.getMsgObject("4", def.getName()));

                    attrObj.setAttribute(new AttributeData(def, date, objectTypeRef));
                }
                else if (def.getDataTypeValue() == DataType.BLOB_VAL) // value stored as snapshot blob data
                {
                    VCMSnapshotBlob vcmSnapshotBlob = new VCMSnapshotBlob();
                    // BLOB fields hold encoded snapshot data, which VCMSnapshotBlob decodes back
                    // into the byte value.
                    vcmSnapshotBlob.setBlobData(fieldBean.getValue());
                    attrObj.setAttribute(new AttributeData(def, vcmSnapshotBlob.retrieveBlobData(), objectTypeRef));
                }

                else {
                    // Every other data type is converted from its text form by ContentConverter.
                    attrObj.setAttribute(ContentConverter.fromString(objectTypeRef, def, fieldBean.getValue()));
                }
            }
        }
    }

	public static List findContentTypesInProject(String projId)
                throws ApplicationException, SQLException
	{
        if (logger.isDebugEnabled()) logger.debug("findContentTypesInProject(projId = " + projId + ')');

        // The ids come from the metadata DAO as a set, so the list has no duplicates, and its
        // order is the set's iteration order.
        Set<String> ids = AsMoMetaDataDao.getContentTypeIdsForProject(new ObjectId(projId));
        List result = new ArrayList(128);
        for (String id : ids)
        {
            result.add(id);
        }
        return result;
	}
}
