// Stand-in for JAI's javax.media.jai.RenderedOp: a node of an operation chain. This stand-in
// computes the operation when the node is created (JAI.create), so getRendering only hands out
// the result.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends PlanarImage
{
    private final String operationName;

    RenderedOp(String operationName, BufferedImage image, int minX, int minY)
    {
        super(image, minX, minY);
        this.operationName = operationName;
    }

    public String getOperationName()
    {
        return operationName;
    }

    public PlanarImage getRendering()
    {
        return new OpImage(image(), minX, minY);
    }
}
