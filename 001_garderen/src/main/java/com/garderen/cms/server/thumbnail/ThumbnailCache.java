/*
 * Keeps a disk cache of image thumbnails, built on FileCache, with two kinds of entry: a scaled
 * image file, or a one-line link file that names the direct id to use. Entry.getInstance picks
 * ThumbnailFile for direct URIs and ThumbnailLink otherwise. Each entry's generate writes a
 * ".temp" file beside the key path, and its getResponse turns a cached file into the string sent
 * back. ThumbnailFile reads the source from a static file, an external URL or a content provider,
 * rejects images over a size limit, and scales the rest with JAI or ImageIO. The static invalidate
 * methods and the size limit go through the shared instance that init stores.
 */
package com.garderen.cms.server.thumbnail;

import com.sun.media.jai.codec.FileCacheSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Thumbnailable;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.StaticFileBm;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.http.JSSEConfigInfo;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.UtilErrorCode;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;
import com.garderen.wmm.automations.ImageTransformationProviderImpl;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.media.jai.JAI;
import javax.media.jai.OpImage;
import javax.media.jai.RenderedOp;
import javax.naming.Context;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.sanselan.ImageInfo;
import org.apache.sanselan.Sanselan;

/**
 * File cache of static file thumbnails.
 */
public class ThumbnailCache extends FileCache
{
	private static final ContextLogger log = LoggingManager.getContextLogger(ThumbnailCache.class);

	/**
	 * Prefix tested with startsWith so that SSL setup runs only before fetching https URLs.
	 */
	private static final String HTTPS = "https";

	private static final int DEFAULT_SSL_PORT = 443;

	/**
	 * Shared instance, set on init.
	 */

	private static ThumbnailCache cache = null;
	/**
	 * Default limit, in the same units as width × height × bits per pixel in
	 * ThumbnailFile.generate; used when allowedImgSize is unset or does not parse. For example,
	 * 1000 × 1000 × 24 = 24,000,000, which is under this limit.
	 */
	public static final int PH_PW_CD = 384000000;

	/**
	 * Each init overwrites this reference, so the cache initialised last becomes the shared one.
	 */
	private static void setCache(ThumbnailCache c)
	{
		cache = c;
	}

	/**
	 * Returns null until some instance has run init; the static methods below check for that or
	 * catch it.
	 */
	private static ThumbnailCache getCache()
	{
		return cache;
	}

	/**
	 * Size limit in megabytes, as a decimal string; getAllowedSize reads it from the shared
	 * instance, and null means PH_PW_CD applies.
	 */
	private String allowedImgSize = null;
	/**
	 * Built lazily by getJSSEConfigInfo on first https fetch and then reused for the life of the
	 * class.
	 */
	private static JSSEConfigInfo jsseConfigInfo;

	public String getAllowedImgSize()
	{
		return allowedImgSize;
	}

	public void setAllowedImgSize(String allowedImgSize)
	{
		this.allowedImgSize = allowedImgSize;
	}

	/**
	 * Must run before invalidation can work, because both invalidate methods do nothing while no
	 * shared instance exists.
	 */
	public void init() throws Throwable
	{
		// superclass init - mandatory.
		super.init();

		setCache(this);

	}

	/**
	 * The InvalidationEntry has the id string as both name and path, so the key is derived from
	 * the id alone. With no shared instance the call is silently ignored, even for a null id.
	 */
	public static void invalidateIndirect(ObjectId id)
	{
		if (null != getCache())
		{
			assertNotNull(id, "id");
			log.debug("invalidateIndirect(" + id + ")");

			FileCache.Entry entry = new InvalidationEntry(id);
			FileCache.Key key = getCache().getKey(entry);
			getCache().invalidateFile(key);
		}
	}

	/**
	 * Same as invalidateIndirect except that the key goes to invalidatePath instead of
	 * invalidateFile.
	 */
	public static void invalidateDirect(ObjectId id)
	{
		if (null != getCache())
		{
			assertNotNull(id, "id");
			log.debug("invalidateDirect(" + id + ")");

			FileCache.Entry entry = new InvalidationEntry(id);
			FileCache.Key key = getCache().getKey(entry);
			getCache().invalidatePath(key);
		}
	}

	/**
	 * FileCache.Entry implementation for thumbnail static file entries in the
	 * cache.
	 */
	public static abstract class Entry implements FileCache.Entry
	{
		/**
		 * Set once by the subclass constructors through setUri and read by every naming and
		 * response method.
		 */
		private ThumbnailManager.Uri uri;

		public ThumbnailManager.Uri getUri()
		{
			return uri;
		}

		protected void setUri(ThumbnailManager.Uri uri)
		{
			this.uri = uri;
		}

		/**
		 * Direct URIs get a cached image; all others get a link file that points at a direct id.
		 */
		public static ThumbnailCache.Entry getInstance(ThumbnailManager.Uri uri)
		{
			assertNotNull(uri, "uri");
			if (uri.isDirect())
				return new ThumbnailFile(uri);
			else
				return new ThumbnailLink(uri);
		}

		/**
		 * Only the source id, shared by every size and format of one source, so getPathFilter
		 * matches all of its variants.
		 */
		public String getPath()
		{
			StringBuilder sb = new StringBuilder();
			sb.append(getUri().getId());
			return sb.toString();
		}

		/**
		 * Appends size and format to the path; an id "abc" with size string S and format string
		 * png gives "abc_S.png".
		 */
		public String getName()
		{
			StringBuilder sb = new StringBuilder(getPath());
			sb.append("_").append(getUri().getSize().getUriString());
			sb.append(".").append(getUri().getFormat().getUriString());
			return sb.toString();
		}

		public abstract File generate(Key key);

		public abstract String getResponse(FileCache cache, Key key, File entry);

		/**
		 * Prefix match on the path, so every file whose name begins with this id is accepted.
		 */
		public FilenameFilter getPathFilter()
		{
			return new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.startsWith(ThumbnailCache.Entry.this.getPath());
				}
			};
		}

		/**
		 * The file argument is not consulted; the answer comes from the URI alone.
		 */
		public boolean isDynamic(File file)
		{
			return getUri().isDynamic();
		}

		/**
		 * Writes go to the key path plus ".temp"; missing parent directories are created first,
		 * and a failed mkdirs is reported through fileSystemException.
		 */
		protected File getTempFile(FileCache.Key key)
		{
			String tempFilePath = key.getAbsolutePath() + ".temp";
			File tempFile = new File(tempFilePath);
			if (!tempFile.getParentFile().exists())
				if (!tempFile.getParentFile().mkdirs())
					fileSystemException(tempFile.getAbsolutePath() + ".mkdirs()");

			return tempFile;
		}
	}

	/**
	 * Cache entry for direct file.
	 */
	public static class ThumbnailFile extends ThumbnailCache.Entry
	{
		public ThumbnailFile(ThumbnailManager.Uri uri)
		{
			setUri(uri);
		}

		/**
		 * Opens the source twice: the first stream only feeds the size check and is closed by
		 * getImageInfo, and a fresh one feeds scale.
		 */
		public File generate(FileCache.Key key)
		{
			InputStream inputStream = null;

			try
			{
				File outputFile = getTempFile(key);
				if (log.isDebugEnabled())
					log.debug("generate file " + outputFile.getAbsolutePath());

				// Limit image size for creating thumbnail
				inputStream = getSourceInputStream(getUri().getId());
				ImageInfo imgInfo = getImageInfo(inputStream);
				// Widening to long before multiplying keeps the product exact; 10000 × 10000 × 32
				// = 3,200,000,000 would overflow an int.
				if ((long) imgInfo.getWidth() * imgInfo.getHeight() * imgInfo.getBitsPerPixel() > getAllowedSize())
				{
					// The limit is shown in whole megabytes by dividing the bit count back with
					// integer division, so any fraction is dropped.
					MsgObject msg = ThumbnailMsg.getMsgObject("20", new Object[]{Integer.valueOf(imgInfo.getHeight()),
							Integer.valueOf(imgInfo.getWidth()), Long.valueOf(getAllowedSize() / (1024 * 1024 * 8)) + "MB",
							getUri().getId()});
					if (log.isDebugEnabled())
						log.debug(msg);
					throw new VgnThumbnailRejection(msg);
				}

				// Must reopen here because getImageInfo has already closed the first stream.
				inputStream = getSourceInputStream(getUri().getId());

				ThumbnailFormat format = getUri().getFormat();
				ThumbnailSize size = getUri().getSize();
				scale(inputStream, outputFile, format.getUriString(), size.getSize(), size.getSize());

				return outputFile;
			}
			catch (VgnThumbnailRejection e)
			{
				// Rejections pass through unchanged so callers can tell them apart; the next
				// handler would otherwise wrap them as a CMSRuntimeException.
				throw e;
			}
			catch (Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				try
				{
					inputStream.close();
				}
				catch (Exception ignore)
				{
					// Intentional
				}
			}
		}

		/**
		 * The order of the tests matters: a static file id is checked before the general ObjectId
		 * test, which sends the id to the external-URL path, and provider ItemIds come last. An id
		 * matching none of them yields null.
		 */
		private InputStream getSourceInputStream(String id) throws Exception
		{
			// retrieve the input stream for the referenced source asset.
			// We must look at the ids to determine if the id refers to an image
			// id, external image id, or from the new provider based assets.
			InputStream inputStream = null;
			if (ObjectId.isStaticFileId(id))
			{
				inputStream = getStaticFileInputStream(new ObjectId(id));
			}
			else if (ObjectId.isValid(id))
			{
				inputStream = getExternalUrlInputStream(new ObjectId(id));
			}
			else if (ItemId.isValid(id))
			{
				inputStream = getProviderInputStream(ItemId.fromString(id));
			}

			return (inputStream);
		}

		/**
		 * This is for images that are stored as static files.
		 */
		private static InputStream getStaticFileInputStream(ObjectId id) throws Exception
		{
			assertNotNull(id, "id");
			Environ env = null;
			try
			{
				env = Environ.getASInstance();
				File file = StaticFileBm.getInstance().getFile(env, id);
				return new FileInputStream(file);
			}
			finally
			{
				try
				{
					env.closeConnection();
				}
				catch (Exception ignore)
				{
				}
			}
		}

		/**
		 * This is for images referenced by an external URL.
		 */
		private static InputStream getExternalUrlInputStream(ObjectId id) throws Exception
		{
			CloseableHttpResponse httpResponse = null;
			try
			{
				String externalUrl = getExternalUrl(id);
				if (log.isDebugEnabled())
					log.debug("using external url=" + externalUrl);
				
				// Protocol setup happens at most once, guarded by HttpClientHelper.isInitialized
				// inside setSSLConfig.
				if(externalUrl != null && externalUrl.startsWith(HTTPS)) {
					setSSLConfig();
				}

				HttpGet httpGet = new HttpGet(externalUrl);

				if (log.isDebugEnabled())
					log.debug("executeMethod...");
				
				httpResponse =  HttpClientHelper.getHttpClient().execute(httpGet);
				int status = httpResponse.getStatusLine().getStatusCode() ;
				if (log.isDebugEnabled())
					log.debug("httpGet.getStatusCode()=" + status);
				if (status < 200 || status >= 300)
				{
					throw new IOException("HTTP status " + status + " for " + externalUrl);
				}

				InputStream inputStream = HttpClientHelper.getInputStream(httpResponse);

				return inputStream;
			}
			catch (Exception e)
			{
				// The response is closed only on failure; on success the returned stream stays
				// tied to it and belongs to the caller. A status outside 2xx is rejected above.
				IOUtil.closeQuietly(httpResponse);
				throw e;
			}
		}

		/**
		 * Looks the provider up by the id's provider code, then the item, and returns the item's
		 * own thumbnail stream, which scale resizes again. Each failed step throws
		 * VgnThumbnailRejection with its own message: unknown provider, missing item, item not
		 * Thumbnailable, or null stream.
		 */
		private static InputStream getProviderInputStream(ItemId id) throws Exception
		{
			InputStream thumbnailInputStream = null;

			Code providerCode = id.getProviderCode();
			ContentProvider<?> contentProvider = ServiceProviderUtil.getProvider(providerCode, ContentProvider.class);
			if (contentProvider == null)
			{
				String[] args = new String[]{providerCode.toString()};
				MsgObject msg = ThumbnailMsg.getMsgObject("22", args);
				throw new VgnThumbnailRejection(msg);
			}

			ContentProvider.Item item = contentProvider.getItem(id);
			if (item == null)
			{
				String[] args = new String[]{id.toString()};
				MsgObject msg = ThumbnailMsg.getMsgObject("23", args);
				throw new VgnThumbnailRejection(msg);
			}

			if (!Thumbnailable.class.isInstance(item))
			{
				String[] args = new String[]{item.getName(), item.getItemId().toString()};
				MsgObject msg = ThumbnailMsg.getMsgObject("24", args);
				throw new VgnThumbnailRejection(msg);
			}

			thumbnailInputStream = Thumbnailable.class.cast(item).getThumbnailInputStream();
			if (thumbnailInputStream == null)
			{
				String[] args = new String[]{item.getName(), item.getItemId().getId()};
				MsgObject msg = ThumbnailMsg.getMsgObject("25", args);
				throw new VgnThumbnailRejection(msg);
			}

			return (thumbnailInputStream);
		}

		/**
		 * Always closes the given stream, whether or not reading succeeds, so callers must open a
		 * new one to read the image again. The null argument is Sanselan's optional file name
		 * hint.
		 */
		private ImageInfo getImageInfo(InputStream imgStr) throws Exception
		{
			try
			{
				ImageInfo imgInfo = Sanselan.getImageInfo(imgStr, null);
				if (log.isDebugEnabled())
					log.debug(imgInfo);
				return (imgInfo);
			}
			finally
			{
				IOUtil.closeQuietly(imgStr);
			}
		}

		/**
		 * Reads the setting from the shared instance on each call. Any failure, such as text that
		 * is not a number or no shared instance, is logged and the default kept.
		 */
		private long getAllowedSize()
		{
			long allowedSize = PH_PW_CD;

			try
			{
				if (getCache().getAllowedImgSize() != null)
				{
					allowedSize = Integer.parseInt(getCache().getAllowedImgSize());
					// Converts the configured megabytes to bits, matching the product tested in
					// generate; "10" gives 83886080.
					allowedSize = allowedSize * 1024 * 1024 * 8;
				}
			}
			catch (Exception e)
			{
				MsgObject msg = ThumbnailMsg.getMsgObject("21");
				log.error(msg, e);
			}
			return allowedSize;
		}

		/**
		 * Decodes the image, scales it by one factor that fits it inside width × height, and
		 * writes it in the given format with the first ImageIO writer found for that suffix.
		 */
		private void scale(InputStream istr, File outFile, String format, int width, int height)
		{
			SeekableStream seekableStream = null;
			FileCacheSeekableStream jaiInputStream = null;
			FileImageOutputStream outputStream = null;
			RenderedImage image = null;
			RenderedImage resizedImage = null;
			ImageWriter writer = null;
			try
			{

				// FileCacheSeekableStream buffers what it reads to a temporary file, which allows
				// the mark and reset needed for the ImageIO fallback.
				seekableStream = new FileCacheSeekableStream(istr);
				// mark the start so ImageIO can re-read the stream if JAI
				// fails
				seekableStream.mark(0);
				// A second wrapper for JAI, so a failed JAI read can be closed without losing the
				// marked outer stream.
				jaiInputStream = new FileCacheSeekableStream(seekableStream);

				// The library choice is shared state: 0 means not yet known, 1 is JAI and 2 is
				// ImageIO. While it is not known, each image tries JAI first and falls back to
				// ImageIO. Any other value leaves image null and ends in the error below.
				switch (ImageTransformationProviderImpl.getImageLibraryUsed())
				{
					// ImageIO
					case 2 :
						image = ImageIO.read(seekableStream);
						break;
					// JAI
					case 1 :
						image = JAI.create("stream", jaiInputStream);
						// Disable the JAI tile cache for this rendering.
						OpImage opImage = (OpImage) ((RenderedOp) image).getRendering();
						opImage.setTileCache(null);
						break;
					// library not yet determined
					case 0 :
						if (log.isDebugEnabled())
							log.debug("Determining image library, trying JAI first");
						try
						{
							// Any exception from JAI here moves to the ImageIO path with the outer
							// stream rewound to its start.
							image = JAI.create("stream", jaiInputStream);
							// Disable the JAI tile cache for this rendering.
							OpImage opImg = (OpImage) ((RenderedOp) image).getRendering();
							opImg.setTileCache(null);
						}
						catch (Exception e)
						{
							// fall back to java ImageIO only
							if (log.isDebugEnabled())
							{
								log.debug("Failed reading image with JAI: " + e.getMessage());
								log.debug("Trying to read image using java ImageIO");
							}
							try
							{
								jaiInputStream.close();
							}
							catch (IOException ignore)
							{
							}
							// Returns to the mark set at position 0, so ImageIO sees the whole
							// image even though JAI consumed part of it.
							seekableStream.reset();
							image = ImageIO.read(seekableStream);
						}
						break;
					default :
						break;
				}

				if (image == null)
				{
					MsgObject msg = ThumbnailMsg.getMsgObject("14");
					throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg);
				}

				// Compute scaling factor
				double wScale = (double) width / image.getWidth();
				double hScale = (double) height / image.getHeight();
				// The smaller factor keeps the aspect ratio inside the box: a 1000 × 500 image
				// into 100 × 100 gives 0.1 and 0.2, so 0.1 and an output of 100 × 50.
				double scale = Math.min(wScale, hScale);

				// Don't upsize
				if (scale >= 1)
				{
					if (log.isDebugEnabled())
						log.debug("Scale >= 1.0--image resizing unnecessary: " + scale);
					scale = 1;
				}
				// Don't attempt to scale by negatives
				if (scale <= 0)
				{
					if (log.isDebugEnabled())
						log.debug("Scale <= 0 -- non-positive scaling invalid: " + scale);
					scale = 1;
				}

				// scale it if necessary
				if (log.isDebugEnabled())
				{
					log.debug("Resizing image using scaling factor: " + scale);
				}

				Map<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("Antialiasing", RenderingHints.VALUE_ANTIALIAS_ON);
				paramsMap.put("Interpolation", Integer.toString(0));

				resizedImage = ImageTransformationProviderImpl.getModifiedImage(image, (float) scale, (float) scale, 0, 0, paramsMap);

				// The URI format string is used as a file suffix, for example "png", to look up a
				// writer.
				Iterator iter = ImageIO.getImageWritersBySuffix(format);

				// If no supported writers found, fail.
				if (!iter.hasNext())
				{
					MsgObject msg = ThumbnailMsg.getMsgObject("8", format);
					throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg);
				}

				writer = (ImageWriter) iter.next();
				outputStream = new FileImageOutputStream(outFile);
				writer.setOutput(outputStream);
				BufferedImage bImage = null;

				// JAI results are rendered into a BufferedImage; any other result is cast
				// directly, and a failed cast ends in the catch below.
				if (resizedImage instanceof RenderedOp)
				{
					bImage = ((RenderedOp) resizedImage).getAsBufferedImage();
				}
				else
				{
					bImage = (BufferedImage) resizedImage;
				}
				IIOImage imageIO = new IIOImage(bImage, null, null);
				writer.write(null, imageIO, null);
				// Flushed and closed here so the file is complete on success; the finally block
				// closes again and ignores the error.
				outputStream.flush();
				outputStream.close();
			}
			catch (Exception ioe)
			{
				MsgObject msg = ThumbnailMsg.getMsgObject("14");
				throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg, ioe);
			}
			finally
			{
				// Each resource is released in its own try so that one failing close cannot skip
				// the rest.
				try
				{
					jaiInputStream.close();
				}
				catch (Exception ignore)
				{
					// Intentional
				}
				try
				{
					seekableStream.close();
				}
				catch (Exception ignore)
				{
					// Intentional
				}
				try
				{
					outputStream.close();
				}
				catch (Exception ignore)
				{
					// Intentional
				}
				if (writer != null)
				{
					writer.dispose();
				}

				// dispose JAI resources
				if (resizedImage instanceof RenderedOp)
				{
					try
					{
						((RenderedOp) resizedImage).dispose();
					}
					catch (Exception ignore)
					{
						// Intentional
					}
				}
				if (image instanceof RenderedOp)
				{
					try
					{
						((RenderedOp) image).dispose();
					}
					catch (Exception ignore)
					{
						// Intentional
					}
				}
			}
		}

		/**
		 * Turns the cache-relative path into a URI: backslashes become slashes and a leading slash
		 * is added, so "ab\x.png" becomes "/ab/x.png".
		 */
		public String getResponse(FileCache cache, Key key, File entry)
		{
			String cachePath = cache.getRelativePath(key);
			String cacheUri = StringUtil.replace(cachePath, "\\", "/");
			if (!cacheUri.startsWith("/"))
			{
				cacheUri = "/" + cacheUri;
			}
			return cacheUri;
		}
	}

	/**
	 * Cache entry for an indirect, 'external URL' ObjectId. The cached file
	 * holds the direct ObjectId of the referenced content.
	 */
	public static class ThumbnailLink extends ThumbnailCache.Entry
	{
		public ThumbnailLink(ThumbnailManager.Uri uri)
		{
			setUri(uri);
		}

		/**
		 * Size and format are left out, so one link file serves every size and format of an
		 * indirect id; getResponse adds them back.
		 */
		public String getName()
		{
			return getPath();
		}

		/**
		 * Resolves the indirect id to a direct one through getDirectId and writes that id as the
		 * file's only content, with no line ending.
		 */
		public File generate(Key key)
		{
			Writer writer = null;

			try
			{
				File outputFile = getTempFile(key);
				if (log.isDebugEnabled())
					log.debug("generate link " + outputFile.getAbsolutePath());

				ObjectId indirectId = new ObjectId(getUri().getGuid().getId());
				ObjectId directId = ThumbnailCache.getDirectId(indirectId);

				writer = new FileWriter(outputFile);
				writer.write(directId.getId());
				log.debug("write \"" + directId.getId() + "\"");
				writer.flush();

				return outputFile;
			}
			catch (Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				try
				{
					writer.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}

		/**
		 * Reads the first line, the direct id D written by generate, and returns "D/size.format"
		 * using the URI's size and format strings. An empty file gives a null line, which the
		 * StringBuilder constructor rejects, and that ends in the wrapped exception.
		 */
		public String getResponse(FileCache cache, Key key, File entry)
		{
			assertNotNull(entry, "entry");
			Reader reader = null;
			try
			{
				reader = new FileReader(entry);
				BufferedReader br = new BufferedReader(reader);
				String thumbnailGuid = br.readLine();
				log.debug("read \"" + thumbnailGuid + "\"");

				StringBuilder sb = new StringBuilder(thumbnailGuid);
				sb.append("/").append(getUri().getSize().getUriString()).append(".").append(getUri().getFormat().getUriString());

				return sb.toString();
			}
			catch (Exception e)
			{
				throw CMSRuntimeException.getOne(this, e);
			}
			finally
			{
				try
				{
					reader.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
	}

	/**
	 * Implementation of FileCache.Entry for deleting cache entries.
	 */
	public static class InvalidationEntry implements FileCache.Entry
	{
		private ObjectId id;

		public ObjectId getId()
		{
			return id;
		}

		public void setId(ObjectId id)
		{
			this.id = id;
		}

		public InvalidationEntry(ObjectId id)
		{
			assertNotNull(id, "id");
			setId(id);
		}

		public String getName()
		{
			return getId().getId();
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
					return name.startsWith(InvalidationEntry.this.getPath());
				}
			};
		}

		/**
		 * Always dynamic, whatever the file.
		 */
		public boolean isDynamic(File file)
		{
			return true;
		}
	}

	/**
	 * VGN Exception to signal thumbnail rejection.
	 */
	public static class VgnThumbnailRejection extends VgnRuntimeException
	{
		/**
		 * Uses the ILLEGAL_ARGUMENT code; ThumbnailFile.generate rethrows it as-is instead of
		 * wrapping it.
		 */
		public VgnThumbnailRejection(MsgObject msgObj)
		{
			this(msgObj, null);
		}

		public VgnThumbnailRejection(MsgObject msgObj, Throwable ex)
		{
			super(UtilErrorCode.ILLEGAL_ARGUMENT, msgObj, ex);
		}
	}

	/**
	 * Fails with INVALID_PARAMETER and message 15 when the wrapped file has no external URL.
	 */
	private static String getExternalUrl(ObjectId id)
	{
		WrappedFile wf = getWrappedFile(id);
		if (wf.getExternalUrl() != null)
			return wf.getExternalUrl();

		MsgObject msg = ThumbnailMsg.getMsgObject("15", wf.toString());
		throw CMSRuntimeException.getOne(CMSErrorCode.INVALID_PARAMETER, ThumbnailCache.class, msg);
	}

	/**
	 * Tries the sources in order: a static file source id, then a lookup by placement path, then a
	 * record source id that has an external URL. If none applies it fails with message 15.
	 */
	private static ObjectId getDirectId(ObjectId id)
	{
		WrappedFile wf = getWrappedFile(id);
		if (ObjectId.isStaticFileId(wf.getSourceId()))
			return new ObjectId(wf.getSourceId());
		else if (wf.getPlacementPath() != null)
			return findByPlacementPath(wf.getPlacementPath());
		else if (ObjectId.isRecordId(wf.getSourceId()) && wf.getExternalUrl() != null)
			return new ObjectId(wf.getSourceId());
		else
		{
			MsgObject msg = ThumbnailMsg.getMsgObject("15", wf.toString());
			throw CMSRuntimeException.getOne(CMSErrorCode.INVALID_PARAMETER, ThumbnailCache.class, msg);
		}
	}

	/**
	 * Turns the checked VgnException from the wrapper manager into a runtime exception so that
	 * callers need not declare it.
	 */
	private static WrappedFile getWrappedFile(ObjectId id)
	{
		assertNotNull(id, "id");

		WrappedFile wf = null;

		try
		{
			wf = FileWrapperManager.getInstance().getThumbnail(id.getId());
		}
		catch (VgnException e)
		{
			throw CMSRuntimeException.getOne(ThumbnailCache.class, e);
		}

		return wf;
	}

	/**
	 * The Environ connection is closed in finally whether the lookup returns or throws.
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
			try
			{
				env.closeConnection();
			}
			catch (Exception ignore)
			{
			}
		}
	}
	
    /**
     * Builds the trust-store settings from the config-space node CSComponent.COMPONENT_NODE +
     * "/jsse/" once and caches them. The config-space handle is removed in finally and errors from
     * the removal are ignored.
     */
    private static JSSEConfigInfo getJSSEConfigInfo() throws Exception
    {
        if (jsseConfigInfo == null) {
            String aJSSEConfigId = CSComponent.COMPONENT_NODE + "/" + "jsse" + "/";

            if (log.isDebugEnabled()) {
                log.debug("Retrieving VCM trust store configuration from " + aJSSEConfigId);
            }
            IConfigSpaceCS mCfgSpace = null;

            try
            {
                Context initialContext = ConfigUtil.getASInitialContext();

                mCfgSpace = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class, initialContext);
                JSSEComponent jsseComponent = new JSSEComponent(aJSSEConfigId, mCfgSpace);
                jsseConfigInfo = new JSSEConfigInfo(jsseComponent);
            }
            finally
            {
                try
                {
                    mCfgSpace.remove();
                }
                catch (Exception ignore)
                {

                }
            }
        }

        return jsseConfigInfo;
    }
    
    /**
     * Initialises the HTTP client protocols once. Failures are logged and not thrown, so the fetch
     * goes on with the client's existing settings.
     */
    private static void setSSLConfig()
    {
        try
        {
            if (!HttpClientHelper.isInitialized())
            {
                HttpClientHelper.initProtocols(getJSSEConfigInfo());
            }
        }
        catch (Exception e)
        {
            log.error("Exception configuring SSL", e);
        }
    }
}
