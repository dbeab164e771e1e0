/*
 * Stand-in for Java Advanced Imaging's DisplayJAI, which no package registry here serves. A panel
 * that shows one image at 0,0 at its own size; it lays out no children, which callers place
 * themselves.
 */
package com.sun.media.jai.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

import javax.swing.JPanel;

public class DisplayJAI extends JPanel {

    private RenderedImage source;

    public DisplayJAI() {
        super(null);
    }

    public void set(RenderedImage imagem) {
        source = imagem;
        if (imagem != null) {
            setPreferredSize(new Dimension(imagem.getWidth(), imagem.getHeight()));
        }
        revalidate();
        repaint();
    }

    public RenderedImage getSource() {
        return source;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (source != null) {
            ((Graphics2D) g).drawRenderedImage(source, new AffineTransform());
        }
    }
}
