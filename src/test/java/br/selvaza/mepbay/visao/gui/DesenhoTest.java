/*
 * GUI tests that draw each kind of tool on an imported 400x300 image by sending mouse events to
 * the drawing surface. Each test reads the result back through the controller's model, the tool
 * tree and the properties window. They cover polygon area, ruler distance, curve settings and
 * results at a defined scale, and TIFF export with the drawings painted onto the image.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.modelo.ReguaMd;
import br.selvaza.mepbay.visao.ferramenta.CurvaVs;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class DesenhoTest extends ProgramaTeste {

    private JCheckBox caixa(String texto) {
        // Finds the first check box with exactly this text anywhere in the content pane; get fails
        // the test if there is none.
        return todos(frame.getContentPane(), JCheckBox.class).stream().filter(c -> texto.equals(c.getText())).findFirst().get();
    }

    @Test
    public void poligonoGuardaSuaAreaEApareceNaArvore() throws Exception {
        novoProjetoComImagem();
        // Four clicks, then a double click on the last point to close the polygon.
        desenhaPoligono(20, 20, 120, 20, 120, 100, 20, 100);

        PoligonoMd poligono = (PoligonoMd) controle.getProjeto().getFerramentas().get(0);
        assertEquals(Arrays.asList(new Point(20, 20), new Point(120, 20), new Point(120, 100), new Point(20, 100)), poligono.getPontos());
        // 100 x 80 pixels = 8000.
        assertEquals(8000.0, poligono.getArea(), 0);
        // The tree node holds the model object itself, not a copy.
        assertSame(poligono, ((DefaultMutableTreeNode) ArvoreFerramentas.nodoDosPoligonos.getChildAt(0)).getUserObject());
    }

    @Test
    public void reguaMedeADistancia() throws Exception {
        novoProjetoComImagem();
        // From (40,250) to (100,170): dx 60 and dy 80 give a distance of 100.
        desenha("Measure (distance)", 40, 250, 100, 170);

        ReguaMd regua = (ReguaMd) controle.getProjeto().getFerramentas().get(0);
        assertEquals(100.0, regua.distanciaPontoAPontoB(), 0);
        assertEquals(1, ArvoreFerramentas.nodoDasRetasDeMedicao.getChildCount());
    }

    @Test
    public void curvaComSeusAjustesEResultadosNaEscalaDefinida() throws Exception {
        novoProjetoComImagem();
        // Three clicks: headland, extremity, then a point on the wave crest line.
        desenha("Parabolic bay curve", 300, 60, 200, 220, 330, 250);
        CurvaMd curva = (CurvaMd) controle.getProjeto().getFerramentas().get(0);
        CurvaVs vista = (CurvaVs) FerramentaVs.getVisualizacao(curva);
        assertEquals(1, ArvoreFerramentas.nodoDasCurvas.getChildCount());
        // The surface recomputes the curve as it paints, so the curve is read on the Swing thread.
        int pontos = naEdt(() -> curva.getPontosInternos().size());

        // Spinners are set on the Swing thread because changing them recomputes and repaints the
        // curve.
        naEdt(() -> spinnerAoLadoDe("Angle increment").setValue(5.0));
        naEdt(() -> spinnerAoLadoDe("Increment limit").setValue(120.0));
        naEdt(() -> caixa("View straight line").setSelected(false));
        naEdt(() -> caixa("View labels").setSelected(false));
        assertEquals(5.0, curva.getIncremento(), 0);
        assertEquals(120.0, curva.getLimiteIncremento(), 0);
        // A step of 5 up to 120 yields more points than the default step of 10 up to 150.
        assertTrue(naEdt(() -> curva.getPontosInternos().size()) > pontos);
        assertFalse(vista.isLinhasControle());
        assertFalse(vista.isInformacoesCurva());

        // Cancelled, the scale stays as it was.
        clicaBotao("Define scale");
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 10, 10, 1);
        // Cancel on the prompt for the real length, so the second press at 378 defines no scale
        // and the pixel size stays 1.
        responde(null, "Cancel");
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 40, 50, 1);
        assertEquals(1.0, controle.getProjeto().getTamanhoPixel(), 0);

        // Scale: 30-40-50 pixels are 100 metres.
        clicaBotao("Define scale");
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 10, 10, 1);
        // The answer is scheduled before the second press because that press opens a modal prompt.
        respondeTexto("100");
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, 40, 50, 1);
        // (10,10) to (40,50) is 50 pixels, so 100 metres gives 2 metres per pixel.
        assertEquals(2.0, controle.getProjeto().getTamanhoPixel(), 0);

        acao("propriedadeCurva");
        // The properties window is taken as the frame's most recently owned window.
        Container resultados = naEdt(() -> todos(frame.getOwnedWindows()[frame.getOwnedWindows().length - 1], PropriedadeCurva.class).get(0));
        DecimalFormat df = new DecimalFormat("##,###.## ");
        // R0 in pixels times 2 metres per pixel, in the same format as the field, including its
        // trailing space.
        assertTrue(naEdt(() -> todos(resultados, JTextField.class).stream().anyMatch(t -> t.getText().equals(df.format(curva.getR0() * 2)))));
        assertTrue(naEdt(() -> todos(resultados, JTextField.class).stream().anyMatch(t -> t.getText().equals(String.valueOf(curva.getC1())))));
        JTable tabela = naEdt(() -> todos(resultados, JTable.class).get(0));
        naEdt(() -> {
            assertEquals(curva.getRns().size(), tabela.getRowCount());
            // Row 1, column 1 holds the second radius converted to metres.
            assertEquals(new DecimalFormat("###,###.##").format((Double) curva.getRns().get(1) * 2), tabela.getValueAt(1, 1));
        });
    }

    @Test
    public void exportaImagemComDesenhosEmTiff() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 150, 120, 150, 120, 250, 20, 250);
        File tiff = new File(pasta.getRoot(), "costa.tif");

        // The file chooser answer is scheduled first because the export action blocks on the modal
        // dialog.
        respondeArquivo(tiff);
        acao("exportarImagem");

        BufferedImage lida = ImageIO.read(tiff);
        // The exported image keeps the imported size.
        assertEquals(400, lida.getWidth());
        assertEquals(300, lida.getHeight());
        // (150,75) lies inside the red block and away from the polygon, so the image itself is
        // unchanged there.
        assertEquals(Color.RED.getRGB(), lida.getRGB(150, 75));
        // (70,150) lies on the polygon's top edge, painted in the default green line colour.
        assertEquals(Color.GREEN.getRGB(), lida.getRGB(70, 150));
    }
}
