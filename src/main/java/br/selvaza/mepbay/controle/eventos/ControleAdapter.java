/*
 * Gives every ControleListener callback an empty body, so a subclass overrides only the project
 * events it needs and inherits no-ops for the rest.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.modelo.ProjetoMd;

/**
 * Holds no state; an instance registered without overrides receives every event and ignores it.
 */
public class ControleAdapter implements ControleListener{
    @Override
    public void projetoInicilizado(ProjetoMd projeto) {
        
    }

    @Override
    public void projetoSalvo(String nomeProjeto) {
        
    }

    @Override
    public void projetoModificado() {
        
    }

    @Override
    public void operacaoDesfeita() {
        
    }

    @Override
    public void nenhumaOperacaoRefazer() {
        
    }

    @Override
    public void imagemImportada() {
        
    }

    @Override
    public void projetoFechado() {
        
    }

    @Override
    public void nenhumComandoDesfazer() {
        
    }

    @Override
    public void projetoAberto(ProjetoMd projeto) {
        
    }
    
}
