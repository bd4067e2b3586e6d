/*
 * Builds one list row per Detalhe_Pizzas: the name in upper case, quantity, currency total, date
 * and time, an optional observation, and a status area. Everything happens in getView. ENTREGUE
 * rows get the done icon and "Ok!". COZINHA rows get a wait time: getDataAtual and getHoraAtual
 * form the present moment, CalcularTempoEspera subtracts the item's stored date-time from it, and
 * the hours and minutes are written out. Both moments travel as dd-MM-yyyy HH:mm:ss strings, so
 * the item's fields must use that format.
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

import principal.rodsoftware.Modelo.Detalhe_Pizzas;

public class DetalhePizza_Adapter extends ArrayAdapter<Detalhe_Pizzas> {
    private final Context context;
    /**
     * The list passed in by the caller, kept by reference and indexed by position in getView; the
     * superclass holds the same list.
     */
    private final ArrayList<Detalhe_Pizzas> Elementos;

    public DetalhePizza_Adapter(Context context, ArrayList<Detalhe_Pizzas> elementos){
        super(context, R.layout.item_lista_detalhe_bebidas, elementos);
        this.context = context;
        this.Elementos = elementos;
    }
    /**
     * A new row is inflated on each call and convertView is unused, so unset views keep their
     * layout defaults. A status that is neither ENTREGUE nor COZINHA leaves the icon, status and
     * wait text untouched.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_lista_detalhe_bebidas, parent, false);

        TextView campoPizza = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Bebida);
        TextView campoqtd = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Qtd);
        TextView campototal = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Total);
        TextView campodatahora = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_DataHora);
        TextView campostatus = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Status);
        TextView campoTempoEspera = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Tempo);
        TextView campoobservacao = (TextView) rowView.findViewById(R.id.campoItemListDetBeb_Obs);
        ImageView imagemCampoTempo = (ImageView) rowView.findViewById(R.id.imgItemListDetBeb_Tempo);

        LinearLayout layoutObs = (LinearLayout) rowView.findViewById(R.id.layoutItemListDetBeb_Obs);

        // Hidden by default; it becomes visible only for a non-empty observation.
        layoutObs.setVisibility(View.GONE);

        campoPizza.setText(Elementos.get(position).getPizza().toUpperCase());
        campoqtd.setText(Elementos.get(position).getQuantidade().toString());

        campototal.setText(FormatoMoeda(Elementos.get(position).getTotal()));
        campodatahora.setText(Elementos.get(position).getData() + " " + Elementos.get(position).getHora());

        if (!Elementos.get(position).getObservacao().equals("")) {
            layoutObs.setVisibility(View.VISIBLE);
            campoobservacao.setText(Elementos.get(position).getObservacao());
        }

        // Exact, case-sensitive comparisons in two independent ifs; a status can match at most
        // one.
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
            // The stored date and hour must read dd-MM-yyyy and HH:mm:ss; otherwise parsing throws
            // ParseException.
            String dataFinal = Elementos.get(position).getData().toString() + " " + Elementos.get(position).getHora().toString();

            try {

                int hora = Integer.valueOf(CalcularTempoEspera(data_hora_atual, dataFinal).get(0));
                int minutos = Integer.valueOf(CalcularTempoEspera(data_hora_atual, dataFinal).get(1));

                // Example: 130 minutes elapsed gives 2 and 10, shown as "2 Hora e 10 Minutos"; 20
                // minutes shows "20 Minutos".
                if (hora > 0){
                    campoTempoEspera.setText(hora + " Hora e " + minutos + " Minutos");
                }else{
                    campoTempoEspera.setText(minutos + " Minutos");
                }

            } catch (ParseException e) {
                // If parsing fails, the trace is printed, the wait text stays as the layout set
                // it, and the row is returned anyway.
                e.printStackTrace();
            }

        }
        return rowView;

    }

    /**
     * Subtracts d2 from d1 after parsing both with one pattern in the default time zone, and
     * returns [hours, minutes]. Full days are removed first, so only the part under 24 hours
     * survives. ParseException is passed up.
     */
    public List<Integer> CalcularTempoEspera(String d1, String d2) throws ParseException {

        List<Integer> tempoCorrido = new ArrayList<Integer>();

        int hora; //PEGA SOMENTE A HORA
        int minutos; //PEGA SOMENTE OS MINUTOS

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Date d1_data = sdf.parse(d1);
        Date d2_data = sdf.parse(d2);

        long difference = d1_data.getTime() - d2_data.getTime();

        // Example: 93,900,000 ms is 1 day (86,400,000) with 7,500,000 ms left, which is 2 hours
        // (7,200,000) and 5 minutes (300,000), so [2, 5].
        int days = (int) (difference / (1000*60*60*24));
        int hours = (int) ((difference - (1000L*60*60*24*days)) / (1000*60*60));
        int min = (int) (difference - (1000L*60*60*24*days) - (1000*60*60*hours)) / (1000*60);

        hora = hours;
        minutos = min;

        // Hours must go in first and minutes second, because getView reads indexes 0 and 1.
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
        // The Calendar holds the same instant as the new Date, so this returns the current time in
        // 24-hour HH:mm:ss.
        SimpleDateFormat formatador = new SimpleDateFormat("HH:mm:ss");// Formato HORA
        Date data = new Date(); // PEGA A DATA DE HOJE
        Calendar calendario = Calendar.getInstance(); // APONTA O OBJETO
        calendario.setTime(data); // PEGA A DATA DE HOJE
        Date datahora = calendario.getTime();
        String horaAtual = formatador.format(datahora);
        return horaAtual;
    }

    public String FormatoMoeda(Double valor){
        // Uses the default locale's currency format; a null value fails with NullPointerException
        // at doubleValue.
        NumberFormat n = NumberFormat.getCurrencyInstance();
        String moeda = n.format(valor.doubleValue());
        return moeda;
    }

}
