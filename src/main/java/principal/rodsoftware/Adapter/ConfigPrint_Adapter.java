package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.ConfigPrint;

/**
 * Adapter that lists printers and whether each one is the default.
 */
public class ConfigPrint_Adapter extends ArrayAdapter<ConfigPrint> {

    private final ArrayList<ConfigPrint> Elementos;
    private final Context context;

    public ConfigPrint_Adapter(Context contexto, ArrayList<ConfigPrint> ArrayList_print) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_mesas, ArrayList_print);
        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_print;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The row shown is item_lista_impressoras. The layout given to super is not used by this
        // getView.
        rowView = inflater.inflate(R.layout.item_lista_impressoras, parent, false);

        //Recebe objetos da lista
        final TextView txtNomePrint,txtPrincipal;

        //Recebe campos de interação
        txtNomePrint = (TextView)rowView.findViewById(R.id.itemListPrint_Print);
        txtPrincipal = (TextView)rowView.findViewById(R.id.itemListPrint_Principal);

        //Mostra na tela os dados da coleção [Lista]
        txtNomePrint.setText(Elementos.get(position).getNomePrint());

        //Verifica se essa impressora é a Principal ou Não
        if (Elementos.get(position).getPrincipal().toString().equals("true")){

            txtPrincipal.setText("SIM, Esta é a impressora padrão!");

        }else{

            if (Elementos.get(position).getPrincipal().toString().equals("false")){

                txtPrincipal.setText("NÃO!");

            }

        }

        return rowView;
    }

}
