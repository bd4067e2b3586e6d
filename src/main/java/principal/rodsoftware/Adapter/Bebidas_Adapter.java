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

import principal.rodsoftware.Modelo.Bebidas;

/**
 * Adapter that shows each drink with its name, price as currency and an optional description. The
 * list given here is the one handed to ArrayAdapter, so changes to it show on the next redraw.
 */
public class Bebidas_Adapter extends ArrayAdapter<Bebidas> {

    //Cria um vetor de classe para instanciar a coleção de parametros e seus valores
    private final ArrayList<Bebidas> Elementos;
    private final Context context;

    public Bebidas_Adapter(Context contexto, ArrayList<Bebidas> ArrayList_bebidas) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_bebidas, ArrayList_bebidas);
        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_bebidas;
    }

    public View getView(final int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the view passed in is not reused, so each row
        // starts from the layout's defaults.
        rowView = inflater.inflate(R.layout.item_lista_bebidas, parent, false);

        //Recebe objetos da lista
        final TextView txtBebida, txtValor,txtDesc;

        //Recebe campos de interação
        txtBebida = (TextView)rowView.findViewById(R.id.campoItemListaBebida_Bebida);
        txtValor = (TextView)rowView.findViewById(R.id.campoItemListaBebida_Valor);
        txtDesc = (TextView)rowView.findViewById(R.id.campoItemListaBebida_Desc);

        //Mostra na tela os dados da coleção [Lista]
        txtBebida.setText(Elementos.get(position).getBebida());
        txtValor.setText(FormatoMoeda(Elementos.get(position).getValor()));

        //Se a descrição não tiver nada, não mostre
        if (Elementos.get(position).getDescricao().equals("")){

            txtDesc.setVisibility(View.GONE);

        }else{

            txtDesc.setText(Elementos.get(position).getDescricao());

        }

        return rowView;
    }

    /**
     * Uses the device's default locale currency, e.g. 5.5 becomes "R$ 5,50" under a pt-BR locale.
     */
    public String FormatoMoeda(Double sValor){

        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance();
        String valorEmReal = formatoMoeda.format(sValor);
        return valorEmReal;

    }


}
