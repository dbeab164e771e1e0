/*
 * Tests how tools get selected and deselected, judged by the PontoSelecao handles shown on the
 * canvas, by the tool view's selected flag and by the option bar. Escape and a click off the tool
 * deselect it, and a click on it selects it again. The same holds for tools loaded from a file.
 * Selecting a polygon row in the tree selects its tool, and the renderer paints that row with the
 * selection background even right after drawing another row unselected.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class SelecaoTest extends ProgramaTeste {

    /**
     * Counts only visible handles among the canvas's descendants; a selected triangle shows one
     * per vertex, hence 3.
     */
    private int alcasVisiveis() throws Exception {
        return naEdt(() -> (int) todos(frame.canvas, PontoSelecao.class).stream().filter(PontoSelecao::isVisible).count());
    }

    /**
     * True when some label carries this text and its parent is visible, which is how a tool's
     * option bar is told to be showing.
     */
    private boolean barraVisivel(String rotulo) throws Exception {
        return naEdt(() -> todos(frame.getContentPane(), javax.swing.JLabel.class).stream()
                .anyMatch(l -> rotulo.equals(l.getText()) && l.getParent().isVisible()));
    }

    private FerramentaMd ferramenta(int i) {
        return controle.getProjeto().getFerramentas().get(i);
    }

    /**
     * Saves, closes and reopens, so the tools under test come from the file and not from the
     * drawing steps.
     */
    private void abreProjetoComPoligonoECurva() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        desenha("Parabolic bay curve", 300, 60, 200, 220, 330, 250);
        File arquivo = new File(pasta.getRoot(), "aberto.mbp");
        naEdt(() -> controle.salvarComo(arquivo));
        acao("fechar");
        naEdt(() -> controle.abrir(arquivo));
        aguardaImagem(400, 300);
    }

    @Test
    public void escapeDeselecionaEUmCliqueForaTambem() throws Exception {
        selecionaTrianguloDesenhado();
        assertEquals(3, alcasVisiveis());

        tecla(KeyEvent.VK_ESCAPE);
        assertEquals(0, alcasVisiveis());
        assertFalse(FerramentaVs.getVisualizacao(ferramenta(0)).isSelecionado());

        // (90,40) is inside the triangle (20,20),(120,20),(120,100): the edge from (20,20) to
        // (120,100) is at y=76 when x=90, and 40 lies above it.
        clica(90, 40, 1);
        assertEquals(3, alcasVisiveis());
        clica(300, 280, 1);
        assertEquals(0, alcasVisiveis());
    }

    @Test
    public void ferramentaAbertaMostraAlcasEDeselecionaComCliqueFora() throws Exception {
        abreProjetoComPoligonoECurva();
        assertEquals(0, alcasVisiveis());

        clica(90, 40, 1);
        assertEquals(3, alcasVisiveis());
        assertTrue(barraVisivel("Line width"));

        // (380,20) is far from the triangle and from every point given for the curve.
        clica(380, 20, 1);
        assertEquals(0, alcasVisiveis());
        assertFalse(barraVisivel("Line width"));
    }

    @Test
    public void selecionarNaArvoreMostraAsAlcas() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        clica(300, 280, 1);
        assertEquals(0, alcasVisiveis());

        // Selects the polygon's row directly in the tree, with no canvas click involved.
        naEdt(() -> frame.arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) ArvoreFerramentas.nodoDosPoligonos.getChildAt(0)).getPath())));

        assertEquals(3, alcasVisiveis());
        assertTrue(FerramentaVs.getVisualizacao(ferramenta(0)).isSelecionado());

        // The selected row is drawn selected, whatever row was drawn before it.
        int fundo = naEdt(() -> {
            TreeCellRenderer r = frame.arvore.getCellRenderer();
            r.getTreeCellRendererComponent(frame.arvore, ArvoreFerramentas.nodoDasCurvas, false, false, false, 1, false);
            Component c = r.getTreeCellRendererComponent(frame.arvore, ArvoreFerramentas.nodoDosPoligonos.getChildAt(0), true, false, true, 3, true);
            BufferedImage img = new BufferedImage(300, 20, BufferedImage.TYPE_INT_ARGB);
            c.setSize(300, 20);
            c.paint(img.getGraphics());
            return img.getRGB(295, 10);
        });
        assertEquals(UIManager.getColor("Tree.selectionBackground").getRGB(), fundo);
    }
}
