/*
 * Reads an object or content type from its XML form into the ObjectTypeData held by an ObjectType.
 * It first registers which child elements are simple values and what type each one parses to. It
 * also registers "relation" as a nested element that RelationHandler parses. populateInstance then
 * copies every value that is present onto the data object, after the superclass has filled the
 * inherited fields. Many string fields and the workflow ids turn an empty value into null.
 * Relations are handled last: new ones are added and, for an existing type, the ones absent from
 * the XML are removed. commit passes the import control's structural-change flags to the
 * ObjectType before delegating to the superclass.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.MlSetFolderType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

/**
 * Handles reading of CT interface data from its 
 * XML representation.
 */
public class ObjectTypeHandler extends ExtensibleApplicationObjectHandler
{   
    /**
     * Shared class-level logger, used only for the editor style warnings in populateInstance.
     */
    private static ContextLogger log =
        LoggingManager.getContextLogger(ObjectTypeHandler.class);
    
    public ObjectTypeHandler(ObjectTypeRef otr, IImportXMLControl importControl)
    {
        // The import control given here is read back through getImportControl, both to build each
        // nested RelationHandler and in commit.
        super(otr, importControl);
    }

    protected void populateValueElementNames(HashSet elementNames)
        throws VgnException
    {
        // Calling super first keeps the inherited value elements, and this handler then adds its
        // own names to that set. Each name added here has a matching hasElementValue check in
        // populateInstance.
        super.populateValueElementNames(elementNames);
        
        elementNames.add("name");
        elementNames.add("displayName");
        elementNames.add("description");
        elementNames.add("dataSourceLabel");
        elementNames.add("workflowCreateId");
        elementNames.add("workflowEditId");
        elementNames.add("iconPath");
        elementNames.add("defaultLogicalPath");
        elementNames.add("userApplURL");
        elementNames.add("javaClassName");
        elementNames.add("eligibilitiesClassName");
        elementNames.add("siteAffinity");
        elementNames.add("editorStyle");
        elementNames.add("smallIconPath");
        elementNames.add("largeIconPath");
        elementNames.add("wrapperSpec");
        elementNames.add("defaultThumbnailPath");
        elementNames.add("multilingual");
        elementNames.add("mlInstanceDefault");
        elementNames.add("mlCustomFolderClassName");
        elementNames.add("mlSetFolder");
        elementNames.add("mlShareCategories");
        elementNames.add("mlShareChannels");
        elementNames.add("mlShareSchedules"); 
        elementNames.add("workflowTranslateId");
        elementNames.add("targetable"); 
        elementNames.add("persistenceTypeValue"); 
    }
    
    public Object getValueElementType(String elementName) throws VgnException
    {
        // These seven names parse as booleans, and populateInstance casts their values to Boolean.
        // A name moved out of this list would reach that cast with whatever type the superclass
        // assigns.
        if (elementName.equals("siteAffinity") || elementName.equals("multilingual")
            || elementName.equals("mlInstanceDefault") || elementName.equals("mlShareCategories")
            || elementName.equals("mlShareChannels") || elementName.equals("mlShareSchedules")
            || elementName.equals("targetable"))
        {
            return DataType.BOOLEAN;
        }
        else if (elementName.equals("persistenceTypeValue"))
        {
            // Matches the Integer cast applied to persistenceTypeValue in populateInstance.
            return DataType.INT;
        }
        else
        {
            return super.getValueElementType(elementName);
        }
    }
    
    protected void populateNestedElementNames(HashSet elementNames)
        throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        
        // Registering "relation" as nested means its value arrives as an array of RelationHandler,
        // which populateRelations expects.
        elementNames.add("relation"); 
    }
    
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException
    {
        if (elementName.equals("relation"))
        {
            // A fresh handler is created for each call, and each one shares this handler's import
            // control.
            return new RelationHandler(getImportControl());
        }
        else
        {
            return super.getNestedElementHandler(elementName);
        }
    }

    public void populateInstance(Object obj) throws VgnException
    {
        // Inherited fields are populated before the type-specific ones below.
        super.populateInstance(obj);
        
        ObjectType ot = (ObjectType)obj;
        // Every setter below writes into this data object, so the ObjectType sees the changes
        // directly.
        ObjectTypeData objectTypeData = ot.getData();
        
        if (hasElementValue("name"))
        {
            // Name is stored as given. An empty value stays an empty string rather than becoming
            // null.
            objectTypeData.setName((String)getElementValue("name"));
        }
        
        if (hasElementValue("displayName"))
        {
            objectTypeData.setDisplayName((String)getElementValue("displayName"));
        }
        
        if (hasElementValue("description"))
        {
            String description = (String)getElementValue("description");

            // An empty element such as <description/> clears the field to null instead of storing
            // "". The same rule is used for the other optional text fields below.
            if (description.length() == 0)
            {
                description = null; 
            }
            objectTypeData.setDescription(description);
        }
        
        if (hasElementValue("dataSourceLabel"))
        {
            String dataSourceLabel = (String)getElementValue("dataSourceLabel");

            if (dataSourceLabel.length() == 0)
            {
                dataSourceLabel = null; 
            }
            objectTypeData.setDataSourceLabel(dataSourceLabel);
        }

        if (hasElementValue("workflowCreateId"))
        {
            String wfCreateId = (String)getElementValue("workflowCreateId");
            VCMGUID ref = null;
            // The reference stays null for an empty id, so an empty element clears the create
            // workflow. Any other text is parsed into a VCMGUID.
            if (wfCreateId.length() != 0)
            {
                ref = new VCMGUID(wfCreateId);
            }
            objectTypeData.setWorkflowCreate(ref);
        }
        
        if (hasElementValue("workflowEditId"))
        {
            String wfEditId = (String)getElementValue("workflowEditId");
            VCMGUID ref = null;
            if (wfEditId.length() != 0)
            {
                ref = new VCMGUID(wfEditId);
            }
            objectTypeData.setWorkflowEdit(ref);
        }
        
        if (hasElementValue("iconPath"))
        {
            String iconPath = (String)getElementValue("iconPath");

            if (iconPath.length() == 0)
            {
                iconPath = null; 
            }
            objectTypeData.setIconPath(iconPath);
        }
        
        if (hasElementValue("defaultLogicalPath"))
        {
            // Unlike most paths here, an empty value is kept as an empty string.
            objectTypeData.setDefaultLogicalPath((String)getElementValue("defaultLogicalPath"));
        }
        
        if (hasElementValue("userApplURL"))
        {
            String userApplURL = (String)getElementValue("userApplURL");

            if (userApplURL.length() == 0)
            {
                userApplURL = null; 
            }
            objectTypeData.setUserApplURL(userApplURL);
        }
        
        if (hasElementValue("javaClassName"))
        {
            String javaClassName = (String)getElementValue("javaClassName");

            if (javaClassName.length() == 0)
            {
                javaClassName = null; 
            }
            objectTypeData.setJavaClassName(javaClassName);
        }
        
        if (hasElementValue("eligibilitiesClassName"))
        {
            String eligibilitiesClassName = (String)getElementValue("eligibilitiesClassName");

            if (eligibilitiesClassName.length() == 0)
            {
                eligibilitiesClassName = null; 
            }
            objectTypeData.setEligibilitiesClassName(eligibilitiesClassName);
        }
        
        if (hasElementValue("siteAffinity"))
        {
            // The cast relies on getValueElementType returning BOOLEAN for siteAffinity.
            objectTypeData.setSiteAffinity((Boolean)getElementValue("siteAffinity"));
        }
        
        if (hasElementValue("editorStyle"))
        {
            String editorStyle = (String)getElementValue("editorStyle");
            // A legacy "v7" value is rewritten to "v8", and a warning is logged. Any other value,
            // null included, is stored unchanged.
            if ("v7".equals(editorStyle)) 
            {
                editorStyle = "v8";
                if (log.isWarnEnabled()) {
                    // The name in the warning is the one already set above, if the XML supplied
                    // one.
                    log.warn("ObjectType/ContentType '" + objectTypeData.getName() +
                        "' editor style is changed to '" + "v8" + "'" +
                        ", make sure that the attribute widgets are compatible with "
                        + "this style editor."
                    );
                }                    
            }
            objectTypeData.setEditorStyle(editorStyle);
        }
        else if (isNewInstance()) // creating new type without explicitly specifying the editorStyle
        {
            // This default is reached only when the element is absent and the instance is new.
            // Existing types imported without editorStyle keep their current style.
            objectTypeData.setEditorStyle("v8");
            if (log.isWarnEnabled()) {
                log.warn("ObjectType/ContentType '" + objectTypeData.getName() +
                    "' editor style is forced to '" + "v8" + "'" +
                    ", make sure that the attribute widgets are compatible with "
                    +"this style editor." 
                );
            }        
        }
        
        if (hasElementValue("smallIconPath"))
        {
            String smallIconPath = (String)getElementValue("smallIconPath");

            if (smallIconPath.length() == 0)
            {
                smallIconPath = null; 
            }
            objectTypeData.setSmallIconPath(smallIconPath);
        }
        
        if (hasElementValue("largeIconPath"))
        {
            String largeIconPath = (String)getElementValue("largeIconPath");

            if (largeIconPath.length() == 0)
            {
                largeIconPath = null; 
            }
            objectTypeData.setLargeIconPath(largeIconPath);
        }

        if (hasElementValue("wrapperSpec"))
        {
            String spec = (String)getElementValue("wrapperSpec");
            if (spec.length() == 0)
            {
                spec = null;
            }
            objectTypeData.setWrapperSpec(spec);
        }

        if (hasElementValue("defaultThumbnailPath"))
        {
            String defaultThumbnailPath = (String)getElementValue("defaultThumbnailPath");

            if (defaultThumbnailPath.length() == 0)
            {
                defaultThumbnailPath = null; 
            }
            objectTypeData.setDefaultThumbnailPath(defaultThumbnailPath);
        }
        
        if (hasElementValue("multilingual"))
        {
            objectTypeData.setMultilingual((Boolean)getElementValue("multilingual"));
        }

        if (hasElementValue("mlInstanceDefault"))
        {
            objectTypeData.setMlInstanceDefault((Boolean)getElementValue("mlInstanceDefault"));
        }

        if (hasElementValue("mlCustomFolderClassName"))
        {
            // Stored without the empty-to-null conversion.
            objectTypeData.setMlCustomFolderClassName((String)getElementValue("mlCustomFolderClassName"));
        }

        if (hasElementValue("mlSetFolder"))
        {
            // The text is converted through MlSetFolderType.getInstance rather than stored as a
            // string.
            objectTypeData.setMlSetFolderType(MlSetFolderType.getInstance((String)getElementValue("mlSetFolder")));
        }

        if (hasElementValue("mlShareCategories"))
        {
            objectTypeData.setMlShareCategories((Boolean)getElementValue("mlShareCategories"));
        }

        if (hasElementValue("mlShareChannels"))
        {
            objectTypeData.setMlShareChannels((Boolean)getElementValue("mlShareChannels"));
        }

        if (hasElementValue("mlShareSchedules"))
        {
            objectTypeData.setMlShareSchedules((Boolean)getElementValue("mlShareSchedules"));
        }

        if (hasElementValue("workflowTranslateId"))
        {
            String wfTranslateId = (String)getElementValue("workflowTranslateId");
            VCMGUID ref = null;
            // An empty or missing id leaves ref null, which clears the translate workflow.
            if (!StringUtil.isEmpty(wfTranslateId))
            {
                ref = new VCMGUID(wfTranslateId);
            }
            objectTypeData.setWorkflowTranslate(ref);
        }

        if (hasElementValue("targetable"))
        {
            objectTypeData.setTargetable((Boolean)getElementValue("targetable"));
        }

        if (hasElementValue("persistenceTypeValue"))
        {
            // The cast relies on getValueElementType returning INT for this element.
            objectTypeData.setPersistenceTypeValue((Integer)getElementValue("persistenceTypeValue"));
        }

        // Relations come last, after every other field of the type has been set.
        populateRelations(ot);
    }
    
    /**
     * Adds new relations from the XML. For an existing type, it also deletes relations whose names
     * the XML does not list.
     */
    private void populateRelations(ObjectType ot) throws VgnException
    {
        // Without any relation element, nothing here runs. An existing type then keeps all of its
        // relations, and none are removed.
        if (hasElementValue("relation"))
        {
            ObjectTypeData objectTypeData = ot.getData();
            // The nested-element value is the array of handlers that getNestedElementHandler
            // created, one per relation element.
            RelationHandler[] relationHandlers = 
                    (RelationHandler[])getElementValue("relation");

            HashSet parsedRelationNames = new HashSet();

            for (int i = 0; i < relationHandlers.length; i++)
            {
                // The owning type is set before getInstance is called, so the handler has it when
                // it produces the relation.
                relationHandlers[i].setObjectType(ot);

                RelationData relation =
                    (RelationData)relationHandlers[i].getInstance();

                // Only relations the handler reports as new are added. Relations it reports as
                // existing are not added a second time.
                if (relationHandlers[i].isNewInstance())
                {
                    objectTypeData.addRelation(relation);
                }

                // Names of both new and existing relations are recorded. A duplicate name
                // collapses to a single entry in the set.
                parsedRelationNames.add(relation.getName());
            }

            // for existing CT import, the relations not in the parsedRelationNames
            // set will be removed
            if (!isNewInstance())
            {
                // This list already includes relations added in the loop above. Example: the
                // stored relations are A, B and C, and the XML lists A and D. D is added, then B
                // and C are removed, leaving A and D.
                RelationData[] relations = objectTypeData.getRelation();

                for (int i = 0; i < relations.length; i++)
                {
                    // Matching is by name only, so a stored relation with a listed name is kept
                    // whatever its other data.
                    if (!parsedRelationNames.contains(relations[i].getName()))
                    {
                        objectTypeData.removeRelation(relations[i]);
                    }
                }
            }
        }
    }
    
    protected void commit(Object obj) throws VgnException
    {
    	// Structural changes are enabled only when an import control exists and permits them.
    	// Otherwise the ObjectType's flags are left as they are.
    	IImportXMLControl control = getImportControl();
    	if (control != null && control.getStructuralChangesAllowed())
    	{
    		((ObjectType) obj).setStructuralChangesAllowed(true);
    		((ObjectType) obj).setStructuralChangesImpactInstances(control.getStructuralChangesImpactInstances());
    	}
    	
        // The flags are set before the superclass commit, so that commit runs with structural
        // changes already enabled.
        super.commit(obj);
    }
}
