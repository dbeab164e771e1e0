package br.selvaza.mepbay.modelo;

import br.selvaza.mepbay.controle.eventos.ProjetoEvent;
import br.selvaza.mepbay.controle.eventos.ProjetoListener;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.TiledImage;

/**
 * Modelo principal que representa a área de trabalho.
 *
 * Esta classe também armazena uma {@link List} de {@link FerramentaMd}.
 *
 * A rotação e o zoom da imagem são feitos através da criação de uma "cópia"
 * (uma nova imagem baseada no mapa de pixels da original) que é transformada em
 * uma nova imagem que é mostrada na área de trabalho.
 *
 * Para a esta classe funcionar como um Modelo em MVC é implementada uma lista
 * de {@link ProjetoListener}, que atualiza outras partes da aplicação. Estes
 * listeners podem atualizar a View e/ou outros Controls.
 */
public class ProjetoMd implements Serializable {

    public static final int TILESIZE = 200;

    /** Possui o centro da imagem base do projeto */
    private Point centroImagem = new Point(0, 0);

    /** Armazena as ferramentas do projeto atual */
    private List<FerramentaMd> ferramentas;

    /** Nome do projeto */
    private String nome;

    /** Imagem original do projeto, sempre 100% de zoom e rotação */
    private TiledImage imagem;

    private int imgHeight;
    private int imgWidth;
    
    /** Tamanho do pixel em metros */
    private double tamanhoPixel = 1.0D;
    /** Rotação da projeto atual */
    private int rotacao;
    /** Zoom do projeto em porcentagem */
    private int zoom;
    /**
     * Lista de listeners do projeto.
     *
     * @see ProjetoListener
     */
    private transient List<ProjetoListener> listenersProjeto;
    /** Arquivo do projeto quando ele foi carregado ou salvo */
    private File arquivo;
    /** Flag definidindo se o projeto foi modificado */
    private boolean modificado;
    /** Número da última renderização pedida; só ela é mostrada. */
    private transient volatile int renderizacoes;

    public ProjetoMd() {
        // All defaults are set here; a deserialized instance does not pass through this
        // constructor, so its transient listener list stays null until inicializaListener is
        // called.
        inicializa();
    }

    /**
     * Método que inicializa um projeto novo ou um recém-carregado.
     */
    private void inicializa() {
        listenersProjeto = new CopyOnWriteArrayList<>();
        ferramentas = new ArrayList<>();
        modificado = false;
        setNome(ResourceBundle.getBundle("br.selvaza.mepbay.i18n.buttonBundle", new Locale("en", "US")).getString("projectnamekey"));
        imagem = null;
        arquivo = null;
        imgWidth = 0;
        imgHeight = 0;
        
        // setRotacao and setZoom also notify listeners and update tools, but the lists were just
        // emptied, so at this point they only set the values; imagem is null, so no render starts.
        setRotacao(0);
        setZoom(100);
    }

    public double getTamanhoPixel() {
        return tamanhoPixel;
    }
    
    public void defineTamanhoPixel(double distanciaMetros, double distanciaPixel) {
        // Metres per pixel; e.g. 10 m over 200 px gives 0.05. A distanciaPixel of zero yields
        // infinity or NaN rather than an exception.
        this.tamanhoPixel = distanciaMetros / distanciaPixel;
    }

    /**
     * Inicializa a lista de listeners.
     */
    public void inicializaListener() {
        // Must be called after deserialization before any setter or event, since listenersProjeto
        // is transient and every dispara method iterates it.
        listenersProjeto = new CopyOnWriteArrayList<>();
        for (FerramentaMd f : ferramentas) {
            f.inicializaListener();
        }
    }

    /**
     * Atualiza todas as ferramentas do projeto para a rotação recebida.
     *
     * @param angulo Ângulo final das ferramentas (em graus).
     */
    private void atualizaRotacaoFerramentas(int angulo) {
        for (FerramentaMd f : ferramentas) {
            // Tools rotate about the image centre, which is only updated in setImagem; before an
            // image is set it stays (0,0).
            f.setRotacao(angulo, centroImagem.x, centroImagem.y);
        }
    }

    /**
     * Atualiza todas as ferramentas do projeto para a escala recebida.
     *
     * @param escala Escala final das ferramentas (em porcentagem).
     */
    private void atualizaEscalaFerramentas(int escala) {
        for (FerramentaMd f : ferramentas) {
            f.setEscala(escala);
        }
    }

    public void addProjetoListener(ProjetoListener l) {
        if (!listenersProjeto.contains(l)) {
            listenersProjeto.add(l);
        }
    }

    public void removeProjetoListener(ProjetoListener l) {
        if (listenersProjeto.contains(l)) {
            listenersProjeto.remove(l);
        }
    }

    public void fechar() {
        // Removes from the front one at a time and fires the event before removal, so listeners
        // still see the tool in the list while handling it.
        while (!ferramentas.isEmpty()) {
            FerramentaMd ferramenta = ferramentas.get(0);
            disparaFerramentaRemovida(ferramenta);
            ferramentas.remove(ferramenta);
        }
    }

    public boolean contemFerramenta(FerramentaMd ferramenta) {
        return ferramentas.contains(ferramenta);
    }

    /**
     * Atualiza a imagem atual a partir da base. Em uma nova thread aplica
     * rotação e zoom (escala suavizada) sobre a imagem original.
     *
     * Ao final da execução chama
     * {@link #disparaImagemAlterada(javax.media.jai.TiledImage) }.
     */
    private void atualizaImagem() {
        if (imagem != null) {
            // The transform runs on a new thread per call, so imagemAlterada is fired off the
            // caller's thread and several renders may overlap; only the one started last is
            // passed on to the listeners.
            // Image, size, zoom and rotacao are read here, when the render is started.
            final TiledImage img = imagem;
            final int largura = imgWidth, altura = imgHeight, escala = zoom, angulo = rotacao;
            final int renderizacao = ++renderizacoes;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AffineTransform transformacao = new AffineTransform();

                    double centerX = largura / 2.0;
                    double centerY = altura / 2.0;

                    // Escalar
                    double scale = escala / 100.0D;
                    // Scale is applied before rotate in the transform, so points are rotated about
                    // the unscaled centre and then scaled; e.g. zoom 150 with a 400x300 image
                    // rotates about (200,150) and the result lands around (300,225).
                    transformacao.scale(scale, scale);
                    // Rotacionar (imagem modificada)
                    transformacao.rotate(Math.toRadians(angulo), centerX, centerY);
                    Interpolation interp = Interpolation.getInstance(Interpolation.INTERP_BICUBIC);
                    RenderedImage novaImagem = JAI.create("affine", img, transformacao, interp);
                    // Retiling at TILESIZE keeps the rendered copy in 200x200 tiles regardless of
                    // the source tiling.
                    TiledImage novaImg = new TiledImage(novaImagem, TILESIZE, TILESIZE);
                    if (renderizacao == renderizacoes) {
                        disparaImagemAlterada(novaImg);
                    }
                }
            }).start();
        }
    }

    /**
     * Adiciona uma ferramenta ao projeto.
     *
     * @param ferramenta Ferramenta a ser adicionada.
     */
    public void addFerramenta(FerramentaMd ferramenta) {
        if (!ferramentas.contains(ferramenta)) {
            // Duplicates by equals are ignored and fire no event.
            ferramentas.add(ferramenta);
            disparaFerramentaAdicionada(ferramenta);
        }
    }

    /**
     * Remove uma ferramenta ao projeto
     *
     * @param ferramenta Ferramenta a ser removida
     */
    public void removeFerramenta(FerramentaMd ferramenta) {
        System.out.print("remove ");
        System.out.println(ferramenta);
        if (ferramentas.contains(ferramenta)) {
            ferramentas.remove(ferramenta);
            disparaFerramentaRemovida(ferramenta);
        }
    }

    /**
     * Define uma nova lista de ferramentas.
     *
     * @param ferramentas Lista de {@link FerramentaMd}.
     */
    public void setFerramentas(List<FerramentaMd> ferramentas) {
        // The list is used as given, without copying, and no events are fired for tools it adds or
        // drops.
        this.ferramentas = ferramentas;
    }

    /**
     * Retorna a lista de ferramentas associada ao projeto.
     *
     * @return Lista de {@link FerramentaMd}.
     */
    public List<FerramentaMd> getFerramentas() {
        return ferramentas;
    }

    /**
     * Retorna o nome atual do projeto.
     *
     * @return Nome atual do projeto (preferencialmente derivado do arquivo que
     * contém o projeto).
     */
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public TiledImage getImagem() {
        return imagem;
    }

    public void setImagem(TiledImage imagem) {
        this.imagem = imagem;
        // imagem must be non-null here; a null argument throws before any field besides imagem
        // changes.
        setImgHeight(imagem.getHeight());
        setImgWidth(imagem.getWidth());
        // Integer division: a 401-pixel-wide image gives centre x 200.
        centroImagem = new Point(imagem.getWidth() / 2, imagem.getHeight() / 2);
        atualizaImagem();
    }

    public int getRotacao() {
        return rotacao;
    }

    public void setRotacao(Integer rotacao) {
        // Order matters: the image render is started, tools are rotated, then listeners are told,
        // which may happen before the rendered image arrives.
        this.rotacao = rotacao;
        atualizaImagem();
        atualizaRotacaoFerramentas(rotacao);
        disparaRotacaoAlterada();
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        // Zoom is a percentage; 100 is the original size and 0 yields a degenerate transform.
        this.zoom = zoom;
        atualizaImagem();
        atualizaEscalaFerramentas(zoom);
        disparaZoomAlterado();
    }

    public File getArquivo() {
        return arquivo;
    }

    public void setArquivo(File arquivo) {
        this.arquivo = arquivo;
    }

    public boolean isModificado() {
        return modificado;
    }

    public void setModificado(boolean modificado) {
        this.modificado = modificado;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public Point getCentroImagem() {
        return centroImagem;
    }

    /**
     * Dispara o evento de rotação alterada para todos os listeners.
     */
    private void disparaRotacaoAlterada() {
        for (ProjetoListener l : listenersProjeto) {
            l.rotacaoAlterada(new ProjetoEvent(this));
        }
    }

    /**
     * Dispara o evento de zoom alterado para todos os listeners.
     */
    private void disparaZoomAlterado() {
        for (ProjetoListener l : listenersProjeto) {
            l.zoomAlterado(new ProjetoEvent(this));
        }
    }

    /**
     * Dispara o evento de imagem alterada para todos os listeners.
     *
     * @param novaImagem Nova imagem do projeto, derivada da base, com zoom e
     * rotação aplicados.
     */
    private void disparaImagemAlterada(TiledImage novaImagem) {
        for (ProjetoListener l : listenersProjeto) {
            l.imagemAlterada(new ProjetoEvent(novaImagem, this));
        }
    }

    /**
     * Dispara o evento de ferramenta adicionada para todos os listeners.
     *
     * @param f Ferramenta adicionada.
     */
    private void disparaFerramentaAdicionada(FerramentaMd f) {
        for (ProjetoListener l : listenersProjeto) {
            l.ferramentaAdicionada(new ProjetoEvent(this, f));
        }
    }

    /**
     * Dispara o evento de ferramenta removida
     *
     * @param f Ferramenta removida
     */
    private void disparaFerramentaRemovida(FerramentaMd f) {
        for (ProjetoListener l : listenersProjeto) {
            l.ferramentaRemovida(new ProjetoEvent(this, f));
        }
    }
}
