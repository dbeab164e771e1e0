/*
 * Event whose source is a ProjetoMd; its getters read rotation, zoom, image and image centre live
 * from that project, and it can also carry a tool or a separate image fixed at construction.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ProjetoMd;

import java.awt.Point;
import java.awt.image.RenderedImage;
import java.util.EventObject;

import javax.media.jai.TiledImage;

public class ProjetoEvent  extends EventObject{
    private FerramentaMd ferramenta;
    /**
     * Set only by the image constructor and null otherwise, just as ferramenta is null for both
     * constructors that take no tool.
     */
    private TiledImage imagem;

    public ProjetoEvent(ProjetoMd projeto, FerramentaMd ferramenta) {
        super(projeto);
        this.ferramenta = ferramenta;
    }
    
    
    public ProjetoEvent(ProjetoMd projeto){
        this(projeto,null);
        
    }
    
    /**
     * Carries a separate image besides the project's own; read it with getImagem.
     */
    public ProjetoEvent(TiledImage imagem, ProjetoMd projeto){
        this(projeto);
        this.imagem = imagem;
    }
    
 
    
    /**
     * Casts source on each call and reads the project's current value, which may differ from the
     * value when the event was created.
     */
    public int getAnguloDeRotacaoDoProjeto(){
        return ((ProjetoMd)source).getRotacao();
    }
    
    public int getEscalaDoProjeto(){
        return ((ProjetoMd)source).getZoom();
    }

    public RenderedImage getImagemDoProjeto() {
       return ((ProjetoMd)source).getImagem();
    }
    
    public Point getCentroImagemProjeto(){
        return ((ProjetoMd)source).getCentroImagem();
    }
    
    public RenderedImage getImagem(){
        return imagem;
    }
    
    public FerramentaMd getFerramenta(){
        return ferramenta;
    }
    
}
