// Stand-in for JAI's javax.media.jai.PlanarImage, on Java 2D: a rendered image held in memory as
// a BufferedImage, placed at (minX, minY) of the image plane.
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class PlanarImage implements RenderedImage
{
    BufferedImage image;
    int minX;
    int minY;

    PlanarImage(BufferedImage image, int minX, int minY)
    {
        this.image = image;
        this.minX = minX;
        this.minY = minY;
    }

    public static PlanarImage wrapRenderedImage(RenderedImage image)
    {
        if (image instanceof PlanarImage)
        {
            return (PlanarImage) image;
        }
        return new PlanarImage(toBufferedImage(image), image.getMinX(), image.getMinY());
    }

    static BufferedImage toBufferedImage(RenderedImage image)
    {
        if (image instanceof BufferedImage)
        {
            return (BufferedImage) image;
        }
        if (image instanceof PlanarImage)
        {
            return ((PlanarImage) image).getAsBufferedImage();
        }
        ColorModel cm = image.getColorModel();
        WritableRaster raster = cm.createCompatibleWritableRaster(image.getWidth(), image.getHeight());
        image.copyData(raster.createWritableTranslatedChild(image.getMinX(), image.getMinY()));
        return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
    }

    BufferedImage image()
    {
        if (image == null)
        {
            throw new IllegalStateException("The image has been disposed");
        }
        return image;
    }

    public BufferedImage getAsBufferedImage()
    {
        return image();
    }

    /** Releases the pixels; the image cannot be used afterwards. */
    public void dispose()
    {
        image = null;
    }

    public Vector<RenderedImage> getSources()
    {
        return null;
    }

    public Object getProperty(String name)
    {
        return java.awt.Image.UndefinedProperty;
    }

    public String[] getPropertyNames()
    {
        return null;
    }

    public ColorModel getColorModel()
    {
        return image().getColorModel();
    }

    public SampleModel getSampleModel()
    {
        return image().getSampleModel();
    }

    public int getWidth()
    {
        return image().getWidth();
    }

    public int getHeight()
    {
        return image().getHeight();
    }

    public int getMinX()
    {
        return minX;
    }

    public int getMinY()
    {
        return minY;
    }

    public int getNumXTiles()
    {
        return 1;
    }

    public int getNumYTiles()
    {
        return 1;
    }

    public int getMinTileX()
    {
        return 0;
    }

    public int getMinTileY()
    {
        return 0;
    }

    public int getTileWidth()
    {
        return getWidth();
    }

    public int getTileHeight()
    {
        return getHeight();
    }

    public int getTileGridXOffset()
    {
        return minX;
    }

    public int getTileGridYOffset()
    {
        return minY;
    }

    public Raster getTile(int tileX, int tileY)
    {
        return getData();
    }

    public Raster getData()
    {
        return image().getRaster().createTranslatedChild(minX, minY);
    }

    public Raster getData(Rectangle rect)
    {
        return getData().createChild(rect.x, rect.y, rect.width, rect.height, rect.x, rect.y, null);
    }

    public WritableRaster copyData(WritableRaster raster)
    {
        Raster data = getData();
        if (raster == null)
        {
            raster = data.createCompatibleWritableRaster(minX, minY, getWidth(), getHeight());
        }
        raster.setRect(data);
        return raster;
    }
}
