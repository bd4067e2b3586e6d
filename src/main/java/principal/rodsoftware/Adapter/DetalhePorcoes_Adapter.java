/*
 * Renders each Detalhe_Porcoes as a row showing the name upper-cased, quantity, total in currency,
 * date and time, an optional note, and a status block. getView handles every row. ENTREGUE shows
 * the done icon with "Ok!". COZINHA shows how long the item has waited: the current date and time
 * from getDataAtual and getHoraAtual, together with the item's date and time, go to
 * CalcularTempoEspera, and the hours and minutes it returns are displayed. The times are exchanged
 * as dd-MM-yyyy HH:mm:ss strings, so the item's fields must match that layout.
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

import principal.rodsoftware.Modelo.Detalhe_Porcoes;

public class DetalhePorcoes_Adapter extends ArrayAdapter<Detalhe_Porcoes> {
    private final Context context;
    /**
     * Holds the caller's list by reference for positional reads in getView; the same list is given
     * to the superclass.
     */
    private final ArrayList<Detalhe_Porcoes> Elementos;

    public DetalhePorcoes_Adapter(Context context, ArrayList<Detalhe_Porcoes> elementos){
        super(context, R.layout.item_lista_detalhe_bebidas, elementos);
        this.context = context;
        this.Elementos = elementos;
    }
    /**
     * Each call inflates its own row and leaves convertView unused, so views not set here show
     * layout defaults. A status other than ENTREGUE or COZINHA keeps the icon, status and wait
     * text as the layout has them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_lista_detalhe_bebidas, parent, false);

        TextView campoPorcao = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Bebida);
        TextView campoqtd = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Qtd);
        TextView campototal = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Total);
        TextView campodatahora = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_DataHora);
        TextView campostatus = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Status);
        TextView campoTempoEspera = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Tempo);
        TextView campoobservacao = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Obs);
        ImageView imagemCampoTempo = (ImageView) rowView.findViewById(R.id.imgItemListDetBeb_Tempo);

        LinearLayout layoutObs = (LinearLayout) rowView.findViewById(R.id.layoutItemListDetBeb_Obs);

        // The note area stays hidden unless the observation is a non-empty string.
        layoutObs.setVisibility(View.GONE);

        campoPorcao.setText(Elementos.get(position).getPorcao().toUpperCase());
        campoqtd.setText(Elementos.get(position).getQuantidade().toString());

        campototal.setText(FormatoMoeda(Elementos.get(position).getTotal()));
        campodatahora.setText(Elementos.get(position).getData() + " " + Elementos.get(position).getHora());

        if (!Elementos.get(position).getObservacao().equals("")) {
            layoutObs.setVisibility(View.VISIBLE);
            campoobservacao.setText(Elementos.get(position).getObservacao());
        }

        // Two independent ifs with exact, case-sensitive matches, so one status triggers at most
        // one branch.
        if ((Elementos.get(position).getStatus().equals("ENTREGUE"))) {

            imagemCampoTempo.setImageResource(R.mipmap.concluido);
            campostatus.setText(Elementos.get(position).getStatus());
            campostatus.setTextColor(Color.parseColor("#17942F"));
            campoTempoEspera.setText("Ok!");
            campoTempoEspera.setTextColor(Color.parseColor("#17942F"));
        }

        if ((Elementos.get(position).getStatus().equals("COZINHA"))) {

            imagemCampoTempo.setImageResource(R.mipmap.tempo);
            campostatus.setText(Elementos.get(position).getStatus());
            campostatus.setTextColor(Color.parseColor("#FF6600"));

            String data_hora_atual = getDataAtual() + " " + getHoraAtual();
            // The item's date and hour have to be dd-MM-yyyy and HH:mm:ss, or CalcularTempoEspera
            // throws ParseException.
            String dataFinal = Elementos.get(position).getData().toString() + " " + Elementos.get(position).getHora().toString();

            try {

                int hora = Integer.valueOf(CalcularTempoEspera(data_hora_atual, dataFinal).get(0));
                int minutos = Integer.valueOf(CalcularTempoEspera(data_hora_atual, dataFinal).get(1));

                // Example: 75 minutes elapsed yields 1 and 15, shown as "1 Hora e 15 Minutos"; 5
                // minutes yields "5 Minutos".
                if (hora > 0){
                    campoTempoEspera.setText(hora + " Hora e " + minutos + " Minutos");
                }else{
                    campoTempoEspera.setText(minutos + " Minutos");
                }

            } catch (ParseException e) {
                // A parse failure prints the trace and keeps the layout's wait text, and the row
                // is still returned.
                e.printStackTrace();
            }

        }
        return rowView;

    }

    /**
     * Parses both strings with one pattern in the default time zone and returns [hours, minutes]
     * of d1 minus d2. Whole days are dropped first, leaving only what is under 24 hours.
     * ParseException propagates.
     */
    public List<Integer> CalcularTempoEspera(String d1, String d2) throws ParseException {

        List<Integer> tempoCorrido = new ArrayList<Integer>();

        int hora; //PEGA SOMENTE A HORA
        int minutos; //PEGA SOMENTE OS MINUTOS

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Date d1_data = sdf.parse(d1);
        Date d2_data = sdf.parse(d2);

        long difference = d1_data.getTime() - d2_data.getTime();

        // Example: 93,900,000 ms contains 1 day (86,400,000); the remaining 7,500,000 ms give 2
        // hours (7,200,000) and 5 minutes (300,000), so the result is [2, 5].
        int days = (int) (difference / (1000*60*60*24));
        int hours = (int) ((difference - (1000L*60*60*24*days)) / (1000*60*60));
        int min = (int) (difference - (1000L*60*60*24*days) - (1000*60*60*hours)) / (1000*60);

        hora = hours;
        minutos = min;

        // getView expects hours at index 0 and minutes at index 1, so the order of these adds
        // matters.
        tempoCorrido.add(hora);
        tempoCorrido.add(minutos);
        return tempoCorrido;
    }

    public String getDataAtual() {
        java.util.Date drop = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat sdfDrop = new SimpleDateFormat("dd-MM-yyyy");
        String dataAgora = sdfDrop.format(drop);
        return dataAgora;
    }

    public String getHoraAtual() {
        // The Calendar ends up on the same instant as the new Date, so the output is just the
        // present time as 24-hour HH:mm:ss.
        SimpleDateFormat formatador = new SimpleDateFormat("HH:mm:ss");// Formato HORA
        Date data = new Date(); // PEGA A DATA DE HOJE
        Calendar calendario = Calendar.getInstance(); // APONTA O OBJETO
        calendario.setTime(data); // PEGA A DATA DE HOJE
        Date datahora = calendario.getTime();
        String horaAtual = formatador.format(datahora);
        return horaAtual;
    }

    public String FormatoMoeda(Double valor){
        // Formats with the default locale's currency format; passing null throws
        // NullPointerException at doubleValue.
        NumberFormat n = NumberFormat.getCurrencyInstance();
        String moeda = n.format(valor.doubleValue());
        return moeda;
    }
}
