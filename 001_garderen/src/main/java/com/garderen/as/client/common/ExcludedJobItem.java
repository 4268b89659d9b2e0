package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains information about items that were excluded for some reason when a job was submitted.
 * <pre>
 * 
 * import com.garderen.as.client.common.ExcludedJobItem;
 * </pre>
 */
public class ExcludedJobItem implements Serializable {
    /**
     * Fixed so serialized forms stay readable across builds. The cached hash string below is
     * neither static nor transient, so it is serialized along with the other fields.
     */
    private static final long serialVersionUID = -5285517427634682825L;

    private ObjectId                        _jobId;
    private ManagedObjectVCMRef             _itemRef;
    private String                          _itemName;
    private ObjectTypeRef                   _itemObjectTypeRef;
    private String                          _itemObjectTypeDisplayName;
    private ManagedObjectVCMRef             _referrerRef;
    private String                          _referrerName;
    private ObjectTypeRef                   _referrerObjectTypeRef;
    private String                          _referrerObjectTypeDisplayName;
    private ManagedObjectVCMRef             _primaryRef;
    private String                          _primaryName;
    private ObjectTypeRef                   _primaryObjectTypeRef;
    private String                          _primaryObjectTypeDisplayName;
    private String                          _itemApprovalStatus;
    private JobItemStatus                   _itemJobStatus;
    private boolean                         _fatal;
    private String                          _referrerRelation;
    private AsLocaleRef                     _locale;
    private TranslationGroupRef             _translationGroupId;
    private Date                            _publishDate;
    private Date                            _unpublishDate;

    // Internal cache used for hashCode() and equals()
    private String hashString;

    /**
     * Constructs a new <code>ExcludedJobItem</code>
     */
    public ExcludedJobItem() {
        // Reference, status and date fields start null. getHashString, getLabel, getSummary and
        // getDetail dereference the item ref or the job status, so set those before calling any of
        // them. toString alone recovers, by falling back to Object.toString.
        _jobId = null;
        _itemRef = null;
        // Name, display-name, approval-status and relation fields start as "" and not null. So
        // toString prints "referrer=" and "primary=" with empty values unless a setter stores
        // null.
        _itemName = "";
        _itemObjectTypeRef = null;
        _itemObjectTypeDisplayName = "";
        _referrerRef = null;
        _referrerName = "";
        _referrerObjectTypeRef = null;
        _referrerObjectTypeDisplayName = "";
        _primaryRef = null;
        _primaryName = "";
        _primaryObjectTypeRef = null;
        _primaryObjectTypeDisplayName = "";
        _itemApprovalStatus = "";
        _itemJobStatus = null;
        _fatal = false;
        _referrerRelation = "";
        _locale = null;
        _translationGroupId = null;
        _publishDate = null;
        _unpublishDate = null;
    }

    /**
     * Returns the job's id.
     * 
     * @return job's id
     */
    public ObjectId getJobId() {
        return _jobId;
    }

    /**
     * Returns a reference to the item that was not added to the workflow job.
     * 
     * @return a reference to the item that was not added to the workflow job.
     */
    public ManagedObjectVCMRef getItemRef() {
        return _itemRef;
    }

    /**
     * Returns the name of the item that was not added to the workflow job.
     * 
     * @return the name of the item that was not added to the workflow job
     */
    public String getItemName() {
        return _itemName;
    }

    /**
     * Returns a reference to the item's ObjectType.
     * 
     * @return a reference to the item's ObjectType.
     */
    public ObjectTypeRef getItemObjectTypeRef() {
        return _itemObjectTypeRef;
    }

    /**
     * Returns the ObjectType display name of the item that was not added to the workflow job.
     * 
     * @return the ObjectType display name of the item that was not added to the workflow job
     */
    public String getItemObjectTypeDisplayName() {
        return _itemObjectTypeDisplayName;
    }

    /**
     * Returns a reference to the item that referred to the item that was not added to the workflow job.
     * 
     * @return a reference to the item that referred to the item that was not added to the workflow job.
     */
    public ManagedObjectVCMRef getReferrerRef() {
        return _referrerRef;
    }

    /**
     * Returns the name of the item that referred to the item that was not added to the workflow job.
     * 
     * @return the name of the item that referred to the item that was not added to the workflow job
     */
    public String getReferrerName() {
        return _referrerName;
    }

    /**
     * Returns a reference to the item's referrer's ObjectType.
     * 
     * @return a reference to the item's referrer's ObjectType.
     */
    public ObjectTypeRef getReferrerObjectTypeRef() {
        return _referrerObjectTypeRef;
    }

    /**
     * Returns the ObjectType display name of the item that referred to the item that was not added to
     * the workflow job.
     * 
     * @return the ObjectType display name of the item that referred to the item that was not added to
     *         the workflow job
     */
    public String getReferrerObjectTypeDisplayName() {
        return _referrerObjectTypeDisplayName;
    }

    /**
     * Returns a reference to an item's primary item if there is one.
     * 
     * @return a reference to an item's primary item if there is one.
     */
    public ManagedObjectVCMRef getPrimaryRef() {
        return _primaryRef;
    }

    /**
     * Returns the name of an item's primary item if there is one.
     * 
     * @return the name of an item's primary item if there is one.
     */
    public String getPrimaryName() {
        return _primaryName;
    }

    /**
     * Returns a reference to an item's Primary Item's ObjectType.
     * 
     * @return a reference to an item's Primary Item's ObjectType.
     */
    public ObjectTypeRef getPrimaryObjectTypeRef() {
        return _primaryObjectTypeRef;
    }

    /**
     * Returns the ObjectType display name of an item's primary item if there is one.
     * 
     * @return the ObjectType display name of an item's primary item if there is one.
     */
    public String getPrimaryObjectTypeDisplayName() {
        return _primaryObjectTypeDisplayName;
    }

    /**
     * Returns the approval status of the item.
     * 
     * @return the approval status of the item.
     */
    public String getItemApprovalStatus() {
        return _itemApprovalStatus;
    }

    /**
     * Returns the job status of the item.
     * 
     * @return the job status of the item.
     */
    public JobItemStatus getItemJobStatus() {
        return _itemJobStatus;
    }

    /**
     * Returns the job status of this excluded job item.
     * 
     * @return the job status of the excluded job item
     */
    public JobItemStatus getJobItemStatus() {
        // Reads the same field as getItemJobStatus. The hash key and the label, summary and detail
        // methods go through this getter.
        return _itemJobStatus;
    }

    /**
     * Returns whether or not the reason this item was excluded from the workflow job is fatal.
     * 
     * @return whether or not the reason this item was excluded from the workflow job is fatal.
     */
    public boolean getFatal() {
        return _fatal;
    }

    /**
     * Returns the relation of the item to its referrer.
     * 
     * @return the relation of the item to its referrer.
     */
    public String getReferrerRelation() {
        return _referrerRelation;
    }

    /**
     * Returns the locale of the item.
     * 
     * @return the locale of the item.
     */
    public AsLocaleRef getLocale() {
        return _locale;
    }

    /**
     * Returns the translation group id of the item.
     * 
     * @return the translation group id of the item.
     */
    public TranslationGroupRef getTranslationGroupId() {
        return _translationGroupId;
    }

    /**
     * Returns the PublishDate of an item being checked.
     * 
     * @return the PublishDate of an item being checked.
     */
    public Date getPublishDate() {
        return _publishDate;
    }

    /**
     * Returns the UnpublishDate of an item being checked.
     * 
     * @return the UnpublishDate of an item being checked.
     */
    public Date getUnpublishDate() {
        return _unpublishDate;
    }

    public void setJobId(ObjectId jobId) {
        _jobId = jobId;
    }

    /**
     * The item ref, the job status and the fatal flag make up the hash key. Once hashCode or
     * equals has run, the key is cached, and later calls to these three setters do not change it.
     */
    public void setItemRef(ManagedObjectVCMRef itemRef) {
        _itemRef = itemRef;
    }

    public void setItemName(String itemName) {
        _itemName = itemName;
    }

    public void setItemObjectTypeRef(ObjectTypeRef itemObjectTypeRef) {
        _itemObjectTypeRef = itemObjectTypeRef;
    }

    public void setItemObjectTypeDisplayName(String itemObjectTypeDisplayName) {
        _itemObjectTypeDisplayName = itemObjectTypeDisplayName;
    }

    public void setReferrerRef(ManagedObjectVCMRef referrerRef) {
        _referrerRef = referrerRef;
    }

    public void setReferrerName(String referrerName) {
        _referrerName = referrerName;
    }

    public void setReferrerObjectTypeRef(ObjectTypeRef referrerObjectTypeRef) {
        _referrerObjectTypeRef = referrerObjectTypeRef;
    }

    public void setReferrerObjectTypeDisplayName(String referrerObjectTypeDisplayName) {
        _referrerObjectTypeDisplayName = referrerObjectTypeDisplayName;
    }

    public void setPrimaryRef(ManagedObjectVCMRef primaryRef) {
        _primaryRef = primaryRef;
    }

    public void setPrimaryName(String primaryName) {
        _primaryName = primaryName;
    }

    public void setPrimaryObjectTypeRef(ObjectTypeRef primaryObjectTypeRef) {
        _primaryObjectTypeRef = primaryObjectTypeRef;
    }

    public void setPrimaryObjectTypeDisplayName(String primaryObjectTypeDisplayName) {
        _primaryObjectTypeDisplayName = primaryObjectTypeDisplayName;
    }

    public void setItemApprovalStatus(String itemApprovalStatus) {
        _itemApprovalStatus = itemApprovalStatus;
    }

    /**
     * Part of the hash key; see setItemRef.
     */
    public void setItemJobStatus(JobItemStatus itemJobStatus) {
        _itemJobStatus = itemJobStatus;
    }

    /**
     * Part of the hash key; see setItemRef. Also passed to the status when building label, summary
     * and detail messages.
     */
    public void setFatal(boolean fatal) {
        _fatal = fatal;
    }

    public void setReferrerRelation(String referrerRelation) {
        _referrerRelation = referrerRelation;
    }

    public void setLocale(AsLocaleRef locale) {
        _locale = locale;
    }

    public void setTranslationGroupId(TranslationGroupRef translationGroupId) {
        _translationGroupId = translationGroupId;
    }

    public void setPublishDate(Date publishDate) {
        _publishDate = publishDate;
    }

    public void setUnpublishDate(Date unpublishDate) {
        _unpublishDate = unpublishDate;
    }

    /**
     * Returns a label corresponding to the status's message key.
     * 
     * @return A label corresponding to the status's message key.
     */
    public MsgObject getLabel() {
        // The message comes from the job status, given the fatal flag. Throws NullPointerException
        // while the status is null.
        return getJobItemStatus().getLabel(getFatal());
    }

    /**
     * Returns a summary of the job item status.
     * 
     * @return The summary string for the job item status.
     */
    public MsgObject getSummary() {
        // Same delegation as getLabel, with the same null rule.
        return getJobItemStatus().getSummary(getFatal());
    }

    /**
     * Returns a detail of the job item status.
     * 
     * @return The detail string for the job item status.
     */
    public MsgObject getDetail() {
        // Same delegation as getLabel, with the same null rule.
        return getJobItemStatus().getDetail(getFatal());
    }

    /**
     * Returns a printable representation of the <code>ExcludedJobItem</code>. The returned string is of the
     * following format:
     * 
     * <pre>
     * ExcludedJobItem(id=&lt;item id&gt;, name=&lt;item name&gt;, locale=&lt;locale&gt;, referrer=&lt;referrer name&gt;,
     *                 primary=&lt;primary name&gt;, fatal=&lt;true|false&gt;, reason=&lt;localized status&gt;)
     * </pre>
     */
    public String toString() {
        // Any exception, such as a null item ref or job status, makes this return Object.toString.
        // Logging a partly filled item therefore does not throw.
        try {
            StringBuilder sb = new StringBuilder("ExcludedJobItem(");
            sb.append("id").append("=").append(getItemRef().getId()).append(", ");
            sb.append("name").append("=").append(getItemName()).append(", ");
            // Locale is left out when null. Referrer and primary are left out only when explicitly
            // set to null, since they start as "".
            if (getLocale() != null) {
                sb.append("locale").append("=").append(getLocale()).append(", ");
            }
            if (getReferrerName() != null) {
                sb.append("referrer").append("=").append(getReferrerName()).append(", ");
            }
            if (getPrimaryName() != null) {
                sb.append("primary").append("=").append(getPrimaryName()).append(", ");
            }
            sb.append("fatal").append("=").append(getFatal()).append(", ");
            // The reason is localized each time toString runs, not when the item is built.
            sb.append("reason").append("=").append(getItemJobStatus().toMsgObject().localize());
            sb.append(")");
            return sb.toString();
        }
        catch (Exception ignore) {
            return super.toString();
        }
    }

    /**
     * Returns a string used by hashCode and equals.
     * 
     * @return a string used by hashCode and equals
     */
    private String getHashString() {
        // Computed on first use and never cleared by any setter. Changing the item ref, status or
        // fatal flag afterwards leaves the old key, so an item already held in a HashSet or as a
        // HashMap key must not have those fields changed. Example key: "ExcludedJobItem" + item id
        // + status text + "false". getSimpleName yields the runtime class name, so a subclass
        // instance with the same fields builds a different key.
        if (hashString == null) {
            StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
            sb.append(getItemRef().getId());
            sb.append(getJobItemStatus().toString());
            sb.append(getFatal());
            hashString = sb.toString();
        }
        return hashString;
    }

    /**
     * Returns a hashcode value for the <code>ExcludedJobItem</code>.
     * 
     * @return a hashcode value for the <code>ExcludedJobItem</code>.
     */
    public int hashCode() {
        // Throws NullPointerException if the item ref or job status is still null on the first
        // call.
        return getHashString().hashCode();
    }

    /**
     * Returns true if the object passed in is the same as this one.
     * 
     * @param o object to compare to this instance.
     * @return true if the object passed in is the same as this one.
     */
    public boolean equals(Object o) {
        // are they the same instance?
        if (this == o) {
            return true;
        }

        // are they the same class?
        if (o == null) {
            return false;
        }
        // Subclasses pass this test. Their different simple name enters the hash key instead.
        if (!(o instanceof ExcludedJobItem)) {
            return false;
        }

        // two excluded items are the same if their hash strings (item id, job status, fatal) match
        ExcludedJobItem that = (ExcludedJobItem) o;
        // Equality rests on comparing the key strings themselves.
        // Name, referrer, locale and dates play no part.
        return getHashString().equals(that.getHashString());
    }
}
