/*
 * Undoable project rotation: the constructor reads the current rotation, execute sets the
 * requested angle and undo sets the saved one back.
 */
package br.selvaza.mepbay.controle.command.projeto;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.ProjetoMd;

/**
 * @brief implementacao dos metodos da interface Command para rotacao de angulos
 * em projeto
 */
public class RotacionaProjetoCommand implements Command {

    private ProjetoMd projeto;
    private int rotacaoAnterior;
    private int rotacaoSeraAplicada;

    public RotacionaProjetoCommand(ProjetoMd projeto, int angulo) {
        this.projeto = projeto;
        // Read at construction, not at execute, so undo returns to the rotation seen when the
        // command was built.
        this.rotacaoAnterior = projeto.getRotacao();
        this.rotacaoSeraAplicada = angulo;
    }

    public void execute() {
        projeto.setRotacao(rotacaoSeraAplicada);
    }

    public void undo() {
        projeto.setRotacao(rotacaoAnterior);
    }

}
