/*
 * Checks the parabolic bay curve against values worked by hand: headland at (0,0), extremity at
 * (300,400), crest line at 30 degrees. The radii must follow R0 times the constants polynomial,
 * the number of points must follow the angle increment and limit, and the constant functions must
 * reduce to their constant terms when beta is 0.
 */
package br.selvaza.mepbay.modelo;

import static org.junit.Assert.assertEquals;

import java.awt.Point;

import org.junit.Test;

public class CurvaMdTest {

    /** Headland (0,0), extremity (300,400): R0 = 500; the crest line leaves the extremity at 30 degrees to R0. */
    private CurvaMd curva() {
        // atan2(-400,-300) is the direction from the extremity back to the headland; adding 30
        // degrees and placing the crest point 1000 away gives the crest line at that angle.
        double angulo = Math.atan2(-400, -300) + Math.toRadians(30);
        Point crista = new Point((int) Math.round(300 + 1000 * Math.cos(angulo)), (int) Math.round(400 + 1000 * Math.sin(angulo)));
        return new CurvaMd(new Point(0, 0), new Point(300, 400), crista);
    }

    @Test
    public void raioDeHsuNoInicioEhR0VezesASomaDasConstantes() {
        CurvaMd curva = curva();

        // R0 = sqrt(300^2 + 400^2) = 500.
        assertEquals(500.0, curva.getR0(), 1e-9);
        // The crest point is rounded to whole pixels, so beta is only checked to 0.1 degree.
        assertEquals(30.0, curva.getBeta(), 0.1);
        double soma = curva.getC0() + curva.getC1() + curva.getC2();
        // At the first angle t equals beta, so b/t is 1 and the radius is R0 times C0 + C1 + C2.
        assertEquals(500.0 * soma, (Double) curva.getRns().get(0), 1e-6);
        // Further along the bay the radius grows: R = R0 (C0 + C1 b/t + C2 (b/t)^2) with t = beta + alfa.
        double razao = curva.getBeta() / (curva.getBeta() + 10);
        assertEquals(500.0 * (curva.getC0() + curva.getC1() * razao + curva.getC2() * razao * razao), (Double) curva.getRns().get(1), 1e-6);
        // The first generated point lies R(0) away from the headland.
        Point primeiro = curva.getPontosInternos().get(0);
        // Tolerance of 1.5 because generated points have integer coordinates.
        assertEquals(500.0 * soma, primeiro.distance(0, 0), 1.5);
    }

    @Test
    public void quantidadeDePontosSegueIncrementoELimite() {
        CurvaMd curva = curva();
        double beta = curva.getBeta();

        // One point per increment from beta up to the limit of 150; with beta 30 that gives (120 /
        // 10) + 1 = 13.
        assertEquals((int) ((150 - beta) / 10) + 1, curva.getPontosInternos().size());
        curva.setIncremento(20);
        assertEquals((int) ((150 - beta) / 20) + 1, curva.getPontosInternos().size());
        // With limit 90 and step 20 and beta 30: (60 / 20) + 1 = 4 points.
        curva.setLimiteIncremento(90);
        assertEquals((int) ((90 - beta) / 20) + 1, curva.getPontosInternos().size());
        // There is one more teta value than radii.
        assertEquals(curva.getRns().size() + 1, curva.getTetaValues().size());
    }

    @Test
    public void constantesNoBetaZeroSaoOsTermosConstantes() {
        ConstantesCurvaParabolica c = new ConstantesCurvaParabolica();

        assertEquals(0.0707, c.getConstanteC0(0), 1e-12);
        assertEquals(0.9079, c.getConstanteC1(0), 1e-12);
        assertEquals(0.0214, c.getConstanteC2(0), 1e-12);
        // C0 is a fourth-degree polynomial in beta; at beta 10 it is 0.0707 - 0.047 + 0.0349 -
        // 0.00875 + 0.0004765.
        assertEquals(0.0707 - 0.0047 * 10 + 3.49e-4 * 100 - 8.75e-6 * 1000 + 4.765e-8 * 10000, c.getConstanteC0(10), 1e-12);
    }
}
