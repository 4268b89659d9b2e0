/*
 * Extends the managed-object creator with object-label data: parent label, members, localized and
 * property data, plus name and description held in the base class. Label setters follow the same
 * flag rule as the base. initProperties runs the generic initialization first, then copies the
 * access and domain aspects from the source, then fills an ObjectLabelData that is set on the
 * target.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.LabelAccess;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;

public class ObjectLabelCreator
	extends ManagedObjectCreator	
	implements IObjectLabelInitializer
{

	private static final long serialVersionUID = 5029304603440721408L;
	
	/**
	 * Package-visible flags, each true once its setter has run, even with null.
	 */
	boolean isSetLocalizedData = false;
	boolean isSetMemberData = false;
	boolean isSetParentLabel = false;
	boolean isSetPropertyData = false;
	
	ObjectLabelMemberData[] memberData = null;
	ObjectLabelRef parentLabel = null;
	ObjectLabelLocalizedData[] localizedData = null;
	ObjectLabelPropertyData[] propertyData = null;
	

	@Override
	public void setMemberData( ObjectLabelMemberData[] memberData )
	{
		this.isSetMemberData = true;
		this.memberData = memberData;
	}

	@Override
	public void setParentLabel( ObjectLabelRef parentLabel )
	{
		this.isSetParentLabel = true;
		this.parentLabel = parentLabel;
	}

	@Override
	public void setLocalizedData( ObjectLabelLocalizedData[] localizedData )
	{
		this.isSetLocalizedData = true;
		this.localizedData = localizedData;
	}

	@Override
	public void setPropertyData( ObjectLabelPropertyData[] propertyData )
	{
		this.isSetPropertyData = true;
		this.propertyData = propertyData;
	}


	/**
	 * The source must be an ObjectLabel or null, and the target an ObjectLabel, or these casts
	 * throw ClassCastException.
	 */
	@Override
	protected void initProperties( ManagedObject source, ManagedObject target ) 
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ObjectLabel sourceLabel = (ObjectLabel) source;
		ObjectLabel targetLabel = (ObjectLabel) target;
		
		super.initProperties( source, target );
		
		ObjectLabelData sourceData = sourceLabel == null ? null : sourceLabel.getData();
		ObjectLabelData targetData = targetLabel.getData();

		// A new instance may carry no data yet; in that case a fresh ObjectLabelData is filled and
		// attached by setData at the end.
		if (targetData == null) 
			 targetData = new ObjectLabelData();
		
		// Aspects come only from a source, since no setter supplies them; for LabelAccess only the
		// label owner is carried over.
		if ( sourceLabel != null && sourceLabel.hasAspect( LabelAccess.class ) )
		{
			targetLabel.addAspect( LabelAccess.class );	
			LabelAccess sourceLabelAccess = sourceLabel.getAsAspect(LabelAccess.class);
			LabelAccess targetLabelAccess = targetLabel.getAsAspect(LabelAccess.class);
			targetLabelAccess.setLabelOwner( sourceLabelAccess.getLabelOwner() );				
		}
		
		// copy the domain label settings from the source label
		if ( sourceLabel != null && sourceLabel.hasAspect( DomainLabel.class ) )
		{
			targetLabel.addAspect( DomainLabel.class );
			DomainLabel sourceDomainLabel = sourceLabel.getAsAspect(DomainLabel.class);
			DomainLabel targetDomainLabel = targetLabel.getAsAspect(DomainLabel.class);
			targetDomainLabel.setOwnerRestricted(sourceDomainLabel.isOwnerRestricted());
			targetDomainLabel.setProtected(sourceDomainLabel.isProtected());
		}
		
		// These six fields use the base rule: the explicit value if its flag is set or the source
		// has no data, and the source's value otherwise. Name and description read their flags
		// from ManagedObjectCreator.
		initName( sourceData, targetData );
		initDescription( sourceData, targetData );
		initMemberData( sourceData, targetData );
		initParentLabel( sourceData, targetData );
		initLocalizedData( sourceData, targetData );
		initPropertyData( sourceData, targetData );

		// setData is needed because targetData may be a newly created object that is not yet
		// attached to the label.
		targetLabel.setData( targetData );
	}
	
	protected void initName( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		targetData.setName( ! this.isSetName && sourceData != null	?
				sourceData.getName()
				:  
				this.name 
		);
	}

	protected void initDescription( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		targetData.setDescription( ! this.isSetDescription && sourceData != null 	?
				sourceData.getDescription() 
				: 
				this.description 
		);
	}
	protected void initMemberData( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		// An explicit setMemberData(null) puts null on the target even when the source has
		// members.
		targetData.setMemberData( ! this.isSetMemberData && sourceData != null	?
				sourceData.getMemberData()
				:  
				this.memberData 
		);				
	}

	protected void initParentLabel( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		targetData.setParentLabel( ! this.isSetParentLabel && sourceData != null	?
				sourceData.getParentLabel()
				:  
				this.parentLabel 
		);
	}

	protected void initLocalizedData( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		targetData.setLocalizedData( ! this.isSetLocalizedData && sourceData != null	?
				sourceData.getLocalizedData()
				:  
				this.localizedData 
		);
	}

	protected void initPropertyData( ObjectLabelData sourceData, ObjectLabelData targetData )
	{
		targetData.setPropertyData( ! this.isSetPropertyData && sourceData != null	?
				sourceData.getPropertyData()
				:  
				this.propertyData 
		);
		
	}
}
