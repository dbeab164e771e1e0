/*
 * Starts the program on the Swing event thread by building the main window around a new default
 * controller.
 */
package br.selvaza.mepbay;

import br.selvaza.mepbay.controle.ControlePadrao;
import br.selvaza.mepbay.visao.gui.FramePrincipal;

import javax.swing.SwingUtilities;

/**
 * Início do aplicativo.
 */
public class MepBay {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new FramePrincipal(new ControlePadrao()));
    }
}
