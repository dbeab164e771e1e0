package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

import java.awt.Color;

/**
 * @brief Referente a classe AlteraCorFerramentaCommand
 */
public class AlteraCorFerramentaCommand implements Command {

    /**
     * @brief visualização da ferramenta do modelo MEP-Bay
     */
    FerramentaVs ferramentaVisual;

    /**
     * @brief Cor a se aplicar na linha
     */
    Color novaCor;

    /**
     * @brief Cor antiga da linha
     */
    Color corAntiga;

    /**
     *
     * @param ferramentaVisual ferramenta a ser aplicada a nova cor
     * @param novaCor cor a ser adotada pela ferramenta
     * @brief o construtor guarda a cor atual da ferramenta e a nova cor
     */
    public AlteraCorFerramentaCommand(FerramentaVs ferramentaVisual, Color novaCor) {
        this.ferramentaVisual = ferramentaVisual;
        // The previous colour is captured here rather than in execute, so building the command and
        // executing it later keeps the colour from construction time; undo restores exactly that
        // value.
        this.corAntiga = ferramentaVisual.getCorDasLinhas();
        this.novaCor = novaCor;
    }

    /**
     * @brief adiciona a nova cor a ferramenta
     */
    @Override
    public void execute() {
        ferramentaVisual.setCorDasLinhas(novaCor);
    }

    /**
     * @brief desfaz a alteração
     */
    @Override
    public void undo() {
        ferramentaVisual.setCorDasLinhas(corAntiga);
    }

}
