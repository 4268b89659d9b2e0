/*
 * Scans sites, channels and database-persisted content types for attribute values that link to
 * other managed objects, reports links whose target cannot be resolved, and can optionally rewrite
 * or clear them. Each public entry point builds a map from attribute name to linking widget for
 * the relevant object type, then hands each object to checkManagedObject or walk, both of which
 * call checkAttribute once per attribute. checkAttribute returns true only when it changed a
 * value; callers OR these flags together and commit each changed object once, after all of its
 * attributes and metadata have been visited. Every message goes to the output stream and is
 * mirrored to the debug log through consoleOut.
 */
package com.garderen.as.apps.referencecheck;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypePersistenceType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-check state besides the output stream, so one instance can run several checks one
 * after another.
 */
public class ReferenceChecker {

    /**
     * Used only to mirror console messages at debug level.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(ReferenceChecker.class);
    /**
     * Every message printed by consoleOut goes here as well as to the debug log.
     */
    private PrintStream output = System.out;
    private static final String TAB = "    ";

    /**
     * checkAttribute compares these names against getClass().getSimpleName() of the linking
     * widget. Only ad-hoc references managed by one of these widgets are treated as broken when
     * the widget resolves no linked objects, and only those are eligible for the ad-hoc repair
     * path. The match is an exact string comparison, so a widget class with any other simple name
     * is ignored.
     */
    private final static List<String> WIDGET_LIST;

    static {
        // list of content-specific widgets found to manage ad-hoc references
        WIDGET_LIST = new ArrayList<String>();
        WIDGET_LIST.add("WCMContentSelectWidget");
        WIDGET_LIST.add("VCMFileWidget");
        WIDGET_LIST.add("RiGeneralSelectWidget");
        WIDGET_LIST.add("RichMediaContentSelectWidget");
        WIDGET_LIST.add("VCMSelectWidget");
        WIDGET_LIST.add("VCMSearchWidget");
    }

    public ReferenceChecker() {
    }

    /**
     * Builds the Site linking widget map once and reuses it for every site. fix tries to rewrite
     * invalid 40-character values, and setNull clears optional attributes that remain invalid;
     * recurseSubchannel also walks each site's fixed channels.
     */
    public void checkAllSites(boolean recurseSubchannel, boolean fix, boolean setNull)
            throws ApplicationException, ValidationException, AuthorizationException {
        List<Site> siteList = Site.findAll().asList();
        // With no sites, the Site type and its widget map are never looked up.
        if (siteList.size() > 0) {
            ObjectType siteType = ObjectType.findByName("Site");
            Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker.getLinkingWidgetMap(siteType);
            for (Site site : siteList) {
                checkSiteAndChannels(site, linkingWidgetMap, recurseSubchannel, fix, setNull);
            }
        }
    }

    /**
     * A null or empty name does nothing and prints nothing, although the Site widget map has
     * already been built. An unknown name prints message 17 instead.
     */
    public void checkSite(String siteName, boolean recurseSubchannel, boolean fix, boolean setNull)
            throws ValidationException, ApplicationException, AuthorizationException {
        ObjectType siteType = ObjectType.findByName("Site");
        Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker.getLinkingWidgetMap(siteType);
        if (!StringUtil.isEmpty(siteName)) {

            Site site = Site.findByName(siteName);
            if (site != null) {
                checkSiteAndChannels(Site.findByName(siteName), linkingWidgetMap, recurseSubchannel, fix, setNull);
            } else {
                consoleOut(ReferenceCheckerMsg.getMsgObject("17", siteName));
            }

        }
    }

    /**
     * After the site itself, and only when recursing, four fixed channels of the site are checked:
     * home, unassigned content, archived content and application assets. They use the Channel
     * widget map, which is looked up again for every site, and recursion is passed as true. A null
     * channel is skipped inside checkChannelAndSubchannels.
     */
    private void checkSiteAndChannels(Site site, Map<String, ILinkingWidget> linkingWidgetMap, boolean recurseSubchannel,
            boolean fix, boolean setNull) throws ValidationException, ApplicationException, AuthorizationException {
        if (site != null) {
            checkSite(site, linkingWidgetMap, fix, setNull);
            if (recurseSubchannel) {
                Map<String, ILinkingWidget> channelLinkingWidgetMap = AttributeDefinitionDataLinker
                        .getLinkingWidgetMap(ObjectType.findByName("Channel"));
                checkChannelAndSubchannels(site.getHomeChannel(), channelLinkingWidgetMap, true, fix, setNull);
                checkChannelAndSubchannels(site.getUnassignedContentChannel(), channelLinkingWidgetMap, true, fix,
                        setNull);
                checkChannelAndSubchannels(site.getArchivedContentChannel(), channelLinkingWidgetMap, true, fix, setNull);
                // Of these four getters, only the application assets one declares the checked
                // RemoteException, so only that call is wrapped and converted to an
                // ApplicationException.
                try {
                    checkChannelAndSubchannels(site.getApplicationAssetsChannel(), channelLinkingWidgetMap, true, fix,
                            setNull);
                } catch (RemoteException e) {
                    throw ApplicationException.getOne(this, e);
                }
            }
        }
    }

    /**
     * Checks in three phases: the site's own attributes, then its site descriptor instance, then
     * each localized descriptor. The descriptors are visited only when the site's SiteContentType
     * names descriptor types whose widget maps are non-empty. Any change from any phase sets
     * doCommit, and the site is committed once at the end.
     */
    private void checkSite(Site site, Map<String, ILinkingWidget> linkingWidgetMap, boolean fix, boolean setNull)
            throws ApplicationException, AuthorizationException, ValidationException {
        SiteData siteData = site.getData();
        consoleOut("");
        consoleOut(ReferenceCheckerMsg.getMsgObject("10", siteData.getName(), site
                .getContentManagementId().toString()));
        // Seeds doCommit with changes made to the site's own attributes.
        boolean doCommit = checkManagedObject(site, linkingWidgetMap, fix, setNull);
        // look for custom Site metadata
        ContentTypeRef descriptorCtRef = null;
        ContentTypeRef localeDescriptorCtRef = null;
        // Without a SiteContentType both descriptor refs stay null, so only the site's own
        // attributes are checked.
        SiteContentType sct = SiteContentType.findBySite(new SiteRef(site));
        if (sct != null) {
            descriptorCtRef = sct.getData().getSiteDescriptorId();
            localeDescriptorCtRef = sct.getData().getSiteLocaleDescriptorId();
        }
        if (descriptorCtRef != null) {
            // walk the site descriptor
            ObjectType siteOT = ObjectType.findById(descriptorCtRef);
            Map<String, ILinkingWidget> siteOTLinkingWidgetMap = AttributeDefinitionDataLinker
                    .getLinkingWidgetMap(siteOT);
            if (!siteOTLinkingWidgetMap.isEmpty()) {
                // A site with no descriptor instance is skipped; walk is never called with null.
                ContentInstance descriptor = siteData.getDescriptor();
                if (descriptor != null
                        && walk("-", "Site metadata", descriptor,
                                siteOTLinkingWidgetMap, fix, setNull)) {
                    // The walked descriptor is set back on the site data before the commit is
                    // requested.
                    siteData.setDescriptor(descriptor);
                    doCommit = true;
                }
            }
        }
        if (localeDescriptorCtRef != null) {
            // walk locale desciptors
            ObjectType siteLocaleOT = ObjectType.findById(localeDescriptorCtRef);
            Map<String, ILinkingWidget> siteLocaleOTLinkingWidgetMap = AttributeDefinitionDataLinker
                    .getLinkingWidgetMap(siteLocaleOT);
            if (!siteLocaleOTLinkingWidgetMap.isEmpty()) {
                // Each localized descriptor is walked separately and written back to its own
                // SiteLocalizedData entry.
                SiteLocalizedData[] siteLocalizedDataArray = site.getData().getLocalizedData();
                if (siteLocalizedDataArray != null) {
                    for (SiteLocalizedData siteLocalizedData : siteLocalizedDataArray) {
                        ContentInstance locDescriptor = siteLocalizedData.getDescriptor();
                        // The locale string, for example en_US, takes the place of the id in
                        // messages, so problems can be traced to a locale.
                        if (locDescriptor != null
                                && walk(siteLocalizedData.getLocale().getJavaLocale().toString(),
                                		"Site localized metadata", locDescriptor, siteLocaleOTLinkingWidgetMap, fix,
                                        setNull)) {
                            siteLocalizedData.setDescriptor(locDescriptor);
                            doCommit = true;
                        }
                    }
                }
            }
        }
        // One commit covers changes from the attributes and from every descriptor.
        if (doCommit) {
            site.commit();
        }
    }

    /**
     * Several channels can share a name, and each match is checked, together with its subchannels
     * if requested. No match prints message 18.
     */
    public void checkChannel(String channelName, boolean recurseSubchannel, boolean fix, boolean setNull)
            throws ValidationException, ApplicationException, AuthorizationException {
        ObjectType channelType = ObjectType.findByName("Channel");
        Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker.getLinkingWidgetMap(channelType);
        List<Channel> channelList = Channel.findByName(channelName).asList();
        if (channelList.size() > 0) {
            for (Channel channel : channelList) {
                checkChannelAndSubchannels(channel, linkingWidgetMap, recurseSubchannel, fix, setNull);
            }
        } else {
            consoleOut(ReferenceCheckerMsg.getMsgObject("18", channelName));
        }
    }

    /**
     * Subchannels are checked one by one with checkChannel, not recursively through this method,
     * so the depth covered is whatever getAllSubchannels returns.
     */
    private void checkChannelAndSubchannels(Channel channel, Map<String, ILinkingWidget> linkingWidgetMap,
            boolean recurseSubchannel, boolean fix, boolean setNull) throws ValidationException, ApplicationException,
            AuthorizationException {
        if (channel != null) {
            checkChannel(channel, linkingWidgetMap, fix, setNull);
            if (recurseSubchannel) {
                Channel[] subchannels = channel.getAllSubchannels();
                for (Channel subchannel : subchannels) {
                    checkChannel(subchannel, linkingWidgetMap, fix, setNull);
                }
            }
        }
    }

    /**
     * Mirrors the site check. The custom metadata types are taken from the SiteContentType of the
     * site that owns the channel, not from the channel itself.
     */
    private void checkChannel(Channel channel, Map<String, ILinkingWidget> linkingWidgetMap, boolean fix,
            boolean setNull) throws AuthorizationException, ValidationException, ApplicationException {
        ChannelData channelData = channel.getData();
        consoleOut("");
        consoleOut(ReferenceCheckerMsg.getMsgObject("11", channelData.getName(),
                channel.getContentManagementId().toString()));
        boolean doCommit = checkManagedObject(channel, linkingWidgetMap, fix, setNull);
        // look for custom Channel metadata
        ContentTypeRef descriptorCtRef = null;
        ContentTypeRef localeDescriptorCtRef = null;
        // The owning site's ref selects the channel descriptor and channel locale descriptor
        // types.
        SiteContentType sct = SiteContentType.findBySite(channelData.getSiteRef());
        if (sct != null) {
            descriptorCtRef = sct.getData().getChannelDescriptorId();
            localeDescriptorCtRef = sct.getData().getChannelLocaleDescriptorId();
        }
        if (descriptorCtRef != null) {
            // walk the channel descriptor
            ObjectType channelOT = ObjectType.findById(descriptorCtRef);
            Map<String, ILinkingWidget> channelOTLinkingWidgetMap = AttributeDefinitionDataLinker
                    .getLinkingWidgetMap(channelOT);
            if (!channelOTLinkingWidgetMap.isEmpty()) {
                // As with sites, a channel without a descriptor instance is skipped.
                ContentInstance descriptor = channelData.getDescriptor();
                if (descriptor != null
                        && walk("-", "Channel Metadata", descriptor,
                                channelOTLinkingWidgetMap, fix, setNull)) {
                    // The walked descriptor is set back on the channel data so the later commit
                    // includes it.
                    channelData.setDescriptor(descriptor);
                    doCommit = true;
                }
            }
        }
        if (localeDescriptorCtRef != null) {
            // walk locale desciptors
            ObjectType channelLocaleOT = ObjectType.findById(localeDescriptorCtRef);
            Map<String, ILinkingWidget> channelLocaleOTLinkingWidgetMap = AttributeDefinitionDataLinker
                    .getLinkingWidgetMap(channelLocaleOT);
            if (!channelLocaleOTLinkingWidgetMap.isEmpty()) {
                ChannelLocalizedData[] channelLocalizedDataArray = channel.getData().getLocalizedData();
                if (channelLocalizedDataArray != null) {
                    for (ChannelLocalizedData channelLocalizedData : channelLocalizedDataArray) {
                        ContentInstance locDescriptor = channelLocalizedData.getDescriptor();
                        if (locDescriptor != null
                                && walk(channelLocalizedData.getLocale().getJavaLocale().toString(),
                                		"Channel Localized Metadata", locDescriptor, channelLocaleOTLinkingWidgetMap,
                                        fix, setNull)) {
                            // Each changed localized descriptor is written back to its own
                            // ChannelLocalizedData entry.
                            channelLocalizedData.setDescriptor(locDescriptor);
                            doCommit = true;
                        }
                    }
                }
            }
        }
        // One commit per channel, made only when something changed.
        if (doCommit) {
            channel.commit();
        }
    }

    /**
     * Checks the direct attributes of a site or channel. An empty widget map means no attribute
     * can link, so the attributes are not fetched at all. Messages identify the object by its
     * content management id and name.
     */
    private boolean checkManagedObject(ManagedObject mo, Map<String, ILinkingWidget> linkingWidgetMap, boolean fix,
            boolean setNull) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        if (!linkingWidgetMap.isEmpty()) {
            AttributeData[] adArray = mo.getAttributes();
            for (AttributeData ad : adArray) {
                // checkAttribute runs before the OR, so the OR cannot short-circuit it, and every
                // attribute is still checked after an earlier one has changed.
                boolean doCommit = checkAttribute(ad, linkingWidgetMap, fix, setNull, mo.getContentManagementId()
                        .getId(), mo.getName());
                ret = ret || doCommit;
            }
        }
        return ret;
    }

    /**
     * Only types persisted in the database are checked. A type persisted any other way prints
     * message 20, and an unknown name prints message 3.
     */
    public void checkContentType(String contentTypeName, boolean fix, boolean setNull) throws ValidationException,
            ApplicationException, AuthorizationException {
        ObjectType ot = ObjectType.findByName(contentTypeName);
        if (ot != null) {
        	if (isPersistenceTypeDataBase(ot)) {
        		checkContentType(ot, fix, setNull);
        	//Object Type Persistence Type is not DATABASE
        	} else {
        		consoleOut(ReferenceCheckerMsg.getMsgObject("20", contentTypeName));
        	}
        } else {
            consoleOut(ReferenceCheckerMsg.getMsgObject("3", contentTypeName));
        }
    }

    /**
     * The list is filtered in place first, so the loop sees only database-persisted types.
     */
    public void checkAllContentTypes(boolean fix, boolean setNull) throws ValidationException, ApplicationException,
            AuthorizationException {
        List<ObjectType> otList = ContentType.findAll().asList();
        //filter out those that are not of persistence type DATABASE
        filterObjectTypesForDBPersistence(otList);
        for (ObjectType ot : otList) {
            checkContentType(ot, fix, setNull);
        }
    }

    /**
     * Prints a header for the type. Then, only for a ContentType with at least one linking
     * attribute, queries every instance of that type and walks each one. Each changed instance is
     * committed on its own, so a failure partway through leaves earlier instances committed.
     */
    private void checkContentType(ObjectType ot, boolean fix, boolean setNull) throws ApplicationException,
            ValidationException, AuthorizationException {
        consoleOut("");
        consoleOut(ReferenceCheckerMsg.getMsgObject("9", ot.getData().getName(),
                ot.getContentManagementId().toString()));
        if (ot instanceof ContentType) {
            ContentType ct = (ContentType) ot;
            Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker.getLinkingWidgetMap(ct);
            if (!linkingWidgetMap.isEmpty()) {
                ContentInstanceDBQuery query = new ContentInstanceDBQuery(new com.garderen.as.client.common.ref.ContentTypeRef(ct));
                // Instances are fetched with the full-relation request parameters, unlike the
                // top-relation-only lookup in checkAttribute, and walk then descends through their
                // relations.
                List<ContentInstance> results = QueryManager.execute(query, RequestParameters.getImmutableInstanceFullRelation()).asList();
                for (ContentInstance ci : results) {
                    // The top-level instance's id and name are passed down, so problems found in
                    // nested related records are reported against that instance.
                    if (walk(ci.getContentManagementId().getId(), ci.getName(), ci, linkingWidgetMap, fix, setNull)) {
                        ci.commit();
                    }
                }
            }
        }
    }

    /**
     * Depth-first: first checks every attribute of this object, then recurses into every object
     * under every relation name, passing id and name unchanged. Returns true if an attribute
     * changed at any depth. A null attribute array ends the walk for this object, so its relations
     * are not visited either.
     */
    private boolean walk(String id, String name, IRelatedAttribute ira, Map<String, ILinkingWidget> linkingWidgetMap,
            boolean fix, boolean setNull) throws ApplicationException, ValidationException {
        boolean ret = false;
        AttributeData[] adArray = ira.getAttributes();
        if (adArray != null) {
            for (AttributeData ad : adArray) {
                boolean doCommit = checkAttribute(ad, linkingWidgetMap, fix, setNull, id, name);
                // Assignment before OR keeps every attribute checked, as in checkManagedObject.
                ret = ret || doCommit;
            }
            String[] relationNames = ira.getRelationNames();

            for (String relationName : relationNames) {
                AttributedObject[] aoArray = ira.getRelations(relationName);
                if (aoArray != null) {
                    for (AttributedObject ao : aoArray) {
                        // Recursion depth follows the nesting of related records, and a change at
                        // any depth propagates up to the top-level commit.
                        boolean doCommit = walk(id, name, ao, linkingWidgetMap, fix, setNull);
                        ret = ret || doCommit;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Only attributes whose definition name has a linking widget and whose value is non-empty are
     * examined. If the widget resolves linked objects, each one is looked up and any that is
     * missing is reported. If it resolves none, the value is judged invalid when its reference
     * data marks content-type keys, a file path or a GUID, or when a listed widget manages it as
     * an ad-hoc reference. Invalid values may then be repaired (fix) or cleared (setNull). Returns
     * true only if ad was changed.
     */
    private boolean checkAttribute(AttributeData ad, Map<String, ILinkingWidget> linkingWidgetMap, boolean fix,
            boolean setNull, String id, String name) throws ApplicationException, ValidationException {
        boolean ret = false;
        AttributeDefinitionData add = ad.getAttributeDefinition();
        ILinkingWidget linkingWidget = linkingWidgetMap.get(add.getName());
        if (linkingWidget != null) {
            Object value = ad.getValue();
            if (!StringUtil.isEmpty(value)) {
                boolean valid = true;
                // Asks the widget which managed objects this value points to.
                Set<ManagedObjectVCMRef> vcmRefs = linkingWidget.getLinkedManagedObjects(add, value);
                if (vcmRefs != null && vcmRefs.size() > 0) {
                    for (ManagedObjectVCMRef vcmRef : vcmRefs) {
                        // A null result means the target no longer exists. It is reported with
                        // message 12, but valid stays true, so a missing resolved target is only
                        // reported and never fixed or cleared.
                        if (ManagedObject.findByContentManagementId(vcmRef, RequestParameters
                                .getImmutableInstanceTopRelationOnly()) == null) {
                            consoleOut("");
                            consoleOut(ReferenceCheckerMsg
                                    .getMsgObject("12",
                                            new String[] { vcmRef.getId(), add.getName(), name, id }));
                        }
                    }
                } else {
                    ReferenceData rd = add.getReference();

                    // Reference data marking keys, a file path or a GUID means the value should
                    // have resolved, so getting no refs makes it invalid.
                    if (rd != null && (rd.isContentTypeKeys() || rd.isFilePath() || rd.isVCMGUID())) {
                        consoleOut("");
                        consoleOut(ReferenceCheckerMsg.getMsgObject(
                                "12", new String[] {
                                        value.toString(), add.getName(), name, id }));
                        valid = false;
                    } else if (linkingWidget.managesAdHocReference(add)) {
                        String widgetName = linkingWidget.getClass().getSimpleName();
                        if (WIDGET_LIST.contains(widgetName)) {
                            consoleOut("");
                            consoleOut(ReferenceCheckerMsg.getMsgObject(
                                    "12", new String[] {
                                            value.toString(), add.getName(), name, id }));
                            valid = false;
                        }
                    }
                }

                if (!valid) {
                    if (fix) {

                        // possible legacy key value that needs to be
                        // updated to a GUID
                        if (String.class.isInstance(value) && ((String) value).length() == 40) {
                            ManagedObjectVCMRef keyRef = new ManagedObjectVCMRef((String) value);
                            // The ref must exist and resolve to an object; otherwise nothing is
                            // changed.
                            if (keyRef.exists()) {
                                ManagedObject mo = ManagedObject.findByContentManagementId(keyRef);
                                if (mo != null) {
                                    ReferenceData rd = add.getReference();
                                    if (rd != null) {
                                        // For content-type keys, the target must be a content
                                        // instance of the referenced content type, compared by id.
                                        // The value then becomes that instance's first key
                                        // attribute value. A type with no key attribute
                                        // definitions leaves the value unchanged.
                                        if (rd.isContentTypeKeys()) {
                                            if (mo instanceof ContentInstance) {
                                                ContentInstance ci = (ContentInstance) mo;
                                                if (rd.getReferencedContentType().getId().equals(
                                                        ci.getObjectTypeRef().getId())) {
                                                    AttributeDefinitionData[] keyAddArray = ci.getObjectType()
                                                            .getData().getKeyAttributeDefinitions();
                                                    if (keyAddArray != null && keyAddArray.length > 0) {
                                                        Object keyValue = ci.getAttributeValue(keyAddArray[0]);
                                                        ad.setValue(keyValue);
                                                        consoleOut(ReferenceCheckerMsg.getMsgObject(
                                                                "13", keyValue));
                                                        ret = true;
                                                    }
                                                }
                                            }
                                        } else if (rd.isFilePath() && mo instanceof StaticFile) {
                                            StaticFile sf = (StaticFile) mo;
                                            String placementPath = sf.getPlacementPath();
                                            ad.setValue(placementPath);
                                            consoleOut(ReferenceCheckerMsg.getMsgObject(
                                                    "13", placementPath));
                                            ret = true;
                                        }
                                    } else if (linkingWidget.managesAdHocReference(add)) {
                                        String widgetName = linkingWidget.getClass().getSimpleName();
                                        if (WIDGET_LIST.contains(widgetName)) {
                                            Set<ManagedObjectVCMRef> objectTypes = linkingWidget
                                                    .getLinkedObjectTypes(add);
                                            // Needs exactly one linked object type; zero or
                                            // several leave the value unchanged, since the target
                                            // type would be ambiguous.
                                            if (objectTypes != null && objectTypes.size() == 1) {
                                                ManagedObjectVCMRef objectTypeVCMRef = objectTypes.iterator().next();
                                                ManagedObject objectType = ManagedObject
                                                        .findByContentManagementId(objectTypeVCMRef);
                                                // A content type target is repaired the same way as
                                                // the content-type-key case, but is matched by the
                                                // GUID of the single linked type.
                                                if (ContentType.class.isInstance(objectType)) {
                                                    // now we need to determine
                                                    // if the object type vcmref
                                                    // matches "mo"
                                                    // we can use the guid for
                                                    // verification
                                                    if (mo instanceof ContentInstance) {
                                                        ContentInstance ci = (ContentInstance) mo;
                                                        // Compares the target instance's type id with the
                                                        // single linked type's ref id.
                                                        if (ci.getObjectType().getContentManagementId().getId()
                                                                .equals(objectTypeVCMRef.getId())) {
                                                            AttributeDefinitionData[] keyAddArray = ci.getObjectType()
                                                                    .getData().getKeyAttributeDefinitions();
                                                            if (keyAddArray != null && keyAddArray.length > 0) {
                                                                Object keyValue = ci.getAttributeValue(keyAddArray[0]);
                                                                ad.setValue(keyValue);
                                                                consoleOut(ReferenceCheckerMsg.getMsgObject(
                                                                        "13", keyValue));
                                                                ret = true;
                                                            }
                                                        }
                                                    }
                                                } else if (ObjectType.class.isInstance(objectType)) {
                                                    ObjectType ot = (ObjectType) objectType;
                                                    if ("StaticFile".equals(ot.getData().getName())
                                                            && mo instanceof StaticFile) {
                                                        StaticFile sf = (StaticFile) mo;
                                                        String placementPath = sf.getPlacementPath();
                                                        ad.setValue(placementPath);
                                                        consoleOut(ReferenceCheckerMsg.getMsgObject(
                                                                "13", placementPath));
                                                        ret = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Message 14 is printed whenever fix was requested but no repair path
                        // changed the value.
                        if (!ret) {
                            consoleOut(ReferenceCheckerMsg
                                    .getMsgObject("14"));
                        }
                    }
                    // Runs when repair failed or was not requested. A required attribute is left
                    // as is, with message 15. An optional one is set to null with message 16 and
                    // counts as a change. For example, with fix false and setNull true, an invalid
                    // optional value becomes null, this returns true, and the caller commits.
                    if (!ret && setNull) {
                        if (add.getRequired()) {
                            consoleOut(ReferenceCheckerMsg
                                    .getMsgObject("15"));
                        } else {
                            consoleOut(ReferenceCheckerMsg
                                    .getMsgObject("16"));
                            ad.setValue(null);
                            ret = true;
                        }
                    }
                }

            }
        }
        return ret;
    }

    /**
     * The level check avoids building the debug call when debug logging is off.
     */
    protected void logDebug(Object debugMessage) {
        if (logger.isDebugEnabled()) {
            logger.debug(debugMessage);
        }
    }

    /**
     * Every plain message is printed and then mirrored to the debug log.
     */
    protected void consoleOut(String message) {
        output.println(message);
        logDebug(message);
    }

    /**
     * The message is localized once for each destination.
     */
    protected void consoleOut(MsgObject message) {
        output.println(message.localize());
        logDebug(message.localize());
    }

    //only DataBase Object Types support reference checker
    private void filterObjectTypesForDBPersistence(List<ObjectType> otList) {
    	// A null list is left alone. Removal goes through the iterator so that the list can be
    	// changed while it is being traversed.
    	if (otList != null) {
    		for (Iterator<ObjectType> otItr = otList.iterator(); otItr.hasNext();) {
    			ObjectType ot = otItr.next();
    			if (!isPersistenceTypeDataBase(ot)) {
    				otItr.remove();
    			}
    		}
    	}
    }
    
    /**
     * Calling equals on the constant makes a null persistence type compare as false rather than
     * throw.
     */
    private boolean isPersistenceTypeDataBase(ObjectType ot) {
    	ObjectTypeData otData = ot.getData();
    	return ObjectTypePersistenceType.DATABASE.equals(otData.getPersistenceType());
    }
}
