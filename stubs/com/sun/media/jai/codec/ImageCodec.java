// Stand-in for JAI's com.sun.media.jai.codec.ImageCodec: encoders for the formats "jpeg", "png",
// "bmp" and "tiff", written through the JDK's ImageIO writers.
package com.sun.media.jai.codec;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public abstract class ImageCodec
{
    public abstract String getFormatName();

    public static ImageEncoder createImageEncoder(final String name, final OutputStream dst, final ImageEncodeParam param)
    {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(name);
        if (!writers.hasNext())
        {
            return null;
        }
        final ImageWriter writer = writers.next();
        return new ImageEncoder()
        {
            public void encode(RenderedImage image) throws IOException
            {
                BufferedImage buffered = toBufferedImage(image);
                ImageWriteParam writeParam = writer.getDefaultWriteParam();
                if (param instanceof JPEGEncodeParam)
                {
                    // JPEG has no alpha channel.
                    if (buffered.getColorModel().hasAlpha())
                    {
                        BufferedImage rgb = new BufferedImage(buffered.getWidth(), buffered.getHeight(), BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = rgb.createGraphics();
                        g.drawImage(buffered, 0, 0, null);
                        g.dispose();
                        buffered = rgb;
                    }
                    writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    writeParam.setCompressionQuality(((JPEGEncodeParam) param).getQuality());
                }
                ImageOutputStream out = ImageIO.createImageOutputStream(dst);
                try
                {
                    writer.setOutput(out);
                    writer.write(null, new IIOImage(buffered, null, null), writeParam);
                    out.flush();
                }
                finally
                {
                    writer.dispose();
                    out.close();
                }
            }
        };
    }

    private static BufferedImage toBufferedImage(RenderedImage image)
    {
        if (image instanceof BufferedImage)
        {
            return (BufferedImage) image;
        }
        ColorModel cm = image.getColorModel();
        WritableRaster raster = cm.createCompatibleWritableRaster(image.getWidth(), image.getHeight());
        image.copyData(raster.createWritableTranslatedChild(image.getMinX(), image.getMinY()));
        return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
    }
}
