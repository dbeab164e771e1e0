/*
 * Tests view changes. The zoom slider, the zoom and rotation actions and Undo each re-render the
 * image, and the test waits for the expected size and checks where known pixels land. Tool points
 * are checked after each change, since they are held in view coordinates and must move with zoom
 * and rotation. It also checks that the newest of two quick renders stays on screen, that the Pan
 * tool scrolls by the drag and that the Zoom tool zooms only on a dragged rectangle.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.Test;

public class VisaoTest extends ProgramaTeste {

    private JSlider slider(int i) {
        return todos(frame.getContentPane(), JSlider.class).get(i);
    }

    private javax.swing.JScrollPane rolagem() {
        return (javax.swing.JScrollPane) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, frame.canvas);
    }

    private List<Point> pontosDoPoligono() {
        return controle.getProjeto().getFerramentas().get(0).getPontos();
    }

    @Test
    public void girarEAmpliarReRenderizaAImagemEAsFerramentasAcompanham() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);

        // At 200% the 400 by 300 image becomes 800 by 600, the red pixel (150,75) moves to
        // (300,150) and the polygon point (20,20) moves to (40,40).
        naEdt(() -> slider(1).setValue(200));
        BufferedImage ampliada = (BufferedImage) aguardaImagem(800, 600);
        assertEquals(Color.RED.getRGB(), ampliada.getRGB(300, 150));
        assertEquals(Arrays.asList(new Point(40, 40), new Point(240, 40), new Point(240, 200)), pontosDoPoligono());

        naEdt(() -> slider(1).setValue(100));
        aguardaImagem(400, 300);
        acao("rotaciona90");
        // 90 degrees about the image centre (200,150): the red block's centre (150,75) goes to (275,100).
        BufferedImage girada = (BufferedImage) aguardaImagem(350, 350);
        assertEquals(Color.RED.getRGB(), girada.getRGB(275, 100));
        // (20,20) is (-180,-130) from the centre, which turns to (130,-180), giving (330,-30).
        assertEquals(new Point(330, -30), pontosDoPoligono().get(0));
        assertEquals(90, naEdt(() -> todos(frame.getContentPane(), JSpinner.class).stream()
                .filter(g -> "Rotate".equals(g.getToolTipText())).findFirst().get().getValue()));

        // Zoom in from 100 gives 110, so the 350 by 350 render grows to 385 by 385.
        acao("zoomIn");
        assertEquals(110, controle.getZoomProjeto());
        aguardaImagem(385, 385);
        acao("zoomOut");
        aguardaImagem(350, 350);
        acao("rotaciona-90");
        assertEquals(0, controle.getRotacaoProjeto());
        aguardaImagem(400, 300);
        assertEquals(new Point(20, 20), pontosDoPoligono().get(0));
        naEdt(() -> slider(1).setValue(5));
        acao("zoomOut");
        // Zoom out from 5 stops at the minimum of 1.
        assertEquals(1, controle.getZoomProjeto());
        // No zoom under the minimum was sent: two undos go back to 100.
        acao("desfazer");
        acao("desfazer");
        assertEquals(100, controle.getZoomProjeto());

        // After two quick changes the surface keeps the render of the last one.
        long inicio = System.currentTimeMillis();
        // The 800% render is timed so the later sleep can give a slower 700% render time to
        // finish. The check shows that render never replaces the 10% one, whose 40 pixel width is
        // what must remain.
        naEdt(() -> slider(1).setValue(800));
        aguardaImagem(3200, 2400);
        long demora = System.currentTimeMillis() - inicio;
        naEdt(() -> slider(1).setValue(700));
        Thread.sleep(50);
        naEdt(() -> slider(1).setValue(10));
        aguardaImagem(40, 30);
        Thread.sleep(2 * demora + 200);
        assertEquals(40, (int) naEdt(() -> frame.canvas.getSource().getWidth()));
    }

    @Test
    public void maoArrastaAVistaEZoomPorRetanguloAmplia() throws Exception {
        novoProjetoComImagem();
        naEdt(() -> slider(1).setValue(500));
        aguardaImagem(2000, 1500);
        // Polls until the scroll bars cover the 2000 by 1500 canvas, since otherwise the pan below
        // would be clamped to a smaller range.
        while (naEdt(() -> rolagem().getHorizontalScrollBar().getMaximum() < 2000 || rolagem().getVerticalScrollBar().getMaximum() < 1500)) {
            Thread.sleep(25);
        }

        clicaBotao("Pan");
        // Dragging from (300,300) to (250,260) moves the content by (-50,-40), which scrolls the
        // view to (50,40).
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 300, 300, 1);
        mouse(frame.canvas, MouseEvent.MOUSE_DRAGGED, 250, 260, 0);
        assertEquals(50, (int) naEdt(() -> rolagem().getHorizontalScrollBar().getValue()));
        assertEquals(40, (int) naEdt(() -> rolagem().getVerticalScrollBar().getValue()));

        naEdt(() -> slider(1).setValue(100));
        clicaBotao("Zoom");
        // A click without a drag zooms nothing.
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 50, 50, 1);
        mouse(frame.canvas, MouseEvent.MOUSE_RELEASED, 50, 50, 1);
        assertEquals(100, controle.getZoomProjeto());
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 50, 50, 1);
        mouse(frame.canvas, MouseEvent.MOUSE_DRAGGED, 150, 100, 0);
        mouse(frame.canvas, MouseEvent.MOUSE_RELEASED, 150, 100, 1);
        int largura = naEdt(() -> rolagem().getWidth());
        // The dragged width (100 pixels) is brought to the width of the view.
        assertEquals(largura * 100 / 100, controle.getZoomProjeto());
    }
}
