/*
 * Builds a Swing panel that shows one curve's properties: its beta angle and R0 at the top, a
 * table backed by CurvaTableModel in the middle, and the constants C0, C1 and C2 with their sum at
 * the bottom. The constructor first creates and lays out empty widgets through initComponents and
 * only then fills them from the curve, using the controller's locale for number formatting and the
 * project's pixel size for scaling, so that order must be kept. Values are copied in once, with no
 * listeners, so the panel does not refresh if the curve changes afterwards.
 */
package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.modelo.CurvaMd;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * This class provides a user interface for
 * the visualization of a curve's properties, it
 * especially features the properties of interest
 * when treating a curve.
 *
 */
public class PropriedadeCurva extends JPanel {

    /**
     * This constructor creates and show the curve`s properties
     * tab.
     * @param curva
     * @param controle
     */
    public PropriedadeCurva(CurvaMd curva, Controle controle) {
        // Gives the panel an initial size before any layout exists; the GroupLayout installed by
        // initComponents then decides how the children share that space.
        setSize(259, 454);
        // Must run before any setText or setModel below, because every widget field is still null
        // until initComponents creates it.
        initComponents();

        // A currency formatter for the controller's locale is used so the locale's grouping and
        // decimal separators apply; the pattern applied below replaces its currency pattern, so no
        // currency symbol is printed.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(controle.getLocalizacao());
        // The cast is needed because applyPattern exists on DecimalFormat, not on NumberFormat.
        DecimalFormat df = (DecimalFormat) numberFormat;
        // Groups thousands, keeps at most two fraction digits and prints the trailing space
        // literally; e.g. 1234.567 becomes "1,234.57 " in an English locale, and 5 becomes "5 "
        // because # digits drop zero decimals.
        df.applyPattern("##,###.## ");


        // The model receives the project's pixel size as well as the curve; it replaces the empty
        // placeholder model once it is set on the table below.
        CurvaTableModel tm = new CurvaTableModel(curva, controle.getProjeto().getTamanhoPixel());
        // set values of CP
        betaValue.setText(df.format(curva.getBeta()));
        // R0 is multiplied by the project's pixel size before display, while beta is shown as
        // stored; e.g. R0 40 with pixel size 0.25 displays as "10 ".
        r0Value.setText(df.format(curva.getR0() * controle.getProjeto().getTamanhoPixel()));
        tetaRnTable.setModel(tm);
        // The constants are shown unformatted through String.valueOf, unlike beta, R0 and the sum,
        // so they keep every digit their string form gives.
        c0Value.setText(String.valueOf(curva.getC0()));
        c1Value.setText(String.valueOf(curva.getC1()));
        c2Value.setText(String.valueOf(curva.getC2()));
        // The sum goes through df, so it is rounded to two decimals even when the constants above
        // are shown in full; e.g. a raw sum of 1.23456 displays as "1.23 ".
        somaValue.setText(df.format(curva.getC0()+curva.getC1()+curva.getC2()));
        this.setVisible(true);
    }

    /**
     * Creates every widget and arranges three stacked areas with GroupLayout: the beta/R0 panel,
     * the scrolling table, and the constants panel.
     */
    private void initComponents() {

        scrollPane = new JScrollPane();
        tetaRnTable = new JTable();
        betaR0Panel = new JPanel();
        betaLabel = new JLabel();
        r0Label = new JLabel();
        betaValue = new JTextField();
        r0Value = new JTextField();
        constantsPanel = new JPanel();
        c0Label = new JLabel();
        c1Label = new JLabel();
        c2Label = new JLabel();
        c0Value = new JTextField();
        c1Value = new JTextField();
        c2Value = new JTextField();
        somaLabel = new JLabel();
        somaValue = new JLabel();

        // Placeholder model with no rows and no columns; the constructor swaps in a
        // CurvaTableModel.
        tetaRnTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Column dragging is disabled so columns stay in the order the model defines.
        tetaRnTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(tetaRnTable);

        // The titled border has an empty caption, so only its frame, font and colour show.
        betaR0Panel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 51, 153))); // NOI18N

        betaLabel.setText("Beta Angle:");

        r0Label.setText("R0 Value:");

        // Read-only; the constructor fills it once.
        betaValue.setEditable(false);

        r0Value.setEditable(false);

        GroupLayout betaR0PanelLayout = new GroupLayout(betaR0Panel);
        betaR0Panel.setLayout(betaR0PanelLayout);
        // Labels form one column and fields a second; fields start at 149 pixels and may grow to
        // Short.MAX_VALUE, so extra panel width goes to the fields.
        betaR0PanelLayout.setHorizontalGroup(
            betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(betaR0PanelLayout.createSequentialGroup()
                .addGroup(betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(betaLabel)
                    .addComponent(r0Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r0Value, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(betaValue, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each label shares a baseline with its field, and fields keep their preferred height.
        betaR0PanelLayout.setVerticalGroup(
            betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(betaR0PanelLayout.createSequentialGroup()
                .addGroup(betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(betaLabel)
                    .addComponent(betaValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(betaR0PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r0Label)
                    .addComponent(r0Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        constantsPanel.setBorder(BorderFactory.createTitledBorder(null, "Constants Values", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 51, 153))); // NOI18N

        c0Label.setText("C0:");

        c1Label.setText("C1:");

        c2Label.setText("C2:");

        c0Value.setEditable(false);

        c1Value.setEditable(false);

        c2Value.setEditable(false);

        // The label is placed beside somaValue in the row under C2 and names the sum shown there.
        somaLabel.setText("C0 + C1 + C2 =");

        GroupLayout constantsPanelLayout = new GroupLayout(constantsPanel);
        constantsPanel.setLayout(constantsPanelLayout);
        // The C1 row uses a fixed 10-pixel gap where the C0 and C2 rows use the UNRELATED
        // preferred gap; the sum row is nested in the C2 field's column, indented 10 pixels, with
        // somaValue fixed at 28 pixels wide.
        constantsPanelLayout.setHorizontalGroup(
            constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(constantsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(constantsPanelLayout.createSequentialGroup()
                        .addComponent(c0Label)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(c0Value, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE))
                    .addGroup(constantsPanelLayout.createSequentialGroup()
                        .addComponent(c1Label)
                        .addGap(10, 10, 10)
                        .addComponent(c1Value, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE))
                    .addGroup(constantsPanelLayout.createSequentialGroup()
                        .addComponent(c2Label)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(constantsPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(somaLabel)
                                .addGap(26, 26, 26)
                                .addComponent(somaValue, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                            .addComponent(c2Value, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // The sum row aligns on trailing edges rather than baselines, and somaValue is fixed at 14
        // pixels high.
        constantsPanelLayout.setVerticalGroup(
            constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(constantsPanelLayout.createSequentialGroup()
                .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(c0Label)
                    .addComponent(c0Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(c1Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(c1Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(c2Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(c2Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(constantsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(somaValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(somaLabel)))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane sets the column's preferred width of 231, and both panels stretch to
        // that same width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(betaR0Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(constantsPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Only the scroll pane may grow vertically, from a preferred 179 up to Short.MAX_VALUE,
        // while both panels keep their preferred height, so any extra height goes to the table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(betaR0Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(constantsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12))
        );
    }

    /**
     * Unlike the other values, the sum is shown in a plain JLabel rather than a read-only text
     * field.
     */
    private JLabel somaValue;
    private JLabel betaLabel;
    private JPanel betaR0Panel;
    private JTextField betaValue;
    private JLabel c0Label;
    private JTextField c0Value;
    private JLabel c1Label;
    private JTextField c1Value;
    private JLabel c2Label;
    private JTextField c2Value;
    private JPanel constantsPanel;
    private JLabel somaLabel;
    private JLabel r0Label;
    private JTextField r0Value;
    private JScrollPane scrollPane;
    /**
     * Shows the rows of the CurvaTableModel installed by the constructor, inside scrollPane.
     */
    private JTable tetaRnTable;
}
