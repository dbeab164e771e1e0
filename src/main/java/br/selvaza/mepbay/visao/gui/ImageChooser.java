package br.selvaza.mepbay.visao.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Componente utilizado para escolher imagens de diversos formatos.
 * Herda de <code>JFileChooser</code> e exibe uma prévia da imagem selecionada.
 */
public class ImageChooser extends JFileChooser
{
    public ImageChooser()
    {
        super();

        Locale local  = new Locale("en","US");
        
        this.setLocale(local);
        // The accessory registers itself as a listener on this chooser in its own constructor.
        this.setAccessory(new LabelAccessory(this));
        this.setMultiSelectionEnabled(true);
        this.setDialogTitle(ResourceBundle.getBundle("br.selvaza.mepbay.i18n.buttonBundle",local).getString("imagekey"));

        // preferencias de tipo de imagem
        this.setFileFilter(new FileNameExtensionFilter("Bitmap  (*.bmp)", "bmp"));
        this.setFileFilter(new FileNameExtensionFilter("GIF (*.gif)", "gif"));
        this.setFileFilter(new FileNameExtensionFilter("JPEG (*.jpg, *.jpeg)", "jpg", "jpeg"));
        this.setFileFilter(new FileNameExtensionFilter("PNG (*.png)", "png"));
        this.setFileFilter(new FileNameExtensionFilter("TIFF (*.tiff, *.tif)", "tif", "tiff"));
        this.setFileFilter(this.getAcceptAllFileFilter());

        // configura o modo de seleção de arquivos
        this.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    /**
     * Configuração da label para ser exibida a imagem selecionada.
     */

    class LabelAccessory extends JLabel implements PropertyChangeListener
    {
        /**
         * Preview box size in pixels; larger images are scaled down to fit inside it.
         */
        private static final int PREFERRED_WIDTH = 125;
        private static final int PREFERRED_HEIGHT = 100;
        
        public LabelAccessory(JFileChooser chooser)
        {
            setVerticalAlignment(JLabel.CENTER);
            setHorizontalAlignment(JLabel.CENTER);

            // adiciona PropertyChangeListener na label
            chooser.addPropertyChangeListener(this);
            
            setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent changeEvent)
        {
            String changeName = changeEvent.getPropertyName();
            
            if(changeName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                File file = (File) changeEvent.getNewValue();

                // The selected file is null when the selection is cleared, and the previous
                // preview then stays on screen.
                if(file != null)
                {
                    ImageIcon icon = new ImageIcon(file.getPath());

                    if (icon.getIconWidth() > LabelAccessory.PREFERRED_WIDTH)
                    {
                       // A width of -1 keeps the aspect ratio: a 500x400 image becomes 125x100.
                       icon = new ImageIcon(icon.getImage().getScaledInstance(LabelAccessory.PREFERRED_WIDTH, -1, Image.SCALE_DEFAULT));
                    }

                    // Every image, narrowed or not, is checked for height, so a narrow, tall
                    // image fits the box too.
                    if (icon.getIconHeight() > LabelAccessory.PREFERRED_HEIGHT)
                    {
                       // After a narrowing a tall image can still be too high: 250x400 becomes
                       // 125x200, then 63x100.
                       icon = new ImageIcon(icon.getImage().getScaledInstance(-1, LabelAccessory.PREFERRED_HEIGHT, Image.SCALE_DEFAULT));
                    }

                    setIcon(icon);
                }
            }
        }
    }
}
