package com.garderen.as.server.pluggable.service.action;

import java.util.List;
import java.util.Locale;

/**
 * Defines the basic interface to a translation batch action.
 */
public interface TranslationAction
    extends AsynchronousAction
{
    /**
     * Defines the interface for translation action options.
     */
    public static interface Options extends AsynchronousAction.Options
    {
        /**
         * Returns the source locale for the translation.
         * 
         * @return the source locale
         */
        Locale getSourceLocale();
        /**
         * Assigns the source locale.
         * 
         * @see #getSourceLocale()
         */
        void setSourceLocale(Locale sourceLocale);
        /**
         * Returns the target locale list for the translation operation.
         * 
         * @return the target locale list
         */
        List<Locale> getTargetLocales();
        /**
         * Assigns the target locale list.
         * 
         * @see #getTargetLocales()
         */
        void setTargetLocales(List<Locale> targetLocales);
        /**
         * Returns whether the action should update existing item only. 
         * 
         * @return true if the action should only update items; false otherwise
         */
        boolean isUpdateItems();
        /**
         * Assigns the update items only flag.
         * 
         * @see #isUpdateItems()
         */
        void setUpdateItems(boolean updateItems);
        /**
         * Returns whether the action should update stale items.
         * 
         * @return true if the action should update stale items; false otherwise.
         */
        boolean isUpdateStale();
        /**
         * Assigns whether the action should update stale items.
         * 
         * @see #isUpdateStale()
         */
        void setUpdateStale(boolean updateStale);
        /**
         * Returns the update current flag.  This option is only applicable in cases
         * where the action is not in update items mode.
         * 
         * @return true if selected items should update currently translation target
         * items; false if only target items where create operations should occur
         */
        boolean isUpdateCurrent();
        /**
         * Assigns the update current flag.
         * 
         * @see #isUpdateCurrent()
         */
        void setUpdateCurrent(boolean updateCurrent);
        /**
         * Returns the override source flag.  This value will dictate whether the given
         * source should override all other current translation state.
         * 
         * @return override source flag
         */
        boolean isOverrideSource();
        /**
         * Assigns the override source flag.
         * 
         * @see #isOverrideSource()
         */
        void setOverrideSource(boolean overrideSource);
        /**
         * Returns a flag showing whether top-level items only should be selected.
         * 
         * @return top-level items only flag
         */
        boolean isTopLevelOnly();
        /**
         * Assigns the top-level items only.
         * 
         * @see #isTopLevelOnly()
         */
        void setTopLevelOnly(boolean topLevelOnly);
        /**
         * Returns a flag denoting whether versioned items (top-level only)
         * should be versioned upon starting the translation operation.
         * 
         * @return version update flag
         */
        boolean isVersionUpdates();
        /**
         * Assigns the version update flag.
         * 
         * @see #isVersionUpdates()
         */
        void setVersionUpdates(boolean versionUpdates);
        /**
         * Returns the set of translator instructions.  These will be associated
         * with all generated translations.  They will provide context information
         * to the translators and make the translator's job much easier.
         * 
         * @return the translation instructions
         */
        String getInstructions();
        /**
         * Assigns the instructions.
         * 
         * @see #getInstructions()
         */
        void setInstructions(String instructions);
    }
    /**
     * The managed translation action type.
     */
    public static interface Type
        extends AsynchronousAction.Type
    {
    }
}
