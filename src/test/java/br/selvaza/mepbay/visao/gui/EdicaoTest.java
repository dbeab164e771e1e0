/*
 * GUI tests for editing a drawn polygon through its selection handles, the handle's right-click
 * menu, a double click on an edge, the Delete key, and the colour and width controls. Each change
 * is checked in the model and then taken back through undo and, where tested, redo.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;

import org.junit.Test;

public class EdicaoTest extends ProgramaTeste {

    /**
     * Each test draws a single tool, so it is the first in the list.
     */
    private FerramentaMd poligono() {
        return controle.getProjeto().getFerramentas().get(0);
    }

    private PontoSelecao alca(int indice) {
        // The previewer yields one handle per point, in point order; the first indice handles are
        // skipped.
        Iterator<PontoSelecao> it = FerramentaVs.getVisualizacao(poligono()).getPreVisualizador().getPontosSelecao();
        for (int i = 0; i < indice; i++) {
            it.next();
        }
        return it.next();
    }

    private List<Point> pontos(int... xy) {
        // Pairs consecutive values as x and y; an odd trailing value is dropped.
        Point[] lista = new Point[xy.length / 2];
        for (int i = 0; i < lista.length; i++) {
            lista[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return Arrays.asList(lista);
    }

    @Test
    public void moverUmPontoPelaAlcaEDesfazer() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        PontoSelecao alca = alca(1);

        // Pressed off the handle's centre and released after one drag step: the point moves by
        // the dragged offset, (20,10).
        mouse(alca, MouseEvent.MOUSE_PRESSED, 1, 2, 1);
        mouse(alca, MouseEvent.MOUSE_DRAGGED, 21, 12, 0);
        mouse(alca, MouseEvent.MOUSE_RELEASED, 21, 12, 1);

        assertEquals(pontos(20, 20, 140, 30, 120, 100), poligono().getPontos());
        // The handle's corner sits 4 pixels up and to the left of its point, as the original
        // corner (116,16) did for (120,20).
        assertEquals(new Point(136, 26), naEdt(() -> alca.getLocation()));
        // Undo restores (120,20); redo moves the point to (140,30) again.
        acao("desfazer");
        assertEquals(pontos(20, 20, 120, 20, 120, 100), poligono().getPontos());
        acao("refazer");
        assertEquals(pontos(20, 20, 140, 30, 120, 100), poligono().getPontos());
    }

    @Test
    public void excluirUmPontoPeloMenuDaAlca() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100, 20, 100);

        // A right-button press flagged as a popup trigger, on the third handle at (4,4).
        naEdt(() -> alca(2).dispatchEvent(new MouseEvent(alca(2), MouseEvent.MOUSE_PRESSED, 0, 0, 4, 4, 1, true, MouseEvent.BUTTON3)));
        naEdt(() -> {
            // The popup may be shown in its own window, so all windows are searched for a visible
            // Delete item.
            for (Window w : Window.getWindows()) {
                for (JMenuItem item : todos(w, JMenuItem.class)) {
                    if (item.isShowing() && "Delete".equals(item.getText())) {
                        item.doClick();
                        return;
                    }
                }
            }
            throw new AssertionError("no Delete menu");
        });

        // The third point, (120,100), is gone.
        assertEquals(pontos(20, 20, 120, 20, 20, 100), poligono().getPontos());
        // The handles are rebuilt, so only three remain on the surface.
        assertEquals(3, (int) naEdt(() -> todos(frame.canvas, PontoSelecao.class).size()));
        acao("desfazer");
        assertEquals(pontos(20, 20, 120, 20, 120, 100, 20, 100), poligono().getPontos());
    }

    @Test
    public void cliqueDuploNumaArestaAcrescentaUmPonto() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 40, 100, 120, 10, 100);
        // A click outside deselects and a click inside at 511 selects the polygon again, so the
        // next clicks edit it instead of drawing.
        clica(200, 200, 1);
        clica(60, 60, 1);

        // (18,36) lies on the edge from (10,100) back to (20,20).
        clica(18, 36, 1);
        // A single click, then a double click at the same spot, as a real double click arrives.
        clica(18, 36, 2);

        // The new point is appended at the end, because the closing edge runs from the last point
        // back to the first.
        assertEquals(pontos(20, 20, 120, 40, 100, 120, 10, 100, 18, 36), poligono().getPontos());
    }

    @Test
    public void teclaDeleteApagaAFerramentaSelecionada() throws Exception {
        selecionaTrianguloDesenhado();

        // Delete removes the whole tool: the model entry, its tree node and its handles.
        tecla(KeyEvent.VK_DELETE);

        assertTrue(controle.getProjeto().getFerramentas().isEmpty());
        assertEquals(0, ArvoreFerramentas.nodoDosPoligonos.getChildCount());
        assertEquals(0, (int) naEdt(() -> todos(frame.canvas, PontoSelecao.class).size()));
        acao("desfazer");
        assertEquals(1, controle.getProjeto().getFerramentas().size());
    }

    @Test
    public void corEEspessuraDaLinhaDaFerramentaSelecionada() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        FerramentaVs vista = FerramentaVs.getVisualizacao(poligono());

        // Cancel in the colour chooser discards the chosen colour, so the line stays green.
        responde(w -> acha(w, JColorChooser.class).setColor(Color.MAGENTA), "Cancel");
        acao("alteraCor");
        assertEquals(Color.GREEN, vista.getCorDasLinhas());
        responde(w -> acha(w, JColorChooser.class).setColor(Color.MAGENTA), "OK");
        acao("alteraCor");
        naEdt(() -> spinnerAoLadoDe("Line width").setValue(5));

        assertEquals(Color.MAGENTA, vista.getCorDasLinhas());
        assertEquals(5, vista.getEspessuraDasLinhas());
        // Two undos revert the width, then the colour, back to green and width 2.
        acao("desfazer");
        acao("desfazer");
        assertEquals(Color.GREEN, vista.getCorDasLinhas());
        assertEquals(2, vista.getEspessuraDasLinhas());
    }
}
