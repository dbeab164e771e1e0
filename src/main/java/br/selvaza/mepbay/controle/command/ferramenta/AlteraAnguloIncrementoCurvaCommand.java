package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.CurvaMd;

/**
 * @brief Referente a classe AlteraAnguloIncrementoCurva
 */
public class AlteraAnguloIncrementoCurvaCommand implements Command {

    /**
     * @brief modelo da curva a ser atualizada
     */
    private CurvaMd curva;

    /**
     * @brief valor a ser aplicado
     */
    private double limiteSeraAplicado;

    /**
     * @brief valor anterior
     */
    private double limiteAnterior;

    /**
     *
     * @param curva é o modelo da curva
     * @param limite valor a ser aplicado no limiteSeraAplicado
     * @brief construor guarda valor antigo e novo em suas variaveis
     * specificadas
     */
    public AlteraAnguloIncrementoCurvaCommand(CurvaMd curva, double limite) {
        this.curva = curva;
        // The old increment is read at construction, so the command must be built before anything
        // else changes the curve, or undo restores a stale value.
        this.limiteAnterior = curva.getIncremento();
        this.limiteSeraAplicado = limite;
    }

    /**
     * @brief modifica limite para o novo valor
     */
    @Override
    public void execute() {
        curva.setIncremento(limiteSeraAplicado);
    }

    /**
     * @brief seta novamente para o valor anterior
     */
    @Override
    public void undo() {
        curva.setIncremento(limiteAnterior);
    }

}
