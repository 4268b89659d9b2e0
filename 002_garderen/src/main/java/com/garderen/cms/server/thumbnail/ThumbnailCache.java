package com.garderen.cms.server.thumbnail;

import com.sun.media.jai.codec.FileCacheSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.javabean.CMSFileOpsInputStream;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.util.SSLConfigInfo;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ssl.socketfactory.CommonsSecureProtocolSocketFactory;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.awt.RenderingHints;
import java.awt.image.renderable.ParameterBlock;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.OpImage;
import javax.media.jai.RenderedOp;
import javax.naming.Context;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

/**
 * This class maintains a file cache of thumbnails. Two different types
 * of files are cached: <i>direct</i> and <i>indirect</i>.
 * <p> For direct files the file is read from the repository or from
 * an external url, scaled to the requested size, converted to the
 * requested format and stored in the cache.
 * <p> For indirect files, a text cache file is created containing a
 * direct guid. When responding for an indirect file thumbnail, the
 * text cache file is read to identify the direct guid associated with
 * the indirect file, from which the thumbnail path is built.
 * 
 * @see FileCache
 * @see SSLConfigInfo
 * @see WrappedFile
 */
public class ThumbnailCache extends FileCache {

	/**
	 * The context logger.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger
			(ThumbnailCache.class);
	
	/**
	 * the https protocal, used to determine whether SSL comms is necessary
	 */
	private static final String HTTPS = "https";
	/**
	 * Port used when https is registered in setSSLConfig.
	 */
	private static final int DEFAULT_SSL_PORT = 443;
	
	/**
	 * manages cached files
	 */
	private static ThumbnailCache cache = null;
	/**
	 * The static instance is set by init. Until init has run, the static invalidate methods fail
	 * with NullPointerException.
	 */
	private static void setCache(ThumbnailCache cache) { ThumbnailCache.cache = cache; }
	private static ThumbnailCache getCache() { return cache; }

	/**
	 * Contains the SSL configuration information needed to comms across
	 * an SSL link.
	 */
	private static SSLConfigInfo sslConfig;

	public void init() throws Throwable
	{
		super.init();
		// Registered only after super.init succeeds. If super.init throws, the previous instance
		// stays in place.
		setCache(this);
	}
	
	/**
	 * Invalidate a previously cached version of the specified indirect
	 * file thumbnail.
	 */
	public static void invalidateIndirect(ObjectId id)
	{
		assertNotNull(id, "id");
		log.debug("invalidateIndirect(" + id + ")");
		// One InvalidationEntry keyed by the id alone covers every cache file for that id.
		// Indirect ids go through invalidateFile, direct ids through invalidatePath.
		FileCache.Entry entry = new InvalidationEntry(id);
		Key key = getCache().getKey(entry);
		getCache().invalidateFile(key);
	}

	/**
	 * Invalidate a previously cached version of the specified direct
	 * file thumbnail.
	 */
	public static void invalidateDirect(ObjectId id)
	{
		assertNotNull(id, "id");
		log.debug("invalidateDirect(" + id + ")");
		FileCache.Entry entry = new InvalidationEntry(id);
		Key key = getCache().getKey(entry);
		getCache().invalidatePath(key);
	}

	/**
	 * Contains common methods and data for all thumbnail cache types.
	 */
	public static abstract class Entry implements FileCache.Entry
	{
		private ThumbnailManager.Uri uri;
		
		public ThumbnailManager.Uri getUri() { return uri; }
		protected void setUri(ThumbnailManager.Uri uri) { this.uri = uri; }

		/**
		 * Direct uris get scaled image files. All other uris get link files that hold a direct
		 * guid.
		 */
		public static Entry getInstance(ThumbnailManager.Uri uri)
		{
			assertNotNull(uri, "uri");
			if(uri.isDirect())
			{
				return new ThumbnailFile(uri);
			}
			else
			{
				return new ThumbnailLink(uri);
			}
		}

		/**
		 * Builds a path (name less extension) for a cache file for
		 * the specified indirect file thumbnail (or any direct file
		 * thumbnail).
		 */
		public String getPath()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(getUri().getGuid().getId());
			return sb.toString();
		}

		/**
		 * Builds a name for a cache file for the specified thumbnail
		 * from its path, size and format.
		 */
		public String getName()
		{
			// The result is "<guid>_<size>.<format>", so each size and format of one guid gets its
			// own file.
			StringBuilder sb = new StringBuilder(getPath());
			sb.append("_").append(getUri().getSize().getUriString());
			sb.append(".").append(getUri().getFormat().getUriString());
			return sb.toString();
		}
		
		/**
		 * Generate a cache file for this thumbnail.
		 */
		public abstract File generate(Key key);

		/**
		 * Return the relative response that thumbnail requester will
		 * use to access the thumbnail.
		 */
		public abstract String getResponse(FileCache cache, Key key, File entry);

		/**
		 * Returns a custom filter that matches all cache files for a
		 * specified ThumbnailFile. These files should be deleted when
		 * an object is updated.
		 */
		public FilenameFilter getPathFilter()
		{
			return new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					// A prefix match on the guid, so files of every size and format for this guid
					// are matched.
					return name.startsWith(ThumbnailCache.Entry.this.getPath());
				}
			};
		}

		/**
		 * Whether the thumbnail is dynamic is decided by its uri.
		 * 
		 * @see FileCache.Entry#isDynamic(File)
		 */
		public boolean isDynamic(File file)
		{
			return getUri().isDynamic();
		}
		
		/**
		 * Gets the (temporary) cache file for this thumbnail, creating
		 * its parent directories if needed.
		 */
		protected File getTempFile(Key key)
		{
			// The thumbnail is written to "<key path>.temp". Missing parent directories are
			// created, and if mkdirs fails fileSystemException is called.
			String tempFilePath = key.getAbsolutePath() + ".temp";
			File tempFile = new File(tempFilePath);
			if(tempFile.getParentFile().exists());
			else if(tempFile.getParentFile().mkdirs());
			else
			{
				fileSystemException(tempFile.getAbsolutePath() + ".mkdirs()");
			}
			return tempFile;
		}
	} // ThumbnailCache.Entry
	
	/**
	 * This class creates cache entries for direct files, whose images
	 * are read from the repository or from an external url.
	 */
	public static class ThumbnailFile extends Entry
	{
		public ThumbnailFile(ThumbnailManager.Uri uri)
		{
			setUri(uri);
		}

		/**
		 * Scales the file to the requested size and stores it in the
		 * cache.
		 * 
		 * @throws CMSRuntimeException
		 * if the cache file can't be created.
		 */
		public File generate(Key key)
		{
			InputStream inputStream = null;
			try
			{
				File outputFile = getTempFile(key);
				if(log.isDebugEnabled()) log.debug("generate file " +
						outputFile.getAbsolutePath()
					);

				ObjectId oid = new ObjectId(getUri().getGuid().getId());
				// Static file ids are read from the repository. Any other id is fetched from its
				// external url.
				if(oid.isStaticFileId())
				{
					inputStream = new CMSFileOpsInputStream(oid);
				}
				else
				{
					String externalUrl = getExternalUrl(oid);
					if(log.isDebugEnabled()) log.debug("using external url=" + externalUrl);
					// SSL is only configured for https urls, and before the request is made.
					if(externalUrl != null && externalUrl.startsWith(HTTPS))
					{
						setSSLConfig();
				    }
					GetMethod httpGet = null;
					try
					{
						httpGet =
							new GetMethod(externalUrl);
						if(log.isDebugEnabled()) log.debug("executeMethod...");
						HttpClientHelper.getHttpClient().executeMethod(httpGet);
						int status = httpGet.getStatusCode();
						if(log.isDebugEnabled()) log.debug("httpGet.getStatusCode()=" + status);
						if(status < 200 || status >= 300)
						{
							throw new IOException("HTTP status " + status + " for " + externalUrl);
						}
						InputStream response = httpGet.getResponseBodyAsStream();
						// The body is copied because the finally block releases the connection,
						// after which the response stream can no longer be read. A status outside
						// 2xx is rejected above.
						inputStream = HttpClientHelper.cloneInputStream(
								response,
								httpGet.getResponseCharSet()
							);
					}
					finally
					{
						// httpGet is null if the GetMethod constructor threw. The resulting
						// exception is swallowed here.
						try { httpGet.releaseConnection(); } catch(Exception ignore) {}
					}
				}				

				ThumbnailFormat format = getUri().getFormat();
				ThumbnailSize size = getUri().getSize();
				// The same bound is used for width and height, so the image is fitted into a
				// square of size.getSize().
				scale(inputStream, outputFile, format.getUriString(), size.getSize(), size.getSize());
				
				return outputFile;
			}
			catch(Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				// inputStream is still null if an earlier step failed. Errors on close are
				// ignored.
				try { inputStream.close(); } catch(Exception ignore) {}
			}
		} // generate()

		/**
		 * Scales an image (as necessary) to the specified dimensions
		 * and converts to the specified format. If both
		 * <code>width</code> and <code>height</code> are at least as
		 * large as the image then don't do any scaling -- just
		 * convert to the specified format.
		 */
		private void scale(InputStream istr, File outFile,
			String format, int width, int height)
		{
			SeekableStream jaiInputStream = null;
			FileImageOutputStream outputStream = null;
			RenderedOp image = null;
			RenderedOp resizedImage = null;

			try
			{
				// JAI's stream operation needs a seekable source, and FileCacheSeekableStream
				// buffers the plain input so it can seek.
				jaiInputStream = new FileCacheSeekableStream(istr);
				image = JAI.create("stream", jaiInputStream);
				if (image == null)
				{
				    MsgObject msg = ThumbnailMsg.getMsgObject(
				    		"14"
				    	);
				    throw CMSRuntimeException.getOne
				    	(
				    			CMSErrorCode.IO_ERROR,
				    			this,
				    			msg
				    	);
				}
				
			    ((OpImage)image.getRendering()).setTileCache(null);
				    
				// Scale image to meet any width/height constraints
				double wScale = (double) width / image.getWidth();
				double hScale = (double) height / image.getHeight();
				// Taking the smaller ratio keeps the aspect ratio. For example, 800x400 into 100
				// gives wScale 0.125 and hScale 0.25, so the scale is 0.125 and the result is
				// 100x50.
				double scale = Math.min(wScale, hScale);
				
				// Images are never enlarged. Images already within the bound are only converted to
				// the requested format.
				if(scale >= 1)
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("Scale >= 1.0--image resizing unnecessary: " + scale);
				    }
				    scale = 1.0;
				}
				
				// A non-positive scale, for example from a size of 0, falls back to the original
				// size.
				if(scale <= 0.0)
				{
				    if (log.isDebugEnabled())
				    {
				        log.debug("Scale <= 0 -- non-positive scaling invalid: " + scale);
				    }
				    
				    scale = 1.0;
				}
				
				if (log.isDebugEnabled())
				{
				    log.debug("Resizing image using scaling factor: " + scale);
				}
				
		        ParameterBlock pb = new ParameterBlock();
		        pb.addSource(image);
		        pb.add(scale);
		        pb.add(scale);
		        pb.add(0.0f);
		        pb.add(0.0f);
		        pb.add(new InterpolationNearest());
		        RenderingHints qualityHints =
		            new RenderingHints(
		                RenderingHints.KEY_RENDERING,
		                RenderingHints.VALUE_RENDER_QUALITY);
		        
		        resizedImage = JAI.create("SubsampleAverage", pb, qualityHints);		        

				// The writer is chosen by using the format's uri string as a file suffix. If no
				// writer matches, message 8 is thrown.
				Iterator iter = ImageIO.getImageWritersBySuffix(format);
				if(!iter.hasNext())
				{
				    MsgObject msg = ThumbnailMsg.getMsgObject(
				            "8",
				            format
				        );
				    throw CMSRuntimeException.getOne
				        (
				                CMSErrorCode.IO_ERROR,
				                this,
				                msg
				        );	    
				}
				
				ImageWriter writer = (ImageWriter)iter.next();
				try
				{
				outputStream = new FileImageOutputStream(outFile);
				writer.setOutput(outputStream);
				IIOImage imageIO = new IIOImage(
				            resizedImage.getAsBufferedImage(),
				            null,
				            null);
				writer.write(null, imageIO, null);
				outputStream.flush();
				// Closed here so the file is complete before generate returns it. The second close
				// in finally fails silently.
				outputStream.close();
				}
				finally
				{
					writer.dispose();
				}
 			}
			catch(Exception ioe)
			{
				MsgObject msg = ThumbnailMsg.getMsgObject(
			    		"14"
			    	);
			    throw CMSRuntimeException.getOne
			    	(
			    			CMSErrorCode.IO_ERROR,
			    			this,
			    			msg,
			    			ioe
			    	);
			}
			finally
			{
				// Each release runs on its own. References left null by an earlier failure throw
				// errors that are ignored.
				try { jaiInputStream.close(); } catch(Exception ignore) {}
				try { outputStream.close(); } catch(Exception ignore) {}
				try { resizedImage.dispose(); } catch(Exception ignore) {}
				try { image.dispose(); } catch(Exception ignore) {}
			}
		} // scale()

		/**
		 * Return the relative response that thumbnail requester will
		 * use to access the thumbnail file.
		 */
		public String getResponse(FileCache cache, Key key, File entry)
		{
			// Backslashes become slashes and a leading slash is added. For example, "a\b" becomes
			// "/a/b".
			String cachePath = cache.getRelativePath(key);
			String cacheUri = StringUtil.replace(cachePath, "\\", "/");
			if(cacheUri.startsWith("/"));
			else
			{
				cacheUri = "/" + cacheUri;
			}
			return cacheUri;
		}
	} // ThumbnailFile
	
	public static class ThumbnailLink extends Entry
	{
		public ThumbnailLink(ThumbnailManager.Uri uri)
		{
			setUri(uri);
		}
		
		/**
		 * Return the name of the cache file for this indirect file
		 * thumbnail.
		 */
		public String getName()
		{
			// Named by the guid only, without size and format, so one link file serves every size
			// and format of an indirect id.
			return getPath();
		}

		/**
		 * Creates a temporary cache file for the specified indirect file thumbnail.
		 */
		public File generate(Key key)
		{
			Writer writer = null;
			try
			{
				File outputFile = getTempFile(key);
				if(log.isDebugEnabled()) log.debug("generate link " +
						outputFile.getAbsolutePath()
					);
				ObjectId indirectId = new ObjectId(getUri().getGuid().getId());
				ObjectId directId = getDirectId(indirectId);
				writer = new FileWriter(outputFile);
				// The file holds only the direct id, and getResponse reads it back as the first
				// line.
				writer.write(directId.getId());
				log.debug("write \"" + directId.getId() + "\"");
				writer.flush();
				return outputFile;
			}
			catch(Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				try { writer.close(); } catch(Exception ignore) {}
			}
		}

		/**
		 * Read the associated direct guid for this indirect file
		 * thumbnail and return the path of its thumbnail.
		 */
		public String getResponse(FileCache cache, Key key, File entry)
		{
			assertNotNull(entry, "entry");
			Reader reader = null;
			try
			{
				reader = new FileReader(entry);
				BufferedReader br = new BufferedReader(reader);
				// An empty link file gives null here, so the StringBuilder constructor throws.
				// That exception is rethrown as a CMSRuntimeException.
				String thumbnailGuid = br.readLine();
				log.debug("read \"" + thumbnailGuid + "\"");
				// The response is "<direct guid>/<size>.<format>", which is built differently from
				// the cache-path response of a direct file.
				StringBuilder sb = new StringBuilder(thumbnailGuid);
				sb.append("/").append(getUri().getSize().getUriString()).
					append(".").append(getUri().getFormat().getUriString());
				return sb.toString();
			}
			catch(Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				try { reader.close(); } catch(Exception ignore) {}
			}
		}
	} // ThumbnailLink

	/**
	 * This class is used to find (and delete) all of the cache files for an indirect
	 * file. It does not actually represent a cache file; it represents all of the cache
	 * files for an indirect file.
	 */
	public static class InvalidationEntry implements FileCache.Entry
	{
		private ObjectId id;

		public ObjectId getId() { return id; }
		public void setId(ObjectId id) { this.id = id; }

		public InvalidationEntry(ObjectId id)
		{
			assertNotNull(id, "id");
			setId(id);
		}
		
		/**
		 * The cache entry name is identical to the path. Not a file.
		 */
		public String getName()
		{
			return getId().getId();
		}
		
		/**
		 * This is always a dynamic cache entry.
		 */
		public boolean isDynamic(File file)
		{
			return true;
		}


		public String getPath()
		{
			return getName();
		}

		public FilenameFilter getPathFilter()
		{
			return new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					// Prefix match on the id, so files of every size and format for the id are
					// matched, including a link file named by the id alone.
					return name.startsWith(InvalidationEntry.this.getPath());
				}
			};
		}
	} // InvalidationEntry

	/**
	 * Returns the external url for the specified external file.
	 */
	private static String getExternalUrl(ObjectId id)
	{
		WrappedFile wf = getWrappedFile(id);
		
		if (wf.getExternalUrl() != null)
		{			
			return wf.getExternalUrl();
		}
		
		// If we didn't return at this point, we'll be throwing an
		// exception below...
		//
		MsgObject msg = ThumbnailMsg.getMsgObject(
				"15",
				wf.toString()
		);

		throw CMSRuntimeException.getOne
			(
					CMSErrorCode.INVALID_PARAMETER,
					ThumbnailCache.class,
					msg
			);
	}
	
	/**
	 * Return the direct id for the specified file object.
	 */
	private static ObjectId getDirectId(ObjectId id)
	{
		WrappedFile wf = getWrappedFile(id);
		// The checks run in this order: a static source id, then a placement path lookup, then a
		// record id that has an external url. Anything else throws message 15.
		if(ObjectId.isStaticFileId(wf.getSourceId()))
		{
			return new ObjectId(wf.getSourceId());
		}
		else if(wf.getPlacementPath() != null)
		{
			return findByPlacementPath(wf.getPlacementPath());
		}
		else if(ObjectId.isRecordId(wf.getSourceId()) &&
				wf.getExternalUrl() != null)
		{
				return new ObjectId(wf.getSourceId());
		}
		else
		{
			MsgObject msg = ThumbnailMsg.getMsgObject(
				"15",
				wf.toString()
			);

			throw CMSRuntimeException.getOne
				(
					CMSErrorCode.INVALID_PARAMETER,
					ThumbnailCache.class,
					msg
				);
		}
	}
	
	/**
	 * Gets the wrapped file and validates its object id.
	 * 
	 * @return wrapped file.
	 */
	private static WrappedFile getWrappedFile(ObjectId id)
	{
		assertNotNull(id, "id");
		try
		{
			return FileWrapperManager.getInstance().getThumbnail(id.getId());
		}
		catch(VgnException e)
		{
			throw CMSRuntimeException.getOne(ThumbnailCache.class, e);				
		}
	}
	  
	/**
	 * Looks up the id of the repository file with the specified
	 * placement path.
	 */
	private static ObjectId findByPlacementPath(String ppath)
	{
		assertNotNull(ppath, "ppath");
		Environ env = null;
		try
		{
			env = Environ.getASInstance();
			return FileItemDao.findByPlacementPath(env, ppath);
		}
		catch (Exception e)
		{
			throw CMSRuntimeException.getOne(ThumbnailCache.class, e);				
		}
		finally
		{
			// env is null if getASInstance threw. The connection is otherwise always closed, even
			// when the lookup fails.
			try { env.closeConnection(); } catch(Exception ignore) {}			
		}
	} // findByPlacementPath()

    private static SSLConfigInfo getSslConfig() throws Exception
    {
    	// Built on first use and cached in a static field. If construction throws, the field stays
    	// null and the next call tries again. The check is unsynchronized, so concurrent first
    	// calls may each build an instance, and the last assignment is kept.
    	if(sslConfig == null)
    	{
          Context initialContext = null;
          String aJSSEConfigId = 
              CSComponent.COMPONENT_NODE + 
              "/" + "jsse" + 
              "/";
          if (log.isDebugEnabled()) {
              log.debug("Retrieving VCM trust store configuration from " +
            		  aJSSEConfigId);
          }
          IConfigSpaceCS mCfgSpace = null;
          try {
              initialContext = ConfigUtil.getASInitialContext();
              mCfgSpace = (IConfigSpaceCSRemote)initialContext.lookup
                  (IConfigSpaceCSRemote.JNDI);
              JSSEComponent jsseComponent = 
                  new JSSEComponent(aJSSEConfigId, mCfgSpace);
              sslConfig = new SSLConfigInfo(jsseComponent);
          } finally {
              // mCfgSpace is null if the context or the lookup failed. Errors from remove are
              // ignored.
              try { mCfgSpace.remove(); } catch(Exception ignore) {}
          }
    	}
        return sslConfig;
    }
    
    /**
     * Easy setup of SSL objects and destination ports
     */
    private static void setSSLConfig()
    {
    	try
    	{
    		ProtocolSocketFactory factory =
    			new CommonsSecureProtocolSocketFactory(getSslConfig());
    		// Registers https globally for commons-httpclient. Each call replaces the previous
    		// registration with a new factory.
    		Protocol.registerProtocol
	    		(
	    			HTTPS,
	    			new Protocol(HTTPS, factory, DEFAULT_SSL_PORT)
	    		);
        }
        catch(Exception e)
        {
        	// A failure is only logged. The request then goes ahead with whatever https
        	// registration already exists.
        	log.error("Exception configuring SSL", e);
        }            
    }
} // ThumbnailCache
