package com.garderen.wmm.automations.util;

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
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.wmm.listener.MediaImageInfo;

import java.awt.RenderingHints;
import java.awt.image.renderable.ParameterBlock;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.OpImage;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;

import org.apache.log4j.Level;

/**
 * Utility class for image related tasks.
 */
public class ImageUtil {

    protected static final ContextLogger log = ContextLogger
            .getLogger(ImageUtil.class);

    private static final String JAI_STREAM_ACTION = "stream";
    private static final String JAI_ENCODE_ACTION = "encode";
    private static final String JAI_SUB_SAMPLE_AVERAGE_ACTION = "SubsampleAverage";
    private static final String JAI_SCLAE_ACTION = "scale";
    private static final String JAI_CROP_ACTION = "crop";
    private static final String JAI_TRANSLATE_ACTION = "translate";

    public static final String RESIZE_CONSTRAIN_TYPE = "constrain";
    public static final String RESIZE_EXACT_TYPE = "exact";
    public static final String RESIZE_CROP_TYPE = "crop";
    public static final String RESIZE_FILE_STREAM = "fileStream";
    public static final String RESIZE_FILE_FORMAT = "fileFormat";

    private static final String JAI_ENCODE_FORMAT_JPEG = "JPEG";

    private static final String EXTENSION_GIF = "gif";
    private static final String EXTENSION_JPG = "jpg";

    /**
     * Resize the image to the provided height and width. The x and y scale
     * factors are computed independently.
     *
     * @param inputStream
     *            Stream of the original image.
     * @param inputFileFormat
     *            Format of the original image.
     * @param outputStream
     *            Stream of the resized image.
     * @param width
     *            Target width.
     * @param height
     *            Target height.
     * @return Format of resulting image.
     * @throws IOException
     *             IO Error.
     */
    public static int resizeImageJAI(final InputStream inputStream,
            final int inputFileFormat, final OutputStream outputStream,
            final int width, final int height) throws IOException {

        SeekableStream seekableImageStream = null;
        RenderedOp resizedImage = null;
        RenderedOp originalImage = null;
        int outputFileFormat;
        try {
            // The second argument asks for a stream that can seek backwards, which the decoders
            // need.
            seekableImageStream = SeekableStream.wrapInputStream(inputStream,
                    true);
            // The stream operator pulls pixels from the seekable stream on demand, so the stream
            // stays open until encoding ends and is closed only in the finally block.
            originalImage = JAI.create(JAI_STREAM_ACTION, seekableImageStream);
            // Disable copy to cache
            ((OpImage) originalImage.getRendering()).setTileCache(null);

            // Get Operator with scale
            int origImageWidth = originalImage.getWidth();
            int origImageHeight = originalImage.getHeight();
            // Each axis is scaled on its own, so the aspect ratio changes unless width and height
            // match it. Example: 640x480 to 320x320 gives xscale 0.5 and yscale about 0.667.
            float xscale = (float) width / origImageWidth;
            float yscale = (float) height / origImageHeight;
            ParameterBlock paramBlock = new ParameterBlock();
            paramBlock.addSource(originalImage);
            paramBlock.add(xscale);
            paramBlock.add(yscale);
            paramBlock.add(0.0F);
            paramBlock.add(0.0F);
            resizedImage = JAI.create(JAI_SCLAE_ACTION, paramBlock);

            // Encode the scaled image to the outputStream
            outputFileFormat = convertImage(resizedImage, inputFileFormat,
                    outputStream);
        } finally {
            if (seekableImageStream != null) {
                try {
                    seekableImageStream.close();
                } catch (IOException e) {
                    if (log.isEnabledFor(Level.ERROR)) {
                        log.error("Erorr while closing stream", e);
                    }
                }
            }
            // The derived image is disposed before its source.
            if (resizedImage != null) {
                resizedImage.dispose();
            }
            if (originalImage != null) {
                originalImage.dispose();
            }
        }
        return outputFileFormat;
    }

    /**
     * Convert the image in to format provided. Currently supported formats are
     * JPG (default), GIF, PNG, BMP and TIFF.
     *
     * @param image
     *            Rendered image
     * @param toformat
     *            Format to convert to.
     * @param outputStream
     *            Output stream
     * @return Format of the output image.
     */
    private static int convertImage(final RenderedOp image, final int toformat,
            final OutputStream outputStream) throws IOException {
        int fileformat = toformat;
        MemoryCacheImageOutputStream mcStream = null;
        String fileExtension = "";
        // Flag to be set to true if the image is already written to the stream
        boolean isImageIOFrameworkUsed = false;
        // Format codes: 0 = JPG, 1 = GIF, 2 = PNG, 3 = BMP, 11 = TIFF
        if ((MediaImageInfo.FORMAT_BMP == toformat
                || MediaImageInfo.FORMAT_PNG == toformat || MediaImageInfo.FORMAT_TIFF == toformat)) {
            // Don't use ImageIO to encode if either BMP or PNG or Tiff is specified.
        } else {
            try {
                // GIF and JPG are tried through ImageIO first; any other code, including unknown
                // ones, is treated as JPG here.
                if (MediaImageInfo.FORMAT_GIF == toformat) {
                    fileformat = MediaImageInfo.FORMAT_GIF;
                    fileExtension = EXTENSION_GIF;
                } else {
                    fileformat = MediaImageInfo.FORMAT_JPEG;
                    fileExtension = EXTENSION_JPG;
                }
                Iterator iter = ImageIO
                        .getImageWritersBySuffix(fileExtension);
                if (iter.hasNext()) {
                    if (log.isInfoEnabled()) {
                        log.info("Encoding " + fileExtension
                                + " image using Image IO framework");
                    }
                    isImageIOFrameworkUsed = true;
                    ImageWriter writer = (ImageWriter) iter.next();
                    mcStream = new MemoryCacheImageOutputStream(outputStream);
                    writer.setOutput(mcStream);
                    IIOImage imageIO = new IIOImage(image
                            .getAsBufferedImage(), null, null);
                    writer.write(null, imageIO, null);
                    mcStream.flush();
                } else {
                    if (log.isInfoEnabled()) {
                        log.info("Image IO framework could not locate "
                                + fileExtension.toUpperCase()
                                + " writer, JAI JPG encoder will be used");
                    }
                }
            } finally {
                if (mcStream != null) {
                    // Closing a MemoryCacheImageOutputStream flushes and releases its cache but
                    // does not close outputStream, which still belongs to the caller.
                    mcStream.close();
                }
            }
        }
        if (!isImageIOFrameworkUsed) {
            String encoderName;
            Object encodeParam;
            if (MediaImageInfo.FORMAT_JPEG == toformat
                    || MediaImageInfo.FORMAT_GIF == toformat) {
                encoderName = new JPEGCodec().getFormatName();
                encodeParam = new JPEGEncodeParam();
                ((JPEGEncodeParam) encodeParam).setQuality(1);
                fileformat = MediaImageInfo.FORMAT_JPEG;
            } else if (MediaImageInfo.FORMAT_PNG == toformat) {
                encoderName = new PNGCodec().getFormatName();
                encodeParam = new PNGEncodeParam.RGB();
                fileformat = MediaImageInfo.FORMAT_PNG;
            } else if (MediaImageInfo.FORMAT_BMP == toformat) {
                encoderName = new BMPCodec().getFormatName();
                encodeParam = new BMPEncodeParam();
                fileformat = MediaImageInfo.FORMAT_BMP;
            } else if (MediaImageInfo.FORMAT_TIFF == toformat) {
                encoderName = new TIFFCodec().getFormatName();
                encodeParam = new TIFFEncodeParam();
                fileformat = MediaImageInfo.FORMAT_TIFF;
            } else {
                encoderName = new JPEGCodec().getFormatName();
                encodeParam = new JPEGEncodeParam();
                fileformat = MediaImageInfo.FORMAT_JPEG;
                ((JPEGEncodeParam) encodeParam).setQuality(1);
            }
            PlanarImage planarImage = null;
            try {
                ImageEncoder encoder = ImageCodec.createImageEncoder(
                        encoderName, outputStream, (ImageEncodeParam) encodeParam);
                // getRendering forces the image to be computed; the rendering is disposed here,
                // while the RenderedOp itself is disposed by the caller.
                planarImage = image.getRendering();
                encoder.encode(planarImage);
            } finally {
                if (planarImage != null) {
                    planarImage.dispose();
                }
            }
        }
        return fileformat;
    }

    /**
     * Returns the x scale factor for the image.
     *
     * If the image is wider than it is tall, the provided width is used as the
     * target width. Otherwise the target width is derived from the provided
     * height and the aspect ratio of the image.
     *
     * @param width
     *            parameter width provided
     * @param height
     *            parameter height provided
     * @param srcWidth
     *            the width of the image
     * @param srcHeight
     *            the height of the image
     * @return xscaleFactor
     */
    public static float getXScaleFactor(final int width, final int height,
            final int srcWidth, final int srcHeight) {
        // Example: width 200, height 100, source 400x200 gives ratio 2 and a calculated width of
        // 200, so the factor is 0.5. A square source has ratio 1.0 and takes the height branch.
        double srcImageRatio = (double) srcWidth / (double) srcHeight;
        int calculatedWidth;
        if (srcImageRatio > 1.0) {
            calculatedWidth = width;
        } else {
            // The cast truncates: height 100 and ratio 0.75 give 75, while ratio 0.755 also gives
            // 75.
            calculatedWidth = (int) (height * srcImageRatio);
        }
        return ((float) calculatedWidth / (float) srcWidth);
    }

    /**
     * Returns the y scale factor for the image.
     *
     * If the image is wider than it is tall, the target height is derived from
     * the provided width and the aspect ratio of the image. Otherwise the
     * provided height is used as the target height.
     *
     * @param width
     *            parameter wdith provided
     * @param height
     *            parameter height provided
     * @param srcWidth
     *            the width of the image
     * @param srcHeight
     *            the height of the image
     * @return yscaleFactor
     */
    public static float getYScaleFactor(int width, final int height,
            final int srcWidth, final int srcHeight) {
        double srcImageRatio = (double) srcWidth / (double) srcHeight;
        int calculatedHeight;
        if (srcImageRatio > 1.0) {
            // Example: width 200 and ratio 2 give a height of 100; the cast truncates any
            // fraction.
            calculatedHeight = (int) (width / srcImageRatio);
        } else {
            calculatedHeight = height;
        }
        return ((float) calculatedHeight / (float) srcHeight);
    }

    /**
     * Creates a Scaled Image As Input Stream from the supplied Image
     * InputStream and the Desginated Image Size
     *
     * @param fileContents
     *            InputStream of the original image
     * @param placementPath
     *            Name of the new image
     * @param width
     *            Designated Width
     * @param height
     *            Designated Height
     * @param resizeType
     *            Resize Type
     * @return Map returned image data
     * @throws IOException
     */
    public Map<String, Object> getImageResizeStream(
            final InputStream fileContents, final String placementPath,
            final int width, final int height, final String resizeType)
            throws IOException {
        return getImageResizeStream(fileContents, placementPath, width,
                height, resizeType, true);
    }
    
    /**
     * Creates a Scaled Image As Input Stream from the supplied Image
     * InputStream and the Desginated Image Size
     *
     * @param fileContents
     *            InputStream of the original image
     * @param placementPath
     *            Name of the new image
     * @param width
     *            Designated Width
     * @param height
     *            Designated Height
     * @param resizeType
     *            Resize Type
     * @param resizeAndCrop
     *            Whether to scale the image before cropping it
     * @return Map returned image data
     * @throws IOException
     */
    public Map<String, Object> getImageResizeStream(
            final InputStream fileContents, final String placementPath,
            int width, int height, final String resizeType, final boolean resizeAndCrop)
            throws IOException {
        if (log.isInfoEnabled()) {
            log.info("executing getImageResizeStream() method");
        }

        SeekableStream fss = null;
        InputStream istream = null;
        int toFormat;
        Map<String, Object> resizeImageMap = new HashMap<String, Object>();
        // A null placementPath skips all work and returns an empty map.
        if (placementPath != null) {
            int lastDot = placementPath.lastIndexOf(".");
            // get the file extension
            String imageType = placementPath.substring(lastDot + 1);
            toFormat = ImageUtil.getImageFormat(imageType);
            RenderedOp result = null;
            ByteArrayOutputStream os = null;
            RenderedOp rendImage = null;
            RenderedOp renderedOPCrop = null;
            try {
                // FileCacheSeekableStream buffers the input in a temporary file so that JAI can
                // seek within it; closing it in the finally block releases that file.
                fss = new FileCacheSeekableStream(fileContents);
                rendImage = JAI.create(JAI_STREAM_ACTION, fss);

                int renderHeight = rendImage.getHeight();
                int renderWidth = rendImage.getWidth();

                if (RESIZE_CONSTRAIN_TYPE.equalsIgnoreCase(resizeType)) {
                    float modifier;
                    // A positive width always wins; height is used only when width is zero or
                    // negative. Example: width 320 on a 640x400 image gives cHeight 200, not tall,
                    // so the modifier is 320 / 640 = 0.5. Width 200 on a 400x1000 image gives
                    // cHeight 500 > 400, so the modifier is 200 / 500 = 0.4.
                    if (width > 0) {
                        int edgeLength = width;
                        float cHeight = calulateRoundedValue(width, renderWidth, renderHeight);
                        boolean tall = cHeight > renderWidth;
                        modifier = edgeLength / (tall ? cHeight : renderWidth);
                    } else {
                        int edgeLength = height;
                        float cWidth = calulateRoundedValue(height, renderHeight, renderWidth);
                        boolean tall = renderHeight > cWidth;
                        modifier = edgeLength / (tall ? renderHeight : cWidth);
                    }
                    // The same factor is used on both axes so the aspect ratio is kept; a factor
                    // above 1 upscales.
                    result = getModifiedImage(rendImage, modifier, modifier,
                            0.0F, 0.0F);
                } else if (RESIZE_CROP_TYPE.equalsIgnoreCase(resizeType)) {
                    ParameterBlock params = new ParameterBlock();
                    if (resizeAndCrop) {
                        float modifier;
                        // Images taller than wide are fitted by width and the others by height, so
                        // the scaled image covers the requested box on its shorter side before the
                        // centre crop.
                        if (renderWidth < renderHeight) {
                            int edgeLength = width;
                            modifier = edgeLength / (float) renderWidth;
                        } else {
                            int edgeLength = height;
                            modifier = edgeLength / (float) renderHeight;
                        }
                        renderedOPCrop = getModifiedImage(rendImage, modifier, modifier,
                                0.0F, 0.0F);
                        // Clamp the requested box to the scaled image so the crop rectangle never
                        // extends past its bounds.
                        width = (width > renderedOPCrop.getWidth()) ? renderedOPCrop.getWidth() : width;
                        height = (height > renderedOPCrop.getHeight()) ? renderedOPCrop.getHeight() : height;
                        params.addSource(renderedOPCrop);
                        // The halving is integer division, so an odd leftover drops the half
                        // pixel: a scaled height of 401 cropped to 200 gives offsetY 100.
                        float offsetY = Math.round((renderedOPCrop.getHeight() - height)/2);
                        float offsetX = Math.round((renderedOPCrop.getWidth() - width)/2);
                        result = getScaledImage(params, offsetX, offsetY, width, height, result);
                    } else {
                        params.addSource(rendImage);
                        float offsetY = Math.round((rendImage.getHeight() - height)/2);
                        float offsetX = Math.round((rendImage.getWidth() - width)/2);
                        result = getScaledImage(params, offsetX, offsetY, width, height, result);
                    }
                } else if (StringUtil.isEmpty(resizeType)
                        || RESIZE_EXACT_TYPE.equalsIgnoreCase(resizeType)) {
                    float widthModifier = (float) width / renderWidth;
                    float heightModifier = (float) height / renderHeight;
                    result = getModifiedImage(rendImage, widthModifier,
                            heightModifier, 0, 0);
                }
                os = new ByteArrayOutputStream();
                // The returned format may differ from the requested one, since GIF falls back to
                // JPEG when no ImageIO writer exists.
                int fileFormat = convertImage(result, toFormat, os);
                if (os.size() > 0) {
                    istream = new ByteArrayInputStream(os.toByteArray());
                }
                // The stream is stored even when null, which happens when the encoder wrote no
                // bytes.
                resizeImageMap.put(RESIZE_FILE_STREAM, istream);
                resizeImageMap.put(RESIZE_FILE_FORMAT, fileFormat);
            } catch (Exception ex) {
                log.error(ex, ex);
            } finally {
                if (os != null) {
                    // Don't do anything in case exception occurs in the
                    // finally method.
                    try {
                        os.close();
                    } catch (Exception ignore) {
                    }
                }
                if (rendImage != null) {
                    rendImage.dispose();
                }
                if (renderedOPCrop != null) {
                    renderedOPCrop.dispose();
                }
                if (result != null) {
                    result.dispose();
                }
                if (istream != null) {
                    try {
                        // close() does nothing on a ByteArrayInputStream,
                        // so the stream in the map stays readable.
                        istream.close();
                    } catch (IOException ignore) {
                    }
                }
                if (fss != null) {
                    try {
                        fss.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        return resizeImageMap;
    }

    private RenderedOp getScaledImage(final ParameterBlock params,
            final float offsetX, final float offsetY,
            final int width, final int height, RenderedOp result) {
        // The params arrive holding only the source; the crop operator reads x, y, width and
        // height as Float values in this order.
        params.add(offsetX);
        params.add(offsetY);
        params.add((float)width);
        params.add((float)height);
        RenderedOp resultNew = JAI.create(JAI_CROP_ACTION, params);
        ParameterBlock pb = new ParameterBlock();
        pb.addSource(resultNew);
        // Crop keeps the source coordinates, so the result's origin sits at (offsetX, offsetY);
        // translating by minus minX and minus minY moves it back to (0, 0) before it is encoded.
        pb.add((float)(0 - resultNew.getMinX()));
        pb.add((float)(0 - resultNew.getMinY()));
        result = JAI.create(JAI_TRANSLATE_ACTION, pb);
        resultNew.dispose();
        return result;
    }

    /**
     * Returns the Image Format Type based on a file extension
     *
     * @param fileExtn
     *            File Extension
     * @return Image Format Type
     */
    public static int getImageFormat(final String fileExtn) {
        int toFormat;
        // determine if what type of format the file is to be transformed it.
        if (EXTENSION_GIF.equalsIgnoreCase(fileExtn)) {
            toFormat = MediaImageInfo.FORMAT_GIF;
        } else if ("bmp".equalsIgnoreCase(fileExtn)) {
            toFormat = MediaImageInfo.FORMAT_BMP;
        } else if ("tiff".equalsIgnoreCase(fileExtn)
                || "tif".equalsIgnoreCase(fileExtn)) {
            toFormat = MediaImageInfo.FORMAT_TIFF;
        } else if (EXTENSION_JPG.equalsIgnoreCase(fileExtn)
                || "jpeg".equalsIgnoreCase(fileExtn)) {
            toFormat = MediaImageInfo.FORMAT_JPEG;
        } else if ("png".equalsIgnoreCase(fileExtn)) {
            toFormat = MediaImageInfo.FORMAT_PNG;
        } else {
            // default to Jpeg
            toFormat = MediaImageInfo.FORMAT_JPEG;
        }
        return toFormat;
    }

    /*
     * Scales renderVal2 by val / renderVal and rounds the result; returns
     * renderVal2 unchanged when val is greater than renderVal.
     * ex. val 320, renderVal 640, renderVal2 400 gives 200.
     */
    private int calulateRoundedValue(final int val, final int renderVal,
            final int renderVal2) {
        // When val is at least renderVal, dividing renderVal2 by renderVal / val scales it down or
        // keeps it. A larger val returns renderVal2 unchanged, so the scaled side is capped at the
        // source size.
        return (val > renderVal) ? renderVal2 : Math.round(renderVal2
                / ((float) renderVal / val));
    }

    /*
     * Changes the scale transformation operator and the Subsample operator
     * accordingly
     */
    private RenderedOp getModifiedImage(final RenderedOp rendImage,
            final float x_scale, final float y_scale, final float x_trans, final float y_trans) {
        // Prefer rendering quality
        RenderingHints quality = new RenderingHints(
                RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        RenderedOp result;
        // Get Operator with Subsample
        ParameterBlock params = new ParameterBlock();
        params.addSource(rendImage);
        // SubsampleAverage accepts only scale factors no greater than 1, so any upscale on either
        // axis goes through the scale operator instead. The two operators take their factors as
        // Float and Double respectively, which is why the branches add them with different types.
        if (x_scale > 1 || y_scale > 1) {
            params.add(x_scale);
            params.add(y_scale);
            params.add(x_trans);
            params.add(y_trans);
            params.add(new InterpolationNearest());
            if (log.isInfoEnabled()) {
                log.info("Changing to " + JAI_SCLAE_ACTION
                        + " transformation operation, since one of the scale X or Y is greater than 1.");
                log.info("X scale factor : " + x_scale + " Y scale factor : "
                        + y_scale);
            }
            result = JAI.create(JAI_SCLAE_ACTION, params);
        } else {
            params.add((double) x_scale);
            params.add((double) y_scale);
            params.add(x_trans);
            params.add(y_trans);
            params.add(new InterpolationNearest());
            if (log.isInfoEnabled()) {
                log.info("X scale factor : " + x_scale + " Y scale factor : "
                        + y_scale);
                log.info("Generating image using  " + JAI_SUB_SAMPLE_AVERAGE_ACTION
                        + " operation.");
            }
            result = JAI.create(JAI_SUB_SAMPLE_AVERAGE_ACTION, params, quality);
        }
        return result;
    }
}
