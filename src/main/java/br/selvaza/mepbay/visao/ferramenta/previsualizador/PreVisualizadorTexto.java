/*
 * Defines a package-private text previewer that can only be built with a Controle. Its preview
 * drawing, model creation and visual creation each throw UnsupportedOperationException. Any caller
 * that reaches these steps for this tool therefore fails at once instead of drawing or building
 * anything.
 */
package br.selvaza.mepbay.visao.ferramenta.previsualizador;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;

import java.awt.Point;

class PreVisualizadorTexto extends PreVisualizadorFerramenta
{
    public PreVisualizadorTexto (Controle controle)
    {
        super(controle);
    }

    @Override
    public void desenhaPreVisualizacao(PontoSelecao pontoQueEstaSendoMovimentado, Point novaPosicaoDoPonto) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected FerramentaMd criaFerramenta() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected FerramentaVs criaFerramentaVisual(FerramentaMd ferramenta) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
