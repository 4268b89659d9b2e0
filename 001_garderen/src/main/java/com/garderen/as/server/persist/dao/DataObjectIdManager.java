package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ChildApplicationObjectDataAccessor;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * DataObjectIdManager
 * Helper class used for setting a DataObject's ID and managing its ID's
 * for its children.
 */
public class DataObjectIdManager
{

  /**
   * clearChangedStructureFlag
   * Walks the data object and its children in update mode, assigning IDs
   * only where they are missing.
   * 
   * @param  data - the root data object.
   * @exception ApplicationException - thrown if something goes wrong.
   */
  public static void  clearChangedStructureFlag(ApplicationObjectData data) 
  	throws ApplicationException
  {
      // A null map starts a new visited set. Passing true means objects that already have an id
      // keep it.
      setIds(data, true, null);  
  }

  /**
   * Copies the parent's preserveAppId flag onto the child. Does nothing if either is null.
   */
  private static void preserveAppId(ApplicationObjectData child, ApplicationObjectData parent)
  {
  	if (child != null && parent != null)
  	{
  		child.preserveAppId(parent.preserveAppId());
  	}
  }
  
  
  /**
   * Assigns ids to data and, recursively, to its annotated child objects, then returns data. If
   * isUpdateParameter is false and data.preserveAppId() is false, every object visited gets a new
   * id. Otherwise only objects whose id is null get one. Any failure is rethrown as
   * ApplicationException with message "7".
   */
  public static ApplicationObjectData setIds(ApplicationObjectData data, boolean isUpdateParameter, HashMap map)
  	throws ApplicationException
  { 
	boolean isUpdate = isUpdateParameter;
	
	//If isUpdate was set to false, but the data object indicates it needs to be 
	//updated, then we need to reconfigure.
	if (!isUpdate)
	{
		isUpdate = data.preserveAppId();
	}
	
	if (map == null)
	{
		map = new HashMap();
	}

	// The map is keyed by the object itself, so it uses data's equals and hashCode. Each object is
	// processed once, which stops cycles. A distinct object equal to one already seen is skipped.
	if (!map.containsKey(data))
	{
		map.put(data, data);
		
		try
	    {
	      
	      if (!isUpdate)
	      {
	    	  data.setId(AppObjectId.generateNew());
	    	  
	      }
	      else
	      {
	    	  if (data.getId() == null)
	    	  {
	    		  data.setId(AppObjectId.generateNew());	    		  
	    	  }
	      }
	      
	      // Children receive the effective isUpdate. Once preserveAppId switches a parent to
	      // update mode, its whole subtree keeps existing ids too.
	      processChildren(data, isUpdate, map);
	        
	    }
	    catch(Exception ex)
	    {
	      MsgObject mo = ServerPersistDaoMsg.getMsgObject("7");
	      throw ApplicationException.getOne(DataObjectIdManager.class, mo, ex);
	    }
	}
	return data;
  }

  /**
   * Sets each annotated child's parent to data through setParentData, then recurses into that
   * child. Returns data untouched if stack already contains it. Failures are rethrown as
   * ApplicationException with message "8".
   */
  public static ApplicationObjectData setParents(ApplicationObjectData data, LinkedList stack)
  	throws ApplicationException
  {
	if (stack == null)
	{
		stack = new LinkedList();
	}
	
	if (stack.contains(data)) 
	{
		return data;
	}
	stack.add(data);
	
    try
    {
      // start from here, recurse down...
      Class clazz = data.getClass();
      Method[] methodz = clazz.getMethods();
      for (int i = 0; i < methodz.length; i++)
      {
        Method method = methodz[i];
        Class returnType = method.getReturnType();

        //Only annotated child accessors taking no arguments are followed
        if ((method.getAnnotation(ChildApplicationObjectDataAccessor.class) != null)
          && (method.getName().startsWith("get")) && (!method.getName().equals("getParentData"))
          && (!returnType.isPrimitive()) && (method.getParameterTypes().length == 0))
        {
    
          // Matches only return types that have ApplicationObjectData as a proper superclass. A
          // declared type of exactly ApplicationObjectData does not match. The collection branch
          // needs a declared type of exactly Collection, not List or Set.
          if (inheritsFrom(returnType, ApplicationObjectData.class))
          {
            ApplicationObjectData dataReflect = (ApplicationObjectData) method.invoke(data, null);

            // Skips null values and getters that return data itself, which would otherwise recurse
            // on the same object.
            if (dataReflect != null && dataReflect != data)
            {
            	setContainedObjectParent(dataReflect, data);
            	dataReflect = setParents(dataReflect, stack);
            }
          }
          else if (returnType == Collection.class)
          {
            Collection collectionReflect = (Collection) method.invoke(data, null);

            if (collectionReflect != null)
            {
              Iterator it = collectionReflect.iterator();

              while (it.hasNext())
              {
                Object collectionObjReflect = it.next();

                if ((collectionObjReflect instanceof ApplicationObjectData))
                {
                	// Walking the collection stops at the first element that is data itself or is
                	// not an ApplicationObjectData. Later elements get no parent set.
                	if (collectionObjReflect != data)
                	{
                		setContainedObjectParent((ApplicationObjectData)collectionObjReflect, data);
                		collectionObjReflect = setParents((ApplicationObjectData)collectionObjReflect, stack);
                	}
                	else
                	{
                		break;
                	}
                }
                else
                {
                  // collection objects don't match...
                  break;
                }
              }
            }
          }
        }
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("8");
      throw ApplicationException.getOne(DataObjectIdManager.class, mo, ex);
    }	  

    return data;
   
  }
  /**
   * Throws NoSuchMethodException if the child class has no public
   * setParentData(ApplicationObjectData).
   */
  private static void setContainedObjectParent(
  		ApplicationObjectData containedDataObject, ApplicationObjectData parentDataObject)
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
  {
  	Method m = containedDataObject.getClass().getMethod("setParentData", new Class[]{ApplicationObjectData.class});
  	Object[] val = new Object[]{parentDataObject};
  	m.invoke(containedDataObject, val);	  
  }
  
  /**
   * InheritsFrom
   * Determines if superClass appears in the superclass chain of subClass
   * (Object excluded).
   * 
   * @param  subClass - the sub class
   * @param  superClass - the super class
   * @return boolean
   */
  public static boolean inheritsFrom( Class subClass, Class superClass )
  { //recursively walks up the superclass chain
    // Only the class chain is walked, so interfaces never match and inheritsFrom(X, X) is false.
    // Example: for C extends B extends A, inheritsFrom(C, A) is true and inheritsFrom(A, A) is
    // false.
    Class immediateSuperClass = subClass.getSuperclass();
    //stop once there is no superclass other than Object
    if(immediateSuperClass != null && immediateSuperClass != Object.class)
    {
      if(immediateSuperClass == superClass)
        return true;
      else //otherwise check the next level up
        return inheritsFrom(immediateSuperClass, superClass);
    }
    else
      return false; //we did not find the target class in the current super class hierarchy

  }

  /**
   * Child accessor lists per runtime class, built once per class by initializeMethods.
   */
  private static HashMap scalarMethods = new HashMap();
  private static HashMap collectionMethods = new HashMap();

  private static LinkedList getScalarMethods(ApplicationObjectData data)
  {
	  Class aClass = initializeMethods(data);
	  synchronized (collectionMethods)
	  {
		  return (LinkedList)scalarMethods.get(aClass);
	  }
  }

  private static LinkedList getCollectionMethods(ApplicationObjectData data)
  {
	  Class aClass = initializeMethods(data);
	  synchronized (collectionMethods)
	  {
		  return (LinkedList)collectionMethods.get(aClass);
	  }
  }  
  
  private static Class initializeMethods(ApplicationObjectData data)
  {
	Class aClass = data.getClass();
	
	// Lists are built in locals and stored only when complete. The check inside the lock
	// keeps two threads from both building lists for the same class.
	synchronized (collectionMethods)
	{
		if (scalarMethods.get(aClass) == null)
		{
			  LinkedList tempScalar = new LinkedList();
			  LinkedList tempCollection = new LinkedList();
			                
			  Method[] methodz = aClass.getMethods();
			  
		      for (int i = 0; i < methodz.length; i++)
		      {
		        Method method = methodz[i];
		        Class returnType = method.getReturnType();
		        
		        //Only annotated child accessors taking no arguments are cached
		        if ((method.getAnnotation(ChildApplicationObjectDataAccessor.class) != null)
		          && (method.getName().startsWith("get")) && (!method.getName().equals("getParentData"))
		          && (!returnType.isPrimitive()) && (method.getParameterTypes().length == 0))
		        {
		                
		          if (inheritsFrom(returnType, ApplicationObjectData.class))
		          {
		        	  tempScalar.add(method);
		          }
		          else if (returnType == Collection.class)
		          {
		        	  tempCollection.add(method);
		          }
		        }
		      }	
		      
		      scalarMethods.put(aClass, tempScalar);
		      collectionMethods.put(aClass, tempCollection);			
		}
	}  
	return aClass;
  }  
  
  private static void processChildren(ApplicationObjectData data, 
		boolean isUpdate, HashMap map)
	throws ApplicationException
  {
	try
    {

	  LinkedList methods = getScalarMethods(data);
	  ListIterator superIterator = methods.listIterator();
	  while (superIterator.hasNext())
	  {
		Method method = (Method)superIterator.next();
        ApplicationObjectData dataReflect = (ApplicationObjectData) method.invoke(data, null);
        // The flag is copied before setIds, so a child whose parent preserves ids is also
        // processed in update mode.
        preserveAppId(dataReflect, data);

        if (dataReflect != null && dataReflect != data)
        {
        	dataReflect = setIds(dataReflect, isUpdate, map);
        }
      }

	  LinkedList sharedMethods = getCollectionMethods(data);
	  synchronized (collectionMethods)
	  {
		  methods = new LinkedList(sharedMethods);
	  }
	  superIterator = methods.listIterator();
	  while (superIterator.hasNext())
	  {
		Method method = (Method)superIterator.next();
        Collection collectionReflect = (Collection) method.invoke(data, null);

        if (collectionReflect != null)
        {
          Iterator subIterator = collectionReflect.iterator();

          while (subIterator.hasNext())
          {
            Object collectionObjReflect = subIterator.next();

            if ((collectionObjReflect instanceof ApplicationObjectData) 
            	&& collectionObjReflect != data)
            {
            	preserveAppId((ApplicationObjectData)collectionObjReflect, data);
            	collectionObjReflect = setIds((ApplicationObjectData)collectionObjReflect, isUpdate, map);
            }
            else if (collectionObjReflect != null)
            {
	          // The removal is made on the cached list shared by the whole class. Later objects of
	          // that class skip this accessor, and the rest of this collection is not visited. An
	          // empty or null collection, or a null element, leaves the accessor cached.
	          synchronized (collectionMethods)
	          {
	        	// drop accessors whose collections don't hold child data objects from the cache
	        	sharedMethods.remove(method);
	        	break;
	          }
            }
          }
        }
      } 
	    
    }
    catch(Exception ex)
    {
      MsgObject mo = ServerPersistDaoMsg.getMsgObject("7");
      throw ApplicationException.getOne(DataObjectIdManager.class, mo, ex);
    }	  

  }   


}
