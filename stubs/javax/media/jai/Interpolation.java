/*
 * Stand-in for Java Advanced Imaging (JAI), which no package registry here serves. Only bicubic
 * interpolation is asked for; JAI.create("affine") resamples with it.
 */
package javax.media.jai;

public class Interpolation {

    public static final int INTERP_BICUBIC = 2;

    private static final Interpolation BICUBICA = new Interpolation();

    private Interpolation() {
    }

    public static Interpolation getInstance(int tipo) {
        // Only bicubic here; JAI also gives nearest and bilinear.
        if (tipo != INTERP_BICUBIC) {
            throw new IllegalArgumentException("interpolation " + tipo);
        }
        return BICUBICA;
    }
}
