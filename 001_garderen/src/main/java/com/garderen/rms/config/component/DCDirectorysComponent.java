/*
 * Models the container that holds an agent's data collection directories. It reaches the owning
 * agent by wrapping its parent id, and reaches each directory by querying included components of
 * the directory type.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.DCDirectorysMsg;
import com.garderen.util.MsgObject;

/**
 * This component represents the config data for a set of data collection
 * directories.
 *
 */
 
public class DCDirectorysComponent extends ConfigComponent 
{
   public static final String ROOT_STR    = "cadcdirs";
   /**
    * Type handed to the superclass when this container is created.
    */
   public static final String TYPE_STR    = "caservices.cadcdirs";
   public static final String GUID_STR    = "{84A5CBA7-6127-459a-8CFB-B3E7C44E1033}";

   public DCDirectorysComponent( String configId, IConfigSpaceCS cfgSpace ) 
   {
      super( configId, DCDirectorysComponent.TYPE_STR, cfgSpace );
   }
 
	
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return DCDirectorysMsg.getMsgObject( this.getClass().getClassLoader(),
                                           "1" );
   }


   /**
    * Treats the parent node as the agent without checking its type.
    */
   public DCAgentComponent getDCAgentComponent() throws ConfigException 
   {
      return( new DCAgentComponent( this.getParentId(),
                                    this.getIConfigSpace() ) );
   }

   
   /**
    * Wraps every included directory id in the order reported; with none configured the result is
    * an empty array.
    */
   public DCDirectoryComponent[] getDCDirectoryComponents() throws ConfigException 
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( DCDirectoryComponent.TYPE_STR );
      DCDirectoryComponent[] comps = new DCDirectoryComponent[ ids.length ];
      
      for( int i=0; i<ids.length; i++ )
      {
         comps[i] = new DCDirectoryComponent( ids[i], this.getIConfigSpace() );
      }
      
      return( comps );
   }

}
