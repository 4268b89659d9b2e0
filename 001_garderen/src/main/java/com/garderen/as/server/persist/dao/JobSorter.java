/*
 * Builds a dependency graph of content items for one deployment job, writes it as an ordered list
 * of job items, and records the items it rejects. The graph is seeded through addEdge, addCIEdge,
 * setDummy or skipReferences. computeReferences then drains a work queue of newly added ids,
 * fetches their references and translation siblings in batched queries, and adds edges for the
 * rows it accepts. Rejected items gather in Exclusions and become reject rows, and translation
 * groups gather in LocaleEligibility for locale checks. orderJobItems numbers the vertices by a
 * depth-first walk and batch-inserts one row per non-dummy vertex; cleanup closes the connection
 * opened by the constructor.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ReferentSeed;
import com.garderen.as.client.common.Seed;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.TranslationSeed;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentOpsHelper;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.job.Job;
import com.garderen.as.server.logic.job.JobAncestorCache;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class JobSorter
{

    private static final ContextLogger                 log                   = LoggingManager
                                                                                     .getContextLogger(JobSorter.class);

    /**
     * The job whose id keys the job item rows, the reject rows and the error messages; its type
     * selects the publish or unpublish path.
     */
    private Job                                        _job                  = null;
    private Job getJob()                                                     { return _job; }
    private void setJob(Job job)                                             { _job = job; }

    /**
     * Supplies the job type, the content pattern flags (fail-fast, republish) and the
     * unpublish-translations and labels-only switches, read by the constructor and by the graph
     * builders.
     */
    private DeploymentJobDefinition                    _deploymentJobDescription;
    private DeploymentJobDefinition getDeploymentJobDefinition() { return _deploymentJobDescription; }

    private void setDeploymentJobDefinition(DeploymentJobDefinition djd) { _deploymentJobDescription = djd; }

    /**
     * Consulted for seed status and for republish checks during publish; LocaleEligibility runs
     * its publish checks only when this policy is enabled.
     */
    private ApprovalPolicy approvalPolicy = null;
    private void setApprovalPolicy(ApprovalPolicy arp) { approvalPolicy = arp; }
    private ApprovalPolicy getApprovalPolicy() { return approvalPolicy; }

    /**
     * The site's supported and required locales drive the locale checks, and each seed read from
     * the queries is built against a new SiteRef of it.
     */
    private Site                                       _site                 = null;
    public Site getSite()                                                    { return _site; }
    public void setSite(Site site)                                           { _site = site; }

    /**
     * When non-null, the queries run in custom mode with this id as their single bound parameter;
     * when null they bind no parameters.
     */
    private ObjectId _stageId = null;
    protected void setStageId(ObjectId stageId) { _stageId = stageId; }
    public ObjectId getStageId() { return _stageId; }
    
    /**
     * Maps each ObjectId to its Vertex in insertion order. That order decides where sort starts
     * its walks and the order in which rows are inserted. Membership here is what isIncluded
     * tests, dummy vertices included.
     */
    private HashMap                                    mAdjacencyList        = null;
    /**
     * Running counters for sortTree: num counts visits upward from zero, and ord counts down from
     * one past the vertex count.
     */
    private int                                        num                   = 0;
    private int                                        ord                   = 0;

    private DbConnection                               mDbConnection         = null;
    private Connection                                 mConnection           = null;
    private ObjectId                                       mJobId                = null;
    /**
     * Holds ids whose vertices were just created and not yet expanded; addVertex feeds it and the
     * buildGraph loops drain it.
     */
    private Queue                                      mWorkQueue            = null;
    /**
     * Passed to ReferentSeed.getStatus when the approval status of a publish seed is computed.
     */
    private Map                                     mSeedCache            = null;

    /**
     * Copied from the site in the constructor; it gates locale enlistment in addCIEdge and the
     * includeTranslations decision.
     */
    private boolean multilingual = false;
    private void setMultilingual(boolean enabled) { multilingual = enabled; }
    protected boolean isMultilingual() { return multilingual; }

    /**
     * True for publish jobs on a multilingual site, and for unpublish jobs on such a site when the
     * definition asks to unpublish translations. When set, each expanded id is also put through
     * the translations query.
     */
    private boolean includeTranslations = false;
    private void setIncludeTranslations(boolean enabled) { includeTranslations = enabled; }
    protected boolean isIncludeTranslations() { return includeTranslations; }
    
    /**
     * When set, publish records label ids, and orderJobItems drops every other vertex before
     * sorting.
     */
    private boolean publishLabelsOnly = false;
    private void setPublishLabelsOnly(boolean enabled) { publishLabelsOnly = enabled; }
    protected boolean isPublishLabelsOnly() { return publishLabelsOnly; }

    /**
     * Both flags are read from the content pattern on each call rather than cached.
     */
    protected boolean isFastFail() {
        return getDeploymentJobDefinition().getContentPattern().isFailFast();
    }

    protected boolean isRepublish() {
        return getDeploymentJobDefinition().getContentPattern().isRepublish();
    }
    
    /**
     * True whenever the id has a vertex, real or dummy, so an unapproved item kept as a dummy
     * still counts as included.
     */
    public boolean isIncluded(ObjectId id) {
        return getVertex(id) != null;
    }

    public boolean isIncluded(ManagedObjectVCMRef ref) {
        return isIncluded(ref.getObjectId());
    }

    public boolean isIncluded(Seed seed) {
        return isIncluded(seed.getId());
    }
    
    /**
     * Looks the id up among all enlisted exclusions, whether or not they have been persisted yet.
     */
    public boolean isExcluded(ObjectId id) {
        return getExclusions().getExclusions().containsKey(id);
    }

    public boolean isExcluded(ManagedObjectVCMRef ref) {
        return isExcluded(ref.getObjectId());
    }

    public boolean isExcluded(Seed seed) {
        return isExcluded(seed.getId());
    }
    
    /**
     * An id is assessed once it is in the graph or has an exclusion; both can hold at the same
     * time.
     */
    public boolean isAssessed(ObjectId id) {
        return isIncluded(id) || isExcluded(id);
    }
    
    public boolean isAssessed(ManagedObjectVCMRef ref) {
        return isAssessed(ref.getObjectId());
    }
    
    public boolean isAssessed(Seed seed) {
        return isAssessed(seed.getId());
    }
    
    /**
     * Collects rejected seeds per seed id and writes them as reject rows when assess runs; rows
     * already written are flagged so that later assess calls skip them.
     */
    public class Exclusions {
        
        /**
         * One rejection of one seed with one status. fatal is passed through to the reject row
         * insert. primaryReferrer, when set through setPrimaryReferrer, takes precedence over the
         * lookup done in assess.
         */
        private class Exclusion {
            
            private ReferentSeed seed;
            private String status;
            private boolean fatal;
            private boolean persisted = false;
            private ObjectId primaryReferrer;
            
            private Exclusion(ReferentSeed seed, String status, boolean fatal, boolean persisted) {
                this.seed = seed;
                this.status = status;
                this.fatal = fatal;
                this.persisted = persisted;
            }

            /**
             * Two exclusions match when their seed and status match; fatal, persisted and
             * primaryReferrer play no part, so enlist keeps the flags given first for a seed and
             * status pair.
             */
            @Override
            public boolean equals (Object o) {
            
                if (o == this) return true;
                if (o == null) return false;
                if (!(o instanceof Exclusion)) return false;
                Exclusion that = (Exclusion) o;
                
                if (!seed.equals(that.seed)) return false;
                if (!status.equals(that.status)) return false;
                
                return true;
            }
        }
        
        /**
         * Created on first use; each list holds distinct seed and status pairs for one id, in
         * enlist order.
         */
        private Map<ObjectId, List<Exclusion>> exclusions = null;
        private Map<ObjectId, List<Exclusion>> getExclusions () {
            if (exclusions == null) exclusions = new HashMap<ObjectId, List<Exclusion>>();
            return exclusions;
        }
        
        public void enlist(ReferentSeed referencedSeed, String status, boolean fatal) {
            enlist(referencedSeed, status, fatal, false);
        }

        /**
         * Example: enlisting seed S with "LOCSUP" twice and then with "LOCREQ" leaves one list
         * under S's id holding two exclusions. The put is repeated on every call so that a newly
         * created list gets stored; for an existing list it changes nothing.
         */
        public void enlist(ReferentSeed referencedSeed, String status, boolean fatal, boolean persisted) {
        
            Exclusion exclusion = new Exclusion(referencedSeed, status, fatal, persisted);
            List<Exclusion> exclusions = getExclusions().get(referencedSeed.getId());
            if (exclusions == null) {
                exclusions = new ArrayList<Exclusion>();
            }
            if (!exclusions.contains(exclusion)) {
                exclusions.add(exclusion);
            }
            getExclusions().put(referencedSeed.getId(), exclusions);
        }
        
        /**
         * Writes each unpersisted exclusion through JobItemRejectDao.insertRow and then flags it,
         * so a second assess never writes it again. An SQLException from an insert ends the loop,
         * and the rows written before it stay flagged.
         */
        public void assess() throws SQLException {
            for (Iterator i = getExclusions().values().iterator(); i.hasNext();) {
                List<Exclusion> exclusions = (List<Exclusion>) i.next();
                for (Iterator j = exclusions.iterator(); j.hasNext();) {
        
                    Exclusion exclusion = (Exclusion) j.next();
                    if (exclusion.persisted) {
                        continue;
                    }
                    
                    ReferentSeed referentSeed = exclusion.seed;
                    String status = exclusion.status;
                    boolean fatal = exclusion.fatal;
        
                    ObjectId primaryReferrer = exclusion.primaryReferrer;
                    
                    // The primary referrer is resolved in three steps: the one set through
                    // setPrimaryReferrer, then the primary referrer of the referrer's vertex, then
                    // the referrer id itself.
                    if (primaryReferrer == null) {
                        primaryReferrer = getPrimaryReferrer(referentSeed.getReferrerId());
                    }
                    if (primaryReferrer == null) {
                        primaryReferrer = referentSeed.getReferrerId();
                    }
        
                    // Ancestor is the referent and descendent the referrer, the same orientation
                    // that the buildGraph loops pass to addEdge.
                    JobItemSeedRow row = new JobItemSeedRow();
                    row.setAncestor(referentSeed.getReferentId());
                    row.setDescendent(referentSeed.getReferrerId());
                    row.setPrimaryItem(referentSeed.isPrimary());
                    row.setPrimaryReferrer(primaryReferrer);
                    row.setPublishPolicy(referentSeed.getReferencePublishPolicy());
                    row.setReferent(referentSeed.getReferentId());
                    row.setReferrer(referentSeed.getReferrerId());
                    row.setRelation(referentSeed.getReferenceName());
                    row.setStatus(status);
    
                    row.setJobId(getJob().getId());
                    // Translation group and locale are optional on a seed and are written only
                    // when present.
                    if (referentSeed.getTranslationGroupId() != null) {
                        row.setTranslationGroupId(referentSeed.getTranslationGroupId().getObjectId());
                    }
                    if (referentSeed.getLocale() != null) {
                        row.setLocaleId(new ObjectId(referentSeed.getLocale().getId()));
                    }
    
                    JobItemRejectDao.insertRow(row, fatal);
                    exclusion.persisted = true;
        
                } // for j exclusion
            } // for i exclusion lists
        }
        
    }

    private Exclusions exclusions = new Exclusions();
    public Exclusions getExclusions() { return exclusions; }
        
    private Set<ObjectId> labelIds = new HashSet<ObjectId>();
    /**
     * Filled during publish only when publishLabelsOnly is set; removeNonLabels keeps only these
     * ids in the graph.
     */
    public Set<ObjectId> getLabelIds() { return labelIds; }

    /**
     * Groups multilingual seeds by translation group and, within each group, by seed id, so
     * enlisting the same id again replaces the earlier seed. assess checks each group against the
     * site's locales.
     */
    private class LocaleEligibility {
        
        private Map<TranslationGroupRef, Map<ObjectId, TranslationSeed>> groups = null;
        private Map<TranslationGroupRef, Map<ObjectId, TranslationSeed>> getGroups() {
            if (groups == null) {
                groups = new HashMap<TranslationGroupRef, Map<ObjectId, TranslationSeed>>();
            }
            return groups;
        }

        /**
         * An unknown group gets an empty member map that is stored at once, so even a plain lookup
         * adds the group to getGroups.
         */
        private Map<ObjectId, TranslationSeed> getMembers(TranslationGroupRef groupId) {
            Map<ObjectId, TranslationSeed> members = getGroups().get(groupId);
            if (members == null) {
                members = new HashMap<ObjectId, TranslationSeed>();
                getGroups().put(groupId, members);
            }
            return members;
        }
        
        public void enlist(TranslationSeed member) {
            
            Map<ObjectId, TranslationSeed> members = getMembers(member.getTranslationGroupId());
            members.put(member.getId(), member);
        }
        
        /**
         * Publish jobs are checked only when the approval policy is enabled; every other job type
         * is checked as an unpublish.
         */
        public void assess() throws Exception {

            if (getDeploymentJobDefinition().getType().isPublish()) {
                if (getApprovalPolicy().isEnabled()) {
                    assessPublish();
                }
            } else {
                assessUnpublish();
            }
        }

        /**
         * Example: with supported {en, fr}, required {en, fr} and a group with members in en and
         * de, the de member gets a non-fatal LOCSUP exclusion. No member is in fr, so a copy of
         * one member with its locale set to fr gets a non-fatal LOCREQ exclusion.
         */
        public void assessPublish() throws Exception {

            Set<AsLocaleRef> supports = new HashSet<AsLocaleRef>(getSite().getSupportedLocales());
            Set<AsLocaleRef> requires = new HashSet<AsLocaleRef>(getSite().getRequiredLocales());
            
            Iterator i, j;
            TranslationGroupRef groupId;
            AsLocaleRef locale;
            TranslationSeed exemplar;
            TranslationSeed missing;
            
            for (i = getGroups().keySet().iterator(); i.hasNext(); ) {
                
                groupId = (TranslationGroupRef) i.next();

                // Null locales are added to the set as well, but they are never tested against the
                // supported set.
                Set<AsLocaleRef> includes = new HashSet<AsLocaleRef>(getMembers(groupId).size());
                for (j = getMembers(groupId).values().iterator(); j.hasNext(); ) {
                    TranslationSeed member = (TranslationSeed) j.next();
                    includes.add(member.getLocale());
                    if (member.getLocale() != null) {
                        if (!supports.contains(member.getLocale())) {
                            getExclusions().enlist(member, "LOCSUP", false);
                        }
                    }
                }
                
                // The exemplar for a missing locale is whichever member the group's hash map
                // yields first. Every group iterated here was added by enlist together with a
                // member, so next() always finds one.
                for (j = requires.iterator(); j.hasNext(); ) {
                    locale = (AsLocaleRef) j.next();
                    if (!includes.contains(locale)) {
                        exemplar = getMembers(groupId).values().iterator().next();
                        missing = new TranslationSeed(exemplar);
                        missing.setLocale(locale);
                        getExclusions().enlist(missing, "LOCREQ", false);
                    }
                }
            }
        }
        
        /**
         * For each translation group with a member in a required locale, finds the siblings still
         * present in the stage manifest with a snapshot that the job itself does not cover. Each
         * such sibling is rejected with a fatal UPUBLOCREQ exclusion. Returns early when the site
         * requires no locale or no group has a required-locale member.
         */
        public void assessUnpublish() throws Exception {

            // build list of required locale siblings
            List<TranslationSeed> requiredSeeds = new ArrayList<TranslationSeed>();
            List<TranslationSeed> excludedSeeds = new ArrayList<TranslationSeed>();
            ResultSet localeRequiredResultSet = null;
            MultiIdQuery.MultiIdQueryInstance localeRequiredQuery = null;
            try {
                
                // initialize required locales
                Set<AsLocaleRef> requires = new HashSet<AsLocaleRef>(getSite().getRequiredLocales());
                
                if (requires.isEmpty()) return;
                
                Iterator i, j;
                
                for (i = getGroups().keySet().iterator(); i.hasNext(); ) {
                    // Only the first member in a required locale is taken from each group, since
                    // any one of them lets the query return the whole group.
                    for (j = getMembers((TranslationGroupRef)i.next()).values().iterator(); j.hasNext(); ) {
                        TranslationSeed member = (TranslationSeed) j.next();
                        if (requires.contains(member.getLocale())) {
                            requiredSeeds.add(member);
                            break;
                        }
                    }
                }
                
                if (requiredSeeds.isEmpty()) return;
                
                // retrieve required siblings from datastore
                localeRequiredQuery = LocaleRequiredQuery(getSite(), getStageId(), getDeploymentJobDefinition()).getInstance(mConnection);
                // The outer loop has no step of its own. The inner loop advances the shared
                // iterator, filling the query until it can take no more or the seeds run out, and
                // each pass then executes that batch.
                for (i = requiredSeeds.iterator(); i.hasNext(); ) {
                
                    for (; i.hasNext() && localeRequiredQuery.canTakeMore();) {
                        localeRequiredQuery.setId(((TranslationSeed) i.next()).getId());
                    }
                    
                    for (localeRequiredResultSet = localeRequiredQuery.execute(); localeRequiredResultSet.next();) {
                        // A sibling counts as covered only when its id is among its group's
                        // enlisted members. getMembers adds an empty group for a group that was
                        // never enlisted, so every sibling of such a group is excluded.
                        TranslationSeed seed = new TranslationSeed(localeRequiredResultSet, new SiteRef(getSite()), getStageId());
                        if (!getMembers(seed.getTranslationGroupId()).containsKey(seed.getId())) {
                            // A sibling returned by several batches is kept only once, by
                            // TranslationSeed equality.
                            if (!excludedSeeds.contains(seed)) excludedSeeds.add(seed);
                        }
                    }
                    
                    try { localeRequiredResultSet.close(); } catch (Exception ignore) {}
                }
                
                for (i = excludedSeeds.iterator(); i.hasNext(); ) {
                    TranslationSeed seed = (TranslationSeed) i.next();
                    getExclusions().enlist(seed, "UPUBLOCREQ", true);
                }

            } finally {
                // Either handle may still be null if the method returned early or failed before
                // opening it; the catch-all absorbs that case along with any close failure.
                try { localeRequiredResultSet.close(); } catch (Exception ignore) {}
                try { localeRequiredQuery.close(); } catch (Exception ignore) {}
            }
        }
    }
    
    private LocaleEligibility localeEligibility = new LocaleEligibility();
    public LocaleEligibility getLocaleEligibility() { return localeEligibility; }

    /**
     * Graph node for one item. descendents lists the vertices that sort ahead of it; num is the
     * visit number from sortTree, with zero meaning not yet visited; ord is its final position.
     * The two expanded flags keep an id from entering the references or translations query twice.
     * referrer and unpublishDate keep the first values addEdge gives them; primaryReferrer does
     * too, except that setPrimaryReferrer can overwrite it.
     */
    private class Vertex {
        private ObjectId              id           = null;
        private List<Vertex>          descendents  = new ArrayList<Vertex>();
        private int                   num          = 0;
        private int                   ord          = 0;
        private boolean referenceExpanded = false;
        /**
         * @return the referenceExpanded
         */
        public boolean isReferenceExpanded () {
            return referenceExpanded;
        }
        /**
         * @param referenceExpanded the referenceExpanded to set
         */
        public void setReferenceExpanded (boolean referenceExpanded) {
            this.referenceExpanded = referenceExpanded;
        }

        private boolean translationExpanded = false;
        
        /**
         * @return the translationExpanded
         */
        public boolean isTranslationExpanded () {
            return translationExpanded;
        }
        /**
         * @param translationExpanded the translationExpanded to set
         */
        public void setTranslationExpanded (boolean translationExpanded) {
            this.translationExpanded = translationExpanded;
        }

        /**
         * A dummy vertex stays in the graph and is sorted, but insertSortedGraph writes no row for
         * it.
         */
        private boolean isDummy = false;
        private ObjectId         referrer     = null;
        private ObjectId primaryReferrer = null;
        private Date unpublishDate = null;
        public Vertex(ObjectId id)
        {
            this.id = id;
        }
        /**
         * Duplicates are detected through equals, which compares ids, so each descendent id is
         * listed only once.
         */
        public void addDescendent(Vertex descendent)
        {
            if (!descendents.contains(descendent))
                descendents.add(descendent);
        }
        public Iterator getDescendents()
        {
            return descendents.iterator();
        }
        public ObjectId getId()
        {
            return id;
        }
        public int getNum()
        {
            return num;
        }
        public void setNum(int num)
        {
            this.num = num;
        }
        public int getOrd()
        {
            return ord;
        }
        public void setOrd(int ord)
        {
            this.ord = ord;
        }
        public void setDummy()
        {
            isDummy = true;
        }
        public boolean isDummy()
        {
            return isDummy;
        }
        public boolean hasReferrer() {
            return getReferrer() != null;
        }
        public ObjectId getReferrer() {
            return referrer;
        }
        public void setReferrer(ObjectId referrer) {
            this.referrer = referrer;
        }
        public boolean hasPrimaryReferrer() {
            return getPrimaryReferrer() != null;
        }
        public ObjectId getPrimaryReferrer() {
            return primaryReferrer;
        }
        public void setPrimaryReferrer(ObjectId referrer) {
            this.primaryReferrer = referrer;
        }
        public boolean hasUnpublishDate() {
            return getUnpublishDate() != null;
        }
        public Date getUnpublishDate() {
            return unpublishDate;
        }
        public void setUnpublishDate(Date unpublishDate) {
            this.unpublishDate = unpublishDate;
        }
        /**
         * Identity is the id alone, matching the map key, so two Vertex objects with the same id
         * compare equal.
         */
        public boolean equals (Object o) {
            if (o == null) return false;
            if (o == this) return true;
            if (!(o instanceof Vertex)) return false;
            return Vertex.class.cast(o).id.equals(this.id);
        }
        public int hashCode() {
            return id.hashCode();
        }
    }
    
    /**
     * Number of rows added to the insert batch before it is executed.
     */
    private static final int batchSize = 100;
    
    /**
     * Compares vertices based on ORD.
     */
    private class VertexComparator implements Comparator
    {
        /**
         * Ords are small non-negative counts bounded by the vertex count, so the subtraction
         * cannot overflow.
         */
        public int compare(Object o1, Object o2)
        {
            int n1 = ((Vertex) o1).getOrd();
            int n2 = ((Vertex) o2).getOrd();
            return n1 - n2;
        }
    }
    
    /**
     * Opens the JDBC connection from dbConn, which stays open until cleanup; any exception thrown
     * here is rethrown through exception.
     */
    public JobSorter(
            DbConnection dbConn, 
            Job job,
            ApprovalPolicy approvalPolicy,
            DeploymentJobDefinition djd,
            SiteRef siteRef,
            ObjectId stageId,
            Map seedCache) 
            throws ApplicationException {

        try {
        
            mDbConnection         = dbConn;
            setJob(job);
            setApprovalPolicy(approvalPolicy);
            setDeploymentJobDefinition(djd);
            setSite(siteRef.getSite());
            setStageId(stageId);
            mSeedCache            = seedCache;
            // Insertion order decides where sort starts its walks and the order in which
            // insertSortedGraph writes rows.
            mAdjacencyList        = new LinkedHashMap();
            mConnection           = mDbConnection.getConnection();
            mJobId                = getJob().getId();
            mWorkQueue            = new Queue();
    
            setMultilingual(getSite().getMultilingual());
            setIncludeTranslations(
                    (djd.getType().isPublish() && isMultilingual())
                    || (djd.getType().isUnpublish() && isMultilingual() && getDeploymentJobDefinition().isUnpublishTranslations()));
            setPublishLabelsOnly(djd.isPublishLabelsOnly());
            
        } catch (Exception e) {
            throw exception(e);
        }
    }

    /** returns vertex or null */
    private Vertex getVertex(ObjectId name)
    {
        return (Vertex) mAdjacencyList.get(name);
    }
    
    /** returns vertex */
    private Vertex addVertex(ObjectId name)
    {
        // Only a newly created vertex is enqueued, so each id is expanded at most once, however
        // many edges name it.
        Vertex v = (Vertex) mAdjacencyList.get(name);
        if (v == null)
        {
            v = new Vertex(name);
            mAdjacencyList.put(name, v);
            mWorkQueue.enqueue(name);
        }
        return v;
    }

    /**
     * @param ancestor
     *            the parent
     * @param descendent
     *            the child
     */
    public void addEdge(ObjectId ancestor, ObjectId descendent, ObjectId primaryReferrer, Date unpublishDate) throws ApplicationException
    {
        if (descendent == null) return;
        
        Vertex   av = null;
        Vertex   dv = addVertex(descendent);

        if (primaryReferrer == null) primaryReferrer = descendent;
        
        if (!dv.hasReferrer()) dv.setReferrer(primaryReferrer);
        if (!dv.hasPrimaryReferrer()) dv.setPrimaryReferrer(primaryReferrer);
        if (!dv.hasUnpublishDate()) dv.setUnpublishDate(unpublishDate);

        if (ancestor != null) {        
            av = addVertex(ancestor);
            av.addDescendent(dv);
    
            if (!av.hasReferrer()) av.setReferrer(descendent);
            if (!av.hasPrimaryReferrer()) av.setPrimaryReferrer(dv.getPrimaryReferrer());
            // can't test av.unpublishDate until referrer graph is built
        }
    }
    
    /**
     * A publish job with a localized item also gets an edge from the locale's id to the item, so
     * the locale sorts ahead of it. A multilingual item on a multilingual site is also enlisted
     * for the locale checks. A null seed is ignored.
     */
    public void addCIEdge (ObjectId ancestor, CISeed ciSeed, ObjectId primaryReferrer, Date unpublishDate) throws ApplicationException {

        if (ciSeed == null) return;
        
        addEdge(ancestor, ciSeed.getId(), primaryReferrer, unpublishDate);
        
        if (getDeploymentJobDefinition().getType().isPublish() && ciSeed.getLocale() != null) {
            ObjectId localeId = new ObjectId(ciSeed.getLocale().getId());
            addEdge(localeId, ciSeed.getId(), primaryReferrer, unpublishDate);
        }
        
        if (isMultilingual() && ciSeed.isMultilingual()) {
            getLocaleEligibility().enlist(new TranslationSeed(ciSeed));
        }
    }
    
    /**
     * Links two ids only when both already have vertices and never creates a vertex, so nothing
     * new is enqueued; a null or unknown id makes the call a no-op.
     */
    private void addSafeEdge(ObjectId ancestor, ObjectId descendant) {
        
        if (ancestor == null) return;
        if (descendant == null) return;
        
        Vertex   av = null;
        Vertex   dv = getVertex(descendant);
        
        if (dv == null) return;
        
        av = getVertex(ancestor);
        if (av == null) return;
        
        av.addDescendent(dv);
    }
    
    /**
     * Creates the vertex if it is absent, which also queues it for expansion.
     */
    public void setDummy(ObjectId id) {
        Vertex v = addVertex(id);
        v.setDummy();
    }

    /**
     * Marks the id as already expanded for both queries. When a buildGraph loop dequeues it,
     * nothing is sent to either query, but the vertex stays in the graph.
     */
    public void skipReferences(ObjectId id) {
        Vertex v = addVertex(id);
        v.setReferenceExpanded(true);
        v.setTranslationExpanded(true);
    }
    
    /**
     * Returns null when the id has no vertex.
     */
    private ObjectId getPrimaryReferrer(ObjectId id) {
        Vertex v = getVertex(id);
        return v == null ? null : v.getPrimaryReferrer();
    }
    
    /**
     * Unlike addEdge, this overwrites any primary referrer already on the vertex. It also sets the
     * value on every exclusion enlisted for the referent, so assess writes it into their reject
     * rows. Each part runs independently, so a referent with only a vertex or only exclusions is
     * still updated.
     */
    public void setPrimaryReferrer(ObjectId referrer, ObjectId referent) {
        Vertex v = getVertex(referent);
        if (v != null) {
            v.setPrimaryReferrer(referrer);
        }
        if (getExclusions().getExclusions().containsKey(referent)) {
            Iterator i;
            for (i = getExclusions().getExclusions().get(referent).iterator(); i.hasNext(); ) {
                ((Exclusions.Exclusion) i.next()).primaryReferrer = referrer;
            }
        }
    }
    
    /**
     * index is the position within the failed batch, not within the whole graph; the method always
     * throws.
     */
    private void reportBatchError(int index, int code) throws ApplicationException
    {
        String[] args = new String[] {
                mJobId.toString(),
                Integer.toString(index), Integer.toString(code) };
        MsgObject mo = ServerLogicJobMsg.getMsgObject("79", args);
        throw ApplicationException.getOne(ASErrorCode.DAPI_JOB_INTERNAL_ERROR, this, mo);
    }

    /**
     * Tree walking algorithm. Marks each vertex with the order in which it was
     * visited and with a number that should be used as the ordinal for it in
     * the job graph
     */
    private void sortTree(Vertex v)
    {

        // Example: with an edge from A to B and ord starting at 3, sortTree(A) gives A num 1 and
        // recurses into B, which gets num 2. B finishes first and takes ord 2, then A takes ord 1.
        num++;
        v.setNum(num);

        int    n  = 0;
        Vertex dv = null;

        for (Iterator it = v.getDescendents(); it.hasNext();)
        {
            dv = (Vertex) it.next();

            // removeNonLabels drops vertices from the map but not from the descendent lists, so
            // this check keeps removed vertices out of the numbering.
            if (!mAdjacencyList.containsKey(dv.getId()))
                continue;

            n = dv.getNum();

            // A descendent that has been visited but still has ord zero lies on the current walk
            // path. Skipping it breaks the cycle instead of recursing forever. A descendent that
            // has already finished is also left alone.
            if (n == 0)
            {
                sortTree(dv);
            }

            else if (n != 0 && dv.getOrd() == 0)
            {
                // this is a back edge, which means that we have detected some
                // circular references. nothing done here.
                continue;
            }
        }

        // The ord is assigned on the way out, so in a graph without cycles each vertex ends with a
        // smaller ord than every one of its descendents.
        ord--;
        v.setOrd(ord);
    }

    /**
     * Expands the unpublish graph from the queued ids. Each pass moves ids from the queue into the
     * references query, and into the translations query when translations are included, until a
     * query is full or the queue is empty. It then runs each batch that is full or final and adds
     * edges from the rows. Afterwards locale eligibility is checked unless translations are
     * included, and exclusions are written. Any failure is rethrown through exception.
     */
    private void buildGraphUnpublish() throws ApplicationException {

        MultiIdQuery.MultiIdQueryInstance referencesQuery = null;
        MultiIdQuery.MultiIdQueryInstance translationsQuery = null;
        ResultSet referencesResultSet = null;
        ResultSet translationsResultSet = null;
        try {
            referencesQuery = ReferencesQuery(getStageId(), getDeploymentJobDefinition()).getInstance(mConnection);
            if (isIncludeTranslations()) {
                translationsQuery = TranslationsQuery(getStageId(), getDeploymentJobDefinition()).getInstance(mConnection);
            }
    
            for (; !mWorkQueue.isEmpty();) {
                
                for (; !mWorkQueue.isEmpty()
                        && referencesQuery.canTakeMore()
                        && (!isIncludeTranslations() || translationsQuery.canTakeMore());) 
                {
    
                    ObjectId referrerId  = (ObjectId) mWorkQueue.dequeue();
                    Vertex vertex = getVertex(referrerId);
    
                    // The expanded flags keep an id marked by skipReferences, or already covered
                    // by a translation row, from being queried again.
                    if (!vertex.isReferenceExpanded()) {
                        referencesQuery.setId(referrerId);
                        vertex.setReferenceExpanded(true);
                    }
                    if (isIncludeTranslations() && !vertex.isTranslationExpanded()) {
                        translationsQuery.setId(referrerId);
                        vertex.setTranslationExpanded(true);
                    }
                }
    
                // build ready collection
                List<ReferentSeed> referentSeeds = new ArrayList<ReferentSeed>();
    
                // A query runs only when it is full or the queue is drained. If only the
                // translations query filled up, references are not run yet and keep their ids for
                // the next pass, and the same holds the other way round.
                if (!referencesQuery.canTakeMore() || mWorkQueue.isEmpty()) {
    
                    referencesResultSet = referencesQuery.execute();
                    while (referencesResultSet.next())
                        referentSeeds.add(new ReferentSeed(referencesResultSet, new SiteRef(getSite()), getStageId()));
                    try { referencesResultSet.close(); } catch (Exception ignore) {}
    
                }
    
                if (isIncludeTranslations() && (!translationsQuery.canTakeMore() || mWorkQueue.isEmpty())) {
    
                    translationsResultSet = translationsQuery.execute();
                    while (translationsResultSet.next())
                        referentSeeds.add(new TranslationSeed(translationsResultSet, new SiteRef(getSite()), getStageId()));
                    try { translationsResultSet.close(); } catch (Exception ignore) {}
                    
                }
                
                // iterate, validate, and add edges
                for (Iterator i = referentSeeds.iterator(); i.hasNext();) {
    
                    ReferentSeed referentSeed = (ReferentSeed) i.next();
                    
                    // A publish policy of none drops the row entirely, with no edge and no
                    // exclusion.
                    if (referentSeed.getReferencePublishPolicy().equals("none")) {
                        
                        continue;
                    }
    
                    // Translation siblings and strongly held referents are pulled into the job.
                    // addEdge creates and queues the referent if it is new, and the referent
                    // inherits the referrer vertex's primary referrer.
                    if (referentSeed instanceof TranslationSeed
                            || referentSeed.getReferenceUnpublishPolicy().equals("strong")) {
                        
                        addEdge(
                                referentSeed.getReferentId(),
                                referentSeed.getReferrerId(),
                                referentSeed.getReferrerId(),
                                null);

                        // Without translation expansion, multilingual seeds are only gathered here
                        // so that assessUnpublish can check their groups after the loop.
                        if (!isIncludeTranslations() && referentSeed.isMultilingual()) {
                            getLocaleEligibility().enlist(new TranslationSeed(referentSeed));
                        }
                        
                        // The sibling's group has just been fetched, so marking its vertex keeps
                        // it out of the translations query.
                        if (referentSeed instanceof TranslationSeed) {
                            Vertex vertex = getVertex(referentSeed.getId());
                            vertex.setTranslationExpanded(true);
                        }
                        
                    } else {
                        
                        // Weak references only add an ordering edge between items already in the
                        // job and never bring the referent in.
                        addSafeEdge(
                                referentSeed.getReferentId(),
                                referentSeed.getReferrerId());
                    }
                }
            } // !mWorkQueue.isEmpty()

            if (!isIncludeTranslations()) {
                getLocaleEligibility().assess();
            }
            getExclusions().assess();
            
        } catch (Exception e) {
            throw exception(e);
        } finally {
            try { referencesResultSet.close(); } catch (Exception ignore) {}
            try { translationsResultSet.close(); } catch (Exception ignore) {}
            try { referencesQuery.close(); } catch (Exception ignore) {}
            try { translationsQuery.close(); } catch (Exception ignore) {}
        }
    }
    
    /**
     * Builds the batched query that returns reference map rows joined to the referent's metadata.
     * Custom fragments apply when stageId is non-null. Record-source fragments apply when a record
     * source change is pending and the job uses item-level synchronization, and the record-source
     * from and where parts are used only outside custom mode.
     */
    public static MultiIdQuery ReferencesQuery(ObjectId stageId, DeploymentJobDefinition jobDef) throws SQLException, ApplicationException {
        
        boolean isCustom = (stageId != null);
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending() && jobDef.isItemLevelSynchronization();
        
        final String SQL =
            "select " + DeploymentUtilDao.SeedSelectForCustom(isCustom)
                + "," + DeploymentUtilDao.SeedSelectForRSChange(isRSChange) + ","
                + "vrm.type,"
                + "vrm.referentId,"
                + "vrm.referrerId,"
                + "vrm.referenceName,"
                + "vrm.publishPolicy,"
                + "vrm.unpublishPolicy,"
                + "mmd.objectTypeId,"
                + "mmd.locale,"
                + "mmd.translationGroupId,"
                + "mmd.status,"
                + "mmd.publishDate,"
                + "mmd.unpublishDate"
        +" from "
                + DeploymentUtilDao.SeedFromForCustom(isCustom)
                + DeploymentUtilDao.SeedFromForRSChange(isRSChange && !isCustom) + "vgnReferenceMap vrm,"
                + "vgnAsMoMetaData mmd"
        +" where "
                + DeploymentUtilDao.SeedWhereForCustom(isCustom, "mmd")
                + DeploymentUtilDao.SeedWhereForRSChange(isRSChange && !isCustom, "mmd")
                + "vrm.referentId = mmd.contentMgmtId"
        +" and "
                + "vrm.referrerId"
                ;
        
        // Custom mode binds the stage id as the only parameter; otherwise no parameter is bound.
        final Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };
        
        return new MultiIdQuery(
                SQL,
                PARAMETERS,
                new int[] { 5, 10, 20, 30, 40 });
    }
    
    /**
     * Returns rows in the same column layout as ReferencesQuery so they can be read as
     * TranslationSeed. Every item sharing a translation group with a queried id appears as a
     * referent of that id, with the constant type D, the translation relation name and weak
     * publish and unpublish policies. The join does not exclude the queried item, so it comes back
     * as its own sibling.
     */
    public static MultiIdQuery TranslationsQuery(ObjectId stageId, DeploymentJobDefinition jobDef)
            throws SQLException, ApplicationException {

        boolean isCustom = (stageId != null);
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending() && jobDef.isItemLevelSynchronization();

        final String SQL =
            "select " + DeploymentUtilDao.SeedSelectForCustom(isCustom)
                    + "," + DeploymentUtilDao.SeedSelectForRSChange(isRSChange) + ","
                    + "'" + "D" + "',"
                    + "mmd2.contentMgmtId,"    // referent
                    + "mmd1.contentMgmtId,"    // referrer
                    + "'" + DeploymentOpsHelper.TranslationRelationName + "',"
                    + "'" + "weak" + "',"
                    + "'" + "weak" + "',"
                    + "mmd2.objectTypeId,"
                    + "mmd2.locale,"
                    + "mmd2.translationGroupId,"
                    + "mmd2.status,"
                    + "mmd2.publishDate,"
                    + "mmd2.unpublishDate"
        +" from "
                    + DeploymentUtilDao.SeedFromForCustom(isCustom)
                    + DeploymentUtilDao.SeedFromForRSChange(isRSChange && !isCustom) + "vgnAsMoMetaData mmd1,"
                    + "vgnAsMoMetaData mmd2"
        +" where "
                    + DeploymentUtilDao.SeedWhereForCustom(isCustom, "mmd2")
                    + DeploymentUtilDao.SeedWhereForRSChange(isRSChange && !isCustom, "mmd2")
                    + "mmd2.translationGroupId = mmd1.translationGroupId"
        +" and "
                    + "mmd1.contentMgmtId"
                    ;

        final Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };

        return new MultiIdQuery(
                SQL,
                PARAMETERS,
                new int[] { 5, 10, 20, 30, 40 });
    }

    /**
     * Works like TranslationsQuery, but returns only siblings with a row in vgnStageManifest whose
     * snapId is not null.
     */
    public static MultiIdQuery LocaleRequiredQuery(Site site, ObjectId stageId, DeploymentJobDefinition jobDef)
            throws SQLException, ApplicationException {

        boolean isCustom = (stageId != null);
        boolean isRSChange = DeploymentUtil.isRecordSourceChangePending() && jobDef.isItemLevelSynchronization();

        final String SQL =
            "select " + DeploymentUtilDao.SeedSelectForCustom(isCustom)
                    + "," + DeploymentUtilDao.SeedSelectForRSChange(isRSChange) + ","
                    + "'" + "D" + "',"
                    + "mmd2.contentMgmtId,"    // referent
                    + "mmd1.contentMgmtId,"    // referrer
                    + "'" + DeploymentOpsHelper.TranslationRelationName + "',"
                    + "'" + "weak" + "',"
                    + "'" + "weak" + "',"
                    + "mmd2.objectTypeId,"
                    + "mmd2.locale,"
                    + "mmd2.translationGroupId,"
                    + "mmd2.status,"
                    + "mmd2.publishDate,"
                    + "mmd2.unpublishDate"
        +" from "
                    + DeploymentUtilDao.SeedFromForCustom(isCustom)
                    + DeploymentUtilDao.SeedFromForRSChange(isRSChange && !isCustom) + "vgnAsMoMetaData mmd1,"
                    + "vgnAsMoMetaData mmd2,"
                    + "vgnStageManifest sm"
        +" where "
                    + DeploymentUtilDao.SeedWhereForCustom(isCustom, "mmd2")
                    + DeploymentUtilDao.SeedWhereForRSChange(isRSChange && !isCustom, "mmd2")
                    + "mmd2.translationGroupId = mmd1.translationGroupId"
        +" and "
                    + "sm.objId = mmd2.contentMgmtId and sm.snapId is not null"
        +" and "
                    + "mmd1.contentMgmtId"
                    ;

        final Object[] PARAMETERS = stageId == null ? null : new Object[] { stageId };

        return new MultiIdQuery(
                SQL,
                PARAMETERS,
                new int[] { 5, 10, 20, 30, 40 });
    }
    
    /**
     * Expands the publish graph from the queued ids, as buildGraphUnpublish does, with extra
     * steps. It first ties each supported locale to the site. For each row it checks republish,
     * exclusion, inclusion, locale support and approval status. Once the vertex count passes the
     * configured maximum it stops with a fatal MAXJOBSIZE exclusion. Locale eligibility is checked
     * only when translations are included, and then exclusions are written.
     */
    private void buildGraphPublish() throws ApplicationException
    {

        MultiIdQuery.MultiIdQueryInstance referencesQuery = null;
        MultiIdQuery.MultiIdQueryInstance translationsQuery = null;
        ResultSet referencesResultSet = null;
        ResultSet translationsResultSet = null;

        String jJobId = getJob().getId().getId();
        int    jJobSizeCurrent = 0;
        int    jJobSizeLast    = 0;
        int    jJobSizeStep    = 0;
        // The logging step is one twentieth of the maximum job size, at least 1, or 500 if the
        // setting can't be read. Example: a maximum of 10000 gives a step of 500, so an
        // in-progress size is logged only after the graph grows by more than 500 vertices since
        // the last log.
        try {jJobSizeStep = (com.garderen.as.config.ConfigUtil.getDeploymentMaximumPublishJobSize() / 20);
             if (jJobSizeStep == 0) { jJobSizeStep = 1; } }
        catch (Exception ignore) { jJobSizeStep = 500; }

        try {
            referencesQuery = ReferencesQuery(getStageId(), getDeploymentJobDefinition()).getInstance(mConnection);
            if (isIncludeTranslations()) {
                translationsQuery = TranslationsQuery(getStageId(), getDeploymentJobDefinition()).getInstance(mConnection);
            }
            
            // add a locale => site edge for each supported locale
            for (AsLocaleRef locale : getSite().getSupportedLocales()) {
                ObjectId localeId = new ObjectId(locale.getId());
                ObjectId siteId = getSite().getContentManagementId().getObjectId();
                addEdge(localeId, siteId, siteId, null);
            }

            jJobSizeCurrent = getJobSize();
            jJobSizeLast    = jJobSizeCurrent;
            
            if (log.isDebugEnabled())
                log.debug("Job: " + jJobId + " initial graph size: " + jJobSizeCurrent);

            for (; !mWorkQueue.isEmpty();) {

                jJobSizeCurrent = getJobSize();
                if (jJobSizeCurrent > jJobSizeLast + jJobSizeStep) {
                    if (log.isDebugEnabled())
                        log.debug("Job: " + jJobId + " in-progress graph size: " + jJobSizeCurrent);
                    jJobSizeLast = jJobSizeCurrent;
                }
                
                // The size is checked once per pass, before the batch is filled, so the graph can
                // exceed the maximum by whatever one batch of rows adds before the limit is seen.
                if (getJobSize() <= com.garderen.as.config.ConfigUtil.getDeploymentMaximumPublishJobSize())
                {
                    for (; !mWorkQueue.isEmpty()
                            && referencesQuery.canTakeMore() 
                            && (!isIncludeTranslations() || translationsQuery.canTakeMore());) 
                    {
        
                        ObjectId referrerId = (ObjectId) mWorkQueue.dequeue();
                        Vertex vertex = getVertex(referrerId);
    
                        if (!vertex.isReferenceExpanded()) {
                            referencesQuery.setId(referrerId);
                            vertex.setReferenceExpanded(true);
                        }
                        
                        if (isIncludeTranslations() && !vertex.isTranslationExpanded()) {
                            translationsQuery.setId(referrerId);
                            vertex.setTranslationExpanded(true);
                        }
                        
                        // Items whose id has type code STFL get an extra ancestor, the id from
                        // JobAncestorCache.getStaticFileObjectId, so that object sorts ahead of
                        // each such item.
                        if ("STFL".equals(referrerId.getTypeCode())) {
                            addEdge(JobAncestorCache.getStaticFileObjectId(), referrerId, getPrimaryReferrer(referrerId), null);
                        }
                    }
        
                    // build ready collection
                    List<ReferentSeed> referentSeeds = new ArrayList<ReferentSeed>();
        
                    if (!referencesQuery.canTakeMore() || mWorkQueue.isEmpty()) {
                        
                        referencesResultSet = referencesQuery.execute();
                        while (referencesResultSet.next()) {
                            referentSeeds.add(new ReferentSeed(referencesResultSet, new SiteRef(getSite()), getStageId()));
                        }
                        try { referencesResultSet.close(); } catch (Exception ignore) {}
                    }
                    
                    if (isIncludeTranslations() && (!translationsQuery.canTakeMore() || mWorkQueue.isEmpty())) {
                        
                        translationsResultSet = translationsQuery.execute();
                        while (translationsResultSet.next()) {
                            referentSeeds.add(new TranslationSeed(translationsResultSet, new SiteRef(getSite()), getStageId()));
                        }
                        try { translationsResultSet.close(); } catch (Exception ignore) {}
                    }
                    
                    // iterate, validate, exclude, and add edges
                    for (Iterator i = referentSeeds.iterator(); i.hasNext();) {
        
                        ReferentSeed referentSeed = (ReferentSeed) i.next();
                        boolean isTranslation = (referentSeed instanceof TranslationSeed);
                        
                        if (referentSeed.getReferencePublishPolicy().equals("none")) {
                            continue;
                        }

                        // A seed whose isRepublish check is true under the approval policy is
                        // dropped unless the content pattern asks for republishing.
                        if (!isRepublish() && referentSeed.isRepublish(getApprovalPolicy())) {
                            // republishing not requested
                            continue;
                        }

                        if (isExcluded(referentSeed)) {
                            // already investigated, no further inquiry necessary
                            continue;
                        }

                        // An item already in the graph is not checked again. The new row only adds
                        // an edge from it to the referrer, or, for a translation, only enlists it
                        // for the group check.
                        if (isIncluded(referentSeed)) {
                            if (isTranslation) {
                                getLocaleEligibility().enlist((TranslationSeed) referentSeed);
                            } else {
                                addEdge(
                                        referentSeed.getReferentId(),
                                        referentSeed.getReferrerId(),
                                        null, // primary referrer defaults to the referrer
                                        null);
                            }
                            continue;
                        }
                        
                        // These siblings are dropped without recording any exclusion.
                        if (isTranslation && !getSite().getSupportedLocales().contains(referentSeed.getLocale())) {
                            // unsupported locale => omit
                            continue;
                        }

                        // Any status other than APPR rejects the item with a non-fatal exclusion.
                        // With fail-fast the item is then left out. Otherwise it still joins the
                        // graph as a dummy, so its own references are followed but no job item row
                        // is written for it.
                        String status = referentSeed.getStatus(getApprovalPolicy(), mSeedCache);

                        if (!status.equals("APPR")) {
                            getExclusions().enlist(referentSeed, status, false);
                            
                            if (getDeploymentJobDefinition().getContentPattern().isFailFast()) continue;
                        }
                        
                        addEdge(
                                referentSeed.getReferentId(),
                                referentSeed.getReferrerId(),
                                referentSeed.getReferrerId(),
                                referentSeed.getEffectiveUnpublishDate());
                        
                        if (!status.equals("APPR")) {
                            setDummy(referentSeed.getReferentId());
                        }
            
                        // Siblings share the group that was just fetched, so marking them expanded
                        // keeps the translations query from fetching that group again for each
                        // one.
                        if (isTranslation) {
                            getLocaleEligibility().enlist((TranslationSeed) referentSeed);
                            Vertex vertex = getVertex(referentSeed.getId());
                            vertex.setTranslationExpanded(true);
                        }
        
                        // The locale edge is added only when the locale has no vertex yet. A
                        // locale already in the graph, such as each supported locale added at the
                        // start, gets no edge to this item.
                        if (referentSeed.getLocale() != null
                                && getVertex(new ObjectId(referentSeed.getLocale().getId())) == null) 
                        {
                            ObjectId localeId = new ObjectId(referentSeed.getLocale().getId());
                            addEdge (localeId, referentSeed.getReferentId(), referentSeed.getReferrerId(), null);
                        }
                        
                        // Only the ids collected here survive removeNonLabels when the job
                        // publishes labels only.
                        if (isPublishLabelsOnly() && AsObjectType.getInstance(referentSeed.getTypeId()).isObjectLabel()) { 
                            getLabelIds().add(referentSeed.getReferentId());
                        }
                    }
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Job: " + jJobId + " size: " + jJobSizeCurrent + " exceeded limit: " + com.garderen.as.config.ConfigUtil.getDeploymentMaximumPublishJobSize());
                    // Over the limit, the site itself is recorded as the rejected item with a
                    // fatal MAXJOBSIZE exclusion, and the walk stops with ids still queued. The
                    // locale and exclusion steps below still run.
                    SiteRef                  mSiteRef = new SiteRef(getSite());
                    SiteSeed                siteSeed = DeploymentUtil.getSiteSeed (mSiteRef, getStageId(), getJob().getId(), getDeploymentJobDefinition() );
                    ReferentSeed              seed    = new ReferentSeed(siteSeed, siteSeed.getId(), new String()); // dummy referrer, as site seeds have none
                    getExclusions().enlist(seed, "MAXJOBSIZE", true);
                    break;
                }
            }

            if (isIncludeTranslations()) {
                getLocaleEligibility().assess();
            }
            getExclusions().assess();

            if (log.isDebugEnabled())
                log.debug("Job: " + jJobId + " final graph size: " + getJobSize());

        } catch (Exception e) {
            throw exception(e);
        } finally {
            try { referencesResultSet.close(); } catch (Exception ignore) {}
            try { translationsResultSet.close(); } catch (Exception ignore) {}
            try { referencesQuery.close(); } catch (Exception ignore) {}
            try { translationsQuery.close(); } catch (Exception ignore) {}
        }
    }

    /**
     * Walks the graph from each not yet visited vertex, in insertion order,
     * assigning each vertex a descending ordinal as its traversal completes.
     */
    private void sort()
    {
        // Example: with three vertices ord starts at 4, so the first vertex to finish gets 3 and
        // the last gets 1. Starting a walk from every vertex whose num is still 0 also reaches
        // parts of the graph not connected to earlier vertices.
        num = 0;
        ord = mAdjacencyList.size() + 1;

        for (Iterator it = mAdjacencyList.keySet().iterator(); it.hasNext();)
        {
            Vertex v = (Vertex) mAdjacencyList.get(it.next());
            if (v.getNum() == 0)
                sortTree(v);
        }
    }

    /**
     * One row per job item; unpublishDate is bound as epoch milliseconds.
     */
    private static final String SQL_InsertSortedGraphItem = 
      "insert into vgnJobItemOrder (jobId, itemId, ord, primaryReferrerId, unpublishDate, referrerId ) "
    + "values (?, ?, ?, ?, ?, ?)"
    ;
    
    /**
     * Writes one vgnJobItemOrder row per non-dummy vertex, in insertion order and in batches of
     * batchSize. Publish jobs store ord as it is; unpublish jobs store the vertex count plus one
     * minus ord. Example: with A at ord 1 and its descendent B at ord 2, publish stores 1 and 2
     * and unpublish stores 2 and 1, so B comes after A for publish and before it for unpublish.
     */
    private void insertSortedGraph(boolean isPublish) throws ApplicationException
    {
        PreparedStatement stmt = null;
        
        try
        {
            stmt = mConnection.prepareStatement(SQL_InsertSortedGraphItem);

            // After sort each vertex's ord lies between 1 and the vertex count, so subtracting it
            // from this value gives the same range reversed.
            int nItems = mAdjacencyList.size() + 1;
            int n;
            int batchCount = 0;

            Iterator it = getVertices();

            while (it.hasNext())
            {
                Vertex v = (Vertex) it.next();

                if (v.isDummy())
                    continue;

                n = 1;
                
                AsServerObjectId.setParameter(stmt, n++, mJobId);
                AsServerObjectId.setParameter(stmt, n++, v.getId());
                stmt.setInt(n++, isPublish ? v.getOrd() : nItems - v.getOrd());
                AsServerObjectId.setParameter(stmt, n++, v.getPrimaryReferrer());
                
                // A missing unpublish date is bound as SQL NULL of type INTEGER.
                if (v.getUnpublishDate() != null) {
                    stmt.setLong(n++, v.getUnpublishDate().getTime());
                } else {
                    stmt.setNull(n++, Types.INTEGER);
                }

                AsServerObjectId.setParameter(stmt, n++, v.getReferrer());

                stmt.addBatch();

                // Each result must be 1 or SUCCESS_NO_INFO; anything else throws from
                // reportBatchError with its position in this batch.
                if (++batchCount == batchSize) {
                    
                    int[] results = stmt.executeBatch();
                    for (int i = 0; i < results.length; i++)
                    {
                        if (results[i] != 1 && results[i] != -2) // -2 is Statement.SUCCESS_NO_INFO
                            reportBatchError(i, results[i]);
                    }
                    stmt.clearBatch();
                    batchCount = 0;
                }
            }

            // Flushes the last partial batch, for example the final 50 rows of a graph with 250
            // non-dummy vertices.
            if (batchCount > 0)
            {
                int[] results = stmt.executeBatch();
                for (int i = 0; i < results.length; i++)
                {
                    if (results[i] != 1 && results[i] != -2) // -2 is Statement.SUCCESS_NO_INFO
                        reportBatchError(i, results[i]);
                }
                stmt.clearBatch();
                batchCount = 0;
            }
            
        } catch (SQLException ex) {
            // Only SQLException is wrapped here; the ApplicationException from reportBatchError
            // passes out unchanged.
            throw exception(ex);
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ignore) {} }
        }
    }

    private Iterator getVertices()
    {
        return mAdjacencyList.values().iterator();
    }

    private int getJobSize()
    {
        return mAdjacencyList.size();
    }

    private Iterator getSortedVertices()
    {
        // Returns the vertices in ascending ord.
        TreeSet ts = new TreeSet(new VertexComparator());
        ts.addAll(mAdjacencyList.values());
        return ts.iterator();
    }

    /**
     * Errors on close are ignored, and nulling the field makes repeated calls do nothing. Every
     * query and insert uses this connection, so they must all run before this call.
     */
    public void cleanup()
    {
        if (mConnection != null)
        {
            try
            {
                mConnection.close();
            }
            catch (SQLException sex)
            {
            }
            mConnection = null;
        }
    }

    /**
     * Must run before orderJobItems, which sorts and writes whatever graph this call builds; job
     * types other than publish and unpublish raise a validation error.
     */
    public void computeReferences() throws ApplicationException
    {
        JobType jobType = getJob().getType();

        if (JobType.PUBLISH.equals(jobType))
            buildGraphPublish();
        
        else if (JobType.UNPUBLISH.equals(jobType))
            buildGraphUnpublish();
        
        else
            throw badJobType(jobType);
    
    }

    /**
     * Removing through the values iterator deletes entries from the map itself. The descendent
     * lists still point at the removed vertices, and sortTree skips them.
     */
    public void removeNonLabels() throws ApplicationException {
        try { 
            for (Iterator vertices = getVertices(); vertices.hasNext(); ) {
                Vertex v = (Vertex) vertices.next();
                if (!getLabelIds().contains(v.getId())) vertices.remove();
            }
        } catch (Exception e) {
            throw exception(e);
        }
    }

    public void orderJobItems() throws ApplicationException
    {
        // Label filtering comes before sort so that removed vertices get no ord and the vertex
        // count behind the ords counts only labels.
        if (isPublishLabelsOnly()) removeNonLabels();
        sort();
        JobType jobType = getJob().getType();

        if (JobType.PUBLISH.equals(jobType))
            insertSortedGraph(true);
        
        else if (JobType.UNPUBLISH.equals(jobType))
            insertSortedGraph(false);
        
        else
            throw badJobType(jobType);
        
    }

    /**
     * Example: an SQLException becomes a DAPI_DB_ERROR exception carrying the job id and the
     * cause, while an ApplicationException is returned as it is.
     */
    private ApplicationException exception(Exception e) {

        if (e instanceof ApplicationException) return (ApplicationException) e;
        
        final Object[] args = { getJob().getId() };
        final MsgObject mo = ServerLogicJobMsg.getMsgObject("44", args);
        return ApplicationException.getOne(ASErrorCode.DAPI_DB_ERROR, this, mo, e);
    }

    private ApplicationException badJobType(JobType jt) {
        
        final Object[] args = { mJobId, jt.toString() };
        final MsgObject mo = ServerLogicJobMsg.getMsgObject("80", args);
        return ApplicationException.getOne(ASErrorCode.DAPI_JOB_VALIDATION_ERROR, this, mo);
    }

    /**
     * Singly linked FIFO of ids; dequeue requires a non-empty queue. Emptying the queue leaves
     * last pointing at the old node. That does no harm, because enqueue tests emptiness through
     * first and then resets first.
     */
    private class Queue
    {
        private class Node
        {
            Object item;
            Node   next;
        }

        private Node first = null;
        private Node last  = null;

        private long count = 0;

        public boolean isEmpty()
        {
            return (first == null);
        }

        public void enqueue(Object anItem)
        {
            Node x = new Node();
            x.item = anItem;
            x.next = null;
            if (isEmpty())
            {
                first = x;
            }
            else
            {
                last.next = x;
            }
            last = x;
            count++;
        }

        public void enqueue(Collection itemCollection)
        {
            Iterator iterator = itemCollection.iterator();

            while (iterator.hasNext())
                enqueue(iterator.next());
        }

        public Object dequeue()
        {
            Object val = first.item;
            first = first.next;
            count--;
            return val;
        }

        public long count()
        {
            return count;
        }
    }

}
