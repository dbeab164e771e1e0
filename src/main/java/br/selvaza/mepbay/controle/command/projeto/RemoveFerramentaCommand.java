/*
 * Undoable tool removal: execute takes the given tool out of the project and undo adds that same
 * instance back through addFerramenta.
 */
package br.selvaza.mepbay.controle.command.projeto;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ProjetoMd;

public class RemoveFerramentaCommand implements Command {

    ProjetoMd projeto;
    /**
     * Held so undo restores the very object removed.
     */
    FerramentaMd ferramenta;

    public RemoveFerramentaCommand(ProjetoMd projeto, FerramentaMd ferramenta) {
        this.projeto = projeto;
        this.ferramenta = ferramenta;

    }

    public void execute() {
        projeto.removeFerramenta(ferramenta);
    }

    public void undo() {
        projeto.addFerramenta(ferramenta);
    }

}
