package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;

import java.awt.Point;

/**
 * @brief Referente a classe ModificaPontoCommand
 */
public class ModificaPontoCommand implements Command {

    /**
     * @brief modelo da ferramenta
     */
    FerramentaMd ferramenta;

    /**
     * @brief index nova
     */
    int index;

    /**
     * @brief nova localização do ponto
     */
    Point novaLocalizacao;

    /**
     * @brief localização anterior do ponto
     */
    Point pontoAnterior;

    /**
     *
     * @param ferramenta ferramenta a ser modificado
     * @param index index a ser atualizado
     * @param novaLocalizacao localização da nova posição do ponto
     * @brief o construtor guarda a nova posição e uma cópia da posição atual
     * do ponto
     */
    public ModificaPontoCommand(FerramentaMd ferramenta, int index, Point novaLocalizacao) {
        this.ferramenta = ferramenta;
        this.index = index;
        this.novaLocalizacao = novaLocalizacao;
        // A new Point is built from the current one so the saved position keeps its coordinates
        // even if modificaPonto changes the stored Point in place; the index must exist in the
        // list or get throws here.
        this.pontoAnterior = new Point(ferramenta.getPontos().get(index));
    }

    /**
     * @brief modifica o ponto de ferramenta para a nova localização
     */
    @Override
    public void execute() {
        ferramenta.modificaPonto(index, novaLocalizacao);
    }

    /**
     * @brief modifica a localização do ponto de volta
     */
    @Override
    public void undo() {
        // Undo writes the saved copy back at the same index, so the point list must still have the
        // same order when undo runs.
        ferramenta.modificaPonto(index, pontoAnterior);
    }

}
