/*
 * Base for builders of objects that hold content components and regions, which copies each
 * referenced child and relinks the parent to the copies. update walks the component IDs in the
 * container's map and then the region ID list. For each ID that is a valid GUID and refers to an
 * existing object, it builds and commits a copy and records the source-to-copy reference pair in
 * updateMap. It then hands the container, its type's linking-widget map and updateMap to
 * AttributeDefinitionDataLinker.updateManagedObject. The optional component locale, when set
 * before building, is passed to each component and region builder.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.util.GUID;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ContentComponentContainerBuilder extends ContentInstanceBuilder {
	private static final long serialVersionUID = 3566356285205041439L;
	/**
	 * Maps each source reference to its copy's reference for every child copied in update. The map
	 * lives on the builder and is never cleared here, so entries from earlier update calls stay in
	 * it.
	 */
	private Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = new HashMap();
	/**
	 * Null leaves the child builders' locale untouched.
	 */
	private AsLocaleRef componentLocale = null;

	protected Map<ManagedObjectVCMRef, ManagedObjectVCMRef> getUpdateMap() {
		return this.updateMap;
	}

	public void setComponentLocale(AsLocaleRef componentLocale) {
		this.componentLocale = componentLocale;
	}

	public AsLocaleRef getComponentLocale() {
		return this.componentLocale;
	}

	protected ContentComponentContainer update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContentComponentContainer ccc = (ContentComponentContainer) mo;

		Map<String, String> contentComponents = ccc.getContentComponents();

		// Only the map's values are used as component IDs and the keys are ignored. A null or
		// empty map skips this loop entirely.
		if (contentComponents != null && !contentComponents.isEmpty()) {
			Collection<String> componentIds = contentComponents.values();

			for (String componentId : componentIds) {
				// IDs that are not valid GUIDs, or that point to no existing object, are skipped
				// silently and get no entry in updateMap.
				if (GUID.isValid(componentId)) {
					ManagedObjectVCMRef sourceComponentVCMRef = new ManagedObjectVCMRef(componentId);

					if (sourceComponentVCMRef.exists()) {
						// The factory picks the builder from the reference, and the cast assumes
						// it yields a ContentComponentBuilder.
						ContentComponentBuilder builder = (ContentComponentBuilder) BuilderFactory.getInstance(sourceComponentVCMRef);
						// The component copy is built with no translation group ID.
						builder.setTranslationGroupId(null);

						// As for regions below, the copy takes the component locale when one was set.
						if (getComponentLocale() != null) {
							builder.setLocale(getComponentLocale());
						}

						ContentComponent targetComponent = builder.build();
						// Each copy is committed as soon as it is built, before the parent is
						// returned, and the flag records that children were committed.
						targetComponent.commit();

						setHasCommittedChildren(true);

						ManagedObjectVCMRef targetComponentVCMRef = targetComponent.getContentManagementId();
						getUpdateMap().put(sourceComponentVCMRef, targetComponentVCMRef);
					}
				}

			}

		}

		// Unlike the component map, the region list is not null-checked, so getRegionIds must
		// return a list.
		List<String> regionIds = ccc.getRegionIds();

		for (String regionId : regionIds) {
			if (GUID.isValid(regionId)) {
				ManagedObjectVCMRef sourceRegionVCMRef = new ManagedObjectVCMRef(regionId);

				if (sourceRegionVCMRef.exists()) {
					// Each region copy goes through VgnExtRegionBuilder, which copies the region's
					// own components. Dates and channel associations are cleared here as
					// ContentComponentBuilder does for components.
					VgnExtRegionBuilder builder = (VgnExtRegionBuilder) BuilderFactory.getInstance(VgnExtRegionBuilder.class, sourceRegionVCMRef);

					builder.setChannelAssociations(null);
					builder.setPublishDate(null);
					builder.setUnpublishDate(null);

					if (getComponentLocale() != null) {
						builder.setComponentLocale(getComponentLocale());
					}

					Region targetRegion = builder.build();
					targetRegion.commit();

					setHasCommittedChildren(true);

					ManagedObjectVCMRef targetRegionVCMRef = targetRegion.getContentManagementId();
					getUpdateMap().put(sourceRegionVCMRef, targetRegionVCMRef);
				}

			}

		}

		// Linking runs after both loops, so updateMap already holds every component and region
		// copy made in this call when it reaches the linker.
		AttributeDefinitionDataLinker.updateManagedObject(ccc,
		        AttributeDefinitionDataLinker.getLinkingWidgetMap(ccc.getObjectType()),
		        getUpdateMap());

		// Returns the container without calling the superclass update.
		return ccc;
	}
}
