/*
 * Declares callbacks for project lifecycle events: opening, initialization, saving, modification,
 * closing, image import and changes in what can be undone or redone.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.modelo.ProjetoMd;

import java.util.EventListener;

public interface ControleListener extends EventListener{
    void projetoAberto(ProjetoMd projeto);
    void projetoInicilizado(ProjetoMd projeto);
    /**
     * Receives only the project's name rather than the model object.
     */
    void projetoSalvo(String nomeProjeto);
    void projetoModificado();
    void operacaoDesfeita();
    void nenhumaOperacaoRefazer();
    void imagemImportada();
    void projetoFechado();
    void nenhumComandoDesfazer();
}
