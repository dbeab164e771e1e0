/*
 * Previews and builds a ruler defined by exactly two points. adicionaPonto finishes the tool as
 * soon as the second point is added. While an endpoint is dragged, a single dotted XOR line joins
 * the new position to the other endpoint. criaFerramenta reads points 0 and 1, so it needs at
 * least two collected points.
 */
package br.selvaza.mepbay.visao.ferramenta.previsualizador;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ReguaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;
import br.selvaza.mepbay.visao.ferramenta.ReguaVs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;

public class PreVisualizadorRegua extends PreVisualizadorFerramenta{

    public PreVisualizadorRegua(Controle controle)
    {
        super(controle);
    }

    public PreVisualizadorRegua(Controle controle, FerramentaMd ferramenta, Component componente){
        super(controle, ferramenta, componente);
    }

    @Override
    protected void adicionaPonto(Point novoPonto){
        super.adicionaPonto(novoPonto);

        // The check runs after the base class adds the point. The first click leaves one point and
        // does nothing; the second brings the size to 2 and calls finaliza.
        if(listaDePontos.size() == 2){
            finaliza();
        }
    }

    @Override
    public void desenhaPreVisualizacao(PontoSelecao pontoQueEstaSendoMovimentado,
                                       Point novaPosicaoDoPonto){
        int indiceDoPontoMovimentado = pontosDeSelecao.lastIndexOf(pontoQueEstaSendoMovimentado);
        // With two selection points, index 0 pairs with 1 and every other index pairs with 0.
        int indiceOutroPonto = indiceDoPontoMovimentado == 0 ? 1 : 0;

        PontoSelecao pontoOutroPonto = pontosDeSelecao.get(indiceOutroPonto);
        Graphics2D g = (Graphics2D) componente.getGraphics();

        g.setXORMode(Color.CYAN);
        g.setStroke(MepBayUtil.getStrokePontilhado(1));
        // XOR drawing lets a second identical line erase this one.
        g.drawLine(novaPosicaoDoPonto.x, novaPosicaoDoPonto.y,
                   pontoOutroPonto.getPonto().x, pontoOutroPonto.getPonto().y);
        g.dispose();
    }

    @Override
    protected FerramentaMd criaFerramenta() {
        // This throws IndexOutOfBoundsException if fewer than two points have been collected.
        return new ReguaMd(listaDePontos.get(0), listaDePontos.get(1));
    }

    @Override
    protected FerramentaVs criaFerramentaVisual(FerramentaMd ferramenta){
        return new ReguaVs(ferramenta, this);
    }
}
