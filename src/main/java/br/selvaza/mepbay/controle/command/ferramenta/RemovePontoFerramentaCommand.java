/*
 * Undoable point removal: execute deletes the point at index through the tool seen as a polygon,
 * and undo inserts the caller-supplied point back at that same index.
 */
package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;

import java.awt.Point;

public class RemovePontoFerramentaCommand implements Command {

    FerramentaMd ferramenta;
    Point pontoSeraRemovido;
    int index;

    /**
     * The point is not read from the tool; undo reinserts whatever the caller passed.
     */
    public RemovePontoFerramentaCommand(FerramentaMd ferramenta, int index, Point pontoSeraRemovido) {
        this.ferramenta = ferramenta;
        this.pontoSeraRemovido = pontoSeraRemovido;
        this.index = index;
    }

    @Override
    public void execute() {
        ((PoligonoMd) ferramenta).removePonto(index);
    }

    @Override
    public void undo() {
        ferramenta.adicionaPonto(index, pontoSeraRemovido);
    }

}
