/*
 * Checks that a PNG imported into a new project appears on the surface unchanged: red inside the
 * block at (150,75) and blue at (10,10).
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ProgramaTest extends ProgramaTeste {

    @Test
    public void importaImagemEMostraNaSuperficie() throws Exception {
        novoProjetoComImagem();

        BufferedImage mostrada = (BufferedImage) frame.canvas.getSource();
        assertEquals(Color.RED.getRGB(), mostrada.getRGB(150, 75));
        assertEquals(Color.BLUE.getRGB(), mostrada.getRGB(10, 10));
    }
}
