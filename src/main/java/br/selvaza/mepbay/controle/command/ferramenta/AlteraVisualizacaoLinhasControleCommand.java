package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.visao.ferramenta.CurvaVs;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

/**
 * @brief Referente a classe AlteraVisualizacaoLinhasControleCommand
 */
public class AlteraVisualizacaoLinhasControleCommand implements Command {

    /**
     * @brief visualização da curva a ser aplicado as linhas de controle
     */
    CurvaVs curva;

    /**
     * @brief linhas do controle novas
     */
    boolean linhasControle;

    /**
     * @brief linhas de controle antigas
     */
    boolean linhasAnterior;

    /**
     *
     * @param curva curva onda as linhas de controle serão aplicadas
     * @param linhasControle valor a ser definido da linha de controle
     * @brief construor guarda valor antigo e novo em suas variaveis
     * specificadas
     */
    public AlteraVisualizacaoLinhasControleCommand(CurvaMd curva, boolean linhasControle) {
        // The cast to CurvaVs requires the curve's view to be a curve view; otherwise construction
        // throws before the previous state is read.
        this.curva = (CurvaVs) FerramentaVs.getVisualizacao(curva);
        this.linhasControle = linhasControle;
        linhasAnterior = this.curva.isLinhasControle();
    }

    /**
     * @brief aplica o novo valor de linhas de controle
     */
    @Override
    public void execute() {
        curva.setLinhasControle(linhasControle);
    }

    /**
     * @brief desfaz a mudança
     */
    @Override
    public void undo() {
        curva.setLinhasControle(linhasAnterior);
    }

}
