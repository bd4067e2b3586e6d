/*
 * Shows each cold-cut item on its own row with its name, its value as currency and an optional
 * description. getView inflates a new row per position from the list given to the constructor, and
 * FormatoMoeda formats the value.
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

import principal.rodsoftware.Modelo.Frios;

public class Frios_Adapter extends ArrayAdapter<Frios>
{
    private final Context context;
    private final ArrayList<Frios> Elementos;

    public Frios_Adapter(Context context, ArrayList<Frios> elementos) {
        super(context, R.layout.item_lista_frios, elementos);
        this.context = context;
        this.Elementos = elementos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        //CRIA UM LAYOUT  >INFLINGA O LAYOUT

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View Linha = inflater.inflate(R.layout.item_lista_frios, parent, false);

        //UNIR CADA CAMPO COM O SEU RESPECTIVO ID


        TextView Frio = (TextView) Linha.findViewById(R.id.campoItemListaFrios_Frio);
        TextView Valor = (TextView) Linha.findViewById(R.id.campoItemListaFrios_Valor);
        TextView Desc = (TextView) Linha.findViewById(R.id.campoItemListaFrios_Desc);

        Frio.setText(this.Elementos.get(position).getFrio());
        Valor.setText( FormatoMoeda( this.Elementos.get(position).getValor() ) );

        // An empty description hides the description view, so the row holds only name and value.
        // Otherwise the text is shown.
        if (  this.Elementos.get(position).getDescricao().equals("") )
        {
            Desc.setVisibility(View.GONE);
        }
        else
        {
            Desc.setText( this.Elementos.get(position).getDescricao() );
        }


        //VISUALIZA UMA LINHA DA GRID DE DADOS
        return Linha;
    }


    /**
     * Uses NumberFormat's currency instance for the default locale, so the symbol and separators
     * follow the device settings.
     */
    public String FormatoMoeda(Double valor)
    {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        String moeda = numberFormat.format(valor);
        return  moeda;
    }


}
