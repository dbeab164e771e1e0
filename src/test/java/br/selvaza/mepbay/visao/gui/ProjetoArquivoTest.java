/*
 * Tests that a project with a polygon, a bay curve and a ruler survives being saved and opened
 * again through the controller. The GUI is driven on the event thread through the ProgramaTeste
 * helpers. The first test saves under one name, copies that file to another name and opens the
 * copy. It then checks the rendered image, the tool types and points, the curve's increment and
 * the tree, that Save writes to the opened path, and that Undo after Open leaves the state as it
 * is. The second test checks that a reopened ruler gets a view, a tree node and a painted line,
 * and that a ruler drawn afterwards gets its own tree row.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.modelo.ReguaMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

import org.junit.Test;

public class ProjetoArquivoTest extends ProgramaTeste {

    /**
     * Collects each tool's point list in project order, so comparing two results checks both the
     * points and their order.
     */
    private List<List<Point>> pontos() {
        List<List<Point>> pontos = new ArrayList<>();
        for (FerramentaMd f : controle.getProjeto().getFerramentas()) {
            pontos.add(f.getPontos());
        }
        return pontos;
    }

    @Test
    public void salvaEAbreNoLugarDoProjetoAberto() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        desenha("Parabolic bay curve", 300, 60, 200, 220, 330, 250);
        desenha("Measure (distance)", 40, 250, 160, 280);
        // Tools are listed in drawing order, so index 1 is the curve, between the polygon at 0 and
        // the ruler at 2.
        CurvaMd curva = (CurvaMd) controle.getProjeto().getFerramentas().get(1);
        naEdt(() -> controle.alteraAnguloIncrementoCurva(curva, 5.0));
        List<List<Point>> antes = pontos();
        File arquivo = new File(pasta.getRoot(), "baia.mbp");

        // Saving as one name and opening a copy under another makes the opened path differ from
        // the last saved one, so the later Save shows which file it writes to.
        naEdt(() -> controle.salvarComo(new File(pasta.getRoot(), "antes.mbp")));
        Files.copy(new File(pasta.getRoot(), "antes.mbp").toPath(), arquivo.toPath());
        naEdt(() -> controle.abrir(arquivo));

        // The red block drawn into the test image covers (150,75) at 100% zoom, so that pixel
        // shows the image came back with the project.
        BufferedImage mostrada = (BufferedImage) aguardaImagem(400, 300);
        assertEquals(Color.RED.getRGB(), mostrada.getRGB(150, 75));
        List<FerramentaMd> ferramentas = controle.getProjeto().getFerramentas();
        assertTrue(ferramentas.get(0) instanceof PoligonoMd);
        assertTrue(ferramentas.get(2) instanceof ReguaMd);
        assertEquals(antes, pontos());
        assertEquals(5.0, ((CurvaMd) ferramentas.get(1)).getIncremento(), 0);
        // The opened project replaces the one that was open.
        assertEquals(1, ArvoreFerramentas.nodoDosPoligonos.getChildCount());
        // Deleting the file first means exists() after Save can only pass if Save wrote to the
        // opened file's path.
        assertTrue(arquivo.delete());
        acao("salvar");
        assertTrue(arquivo.exists());

        // Undo right after Open changes nothing.
        acao("desfazer");
        assertEquals(antes, pontos());
        assertEquals(5.0, ((CurvaMd) ferramentas.get(1)).getIncremento(), 0);
        assertFalse(controle.isModificado());
    }

    @Test
    public void reguaAbertaVoltaNaArvoreEDesenhada() throws Exception {
        novoProjetoComImagem();
        desenha("Measure (distance)", 40, 250, 160, 250);
        File arquivo = new File(pasta.getRoot(), "regua.mbp");
        naEdt(() -> controle.salvarComo(arquivo));
        acao("fechar");

        naEdt(() -> controle.abrir(arquivo));
        aguardaImagem(400, 300);

        ReguaMd regua = (ReguaMd) controle.getProjeto().getFerramentas().get(0);
        assertTrue(FerramentaVs.getVisualizacao(regua) != null);
        assertEquals(1, ArvoreFerramentas.nodoDasRetasDeMedicao.getChildCount());
        // Paints the canvas into an offscreen image on the event thread, so the pixel read is what
        // the canvas itself draws.
        BufferedImage tela = naEdt(() -> {
            BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            frame.canvas.paint(img.getGraphics());
            return img;
        });
        // (100,250) lies on the reopened ruler, which runs from (40,250) to (160,250).
        assertEquals(Color.GREEN.getRGB(), tela.getRGB(100, 250));

        // A ruler drawn after the open shows up in the tree.
        TreePath medidas = new TreePath(ArvoreFerramentas.nodoDasRetasDeMedicao.getPath());
        naEdt(() -> frame.arvore.expandPath(medidas));
        desenha("Measure (distance)", 40, 200, 160, 200);
        // The last child of the measurement node is the ruler just drawn, and row 5 is where it
        // must appear with that node expanded.
        TreePath nova = medidas.pathByAddingChild(ArvoreFerramentas.nodoDasRetasDeMedicao.getLastChild());
        assertEquals(5, (int) naEdt(() -> frame.arvore.getRowForPath(nova)));
    }
}
