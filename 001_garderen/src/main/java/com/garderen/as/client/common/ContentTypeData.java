package com.garderen.as.client.common;

import com.garderen.as.client.api.beangen.JavaBeanGenUtil;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.persist.dao.DataObjectIdManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Top level javabean to hold a ContentType.
 * NOTE: this is NOT a generated file - DO NOT ASSUME it is safe to replace
 */
public class ContentTypeData extends ContentTypeBaseData
{
   private static ContextLogger log = LoggingManager.getContextLogger(ContentTypeData.class);

	/**
	 * Every instance is labelled with this data source at construction.
	 */
	public ContentTypeData()
	{
		// initialize DataLoader object
		setDataSourceLabel("AppSvcs Resource");		
	}

   /**
    * Called post-load ...
    */
   public void postLoad()
			throws ApplicationException 
	{
      // The superclass load runs first, so the changed-structure flag is cleared only after
      // loading has finished.
      super.postLoad();
      // reset change flag
      try
      {
         DataObjectIdManager.clearChangedStructureFlag(this);
      } 
      catch (ApplicationException e)
      {
         // A failure to clear the flag is rethrown as message 79 with this type's id, keeping the
         // original exception as the cause.
         MsgObject mo = ClientCommonMsg.getMsgObject("79", getId().getId());
	      throw ApplicationException.getOne(this, mo, e);
      }
	}

	/**
	 * The root path is always "/", whatever the type's contents.
	 */
	/**
	 * The name of the type's record source, which is created under the type's own name.
	 */
	public String getRecordSourceName()
	{
		return getName();
	}

	public String getRootPath()
    {
		return "/";
	}

   /**
    * ContentType that isn't a generated type needs 
    * to override this method, thus we need the override
    */
   public StaticFileRef getFileXSDRef() 
	{
		// the override again
		return super.getFileXSDRef();
   }

   /**
    * ContentType that isn't a generated type needs 
    * to override this method, thus we need the override
    */
   public void setFileXSDRef(StaticFileRef staticFileRef)
   {
      // track changes made to the file xsd
		if ((staticFileRef == null && getFileXSDRef() != null) 
				|| (staticFileRef != null && !staticFileRef.equals(getFileXSDRef())))
		{
			// do track it
			this.trackChange(ContentTypeTrackedProp.FILE_XSD);
		}
      // the override
		super.setFileXSDRef(staticFileRef);
   }

   /**
    * ContentType that isn't a generated type needs 
    * to override this method, thus we need the override
    */
   public void setPageRef(String pageRef)
   {
		// check if we need to track page change
		if (StringUtil.compare(pageRef, this.getPageRef(), false) != 0)
		{
			// track the change
			this.trackChange(ContentTypeTrackedProp.PAGE_REF);
		}
		
		//... the override
		super.setPageRef(pageRef);
   }

    public String getBeanClassName()
    {
        String className = super.getBeanClassName();
        return className;
    }

    public void setBeanClassName(String name)
    {
        // The old name is compared and passed to trackChange before the superclass setter replaces
        // it, so the tracked entry records the previous value.
        if (StringUtil.compare(name, this.getBeanClassName(), false) != 0)
        {
            // track the change
            this.trackChange(ContentTypeTrackedProp.BEAN_CLASS_NAME, this.getBeanClassName());
        }
        super.setBeanClassName(name);
    }

    private static String getDefaultPackageName()            
    {
        // The package name comes from JavaBeanGenUtil and is used by validate when no bean class
        // name is set.
        String applicationName = JavaBeanGenUtil.getPackageName();
        return applicationName;
    }

   /**
    * we need to track changes made 
    */
   public void setName(String name)
   {
	   // Read before super.setName so the comparison uses the previous name.
	   String oldName = getName();
      // A null old name always counts as a change, even when the new name is also null.
      if (oldName == null || !oldName.equals(name))
      {
         // track change
		   trackChange(ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME);
      }

	   super.setName(name);
   }

	/**
	 * find referenced content types
	 */
	public ContentTypeRef[] findReferencedTypes()
	{
		// get an enumeration on relations
		Enumeration enumRelation = enumerateRelation();
		Enumeration enumReference = null;

		// Keep a list going of the content type bean ids we have
		ArrayList contentTypeList = new ArrayList();
		
		// foreach relation:
		ReferenceData reference = null;
        // Empty typed array used only so toArray returns a ContentTypeRef[]; a type with no
        // matching references gets an empty array, never null.
        ContentTypeRef[] dummyArray = new ContentTypeRef[0];
		// Walks every reference of every relation and keeps only content-type key references, in
		// enumeration order, duplicates included.
		while (enumRelation.hasMoreElements())
		{
			// get the next ...
			RelationData relation = (RelationData)enumRelation.nextElement();
			// ... and get reference enumeration
			enumReference = relation.enumerateReference();
			// foreach reference:
			while(enumReference.hasMoreElements())
			{
				// get the next ...
				reference = (ReferenceData)enumReference.nextElement();
				// ... and check if it's of the contenttype key type attribute
				if (reference.isContentTypeKeys())
				{
					// it is of contenttype ref type - add it to list
					contentTypeList.add(reference.getReferencedContentType());
				}
			} 
		} 
		ContentTypeRef[] idArray = (ContentTypeRef[])contentTypeList.toArray(dummyArray);
		return idArray;
	}

    /**
     * Copies msgs into a new list only on the first call; later calls just append. msgs must be
     * non-null on that first call. For example, two existing messages give a list sized 3.
     */
    private ArrayList<MsgObject> addMsg(ArrayList<MsgObject> msgList, MsgObject[] msgs, MsgObject msg)
    {
        if (msgList == null)
        {
            msgList = new ArrayList<MsgObject>(msgs.length + 1);
            for (MsgObject m : msgs)
            {
                msgList.add(m);
            }
        }
        msgList.add(msg);
        return msgList;
    }

   public MsgObject[] validate()
   {
       MsgObject[] msgs = super.validate();
       ArrayList<MsgObject> msgList = null;
       // check name (bean class name)
       String name = getBeanClassName();
       // A null or empty bean class name is replaced by the default package, a dot and the class
       // name converted from getName().
       if (name == null || name.length() == 0)
       {
           name = getDefaultPackageName() + "." + convertXmlNameToJavaClassName(getName());
       }
       // A name over 255 characters is reported as message 48 and is not stored.
       if (name.length() > 255)
       {
           msgList = addMsg(msgList, msgs, ClientCommonMsg
                   .getMsgObject("48", name));
       }
       else if (!isValidQualifiedName(name))
       {
           // A name of valid length that fails isValidQualifiedName is reported as message 120 and
           // is not stored.
           msgList = addMsg(msgList, msgs, ClientCommonMsg
                   .getMsgObject("120", name));
       }
       else
       {
           // Only a name that passes both checks is written back. validate can therefore change
           // the bean and record a BEAN_CLASS_NAME change when a default name was built.
           setBeanClassName(name);
       }

        // Returns the superclass array itself when no message was added.
        return (msgList == null) ? msgs : msgList.toArray(new MsgObject[msgList.size()]);
   }

   /**
    * ContentType DOES support multilingual
    * @see com.garderen.as.client.common.ObjectTypeData#supportsMultilingual()
	*/
	protected boolean supportsMultilingual()
   {
		// Capability flags for ObjectTypeData; each ContentType override returns true.
		return true;
   }

   /**
    * ContentType DOES support targetable change
    * @see com.garderen.as.client.common.ObjectTypeData#supportsTargetableChanges()
	*/
	protected boolean supportsTargetableChanges()
   {
		return true;
   }

   /**
    * Implement toolkit internal method ... if override is present content type DOES/SHALL support meta keyed attribute extraction
    * @see com.garderen.as.client.common.ObjectTypeData#supportsMetaKeyAttributes()
	*/
	protected boolean supportsMetaKeyAttributes()
   {
        return true;
   }

   /**
    * Implement toolkit internal method ... content type DOES support persistence type changes
    * @see com.garderen.as.client.common.ObjectTypeData#supportsPersistenceTypeChanges()
	 */
	protected boolean supportsPersistenceTypeChanges()
   {
        return true;
   }

    // list of meta attributes defined for this content type
    private AttributeDefinitionData[] _metaKeyAttrDefs = null;

    /**
     * get list of attribute definitions that has meta atribute definitions (attribute keys)
     *
     * @return array of attribute definitions marked as meta keys
     */
    public AttributeDefinitionData[] getMetaKeyAttributeDefinitions()
    {
        // The cached array is reused only while caching is enabled. An empty result is cached too,
        // since it is non-null.
        if (cacheEnabled() && (_metaKeyAttrDefs != null))
        {
            return _metaKeyAttrDefs;
        }

        // get all attrs
        AttributeDefinitionData[] attrDefs = getAllAttributeDefinitions();

        // create list to hold meta key attrs
        List<AttributeDefinitionData> metaKeyAttrs = new ArrayList<AttributeDefinitionData>(attrDefs.length);
        // add if mkey set
        for( AttributeDefinitionData attrDef : attrDefs)  
        {
            // Attributes whose meta key is null or only whitespace are not meta keys.
            if ((attrDef.getMetaKey() != null) && (attrDef.getMetaKey().trim().length() > 0))
                metaKeyAttrs.add(attrDef);
        }                
        
        // create array 
        AttributeDefinitionData[] metaKeyAttrDefs = metaKeyAttrs.toArray(new AttributeDefinitionData[metaKeyAttrs.size()]);
        
        // return array, where array is an array of attr defs that are marked as meta keys
        if (cacheEnabled())
        {
            // Stored only when caching is enabled; clearCacheObjects resets it.
            _metaKeyAttrDefs = metaKeyAttrDefs;
        }
        return metaKeyAttrDefs;
    }

    /**
     * get list of attribute names with any meta atribute definitions
     * @return list of names of attributes marked as meta keys
     */
    public List<String> getMetaKeyAttributeNames()
    {
        // get list of attr defs
        AttributeDefinitionData[] metaKeyAttrDefs = getMetaKeyAttributeDefinitions();
        // create list for names
        List<String> metaKeyAttrNames = new ArrayList<String>(metaKeyAttrDefs.length);
        // foreach, add name
        for (AttributeDefinitionData metaKeyAttrDef : metaKeyAttrDefs )
        {
            // Names keep the order of getMetaKeyAttributeDefinitions.
            metaKeyAttrNames.add(metaKeyAttrDef.getName());
        }
        return metaKeyAttrNames;
    }

    /**
     * clear various caches
     */
    protected void clearCacheObjects()
    {
        super.clearCacheObjects();
        // Cleared so the next call recomputes from the current attribute definitions.
        _metaKeyAttrDefs = null;
    }
}
