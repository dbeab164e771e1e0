/*
 * Implements every FerramentaListener callback as a no-op, so a subclass overrides only the tool
 * changes it needs, such as point edits, rotation, scaling or renaming.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.modelo.FerramentaMd;

import java.awt.Point;

/**
 * Stateless; each callback receives the tool as its first argument, so one instance can be
 * registered on several tools and still tell them apart.
 */
public class FerramentaAdpter implements FerramentaListener {

    @Override
    public void pontoAlterado(FerramentaMd ferramenta, Point pontoAnterior, Point novoPonto) {
        
    }

    @Override
    public void pontoAdicionado(FerramentaMd ferramenta, int index, Point pontoAdicionado) {
        
    }

    @Override
    public void pontoRemovido(FerramentaMd ferramenta, int index, Point pontoRemovido) {
        
    }

    @Override
    public void ferramentaRotacionada(FerramentaMd ferramenta, int anguloAnterior, int novoAngulo, Point ancora) {
        
    }

    @Override
    public void ferramentaEscalonada(FerramentaMd ferramenta, int escalaAnterior, int novaEscala) {
        
    }

    @Override
    public void nomeAlterado(FerramentaMd ferramenta, String nomeAnterior, String novoNome) {
        
    }
}
