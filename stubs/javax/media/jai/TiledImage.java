/*
 * Stand-in for Java Advanced Imaging (JAI), which no package registry here serves. A writable copy
 * of another image's pixels; the image is held whole, so the tile size is not used.
 */
package javax.media.jai;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

public class TiledImage extends PlanarImage {

    public TiledImage(RenderedImage origem, int larguraTile, int alturaTile) {
        super(origem.getWidth(), origem.getHeight());
        Graphics2D g = createGraphics();
        g.setComposite(AlphaComposite.Src);
        // Moved to 0,0; JAI's TiledImage keeps the source's origin.
        g.drawRenderedImage(origem, AffineTransform.getTranslateInstance(-origem.getMinX(), -origem.getMinY()));
        g.dispose();
    }
}
