/*
 * Turns each Pizzas item of a list into one row for a list view. getView inflates the pizza row
 * layout and fills in the name, the price and the description, and it hides the description when
 * that text is empty. FormatoMoeda formats the price as currency for the device's default locale.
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

import principal.rodsoftware.Modelo.Pizzas;

public class Pizzas_Adapter extends ArrayAdapter<Pizzas> {
    private final Context context;
    /**
     * This is the same list object given to the superclass, so a position passed to getView
     * indexes the items that ArrayAdapter counts.
     */
    private final ArrayList<Pizzas> Elementos;

    public Pizzas_Adapter(Context context, ArrayList<Pizzas> elementos) {
        super(context, R.layout.item_lista_pizzas, elementos);
        this.context = context;
        this.Elementos = elementos;
    }

    /**
     * Inflates a new row on every call and does not reuse convertView. The position must be within
     * the list's size, or get throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.item_lista_pizzas, parent, false);

        TextView campoPizza = (TextView) rowView.findViewById(R.id.campoItemListaPizza_Pizza);
        TextView campoDesc = (TextView) rowView.findViewById(R.id.campoItemListaPizza_Desc);
        TextView campoValor = (TextView) rowView.findViewById(R.id.campoItemListaPizza_Valor);

        // 4. Set the text for textView

        campoPizza.setText(Elementos.get(position).getPizza());
        campoValor.setText(FormatoMoeda(Elementos.get(position).getValor()));

        // An empty description sets its view to GONE, so the row shows only the name and price.
        // The row is always newly inflated, so the else branch never has to restore visibility.
        if (Elementos.get(position).getDescricao().equals("")) {
            campoDesc.setVisibility(View.GONE);
        } else {
            campoDesc.setText(Elementos.get(position).getDescricao());
        }

        // 5. return rowView
        return rowView;
    }
    /**
     * Uses the default locale's currency format. For example, 25.0 gives "R$ 25,00" under a
     * Brazilian Portuguese locale and "$25.00" under US English.
     */
    public String FormatoMoeda(Double valor) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        String saida = nf.format(valor);
        return saida;
    }
}
