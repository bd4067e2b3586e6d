/*
 * Shows each order header as a list row. Every call to getView inflates a new row and fills it
 * with the order's table, customer, entry and exit date/time, consumption and profit from the list
 * shared with the ArrayAdapter superclass. The time spent at the table comes from
 * CalcularTempoEspera_Lista, which subtracts the entry date/time from the exit date/time and
 * returns the result as hours and minutes. Money values pass through FormatoMoeda, which uses the
 * device's default currency format.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.Modelo.Cabecalho_Pedido;

public class CabecalhoPedido_Adapter extends ArrayAdapter<Cabecalho_Pedido>{

    /**
     * The same list handed to the superclass, so position indexes the same element the adapter
     * reports.
     */
    private final List<Cabecalho_Pedido> Elementos;
    private final Context context;

    public CabecalhoPedido_Adapter(Context contexto, List<Cabecalho_Pedido> ArrayList_pedidos) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_cab_pedidos, ArrayList_pedidos);
        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_pedidos;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the recycled view passed in is discarded.
        rowView = inflater.inflate(R.layout.item_lista_cab_pedidos, parent, false);

        //Recebe objetos da lista
        final TextView txtNum,txtMesa,txtCliente,txtDataHoraEntrada,txtDataHoraSaida, txtTempo, txtConsumo, txtLucro;

        //Recebe campos de interação
        txtNum = (TextView)rowView.findViewById(R.id.itemListCabPedido_Num);
        txtMesa = (TextView)rowView.findViewById(R.id.itemListCabPedido_Mesa);
        txtCliente = (TextView)rowView.findViewById(R.id.itemListCabPedido_Cli);
        txtDataHoraEntrada = (TextView)rowView.findViewById(R.id.itemListCabPedido_DHEntrada);
        txtDataHoraSaida = (TextView)rowView.findViewById(R.id.itemListCabPedido_DHSaida);
        txtTempo = (TextView)rowView.findViewById(R.id.itemListCabPedido_Tempo);
        txtConsumo = (TextView)rowView.findViewById(R.id.itemListCabPedido_TotConsumo);
        txtLucro = (TextView)rowView.findViewById(R.id.itemListCabPedido_TotLucro);

        txtMesa.setText(Elementos.get(position).getMesa());
        txtCliente.setText(Elementos.get(position).getCliente());
        txtDataHoraEntrada.setText(Elementos.get(position).getData() + " " + Elementos.get(position).getHora());
        txtDataHoraSaida.setText(Elementos.get(position).getData_Saida() + " " + Elementos.get(position).getHora_Saida());
        txtConsumo.setText(FormatoMoeda(Elementos.get(position).getTotal()));
        txtLucro.setText(FormatoMoeda(Elementos.get(position).getLucro()));

        //Verifica se o pedido ainda está aberto, se sim mostre essa informação
        if (Elementos.get(position).getStatus().equals("ABERTO")){

            // Open orders keep their number but get a suffix marking them as still in service; any
            // other status shows only the number.
            txtNum.setText(Elementos.get(position).getID().toString()+" - EM ATENDIMENTO NO MOMENTO");

        }else{

            txtNum.setText(Elementos.get(position).getID().toString());

        }

        //Calcula o tempo dessa mesa
        List<Integer> LH = new ArrayList<Integer>();
        try {

            // Exit comes first and entry second, so the difference is positive when the exit is
            // later. Both strings must match "dd-MM-yyyy HH:mm:ss" or a ParseException is thrown,
            // and the time field then keeps its layout text.
            LH = CalcularTempoEspera_Lista(Elementos.get(position).getData_Saida() + " " + Elementos.get(position).getHora_Saida(),
                    Elementos.get(position).getData() + " " + Elementos.get(position).getHora());
            int HorasT = LH.get(0);
            int MinutosT = LH.get(1);
            // The hours form is used only for a positive hour count; zero or negative hours show
            // minutes alone.
            if(HorasT > 0){

                txtTempo.setText(HorasT + " Hora(s) e " + MinutosT + " Minuto(s)");

            }else{

                txtTempo.setText(MinutosT + " Minuto(s)");

            }

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return rowView;
    }

    public List<Integer> CalcularTempoEspera_Lista(String Datash, String DAtual) throws ParseException {

        // Always holds two entries, hours at index 0 and minutes at index 1; whole days are not
        // returned.
        List<Integer> HM = new ArrayList<Integer>();
        //Instancia a classe para que possa ser feita a formatação da Data/Hora
        SimpleDateFormat ob = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        //Parsing das datas
        Date DSh = ob.parse(Datash);
        Date DAt = ob.parse(DAtual);

        //Diferença de Datas
        long DIFERENCA = DSh.getTime() - DAt.getTime();
        long diferencaSegundos, diferencaMinutos, diferencaHoras, diferencaDias;
        diferencaSegundos = DIFERENCA / 1000;
        diferencaMinutos = diferencaSegundos / 60;
        diferencaHoras = diferencaMinutos / 60;
        diferencaDias = diferencaHoras / 24;

        //Converte as variaveis long para seus respectivos tipos
        int Dias = (int) diferencaDias;
        // Whole days are subtracted first, so Horas is the remainder below one day. Example: entry
        // 12:00:00 and exit 13:45:30 on the same day give 6330000 ms, so Dias 0, Horas 1, Minutos
        // (6330000 - 3600000) / 60000 = 45; the 30 seconds are lost to integer division.
        int Horas = (int) ((DIFERENCA - (86400000L * Dias)) / 3600000);
        int Minutos = (int) ((DIFERENCA - ((3600000 * Horas) + 86400000L * Dias)) / 60000);
        HM.add(Horas);
        HM.add(Minutos);

        return HM;
    }

    //Formata o valor como moeda
    public String FormatoMoeda(Double sValor){

        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance();
        String valorEmReal = formatoMoeda.format(sValor);
        return valorEmReal;

    }

}
