/*
 * Checks that a polygon stores its points in image coordinates while getPontos returns them
 * rotated and scaled for the screen. It also checks that points edited in screen coordinates are
 * mapped back before they are stored.
 */
package br.selvaza.mepbay.modelo;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FerramentaMdTest {

    @Test
    public void pontosGuardadosSemTransformacaoEMostradosGiradosEAmpliados() {
        PoligonoMd poligono = new PoligonoMd(new ArrayList<>(Arrays.asList(new Point(10, 0), new Point(20, 0), new Point(20, 10))));

        // Rotating (10,0) by 90 degrees about (0,0) gives (0,10), and scaling by 200 gives (0,20).
        poligono.setRotacao(90, 0, 0);
        poligono.setEscala(200);

        assertEquals(new Point(0, 20), poligono.getPontos().get(0));
        assertEquals(new Point(10, 0), poligono.getPonto(0));
        // A point given on the screen is stored back in image coordinates.
        poligono.modificaPonto(0, new Point(0, 60));
        assertEquals(new Point(30, 0), poligono.getPonto(0));
        poligono.adicionaPonto(1, new Point(-20, 60));
        assertEquals(new Point(30, 10), poligono.getPonto(1));
        // After the removal the stored points are (30,10), (20,0), (20,10), a triangle with a base
        // of 10 and a height of 10, so the area is 50.
        poligono.removePonto(0);
        assertEquals(new Point(30, 10), poligono.getPonto(0));
        assertEquals(3, poligono.getPontos().size());
        // The area is that of the stored points.
        assertEquals(50.0, poligono.getArea(), 0);
    }
}
