package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.authz.client.AccessControlList;

/**
 * ObjectOpener exposes package-level methods of the javabean classes
 * to other packages which need to call them.
 * 
 */
public class ObjectOpener
{

	/**
   * get package level protected isCreatingFromSystem method
   * @param channel - channel
   * @return true if channel is created from system
   */
  public static boolean isCreatingFromSystem( Channel channel )
  {
    // Like every method here, this passes straight through and dereferences its argument, so a
    // null channel throws NullPointerException. getDataObjectClass is the one exception.
    return channel.isCreatingFromSystem();
  }

  /**
   * get package level protected getMap method
   * @param mo - managed object
   * @return managed object map data
   */
	public static ManagedObjectMapData getMap( ManagedObject mo )
	{
		// All the ACL and inheritance helpers below reach the metadata through this map.
		return mo.getMap();
	}

  /**
   * get package level protected preserveAppId method
   * @param managedObject - managed object
   * @param bPreserveAppId 
   * 
   */
	public static void preserveAppId( ManagedObject managedObject, boolean bPreserveAppId )
	{
		// Two overloads share this name: the one with a boolean sets the flag, and the one without
		// reads it.
		managedObject.preserveAppId( bPreserveAppId );
	}
	
  /**
   * get package level protect boolean preserveAppId
   * @param managedObject
   * @return boolean
   * 
   */
	public static boolean preserveAppId( ManagedObject managedObject )
	{
		return managedObject.preserveAppId();
	}
	
  /**
   * get package level protected setMap method
   * @param mo - managed object
   * @param map - managed object map data
   * 
   */
	public static void setMap( ManagedObject mo, ManagedObjectMapData map )
	{
		mo.setMap( map );
	}

  /**
   * get package level protected setObjectType method
   * @param mo - managed object
   * @param ot - ObjectType
   * 
   */ 
	public static void setObjectType( ManagedObject mo, ObjectType ot )
	{
		mo.setObjectType( ot );
	}

  /**
   * get package level protected setCreatingFromSystem method
   * @param channel - channel
   * @param creatingFromSystem 
   */
  public static void setCreatingFromSystem( Channel channel, boolean creatingFromSystem )
  {
    channel.setCreatingFromSystem( creatingFromSystem );
  }

  /**
   * get package level protected setId method
   * @param ao - extensible application object
   * @param objid - Application Object Id
   * 
   */
	public static void setId( ExtensibleApplicationObject ao, AppObjectId objid )
	{
		ao.setId( objid );
	}
	
  /**
   * get package level protected setData method
   * @param ao - extensible application object
   * @param aod - application object data
   * 
   */
	public static void setData( ExtensibleApplicationObject ao, ApplicationObjectData aod )
	{
		ao.setData( aod );
		// The data is set first and the id is then taken from that data, so both refer to the same
		// object. aod must be non-null, or getId() throws.
		ao.setId( aod.getId() );
	}
	
  /**
   * get package level protected getDataObjectClass method
   * @param umo - unmanaged object
   * @return the objectclass or null if the object is null
   * 
   */
  public static Class getDataObjectClass( UnmanagedObject umo )
  {
    // The only null-tolerant helper here: a null object gives null, not an exception.
    if ( umo != null )
      return umo.getDataObjectClass();
    
    return null;
  }
  
  /**
   * get package level protected set read-only proxy method.
   * @param obj - managed object
   * @param readOnly - boolean on if objet is a read-only proxy
   * 
   */
  public static void setReadOnlyProxy( ManagedObject obj, boolean readOnly )
  {
      obj.setReadOnlyProxy( readOnly );
  }
  
  /**
   * get package level protected getDALogic method
   * @param obj - managed object
   * @return IDALogic
   * @throws ApplicationException error state 
   * 
   */  
  public static IDALogic getDALogic( ManagedObject obj ) throws ApplicationException
  {
       return obj.getDALogic();
  }
  
  /**
   * get package level protected getAcl method
   * @param obj - managed object
   * @return AccessControlList
   * @throws ApplicationException error state  
   * @throws AuthorizationException error state
   * 
   */
  public static AccessControlList getAcl( ManagedObject obj ) 
    throws ApplicationException, AuthorizationException
  {
       // Same path as getAclNoLazyLoad. The only difference is that this calls getAcl() with no
       // argument, where that method passes false.
       return getMap( obj ).getMetaData().getAcl();
  }   

  /**
   * get package level protected getAclNoLazyLoad method
   * @param obj - managed object
   * @return AccessControlList
   * @throws ApplicationException error state  
   * @throws AuthorizationException error state   
   * 
   */
  public static AccessControlList getAclNoLazyLoad( ManagedObject obj ) 
    throws ApplicationException, AuthorizationException
  {
       // Differs from getAcl only by passing false.
       return getMap( obj ).getMetaData().getAcl( false );
  } 
  

  /**
   * get package level protected getAuthorizedGroups method
   * @param obj - managed object
   * @return String array if the object is read-only and caller does not have READ permission
   *                  on atleast one of the groups, null otherwise
   * @throws ApplicationException error state
   * @throws AuthorizationException error state  
   * 
   */
  public static String[] getAuthorizedGroups( ManagedObject obj ) 
    throws ApplicationException, AuthorizationException
  {
       // Differs from getAuthorizedGroupsNoLazyLoad only by calling without the false argument.
       // Per the doc above, the result may be null.
       return getMap( obj ).getMetaData().getAuthorizedGroups();
  }   

  /**
   * get package level getAuthorizedGroupsNoLazyLoad method
   * @param obj - managed object
   * @return String array if the object is read-only and caller does not have READ permission
   *                  on atleast one of the groups, null otherwise
   * @throws ApplicationException error state  
   * @throws AuthorizationException error state  
   * 
   */
  public static String[] getAuthorizedGroupsNoLazyLoad( ManagedObject obj )
    throws ApplicationException, AuthorizationException
  {
       return getMap( obj ).getMetaData().getAuthorizedGroups( false );
  }   

  /**
   * Sets the access control list held in the object's metadata (saved with the object).
   */
  public static void setAcl( ManagedObject obj, AccessControlList acl )
  {
       getMap( obj ).getMetaData().setAcl( acl );
  }

  /**
   * Sets the authorized groups held in the object's metadata (saved with the object).
   */
  public static void setAuthorizedGroups( ManagedObject obj, String[] groups )
  {
       getMap( obj ).getMetaData().setAuthorizedGroups( groups );
  }

  /**
   * The relation instance that holds the instance's customer-table (user data) attributes.
   */
  public static AttributedObject getCustomerTableAttrs( ContentInstance ci ) throws ApplicationException
  {
       return ci.getUserDataTopRelation();
  }

  /**
   * get package level protected getInheritanceLevel method
   * @param obj - managed object
   * @return the inheritance level of the managed object's acl
   * 
   */
  public static InheritanceLevelType getInheritanceLevel( ManagedObject obj ) 
  {
       return getMap( obj ).getMetaData().getInheritanceLevel();
  }

  /**
   * get package level protected setInheritanceLevel method
   * @param obj - managed object
   * @param inheritanceLevel  
   * 
   */
  public static void setInheritanceLevel( ManagedObject obj, 
      InheritanceLevelType inheritanceLevel )
  {
       // Changes the metadata held in the object's map in place. Nothing is persisted by this
       // call.
       getMap( obj ).getMetaData().setInheritanceLevel( inheritanceLevel );
  }

  /**
   * get package level protected getLogicInterface method
   * @param obj - managed object
   * @return the logic interface class of the managed object
   */
  public static Class getLogicInterface( ManagedObject obj )
  {
       return obj.getLogicInterface();
  }
	  
}
