package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

/**
 * One content item in a task payload. Items sort by payload path but are equal by object id, so
 * two items with the same id under different project paths are equal yet sort apart.
 */
public class PayloadContent implements Serializable, Comparable
{
	/**
	 * Holds ObjectId of the content item being added.
	*/
	private ObjectId objectId;
	
	/**
	 * Holds object type of the content item being added.
	*/
	private CMSObjectType objectType;

	/**
	 * Holds the "pretty object type" of the content item being added.
	 */
	private String managedObjectType;

	/**
	 * Holds the name of the content item being added
	*/
	private String name;

	/**
	 * Holds the "pretty name" of the content item being added
	 */
	private String managedName;

	/**
	 * Holds the content type name of the content item being added
	 */
	private String contentTypeName;

	/**
	 * Holds the project's path to this payload
	 */
	private String projectPath;

	/**
	 * Holds the path to this payload
	 */
	private String payloadPath;

	/**
	 * Holds the creator of this payload
	 */
	private String creator;


	/**
	 * Setter for ObjectId associated with content item being added 
	 * @param id
	 */
	public void setObjectId(ObjectId id)
	{
		objectId = id;
	}

	/**
	 * Getter for ObjectId associated with the content item being added.
	 * @return ObjectId.
	 */
	public ObjectId getObjectId()
	{
		return objectId;
	}

	/**
	 * Getter for the "pretty object type" of the content being added. 
	 * @return "prettified" object type as String.
	 */
	public String getManagedObjectType()
	{
		return managedObjectType;
	}

	/**
	 * Setter for the "pretty object type" of the content being added.
	 * @param newAthenaObjectType
	 */
	public void setManagedObjectType(String newAthenaObjectType)
	{
		managedObjectType = newAthenaObjectType;
	}

	/**
	 * Getter for object type of the content item being added.
	 * @return CMSObjectType
	 */
	public CMSObjectType getObjectType()
	{
		return objectType;
	}

	/**
	 * Setter for the object type of the content being added.
	 * @param objectType CMS object type.
	 */
	public void setObjectType(CMSObjectType objectType)
	{
		this.objectType = objectType;
	}

	/**
	 * Getter for name of the content item being added.
	 * @return name of the Web asset.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Setter for name of the content item being added.
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Getter for the "pretty name" of the Web asset being added.
	 * @return Returns pretty name of the content item.
	 */
	public String getManagedName()
	{
		return managedName;
	}

	/**
	 * Setter for the prettyName of the content item.
	 * @param name
	 */
	public void setManagedName(String name)
	{
		this.managedName = name;
	}

	/**
	 * Getter for the content type name of the content item.
	 * @return Returns the content type name of the Web asset.
	 */
	public String getContentTypeName()
	{
		return contentTypeName;
	}

	/**
	 * Setter for the content type name of the Web asset being added.
	 * @param name
	 */
	public void setContentTypeName(String name)
	{
		this.contentTypeName = name;
	}

	/**
	 * Getter for the project's path where the payload is located.
	 * @return path where the payload is located on the project.
	 */
	public String getProjectPath()
	{
		return projectPath;
	}

	/**
	 * Setter the project's path to the payload.
	 * @param path
	 */
	public void setProjectPath(String path)
	{
		projectPath = path;
	}

	/**
	 * Getter for the path of the payload.
	 * @return path of the payload.
	 */
	public String getPayloadPath()
	{
		// Always rebuilt from the project path and object id, so a value passed to setPayloadPath
		// is overwritten and never returned. For example, project path "/proj" and an id printing
		// as "X" give "/proj/X". A null project path gives "null/X", and a null object id throws
		// NullPointerException.
		payloadPath = projectPath + "/" + getObjectId().toString();
		return payloadPath;
	}

	/**
	 * Setter for the path of the payload.
	 * @param path
	 */
	public void setPayloadPath(String path)
	{
		payloadPath = path;
	}

	/**
	 * Getter for the Creator of the payload.
	 * @return Creator of the payload.
	 */
	public String getCreator()
	{
		return creator;
	}

	/**
	 * Setter for the creator of the payload
	 * @param newCreator
	 */
	public void setCreator(String newCreator)
	{
		creator = newCreator;
	}

	/**
	 * Sorting item by it's payload path (implementing comparable interface)
	 */
	public int compareTo(Object obj) 
	{		
		// A null argument or one of another class fails instanceof and throws ClassCastException,
		// as Comparable allows.
		if (!(obj instanceof PayloadContent))
			throw new ClassCastException();

		PayloadContent pc = (PayloadContent)obj;
		// Plain String ordering of the two freshly built paths. Both items need a non-null object
		// id.
		return this.getPayloadPath().compareTo(pc.getPayloadPath());
	}

	/**
	 * Check if the object id equals the object id of the passed object
	 * @param obj
	 * @return True if the object ids are the same
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Returns false for null and for other classes.
		if (!(obj instanceof PayloadContent))
			return false;

		PayloadContent pc = (PayloadContent)obj;

		// Compared by the ids' string forms, so every other field is ignored. A null object id on
		// this item throws NullPointerException.
		if (objectId.toString().equals(pc.getObjectId().toString()))
			return true;
		else
			return false;
	}

	/**
	 * Hash code consistent with equals, built from the object id's string form.
	 * @return hash code of the object id's string form
	 */
	@Override
	public int hashCode()
	{
		return (objectId == null) ? 0 : objectId.toString().hashCode();
	}
}
