/*
 * Lists paired Bluetooth devices by name, one row per item. Each getView call inflates
 * item_lista_bt_pareados and sets only the device-name text. The item comes from the list passed
 * to the constructor, the same list the superclass holds.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.util.ArrayList;

import principal.rodsoftware.Modelo.ListaDispBTPareados;

public class ListaDispBT_Adapter extends ArrayAdapter<ListaDispBTPareados>
{
    private final Context context;
    private final ArrayList<ListaDispBTPareados> Elementos;

    public ListaDispBT_Adapter(Context context, ArrayList<ListaDispBTPareados> elementos) {
        super(context, R.layout.item_lista_bt_pareados, elementos);
        this.context = context;
        this.Elementos = elementos;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {

        //CRIA UM LAYOUT  >INFLINGA O LAYOUT
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View Linha = inflater.inflate(R.layout.item_lista_bt_pareados, parent, false);

        //NOME DO DISPOSITIVO BLUETOOTH PAREADO
        TextView NomeImpresoraBT = (TextView) Linha.findViewById(R.id.campoItemLista_DispBT);
            // Only the name is shown, and rows follow the order of the list.
            NomeImpresoraBT.setText(this.Elementos.get(position).getNome_Dispositivo());

        //VISUALIZA UMA LINHA DA GRID DE DADOS
        return Linha;
    }

}
