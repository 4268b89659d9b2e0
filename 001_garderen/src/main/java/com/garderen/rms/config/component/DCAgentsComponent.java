/*
 * Models the configuration node that groups data collection agents under a server. It reaches the
 * owning server by wrapping its own parent id, and reaches its agents by querying physically
 * included components of the agent type and wrapping each id. Because it extends
 * ManagedProcessesComponent, the agent array also serves as its list of managed processes.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.rms.config.message.DCAgentsMsg;
import com.garderen.util.MsgObject;

/**
 * This component represents the config data for a set of data collection
 * agents.
 *
 */
 
public class DCAgentsComponent extends ManagedProcessesComponent 
{
   public static final String ROOT_STR    = "cadcagents";
   /**
    * Type handed to the superclass, and the type DCServerComponent searches its included
    * components for to find this container.
    */
   public static final String TYPE_STR    = "caservices.cadcagents";
   public static final String GUID_STR    = "{84A5CBA7-6127-459a-8CFB-B3E7C44E1033}";

   public DCAgentsComponent( String configId, IConfigSpaceCS cfgSpace ) 
   {
      super( configId, DCAgentsComponent.TYPE_STR, cfgSpace );
   }
 
	
   public MsgObject getLabelMsgObj() throws ConfigException 
   {
      return DCAgentsMsg.getMsgObject( this.getClass().getClassLoader(),
                                       "1" );
   }


   public DCServerComponent getDCServerComponent() throws ConfigException 
   {
      return( new DCServerComponent( this.getParentId(),
                                     this.getIConfigSpace() ) );
   }

   
   /**
    * Returns one new wrapper per included id, in the order the config space reports them; with no
    * agents configured the result is an empty array, not null.
    */
   public DCAgentComponent[] getDCAgentComponents() throws ConfigException 
   {
      String[] ids
         = this.getPhysicallyIncludedComponentIds( "caservices.cadcagent" );
      DCAgentComponent[] comps = new DCAgentComponent[ ids.length ];
      
      for( int i=0; i<ids.length; i++ )
      {
         comps[i] = new DCAgentComponent( ids[i], this.getIConfigSpace() );
      }
      
      return( comps );
   }


   public ManagedProcessComponent[] getManagedProcessComponents() 
      throws ConfigException 
   {
      return( this.getDCAgentComponents() );
   }


}
