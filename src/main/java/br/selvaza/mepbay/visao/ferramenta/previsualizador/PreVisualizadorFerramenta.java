package br.selvaza.mepbay.visao.ferramenta.previsualizador;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.controle.eventos.PreVisualizadorListener;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.util.OperadorGeometrico;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;
import br.selvaza.mepbay.visao.gui.SuperficieDesenho;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.MouseInputListener;

/**
 * Base class for the interactive creation and editing of a tool on a drawing surface. It collects
 * clicked points, draws XOR previews and, in finaliza, turns the points into a model object plus a
 * visual object.
 */
public abstract class PreVisualizadorFerramenta implements Serializable {

	protected class ListenerCriacaoPonto extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			// Only polygons accept a double-click to insert a vertex on one of their edges.
			if ((PreVisualizadorFerramenta.this instanceof PreVisualizadorPoligono) && (e.getClickCount() >= 2)) {

				if (ferramentaVisual.contemPonto(e.getPoint())) {
					final Point p2 = e.getPoint();

					// Edges wrap around: the last point connects back to point 0.
					for (int i = 0; i < pontosDeSelecao.size(); i++) {
						Point p3;

						final Point p1 = pontosDeSelecao.get(i).getPonto();
						if (i < pontosDeSelecao.size() - 1) {
							p3 = pontosDeSelecao.get(i + 1).getPonto();
						} else {
							p3 = pontosDeSelecao.get(0).getPonto();
						}

						// Slopes are truncated to int before comparison, so a click counts as
						// lying on edge p1-p3 when both truncated slopes match. The first edge that
						// matches gets the point.
						final int ma = (int) OperadorGeometrico.coeficienteAngular(p1, p2);
						final int mb = (int) OperadorGeometrico.coeficienteAngular(p2, p3);

						System.out.println(ma + " = " + mb + " | " + (ma == mb));

						if (ma == mb) {
							controle.addPontoFerramenta(ferramentaVisual.getFerramenta(), (i + 1), e.getPoint());
							break;
						}
					}
				}
			}
		}
	}

	protected class ListenerPadraoDosEventosDeMouse implements MouseInputListener {

		@Override
		public void mouseClicked(final MouseEvent e) {
			// Only single clicks add points; a double-click still delivers its first event with a
			// count of 1.
			if (e.getClickCount() == 1) {
				adicionaPonto(e.getPoint());
			}
		}

		@Override
		public void mouseDragged(final MouseEvent e) {
		}

		@Override
		public void mouseEntered(final MouseEvent e) {
		}

		@Override
		public void mouseExited(final MouseEvent e) {
		}

		@Override
		public void mouseMoved(final MouseEvent e) {
			if (listaDePontos.size() > 0) {
				final Point ultimoPontoCriado = listaDePontos.get(listaDePontos.size() - 1);

				// A negative mouseMove means no press has been seen since inicializa reset it to
				// (-1,-1).
				if ((mouseMove.x >= 0) && (mouseMove.y >= 0)) {
					// DESENHA DA ÚLTIMA COORDENADA DE CLIQUE
					// ATÉ A ÚLTIMA POSIÇÃO DO MOUSE
					final Graphics2D g = (Graphics2D) componente.getGraphics();
					g.setXORMode(Color.YELLOW);
					g.setStroke(MepBayUtil.getStrokePontilhado(2));

					// APAGA (XOR) A LINHA ANTERIOR ANTES DE DESENHAR A PRÓXIMA
					g.drawLine(ultimoPontoCriado.x, ultimoPontoCriado.y, mouseMove.x, mouseMove.y);

					mouseMove.x = e.getX();
					mouseMove.y = e.getY();

					// DESENHA DA ÚLTIMA COORDENADA DE CLIQUE ATÉ A ÚLTIMA
					// POSIÇÃO DO MOUSE
					g.drawLine(ultimoPontoCriado.x, ultimoPontoCriado.y, mouseMove.x, mouseMove.y);
					g.dispose();
				}
			}
		}

		@Override
		public void mousePressed(final MouseEvent e) {
			mouseMove.x = e.getX();
			mouseMove.y = e.getY();
		}

		@Override
		public void mouseReleased(final MouseEvent e) {
		}
	}

	private class ListenerPadraoEventosTeclado implements KeyListener {

		@Override
		public void keyPressed(final KeyEvent e) {

			if ((e.getKeyCode() == KeyEvent.VK_DELETE) && (ferramentaVisual != null) && ferramentaVisual.isSelecionado()) {
				System.out.println(ferramentaVisual.getFerramenta());
				controle.removeFerramenta(ferramentaVisual.getFerramenta());
			}

			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				cancela();
			}

		}

		@Override
		public void keyReleased(final KeyEvent e) {
		}

		@Override
		public void keyTyped(final KeyEvent e) {
		}

	}

	protected List<Point> listaDePontos; // guarda os pontos que já foram definidos pelo MouseClicked
	protected List<PontoSelecao> pontosDeSelecao;// guarda os pontos já criados que serão visualizados
	protected boolean criando = false; // Quando estiver true, significa que a ferramenta ainda está em processo de criação.
	/**
	 * Shared by every instance: only one preview is treated as the active selection at a time.
	 */
	public static PreVisualizadorFerramenta ultimoPreVisualizadorSelecionado = null; // Inicia desselecionado
	protected Container componente;// O elemento Container que irá servir de SuperficieDesenho para a criação.
	protected Point mouseMove;// Variável que funciona como um buffer para armazenar o ponto, tanto o inicial quanto o final.
	protected MouseInputListener listenerDoMouse = null;// Prevê um listener que irá disparar eventos de mouse

	private KeyListener listenerDoTeclado = new ListenerPadraoEventosTeclado();// Um listener que é padrão para todo o PreVisualizadorFerramenta.

	protected FerramentaVs ferramentaVisual = null;// A ferramenta visual que será criada.
	protected ArrayList<PreVisualizadorListener> listeners = new ArrayList<PreVisualizadorListener>();// Guarda uma referencia para os
																																			// listeners de preVisualizador.
	protected Controle controle;// Mantém uma instancia do controle superior para coordenar a adição de uma ferramenta.
	protected ListenerCriacaoPonto criacaoPonto = new ListenerCriacaoPonto();

	protected PreVisualizadorFerramenta(final Controle controle) {
		this.pontosDeSelecao = new ArrayList<PontoSelecao>();
		this.controle = controle;
		listaDePontos = new ArrayList<Point>();

		listenerDoMouse = criaListener();
		componente = null;
	}

	public Controle getControle() {
		return controle;
	}

	public Iterator<PontoSelecao> getPontosSelecao() {
		return pontosDeSelecao.iterator();
	}

	protected void disparaEtapaCriacao(final String etapa) {
		for (final PreVisualizadorListener l : listeners) {
			l.etapaCriacao(etapa);
		}
	}

	/**
	 * Cria um PreVisualizador para uma ferramenta já criada.
	 * 
	 * @param ferramenta
	 *          A ferramenta que será controlada por essa classe.
	 */
	protected PreVisualizadorFerramenta(final Controle controle, final FerramentaMd ferramenta, final Component componente) {
		this(controle);

		ferramentaVisual = criaFerramentaVisual(ferramenta);
		ferramenta.addFerramentaListener(ferramentaVisual);

		this.componente = (Container) componente;

		for (final Point ponto : ferramenta.getPontos()) {
			final PontoSelecao pontoSelecao = new PontoSelecao(ponto, ferramentaVisual);
			pontosDeSelecao.add(pontoSelecao);
			this.componente.add(pontoSelecao);
			pontoSelecao.setVisible(false);
		}
	}

	public void adicionaPontoSelecao(final int index, final Point ponto) {
		final PontoSelecao p = new PontoSelecao(ponto, ferramentaVisual);
		// Requires at least one existing selection point; the new handle copies its visibility so
		// that it matches the others.
		p.setVisible(pontosDeSelecao.get(0).isVisible());
		pontosDeSelecao.add(index, p);
		componente.add(p, index);

	}

	public void removePontoSelecao(final Point ponto) {
		for (int i = 0; i < pontosDeSelecao.size(); i++) {
			if (pontosDeSelecao.get(i).getPonto().equals(ponto)) {
				componente.remove(pontosDeSelecao.get(i));
				pontosDeSelecao.remove(i);
			}
		}
	}

	/**
	 * Verifica se a ferramenta ainda está sendo criada.
	 * 
	 * @return boolean, True se estiver criando. False se estiver manipulando uma ferramenta já criada.
	 */
	public boolean isCriando() {
		return criando;
	}

	/**
	 * Método utilizado para dar um resize ou mover um ponto.
	 * 
	 * @param indexPontoAtual
	 *          O ponto que será movimentado ou ter seu tamanho modificado.
	 * @param point
	 *          A sua nova posição.
	 */
	public void setModificacao(final int indexPontoAtual, final Point point) {
		controle.modificaPontoFerramenta(indexPontoAtual, point, ferramentaVisual.getFerramenta());
	}

	public void addPreVisualizadorListener(final PreVisualizadorListener l) {
		// The same listener is never registered twice, so each event reaches it once.
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removePreVisualizadorListener(final PreVisualizadorListener l) {
		if (listeners.contains(l)) {
			listeners.remove(l);
		}
	}

	public void disparaPreVisualizadorInicializado() {
		for (final PreVisualizadorListener l : listeners) {
			l.preVisualizadorInicializado(this);
		}
	}

	public void disparaPreVisualizadorFinalizado() {
		for (final PreVisualizadorListener l : listeners) {
			l.preVisualizadorFinalizado(this);
		}
	}

	/**
	 * Método que deve ser implementado por cada subclasse, desenhando um visual na hora do move. Dado um ponto selecionado, e a nova posição
	 * selecionada como seu correspondente.
	 * 
	 * @param pontoQueEstaSendoMovimentado
	 *          Ponto em questão.
	 * @param novaPosicaoDoPonto
	 *          O ponto será colocado nessa posição.
	 */
	public abstract void desenhaPreVisualizacao(PontoSelecao pontoQueEstaSendoMovimentado, Point novaPosicaoDoPonto);

	/**
	 * Converte o ArrayList de pontos que foram definidos no processo do MouseClicked para uma ferramenta de verdade.
	 * 
	 * @return A ferramenta que foi definida pelos pontos informados.
	 */
	protected abstract FerramentaMd criaFerramenta();

	protected abstract FerramentaVs criaFerramentaVisual(FerramentaMd ferramenta);

	/**
	 * Acopla este PreVisualizadorFerramenta em um determinado contexto de desenho identificado por 'componente'.
	 * 
	 * @param componente
	 *          O componente de desenho onde a ferramenta será criada ou editada.
	 */
	public void inicializa(final Component componente) {
		// The tool counts as being created exactly while no visual object exists.
		if (!aFerramentaJaFoiCriada()) {
			criando = true;
		}

		if (ultimoPreVisualizadorSelecionado != null) {
			// While this instance is still creating, the previously selected preview is neither
			// finished nor replaced.
			if ((ultimoPreVisualizadorSelecionado != this) && !criando) {
				// Finaliza o último preVisualizador, pois estamos iniciando
				// outro
				ultimoPreVisualizadorSelecionado.finaliza();
				ultimoPreVisualizadorSelecionado = this;
			}
		} else {
			ultimoPreVisualizadorSelecionado = this;
		}
		disparaPreVisualizadorInicializado();
		this.componente = (Container) componente;
		// Reset so that no rubber band is drawn until the next mouse press.
		mouseMove = new Point(-1, -1);

		// Editing mode: handles are attached, and only the keyboard listener and the double-click
		// insert listener are installed.
		if (aFerramentaJaFoiCriada()) {
			for (final PontoSelecao ponto : pontosDeSelecao) {
				this.componente.add(ponto);
				ponto.setVisible(true);
			}
			ferramentaVisual.setSelecionado(true);
			// Se estiver editando uma ferramenta já criada; um novo clique na ferramenta não repete os listeners.
			componente.requestFocusInWindow();
			componente.removeKeyListener(listenerDoTeclado);
			componente.removeMouseListener(criacaoPonto);
			componente.addKeyListener(listenerDoTeclado);
			componente.addMouseListener(criacaoPonto);
		}

		// Creation mode: the click and motion listeners collect points, and the cursor becomes a
		// crosshair.
		if (!aFerramentaJaFoiCriada()) {
			// Se estiver criando uma nova ferramenta.
			componente.requestFocusInWindow();
			this.componente.addKeyListener(listenerDoTeclado);
			this.componente.addMouseListener(listenerDoMouse);
			this.componente.addMouseMotionListener(listenerDoMouse);
			this.componente.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		}

	}

	public KeyListener getKeyListener() {
		return listenerDoTeclado;
	}

	/**
	 * Cancela o PreVisualizador atual. Isso quer dizer, remover seus listeners do componente de desenho e descartar os pontos definidos.
	 * 
	 * A diferença entre finaliza() e cancela() é que, no cancela() a ferramenta não é gravada no controle, e os pontos são descartados.
	 */
	public void cancela() {
		if (componente != null) {
			componente.removeMouseListener(listenerDoMouse);
			componente.removeMouseMotionListener(listenerDoMouse);
			componente.setCursor(Cursor.getDefaultCursor());
			componente.removeKeyListener(listenerDoTeclado);
			componente.removeMouseListener(criacaoPonto);
			// The collected points are discarded, so a new creation starts empty.
			listaDePontos = new ArrayList<Point>();
			componente.repaint();
			// An existing tool is also deselected and has its handles removed, through finaliza.
			if (aFerramentaJaFoiCriada()) {
				finaliza();
			}
		}
	}

	public void finaliza() {
		// Finaliza a ferramenta. Deixa-a pronta para ser renderizada, e para ser utilizada depois.

		// SE COMEÇA SUA ANIMAÇÃO, MAS ACABA SÓ COM 1 CLICK então nao finaliza; uma ferramenta já criada sempre finaliza.
		if ((componente != null) && (aFerramentaJaFoiCriada() || (listaDePontos.size() >= 2))) {
			componente.removeMouseListener(listenerDoMouse);

			// Se entro aqui, é porque estou criando uma ferramenta
			if (!aFerramentaJaFoiCriada()) {

				// Destransforma os pontos.
				final int zoomProjeto = controle.getZoomProjeto();
				final int rotacaoProjeto = controle.getRotacaoProjeto();
				final int ancoraX = controle.getCentroRotacaoProjeto().x;
				final int ancoraY = controle.getCentroRotacaoProjeto().y;
				// Clicks arrive in screen coordinates. They are mapped back to untransformed
				// project coordinates before the model is built, and the project's zoom and
				// rotation are then applied to the model, so the result matches the current view.
				listaDePontos = OperadorGeometrico.destransformaPontos(listaDePontos, rotacaoProjeto, ancoraX, ancoraY, zoomProjeto, zoomProjeto);
				final FerramentaMd ferramenta = criaFerramenta();

				// Aplica, em cima da ferramenta criada, o zoom e a rotação do projeto.
				ferramenta.setEscala(zoomProjeto);
				ferramenta.setRotacao(rotacaoProjeto, controle.getProjeto().getCentroImagem().x, controle.getProjeto().getCentroImagem().y);

				ferramentaVisual = criaFerramentaVisual(ferramenta);
				ferramenta.addFerramentaListener(ferramentaVisual);

				// Adiciona a superficie de desenho como ouvinte dessa
				// nova ferramenta criada.
				ferramenta.addFerramentaListener((SuperficieDesenho) componente);

				for (final Point ponto : ferramenta.getPontos()) {
					final PontoSelecao pontoSelecao = new PontoSelecao(ponto, ferramentaVisual);
					pontosDeSelecao.add(pontoSelecao);
					componente.add(pontoSelecao);
				}
				// The handles are created before the tool is registered with the controller.
				controle.adicionaFerramenta(ferramenta);

				// A ferramenta deixa de estar em criação.
				criando = false;

				((SuperficieDesenho) componente).setSelecao();

				// This no-argument overload puts the handles on the surface and selects the tool; it
				// installs no listeners.
				inicializa(); // Para desenhar os pontos.
			} else {// existe uma ferramentaVisual, ou seja, estou editando.
				for (final PontoSelecao ponto : pontosDeSelecao) {
					componente.remove(ponto);
				}
				ferramentaVisual.setSelecionado(false);

				disparaPreVisualizadorFinalizado();
			}

			componente.removeMouseMotionListener(listenerDoMouse);
			componente.setCursor(Cursor.getDefaultCursor());
			componente.removeKeyListener(listenerDoTeclado);
			componente.removeMouseListener(criacaoPonto);
		}
	}

	public void inicializa() {
		if (ultimoPreVisualizadorSelecionado != null) {
			if ((ultimoPreVisualizadorSelecionado != this) && !criando) {
				// Finaliza o último preVisualizador, pois estamos iniciando
				// outro
				ultimoPreVisualizadorSelecionado.finaliza();
				ultimoPreVisualizadorSelecionado = this;
			}
		} else {
			ultimoPreVisualizadorSelecionado = this;
		}
		disparaPreVisualizadorInicializado();

		for (final PontoSelecao ponto : pontosDeSelecao) {
			componente.add(ponto);
			ponto.setVisible(true);
		}
		// Requires ferramentaVisual, which is set only for an existing tool or after finaliza has
		// built one.
		ferramentaVisual.setSelecionado(true);
	}

	/**
	 * Verifica se esse PreVisualizadorFerramenta já foi criado, ou ele ainda está sendo editado através do MouseClicked.
	 * 
	 * @return boolean
	 */
	private boolean aFerramentaJaFoiCriada() {
		return getFerramentaVisual() != null;
	}

	/**
	 * Adiciona um ponto ao ArrayList temporário (listaDePontos).
	 * 
	 * @param novoPonto
	 *          O ponto em questão.
	 */
	protected void adicionaPonto(final Point novoPonto) {
		listaDePontos.add(novoPonto);
	}

	/**
	 * Cria o listener de mouse por padrão. Ou seja, o listener que é utilizado depois que a superficie de desenho iniciar.
	 * 
	 * @return O listener de mouse padrão.
	 */
	protected MouseInputListener criaListener() {
		return new ListenerPadraoDosEventosDeMouse();
	}

	/**
	 * Retorna a FerramentaVisual.
	 * 
	 * @return FerramentaVisual
	 */
	public FerramentaVs getFerramentaVisual() {
		return ferramentaVisual;
	}

	public void excluiPonto(final PontoSelecao pontoClicado) {
		// The index is taken from this preview's handle list, so it must stay in step with the
		// order of the tool's points.
		controle.removePontoFerramenta(ferramentaVisual.getFerramenta(), pontosDeSelecao.indexOf(pontoClicado), pontoClicado.getPonto());
	}

	public void excluiFerramenta() {
		controle.removeFerramenta(ferramentaVisual.getFerramenta());
	}

	public int indexOf(final PontoSelecao ponto) {
		return pontosDeSelecao.indexOf(ponto);
	}

	public void removePontoSelecao(final int index) {
		componente.remove(pontosDeSelecao.get(index));
		pontosDeSelecao.remove(index);
	}

}
