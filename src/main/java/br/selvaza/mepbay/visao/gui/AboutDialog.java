/*
 * Dialog with a centred label naming the program and its version above a Close button. Close only
 * hides the dialog, so the owner can show the same instance again.
 */
package br.selvaza.mepbay.visao.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Janela "Sobre": nome e versão do programa.
 */
public class AboutDialog extends JDialog {

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, "About", modal);
        JLabel rotulo = new JLabel("MepBay 3.0", JLabel.CENTER);
        // 20 pixels of space above and below the text and 40 on each side, which pack uses to size
        // the window.
        rotulo.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
        JButton botaoFechar = new JButton("Close");
        botaoFechar.addActionListener(e -> setVisible(false));
        getContentPane().add(rotulo, BorderLayout.CENTER);
        getContentPane().add(botaoFechar, BorderLayout.SOUTH);
        pack();
    }
}
