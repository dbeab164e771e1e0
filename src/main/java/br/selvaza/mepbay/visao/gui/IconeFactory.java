package br.selvaza.mepbay.visao.gui;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Classe que proporciona um único ponto de acesso para obter ícones
 * a serem empregados na árvore de ferramentas.
 */
public class IconeFactory {

    /**
     * Icons are cached lazily, so each image is loaded at most once. The checks are not
     * synchronized, though, so concurrent first calls can each load one.
     */
    private static ImageIcon iconeDosPoligonos = null;
    private static ImageIcon iconeDasCurvas = null;
    private static ImageIcon iconeDasLabels = null;
    private static ImageIcon iconeDasRetasDeMedicao = null;

    /**
     * The path is relative, so it resolves against this class's package on the class path.
     */
    private final static String DIRETORIO_DOS_ICONES = "icones16x13/";

    /**
     * Caso o ícone ainda não tenha sido obtida, esse método se encarrega de
     * carregá-lo. Com isso, ele assegura que não há múltiplas cópias de uma
     * mesma imagem.
     * @return o ícone para os polígonos
     */
    public static ImageIcon getIconeDosPoligonos()
    {
        if(iconeDosPoligonos == null)
        {
            iconeDosPoligonos = criaIcone("polygon.GIF");
        }
        
        return iconeDosPoligonos;
    }

    /**
     * Caso o ícone ainda não tenha sido obtida, esse método se encarrega de
     * carregá-lo. Com isso, ele assegura que não há múltiplas cópias de uma
     * mesma imagem.
     * @return o ícone para as réguas/retas de medição
     */
    public static ImageIcon getIconeDasRetasDeMedicao()
    {
        if(iconeDasRetasDeMedicao == null)
        {
            iconeDasRetasDeMedicao = criaIcone("measure.GIF");
        }

        return iconeDasRetasDeMedicao;
    }

    /**
     * Caso o ícone ainda não tenha sido obtida, esse método se encarrega de
     * carregá-lo. Com isso, ele assegura que não há múltiplas cópias de uma
     * mesma imagem.
     * @return o ícone para as labels/etiquetas de texto
     */
    public static ImageIcon getIconeDasLabels()
    {
        if(iconeDasLabels == null)
        {
            iconeDasLabels = criaIcone("label.GIF");
        }

        return iconeDasLabels;
    }

    /**
     * Caso o ícone ainda não tenha sido obtida, esse método se encarrega de
     * carregá-lo. Com isso, ele assegura que não há múltiplas cópias de uma
     * mesma imagem.
     * @return o ícone para as curvas
     */
    public static ImageIcon getIconeDasCurvas()
    {
        if(iconeDasCurvas == null)
        {
            iconeDasCurvas = criaIcone("curve.GIF");
        }

        return iconeDasCurvas;
    }

    /**
     * Cria um ícone carregando-o a partir do diretório de ícones.
     * @param nomeDaImagem Nome do arquivo da imagem
     * @return Um objeto ImageIcon
     */
    private static ImageIcon criaIcone(String nomeDaImagem)
    {
        // getResource returns null when the file is missing.
        URL url = IconeFactory.class.getResource(DIRETORIO_DOS_ICONES + nomeDaImagem);
        return new ImageIcon(Toolkit.getDefaultToolkit().getImage(url));
    }
}
