/*
 * Shows the project's image in a scrollable JAI display and draws every tool over it through each
 * tool's visualization, repainting when tools or the project change. Mouse input is read according
 * to the mode held in estado, which the public setters switch. SELECAO highlights and activates
 * tool previews, ESCALA takes two presses and asks for a distance in meters, ZOOM drags a
 * rubber-band rectangle and rescales the project, and PAN drags the parent scroll bars. The one
 * inner mouse listener keeps its anchors between press, drag and release, so a drag or release
 * uses the values the last press stored. A completed zoom or scale returns the mode to SELECAO.
 */
package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.controle.eventos.FerramentaListener;
import br.selvaza.mepbay.controle.eventos.ProjetoAdapter;
import br.selvaza.mepbay.controle.eventos.ProjetoEvent;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.util.MepBayUtil;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;

import com.sun.media.jai.widget.DisplayJAI;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;
import java.util.Iterator;

import javax.media.jai.PlanarImage;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputListener;

public class SuperficieDesenho extends DisplayJAI implements FerramentaListener {

    /**
     * Mode names; estado holds one of them, and the mouse listener compares it with equals on
     * every event.
     */
    public static final String CRIACAO = "CRIACAO";
    public static final String SELECAO = "SELECAO";
    public static final String ESCALA = "ESCALA";
    public static final String ZOOM = "ZOOM";
    public static final String PAN = "PAN";
    /**
     * Scroll pane hosting this surface; the constructor installs the surface as its viewport view,
     * and pan and zoom drive its scroll bars.
     */
    private JScrollPane parent;
    private Controle controle;
    /**
     * Image center taken from the last image-change event of the project.
     */
    private Point centro = new Point();
    private MouseListenerImpl mouseListener = new MouseListenerImpl();
    /**
     * Zoom factor from the last rubber-band zoom; it starts at 1 in the constructor.
     */
    private double porcZoom;
    /**
     * Refreshed from the controller on every mouse press.
     */
    private Point centroRotacao;
    /**
     * Last cursor position, written on mouse move and on press.
     */
    private Point mouse;
    private String estado = SELECAO;
    /**
     * Rebuilt from an icon resource on each move or drag in PAN or ZOOM mode.
     */
    private Cursor cursor;
    private Image iconeCursor;

    /**
     * Draws the tools onto the source image's own graphics, so the overlays become pixels of the
     * returned image, unlike paint, which draws only on the screen. The cast needs the displayed
     * source to be a PlanarImage.
     */
    public PlanarImage getImage() {
        PlanarImage img = (PlanarImage) getSource();
        Graphics2D g2d = (Graphics2D) img.getGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Iterator<FerramentaMd> it = controle.iteradorFerramentas();
        while (it.hasNext()) {
            FerramentaMd f = it.next();
            FerramentaVs visualizacao = FerramentaVs.getVisualizacao(f);
            visualizacao.desenha(g2d);
        }
        return img;
    }

    @Override
    public void paint(Graphics g) {
        // The image is painted first so the tools land on top; tools later in the iterator are
        // drawn over earlier ones.
        super.paint(g);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Iterator<FerramentaMd> it = controle.iteradorFerramentas();
        while (it.hasNext()) {
            FerramentaMd f = it.next();
            FerramentaVs visualizacao = FerramentaVs.getVisualizacao(f);
            visualizacao.desenha(g);
        }
    }

    /**
     * The same listener instance is registered for both button and motion events, so press, drag
     * and release share its anchor fields.
     */
    public SuperficieDesenho(Controle controle, JScrollPane parent) {
        this.controle = controle;
        this.parent = parent;
        this.parent.setViewportView(this);
        this.parent.setWheelScrollingEnabled(true);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        controle.addProjetoListener(new ProjetoListerImpl());
        setFocusable(true);
        porcZoom = 1;
    }

    /**
     * Replaces the displayed image and schedules a repaint so the tools are redrawn over it.
     */
    public void alteraImagem(RenderedImage imagem) {
        set(imagem);
        repaint();
    }

    /**
     * Each tool geometry change only repaints, because paint redraws every tool from the model.
     */
    @Override
    public void pontoAlterado(FerramentaMd ferramenta, Point pontoAnterior, Point novoPonto) {
        repaint();
    }

    private void setMousePosition(Point newPosition) {
        mouse = newPosition;
    }

    public void setPan() {
        estado = PAN;
    }

    public void setZoom() {
        estado = ZOOM;
    }

    public void setEscala() {
        estado = ESCALA;
    }

    public void setSelecao() {
        estado = SELECAO;
    }

    public void setCriacao() {
        estado = CRIACAO;
    }

    /**
     * Detaches only the button listener; the motion registration from the constructor stays, so
     * moves and drags still arrive.
     */
    void removeListenerMouse() {
        removeMouseListener(mouseListener);
    }

    void addListenerMouse() {
        addMouseListener(mouseListener);
    }

    @Override
    public void pontoAdicionado(FerramentaMd ferramenta, int index, Point pontoAdicionado) {
        repaint();
    }

    @Override
    public void pontoRemovido(FerramentaMd ferramenta, int index, Point pontoRemovido) {
        repaint();
    }

    @Override
    public void ferramentaRotacionada(FerramentaMd ferramenta, int anguloAnterior, int novoAngulo, Point ancora) {
        repaint();
    }

    @Override
    public void ferramentaEscalonada(FerramentaMd ferramenta, int escalaAnterior, int novaEscala) {
        repaint();
    }

    @Override
    public void nomeAlterado(FerramentaMd ferramenta, String nomeAnterior, String novoNome) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Keeps the view in step with the project: a new image updates the center and the display, and
     * a removed tool has its preview finalized.
     */
    private class ProjetoListerImpl extends ProjetoAdapter {

        @Override
        public void imagemAlterada(ProjetoEvent evt) {
            centro = evt.getCentroImagemProjeto();
            set(evt.getImagem());
        }

        @Override
        public void ferramentaAdicionada(ProjetoEvent e) {
            repaint();
        }

        @Override
        public void ferramentaRemovida(ProjetoEvent e) {
            FerramentaVs.getVisualizacao(e.getFerramenta()).getPreVisualizador().finaliza();
        }

        @Override
        public void rotacaoAlterada(ProjetoEvent e) {
            repaint();
        }

        @Override
        public void zoomAlterado(ProjetoEvent e) {
            repaint();
        }
    }

    /**
     * One listener for all modes. Press stores the anchors that drag and release read:
     * mouseDownPoint and the scroll offsets for pan, pontoInicial and x for zoom, and pontos with
     * contadorPonto for scale.
     */
    private class MouseListenerImpl implements MouseListener, MouseInputListener {

        //pontos usados no Pan e no Zoom
        Point auxMouse;
        /**
         * Kept in screen coordinates because panning moves the component under the cursor, which
         * would shift component coordinates mid-drag.
         */
        Point mouseDownPoint = new Point();
        Point mousePoint = new Point();
        /**
         * Signed extent of the zoom rectangle. It is swapped in the 90° and 270° cases, so in
         * those cases x holds the vertical extent when mouseReleased reads it.
         */
        int x = 0;
        int y = 0;
        int xOffset, yOffset;
        private Point pontoInicial;

        @Override
        public void mouseDragged(MouseEvent e) {
            if (estado.equals(PAN)) {
                iconeCursor = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("icones24x24/closedHand.png"));
                cursor = Toolkit.getDefaultToolkit().createCustomCursor(iconeCursor, new Point(13, 13), "cur");
                setCursor(cursor);

            } else {
                setCursor(Cursor.getDefaultCursor());
            }

            Dimension d = getSize();
            Image offscreen = createImage(d.width, d.height);
            Graphics2D offgc = (Graphics2D) offscreen.getGraphics();
            offgc.setColor(getBackground());
            offgc.fillRect(0, 0, d.width, d.height);
            offgc.setColor(getForeground());
            paint(offgc);

            /**
             * PAN
             */
            if (estado.equals(PAN)) {
                mousePoint = e.getLocationOnScreen();
                // Content follows the hand: a press at screen x 500 with scroll value 100, dragged
                // to 460, gives 100 - (460 - 500) = 140.
                parent.getHorizontalScrollBar().setValue(xOffset - (mousePoint.x - mouseDownPoint.x));
                parent.getVerticalScrollBar().setValue(yOffset - (mousePoint.y - mouseDownPoint.y));

            }
            /**
             * Zoom
             */
            if (estado.equals(ZOOM)) {
                // The identity transform is kept when the drag goes right and down, or lies
                // exactly on an axis.
                AffineTransform af = new AffineTransform();
                af.setToRotation(Math.toRadians(0));
                Point pointEvent = new Point(e.getX(), e.getY());

                Rectangle2D rect = new Rectangle2D.Float(pontoInicial.x, pontoInicial.y, Math.abs(x), Math.abs(y));
                // Extents measured from the press point; negative means left or up.
                x = pointEvent.x - pontoInicial.x;
                y = pointEvent.y - pontoInicial.y;
                //cenários de direção de rotação

                if (pontoInicial.x > pointEvent.x && pontoInicial.y < pointEvent.y) {//rotação de 90º
                    af.setToRotation(Math.toRadians(90), pontoInicial.x, pontoInicial.y);
                    int aux = x;
                    x = y;
                    y = aux;

                } else if (pontoInicial.x > pointEvent.x && pontoInicial.y > pointEvent.y) {//rotação de 180º
                    af.setToRotation(Math.toRadians(180), pontoInicial.x, pontoInicial.y);

                } else if (pontoInicial.x < pointEvent.x && pontoInicial.y > pointEvent.y) {//rotação de 270º
                    af.setToRotation(Math.toRadians(270), pontoInicial.x, pontoInicial.y);
                    int aux = x;
                    x = y;
                    y = aux;

                }
                offgc.setColor(Color.BLUE);

                rect = new Rectangle2D.Float(pontoInicial.x, pontoInicial.y, Math.abs(x), Math.abs(y));
                offgc.setTransform(af);

                offgc.draw(rect);
                // A translucent fill goes over the opaque blue outline.
                offgc.setColor(new Color(0, 152, 232, 70));
                offgc.fill(rect);

                // Copied straight onto the component's graphics rather than through repaint, so
                // the next normal paint wipes the rectangle.
                Graphics g = getGraphics();
                g.drawImage(offscreen, 0, 0, SuperficieDesenho.this);
                g.dispose();
            }
            offgc.dispose();
        }

        //pontos usados na definição da escala
        Point[] pontos = new Point[2];
        int contadorPonto = 0;

        /**
         * Sets the cursor for the mode, then shows a hover highlight in SELECAO or a line
         * following the cursor in ESCALA.
         */
        @Override
        public void mouseMoved(MouseEvent e) {
            mouse = e.getPoint();

            if (estado.equals(ZOOM) || estado.equals(PAN)) {

                if (estado.equals(ZOOM)) {
                    iconeCursor = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("icones32x32/zoom_32x32.png"));
                    cursor = Toolkit.getDefaultToolkit().createCustomCursor(iconeCursor, new Point(13, 13), "cur");
                    setCursor(cursor);
                }
                if (estado.equals(PAN)) {
                    iconeCursor = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("icones24x24/openHand.png"));
                    cursor = Toolkit.getDefaultToolkit().createCustomCursor(iconeCursor, new Point(13, 13), "cur");
                    setCursor(cursor);
                }
            } else {
                setCursor(Cursor.getDefaultCursor());
            }
            if (estado.equals(SELECAO)) {
                Iterator<FerramentaMd> it = controle.iteradorFerramentas();

                while (it.hasNext()) {
                    // The iterator only advances inside this branch, so the break is what ends the
                    // loop while the last selected preview is creating.
                    if (!PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.isCriando()) {//se a ferramenta está no processo de criação não faz nada
                        FerramentaMd f = it.next();
                        FerramentaVs visualizacao = FerramentaVs.getVisualizacao(f);
                        // The first tool under the cursor is highlighted directly on screen and
                        // the search stops. Each tool before it that missed triggers a repaint,
                        // which clears any earlier highlight.
                        if (visualizacao.contemPonto(e.getPoint())) {
                            setCursor(new Cursor(Cursor.HAND_CURSOR));
                            Graphics g = getGraphics();
                            visualizacao.destaca(g);
                            g.dispose();
                            return;
                        } else {
                            repaint();
                            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }

                    } else {
                        break;
                    }

                }
            } else if (estado.equals(SuperficieDesenho.ESCALA)) {
                // Once the first scale point is stored, each move redraws a fresh frame with a
                // solid line to the cursor and a dashed XOR line over it.
                if (contadorPonto == 1) {
                    Dimension d = getSize();
                    Image offscreen = createImage(d.width, d.height);
                    Graphics2D offgc = (Graphics2D) offscreen.getGraphics();
                    offgc.setColor(getBackground());
                    offgc.fillRect(0, 0, d.width, d.height);
                    offgc.setColor(getForeground());
                    paint(offgc);
                    offgc.drawLine(pontos[0].x, pontos[0].y, e.getX(), e.getY());
                    offgc.setXORMode(Color.CYAN);
                    offgc.setStroke(MepBayUtil.getStrokePontilhado(1));
                    offgc.drawLine( e.getX(), e.getY(),pontos[0].x, pontos[0].y);

                    Graphics2D g2d = (Graphics2D) getGraphics();
                    g2d.drawImage(offscreen, 0, 0, SuperficieDesenho.this);
                    g2d.dispose();
                    offgc.dispose();
                }
            }

        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (estado.equals(SELECAO)) {
                Iterator<FerramentaMd> it = controle.iteradorFerramentas();

                while (it.hasNext()) {
                    if (!PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.isCriando()) {//se a ferramenta está no processo de criação não faz nada
                        FerramentaMd f = it.next();
                        FerramentaVs visualizacao = FerramentaVs.getVisualizacao(f);
                        if (visualizacao.contemPonto(e.getPoint())) {
                            visualizacao.getPreVisualizador().inicializa(SuperficieDesenho.this);
                            return;
                        } else if (!visualizacao.contemPonto(e.getPoint())) {
                            visualizacao.getPreVisualizador().finaliza();
                        }
                    } else {
                        break;
                    }

                }
            }

        }

        @Override
        public void mousePressed(MouseEvent e) {
            centroRotacao = controle.getCentroRotacaoProjeto();
            auxMouse = e.getPoint();

            if (estado.equals(ESCALA)) {

                if (contadorPonto < 2) {

                    // The second point triggers the prompt. Points (10,20) and (40,60) are 50
                    // pixels apart, so an answer of 2 passes (50, 2) to the controller.
                    pontos[contadorPonto] = e.getPoint();

                    if (contadorPonto == 1) {
                        // Cancelling the dialog returns null, and non-numeric text throws
                        // NumberFormatException from parseDouble. Either way the scale stays as it
                        // was, and the counter reset below still runs.
                        try {
                            double distanciaMetros = Double.parseDouble(JOptionPane.showInputDialog(parent, "set the distance in meters", "scale", JOptionPane.PLAIN_MESSAGE));
                            double distanciaPixel = Math.sqrt(Math.pow((pontos[1].x - pontos[0].x), 2) + Math.pow((pontos[1].y - pontos[0].y), 2));
                            controle.defineEscalaProjeto(distanciaPixel, distanciaMetros);
                            repaint();
                        } catch (NullPointerException | NumberFormatException ex) {
                        }
                    }

                }
                // Incremented after the prompt, so the second press always resets the points and
                // returns to SELECAO, whether or not a valid distance was entered.
                contadorPonto++;

                if (contadorPonto == 2) {
                    contadorPonto = 0;
                    pontos = new Point[2];
                    estado = SELECAO;
                }
            }

            /**
             * usado no Pan
             */
            mousePoint = e.getPoint();
            setMousePosition(mousePoint);

            mouseDownPoint = e.getLocationOnScreen();
            // Scroll positions at press time; the pan in mouseDragged offsets from these.
            xOffset = parent.getHorizontalScrollBar().getValue();
            yOffset = parent.getVerticalScrollBar().getValue();

            /*Obtem o ponto inicial do clique do mouse para o zoom*/
            if (estado.equals(SuperficieDesenho.ZOOM)) {
                // Component coordinates of the rectangle corner that mouseDragged rotates about.
                pontoInicial = new Point(e.getX(), e.getY());
                // No width has been dragged yet for this press.
                x = 0;

            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // A release without a drag zooms nothing, and ZOOM mode stays on.
            if (estado.equals(SuperficieDesenho.ZOOM) && x != 0) {
                // Zoom factor comes from the dragged rectangle's horizontal extent: viewport width
                // times the current project zoom, divided by |x|. For example, a 400-pixel-wide
                // viewport, zoom 1 and a 100-pixel drag gives 4.
                porcZoom = parent.getWidth() * controle.getZoomProjeto() / Math.abs(x);
                if (e.isControlDown()) {
                    // Holding Control halves the factor, for example 4 to 2.
                    porcZoom = porcZoom / 2;
                }

                AffineTransform af = new AffineTransform();
                af.scale(porcZoom, porcZoom);
                // The factor is truncated to an int before it reaches the project, so 2.7 becomes
                // 2.
                controle.escalonaProjeto((int) (porcZoom));
                // Scrolls so the press point, scaled by the same truncated factor, sits at the
                // viewport's top-left: a press at (120,80) with factor 2 scrolls to (240,160).
                parent.getHorizontalScrollBar().setValue(pontoInicial.x * ((int) porcZoom));
                parent.getVerticalScrollBar().setValue(pontoInicial.y * ((int) porcZoom));

                // Each completed zoom ends ZOOM mode.
                estado = SELECAO;
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

        private boolean estaArrastandoPraEsquerda(int posXAtualDoMouse) {
            return posXAtualDoMouse < auxMouse.x;
        }

        private boolean estaArrastandoPraDireita(int posXAtualDoMouse) {
            return posXAtualDoMouse > auxMouse.x;
        }

        private boolean estaArrastandoPraCima(int posYAtualDoMouse) {
            return posYAtualDoMouse < auxMouse.y;
        }

        private boolean estaArrastandoPraBaixo(int posYAtualDoMouse) {
            return posYAtualDoMouse > auxMouse.y;
        }
    }
}
