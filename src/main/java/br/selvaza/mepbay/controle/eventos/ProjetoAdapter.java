/*
 * Supplies empty bodies for all five ProjetoListener methods, so a subclass overrides only the
 * project changes it must react to.
 */
package br.selvaza.mepbay.controle.eventos;

public class ProjetoAdapter implements ProjetoListener{

    @Override
    public void imagemAlterada(ProjetoEvent evt) {
    
    }

    @Override
    public void rotacaoAlterada(ProjetoEvent e) {
    
    }

    @Override
    public void zoomAlterado(ProjetoEvent e) {
    
    }

    @Override
    public void ferramentaAdicionada(ProjetoEvent e) {
    
    }

    @Override
    public void ferramentaRemovida(ProjetoEvent e) {
    
    }
}
