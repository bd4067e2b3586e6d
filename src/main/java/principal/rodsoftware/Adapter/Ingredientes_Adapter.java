/*
 * Shows each ingredient on its own row with its name and its value formatted as currency. getView
 * inflates a fresh item_lista_ingredientes row for the position, reads the item from the list
 * given to the constructor and passes its value through FormatoMoeda.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import principal.rodsoftware.Modelo.Ingredientes;

public class Ingredientes_Adapter extends ArrayAdapter<Ingredientes>
{
    private final Context context;
    private final ArrayList<Ingredientes> Elementos;

    public Ingredientes_Adapter(Context context, ArrayList<Ingredientes> elementos) {
        super(context, R.layout.item_lista_ingredientes, elementos);
        this.context = context;
        this.Elementos = elementos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        //CRIA UM LAYOUT  >INFLINGA O LAYOUT

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The view argument is not used, so each call inflates a new row and sets both texts
        // again.
        View Linha = inflater.inflate(R.layout.item_lista_ingredientes, parent, false);

        //UNIR CADA CAMPO COM O SEU RESPECTIVO ID


        TextView Descricao = (TextView) Linha.findViewById(R.id.campoItemLista_Ingrediente);
        TextView Valor = (TextView) Linha.findViewById(R.id.campoItemLista_Valor);



        Descricao.setText(this.Elementos.get(position).getIngrediente());
        Valor.setText( FormatoMoeda( this.Elementos.get(position).getValor() ) );



        //VISUALIZA UMA LINHA DA GRID DE DADOS
        return Linha;
    }


    /**
     * The currency symbol and separators come from the device's default locale.
     */
    public String FormatoMoeda(Double valor)
    {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        String moeda = numberFormat.format(valor);
        return  moeda;
    }


}
