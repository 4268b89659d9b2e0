package com.garderen.wmm.util;

/**
 * These values are the attribute names passed to getAttributeValue. Changing a value changes which
 * attribute is read.
 */
public interface IWMMContent {
	
  public static final String ATTR_MEDIA_MIME_TYPE    	= "MIMETYPE";
  public static final String ATTR_MEDIA_TYPE    	     = "MEDIATYPE";         // key to media type id
  public static final String ATTR_MEDIA_CLASS_TYPE     = "MEDIACLASSTYPE";		// key to media class type id
  public static final String ATTR_MEDIA_MODIFIEDON     = "MODIFIEDON";		// The date when the media was last modified in the store
  /**
   * Example value: "approved:fixed:1.3" is approved media in fixed mode at version 1.3.
   */
  public static final String ATTR_MEDIA_STATUS         = "STATUSID";		    // The status of the media in the format of <statusname>:<fixed|follow>:<major>.<minor>
                                                                             /**
                                                                              * The status name have one of the the values: checkedinnewdraft/checkedinrevdraft/approved/pendingapproved
                                                                              * /endorsed/pendingendorsed/posted/pendingposted/archived/undefined.
                                                                              * The fixed followed by status name indicates 'fixed mode' and follow indicates the follow mode.
                                                                              * The major and minor versions show the current version of media.
                                                                              */                                                       
  public static final String ATTR_MEDIA_TITLE          = "TITLE";		        // The title of the media
  public static final String ATTR_MEDIA_DESCRIPTION    = "DESCRIPTION";		// The description of the media
  public static final String ATTR_MEDIA_THUMBNAILPATH  = "THUMBNAILPATH";		// The location of thumbnail in the store
  public static final String ATTR_MEDIA_SOURCEPATH     = "SOURCEPATH";		    // The location of the media in the store
  public static final String ATTR_MEDIA_SOURCEURL      = "SOURCEURL";	        // The URL of the media at the source 
  public static final String ATTR_MEDIA_CDNURL         = "CDNURL";		        // The CDN URL of the media
  public static final String ATTR_MEDIA_RATING         = "RATING";		        // The MPAA rating for this video
  public static final String ATTR_MEDIA_COPYRIGHT      = "COPYRIGHT";	        // The person or organization holding the media's copyright status
  public static final String ATTR_MEDIA_OWNERSOURCE    = "OWNERSOURCE";	        // The name of social media source, such as Flickr or YouTube.
  public static final String ATTR_MEDIA_EXTERNALID     = "EXTERNALID";	        // The ID of the media in the external social media store
  public static final String ATTR_MEDIA_FILESIZE       = "FILESIZE";	        // The size of the media in bytes
  /**
   * Width and height are read as objects and sent to the video service as their toString form.
   */
  public static final String ATTR_MEDIA_WIDTH          = "WIDTH";		        // The width of the media in pixels
  public static final String ATTR_MEDIA_HEIGHT         = "HEIGHT";	        // The height of the media in pixels
  public static final String ATTR_MEDIA_BITDEPTH       = "BITDEPTH";	        // The bitdepth of the media
  public static final String ATTR_MEDIA_FILEMETADATA   = "FILEMETADATA";		// The metadata for the media
  public static final String ATTR_MEDIA_CAPTION        = "CAPTION";		    // The textual caption of a media
  public static final String ATTR_MEDIA_ALTTEXT        = "ALTTEXT";		    // Alternative text that is used to convey a media's text equivalent in situations where it is absent
  public static final String ATTR_MEDIA_LOCALE         = "OT_WEM_VA_LOCALE";	// Media locale
  public static final String ATTR_MEDIA_PUBLISHER      = "PUBLISHER";		    // The publisher of the media
  public static final String ATTR_MEDIA_CREATEDBY      = "CREATEDBY";		    // The user who created the media
  public static final String ATTR_MEDIA_CREATEDON      = "CREATEDON";	        // The date when the media was created
  public static final String ATTR_MEDIA_MODIFIEDBY     = "MODIFIEDBY";	        // Media last modified by
  public static final String ATTR_MEDIA_DURATION       = "DURATION";	        // The duration of the media in seconds (if audio or video file)
  public static final String ATTR_MEDIA_BITRATE        = "BITRATE";		    // The bitrate of the media
  public static final String ATTR_MEDIA_ENCODING       = "ENCODING";		    // The encoding format of media
  public static final String ATTR_MEDIA_CONFIG         = "CONFIG";	        // The configuration information of the video
  public static final String ATTR_MEDIA_MEDIAID        = "MEDIAID";		    // Media ID from the media source application
  public static final String ATTR_MEDIA_VCMDATA        = "VCMDATA";		    // The VCM ID from the media source application
  /**
   * AdvancedVideoUtil compares this with "ready". Any other value, or null, makes
   * getAssetEmbedCode return "".
   */
  public static final String ATTR_SYSTEM_STATUS		   = "SYSTEMSTATUS";		    // The remote transcoding status
  /**
   * This is sent to the video service as the "dockey" parameter. When it is empty, the video
   * lookup returns null and deletion skips the remote call.
   */
  public static final String ATTR_REMOTE_ID		   = "REMOTEID";		    // The id associated with WMM asset
  public static final String ATTR_IMPLEMENTATION_TYPE  = "IMPLEMENTATIONTYPE"; // Type of implementation
  public static final String ATTR_MEDIA_VIDEODURATION       = "VIDEODURATION";	    // Duration of video
  public static final String ATTR_MEDIA_TAGS       		= "TAGS";	        // List of tags for this video

  // Media 'Format' relation
  public static final String MEDIA_RELATION_FORMAT     = "VCMCM-DSX-MEDIA-FORMAT";
  /**
   * Every attribute of the format relation carries the "FORMAT-" prefix. Keep new ones consistent
   * with MEDIA_RELATION_FORMAT.
   */
  public static final String ATTR_MEDIA_FORMAT_MEDIAID       = "FORMAT-MEDIAID";
  public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATID = "FORMAT-MEDIAFORMATID";
  public static final String ATTR_MEDIA_FORMAT_SOURCEPATH    = "FORMAT-SOURCEPATH";
  public static final String ATTR_MEDIA_FORMAT_SOURCEURL     = "FORMAT-SOURCEURL";
  public static final String ATTR_MEDIA_FORMAT_CDNURL        = "FORMAT-CDNURL";
  public static final String ATTR_MEDIA_FORMAT_WIDTH         = "FORMAT-WIDTH";
  public static final String ATTR_MEDIA_FORMAT_HEIGHT        = "FORMAT-HEIGHT";
  public static final String ATTR_MEDIA_FORMAT_BITDEPTH      = "FORMAT-BITDEPTH";
  public static final String ATTR_MEDIA_FORMAT_FILESIZE      = "FORMAT-FILESIZE";
  public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATTYPE = "FORMAT-MEDIAFORMATTYPE";
  public static final String ATTR_MEDIA_FORMAT_DEVICECLASSTYPE = "FORMAT-DEVICECLASSTYPE";
  public static final String ATTR_MEDIA_FORMAT_DURATION      = "FORMAT-DURATION";
  public static final String ATTR_MEDIA_FORMAT_BITRATE       = "FORMAT-BITRATE";
  public static final String ATTR_MEDIA_FORMAT_ENCODING      = "FORMAT-ENCODING";
  public static final String ATTR_MEDIA_FORMAT_SYSTEMSTATUS  = "FORMAT-SYSTEMSTATUS";
  
  // Media 'Attribute' relation
  public static final String MEDIA_RELATION_ATTRIBUTES               = "VCMCM-DSX-MEDIA-ATTRIBUTES";
  /**
   * Attributes of the attribute relation carry the "ATTRIBUTES-" prefix and belong to
   * MEDIA_RELATION_ATTRIBUTES.
   */
  public static final String ATTR_MEDIA_ATTRIBUTES_MEDIAID           = "ATTRIBUTES-MEDIAID";
  public static final String ATTR_MEDIA_ATTRIBUTES_ATTRIBUTEID       = "ATTRIBUTES-ATTRIBUTEID";
  public static final String ATTR_MEDIA_ATTRIBUTES_ATTRNAME          = "ATTRIBUTES-ATTRNAME";
  public static final String ATTR_MEDIA_ATTRIBUTES_ATTRVALUE         = "ATTRIBUTES-ATTRVALUE";
  public static final String ATTR_MEDIA_ATTRIBUTES_ATTRKEY 	         = "ATTRIBUTES-ATTRKEY";
}
