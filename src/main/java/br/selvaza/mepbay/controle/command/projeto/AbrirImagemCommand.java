/*
 * Loads an image file into the project as a tiled image and, on undo, puts back the image the
 * project held when the command was built.
 */
package br.selvaza.mepbay.controle.command.projeto;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.modelo.ProjetoMd;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.media.jai.TiledImage;

public class AbrirImagemCommand implements Command {

    private ProjetoMd projetoMd;
    private TiledImage imagemAntiga;
    private File caminho;

    public AbrirImagemCommand(ProjetoMd projetoMd, File caminho) {
        this.projetoMd = projetoMd;
        this.imagemAntiga = projetoMd.getImagem();
        this.caminho = caminho;
    }

    public void execute() {
        BufferedImage img = null;
        try {
            img = ImageIO.read(new File(caminho.getPath()));
            System.out.println(img);
            // Tiles are ProjetoMd.TILESIZE square in both directions.
            TiledImage tiledImage = new TiledImage(img, ProjetoMd.TILESIZE, ProjetoMd.TILESIZE);
            projetoMd.setImagem(tiledImage);
        } catch (Exception e) {

            // Any read or tiling failure only prints its message, leaving the project image
            // unchanged.
            System.err.println(e.getMessage());
        }

    }

    public void undo() {
        // With no earlier image, undo does nothing.
        if (imagemAntiga != null) {
            projetoMd.setImagem(imagemAntiga);
        }

    }

}
