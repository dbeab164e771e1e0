package br.selvaza.mepbay.controle.command.ferramenta;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.PoligonoMd;

import java.awt.Point;

/**
 * @brief Referente a classe AdicionaPontoPoligono
 */
public class AdicionaPontoPoligonoCommand implements Command {

    /**
     * @brief poligono que recebe o novo ponto
     */
    public PoligonoMd poligono;

    /**
     * @brief p ponto a ser adicionado
     */
    public Point pontoSeraAdicionado;

    /**
     * @brief posição onde o ponto ocorre dentro do poligono
     */
    int index;

    /**
     * The index is stored, not looked up, so undo removes whatever point sits at that position;
     * commands must be undone in reverse order for it to be the same point.
     */
    public AdicionaPontoPoligonoCommand(PoligonoMd poligono, int index, Point ponto) {
        this.poligono = poligono;
        this.pontoSeraAdicionado = ponto;
        this.index = index;
    }

    /**
     * @brief executa adiciona o ponto em uma ferramenta que é representada em
     * poligono
     */
    @Override
    public void execute() {
        poligono.adicionaPonto(index, pontoSeraAdicionado);
    }

    /**
     * @brief desfaz a adiçao do ponto no poligono
     */
    @Override
    public void undo() {
        poligono.removePonto(index);
    }

}
