package com.garderen.as.server.event;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.LinkerManager;
import com.garderen.as.client.common.adhoc.PropertyLinker;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pre-persistence listener that rebuilds the adhoc references a managed object derives from its
 * linker-managed attributes and properties, so they are current when the object is saved.
 */
public class AdhocEventListener implements IAsEventListener {

	private static ContextLogger log = LoggingManager
			.getContextLogger(AdhocEventListener.class);

	public AdhocEventListener() {
		super();
	}

	/**
	 * EventListener main routine. Consumes the event. This is where the agent
	 * writer's logic goes.
	 * 
	 */
	public void consume(AsEvent event) throws ApplicationException,
			AuthorizationException, ValidationException {

		//If the event is not one of the type we are listening for, just return.
		if (!AsPrePersistenceEvent.class.isInstance(event))
			return;

		// Only pre-persistence events get here; everything else returned above without touching
		// the object.
		AsPrePersistenceEvent ppEvent = (AsPrePersistenceEvent) event;
		ManagedObject mo = ppEvent.getManagedObject();

		//Now process the managed object attributes and properties and refresh any references
		//registered for widget change events.
		processLinkerAttributes(mo, ppEvent.getType());
		processLinkerProperties(mo, ppEvent.getType());
	}

	/**
	 * 	Processes the managed object properties and refreshes any adhoc references
	 *	that are registered for widget change events.
	 */
	@SuppressWarnings("unchecked")
	protected void processLinkerProperties(ManagedObject mo, String eventType)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// With no adhoc-related property changes the existing references are left exactly as they
		// are.
		if (!mo.hasAdhocReferencePropertyChanges()) {
			return;
		}
		List<PropertyLinker> propertyLinkers = LinkerManager.getInstance()
				.getPropertyLinkers(mo);

		for (PropertyLinker lp : propertyLinkers) {

			// Null entries and linkers that manage no reference for this object are skipped.
			if (lp == null || !lp.managesAdHocReference(mo))
				continue;

			String referenceName = lp.getAdHocReferenceName(mo);

			//If this is an update, we need to remove the current references.
			if ("PrePersistence.Update"
					.equals(eventType)) {
				// On update every reference under this name is cleared and then rebuilt from the
				// current property value, so objects no longer in the value lose their reference.
				mo.removeAdhocReferences(referenceName);
			}

			//If this is an update or a create, add the references to the content object.
			if (! "PrePersistence.Update"
					.equals(eventType)
					&& ! "PrePersistence.Create"
							.equals(eventType)
			)
				continue;
			

			// Only Create and Update reach this point. The referenced set comes from the
			// property's current value.
			Set<ManagedObjectVCMRef> refList = lp.getReferencedManagedObjects(lp
					.getPropertyValue(mo));

			for (ManagedObjectVCMRef moVCMRef : refList) {
				// The linker's class name is stored as the reference metadata.
				addAdhocReference(mo, referenceName, lp.getClass().getName(),
						moVCMRef);
			}
		}
	}

	/**
	 * Processes the managed object attributes and refreshes any adhoc references
	 * that are registered for widget change events.
	 */
	@SuppressWarnings("unchecked")
	protected void processLinkerAttributes(ManagedObject mo, String eventType)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// With no adhoc-related attribute changes nothing is removed or added.
		if (!mo.hasAdhocReferenceAttributeChanges()) {
			return;
		}

		//If this is an update, we need to remove all MO references. They will be
		//re-created when the call to process the object type attributes happens.

		if ("PrePersistence.Update".equals(eventType)) {
			// Only names starting with "al_" are cleared here. References under other names are
			// left for the property pass.
			for (String name : mo.getAdhocReferenceNames()) {
				if (name.startsWith("al_")) {
					mo.removeAdhocReferences(name);
				}
			}
		}

		//If this is an update event or a create event, process the linkers for this mo.
		if (! "PrePersistence.Update"
				.equals(eventType)
				&& ! "PrePersistence.Create"
						.equals(eventType)) 
			return;
			

		ObjectType objectType = mo.getObjectType();
		if (objectType != null) {
			ObjectTypeData otd = objectType.getData();
			AttributeDefinitionData[] addArray = otd.getAllAttributeDefinitions();
			if (addArray != null && addArray.length > 0) {
				// Keyed by attribute name, holding only definitions whose linker manages an adhoc
				// reference. If it stays empty, no attribute values are read.
				Map<String, AttributeDefinitionDataLinker> attributeMap = new HashMap<String, AttributeDefinitionDataLinker>();

				//We need to iterate through the attributes looking for AttributeDefinitionDataLinkers
				for (AttributeDefinitionData add : addArray) {
					AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker
							.createInstance(add);
					if (mol.managesAdHocReference()) {
						String attrName = add.getName();
						attributeMap.put(attrName, mol);
					}
				}
				if (attributeMap.size() > 0) {
					// The object serves as both the receiver and the first source. Related objects
					// are walked recursively from there.
					addAdhocReferences(mo, mo, attributeMap);
				}
			}
		}

		// When the object being saved is itself an ObjectType, its definitions reference other
		// object types directly. These come from the definitions, not from attribute values.
		if (mo instanceof ObjectType) {
			objectType = (ObjectType) mo;
			ObjectTypeData otd = objectType.getData();
			if (otd != null) {
				AttributeDefinitionData[] addArray = otd
						.getAllAttributeDefinitions();
				if (addArray != null && addArray.length > 0) {
					for (AttributeDefinitionData add : addArray) {
						AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker
								.createInstance(add);
						if (mol.managesAdHocReference()) {
							Set<ManagedObjectVCMRef> refList = mol.getReferencedObjectTypes();
							if (refList != null) {
								for (ManagedObjectVCMRef moVCMRef : refList) {
									addAdhocReference(mo, mol.getAdHocReferenceName(mo), mol.getWidgetClassName(), moVCMRef);
								}
							}
						}
					}
				}
			}
		}

	}

	public int getPriority() {

		return 100;
	}

	/**
	 * 
	 * Adds a single adhoc reference for a given managedObject.
	 * 
	 * @param managedObject
	 *            to add adhoc reference.
	 * @param referenceName
	 *            is a key for all adhoc references.
	 * @param metadata
	 *            metadata stored with the reference.
	 * @param moVCMRef
	 *            referenced ManagedObjectVCMRef
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * 
	 */
	protected void addAdhocReference(ManagedObject managedObject,
			String referenceName, String metadata, ManagedObjectVCMRef moVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException {

		// A reference with the same name and referent is added only once. Repeated passes and
		// duplicate values therefore leave a single entry.
		AdhocMoReferenceInstance existingReference = managedObject
				.getAdhocReferenceInstance(referenceName, moVCMRef);

		if (existingReference == null) {
			AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
			reference.setReferenceName(referenceName);
			reference.setMetadata(metadata);
			reference.setReferentId(moVCMRef);

			managedObject.addAdhocReference(reference);
		}
	}

	/**
	 * Each managed object may have an attribute of the same name, so add them
	 * labeled with the attribute name.
	 * 
	 * @param mo
	 * @param attributeMap
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	protected void addAdhocReferences(ManagedObject mo,
			Map<String, AttributeDefinitionDataLinker> attributeMap)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// The object is used both as the receiver and as the source of attribute values.
		addAdhocReferences(mo, mo, attributeMap);
	}

	/**
	 * Adds AdhocReferences for all AttributeDefinitionDataLinker impls based on
	 * the attributes of the IAttributedObject that is defined by one of its
	 * ObjectTypes
	 * 
	 * @param mo
	 *            ManagedObject receiving the references
	 * @param iao
	 *            IAttributedObject
	 * @param attributeMap
	 *            Map
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	@SuppressWarnings("unchecked")
	private void addAdhocReferences(ManagedObject mo, IAttributedObject iao,
			Map<String, AttributeDefinitionDataLinker> attributeMap)
			throws ApplicationException, AuthorizationException,
			ValidationException {

		// References found on related objects are all attached to mo, never to the related object.
		// A null attribute array adds nothing, and then relations are not visited either.
		AttributeData[] attributes = iao.getAttributes();
		if (attributes != null) {

			for (AttributeData ad : attributes) {
				AttributeDefinitionData add = ad.getAttributeDefinition();
				String attrName = add.getName();
				if (attributeMap.containsKey(attrName)) {
					AttributeDefinitionDataLinker mol = attributeMap.get(attrName);
					Set<ManagedObjectVCMRef> refList = mol.getReferencedManagedObjects(ad.getValue());
					for (ManagedObjectVCMRef moVCMRef : refList) {
						addAdhocReference(mo, mol.getAdHocReferenceName(mo),
								mol.getWidgetClassName(), moVCMRef);
					}
				}

				// Relations are walked inside the attribute loop, so once per attribute. The
				// existence check in addAdhocReference keeps the repeats from adding duplicates.
				if (IRelatedAttribute.class.isInstance(iao)) {
					IRelatedAttribute ira = (IRelatedAttribute) iao;
					String[] relationNames = ira.getRelationNames();
					if (relationNames != null) {
						for (String relationName : relationNames) {
							AttributedObject[] aoArray = ira
									.getRelations(relationName);
							if (aoArray != null) {
								for (AttributedObject ao : aoArray) {
									addAdhocReferences(mo, ao, attributeMap);
								}
							}
						}
					}
				}
			}
		}
	}

}
