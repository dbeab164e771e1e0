/*
 * Declares callbacks for changes to a project's image, rotation or zoom and for tools added or
 * removed, each receiving a ProjetoEvent.
 */
package br.selvaza.mepbay.controle.eventos;

import java.util.EventListener;

public interface ProjetoListener extends EventListener {
    
    public void imagemAlterada(ProjetoEvent evt);
    
    public void rotacaoAlterada(ProjetoEvent e);
    public void zoomAlterado(ProjetoEvent e);
    
    public void ferramentaAdicionada(ProjetoEvent e);
    public void ferramentaRemovida(ProjetoEvent e);
    
}
