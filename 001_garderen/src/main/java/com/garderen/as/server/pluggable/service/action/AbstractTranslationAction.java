/*
 * Adds translation settings and a cached list of mappings to the asynchronous action. Options keep
 * four update flags and the source and target locales as plain fields. topLevelOnly,
 * versionUpdates and instructions live in the inherited custom-option map. init runs the
 * asynchronous setup, which creates and saves the VAS session, and returns its id. getMappings
 * asks the provider to preview the current options once and keeps the inclusions it gets back.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.javabean.ObjectLabel;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractTranslationAction<T extends AbstractTranslationActionProvider<?>> extends AbstractAsynchronousAction<T> implements TranslationAction {
	/**
	 * Filled on the first getMappings call and never reset, so option changes made afterwards
	 * don't change the cached list.
	 */
	private List<TranslationActionProvider.Mapping> mappings;

	public static class Type extends AbstractAsynchronousAction.Type implements TranslationAction.Type {
		private static final long serialVersionUID = 2010919452246707901L;

		@Override
		public String getType() {
			return TranslationAction.class.getSimpleName();
		}

	}

	public static class Options extends AbstractAsynchronousAction.Options implements TranslationAction.Options {
		private static final long serialVersionUID = 3092905760254349241L;

		private boolean isUpdateItems = false;

		@Override
		public boolean isUpdateItems() {
			return isUpdateItems;
		}

		@Override
		public void setUpdateItems(boolean enable) {
			isUpdateItems = enable;
		}

		/**
		 * Only this flag defaults to true; isUpdateItems, isUpdateCurrent and isOverrideSource
		 * start false.
		 */
		private boolean isUpdateStale = true;

		@Override
		public boolean isUpdateStale() {
			return isUpdateStale;
		}

		@Override
		public void setUpdateStale(boolean enable) {
			isUpdateStale = enable;
		}

		private boolean isUpdateCurrent = false;

		@Override
		public boolean isUpdateCurrent() {
			return isUpdateCurrent;
		}

		@Override
		public void setUpdateCurrent(boolean enable) {
			isUpdateCurrent = enable;
		}

		private boolean isOverrideSource = false;

		@Override
		public boolean isOverrideSource() {
			return isOverrideSource;
		}

		@Override
		public void setOverrideSource(boolean enable) {
			isOverrideSource = enable;
		}

		/**
		 * Both stay null until set, and getNonDescriptorOptions leaves out any that are null.
		 */
		private Locale sourceLocale;
		private List<Locale> targetLocales;

		@Override
		public Locale getSourceLocale() {
			return sourceLocale;
		}

		@Override
		public void setSourceLocale(Locale locale) {
			sourceLocale = locale;
		}

		@Override
		public List<Locale> getTargetLocales() {
			return targetLocales;
		}

		@Override
		public void setTargetLocales(List<Locale> locales) {
			targetLocales = locales;
		}

		@Override
		public Map<String, Object> getNonDescriptorOptions() {
			// Entries are added to the map returned by super, so that map must accept put.
			Map<String, Object> map = super.getNonDescriptorOptions();
			if (getSourceLocale() != null) {
				map.put("Source Locale", getSourceLocale());
			}
			if (getTargetLocales() != null) {
				map.put("Target Locales", getTargetLocales());
			}
			return map;
		}

		@Override
		public boolean isTopLevelOnly() {
			// The value is parsed through toString, so a Boolean or a string works: "TRUE" gives
			// true, "yes" gives false, and an absent option gives false.
			Object value = getCustomOption("topLevelOnly");
			if (value != null) {
				return Boolean.valueOf(value.toString());
			}
			return false;
		}

		@Override
		public void setTopLevelOnly(boolean enable) {
			setCustomOption("topLevelOnly", enable);
		}

		@Override
		public boolean isVersionUpdates() {
			Object value = getCustomOption("versionUpdates");
			if (value != null) {
				return Boolean.valueOf(value.toString());
			}
			return false;
		}

		@Override
		public void setVersionUpdates(boolean enable) {
			setCustomOption("versionUpdates", enable);
		}

		@Override
		public String getInstructions() {
			// The stored value is cast to String, so anything else stored under "instructions"
			// throws ClassCastException.
			return (String)getCustomOption("instructions");
		}

		@Override
		public void setInstructions(String instructions) {
			setCustomOption("instructions", instructions);
		}

	}

	public static class Data extends AbstractAsynchronousAction.Data {
		private static final long serialVersionUID = 7409880100644993095L;

		@Override
		public void refresh() {
			// First refresh the data based on the status of the underlying VAS
			// session
			super.refresh();
		}
	}

	@Override
	protected Data newData() {
		return new Data();
	}

	/**
	 * Overridden as a no-op, so nothing is taken from the label during initialization.
	 */
	@Override
	protected void init(ObjectLabel label) {
		// Nothing is initialized from the label here
	}

	@Override
	protected String init() {
		// super.init fills in the chunk defaults, creates and saves the VAS session and sets the
		// data id, which getId then returns.
		super.init();
		// Return the VAS session id of the initialized session
		return getId();
	}

	public List<TranslationActionProvider.Mapping> getMappings() {
		// When getInclusions returns null, the field stays null and the next call runs the preview
		// again.
		if (mappings == null) {
			Options options = (Options)getOptions();
			mappings = getProvider().preview(options).getInclusions();
		}
		return mappings;
	}

}
