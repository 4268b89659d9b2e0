// Stand-in for JAI's javax.media.jai.JAI, on Java 2D and ImageIO. It provides the operations the
// program uses, computed at once: "stream" (decode a SeekableStream), "scale", "SubsampleAverage"
// (scale down by averaging), "crop" and "translate".
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.media.jai.util.ImagingException;

public final class JAI
{
    /** Hint naming the BorderExtender an operation uses at the image edges. */
    public static final RenderingHints.Key KEY_BORDER_EXTENDER = new RenderingHints.Key(1)
    {
        public boolean isCompatibleValue(Object value)
        {
            return value instanceof BorderExtender;
        }
    };

    private JAI()
    {
    }

    public static RenderedOp create(String opName, Object param)
    {
        if (!"stream".equalsIgnoreCase(opName))
        {
            ParameterBlock pb = new ParameterBlock();
            pb.add(param);
            return create(opName, pb, null);
        }
        try
        {
            BufferedImage image = ImageIO.read((InputStream) param);
            if (image == null)
            {
                throw new ImagingException("No decoder can read the image stream");
            }
            return new RenderedOp(opName, image, 0, 0);
        }
        catch (IOException e)
        {
            throw new ImagingException("The image stream cannot be read", e);
        }
    }

    public static RenderedOp create(String opName, ParameterBlock params)
    {
        return create(opName, params, null);
    }

    public static RenderedOp create(String opName, ParameterBlock params, RenderingHints hints)
    {
        String op = opName.toLowerCase(Locale.ENGLISH);
        if (op.equals("stream"))
        {
            return create(opName, params.getObjectParameter(0));
        }
        PlanarImage src = PlanarImage.wrapRenderedImage((RenderedImage) params.getSource(0));
        if (op.equals("scale"))
        {
            float xScale = params.getFloatParameter(0);
            float yScale = params.getFloatParameter(1);
            float xTrans = params.getNumParameters() > 2 ? params.getFloatParameter(2) : 0f;
            float yTrans = params.getNumParameters() > 3 ? params.getFloatParameter(3) : 0f;
            Object interpolation = params.getNumParameters() > 4 ? params.getObjectParameter(4) : null;
            Object hint = interpolation instanceof Interpolation ? ((Interpolation) interpolation).getRenderingHint()
                    : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
            int width = Math.max(1, Math.round(src.getWidth() * xScale));
            int height = Math.max(1, Math.round(src.getHeight() * yScale));
            BufferedImage out = newImage(src.getAsBufferedImage(), width, height);
            Graphics2D g = out.createGraphics();
            try
            {
                if (hints != null)
                {
                    for (Object key : hints.keySet())
                    {
                        if (key != KEY_BORDER_EXTENDER && hints.get(key) != null)
                        {
                            g.setRenderingHint((RenderingHints.Key) key, hints.get(key));
                        }
                    }
                }
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
                g.drawImage(src.getAsBufferedImage(), 0, 0, width, height, null);
            }
            finally
            {
                g.dispose();
            }
            return new RenderedOp(opName, out, Math.round(src.getMinX() * xScale + xTrans),
                    Math.round(src.getMinY() * yScale + yTrans));
        }
        if (op.equals("subsampleaverage"))
        {
            double xScale = params.getDoubleParameter(0);
            double yScale = params.getDoubleParameter(1);
            int width = Math.max(1, (int) Math.round(src.getWidth() * xScale));
            int height = Math.max(1, (int) Math.round(src.getHeight() * yScale));
            BufferedImage out = newImage(src.getAsBufferedImage(), width, height);
            Graphics2D g = out.createGraphics();
            try
            {
                g.drawImage(src.getAsBufferedImage().getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING), 0, 0, null);
            }
            finally
            {
                g.dispose();
            }
            return new RenderedOp(opName, out, (int) Math.round(src.getMinX() * xScale),
                    (int) Math.round(src.getMinY() * yScale));
        }
        if (op.equals("crop"))
        {
            int x = Math.round(params.getFloatParameter(0));
            int y = Math.round(params.getFloatParameter(1));
            int width = Math.round(params.getFloatParameter(2));
            int height = Math.round(params.getFloatParameter(3));
            if (x < src.getMinX() || y < src.getMinY() || width <= 0 || height <= 0
                    || x + width > src.getMinX() + src.getWidth() || y + height > src.getMinY() + src.getHeight())
            {
                throw new IllegalArgumentException("The crop rectangle is not inside the image");
            }
            BufferedImage out = src.getAsBufferedImage().getSubimage(x - src.getMinX(), y - src.getMinY(), width, height);
            return new RenderedOp(opName, out, x, y);
        }
        if (op.equals("translate"))
        {
            int dx = Math.round(params.getFloatParameter(0));
            int dy = Math.round(params.getFloatParameter(1));
            return new RenderedOp(opName, src.getAsBufferedImage(), src.getMinX() + dx, src.getMinY() + dy);
        }
        throw new IllegalArgumentException("Operation not provided: " + opName);
    }

    private static BufferedImage newImage(BufferedImage like, int width, int height)
    {
        int type = like.getType() == BufferedImage.TYPE_CUSTOM ? (like.getColorModel().hasAlpha()
                ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB) : like.getType();
        if (type == BufferedImage.TYPE_BYTE_INDEXED || type == BufferedImage.TYPE_BYTE_BINARY)
        {
            type = like.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        }
        return new BufferedImage(width, height, type);
    }
}
