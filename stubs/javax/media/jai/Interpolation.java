// Stand-in for JAI's javax.media.jai.Interpolation: how pixels are resampled, carried out here by
// the matching Java 2D interpolation.
package javax.media.jai;

import java.awt.RenderingHints;

public abstract class Interpolation
{
    public static final int INTERP_NEAREST = 0;
    public static final int INTERP_BILINEAR = 1;
    public static final int INTERP_BICUBIC = 2;
    public static final int INTERP_BICUBIC_2 = 3;

    private final Object renderingHint;

    protected Interpolation(Object renderingHint)
    {
        this.renderingHint = renderingHint;
    }

    public static Interpolation getInstance(int type)
    {
        switch (type)
        {
            case INTERP_NEAREST:
                return new InterpolationNearest();
            case INTERP_BILINEAR:
                return new Interpolation(RenderingHints.VALUE_INTERPOLATION_BILINEAR) { };
            case INTERP_BICUBIC:
            case INTERP_BICUBIC_2:
                return new Interpolation(RenderingHints.VALUE_INTERPOLATION_BICUBIC) { };
            default:
                throw new IllegalArgumentException("Unknown interpolation type " + type);
        }
    }

    /** The value for RenderingHints.KEY_INTERPOLATION. */
    Object getRenderingHint()
    {
        return renderingHint;
    }
}
