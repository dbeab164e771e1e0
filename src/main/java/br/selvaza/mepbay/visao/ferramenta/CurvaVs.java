/*
 * Draws a curve tool from the first three points of its model: a dashed control polyline, an extra
 * dashed segment, a length and angle label, and a solid path through the model's inner points,
 * each inner point marked by a dot. desenha reloads the three points and the inner points on every
 * paint, and its results feed destaca and the hit shape. The shape is rebuilt by recalculaShape,
 * which both desenha and the base class's point and transform events call.
 */
package br.selvaza.mepbay.visao.ferramenta;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;
import br.selvaza.mepbay.visao.gui.ArvoreFerramentas;
import br.selvaza.mepbay.visao.gui.IconeFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Path2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class CurvaVs extends FerramentaVs {

	/**
	 * Offset from model point 2 to model point 1, recomputed on every paint and used to place
	 * primeiroPonto.
	 */
	int dx;
	int dy;
	private Point headland;
	private Point extremity;
	private Point waveCrest;

	/**
	 * Curva parabólica.
	 */
	private CurvaMd curvaParabolica;

	/**
	 * Holds (0,0) until the first desenha, so destaca drawn before any paint starts its segment at
	 * the origin.
	 */
	private Point primeiroPonto;

	/**
	 * Cached inner points of the model, refreshed at the start of desenha and inside
	 * recalculaShape.
	 */
	private List<Point> pontosInternos;

	/**
	 * Control lines are drawn when this flag is set or the view is selected; the labels depend
	 * only on informacoesCurva.
	 */
	private boolean linhasControle = true;
	private boolean informacoesCurva = true;

	/**
	 * The model must hold at least three points, since points 0, 1 and 2 are read at once.
	 */
	public CurvaVs(CurvaMd curvaParabolica, PreVisualizadorFerramenta preVisualizador) {
		super(curvaParabolica, preVisualizador);
		this.curvaParabolica = curvaParabolica;
		primeiroPonto = new Point();
		headland = ferramenta.getPontos().get(0);
		extremity = ferramenta.getPontos().get(1);
		waveCrest = ferramenta.getPontos().get(2);
	}

	/**
	 * Keeps the typed CurvaMd reference in step with the base field; a model that is not a CurvaMd
	 * fails the cast.
	 */
	@Override
	public void setFerramenta(FerramentaMd ferramenta) {
		super.setFerramenta(ferramenta);
		curvaParabolica = (CurvaMd) ferramenta;
	}

	@Override
	public void desenha(final Graphics g) {
		pontosInternos = curvaParabolica.getPontosInternos();
		Graphics2D g2d = (Graphics2D) g;
		headland = ferramenta.getPontos().get(0);
		extremity = ferramenta.getPontos().get(1);
		waveCrest = ferramenta.getPontos().get(2);

		dx = (int) (extremity.getX() - waveCrest.getX());
		dy = (int) (extremity.getY() - waveCrest.getY());

		// Point 0 shifted by (dx, dy), so the segment to point 0 is parallel to and as long as the
		// one from point 2 to point 1: points (10,10), (50,20), (40,60) give (dx, dy) = (10,-40)
		// and primeiroPonto (20,-30).
		primeiroPonto = new Point(headland.x + dx, (int) (headland.getY() + dy));

		if (linhasControle || estado.equals(SELECIONADO)) {
			g2d.setStroke(MepBayUtil.getStrokePontilhado(espessuraDasLinhas));
			g2d.setColor(Color.BLACK);
			g2d.drawLine(primeiroPonto.x, primeiroPonto.y, headland.x, headland.y);
			g2d.drawPolyline(extraiCoordenadasXDosPontos(), extraiCoordenadasYDosPontos(), ferramenta.getPontos().size());
		}

		Controle controle = preVisualizador.getControle();
		// The locale's currency format is reused only as a DecimalFormat; the pattern "##,###"
		// drops the symbol and decimals and groups by thousands, so 12345.6 prints as "12,346".
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(controle.getLocalizacao());
		DecimalFormat df = (DecimalFormat) numberFormat;
		df.applyPattern("##,###");

		// R0 is scaled by the project's pixel size and shown with "m" at the midpoint of points 0
		// and 1; beta is truncated to whole degrees, 10 px right of and below point 0.
		if (informacoesCurva) {
			g2d.drawString(df.format((curvaParabolica.getR0() * controle.getProjeto().getTamanhoPixel()))
					+ "m", (headland.x + extremity.x) / 2, (headland.y + extremity.y) / 2);
			g2d.drawString(String.valueOf((int) curvaParabolica.getBeta()) + "º", headland.x + 10, headland.y +10);
		}

		g2d.setColor(getCorDasLinhas());
		g2d.setStroke(MepBayUtil.getStrokeSolido(espessuraDasLinhas));
		// Rebuilt before drawing so the path follows the inner points just read.
		recalculaShape();
		g2d.draw(shape);

		// exibe os pontos internos
		int size = this.espessuraDasLinhas * 2;
		// Each dot's diameter is twice the line thickness, centred on its point; thickness 2 gives
		// a 4 px dot spanning x-2 to x+2.
		for (int i = 0; i < pontosInternos.size(); i++) {
			g2d.fillOval(pontosInternos.get(i).x - (size / 2), pontosInternos.get(i).y - (size / 2), size, size);
		}
	}

	@Override
	public ImageIcon getIcone() {
		return IconeFactory.getIconeDasCurvas();
	}

	@Override
	public DefaultMutableTreeNode getNodoDaArvore() {
		return ArvoreFerramentas.nodoDasCurvas;
	}

	public boolean isLinhasControle() {
		return linhasControle;
	}

	public void setLinhasControle(boolean linhasControle) {
		this.linhasControle = linhasControle;
	}

	public boolean isInformacoesCurva() {
		return informacoesCurva;
	}

	public void setInformacoesCurva(boolean informacoesCurva) {
		this.informacoesCurva = informacoesCurva;
	}

	/**
	 * Fetches the inner points when the cache is empty, then builds an open path joining them in
	 * list order; with no inner points the previous shape is kept.
	 */
	@Override
	protected void recalculaShape() {

		if (pontosInternos == null || pontosInternos.isEmpty()) {
			pontosInternos = curvaParabolica.getPontosInternos();
		}

		if (pontosInternos != null && !pontosInternos.isEmpty()) {
			curvaParabolica = (CurvaMd) ferramenta;
			pontosInternos = curvaParabolica.getPontosInternos();
			Path2D p = new Path2D.Double();

			int[] x = MepBayUtil.extraiCoordenadasXPontosInternos(pontosInternos);
			int[] y = MepBayUtil.extraiCoordenadasYPontosInternos(pontosInternos);

			p.moveTo(x[0], y[0]);
			for (int i = 1; i < x.length; i++) {
				p.lineTo(x[i], y[i]);
			}
			shape = p;
		}
	}

	/**
	 * Builds the shape on first use when no paint has done so yet.
	 */
	@Override
	public boolean contemPonto(final Point point) {
		if (shape == null) {
			recalculaShape();
		}
		return shape.contains(point);
	}

	public void pontoAdicionado(final int index, final Point ponto) {
	}

	public void pontoRemovido(final Point ponto) {
	}

	/**
	 * Redraws the same dashed control lines in white with thickness 1, reusing primeiroPonto and
	 * point 0 from the last desenha.
	 */
	@Override
	public void destaca(final Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(MepBayUtil.getStrokePontilhado(1));
		g2d.setColor(Color.WHITE);
		g2d.drawLine(primeiroPonto.x, primeiroPonto.y, headland.x, headland.y);
		g2d.drawPolyline(extraiCoordenadasXDosPontos(), extraiCoordenadasYDosPontos(), ferramenta.getPontos().size());
	}
}
