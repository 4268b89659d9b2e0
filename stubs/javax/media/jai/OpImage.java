// Stand-in for JAI's javax.media.jai.OpImage: the computed result of an operation.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class OpImage extends PlanarImage
{
    OpImage(BufferedImage image, int minX, int minY)
    {
        super(image, minX, minY);
    }

    /** Images are held whole in memory here, so there is no tile cache to set or drop. */
    public void setTileCache(TileCache cache)
    {
    }
}
