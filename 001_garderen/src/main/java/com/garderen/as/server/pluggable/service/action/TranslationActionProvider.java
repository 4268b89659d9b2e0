/*
 * Declares what a translation provider must supply as an asynchronous action provider, and the
 * serializable result types it returns. Callers ask which source locales are supported and which
 * target locales pair with a given locale. They then call prepare and preview with the same
 * TranslationAction.Options. Both results describe objects as Members. A Mapping pairs a source
 * Member with a target Member, and an Exclusion marks a skipped Member with a reason type.
 * PrepareResult groups its content per source locale through SourceOption, while PreviewResult
 * lists the planned Mappings as its inclusions.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * T is bounded by the nested Properties, so a translation provider is configured through a subtype
 * of that interface.
 */
public interface TranslationActionProvider<T extends TranslationActionProvider.Properties>
    extends AsynchronousActionProvider<T>
{
    /**
     * Declares no members of its own, so its settings are those of
     * AsynchronousActionProvider.Properties, under a distinct type that T is bounded by.
     */
    public interface Properties
        extends AsynchronousActionProvider.Properties
    {
    }

    /**
     * @return the supported source locales
     */
    List<Locale> getSupportedSourceLocales();

    /**
     * @param targetLocale the locale to look up
     *
     * @return the supported target locales for the given locale
     */
    List<Locale> getSupportedTargetLocales(Locale targetLocale);

    /**
     * Prepare for the translation operation.
     *
     * @param options the translation options
     *
     * @return a PrepareResult instance
     */
    PrepareResult prepare(TranslationAction.Options options);

    /**
     * Examine the mappings and exclusions of the translation operation.
     *
     * @param options the translation options
     *
     * @return a PreviewResult instance
     */
    PreviewResult preview(TranslationAction.Options options);

    public interface PrepareResult
        extends Serializable
    {
        /**
         * Holds the inclusions, exclusions and mappings that belong to one source locale;
         * PrepareResult also keeps its own inclusion and exclusion lists next to these per-locale
         * groups.
         */
        public interface SourceOption
            extends Serializable
        {
            Locale getLocale();

            List<? extends Member> getInclusions();

            List<? extends Exclusion> getExclusions();

            List<? extends Mapping> getMappings();
        }

        List<? extends SourceOption> getSourceOptions();

        List<? extends Member> getInclusions();

        List<? extends Exclusion> getExclusions();
    }

    public interface PreviewResult
        extends Serializable
    {
        /**
         * Inclusions here are Mappings rather than Members, so each included object carries its
         * source, its target and a Create or Update type.
         */
        List<? extends Mapping> getInclusions();

        List<? extends Exclusion> getExclusions();
    }

    public interface Mapping
        extends Serializable
    {
        public enum Type
        {
            Create, Update;

            public boolean isCreate()
            {
                // Enum constants are singletons, so equals here compares identity, the same as ==.
                return equals(Create);
            }

            public boolean isUpdate()
            {
                return equals(Update);
            }
        }

        Type getType();

        Member getSource();

        Member getTarget();

        /**
         * The interface defines no keys for this String-to-String map; its contents depend on the
         * implementing provider.
         */
        Map<String, String> getMetadata();
    }

    public interface Exclusion
        extends Serializable
    {
        public enum Type
        {
            /**
             * Each constant has a matching is-test below, so a new constant needs its own test
             * method before callers can check for it that way.
             */
            Unsupported, NotStale, NoSource, UnsupportedSourceLanguage, UnsupportedTargetLanguage;

            public boolean isUnsupported()
            {
                return equals(Unsupported);
            }

            public boolean isNotStale()
            {
                return equals(NotStale);
            }

            public boolean isNoSource()
            {
                return equals(NoSource);
            }

            public boolean isUnsupportSourceLanguage()
            {
                return equals(UnsupportedSourceLanguage);
            }

            public boolean isUnsupportTargetLanguage()
            {
                return equals(UnsupportedTargetLanguage);
            }
        }

        Type getType();

        Member getMember();
    }

    public interface Member
        extends Serializable
    {
        ManagedObjectVCMRef getId();

        /**
         * The only setter among these types, so a Member's id can be replaced after a result has
         * been built.
         */
        void setId(ManagedObjectVCMRef id);

        String getName();

        ObjectTypeRef getObjectTypeId();

        Locale getLocale();

        TranslationGroupRef getTranslationGroupId();

        boolean isStale();
    }
}
