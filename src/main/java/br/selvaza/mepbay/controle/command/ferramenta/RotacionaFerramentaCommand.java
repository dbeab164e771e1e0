/*
 * Undoable rotation of a tool model about a given centre: the angle read at construction is what
 * undo reapplies, about the same centre.
 */
package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;

import java.awt.Point;

public class RotacionaFerramentaCommand implements Command {

    private FerramentaMd ferramenta;
    private int angulo;
    private int anguloAntigo;
    /**
     * Execute and undo read its x and y, so a null centre makes them throw.
     */
    private Point centroRotacao = null;

    public RotacionaFerramentaCommand(FerramentaMd ferramenta, int angulo, Point centroRotacao) {
        this.ferramenta = ferramenta;
        this.anguloAntigo = ferramenta.getAngulo();
        this.centroRotacao = centroRotacao;
        this.angulo = angulo;

    }

    public void execute() {
        ferramenta.setRotacao(angulo, centroRotacao.x, centroRotacao.y);
    }

    public void undo() {
        ferramenta.setRotacao(anguloAntigo, centroRotacao.x, centroRotacao.y);
    }

}
