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
import com.garderen.wmm.WMMMsg;

import java.awt.color.CMMException;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.OpImage;
import javax.media.jai.RenderedOp;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.IImageMetadata;
import org.apache.sanselan.common.ImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegPhotoshopMetadata;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;

public class ImageUtil {

	private static final char AMP_TOKEN = '&';
	private static final char LT_TOKEN = '<';
	private static final char GT_TOKEN = '>';
	private static final char QUOT_TOKEN = 34;
	private static final char SINGLE_QUOTE_TOKEN = 39;
	private static final String AMP_ENTITY = "&amp;";
	private static final String LT_ENTITY = "&lt;";
	private static final String GT_ENTITY = "&gt;";
	private static final String QUOT_ENTITY = "&quot;";
	private static final String SINGLE_QUOTE_ENTITY = "&#39;";
	public static final String META_DATA = "metadata";
	public static final String EXIF_METADATA = "exif";
	public static final String IPTC_METADATA = "iptc";

	private static final ContextLogger logger = ContextLogger.getLogger(ImageUtil.class.getName());

    /**
     * Reads the image with JAI and returns its height and width.
     * @param inpStream
     * @return
     */
    public Dimensions getDimensions(InputStream inpStream){

		Dimensions dimensions = null;
		SeekableStream stream = null;
		RenderedOp image = null;
		try {
			// JAI needs a seekable source. FileCacheSeekableStream keeps the consumed input in a
			// temporary file so a forward-only stream can be read backwards.
			stream = new FileCacheSeekableStream(inpStream);
			image = javax.media.jai.JAI.create("stream", stream);
			if(image==null)
			{
				 MsgObject msg = ThumbnailMsg.getMsgObject("14");
	             throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg);
			 }
			
			((OpImage)image.getRendering()).setTileCache(null);
			dimensions=new Dimensions(image.getHeight(), image.getWidth());
			
        }
		 catch (Exception ioe) {
			 // Every failure in the try block ends here and is rethrown as an IO_ERROR with the
			 // cause attached. This includes the exception thrown above for a null image and a
			 // failed cast of the rendering.
			 MsgObject msg = ThumbnailMsg.getMsgObject("14");
             throw CMSRuntimeException.getOne(CMSErrorCode.IO_ERROR, this, msg,ioe);
        }
		finally
		{
			// Each cleanup step has its own try, so a failure closing the stream still lets the
			// image be disposed. Cleanup errors are discarded.
			try { if (stream != null) stream.close(); } catch (Exception ignore) { }
			try { if (image != null) image.dispose(); }catch (Exception ignore) { }
		}
		return dimensions;
	}

	/**
	 * This is an inner, non-static class, so it can only be created through an ImageUtil instance,
	 * as getDimensions does. The constructor takes height before width.
	 */
	public class Dimensions {

		private int height;
		private int width;

		public Dimensions(int height, int width){
			this.height = height;
			this.width = width;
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


	}/**
	 * API for getting metada of an image
	 * @param completeFilePath
	 * @return map containing metadata of an Image
	 * @throws IOException
	 */
	public static Map getImageMetadata(String completeFilePath) throws IOException {

		IImageMetadata metadata = null;
		try {
			// An ImageReadException yields null. An IOException from reading the file propagates
			// instead.
			metadata = Sanselan.getMetadata(new File(completeFilePath));
		} catch (ImageReadException e) {
			logger.error("Could not read the image. ",e);
			return null;
		}
		return getMetadata(metadata);
	}

	/**
	 * API for getting metadata of an image. This function is used when the ImageBOD contents
	 * are available as inputStream.
	 * @param fileContents - Imagecontents as input stream.
	 * @param fileName
	 * @return map containing metadata of the Image.
	 * @throws Exception
	 */
	public static Map getImageMetadata(InputStream fileContents , String fileName) throws Exception {

		IImageMetadata metadata = null;
		// Unlike the file variant, an ImageReadException propagates here instead of producing
		// null.
		metadata = Sanselan.getMetadata(fileContents , fileName);
		return getMetadata(metadata);
	}

	/**
	 * Method which reads the metadata from the image and returns the formatted values.
	 * @param metadata metadata object
	 * @return returns the metadata of an image as map containing keys as metadata, exif and iptc
	 */
	
	private static Map getMetadata(IImageMetadata metadata){

		StringBuilder metadataBuilder = new StringBuilder();
		Map<String, String> metaDataMap = null;
		// Only JPEG metadata is formatted. Any other type, including a null metadata object, gives
		// a null map rather than an empty one.
		if (metadata instanceof JpegImageMetadata) {

			metaDataMap = new HashMap<String, String>();
			StringBuilder exifBuilder = new StringBuilder();
			StringBuilder iptcBuilder = new StringBuilder();
			final JpegImageMetadata jpegMetadata = (JpegImageMetadata) metadata;
			final TiffImageMetadata exifMetadata = jpegMetadata.getExif();
			
			// EXIF text is taken from all JPEG items, but only when an EXIF directory exists.
			if (exifMetadata != null) {
				final ArrayList items = jpegMetadata.getItems();
				for (Iterator iterator = items.iterator(); iterator.hasNext();) {
					final ImageMetadata.Item imagemetadata = (ImageMetadata.Item)iterator.next();
					final String keyword = ((String)imagemetadata.getKeyword()).trim();
					final String tagvalue = ((String)imagemetadata.getText()).trim();
					
					// Items whose keyword contains Unknown Tag are skipped. Each entry is written
					// as "keyword = value | ", so the last one also ends with the separator.
					// Example: keyword Make with text 'Canon' gives "Make = Canon | ".
					if(keyword.indexOf("Unknown Tag") == -1) {
						exifBuilder.append(encodeString(keyword)).append(" = ").append(encodeString(getFormattedValue(tagvalue))).append(" | ");
					}
				}
			}
			
			final JpegPhotoshopMetadata iptcMetadata = jpegMetadata.getPhotoshop();
			if (iptcMetadata != null) {
				final ArrayList iptcItems = iptcMetadata.getItems();
				for (final Iterator iterator = iptcItems.iterator(); iterator.hasNext();) {
					final ImageMetadata.Item item = (ImageMetadata.Item)iterator.next();
					final String keyword = ((String)item.getKeyword()).trim();
					final String tagvalue = ((String)item.getText()).trim();
					
					if(keyword.indexOf("Unknown Tag") == -1) {
						iptcBuilder.append(encodeString(keyword)).append(" = ").append(encodeString(getFormattedValue(tagvalue))).append(" | ");
					}
				}
			}
			
			// The combined string nests the already encoded EXIF and IPTC texts, and the same two
			// texts are also stored unwrapped under their own keys. With no items it is
			// <metadata><exif></exif><iptc></iptc></metadata>.
			metadataBuilder.append("<metadata>").append("<exif>").append(exifBuilder).append("</exif>").append("<iptc>").append(iptcBuilder).append("</iptc>").append("</metadata>");
			metaDataMap.put(META_DATA, metadataBuilder.toString());
			metaDataMap.put(EXIF_METADATA, exifBuilder.toString());
			metaDataMap.put(IPTC_METADATA, iptcBuilder.toString());
		}
		return metaDataMap;
	}

	/**
	* Take a String and replace each predefined character, such as &lt; with the
	* corresponding character reference appropriate for the target encoding.
	* For example, the &lt; character would be replaced with &amp;lt;
	* 
	 * @param value the String to be xml encoded
	 * @return returns the encoded string value
	 */
	public static String encodeString(String value) {
		StringBuffer buffer = new StringBuffer();
		// With returnDelims set, each of & < > " ' comes back as its own one-character token, and
		// the text between them as one token. A null value throws NullPointerException.
		StringTokenizer tokenizer = new StringTokenizer(value, new String(new char[] { '&', '<', '>', '"', '\'' }), true);

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case AMP_TOKEN:
					buffer.append(AMP_ENTITY);
					break;
				case LT_TOKEN:
					buffer.append(LT_ENTITY);
					break;
				case GT_TOKEN:
					buffer.append(GT_ENTITY);
					break;
				case QUOT_TOKEN:
					buffer.append(QUOT_ENTITY);
					break;
				case SINGLE_QUOTE_TOKEN:
					buffer.append(SINGLE_QUOTE_ENTITY);
					break;
				default:
					buffer.append(token);
					
				}
			} else {
				buffer.append(token);
			}
		}
		// Stripping runs after encoding. The entities added above are printable ASCII, so only
		// characters from the input can be removed. Example: "a<b" followed by a newline becomes
		// "a&lt;b".
		value = stripNonPrintableChars(buffer.toString());

		return value;
	}
	
	public static String stripNonPrintableChars(String value) {
		// Null and empty input both give an empty string.
		if (value != null && !"".equals(value)) {
			final StringBuffer out = new StringBuffer();
				
			for (int i = 0; i < value.length(); i++) {
				final char oneChar = value.charAt(i);
				final UnicodeBlock block = UnicodeBlock.of(oneChar);
					
				// Removes ISO control characters (tab, newline and carriage return among them),
				// KeyEvent.CHAR_UNDEFINED, characters with no Unicode block and anything in the
				// Specials block.
				if (!Character.isISOControl(oneChar) && oneChar != KeyEvent.CHAR_UNDEFINED && block != null && block != UnicodeBlock.SPECIALS) {
					out.append(oneChar);
				}
			}
			return out.toString();
		} else {
			return "";
		}
	}
	
	
	/* Method used to format the value obtained from image's metadata.
	 * @param inpStr matadata value
	 * @return formatted metadata value
	 */	
	private static String getFormattedValue(String inpStr) {
		if(inpStr == null){
			return "";
		}
		
		// Only one leading and one trailing single quote are removed, and quotes inside stay.
		// Example: 'It's' becomes It's, and a lone ' becomes empty.
		if(inpStr.startsWith("'")) {
			inpStr = inpStr.replaceFirst("'","");
		}
		
		if(inpStr.endsWith("'")) {
			inpStr = inpStr.substring(0,inpStr.lastIndexOf("'"));
		}

		// Removes every carriage return, newline and tab wherever it occurs. Other whitespace is
		// kept.
		Pattern p = Pattern.compile("[\n\t\r]*");
		Matcher m = p.matcher("");
		m.reset(inpStr);
		return m.replaceAll("");
	}
	
	/**
	 * Reads the image from the stream. A CMMException while reading is only logged;
	 * the method always returns false.
	 * 
	 * @param stream
	 * @param fileName
	 * @return false
	 * @throws ValidationException if the image cannot be read
	 */
    public static boolean checkForCMYK(InputStream stream, String fileName)throws ValidationException
    {
    	logger.debug("executing into checkForCMYK");
    	try
        {
            // ImageIO.read returns null when no registered reader handles the stream, and that
            // case is not reported.
            BufferedImage bufferedimage = ImageIO.read(stream);
            if(bufferedimage != null)
            	bufferedimage.getGraphics().dispose();
        }
            catch(CMMException e){
            	logger.error(e,e);
            	return false;
        	} 
            catch(IOException ioexception){
            	// Only an IOException fails validation.
            	logger.error(ioexception,ioexception);
            	MsgObject mo = WMMMsg.getMsgObject("11",fileName);
            	throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,mo,ioexception);
        	}
            return false;
    }
}
