/*
 * Base class for publish patterns that holds five behaviour flags, all true by default, plus an
 * optional approval policy. The nested generic Builder mutates one pattern instance through the
 * protected setters and returns its own subtype so calls can be chained. build() runs the init()
 * hook before handing the pattern back. Item exposes a map of attributes through typed getters,
 * filling in defaults where publish status or managed object status cannot be resolved.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class ContentPattern implements PublishPattern, Serializable {

    /**
     * Each flag starts true, so a pattern built without touching the Builder republishes, fails
     * fast and expands primaries, secondaries and labels.
     */
    private boolean republish = true;

    public ContentPattern() {
        super();
    }

    protected void setRepublish(boolean republish) {
        this.republish = republish;
    }

    @Override
    public boolean isRepublish() {
        return this.republish;
    }

    private boolean failFast = true;

    protected void setFailFast(boolean failFast) {
        this.failFast = failFast;
    }

    @Override
    public boolean isFailFast() {
        return this.failFast;
    }

    private boolean expandPrimaries = true;

    protected void setExpandPrimaries(boolean enable) {
        this.expandPrimaries = enable;
    }

    @Override
    public boolean isExpandPrimaries() {
        return this.expandPrimaries;
    }

    private boolean expandSecondaries = true;

    protected void setExpandSecondaries(boolean enable) {
        this.expandSecondaries = enable;
    }

    @Override
    public boolean isExpandSecondaries() {
        return this.expandSecondaries;
    }

    private boolean expandLabels = true;

    protected void setExpandLabels(boolean enable) {
        this.expandLabels = enable;
    }

    @Override
    public boolean isExpandLabels() {
        return this.expandLabels;
    }

    //--------------------------------------------------------------------------
    // Optional features
    //--------------------------------------------------------------------------

    private ApprovalPolicy mApprovalPolicy = null;

    /**
     * Stays null until setApprovalPolicy is called, so callers must handle a pattern that has no
     * policy.
     */
    @Override
    public ApprovalPolicy getApprovalPolicy() {
        return this.mApprovalPolicy;
    }

    public void setApprovalPolicy(ApprovalPolicy policy) {
        this.mApprovalPolicy = policy;
    }

    //--------------------------------------------------------------------------
    // Initialization
    //--------------------------------------------------------------------------

    /**
     * Hook called by the builder before the pattern is returned
     */
    protected void init() throws Exception {
        // Nothing to do
    }

    //--------------------------------------------------------------------------
    // Builder
    //--------------------------------------------------------------------------

    protected static class Builder<T extends ContentPattern,
                                    S extends Builder<T, S>> {

        /**
         * The builder holds the one instance it will return, so build() hands out this same
         * object, and any setter called afterwards still changes that returned pattern.
         */
        private T pattern;

        protected Builder(final T pattern) {
            setPattern(pattern);
        }

        protected void setPattern(final T pattern) {
            this.pattern = pattern;
        }

        protected T getPattern() {
            return this.pattern;
        }

        /**
         * The unchecked cast holds only if each subclass passes its own type as S, e.g. class
         * FooBuilder extends Builder<Foo, FooBuilder>. Otherwise a chained call fails with a
         * ClassCastException.
         */
        protected S getThis() {
            return (S) this;
        }

        public S setRepublish(boolean enable) {
            getPattern().setRepublish(enable);
            return getThis();
        }

        public S setFailFast(boolean enable) {
            getPattern().setFailFast(enable);
            return getThis();
        }

        public S setExpandPrimaries(boolean enable) {
            getPattern().setExpandPrimaries(enable);
            return getThis();
        }

        public S setExpandSecondaries(boolean enable) {
            getPattern().setExpandSecondaries(enable);
            return getThis();
        }

        public S setExpandLabels(boolean enable) {
            getPattern().setExpandLabels(enable);
            return getThis();
        }

        /**
         * init() runs again on every build() call on the same builder. Any exception it throws,
         * checked or not, is rethrown wrapped in VgnRuntimeException, so callers need no throws
         * clause.
         */
        public T build() {
            try {
                getPattern().init();
            } catch (Exception ex) {
                throw new VgnRuntimeException(ex);
            }
            return getPattern();
        }

    }

    //--------------------------------------------------------------------------
    // Item
    //--------------------------------------------------------------------------

    public static class Item implements PublishPattern.Item, Serializable {

        /**
         * The map is stored as given, not copied, so later changes made through the caller's
         * reference show up in every getter.
         */
        private Map<String, Object> data;

        protected Item(final Map<String, Object> data) {
            this.data = data;
        }

        @Override
        public Map<String, Object> getData() {
            return this.data;
        }

        /**
         * Starts as the immutable empty list, so an item whose references were never set reports
         * none, and adding to that list throws UnsupportedOperationException.
         */
        private List<PublishPattern.Item> references =
                                                Collections.emptyList();

        @Override
        public List<PublishPattern.Item> getReferences() {
            return this.references;
        }

        void setReferences(List<PublishPattern.Item> references) {
            this.references = references;
        }

        @Override
        public ManagedObjectVCMRef getContentManagementId() {
            return getAttribute("contentManagementId");
        }

        @Override
        public String getName() {
            return getAttribute("name");
        }

        @Override
        public ObjectTypeRef getObjectTypeId() {
            return getAttribute("objectTypeId");
        }

        @Override
        public PublishStatus getPublishStatus() {
            // A missing key yields a null code. Whatever the code book returns for it, a null
            // status is replaced by Unknown below, so this getter never returns null.
            String code = getAttribute("publishStatus");
            PublishStatus status = PublishStatusCodeBook.getStatus(code);
            if (status == null) {
                status = PublishStatus.Unknown;
            }
            return status;
        }

        @Override
        public ManagedObjectStatus getManagedObjectStatus() {
            ManagedObjectStatus status =
                            getAttribute("managedObjectStatus");
            // An item with no managedObjectStatus entry is treated as UNAPPROVED rather than
            // returning null.
            if (status == null) {
                status = ManagedObjectStatus.UNAPPROVED;
            }
            return status;
        }

        @Override
        public Date getPublishDate() {
            return getAttribute("publishDate");
        }

        @Override
        public Date getUnpublishDate() {
            return getAttribute("unpublishDate");
        }

        /**
         * T is inferred from the caller's assignment, and the cast is erased. A stored value of
         * the wrong type therefore throws ClassCastException in the calling getter, not here.
         */
        private <T> T getAttribute(final String name) {
            Object attribute = getData().get(name);
            return (T) attribute;
        }

        @Override
        public int hashCode() {
            // The hash depends only on the contentManagementId entry. If that key is absent, this
            // throws NullPointerException.
            return getContentManagementId().hashCode();
        }

    }

}
