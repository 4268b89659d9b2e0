// Stand-in for JAI's com.sun.media.jai.codec.PNGEncodeParam: PNG settings, by colour type.
package com.sun.media.jai.codec;

import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;

public abstract class PNGEncodeParam implements ImageEncodeParam
{
    public static PNGEncodeParam getDefaultEncodeParam(RenderedImage image)
    {
        if (image.getColorModel() instanceof IndexColorModel)
        {
            return new Palette();
        }
        if (image.getSampleModel().getNumBands() <= 2)
        {
            return new Gray();
        }
        return new RGB();
    }

    public static class RGB extends PNGEncodeParam
    {
    }

    public static class Gray extends PNGEncodeParam
    {
    }

    public static class Palette extends PNGEncodeParam
    {
    }
}
