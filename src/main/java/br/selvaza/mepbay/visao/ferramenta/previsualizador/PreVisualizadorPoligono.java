/*
 * Previews and builds a polygon tool. While a vertex is dragged, desenhaPreVisualizacao draws the
 * two edges that meet the dragged vertex, going from its neighbours to the new mouse position. The
 * point list wraps around, so the first and last vertices count as neighbours and the polygon
 * stays closed. A click count of two or more makes the listener call finaliza. criaFerramenta
 * wraps the collected points in a PoligonoMd, and criaFerramentaVisual puts a model in a
 * PoligonoVs bound to this previewer.
 */
package br.selvaza.mepbay.visao.ferramenta.previsualizador;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PoligonoVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

public class PreVisualizadorPoligono extends PreVisualizadorFerramenta
{

    public PreVisualizadorPoligono (Controle controle)
    {
        super(controle);
    }

    public PreVisualizadorPoligono(Controle controle, FerramentaMd ferramenta, Component componente){
        super(controle, ferramenta, componente);
    }

    @Override
    public void desenhaPreVisualizacao(PontoSelecao pontoQueEstaSendoMovimentado, Point novaPosicaoDoPonto) {

        int indiceDoPontoMovimentado = pontosDeSelecao.lastIndexOf(pontoQueEstaSendoMovimentado);

        // The next index wraps to the start. With 4 points, index 3 gives (3+1)%4 = 0.
        int indiceDoPontoSeguinte = (indiceDoPontoMovimentado + 1) % pontosDeSelecao.size();
        // The size is added before the modulo because Java's % keeps a negative sign. With 4
        // points, index 0 gives (0-1+4)%4 = 3, not -1.
        int indiceDoPontoAnterior = (indiceDoPontoMovimentado - 1 + pontosDeSelecao.size()) % pontosDeSelecao.size();

        PontoSelecao pontoSeguinte = pontosDeSelecao.get(indiceDoPontoSeguinte);
        PontoSelecao pontoAnterior = pontosDeSelecao.get(indiceDoPontoAnterior);

        // Drawing goes straight onto the component's current Graphics and is not repainted. The
        // context is released at the end of the method.
        Graphics2D g = (Graphics2D) componente.getGraphics();

        // desenha as arestas vizinhas ao ponto movimentado em modo XOR, com traço pontilhado
        g.setXORMode(Color.CYAN);
        g.setStroke(MepBayUtil.getStrokePontilhado(1));

        // In XOR mode, drawing the same segment again restores the pixels. Repeating a call with
        // the same position therefore erases the preview it drew before.
        g.drawLine(pontoAnterior.getPonto().x, pontoAnterior.getPonto().y, novaPosicaoDoPonto.x, novaPosicaoDoPonto.y);
        g.drawLine(novaPosicaoDoPonto.x, novaPosicaoDoPonto.y, pontoSeguinte.getPonto().x, pontoSeguinte.getPonto().y);
        g.dispose();
    }

    @Override
    protected MouseInputListener criaListener() {
        return new ListenerDoVisualizadorDePoligonos();
    }

    @Override
    protected FerramentaMd criaFerramenta() {
        return new PoligonoMd(this.listaDePontos);
    }

    protected class ListenerDoVisualizadorDePoligonos extends PreVisualizadorFerramenta.ListenerPadraoDosEventosDeMouse
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            // The base click handling runs before the double-click check, so the click that closes
            // the polygon is still processed first.
            super.mouseClicked(e);

            // clique duplo fecha o polígono
            if (e.getClickCount() >= 2)
            {
                // Any click count of two or more ends the polygon, so a triple click also triggers
                // finaliza.
                finaliza();
            }
        }
    }

    @Override
    protected FerramentaVs criaFerramentaVisual(FerramentaMd ferramenta) {
        return new PoligonoVs(ferramenta, this);
    }

}
