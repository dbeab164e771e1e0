package br.selvaza.mepbay.visao.ferramenta;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputListener;

/**
 * Classe que estende JPanel e representa os pontos de selecao mostrados no
 * pre-visualizador de uma ferramenta.
 */
public class PontoSelecao extends JPanel {

	/**
	 * ATIVADO means the mouse is over the handle.
	 */
	enum Estado {
		ATIVADO, DESATIVADO
	}

	/**
	 * Tamanho padrao de cada PontoSelecao.
	 */
	public static int TAMANHO = 8;

	/**
	 * O ponto que o PontoSelecao representa.
	 */
	private Point ponto;

	/**
	 * Visualizacao da ferramenta ao qual o ponto pertence.
	 */
	private FerramentaVs ferramenta;

	/**
	 * Indica o estado do PontoSelecao.
	 */
	private Estado estado;

	private JPopupMenu popup = new JPopupMenu();

	public PontoSelecao(final Point coordenadas, final FerramentaVs ferramenta) {
		setOpaque(false);
		setSize(TAMANHO, TAMANHO);
		setCursor(new Cursor(Cursor.MOVE_CURSOR));
		this.ponto = coordenadas;
		DragController dragController = new DragController();
		this.addMouseListener(dragController);
		this.addMouseMotionListener(dragController);
		// The panel is offset by half its size so that the coordinate sits at the centre. With
		// TAMANHO 8, a point at (20,30) gives a location of (16,26).
		setLocation((int) (coordenadas.getX() - (TAMANHO / 2)), (int) (coordenadas.getY() - (TAMANHO / 2)));
		this.ferramenta = ferramenta;
		estado = Estado.DESATIVADO;

		JMenuItem item = new JMenuItem("Delete");

		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A polygon needs three vertices. At three or fewer, deleting a point removes the
				// whole tool instead.
				if(ferramenta.ferramenta.getPontos().size() > 3)
					ferramenta.getPreVisualizador().excluiPonto(PontoSelecao.this);
				else
					ferramenta.getPreVisualizador().excluiFerramenta();
			}
		});

		popup.add(item);
	}

	public FerramentaVs getFerramentaVisual() {
		return this.ferramenta;
	}

	/**
	 * @return ponto
	 */
	public Point getPonto() {
		return this.ponto;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.RED);
		// This is filled only up to width-1 and height-1, so the last row and column stay
		// transparent.
		g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
		if (estado == Estado.ATIVADO) {
			// In XOR mode the border is drawn in a colour that contrasts with the red fill, and it
			// marks the hover state.
			g.setXORMode(Color.CYAN);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}

	/**
	 * Método sobrescrito para atualizar a location do ponto quando ele se
	 * torna visivel.
	 * 
	 * @param aFlag
	 */
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		if (aFlag == true) {
			atualizaLocalizacao();
		}
	}

	/**
	 * Método que atualiza a localizacao do PontoSelecao.
	 */
	public void atualizaLocalizacao() {
		setLocation((int) (ponto.getX() - (TAMANHO / 2)), (int) (ponto.getY() - (TAMANHO / 2)));
	}

	private void setEstado(Estado estado) {
		// This branch only matters for null, which is reset to DESATIVADO and then replaced by
		// null again below.
		if (estado != Estado.ATIVADO && estado != Estado.DESATIVADO) {
			this.estado = Estado.DESATIVADO;
		}
		if (this.estado != estado)
			this.estado = estado;
		repaint();
	}

	/**
	 * One instance receives both mouse and motion events, so a drag sees the offset of its press.
	 */
	private class DragController implements MouseInputListener {

		int mouseDownX = 0;
		int mouseDownY = 0;
		int mouseX = -1;
		int mouseY = -1;

		public void mouseDragged(final MouseEvent e) {

			PontoSelecao pontoAtual = (PontoSelecao) e.getSource();

			// The preview is drawn in XOR mode: drawing it again at the old position erases it,
			// before it is drawn at the new one.
			if (mouseX >= 0 && mouseY >= 0) {
				ferramenta.getPreVisualizador().desenhaPreVisualizacao(pontoAtual, new Point(mouseX, mouseY));
			}

			// The position is the panel's centre, where the point lies, plus the offset dragged from
			// the press point, in parent coordinates.
			mouseX = pontoAtual.getX() + (TAMANHO / 2) + e.getX() - mouseDownX;
			mouseY = pontoAtual.getY() + (TAMANHO / 2) + e.getY() - mouseDownY;

			// Apenas uma copia visual
			if (mouseX >= 0 && mouseY >= 0) {
				ferramenta.getPreVisualizador().desenhaPreVisualizacao(pontoAtual, new Point(mouseX, mouseY));
			}
		}

		public void mousePressed(final MouseEvent e) {
			mouseDownX = e.getX();
			mouseDownY = e.getY();
			// No preview has been drawn yet for this drag.
			mouseX = -1;
			mouseY = -1;

			checkPopup(e);
		}

		public void mouseReleased(final MouseEvent e) {
			PontoSelecao pontoDeSelecao = (PontoSelecao) e.getSource();
			checkPopup(e);
			// Apenas se ambas as coordenadas forem nao negativas.
			if (mouseDownX >= 0 && mouseDownY >= 0) {
				int x = pontoDeSelecao.getX() + (TAMANHO / 2) + e.getX() - mouseDownX;
				int y = pontoDeSelecao.getY() + (TAMANHO / 2) + e.getY() - mouseDownY;

				// Releases at negative coordinates are ignored and leave the model unchanged.
				if (x >= 0 && y >= 0) {
					ferramenta.getPreVisualizador().setModificacao(ferramenta.getPreVisualizador().indexOf(pontoDeSelecao), new Point(x, y));
					// This calls the outer PontoSelecao's setVisible, which also re-centres the
					// handle on its point.
					setVisible(true);
					mouseDownX = 0;
					mouseDownY = 0;
					mouseX = -1;
					mouseY = -1;
				}
			}
		}

		public void mouseEntered(final MouseEvent e) {
			PontoSelecao p = (PontoSelecao) e.getSource();
			p.setEstado(Estado.ATIVADO);
		}

		public void mouseExited(final MouseEvent e) {
			PontoSelecao p = (PontoSelecao) e.getSource();
			p.setEstado(Estado.DESATIVADO);
		}

		public void mouseMoved(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			checkPopup(e);
		}

		private void checkPopup(MouseEvent e) {
			// The popup trigger gesture differs by platform, so press, release and click are all
			// checked.
			if (e.isPopupTrigger()) {
				popup.show(PontoSelecao.this, e.getX(), e.getY());
			}
		}
	}
}
