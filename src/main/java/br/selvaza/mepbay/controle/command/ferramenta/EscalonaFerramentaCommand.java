/*
 * Undoable scale change on a tool model; the scale read at construction is what undo restores, so
 * build the command just before executing it.
 */
package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;

public class EscalonaFerramentaCommand implements Command {

    FerramentaMd ferramenta;
    int escalaAntiga;
    int escala;

    public EscalonaFerramentaCommand(FerramentaMd ferramenta, int escala) {
        this.ferramenta = ferramenta;
        this.escala = escala;
        // Read before execute changes it.
        this.escalaAntiga = ferramenta.getEscala();
    }

    public void execute() {
        ferramenta.setEscala(escala);
    }

    public void undo() {
        ferramenta.setEscala(escalaAntiga);
    }

}
