package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.server.logic.service.Translation;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An abstract translation action provider that provides common implementations of
 * translation edit preparation and pre-flight methods as well as supporting
 * inner classes that represent the data models for operations. This abstract
 * provider defines translation items to be the managed object content instance
 * and static file items within the translation suite.  Extending classes can further refine this
 * list of supported items by defining the {@link #isSupported(Member)} method.
 * <br />
 * All active locales within the system are used as source/target locales by default.  This
 * can be overridden by simply creating a new implementation for each of the
 * active locale methods.
 *
 * @see AbstractAsynchronousActionProvider
 */
public abstract class AbstractTranslationActionProvider<T extends AbstractTranslationActionProvider.Properties>
       extends AbstractAsynchronousActionProvider<T>
    implements TranslationActionProvider<T>
{
    /**
     * Provides property settings for the translation action provider.
     */
    public static class Properties extends AbstractAsynchronousActionProvider.Properties
        implements TranslationActionProvider.Properties
    {
    }
    /**
     * Creates a new properties class represented by this provider.
     */
    protected Properties newProperties()
    {
        return new Properties();
    }
    /**
     * Creates a new translation options instance.
     */
    protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type)
    {
        // The same options class is returned whatever the type is. The cast is unchecked, so the
        // caller's expected type must accept it.
        return (T) new AbstractTranslationAction.Options();
    }
    /**
     * Models an item exclusion for the translation edit preparation process.
     */
    public static class Exclusion
        implements TranslationActionProvider.Exclusion
    {
        // -------------------------------------------------------------------------------
        //                  U N I Q U E   I D E N T I F I E R
        //                           S T A T E M E N T
        // -------------------------------------------------------------------------------
        /**
         * The unique identifier.
         */
        private static final long serialVersionUID = 3790342188065369654L;
        /**
         * The excluded item.
         */
        private TranslationActionProvider.Member selection;
        /**
         * The exclusion type.
         */
        private TranslationActionProvider.Exclusion.Type type;
        /**
         * Creates a new exclusion instance.
         * 
         * @param selection the excluded item
         * @param type the exclusion type
         */
        public Exclusion(TranslationActionProvider.Member selection, TranslationActionProvider.Exclusion.Type type)
        {
            // Fields are assigned through the protected setters, so a subclass overriding them
            // sees construction values too.
            setSelection(selection);
            setType(type);
        }
        /**
         * {@inheritDoc}
         */
        public TranslationActionProvider.Member getMember()
        {
            return this.selection;
        }
        /**
         * Assigns the excluded item.
         * 
         * @param selection the item
         */
        protected void setSelection(TranslationActionProvider.Member selection)
        {
            this.selection = selection;
        }
        /**
         * {@inheritDoc}
         */
        public TranslationActionProvider.Exclusion.Type getType()
        {
            return this.type;
        }
        /**
         * Assigns the exclusion type.
         * 
         * @param type the type
         */
        protected void setType(TranslationActionProvider.Exclusion.Type type)
        {
            this.type = type;
        }
    }
    /**
     * Models a result for translation edit preparation.
     *    
     * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
     */
    public static class PrepareResult
        implements TranslationActionProvider.PrepareResult
    {
        // -------------------------------------------------------------------------------
        //                  U N I Q U E   I D E N T I F I E R
        //                           S T A T E M E N T
        // -------------------------------------------------------------------------------
        /**
         * The unique identifier.
         */
        private static final long serialVersionUID = 1741216162252741809L;
        /**
         * Application of the prepare methods produces an inverse mapping
         * structure for the inclusions.  Namely, this structure maps the
         * target member to one or more source members.  This implementation
         * stores the inverse mapping structures in a map of source locale to
         * source mappings.  This results in a partitioning of the inclusions into
         * set of valid source options for the various languages.
         * 
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        public static class SourceOption
            implements TranslationActionProvider.PrepareResult.SourceOption
        {
            // -------------------------------------------------------------------------------
            //                  U N I Q U E   I D E N T I F I E R
            //                           S T A T E M E N T
            // -------------------------------------------------------------------------------
            /**
             * The unique identifier.
             */
            private static final long serialVersionUID = -1624023303706377064L;
            /**
             * Creates a new source option for the given source locale.
             * 
             * @param locale the source locale
             */
            protected SourceOption(Locale locale)
            {
                setLocale(locale);
            }
            /**
             * {@inheritDoc}
             */
            public Locale getLocale()
            {
                return this.locale;
            }
            /**
             * The source locale.
             */
            private Locale locale;
            /**
             * Assigns the locale.
             * 
             * @param locale the locale
             */
            protected void setLocale(Locale locale)
            {
                this.locale = locale;
            }
            /**
             * {@inheritDoc}
             */
            public List<TranslationActionProvider.Member> getInclusions()
            {
                // This builds a new list of mapping targets on every call. Changing the returned
                // list leaves the mappings untouched.
                List<TranslationActionProvider.Member> inclusions = new ArrayList<TranslationActionProvider.Member>(getMappings().size());
                
                for (TranslationActionProvider.Mapping mapping : getMappings())
                {
                    inclusions.add(mapping.getTarget());
                }
                
                return inclusions;
            }
            /**
             * Stores model exclusions.
             */
            private final List<Exclusion> exclusions = new LinkedList<Exclusion>();
            /**
             * {@inheritDoc}
             */
            public List<Exclusion> getExclusions()
            {
                return this.exclusions;
            }
            /**
             * Stores model inclusions.
             */
            private final List<TranslationActionProvider.Mapping> mappings = new LinkedList<TranslationActionProvider.Mapping>();
            /**
             * {@inheritDoc}
             * 
             * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
             */
            public List<TranslationActionProvider.Mapping> getMappings()
            {
                return this.mappings;
            }
            /**
             * Adds a new exclusion to the model.
             * 
             * @param selection the excluded target member
             * @param type the exclusion type
             */
            protected void exclude(TranslationActionProvider.Member selection, TranslationActionProvider.Exclusion.Type type)
            {
                getExclusions().add(new Exclusion(selection, type));
            }
        }
        /**
         * Stores the result source options.  The options are stored by source
         * locale.  This provides an index for use within other model methods.
         * 
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        private final Map<Locale, SourceOption> sourceOptions = new HashMap<Locale, SourceOption>();
        /**
         * Returns the collection of locale source options.
         * 
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        public List<SourceOption> getSourceOptions()
        {
            // The list is a new copy of the map values. Sorting it or removing from it does not
            // change the stored options.
            List<SourceOption> sourceOptionsList = new ArrayList<SourceOption>(this.sourceOptions.values());
            
            // produce an options list sorted in descending order (based on mappings size)
            Collections.sort(sourceOptionsList, new Comparator<SourceOption>()
            {
                public int compare(SourceOption o1, SourceOption o2)
                {
                    // Subtraction cannot overflow because both sizes are non-negative. For sizes 5
                    // and 2 this returns 2 - 5 = -3, so the larger option sorts first.
                    return o2.getInclusions().size() - o1.getInclusions().size();
                }
            });
    
            return sourceOptionsList;
        }
        /**
         * Determines whether the model has a source option for the given locale.
         * 
         * @param locale the desired source locale
         * @return true if the locale is present within the collection of source
         * options; false otherwise
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        protected boolean hasSourceOption(Locale locale)
        {
            return this.sourceOptions.containsKey(locale);
        }
        /**
         * Returns the source option for the given locale.
         * 
         * @param locale the source locale
         * @return the source option for the corresponding locale
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        protected SourceOption getSourceOption(Locale locale)
        {
            // The option is created lazily. Calling this method adds an entry for the locale, and
            // hasSourceOption then reports true for it.
            if (!this.sourceOptions.containsKey(locale))
            {
                this.sourceOptions.put(locale, new SourceOption(locale));
            }
            
            return this.sourceOptions.get(locale);
        }
        /**
         * Removes the given source option from the model.
         * 
         * @param sourceOption the source option being removed
         */
        protected void removeSourceOption(SourceOption sourceOption)
        {
            this.sourceOptions.remove(sourceOption.getLocale());
        }
        /**
         * Stores general model inclusions.
         */
        private final List<TranslationActionProvider.Member> inclusions = new LinkedList<TranslationActionProvider.Member>();
        /**
         * {@inheritDoc}
         * 
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        public List<TranslationActionProvider.Member> getInclusions()
        {
            return this.inclusions;
        }
        /**
         * Stores general model exclusions.
         */
        private final List<AbstractTranslationActionProvider.Exclusion> exclusions = new LinkedList<AbstractTranslationActionProvider.Exclusion>();
        /**
         * {@inheritDoc}
         */
        public List<AbstractTranslationActionProvider.Exclusion> getExclusions()
        {
            return this.exclusions;
        }
        /**
         * Adds a new exclusion to the model.
         * 
         * @param selection the excluded target member
         * @param type the exclusion type
         * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
         */
        protected void exclude(TranslationActionProvider.Member selection, TranslationActionProvider.Exclusion.Type type)
        {
            for (TranslationActionProvider.Exclusion exclusion : getExclusions())
            {
                // Duplicates are detected by member id. The first exclusion recorded for an id
                // keeps its type.
                if (exclusion.getMember().getId().equals(selection.getId()))
                {
                    return;
                }
            }
            
            getExclusions().add(new Exclusion(selection, type));
        }
    }
    /**
     * Models a result for the translation edit preview mode method.
     * 
     * @see AbstractTranslationActionProvider#prepare(com.garderen.as.server.pluggable.service.action.TranslationAction.Options)
     */
    public static class PreviewResult
        implements TranslationActionProvider.PreviewResult
    {
        // -------------------------------------------------------------------------------
        //                  U N I Q U E   I D E N T I F I E R
        //                           S T A T E M E N T
        // -------------------------------------------------------------------------------
        /**
         * The unique identifier.
         */
        private static final long serialVersionUID = 1586316377066434360L;
        /**
         * Stores model general inclusions.
         */
        private final List<TranslationActionProvider.Mapping> inclusions = new LinkedList<TranslationActionProvider.Mapping>();
        /**
         * {@inheritDoc}
         */
        public List<TranslationActionProvider.Mapping> getInclusions()
        {
            return this.inclusions;
        }
        /**
         * Stores model exclusions.
         */
        private final List<AbstractTranslationActionProvider.Exclusion> exclusions = new LinkedList<AbstractTranslationActionProvider.Exclusion>();
        /**
         * {@inheritDoc}
         */
        public List<AbstractTranslationActionProvider.Exclusion> getExclusions()
        {
            return this.exclusions;
        }
        /**
         * Adds an exclusion to the model.
         * 
         * @param selection the excluded target member
         * @param type the exclusion type
         */
        protected void exclude(TranslationActionProvider.Member selection, TranslationActionProvider.Exclusion.Type type)
        {
            for (AbstractTranslationActionProvider.Exclusion exclusion : getExclusions())
            {
                // Unlike PrepareResult, duplicates here are found by member equality. Exclusions
                // copied in from prepare take priority over later ones for the same member.
                if (exclusion.getMember().equals(selection))
                {
                    return;
                }
            }
            
            getExclusions().add(new Exclusion(selection, type));
        }
    }
    /**
     * Provides a list of locales using the active locale flag.
     */
    protected List<Locale> getActiveLocales()
    {
        try
        {
            // The Java locale of each active AsLocale is collected in the order findActive returns
            // them.
            List<AsLocale> asLocales = AsLocale.findActive(null).asList();
            List<Locale> locales = new ArrayList<Locale>(asLocales.size());
            
            for (AsLocale asLocale : asLocales)
            {
                locales.add(asLocale.getJavaLocale());
            }
            
            return locales;            
        }
        catch (VgnException e)
        {
            // we don't expect this error to occur; therefore, just wrap in runtime ex
            throw new VgnRuntimeException(e);
        }
    }
    /**
     * The default implementation provides the set of active locales. 
     */
    public List<Locale> getSupportedSourceLocales()
    {
        return getActiveLocales();
    }
    /**
     * The default implementation provides the set of active locales. 
     */
    public List<Locale> getSupportedTargetLocales(Locale sourceLocale)
    {
        return getActiveLocales();
    }
    /**
     * Defaults the supported check to globalized content instance and static file items.
     */
    protected boolean isSupported(TranslationActionProvider.Member selection)
    {
        // An item with no translation group cannot take part in translation.
        if (selection.getTranslationGroupId() == null)
        {
            return false;
        }

        // only supports globalized content instances and static files
        AsObjectType asObjectType = AsObjectType.getInstance(selection.getObjectTypeId());
        
        // Only content instances and static files pass. Subclasses may narrow this further.
        if (!asObjectType.isContentInstance() && !asObjectType.isStaticFile())
        {
            return false;
        }
        
        return true;
    }
    /**
     * {@inheritDoc}
     * 
     * @see #isSupported(Member)
     */
    public PrepareResult prepare(TranslationAction.Options options)
    {
        // Every selected item goes into the general inclusions, even ones excluded below. Preview
        // relies on this full list to mark items that end up without a usable source.
        Validate.notNull("options", options);
        
        PrepareResult result = new PrepareResult();
        
        // expand the selected set of items to a flattened list of items
        List<ManagedObjectVCMRef> itemIds = expandLabels(options.getItems());
        // Only supported items pass into mapping lookup, and in update mode only stale ones.
        List<ManagedObjectVCMRef> eligibleIds = new ArrayList<ManagedObjectVCMRef>(itemIds.size());
        Set<TranslationActionProvider.Member> unsupportedSourceExclusions = new HashSet<TranslationActionProvider.Member>();
        
        // make sure the selected initial set of items is supported
        for (TranslationActionProvider.Member member : Translation.getMembers(itemIds))
        {
            result.getInclusions().add(member);
            
            if (!isSupported(member))
            {
                result.exclude(member, TranslationActionProvider.Exclusion.Type.Unsupported);
            }
            else
            {
                // if our process will update current items, our initial set is eligible
                // only when stale
                if (options.isUpdateItems() && !member.isStale())
                {
                    result.exclude(member, TranslationActionProvider.Exclusion.Type.NotStale);
                }
                else
                {
                    eligibleIds.add(member.getId());
                }
            }
        }
        
        // if the process is overriding the source, get the override source mappings
        // for the eligible set of preferences; otherwise, we use the update source or
        // source mappings for the currently eligble set
        List<? extends TranslationActionProvider.Mapping> mappings;
        
        // get the source mappings of the eligible identifiers
        if (options.isOverrideSource())
        {
            // Override source is checked first, so it wins when both override and update-items are
            // set.
            mappings = Translation.getOverrideSourceMappings(eligibleIds);
        }
        else if (options.isUpdateItems())
        {
            mappings = Translation.getUpdateSourceMappings(eligibleIds);
        }
        else
        {
            mappings = Translation.getSourceMappings(eligibleIds);
        }

        // partition the mappings into source locale lists ensuring that they support the translation operation
        for (TranslationActionProvider.Mapping mapping : mappings)
        {
            // Each mapping pairs one target with one source. A target may appear in several
            // mappings with different sources.
            TranslationActionProvider.Member source = mapping.getSource();
            TranslationActionProvider.Member target = mapping.getTarget();
            Locale sourceLocale = source.getLocale();
            
            // verify the source locale and make sure the target will be supported
            if (!getSupportedSourceLocales().contains(sourceLocale))
            {
                // mark all unsupported source target items
                unsupportedSourceExclusions.add(target);
            }
            else if (options.isUpdateItems() &&
                     !getSupportedTargetLocales(sourceLocale).contains(target.getLocale()))
            {
                // getSourceOption creates the option if it is missing. An option can therefore
                // hold exclusions and no mappings.
                result.getSourceOption(sourceLocale).exclude(target,
                    TranslationActionProvider.Exclusion.Type.UnsupportedTargetLanguage);
            }
            else
            {
                // This groups mappings by source locale. Each source option then lists the targets
                // reachable from that language.
                result.getSourceOption(sourceLocale).getMappings().add(mapping);
            }
        }
        
        // remove all empty options and all unsupported source exclusions found
        Iterator<PrepareResult.SourceOption> i = result.getSourceOptions().iterator();
        
        while (i.hasNext())
        {
            PrepareResult.SourceOption sourceOption = i.next();
            
            if (sourceOption.getMappings().isEmpty())
            {
                result.removeSourceOption(sourceOption);
                continue;
            }
            
            // A collected target that also appears in this option's mappings has a supported
            // source. It is dropped from the pending exclusions.
            Iterator<TranslationActionProvider.Member> j = unsupportedSourceExclusions.iterator();
            
            while (j.hasNext())
            {
                TranslationActionProvider.Member exclusion = j.next();

                for (TranslationActionProvider.Mapping mapping : sourceOption.getMappings())
                {
                    if (mapping.getTarget().equals(exclusion))
                    {
                        j.remove();
                        break;
                    }
                }
            }
        }
        
        // add exclusions for all source-unsupported targets
        for (TranslationActionProvider.Member exclusion : unsupportedSourceExclusions)
        {
            // The set holds each target once, and PrepareResult.exclude also skips members whose
            // id is already excluded.
            result.exclude(exclusion,
                TranslationActionProvider.Exclusion.Type.UnsupportedSourceLanguage);
        }
        
        return result;
    }
    /**
     * {@inheritDoc}
     * 
     * @see #isSupported(Member)
     */
    public PreviewResult preview(TranslationAction.Options options)
    {
        Validate.notNull("options", options);
        // A source locale is always required. Target locales are required only outside update
        // mode, because update targets come from the existing mappings.
        Validate.notNull("sourceLocale", options.getSourceLocale());
        
        if (!options.isUpdateItems())
        {
            Validate.notNull("targetLocales", options.getTargetLocales());
        }
    
        PreviewResult result = new PreviewResult();
        
        // retrieve the supplied source and derive supported target languages and
        // determine eligible sources
        Locale sourceLocale = options.getSourceLocale();
        // Computed once and reused for every requested target locale below.
        List<Locale> supportedTargetLocales = getSupportedTargetLocales(sourceLocale);
        
        // run the pre-flight
        PrepareResult prepareResult = prepare(options);
    
        // add the prepare exclusions
        result.getExclusions().addAll(prepareResult.getExclusions());
        
        // if there is no source check the initial inclusion and mark as not eligible
        if (!prepareResult.hasSourceOption(sourceLocale))
        {
            // With no option for the chosen source, every selected item is marked NoSource. Items
            // already excluded by prepare keep their earlier exclusion type.
            for (TranslationActionProvider.Member member : prepareResult.getInclusions())
            {
                result.exclude(member,
                    TranslationActionProvider.Exclusion.Type.NoSource);
            }
            
            // since no source, we are done
            return result;
        }
        
        // generate the mappings based on the selections
        PrepareResult.SourceOption sourceOption = prepareResult.getSourceOption(sourceLocale);
        // These are the targets of the mappings for the chosen source. Their ids drive the create
        // and update lookups.
        List<TranslationActionProvider.Member> inclusions = sourceOption.getInclusions();
        List<ManagedObjectVCMRef> inclusionIds = new ArrayList<ManagedObjectVCMRef>(inclusions.size());
        
        // extract the inclusion identifier for use within the mapping method
        for (TranslationActionProvider.Member inclusion : inclusions)
        {
            inclusionIds.add(inclusion.getId());
        }
        
        // check the target and populate the mapping list (inclusions) within the result
        // and exclude any existing/unsupported updates based on staleness details
        // 
        // add available updates...
        if (options.isUpdateItems())
        {
            // In update mode the prepared mappings are used as they are, and the requested target
            // locales are not consulted.
            result.getInclusions().addAll(sourceOption.getMappings());
        }
        // add available create/updates...
        else if (options.isUpdateCurrent() || options.isUpdateStale())
        {
            // get all create/update targets
            for (Locale targetLocale : options.getTargetLocales())
            {
                // Requested target locales outside the supported list are skipped silently.
                if (!supportedTargetLocales.contains(targetLocale))
                {
                    continue;
                }
                
                for (TranslationActionProvider.Mapping mapping : Translation.getCreateAndUpdateTranslationMappings(sourceLocale,
                        targetLocale, inclusionIds))
                {
                    // if update, apply the requested staleness
                    if (mapping.getType().isUpdate() &&
                        (mapping.getTarget().isStale() && !options.isUpdateStale() ||
                        !mapping.getTarget().isStale() && !options.isUpdateCurrent()))
                    {
                        continue;
                    }
                    
                    result.getInclusions().add(mapping);
                }
            }
        }
        // add create only operations...
        else
        {
            for (Locale targetLocale : options.getTargetLocales())
            {
                if (!supportedTargetLocales.contains(targetLocale))
                {
                    continue;
                }
                
                // Create-only mode adds just the mappings that produce new translations.
                result.getInclusions().addAll(Translation.getCreateTranslationMappings(sourceLocale, targetLocale, inclusionIds));
            }
        }

        // add all excluded targets based on the prepare method and any source and
        // content versioning analysis run within the previous operation
        for (TranslationActionProvider.Member member : prepareResult.getInclusions())
        {
            // Any selected member that is not a target of the chosen source is marked NoSource.
            // Members excluded earlier keep their first type.
            if (!sourceOption.getInclusions().contains(member))
            {
                result.exclude(member,
                    TranslationActionProvider.Exclusion.Type.NoSource);
            }
        }
        
        return result;
    }
}
