/*
 * Builds a copy of a region and, unless component cloning is turned off, copies each existing
 * component it lists. A component copy gets a new translation group when its source belonged to
 * one, takes the component locale when one is set, and is committed at once. Without a component
 * locale, the other members of the source's translation group are copied as well, into the same
 * new group. The map from source components to their copies then goes to the linker before the
 * base update runs.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Region;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VgnExtRegionBuilder extends ContentInstanceBuilder {
	private static final long serialVersionUID = 3147306971484790704L;
	/**
	 * Defaults to true. When false, update skips all component copying and only delegates to the
	 * base update.
	 */
	private boolean cloneContentComponents = true;
	private AsLocaleRef componentLocale = null;

	public boolean isCloneContentComponents() {
		return this.cloneContentComponents;
	}

	public void setCloneContentComponents(boolean cloneContentComponents) {
		this.cloneContentComponents = cloneContentComponents;
	}

	public Region build() throws ApplicationException, AuthorizationException, ValidationException {
		if (!isSetLogicalPath()) {
			setLogicalPath("/VgnExtTemplating/System/Regions");
		}

		return (Region) super.build();
	}

	public Region getSourceManagedObject() throws ApplicationException, ValidationException {
		return (Region) super.getSourceManagedObject();
	}

	public void setComponentLocale(AsLocaleRef componentLocaleRef) {
		this.componentLocale = componentLocaleRef;
	}

	public AsLocaleRef getComponentLocale() {
		return this.componentLocale;
	}

	/**
	 * A non-null component locale means copies are made in that locale, which also turns off
	 * copying of the other translation-group members.
	 */
	private boolean isComponentTranslationRequired() {
		if (getComponentLocale() != null) {
			return true;
		}

		return false;
	}

	protected Region update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		if (isCloneContentComponents()) {
			Region region = (Region) mo;
			List<String> componentIdList = region.getContentComponents();

			if ((componentIdList != null) && (componentIdList.size() > 0)) {
				// This map is local to the call, unlike the container builder's map, so it holds
				// only this region's component copies.
				Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = new HashMap();

				for (String componentId : componentIdList) {
					// IDs are not GUID-checked here, so existence alone decides whether a
					// component is copied.
					ManagedObjectVCMRef sourceComponentVCMRef = new ManagedObjectVCMRef(componentId);

					if (sourceComponentVCMRef.exists()) {
						ContentComponentBuilder builder = (ContentComponentBuilder) BuilderFactory.getInstance(sourceComponentVCMRef);
						ContentComponent sourceComponent = builder.getSourceManagedObject();

						// A source that belongs to a translation group gets a freshly generated
						// group for its copy, and a source with no group gives a copy with none.
						// For example, a source in group G yields a copy in a new group G2, and
						// the loop below adds G's other members to G2.
						TranslationGroupRef targetTranslationGroupRef = sourceComponent.getTranslationGroupId() != null ? TranslationGroupRef.generateNew() : null;

						builder.setTranslationGroupId(targetTranslationGroupRef);

						if (isComponentTranslationRequired()) {
							builder.setLocale(getComponentLocale());
						}

						ContentComponent targetComponent = builder.build();
						targetComponent.commit();

						setHasCommittedChildren(true);

						ManagedObjectVCMRef targetComponentVCMRef = targetComponent.getContentManagementId();
						updateMap.put(sourceComponentVCMRef, targetComponentVCMRef);

						TranslationGroupRef sourceTranslationGroupId = sourceComponent.getTranslationGroupId();

						// Clone the other members of the source translation group into the new group
						if ((sourceTranslationGroupId != null) && (!isComponentTranslationRequired())) {
							TranslationGroup group = sourceTranslationGroupId.getTranslationGroup();

							if (group != null) {
								List<TranslationGroupMember> members = group.getMembers();

								for (TranslationGroupMember member : members) {
									ManagedObjectVCMRef sourceTranslationVCMRef = member.getContentManagementId();

									// The member matching the source component was already copied
									// above, so it is skipped to avoid a second copy.
									if (!sourceTranslationVCMRef.equals(sourceComponentVCMRef)) {
										ContentComponentBuilder translationBuilder = (ContentComponentBuilder) BuilderFactory.getInstance(sourceTranslationVCMRef);
										// Translation copies share the new group but take no
										// component locale, and they are not added to updateMap.
										translationBuilder.setTranslationGroupId(targetTranslationGroupRef);

										ContentComponent targetTranslation = translationBuilder.build();
										targetTranslation.commit();

										setHasCommittedChildren(true);
									}

								}

							}

						}

					}

				}

				// Runs only when the list was non-empty. The linker receives the region, its
				// type's linking-widget map and the component map.
				AttributeDefinitionDataLinker.updateManagedObject(region,
				        AttributeDefinitionDataLinker.getLinkingWidgetMap(region.getObjectType()),
				        updateMap);
			}

		}
		// Called in every case, including when cloning is off or the component list is empty.
		return (Region) super.update(mo);
	}
}
