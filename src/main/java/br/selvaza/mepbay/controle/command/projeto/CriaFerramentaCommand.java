/*
 * Undoable tool creation: execute adds the given tool model to the project and undo removes that
 * same instance, so both calls work on one object.
 */
package br.selvaza.mepbay.controle.command.projeto;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ProjetoMd;

public class CriaFerramentaCommand implements Command {

    ProjetoMd projeto;
    /**
     * Kept so undo removes exactly this instance.
     */
    FerramentaMd ferramentaSeraAdicionada;

    public CriaFerramentaCommand(ProjetoMd projeto, FerramentaMd ferramenta) {
        this.projeto = projeto;
        this.ferramentaSeraAdicionada = ferramenta;
    }

    public void execute() {
        projeto.addFerramenta(ferramentaSeraAdicionada);
    }

    public void undo() {
        projeto.removeFerramenta(ferramentaSeraAdicionada);
    }

}
