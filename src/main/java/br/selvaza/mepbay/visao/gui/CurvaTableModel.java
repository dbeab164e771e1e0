package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.modelo.CurvaMd;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class CurvaTableModel extends AbstractTableModel
{       
    ResourceBundle rb;

    String [] colunas = new String[]{
      "Teta", "Rn"
    };
    
    String pais;
    String linguagem;
    Locale local;

    double tamanhoPixel;

    CurvaMd curva = null;

    public CurvaTableModel (CurvaMd curva, double tamanhoPixel)
    {
        super();
        this.pais = "US";
        this.linguagem = "en";
        this.tamanhoPixel = tamanhoPixel;
        
        this.curva = curva;
        // The en-US locale fixes '.' as the decimal separator and ',' for grouping, whatever the
        // system locale.
        this.local  = new Locale(linguagem,pais);

        rb = ResourceBundle.getBundle("br.selvaza.mepbay.i18n.buttonBundle");
        
    }

    @Override
    public int getRowCount()
    {
        return curva.getRns().size();
    }

    @Override
    public int getColumnCount()
    {
        return colunas.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return colunas[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object retorno = null;
        // The currency formatter's pattern is replaced, so no currency symbol appears. A new
        // formatter is built on every cell read.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(local);
        DecimalFormat df = (DecimalFormat) numberFormat;
        df.applyPattern("###,###.##");

        switch (columnIndex) {
            case 0: // teta degree
                retorno = curva.getTetaValues().get(rowIndex);
                break;
            case 1: // rn pixel
                // Rn is parsed from its string form and then scaled. For example, Rn 12.5 with
                // tamanhoPixel 0.2 gives 2.5.
                retorno = Double.parseDouble(curva.getRns().get(rowIndex).toString()) * tamanhoPixel;
                break;
        }
        // Formatting with the pattern rounds to two decimals, so 1234.567 shows as "1,234.57".
        // Only columns 0 and 1 are valid: any other index leaves retorno null, which DecimalFormat
        // rejects with IllegalArgumentException.
        return df.format(retorno);
    }

    
}
