/*
 * Turns an imported relation element into a RelationData. The base handler collects the value and
 * nested element names declared here. findInstance looks up an existing relation by name on the
 * object type given through setObjectType. populateInstance copies the parsed values, the schema
 * of the object type's data source, and the nested attribute definitions and references onto the
 * instance. Each nested item is parsed by its own handler, which receives the relation before its
 * instance is taken; on an existing relation, items missing from the XML are removed. If
 * setObjectType was not called, findInstance finds nothing and the schema is set to null.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

/**
 * Parses relation XML into RelationData.
 */
public class RelationHandler extends AsObjectXmlHandler
{
    /**
     * Object type that owns the relation; it stays null until setObjectType, and while it is null
     * both findInstance and getSchema return null.
     */
    private ObjectType _objectType = null;
    
    /**
     * Constructor for a handler that parses relation XML.
     * 
     * @param controlInterface Control interface through which this handler
     *     can manage its parsing
     */
    public RelationHandler( IImportXMLControl controlInterface )
    {
        super( controlInterface );
    }

    /**
     * Specifies the object type this relation is defined on.
     * 
     * @param objectType Object type this relation is defined on
     */
    public void setObjectType( ObjectType objectType )
    {
        _objectType = objectType;
    }

    /**
     * Relation supports attributes, so return true.
     */
    public boolean isAttributed() throws VgnException
    {
        return true;
    }

    /**
     * Name elements this handler should manage as values.
     */
    protected void populateValueElementNames( HashSet elementNames ) throws VgnException
    {
        // The base names are added first, so this method only extends the set the base handler
        // already manages.
        super.populateValueElementNames( elementNames );
        
        // These elements are read as single values; getValueElementType decides how minimum,
        // maximum and suppressBeanProperty are typed, and populateInstance casts each one to
        // match.
        elementNames.add( "parentRelation" );
        elementNames.add( "name" );
        elementNames.add( "displayName" );
        elementNames.add( "minimum" );
        elementNames.add( "maximum" );
        elementNames.add( "beanPropertyName" );
        elementNames.add( "suppressBeanProperty" );
    }
    
    /**
     * Returns the type of value element values.
     */
    public Object getValueElementType( String elementName ) throws VgnException
    {
        // INT and BOOLEAN here are what allow populateInstance to cast these values to Integer and
        // Boolean; every other name keeps the type the base handler gives it.
        if ( elementName.equals( "minimum" ) || elementName.equals( "maximum" ) )
        {
            return DataType.INT;
        }
        else if ( elementName.equals( "suppressBeanProperty" ) )
        {
            return DataType.BOOLEAN;
        }
        else
        {
            return super.getValueElementType( elementName );
        }
    }
    
    /**
     * Name elements this handler should manage as nested elements.
     */
    protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateNestedElementNames( elementNames );
        
        // The value stored for a nested element is an array of the handlers built by
        // getNestedElementHandler, which populateAttributeDefinitions and populateReferences cast
        // back to handler arrays.
        elementNames.add( "attributeDefinition" );
        elementNames.add( "reference" );
    }

    /**
     * Gets the specified handler for the specified nested element.
     */
    protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
    {
        // Each nested element gets its own new handler, which shares this handler's import
        // control.
        if ( elementName.equals( "attributeDefinition" ) )
        {
            return new AttributeDefinitionDataHandler( getImportControl() );
        }
        else if ( elementName.equals( "reference" ) )
        {
            return new ReferenceHandler( getImportControl() );
        }
        else
        {
            return super.getNestedElementHandler( elementName );
        }
    }

    /**
     * findInstance override to attempt to locate corresponding relation by name.
     */
    public Object findInstance() throws VgnException
    {
        // Without an owning object type there is nowhere to search, so the relation is handled as
        // new.
        if ( _objectType == null )
        {
            return null;
        }
        
        // If a name was not provided, this is a new instance
        if ( ! hasElementValue( "name" ) )
        {
            return null;
        }
        
        String name = (String)getElementValue( "name" );
        // An empty name is treated the same as a missing one, so no lookup is attempted.
        if ( name == null || name.length() == 0 )
        {
            return null;
        }
        
        ObjectTypeData obtData = _objectType.getData();
        if ( obtData == null )
        {
            return null;
        }
        
        // The relation is looked up by name on the object type's data, and the result is returned
        // unchanged to the base handler.
        return obtData.getRelation( name );
    }
    
    /**
     * Returns a new instance.
     */
    public Object newInstance() throws VgnException
    {
        return new RelationData();
    }
    
    /**
     * Populates a RelationData instance using the data in this handler.
     */
    public void populateInstance( Object obj ) throws VgnException
    {
        // Base population runs first, before the relation-specific fields are set on top of it.
        super.populateInstance( obj );
        
        RelationData relationData = (RelationData)obj;
        
        // A mgmtId attribute becomes the relation id; when it is absent, the current id is left
        // alone.
        if ( hasAttributeValue( "mgmtId" ) )
        {
            AppObjectId id = new AppObjectId( (String)getAttributeValue( "mgmtId" ) );
            relationData.setId( id );
        }
        
        if ( hasElementValue( "parentRelation" ) )
        {
            String parentRelation = (String)getElementValue( "parentRelation" );
            // An empty parentRelation string is stored as null, which clears the parent rather
            // than naming an empty one.
            if ( parentRelation.length() == 0 )
            {
                parentRelation = null;
            }
            relationData.setParentRelation( parentRelation );
        }
        
        // Each optional element overwrites its field only when it is present, so an existing
        // relation keeps the values of any elements the XML omits.
        if ( hasElementValue( "name" ) )
        {
            relationData.setName( (String)getElementValue( "name" ) );
        }
        if ( hasElementValue( "displayName" ) )
        {
            relationData.setDisplayName( (String)getElementValue( "displayName" ) );
        }
        if ( hasElementValue( "minimum" ) )
        {
            relationData.setMinimum( ( Integer )getElementValue( "minimum" ) );
        }
        if ( hasElementValue( "maximum" ) )
        {
            relationData.setMaximum( ( Integer )getElementValue( "maximum" ) );
        }
        if ( hasElementValue( "beanPropertyName" ) )
        {
            relationData.setBeanPropertyName( (String)getElementValue( "beanPropertyName" ) );
        }
        if ( hasElementValue( "suppressBeanProperty" ) )
        {
            relationData.setSuppressBeanProperty( ( Boolean )getElementValue( "suppressBeanProperty" ) );
        }
        
       // The schema is set on every population, including null when no object type is set.
       relationData.setSchema( getSchema() );
        
        // Nested items are handled after the scalar fields, and each nested handler is given this
        // relationData before its instance is taken.
        populateAttributeDefinitions( relationData );
        populateReferences( relationData );
    }
    
    /**
     * Returns owner schema of object relation 
     */
    private String getSchema() throws VgnException
    {
    	// Without an object type there is no data source to ask, so the schema is null.
    	if ( _objectType == null )
    	{
    		return null;
    	}

        String schema = null;

        DBHelper dbHelper = null;
        
        try
        {
        	// A helper is opened for the object type's data source label, and the finally block
        	// closes its connection even if reading the schema throws.
        	dbHelper = DBHelper.getDBHelper( _objectType.getData().getDataSourceLabel() );
            schema = dbHelper.getDBSchema().getName();
        
        }
        finally
        {
            if ( dbHelper != null )
            {
            	dbHelper.closeDBConnection();
            }
 
        }
	    return schema;
    	
    }
    
    /**
     * Populates attribute definitions for the specified relation based on the data in this handler.
     */
    private void populateAttributeDefinitions( RelationData relationData ) throws VgnException
    {
        // When no attributeDefinition element was parsed, the relation's definitions are left
        // untouched and nothing is pruned.
        if ( hasElementValue( "attributeDefinition" ) )
        {
            AttributeDefinitionDataHandler[] attrDefHandlers = (AttributeDefinitionDataHandler[])getElementValue( "attributeDefinition" );
            HashSet parsedAttributeNames = new HashSet();
            
            for ( int i = 0; i < attrDefHandlers.length; ++i )
            {
                // The relation is set before getInstance so that the nested handler works against
                // this relation.
                attrDefHandlers[ i ].setRelation( relationData );
                AttributeDefinitionData attrDef = (AttributeDefinitionData)attrDefHandlers[ i ].getInstance();
                // Only definitions the nested handler reports as new are added; existing ones are
                // not added a second time.
                if ( attrDefHandlers[ i ].isNewInstance() )
                {
                    relationData.addAttributeDefinition( attrDef );
                }
                // Every parsed name is recorded, whether the definition is new or existing, so
                // that it survives the pruning step.
                parsedAttributeNames.add( attrDef.getName() );
            }
            
            // On an existing relation the XML defines the full set; for example, with existing a,
            // b, c and parsed a, d, definition d is added and b and c are removed.
            if ( ! isNewInstance() )
            {
                AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition( AttributeType.ALL );
                for ( int i = 0; i < attrDefs.length; ++i )
                {
                    if ( ! parsedAttributeNames.contains( attrDefs[ i ].getName() ) )
                    {
                        relationData.removeAttributeDefinition( attrDefs[ i ] );
                    }
                }
            }
        }
    }
    
    /**
     * Populates references for the specified relation based on the data in this handler.
     */
    private void populateReferences( RelationData relationData ) throws VgnException
    {
        // The set is created outside the if so the pruning step below can use it even when no
        // reference element was parsed.
        HashSet parsedReferenceNames = new HashSet();
        
        if ( hasElementValue( "reference" ) )
        {
            ReferenceHandler[] referenceHandlers = (ReferenceHandler[])getElementValue( "reference" );
            for ( int i = 0; i < referenceHandlers.length; ++i )
            {
                referenceHandlers[ i ].setRelation( relationData );
                ReferenceData reference = (ReferenceData)referenceHandlers[ i ].getInstance();
                if ( referenceHandlers[ i ].isNewInstance() )
                {
                    relationData.addReference( reference );
                }
                // getReferenceName supplies the key for both parsed and existing references, so
                // matching goes by that derived name rather than by object identity.
                parsedReferenceNames.add( ReferenceHandler.getReferenceName( reference ) );
            }
        }
        
        // The pruning runs whether or not any reference element was parsed, so an existing
        // relation whose XML has no reference elements ends with every reference removed.
        if ( ! isNewInstance() )
        {
            ReferenceData[] references = relationData.getReference();
            for ( int i = 0; i < references.length; ++i )
            {
                if ( ! parsedReferenceNames.contains( ReferenceHandler.getReferenceName( references[ i ] ) ) )
                {
                    relationData.removeReference( references[ i ] );
                }
            }
        }
    }
}
