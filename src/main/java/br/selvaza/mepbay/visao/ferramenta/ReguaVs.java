/*
 * Draws a measuring line between model points 0 and 1 and writes its length, truncated to an
 * integer, at the midpoint. The hit shape is a band 5 px above and below the line, built on first
 * paint and rebuilt by the base class's point events. destaca outlines that band in dashed white,
 * and removing a point ends the previewer.
 */
package br.selvaza.mepbay.visao.ferramenta;

import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ReguaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorRegua;
import br.selvaza.mepbay.visao.gui.ArvoreFerramentas;
import br.selvaza.mepbay.visao.gui.IconeFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class ReguaVs extends FerramentaVs {

	public ReguaVs(final FerramentaMd ferramenta, PreVisualizadorRegua preVisualizadorRetaMedicao) {
		super(ferramenta, preVisualizadorRetaMedicao);
	}

	@Override
	public void desenha(final Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(MepBayUtil.getStrokeSolido(espessuraDasLinhas));


		if (shape == null) {
			recalculaShape();
		}
		
		g2d.setColor(corDasLinhas);
		g2d.drawLine(ferramenta.getPontos().get(0).x, ferramenta.getPontos().get(0).y, 
				ferramenta.getPontos().get(1).x, ferramenta.getPontos().get(1).y);
		
		// The model's point-to-point distance is cast to int, so 99.9 shows as 99.
		g2d.drawString(String.valueOf((int)((ReguaMd) ferramenta).distanciaPontoAPontoB()), 
				(ferramenta.getPontos().get(0).x + ferramenta.getPontos().get(1).x)/2, (ferramenta.getPontos().get(0).y + ferramenta.getPontos().get(1).y)/2);
	}

	@Override
	public ImageIcon getIcone() {
		return IconeFactory.getIconeDasRetasDeMedicao();
	}

	@Override
	public DefaultMutableTreeNode getNodoDaArvore() {
		return ArvoreFerramentas.nodoDasRetasDeMedicao;
	}
	
	@Override
	protected void recalculaShape() {		
			// faixa de 5 pixels acima e abaixo da reta entre os dois pontos
			int[] x = {ferramenta.getPontos().get(0).x, ferramenta.getPontos().get(1).x,
			           ferramenta.getPontos().get(1).x, ferramenta.getPontos().get(0).x};
			// Both ends are shifted 5 px down and then up, giving a quadrilateral 10 px tall:
			// points (0,0) and (100,0) give corners (0,5), (100,5), (100,-5), (0,-5).
			int[] y = {ferramenta.getPontos().get(0).y+5, ferramenta.getPontos().get(1).y+5,
					   ferramenta.getPontos().get(1).y-5, ferramenta.getPontos().get(0).y-5};
			shape = new Polygon(x, y, 4);
	}

	/**
	 * Expects the shape to be built already by desenha or a point event.
	 */
	@Override
	public boolean contemPonto(final Point point) {
		return shape.contains(point);
	}

	public void pontoAdicionado(final int index, final Point ponto) {
	}

	/**
	 * Removing either end leaves no line, so the previewer is finished.
	 */
	public void pontoRemovido(final Point ponto) {
		preVisualizador.finaliza();
	}

	/**
	 * Outlines the hit band itself rather than the line, with antialiasing on.
	 */
	@Override
	public void destaca(final Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(Color.WHITE);
		g2d.setStroke(MepBayUtil.getStrokePontilhado(1));
		g2d.draw(shape);
	}
}
