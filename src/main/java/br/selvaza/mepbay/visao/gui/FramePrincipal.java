/*
 * Main application window: it shows an imported project image in a scrollable drawing surface,
 * lets the user place polygons, curves and rulers on it, and passes most user actions to a single
 * Controle. Menu items and buttons that carry an action command are routed through
 * actionPerformed. Sliders, spinners, checkboxes and some buttons have their own handlers. As a
 * ControleListener, the frame enables and disables groups of controls when a project is
 * initialized, modified, saved, opened or closed, and when an image is imported. Two nested
 * listeners keep the rotation and zoom controls in step with the project, and show or hide the
 * per-tool toolbars as previewers start and finish. The canvas field is assigned only by
 * imagemImportada, projetoAberto and projetoFechado. The tool-property controls act on the static
 * PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado, which all previewers share.
 */
package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.controle.eventos.ControleListener;
import br.selvaza.mepbay.controle.eventos.PreVisualizadorListener;
import br.selvaza.mepbay.controle.eventos.ProjetoAdapter;
import br.selvaza.mepbay.controle.eventos.ProjetoEvent;
import br.selvaza.mepbay.controle.exception.SemArquivoException;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.modelo.ProjetoMd;
import br.selvaza.mepbay.modelo.ReguaMd;
import br.selvaza.mepbay.visao.ferramenta.CurvaVs;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorCurva;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorPoligono;
import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorRegua;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.jai.JAI;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * As an ActionListener, this frame receives every button and menu item that has an action command.
 * In actionPerformed the command string decides the branch, not the event source. So a toolbar
 * button and a menu item with the same command, such as novo or salvar, behave the same way.
 */
public class FramePrincipal extends javax.swing.JFrame implements ActionListener, ControleListener {

    /**
     * When this is non-null, the image chooser opens in the parent folder of this file. While it
     * is null, the start folder is chosen from the os.name system property.
     */
    File diretorioCorrente = null;
    /**
     * Base window title. Project callbacks put the project name and a dash in front of it, for
     * example Mapa - MepBay, and projetoFechado puts back the base title alone.
     */
    String titulo = "MepBay";
    /**
     * A single chooser instance is reused for every image import. It therefore keeps the folder
     * the user last browsed, except where the import branch calls setCurrentDirectory.
     */
    ImageChooser imageDialog = new ImageChooser();
    /**
     * Gerenciador de recursos de idioma do aplicativo
     */
    ResourceBundle rotulos;
    /**
     * Instancia da classe de contrele para facilitar as chamadas a este objeto
     */
    Controle controle = null;
    /**
     * Icone do JFrame
     */
    ImageIcon iconeFrame;
    /**
     * Instancia da classe SuperficeDesenho onde sera desenhado imagens e ferramentas.
     */
    SuperficieDesenho canvas;
    /**
     * Listener dos pre visualizadores (ciclo de vida do componente)
     */
    PreVisualizadorListenerImpl listenerPrevisualizadores = new PreVisualizadorListenerImpl();
    /**
     * Arvore da barra lateral de ferramentas
     */
    ArvoreFerramentas arvore;
    /**
     * Modal About dialog owned by this frame. It is built once, together with the frame, and shown
     * again on each request; being modal, its setVisible(true) call blocks until the user closes
     * it.
     */
    AboutDialog about = new AboutDialog(this, true);

    /**
     * Creates new form FramePrincipal
     */
    public FramePrincipal(Controle controle) {

        // The bundle is loaded before initComponents because that method reads every tooltip and
        // menu text from it. Calling it later would fail on the null rotulos field. The locale
        // comes from the controller.
        rotulos = ResourceBundle.getBundle("br.selvaza.mepbay.i18n.buttonBundle", controle.getLocalizacao());
        // Registration uses the constructor parameter, because the controle field is only assigned
        // after the form is built.
        controle.addControleListener(this);

        // Each slider, spinner and checkbox gets its initial value before its change listener is
        // attached. Building the form therefore makes no call to controle while that field is
        // still null.
        initComponents();

        // The curve toolbar and the line-style toolbar stay hidden until a previewer starts. The
        // left side of the split pane stays empty until projetoInicilizado puts the tool tree
        // there.
        barraCurva.setVisible(false);
        botaoCor.setVisible(true);
        painelDividido.setLeftComponent(null);
        barraFerramentaVisual.setVisible(false);

        this.controle = controle;
        // This path is resolved relative to this class's package, whereas the toolbar and menu
        // icons use absolute resource paths.
        iconeFrame = new ImageIcon(getClass().getResource("icones16x16/mepbay.png"));
        this.setIconImage(iconeFrame.getImage());
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // This replaces the EXIT_ON_CLOSE set while the form was built, so closing the window does
        // nothing by itself. The window listener added below then decides whether the application
        // exits.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // The frame becomes visible before the tool tree is built. The tree is only attached to
        // the split pane later, by projetoInicilizado.
        this.setVisible(true);
        // Built once here and reused for every project: projetoInicilizado only rebinds it with
        // setListenerDeProjeto.
        arvore = new ArvoreFerramentas(controle);

        /**
         *
         * Implementação do evento de fechamento do jframe,
         * confirmacao para salvar caso tenha modificacoes
         *
         */
        this.addWindowListener(new WindowAdapter() {

            /*
             * Mensagem nao salvar modificacoes
             */
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window asks the same question as File > Exit: the "sair" command
                // saves or discards the changes, or keeps the window open on Cancel.
                FramePrincipal.this.actionPerformed(new ActionEvent(FramePrincipal.this, ActionEvent.ACTION_PERFORMED, "sair"));
            }
        });

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTree1 = new javax.swing.JTree();
        barraFerramentas = new javax.swing.JToolBar();
        botaoNovo = new javax.swing.JButton();
        // Buttons and menu items given an action command here are handled in actionPerformed. The
        // other controls get anonymous listeners further down that call dedicated private
        // handlers.
        botaoNovo.setActionCommand("novo");
        botaoNovo.addActionListener(this);
        botaoAbrir = new javax.swing.JButton();
        botaoAbrir.setActionCommand("abrir");
        botaoAbrir.addActionListener(this);
        botaoSalvar = new javax.swing.JButton();
        botaoSalvar.setActionCommand("salvar");
        botaoSalvar.addActionListener(this);
        jSeparator6 = new javax.swing.JToolBar.Separator();
        botaoImagem = new javax.swing.JButton();
        botaoImagem.setActionCommand("importarImagem");
        botaoImagem.addActionListener(this);
        // The export button has a text label instead of an icon, and it is never disabled. Its
        // branch in actionPerformed does nothing when no canvas exists yet.
        botaoExportar = new javax.swing.JButton();
        jSeparator7 = new javax.swing.JToolBar.Separator();
        botaoDesfazer = new javax.swing.JButton();
        botaoDesfazer.setActionCommand("desfazer");
        botaoDesfazer.addActionListener(this);
        botaoRefazer = new javax.swing.JButton();
        botaoRefazer.setActionCommand("refazer");
        botaoRefazer.addActionListener(this);
        jSeparator8 = new javax.swing.JToolBar.Separator();
        sliderRotacao = new javax.swing.JSlider();
        spinnerRotacao = new javax.swing.JSpinner();
        sliderZoom = new javax.swing.JSlider();
        spinnerZoom = new javax.swing.JSpinner();
        jSeparator9 = new javax.swing.JToolBar.Separator();
        botaoSelecao = new javax.swing.JButton();
        botaoMao = new javax.swing.JButton();
        botaoZoom = new javax.swing.JButton();
        botaoEscala = new javax.swing.JButton();
        painelDividido = new javax.swing.JSplitPane();
        scrollPane = new javax.swing.JScrollPane();
        barraStatus = new javax.swing.JToolBar();
        rotuloEtapa = new javax.swing.JLabel();
        barraCurva = new javax.swing.JToolBar();
        rotuloAngulo = new javax.swing.JLabel();
        spinnerAngulo = new javax.swing.JSpinner();
        rotuloLimite = new javax.swing.JLabel();
        spinnerLimite = new javax.swing.JSpinner();
        visualizaLinha = new javax.swing.JCheckBox();
        botaoValores = new javax.swing.JButton();
        botaoValores.setActionCommand("propriedadeCurva");
        botaoValores.addActionListener(this);
        visualizaRotulos = new javax.swing.JCheckBox();
        barraFerramentaVisual = new javax.swing.JToolBar();
        botaoCor = new javax.swing.JButton();
        botaoCor.setActionCommand("alteraCor");
        botaoCor.addActionListener(this);
        rotuloEspessura = new javax.swing.JLabel();
        spinnerEspessura = new javax.swing.JSpinner();
        barraDesenho = new javax.swing.JToolBar();
        botaoPoligono = new javax.swing.JButton();
        botaoCurva = new javax.swing.JButton();
        botaoReta = new javax.swing.JButton();
        botaoLabel = new javax.swing.JButton();
        barraMenu = new javax.swing.JMenuBar();
        menuArquivo = new javax.swing.JMenu();
        menuItemNovo = new javax.swing.JMenuItem();
        menuItemNovo.setActionCommand("novo");
        menuItemNovo.addActionListener(this);
        menuItemAbrir = new javax.swing.JMenuItem();
        menuItemAbrir.setActionCommand("abrir");
        menuItemAbrir.addActionListener(this);
        menuItemFechar = new javax.swing.JMenuItem();
        menuItemFechar.setActionCommand("fechar");
        menuItemFechar.addActionListener(this);
        menuItemSalvar = new javax.swing.JMenuItem();
        menuItemSalvar.setActionCommand("salvar");
        menuItemSalvar.addActionListener(this);
        menuItemSalvarComo = new javax.swing.JMenuItem();
        menuItemSalvarComo.setActionCommand("salvarComo");
        menuItemSalvarComo.addActionListener(this);
        jSeparator1 = new javax.swing.JSeparator();
        menuItemImportar = new javax.swing.JMenuItem();
        menuItemImportar.setActionCommand("importarImagem");
        menuItemImportar.addActionListener(this);
        jSeparator2 = new javax.swing.JSeparator();
        menuItemImprimir = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        menuItemSair = new javax.swing.JMenuItem();
        menuItemSair.setActionCommand("sair");
        menuItemSair.addActionListener(this);
        menuEditar = new javax.swing.JMenu();
        menuItemDesfazer = new javax.swing.JMenuItem();
        menuItemDesfazer.setActionCommand("desfazer");
        menuItemDesfazer.addActionListener(this);
        menuItemRefazer = new javax.swing.JMenuItem();
        menuItemRefazer.setActionCommand("refazer");
        menuItemRefazer.addActionListener(this);
        menuExibir = new javax.swing.JMenu();
        menuZoom = new javax.swing.JMenu();
        menuItemMaisZoom = new javax.swing.JMenuItem();
        menuItemMenosZoom = new javax.swing.JMenuItem();
        menuRotacionar = new javax.swing.JMenu();
        menuItemRotacionarMais90 = new javax.swing.JMenuItem();
        menuItemRotacionarMenos90 = new javax.swing.JMenuItem();
        menuAjuda = new javax.swing.JMenu();
        menuItemConteudoAjuda = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        menuItemOnline = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        menuItemSobre = new javax.swing.JMenuItem();

        jScrollPane1.setViewportView(jTree1);

        jTree1.setEnabled(false);
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("MepBay 3.0");

        barraFerramentas.setBorder(null);
        barraFerramentas.setFloatable(false);
        barraFerramentas.setRollover(true);

        botaoNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/document-new.png"))); // NOI18N
        botaoNovo.setToolTipText(rotulos.getString("newkey"));
        botaoNovo.setFocusable(false);
        botaoNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoNovo);

        botaoAbrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/document-open.png"))); // NOI18N
        botaoAbrir.setToolTipText(rotulos.getString("openkey"));
        botaoAbrir.setFocusable(false);
        botaoAbrir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoAbrir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoAbrir);

        botaoSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/document-save.png"))); // NOI18N
        botaoSalvar.setToolTipText(rotulos.getString("savekey"));
        // Save starts disabled. projetoModificado enables it and projetoSalvo disables it again,
        // so it reflects whether there are unsaved changes.
        botaoSalvar.setEnabled(false);
        botaoSalvar.setFocusable(false);
        botaoSalvar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoSalvar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoSalvar);
        barraFerramentas.add(jSeparator6);

        botaoImagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/graphics-image-viewer.png"))); // NOI18N
        botaoImagem.setToolTipText(rotulos.getString("imagekey"));
        // Image import is enabled only by projetoInicilizado, so an image can be added only once a
        // project exists. projetoFechado disables it again.
        botaoImagem.setEnabled(false);
        botaoImagem.setFocusable(false);
        botaoImagem.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoImagem.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoImagem);

        botaoExportar.setText("Export Image");
        botaoExportar.setActionCommand("exportarImagem");
        botaoExportar.addActionListener(this);
        botaoExportar.setFocusable(false);
        botaoExportar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoExportar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoExportar);
        barraFerramentas.add(jSeparator7);

        botaoDesfazer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/edit-undo.png"))); // NOI18N
        botaoDesfazer.setToolTipText(rotulos.getString("undokey"));
        // Undo and redo are switched only by controller callbacks: undo by projetoModificado and
        // nenhumComandoDesfazer, redo by operacaoDesfeita and nenhumaOperacaoRefazer.
        botaoDesfazer.setEnabled(false);
        botaoDesfazer.setFocusable(false);
        botaoDesfazer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoDesfazer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoDesfazer);

        botaoRefazer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/edit-redo.png"))); // NOI18N
        botaoRefazer.setToolTipText(rotulos.getString("redokey"));
        botaoRefazer.setEnabled(false);
        botaoRefazer.setFocusable(false);
        botaoRefazer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoRefazer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoRefazer);
        barraFerramentas.add(jSeparator8);

        // The slider and the spinner below share the range -180 to 180, and both call
        // rotacionaProjeto, so either control rotates the project. ProjetoListerImpl then copies
        // the reported angle back into both.
        sliderRotacao.setMaximum(180);
        sliderRotacao.setMinimum(-180);
        sliderRotacao.setToolTipText(rotulos.getString("rotatekey"));
        sliderRotacao.setValue(0);
        sliderRotacao.setEnabled(false);
        sliderRotacao.setMaximumSize(new java.awt.Dimension(200, 23));
        sliderRotacao.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderRotacaoStateChanged(evt);
            }
        });
        barraFerramentas.add(sliderRotacao);

        spinnerRotacao.setModel(new javax.swing.SpinnerNumberModel(0, -180, 180, 1));
        spinnerRotacao.setToolTipText(rotulos.getString("rotatekey"));
        spinnerRotacao.setEnabled(false);
        spinnerRotacao.setMaximumSize(new java.awt.Dimension(100, 32767));
        spinnerRotacao.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerRotacaoStateChanged(evt);
            }
        });
        barraFerramentas.add(spinnerRotacao);

        // Zoom runs from 1 to 1000, and 100 is both the starting value and the value restored on
        // close. The slider and the spinner each pass their raw value to escalonaProjeto.
        sliderZoom.setMaximum(1000);
        sliderZoom.setMinimum(1);
        sliderZoom.setToolTipText(rotulos.getString("zoomkey"));
        sliderZoom.setValue(100);
        sliderZoom.setEnabled(false);
        sliderZoom.setMaximumSize(new java.awt.Dimension(200, 23));
        sliderZoom.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderZoomStateChanged(evt);
            }
        });
        barraFerramentas.add(sliderZoom);

        spinnerZoom.setModel(new javax.swing.SpinnerNumberModel(100, 1, 1000, 1));
        spinnerZoom.setToolTipText(rotulos.getString("zoomkey"));
        spinnerZoom.setEnabled(false);
        spinnerZoom.setMaximumSize(new java.awt.Dimension(100, 32767));
        spinnerZoom.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerZoomStateChanged(evt);
            }
        });
        barraFerramentas.add(spinnerZoom);
        barraFerramentas.add(jSeparator9);

        // The selection, pan, zoom and scale buttons call canvas without checking for null. They
        // are enabled only in imagemImportada and projetoAberto, each right after a canvas is
        // assigned.
        botaoSelecao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/Mouse cursor 24x24.png"))); // NOI18N
        botaoSelecao.setToolTipText("Selection one tool");
        botaoSelecao.setEnabled(false);
        botaoSelecao.setFocusable(false);
        botaoSelecao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoSelecao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoSelecao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                botaoSelecaoMouseClicked(evt);
            }
        });
        barraFerramentas.add(botaoSelecao);

        botaoMao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/1_3dpan_32.png"))); // NOI18N
        botaoMao.setToolTipText(rotulos.getString("pankey"));
        botaoMao.setEnabled(false);
        botaoMao.setFocusable(false);
        botaoMao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoMao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoMao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoMaoActionPerformed(evt);
            }
        });
        barraFerramentas.add(botaoMao);

        botaoZoom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/edit-find.png"))); // NOI18N
        botaoZoom.setToolTipText(rotulos.getString("zoomkey"));
        botaoZoom.setEnabled(false);
        botaoZoom.setFocusable(false);
        botaoZoom.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoZoom.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoZoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoZoomActionPerformed(evt);
            }
        });
        barraFerramentas.add(botaoZoom);

        botaoEscala.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/tool-measure-line.gif"))); // NOI18N
        botaoEscala.setToolTipText(rotulos.getString("scalekey"));
        botaoEscala.setEnabled(false);
        botaoEscala.setFocusable(false);
        botaoEscala.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoEscala.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoEscala.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoEscalaActionPerformed(evt);
            }
        });
        barraFerramentas.add(botaoEscala);
        // The scroll pane stays disabled until an image is imported or a project is opened.
        scrollPane.setEnabled(false);

        // The drawing area is this scroll pane on the right side of the split pane. Each new
        // SuperficieDesenho is given this pane when it is constructed.
        painelDividido.setRightComponent(scrollPane);

        barraStatus.setFloatable(false);
        barraStatus.add(rotuloEtapa);

        // This toolbar holds the controls that only apply to curves. PreVisualizadorListenerImpl
        // shows it only while the active previewer's view is a CurvaVs.
        barraCurva.setBorder(null);
        barraCurva.setFloatable(false);
        barraCurva.setRollover(true);
        barraCurva.setBorderPainted(false);

        rotuloAngulo.setText(rotulos.getString("increaseanglekey"));
        barraCurva.add(rotuloAngulo);

        // Angle increment: a Double model that starts at 1.0, with minimum 1.0, step 1.0 and no
        // upper bound.
        spinnerAngulo.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(1.0d), Double.valueOf(1.0d), null, Double.valueOf(1.0d)));
        spinnerAngulo.setMinimumSize(new java.awt.Dimension(49, 28));
        spinnerAngulo.setPreferredSize(new java.awt.Dimension(49, 28));
        spinnerAngulo.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerAnguloStateChanged(evt);
            }
        });
        barraCurva.add(spinnerAngulo);

        rotuloLimite.setText(rotulos.getString("increaselimitkey"));
        barraCurva.add(rotuloLimite);

        // Limit increment: a Double model that starts at 0.0, with minimum 0.0, step 1.0 and no
        // upper bound.
        spinnerLimite.setModel(new javax.swing.SpinnerNumberModel(Double.valueOf(0.0d), Double.valueOf(0.0d), null, Double.valueOf(1.0d)));
        spinnerLimite.setMinimumSize(new java.awt.Dimension(49, 28));
        spinnerLimite.setPreferredSize(new java.awt.Dimension(59, 28));
        spinnerLimite.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerLimiteStateChanged(evt);
            }
        });
        barraCurva.add(spinnerLimite);

        // Both checkboxes start selected. preVisualizadorInicializado overwrites them from the
        // curve view's state each time a curve previewer starts.
        visualizaLinha.setSelected(true);
        visualizaLinha.setText("View straight line");
        visualizaLinha.setFocusable(false);
        visualizaLinha.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        visualizaLinha.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        visualizaLinha.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                visualizaLinhaStateChanged(evt);
            }
        });
        barraCurva.add(visualizaLinha);

        // This button carries the propriedadeCurva command set when it was created, so a click
        // opens the curve property dialog through actionPerformed.
        botaoValores.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/index.png"))); // NOI18N
        botaoValores.setToolTipText(rotulos.getString("numereciresultskey"));
        botaoValores.setFocusable(false);
        botaoValores.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoValores.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoValoresActionPerformed(evt);
            }
        });
        barraCurva.add(botaoValores);

        visualizaRotulos.setSelected(true);
        visualizaRotulos.setText("View labels");
        visualizaRotulos.setFocusable(false);
        visualizaRotulos.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        visualizaRotulos.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        visualizaRotulos.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                visualizaRotulosStateChanged(evt);
            }
        });
        barraCurva.add(visualizaRotulos);

        // Line colour and line width for whichever tool previewer is active. The bar is shown by
        // preVisualizadorInicializado and hidden by preVisualizadorFinalizado.
        barraFerramentaVisual.setFloatable(false);
        barraFerramentaVisual.setRollover(true);
        barraFerramentaVisual.setPreferredSize(new java.awt.Dimension(170, 46));

        botaoCor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/colorselector.png"))); // NOI18N
        botaoCor.setToolTipText(rotulos.getString("colorkey"));
        botaoCor.setFocusable(false);
        botaoCor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoCor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentaVisual.add(botaoCor);

        rotuloEspessura.setText("Line width");
        barraFerramentaVisual.add(rotuloEspessura);

        // This spinner keeps the default JSpinner model, an unbounded Integer model that starts at
        // 0. Its handler parses the value's text, so it accepts the Integer from this model as
        // well as whatever value preVisualizadorInicializado sets.
        spinnerEspessura.setMinimumSize(new java.awt.Dimension(49, 28));
        spinnerEspessura.setPreferredSize(new java.awt.Dimension(60, 28));
        spinnerEspessura.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                spinnerEspessuraStateChanged(evt);
            }
        });
        barraFerramentaVisual.add(spinnerEspessura);

        barraDesenho.setFloatable(false);
        barraDesenho.setRollover(true);
        barraDesenho.setPreferredSize(new java.awt.Dimension(148, 46));

        // The polygon, curve and ruler buttons start disabled. They are enabled together with the
        // canvas, and each click creates a new previewer in creation mode.
        botaoPoligono.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/PONTOS.png"))); // NOI18N
        botaoPoligono.setToolTipText(rotulos.getString("polygonkey"));
        botaoPoligono.setEnabled(false);
        botaoPoligono.setFocusable(false);
        botaoPoligono.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoPoligono.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoPoligono.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                botaoPoligonoMouseClicked(evt);
            }
        });
        barraDesenho.add(botaoPoligono);

        botaoCurva.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/promontorio.png"))); // NOI18N
        botaoCurva.setToolTipText(rotulos.getString("curvekey"));
        botaoCurva.setEnabled(false);
        botaoCurva.setFocusable(false);
        botaoCurva.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoCurva.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoCurva.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                botaoCurvaMouseClicked(evt);
            }
        });
        barraDesenho.add(botaoCurva);

        botaoReta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/reta.png"))); // NOI18N
        botaoReta.setToolTipText(rotulos.getString("measurekey"));
        botaoReta.setEnabled(false);
        botaoReta.setFocusable(false);
        botaoReta.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoReta.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botaoReta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoRetaActionPerformed(evt);
            }
        });
        barraDesenho.add(botaoReta);

        botaoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones24x24/edit-font.png"))); // NOI18N
        botaoLabel.setEnabled(false);
        botaoLabel.setFocusable(false);
        botaoLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoLabel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraDesenho.add(botaoLabel);

        menuArquivo.setText(rotulos.getString("filekey"));

        menuItemNovo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/document-new.png"))); // NOI18N
        menuItemNovo.setText(rotulos.getString("newkey"));
        menuArquivo.add(menuItemNovo);

        menuItemAbrir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemAbrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/document-open.png"))); // NOI18N
        menuItemAbrir.setText(rotulos.getString("openkey"));
        menuArquivo.add(menuItemAbrir);

        menuItemFechar.setText(rotulos.getString("closekey"));
        menuItemFechar.setEnabled(false);
        menuArquivo.add(menuItemFechar);

        menuItemSalvar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/document-save.png"))); // NOI18N
        menuItemSalvar.setText(rotulos.getString("savekey"));
        menuItemSalvar.setEnabled(false);
        menuArquivo.add(menuItemSalvar);

        menuItemSalvarComo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK));
        menuItemSalvarComo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/document-save-as.png"))); // NOI18N
        menuItemSalvarComo.setText(rotulos.getString("saveaskey"));
        menuItemSalvarComo.setEnabled(false);
        menuArquivo.add(menuItemSalvarComo);
        menuArquivo.add(jSeparator1);

        menuItemImportar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemImportar.setText(rotulos.getString("imagekey"));
        menuItemImportar.setEnabled(false);
        menuArquivo.add(menuItemImportar);
        menuArquivo.add(jSeparator2);

        menuItemImprimir.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/document-print.png"))); // NOI18N
        menuItemImprimir.setText(rotulos.getString("printkey"));
        menuItemImprimir.setEnabled(false);
        menuArquivo.add(menuItemImprimir);
        menuArquivo.add(jSeparator3);

        // Alt+F4 runs the same sair command as closing the window, including the save prompt.
        menuItemSair.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_DOWN_MASK));
        menuItemSair.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/application-exit.png"))); // NOI18N
        menuItemSair.setText(rotulos.getString("exitkey"));
        menuArquivo.add(menuItemSair);

        barraMenu.add(menuArquivo);

        menuEditar.setText(rotulos.getString("editkey"));
        // The Edit and View menus start disabled. imagemImportada and projetoAberto enable both,
        // projetoModificado enables Edit, and projetoFechado disables both.
        menuEditar.setEnabled(false);

        menuItemDesfazer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemDesfazer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/edit-undo.png"))); // NOI18N
        menuItemDesfazer.setText(rotulos.getString("undokey"));
        menuItemDesfazer.setEnabled(false);
        menuEditar.add(menuItemDesfazer);

        menuItemRefazer.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK));
        menuItemRefazer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/edit-redo.png"))); // NOI18N
        menuItemRefazer.setText(rotulos.getString("redokey"));
        menuItemRefazer.setEnabled(false);
        menuEditar.add(menuItemRefazer);

        barraMenu.add(menuEditar);

        menuExibir.setText(rotulos.getString("viewkey"));
        menuExibir.setEnabled(false);

        menuZoom.setText(rotulos.getString("zoomkey"));

        // The zoom in and zoom out items step by 10 from the slider's current value, through the
        // zoomIn and zoomOut branches of actionPerformed.
        menuItemMaisZoom.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ADD, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemMaisZoom.setText(rotulos.getString("zoominkey"));
        menuItemMaisZoom.setActionCommand("zoomIn");
        menuItemMaisZoom.addActionListener(this);
        menuZoom.add(menuItemMaisZoom);

        menuItemMenosZoom.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_SUBTRACT, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menuItemMenosZoom.setText(rotulos.getString("zoomoutkey"));
        menuItemMenosZoom.setActionCommand("zoomOut");
        menuItemMenosZoom.addActionListener(this);
        menuZoom.add(menuItemMenosZoom);

        menuExibir.add(menuZoom);

        menuRotacionar.setText(rotulos.getString("rotatekey"));

        // The rotate items add or subtract 90 degrees from the slider's current angle, through the
        // rotaciona90 and rotaciona-90 commands.
        menuItemRotacionarMais90.setText(rotulos.getString("rotateplus90key"));
        menuItemRotacionarMais90.setActionCommand("rotaciona90");
        menuItemRotacionarMais90.addActionListener(this);
        menuRotacionar.add(menuItemRotacionarMais90);

        menuItemRotacionarMenos90.setText(rotulos.getString("rotatesub90key"));
        menuItemRotacionarMenos90.setActionCommand("rotaciona-90");
        menuItemRotacionarMenos90.addActionListener(this);
        menuRotacionar.add(menuItemRotacionarMenos90);

        menuExibir.add(menuRotacionar);

        barraMenu.add(menuExibir);

        menuAjuda.setText(rotulos.getString("helpkey"));
        menuAjuda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuAjudaActionPerformed(evt);
            }
        });

        menuItemConteudoAjuda.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
        menuItemConteudoAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/help-contents.png"))); // NOI18N
        menuItemConteudoAjuda.setText(rotulos.getString("helpcontentskey"));
        menuAjuda.add(menuItemConteudoAjuda);
        menuAjuda.add(jSeparator5);

        menuItemOnline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/internet.png"))); // NOI18N
        menuItemOnline.setText(rotulos.getString("onlinedocskey"));
        menuAjuda.add(menuItemOnline);
        menuAjuda.add(jSeparator4);

        menuItemSobre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/selvaza/mepbay/visao/gui/icones16x16/help-about.png"))); // NOI18N
        menuItemSobre.setText(rotulos.getString("aboutkey"));
        menuItemSobre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemSobreActionPerformed(evt);
            }
        });
        menuAjuda.add(menuItemSobre);

        barraMenu.add(menuAjuda);

        setJMenuBar(barraMenu);

        // Vertical order: the main toolbar; then a row with the drawing, curve and line-style
        // toolbars; then the split pane, which takes all extra height; then the one-label status
        // bar.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(barraStatus, javax.swing.GroupLayout.DEFAULT_SIZE, 989, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(painelDividido, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 977, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(barraDesenho, javax.swing.GroupLayout.PREFERRED_SIZE, 146, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(barraCurva, javax.swing.GroupLayout.PREFERRED_SIZE, 545, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(barraFerramentaVisual, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(barraFerramentas, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 977, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(barraFerramentas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(barraDesenho, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(barraCurva, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(barraFerramentaVisual, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(painelDividido, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(barraStatus, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)));

        // pack sizes the frame to its preferred layout. The constructor then maximizes it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * JSlider fires stateChanged continuously while it is dragged, so every intermediate angle is
     * sent to the controller, not only the final one.
     */
    private void sliderRotacaoStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderRotacaoStateChanged
        controle.rotacionaProjeto(sliderRotacao.getValue());
}//GEN-LAST:event_sliderRotacaoStateChanged

    /**
     * As with rotation, every step of a slider drag reaches escalonaProjeto.
     */
    private void sliderZoomStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderZoomStateChanged
        controle.escalonaProjeto(sliderZoom.getValue());
}//GEN-LAST:event_sliderZoomStateChanged

    /**
     * Nothing happens until a canvas exists. The shared listener is attached before inicializa, so
     * any start event raised during initialization already reaches the toolbar logic. The canvas
     * is put into creation mode before the previewer starts working on it.
     */
    private void botaoPoligonoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_botaoPoligonoMouseClicked
        if (this.canvas != null) {
            PreVisualizadorPoligono p = new PreVisualizadorPoligono(controle);
            p.addPreVisualizadorListener(listenerPrevisualizadores);
            canvas.setCriacao();
            p.inicializa(canvas);
        }
}//GEN-LAST:event_botaoPoligonoMouseClicked

    /**
     * Same sequence as the polygon button, using a curve previewer. Starting a curve is what makes
     * the curve toolbar appear.
     */
    private void botaoCurvaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_botaoCurvaMouseClicked
        if (this.canvas != null) {
            PreVisualizadorCurva p = new PreVisualizadorCurva(controle);
            p.addPreVisualizadorListener(listenerPrevisualizadores);
            canvas.setCriacao();
            p.inicializa(canvas);
        }
}//GEN-LAST:event_botaoCurvaMouseClicked

    /**
     * The tool of the shared last-selected previewer is cast to CurvaMd. This control sits in the
     * curve toolbar, which is shown only for a CurvaVs view. The Double value goes through its
     * text, for example 2.0 to "2.0" to 2.0.
     */
    private void spinnerAnguloStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerAnguloStateChanged
        CurvaMd curva = (CurvaMd) PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual().getFerramenta();
        controle.alteraAnguloIncrementoCurva(curva, Double.parseDouble(spinnerAngulo.getValue().toString()));

}//GEN-LAST:event_spinnerAnguloStateChanged

    /**
     * The limit travels the same way as the angle, for example 0.0 to "0.0" to 0.0, and goes to
     * the curve of the last selected previewer.
     */
    private void spinnerLimiteStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerLimiteStateChanged
        CurvaMd curva = (CurvaMd) PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual().getFerramenta();
        controle.alteraLimiteIncrementoCurva(curva, Double.parseDouble(spinnerLimite.getValue().toString()));
}//GEN-LAST:event_spinnerLimiteStateChanged

    /**
     * The spinner model was built from int arguments, so getValue yields an Integer and the cast
     * matches.
     */
    private void spinnerRotacaoStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerRotacaoStateChanged
        controle.rotacionaProjeto((Integer) spinnerRotacao.getValue());
}//GEN-LAST:event_spinnerRotacaoStateChanged

    /**
     * Puts the canvas into zoom mode. The button is enabled only after a canvas exists.
     */
    private void botaoZoomActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botaoZoomActionPerformed
        canvas.setZoom();
}//GEN-LAST:event_botaoZoomActionPerformed

    /**
     * Puts the canvas into pan mode. The button is enabled only after a canvas exists.
     */
    private void botaoMaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botaoMaoActionPerformed
        canvas.setPan();
}//GEN-LAST:event_botaoMaoActionPerformed

    /**
     * Puts the canvas into scale mode. The button is enabled only after a canvas exists.
     */
    private void botaoEscalaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botaoEscalaActionPerformed
        canvas.setEscala();
}//GEN-LAST:event_botaoEscalaActionPerformed

    /**
     * Same sequence as the polygon and curve buttons, but with a ruler previewer, and triggered by
     * an action event rather than a mouse click.
     */
    private void botaoRetaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botaoRetaActionPerformed
        if (this.canvas != null) {
            PreVisualizadorRegua p = new PreVisualizadorRegua(controle);
            p.addPreVisualizadorListener(listenerPrevisualizadores);
            canvas.setCriacao();
            p.inicializa(canvas);
        }
}//GEN-LAST:event_botaoRetaActionPerformed

    /**
     * As with rotation, this spinner's model holds Integer values, and its value is sent to the
     * controller unchanged.
     */
    private void spinnerZoomStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerZoomStateChanged
        controle.escalonaProjeto((Integer) spinnerZoom.getValue());
}//GEN-LAST:event_spinnerZoomStateChanged

    /**
     * Returns the canvas to selection mode after a creation, pan, zoom or scale mode.
     */
    private void botaoSelecaoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_botaoSelecaoMouseClicked
        canvas.setSelecao();
}//GEN-LAST:event_botaoSelecaoMouseClicked

    private void menuAjudaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuAjudaActionPerformed
}//GEN-LAST:event_menuAjudaActionPerformed

    /**
     * The dialog is modal, so this call returns only after the user closes it.
     */
    private void menuItemSobreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItemSobreActionPerformed
        about.setVisible(true);

}//GEN-LAST:event_menuItemSobreActionPerformed

    /**
     * Sends the checkbox state for the curve's control lines. A checkbox ChangeListener also fires
     * on rollover, arm and press, so the same state can be sent several times during one click.
     */
    private void visualizaLinhaStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_visualizaLinhaStateChanged
        CurvaMd curva = (CurvaMd) PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual().getFerramenta();
        controle.visualizaLinhaControle(curva, visualizaLinha.isSelected());
    }//GEN-LAST:event_visualizaLinhaStateChanged

    /**
     * Same pattern as the control-line checkbox, for the curve's labels. Repeated change events
     * resend the same state.
     */
    private void visualizaRotulosStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_visualizaRotulosStateChanged
        CurvaMd curva = (CurvaMd) PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual().getFerramenta();
        controle.visualizaLabels(curva, visualizaRotulos.isSelected());
    }//GEN-LAST:event_visualizaRotulosStateChanged

    /**
     * The value is parsed from text and then truncated to int. For example, 3 becomes "3", then
     * 3.0, then 3; a Double 3.7 would become 3.
     */
    private void spinnerEspessuraStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_spinnerEspessuraStateChanged
        FerramentaMd ferramenta = PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual().getFerramenta();
        controle.alteraEspessuraLinha(ferramenta, (int) Double.parseDouble(spinnerEspessura.getValue().toString()));
    }//GEN-LAST:event_spinnerEspessuraStateChanged

    private void botaoValoresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botaoValoresActionPerformed
    }

    /**
     * @param e the command arguments
     */
    public void actionPerformed(ActionEvent e) {
        // Any exception from novoProjeto is handled as the unsaved-changes case. After each new
        // project, a new ProjetoListerImpl is registered so that rotation and zoom reports reach
        // the controls.
        if ("novo".equalsIgnoreCase(e.getActionCommand())) {
            try {
                controle.novoProjeto();
                controle.addProjetoListener(new ProjetoListerImpl());
            } catch (Exception ex) {

                // Yes saves and then retries; salvar throwing SemArquivoException leads to the
                // Save As chooser instead. No clears the modified flag and retries. Cancel, or
                // closing the dialog, does nothing.
                int retorno = JOptionPane.showConfirmDialog(this, this.rotulos.getString("exitWithoutSave"), "MepBay", JOptionPane.YES_NO_CANCEL_OPTION);

                if (retorno == JOptionPane.YES_OPTION) {
                    try {
                        controle.salvar();
                    } catch (SemArquivoException excp) {
                        dialogoSalvar();
                    }

                    // The retry runs even if the user cancelled the Save As chooser. A second
                    // failure is only logged, and no new project is created.
                    try {
                        controle.novoProjeto();
                        controle.addProjetoListener(new ProjetoListerImpl());
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                } else if (retorno == JOptionPane.NO_OPTION) {
                    // Clearing the flag first drops the changes, so the retried novoProjeto is not
                    // refused again for the same reason.
                    controle.setModificadoFalse();
                    try {
                        controle.novoProjeto();
                        controle.addProjetoListener(new ProjetoListerImpl());
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        }

        // dialogoAbrir throws while the project has unsaved changes. The same Yes/No/Cancel prompt
        // used for novo follows.
        if ("abrir".equals(e.getActionCommand())) {
            try {
                dialogoAbrir();
            } catch (Exception ex) {
                int retorno = JOptionPane.showConfirmDialog(this, this.rotulos.getString("exitWithoutSave"), "MepBay", JOptionPane.YES_NO_CANCEL_OPTION);

                if (retorno == JOptionPane.YES_OPTION) {
                    try {
                        controle.salvar();
                    } catch (SemArquivoException excp) {
                        dialogoSalvar();
                    }
                    // If the save did not clear the modified flag, for example because Save As was
                    // cancelled, this second call throws again and the only result is a log entry.
                    try {
                        dialogoAbrir();
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                } else if (retorno == JOptionPane.NO_OPTION) {
                    // Once the flag is cleared, dialogoAbrir's check passes and the open chooser
                    // is shown.
                    controle.setModificadoFalse();
                    try {
                        dialogoAbrir();
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        }
        // salvar throwing SemArquivoException sends the user to the Save As chooser, which picks a
        // path and calls salvarComo.
        if ("salvar".equals(e.getActionCommand())) {
            try {
                controle.salvar();
            } catch (SemArquivoException ex) {
                dialogoSalvar();
            }
        }
        // Save As always asks for a new path, even when the project already has a file.
        if ("salvarComo".equals(e.getActionCommand())) {
            dialogoSalvar();
        }
        if ("importarImagem".equals(e.getActionCommand())) {

            // The chooser's locale is set from the controller's on every import, so its texts
            // follow the application language.
            imageDialog.setLocale(controle.getLocalizacao());
            // The start folder, in the user's home, depends on os.name. Any other name leaves the
            // chooser's previous directory.
            if (diretorioCorrente == null) {
                if ("Linux".equals(System.getProperties().get("os.name"))) {
                    imageDialog.setCurrentDirectory(new File(System.getProperty("user.home"), "Imagens"));
                } else {
                    if (System.getProperty("os.name").startsWith("Windows")) {
                        imageDialog.setCurrentDirectory(new File(System.getProperty("user.home"), "Pictures"));
                        System.out.print(this.imageDialog);
                    }

                }
            } else {
                // The parent folder of the current file is used, so the chooser opens beside it
                // rather than on the file itself.
                imageDialog.setCurrentDirectory(diretorioCorrente.getParentFile());
            }
            // showOpenDialog blocks until the user approves or cancels. Only approval passes the
            // chosen file to importarImagem.
            int retornoDoDialogo = imageDialog.showOpenDialog(this);

            if (retornoDoDialogo == JFileChooser.APPROVE_OPTION) {
                controle.importarImagem(imageDialog.getSelectedFile());
            }
        }
        // Undo and redo only call the controller. The buttons and menu items are re-enabled or
        // disabled by the callbacks it sends back.
        if ("desfazer".equals(e.getActionCommand())) {
            controle.desfazer();
        }
        if ("refazer".equals(e.getActionCommand())) {
            controle.refazer();
        }
        // Any exception from fechar is handled like the novo and abrir cases: the user may save,
        // discard or cancel, and the close is retried after Yes or No.
        if ("fechar".equals(e.getActionCommand())) {
            try {
                controle.fechar();
            } catch (Exception ex) {
                int retorno = JOptionPane.showConfirmDialog(this, this.rotulos.getString("exitWithoutSave"), "MepBay", JOptionPane.YES_NO_CANCEL_OPTION);

                if (retorno == JOptionPane.YES_OPTION) {
                    try {
                        controle.salvar();
                    } catch (SemArquivoException excp) {
                        dialogoSalvar();
                    }
                    try {
                        controle.fechar();
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                } else if (retorno == JOptionPane.NO_OPTION) {
                    controle.setModificadoFalse();
                    try {
                        controle.fechar();
                    } catch (Exception ex1) {
                        Logger.getLogger(FramePrincipal.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        }
        // This branch runs only when the last selected previewer is a curve previewer; instanceof
        // is false for null.
        if ("propriedadeCurva".equals(e.getActionCommand())) {
            PreVisualizadorFerramenta preVisualizador = PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado;

            if (preVisualizador != null && preVisualizador instanceof PreVisualizadorCurva) {
                CurvaMd curva = (CurvaMd) preVisualizador.getFerramentaVisual().getFerramenta();
                //TODO DECLARAR PARA CADA PROPRIEDADE
                JDialog propriedade = new JDialog(this);
                propriedade.setContentPane(new PropriedadeCurva(curva, controle));
                propriedade.setLocation(200, 120);
                propriedade.setSize(250, 400);
                propriedade.setVisible(true);
            }
        }
        // The colour applies to the visual of the shared last-selected previewer. The chooser
        // starts at that tool's current line colour.
        if ("alteraCor".equals(e.getActionCommand())) {
            FerramentaVs ferramentaVisual = PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado.getFerramentaVisual();

            if (ferramentaVisual != null) {
                //TODO DECLARAR PARA CADA PROPRIEDADE LINHA OU AREA
                Color novaCor = JColorChooser.showDialog(this, "Line Color", ferramentaVisual.getCorDasLinhas());
                // Cancelling the chooser gives null and keeps the colour.
                if (novaCor != null) {
                    controle.setCorLinha(ferramentaVisual.getFerramenta(), novaCor);
                }
            }

        }
        // Also run when the window is closed: Cancel keeps the application running.
        if ("sair".equals(e.getActionCommand())) {
            if (controle.isModificado()) {
                int retorno = JOptionPane.showConfirmDialog(this, this.rotulos.getString("exitWithoutSave"), "MepBay", JOptionPane.YES_NO_CANCEL_OPTION);

                if (retorno == JOptionPane.YES_OPTION) {
                    try {
                        controle.salvar();
                    } catch (SemArquivoException excp) {
                        dialogoSalvar();
                    }
                    // A cancelled or failed save leaves the project modified, and the application
                    // running.
                    if (!controle.isModificado()) {
                        System.exit(0);
                    }
                } else if (retorno == JOptionPane.NO_OPTION) {
                    System.exit(0);
                }
            } else {
                System.exit(0);
            }
        }
        // The TIFF filter only limits which files the chooser lists. The typed name is used as
        // given, with no extension added.
        if ("exportarImagem".equals(e.getActionCommand())) {

            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(new FileNameExtensionFilter("TIFF (*.tiff, *.tif)", "tif", "tiff"));

            int retorno = chooser.showSaveDialog(this);

            // sem superficie de desenho ainda nao ha imagem para exportar
            if (retorno == JFileChooser.APPROVE_OPTION && canvas != null) {
                // JAI's filestore operation writes the canvas image, in TIFF format, to the
                // absolute path of the chosen file.
                JAI.create("filestore", canvas.getImage(), chooser.getSelectedFile().getAbsolutePath(), "TIFF");

            }

        }
        // The target is computed from the slider's current value. With the slider at 30,
        // rotaciona90 requests 120 and rotaciona-90 requests -60.
        if ("rotaciona90".equals(e.getActionCommand())) {
            controle.rotacionaProjeto(sliderRotacao.getValue() + 90);
        }
        if ("rotaciona-90".equals(e.getActionCommand())) {
            controle.rotacionaProjeto(sliderRotacao.getValue() - 90);
        }
        // Zoom in adds 10 to the slider's value, so 100 becomes 110 and 250 becomes 260.
        if ("zoomIn".equals(e.getActionCommand())) {
            controle.escalonaProjeto(sliderZoom.getValue() + 10);
        }
        if ("zoomOut".equals(e.getActionCommand())) {
            // At 100 the request is 90; it goes no lower than the slider's minimum.
            controle.escalonaProjeto(Math.max(sliderZoom.getMinimum(), sliderZoom.getValue() - 10));
        }
    }

    /**
     * Abre um jFileChooser para estalecer o local onde que deseja salvar o projeto
     */
    private void dialogoSalvar() {
        // A new chooser is created on each call, filtered to .mbp project files.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("MepBayProject (*.mbp)", "mbp"));

        int retornoDialogo = chooser.showSaveDialog(this);

        // Cancel does nothing and leaves the project modified. The sair branch relies on this to
        // keep the application running.
        if (retornoDialogo == JFileChooser.APPROVE_OPTION) {
            File caminho = chooser.getSelectedFile();
            // A missing extension is appended: mapa becomes mapa.mbp. The test is case-sensitive,
            // so mapa.MBP becomes mapa.MBP.mbp.
            if (caminho.getName().endsWith(".mbp") == false) {
                caminho = new File(caminho.getAbsolutePath().concat(".mbp"));
            }
            controle.salvarComo(caminho);
        }


    }

    /**
     * Abre um jFileChooser para estalecer qual projeto deseja abrir.
     */
    private void dialogoAbrir() throws Exception {
        // The open chooser is shown only when there are no unsaved changes.
        if (controle.isModificado() == false) {

            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(new FileNameExtensionFilter("MepBayProject  (*.mbp)", "mbp"));

            int retornoDialogo = chooser.showOpenDialog(this);

            // Cancel leaves the current project untouched. Approval hands the file to
            // controle.abrir, whose result comes back through projetoAberto.
            if (retornoDialogo == JFileChooser.APPROVE_OPTION) {
                controle.abrir(chooser.getSelectedFile());
            }
        } else {

            // The bare Exception carries no message. The abrir branch of actionPerformed turns it
            // into the save prompt.
            throw new Exception();
        }
    }

    /**
     * Runs for a new project, and again at the end of projetoAberto. It sets the title, enables
     * image import and Close, and attaches the tool tree.
     */
    @Override
    public void projetoInicilizado(ProjetoMd p) {
        super.setTitle(p.getNome() + " - " + titulo);
        botaoImagem.setEnabled(true);
        menuItemImportar.setEnabled(true);
        menuItemFechar.setEnabled(true);
        // The tool tree first becomes visible here, since the constructor left the left pane
        // empty. setListenerDeProjeto then binds the tree to this project.
        painelDividido.setLeftComponent(arvore);
        arvore.setListenerDeProjeto(p);
    }

    /**
     * Only Save is disabled; Save As stays enabled, so the project can still be written to another
     * file. The title is rebuilt from the name passed in.
     */
    @Override
    public void projetoSalvo(String nomeProjeto) {
        super.setTitle(nomeProjeto + " - " + titulo);
        botaoSalvar.setEnabled(false);
        menuItemSalvar.setEnabled(false);
    }

    /**
     * Enables saving, undo and the Edit menu. Redo is left to operacaoDesfeita. canvas.repaint
     * then redraws the surface.
     */
    @Override
    public void projetoModificado() {
        botaoSalvar.setEnabled(true);
        menuItemSalvar.setEnabled(true);
        menuItemSalvarComo.setEnabled(true);
        botaoDesfazer.setEnabled(true);
        menuItemDesfazer.setEnabled(true);
        menuEditar.setEnabled(true);
        canvas.repaint();
    }

    /**
     * Redo becomes available once something has been undone. nenhumaOperacaoRefazer disables it
     * again.
     */
    @Override
    public void operacaoDesfeita() {
        botaoRefazer.setEnabled(true);
        menuItemRefazer.setEnabled(true);
    }

    /**
     * Sent when there is nothing left to redo; it disables both the redo button and the redo menu
     * item.
     */
    @Override
    public void nenhumaOperacaoRefazer() {
        botaoRefazer.setEnabled(false);
        menuItemRefazer.setEnabled(false);
    }

    /**
     * Replaces any earlier canvas with a new one bound to the scroll pane, then enables the view,
     * navigation and drawing controls. Unlike projetoAberto, it creates no previewers.
     */
    @Override
    public void imagemImportada() {
        this.canvas = new SuperficieDesenho(controle, scrollPane);
        this.menuEditar.setEnabled(true);
        this.menuExibir.setEnabled(true);
        this.sliderRotacao.setEnabled(true);
        this.sliderZoom.setEnabled(true);
        this.scrollPane.setEnabled(true);
        this.jTree1.setEnabled(true);
        this.menuItemImprimir.setEnabled(true);
        this.botaoPoligono.setEnabled(true);
        this.botaoCurva.setEnabled(true);
        this.spinnerRotacao.setEnabled(true);
        this.spinnerZoom.setEnabled(true);
        this.botaoMao.setEnabled(true);
        this.botaoEscala.setEnabled(true);
        this.botaoReta.setEnabled(true);
        this.botaoZoom.setEnabled(true);
        this.botaoSelecao.setEnabled(true);
    }

    @Override
    public void projetoFechado() {

        // Resets the title to the base name and the controls to the state they had at startup.
        super.setTitle(titulo);

        // A new empty surface is assigned, so canvas stays non-null after closing, and later
        // repaints and the export branch find a surface.
        canvas = new SuperficieDesenho(controle, scrollPane);
        menuEditar.setEnabled(false);
        menuItemDesfazer.setEnabled(false);
        menuItemRefazer.setEnabled(false);
        botaoRefazer.setEnabled(false);
        botaoDesfazer.setEnabled(false);
        menuExibir.setEnabled(false);
        // setValue fires change listeners even on disabled controls. Resetting the slider to 0 and
        // the zoom to 100 therefore passes those values to rotacionaProjeto and escalonaProjeto
        // whenever they differ from the current ones.
        sliderRotacao.setValue(0);
        sliderRotacao.setEnabled(false);
        sliderZoom.setEnabled(false);
        sliderZoom.setValue(100);
        botaoImagem.setEnabled(false);
        menuItemImportar.setEnabled(false);
        menuItemFechar.setEnabled(false);
        menuItemImprimir.setEnabled(false);
        botaoSalvar.setEnabled(false);
        menuItemSalvar.setEnabled(false);
        menuItemSalvarComo.setEnabled(false);
        botaoPoligono.setEnabled(false);
        botaoCurva.setEnabled(false);
        jTree1.setEnabled(false);
        botaoSelecao.setEnabled(false);
        botaoReta.setEnabled(false);
        botaoMao.setEnabled(false);
        botaoZoom.setEnabled(false);
        botaoEscala.setEnabled(false);
        // The spinners are reset as well, after the sliders; their handlers also run when the
        // value actually changes.
        spinnerRotacao.setValue(0);
        spinnerRotacao.setEnabled(false);
        spinnerZoom.setValue(100);
        spinnerZoom.setEnabled(false);


    }

    /**
     * Sent when there is nothing left to undo; it disables both the undo button and the undo menu
     * item.
     */
    @Override
    public void nenhumComandoDesfazer() {
        botaoDesfazer.setEnabled(false);
        menuItemDesfazer.setEnabled(false);
    }

    /**
     * Builds a canvas and recreates a previewer for each saved curve, polygon or ruler. Then it
     * loads the image, restores rotation and zoom into the slider and spinner, enables the
     * controls, and finishes with projetoInicilizado for the title, tree and file menu.
     */
    @Override
    public void projetoAberto(ProjetoMd p) {

        canvas = new SuperficieDesenho(this.controle, this.scrollPane);
        // Each curve, polygon and ruler gets a previewer.
        for (FerramentaMd f : p.getFerramentas()) {
            // A tool of any other type gets no previewer and no listener.
            PreVisualizadorFerramenta pv = null;
            if (f instanceof CurvaMd) {
                pv = new PreVisualizadorCurva(controle, f, canvas);
            } else if (f instanceof PoligonoMd) {
                pv = new PreVisualizadorPoligono(controle, f, canvas);
            } else if (f instanceof ReguaMd) {
                pv = new PreVisualizadorRegua(controle, f, canvas);
            }

            if (pv != null) {
                pv.addPreVisualizadorListener(listenerPrevisualizadores);
                // After the loop, the shared last-selected previewer is the last tool of a known
                // type in the project's list, so the property controls act on that tool.
                PreVisualizadorFerramenta.ultimoPreVisualizadorSelecionado = pv;
            }

        }
        // Registered here, as in novo, so that the rotation and zoom reports for the opened
        // project reach the controls.
        controle.addProjetoListener(new ProjetoListerImpl());
        canvas.set(p.getImagem());
        canvas.repaint();
        this.menuEditar.setEnabled(true);
        this.menuExibir.setEnabled(true);
        // Each set fires its change listener when the value differs from the current one.
        // Restoring rotation and zoom therefore also sends the restored values back to the
        // controller.
        this.spinnerRotacao.setValue(p.getRotacao());
        this.sliderRotacao.setEnabled(true);
        this.sliderRotacao.setValue(p.getRotacao());
        sliderZoom.setValue(p.getZoom());
        spinnerZoom.setValue(p.getZoom());
        this.sliderZoom.setEnabled(true);
        this.scrollPane.setEnabled(true);
        this.jTree1.setEnabled(true);
        this.menuItemImprimir.setEnabled(true);
        this.botaoPoligono.setEnabled(true);
        this.botaoCurva.setEnabled(true);
        this.menuItemSalvarComo.setEnabled(true);
        this.spinnerRotacao.setEnabled(true);
        this.spinnerZoom.setEnabled(true);
        this.botaoMao.setEnabled(true);
        this.botaoEscala.setEnabled(true);
        this.botaoReta.setEnabled(true);
        this.botaoZoom.setEnabled(true);
        this.botaoSelecao.setEnabled(true);
        // Called last, so the title, the tool tree and the Close and import items are set up after
        // the canvas and the controls.
        this.projetoInicilizado(p);


    }

    /**
     *
     * Listener das alteracoes de rotacao e zoom do projeto.
     */
    private class ProjetoListerImpl extends ProjetoAdapter {

        /**
         * Copies the reported angle into the slider, then the spinner. Swing fires a change only
         * when a value differs, so the control the user moved stays quiet. When the reported angle
         * equals the requested one, the other control sends that same angle back to
         * rotacionaProjeto once.
         */
        @Override
        public void rotacaoAlterada(ProjetoEvent e) {
            FramePrincipal.this.sliderRotacao.setValue(e.getAnguloDeRotacaoDoProjeto());
            FramePrincipal.this.spinnerRotacao.setValue(e.getAnguloDeRotacaoDoProjeto());
        }

        /**
         * Same pattern as rotation: the slider is updated first, then the spinner, each only
         * firing when its value differs.
         */
        @Override
        public void zoomAlterado(ProjetoEvent e) {
            FramePrincipal.this.sliderZoom.setValue(e.getEscalaDoProjeto());
            FramePrincipal.this.spinnerZoom.setValue(e.getEscalaDoProjeto());
        }
    }

    /**
     * Representa o ciclo de vida de um componente pre visualizador
     */
    private class PreVisualizadorListenerImpl implements PreVisualizadorListener {

        /**
         * Hides the curve toolbar only when the finished tool is a curve, but hides the line-style
         * toolbar for every tool. It then repaints the canvas.
         */
        @Override
        public void preVisualizadorFinalizado(PreVisualizadorFerramenta preVisualizador) {
            FerramentaMd ferramenta = preVisualizador.getFerramentaVisual().getFerramenta();

            if (ferramenta instanceof CurvaMd) {
                FramePrincipal.this.barraCurva.setVisible(false);
            }

            FramePrincipal.this.barraFerramentaVisual.setVisible(false);
            FramePrincipal.this.canvas.repaint();
        }

        /**
         * Loads the active tool's current values into the shared controls before showing the
         * toolbars, so they display that tool's state.
         */
        @Override
        public void preVisualizadorInicializado(PreVisualizadorFerramenta preVisualizador) {
            //TODO REFATORAR
            if (preVisualizador.getFerramentaVisual() != null) {
                FerramentaVs visualizacao = preVisualizador.getFerramentaVisual();
                FramePrincipal.this.barraFerramentaVisual.setVisible(true);
                // Setting the width fires spinnerEspessura's listener when the value changes,
                // which sends the width back through alteraEspessuraLinha for the last selected
                // previewer's tool.
                FramePrincipal.this.spinnerEspessura.setValue(visualizacao.getEspessuraDasLinhas());

            }
            if (preVisualizador.getFerramentaVisual() instanceof CurvaVs) {
                FerramentaVs visualizacao = preVisualizador.getFerramentaVisual();
                CurvaMd curva = (CurvaMd) visualizacao.getFerramenta();

                // These sets can likewise trigger the angle, limit and checkbox handlers, which
                // write the values back to the curve held in ultimoPreVisualizadorSelecionado.
                FramePrincipal.this.spinnerAngulo.setValue(curva.getIncremento());
                FramePrincipal.this.spinnerLimite.setValue(curva.getLimiteIncremento());
                FramePrincipal.this.visualizaLinha.setSelected(((CurvaVs) visualizacao).isLinhasControle());
                FramePrincipal.this.visualizaRotulos.setSelected(((CurvaVs) visualizacao).isInformacoesCurva());
                // The curve toolbar is made visible only after its values are loaded.
                FramePrincipal.this.barraCurva.setVisible(true);
            } else {
                // Any previewer whose view is not a CurvaVs hides the curve toolbar, even if an
                // earlier curve had shown it.
                FramePrincipal.this.barraCurva.setVisible(false);
            }

        }

        public void etapaCriacao(String etapa) {
            // rotuloEtapa is the only component in barraStatus, the bar at the bottom of the layout.
            FramePrincipal.this.rotuloEtapa.setText(etapa);
        }
    }

    /**
     * Curve-only toolbar with the angle and limit increments, the line and label toggles, and the
     * property dialog button.
     */
    private javax.swing.JToolBar barraCurva;
    /**
     * Line colour and width for the active tool. Visible only between a previewer's start and its
     * finish.
     */
    private javax.swing.JToolBar barraFerramentaVisual;
    private javax.swing.JToolBar barraFerramentas;
    private javax.swing.JMenuBar barraMenu;
    private javax.swing.JButton botaoAbrir;
    private javax.swing.JButton botaoCor;
    private javax.swing.JButton botaoCurva;
    private javax.swing.JButton botaoDesfazer;
    private javax.swing.JButton botaoEscala;
    private javax.swing.JButton botaoImagem;
    private javax.swing.JButton botaoLabel;
    private javax.swing.JButton botaoMao;
    private javax.swing.JButton botaoNovo;
    private javax.swing.JButton botaoPoligono;
    private javax.swing.JButton botaoRefazer;
    private javax.swing.JButton botaoReta;
    private javax.swing.JButton botaoSalvar;
    private javax.swing.JButton botaoSelecao;
    private javax.swing.JButton botaoValores;
    private javax.swing.JButton botaoZoom;
    private javax.swing.JButton botaoExportar;
    /**
     * The only component of the status bar. It shows the creation step text reported through
     * etapaCriacao.
     */
    private javax.swing.JLabel rotuloEtapa;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JToolBar.Separator jSeparator6;
    private javax.swing.JToolBar.Separator jSeparator7;
    private javax.swing.JToolBar.Separator jSeparator8;
    private javax.swing.JToolBar.Separator jSeparator9;
    /**
     * The left side is empty until projetoInicilizado attaches the tool tree. The right side
     * always holds the drawing scroll pane.
     */
    private javax.swing.JSplitPane painelDividido;
    private javax.swing.JToolBar barraStatus;
    private javax.swing.JToolBar barraDesenho;
    private javax.swing.JTree jTree1;
    private javax.swing.JMenu menuAjuda;
    private javax.swing.JMenu menuArquivo;
    private javax.swing.JMenu menuEditar;
    private javax.swing.JMenu menuExibir;
    private javax.swing.JMenuItem menuItemAbrir;
    private javax.swing.JMenuItem menuItemConteudoAjuda;
    private javax.swing.JMenuItem menuItemDesfazer;
    private javax.swing.JMenuItem menuItemFechar;
    private javax.swing.JMenuItem menuItemImportar;
    private javax.swing.JMenuItem menuItemImprimir;
    private javax.swing.JMenuItem menuItemMaisZoom;
    private javax.swing.JMenuItem menuItemMenosZoom;
    private javax.swing.JMenuItem menuItemNovo;
    private javax.swing.JMenuItem menuItemOnline;
    private javax.swing.JMenuItem menuItemRefazer;
    private javax.swing.JMenuItem menuItemRotacionarMais90;
    private javax.swing.JMenuItem menuItemRotacionarMenos90;
    private javax.swing.JMenuItem menuItemSair;
    private javax.swing.JMenuItem menuItemSalvar;
    private javax.swing.JMenuItem menuItemSalvarComo;
    private javax.swing.JMenuItem menuItemSobre;
    private javax.swing.JMenu menuRotacionar;
    private javax.swing.JMenu menuZoom;
    private javax.swing.JLabel rotuloAngulo;
    private javax.swing.JLabel rotuloEspessura;
    private javax.swing.JLabel rotuloLimite;
    /**
     * The viewport host passed to each new SuperficieDesenho in imagemImportada, projetoAberto and
     * projetoFechado.
     */
    private javax.swing.JScrollPane scrollPane;
    /**
     * Besides its own rotation handler, this slider is the base value for the plus 90 and minus 90
     * menu commands.
     */
    private javax.swing.JSlider sliderRotacao;
    /**
     * Besides its own zoom handler, this slider is the base value for the zoom in and zoom out
     * menu commands.
     */
    private javax.swing.JSlider sliderZoom;
    private javax.swing.JSpinner spinnerAngulo;
    /**
     * Feeds alteraEspessuraLinha; preVisualizadorInicializado reloads it from each started tool's
     * view.
     */
    private javax.swing.JSpinner spinnerEspessura;
    private javax.swing.JSpinner spinnerLimite;
    /**
     * Mirrors sliderRotacao through ProjetoListerImpl and is reset to 0 on close.
     */
    private javax.swing.JSpinner spinnerRotacao;
    /**
     * Mirrors sliderZoom through ProjetoListerImpl and is reset to 100 on close.
     */
    private javax.swing.JSpinner spinnerZoom;
    private javax.swing.JCheckBox visualizaLinha;
    private javax.swing.JCheckBox visualizaRotulos;
    // End of variables declaration//GEN-END:variables
}
