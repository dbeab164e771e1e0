/*
 * Stand-in for Java Advanced Imaging (JAI), which no package registry here serves. Two operations:
 * "affine" (image, AffineTransform, Interpolation) resamples the image under the transform in the
 * image's own coordinate frame, what falls at negative coordinates being cut off; "filestore"
 * (image, path, format) writes the image to a file through javax.imageio.
 */
package javax.media.jai;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class JAI {

    public static RenderedImage create(String operacao, Object... parametros) {
        RenderedImage imagem = (RenderedImage) parametros[0];
        if ("affine".equals(operacao)) {
            AffineTransform transformacao = (AffineTransform) parametros[1];
            Rectangle area = transformacao.createTransformedShape(
                    new Rectangle(imagem.getMinX(), imagem.getMinY(), imagem.getWidth(), imagem.getHeight())).getBounds();
            // Starts at 0,0, cutting off negatives; JAI keeps the transformed bounds.
            BufferedImage destino = new BufferedImage(Math.max(1, area.x + area.width), Math.max(1, area.y + area.height),
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = destino.createGraphics();
            // Any Interpolation means bicubic here; JAI uses the one passed.
            if (parametros.length > 2 && parametros[2] instanceof Interpolation) {
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            }
            g.setComposite(AlphaComposite.Src);
            g.drawRenderedImage(imagem, transformacao);
            g.dispose();
            return destino;
        }
        if ("filestore".equals(operacao)) {
            try {
                if (!ImageIO.write(imagem, (String) parametros[2], new File((String) parametros[1]))) {
                    throw new IllegalArgumentException("no writer for " + parametros[2]);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return imagem;
        }
        throw new IllegalArgumentException(operacao);
    }
}
