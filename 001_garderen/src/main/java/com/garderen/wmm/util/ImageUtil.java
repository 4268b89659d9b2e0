package com.garderen.wmm.util;

import com.sun.media.jai.codec.FileCacheSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSRuntimeException;
import com.garderen.cms.server.thumbnail.ThumbnailMsg;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.listener.MediaImageInfo;

import java.awt.color.CMMException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.OpImage;
import javax.media.jai.RenderedOp;

import org.apache.sanselan.ImageInfo;
import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.IImageMetadata;
import org.apache.sanselan.common.ImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegPhotoshopMetadata;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;

/**
 * An utility for the image.
 */
public class ImageUtil {
	
	private static final char AMP_TOKEN = '&';
	private static final char LT_TOKEN = '<';
	private static final char GT_TOKEN = '>';
	private static final char QUOT_TOKEN = '\"';
	private static final char SINGLE_QUOTE_TOKEN = '\'';
	
	private static final String AMP_ENTITY = "&amp;";
	private static final String LT_ENTITY = "&lt;";
	private static final String GT_ENTITY = "&gt;";
	private static final String QUOT_ENTITY = "&quot;";
	private static final String SINGLE_QUOTE_ENTITY = "&#39;";

	public static final String META_DATA = "metadata";
	public static final String EXIF_METADATA = "exif";
	public static final String IPTC_METADATA = "iptc";

	/** Default allowed image size */
	public static final int PH_PW_CD = 384000000;
	
    /** Property for image allowed size */
    public static final String IMAGE_ALLOWED_SIZE = "com.garderen.image.allowedSize";
	
    /**
	 * Utility class for the image dimensions. 
	 *
	 */
	public class Dimensions {
		private int height;
		private int width;
		
		/**
		 * This is an inner, non-static class, so it can only be created through an ImageUtil
		 * instance. Note that height comes before width.
		 */
		public Dimensions(int height,int width){
			this.height=height;
			this.width=width;
		}
		
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
	}
	
	/**
	 * Static To avoid new Object Creation
	 */
	private static final ContextLogger logger = ContextLogger.getLogger(ImageUtil.class.getName());
	
	/**
     * Returns the dimension for the image.
     * 
     * @param inpStream
     *            Stream to be processed.
     * 
     * @return dimension of the image.
     */
    public Dimensions getDimensions(InputStream inpStream) {
        Dimensions dimensions = null;
        SeekableStream stream = null;
        RenderedOp image = null;
        try {
            // JAI needs a seekable source, so the plain input stream is cached to a file that can
            // be seeked.
            stream = new FileCacheSeekableStream(inpStream);
            image = JAI.create("stream", stream);
            if (image == null) {
                MsgObject msg = ThumbnailMsg.getMsgObject("14");
                throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg);
            }
            ((OpImage) image.getRendering()).setTileCache(null);
            dimensions = new Dimensions(image.getHeight(), image.getWidth());
        }
        catch (Exception ioe) {
            MsgObject msg = ThumbnailMsg.getMsgObject("14");
            throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg, ioe);
        }
        finally {
            // If creation failed, stream or image may still be null; the resulting exception is
            // ignored so the original error propagates.
            try {
                stream.close();
            }
            catch (Exception ignore) {
            }
            try {
                image.dispose();
            }
            catch (Exception ignore) {
            }
        }
        return dimensions;
    }
    
    /**
     * For given image file path, it returns the metadata
     * 
     * @param completeFilePath
     * @throws IOException
     */
    public static Map getImageMetadata(String completeFilePath)
			throws IOException {

		org.apache.sanselan.common.IImageMetadata metadata = null;
		try {
			metadata = Sanselan.getMetadata(new File(completeFilePath));
		} catch (ImageReadException e) {
			logger.error("Could not read the image. ", e);
			// An unreadable image returns null rather than throwing.
			return null;
		}
		
		return getMetadata(metadata);
	}
	
	/**
	 * For given image file contents and the filename, it returns the metadata
	 * 
	 * @param fileContents
	 * @param fileName
	 * @throws Exception
	 */
    public static Map getImageMetadata(InputStream fileContents, String fileName)
	throws Exception {

    	org.apache.sanselan.common.IImageMetadata metadata = Sanselan.getMetadata(fileContents, fileName);
    	return getMetadata(metadata);
	}

	private static Map getMetadata(
			org.apache.sanselan.common.IImageMetadata metadata) {
		StringBuilder metadataBuilder = new StringBuilder(); 
		Map<String,String> metaDataMap=null;
		// Only JPEG metadata yields a map; any other type, including null, returns null. Each
		// entry is written as "keyword = value | ", with a trailing separator after the last one.
		if (metadata instanceof JpegImageMetadata) {
			
			metaDataMap = new HashMap();
			StringBuilder exifBuilder = new StringBuilder();
			StringBuilder iptcBuilder = new StringBuilder();
			final JpegImageMetadata jpegMetadata = (JpegImageMetadata) metadata;
			TiffImageMetadata exifMetadata = jpegMetadata.getExif();
			// EXIF entries are taken from the EXIF item list and only when an EXIF segment exists;
			// otherwise the exif part stays empty.
			if (exifMetadata != null) {
				ArrayList items = exifMetadata.getItems();
				ImageMetadata.Item imagemetadata;
				String keyword;
				String tagvalue;
				for (Object item : items) {
					imagemetadata = (ImageMetadata.Item) item;
					keyword = imagemetadata.getKeyword().trim();
					tagvalue = imagemetadata.getText().trim();
					// Skip junk fields reported as unknown tags
					if(keyword.indexOf("Unknown Tag") == -1) {
						exifBuilder.append(encodeString(keyword)).append(" = ").append(encodeString(getFormattedValue(tagvalue))).append(" | ");
					}
				}
			}
			JpegPhotoshopMetadata iptcMetadata = jpegMetadata.getPhotoshop();
			if (iptcMetadata != null) {
				ArrayList iptcItems = iptcMetadata.getItems();

				for (Object iptcItem : iptcItems) {
					ImageMetadata.Item item = (ImageMetadata.Item)iptcItem;
					String keyword = item.getKeyword().trim();
					String tagvalue = item.getText().trim();
					// Skip junk fields reported as unknown tags
					if(keyword.indexOf("Unknown Tag") == -1) {
						iptcBuilder.append(encodeString(keyword)).append(" = ").append(encodeString(getFormattedValue(tagvalue))).append(" | ");
					}
				}
			}
			metadataBuilder.append("<metadata>").append("<exif>").append(exifBuilder).append("</exif>").append("<iptc>").append(iptcBuilder).append("</iptc>").append("</metadata>");
			metaDataMap.put(META_DATA,metadataBuilder.toString());
			metaDataMap.put(EXIF_METADATA,exifBuilder.toString());
			metaDataMap.put(IPTC_METADATA,iptcBuilder.toString());
		}
		
		return metaDataMap;
	}
	
	
	public static String encodeString(String value){
		StringBuffer buffer = new StringBuffer();
		// With returnDelims true, each special character comes back as its own one-character token
		// and is replaced by its entity. For example, a<b&c becomes a&lt;b&amp;c. Non-printable
		// characters are stripped only after encoding, and the entities are plain ASCII, so
		// stripping leaves them intact.
		StringTokenizer tokenizer = new StringTokenizer(value, "&<>\"\'", true);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length() == 1) {
				switch (token.charAt(0)) {
					case QUOT_TOKEN:
						buffer.append(QUOT_ENTITY);
						break;
					case AMP_TOKEN:
						buffer.append(AMP_ENTITY);
						break;
					case SINGLE_QUOTE_TOKEN:
						buffer.append(SINGLE_QUOTE_ENTITY);
						break;
					case LT_TOKEN:
						buffer.append(LT_ENTITY);
						break;
					case GT_TOKEN:
						buffer.append(GT_ENTITY);
						break;
					default:
						buffer.append(token);
						break;
				}
			} else {
				buffer.append(token);
			}
		}
		
		return stripNonPrintableChars(buffer.toString());
	}
	
	public static String stripNonPrintableChars(String value)  
	{  
		// Null and empty input both return an empty string.
		if((value != null) && !("".equals(value)))  
		{
			StringBuffer out = new StringBuffer();  
			for(int i=0; i<value.length(); i++)  
			{  
				char current = value.charAt(i);  
				Character.UnicodeBlock block = Character.UnicodeBlock.of(current);
		        // Drops ISO control characters such as CR, LF and tab, the non-character U+FFFF,
		        // characters in no Unicode block, and the Specials block, which includes the
		        // replacement character U+FFFD.
		        if(!Character.isISOControl(current) && (current != '\uFFFF') && block != null && block != Character.UnicodeBlock.SPECIALS)  
					out.append(current);
			}
			return out.toString();
		}
		return "";
	}

	/**
	 * Method to format the value given.
	 * 
	 * @param inpStr
	 * @return
	 */
	private static String getFormattedValue(String inpStr) {
		if(inpStr == null)
			return "";
		
		// Removes one leading and one trailing single quote, so 'Canon' becomes Canon. A lone '
		// becomes empty.
		if (inpStr.startsWith("'")) {
			inpStr = inpStr.replaceFirst("'", "");
		}
		if (inpStr.endsWith("'")) {
			inpStr = inpStr.substring(0, inpStr.lastIndexOf("'"));
		}
			// Removes every CR, LF and tab, so multi-line values stay on one line.
			Pattern p = Pattern.compile("[\n\t\r]*");
			Matcher m = p.matcher(""); // get a matcher object
			m.reset(inpStr);
			return m.replaceAll("");
			
	}

	/**
	 * 
	 * This method reads the image; colour-management errors are only logged,
	 * an IO failure raises a validation error.
	 * 
	 * @param stream
	 * @param fileName
	 * @return always false
	 */
	public static boolean checkForCMYK(InputStream stream, String fileName) throws ValidationException {
		logger.debug("executing into checkForCMYK");
		// This always returns false. A colour-management failure is only logged, and a null image,
		// meaning no registered reader, is ignored. Only an IOException stops the caller, as a
		// validation error naming fileName.
		try {
			BufferedImage bufferedImage = ImageIO.read(stream);
			if (bufferedImage != null)
				bufferedImage.getGraphics().dispose();
		} catch (CMMException e) {
			logger.error(e, e);
		} catch (IOException e) {
			logger.error(e, e);
			MsgObject mo = WMMMsg.getMsgObject("11", fileName);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, mo, e);
		}
		return false;
	}

    /**
     * Method to check the given width and height and bits per pixel is equal or less than the permitted value.
     * 
     * @param width
     *            Image width
     * @param height
     *            Image height
     * @param bitsPerPixel
     *            Image bits per pixel
     * @return boolean value
     */
	public static boolean isImageSizePermitted(int width, int height, int bitsPerPixel) {
		// A non-positive width, height or bit depth is never permitted.
		if (width <= 0 || height <= 0 || bitsPerPixel <= 0) {
			return false;
		}
		// The product is taken in long because it can exceed the int range: 10000 x 10000 x 24
		// bits is 2,400,000,000. Against the default PH_PW_CD of 384,000,000 bits, 4000 x 3000 x
		// 24 = 288,000,000 passes and 8000 x 6000 x 24 = 1,152,000,000 is rejected.
		long targetImageSize = ((long) width * (long) height * (long) bitsPerPixel);
		return (targetImageSize > 0 && targetImageSize <= getAllowedSize());
	}

	/**
	 * Method to check the image size against the permitted value specified in system properties.
	 * 
	 * <p>
	 * If the size not available in system property, the default value is used for validation.
	 * </p>
	 * 
	 * @param fileContentStream
	 *            Image contents Stream
	 * @return boolean value
	 */
	public static boolean isImageSizePermitted(InputStream fileContentStream) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("checking the image size against the permitted value.");
		}
		InputStream imageStream = null;
		try {
			imageStream = WMMUtil.getClonedInputStream(fileContentStream);
			try {
				ImageInfo imgInfo = Sanselan.getImageInfo(imageStream, null);
				
				if (logger.isTraceEnabled()) {
					logger.trace("At ImageUtil:isImageSizePermitted(), got the imageInfo from Sanselan: " + imgInfo);
				}

				if (imgInfo != null) {
					return isImageSizePermitted(imgInfo.getWidth(), imgInfo.getHeight(), imgInfo.getBitsPerPixel());
				}
			}
			catch (ImageReadException e) {
				if(logger.isErrorEnabled()) {
					logger.error("An error occurred while retrieving ImageInfo using Sanselan");
					logger.error(e.getMessage(), e);
				}
			}
			catch (IOException e) {
				if(logger.isErrorEnabled()) {
					logger.error("An error occurred while retrieving ImageInfo using Sanselan");
					logger.error(e.getMessage(), e);
				}
			}
			
			//Check the common MediaImageInfo object if sanselan failed
			if (logger.isTraceEnabled()) {
				logger.trace("At ImageUtil:isImageSizePermitted(), getting imageInfo from MediaImageInfo");
			}
			//rewind the stream before using
			imageStream.reset();
			MediaImageInfo imageInfo = new MediaImageInfo();
			imageInfo.setInput(imageStream);
			imageInfo.check();

			if (logger.isTraceEnabled()) {
				logger.trace("At ImageUtil:isImageSizePermitted(), got imageInfo from MediaImageInfo: " +
						"Height = " + imageInfo.getHeight() + 
						" Width = " + imageInfo.getWidth() + 
						" BitsPerPixel = " + imageInfo.getBitsPerPixel());
			}
			return isImageSizePermitted(imageInfo.getWidth(), imageInfo.getHeight(), imageInfo.getBitsPerPixel());
		}
		finally {
			// Only the stream obtained from WMMUtil is closed here; the caller's fileContentStream
			// is left open.
			if(imageStream != null) {
				try {
					imageStream.close();
				}
				catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Method to get the allowed image size taken from system properties.
	 * 
	 * <p> If the property value is not set, the default value will be returned. </p>
	 * 
	 * @return Allowed image size
	 */
	private static long getAllowedSize() {
		long allowedSize = PH_PW_CD;
		String configuredSize = getConfiguredAllowedImgSize();
		try {
			if (!StringUtil.isEmpty(configuredSize)) {
				// We have received image size in MB, converting to bits.
				allowedSize = Integer.parseInt(configuredSize);
				// The property is read as megabytes and converted to bits, e.g. 50 gives 50 * 1024
				// * 1024 * 8 = 419,430,400. If parsing fails, the default PH_PW_CD is kept and the
				// error is logged.
				allowedSize = allowedSize * 1024 * 1024 * 8;
			}
		} catch (Exception e) {
			if(logger.isErrorEnabled()) {
				logger.error("Error occurred while fetching the permitted image size value", e);
			}
		}
		return allowedSize;
	}

	/**
	 * Method to get allowed image size in MB.
	 * 
	 * <p> If the property value is not set, the default value will be returned. </p>
	 * 
	 * @return Allowed image size in MB
	 */
	public static int getAllowedSizeInMB() {
		String configuredSize = getConfiguredAllowedImgSize();
		try {
			if (StringUtil.isEmpty(configuredSize)) {
				// With no property this returns 45 MB, which is 377,487,360 bits. getAllowedSize
				// instead falls back to PH_PW_CD, 384,000,000 bits, about 45.8 MB.
				return 45;
			} else {
				return Integer.parseInt(configuredSize);
			}
		} catch (Exception e) {
			if(logger.isErrorEnabled()) {
				logger.error("Error occurred while fetching the permitted image size value in MB", e);
			}
		}
		return 45;
	}
	
	/**
	 * Method to get Allowed image size from system property.
	 * 
	 * @return Configured allowed image size
	 */
	private static String getConfiguredAllowedImgSize() {
		return System.getProperty(IMAGE_ALLOWED_SIZE);
	}

}
