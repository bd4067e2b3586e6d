/*
 * Shows each drink ordered within an order as a list row. For every position getView inflates a
 * new row, shows name in upper case, quantity, total and order date/time, and reveals the
 * observation block only when the item has an observation. The status decides the rest: delivered
 * items get the done icon and "Ok!", while items in the kitchen get the clock icon and a wait
 * time. That wait is built from getDataAtual and getHoraAtual, joined in the "dd-MM-yyyy HH:mm:ss"
 * pattern, and passed with the order's date/time to CalcularTempoEspera, which returns hours and
 * minutes.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.Modelo.Detalhe_Bebidas;

public class DetalheBebidas_Adapter extends ArrayAdapter<Detalhe_Bebidas>{

    private final ArrayList<Detalhe_Bebidas> Elementos;
    private final Context context;

    public DetalheBebidas_Adapter(Context contexto, ArrayList<Detalhe_Bebidas> ArrayList_det_bebidas) {

        // Chama a superclasse
        super(contexto, R.layout.item_lista_detalhe_bebidas, ArrayList_det_bebidas);

        // Instancia o ArrayList
        this.context = contexto;
        this.Elementos = ArrayList_det_bebidas;
    }

    public View getView(int position, View view, ViewGroup parent){

        //Recebe view de acesso ao layout
        View rowView = view;

        //Instancia o Layout Inflater
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.item_lista_detalhe_bebidas, parent, false);

        //Recebe objetos da lista
        final TextView txtBebida,txtQtd,txtTotal,txtDataHora,txtStatus,txtTempo,txtObs;
        final ImageView imgTempo;
        final LinearLayout layoutObs;

        //Recebe campos de interação
        txtBebida = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Bebida);
        txtQtd = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Qtd);
        txtTotal = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Total);
        txtDataHora = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_DataHora);
        txtStatus = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Status);
        txtTempo = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Tempo);
        txtObs = (TextView)rowView.findViewById(R.id.campoItemListDetBeb_Obs);
        imgTempo = (ImageView)rowView.findViewById(R.id.imgItemListDetBeb_Tempo);
        layoutObs = (LinearLayout)rowView.findViewById(R.id.layoutItemListDetBeb_Obs);
        // Hidden first so that a row without an observation shows no observation block; it is made
        // visible again only below.
        layoutObs.setVisibility(View.GONE);

        //Mostra na tela os dados da coleção [Lista]
        txtBebida.setText(Elementos.get(position).getBebida().toUpperCase());
        txtQtd.setText(Elementos.get(position).getQuantidade().toString());
        txtTotal.setText(FormatoMoeda(Elementos.get(position).getTotal()));
        txtDataHora.setText(Elementos.get(position).getData() + " " +Elementos.get(position).getHora());

        //Verifica se existe observações no item, mostra o layout
        if (!Elementos.get(position).getObservacao().equals("")){

            layoutObs.setVisibility(View.VISIBLE);
            txtObs.setText(Elementos.get(position).getObservacao());

        }

        //Verifica o Status do produto pedido
        if (Elementos.get(position).getStatus().equals("ENTREGUE")){

            imgTempo.setImageResource(R.mipmap.concluido);
            txtStatus.setText(Elementos.get(position).getStatus());
            txtStatus.setTextColor(Color.parseColor("#17942F"));
            txtTempo.setText("Ok!");
            txtTempo.setTextColor(Color.parseColor("#17942F"));

        }

        // Status values other than these two leave the status text, icon and time at their layout
        // defaults.
        if (Elementos.get(position).getStatus().equals("COZINHA")){

            imgTempo.setImageResource(R.mipmap.tempo);
            txtStatus.setText(Elementos.get(position).getStatus());
            txtStatus.setTextColor(Color.parseColor("#FF6600"));
            // Current date and time are read as two strings and joined with a space, giving the
            // same pattern the stored date and hour are parsed with.
            String DGeral = getDataAtual() + " " +getHoraAtual();
            String DatasH = Elementos.get(position).getData().toString() + " " + Elementos.get(position).getHora().toString();
            try {

                // The current moment is passed first, so the result is the positive time elapsed
                // since the order. Example: ordered at 14:10:00 and now 14:32:45 gives 1365000 ms,
                // so hours 0 and minutes 22, shown as "22 Minutos". The second call parses the
                // same two strings again to read the minutes.
                int H = Integer.valueOf(CalcularTempoEspera(DGeral,DatasH).get(0));
                int M = Integer.valueOf(CalcularTempoEspera(DGeral,DatasH).get(1));
                if (H > 0) {

                    txtTempo.setText(H + " Hora e " + M + " Minutos");

                } else {

                    txtTempo.setText(M + " Minutos");

                }

            } catch (ParseException e) {

                e.printStackTrace();

            }

        }

        return rowView;
    }


    /**
     * Returns Datash minus DAtual as a two-element list, hours at index 0 and minutes at index 1;
     * a string not matching the pattern throws ParseException.
     */
    public List<Integer> CalcularTempoEspera(String Datash, String DAtual) throws ParseException {

        List<Integer> lHoras = new ArrayList<Integer>();
        SimpleDateFormat ob = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date DSh = ob.parse(Datash);
        Date DAt = ob.parse(DAtual);
        long DIFERENCA = DSh.getTime() - DAt.getTime();
        long diferencaSegundos, diferencaMinutos, diferencaHoras, diferencaDias;
        diferencaSegundos = DIFERENCA / 1000;
        diferencaMinutos = diferencaSegundos / 60;
        diferencaHoras = diferencaMinutos / 60;
        diferencaDias = diferencaHoras / 24;
        int Dias = (int) diferencaDias;
        // Whole days are removed before hours are taken, and the day count is not returned, so a
        // 26-hour wait comes back as 2 hours.
        int Horas = (int) ((DIFERENCA - (86400000L * Dias)) / 3600000);
        int Minutos = (int) ((DIFERENCA - ((3600000 * Horas) + 86400000L * Dias)) / 60000);
        lHoras.add(Horas);
        lHoras.add(Minutos);

        return lHoras;

    }

    /**
     * Uses the device's default time zone; the date and the hour are read at two separate moments.
     */
    public String getDataAtual() {

        Date dat = new Date(System.currentTimeMillis());
        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        return formatador.format(dat);

    }

    public String getHoraAtual() {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        Date data_atual = cal.getTime();

        return format.format(data_atual);

    }

    /**
     * Formats with the currency of the device's default locale.
     */
    public String FormatoMoeda(Double sValor){

        NumberFormat formatoMoeda = NumberFormat.getCurrencyInstance();
        String valorEmReal = formatoMoeda.format(sValor);
        return valorEmReal;

    }

}
