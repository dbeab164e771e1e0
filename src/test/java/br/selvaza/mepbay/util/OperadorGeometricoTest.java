/*
 * Tests the static helpers of OperadorGeometrico: the rotate-and-scale transform and its inverse,
 * polygon area whatever the vertex order, and the slope between two points with its two rejected
 * cases.
 */
package br.selvaza.mepbay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OperadorGeometricoTest {

    @Test
    public void transformacaoEInversaVoltamAosMesmosPontos() {
        List<Point> pontos = Arrays.asList(new Point(100, 40), new Point(250, 300), new Point(0, 0));

        // The inverse is called with the same arguments as the transform so that it undoes it.
        List<Point> mostrados = OperadorGeometrico.transformaPontos(pontos, 30, 200, 150, 150, 150);
        List<Point> voltados = OperadorGeometrico.destransformaPontos(mostrados, 30, 200, 150, 150, 150);

        // Rotated about the anchor, then scaled about the origin.
        assertEquals(new Point(0, 20), OperadorGeometrico.transformaPontos(Arrays.asList(new Point(10, 0)), 90, 200).get(0));
        for (int i = 0; i < pontos.size(); i++) {
            // One pixel of tolerance because integer coordinates are rounded on the way out and
            // again on the way back.
            assertEquals(pontos.get(i).x, voltados.get(i).x, 1);
            assertEquals(pontos.get(i).y, voltados.get(i).y, 1);
        }
    }

    @Test
    public void areaDePoligonoIrregularEmQualquerSentido() {
        List<Point> quadrado = Arrays.asList(new Point(0, 0), new Point(2, 0), new Point(2, 2), new Point(0, 2));
        // A 4x4 square missing its 2x2 corner, so its area is 16 - 4 = 12.
        List<Point> emL = Arrays.asList(new Point(0, 0), new Point(0, 4), new Point(4, 4), new Point(4, 2), new Point(2, 2), new Point(2, 0));

        assertEquals(4.0, OperadorGeometrico.areaPoligonoIrregular(quadrado), 0);
        // The square runs counterclockwise and the L runs clockwise; both give a positive area.
        assertEquals(12.0, OperadorGeometrico.areaPoligonoIrregular(emL), 0);
        // Two points enclose nothing, so the area is 0.
        assertEquals(0.0, OperadorGeometrico.areaPoligonoIrregular(quadrado.subList(0, 2)), 0);
    }

    @Test
    public void coeficienteAngularRecusaRetasVerticaisEHorizontais() {
        // (1 - 5) / (3 - 1) = -2.
        assertEquals(-2.0, OperadorGeometrico.coeficienteAngular(new Point(1, 5), new Point(3, 1)), 0);
        try {
            // Equal x would divide by zero and must be rejected with "divisao 0".
            OperadorGeometrico.coeficienteAngular(new Point(3, 1), new Point(3, 9));
            fail();
        } catch (ArithmeticException e) {
            assertEquals("divisao 0", e.getMessage());
        }
        try {
            // Equal y gives a slope of 0, which must be rejected with "coef 0".
            OperadorGeometrico.coeficienteAngular(new Point(1, 4), new Point(7, 4));
            fail();
        } catch (ArithmeticException e) {
            assertEquals("coef 0", e.getMessage());
        }
    }
}
