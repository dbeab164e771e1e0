/*
 * Declares callbacks for changes to a tool's points, rotation, scale and name; each receives the
 * tool plus the affected index or the previous and new values.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.modelo.FerramentaMd;

import java.awt.Point;
import java.util.EventListener;

public interface FerramentaListener extends EventListener{
    
    /**
     * FerramentaMd passes the caller's point here, not the stored point after its transformation
     * is undone.
     */
    public void pontoAdicionado(FerramentaMd ferramenta, int index, Point pontoAdicionado);
    public void pontoRemovido(FerramentaMd ferramenta, int index, Point pontoRemovido);
    public void pontoAlterado(FerramentaMd ferramenta, Point pontoAnterior, Point novoPonto);
    public void ferramentaRotacionada(FerramentaMd ferramenta, int anguloAnterior, int novoAngulo, Point ancora);
    public void ferramentaEscalonada(FerramentaMd ferramenta, int escalaAnterior, int novaEscala);
    public void nomeAlterado(FerramentaMd ferramenta, String nomeAnterior, String novoNome);
}
