/*
 * Collects content items chosen one by one, each with the items it refers to, and reports their
 * approval and preview status. addContent records each item ID with its direct reference IDs in
 * the primaries map and empties two caches: the transitive reference sets and the fetched item
 * data. Both caches refill lazily: getItemCache runs one IN query over every ID from getContent,
 * and getSecondaries follows primaries recursively. The status methods read both caches, so their
 * results reflect all content added so far. The nested Builder sets site, channel, stage, fidelity
 * and content through the protected setters and returns itself for chaining.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.FastClone;
import com.garderen.util.InQueryOp;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExplicitPattern extends ContentPattern {

    /**
     * Default flag values; the Builder constructor applies the same false flags and this fidelity
     * to every new pattern.
     */
    public static final boolean REPUBLISH_DEFAULT = false;
    public static final boolean FAIL_FAST_DEFAULT = false;
    public static final boolean EXPAND_LABELS_DEFAULT = false;
    public static final SystemRequest.PublishStatusFidelity PUBLISH_STATUS_FIDELITY_DEFAULT = SystemRequest.PublishStatusFidelity.LOW;

    /**
     * Package-private, so code outside this package gets instances through builder().
     */
    ExplicitPattern() {
        super();
    }

    /**
     * These setters are protected; outside the package the Builder is the way to set these fields.
     */
    protected void setSiteRef(SiteRef siteRef) {
        this.siteRef = siteRef;
    }

    public SiteRef getSiteRef() {
        return siteRef;
    }
    private SiteRef siteRef;

    /**
     * @return the site name, null if getSiteRef or getSite return null
     * @throws Exception
     */
    private String getSiteName() throws Exception {
        if (getSiteRef() == null) return null;
        if (getSiteRef().getSite() == null) return null;
        // reload passes this name to carryPublishStatus, so a missing site ref or site sends a
        // null site name.
        return getSiteRef().getSite().getData().getName();
    }

    protected void setChannelRef(ChannelRef channelRef) {
        this.channelRef = channelRef;
    }

    public ChannelRef getChannelRef() {
        return channelRef;
    }
    private ChannelRef channelRef;

    protected void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageName() {
        return stageName;
    }
    private String stageName;

    /**
     * Starts at LOW; reload passes it with the site name so returned items carry publish status.
     */
    private SystemRequest.PublishStatusFidelity publishStatusFidelity = PUBLISH_STATUS_FIDELITY_DEFAULT;
    protected void setPublishStatusFidelity(SystemRequest.PublishStatusFidelity publishStatusFidelity) {
        this.publishStatusFidelity = publishStatusFidelity;
    }

    public SystemRequest.PublishStatusFidelity getPublishStatusFidelity() {
        return publishStatusFidelity;
    }

    /**
     * Keys are content IDs with the archive name stripped; values are the direct reference IDs
     * given for each key, also stripped. An ID that appears only as a reference is not a key.
     */
    private final Map<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>> primaries = new HashMap<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>>();
    /**
     * Returns the live map, so edits made through it skip the cache clearing that addContent does.
     */
    public Map<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>> getPrimaries() {
        return primaries;
    }

    /**
     * Unions the keys and every reference set, dropping duplicates: {A:{B}, C:{B}} yields A, B and
     * C once each, in HashSet order.
     */
    public List<ManagedObjectVCMRef> getContent() {
        Set<ManagedObjectVCMRef> ids = new HashSet<ManagedObjectVCMRef>(getPrimaries().keySet());
        for (Set<ManagedObjectVCMRef> references : getPrimaries().values()) {
            ids.addAll(references);
        }
        return new ArrayList<ManagedObjectVCMRef>(ids);
    }

    /**
     * Adds an item with no references; if the item is already present, its existing references are
     * kept.
     */
    public void addContent(ManagedObjectVCMRef content) {
        addContent(content, null);
    }

    /**
     * A null element is ignored by the single-item overload.
     */
    public void addContent(Collection<ManagedObjectVCMRef> contents) {
        for (ManagedObjectVCMRef content : contents) {
            addContent(content);
        }
    }

    /**
     * Merges rather than replaces: calling with (A, {B}) and then (A, {C}) leaves A mapped to {B,
     * C}. A null content is ignored and null references count as none.
     */
    public void addContent(ManagedObjectVCMRef content, Collection<ManagedObjectVCMRef> references) {
        if (content == null) return;
        if (references == null) references = Collections.emptyList();

        // Always strip archive name from IDs.
        ManagedObjectVCMRef primary = new ManagedObjectVCMRef(content.getId());

        // Add the given references to any previously assigned ones.
        Set<ManagedObjectVCMRef> secondaries = getPrimaries().get(primary);
        // A new set is created only the first time this ID is added.
        if (secondaries == null) secondaries = new HashSet<ManagedObjectVCMRef>(references.size());
        for (ManagedObjectVCMRef secondary : references) {
            secondaries.add(new ManagedObjectVCMRef(secondary.getId())); // Always strip archive name from IDs.
        }
        // The put matters only for a newly created set; an existing set was already updated in
        // place.
        getPrimaries().put(primary, secondaries);

        // Drop cached values to force reload on next access.
        getSecondaries().clear();
        getItemCache().clear();
    }

    /**
     * Holds one transitive reference set per content, filled by getSecondaries(content) and
     * emptied by addContent.
     */
    private final Map<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>> secondaries = new HashMap<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>>();
    private Map<ManagedObjectVCMRef, Set<ManagedObjectVCMRef>> getSecondaries() {
        return secondaries;
    }

    /**
     * Computes each closure once and caches it; content with no primaries entry caches an empty
     * set.
     */
    private Set<ManagedObjectVCMRef> getSecondaries(ManagedObjectVCMRef content) {
        if (!secondaries.containsKey(content)) {
            secondaries.put(content, getSecondaries(content, new HashSet<ManagedObjectVCMRef>()));
        }
        return secondaries.get(content);
    }

    /**
     * Depth-first walk over primaries that shares one visited set to stop on cycles. With A->{B},
     * B->{C}, C->{A}, getSecondaries(A) is {B, C, A}: A is included because C refers back to it,
     * but it is not expanded again.
     */
    private Set<ManagedObjectVCMRef> getSecondaries(ManagedObjectVCMRef content, Set<ManagedObjectVCMRef> visited) {
        visited.add(content);
        Set<ManagedObjectVCMRef> references = getPrimaries().get(content);
        // IDs that were never added as content end the walk here.
        if (references == null) return Collections.emptySet();
        Set<ManagedObjectVCMRef> subReferences = new HashSet<ManagedObjectVCMRef>(references);
        for (ManagedObjectVCMRef reference : references) {
            if (!visited.contains(reference)) {
                subReferences.addAll(getSecondaries(reference, visited));
            }
        }
        return subReferences;
    }

    public Set<ManagedObjectVCMRef> getReferences(ManagedObjectVCMRef content) {
        return getReferences(content, false);
    }

    /**
     * Returns a FastClone copy, so callers cannot change the cached sets; the non-recursive form
     * copies only the direct reference set.
     */
    public Set<ManagedObjectVCMRef> getReferences(ManagedObjectVCMRef content, boolean recursive) {
        if (recursive) {
            return FastClone.<Set<ManagedObjectVCMRef>>object(getSecondaries(content));
        } else {
            return FastClone.<Set<ManagedObjectVCMRef>>object(getPrimaries().get(content));
        }
    }

    /**
     * Reading the cache may trigger reload first; an empty cache, as with no content, yields
     * APPROVED.
     */
    public ManagedObjectStatus getApprovalStatus() {
        for (PublishPattern.Item item : getItemCache().values()) {
            if (!item.getManagedObjectStatus().isApproved()) {
                // If there is at least one unapproved item, the pattern is considered as unapproved.
                return ManagedObjectStatus.UNAPPROVED;
            }
        }
        return ManagedObjectStatus.APPROVED;
    }

    /**
     * Null when the content is not in the cache. Otherwise UNAPPROVED if the item or any
     * transitive reference found in the cache is unapproved; references missing from the cache are
     * skipped.
     */
    public ManagedObjectStatus getApprovalStatus(ManagedObjectVCMRef content) {
        PublishPattern.Item item = getItemCache().get(content);
        if (item == null) return null;
        if (item.getManagedObjectStatus().isUnapproved()) return ManagedObjectStatus.UNAPPROVED;
        for (ManagedObjectVCMRef reference : getSecondaries(content)) {
            if (getItemCache().containsKey(reference) && getItemCache().get(reference).getManagedObjectStatus().isUnapproved()) {
                return ManagedObjectStatus.UNAPPROVED;
            }
        }
        return ManagedObjectStatus.APPROVED;
    }

    /**
     * New if the item is unpublished, Modified if it is neither published nor unpublished or any
     * cached transitive reference is not published, else Current.
     */
    public PreviewStatus getPreviewStatus(ManagedObjectVCMRef content) {
        PublishPattern.Item item = getItemCache().get(content);
        if (item == null) return null;
        PublishStatus status = item.getPublishStatus();
        if (status.isUnpublished()) return PreviewStatus.New;
        if (!status.isPublished()) return PreviewStatus.Modified;
        for (ManagedObjectVCMRef reference : getSecondaries(content)) {
            if (getItemCache().containsKey(reference) && !getItemCache().get(reference).getPublishStatus().isPublished()) {
                return PreviewStatus.Modified;
            }
        }
        return PreviewStatus.Current;
    }

    /**
     * Any other status returns Modified at once; a mix of published and unpublished is Modified;
     * only published gives Current, only unpublished gives New, and an empty cache gives Current.
     */
    public PreviewStatus getPreviewStatus() {
        boolean published = false;
        boolean unpublished = false;
        for (PublishPattern.Item item : getItemCache().values()) {
            PublishStatus status = item.getPublishStatus();
            if (status.isPublished()) published = true;
            if (status.isUnpublished()) unpublished = true;
            if (status.isOther()) return PreviewStatus.Modified;
        }
        if (published && unpublished) return PreviewStatus.Modified;
        if (published) return PreviewStatus.Current;
        if (unpublished) return PreviewStatus.New;
        return PreviewStatus.Current;
    }

    public Map<ManagedObjectVCMRef, PublishPattern.Item> getItems() {
        return FastClone.<Map<ManagedObjectVCMRef, PublishPattern.Item>>object(getItemCache());
    }
    /**
     * Reloads whenever the cache is empty: with no content reload returns without querying, but
     * IDs that match no rows cause the query to run again on every access.
     */
    private Map<ManagedObjectVCMRef, PublishPattern.Item> getItemCache() {
        if (itemCache.isEmpty()) {
            itemCache = reload();
        }
        return itemCache;
    }
    private Map<ManagedObjectVCMRef, PublishPattern.Item> itemCache = new HashMap<ManagedObjectVCMRef, PublishPattern.Item>();

    private Map<ManagedObjectVCMRef, PublishPattern.Item> reload() {
        try {
            // Fetch items from AS.
            List<ManagedObjectVCMRef> ids = getContent();
            if (ids.isEmpty()) return Collections.<ManagedObjectVCMRef, PublishPattern.Item>emptyMap();

            // One IN query over all content and reference IDs fetches every item in a single call.
            ManagedObjectDBQuery query = new ManagedObjectDBQuery();
            ManagedObjectWhereClause where = new ManagedObjectWhereClause();
            where.checkContentManagementIds(InQueryOp.IN, ids.toArray(new ManagedObjectVCMRef[ids.size()]));
            query.setWhereClause(where);

            // Requests BASE system data and data maps, plus publish status for the site name and
            // fidelity, which the status methods read.
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.construct().carryPublishStatus(getSiteName(), getPublishStatusFidelity());
            rp.construct().carryDataMaps();

            List<Map<String, Object>> list = (List<Map<String, Object>>)QueryManager.execute(query, rp).asList();

            Map<ManagedObjectVCMRef, PublishPattern.Item> items = new HashMap<ManagedObjectVCMRef, PublishPattern.Item>(list.size());
            for (Map<String, Object> data : list) {
                ContentPattern.Item item = new ContentPattern.Item(data);
                // Keyed by each row's content ID; the status methods and the reference fill below
                // look items up by the IDs held in primaries.
                items.put(item.getContentManagementId(), item);
            }

            // Fill references.
            for (PublishPattern.Item item : items.values()) {
                // Only items added as content get references; each receives the items for its
                // direct reference IDs that the query returned, and IDs without a returned item
                // are left out.
                if (!getPrimaries().containsKey(item.getContentManagementId())) continue;

                Set<ManagedObjectVCMRef> refIds = getPrimaries().get(item.getContentManagementId());
                List<PublishPattern.Item> refItems = new ArrayList<PublishPattern.Item>(refIds.size());
                for (ManagedObjectVCMRef refId : refIds) {
                    if (items.containsKey(refId)) {
                        refItems.add(items.get(refId));
                    }
                }
                ContentPattern.Item.class.cast(item).setReferences(refItems);
            }

            return items;
        } catch (Exception e) {
            // Any failure, including one from getSiteName, surfaces as an unchecked
            // VgnRuntimeException.
            throw new VgnRuntimeException(e);
        }
    }

    // -- Convenience code: builder pattern.
    public static class Builder<T extends ExplicitPattern, S extends Builder<T, S>> extends ContentPattern.Builder<T, S> {

        /**
         * Applies the flag defaults and fidelity up front, so a pattern built without those calls
         * still has them.
         */
        protected Builder(T pattern) {
            super(pattern);
            setRepublish(false);
            setFailFast(false);
            setExpandLabels(false);
            setPublishStatusFidelity(PUBLISH_STATUS_FIDELITY_DEFAULT);
        }

        /**
         * Each setter forwards to the pattern and returns getThis(), so calls chain.
         */
        public S setPublishStatusFidelity(SystemRequest.PublishStatusFidelity fidelity) {
            getPattern().setPublishStatusFidelity(fidelity);
            return getThis();
        }

        public S setSiteRef(SiteRef siteRef) {
            getPattern().setSiteRef(siteRef);
            return getThis();
        }

        public S setChannelRef(ChannelRef channelRef) {
            getPattern().setChannelRef(channelRef);
            return getThis();
        }

        public S setStageName(String stageName) {
            getPattern().setStageName(stageName);
            return getThis();
        }

        public S addContent(ManagedObjectVCMRef content) {
            getPattern().addContent(content);
            return getThis();
        }

        public S addContent(Collection<ManagedObjectVCMRef> contents) {
            getPattern().addContent(contents);
            return getThis();
        }

        public S addContent(ManagedObjectVCMRef content, Collection<ManagedObjectVCMRef> references) {
            getPattern().addContent(content, references);
            return getThis();
        }

    }
    /**
     * Raw Builder over a fresh pattern; callers chain setters and addContent on it.
     */
    public static Builder<?, ?> builder() {
        return new Builder(new ExplicitPattern());
    }
}
