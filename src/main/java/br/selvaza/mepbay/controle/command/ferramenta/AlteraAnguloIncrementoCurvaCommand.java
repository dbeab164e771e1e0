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
    private double anguloSeraAplicado;

    /**
     * @brief valor anterior
     */
    private double anguloAnterior;

    /**
     *
     * @param curva é o modelo da curva
     * @param angulo valor a ser aplicado no anguloSeraAplicado
     * @brief construor guarda valor antigo e novo em suas variaveis
     * specificadas
     */
    public AlteraAnguloIncrementoCurvaCommand(CurvaMd curva, double angulo) {
        this.curva = curva;
        // The old increment is read at construction, so the command must be built before anything
        // else changes the curve, or undo restores a stale value.
        this.anguloAnterior = curva.getIncremento();
        this.anguloSeraAplicado = angulo;
    }

    /**
     * @brief modifica o ângulo para o novo valor
     */
    @Override
    public void execute() {
        curva.setIncremento(anguloSeraAplicado);
    }

    /**
     * @brief seta novamente para o valor anterior
     */
    @Override
    public void undo() {
        curva.setIncremento(anguloAnterior);
    }

}
