package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

/**
 * @brief Referente a classe AlteraEspessuraLinhaCommand
 */
public class AlteraEspessuraLinhaCommand implements Command {

    FerramentaVs ferramentaVs;
    int espessura;
    int espessuraAnterior;

    /**
     *
     * @param ferramenta Modelo a ser realizada a mudança
     * @param espessura Espessura da linha
     * @brief O construtor guarda a espessura nova e a anterior da linha
     */
    public AlteraEspessuraLinhaCommand(FerramentaMd ferramenta, int espessura) {
        // The command works on the view returned for this model, not the model itself; the
        // previous thickness is read from that view after the new value is stored.
        this.ferramentaVs = FerramentaVs.getVisualizacao(ferramenta);
        this.espessura = espessura;
        this.espessuraAnterior = ferramentaVs.getEspessuraDasLinhas();
    }

    /**
     * @brief executa a mudança
     *
     */
    @Override
    public void execute() {
        ferramentaVs.setEspessuraDasLinhas(espessura);
    }

    /**
     * @brief executa o desfazer
     */
    @Override
    public void undo() {
        ferramentaVs.setEspessuraDasLinhas(espessuraAnterior);
    }
}
