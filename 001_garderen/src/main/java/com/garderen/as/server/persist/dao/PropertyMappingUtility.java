package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Utility class used to map the getters and setters between 2 Data Objects
 */
public class PropertyMappingUtility
{
	/**
	 * Cache of getMethods() arrays keyed by class name, shared by both mapping methods. Hashtable
	 * synchronizes each get and put, but the lookup and the fill are separate calls, so two
	 * threads may both fill one entry with equivalent arrays.
	 */
	private static Hashtable classMethods = new Hashtable();
	/**
	 * This runs before the declaration of jdoDaoPersistorClass below. That field must keep having
	 * no initializer, or it would reset the value stored here. The logger category is the
	 * JDODAOPersistor class, not this one.
	 */
	private static final Category logger = Category.getInstance((PropertyMappingUtility.jdoDaoPersistorClass == null ? PropertyMappingUtility.jdoDaoPersistorClass = loadClass("com.garderen.as.server.persist.dao.JDODAOPersistor") : PropertyMappingUtility.jdoDaoPersistorClass));
	static Class jdoDaoPersistorClass;
	/**
	 * These are filled lazily through loadClass on first use. They have no initializers so that a
	 * value set during static setup is kept.
	 */
	static Class byteArrayClass;
	static Class applicationObjectDataClass;
	static Class collectionClass;
	static Class arrayListClass;

	/*
	 * Maps property values from sourceData to targetData members. The search is
	 * made based on getters/setters names. Basically, for each method of
	 * sourceData whose name starts with "get" we try to find the matching Setter
	 * method of targetData ("set"+get method - "get" characters). If we find a
	 * matching, we invoke the getter on the source data and the setter on the
	 * target data.
	 */
	static public ApplicationObjectData mapObjectProperties( ApplicationObjectData sourceData , ApplicationObjectData targetData )
		throws PersistorUpdateException
	{
		try
		{
			Method[] getMethodz = null;
			if( ( getMethodz = (Method[])classMethods.get( sourceData.getClass().getName() ) ) == null )
			{
				getMethodz = sourceData.getClass().getMethods();
				classMethods.put( sourceData.getClass().getName() , getMethodz );
			}

			Method[] setMethodz = null;
			if( ( setMethodz = (Method[])classMethods.get( targetData.getClass().getName() ) ) == null )
			{
				setMethodz = targetData.getClass().getMethods();
				classMethods.put( targetData.getClass().getName() , setMethodz );
			}

			for( int i = 0; i < getMethodz.length; i++ )
			{
				Method currentMethod = getMethodz[i];

				// A name of at least 4 characters leaves a property part after "get", so
				// "getTitle" maps to "setTitle".
				if( currentMethod.getName().length() >= 4 )
				{
					boolean isGetMethod = currentMethod.getName().startsWith( "get" );

					if( isGetMethod && ( currentMethod.getParameterTypes().length == 0 ) )
					{
						if( currentMethod.getReturnType() == null )
						{
							continue;
						}

						String methodSetName = "set" + currentMethod.getName().substring( 3 );
						for( int j = 0; j < setMethodz.length; j++ )
						{
							Method setterMethod = setMethodz[j];

							// The first setter with this name and one parameter wins. Its
							// parameter type is not compared, so an incompatible value makes
							// invoke throw, and the whole call fails as PersistorUpdateException.
							if( setterMethod.getName().equals( methodSetName ) )
							{
								// method name match. check same params count
								if( setterMethod.getParameterTypes().length == 1 )
								{
									// ok. now invoke property setting
									Object value = currentMethod.invoke( sourceData , null );

									setterMethod.invoke( targetData , new Object[]
									{ value } );
									break;
								}
							}
						}
					}
				}
			}

			// copy the id as well
			targetData.setId( sourceData.getId() );

			return targetData;
		}
		catch( Exception ex )
		{
			// Any failure is wrapped with message "19". Setters already invoked stay applied, so
			// targetData can be left partly mapped.
			MsgObject mo = ServerPersistDaoMsg.getMsgObject( "19" );
			throw new PersistorUpdateException( mo , ex );
		}
	}

	/*
	 * Maps property values from sourceData to targetData members. The search is
	 * made based on getters/setters names. Basically, for each method of
	 * sourceData whose name starts with "get" we try to find the matching Setter
	 * method ("set"+get method - "get" characters). If we find a matching, we
	 * invoke the getter on the source data and the setter on the target data.
	 * Related data objects and collections of them are mapped recursively.
	 */
	static public ApplicationObjectData mapObjectProperties( ApplicationObjectData sourceData , ApplicationObjectData targetData , HashMap history )
		throws PersistorUpdateException
	{
		// history is keyed on the data objects' equals/hashCode. A null history starts a new walk,
		// but the top-level source and target are not recorded in it; only nested calls mark
		// objects.
		try
		{
			// the history map keeps track of objects already processed
			// to avoid endless recursion and duplicate updates
			if( history == null )
			{
				history = new HashMap();
			}
			else
			{
				// if the source object has been processed already,
				// processing
				// it would cause dup updates
				if( history.containsKey( sourceData ) )
				{
					return targetData;
				}
				else
				{
					// The source is marked before the target check, so it stays marked even when
					// the call returns because the target was already seen.
					history.put( sourceData , sourceData );
				}

				// if we've been here before
				// why start a 2nd iteration?
				if( history.containsKey( targetData ) )
				{
					return targetData;
				}
				else
				{
					history.put( targetData , targetData );
				}
			}

			// Both getters and setters come from the source class only, and the setters are
			// invoked on targetData. targetData must therefore be an instance of each matched
			// setter's declaring class, or invoke throws.
			Method[] methodz = null;
			if( ( methodz = (Method[])classMethods.get( sourceData.getClass().getName() ) ) == null )
			{
				methodz = sourceData.getClass().getMethods();
				classMethods.put( sourceData.getClass().getName() , methodz );
			}

			for( int i = 0; i < methodz.length; i++ )
			{
				Method currentMethod = methodz[i];

				Class currentMethodReturnType = currentMethod.getReturnType();

				if( currentMethod.getName().length() >= 4 )
				{
					// getParentData, getTopRelation, getAcl and getAuthorizedGroup are never
					// copied or walked.
					boolean isGetMethod = currentMethod.getName().startsWith( "get" );

					// these getters are excluded from the mapping
					if( isGetMethod &&
						!currentMethod.getName().equals( "getParentData" ) && !currentMethod.getName().equals( "getTopRelation" ) && !currentMethod.getName().equals( "getAcl" ) && !currentMethod.getName().equals( "getAuthorizedGroup" ) &&
						currentMethod.getParameterTypes().length == 0 )
					{
						if( currentMethodReturnType == null )
						{
							continue;
						}

						// Arrays are skipped, except byte[], which goes through the plain setter
						// branch.
						if( ( currentMethodReturnType.isArray() ) && ( currentMethodReturnType != ( byteArrayClass == null ? byteArrayClass = loadClass("[B") : byteArrayClass ) ) )
						{
							// if it's array and not byte array then do not
							// process
							continue;
						}

						String methodSetName = "set" + currentMethod.getName().substring( 3 );
						for( int j = 0; j < methodz.length; j++ )
						{
							Method setterMethod = methodz[j];

							// The setter parameter type must equal the getter return type exactly.
							// A setter taking a supertype or subtype does not match.
							if( setterMethod.getName().equals( methodSetName ) &&
								( setterMethod.getParameterTypes().length == 1 ) &&
								( setterMethod.getParameterTypes()[0] == currentMethodReturnType ) )
							{
								// method name match. check same params count
								// && return type(which is also parameter)
								// ok. now invoke property setting
								Object sourceValue = currentMethod.invoke( sourceData , null );

								// Only a return type declared exactly as Collection reaches the
								// collection leg. List or ArrayList properties are handed to the
								// setter as is, without mapCollections.
								if( ( currentMethodReturnType != ( applicationObjectDataClass == null ? applicationObjectDataClass = loadClass("com.garderen.as.client.common.ApplicationObjectData") : applicationObjectDataClass ) ) &&
									!DataObjectIdManager.inheritsFrom( currentMethodReturnType , ( applicationObjectDataClass == null ? applicationObjectDataClass = loadClass("com.garderen.as.client.common.ApplicationObjectData") : applicationObjectDataClass ) ) &&
									( currentMethodReturnType != ( collectionClass == null ? collectionClass = loadClass("java.util.Collection") : collectionClass ) ) )
								{
									// value is of a primitive type
									// or not related to ApplicationObjectData
									// nor a collection just set in payload as
									// is
									invokeSetter( setterMethod , targetData , sourceValue );
									break;
								}

								// ok previous test showed us that it IS
								// related to ApplicationObjectData, either
								// a data object or a collection
								// if the test IS related to a data object, we
								// will check if it's a recursion or not,
								// otherwise we deal with a collection
								Object targetValue = currentMethod.invoke( targetData , null );

								// Nested data objects are merged into the target's existing child,
								// so the target keeps its own child instance.
								if( DataObjectIdManager.inheritsFrom( currentMethodReturnType , ( applicationObjectDataClass == null ? applicationObjectDataClass = loadClass("com.garderen.as.client.common.ApplicationObjectData") : applicationObjectDataClass ) ) ||
									( currentMethodReturnType == ( applicationObjectDataClass == null ? applicationObjectDataClass = loadClass("com.garderen.as.client.common.ApplicationObjectData") : applicationObjectDataClass ) ) )
								{
									// A null source child clears the target's child by setting
									// null.
									if( sourceValue != null )
									{
										// A missing target child is created from the declared
										// return type. That type needs an accessible no-arg
										// constructor, or newInstance throws and the whole mapping
										// fails.
										if( targetValue == null )
										{
											// create a new instance
											targetValue = currentMethodReturnType.newInstance();
											// and bind it
											invokeSetter( setterMethod , targetData , targetValue );
										}
										// now it is safe to recurse more deeply
										// for this branch
										mapObjectProperties( (ApplicationObjectData)sourceValue , (ApplicationObjectData)targetValue , history );
										break;
									}
									// remove the branch by propagating a null
									invokeSetter( setterMethod , targetData , null );
									continue;
								}

								// only collections are handled beyond this point
								if( currentMethodReturnType != ( collectionClass == null ? collectionClass = loadClass("java.util.Collection") : collectionClass ) )
								{
									break;
								}
								// now we're on the 'collection' leg of the path
								if( ( sourceValue != null && sourceValue.getClass() != ( arrayListClass == null ? arrayListClass = loadClass("java.util.ArrayList") : arrayListClass ) ) ||
									( targetValue != null && targetValue.getClass() != ( arrayListClass == null ? arrayListClass = loadClass("java.util.ArrayList") : arrayListClass ) ) )
								{
									// we only know how to deal with ArrayLists
									// otherwise you're using
									// setter/getter pairs for a custom 'Collection'
									// that is NOT Array-List and we cannot
									// compute the 'real' logical mapping
									continue;
								}

								// a missing target list is created here and bound once it is filled,
								// since a setter may copy the list it is given
								boolean bindTargetValue = ( targetValue == null && sourceValue != null );
								if( bindTargetValue )
								{
									targetValue = new ArrayList();
								}

								// this said, go into the meat of what this loop is supposed to do
								mapCollections( (ArrayList)sourceValue , (ArrayList)targetValue , targetData , history );
								if( bindTargetValue )
								{
									invokeSetter( setterMethod , targetData , targetValue );
								}
								break;
							}
						}
					}
				}
			}

			// copy the id as well
			targetData.setId( sourceData.getId() );

			return targetData;
		}
		catch( Exception ex )
		{
			MsgObject mo = ServerPersistDaoMsg.getMsgObject( "19" );
			throw new PersistorUpdateException( mo , ex );
		}
	}

	/*
	 * helper method to invoke a setter on the target data
	 */
	static private void invokeSetter( Method setterMethod , ApplicationObjectData targetData , Object sourceValue )
		throws IllegalAccessException, InvocationTargetException
	{
		// This only logs. The invoke below still runs and throws when the target is not an
		// instance of the declaring class.
		if( ! ( setterMethod.getDeclaringClass().isInstance( targetData ) ) && logger.isDebugEnabled() )
		{
			logger.debug( "Trying to invoke setter: " + setterMethod.getName() + " from class: " + setterMethod.getDeclaringClass().getName() + " on instance of class: " + targetData.getClass().getName() );
		}

		setterMethod.invoke( targetData , new Object[]{ sourceValue } );
	}

	/*
	 * helper function mapping a source collection of data objects onto a
	 * target collection
	 */
	static private void mapCollections( ArrayList sourceCollection , ArrayList targetCollection , ApplicationObjectData targetCollectionOwner , HashMap history )
		throws PersistorUpdateException
	{
		// A null source acts as an empty list, so the removal pass below drops every data object
		// from the target.
		if( sourceCollection == null )
		{
			sourceCollection = new ArrayList();
		}

		if( targetCollection == null )
		{
			targetCollection = new ArrayList();
		}

		for( Iterator it = sourceCollection.iterator() ; it.hasNext() ; )
		{
			Object currentSourceObject = it.next();

			// The first element that is not ApplicationObjectData ends the merge; elements after
			// it are not processed.
			if( !( currentSourceObject instanceof ApplicationObjectData ) )
			{
				break;
			}

			ApplicationObjectData currentSourceAODObject = (ApplicationObjectData)currentSourceObject;

			// Matching compares getId().getId() values, so every data element in both lists needs
			// a non-null id.
			ApplicationObjectData currentTargetAODObject = findApplicationObjectData( currentSourceAODObject.getId() , targetCollection );
			if( currentTargetAODObject != null )
			{
				logger.debug( "DataObjectIdManager.mapCollections--found match for object:" + currentSourceAODObject.getId().getId() );
				mapObjectProperties( currentSourceAODObject , currentTargetAODObject , history );
			}
			else
			{
				logger.debug( "DataObjectIdManager.mapCollections--did not find match for object:" + currentSourceAODObject.getId().getId() + " adding it to target collection" );
				// The unmatched source object itself is added, not a copy, and it is reparented to
				// the owner.
				currentSourceAODObject.setParentData( targetCollectionOwner );

				targetCollection.add( currentSourceObject );
			}

		}

		// The size is taken after the additions, so added objects are checked too; they always
		// find themselves in the source.
		int targetCollectionSize = targetCollection.size();
		int numRemoved = 0;

		for( int u = 0; u < targetCollectionSize; u++ )
		{
			// numRemoved goes negative to undo the shift after a removal. For [a,b,c], removing a
			// at u=0 gives numRemoved=-1, so u=1 reads index 0, which is b.
			Object currentTargetObject = targetCollection.get( u + numRemoved );
			if( !( currentTargetObject instanceof ApplicationObjectData ) )
			{
				break;
			}

			ApplicationObjectData currentSourceAODObject = findApplicationObjectData( ( (ApplicationObjectData)currentTargetObject ).getId() , sourceCollection );
			if( currentSourceAODObject == null )
			{
				// target object not on source collection. remove it
				logger.debug( "DataObjectIdManager.mapObjectProperties--did not find match for object:" + ( (ApplicationObjectData)currentTargetObject ).getId().getId() + " removing it from target collection" );
				// remove(Object) drops the first element equal to this one.
				targetCollection.remove( currentTargetObject );
				numRemoved -= 1;
			}
		}
	}

	/*
	 * this is a helper function - no particular algortihmics going on here
	 * just using iterator to scan ArrayList
	 */
	static private ApplicationObjectData findApplicationObjectData( AppObjectId id , ArrayList arrayList )
	{
		// A linear scan that returns the first data element with an equal inner id. Non-data
		// elements are skipped.
		for( Iterator listIt = arrayList.iterator() ; listIt.hasNext() ; )
		{
			Object currentObject = listIt.next();
			if( currentObject instanceof ApplicationObjectData )
			{
				if( ( (ApplicationObjectData)currentObject ).getId().getId().equals( id.getId() ) )
				{
					return (ApplicationObjectData)currentObject;
				}
			}
		}

		return null;
	}

	/**
	 * ClassNotFoundException becomes NoClassDefFoundError, an Error, so it passes through the
	 * catch(Exception) blocks of the mapping methods.
	 */
	static Class loadClass( String className )
	{
		try
		{
			return Class.forName( className );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
