/*
 * Base view for drawing tools: holds the model, its previewer, line colour and thickness, the
 * selection state and a hit-test shape. Every view registers itself in a table shared by all
 * views, keyed by its model, so getVisualizacao can map a model back to its view. As a listener of
 * the model, it answers point changes, rotation and scaling by moving the selection handles onto
 * the model points and then calling the subclass's recalculaShape; added or removed points first
 * insert or drop a handle at the same index.
 */
package br.selvaza.mepbay.visao.ferramenta;

import br.selvaza.mepbay.controle.eventos.FerramentaListener;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class FerramentaVs implements FerramentaListener, Serializable {

	/**
	 * Translucent white (alpha 50 of 255), used as a fill colour.
	 */
	protected static final Color cor = new Color(255, 255, 255, 50);
	protected Color corDasLinhas;
	protected int espessuraDasLinhas = 2;
	protected static Icon iconeDaArvore = null;
	protected Shape shape;
	/**
	 * A second view built for the same model replaces the first in this table; a null model makes
	 * Hashtable.put throw.
	 */
	protected static Hashtable<FerramentaMd, FerramentaVs> ferramentasInstanciadas = new Hashtable<FerramentaMd, FerramentaVs>();

	/**
	 * Amarra a ferramentaVs com a ferramenta.
	 */
	protected FerramentaMd ferramenta;
	
	protected PreVisualizadorFerramenta preVisualizador;
	
	/**
	 * setSelecionado only ever assigns one of the two constants, which is why isSelecionado can
	 * compare by reference.
	 */
	protected String estado = DESELECIONADO;

	
	public void setSelecionado(boolean b) {
		if(b)
			estado = SELECIONADO;
		else
			estado = DESELECIONADO;
	}
	public boolean isSelecionado(){
		
		return (estado == SELECIONADO);
	}

	public Shape getShape(){
		
		return shape;
	}

	/**
	 * setFerramenta runs before registration and before subclass field initialisers, so an
	 * override sees its subclass fields still unset.
	 */
	public FerramentaVs(final FerramentaMd ferramenta, PreVisualizadorFerramenta preVisualizador) {
		setFerramenta(ferramenta);
		ferramentasInstanciadas.put(ferramenta, this);
		this.corDasLinhas = Color.GREEN;
		this.preVisualizador = preVisualizador;
	}

	public abstract void desenha(final Graphics g);

	public abstract void destaca(final Graphics g);
	
	public PreVisualizadorFerramenta getPreVisualizador(){
		return preVisualizador;
	}

	public abstract ImageIcon getIcone();

	public abstract DefaultMutableTreeNode getNodoDaArvore();

	public static FerramentaVs getVisualizacao(final FerramentaMd ferramenta) {
		return ferramentasInstanciadas.get(ferramenta);
	}

	public FerramentaMd getFerramenta() {
		return ferramenta;
	}

	public void setFerramenta(final FerramentaMd ferramenta) {
		this.ferramenta = ferramenta;
	}

	public Color getCorDasLinhas() {
		return corDasLinhas;
	}

	public void setCorDasLinhas(final Color corDasLinhas) {
		this.corDasLinhas = corDasLinhas;
	}

	public int getEspessuraDasLinhas() {
		return espessuraDasLinhas;
	}

	public void setEspessuraDasLinhas(final int espessuraDasLinhas) {
		this.espessuraDasLinhas = espessuraDasLinhas;
	}

	/**
	 * Copies the model points into an array so their coordinates come back as parallel arrays
	 * sized to the point count, as drawPolyline and Polygon expect.
	 */
	protected int[] extraiCoordenadasXDosPontos() {
		Point[] p = new Point[ferramenta.getPontos().size()];
		ferramenta.getPontos().toArray(p);
		return MepBayUtil.extraiCoordenadasX(p);
	}

	protected int[] extraiCoordenadasYDosPontos() {
		Point[] p = new Point[ferramenta.getPontos().size()];
		ferramenta.getPontos().toArray(p);
		return MepBayUtil.extraiCoordenadasY(p);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		ferramentasInstanciadas.remove(this.getFerramenta());
	}

	protected abstract void recalculaShape();

	public abstract boolean contemPonto(Point point);

	/**
	 * Handles are moved before the shape is rebuilt, so both follow the new model points.
	 */
	@Override
	public void pontoAlterado(FerramentaMd ferramenta, Point pontoAnterior, Point novoPonto) {
		atualizaPontosSelecao();
		recalculaShape();
	}

	/**
	 * The handle is inserted at the same index as the model point, keeping handle i tied to point
	 * i.
	 */
	@Override
	public void pontoAdicionado(FerramentaMd ferramenta, int index, Point pontoAdicionado) {
		preVisualizador.adicionaPontoSelecao(index, pontoAdicionado);
		recalculaShape();
	}

	@Override
	public void pontoRemovido(FerramentaMd ferramenta, int index, Point pontoRemovido) {
		preVisualizador.removePontoSelecao(index);
		recalculaShape();
	}

	@Override
	public void ferramentaRotacionada(FerramentaMd ferramenta, int anguloAnterior, int novoAngulo, Point ancora) {
		atualizaPontosSelecao();
		recalculaShape();
	}

	@Override
	public void ferramentaEscalonada(FerramentaMd ferramenta, int escalaAnterior, int novaEscala) {
		atualizaPontosSelecao();
		recalculaShape();
	}

	@Override
	public void nomeAlterado(FerramentaMd ferramenta, String nomeAnterior, String novoNome) {}

	/**
	 * Moves the i-th handle's own Point onto the i-th model point and then repositions its panel,
	 * so the previewer's handles must be in model order and no more numerous than the points.
	 */
	private void atualizaPontosSelecao() {
		int index = 0;
		Iterator<PontoSelecao> it = preVisualizador.getPontosSelecao();
		while (it.hasNext()) {
			PontoSelecao ptSelecao = it.next();
			ptSelecao.getPonto().setLocation(ferramenta.getPontos().get(index));
			index++;
			ptSelecao.atualizaLocalizacao();
		}
	}

	public static final String SELECIONADO = "SELECIONADO";

	public static final String DESELECIONADO = "DESELECIONADO";
}
