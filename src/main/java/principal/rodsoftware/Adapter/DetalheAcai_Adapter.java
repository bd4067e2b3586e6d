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

import principal.rodsoftware.Modelo.Detalhe_Acai;

/**
 * Adapter for one açaí's ingredients. Each row shows "qty X name" and "qty X unit price = total".
 */
public class DetalheAcai_Adapter extends ArrayAdapter<Detalhe_Acai> {

    //Cria um vetor de classe para instanciar a coleção de parametros e seus valores
    private final ArrayList<Detalhe_Acai> Elementos;
    private final Context context;

    public DetalheAcai_Adapter(Context contexto, ArrayList<Detalhe_Acai> ArrayList_detalhe_acai) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_detalhe_acai, ArrayList_detalhe_acai);

        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_detalhe_acai;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.item_lista_detalhe_acai, parent, false);

        //Recebe objetos da lista
        final TextView txtIngrediente, txtTotal;

        //Instancia o campo de interação do Layout
        txtIngrediente = (TextView)rowView.findViewById(R.id.campoItemListIng_Ingrediente);
        txtTotal = (TextView)rowView.findViewById(R.id.campoItemListIng_Total);

        //Mostra na tela os dados da coleção [Lista]
        txtIngrediente.setText(Elementos.get(position).getQuantidade() + " X " + Elementos.get(position).getIngrediente());
        // The total comes from getTotal and is not recomputed here. Example: 2 X R$ 1,50 shows "=
        // R$ 3,00" only if the stored total is 3.0.
        txtTotal.setText(Elementos.get(position).getQuantidade() + " X " + FormatoMoeda(Elementos.get(position).getValor()) +
                " = " + FormatoMoeda(Elementos.get(position).getTotal()));

        return rowView;
    }

    //Métodos que realiza a formatação da moeda
    public String FormatoMoeda(Double sValor){

        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance();
        String valorEmReal = formatoMoeda.format(sValor);
        return valorEmReal;

    }

}
