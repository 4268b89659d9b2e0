/*
 * Builds object labels on top of the generic managed-object builder, using an ObjectLabelCreator
 * as its creator. The label-specific setters only forward to that creator, and the covariant
 * overrides cast results to label types. update renames a copied label that would share its
 * source's parent, adding a timestamp suffix to its name and localized names so they differ from
 * the source's.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.util.StringUtil;

import java.util.Date;

public class ObjectLabelBuilder 
	extends ManagedObjectBuilder
	implements IObjectLabelInitializer
{

	private static final long serialVersionUID = -554687767009888670L;



	@Override
	public ObjectLabel build() 
		throws ApplicationException, AuthorizationException, ValidationException
	{
		return (ObjectLabel) super.build();
	}
	
	/**
	 * The cast relies on constructObjectCreator returning an ObjectLabelCreator.
	 */
	@Override
	protected ObjectLabelCreator getObjectCreator()
	{
		return (ObjectLabelCreator) super.getObjectCreator();
	}
	
	@Override
	public ObjectLabel getSourceManagedObject() 
		throws ApplicationException, ValidationException
	{
		return (ObjectLabel) getObjectCreator().getSourceManagedObject();
	}

	/**
	 * The target is renamed only when a source exists and both labels have the same parent,
	 * meaning both are null or the refs are equal; otherwise it is returned unchanged.
	 */
	@Override
	protected ObjectLabel update( ManagedObject mo ) 
		throws ApplicationException, AuthorizationException, ValidationException
	{	
		ObjectLabel targetLabel = (ObjectLabel) mo;
		
		ObjectLabel sourceLabel = getSourceManagedObject();
		
		if ( sourceLabel != null )
		{
			ObjectLabelData sourceData = sourceLabel.getData();
			ObjectLabelData targetData = targetLabel.getData();
			
			ObjectLabelRef sourceParentRef = sourceData.getParentLabel();
			ObjectLabelRef targetParentRef = targetData.getParentLabel();
			
			if (	(	sourceParentRef == null 
						&& targetParentRef == null		
					)
					||
					(	sourceParentRef != null 
						&&
						targetParentRef != null 
						&& 
						sourceParentRef.equals( targetParentRef )
					) )
			{
				
				//
				// Label names are limited to 128 characters and must be unique under the same parent:
				// truncate the name if needed and append a timestamp.
				//
			
				String sourceName = sourceData.getName();
				// One suffix, built from the current time in milliseconds, is shared by the main
				// name and every localized name.
				String suffix = "-" + new Date().getTime(); 
				int suffixLen = suffix.length();
				
				int sourceNameLen = sourceName.length();

				// Worked example: a 13-digit millisecond value makes the suffix 14 characters, so
				// a 120-character name (134 in total) is cut to 114 characters and the result is
				// exactly 128.
				if (sourceNameLen + suffixLen > 128)
                 {
                    sourceName = sourceName.substring(0, 128 - suffixLen);
                  }
                
				
				targetData.setName( sourceName  + suffix );	
				
				// The copy does not keep the source's friendly URL name; it is set to null.
				targetLabel.setFurlName( null );

				if ( targetData.getLocalizedData() != null ) {
		            for ( ObjectLabelLocalizedData targetLocalizedData : targetData.getLocalizedData() ) 
		            {
		                  // set new localized label names
		                  String targetLocalizedName = targetLocalizedData.getName();
		                  // Null localized names stay null. An empty one is not truncated but
		                  // still gets the suffix, so it becomes the suffix alone.
		                  if (targetLocalizedName == null)
		                  {
		                     continue;
		                  }
		                  
		                  if (!StringUtil.isEmpty(targetLocalizedName))
		                  {
		                     int targetLNLen = targetLocalizedName.length();
		                     if (targetLNLen + suffixLen > 128)
		                     {
		                        targetLocalizedName = targetLocalizedName.substring(0, 128 - suffixLen);
		                     }
		                  }
		                  
		                  targetLocalizedData.setName(targetLocalizedName + suffix); 
		            }
		        }
			
			}
		}
		
		return targetLabel;
	}
	
	@Override
	protected ManagedObjectCreator constructObjectCreator()
	{
		return new ObjectLabelCreator();
	}

	@Override
	public void setDescription( String description )
	{
		getObjectCreator().setDescription( description );
	}

	@Override
	public void setName( String name )
	{
		getObjectCreator().setName( name );
	}

	@Override
	public void setMemberData( ObjectLabelMemberData[] memberData )
	{
		getObjectCreator().setMemberData( memberData );
	}

	@Override
	public void setParentLabel( ObjectLabelRef parentLabel )
	{
		getObjectCreator().setParentLabel( parentLabel );
	}

	@Override
	public void setLocalizedData( ObjectLabelLocalizedData[] localizedData )
	{
		getObjectCreator().setLocalizedData( localizedData );
	}

	@Override
	public void setPropertyData( ObjectLabelPropertyData[] propertyData )
	{
		getObjectCreator().setPropertyData( propertyData );
	}
}
