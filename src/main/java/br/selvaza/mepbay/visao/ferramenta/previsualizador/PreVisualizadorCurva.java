/*
 * Previews creating and editing a three-point curve tool on the drawing surface, using dotted
 * lines drawn in XOR mode. While the curve is being created, the mouse listener prompts for each
 * of three clicks and draws a rubber line from the last click to the cursor. After two clicks it
 * also draws a segment from the first point, parallel to the cursor-to-second-point direction. The
 * third click builds the curve model through finaliza. While editing, desenhaPreVisualizacao draws
 * the same guides from the three selection handles, and both paths share the dx/dy offset.
 */
package br.selvaza.mepbay.visao.ferramenta.previsualizador;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.CurvaVs;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.PontoSelecao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class PreVisualizadorCurva extends PreVisualizadorFerramenta {

	/**
	 * Replaces the default creation listener only when the single-argument constructor is used; it
	 * inherits click handling and mousePressed, which seeds mouseMove.
	 */
	private class ListenerMouse extends ListenerPadraoDosEventosDeMouse {

		/**
		 * Start of the parallel guide as it was last drawn. It is recomputed from the previous
		 * dx/dy so that the old segment can be XOR-erased first.
		 */
		Point ponto;

		@Override
		public void mouseMoved(final MouseEvent e) {
			// INFORMA A PRÓXIMA ETAPA DA CRIAÇÃO CONFORME A QUANTIDADE DE PONTOS JÁ DEFINIDOS
			switch (listaDePontos.size()) {
				// The prompt depends only on how many clicks are stored; from three on no prompt
				// is sent, because the third click already finished creation.
				case 0:
					disparaEtapaCriacao("Click where happens the wave difraction ");
					break;
				case 1:
					disparaEtapaCriacao("Click on where is located the end of the beach");
					break;
				case 2:
					disparaEtapaCriacao("Click to make a tangent showing the wave crest");
					break;
			}

			if (listaDePontos.size() > 0) {
				final Point ultimoPontoCriado = listaDePontos.get(listaDePontos.size() - 1);

				// mouseMove starts at (-1,-1) after inicializa, so nothing is drawn until a press
				// records a real position.
				if ((mouseMove.x >= 0) && (mouseMove.y >= 0)) {
					// DESENHA DA ÚLTIMA COORDENADA DE CLIQUE
					// ATÉ A ÚLTIMA POSIÇÃO DO MOUSE
					ponto = new Point(listaDePontos.get(0).x + dx, listaDePontos.get(0).y + dy);
					final Graphics2D g = (Graphics2D) componente.getGraphics();
					g.setXORMode(Color.YELLOW);
					g.setStroke(MepBayUtil.getStrokePontilhado(2));

					// APAGA (XOR) A LINHA ANTERIOR ANTES DE DESENHAR A PRÓXIMA
					g.drawLine(ultimoPontoCriado.x, ultimoPontoCriado.y, mouseMove.x, mouseMove.y);
					// CASO O PONTO JÁ TENHA SIDO DEFINIDO...
					if (listaDePontos.size() > 1) {
						// Redrawing the previous parallel in XOR mode erases it. Without this,
						// stale segments would pile up on screen.
						g.drawLine(ponto.x, ponto.y, listaDePontos.get(0).x, listaDePontos.get(0).y);

						// The offset is the vector from the cursor to the second point. Example:
						// second (50,20), cursor (40,60) gives dx=10, dy=-40. With the first point
						// at (10,10), the guide runs from (20,-30) to (10,10).
						dx = (int) (listaDePontos.get(1).getX() - e.getX());
						dy = (int) (listaDePontos.get(1).getY() - e.getY());

						ponto= new Point(listaDePontos.get(0).x + dx, listaDePontos.get(0).y + dy);
						g.setXORMode(Color.YELLOW);
						g.setStroke(MepBayUtil.getStrokePontilhado(2));

						g.drawLine(ponto.x, ponto.y, listaDePontos.get(0).x, listaDePontos.get(0).y);
					}
					mouseMove.x = e.getX();
					mouseMove.y = e.getY();

					// DESENHA DA ÚLTIMA COORDENADA DE CLIQUE ATÉ A ÚLTIMA
					// POSIÇÃO DO MOUSE
					g.drawLine(ultimoPontoCriado.x, ultimoPontoCriado.y, mouseMove.x, mouseMove.y);
					g.dispose();
				}
			}
		}
	}

	/**
	 * Start of the parallel line from the last editing preview.
	 */
	Point primeiroPonto = new Point();

	/**
	 * Offset added to the first point to place the parallel. It is shared by the creation listener
	 * and the editing preview.
	 */
	int dx = 0, dy = 0;

	public PreVisualizadorCurva(final Controle controle) {
		super(controle);
		listenerDoMouse = new ListenerMouse();
	}

	/**
	 * Used for an already existing curve, so the base class's default listener is kept.
	 */
	public PreVisualizadorCurva(final Controle controle, final FerramentaMd ferramenta, final Component componente) {
		super(controle, ferramenta, componente);
	}

	@Override
	protected void adicionaPonto(final Point novoPonto) {
		super.adicionaPonto(novoPonto);
		// The curve needs exactly three points. Reaching three clears the prompt and builds the
		// tool at once, with no further click.
		if (listaDePontos.size() == 3) {
			disparaEtapaCriacao("");
			finaliza();
		}
	}

	@Override
	protected FerramentaMd criaFerramenta() {
		return new CurvaMd(listaDePontos.get(0), listaDePontos.get(1), listaDePontos.get(2));
	}

	@Override
	protected FerramentaVs criaFerramentaVisual(final FerramentaMd ferramenta) {
		return new CurvaVs((CurvaMd) ferramenta, this);
	}

	@Override
	public void desenhaPreVisualizacao(final PontoSelecao pontoQueEstaSendoMovimentado, final Point novaPosicaoDoPonto) {
		final Graphics2D g = (Graphics2D) componente.getGraphics();
		g.setXORMode(Color.YELLOW);
		g.setStroke(MepBayUtil.getStrokePontilhado(2));

		// Handles are taken in the model's point order: first point, second point, third point.
		final PontoSelecao headland = pontosDeSelecao.get(0);
		final PontoSelecao extremity = pontosDeSelecao.get(1);
		final PontoSelecao waveCrest = pontosDeSelecao.get(2);

		// CORRIGE O PRIMEIRO PONTO DEPOIS DA MANIPULAÇÃO DE UM PONTO
		dx = (int) (extremity.getPonto().getX() - waveCrest.getPonto().getX());
		dy = (int) (extremity.getPonto().getY() - waveCrest.getPonto().getY());

		// Each branch draws the chord or chords touching the moved handle and sets dx/dy for the
		// parallel. The guides end at handle centres, computed as position plus half the size.
		if (pontoQueEstaSendoMovimentado == headland) {
			// DESENHA UMA CORDA (HEADLAND -> EXTREMITY)
			g.drawLine((int) novaPosicaoDoPonto.getX(), (int) novaPosicaoDoPonto.getY(), (extremity.getPonto().x + (extremity.getWidth() / 2)),
							(extremity.getPonto().y + (extremity.getHeight() / 2)));
			dx = extremity.getX() - waveCrest.getX();
			dy = extremity.getY() - waveCrest.getY();
		} else if (pontoQueEstaSendoMovimentado == waveCrest) {
			// DESENHA UMA CORDA (WAVE CREST -> EXTREMITY)
			g.drawLine((int) novaPosicaoDoPonto.getX(), (int) novaPosicaoDoPonto.getY(), (extremity.getPonto().x + (extremity.getWidth() / 2)),
							(extremity.getPonto().y + (extremity.getHeight() / 2)));
			dx = (int) (extremity.getX() - novaPosicaoDoPonto.getX());
			dy = (int) (extremity.getY() - novaPosicaoDoPonto.getY());
		} else {
			// TRAÇA OS VETORES (nova posição -> Headland)
			g.drawLine((int) novaPosicaoDoPonto.getX(), (int) novaPosicaoDoPonto.getY(),
							(headland.getPonto().x + (headland.getWidth() / 2)), (headland.getPonto().y + (headland.getHeight() / 2)));
			// TRAÇA OS VETORES (nova posição -> Wave Crest)
			g.drawLine((int) novaPosicaoDoPonto.getX(), (int) novaPosicaoDoPonto.getY(),
							(waveCrest.getPonto().x + (waveCrest.getWidth() / 2)), (waveCrest.getPonto().y + (waveCrest.getHeight() / 2)));
			dx = (int) (novaPosicaoDoPonto.getX() - waveCrest.getX());
			dy = (int) (novaPosicaoDoPonto.getY() - waveCrest.getY());
		}

		// The parallel starts at the first handle, or at its new position when that handle itself
		// is being dragged.
		if (pontoQueEstaSendoMovimentado != headland) {
			// AS LINHAS SEGUINTES SERVEM PARA DESENHAR A PARALELA
			primeiroPonto = new Point(headland.getPonto().x + dx, headland.getPonto().y + dy);
			g.drawLine(primeiroPonto.x, primeiroPonto.y, headland.getPonto().x, headland.getPonto().y);
		} else {
			// AS LINHAS SEGUINTES SERVEM PARA DESENHAR A PARALELA
			primeiroPonto = new Point(novaPosicaoDoPonto.x + dx, novaPosicaoDoPonto.y + dy);
			g.drawLine(primeiroPonto.x, primeiroPonto.y, novaPosicaoDoPonto.x, novaPosicaoDoPonto.y);
		}
		g.dispose();
	}
}
