/*
 * Resizes, crops and re-encodes an image read from a stream, as directed by a parameter map, and
 * returns the encoded bytes together with the format actually written. getImageResizeStream first
 * validates the map and fills in defaults for compression, interpolation and anti-aliasing, which
 * the later steps parse without further checks. It then decodes the source with JAI or ImageIO,
 * chosen by a static setting shared by every instance, and takes the constrain, crop or exact
 * path. JAI-decoded images (RenderedOp) stay in JAI operations, while ImageIO-decoded
 * BufferedImages are scaled with Java2D; getModifiedImage and getCroppedImage choose between them
 * by runtime type. convertImage encodes GIF and JPEG through ImageIO when a writer exists and uses
 * JAI codecs otherwise, and the caller's finally block releases JAI operations and streams.
 */
package com.garderen.wmm.automations;

import com.sun.media.jai.codec.BMPEncodeParam;
import com.sun.media.jai.codec.FileCacheSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncodeParam;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.PNGEncodeParam;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codecimpl.BMPCodec;
import com.sun.media.jai.codecimpl.JPEGCodec;
import com.sun.media.jai.codecimpl.PNGCodec;
import com.sun.media.jai.codecimpl.TIFFCodec;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.WmmAssetUtil;
import com.garderen.wmm.listener.MediaImageInfo;
import com.garderen.wmm.util.ImageUtil;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import javax.media.jai.BorderExtender;
import javax.media.jai.BorderExtenderCopy;
import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;
import javax.media.jai.util.ImagingException;

import org.apache.commons.io.FilenameUtils;

public class ImageTransformationProviderImpl implements IImageTransformationProvider
{

	protected static final ContextLogger log = ContextLogger.getLogger(ImageTransformationProviderImpl.class);

	private static final String JAI_STREAM_ACTION = "stream";

	private static final String JAI_SUB_SAMPLE_AVERAGE_ACTION = "SubsampleAverage";

	private static final String JAI_SCLAE_ACTION = "scale";

	private static final String JAI_CROP_ACTION = "crop";

	private static final String JAI_TRANSLATE_ACTION = "translate";

	/**
	 * Default quality written into the map when CompressionRate is absent; the validated range is
	 * 0 to 1, and the value feeds ImageIO compression quality or JPEG encoder quality, where 1 is
	 * the highest setting.
	 */
	private static final float JAI_COMPRESSION_RATE = 1f;

	/**
	 * Keys read from and written into paramsMap. After validation, Interpolation holds a numeric
	 * JAI code as a String, while Antialiasing holds a RenderingHints value object instead of the
	 * caller's text.
	 */
	private static final String PROVIDER_ARG_COMPRESSIONRATE = "CompressionRate";

	public static final String PROVIDER_ARG_INTERPOLATION = "Interpolation";

	public static final String PROVIDER_ARG_ANTIALIASING = "Antialiasing";
	
	/**
	 * Possible values of imageLibraryUsed, read by the decode switch in getImageResizeStream.
	 */
	public static final int USE_IMAGE_LIB_UNK = 0;
	public static final int USE_IMAGE_LIB_JAI = 1;
	public static final int USE_IMAGE_LIB_IIO = 2;
	
	/**
	 * Shared by all instances and calls. In the unknown state each call tries JAI first and falls
	 * back to ImageIO for a format that JAI cannot read.
	 */
	public static int imageLibraryUsed = USE_IMAGE_LIB_UNK;

	public static int getImageLibraryUsed()
    {
        return imageLibraryUsed;
    }

    /**
     * The field is static, so the value set here applies to every instance and to every later
     * call.
     */
    public static void setImageLibraryUsed(int imageLibrary)
    {
        imageLibraryUsed = imageLibrary;
    }

    /**
     * Returns a map with the fileStream and transformedfileformat entries. Unchecked exceptions
     * and IOExceptions raised inside the try block reach the caller wrapped as
     * ApplicationException with MGD_OBJ_PRE_CREATE_ERROR.
     */
    @SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getImageResizeStream(InputStream sourceStream, Map<String, Object> paramsMap) throws ApplicationException
	{
		if (log.isInfoEnabled()) 
		{
			log.info("executing getImageResizeStream() method");
		}

		// Must run before anything else reads the map, because it writes the default
		// CompressionRate, Interpolation and Antialiasing entries that convertImage and the
		// scaling methods parse unconditionally.
		validateTransformerParameters(paramsMap);
		
		Map<String, Object> resizeImageMap = new HashMap<String, Object>();
		String sourceAbsolutePath = (String) paramsMap.get(ParamNames.sourceAbsolutePath.name());
		int width = 0;
		int height = 0;
		String resizeType = null;
		boolean resizeAndCrop = false;
		// Dimension values are cast to String and parsed here, outside the try block, so a
		// non-String value fails with ClassCastException and is not wrapped as
		// ApplicationException.
		if(!StringUtil.isEmpty(paramsMap.get(ParamNames.width.name())))
		{	
			width = Integer.parseInt((String) paramsMap.get(ParamNames.width.name()));
		}
		
		if(!StringUtil.isEmpty(paramsMap.get(ParamNames.height.name())))
		{
			height = Integer.parseInt((String) paramsMap.get(ParamNames.height.name()));
		}
		
		if(!StringUtil.isEmpty(paramsMap.get(ParamNames.resizetype.name())))
		{
			resizeType = (String) paramsMap.get(ParamNames.resizetype.name());			
		}
		
		if(!StringUtil.isEmpty(paramsMap.get(ParamNames.resizeandcrop.name())))
		{
			resizeAndCrop = Boolean.parseBoolean((String) paramsMap.get(ParamNames.resizeandcrop.name()));			
		}
		
		InputStream istream = null;
		if (null != sourceAbsolutePath)
		{
			// The output format comes from the source path's extension unless
			// transformedfileformat overrides it; for example, "photo.png" with
			// transformedfileformat "jpg" is encoded as JPEG.
			String imageType = FilenameUtils.getExtension(sourceAbsolutePath);
			// check for transformedFileFormat parameter and if available, use
			// this value for extension 
			if (!StringUtil.isEmpty(paramsMap.get(ParamNames.transformedfileformat.name())))
			{
				imageType = (String)paramsMap.get(ParamNames.transformedfileformat.name());
			}
			
			// Integer format code that convertImage compares against the MediaImageInfo.FORMAT_*
			// constants; unrecognised codes end up encoded as JPEG.
			int toFormat = MediaImageInfo.getImageFormat(imageType);
			RenderedImage result = null;
			ByteArrayOutputStream os = null;
			SeekableStream fss = null;
			RenderedImage rendImage = null;
			
			try
			{
				// The decoders need a seekable source, and FileCacheSeekableStream provides one
				// over a forward-only InputStream by caching the bytes it has read in a temporary
				// file.
				fss = new com.sun.media.jai.codec.FileCacheSeekableStream(sourceStream);
				switch (getImageLibraryUsed())
				{
				  case USE_IMAGE_LIB_JAI:
                    rendImage = JAI.create(JAI_STREAM_ACTION, fss);
				    break;
				  case USE_IMAGE_LIB_IIO:
				    rendImage = ImageIO.read(fss);
				    break;
				  case USE_IMAGE_LIB_UNK:
				    if (log.isDebugEnabled()) log.debug("Determining image library, trying JAI first");
				    // try JAI first; if it fails, fall back to ImageIO
				    try
				    {
				      rendImage = JAI.create(JAI_STREAM_ACTION, fss);
				      rendImage.getHeight();
				      // If we are here, then JAI works fine on this supported format, 
				      // getHeight() call above will throw ImagingException for
				      // an unsupported format
				    }
				    catch (ImagingException e)
				    {
				      if (log.isDebugEnabled()) 
				      {
				        log.debug("Failed reading image with JAI: " + e.getMessage());
	              log.debug("Trying to read image using java ImageIO");
				      }
				      try
              {
                fss.close();
              }
              catch (IOException ignore)
              {
              }
				      // Rewinds the caller's stream to its mark so ImageIO can read it from the
				      // start. If the stream cannot be reset, the IOException is caught by the
				      // generic handler below and rethrown as ApplicationException.
				      sourceStream.reset();
				      // A new seekable wrapper is needed because the first one has just been
				      // closed.
				      fss = new com.sun.media.jai.codec.FileCacheSeekableStream(sourceStream);
				      rendImage = ImageIO.read(fss);
	            // image is readable here through ImageIO
				    }
				    break;
				  default:
				    break;
				}
				
				// Source dimensions are captured before any transformation and serve as the
				// denominators of the exact-resize ratios.
				int renderHeight = rendImage.getHeight();
				int renderWidth = rendImage.getWidth();
				
				// Constrain fits the image inside width x height while keeping its aspect ratio;
				// either dimension may be 0, in which case resizeAndMaintainAspect derives it from
				// the other.
				if (ResizeType.constrain.name().equalsIgnoreCase(resizeType))
				{
					result = resizeAndMaintainAspect(rendImage, width, height, false, paramsMap);
				}
				else if(ResizeType.crop.name().equalsIgnoreCase(resizeType))
				{
				  // Resize and crop
				  if(resizeAndCrop)
				  {
				    // We need to first resize to a large dimension image and then
				    // crop
				    rendImage = resizeAndMaintainAspect(rendImage, width, height, true, paramsMap);
				  }
				  // Crop cannot cut a box larger than the image, so each dimension is clamped; for
				  // example, a 1000x200 request on an 800x600 image becomes 800x200.
				  width = width > rendImage.getWidth() ? rendImage.getWidth() : width;
				  height = height > rendImage.getHeight() ? rendImage.getHeight() : height;
								
					
					ParameterBlock params = new ParameterBlock();
					params.addSource(rendImage);
		            					

					// The box is centred. The subtraction is integer division, so the fraction is
					// already dropped before Math.round: 800x600 cropped to 300x300 gives offsets
					// 250 and 150, and a 301-pixel spare width gives 150.
					float offsetY = Math.round((rendImage.getHeight() - height) / 2);
					float offsetX = Math.round((rendImage.getWidth() - width) / 2);
					
					// With resizeandcrop true, rendImage is already the scaled cover image, so the
					// crop removes only the overflow on one axis.
					result = getCroppedImage(rendImage,offsetX, offsetY,width, height, paramsMap);
				}
				else if(StringUtil.isEmpty(resizeType) || ResizeType.exact.name().equalsIgnoreCase(resizeType))
				{
					// Independent ratios per axis, so the aspect ratio may change; 800x600 to
					// 400x400 gives 0.5 and 0.6667. Validation guarantees both dimensions are
					// positive on this path.
					float widthModifier = ((float) width) / renderWidth;
					float heightModifier = ((float) height) / renderHeight;
					
					result = getModifiedImage(rendImage, widthModifier,
							heightModifier, 0, 0, paramsMap);
				}

				// Check is image is permissible size
                if(!ImageUtil.isImageSizePermitted(result.getWidth(), result.getHeight(), result.getColorModel() != null ? result.getColorModel().getPixelSize() : 1))
                {
                    // Reached when the result's width, height and pixel depth exceed ImageUtil's
                    // limit; an image without a colour model counts as 1 bit per pixel. Message 36
                    // carries the allowed size in MB.
                    if(log.isErrorEnabled())
                    {
                        log.error("Image is not in permissible size limits");
                    }
                    MsgObject msg = WMMMsg.getMsgObject(
                            "36", ImageUtil.getAllowedSizeInMB()+"MB", null);
                    throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
                }

				// The encoded output is built fully in memory before being exposed as an input
				// stream.
				os = new ByteArrayOutputStream();
				
				// get response image format, if image is converted/resized JPG format as default
				int fileFormat = convertImage(result, toFormat, os, paramsMap); 
				
				// If the encoder wrote nothing, the fileStream entry is stored as null instead of
				// an empty stream.
				if (os.size() > 0)
				{
					istream = new ByteArrayInputStream(os.toByteArray());
				}
				
				resizeImageMap.put(IImageTransformationProvider.ParamNames.fileStream.name(), istream);
				// Reports the format convertImage actually wrote, which can differ from the
				// request; for example, a TIFF source with no override and an unrecognised
				// extension both fall to JPEG.
				resizeImageMap.put(IImageTransformationProvider.ParamNames.transformedfileformat.name(), MediaImageInfo.getFormatName(fileFormat).toLowerCase());
			}
			catch (ApplicationException ex)
			{
				if (log.isErrorEnabled()) 
				{
					log.error(ex.getMessage(), ex);
				}
				// ApplicationExceptions, such as the size-limit one above, pass through unchanged
				// so their message objects reach the caller; every other exception is wrapped
				// below.
				throw ex;					
			}
			catch (Exception ex)
			{
				if (log.isErrorEnabled()) 
				{
					log.error(ex.getMessage(), ex);
				}
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ex);					
			}
			finally
			{
				if (null != os)
				{
					try
					{
						os.close();
						os = null;
					}
					catch (Exception ignore)
					{
						if (log.isErrorEnabled()) 
						{
							log.error(ignore.getMessage(), ignore);
						}
					}
				}
				// JAI operations hold tiles and source references until disposed; BufferedImages
				// from the ImageIO path need no release.
				if(rendImage != null && rendImage instanceof RenderedOp)
				{
				    ((RenderedOp)rendImage).dispose();
				}
				if(result != null && result instanceof RenderedOp)
				{
				 // The first source of the result is captured before disposal. In the JAI crop
				 // path it is the crop operation under the translate, and it is released as well,
				 // unless it is rendImage, which was already disposed above.
				 Vector resultSources = ((RenderedOp)result).getSources();
				 Object resultSource = (resultSources != null && !resultSources.isEmpty()) ? resultSources.get(0) : null;
				 ((RenderedOp)result).dispose();
				 if (resultSource instanceof RenderedOp && resultSource != rendImage)
				 {
				   ((RenderedOp)resultSource).dispose();
				 }
				}
				
				if (null != istream)
				{
					try
					{
						// Closing a ByteArrayInputStream has no effect, so the instance already
						// placed in resizeImageMap stays readable by the caller even though it is
						// closed here.
						istream.close();
						istream = null;
					}
					catch (IOException ignore)
					{
						if (log.isErrorEnabled()) 
						{
							log.error(ignore.getMessage(),ignore);
						}
					}
				}

                // Releases the temporary-file cache behind the seekable stream. Decoding and
                // encoding have finished by now, so nothing still reads from it.
                if(fss != null){
          	        try {
		                fss.close();		          		
          	        } catch (IOException ignore) {
          	        	if (log.isErrorEnabled()) {
          	        		log.error(ignore.getMessage(),ignore);
          	        	}
		          	}
        	    }

			}
		}
		
		return resizeImageMap;
	}

	/**
	 * This method resize image proportionately
	 * 
	 * @param src
	 * @param dstWidth
	 * @param dstHeight
	 * @param fill
	 * @param paramsMap
	 * @return the resized image
	 */
	private RenderedImage resizeAndMaintainAspect(RenderedImage src, int dstWidth, int dstHeight, boolean fill, Map<String, Object> paramsMap)
	{
		// Worked case for an 800x600 source (aspect 1.333) with a 400x400 target: without fill,
		// dstAspect 1.0 is below srcAspect, so the height becomes round(400/1.333)=300 and the
		// result 400x300 fits inside the box. With fill, the width becomes round(400*1.333)=533
		// and the result 533x400 covers the box for cropping.
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		float srcAspect = (float)srcWidth / srcHeight;
		// Only one dimension can be 0 here, since validation rejects both being absent; a height
		// of 300 on 800x600 yields a width of 400.
		if (dstWidth == 0) dstWidth = Math.round(dstHeight * srcAspect);
		if (dstHeight == 0) dstHeight = Math.round(dstWidth / srcAspect);
		float dstAspect = (float) dstWidth / dstHeight;
		// When the aspects are equal, neither branch runs and both dimensions stay as requested.
		if ((fill && dstAspect < srcAspect) || (!fill && dstAspect > srcAspect)) {
			dstWidth = Math.round(dstHeight * srcAspect);
		}
		else if ((fill && dstAspect > srcAspect) || (!fill && dstAspect < srcAspect)) {
			dstHeight = Math.round(dstWidth / srcAspect);
		}

		// Final per-axis scale factors, which normally match within rounding; 400x300 from 800x600
		// gives 0.5 and 0.5.
		return getModifiedImage(src, (float) dstWidth / srcWidth, (float) dstHeight / srcHeight, 0, 0, paramsMap);
	}
	
	/**
	 * This method validates the parameters passed to the image transformer
	 * 
	 * @param paramsMap
	 * @throws ApplicationException
	 */
	private void validateTransformerParameters(Map<String, Object> paramsMap)
	throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("Entries of paramsMap before validating: "+paramsMap);
		}

		// Checks run in a fixed order, each throwing ApplicationException with its own message:
		// resize type name, at least one positive dimension, then rules per type, then the
		// optional tuning values. An empty map or a missing source path fails at once with message
		// 45.
		if (!paramsMap.isEmpty() && !StringUtil.isEmpty(paramsMap.get(ParamNames.sourceAbsolutePath.name())))
		{
			int height = WmmAssetUtil.getIntValue(paramsMap, "height");
			int width = WmmAssetUtil.getIntValue(paramsMap, "width");
			String resizeType = WmmAssetUtil.getKeyValueFromMap(paramsMap, "resizetype");							

			// Resize type names are matched ignoring case, and an empty value is accepted and
			// later treated as exact.
			if (!StringUtil.isEmpty(resizeType) && !ResizeType.constrain.name().equalsIgnoreCase(resizeType) && !ResizeType.crop.name().equalsIgnoreCase(resizeType)
					&& !ResizeType.exact.name().equalsIgnoreCase(resizeType))
			{
				if (log.isErrorEnabled()) 
				{
					log.error("'Invalid 'resizetype' attribute value. Valid value : crop / constrain / exact");
				}
				MsgObject msg = WMMMsg.getMsgObject("21");
				throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
			}

			// Missing or non-positive dimensions are read as 0 or less, so this rejects requests
			// where neither side is usable.
			if (height <= 0 && width <= 0)
			{
				if (log.isErrorEnabled()) 
				{
					log.error("Either automation's height or width value should be specified and value should be greater than 0 ");
				}							
				MsgObject msg = WMMMsg.getMsgObject("24");
				throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
			}

			// A non-exact resize type, or both height and width greater than 0
			if ((!StringUtil.isEmpty(resizeType) && !ResizeType.exact.name().equalsIgnoreCase(resizeType)) || ((height > 0 && width > 0)))
			{
				// If it crop resize type and value of height/width is less than/equal to 0
				if (!StringUtil.isEmpty(resizeType)
						&& ResizeType.crop.name().equalsIgnoreCase(resizeType)
						&& (height <= 0 || width <= 0))
				{
					// Crop needs both dimensions because the box is centred on both axes.
					if (log.isErrorEnabled()) 
					{
						log.error("Crop automation operation requires both height and width values and values should be greater than 0 ");
					}
					MsgObject msg = WMMMsg.getMsgObject("23");
					throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
				}
				
				// Without a resizeandcrop parameter, deviceformat and sizeformat are required
				if(!paramsMap.containsKey(ParamNames.resizeandcrop.name()))
				{
				    // Check for sizeformat and deviceformat values
                    String deviceFormat = WmmAssetUtil.getKeyValueFromMap(paramsMap, "deviceformat");
                    // Only the presence of the resizeandcrop key matters here, so even a value of
                    // "false" skips the deviceformat and sizeformat requirement.
                    if (StringUtil.isEmpty(deviceFormat))
                    {
                        MsgObject msg = WMMMsg.getMsgObject("25");
                        throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
                    }
                    String formatType = WmmAssetUtil.getKeyValueFromMap(paramsMap, "sizeformat");
                    if (StringUtil.isEmpty(formatType))
                    {
                        MsgObject msg = WMMMsg.getMsgObject("26");
                        throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
                    }
				}
				// Compression Rate
				if (StringUtil.isEmpty(paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE)))
				{
					// Stored as the String "1.0", because convertImage parses this entry with
					// Float.parseFloat.
					paramsMap.put(PROVIDER_ARG_COMPRESSIONRATE, String.valueOf(JAI_COMPRESSION_RATE));
					if (log.isDebugEnabled())
					{
						log.debug("CompressionRate value not found, falling back to default Compression Rate - "+String.valueOf(JAI_COMPRESSION_RATE));
					}
				}
				else
				{
					try
					{						
						float compressionRate = Float.valueOf((String)paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE));
						// Written as negated comparisons so that NaN, which Float.valueOf accepts,
						// fails both tests and is rejected along with out-of-range values.
						if (!(compressionRate >= 0f) || !(compressionRate <= 1f))
						{
							if (log.isDebugEnabled())
							{
								log.debug("Found an invalid Compression Rate value: "+compressionRate+" it should be a float value between 0.0 and 1.0" );
							}
							MsgObject msg = WMMMsg.getMsgObject("53",paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE),0.0d,1.0d);
							throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
						}
						if (log.isDebugEnabled())
						{
							log.debug("Using Compression Rate : "+compressionRate);
						}
						paramsMap.put(PROVIDER_ARG_COMPRESSIONRATE, (String)paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE));
					}
					catch (NumberFormatException e)
					{
						if (log.isDebugEnabled())
						{
							log.debug(e.getMessage(), e);
						}
						MsgObject msg = WMMMsg.getMsgObject("53",paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE),0.0d,1.0d);
						throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
					}					
				}
				
				// Interpolation
				if (StringUtil.isEmpty(paramsMap.get(PROVIDER_ARG_INTERPOLATION)))
				{
					// Defaults to nearest-neighbour, stored as a String because the scaling
					// methods parse it with Integer.valueOf.
					paramsMap.put(PROVIDER_ARG_INTERPOLATION, String.valueOf(Interpolation.INTERP_NEAREST));
					if (log.isDebugEnabled())
					{
						log.debug("Interpolation value not found, falling back to default Interpolation: Nearest type");
					}
				}
				else
				{
					try
					{						
						int interpolation = Integer.valueOf((String)paramsMap.get(PROVIDER_ARG_INTERPOLATION));
						// Accepts only JAI's interpolation codes from nearest through bicubic-2;
						// Interpolation.getInstance and getRenderingHints both depend on this
						// range.
						if (interpolation < Interpolation.INTERP_NEAREST || interpolation > Interpolation.INTERP_BICUBIC_2)
						{
							if (log.isDebugEnabled())
							{
								log.debug("Found an invalid Interpolation value "+interpolation );
							}
							MsgObject msg = WMMMsg.getMsgObject("54",paramsMap.get(PROVIDER_ARG_INTERPOLATION), Interpolation.INTERP_NEAREST, Interpolation.INTERP_BICUBIC_2);
							throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
						}
						paramsMap.put(PROVIDER_ARG_INTERPOLATION, (String)paramsMap.get(PROVIDER_ARG_INTERPOLATION));
						if (log.isDebugEnabled())
						{
							log.debug("Using Interpolation value "+interpolation );
						}
					}
					catch (NumberFormatException e)
					{
						if (log.isDebugEnabled())
						{
							log.debug(e.getMessage(), e);
						}
						MsgObject msg = WMMMsg.getMsgObject("54",paramsMap.get(PROVIDER_ARG_INTERPOLATION),Interpolation.INTERP_NEAREST,Interpolation.INTERP_BICUBIC_2);
						throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
					}
				}
				
				// Anti-aliasing
				if (StringUtil.isEmpty(paramsMap.get(PROVIDER_ARG_ANTIALIASING)))
				{
					// The string option is replaced by the actual RenderingHints value object,
					// which getModifiedImageJAI and getRenderingHints put directly into a
					// RenderingHints map.
					paramsMap.put(PROVIDER_ARG_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
					if (log.isDebugEnabled())
					{
						log.debug("Anti-aliasing value not found, falling back to default Anti-aliasing");
					}
				}
				else
				{						
					String antiAliasing = (String)paramsMap.get(PROVIDER_ARG_ANTIALIASING);
					if (StringUtil.equals(antiAliasing, IImageTransformationProvider.AntiAliasingValues.DEFAULT.name()))
					{
						if (log.isDebugEnabled())
						{
							log.debug("Using Anti-aliasing value: "+RenderingHints.VALUE_ANTIALIAS_DEFAULT );
						}
						paramsMap.put(PROVIDER_ARG_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
					}
					else if (StringUtil.equals(antiAliasing, IImageTransformationProvider.AntiAliasingValues.ON.name()))
					{
						if (log.isDebugEnabled())
						{
							log.debug("Using Anti-aliasing value: "+RenderingHints.VALUE_ANTIALIAS_ON );
						}
						paramsMap.put(PROVIDER_ARG_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);										
					}
					else if (StringUtil.equals(antiAliasing, IImageTransformationProvider.AntiAliasingValues.OFF.name()))
					{
						if (log.isDebugEnabled())
						{
							log.debug("Using Anti-aliasing value: "+RenderingHints.VALUE_ANTIALIAS_OFF );
						}
						paramsMap.put(PROVIDER_ARG_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);										
					}
					else
					{
						// Any other text is rejected; message 52 lists the given value and the
						// three accepted names.
						MsgObject msg = WMMMsg.getMsgObject("52",new String[] {antiAliasing, IImageTransformationProvider.AntiAliasingValues.ON.name(), IImageTransformationProvider.AntiAliasingValues.OFF.name(), IImageTransformationProvider.AntiAliasingValues.DEFAULT.name()});
						throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));					
					}
				}

				if (log.isDebugEnabled())
				{
					log.debug("Entries of paramsMap after validating: "+paramsMap);
				}
			}
			else
			{
				// Reached when the type is empty or exact and only one dimension is positive,
				// because exact scaling needs both target sizes.
				if (log.isErrorEnabled()) {
					log.error("'Exact' will be considered as the default resize type if you do not mention any value for 'resizetype' attribute. Exact automation operation requires "
							+ "both height and width values and both values should be greater than 0");
				}
				MsgObject msg = WMMMsg.getMsgObject("22");
				throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));
			}
		}
		else
		{
			// Covers an empty map as well as a map without a usable sourceAbsolutePath.
			if (log.isErrorEnabled())
			{
				log.error("Required parameters are missing, returning from image resizing.");
			}
			MsgObject msg = WMMMsg.getMsgObject("45");
			throw (ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, ImageTransformationProviderImpl.class, msg));						
		}
	}

	/**
	 * This method encodes the image into the output stream
	 * 
	 * @param image
	 * @param toformat
	 * @param outputStream
	 * @param paramsMap
	 * @return the image format that was written
	 * @throws IOException 
	 * @throws ApplicationException 
	 */
	@SuppressWarnings("deprecation")
  private int convertImage(RenderedImage image, int toformat, OutputStream outputStream, Map<String, Object> paramsMap) throws IOException, ApplicationException
	{
		// GIF, JPEG and unknown formats first try an ImageIO writer; PNG, BMP and TIFF, and
		// anything ImageIO could not write, go to a JAI codec. The value returned is the format
		// written, not the one requested.
		ImageEncodeParam param = null;
		ImageEncoder encoder = null;
		String encoderName = null;
		// Starts as the requested format and is overwritten by whichever branch actually encodes.
		int fileformat = toformat;
		MemoryCacheImageOutputStream mcStream = null;
		ImageWriter writer = null;
		boolean isImageIOFrameworkUsed = false;
		
		// PNG (2), BMP (3) and TIFF (11) are encoded with JAI
		if ( (MediaImageInfo.FORMAT_PNG == toformat) || (MediaImageInfo.FORMAT_BMP == toformat) ||
		     (MediaImageInfo.FORMAT_TIFF == toformat) )
		{
		  // Do nothing
		}
		else
		{
		  try
		  {
		    String fileExtension = null;
		    // GIF is the only non-JAI format kept as itself; every other code is mapped to JPEG at
		    // this point.
		    if (MediaImageInfo.FORMAT_GIF == toformat)
		    {
		      // GIF
		      fileformat = MediaImageInfo.FORMAT_GIF;
		      fileExtension = ImageType.gif.name();
		    }
		    else
		    {
		      // Default to Jpeg for unknown and any other format
		      fileformat = MediaImageInfo.FORMAT_JPEG;
		      fileExtension = ImageType.jpg.name();
		    }

		    // Writers are looked up by file suffix, and the first one offered is used.
		    Iterator iter = ImageIO.getImageWritersBySuffix(fileExtension);
		    if (iter.hasNext())
		    {
		      if (log.isInfoEnabled()) log.info("Encoding " + fileExtension + " image using Image IO framework");
		      isImageIOFrameworkUsed = true;
		      writer = (ImageWriter)iter.next();
		      mcStream = new MemoryCacheImageOutputStream(outputStream);
		      ImageWriteParam iwp = writer.getDefaultWriteParam();
		      // Quality is applied only when the writer supports compression; with the default of
		      // 1.0 the writer gets its highest quality setting.
		      if (iwp.canWriteCompressed())
		      {
		        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		        String[] cmpTypes = iwp.getCompressionTypes();
		        // A compression type is set only when the writer offers more than one, and the
		        // first listed type is then chosen.
		        if ((null != cmpTypes) && (cmpTypes.length > 1))
		        {
		          iwp.setCompressionType(cmpTypes[0]);
		        }
		        iwp.setCompressionQuality(Float.parseFloat((String)paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE)));
		      }
		      writer.setOutput(mcStream);
		      BufferedImage bImage = null;
		      // ImageIO writers take a BufferedImage, so a JAI operation is rendered into one; any
		      // other input is cast, which means non-JAI images must already be BufferedImages, as
		      // the ImageIO decode path produces.
		      if(image instanceof RenderedOp){
		           bImage = ((RenderedOp)image).getAsBufferedImage();
		      }
		      else
		      {
		        bImage = (BufferedImage)image;
		      }
		      writer.write(null, new IIOImage(bImage, null, null), iwp);
		      // Pushes cached bytes into outputStream before the finally block closes the cache
		      // stream.
		      mcStream.flush();
		    }
		    else
		    {
		      if (log.isInfoEnabled()) log.info("Image IO framework could not locate " + fileExtension.toUpperCase() + " writer, JAI JPG encoder will be used");
		    }
		  }
		  finally
		  {
		    // Closing a MemoryCacheImageOutputStream does not close the destination stream, so the
		    // caller's ByteArrayOutputStream remains usable.
		    if (null != writer) writer.dispose();
		    if (null != mcStream)	mcStream.close();
		  }
 		}
		// Always reached for PNG, BMP and TIFF, and for other formats only when ImageIO had no
		// writer; in that case GIF is also encoded as JPEG.
		if (!isImageIOFrameworkUsed)
		{
		  if ((MediaImageInfo.FORMAT_JPEG == toformat) ||
		      (MediaImageInfo.FORMAT_GIF == toformat))
		  {
		    encoderName = new JPEGCodec().getFormatName();
		    param = new JPEGEncodeParam();
		    ((JPEGEncodeParam)param).setQuality(Float.parseFloat((String)paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE)));
		    fileformat = MediaImageInfo.FORMAT_JPEG;
		  }
		  else if (MediaImageInfo.FORMAT_PNG == toformat)
		  {
		    encoderName = new PNGCodec().getFormatName();
		    // PNG parameters are derived from the image itself, so the encoding follows the
		    // image's colour model.
		    param = PNGEncodeParam.getDefaultEncodeParam(image);
		    fileformat = MediaImageInfo.FORMAT_PNG;
		  }
		  else if (MediaImageInfo.FORMAT_BMP == toformat)
		  {
		    encoderName = new BMPCodec().getFormatName();
		    param = new BMPEncodeParam();
		    fileformat = MediaImageInfo.FORMAT_BMP;
		  }
		  else if (MediaImageInfo.FORMAT_TIFF == toformat)
		  {
		    encoderName = new TIFFCodec().getFormatName();
		    param = new TIFFEncodeParam();
		    fileformat = MediaImageInfo.FORMAT_TIFF;
		  }
		  else
		  {
		    // default to jpeg if can not be resolved to more specific format
		    encoderName = new JPEGCodec().getFormatName();
		    param = new JPEGEncodeParam();
		    fileformat = MediaImageInfo.FORMAT_JPEG;
		    ((JPEGEncodeParam)param).setQuality(Float.parseFloat((String)paramsMap.get(PROVIDER_ARG_COMPRESSIONRATE)));
		  }
		  
		  PlanarImage planarImage = null;
		  try
		  {
		    // The JAI encoder writes straight to the caller's output stream, which the caller then
		    // reads back with toByteArray.
		    encoder = ImageCodec.createImageEncoder(encoderName, outputStream, param);
		    if(image instanceof RenderedOp)
        {
              // The rendered or wrapped planar image is kept only so it can be disposed in the
              // finally block.
              planarImage = ((RenderedOp)image).getRendering();
        }
		    else
        {
          planarImage = PlanarImage.wrapRenderedImage(image);
        }
		    encoder.encode(image);
		  }
		  finally
		  {
		    if(planarImage != null)
        {
              planarImage.dispose();
        }
		  }
		}
		return fileformat;
	}
	
    /**
     * Chooses the crop implementation by the image's runtime type, matching the library that
     * decoded it.
     */
    private RenderedImage getCroppedImage(RenderedImage src, float offsetX, float offsetY, int width, int height, Map<String, Object> paramsMap)
    {
       RenderedImage image = null;
       if(src instanceof RenderedOp){
            image = getCroppedImageJAI((RenderedOp)src, offsetX, offsetY, width, height, paramsMap);
       }
       else
       {
         // The Java path needs whole-pixel offsets, so the float offsets are truncated.
         image = getCroppedImageJava((BufferedImage)src, (int)offsetX, (int)offsetY, width, height, paramsMap);
       }
       return image;
    }
    
    private RenderedImage getCroppedImageJava(BufferedImage source, int offsetX, int offsetY, int width, int height, Map<String, Object> paramsMap)
    {    
        // getSubimage throws RasterFormatException if the box extends past the image; the caller's
        // clamping and centring keep it within bounds.
        BufferedImage img = source.getSubimage(offsetX, offsetY, width, height);
        int resultWidth = img.getWidth();
        int resultHeight = img.getHeight();
        // The sub-image is redrawn at its own size with the configured hints, so the returned
        // image is produced by getScaledInstanceImage rather than being the sub-image itself.
        RenderedImage result = getScaledInstanceImage(img, resultWidth, resultHeight, getRenderingHints(paramsMap));       
        return result;
    }
    
    private RenderedImage getCroppedImageJAI(RenderedOp src, float offsetX, float offsetY, int width, int height, Map<String, Object> paramsMap)
    {
    	// JAI crop takes float x, y, width and height, in that order.
    	ParameterBlock params = new ParameterBlock();
		params.addSource(src);
		params.add(offsetX);
		params.add(offsetY);
		params.add((float) width);
		params.add((float) height);
		RenderedOp resultNew = JAI.create(JAI_CROP_ACTION, params);
		
		// Translate the cropped image so that it starts at the origin
		ParameterBlock pb = new ParameterBlock();
		pb.addSource(resultNew);
		// A JAI crop keeps the source coordinates, so the result's minX and minY equal the
		// offsets; translating by their negation, for example -250 and -150, moves the image to
		// the origin.
		pb.add((float)-resultNew.getMinX());
		pb.add((float)-resultNew.getMinY());
		RenderedImage result = JAI.create(JAI_TRANSLATE_ACTION, pb);
        return result;
    }
    
    /**
     * This method calculate resized image value
     * @param val
     * @param renderVal
     * @param renderVal2
     * @return the rounded value
     */
	private int calulateRoundedValue(int val, int renderVal, int renderVal2) {
		// Scales renderVal2 by the ratio val/renderVal, but returns renderVal2 unchanged when val
		// exceeds renderVal. For val 400, renderVal 800 and renderVal2 600 it returns
		// round(600/2.0)=300; a val of 0 gives an infinite divisor and so 0.
		return (val > renderVal) ? renderVal2 : Math
				.round(renderVal2 / ((float) renderVal / val));
	}

	/**
	 * This method returns modified image on the basis of scale param
	 * 
	 * @param rendImage
	 * @param xScale
	 * @param yScale
	 * @param xTrans
	 * @param yTrans
	 * @param paramsMap
	 * @return the scaled image
	 */
    public static RenderedImage getModifiedImage(RenderedImage rendImage, float xScale, float yScale, float xTrans, float yTrans, Map<String, Object> paramsMap)
    {
       // Public and static, yet it parses the Interpolation and Antialiasing entries
       // unconditionally, so callers outside getImageResizeStream must supply a map shaped as
       // validateTransformerParameters leaves it.
       RenderedImage image = null;
       if(rendImage instanceof RenderedOp){
            image = getModifiedImageJAI((RenderedOp)rendImage, xScale, yScale, xTrans, yTrans, paramsMap);
       }
       else
       {
         image = getModifiedImageJava((BufferedImage)rendImage, xScale, yScale, xTrans, yTrans, paramsMap);
       }
       return image;
    }
    
    private static RenderedOp getModifiedImageJAI(RenderedOp rendImage, float xScale, float yScale, float xTrans, float yTrans, Map<String, Object> paramsMap)
    {
    	// Quality rendering plus the validated anti-aliasing hint object go to every JAI operation
    	// created here.
    	RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, paramsMap.get(PROVIDER_ARG_ANTIALIASING));
        // Replicates edge pixels whenever the operation samples beyond the source bounds, which
        // avoids dark or transparent borders along the edges.
        renderingHints.put(JAI.KEY_BORDER_EXTENDER,
                BorderExtenderCopy.createInstance(BorderExtender.BORDER_COPY));
    	
    	ParameterBlock params = new ParameterBlock();
		params.addSource(rendImage);
		// Enlarging on either axis uses scale; shrinking or keeping size on both axes uses
		// SubsampleAverage, which averages source pixels when reducing.
		RenderedOp result;
		// Assumes a numeric String, as ensured by validation; Interpolation.getInstance needs a
		// valid JAI code.
		int interpolation = Integer.valueOf((String)paramsMap.get(PROVIDER_ARG_INTERPOLATION));
		// If resulted image size is greater than source image
		if( (xScale > 1.0) || (yScale > 1.0))
		{
		    params.add(xScale);
	        params.add(yScale);
	        params.add(xTrans);
	        params.add(yTrans);
	        params.add(Interpolation.getInstance(interpolation));
			
	        if (log.isInfoEnabled())
			{		          
				log.info("Changing to scale transformation operation, since one of the scale X or Y is greater than 1.");
				log.info("X scale factor : "+xScale+" Y scale factor : "+yScale);
			}
			result = JAI.create(JAI_SCLAE_ACTION, params, renderingHints);
		} else {
		    // SubsampleAverage expects double scale factors, while scale takes floats, so the
		    // parameter types differ between the two branches.
		    params.add((double)xScale);
            params.add((double)yScale);
            params.add(xTrans);
            params.add(yTrans);
            params.add(Interpolation.getInstance(interpolation));
            
            if (log.isInfoEnabled())
            {               
                log.info("X scale factor : "+xScale+" Y scale factor : "+yScale);
                log.info("Generating image using SubsampleAverage operation.");
            }
            result = JAI.create(JAI_SUB_SAMPLE_AVERAGE_ACTION, params, renderingHints);
        }
        return result;
    }
    
    private static RenderedImage getModifiedImageJava(BufferedImage rendImage, float xScale, float yScale, float xTrans, float yTrans, Map<String, Object> paramsMap)
    {  
        // The cast truncates toward zero: 800 x 0.3333 = 266.64 becomes 266.
        int scaledWidth = (int)(rendImage.getWidth() * xScale);
        int scaledHeight = (int)(rendImage.getHeight() * yScale);
        RenderedImage result = getScaledInstanceImage(rendImage, scaledWidth, scaledHeight, getRenderingHints(paramsMap));            
        return result;
    }
    
	
	/**
     * Builds the rendering hints (quality, anti-aliasing, interpolation) from the parameters.
     *
     * @param paramsMap
     * @return the rendering hints
     */
    private static RenderingHints getRenderingHints(Map<String, Object> paramsMap)
    {
        // Java2D equivalent of the JAI hints: quality rendering, the validated anti-aliasing
        // value, and an interpolation hint mapped from the JAI code.
        RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, paramsMap.get(PROVIDER_ARG_ANTIALIASING));
        final int interpolation = Integer.valueOf((String)paramsMap.get(PROVIDER_ARG_INTERPOLATION));
        // Java2D has no second bicubic variant, so both JAI bicubic codes map to the same bicubic
        // hint.
        switch (interpolation)
        {
          case Interpolation.INTERP_NEAREST:
            renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR );
            break;
          case Interpolation.INTERP_BILINEAR:
            renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            break;
          case Interpolation.INTERP_BICUBIC:
          case Interpolation.INTERP_BICUBIC_2:
            renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            break;
          // Unreachable after validation for codes outside 0 to 3, since those are rejected; the
          // code falls back to bicubic anyway.
          default:
            renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            break;                
        }
        
        return renderingHints;
    }

    /**
	 * Convenience method that returns a scaled instance of the
	 * provided {@code BufferedImage}.
	 *
	 * @param img the original image to be scaled
	 * @param targetWidth the desired width of the scaled instance,
	 *    in pixels
	 * @param targetHeight the desired height of the scaled instance,
	 *    in pixels
	 * @param hints the rendering hints used when drawing the scaled image
	 * @return a scaled version of the original {@code BufferedImage}
	 */
	private static RenderedImage getScaledInstanceImage(BufferedImage img, int targetWidth,
	        int targetHeight, RenderingHints hints)
	{
	    // A BufferedImage cannot be constructed with TYPE_CUSTOM, so such images are redrawn as
	    // TYPE_INT_ARGB, which also keeps any alpha.
	    int type = (img.getType() == BufferedImage.TYPE_CUSTOM) ? BufferedImage.TYPE_INT_ARGB : img.getType();
	    BufferedImage ret = img;

        // SCALE_SMOOTH chooses smoothness over speed; the hints passed in affect only the later
        // draw into the new buffer, not this scaling step.
        Image image = img.getScaledInstance(targetWidth, targetHeight, java.awt.Image.SCALE_SMOOTH);
        // If the toolkit already produced a BufferedImage, it is returned as-is, and no redraw or
        // hints are applied.
        if (image instanceof BufferedImage){
            ret = (BufferedImage)image;
            return ret;
        }
        else
        {
            // Otherwise the scaled Image is drawn once into a new buffer of the chosen type, sized
            // from the scaled image, with the supplied hints.
            BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
            Graphics2D g2 = bimage.createGraphics();
            g2.setRenderingHints(hints);
            g2.drawImage(image, 0, 0, null);
            g2.dispose();
            return bimage;
        }
	
	}
}
