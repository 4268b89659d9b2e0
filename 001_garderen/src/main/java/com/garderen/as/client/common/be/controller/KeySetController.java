package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract class which represents a KeySet of VirtualAction objects that are part of a chunk of VirtualAction objects.
 * Each element of this KeySet must have an id that is specified as a String;
 * For example, the KeySet could be the Site names SiteManager.getSites().keySet().
 * In order to create a chunk of values from this KeySet, a VirtualAction is returned for each element (via the getVirtualAction method).
 */
public abstract class KeySetController extends VirtualActionController
{
	private static final long serialVersionUID = -3834665927325223667L;

	private static ContextLogger logger = LoggingManager.getContextLogger(KeySetController.class);
   
   /**
    * This is the index of the last key already returned, and -1 before the first chunk.
    */
   private int currentIndex = -1;
   private boolean initDone = false;
   
   public KeySetController(String objectId, VirtualActionController parent)
   {
      super(objectId, parent);
   }
   
   public KeySetController(String objectId, VirtualActionStep task)
   {
      super(objectId, task);
   }
   
   @Override
   public List<VirtualAction> getChunk(Map<String,Object> parameterMap, int chunkSize)
	throws ApplicationException, ValidationException, AuthorizationException
   {
	   // init the current instance
	   init(parameterMap);
 	   
	   if( logger.isTraceEnabled() )
	   {
		   logger.trace("Requesting a chunk of "+chunkSize+" elements.");
	   }
	   
	   List<VirtualAction> chunk = new ArrayList<VirtualAction>();
	   
	   // The map is fetched again on every chunk while the position is kept by index. getMap must
	   // give the same keys in the same order each time, or keys get skipped or repeated.
	   Map map = getMap(parameterMap);
	   // A null or empty map returns an empty chunk without moving the position.
	   if( map != null && ! map.isEmpty() )
	   {
	      Set keySet = map.keySet();
	      int keySetSize = keySet.size();
	      List keyList = new ArrayList(keySetSize);
	      keyList.addAll(keySet);
	      
	      // With currentIndex -1 and chunkSize 10, start is 0 and end is 9. With 15 keys the next
	      // call is clamped to 10 to 14.
	      int start = currentIndex + 1;
	      int end = currentIndex + chunkSize;
	      
	      // Once start reaches the key count, only empty chunks come back. A chunkSize of 0
	      // returns nothing and keeps the position.
	      if( start < keySetSize )
	      {
	         if( end < keySetSize )
	         {
	            // chunk size is ok
	         }
	         else
	         {
	            end = keySetSize - 1;
	         }
	         
	         if( logger.isTraceEnabled() )
	         {
	            int num = end-start+1;
	            logger.trace("Returning "+num+" items ("+start+" - "+end+") out of "+keySetSize);
	         }
	         
	         for( int i=start; i<=end; i++ )
	         {
	            // Keys must be non-null, because the default id is toString().
	            String id = getKeyElementId(keyList.get(i));
	            chunk.add(getVirtualAction(id));
	         }
	      }
	      
	      // This is set even when nothing was returned, so the index can move past the end. Later
	      // calls stay empty either way.
	      currentIndex = end;
	   }
	   
	   if( logger.isTraceEnabled() )
	   {
	      logger.trace("Return a chunk of "+chunk.size()+" elements:");
	      for( VirtualAction va : chunk )
	      {
	         logger.trace("- "+va.getClass().getSimpleName()+"("+va.getObjectId()+")");
	      }
	   }
	  
	   // The count adds up over all calls, not per chunk.
	   setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
	   
	   return chunk;
   }
   
   /**
    * Initializes this instance.
    * The default implementation of this method only logs the initialization; clients may override it.
    * @param parameterMap
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    */
   protected void init(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException
   {
      // The flag makes initialization run once per instance, however many chunks are requested.
      if( ! initDone )
      {
         if( logger.isTraceEnabled() )
         {
            logger.trace("****** init "+getClass().getName()+"*****");
         }
         
         initDone = true;
      }
      
   }
   
   protected abstract Map<?,?> getMap(Map<String, Object> objectMap) throws ApplicationException, ValidationException, AuthorizationException;
   
   protected String getKeyElementId(Object element) throws ApplicationException, ValidationException, AuthorizationException
   {
      // by default it's the to string representation
      return element.toString();
   }
   
	protected abstract VirtualAction getVirtualAction(String objectId);
}
