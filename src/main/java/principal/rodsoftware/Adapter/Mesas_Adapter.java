/*
 * Shows tables with their name, their number and a status icon and text. For an "OCUPADO" table,
 * getView asks CabecalhoPedidoDAO for the order header linked to that table's ID and adds the
 * header's client to the status text. This means each occupied row does a lookup every time it is
 * drawn.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.util.ArrayList;

import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Mesas;

public class Mesas_Adapter  extends ArrayAdapter<Mesas>
{
    private final Context context;
    private final ArrayList<Mesas> Elementos;

    public Mesas_Adapter(Context context, ArrayList<Mesas> elementos) {
        super(context, R.layout.item_lista_mesas , elementos );
        this.context = context;
        this.Elementos = elementos;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {

        //CRIA UM LAYOUT  >INFLINGA O LAYOUT
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View Linha  = inflater.inflate(R.layout.item_lista_mesas, parent , false);

        TextView Nome = (TextView) Linha.findViewById(R.id.itemListMesa_Nome);
        TextView Numero = (TextView) Linha.findViewById(R.id.itemListMesa_Numero);
        TextView Status = (TextView) Linha.findViewById(R.id.itemListMesa_Status);
        ImageView Icone = (ImageView) Linha.findViewById(R.id.itemListMesa_Icone);

        Nome.setText(this.Elementos.get(position).getNome_Mesa());
        Numero.setText(this.Elementos.get(position).getNum_Mesa().toString());

            // "LIVRE" sets the free icon and text. A status matching neither check leaves the icon
            // and status text as the layout defines them.
            if( this.Elementos.get(position).getStatus().equals("LIVRE"))
            {
                Icone.setImageResource(R.mipmap.livre);
                Status.setText("LIVRE");
            }

            if( this.Elementos.get(position).getStatus().equals("OCUPADO")  )
            {
                Icone.setImageResource(R.mipmap.ocupado);

                // This empty header is replaced by the DAO result a few lines below.
                Cabecalho_Pedido cb = new Cabecalho_Pedido();
                CabecalhoPedidoDAO cdao = new CabecalhoPedidoDAO(getContext());

                // The table's ID, not its displayed number, is the key passed to the header
                // lookup.
                String ID_MESA = this.Elementos.get(position).getID().toString();

                cb = cdao.DadosCabecalhoPedido_ID_Mesa(ID_MESA);

                // The status reads "OCUPADO - " followed by the client name stored in the table's
                // order header.
                Status.setText("OCUPADO - "  + cb.getCliente() );
            }



        return Linha;
    }





}
