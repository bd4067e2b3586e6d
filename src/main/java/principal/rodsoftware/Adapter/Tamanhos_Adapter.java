/*
 * Turns each Tamanho_Acai item of a list into one row for a list view that shows only the size and
 * its price. getView inflates item_lista_tamanho and fills its two text views. FormatoMoeda
 * formats the price as currency for the device's default locale.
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

import principal.rodsoftware.Modelo.Tamanho_Acai;

public class Tamanhos_Adapter extends ArrayAdapter<Tamanho_Acai> {
    private final Context context;
    /**
     * This is the same list object given to the superclass, so a position passed to getView
     * indexes the items that ArrayAdapter counts.
     */
    private final ArrayList<Tamanho_Acai> Elementos;

    public Tamanhos_Adapter(Context context, ArrayList<Tamanho_Acai> elementos) {
        super(context, R.layout.item_lista_mesas, elementos);
        this.context = context;
        this.Elementos = elementos;
    }

    /**
     * Inflates a new item_lista_tamanho row on every call and does not reuse convertView. The
     * position must be within the list's size, or get throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.item_lista_tamanho, parent, false);

        TextView campoTamanho = (TextView) rowView.findViewById(R.id.campoItemTam_Tamanho);
        TextView campoValor = (TextView) rowView.findViewById(R.id.campoItemTam_Valor);

        // 4. Set the text for textView

        campoTamanho.setText(Elementos.get(position).getTamanho());
        // The price text comes from FormatoMoeda, so its symbol and decimal separator follow the
        // device locale rather than the stored value.
        campoValor.setText(FormatoMoeda(Elementos.get(position).getValor()));

        // 5. return rowView
        return rowView;
    }
    /**
     * Uses the default locale's currency format. For example, 15.0 gives "R$ 15,00" under a
     * Brazilian Portuguese locale and "$15.00" under US English.
     */
    public String FormatoMoeda(Double valor) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        String saida = nf.format(valor);
        return saida;
    }
}
