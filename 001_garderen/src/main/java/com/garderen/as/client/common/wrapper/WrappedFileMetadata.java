/*
 * Describes a wrapped file's MIME type, image metadata and pixel size, computing each lazily and
 * caching it in a field. getMimetype falls back to a registry lookup on the file's source.
 * getMetadata finds the stored static file by placement path, reads its contents with Sanselan,
 * and fills metadata, MIME type, width and height together. Width and height are set only by
 * getMetadata, so they read as empty strings until it has run, and calling getMetadata after
 * getMimetype replaces the cached type with the one Sanselan reports.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;

import org.apache.sanselan.ImageInfo;
import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;

public class WrappedFileMetadata
{
    private static final ContextLogger log = LoggingManager.getContextLogger(WrappedFileMetadata.class);

    private String                     mimetype     = null;
    private String                     metadata     = null;
    private String                     width        = null;
    private String                     height       = null;
    private WrappedFile                wf           = null;

    /**
     * @param wf wrapped file to describe
     */
    public WrappedFileMetadata(WrappedFile wf)
    {
        this.wf = wf;
    }

    /**
     * @return mimetype _MIME/type_
     */
    public String getMimetype()
    {
        // Looked up from the source on first call; a null result is not cached, so the registry is
        // asked again next time.
        if (mimetype == null)
            setMimetype(MimetypeRegistry.getInstance().getContentType(wf.getSource()));

        return mimetype;
    }

    private void setMimetype(String mimetype)
    {
        this.mimetype = mimetype;
    }

    /**
     * @return metadata string from the image info, or an empty string
     */
    public String getMetadata() throws ValidationException, ApplicationException
    {
        // Runs once, since metadata is non-null afterwards even when it is an empty string, so a
        // failed read is not retried. A file without a placement path, or with no matching static
        // file, yields "".
        if (metadata == null && wf.getPlacementPath() != null)
        {
            StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(wf.getPlacementPath(), RequestParameters.getImmutableInstanceTopRelationOnly());
            if (sf != null)
            {
                InputStream inputStream = null;
                try
                {
                    log.debug("getMetadata() id=" + sf.getContentManagementId());
                    
                    inputStream = sf.getFileContents();
                    
                    ImageInfo imageInfo = Sanselan.getImageInfo(inputStream, null);
                    
                    // When Sanselan returns null, nothing is set here and the empty string is
                    // assigned below.
                    if (imageInfo != null)
                    {
                        setMetadata(imageInfo.toString());
                        setMimetype(imageInfo.getMimeType());
                        // A non-positive dimension is stored as "": width 0 gives "" while 640
                        // gives "640".
                        setWidth(imageInfo.getWidth() > 0 ? new Integer(imageInfo.getWidth()).toString() : "");
                        setHeight(imageInfo.getHeight() > 0 ? new Integer(imageInfo.getHeight()).toString() : "");
                    }
                }
                catch (ImageReadException ire)
                {
                    setMetadata("");
                }
                catch (IOException ioe)
                {
                    setMetadata("");
                }
                finally
                {
                    // Errors while closing are ignored, since the catch takes any Exception.
                    try
                    {
                        inputStream.close();
                    }
                    catch (Exception ignore)
                    {};
                }
            }
        }
        
        if (metadata == null)
        {
            setMetadata("");
        }

        return metadata;
    }

    private void setMetadata(String metadata)
    {
        this.metadata = metadata;
    }

    /**
     * @return width
     */
    public String getWidth()
    {
        // Never returns null: a width that was never set reads as "".
        return (width == null) ? "" : width;
    }

    private void setWidth(String width)
    {
        this.width = width;
    }

    /**
     * @return height
     */
    public String getHeight()
    {
        return (height == null) ? "" : height;
    }

    private void setHeight(String height)
    {
        this.height = height;
    }

}
