// Stand-in for JAI's javax.media.jai.InterpolationNearest: nearest-neighbour resampling.
package javax.media.jai;

import java.awt.RenderingHints;

public final class InterpolationNearest extends Interpolation
{
    public InterpolationNearest()
    {
        super(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }
}
