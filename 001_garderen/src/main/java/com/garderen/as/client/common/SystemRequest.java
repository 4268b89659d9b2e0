/*
 * Holds the options a request carries about which extra data to include: publish status for a
 * channel or site, object type names, data maps, translation details, project data and labels. The
 * options live in an inner construct object that each request owns. Callers reach it through
 * construct() and switch options with its carry and clear methods. Setters normalise their input
 * so that publish mode and fidelity are never null, which the construct's equals relies on. Two
 * requests are equal at this level when their constructs match, and subclasses copy the construct
 * through cloneHelper.
 */
package com.garderen.as.client.common;

public abstract class SystemRequest implements java.io.Serializable
{
	
	public static enum PublishStatusMode { NONE, CHANNEL, SITE };

	public static enum PublishStatusFidelity { DEFAULT, NONE, LOW, MEDIUM, HIGH };
	
	/**
	 * Inner rather than static, so every construct keeps a reference to the request that created
	 * it.
	 */
	public class SystemRequestConstruct implements java.io.Serializable
	{

		private SystemRequest.PublishStatusMode _publishStatusMode = SystemRequest.PublishStatusMode.NONE;

		private SystemRequest.PublishStatusFidelity _publishStatusFidelity = SystemRequest.PublishStatusFidelity.DEFAULT;

		private String _siteName = null;

		private String _stageName = null;

		private boolean _objectTypeDisplayName = false;

		private boolean _objectTypeXmlName      = false;

		private boolean _mappedData                 = false;

		private boolean _resultTranslationStatus    = false;

		private boolean _translationGroups          = false;

		private boolean _translationPublishStatus   = false;

		/**
		 * Project data is the one flag carried by default; the other boolean options start off.
		 */
		private boolean _projectData                = true;

		private boolean _labels                     = false;

		private ObjectLabelRequestParameters _labelParams =
			ObjectLabelRequestParameters.getAllInclusiveInstance();

		public void carryPublishStatus(SystemRequest.PublishStatusMode publishStatusMode)
		{
			this.carryPublishStatus(publishStatusMode, SystemRequest.PublishStatusFidelity.DEFAULT);
		}

		/**
		 * Normalises the pair: a null mode becomes NONE, and fidelity falls back to DEFAULT when
		 * the mode is NONE or the fidelity is null. For example, (null, HIGH) stores NONE and
		 * DEFAULT, and (CHANNEL, null) stores CHANNEL and DEFAULT. Site and stage names are left
		 * as they are.
		 */
		public void carryPublishStatus(SystemRequest.PublishStatusMode publishStatusMode, SystemRequest.PublishStatusFidelity publishStatusFidelity)
		{
			_publishStatusMode = (publishStatusMode == null)
				? SystemRequest.PublishStatusMode.NONE
				: publishStatusMode;

			_publishStatusFidelity = 
				(SystemRequest.PublishStatusMode.NONE.equals(_publishStatusMode)
				|| (publishStatusFidelity == null))
				? SystemRequest.PublishStatusFidelity.DEFAULT
				: publishStatusFidelity;
		}

		public void carryPublishStatus(String siteName)
		{
			this.carryPublishStatus(siteName, SystemRequest.PublishStatusFidelity.DEFAULT);
		}

		/**
		 * Sets the site first and then switches the mode to SITE; a stage name from an earlier
		 * call is kept.
		 */
		public void carryPublishStatus(String siteName, SystemRequest.PublishStatusFidelity publishStatusFidelity)
		{
			_siteName = siteName;
			this.carryPublishStatus(SystemRequest.PublishStatusMode.SITE, publishStatusFidelity);
		}

		public void carryPublishStatus(String siteName, String stageName)
		{
			this.carryPublishStatus(siteName, stageName, SystemRequest.PublishStatusFidelity.DEFAULT);
		}

		public void carryPublishStatus(String siteName, String stageName, SystemRequest.PublishStatusFidelity publishStatusFidelity)
		{
			_siteName = siteName;
			_stageName = stageName;
			this.carryPublishStatus(SystemRequest.PublishStatusMode.SITE, publishStatusFidelity);
		}

		public void carryObjectTypeDisplayName()
		{
			_objectTypeDisplayName = true;
		}

		public void carryObjectTypeXmlName()
		{
			_objectTypeXmlName = true;
		}

		public void carryDataMaps()
		{
			_mappedData = true;
		}

		public void carryResultTranslationStatus()
		{
			_resultTranslationStatus = true;
		}

		public void carryTranslationGroups()
		{
			_translationGroups = true;
		}

		public void carryTranslationPublishStatus()
		{
			_translationPublishStatus = true;
		}

		public void carryProjectData()
		{
			_projectData = true;
		}

		public void carryLabels()
		{
			carryLabels(ObjectLabelRequestParameters.getAllInclusiveInstance());
		}

		/**
		 * Label handling is switched off when the parameters drop both protected and unprotected
		 * labels, or both multi-user and single-user labels. For example, protected and
		 * unprotected both false clears labels, whatever the user kinds are. A null argument turns
		 * labels on with the all-inclusive parameters.
		 */
		public void carryLabels(ObjectLabelRequestParameters labelParams)
		{
			// parameters that exclude every label disable label handling
			if (labelParams != null &&
				((!labelParams.getProtectedLabels() && !labelParams.getUnprotectedLabels()) || 
				(!labelParams.getMultiUserLabels() && !labelParams.getSingleUserLabels()))) 
			{
				clearLabels();
			}
			else
			{
				_labels = true;
				_labelParams = (labelParams == null)
					? ObjectLabelRequestParameters.getAllInclusiveInstance()
					: labelParams;
			}
		}

		public SystemRequest.PublishStatusMode publishStatus()
		{
			return _publishStatusMode;
		}

		public SystemRequest.PublishStatusFidelity publishStatusFidelity()
		{
			return _publishStatusFidelity;
		}

		public String siteName()
		{
			return _siteName;
		}

		public String stageName()
		{
			return _stageName;
		}

		public ObjectLabelRequestParameters labelParams()
		{
			return _labelParams;
		}

		public boolean handleObjectTypeDisplayName()
		{
			return _objectTypeDisplayName;
		}

		public boolean handleObjectTypeXmlName()
		{
			return _objectTypeXmlName;
		}

		public boolean handleDataMaps()
		{
			return _mappedData;
		}

		public boolean handleResultTranslationStatus()
		{
			return _resultTranslationStatus;
		}

		public boolean handleTranslationGroups()
		{
			return _translationGroups;
		}

		public boolean handleTranslationPublishStatus()
		{
			return _translationPublishStatus;
		}

		public boolean handleProjectData()
		{
			return _projectData;
		}

		public boolean handleLabels()
		{
			return _labels;
		}

		/**
		 * Resets mode, fidelity, site and stage together, back to the values a new construct
		 * starts with.
		 */
		public void clearPublishStatus()
		{
			_publishStatusMode = SystemRequest.PublishStatusMode.NONE;
			_publishStatusFidelity = SystemRequest.PublishStatusFidelity.DEFAULT;
			_siteName = null;
			_stageName = null;
		}

		public void clearObjectTypeDisplayName()
		{
			_objectTypeDisplayName = false;
		}

		public void clearObjectTypeXmlName()
		{
			_objectTypeXmlName = false;
		}
	
		public void clearDataMaps()
		{
			_mappedData = false;
		}

		public void clearResultTranslationStatus()
		{
			_resultTranslationStatus = false;
		}

		public void clearTranslationGroups()
		{
			_translationGroups = false;
		}

		public void clearTranslationPublishStatus()
		{
			_translationPublishStatus = false;
		}

		public void clearProjectData()
		{
			_projectData = false;
		}

		/**
		 * Turning labels off also restores the all-inclusive parameters, so a cleared construct
		 * holds the same parameters as a fresh one.
		 */
		public void clearLabels()
		{
			_labels = false;
			_labelParams = ObjectLabelRequestParameters.getAllInclusiveInstance();
		}
		
		/**
		 * Copies every field into a new construct, but the label parameters object is shared, not
		 * copied. The new construct's enclosing request is the one that owns this construct.
		 */
		public Object clone()
		{
			SystemRequestConstruct construct = new SystemRequestConstruct();
			
			construct._publishStatusMode = _publishStatusMode;
			construct._publishStatusFidelity = _publishStatusFidelity;
			construct._siteName = _siteName;
			construct._stageName = _stageName;
			construct._objectTypeDisplayName = _objectTypeDisplayName;
			construct._objectTypeXmlName = _objectTypeXmlName;
			construct._mappedData = _mappedData;
			construct._resultTranslationStatus = _resultTranslationStatus;
			construct._translationGroups = _translationGroups;
			construct._translationPublishStatus = _translationPublishStatus;
			construct._projectData = _projectData;
			construct._labels = _labels;
			construct._labelParams = _labelParams;
			return construct;
		}
		
		/**
		 * Compares every option: site and stage names go through StringUtil.equals, and label
		 * parameters are null-checked on both sides. Mode and fidelity are compared with equals
		 * directly because they are never null.
		 */
		public boolean equals(Object o)
		{
			if (this == o)
			{
				return true;
			}
			else
			{
				if (o instanceof SystemRequestConstruct)
				{
					SystemRequestConstruct src = (SystemRequestConstruct)o;
					return (
						src.publishStatus().equals(publishStatus())
						&&	src.publishStatusFidelity().equals(publishStatusFidelity())
						&&	(src.handleDataMaps() == handleDataMaps())
						&&	(src.handleObjectTypeDisplayName() == handleObjectTypeDisplayName())
						&&	(src.handleObjectTypeXmlName() == handleObjectTypeXmlName())
						&&	(src.handleResultTranslationStatus() == handleResultTranslationStatus())
						&&	(src.handleTranslationGroups() == handleTranslationGroups())
						&&	(src.handleTranslationPublishStatus() == handleTranslationPublishStatus())
						&&	com.garderen.util.StringUtil.equals(src.siteName(), siteName())
						&&	com.garderen.util.StringUtil.equals(src.stageName(), stageName())
						&&	(src.handleProjectData() == handleProjectData())
						&&	(src.handleLabels() == handleLabels())
						&&	((src.labelParams() == null && labelParams() == null) || (labelParams() != null && labelParams().equals(src.labelParams()))));
				}
				else
				{
					return false;
				}
			}
		}
	}

	/**
	 * Each request starts with its own construct holding the defaults above.
	 */
	private SystemRequestConstruct _construct =  new SystemRequestConstruct();

	/**
	 * Returns the live construct, so changes made through it alter this request.
	 */
	public SystemRequestConstruct construct()
	{
		return _construct;
	}

	/**
	 * Gives the target request its own copy of this construct, so that after copying, changes to
	 * either request's option flags do not reach the other.
	 */
	protected void cloneHelper(SystemRequest parms)
	{
		parms._construct = (SystemRequestConstruct)this._construct.clone();
	}
	
	/**
	 * Only the constructs are compared here, so subclass fields take part only if a subclass
	 * overrides this.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		else
		{
			if (o instanceof SystemRequest)
			{
				SystemRequest sr = (SystemRequest)o;
				return (sr.construct().equals(construct()));
			}
			else
			{
				return false;
			}
		}
	}
}
