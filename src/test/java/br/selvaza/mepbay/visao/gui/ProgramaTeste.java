package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.controle.ControlePadrao;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Starts the program as its start class does (ControlePadrao + FramePrincipal) and drives it
 * through its own handlers.
 */
public abstract class ProgramaTeste {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Rule
    public Timeout limite = Timeout.seconds(60);

    /**
     * Timers armed by responde, stopped after each test so that none answers a dialog in the next
     * one.
     */
    private final java.util.List<Timer> respostas = new java.util.ArrayList<>();

    protected ControlePadrao controle;
    protected FramePrincipal frame;

    @Before
    public void iniciaPrograma() throws Exception {
        // This static field survives between tests; clearing it keeps a selection from leaking
        // into the next test.
        PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado = null;
        naEdt(() -> {
            controle = new ControlePadrao();
            frame = new FramePrincipal(controle);
        });
    }

    @After
    public void fechaPrograma() throws Exception {
        naEdt(() -> {
            respostas.forEach(Timer::stop);
            // Every window, dialogs included, is disposed so that the next test starts with none
            // showing.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected interface Passo {
        void executa() throws Exception;
    }

    /**
     * Runs a step on the Swing thread and waits for it to finish.
     */
    protected void naEdt(Passo p) throws Exception {
        naEdt(() -> {
            p.executa();
            return null;
        });
    }

    protected <T> T naEdt(Callable<T> c) throws Exception {
        AtomicReference<T> valor = new AtomicReference<>();
        // Must not be called from the Swing thread, where invokeAndWait throws; checked exceptions
        // are wrapped and come back as InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                valor.set(c.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return valor.get();
    }

    protected void acao(String comando) throws Exception {
        // Goes through the frame's own action handler with the command string, as a menu item
        // would.
        naEdt(() -> frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, comando)));
    }

    /** A 400x300 PNG: blue, with a red block at 100..199 x 50..99. */
    protected File desenhaImagem() throws Exception {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 400, 300);
        g.setColor(Color.RED);
        g.fillRect(100, 50, 100, 50);
        g.dispose();
        // The same name on every call: newFile fails if the file exists, so only one image can be
        // made per test.
        File arquivo = pasta.newFile("costa.png");
        ImageIO.write(img, "png", arquivo);
        return arquivo;
    }

    /** File > New, then Import image with a drawn PNG; waits until the surface shows it. */
    protected void novoProjetoComImagem() throws Exception {
        acao("novo");
        File imagem = desenhaImagem();
        // Imported directly rather than through the file dialog.
        naEdt(() -> controle.importarImagem(imagem));
        aguardaImagem(400, 300);
    }

    /** Waits for the background render to put an image of this size on the surface. */
    protected RenderedImage aguardaImagem(int largura, int altura) throws Exception {
        // Up to 200 polls 25 ms apart, about 5 seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            // The canvas may be null before a project exists.
            RenderedImage img = naEdt(() -> frame.canvas == null ? null : frame.canvas.getSource());
            if (img != null && img.getWidth() == largura && img.getHeight() == altura) {
                return img;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the surface does not show a " + largura + "x" + altura + " image");
    }

    protected void mouse(Component c, int tipo, int x, int y, int cliques) throws Exception {
        // Left button with no modifiers, dispatched synchronously on the Swing thread.
        naEdt(() -> c.dispatchEvent(new MouseEvent(c, tipo, System.currentTimeMillis(), 0, x, y, cliques, false, MouseEvent.BUTTON1)));
    }

    /** A click on the surface as the mouse gives it: press, release, click. */
    protected void clica(int x, int y, int cliques) throws Exception {
        mouse(frame.canvas, MouseEvent.MOUSE_PRESSED, x, y, cliques);
        mouse(frame.canvas, MouseEvent.MOUSE_RELEASED, x, y, cliques);
        mouse(frame.canvas, MouseEvent.MOUSE_CLICKED, x, y, cliques);
    }

    protected void tecla(int codigo) throws Exception {
        // Only a key press with no character, sent straight to the surface so that focus does not
        // matter.
        naEdt(() -> frame.canvas.dispatchEvent(new java.awt.event.KeyEvent(frame.canvas, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, codigo,
                java.awt.event.KeyEvent.CHAR_UNDEFINED)));
    }

    /** The spinner beside the label named rotulo in its tool bar. */
    protected javax.swing.JSpinner spinnerAoLadoDe(String rotulo) {
        for (javax.swing.JLabel l : todos(frame.getContentPane(), javax.swing.JLabel.class)) {
            if (rotulo.equals(l.getText())) {
                Container barra = l.getParent();
                // The spinner must come right after its label in the same container.
                return (javax.swing.JSpinner) barra.getComponent(java.util.Arrays.asList(barra.getComponents()).indexOf(l) + 1);
            }
        }
        throw new AssertionError(rotulo);
    }

    /** Presses the toolbar button with this tooltip, as the mouse does. */
    protected void clicaBotao(String dica) throws Exception {
        javax.swing.JButton botao = naEdt(() -> {
            for (javax.swing.JButton b : todos(frame.getContentPane(), javax.swing.JButton.class)) {
                // Buttons inside a spinner are skipped, so only the tool bar button matches.
                if (dica.equals(b.getToolTipText()) && !(b.getParent() instanceof javax.swing.JSpinner)) {
                    return b;
                }
            }
            throw new AssertionError("no button " + dica);
        });
        // Pressed and released at (2,2), inside the button, so that its model fires as it does for
        // a real click.
        mouse(botao, MouseEvent.MOUSE_PRESSED, 2, 2, 1);
        mouse(botao, MouseEvent.MOUSE_RELEASED, 2, 2, 1);
        mouse(botao, MouseEvent.MOUSE_CLICKED, 2, 2, 1);
    }

    /** Draws a polygon: a click on each point, then a double click on the last one. */
    protected void desenhaPoligono(int... xy) throws Exception {
        clicaBotao("Polygon (area)");
        for (int i = 0; i < xy.length; i += 2) {
            clica(xy[i], xy[i + 1], 1);
        }
        // The double click on the last point ends the polygon without adding another point.
        clica(xy[xy.length - 2], xy[xy.length - 1], 2);
    }

    /** New project with an image and a triangle, deselected by a click outside it and selected again by a click inside. */
    protected void selecionaTrianguloDesenhado() throws Exception {
        novoProjetoComImagem();
        desenhaPoligono(20, 20, 120, 20, 120, 100);
        // (300,280) lies outside the triangle and (90,40) inside it.
        clica(300, 280, 1);
        clica(90, 40, 1);
    }

    /** Draws a parabolic curve (headland, extremity, wave crest) or a ruler (two points). */
    protected void desenha(String dica, int... xy) throws Exception {
        clicaBotao(dica);
        for (int i = 0; i < xy.length; i += 2) {
            clica(xy[i], xy[i + 1], 1);
        }
    }

    /**
     * Answers the next modal dialog: preenche fills it in (when not null), then the button named
     * botao is pressed (when not null). The flag tells whether it was answered.
     */
    protected AtomicBoolean responde(java.util.function.Consumer<Window> preenche, String botao) {
        AtomicBoolean respondido = new AtomicBoolean();
        // A Swing Timer fires on the Swing thread, so it can answer a modal dialog while the
        // caller is blocked; it must be armed before the action that opens the dialog.
        Timer timer = new Timer(50, null);
        respostas.add(timer);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Stopped before answering, so a dialog opened by the answer is left for the
                    // next armed timer.
                    timer.stop();
                    respondido.set(true);
                    if (preenche != null) {
                        preenche.accept(w);
                    }
                    for (AbstractButton b : todos(w, AbstractButton.class)) {
                        // Every button with this text is clicked; a null botao matches none.
                        if (b.getText() != null && b.getText().equals(botao)) {
                            b.doClick();
                        }
                    }
                    // Only the first showing dialog is answered.
                    return;
                }
            }
        });
        timer.start();
        return respondido;
    }

    /** Types texto into the dialog's text field and presses OK. */
    protected AtomicBoolean respondeTexto(String texto) {
        return responde(w -> acha(w, JTextField.class).setText(texto), "OK");
    }

    /** Picks arquivo in the dialog's file chooser and approves it. */
    protected AtomicBoolean respondeArquivo(File arquivo) {
        return responde(w -> {
            javax.swing.JFileChooser seletor = acha(w, javax.swing.JFileChooser.class);
            seletor.setSelectedFile(arquivo);
            // approveSelection confirms and closes the chooser, so no button has to be pressed.
            seletor.approveSelection();
        }, null);
    }

    protected static <T> T acha(Container c, Class<T> tipo) {
        java.util.List<T> lista = todos(c, tipo);
        // First match in depth-first order, or null when there is none.
        return lista.isEmpty() ? null : lista.get(0);
    }

    protected static <T> java.util.List<T> todos(Container c, Class<T> tipo) {
        java.util.List<T> lista = new java.util.ArrayList<>();
        // Depth first, each component before its children; owned windows are not children, so
        // dialogs have to be searched on their own.
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                lista.add(tipo.cast(filho));
            }
            if (filho instanceof Container) {
                lista.addAll(todos((Container) filho, tipo));
            }
        }
        return lista;
    }
}
