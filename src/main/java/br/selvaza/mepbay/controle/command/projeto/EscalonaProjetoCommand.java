package br.selvaza.mepbay.controle.command.projeto;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.ProjetoMd;

/**
 * @brief implementacao dos metodos da interface Command para escalonamento de
 * zoom em projeto
 */
public class EscalonaProjetoCommand implements Command {

    private ProjetoMd projeto;
    private int zoomSeraAplicado;
    private int zoomAntigo;

    /**
     *
     * @param projeto Projeto para ser definido o zoom
     * @param zoom inteiro relacionado ao zoom
     * @brief construtor para executar e desfazer zoom do projeto
     */
    public EscalonaProjetoCommand(ProjetoMd projeto, int zoom) {
        this.projeto = projeto;
        // The previous zoom is read when the command is created, so undo returns to that value
        // even if zoom changed before execute ran.
        this.zoomAntigo = projeto.getZoom();
        this.zoomSeraAplicado = zoom;
    }

    /**
     * @brief aplica o zoom ao projeto
     */
    public void execute() {
        projeto.setZoom(zoomSeraAplicado);
    }

    /**
     * @brief retorna ao valor do antigo zoom
     */
    public void undo() {
        projeto.setZoom(zoomAntigo);
    }

}
