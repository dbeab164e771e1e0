/*
 * Draws a polygon tool as a translucent fill with an outline in the line colour, and labels it
 * with the model's area at the model's centre. The shape is a java.awt.Polygon over the model
 * points, built lazily by desenha or contemPonto and rebuilt on point events. destaca outlines the
 * points' bounding box.
 */
package br.selvaza.mepbay.visao.ferramenta;

import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorPoligono;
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

public class PoligonoVs extends FerramentaVs {

	public PoligonoVs(final FerramentaMd ferramenta, PreVisualizadorPoligono preVisualizador) {
		super(ferramenta, preVisualizador);
	}

	@Override
	public void desenha(final Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(MepBayUtil.getStrokeSolido(espessuraDasLinhas));

		// The shape is built on first paint and otherwise reused until a point event rebuilds it.
		if (shape == null) {
			recalculaShape();
		}
		g2d.setColor(cor);
		g2d.fill(shape);
		g2d.setColor(corDasLinhas);
		g2d.draw(shape);
		
		// The area is printed as the model returns it, unformatted.
		PoligonoMd p = (PoligonoMd) getFerramenta();		
		Point pText = p.getCentro();
		g2d.drawString(String.valueOf(p.getArea()), pText.x, pText.y);
	}

	@Override
	public ImageIcon getIcone() {
		return IconeFactory.getIconeDosPoligonos();
	}

	@Override
	public DefaultMutableTreeNode getNodoDaArvore() {
		return ArvoreFerramentas.nodoDosPoligonos;
	}

	@Override
	protected void recalculaShape() {
		// Vertex order follows the model's point list; contains uses Polygon's even-odd
		// insideness.
		this.shape = new Polygon(extraiCoordenadasXDosPontos(), extraiCoordenadasYDosPontos(), ferramenta.getPontos().size());
	}

	@Override
	public boolean contemPonto(final Point point) {
		if (shape == null) {
			recalculaShape();
		}
		return shape.contains(point);
	}

	public void pontoAdicionado(final int index, final Point ponto) {
		preVisualizador.adicionaPontoSelecao(index, ponto);
		recalculaShape();
	}

	/**
	 * Unlike the base listener, which drops a handle by index, this drops it by its point.
	 */
	public void pontoRemovido(final Point ponto) {
		preVisualizador.removePontoSelecao(ponto);
		recalculaShape();
	}

	@Override
	public void destaca(final Graphics g) {
		// Minimums start large and maximums at zero; points (10,40), (30,5) and (25,60) give a
		// dashed rectangle at (10,5), 20 wide and 55 tall.
		int menorX = 1000000000, menorY = 1000000000;
		int maiorX = 0, maiorY = 0;
		for (Point p : ferramenta.getPontos()) {
			if (p.x < menorX)
				menorX = p.x;
			if (p.y < menorY)
				menorY = p.y;
			if (p.x > maiorX)
				maiorX = p.x;
			if (p.y > maiorY)
				maiorY = p.y;
		}
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(Color.WHITE);
		g2d.setStroke(MepBayUtil.getStrokePontilhado(1));
		g.drawRect(menorX, menorY, maiorX - menorX, maiorY - menorY);
	}
}
