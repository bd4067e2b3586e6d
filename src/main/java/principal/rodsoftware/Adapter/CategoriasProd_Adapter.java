package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.CategoriaProduto;

/**
 * Adapter that shows only the category name of each CategoriaProduto.
 */
public class CategoriasProd_Adapter extends ArrayAdapter<CategoriaProduto> {

    //Cria um vetor de classe para instanciar a coleção de parametros e seus valores
    private final ArrayList<CategoriaProduto> Elementos;
    private final Context context;

    public CategoriasProd_Adapter(Context contexto, ArrayList<CategoriaProduto> ArrayList_cat_prod) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_categ_produtos, ArrayList_cat_prod);

        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_cat_prod;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated fresh on each call from the same layout given to the superclass, so
        // nothing carries over between rows.
        rowView = inflater.inflate(R.layout.item_lista_categ_produtos, parent, false);

        //Recebe objetos da lista
        final TextView txtCategoria;

        //Captura os compos de interação do layout
        txtCategoria = (TextView)rowView.findViewById(R.id.campoItemCateg_Categ);

        // getCategoria is shown as stored, with no formatting.
        txtCategoria.setText(Elementos.get(position).getCategoria());

        return rowView;
    }

}
