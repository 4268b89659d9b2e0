package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.IThumbnailWrapper;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.ejb.IProjectOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import javax.ejb.EJB;

/**
 * Abstract base class for all classes supporting Project persistence. Provides methods to manipulate <code>ProjectData</code> objects.
 */
public abstract class ProjectBase implements Serializable, IPersistable, IThumbnailWrapper
{
  public static final String ALL_CONTENT_INSTANCES = "VGN_ALL_CONTENT_INSTANCES";
  public static final String ALL_PROJECTS          = "VGN_ALL_PROJECTS";
  protected ProjectData     mProjData;

	/**
	 * Construct an object of this class with no data.
	 */
	public ProjectBase()
	{
		// The no-argument form starts with an empty ProjectData, so getProjectData and toString
		// have data to work on before anything is committed.
		mProjData = new ProjectData(); 
	}

	/**
	 * Construct a object of this class with the identified <code>ProjectData</code> object.
	 * @param projData  The <code>ProjectData</code> instance that is used to build this object.
	 */
	public ProjectBase(ProjectData projData)
	{
		// The given object is stored as is, not copied. A null argument is kept, and toString then
		// fails with a NullPointerException.
		mProjData = projData; 
	}

  /**
   * Get the <code>ProjectData</code> instance associated with this object.
   * @return the <code>ProjectData</code> instance associated with this object.
   */
  public ProjectData getProjectData()
  {
    return mProjData;
  }
  
  /**
   * Set the <code>ProjectData</code> instance associated with this object.
   * @param projData The <code>ProjectData</code> instance associated with this object.
   */
  public void setProjectData(ProjectData projData)
  {
    mProjData = projData;
  }

	/**
   * Get a String representation of the data held by this object.
   * @return a String represenatation of the data held by this object
	 * @see com.garderen.as.client.common.ProjectData#toString() ProjectData.toString()
	 */
  public String toString()
	{
		return( getProjectData().toString() );
	}
 

  /**
   * Persist this object with the AS. Route the method through the logic object and update "this" object.
   * @see com.garderen.as.client.javabean.ProjectBase#commitObject() ProjectBase.commitObject()
   */
  public void commit() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The held data is replaced by whatever commitObject returns. The version in this class
    // returns null, so commit only keeps usable data when commitObject is overridden.
    ProjectData projData = commitObject();
    setProjectData( projData );
  }

  /**
   * Persist this object with the AS. Route the method through the logic object.
   */
  public void commit( InheritanceLevelType inheritType ) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Same replacement as commit(), with the inheritance level passed through to commitObject.
    ProjectData projData = commitObject( inheritType );
    setProjectData( projData );
  }

  /**
   * Persist this object with the AS. Route the method through the logic object and return the updated <code>ProjectData</code> object. 
   * @return the updated <code>ProjectData</code> object 
   */
  public ProjectData commitObject() 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Persists nothing and returns null.
    return( null );
  }

  /**
   * Persist this object with the AS. Route the method through the logic object and return the updated <code>ProjectData</code> object. 
   * @return the updated <code>ProjectData</code> object 
   */
  public ProjectData commitObject( InheritanceLevelType inheritType ) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return( null );
  }

  /**
   * Remove this object with the AS. Route the method through the logic object. 
   */
  public void remove()  
    throws ApplicationException, AuthorizationException, ValidationException
  {
		// remove only delegates, so overriding delete changes the behaviour of both methods.
		delete();
  }

  /**
   * Delete this object from the AS. Route the method through the logic object.
   */
  public void delete()  
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  /***
	 * Provides symmetrical stream-based export functionality to complement <code>callMethod</code> methods.
   * @param writer The <code>Writer</code> to place the the export data onto
   * @param exportControl The <code>IExportXMLControl</code> which specifies is export options.
		* @exception com.garderen.as.client.exception.ApplicationException to indicate a system failure.
		* @exception com.garderen.as.client.exception.AuthorizationException to indicate that invocation of the requested method on the target object is not permitted by the caller.
		* @exception com.garderen.as.client.exception.ValidationException to indicate that the requested method is invalid on the target object.
	 */
  public void exportXML( Writer writer, IExportXMLControl exportControl ) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The whole export is built into a StreamOps before anything is written. The
    // exportXML(IExportXMLControl) in this class returns null, so this path needs an override that
    // returns a stream.
    StreamOps streamOps = exportXML( exportControl );
    streamOps.downloadWriter( writer );
  }
  
  /***
	 * Provides symmetrical stream-based export functionality to complement <code>callMethod</code> methods.
   * @param exportControl The <code>IExportXMLControl</code> which specifies is export options.
   * @return The StreamOps that contain the result of this operation.
	 */
  protected StreamOps exportXML( IExportXMLControl exportControl ) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return( null );
  }

  /**
   * Provides symmetrical stream-based import functionality to complement <code>export</code> methods.  This class method is static.
   * @param reader The reader containing the data to be imported.
   * @param importControl The <code>IImportXMLControl</code> which specifies is import options.
   * @return The Project instance representing the Project just imported
	 * @exception com.garderen.as.client.exception.ApplicationException to indicate a system failure.
	 * @exception com.garderen.as.client.exception.AuthorizationException to indicate that invocation of the requested method on the target object is not permitted by the caller.
	 * @exception com.garderen.as.client.exception.ValidationException to indicate that the requested method is invalid on the target object.
   */
  public static Project importXML( Reader reader, IImportXMLControl importControl ) 
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // create an input stream to hold the incoming bytes
    StreamOps streamOps = new StreamOps();
    // The reader is drained completely into the stream before the server call, so the entire
    // import is held in memory at once.
    streamOps.uploadReader( reader );
    
    // import the data
    return( getLocalOps().importXML( streamOps, importControl ) );
  }

  /**
   * A new helper is created on every call. A lookup failure is rethrown with message "10" and
   * attributed to Project.class.
   */
  protected static IProjectOps getLocalOps() throws ApplicationException 
  {
    try
    {
      return( (IProjectOps) new ProjectOpsBeanHelper().getBean() );
    }
    catch( ApplicationException e ){
      MsgObject mo = ClientJavaBeanMsg.getMsgObject( "10" );
      throw (ApplicationException) ( ApplicationException.getOne( Project.class, mo, e ) );
    }
  }

  private static class ProjectOpsBeanHelper {
    @EJB
    private IProjectOpsLocal _opsLocal;
    
    public IProjectOps getBean() throws ApplicationException {
      // The injected local interface is preferred. Otherwise OpsFactory creates the ops object.
      if( _opsLocal != null ) return _opsLocal;
      return (IProjectOps) OpsFactory.create(IProjectOps.class);
    }
    
  }


  /**
   * Accesses the thumbnail associated with the object that is wrapped by this object.
   * Thumbnail specifications are generated at the time the thumbnail is created.
   * If no thumbnail has been created, this method returns <code>null</code>.
   * @return The thumbnail associated with the wrapped object.
   * @see FileWrapperManager#getThumbnail(IThumbnailWrapper) FileWrapperManager.getThumbnail(IThumbnailWrapper)
   * @see WrappedFile
   */
  public WrappedFile getWrappedThumbnail() throws ValidationException, ApplicationException, AuthorizationException {
    return FileWrapperManager.getInstance().getThumbnail(this);
  }
  
  
  /**
   * Returns a URI which may be used as source for a client request for 
   * a thumbnail delivery. 
   * The return is <code>null</code> if no thumbnail is available in the given format.
   */
  public ThumbnailManager.Uri getThumbnailUri(ThumbnailSize size, ThumbnailFormat format) 
    throws AuthorizationException, ValidationException, ApplicationException {
    
    // The GUID is looked up once per instance and then cached. Later calls reuse it even after
    // setProjectData replaces the data.
    if (thumbnailGuid == null) {
      thumbnailGuid = new GUID(getWrappedThumbnail().getSourceId());
    }
    
    // Size and format only select the URI. The source GUID is the same for every combination.
    return ThumbnailManager.Uri.get(thumbnailGuid, size, format);
  }
  private GUID thumbnailGuid = null;


}
