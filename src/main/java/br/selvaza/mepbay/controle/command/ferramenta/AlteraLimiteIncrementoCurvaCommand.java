package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.CurvaMd;

/**
 * @brief Referente a classe AlteraLimiteIncrementoCurva
 */
public class AlteraLimiteIncrementoCurvaCommand implements Command {

    /**
     * @brief curva a ser aplicado o limite
     */
    private CurvaMd curva;

    /**
     * @brief Novo limite
     */
    private double limiteIncremento;

    /**
     * @brief Limite anterior
     */
    private double limiteIncrementoAnterior;

    /**
     *
     * @param curva curva a ter o limite alterado
     * @param limiteIncremento limite a ser aplicado na curva
     * @brief construor guarda valor antigo e novo em suas variaveis
     * specificadas
     */
    public AlteraLimiteIncrementoCurvaCommand(CurvaMd curva, double limiteIncremento) {
        this.curva = curva;
        // The previous limit is taken when the command is created, so undo returns to the value
        // current at construction, even if execute runs much later.
        this.limiteIncrementoAnterior = curva.getLimiteIncremento();
        this.limiteIncremento = limiteIncremento;
    }

    /**
     * @brief executa o limite a da curva
     */
    @Override
    public void execute() {
        curva.setLimiteIncremento(limiteIncremento);
    }

    /**
     * @brief desfaz a mudança
     */
    @Override
    public void undo() {
        curva.setLimiteIncremento(limiteIncrementoAnterior);
    }
}
