/*
 * Stand-in for Java Advanced Imaging (JAI), which no package registry here serves. It keeps only
 * what MepBay calls: an image in memory whose pixels can be drawn on through getGraphics().
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Unlike JAI's, a BufferedImage, always ARGB.
 */
public abstract class PlanarImage extends BufferedImage {

    protected PlanarImage(int largura, int altura) {
        super(largura, altura, BufferedImage.TYPE_INT_ARGB);
    }
}
