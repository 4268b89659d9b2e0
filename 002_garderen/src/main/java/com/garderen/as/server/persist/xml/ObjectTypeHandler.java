/*
 * Imports object type definitions from XML on top of the extensible application object handling.
 * It registers the plain value elements and types siteAffinity as boolean. It copies each element
 * that is present into the type's ObjectTypeData, and it syncs the type's relations through one
 * nested RelationHandler per relation element. Before the superclass commit, commit can mark the
 * type as allowed to change structurally.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

public class ObjectTypeHandler extends ExtensibleApplicationObjectHandler {

    public ObjectTypeHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
        super(otr, importControl);
    }

    /**
     * These are the elements populateInstance reads. A new field needs both a name here and a read
     * there, or its text is never delivered.
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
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
    }

    /**
     * Typing siteAffinity as boolean makes its element value a Boolean, which the cast in
     * populateInstance relies on; every other element uses the superclass type.
     */
    public Object getValueElementType(String elementName) throws VgnException {
        if (elementName.equals("siteAffinity"))
            return DataType.BOOLEAN;
        else
            return super.getValueElementType(elementName);
    }

    protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
        super.populateNestedElementNames(elementNames);
        elementNames.add("relation");
    }

    /**
     * A new RelationHandler is built for each relation element and collected into the array that
     * populateRelations reads.
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
        if (elementName.equals("relation"))
            return new RelationHandler(getImportControl());
        else
            return super.getNestedElementHandler(elementName);
    }

    /**
     * An element that is absent leaves the field unchanged. For description, dataSourceLabel,
     * iconPath, userApplURL, javaClassName, eligibilitiesClassName, smallIconPath, largeIconPath
     * and defaultThumbnailPath, an empty string is stored as null. name, displayName,
     * defaultLogicalPath, editorStyle and wrapperSpec are stored exactly as given.
     */
    public void populateInstance(Object obj) throws VgnException {
        super.populateInstance(obj);
        ObjectType ot = (ObjectType) obj;
        ObjectTypeData objectTypeData = ot.getData();
        if (hasElementValue("name"))
            objectTypeData.setName((String) getElementValue("name"));
        if (hasElementValue("displayName"))
            objectTypeData.setDisplayName((String) getElementValue("displayName"));
        if (hasElementValue("description")) {
            String description = (String) getElementValue("description");
            if (description.length() == 0)
                description = null;
            objectTypeData.setDescription(description);
        }
        if (hasElementValue("dataSourceLabel")) {
            String dataSourceLabel = (String) getElementValue("dataSourceLabel");
            if (dataSourceLabel.length() == 0)
                dataSourceLabel = null;
            objectTypeData.setDataSourceLabel(dataSourceLabel);
        }
        // Workflow ids follow the same rule: empty text clears the workflow with a null reference,
        // and any other text is wrapped in a VCMGUID.
        if (hasElementValue("workflowCreateId")) {
            String wfCreateId = (String) getElementValue("workflowCreateId");
            VCMGUID ref = null;
            if (wfCreateId.length() != 0)
                ref = new VCMGUID(wfCreateId);
            objectTypeData.setWorkflowCreate(ref);
        }
        if (hasElementValue("workflowEditId")) {
            String wfEditId = (String) getElementValue("workflowEditId");
            VCMGUID ref = null;
            if (wfEditId.length() != 0)
                ref = new VCMGUID(wfEditId);
            objectTypeData.setWorkflowEdit(ref);
        }
        if (hasElementValue("iconPath")) {
            String iconPath = (String) getElementValue("iconPath");
            if (iconPath.length() == 0)
                iconPath = null;
            objectTypeData.setIconPath(iconPath);
        }
        if (hasElementValue("defaultLogicalPath"))
            objectTypeData.setDefaultLogicalPath((String) getElementValue("defaultLogicalPath"));
        if (hasElementValue("userApplURL")) {
            String userApplURL = (String) getElementValue("userApplURL");
            if (userApplURL.length() == 0)
                userApplURL = null;
            objectTypeData.setUserApplURL(userApplURL);
        }
        if (hasElementValue("javaClassName")) {
            String javaClassName = (String) getElementValue("javaClassName");
            if (javaClassName.length() == 0)
                javaClassName = null;
            objectTypeData.setJavaClassName(javaClassName);
        }
        if (hasElementValue("eligibilitiesClassName")) {
            String eligibilitiesClassName = (String) getElementValue("eligibilitiesClassName");
            if (eligibilitiesClassName.length() == 0)
                eligibilitiesClassName = null;
            objectTypeData.setEligibilitiesClassName(eligibilitiesClassName);
        }
        if (hasElementValue("siteAffinity"))
            objectTypeData.setSiteAffinity((Boolean) getElementValue("siteAffinity"));
        // With no editorStyle element, only a new type from XML whose version string sorts below
        // "8000" gets the "v7" style. The comparison is by string, not by number: "7500" sorts
        // below and gets "v7", while "10000" also sorts below, because '1' comes before '8'.
        if (hasElementValue("editorStyle"))
            objectTypeData.setEditorStyle((String) getElementValue("editorStyle"));
        else if (getXmlVersion().compareTo("8000") < 0 && isNewInstance())
            objectTypeData.setEditorStyle("v7");
        if (hasElementValue("smallIconPath")) {
            String smallIconPath = (String) getElementValue("smallIconPath");
            if (smallIconPath.length() == 0)
                smallIconPath = null;
            objectTypeData.setSmallIconPath(smallIconPath);
        }
        if (hasElementValue("largeIconPath")) {
            String largeIconPath = (String) getElementValue("largeIconPath");
            if (largeIconPath.length() == 0)
                largeIconPath = null;
            objectTypeData.setLargeIconPath(largeIconPath);
        }
        if (hasElementValue("wrapperSpec")) {
            String spec = (String) getElementValue("wrapperSpec");
            objectTypeData.setWrapperSpec(spec);
        }
        if (hasElementValue("defaultThumbnailPath")) {
            String defaultThumbnailPath = (String) getElementValue("defaultThumbnailPath");
            if (defaultThumbnailPath.length() == 0)
                defaultThumbnailPath = null;
            objectTypeData.setDefaultThumbnailPath(defaultThumbnailPath);
        }
        // Relations are handled last, after every scalar field has been set.
        populateRelations(ot);
    }

    /**
     * Without any relation element, the existing relations are left as they are. Otherwise each
     * handler is given the type before getInstance, only relations the handler marks new are
     * added, and the name of each parsed relation is recorded.
     */
    private void populateRelations(ObjectType ot) throws VgnException {
        if (hasElementValue("relation")) {
            ObjectTypeData objectTypeData = ot.getData();
            RelationHandler relationHandlers[] = (RelationHandler[])(RelationHandler[]) getElementValue("relation");
            HashSet parsedRelationNames = new HashSet();
            for (int i = 0; i < relationHandlers.length; i++) {
                relationHandlers[i].setObjectType(ot);
                RelationData relation = (RelationData) relationHandlers[i].getInstance();
                if (relationHandlers[i].isNewInstance())
                    objectTypeData.addRelation(relation);
                parsedRelationNames.add(relation.getName());
            }

            // For an existing type, any stored relation whose name did not appear in the XML is
            // removed, so the XML becomes the full list of relations.
            if (!isNewInstance()) {
                RelationData relations[] = objectTypeData.getRelation();
                for (int i = 0; i < relations.length; i++)
                    if (!parsedRelationNames.contains(relations[i].getName()))
                        objectTypeData.removeRelation(relations[i]);

            }
        }
    }

    /**
     * The flag is set only when a control is present and allows structural changes; otherwise it
     * is left untouched before the superclass commits.
     */
    protected void commit(Object obj) throws VgnException {
        IImportXMLControl control = getImportControl();
        if (control != null && control.getStructuralChangesAllowed())
            ((ObjectType) obj).setStructuralChangesAllowed(true);
        super.commit(obj);
    }
}
