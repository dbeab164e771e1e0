/*
 * GUI tests for closing and quitting. The save prompt must appear only when there are unsaved
 * changes: Cancel keeps the project, Yes saves it to its file, No discards it, and a cancelled
 * Save As keeps the program open. After closing, the window must go back to its no-project state
 * without failing on paint or mouse events.
 */
package br.selvaza.mepbay.visao.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class FecharTest extends ProgramaTeste {

    @Test
    public void fecharComMudancasPerguntaEFicaOuSalva() throws Exception {
        novoProjetoComImagem();
        File arquivo = new File(pasta.getRoot(), "costa.mbp");
        // Saved first so that Yes later writes to this file instead of asking for a name.
        naEdt(() -> controle.salvarComo(arquivo));
        long salvo = arquivo.length();
        desenhaPoligono(20, 20, 120, 20, 120, 100);

        // The answer is scheduled before the action, which blocks on the modal prompt.
        AtomicBoolean perguntou = responde(null, "Cancel");
        acao("fechar");
        assertTrue(perguntou.get());
        assertNotNull(controle.getProjeto());

        perguntou = responde(null, "Yes");
        acao("fechar");
        assertTrue(perguntou.get());
        assertNull(controle.getProjeto());
        // The file grew because it now also holds the polygon.
        assertTrue(arquivo.length() > salvo);
    }

    @Test
    public void fecharGiradoEAmpliadoVoltaAoEstadoSemProjeto() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        naEdt(() -> controle.rotacionaProjeto(30));
        naEdt(() -> controle.escalonaProjeto(150));
        // Rotation and zoom are changed before the save, so closing finds nothing unsaved.
        naEdt(() -> controle.salvarComo(new File(pasta.getRoot(), "girado.mbp")));

        AtomicBoolean perguntou = responde(null, "Cancel");
        acao("fechar");

        // No prompt was shown, so the scheduled Cancel was never used.
        assertFalse(perguntou.get());
        assertNull(controle.getProjeto());
        // With no project, the second menu and the drawing tool buttons are disabled.
        assertFalse(naEdt(() -> frame.getJMenuBar().getMenu(1).isEnabled()));
        assertFalse(naEdt(() -> todos(frame.getContentPane(), javax.swing.JButton.class).stream()
                .anyMatch(b -> b.isEnabled() && "Measure (distance)".equals(b.getToolTipText()))));
        naEdt(() -> {
            // Painting and moving the mouse with no project must not throw.
            frame.canvas.paint(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
            frame.canvas.dispatchEvent(new MouseEvent(frame.canvas, MouseEvent.MOUSE_MOVED, 0, 0, 30, 30, 0, false));
        });
    }

    @Test
    public void sairCancelandoOSalvarComoNaoSai() throws Exception {
        novoProjetoComImagem();
        // Quitting is tried both from the menu and by the window's close event.
        for (Passo sair : new Passo[] {() -> acao("sair"),
                () -> naEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)))}) {
            AtomicReference<AtomicBoolean> cancelou = new AtomicReference<>();
            // Yes to the save prompt opens Save As, because the project was never saved; that
            // dialog is answered with Cancel.
            responde(w -> cancelou.set(responde(null, "Cancel")), "Yes");
            sair.executa();
            assertTrue(cancelou.get().get());
            // The program stays open and the project is still marked modified.
            assertTrue(controle.isModificado());
        }
    }

    @Test
    public void desfazerDepoisDeSalvarMarcaModificado() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        naEdt(() -> controle.salvarComo(new File(pasta.getRoot(), "desfeito.mbp")));

        // Undo after a save leaves the project different from the file, so it is marked modified.
        acao("desfazer");

        assertTrue(controle.isModificado());
        AtomicBoolean perguntou = responde(null, "Cancel");
        acao("novo");
        assertTrue(perguntou.get());
        perguntou = responde(null, "Cancel");
        acao("sair");
        assertTrue(perguntou.get());
        // No discards the changes: the new project is empty and unmodified.
        perguntou = responde(null, "No");
        acao("novo");
        assertTrue(perguntou.get());
        assertEquals(0, controle.getProjeto().getFerramentas().size());
        assertFalse(controle.isModificado());
    }
}
