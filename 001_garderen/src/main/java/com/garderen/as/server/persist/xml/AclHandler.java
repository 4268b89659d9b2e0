/*
 * Rebuilds an AccessControlList from its XML form, the form AsObjectSerializer.generateACLXML
 * writes. Each handler level lists the child element names it expects and supplies a fresh child
 * handler for each one. After parsing, populateInstance fetches the finished child handlers as an
 * array and takes their instances. Data flows upward: CapabilityHandler builds one Capability from
 * attributes, CapabilityListHandler gathers those into a List, EntryHandler turns its name and
 * type attributes plus its grants and revokes lists into an AccessControlEntry, and AclHandler
 * sets the entries on the list.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AclHandler extends AsObjectXmlHandler
{

    /**
     * Passed to toArray so the result's runtime type is AccessControlEntry[] and the cast in
     * setEntries holds. A non-empty collection gets a new array of its own size, while an empty
     * collection returns this shared instance.
     */
    private static final AccessControlEntry[] EMPTY_ENTRY_ARRAY = new AccessControlEntry[0];
    
    public AclHandler( IImportXMLControl importControl )
    {
        super(importControl);
    }
    
    
    
    /**
     * Keeps the base handler's names and adds entry, the one child element that populateInstance
     * reads for a list.
     */
    protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        elementNames.add( AsObjectSerializer.ACE_ELEMENT );
    }

    
    
    /**
     * Returns a new EntryHandler for each entry element, so every entry is parsed into its own
     * object; any other name goes to the base handler.
     */
    protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
    {
        if (AsObjectSerializer.ACE_ELEMENT.equals( elementName ))
        {
            return newEntryHandler();
        }
        
        return super.getNestedElementHandler( elementName );
    }
    
    
    
    /**
     * Protected factory for entry handlers, so a subclass can override it to parse entries with
     * its own EntryHandler subclass.
     */
    protected EntryHandler newEntryHandler( )
    {
        return new EntryHandler( getImportControl() );
    }
    
    
    
    public Object newInstance() throws VgnException
    {
        return new AccessControlList();
    }


    
    /**
     * Base fields are filled first, then each entry handler's instance is collected in document
     * order.
     */
    public void populateInstance(Object obj) throws VgnException
    {
        super.populateInstance(obj);
        
        Collection entries = new ArrayList(); 
        if (hasElementValue( AsObjectSerializer.ACE_ELEMENT ))
        {
            EntryHandler[] aceHandlers = (EntryHandler[]) getElementValue(AsObjectSerializer.ACE_ELEMENT);
            for (int i = 0, len = aceHandlers.length; i < len; i++ )
            {
                entries.add( aceHandlers[i].getInstance() );
            }
            // Entries are set only when at least one entry element was found; otherwise the list
            // keeps whatever newInstance and the base handler gave it.
            setEntries(obj, entries);
        }
    }
    
    
    
    protected void setEntries( Object obj, Collection entries )
    {
        AccessControlList acl = (AccessControlList) obj;
        AccessControlEntry[] aces = (AccessControlEntry[]) entries.toArray( EMPTY_ENTRY_ARRAY );
        acl.setEntries( aces );
    }
    
    
    
    /**
     * Parses one entry element: the agent comes from its name and type attributes, and the
     * capabilities come from its grants and revokes children.
     */
    protected static class EntryHandler extends AsObjectXmlHandler 
    {
        public EntryHandler( IImportXMLControl importControl )
        {
            super(importControl);
        }
        
        /**
         * Always true, because an entry's agent name and type arrive as attributes that
         * populateInstance reads.
         */
        public boolean isAttributed() throws VgnException 
        {
            return true;
        }
        
        

        protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
        {
            super.populateNestedElementNames(elementNames);
            elementNames.add( AsObjectSerializer.ACE_GRANTS_ELEMENT );
            elementNames.add( AsObjectSerializer.ACE_REVOKES_ELEMENT );
        }

        
        
        /**
         * Grants and revokes share one handler type because both hold the same list of capability
         * elements; only the element name decides which side of the entry a list lands on.
         */
        protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
        {
            if (AsObjectSerializer.ACE_GRANTS_ELEMENT.equals( elementName ) ||
                AsObjectSerializer.ACE_REVOKES_ELEMENT.equals( elementName ))
            {
                return new CapabilityListHandler( getImportControl() );
            }
            return super.getNestedElementHandler( elementName );
        }
        
        
        
        public Object newInstance() throws VgnException
        {
            return new AccessControlEntry();
        }


        
        public void populateInstance(Object obj) throws VgnException
        {
            super.populateInstance(obj);
            
            AccessControlEntry ace = (AccessControlEntry) obj;
            // A missing attribute yields null here rather than an error.
            String name = hasAttributeValue(AsObjectSerializer.NAME_ATTRIBUTE) ? 
                          (String) getAttributeValue(AsObjectSerializer.NAME_ATTRIBUTE) : null ;
            String type = hasAttributeValue(AsObjectSerializer.ACE_TYPE_ATTRIBUTE) ? 
                          (String) getAttributeValue(AsObjectSerializer.ACE_TYPE_ATTRIBUTE) : null ;
            AuthzAgent agent = null;
            // The type value selects the agent kind: user gives a user agent and group gives a
            // group agent. A missing or different value leaves agent null, and setAgent still
            // receives that null.
            if (AsObjectSerializer.ACE_TYPE_USER_ATTRIBUTE_VALUE.equals(type))
            {
                agent = AuthzAgent.createAsUser(name);
            }
            else if (AsObjectSerializer.ACE_TYPE_GROUP_ATTRIBUTE_VALUE.equals(type))
            {
                agent = AuthzAgent.createAsGroup(name);
            }

            ace.setAgent( agent );
            
            // Only the first grants element is read, through grantsHandlers[0]. Capabilities
            // contained in ImportExportConst.removedCapabilities are skipped, so a list of three
            // with one such capability grants two.
            if (hasElementValue( AsObjectSerializer.ACE_GRANTS_ELEMENT ))
            {
                CapabilityListHandler[] grantsHandlers = (CapabilityListHandler[]) getElementValue(AsObjectSerializer.ACE_GRANTS_ELEMENT);
                List capabilities = (List) grantsHandlers[0].getInstance() ;
                Iterator itr = capabilities.iterator();
                while (itr.hasNext())
                {
                    Capability cap = (Capability) itr.next();
                    if (!ImportExportConst.removedCapabilities.contains(cap))
                    {
                      ace.addGrantedCapability( cap );
                    }
                }
            }

            // Mirrors the grants step for revoked capabilities, with the same first-element read
            // and the same removedCapabilities filter.
            if (hasElementValue( AsObjectSerializer.ACE_REVOKES_ELEMENT ))
            {
                CapabilityListHandler[] revokesHandlers = (CapabilityListHandler[]) getElementValue(AsObjectSerializer.ACE_REVOKES_ELEMENT);
                List capabilities = (List) revokesHandlers[0].getInstance() ;
                Iterator itr = capabilities.iterator();
                while (itr.hasNext())
                {
                    Capability cap = (Capability) itr.next();
                    if (!ImportExportConst.removedCapabilities.contains(cap))
                    {
                      ace.addRevokedCapability( cap );
                    }
                }
            }
        }
        
        

        /**
         * Builds a plain List of Capability objects from the capability children of one grants or
         * revokes element.
         */
        protected static class CapabilityListHandler extends AsObjectXmlHandler
        {
            public CapabilityListHandler( IImportXMLControl importControl )
            {
                super(importControl);
            }
            
            

            protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
            {
                super.populateNestedElementNames(elementNames);
                elementNames.add( AsObjectSerializer.ACE_CAPABILITY_ELEMENT );
            }

            
            
            protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
            {
                if (AsObjectSerializer.ACE_CAPABILITY_ELEMENT.equals( elementName ))
                {
                    return new CapabilityHandler( getImportControl() );
                }
                return super.getNestedElementHandler( elementName );
            }
            
            

            public Object newInstance() throws VgnException
            {
                return new ArrayList();
            }


            
            /**
             * Appends each capability in document order to the ArrayList that newInstance created;
             * with no capability children, the list stays empty.
             */
            public void populateInstance(Object obj) throws VgnException
            {
                super.populateInstance(obj);
                
                List capabilities = (List) obj;
                if (hasElementValue( AsObjectSerializer.ACE_CAPABILITY_ELEMENT ))
                {
                    CapabilityHandler[] capabilityHandlers = 
                        (CapabilityHandler[]) getElementValue(AsObjectSerializer.ACE_CAPABILITY_ELEMENT);
                    for (int i = 0, len = capabilityHandlers.length; i < len; i++ )
                    {
                        CapabilityHandler handler = capabilityHandlers[i];
                        capabilities.add( handler.getInstance() );
                    }
                }
            }

        }
            
            
            
        /**
         * Builds one Capability from the name and application attributes of a capability element.
         */
        private static class CapabilityHandler extends AsObjectXmlHandler 
        {
            public CapabilityHandler( IImportXMLControl importControl )
            {
                super(importControl);
            }

            
            
            public boolean isAttributed() throws VgnException 
            {
                return true;
            }
            
            

            public Object newInstance() throws VgnException
            {
                return new Capability();
            }

            

            public void populateInstance(Object obj) throws VgnException
            {
                super.populateInstance(obj);
                
                Capability capability = (Capability) obj;
                
                // Each attribute is applied only when present, so a missing one leaves that
                // property as the new Capability had it.
                if (hasAttributeValue(AsObjectSerializer.NAME_ATTRIBUTE))
                {
                    capability.setName( (String) getAttributeValue(AsObjectSerializer.NAME_ATTRIBUTE) );
                }
                if (hasAttributeValue(AsObjectSerializer.CAPABILITY_APPLICATION_ATTRIBUTE))
                {
                    capability.setApplicationName( (String) getAttributeValue(AsObjectSerializer.CAPABILITY_APPLICATION_ATTRIBUTE) );
                }
            }

        }
    }
}
