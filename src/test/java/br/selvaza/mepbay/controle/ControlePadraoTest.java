/*
 * Tests the controller without the GUI: undo and redo across rotate and scale commands, and
 * opening a project file whose XML names a class outside the project model. That file must fail
 * with XStream's ForbiddenClassException and leave no project open.
 */
package br.selvaza.mepbay.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ControlePadraoTest {

    @Test
    public void desfazerRefazerENovoComandoLimpaORefazer() throws Exception {
        ControlePadrao controle = new ControlePadrao();
        controle.novoProjeto();
        // An undo with nothing meaningful to undo must not disturb the commands that follow.
        controle.desfazer();

        controle.rotacionaProjeto(30);
        controle.rotacionaProjeto(60);
        // Undo of the 60 degree rotation brings back 30; a second redo at 123 has nothing left and
        // keeps 60.
        controle.desfazer();
        assertEquals(30, controle.getRotacaoProjeto());
        controle.refazer();
        assertEquals(60, controle.getRotacaoProjeto());
        controle.refazer();
        assertEquals(60, controle.getRotacaoProjeto());

        controle.desfazer();
        // A new command after an undo drops the pending redo, so the refazer at 128 leaves the
        // rotation at 30.
        controle.escalonaProjeto(150);
        controle.refazer();
        assertEquals(30, controle.getRotacaoProjeto());
        controle.desfazer();
        // Two undos take back the scale, then the 30 degree rotation, returning to zoom 100 and
        // rotation 0.
        controle.desfazer();
        assertEquals(100, controle.getZoomProjeto());
        assertEquals(0, controle.getRotacaoProjeto());
    }

    @Test(expected = ForbiddenClassException.class)
    public void abrirRecusaTiposQueNaoSaoDoProjeto() throws Exception {
        File arquivo = File.createTempFile("outro", ".mbp");
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), "<projeto><ferramentas><java.lang.StringBuilder/></ferramentas></projeto>".getBytes());
        ControlePadrao controle = new ControlePadrao();
        try {
            controle.abrir(arquivo);
        } finally {
            // Checked in finally so it runs even though abrir throws.
            assertNull(controle.getProjeto());
        }
    }
}
