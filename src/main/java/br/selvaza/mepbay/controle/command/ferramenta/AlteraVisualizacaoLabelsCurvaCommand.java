package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.visao.ferramenta.CurvaVs;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

/**
 * @brief Referente a classe AlteraVisualizacaoLabelsCurvaCommand
 */
public class AlteraVisualizacaoLabelsCurvaCommand implements Command {

    /**
     * @brief Visualização da ferramenta curva do modelo MEP-Bay
     */
    CurvaVs curva;

    /**
     * @brief Visualização se os labels estão visiveis
     */
    boolean labels;

    /**
     * @brief Visibilidade dos labels antes da mudança
     */
    boolean labelsAnteriores;

    /**
     *
     * @param curva ferramenta a ser aplicada a visibilidade dos labels
     * @param labels informa se os labels estão visiveis ou não
     * @brief o contrutor guarda a visibilidade nova e a anterior dos labels
     */
    public AlteraVisualizacaoLabelsCurvaCommand(CurvaMd curva, boolean labels) {
        // The view returned for this curve is cast to CurvaVs, so a curve whose view is not a
        // CurvaVs fails here with ClassCastException before anything is stored.
        this.curva = (CurvaVs) FerramentaVs.getVisualizacao(curva);
        this.labels = labels;
        labelsAnteriores = this.curva.isInformacoesCurva();
    }

    /**
     * @brief desativa ou ativa a visibilidade dos labels da curva
     */
    @Override
    public void execute() {
        curva.setInformacoesCurva(labels);
    }

    /**
     * @brief altera o valor para o desfazimento
     */
    @Override
    public void undo() {
        curva.setInformacoesCurva(labelsAnteriores);
    }

}
