package br.selvaza.mepbay.controle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ControlePadraoTest {

    @Test
    public void desfazerRefazerENovoComandoLimpaORefazer() throws Exception {
        ControlePadrao controle = new ControlePadrao();
        controle.novoProjeto();
        controle.desfazer();

        controle.rotacionaProjeto(30);
        controle.rotacionaProjeto(60);
        controle.desfazer();
        assertEquals(30, controle.getRotacaoProjeto());
        controle.refazer();
        assertEquals(60, controle.getRotacaoProjeto());
        controle.refazer();
        assertEquals(60, controle.getRotacaoProjeto());

        controle.desfazer();
        controle.escalonaProjeto(150);
        controle.refazer();
        assertEquals(30, controle.getRotacaoProjeto());
        controle.desfazer();
        controle.desfazer();
        assertEquals(100, controle.getZoomProjeto());
        assertEquals(0, controle.getRotacaoProjeto());
    }
}
