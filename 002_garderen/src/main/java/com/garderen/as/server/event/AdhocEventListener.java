/*
 * Keeps the ad hoc references on a managed object in step with its linker-managed properties and
 * attributes just before it is persisted. consume reacts only to pre-persistence events and runs
 * the attribute pass before the property pass, both keyed on the event type string. Update clears
 * old references before re-adding, Create only adds, and other types add nothing to the object
 * itself. Each new reference goes through addAdhocReference, which skips a name and referent pair
 * already present, so repeated passes do not create duplicates.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.adhoc.AbstractPropertyLinker;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.DescriptorContentInstance;
import com.garderen.as.client.common.adhoc.LinkerManager;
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

public class AdhocEventListener implements IAsEventListener
{
    private static ContextLogger log = LoggingManager.getContextLogger(AdhocEventListener.class);

    public AdhocEventListener()
    {
    }

    public void consume(AsEvent event)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Events of any other class are ignored.
        if(AsPrePersistenceEvent.class.isInstance(event))
        {
            AsPrePersistenceEvent ppEvent = (AsPrePersistenceEvent)event;
            ManagedObject mo = ppEvent.getManagedObject();
            processLinkerAttributes(mo, ppEvent.getType());
            processLinkerProperties(mo, ppEvent.getType());
        }
    }
    
    protected void processLinkerProperties ( ManagedObject mo, String eventType ) throws ApplicationException, ValidationException, AuthorizationException
    {
        // Each registered property linker is checked, and only those that claim an ad hoc
        // reference for this object take part.
        Map<String, AbstractPropertyLinker> linkerPropertyMap = LinkerManager.getInstance().getLinkerPropertyMap();
        for(String linkerId : linkerPropertyMap.keySet())
        {
        	AbstractPropertyLinker lp = linkerPropertyMap.get(linkerId);
        	if(lp != null && lp.managesAdHocReference(mo))
        	{
        		String referenceName = lp.getAdHocReferenceName(mo);
            		// A descriptor being updated or deleted keeps its reference on the asset it
            		// describes rather than on itself, so that asset is looked up and edited; a
            		// descriptor being created falls to the else branch and gets references on
            		// itself.
            		if(lp instanceof DescriptorContentInstance && ! "PrePersistence.Create".equals (eventType))
            		{
	            			//If the descriptor is updated or deleted
	            			//We have to locate the described asset and delete its reference
	            			List<ManagedObjectVCMRef> refList = lp.getReferencedManagedObjects(mo, lp.getPropertyValue(mo));
	            			if(refList.size()>0)
	            			{
		            			// Only the first referenced object is treated as the described
		            			// asset; further entries are ignored.
		            			ManagedObjectVCMRef moVCMRef = refList.get(0);
		            			ManagedObject describedMo = ManagedObject.findByContentManagementId(moVCMRef);
		            			if(describedMo != null)
		            			{
		            				// All references of this name are dropped from the described
		            				// asset; unless the descriptor is being deleted, one pointing
		            				// back at the descriptor's content id is added again. The
		            				// asset is then committed here, separately from the descriptor
		            				// being persisted.
		            				describedMo.removeAdhocReferences(referenceName);
		            				//If the descriptor is not deleted then we have to add the reference
		            				if (! "PrePersistence.Delete".equals (eventType))
		            				{
			            				addAdhocReference(describedMo, referenceName, lp.getClass().getName(),
			                                    mo.getContentManagementId());
		            				}
		                            describedMo.commit();
		            			}
	                    	}
            		}
            		else
            		{
	                    // On update the old references of this name are removed first, so
	                    // referents no longer in the property value do not linger; one reference
	                    // is then added per referent.
	                    if("PrePersistence.Update".equals(eventType))
	                    {
	                        mo.removeAdhocReferences(referenceName);
	                    }
	                    if("PrePersistence.Update".equals(eventType) || "PrePersistence.Create".equals(eventType))
	                    {
	                    	List<ManagedObjectVCMRef> refList = lp.getReferencedManagedObjects(mo, lp.getPropertyValue(mo));
                    		for(ManagedObjectVCMRef moVCMRef : refList)
                        	{
	                    		addAdhocReference(mo, referenceName, lp.getClass().getName(),
                                     moVCMRef);
                        	}
	                        
	                    }
            		}
        	}
        }
    }

    protected void processLinkerAttributes(ManagedObject mo, String eventType)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // On update every reference whose name starts with "al_" is removed before the rebuild
        // below.
        if("PrePersistence.Update".equals(eventType))
        {
            String names[] = mo.getAdhocReferenceNames();
            for(String name : names)
            {
                if(name.startsWith("al_"))
                {
                    mo.removeAdhocReferences(name);
                }
            }

        }
        if("PrePersistence.Update".equals(eventType) || "PrePersistence.Create".equals(eventType))
        {
            ObjectType objectType = mo.getObjectType();
            if(objectType != null)
            {
                ObjectTypeData otd = objectType.getData();
                AttributeDefinitionData addArray[] = otd.getAllAttributeDefinitions();
                if(addArray != null && addArray.length > 0)
                {
                    // Maps attribute name to linker, keeping only the definitions of the object's
                    // type whose linker manages ad hoc references. For example, definitions author
                    // (linked) and title (not linked) leave just author in the map.
                    Map<String, AttributeDefinitionDataLinker> attributeMap = new HashMap<String, AttributeDefinitionDataLinker>();
                    for(AttributeDefinitionData add : addArray)
                    {
                        AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker.createInstance(add);
                        if(mol.managesAdHocReference())
                        {
                            String attrName = add.getName();
                            attributeMap.put(attrName, mol);
                        }
                    }

                    if(attributeMap.size() > 0)
                    {
                        addAdhocReferences(mo, mo, attributeMap);
                    }
                }
            }
            // An object that is itself an object type also gets references to the object types
            // named by its own attribute definitions, taken from the definitions rather than from
            // attribute values.
            if(mo instanceof ObjectType)
            {
                objectType = (ObjectType)mo;
                ObjectTypeData otd = objectType.getData();
                if(otd != null)
                {
                    AttributeDefinitionData addArray[] = otd.getAllAttributeDefinitions();
                    if(addArray != null && addArray.length > 0)
                    {
                        for(AttributeDefinitionData add : addArray)
                        {
                            AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker.createInstance(add);
                            if(mol.managesAdHocReference())
                            {
                                List<ManagedObjectVCMRef> refList = mol.getReferencedObjectTypes();
                                if(refList != null)
                                {
                                    for(ManagedObjectVCMRef moVCMRef : refList)
                                    {
                                        addAdhocReference(mo, mol.getAdHocReferenceName(mo), mol.getWidgetClassName(),
                                                moVCMRef);
                                    }

                                }
                            }
                        }

                    }
                }
            }
        }
    }

    public int getPriority()
    {
        return 100;
    }

	/**
	 * Adds a reference only if the object has none with this name and referent, so a second call
	 * for the same pair changes nothing; the metadata records the linker class name.
	 */
	protected void addAdhocReference ( ManagedObject managedObject, String referenceName, String metadata,
            ManagedObjectVCMRef moVCMRef ) throws ApplicationException, AuthorizationException, ValidationException
    {
        AdhocMoReferenceInstance existingReference = managedObject.getAdhocReferenceInstance(referenceName,moVCMRef);
        if(existingReference == null)
        {
	        AdhocMoReferenceInstance reference = new AdhocMoReferenceInstance();
	        reference.setReferenceName(referenceName);
	        reference.setMetadata(metadata);
	        reference.setReferentId(moVCMRef);
	        managedObject.addAdhocReference(reference);
        }
    }

    /**
     * Starts the attribute walk with the object as its own attribute source.
     */
    protected void addAdhocReferences(ManagedObject mo, Map<String, AttributeDefinitionDataLinker> attributeMap)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        addAdhocReferences(mo, mo, attributeMap);
    }

    /**
     * Walks the attributes of iao and, through its relations, of related objects, but always
     * attaches the references to the top-level mo.
     */
    private void addAdhocReferences(ManagedObject mo, IAttributedObject iao, Map<String, AttributeDefinitionDataLinker> attributeMap)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        AttributeData attributes[] = iao.getAttributes();
        if(attributes != null)
        {
            for(AttributeData ad : attributes)
            {
                // The attribute name selects the linker; an attribute with no linker in the map
                // adds nothing, though its object's relations are still walked.
                AttributeDefinitionData add = ad.getAttributeDefinition();
                String attrName = add.getName();
                if(attributeMap.containsKey(attrName))
                {
                    AttributeDefinitionDataLinker mol = attributeMap.get(attrName);
                    List<ManagedObjectVCMRef> refList = mol.getReferencedManagedObjects(mo, ad.getValue());
                    for(ManagedObjectVCMRef moVCMRef : refList)
                    {
                        addAdhocReference(mo, mol.getAdHocReferenceName(mo), mol.getWidgetClassName(), moVCMRef);
                    }

                }
                // The relation walk sits inside the attribute loop, so related objects are
                // revisited once per attribute of iao and not at all when iao has no attributes;
                // the duplicate check in addAdhocReference absorbs the repeats.
                if(IRelatedAttribute.class.isInstance(iao))
                {
                    IRelatedAttribute ira = (IRelatedAttribute)iao;
                    String relationNames[] = ira.getRelationNames();
                    if(relationNames != null)
                    {
                        for(String relationName : relationNames)
                        {
                            AttributedObject aoArray[] = ira.getRelations(relationName);
                            if(aoArray != null)
                            {
                                for(AttributedObject ao : aoArray)
                                {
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
